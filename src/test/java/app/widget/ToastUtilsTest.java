/*
 * Checks that a plain text toast shown after one with a custom view carries only the text and does
 * not reuse the earlier view.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    /** A toast with its own view, then a plain message: the message shows, not the old view. */
    @Test
    public void messageAfterACustomViewToastShowsAsText() {
        Application app = RuntimeEnvironment.getApplication();
        TextView custom = new TextView(app);
        // Robolectric's ShadowToast keeps the latest toast, so its view can be compared by
        // identity.
        ToastUtils.showToastWithView(app, "a", Toast.LENGTH_SHORT, custom);
        assertSame(custom, ShadowToast.getLatestToast().getView());
        ToastUtils.showShortToastText(app, "b");
        // A null view shows the second toast did not reuse the custom TextView.
        assertNull(ShadowToast.getLatestToast().getView());
        assertEquals("b", ShadowToast.getTextOfLatestToast());
    }
}
