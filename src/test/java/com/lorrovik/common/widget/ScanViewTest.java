/*
 * Checks that ScanView draws its cover image and three stars, and that its drawing loop, which
 * runs off the test thread and turns the radar angle, stops while the view is detached and starts
 * again once it is attached. The loop is observed only through the angle field, so the test polls
 * it with real sleeps.
 */
package com.lorrovik.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanViewTest {

    @Test
    public void radarDrawsCoverAndStarsAndItsLoopStopsWhileRemoved() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanView view = new ScanView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(100, 100));
        // Each spec sets the exact-size bit above the value, an exact 100-pixel measure that gives
        // the view its full size before layout.
        view.measure(100 | 1 << 30, 100 | 1 << 30);
        view.layout(0, 0, 100, 100);

        Bitmap shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        assertEquals(3, view.stars.size());
        assertEquals(0xFF2060C0, shot.getPixel(50, 50));       // the cover image

        int angle = view.angle;
        // Polls up to 100 times, 50 ms apart, for the angle to move.
        for (int i = 0; i < 100 && angle == view.angle; i++) Thread.sleep(50);
        assertNotEquals(angle, view.angle);                    // the drawing loop turns the radar
        ((ViewGroup) view.getParent()).removeView(view);
        // 300 ms gives the loop time to see the removal before a fresh reading is taken.
        Thread.sleep(300);
        angle = view.angle;
        // An unchanged angle over 150 ms means the loop has stopped.
        Thread.sleep(150);
        assertEquals(angle, view.angle);                       // and ends once the view is gone

        // Re-attaching must restart the loop; the same polling shows the angle moving again.
        activity.setContentView(view);
        for (int i = 0; i < 100 && angle == view.angle; i++) Thread.sleep(50);
        assertNotEquals(angle, view.angle);                    // and turns again once it is back
    }
}
