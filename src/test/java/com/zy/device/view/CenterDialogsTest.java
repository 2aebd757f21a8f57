/*
 * Shows the two centred dialogs on a plain activity. The password dialog checks each complete
 * entry against its code: a wrong one shows a toast and stays open, and the right one calls back
 * once and closes. The tip dialog closes on its button even with no listener.
 */
package com.zy.device.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zy.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CenterDialogsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pwdDialogRefusesAWrongCodeAndAcceptsTheRightOne() {
        int[] accepted = {0};
        // "1234" is the code to match; the callback only counts how often the code is accepted.
        CenterPwdDialog dialog = new CenterPwdDialog(activity, "1234", () -> accepted[0]++);
        dialog.show();
        ViewGroup codeView = dialog.findViewById(R.id.verificationCodeView);
        // The code input is the second child of the verification view.
        EditText input = (EditText) codeView.getChildAt(1);

        // Setting all four digits is enough to trigger the check; no confirm button is pressed.
        input.setText("1111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("1234");
        assertEquals(1, accepted[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipDialogClosesOnItsButton() {
        // A null listener still lets the button dismiss the dialog.
        CenterTipDialog dialog = new CenterTipDialog(activity, null);
        dialog.show();
        dialog.findViewById(R.id.tvPost).performClick();
        assertFalse(dialog.isShowing());
    }
}
