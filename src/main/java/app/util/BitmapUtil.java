/*
 * Static helpers that fetch, resize, encode and save bitmaps. There are two download paths:
 * loadBitmap rewrites the scheme to https and buffers the whole response through copyStream before
 * decoding, while fetchBitmap decodes straight from an HttpURLConnection. compressToSize and
 * scaleDownIfLarge judge size by trial encoding, and scaleDownIfLarge hands the resize to
 * scaleBitmap. captureView, padToSize and extractVideoFrame make bitmaps from views, from smaller
 * bitmaps and from video files; extractVideoFrame also writes a JPEG to shared storage. Download
 * failures are printed and return null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.share.AppConfig;

public class BitmapUtil {

    public static Bitmap loadBitmap(String url) {
        Bitmap bitMap = null;

        // 非https地址在第5个字符前插入"s"
        if (!url.startsWith("https")) {
            StringBuffer sbUrl = new StringBuffer();
            for (int i = 0; i < url.length(); i++) {
                char c = url.charAt(i);
                if (i == 4) {
                    sbUrl.append("s");
                    sbUrl.append(c);
                } else {
                    sbUrl.append(c);
                }
            }
            url = sbUrl.toString();
        }

        try (BufferedInputStream in = new BufferedInputStream(
                new URL(url).openStream(), AppConfig.BUFFER_SIZE_SMALL)) {
            // The whole body is held in memory before decoding, so memory use grows with response
            // size. A body that BitmapFactory cannot decode gives null.
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream outStream = new BufferedOutputStream(
                    dataStream, AppConfig.BUFFER_SIZE_SMALL);
            copyStream(in, outStream);
            // flush moves the last buffered bytes into dataStream. Without it, toByteArray could
            // miss a tail of up to BUFFER_SIZE_SMALL bytes.
            outStream.flush();

            byte[] data = dataStream.toByteArray();
            bitMap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitMap;
    }

  public static byte[] compressToSize(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 首先以PNG格式压缩并检查大小
        int quality = 60;
        // The result may be PNG or JPEG, so callers cannot assume a format. PNG is tried first;
        // only if it exceeds maxSize is JPEG tried at 100, 90 and so on, stopping at the first
        // encoding that fits. If even the lowest quality is too large, those bytes are returned
        // anyway.
        image.compress(Bitmap.CompressFormat.PNG, quality, baos);

        // 如果图片仍然太大，改用JPEG并逐步降低质量
        if (baos.toByteArray().length > maxSize) {
            quality = 100; // 重置质量值
            while (baos.toByteArray().length > maxSize) {
                // Quality drops after each encoding, so this check breaks before JPEG 10 is tried;
                // 20 is the lowest quality used. Example: if quality 70 is the first to fit, four
                // JPEG encodings are made.
                if (quality == 10) {
                    // 质量降到下限后停止，以防止无限循环
                    break;
                }
                // reset discards the previous attempt, so each size check sees only the newest
                // encoding.
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10; // 每次减少10%质量
            }
        }
        return baos.toByteArray();
    }

    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        // The loop copies until end of stream. Neither stream is closed or flushed here; that is
        // left to the caller.
        byte[] b = new byte[AppConfig.BUFFER_SIZE_SMALL];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    public static Bitmap captureView(View view) {
        // 处理ImageView的情况
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            // For an ImageView with a BitmapDrawable, the drawable's own bitmap is returned, so
            // changes to it show in the view. Other views are drawn into a new ARGB_8888 bitmap of
            // their current size. createBitmap throws for a zero width or height, so the view must
            // be laid out first.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // 兜底方案
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);

        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaching the bitmap ends the canvas's hold on it once drawing is done.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 填充图片到指定尺寸
     * @param width 宽
     * @param height 高
     */
    public static Bitmap padToSize(Bitmap bitmap, int width, int height) {

        Bitmap padded_bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(padded_bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(padded_bitmap, 0, 0, paint);
        int bp_w = bitmap.getWidth();
        int bp_h = bitmap.getHeight();
        // The source is centred with integer division: a 100×60 bitmap in 200×200 lands at (50,
        // 70). A source larger than the target gets negative offsets and is cropped on all sides.
        int new_x = (width - bp_w) / 2;
        int new_y = (height - bp_h) / 2;
        canvas.drawBitmap(bitmap, new_x, new_y, paint);
        canvas.save();
        canvas.restore();

        return padded_bitmap;
    }

    /**
     * 提取视频第一帧并保存为图片
     * @param url 视频路径
     */
    public static File extractVideoFrame(String url){
        File file =null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        File videoFile =new File(url);
        videoFile.exists();
        Bitmap bitmap;
        try {
            retriever.setDataSource(url);
            // getFrameAtTime(0) asks for the frame at or nearest to the start. A setDataSource
            // failure is not caught here, so it propagates after release has run. The method
            // returns null when there is no frame, storage is not mounted or the write fails.
            bitmap = retriever.getFrameAtTime(0);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        if (bitmap != null) {
            String state = Environment.getExternalStorageState();
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                bitmap.recycle();
                return null;
            }
            try {
                Calendar c = new GregorianCalendar();
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                // The name has one-second resolution, so two frames saved within the same second
                // share a path and the later overwrites the earlier.
                String filename = df.format(c.getTime());
                String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + Environment.DIRECTORY_DCIM + File.separator + "visiontalk/pictures/";
                File destDir = new File(filepath);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                File frameFile = new File(filepath, filename + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(frameFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                }
                file = frameFile;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static Bitmap scaleDownIfLarge(Bitmap original) {
        int maxSize = 400;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        original.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // Size is measured as a quality-100 JPEG, in whole KB. Example: 1,000,000 bytes gives 976
        // KB; 976 / 400 = 2.44, so each side is divided by √2.44 ≈ 1.56. That cuts the pixel count
        // by about 2.44 to aim near 400 KB. At or under 400 KB, the same object is returned.
        double fileSize = byteArray.length / 1024;
        if (fileSize > maxSize) {
            fileSize /= maxSize;
            double newWidth = original.getWidth() / Math.sqrt(fileSize);
            double newHeight = original.getHeight() / Math.sqrt(fileSize);
            return scaleBitmap(original, newWidth, newHeight);
        } else {
            return original;
        }
    }



    public static final Bitmap fetchBitmap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        try {
            imgUrl = new URL(url);
            // A URL that is not http or https makes this cast throw ClassCastException, which is
            // not caught here. try-with-resources closes the stream before the finally block
            // disconnects.
            HttpURLConnection conn = (HttpURLConnection) imgUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream is = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap source, double newWidth, double newHeight) {
        float oldWidth = source.getWidth();
        float oldHeight = source.getHeight();
        // The factors are target size over current size: 1000×500 to 500×250 gives 0.5 on each
        // axis. The filter flag set to true smooths the result.
        float scaleWidth = (float) newWidth / oldWidth;
        float scaleHeight = (float) newHeight / oldHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight); // 使用后乘
        return Bitmap.createBitmap(source, 0, 0, (int) oldWidth, (int) oldHeight, matrix, true);
    }

    public static String appendTimestamp(String filename) {
        // The millisecond timestamp is appended with no separator: "img" becomes "img" followed by
        // the digits; null gives the digits alone.
        return filename == null ? String.valueOf(System.currentTimeMillis()) :
                filename + System.currentTimeMillis();
    }

}
