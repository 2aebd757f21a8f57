/*
 * Opens WebActivity with one of two kinds of extras. "type" picks a document shipped in the
 * assets, while "url" with "title" shows a given page. Each test reads the title view and the last
 * URL the shadow WebView was asked to load.
 */
package com.zy.device.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * setClass turns the caller's intent into an explicit one for WebActivity, keeping the extras
     * already put on it.
     */
    private WebActivity open(Intent extras) {
        return Robolectric.buildActivity(WebActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), WebActivity.class)).setup().get();
    }

    @Test
    public void typeShowsTheShippedDocument() throws Exception {
        WebActivity web = open(new Intent().putExtra("type", 1));
        assertEquals("隐私政策", web.viewBinding.tvTitle.getText().toString());
        // Type 1 opens the privacy policy asset, the same type the splash dialog's second link
        // sends.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web.viewBinding.webView).getLastLoadedUrl());
        // Checks that the asset really ships and contains the title text.
        try (InputStream in = web.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("隐私政策"));
        }
        // The back icon finishes the page.
        web.viewBinding.ivL.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void urlAndTitleShowThatPage() {
        WebActivity web = open(new Intent().putExtra("url", "http://127.0.0.1:8099/about").putExtra("title", "关于应用"));
        assertEquals("关于应用", web.viewBinding.tvTitle.getText().toString());
        // The shadow only records the URL; nothing is fetched from that address.
        assertEquals("http://127.0.0.1:8099/about", shadowOf(web.viewBinding.webView).getLastLoadedUrl());
    }
}
