/*
 * Blurs a bitmap by a level from 0 to 10, choosing the method by platform version. blurBitmap
 * clamps the level, turns it into a radius and hands off. On API 31 and above it runs a CPU blur
 * that applies boxPass twice, across then down, over a pixel array; below that it uses
 * RenderScript's ScriptIntrinsicBlur. Both paths write into a new ARGB_8888 bitmap. On failure
 * they return the input bitmap itself, so callers may get back the object they passed in.
 * getBlurMethodName reports the branch using the same version test.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {

    public static final String TAG = "BlurUtil";

    /**
     * 通用模糊方法，适配不同 Android 版本
     * @param context 上下文
     * @param bitmap 要模糊的位图
     * @param blurLevel 模糊程度 0-10
     * @return 模糊后的位图
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurLevel) {
        // 限制模糊程度范围
        blurLevel = Math.max(0, blurLevel);
        blurLevel = Math.min(10, blurLevel);

        // Level 0 returns the input object itself, not a copy.
        if (blurLevel == 0) {
            return bitmap;
        }

        // Level 4 gives radius 10, and level 10 gives 25, which is the largest radius
        // ScriptIntrinsicBlur accepts.
        float blurRadius = blurLevel * 2.5f;

        // Android 12+ 走 RenderEffect 分支
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31+ this branch returns a blurred copy (box blur of blurRadius).
            return blurWithRenderEffect(bitmap, blurRadius);
        }
        // Android 12 以下使用 RenderScript 实现
        else {
            return blurWithRenderScript(context, bitmap, blurRadius);
        }
    }

    /**
     * Android 12+ 分支：RenderEffect 只在 View 绘制时生效，这里对副本的像素做两遍盒式模糊
     */
    public static Bitmap blurWithRenderEffect(Bitmap bitmap, float blurRadius) {
        try {
            // 创建可变位图
            Bitmap result = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();

            canvas.drawBitmap(bitmap, 0, 0, paint);
            // r is the radius rounded to whole pixels, at least 1. Example: level 1 gives 2.5,
            // rounded to 3, so each window spans 2r+1 = 7 pixels.
            int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, Math.round(blurRadius));
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            // Box blur is separable, so a pass across then a pass down equals one square box of
            // side 2r+1, apart from rounding at each pass. Per pixel this costs about 2(2r+1)
            // reads instead of (2r+1)².
            result.setPixels(boxPass(boxPass(px, w, h, r, true), w, h, r, false), 0, w, 0, 0, w, h);

            return result;
        } catch (Exception e) {
            new StringBuilder().append("RenderEffect blur failed: ").append(e.getMessage());
            return bitmap;
        }
    }

    /**
     * Android 12 以下使用 RenderScript 实现模糊
     */
    public static Bitmap blurWithRenderScript(Context context, Bitmap bitmap, float blurRadius) {
        if (blurRadius <= 0) {
            // Only direct callers can reach this; blurBitmap already returns early for level 0.
            return bitmap;
        }

        Bitmap bitmapOut = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        RenderScript rs = null;
        ScriptIntrinsicBlur script = null;

        try {
            // rs is destroyed in finally after the catch has chosen the return value, so it is
            // released on success and failure alike.
            rs = RenderScript.create(context);
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation output = Allocation.createFromBitmap(rs, bitmapOut);

            script.setRadius(blurRadius);
            script.setInput(input);
            script.forEach(output);
            // forEach leaves the blurred pixels in the output allocation; copyTo moves them into
            // bitmapOut.
            output.copyTo(bitmapOut);

            // 清理资源
            input.destroy();
            output.destroy();
            script.destroy();

        } catch (Exception e) {
            new StringBuilder().append("RenderScript blur failed: ").append(e.getMessage());
            return bitmap;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }

        return bitmapOut;
    }


    /** One box-blur pass: each pixel becomes the mean ARGB of the 2r+1 pixels around it on one axis. */
    private static int[] boxPass(int[] src, int w, int h, int r, boolean horizontal) {
        int[] out = new int[src.length];
        int len = horizontal ? w : h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // i is the pixel's index along the pass axis and len is that axis's length. The
                // window is clipped to the image and n counts the pixels actually summed. Example:
                // r = 3 at x = 0 sums x 0 to 3, so n = 4 and edge pixels average fewer neighbours.
                int i = horizontal ? x : y, a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = src[horizontal ? y * w + k : k * w + x];
                    // The unsigned shift reads alpha as 0–255; a signed shift would make opaque
                    // pixels negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division floors each channel mean before the channels are packed back
                // into ARGB.
                out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }

    /**
     * 获取当前使用的模糊方法信息
     */
    public static String getBlurMethodName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return "RenderEffect (Android 12+)";
        } else {
            return "RenderScript (兼容模式)";
        }
    }

}
