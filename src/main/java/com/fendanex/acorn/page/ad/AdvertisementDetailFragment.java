/*
 * Ad landing page that also writes the ad's title into the header and loads content only on a
 * fresh start, not after the system recreated the fragment. Container type selects header and
 * share as in AdDetailFragment, and the click URL gets the app suffix.
 */
package com.fendanex.acorn.page.ad;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.gardatra.facade.thrift.ContainerType;

public class AdvertisementDetailFragment extends GlobalWebFragment {

    private AdInfoEntity adInfo;

    @Override
    public void share(View view) {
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
        // After a system-killed recreation nothing is loaded or titled. With no entity the WebView
        // stays blank, so getLoadUrl is called here only when adInfo is set and never returns
        // null.
        if (!recreateWhenKilledBySystem) {
            if (adInfo != null) {
                if (showTitle() && getTextTitle() != null) {
                    // The HtmlViewer bridge is removed only when this fragment fills the header
                    // title itself from the entity.
                    mWebView.removeJavascriptInterface("HtmlViewer");
                    getTextTitle().setText(adInfo.getTitle());
                }
                mWebView.loadUrl(getLoadUrl());
                // Requests the logo with the ad bitmap config, which is the first config
                // ShareAdDialogFragment checks when it needs the logo to share.
                ImageView iv = new ImageView(getContext());
                ImageDisplayConfigs.initBitmapWorker().loadImage(iv, adInfo.getLogUrl(), ImageDisplayConfigs.getAdBitmapConfig());
            }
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
}
