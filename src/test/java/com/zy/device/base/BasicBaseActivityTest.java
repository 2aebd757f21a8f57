/*
 * Robolectric checks of behaviour FkActivity gets from its base class. Creating, starting and
 * resuming the page must leave the system brightness setting as it was. Destroying the page must
 * stop a countdown it started, so no tick arrives afterwards.
 */
package com.zy.device.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.os.Looper;
import android.provider.Settings;

import com.zy.device.page.FkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What every page gets from its base: the shared brightness and the countdown. */
@RunWith(RobolectricTestRunner.class)
public class BasicBaseActivityTest {

    @Test
    public void openingAPageKeepsTheUsersBrightness() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Seeds a known value before setup, so any write during the lifecycle would show as a
        // change from 200.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        Robolectric.buildActivity(FkActivity.class).setup();
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void countdownStopsWhenThePageIsDestroyed() {
        ActivityController<FkActivity> page = Robolectric.buildActivity(FkActivity.class).setup();
        List<Long> ticks = new ArrayList<>();
        page.get().setOnTimeDownLitener(ticks::add);
        page.get().startCountDown(3000);
        // Runs only the work that is already due; exactly one tick is expected to arrive before
        // destroy.
        shadowOf(Looper.getMainLooper()).idle();
        page.destroy();
        // Advances the clock past the 3000 ms countdown, so any tick still scheduled after destroy
        // would run here and push the count above 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ticks.size());
    }
}
