/*
 * Exercises HomeActivity: tab switching and how a selected tab icon looks, the rows of the fourth
 * tab that open web and feedback pages, and shortcut rows that need the "file" permission set from
 * PermissionHelper. It also checks the per-category counts read from SpHelper. Permission prompts
 * are answered by feeding a result back to the activity, and each page start is read from the
 * application's shadow.
 */
package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.permission.PermissionHelper;
import app.util.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idles the main looper so work posted during setup has run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Intent nextStarted() {
        // Reads the next start recorded for the whole application, so starts made from any context
        // in the app are found, not only the activity's own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Placeholder icons: a selected tab's is filled, an unselected one's only a ring. */
    private static boolean selected(ImageView icon) {
        // getColor is null when no solid colour was set, which tells a ring-only icon from a
        // filled one; any background other than a GradientDrawable would make the cast fail.
        return ((GradientDrawable) icon.getBackground()).getColor() != null;
    }

    @Test
    public void tabsSwitchAndMyRowsOpenTheirPages() {
        HomeActivity home = open();
        assertEquals(true, selected(home.viewBinding.ivTab1));
        home.viewBinding.linearTab4.performClick();
        // Tab 4 is page index 3 of the pager.
        assertEquals(3, home.viewBinding.viewPager.getCurrentItem());
        assertEquals(false, selected(home.viewBinding.ivTab1));
        assertEquals(true, selected(home.viewBinding.ivTab4));

        int[] rows = {R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6};
        String[] pages = {"WebActivity", "WebActivity", "WebActivity", "FkActivity"};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent page = nextStarted();
            assertEquals("com.zy.device.page." + pages[i], page.getComponent().getClassName());
            // Only the first two WebActivity starts have their type extra checked, as 0 and 1; the
            // third row's extras go unchecked.
            if (i < 2) assertEquals(i, page.getIntExtra("type", -1));
        }
    }

    @Test
    public void shortcutOpensItsPageWhenThePermissionIsHeld() {
        // Granted before the page opens, so tapping llTop4 goes straight to the picker with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.permissions("file"));
        open().findViewById(R.id.llTop4).performClick();
        Intent page = nextStarted();
        assertEquals(PhotoListActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("type", 0));
        assertEquals(2, page.getIntExtra("from", 0));
    }

    @Test
    public void refusedPermissionLeavesTheUserOnHomeAndGrantedOpensThePage() {
        HomeActivity home = open();
        String[] wanted = PermissionHelper.permissions("file");
        int[] answer = new int[wanted.length];
        for (int grant : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            // Each round taps llTop7, accepts the explaining dialog with tvQ, and then finds the
            // system permission request as a started intent.
            home.findViewById(R.id.llTop7).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvQ).performClick();
            Intent prompt = nextStarted();
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
            Arrays.fill(answer, grant);
            // The answer comes back as an activity result that carries the requested names and one
            // grant code per name.
            shadowOf(home).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", wanted)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answer));
            if (grant == PackageManager.PERMISSION_DENIED) {
                assertNull(nextStarted());
                assertFalse(home.isFinishing());
            }
        }
        // Only the granted round starts ContactActivity, and the denied round started nothing, so
        // this is the next start.
        assertEquals(ContactActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void countsShowWhatThePickersStored() {
        // Stored before the page opens because the counts are shown when it is built; video_count
        // is never stored and shows 0.
        SpHelper.getInstance().putInt("photo_count", 12);
        SpHelper.getInstance().putInt("apk_count", 3);
        HomeActivity home = open();
        assertEquals("12个文件", ((TextView) home.findViewById(R.id.tvPhotoCount)).getText().toString());
        assertEquals("3个文件", ((TextView) home.findViewById(R.id.tvApkCount)).getText().toString());
        assertEquals("0个文件", ((TextView) home.findViewById(R.id.tvVideoCount)).getText().toString());
    }
}
