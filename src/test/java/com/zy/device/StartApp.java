/*
 * Starts FeedbackServer, then launches the app's launcher activity and steps the main looper 100
 * ms at a time for a set number of seconds. After each step it starts any activity the app
 * launched and destroys any that are finishing, keeping its own back stack. At the end it names
 * the front activity, draws its window and any showing dialogs into one bitmap, and writes that
 * bitmap as a PNG.
 */
package com.zy.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does (README): launches the manifest's launcher activity, runs the
 * main looper for -Dseconds (default 8), bringing up each activity the app starts, then prints the
 * activity in front and writes the screen to -Dshot (default target/start.png). The stand-in of the
 * app's server (stubs/server) runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before any activity, so requests made during launch can be
        // answered.
        server.FeedbackServer.start(); // the app's server, on this machine (http.baseUrl)
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each pass is 100 ms of looper time, so the default of 8 seconds gives 80 passes.
        for (long t = 0; t < Long.getLong("seconds", 8) * 10; t++) {
            if (next != null) {
                // The current top activity is paused and stopped before the new one is set up, as
                // when one activity starts another.
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(cls, next).setup());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Walking from the top down keeps each removal from shifting the indices still to be
            // checked.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    stack.remove(i).pause().stop().destroy();
                    // Only removing the top brings the activity below it back to the front;
                    // removing a lower one leaves the top as it is.
                    if (top && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                }
            }
            // The next launch request is picked up here and started on the following pass; a null
            // value means none was made.
            next = shadowOf(app).getNextStartedActivity();
        }
        // An empty stack means every activity finished, so there is no screen to draw.
        if (stack.isEmpty()) {
            System.out.println("front: none (the app closed)");
            return;
        }
        Activity front = stack.get(stack.size() - 1).get();
        System.out.println("front: " + front.getClass().getName());
        View screen = front.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        screen.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // A dimming dialog darkens what is behind it with black whose alpha is dimAmount
            // scaled to 0–255; 0.5, for example, gives alpha 127.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            View v = dialog.getWindow().getDecorView();
            int g = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Top and bottom gravity pin the dialog to that edge; any other vertical gravity
            // centres it.
            int y = g == Gravity.TOP ? 0 : g == Gravity.BOTTOM ? shot.getHeight() - v.getHeight() : (shot.getHeight() - v.getHeight()) / 2;
            canvas.save();
            // Dialogs are always centred horizontally, whatever their horizontal gravity.
            canvas.translate((shot.getWidth() - v.getWidth()) / 2f, y);
            v.draw(canvas);
            canvas.restore();
            System.out.println("dialog over it: " + dialog.getClass().getName());
        }
        // The output path comes from the shot property, or target/start.png when it is unset.
        String path = System.getProperty("shot", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
