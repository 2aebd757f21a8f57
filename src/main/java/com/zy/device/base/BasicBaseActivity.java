/*
 * Activity base that inflates its ViewBinding through the static inflate(LayoutInflater) of the
 * subclass's type argument and sets it as content. It then prepares the window, calls initData
 * before setListener, registers page tracking and shows ads. It also offers a filter for repeated
 * clicks that works by changing view ids, brightness stepping shared through a static value, a
 * loading dialog, and a one-second countdown whose remaining time is kept in a static field and
 * sent to a listener. onDestroy stops the countdown and the dialog and untracks the page.
 */
package com.zy.device.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.util.PageLifecycleTracker;

import com.zy.device.page.HomeActivity;
import com.zy.device.page.SplashActivity;
import com.zy.device.page.WebActivity;
import com.zy.device.utils.WindowUtils;
import com.zy.device.view.CenterLoadingDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import ad.InterstitialAdHelper;
import ad.NativeAdHelper;

/**
 * 用于统一处理快速点击事件的基类
 */
public abstract class BasicBaseActivity<T extends ViewBinding> extends FragmentActivity implements
        View.OnClickListener {

    public static final int SPACE_TIME = 600;
    /**
     * -1 means no click has been seen yet; otherwise it holds the id the tracked view had when it
     * was recorded.
     */
    public int oldId = -1;
    public long lastClickTime = 0;
    public T viewBinding;
    private CenterLoadingDialog centerLoadingDialog;
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown time; it is static, so it is shared by all activities, and whichever
     * countdown is running writes it.
     */
    public static long totalMillis;
    private TimeDownListener timeDownLitener;
    /**
     * Shared by all activities and reapplied in onResume once adjusted; stays -1 (no override)
     * until then.
     */
    public static float currentBrightness = -1f;
    private static final float BRIGHTNESS_STEP = 0.05f;
    private View clickView;
    public static boolean isClose;

    /**
     * A window brightness below 0 means no override, so the start value then comes from the system
     * setting, scaled from 0–255 to 0–1, or 0.5 if that setting is missing. Each call moves one
     * step whatever the size of deltaY, and a deltaY of 0 counts as down. Example: a system value
     * of 128 gives about 0.502, and deltaY 10 raises it to 0.552. The result is clamped to the
     * range 0.01 to 1.
     */
    public void adjustBrightness(float deltaY) {
        // 获取当前窗口的亮度
        currentBrightness = getWindow().getAttributes().screenBrightness;

        // 如果实际亮度为负值或未设置，则从系统设置获取亮度值
        if (currentBrightness < 0) {
            try {
                currentBrightness = Settings.System.getInt(
                        getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS
                ) / 255f;
            } catch (Settings.SettingNotFoundException e) {
                currentBrightness = 0.5f; // 设置默认值
            }
        }

        // 计算亮度增减
        float brightnessDelta = deltaY > 0 ? BRIGHTNESS_STEP : -BRIGHTNESS_STEP;
        currentBrightness = Math.max(0.01f, Math.min(1.0f, currentBrightness + brightnessDelta));

        // 同时调整窗口亮度和系统亮度
        setSystemBrightness(currentBrightness);
    }

    /**
     * @param v 需要点击的view
     *          控制点击时间间隔
     */
    public void avoidFastClick(View v) {
        // A second click on the same view within SPACE_TIME sets that view's id to 0, so code that
        // dispatches on v.getId() after this call matches nothing. Trace: A clicked at 0 ms is
        // recorded; A clicked again at 300 ms gets id 0, and lastClickTime stays 0. A clicked at
        // 1000 ms now has id 0, so it takes the other-view branch and, being past 600 ms, gets its
        // id back. Clicking a different view restores the previous view's id before tracking the
        // new one.
        if (oldId == -1) {
            clickView = v;
            lastClickTime = System.currentTimeMillis();
            oldId = v.getId();
        } else {
            //当前按钮id与与前一按钮id相同时
            if (v.getId() == oldId) {
                //当时间小于600ms时，到指定按钮上
                if (System.currentTimeMillis() - lastClickTime < SPACE_TIME)
                    //将id置为0是为了让不作任何操作
                    v.setId(0);
                else //若超过600ms时，充值前一次点击时间，因为前一次点击事件还处于onClick事件未被触发
                    lastClickTime = System.currentTimeMillis();
            }
            //当点击其它按钮时
            else {
                //当前一按钮id已置为0，如果超过了600ms,便会被再次改为原样
                if (v.getId() == 0) {
                    if (System.currentTimeMillis() - lastClickTime > SPACE_TIME) {
                        //更新点击时间，为了重新结束快速点击
                        lastClickTime = System.currentTimeMillis();
                        v.setId(oldId);
                    }
                } else { //当前按钮id与与前一按钮id不同时，如果前一按钮id不为0,那么其一直会被拦住
                    lastClickTime = System.currentTimeMillis();
                    //更新点击时间，为了重新结束快速点击
                    clickView.setId(oldId);
                    //更新数据
                    clickView = v;
                    oldId = v.getId();
                }
            }
        }
    }

    public abstract void initData();

    public abstract void setListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type argument of the direct superclass, so the concrete activity must itself
        // extend BasicBaseActivity<SomeBinding>.
        Class<T> cls = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater());
            setContentView(viewBinding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        WindowUtils.setupWindow(this);
        // Must follow setContentView, because it acts on the first child of the content frame,
        // which is the binding root; with no child it does nothing.
        setFitsSystemWindows(this, false);
        WindowUtils.setLightStatusBar(this, false);
        initData();
        setListener();
        PageLifecycleTracker.track(this);
        checkNativeAd();
        checkIntAd();
    }

    /**
     * The splash, home and web pages skip the interstitial.
     */
    public void checkIntAd() {
        if (this instanceof SplashActivity) {
            return;
        }
        if (this instanceof HomeActivity) {
            return;
        }
        if (this instanceof WebActivity) {
            return;
        }
        // The placement key is the lower-cased local class name with every occurrence of activity
        // removed; for example, FileListActivity gives filelist.
        InterstitialAdHelper.show(this, getLocalClassName().toLowerCase().replace("activity", ""));
    }

    public void checkNativeAd() {
        if (getNativeView() == null) {
            return;
        }
        NativeAdHelper.show(this, getNativeView(), getLocalClassName().toLowerCase().replace("activity", ""));
    }

    public FrameLayout getNativeView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        avoidFastClick(v);
    }

    public void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup parent = activity.findViewById(android.R.id.content);
        View child = parent.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fitSystemWindows);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that no further ticks reach the listener after the activity is
        // destroyed.
        cancelCountDown();
        dissmissLoading();
        viewBinding = null;
        PageLifecycleTracker.untrack(this);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void dissmissLoading() {
        if (centerLoadingDialog != null) {
            centerLoadingDialog.dismiss();
        }
    }

    public void setSystemBrightness(float brightness) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window takes the static currentBrightness, while the system setting takes the
        // argument scaled to 0–255; every caller shown passes currentBrightness, so the two agree.
        // The system value is written only when WRITE_SETTINGS is granted.
        attributes.screenBrightness = currentBrightness;
        getWindow().setAttributes(attributes);
        // 同时调整系统亮度（需要WRITE_SETTINGS权限）
        if (Settings.System.canWrite(this)) {
            Settings.System.putInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    (int) (brightness * 255)
            );
        }
    }


    public void showLoading() {
        if (centerLoadingDialog == null) {
            centerLoadingDialog = new CenterLoadingDialog(this);
        }
        centerLoadingDialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the shared value once adjusted, so brightness carries across activities.
        if (currentBrightness >= 0)
            setSystemBrightness(currentBrightness);
    }

    /**
     * Replaces any running countdown with one that ticks every 1000 ms; onFinish reports 0. The
     * static totalMillis is updated only on callbacks that find a listener set.
     */
    public void startCountDown(long totalMillis) {
        BasicBaseActivity.totalMillis = totalMillis;
        cancelCountDown();
        countDownTimer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getTimeDownListener(BasicBaseActivity.this) != null) {
                    BasicBaseActivity.totalMillis = millisUntilFinished;
                    getTimeDownListener(BasicBaseActivity.this).onTimeChanged(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (getTimeDownListener(BasicBaseActivity.this) != null) {
                    BasicBaseActivity.totalMillis = 0;
                    getTimeDownListener(BasicBaseActivity.this).onTimeChanged(0);
                }
            }
        }.start();
    }

    public void setOnTimeDownLitener(TimeDownListener timeDownLitener) {
        this.timeDownLitener = timeDownLitener;
    }


    public interface TimeDownListener {
        public void onTimeChanged(long millisUntilFinished);
    }

    /**
     * Static accessor that the timer callbacks use to read this instance's listener, which may be
     * null.
     */
    public static TimeDownListener getTimeDownListener(BasicBaseActivity activity) {
        return activity.timeDownLitener;
    }

}
