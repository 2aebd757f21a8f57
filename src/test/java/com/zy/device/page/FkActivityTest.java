package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FkActivityTest {

    @After
    public void stopServer() {
        FeedbackServer.stop();
    }

    private static void awaitPosts(int n) throws InterruptedException {
        for (int i = 0; i < 100 && FeedbackServer.received.size() < n; i++) Thread.sleep(50);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyOpinionIsRefused() {
        FkActivity page = Robolectric.buildActivity(FkActivity.class).setup().get();
        page.viewBinding.tvB.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackServer.start();
        FkActivity page = Robolectric.buildActivity(FkActivity.class).setup().get();
        page.viewBinding.et1.setText("传得很快");
        page.viewBinding.et2.setText("13800000000");
        page.viewBinding.tvB.performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        awaitPosts(1);
        assertEquals("/api/bus/addFeedback {\"content\":\"传得很快13800000000\"}", FeedbackServer.received.get(0));

        // submitFeedback (unused by the page) waits for the server's code 200 before closing.
        FkActivity second = Robolectric.buildActivity(FkActivity.class).setup().get();
        second.submitFeedback("再来一条");
        awaitPosts(2);
        assertTrue(second.isFinishing());
    }
}
