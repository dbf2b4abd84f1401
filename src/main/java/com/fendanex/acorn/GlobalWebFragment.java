package com.fendanex.acorn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;

/**
 * Base of the in-app web pages: a page of the FrontController stack with a title bar (back, title,
 * share), a WebView that loads getLoadUrl(), a loading indicator and a bottom bar for the page's own
 * content (getContentLayoutId). A page may bring its own layout (getLayoutId) holding a WebView.
 * While a page loads, the view getStopTouch() gives is shown over it to hold off touches.
 */
public abstract class GlobalWebFragment extends FrontController.FrontStub implements View.OnClickListener {

    /** A link whose URL contains this closes the page (the web page's way back into the app). */
    protected String backUrlFlag = "backToApp";
    protected Handler handler = new Handler();
    /** Set once the page is finishing / has finished. */
    protected boolean finishing;
    protected boolean finished;

    private View rootView;
    private WebView webView;
    private TextView textTitle;
    private View progressView;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(context, intent);
        }
    };

    public abstract String getLoadUrl();

    public abstract boolean showTitle();

    public abstract boolean showShare();

    public abstract boolean showFooterBar();

    public abstract void share(View view);

    protected int getLayoutId() {
        return R.layout.start_web_page;
    }

    /** Layout of content shown in the bottom bar under the WebView; 0 for none. */
    protected int getContentLayoutId() {
        return 0;
    }

    protected View getStopTouch() {
        return null;
    }

    protected boolean shouldShowBottomBar() {
        return showFooterBar();
    }

    public WebView getWebView() {
        return webView;
    }

    public TextView getTextTitle() {
        return textTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return null;
        }
        rootView = inflater.inflate(getLayoutId(), null);
        initViews(rootView);
        return rootView;
    }

    protected void initViews(View rootView) {
        webView = findWebView(rootView);
        textTitle = (TextView) rootView.findViewById(R.id.start_web_title);
        progressView = rootView.findViewById(R.id.start_web_progress);
        View back = rootView.findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        View shareButton = rootView.findViewById(R.id.start_web_share);
        if (shareButton != null) {
            shareButton.setOnClickListener(this);
        }
        ViewGroup bottomBar = (ViewGroup) rootView.findViewById(R.id.start_web_bottom_bar);
        if (bottomBar != null) {
            if (getContentLayoutId() != 0) {
                LayoutInflater.from(rootView.getContext()).inflate(getContentLayoutId(), bottomBar, true);
            }
        }
        refreshHeader();
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return shouldUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    showLoadingProgress();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideLoadingProgress();
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (textTitle != null && textTitle.getText().length() == 0 && title != null) {
                        textTitle.setText(title);
                    }
                }
            });
        }
    }

    /** Shows or hides the title bar, the share button and the bottom bar as the page's data now says. */
    protected void refreshHeader() {
        if (rootView == null) {
            return;
        }
        View titleBar = rootView.findViewById(R.id.start_web_title_bar);
        if (titleBar != null) {
            titleBar.setVisibility(showTitle() ? View.VISIBLE : View.GONE);
        }
        View shareButton = rootView.findViewById(R.id.start_web_share);
        if (shareButton != null) {
            shareButton.setVisibility(showShare() ? View.VISIBLE : View.GONE);
        }
        View bottomBar = rootView.findViewById(R.id.start_web_bottom_bar);
        if (bottomBar != null) {
            bottomBar.setVisibility(shouldShowBottomBar() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem && webView != null) {
            onActivityCreated(savedInstanceState, webView);
        }
    }

    /** Starts the page in its WebView; pages that load later override this. */
    public void onActivityCreated(Bundle savedInstanceState, WebView webView) {
        if (getLoadUrl() != null) {
            webView.loadUrl(getLoadUrl());
        }
    }

    /**
     * Whether the page takes this link itself (true) instead of the WebView loading it. Web links
     * load in the WebView; other schemes (tel:, mailto:, app links) go to the system.
     */
    public boolean shouldUrlLoading(WebView view, String url) {
        if (url != null && backUrlFlag != null && url.contains(backUrlFlag)) {
            finishing = true;
            finish();
            return true;
        }
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no application takes this link
        }
        return true;
    }

    public void showLoadingProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (getStopTouch() != null) {
            getStopTouch().setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (getStopTouch() != null) {
            getStopTouch().setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.start_web_share) {
            share(v);
        }
    }

    /** Back goes back in the page's history first, then the page leaves. */
    @Override
    public boolean finish() {
        if (!finishing && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        finishing = true;
        if (rootView != null) {
            animOut(rootView);
            return true;
        }
        return false;
    }

    @Override
    protected void bindBroadcastReceiver() {
        super.bindBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_MINI_SERVICE_PAGE");
        filter.addAction("ACTION_CLOSE_MINI_SERVICE_NEED_PAGE");
        filter.addAction("ACTION_MINI_SERVICE_PAY_FAIL");
        filter.addAction("ACTION_MINI_SERVICE_PAY_SUCCESS");
        MLApplication.getInstance().registerReceiver(receiver, filter);
    }

    @Override
    protected void unbindBroadcastReceiver() {
        super.unbindBroadcastReceiver();
        MLApplication.getInstance().unregisterReceiver(receiver);
    }

    /** The app broadcasts that close or update web pages (mini service pay and forms). */
    protected void onBroadcastReceived(Context context, Intent intent) {
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        finished = true;
        super.onDestroyView();
    }

    /**
     * The designer a page looked up for an "openchat://" link (its request bundle holds that key)
     * arrives in onDesignerResult.
     */
    @Override
    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {
        super.handleResult(handlerId, param, result);
        if (param != null && param.containsKey("openchat://")) {
            DesignerEntity designer = result == null ? null : (DesignerEntity) result.data;
            onDesignerResult(designer, designer != null);
        }
    }

    /** Opens the chat with the designer found; when none was found nothing opens. */
    protected void onDesignerResult(DesignerEntity designer, boolean isOk) {
        if (!isOk || getActivity() == null) {
            return;
        }
        OppositeUserFragment chat = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, null,
                R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        chat.initDesigner(designer);
        chat.startInChat();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
