/*
 * Draws a radar-style animation: a cover bitmap rotated about its centre, plus three star bitmaps
 * that fade in at fixed fractional spawn points. Once a star is fully opaque it jumps to the
 * quadrant matching the current sweep angle. A background loop started in the constructor through
 * AppManager runs every 30 ms: it advances angle by 6, updates each star under the stars lock,
 * then calls postInvalidate so onDraw repaints. onSizeChanged stretches the cover to the view and
 * creates the stars from viewWidth and viewHeight. Detaching clears running to stop the loop, and
 * re-attaching executes refresh again.
 */
package com.lorrovik.common.widget;

import model.Star;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lorrovik.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.AppManager;

public class ScanView extends View {

    //封面绘制的bitmap
    public Bitmap coverBitmap;
    //封面资源的宽度像素值
    public int coverWidth;
    //封面资源的高度像素值
    public int coverHeight;

    //star1绘制的bitmap
    public Bitmap starBitmapA;
    //star1资源宽度像素值
    public int starAWidth;
    //star1资源高度像素值
    public int starAHeight;
    /**
     * Source rectangles start empty and are replaced in loadBitmaps by ones covering each whole
     * bitmap.
     */
    public Rect starARect = new Rect();

    //star2绘制的bitmap
    public Bitmap starBitmapC;
    //star2资源宽度像素值
    public int starCWidth;
    //star2资源高度像素值
    public int starCHeight;
    public Rect starCRect = new Rect();

    //star3绘制的bitmap
    public Bitmap starBitmapB;
    //star3资源宽度像素值
    public int starBWidth;
    //star3资源高度像素值
    public int starBHeight;
    public Rect starBRect = new Rect();

    //View宽高
    public int viewWidth, viewHeight;
    public RectF bounds = new RectF();

    /**
     * 核心旋转矩阵对象
     */
    public Matrix rotateMatrix = new Matrix();
    //当前旋转角度
    public int angle = 0;

    //慢移动速率
    public float speedSlow;
    //中速移动速率
    public float speedMid;
    //快速移动速率
    public float speedFast;

    //星星数量
    public int starCount = 3;
    /**
     * Also serves as the lock shared by the refresh loop and initStars.
     */
    public List<Star> stars = new ArrayList<>();
    public Paint paint;
    //绘制线程运行中，View移除后停止，重新添加后再启动
    public volatile boolean running = true;
    //刷新界面的循环，及正在运行它的线程
    public Runnable refresh;
    /**
     * Only the loop that last stored its thread here keeps running, so executing refresh a second
     * time makes any older loop exit at its next check.
     */
    public volatile Thread refreshThread;

    //四个象限区域
    //一象限
    public final static int TYPE_ONE = 1;
    //二象限
    public final static int TYPE_TWO = 2;
    //三象限
    public final static int TYPE_THREE = 3;
    //四象限
    public final static int TYPE_FOUR = 4;

    //第一象限生点的地方(百分比)
    public final static float[][] SPAWN_POINTS_ONE = {{0.20f, 0.300f}, {0.22f, 0.361f},
            {0.298f, 0.320f}, {0.280f, 0.260f}};
    //四象限生点的地方(百分比)
    public final static float[][] SPAWN_POINTS_FOUR = {{0.822f, 0.612f}, {0.722f, 0.760f},
            {0.698f, 0.692f}, {0.628f, 0.826f}};
    //二象限生点的地(百分比)
    public final static float[][] SPAWN_POINTS_TWO = {{0.612f, 0.300f}, {0.712f, 0.410f}, {0.320f, 0.598f}, {0.260f, 0.789f}};
    //三象限生点的地方(百分比)
    public final static float[][] SPAWN_POINTS_THREE = {{0.20f, 0.823f}, {0.22f, 0.6791f}, {0.298f, 0.620f}, {0.280f, 0.826f}, {0.280f, 0.626f}};

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // Bitmaps load here, before onSizeChanged, because onSizeChanged rescales coverBitmap and
        // reads its size.
        initSpeeds();
        loadBitmaps();
        //启动线程刷新界面
        AppManager.getInstance().execute(refresh = new Runnable() {
            @Override
            public void run() {
                // Ends once the view is detached, or once a re-attach has started a newer loop;
                // sleeps every round.
                refreshThread = Thread.currentThread();
                while (running && refreshThread == Thread.currentThread()) {
                    synchronized (stars) {
                        // angle steps 6, 12, …, 360 and then wraps, since 360 % 360 + 6 gives 6,
                        // so 0 occurs only before the first tick. A full turn takes 60 ticks,
                        // about 1.8 s plus work time.
                        angle = (angle % 360 + 6);
                        if (stars != null && stars.size() > 0) {
                            for (int i = 0; i < stars.size(); i++) {
                                Star star = stars.get(i);
                                updateStar(star);
                            }
                            // Repaint is requested only once stars exist, so before the first
                            // onSizeChanged the angle advances without redrawing.
                            postInvalidate();
                        }
                    }
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop without clearing running, so
                        // onAttachedToWindow will not restart it unless a detach comes first.
                        return;
                    }
                }
            }
        });
    }

    //星星的移动方式有缓速，中速，急速
    public final void initSpeeds() {
        // Each speed is alpha added per tick. From 0.3, fast needs 18 ticks to pass 1.0 (1.038),
        // mid needs 22 (1.026) and slow needs 27 (1.002).
        speedSlow = 0.026F;
        speedMid = 0.033F;
        speedFast = 0.041F;
    }

    //初始化封面和三种不同种类的星星
    public final void loadBitmaps() {
        coverBitmap = loadBitmap(R.drawable.ic_radar_cover);
        coverWidth = coverBitmap.getWidth();
        coverHeight = coverBitmap.getHeight();
        starBitmapA = loadBitmap(R.drawable.ic_radar_star);
        starAWidth = starBitmapA.getWidth();
        starAHeight = starBitmapA.getHeight();
        starARect = new Rect(0, 0, starAWidth, starAHeight);

        starBitmapC = loadBitmap(R.drawable.ic_radar_star);
        // All three star bitmaps decode the same drawable, so their sizes equal those read from
        // starBitmapA.
        starCWidth = starBitmapA.getWidth();
        starCHeight = starBitmapA.getHeight();
        starCRect = new Rect(0, 0, starCWidth, starCHeight);

        starBitmapB = loadBitmap(R.drawable.ic_radar_star);
        starBWidth = starBitmapA.getWidth();
        starBHeight = starBitmapA.getHeight();
        starBRect = new Rect(0, 0, starBWidth, starBHeight);
    }

    public final Bitmap loadBitmap(int resource) {
        return BitmapFactory.decodeResource(getResources(), resource);
    }

    //初始化星星信息
    public final void initStars() {
        // Called only from onSizeChanged when no stars exist, so viewWidth and viewHeight are
        // already set.
        Random random = new Random();
        for (int i = 0; i < starCount; i++) {
            Star star = new Star();
            star.setScale(randomProgress(0.3f, 1.0f));
            //每个星星透明度初始都为0.3
            star.setAlpha(0.3f);

            star.setType(TYPE_TWO);
                float[][]spawnPoints=SPAWN_POINTS_TWO;
                // With starCount 3 the stars take the first three SPAWN_POINTS_TWO entries. On a
                // 1000×2000 view, star 0 lands at (612, 600).
                float[] point = spawnPoints[i % spawnPoints.length];


            star.setX((int) (point[0] * viewWidth));
            star.setY((int) (point[1] * viewHeight));

            //随机获取一个移动速度
            switch (random.nextInt(3)) {
                case 0:
                    star.setSpeed(speedSlow);
                    break;
                case 1:
                    star.setSpeed(speedMid);
                    break;
                case 2:
                    star.setSpeed(speedFast);
                    break;
            }
            // The add happens under the lock so the refresh loop never iterates the list while it
            // changes.
            synchronized (stars) {
                stars.add(star);
            }
        }
    }

    //返回一个加上0.2偏移的随机数
    public final float randomProgress(float min, float max) {
        // A first draw inside (min, max) is raised by 0.2, while any other draw is replaced by a
        // fresh one plus 0.2. With 0.3 and 1.0 the result lies in [0.2, 1.2): 0.5 becomes 0.7, and
        // 0.1 is redrawn, say 0.9, giving 1.1. The result is never zero, so drawStar's division is
        // defined.
        float progress = (float) Math.random();
        if (min < progress && progress < max) {
            progress += 0.2f;
        } else {
            progress = (float) Math.random() + 0.2f;
        }

        return progress;
    }

    //更新星星透明度,透明度满时重置星星位置信息
    public final void updateStar(Star star) {
        Random random = new Random();
        if (star.getAlpha() < 1.0F) {
            //更新星星透明度
            star.setAlpha(star.getAlpha() + star.getSpeed());
        } else if (star.getAlpha() >= 1.0f) {
            //星星透明度重置为0.3
            star.setAlpha(0.3f);
            // A star moves only when the sweep band differs from its type; otherwise it keeps its
            // spot and fades in again. The bands are 40–129 for TWO, 130–219 for FOUR, 220–309 for
            // THREE, and 310–359 or below 40 for ONE.
            if (40 <= angle && angle < 130 && star.getType() != TYPE_TWO) {
                //此类型表示生在二象限
                star.setType(TYPE_TWO);
                float[][] spawnPoints = SPAWN_POINTS_TWO;
                // nextInt(length) already lies in 0..length−1, so the modulo leaves the index
                // unchanged.
                float[] point = spawnPoints[random.nextInt(spawnPoints.length) % spawnPoints.length];
                star.setX((int) (point[0] * viewWidth));
                star.setY((int) (point[1] * viewHeight));
            } else if (130 <= angle && angle < 220 && star.getType() != TYPE_FOUR) {
                //此类型表示生在第四象限
                star.setType(TYPE_FOUR);
                float[][] spawnPoints = SPAWN_POINTS_FOUR;
                float[] point = spawnPoints[random.nextInt(spawnPoints.length) % spawnPoints.length];
                star.setX((int) (point[0] * viewWidth));
                star.setY((int) (point[1] * viewHeight));
            } else if (220 <= angle && angle < 310 && star.getType() != TYPE_THREE) {
                //此类型表示生在第三象限
                star.setType(TYPE_THREE);
                float[][] spawnPoints = SPAWN_POINTS_THREE;
                // SPAWN_POINTS_THREE holds five points, so each is picked with probability 1/5.
                float[] point = spawnPoints[random.nextInt(spawnPoints.length) % spawnPoints.length];
                star.setX((int) (point[0] * viewWidth));
                star.setY((int) (point[1] * viewHeight));
            } else if ((310 <= angle && angle < 360 || angle < 40) && star.getType() != TYPE_ONE) {
                //此类型表示生在第一象限
                star.setType(TYPE_ONE);
                float[][] spawnPoints = SPAWN_POINTS_ONE;
                float[] point = spawnPoints[random.nextInt(spawnPoints.length) % spawnPoints.length];
                star.setX((int) (point[0] * viewWidth));
                star.setY((int) (point[1] * viewHeight));
            }
        }
    }

    //绘制星标
    public final void drawStar(int i, Star star, Canvas canvas, Paint paint) {

        Bitmap starBitmap;
        Rect starRect;
        Rect starRange;

        int beginX;
        int beginY;
        float scale;
        float alpha;

        alpha = star.getAlpha();
        int originX = star.getX();
        int originY = star.getY();

        scale = star.getScale();
        // The position is divided by scale because the canvas is scaled below. With scale 0.5 and
        // x 300, beginX is 600, which the scale maps back to 300, so the star's corner stays put
        // while it draws at half size.
        beginX = (int) (originX / scale);
        beginY = (int) (originY / scale);

        // A zero coordinate, such as one computed from a zero view size, draws nothing.
        if (beginX == 0 || beginY == 0) {
            return;
        }

        starRange = new Rect();

        // The index chooses the bitmap, with i % 3 taking priority: 0 gives A, 1 gives C, 2 gives
        // B, 4 gives B, 5 gives C and 6 gives A.
        if (i % 3 == 0) {
            starBitmap = starBitmapA;
            starRect = starARect;
            starRange.set(beginX, beginY, beginX + starAWidth, beginY + starAHeight);

        } else if (i % 2 == 0) {
            starBitmap = starBitmapB;
            starRect = starBRect;
            starRange.set(beginX, beginY, beginX + starBWidth, beginY + starBHeight);

        } else {
            starBitmap = starBitmapC;
            starRect = starCRect;
            starRange.set(beginX, beginY, beginX + starCWidth, beginY + starCHeight);

        }

        // The starting alpha of 0.3 maps to a paint alpha of 76, and full opacity maps to 255.
        paint.setAlpha((int) (alpha * 255));

        // save and restore keep this scale from affecting the next star.
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawBitmap(starBitmap, starRect, starRange, paint);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.BLACK);
        //绘制封面以及旋转线

//        心力的位置是cover 的中心位置
//        矩阵在属性中，根据矩阵画图像
        rotateMatrix.setRotate(angle, coverWidth / 2, coverHeight / 2);

        // A null paint draws the cover opaque, unaffected by the alpha left on the star paint.
        canvas.drawBitmap(coverBitmap, rotateMatrix, null);


        // Stars are drawn after the cover so they appear on top of it.
        for (int i = 0; i < stars.size(); i++) {
            Star star = stars.get(i);
            drawStar(i, star, canvas, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts only after a detach has cleared running. The new loop claims
        // refreshThread, so an older loop still sleeping exits instead of both running.
        if (!running) {
            running = true;
            AppManager.getInstance().execute(refresh);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop sees this at its next check, at most one 30 ms sleep later.
        running = false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        //重置原始图片的新的缩放
        coverBitmap = Bitmap.createScaledBitmap(coverBitmap, w, h, false);
        coverWidth = coverBitmap.getWidth();
        coverHeight = coverBitmap.getHeight();

        bounds.set(0, 0, w, h);

        // Stars are created once. On later resizes their positions keep the old size until each
        // star respawns in updateStar.
        if (stars == null || stars.size() == 0) {
            initStars();
        }
    }
}
