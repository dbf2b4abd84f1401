/*
 * Shows an activity's web page inside the shared web fragment. The activity entity arrives as a
 * parcelable argument. Once the web view exists, the fragment sets the header mode from the
 * entity's container type and builds the page URL with the screen width and token. It then loads
 * the page, sets the title and fetches the header image. The share button checks that the share
 * URL and image URL taken from the entity are present before it opens the share dialog.
 */
package com.fendanex.acorn.page.exercise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.subject.ActivityDetailAction;
import com.fendanex.acorn.entity.ActivityEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.collection.home.subject.ShareSubjectDialogFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.gardatra.facade.thrift.ContainerType;

public class ActivityDetailFragment extends GlobalWebFragment {

    private String loadUrl = "";
    private ActivityEntity activity;
    private String shareUrl;
    private long activityId;
    private String imageUrl;

    /**
     * Stores the entity under key_activity, the key onActivityCreated reads it back from.
     */
    public static ActivityDetailFragment newInstance(ActivityEntity entity){
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_activity", entity);
        ActivityDetailFragment fragment = new ActivityDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void share(View v) {

        // A missing share link is reported before a missing image; the dialog opens only when both
        // are set.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast("分享链接异常，无法分享。");
        } else if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToast("图片参数异常，无法分享。");
        } else {
            showShareDialog();
        }
    }

    @Override
    public boolean showTitle() {
        // HEADER_SHARE and HEADER_NO_SHARE both show the title; any other container type, or no
        // entity yet, hides it.
        return activity != null && (activity.getContainerType() == ContainerType.HEADER_SHARE ||
                activity.getContainerType() == ContainerType.HEADER_NO_SHARE);
    }

    @Override
    public boolean showFooterBar() {
        return false;
    }

    @Override
    public boolean showShare() {
        // Only HEADER_SHARE shows the share button, so a visible share button also implies a
        // visible title.
        return activity != null &&  activity.getContainerType() == ContainerType.HEADER_SHARE;
    }

    @Override
    public String getLoadUrl() {
        return loadUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView wv) {
        // A fragment recreated after the system killed it skips all setup here.
        if (recreateWhenKilledBySystem) {
            return;
        }
        if (isAdded() && wv != null) {
            activity = getArguments().getParcelable("key_activity");
            // The HtmlViewer JavaScript bridge is removed before any page is loaded into this
            // view.
            wv.removeJavascriptInterface("HtmlViewer");
            if(activity != null){
                prepareWebView();
                loadUrl = activity.getClickUrl();
                shareUrl = activity.getShareUrl();
                activityId = activity.getId();
                imageUrl = activity.getHeaderImgUrl();
                // Must run after loadUrl is set and before wv.loadUrl. It appends the screen width
                // in pixels and the timestamp, e.g. ".../detail" becomes ".../detail/1080?t=" plus
                // MLApplication.token.
                appendScreenWidth();
                wv.loadUrl(loadUrl);

                // getTextTitle can return null, so the title is set only when the header is shown
                // and the view exists.
                if(showTitle() && getTextTitle() != null){
                    getTextTitle().setText(activity.getTitle());
                }

                loadHeaderImage();
            } else {
                // Without an entity, a positive activityId sends a detail request with the token;
                // otherwise a non-empty loadUrl is loaded as it stands, without the width suffix.
                if (activityId > 0) {
                    doRequest(new ActivityDetailAction(activityId, MLApplication.token));
                } else if (!TextUtils.isEmpty(loadUrl)){
                    wv.loadUrl(loadUrl);
                }
            }
        }
    }

    private void showShareDialog() {
        // activity is non-null here: share only calls this once shareUrl and imageUrl are
        // non-empty, and both are assigned only when an entity was read.
        ShareSubjectDialogFragment fragment = new ShareSubjectDialogFragment(activityId,
                mParentAct,
                activity.getTitle()
                , shareUrl, imageUrl,activity.getDescript());
        fragment.show(getChildFragmentManager(), ShareSubjectDialogFragment.class.getSimpleName());
    }

    @Override
    protected void handleResult(long requestId, Bundle reqData, HttpResponse result) {
        super.handleResult(requestId, reqData, result);
        if (!isDetached() && isAdded() && !isRemoving() && getWebView() == null) {
        }
    }

    /** The activity is known now: the title bar and share button follow its container type. */
    private void prepareWebView() {
        refreshHeader();
    }

    private void appendScreenWidth() {
        // The suffix is added only to a non-empty URL while the fragment is attached and not being
        // removed; each call appends it again.
        if(!TextUtils.isEmpty(loadUrl)  && isAdded() && !isRemoving() && !isDetached()){
            loadUrl += "/"+ MLApplication.getInstance().getResources().getDisplayMetrics().widthPixels+"?t="+MLApplication.token;
        }
    }

    private void loadHeaderImage() {
        if(!TextUtils.isEmpty(imageUrl)){
            // The image is fetched through the shared loader into a new ImageView, with a config
            // that sizes the bitmap to the screen width.
            ImageView ivBg = new ImageView(MLApplication.getInstance());
            ImageDisplayConfigs.initBitmapWorker().loadImage(ivBg, imageUrl,
                    ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
        }
    }

    @Override
    public String getUmengPageName() {
        return "活动详情";
    }
}
