/*
 * A web page that lists subjects and turns link taps into detail pages. onActivityCreated loads
 * the URL given to initUrl, so initUrl must run first. When the base class does not handle a
 * tapped URL, shouldUrlLoading opens a SubjectDetailFragment for it, and that fragment's initData
 * can read the subject id and header image from the URL.
 */
package com.fendanex.acorn.page.collection.home.subject;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;

public class SubjectsListFragment extends GlobalWebFragment {
    private String url;
    @Override
    public void share(View v) {
    }

    @Override
    public boolean showTitle() {
        return true;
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
        return url;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
        // 加载专题信息
        webView.loadUrl(url);
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // Returns true whatever the base class decides; only URLs the base class returns false for
        // are turned into detail pages.
        if(!super.shouldUrlLoading(view, url)) {
            openSubjectDetail(url);
        }

        return true;
    }

    public void initUrl(String url) {
        this.url = url;
    }

    private void openSubjectDetail(String url) {
        // The fragment returned by startFragment is cast and given the URL with autoLoad set, so
        // it is set up before its own onActivityCreated runs.
        SubjectDetailFragment subjectDetailFragment = (SubjectDetailFragment)FrontController.getInstance().startFragment(SubjectDetailFragment.class, null,
                R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        subjectDetailFragment.initData(url, true);
    }

    @Override
    public String getUmengPageName() {
        return "专题列表";
    }
}
