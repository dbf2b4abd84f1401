/*
 * A web page fragment that loads the URL given to initData and hides the title, footer bar and
 * share button; share does nothing. initData has to run before onActivityCreated, because an empty
 * or unset URL means nothing is loaded.
 */
package com.fendanex.acorn.page.collection.home.subject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fendanex.acorn.GlobalWebFragment;

public class SubjectQuestionFragment extends GlobalWebFragment {
    private String loadUrl;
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
    public String getLoadUrl() {
        return loadUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
        // 加载专题信息
        if(!TextUtils.isEmpty(getLoadUrl())) {
            webView.loadUrl(getLoadUrl());
        }
    }

    public void initData(String url) {
        loadUrl = url;
    }

    @Override
    public String getUmengPageName() {
        return "八仙桌子页";

    }
}
