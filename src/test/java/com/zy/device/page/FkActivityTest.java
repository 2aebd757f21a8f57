/*
 * Checks the submit paths of FkActivity against a local FeedbackServer. An empty opinion is
 * refused with a toast and the page stays open. A filled one is posted, confirmed with a toast,
 * and closes the page. The server records each request as path plus body, and the test polls for
 * it because the post runs on a worker thread. http.baseUrl points the page at the server and is
 * put back after each test.
 */
package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FkActivityTest {

    /**
     * Read when the test instance is created, before any test changes the property.
     */
    private final String setting = System.getProperty("http.baseUrl");

    @After
    public void stopServer() {
        FeedbackServer.stop();
        // Only a value that existed before the test is restored.
        if (setting != null) System.setProperty("http.baseUrl", setting);
    }

    /** The post goes out on a worker thread and its reply comes back on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 rounds of 50 ms, about ten seconds. It returns without failing, so a
        // timeout shows up in the assertion that follows.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        System.setProperty("http.baseUrl", "http://127.0.0.1:0/"); // a free port: other runs may hold 8099
        FeedbackServer.start();
        FkActivity page = Robolectric.buildActivity(FkActivity.class).setup().get();
        page.viewBinding.et1.setText("传得很快");
        page.viewBinding.et2.setText("13800000000");
        page.viewBinding.tvB.performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        await(() -> FeedbackServer.received.size() == 1);
        // The content field is et1's text followed directly by et2's, with no separator between
        // them.
        assertEquals("/api/bus/addFeedback {\"content\":\"传得很快13800000000\"}", FeedbackServer.received.get(0));

        // submitFeedback (unused by the page) waits for the server's code 200 before closing.
        FkActivity second = Robolectric.buildActivity(FkActivity.class).setup().get();
        second.submitFeedback("再来一条");
        // Closing here waits on the server's reply, so the test polls isFinishing itself.
        await(second::isFinishing);
        assertEquals(2, FeedbackServer.received.size());
        assertTrue(second.isFinishing());
    }
}
