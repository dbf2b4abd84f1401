/*
 * Shows a web page in a WebView with a toolbar and progress bar, taking the address from the
 * launching intent's KEY_URL extra. onCreate either restarts the app when
 * recreateWhenKilledBySystem is set or builds the toolbar, configures the WebView and loads the
 * URL, in that order because the page callbacks use progressController, which initToolbar looks
 * up. A WebViewClient drives the progress bar, closes the activity on a special URL scheme and
 * hides one button in each loaded page. A WebChromeClient feeds load progress and answers every
 * JavaScript dialog without showing any UI. Toolbar buttons and the back key map onto WebView
 * history.
 */
package com.fendanex.acorn.page.browser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class BrowserActivity extends BaseAct {
    private WebView webView;
    private ProgressController progressController;
    /**
     * Matched anywhere in a requested URL, not only at its start; any page navigating to it closes
     * the activity.
     */
    private static String subjectCloseUrlPrefix = "subjectclose://";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_act_browser);

        if (recreateWhenKilledBySystem) {
            SystemUtils.restartApp(this);
        } else {
            getMenuInflater();
            initToolbar();
            initWebView();
            loadUrl();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key walks back through page history first and leaves the activity only when
        // there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void loadUrl() {
        String url = getIntent().getStringExtra("KEY_URL");
        webView.loadUrl(url);
    }

    private LinkClickWebViewClient webViewClient = new LinkClickWebViewClient(this) {

        @SuppressLint("NewApi")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressController.start();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true stops the WebView from loading the URL; every other URL goes to the
            // base LinkClickWebViewClient.
            if (url.indexOf(subjectCloseUrlPrefix) != -1) {
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public void onPageFinished(WebView view, String url) {
            progressController.end();
            // hide the page's own "c-btn c-btn-aw" button
            String javascript = "javascript:document.getElementsByClassName('c-btn c-btn-aw')[0].style.display = 'none'";
            // evaluateJavascript exists only from KitKat on, so older devices run the script as a
            // javascript: URL instead; no result callback is needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                view.loadUrl(javascript);
            } else {
                view.evaluateJavascript(javascript, null);
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressController.setProgress(newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming at once means alert() never blocks the page and nothing is shown.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Cancelling makes confirm() return false and, below, prompt() return null, without
            // any dialog.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            result.cancel();
            return true;
        }

    };

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // JavaScript is required both by pages and by the button-hiding script; wide viewport with
        // overview mode fits wide pages to the screen, and LOAD_NO_CACHE fetches each page from
        // the network.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start playing without a user tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs can be loaded, but scripts from them cannot read other files or other
            // origins.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView.getSettings().setAppCacheEnabled(false);
    }

    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.bt_close) {
                finish();
            } else if (id == R.id.bt_back) {
                webView.goBack();
            } else if (id == R.id.bt_nav_forward) {
                webView.goForward();
            } else if (id == R.id.bt_reload) {
                webView.reload();
            }
        }
    };

    private void initToolbar() {
        progressController = (ProgressController) findViewById(R.id.progressController);
        findViewById(R.id.bt_close).setOnClickListener(toolbarClickListener);
        findViewById(R.id.bt_back).setOnClickListener(toolbarClickListener);
        findViewById(R.id.bt_nav_forward).setOnClickListener(toolbarClickListener);
        findViewById(R.id.bt_reload).setOnClickListener(toolbarClickListener);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default; the close button
        // and the close scheme both reach it through finish.
        overridePendingTransition(R.anim.activity_scale_in, R.anim.activity_fade_out);
    }

    @Override
    public String getUmengPageName() {
        return "WebView页";
    }
}
