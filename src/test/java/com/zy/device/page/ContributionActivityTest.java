/*
 * Starts ContributionActivity under Robolectric and checks that tv1 and tv2 each begin with a
 * given phrase and colour exactly one fixed phrase. It then checks that tapping ivL finishes the
 * page.
 */
package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContributionActivityTest {

    @Test
    public void showsBothTextsWithTheirColouredPartsAndClosesOnBack() {
        ContributionActivity activity = Robolectric.buildActivity(ContributionActivity.class).setup().get();
        assertColoured(activity.viewBinding.tv1, "一般情况下", "工资收入的2%。");
        assertColoured(activity.viewBinding.tv2, "(2)用人单位缴费比例", "职工工资总额的6%~10%");
        activity.viewBinding.ivL.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The cast means the text must have been set as styled text. More than one ForegroundColorSpan
     * fails the check, and the single span must carry colour 0xFF016BF5 and cover part exactly,
     * character for character.
     */
    private static void assertColoured(TextView view, String start, String part) {
        Spanned text = (Spanned) view.getText();
        assertTrue(text.toString().startsWith(start));
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xFF016BF5, spans[0].getForegroundColor());
        assertEquals(part, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }
}
