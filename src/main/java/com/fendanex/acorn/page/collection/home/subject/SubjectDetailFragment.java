/*
 * A web page fragment for one subject, which can be set up from a full SubjectEntity, from a
 * subject id, or from a URL. onActivityCreated picks the path: with an entity it loads the click
 * URL at once; with only an id it sends an ActivityDetailAction request, and handleResult fills in
 * the subject and loads the page when the reply arrives; otherwise it loads the plain URL. Each
 * path that knows the header image URL loads that image with the same screen-width config that
 * ShareSubjectDialogFragment uses for its cache lookups. The share button opens that dialog once a
 * share URL and header image URL are known.
 */
package com.fendanex.acorn.page.collection.home.subject;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.subject.ActivityDetailAction;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.gardatra.facade.thrift.ContainerType;

public class SubjectDetailFragment extends GlobalWebFragment {
    private long subjectId;
    private SubjectEntity subject;
    private BitmapWorker bitmapWorker;
    private String shareUrl;
    private String headerImgUrl;
    private String loadUrl = "";
    private boolean autoLoad = true;

    @Override
    public void share(View v) {
        // shareUrl is assigned only together with subject in the shown code, so passing this check
        // means showShareDialog can read subject's title and description.
        if(TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showToast("分享链接异常，无法分享。");
            return;
        }
        if(TextUtils.isEmpty(headerImgUrl)) {
            ToastUtils.showToast("图片参数异常，无法分享。");
            return;
        }

        showShareDialog();
    }

    @Override
    public boolean showTitle() {
        // Both header flags stay false until a subject is known, for example while the detail
        // request is still pending.
        if(subject == null) {
            return false;
        } else {
            return (subject.getContainerType() == ContainerType.HEADER_SHARE || subject
                    .getContainerType() == ContainerType.HEADER_NO_SHARE);
        }
    }

    @Override
    public boolean showFooterBar() {
        return false;
    }

    @Override
    public boolean showShare() {
        if(subject == null) {
            return false;
        } else {
            return subject.getContainerType() == ContainerType.HEADER_SHARE;
        }
    }

    @Override
    public String getLoadUrl() {
        return loadUrl;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
        // Returns early when the fragment was rebuilt by the system, is not attached, or has no
        // web view to load into.
        if(recreateWhenKilledBySystem || !isAdded() || webView==null){
            return;
        }

        webView.removeJavascriptInterface("HtmlViewer");

        // 专题图片加载
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        // The branches are checked in order, so an entity wins over an id, and an id (including
        // one taken from a URL by initData) wins over the plain URL.
        if(subject != null) {
            appendWidthToUrl();

            webView.loadUrl(loadUrl);
            if(showTitle()){
                if(getTextTitle() != null){
                    getTextTitle().setText(subject.getTitle());
                }
            }
            loadHeaderImage();
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ClickBanner, subject.getTitle(), subject.getCategoryName());
        } else if(subjectId > 0) {
            // 加载专题信息
            doRequest(new ActivityDetailAction(subjectId, MLApplication.token));
        } else if(!TextUtils.isEmpty(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }

    private void showShareDialog() {
        ShareSubjectDialogFragment shareFragment = new ShareSubjectDialogFragment(subjectId, mParentAct,
                subject.getTitle(), shareUrl, headerImgUrl, subject.getDescript());
        shareFragment.show(getChildFragmentManager(), ShareSubjectDialogFragment.class.getSimpleName());
    }

    public void initData(SubjectEntity subject, boolean autoLoad) {
        this.subject = subject;
        this.loadUrl = this.subject.getClickUrl();
        this.shareUrl = this.subject.getShareUrl();
        this.subjectId = this.subject.getId();
        this.headerImgUrl = this.subject.getHeaderImgUrl();
        this.autoLoad = autoLoad;
    }

    public void initData(long subjectId, boolean autoLoad) {
        this.subjectId = subjectId;
        this.autoLoad = autoLoad;
    }

    public void initData(String url, boolean autoLoad) {
        try {
            this.autoLoad = autoLoad;
            loadUrl = url;
            if (loadUrl.contains("topicInApp")) {
                int tailIndex = loadUrl.indexOf("?");
                String subUrl = loadUrl.substring(0, tailIndex);
                int lastIndex = subUrl.lastIndexOf("/");
                subUrl = subUrl.substring(0, lastIndex);

                lastIndex = subUrl.lastIndexOf("/");
                subUrl = subUrl.substring(lastIndex + 1);
                subjectId = Long.parseLong(subUrl);

                tailIndex = loadUrl.lastIndexOf("&");
                subUrl = loadUrl.substring(0, tailIndex);

                subUrl = subUrl.substring(subUrl.lastIndexOf("?") + 14);
                headerImgUrl = subUrl;
            }
        }catch (Exception e) {
            loadUrl = url;
        }
    }


    @Override
    protected void handleResult(long urlId, Bundle requestParams, HttpResponse httpResponse) {
        // The base class sees every response first; the lifecycle and web view checks below only
        // gate the subject handling.
        super.handleResult(urlId, requestParams, httpResponse);

        if (isDetached() || !isAdded()||isRemoving()) {
            return;
        }
        if ( getWebView() == null ) {
            return;
        }

        // subject detail response
        if (urlId == 2611L) {
            ImageView imageView = new ImageView(MLApplication.getInstance());
            SubjectEntity subjectEntity = (SubjectEntity) httpResponse.data;
            // A reply without data leaves all fields unchanged and loads nothing.
            if(subjectEntity != null) {
                subject = subjectEntity;
            } else {
                return;
            }


            subjectId = subjectEntity.getId();
            shareUrl = subjectEntity.getShareUrl();
            // An empty header image in the reply keeps any header image URL taken earlier from a
            // URL.
            if (!TextUtils.isEmpty(subjectEntity.getHeaderImgUrl())) {
                headerImgUrl = subjectEntity.getHeaderImgUrl();
                bitmapWorker.loadImage(imageView,headerImgUrl, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
                loadHeaderImage();
            }
            // subject is set by now, so showTitle and showShare answer from its container type
            // instead of returning false.
            refreshHeader();

            if (showTitle() && getTextTitle() != null) {
                getTextTitle().setText(subjectEntity.getTitle());
            }
            loadUrl = subjectEntity.getClickUrl();

            appendWidthToUrl();
            getWebView().loadUrl(loadUrl);
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ClickBanner, subject.getTitle(), subject.getCategoryName());
        }
    }

    private void appendWidthToUrl() {
        if (TextUtils.isEmpty(loadUrl) || !isAdded() || isRemoving() || isDetached()) {
            return;
        }

        int screenWidth = MLApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        loadUrl += "/" + screenWidth;

        loadUrl += "?t=" + MLApplication.token;
    }

    /**
     * The ImageView and BitmapWorker are created only for this call; the load uses the
     * screen-width config that the share dialog's cache lookups also use.
     */
    private void loadHeaderImage() {
        if (TextUtils.isEmpty(headerImgUrl)) {
            return;
        }

        ImageView imageView = new ImageView(MLApplication.getInstance());
        BitmapWorker bw = ImageDisplayConfigs.initBitmapWorker();

        bw.loadImage(imageView,headerImgUrl, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
    }

    @Override
    public String getUmengPageName() {
        return "专题详情";
    }
}
