package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * All methods share one static Toast, so a new message replaces the one on screen instead of
 * queuing behind it.
 */
public class ToastUtils {
    /**
     * The first caller's application context and duration build it; later calls only change its
     * text or gravity. One shown with a custom view is let go, and the next call builds a new one.
     */
    public static Toast toast;
    public static boolean enabled = true;

    /**
     * Throwing here keeps the class to its static methods.
     */
    public ToastUtils() {
        throw new UnsupportedOperationException("实例化不被允许");
    }

    public static void showToastWithGravity(Context context, CharSequence msg, int duration, int gravity, int xOffset, int yOffset) {
        if (enabled) {
            // The duration applies only when the toast is first made; reusing the toast keeps its
            // original duration.
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            } else {
                toast.setText(msg);
            }
            // Gravity set here stays on the shared toast for every later call.
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        }
    }


    public static void showToastWithView(Context context, CharSequence msg, int duration, View view) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            } else {
                toast.setText(msg);
            }
            if (view != null) {
                // A custom view has no message field for the setText of later calls, so this toast
                // is not kept once shown.
                toast.setView(view);
            }
            toast.show();
            if (view != null) {
                toast = null;
            }
        }
    }


    /**
     * 显示一个消息
     *
     * @param context 上下文
     * @param resId   字符串资源ID
     */
    public static void showToastRes(Context context, int resId, int duration) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), resId, duration);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }

    public static void showToastText(Context context, CharSequence msg, int duration) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * 显示一个长消息
     *
     * @param context 上下文
     * @param resId   字符串资源ID
     */
    public static void showLongToastRes(Context context, int resId) {
        if (enabled) {
            // If a toast already exists, it shows with its earlier duration, not LENGTH_LONG.
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }

    /**
     * 显示一个长消息
     *
     * @param context 上下文
     * @param msg     消息文本
     */
    public static void showLongToastText(Context context, CharSequence msg) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * 显示一个短消息
     *
     * @param context 上下文
     * @param resId   字符串资源ID
     */
    public static void showShortToastRes(Context context, int resId) {
        if (enabled) {
            if (toast == null) {
                // If a toast already exists, it shows with its earlier duration, not LENGTH_SHORT.
                toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
            } else {
                toast.setText(resId);
            }
            toast.show();
        }
    }

    /**
     * 显示一个短消息
     *
     * @param context 上下文
     * @param msg     消息文本
     */
    public static void showShortToastText(Context context, CharSequence msg) {
        if (enabled) {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            toast.show();
        }
    }

    /**
     * 取消显示
     */
    public static void cancel() {
        // While disabled, a toast that is already showing is not cancelled.
        if (enabled) {
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    /**
     * Disabling suppresses every show call but does not hide a toast that is already visible.
     */
    public static void setEnabled(boolean enabled) {
        ToastUtils.enabled = enabled;
    }
}
