package com.fendanex.acorn;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;

/**
 * Base of the app's web pages: a WebView page with a title bar (back button, title, share
 * button), an optional footer bar (web back / forward / reload) and a loading bar. Subclasses give
 * the URL and switches (getLoadUrl, showTitle, showShare, showFooterBar), start loading in
 * onActivityCreated(Bundle, WebView) and may take links first in shouldUrlLoading. They may also
 * give their own layout (getLayoutId, whole page) or content layout (getContentLayoutId); the
 * page's WebView is the first one found in it, or one is added.
 * <p>
 * The page title comes from the loaded HTML through the "HtmlViewer" script bridge (subclasses
 * that set their own title remove it). Pages asking for a designer chat send
 * LoadDesignerByIdAction (2608) with the "openchat://" key in its bundle; its result arrives in
 * onDesignerResult, which opens the chat (openChat).
 */
public abstract class GlobalWebFragment extends FrontController.FrontStub implements View.OnClickListener {

    private static final long ACTION_LOAD_DESIGNER = 2608L;
    private static final String KEY_OPEN_CHAT = "openchat://";

    /** A link containing this closes the page (pages that can be left from their HTML). */
    protected String backUrlFlag = "acornback://";
    /** Set by pages when they have finished / are finishing; no loading bar is shown then. */
    protected boolean finished;
    protected boolean finishing;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    private WebView webView;
    private TextView titleText;
    private View titleBar;
    private View shareButton;
    private View footerBar;
    private ProgressBar loadingBar;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceived(context, intent);
        }
    };
    private boolean receiverRegistered;

    public abstract String getLoadUrl();

    public abstract boolean showTitle();

    public abstract boolean showShare();

    public abstract boolean showFooterBar();

    public abstract void share(View view);

    /** Starts loading: called from onActivityCreated with the page's WebView. */
    public abstract void onActivityCreated(Bundle savedInstanceState, WebView webView);

    /** The whole page layout, or 0 for the built-in one. */
    protected int getLayoutId() {
        return 0;
    }

    /** The layout put under the title bar, or 0 for a plain WebView. */
    protected int getContentLayoutId() {
        return 0;
    }

    /** A view laid over the page that takes touches while it loads, or null. */
    protected View getStopTouch() {
        return null;
    }

    /** Whether the footer bar may show at all (with showFooterBar). */
    protected boolean shouldShowBottomBar() {
        return true;
    }

    public WebView getWebView() {
        return webView;
    }

    public TextView getTextTitle() {
        return titleText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (getLayoutId() != 0) {
            root = inflater.inflate(getLayoutId(), container, false);
        } else {
            root = buildDefaultLayout(inflater);
        }
        initViews(root);
        return root;
    }

    private View buildDefaultLayout(LayoutInflater inflater) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int barHeight = dp(48);

        FrameLayout bar = new FrameLayout(context);
        titleBar = bar;
        TextView back = barButton(context, "\u2190");
        back.setId(R.id.btn_back);
        bar.addView(back, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = new TextView(context);
        title.setId(R.id.text_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        title.setSingleLine(true);
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        tlp.leftMargin = barHeight;
        tlp.rightMargin = barHeight;
        bar.addView(title, tlp);
        TextView share = barButton(context, "\u2197");
        share.setId(R.id.btn_share);
        bar.addView(share, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setId(R.id.progress_bar);
        progress.setIndeterminate(true);
        root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));

        FrameLayout content = new FrameLayout(context);
        if (getContentLayoutId() != 0) {
            inflater.inflate(getContentLayoutId(), content, true);
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout footer = new LinearLayout(context);
        footer.setId(R.id.footer_bar);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        String[] labels = {"\u2039", "\u203a", "\u21bb"};
        for (int i = 0; i < labels.length; i++) {
            final int action = i;
            TextView b = barButton(context, labels[i]);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webAction(action);
                }
            });
            footer.addView(b, new LinearLayout.LayoutParams(0, barHeight, 1f));
        }
        root.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        return root;
    }

    private TextView barButton(Context context, String label) {
        TextView b = new TextView(context);
        b.setText(label);
        b.setGravity(Gravity.CENTER);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        b.setTextColor(Color.DKGRAY);
        return b;
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Finds the page's views (subclasses add their own after calling super). */
    protected void initViews(View rootView) {
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        if (titleBar == null && titleText != null && titleText.getParent() instanceof View) {
            titleBar = (View) titleText.getParent();
        }
        shareButton = rootView.findViewById(R.id.btn_share);
        footerBar = rootView.findViewById(R.id.footer_bar);
        View progress = rootView.findViewById(R.id.progress_bar);
        loadingBar = progress instanceof ProgressBar ? (ProgressBar) progress : null;
        for (int id : new int[]{R.id.btn_back, R.id.btn_share}) {
            View v = rootView.findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        webView = findWebView(rootView);
        if (webView == null) {
            webView = new WebView(rootView.getContext());
            ViewGroup host = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
            View content = host == null ? null : findContentHost(host);
            ((ViewGroup) (content != null ? content : host)).addView(webView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (titleBar != null) {
            titleBar.setVisibility(showTitle() ? View.VISIBLE : View.GONE);
        }
        if (shareButton != null) {
            shareButton.setVisibility(showShare() ? View.VISIBLE : View.INVISIBLE);
        }
        if (footerBar != null) {
            footerBar.setVisibility(showFooterBar() && shouldShowBottomBar() ? View.VISIBLE : View.GONE);
        }
        setupWebView(webView);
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

    /** The built-in layout's content area (the weighted child), else the root itself. */
    private static View findContentHost(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getLayoutParams() instanceof LinearLayout.LayoutParams
                    && ((LinearLayout.LayoutParams) child.getLayoutParams()).weight > 0 && child instanceof ViewGroup) {
                return child;
            }
        }
        return root;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView(final WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        view.addJavascriptInterface(new HtmlViewer(), "HtmlViewer");
        view.setWebChromeClient(new WebChromeClient());
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                return shouldUrlLoading(v, url);
            }

            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                super.onPageStarted(v, url, favicon);
                if (!finished && !finishing) {
                    showLoadingProgress();
                }
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                super.onPageFinished(v, url);
                hideLoadingProgress();
                // asks the page for its title through the bridge, while the bridge is there
                v.loadUrl("javascript:window.HtmlViewer && window.HtmlViewer.showTitle(document.title);");
            }
        });
    }

    /** Script bridge: the loaded page reports its title. */
    private final class HtmlViewer {
        @JavascriptInterface
        public void showTitle(final String title) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (titleText != null && GlobalWebFragment.this.showTitle() && title != null) {
                        titleText.setText(title);
                    }
                }
            });
        }
    }

    /**
     * Whether the page handles a link itself instead of loading it: http(s) links load in the
     * WebView, a link with backUrlFlag closes the page, other schemes (tel:, mailto:, app links) go
     * to the system.
     */
    public boolean shouldUrlLoading(WebView view, String url) {
        if (url == null) {
            return true;
        }
        if (url.contains(backUrlFlag)) {
            back();
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || url.startsWith("javascript:")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (RuntimeException e) {
            // no app takes this link
        }
        return true;
    }

    public void showLoadingProgress() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        View stop = getStopTouch();
        if (stop != null) {
            stop.setVisibility(View.VISIBLE);
            stop.setClickable(true);
        }
    }

    public void hideLoadingProgress() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        View stop = getStopTouch();
        if (stop != null) {
            stop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!receiverRegistered && getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_CLOSE_MINI_SERVICE_PAGE");
            filter.addAction("ACTION_CLOSE_MINI_SERVICE_NEED_PAGE");
            filter.addAction("ACTION_MINI_SERVICE_PAY_FAIL");
            filter.addAction("ACTION_MINI_SERVICE_PAY_SUCCESS");
            getActivity().getApplicationContext().registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        if (webView != null) {
            onActivityCreated(savedInstanceState, webView);
        }
    }

    /** Broadcasts of the mini-service flow (close / paid / payment failed). */
    protected void onBroadcastReceived(Context context, Intent intent) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            back();
        } else if (id == R.id.btn_share) {
            share(view);
        }
    }

    /** Footer bar: 0 web back, 1 web forward, 2 reload. */
    private void webAction(int action) {
        if (webView == null) {
            return;
        }
        if (action == 0 && webView.canGoBack()) {
            webView.goBack();
        } else if (action == 1 && webView.canGoForward()) {
            webView.goForward();
        } else if (action == 2) {
            webView.reload();
        }
    }

    @Override
    public boolean finish() {
        // the web history goes back first; the page closes when there is none
        if (webView != null && webView.canGoBack() && !finished && !finishing) {
            webView.goBack();
            return true;
        }
        return super.finish();
    }

    @Override
    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {
        super.handleResult(handlerId, param, result);
        if (handlerId == ACTION_LOAD_DESIGNER && param != null && param.containsKey(KEY_OPEN_CHAT)) {
            Object designer = result == null ? null : result.data;
            onDesignerResult(designer instanceof DesignerEntity ? (DesignerEntity) designer : null, designer != null);
        }
    }

    @Override
    protected void handleNotOkay(long handlerId, Bundle param, int status, String message) {
        super.handleNotOkay(handlerId, param, status, message);
        if (handlerId == ACTION_LOAD_DESIGNER && param != null && param.containsKey(KEY_OPEN_CHAT)) {
            onDesignerResult(null, false);
        }
    }

    @Override
    protected void handleError(long handlerId, Bundle param, Exception e) {
        super.handleError(handlerId, param, e);
        if (handlerId == ACTION_LOAD_DESIGNER && param != null && param.containsKey(KEY_OPEN_CHAT)) {
            onDesignerResult(null, false);
        }
    }

    /** The designer asked for by an "openchat://" link: opens the chat when it was found. */
    protected void onDesignerResult(DesignerEntity designer, boolean isOk) {
        if (isOk && designer != null) {
            openChat(designer, true);
        }
    }

    /** Opens the chat with the designer (unless a chat is already on top). */
    protected void openChat(DesignerEntity designer, boolean newDesigner) {
        if (getActivity() == null || FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment) {
            return;
        }
        OppositeUserFragment chat = (OppositeUserFragment) FrontController.getInstance().startFragment(
                OppositeUserFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                FrontController.LaunchMode.Normal);
        chat.initDesigner(designer);
        chat.startInChat();
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered && getActivity() != null) {
            getActivity().getApplicationContext().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
