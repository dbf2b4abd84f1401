/*
 * Generic in-app browser page. setData supplies its URL and header title and whether the title,
 * share and footer are shown, and must be called before the WebView is set up. Sharing does
 * nothing here, and a separate flag decides whether the HtmlViewer JavaScript bridge stays
 * attached before the page loads.
 */
package com.fendanex.acorn.page.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.R;

public class BrowserFragment extends GlobalWebFragment {

    private String url;
    private String pageTitle;
    private boolean titleEnabled;
    private boolean shareEnabled;
    private boolean footerEnabled;

    public void setData(String url, String pageTitle, boolean titleEnabled, boolean shareEnabled, boolean footerEnabled) {
        this.url            = url;
        this.pageTitle      = pageTitle;
        this.titleEnabled   = titleEnabled;
        this.shareEnabled   = shareEnabled;
        this.footerEnabled  = footerEnabled;
    }

    @Override
    public void share(View view) {

    }

    @Override
    public boolean showTitle() {
        return titleEnabled;
    }

    @Override
    public boolean showFooterBar() {
        return footerEnabled;
    }

    @Override
    public boolean showShare() {
        return shareEnabled;
    }

    @Override
    public String getLoadUrl() {
        return url;
    }

    /**
     * Overlay looked up in onViewCreated and handed to the base class through getStopTouch; it is
     * null before that.
     */
    private View stopTouchView;

    @Override
    protected View getStopTouch() {
        return stopTouchView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stopTouchView   = view.findViewById(R.id.stop_touch);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView mWebView) {
        // The bridge is kept by default, because htmlTitleShown starts true. It is removed before
        // loadUrl only when setShowHtmlTitle(false) was called.
        if(!htmlTitleShown)
            mWebView.removeJavascriptInterface("HtmlViewer");
        mWebView.loadUrl(getLoadUrl());
        // A non-empty pageTitle from setData overwrites the header text; a null or empty one
        // leaves it unchanged.
        if(!TextUtils.isEmpty(pageTitle) && getTextTitle() != null) {
            getTextTitle().setText(pageTitle);
        }
    }

    /**
     * Takes effect only if set before onActivityCreated runs, since it is read just once there.
     */
    private boolean htmlTitleShown = true;

    public boolean isShowHtmlTitle() {
        return htmlTitleShown;
    }

    /**
     * 设置网页标题是否显示
     */
    public void setShowHtmlTitle(boolean show) {
        htmlTitleShown = show;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
