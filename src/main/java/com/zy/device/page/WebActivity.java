/*
 * initData resolves the address and title once from the starting intent and loads the page;
 * setListener wires the back icon. DOCUMENTS and TITLES are indexed in parallel, so the same type
 * picks both the page and its heading.
 */
package com.zy.device.page;

import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.zy.device.base.BasicBaseActivity;
import com.zy.device.databinding.ActivityWebBinding;

/**
 * Shows a web page under a title: extra "url" with "title", or else by "type" the document shipped
 * in assets, 0 the user agreement and 1 the privacy policy. The back icon closes the page.
 */
public class WebActivity extends BasicBaseActivity<ActivityWebBinding> {
    public static final String[] DOCUMENTS = {"file:///android_asset/user_agreement.html",
            "file:///android_asset/privacy_policy.html"};
    public static final String[] TITLES = {"用户协议", "隐私政策"};

    @Override
    public void initData() {
        // A non-empty url wins even when no title extra is given, in which case title is null.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(url)) {
            // Any type other than 1 becomes 0, e.g. 5 or a missing extra shows the user agreement,
            // which keeps the array index in range.
            int type = getIntent().getIntExtra("type", 0) == 1 ? 1 : 0;
            url = DOCUMENTS[type];
            title = TITLES[type];
        }
        viewBinding.tvTitle.setText(title);
        // Links open inside this page.
        viewBinding.webView.setWebViewClient(new WebViewClient());
        viewBinding.webView.loadUrl(url);
    }

    @Override
    public void setListener() {
        viewBinding.ivL.setOnClickListener(v -> finish());
    }
}
