package com.fendanex.acorn.page.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the in-app browser: web links load in the WebView; a link of any other scheme
 * (tel:, mailto:, market:, app links) is handed to the system from the given activity.
 */
public class LinkClickWebViewClient extends WebViewClient {

    private final Activity activity;

    public LinkClickWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no application takes this link
        }
        return true;
    }
}
