package com.fendanex.acorn.page.goods.without;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.document.DocumentViewActivity;

/**
 * 宜家商品详情
 */
public class WithoutGoodsDetailFragment extends GlobalWebFragment {

    /**
     * Read once when the class loads, from key "SSLItemSkuUrl" in the "shared" prefs (the server's
     * setting, written at the app's start by ServerConfigAction); later changes are not seen.
     * "{skuId}" is the placeholder: "a?id={skuId}" with skuId 42 gives "a?id=42".
     */
    private static String urlTemplate = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getString("SSLItemSkuUrl", "");

    /**
     * Starts at 0, so without arguments or a "KEY_ID" entry the URL gets "0".
     */
    private long skuId;
    private DetailListener listener;

    @Override
    public void share(View v) {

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
    protected int getLayoutId() {
        return R.layout.layout_ikea_detail;
    }

    @Override
    public String getLoadUrl() {
        return urlTemplate.replace("{skuId}", String.valueOf(skuId));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
        //参数
        if (getArguments() != null) {
            skuId = getArguments().getLong("KEY_ID");
        }

        webView.loadUrl(getLoadUrl());
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        boolean overrideUrlLoading = true;

        // Both substrings may appear anywhere in the URL. The document opens in its own activity,
        // and overrideUrlLoading stays true.
        if (url.contains(".pdf") && url.contains(".ikea.")) {
            Intent intent = DocumentViewActivity.newIntentPdfForUrl(getActivity(), url);
            startActivity(intent);
        } else if ((url.startsWith("https://") || url.startsWith("https//")) && url.contains("?skuId=")) {
            String skuIdText = url.substring(url.indexOf("?skuId="));
            skuIdText = skuIdText.replace("?skuId=", "");

            try {
                Long skuId = Long.valueOf(skuIdText);
                // Only a positive id that differs from the current one updates the id and notifies
                // the listener. The base class handles the URL either way.
                if (skuId > 0 && skuId != this.skuId) {
                    // 更新主界面
                    this.skuId = skuId;
                    if (listener != null) {
                        listener.onComplete(this.skuId);
                    }
                }
            } catch (Exception e) {
            }

            overrideUrlLoading = super.shouldUrlLoading(view, url);
        } else if (url.startsWith("ikelist://")) {
            if (listener != null) {
                listener.onJumpToWithOutGoodsList();
            }
        } else {
            overrideUrlLoading = super.shouldUrlLoading(view, url);
        }


        return overrideUrlLoading;
    }


    public void setOnCompleteListener(DetailListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean finish() {
        super.finish();

        return false;
    }

    @Override
    public String getUmengPageName() {
        return "商品详情页-宜家";
    }

    public interface DetailListener {

        public void onComplete(long skuId);

        public void onJumpToWithOutGoodsList();

    }
}
