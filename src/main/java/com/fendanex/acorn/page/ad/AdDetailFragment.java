/*
 * Shows an advertisement's landing page in the shared web fragment, driven by an AdInfoEntity that
 * initData must supply before the WebView is set up. The entity's container type decides whether a
 * header and a share button appear, and its click URL plus the app-wide suffix is the page loaded.
 * Tapping back, or navigating to a URL containing the back flag, finishes the host activity.
 */
package com.fendanex.acorn.page.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.gardatra.facade.thrift.ContainerType;

public class AdDetailFragment extends GlobalWebFragment {


    private AdInfoEntity adInfo;

    @Override
    public void share(View view) {
        // showShare already checks adInfo for null, so the getters below run only for an entity
        // whose container type is HEADER_SHARE.
        if (showShare()) {
            ShareAdDialogFragment shareAdDialogFragment = new ShareAdDialogFragment(adInfo.getAdId(), adInfo.getTitle(), adInfo.getShareUrl(), adInfo.getLogUrl(), adInfo.getDesc());
            shareAdDialogFragment.show(getFragmentManager(), ShareAdDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public boolean showTitle() {
        return adInfo != null &&
                (adInfo.getContainerType() == ContainerType.HEADER_SHARE.getValue() ||
                        adInfo.getContainerType() == ContainerType.HEADER_NO_SHARE.getValue());
    }

    @Override
    public boolean showFooterBar() {
        return false;
    }

    @Override
    public boolean showShare() {
        return adInfo != null && (adInfo.getContainerType() == ContainerType.HEADER_SHARE.getValue());
    }

    @Override
    public String getLoadUrl() {
        return adInfo == null ? null : adInfo.getClickUrl() + "/" + MLApplication.urlSuffix;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView mWebView) {
        if (!TextUtils.isEmpty(getLoadUrl())) {
            mWebView.loadUrl(getLoadUrl());
            if (adInfo != null) {
                // The ImageView is never attached; it only requests the logo with the same URL and
                // ad bitmap config that ShareAdDialogFragment later looks up.
                ImageView iv = new ImageView(getContext());
                ImageDisplayConfigs.initBitmapWorker().loadImage(iv, adInfo.getLogUrl(), ImageDisplayConfigs.getAdBitmapConfig());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            if(getActivity() != null) {
                getActivity().finish();
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public String getUmengPageName() {
        return "广告详情";
    }

    /**
     * 初始化ADInfo信息
     */
    public void initData(AdInfoEntity adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // Returning true tells the base class this URL was handled, so the WebView does not load
        // it.
        if (url.contains(backUrlFlag)) {
            //返回键
            if(getActivity() != null) {
                getActivity().finish();
            }
            return true;
        } else {
            return super.shouldUrlLoading(view, url);
        }
    }
}
