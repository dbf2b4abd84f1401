package com.fendanex.acorn.page.goods.without;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;

public class WithoutGoodsOderDescFragment extends GlobalWebFragment {

    /**
     * Static, so it is read once per process from the "shared" preferences: SSLItemOrderSayUrl,
     * the server's setting written at the app's start by ServerConfigAction. Later changes are not
     * seen.
     */
    private static String orderSayUrl = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("SSLItemOrderSayUrl", "");

    @Override
    public String getUmengPageName() {
        return "订购介绍页-宜家";
    }

    @Override
    public void share(View view) {
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public boolean showFooterBar() {
        return false;
    }

    @Override
    public boolean showShare() {
        return false;
    }

    @Override
    public String getLoadUrl() {
        return orderSayUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
        // Loads the stored URL directly, with title, footer bar and share all turned off.
        webView.loadUrl(getLoadUrl());
    }
}
