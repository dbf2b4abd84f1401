/*
 * Shows a designer application form in a WebView and bridges it to native pickers. The page
 * requests native actions by navigating to custom scheme URLs, which shouldOverrideUrlLoading
 * intercepts. Avatar and ID picture go through PhotoHelper, and the picked file is uploaded by
 * ImageUploadAction while a sending dialog shows progress; the city goes through the region
 * selector. Results return by loading javascript: URLs that call the page's setter functions.
 * onCreateView builds the views and onActivityCreated configures the WebView, and both skip their
 * WebView work when recreateWhenKilledBySystem is set.
 */
package com.fendanex.acorn.page.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.ProgressController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.designer.ApplyForDesignerSendingFragment;
import com.fendanex.acorn.page.designer.OnWillCompleteListener;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.PhotoHelper;
import org.elroren.photo.multiply.Image;

public class ApplyForDesignerFragment extends com.fendanex.acorn.page.FrontController.FrontStub {

    WebView webView;

    Handler handler;
    private View rootView;
    private View closeButton;
    private TextView titleView;
    Activity activity;

    private PhotoHelper photoHelper;
    private ProgressController progressController;
    private SoftKeyboardManager keyboardManager;
    ApplyForDesignerSendingFragment sendingFragment;
    private String url;

    CityEntity selectedCity;

    /**
     * Each constant pairs the scheme prefix the page navigates to with the id handed to
     * PhotoHelper; the city action has no photo step, so its id stays 0.
     */
    public enum ApplyAction{
        ACTION_GET_AVATAR("getavatar://", 32),
        ACTION_GET_CITY("getcity://"),
        ACTION_GET_ID_PICTURE("getidpic://", 64);

        public int actionCallBack;
        public String actionClick;

        ApplyAction(String actionClick){
            this.actionClick = actionClick;
        }
        ApplyAction(String actionClick,int actionCallBack){
            this.actionClick = actionClick;
            this.actionCallBack = actionCallBack;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // When recreateWhenKilledBySystem is set, no view is built, and onActivityCreated also
        // returns before it touches the WebView.
        if (recreateWhenKilledBySystem)
        {
            return null;
        }
        System.out.println("fragment onCreateView");
        rootView = inflater.inflate(R.layout.fragment_store_design_apply, null);
        // The current token from MLApplication is sent as the t query parameter; the URL is fixed
        // when the view is built.
        url = "https://b.designer-portal.example/#/beDesigner?t=" + MLApplication.token;
        webView = (WebView) rootView.findViewById(R.id.webview);

        closeButton = rootView.findViewById(R.id.goto_back);
        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.goto_back)
                {
                    keyboardManager.hideKeyboard();
                    back();
                }
            }
        });

        titleView = (TextView) rootView.findViewById(R.id.title);

        // Created on the main thread, so the bridge and upload callbacks post through it to touch
        // views.
        handler = new Handler();
        // A single sending dialog instance is reused for every upload from this fragment.
        sendingFragment = new ApplyForDesignerSendingFragment();
        progressController = (ProgressController) rootView.findViewById(R.id.progress_controller);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("fragment resume");
    }

    @Override
    public void onStart() {
        System.out.println("fragment onStartStart");
        super.onStart();
        System.out.println("fragment onStartEnd");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the form fields can
        // stay in view.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        keyboardManager = new SoftKeyboardManager(mParentAct, rootView);

        // Built before the recreate check, so photoHelper exists whenever onActivityResult
        // forwards to it.
        photoHelper = new PhotoHelper(this, activity, photoCallback);

        if (recreateWhenKilledBySystem)
        {
            return;
        }


        // init webview
        webView.setWebChromeClient(new WebChromeClient()
        {

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);


                progressController.setProgress(newProgress);
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {


                // Returning false lets WebView apply its default alert handling.
                return false;
            }

        });

        webView.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageFinished(WebView view, String url)
            {

                // Pairs with the pre-KitKat setting below: images are held back until the page has
                // finished, then turned on here.
                if (!webView.getSettings().getLoadsImagesAutomatically())
                {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }

                // 加载进度条停止
                progressController.end();
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);


                // 启动进度条
                progressController.start();
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
            }


            // Returning true for every URL means WebView never navigates on its own; ordinary
            // links are loaded explicitly in the last branch. The checks use contains, so a prefix
            // anywhere in the URL matches, and the first matching branch wins.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                if (url.contains(ApplyAction.ACTION_GET_AVATAR.actionClick))
                {
                    photoHelper.showNoCropSingle(ApplyAction.ACTION_GET_AVATAR.actionCallBack);
                }
                else if (url.contains(ApplyAction.ACTION_GET_CITY.actionClick))
                {
                    FrontController.FrontStub frontStub = FrontController.getInstance()
                            .getTopFrontStub();
                    // Skips if a region selector is already on top, so a double tap opens only
                    // one.
                    if (!(frontStub instanceof FrontStubRegionSelectorFragment))
                    {
                        FrontStubRegionSelectorFragment cityChoiceFragment = (FrontStubRegionSelectorFragment) FrontController.getInstance()
                                .startFragment(FrontStubRegionSelectorFragment.class,
                                        null,
                                        R.anim.slide_right_side_enter,
                                        R.anim.stay,
                                        FrontController.LaunchMode.Normal);

                        cityChoiceFragment.setSelectCityCallBack(new FrontStubRegionSelectorFragment.CitySelectCallback() {
                            @Override
                            public void onSelectCity(CityEntity city) {
                                selectedCity = city;
                                // Passes id and name to the page's setcity function as quoted
                                // JavaScript strings.
                                webView.loadUrl("javascript:setcity('" + city.getId() + "','" + city.getName() + "')");
                            }

                            @Override
                            public Object setLastChoice() {
                                // Null until the first pick; after that, the last city chosen
                                // here.
                                return selectedCity;
                            }
                        }, R.animator.right_side_exit);
                    }
                }
                else if (url.contains(ApplyAction.ACTION_GET_ID_PICTURE.actionClick))
                {

                    photoHelper.showNoCropSingle(ApplyAction.ACTION_GET_ID_PICTURE.actionCallBack);
                }
                else
                {



                    // Any other navigation records, per user, that the application page was used,
                    // under a key such as 42_apply_for_designer for user id 42 in the shared
                    // preferences file, then loads the URL in this WebView.
                    final SharedPreferences sharedPreferences = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
                    String key = UserSession.getInstance().getUser().getUserId() + "_apply_for_designer";
                    sharedPreferences.edit().putBoolean(key, true).commit();

                    webView.loadUrl(url);
                }
                return true;

            }


            @Override
            public void onLoadResource(WebView view, String url)
            {



            }

        });

        // Passwords and form data are not stored; JavaScript is on because the form and the
        // javascript: callbacks need it.
        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);


        // Exposes JsBridge to page scripts as HtmlViewer; on API 17 and above, only methods
        // annotated @JavascriptInterface, here showHTML, can be called.
        webView.addJavascriptInterface(new JsBridge(), "HtmlViewer");

        // On KitKat and later images load at once; below it they wait until onPageFinished turns
        // them on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            webView.getSettings().setLoadsImagesAutomatically(true);
        }
        else
        {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        webView.getSettings().setBlockNetworkImage(false);

        webView.loadUrl(url);


    }


    /**
     * WebView calls bridge methods on a background thread, so showHTML posts to handler instead of
     * touching the title view.
     */
    final class JsBridge
    {
        private ApplyForDesignerFragment owner = ApplyForDesignerFragment.this;


        @JavascriptInterface
        public void showHTML(String html)
        {

            owner.handler.post(owner.new SetTextRunnable(html));
        }

    }


    /**
     * Trims the text when created and sets it as the title when run through the main-thread
     * handler.
     */
    final class SetTextRunnable implements Runnable
    {

        private ApplyForDesignerFragment owner = ApplyForDesignerFragment.this;

        private String text;


        SetTextRunnable(String string)
        {
            this.text = string.trim();
        }


        @Override
        public void run()
        {
            owner.titleView.setText(this.text);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        System.out.println("fragment onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its requestCode, is passed on to PhotoHelper.
        photoHelper.handleResult(requestCode, resultCode, data);
    }


    private PhotoHelper.OnPhotoResultListener photoCallback = new PhotoHelper.OnPhotoResultListener()
    {

        @Override
        public void onResultMulti(List<Image> paths, int id, Intent data)
        {
            // Multi-select results are only printed; nothing is uploaded for them.
            System.out.println(paths);
        }

        @Override
        public void onResult(String path, int id, Intent data)
        {
            // A null or empty path means nothing was picked, so no upload or dialog follows.
            if (!TextUtils.isEmpty(path))
            {
                if (!path.contains("content://"))
                {
                    path = "file://" + path;
                }


                List<String> paths = new ArrayList<String>();

                paths.add(path);


                // The id from the photo callback is passed to the upload action unchanged.
                ImageUploadAction uploadAction = new ImageUploadAction(paths, id);
                uploadAction.setListener(new OnWillCompleteListener()
                {

                    @Override
                    public void onWillComplete()
                    {

                        // Dialog work is posted to handler so that it runs on the main thread.
                        handler.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                sendingFragment.showSendWillComplete();

                                // The dialog stays in its near-done state for 1500 ms before it
                                // animates out.
                                handler.postDelayed(new Runnable()
                                {

                                    @Override
                                    public void run()
                                    {
                                        sendingFragment.startAnimOut();
                                        
                                    }

                                }, 1500);

                            }

                        });

                    }

                });
                // The action is attached to the dialog and the request started before the dialog
                // is shown.
                sendingFragment.setAction(uploadAction);

                doRequest(uploadAction);

                sendingFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "sendApplyImage");
            }
        }

    };


    @Override
    protected final void handleResult(long requestID, Bundle params, HttpResponse result)
    {

        // Results for other request ids are ignored, and a missing result, list or tag also ends
        // here without touching the page.
        if (requestID == 2641L)
        {
            if (result == null || result.list == null || result.tag == null)
            {
                return;
            }

            // Only the first URL is read, since each upload here sends a single path.
            String imageUrl = (String) result.list.get(0);

            // The tag decides which page setter receives the URL; the city action, or any other
            // tag, is dropped.
            switch ((ApplyAction)result.tag)
            {
                case ACTION_GET_AVATAR:

                    // headphoto
                    this.webView.loadUrl("javascript:setavatarimg('" + imageUrl + "')");

                    break;
                case ACTION_GET_ID_PICTURE:

                    // idpic
                    this.webView.loadUrl("javascript:setidpic('" + imageUrl + "')");

                    break;
                default:
                    break;

            }

        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }


    /**
     * On a non-OK status the dialog animates out and a failure toast appears; the page gets no
     * setter call.
     */
    @Override
    protected final void handleNotOkay(long requestID, Bundle params, int statusCode, String msg)
    {
        super.handleNotOkay(requestID, params, statusCode, msg);
        sendingFragment.startAnimOut();
        ToastUtils.getCenterLargeToast(activity, "上传图片失败", Toast.LENGTH_SHORT).show();

    }


    /**
     * Handles a failed request the same way as a non-OK status: the dialog animates out and a
     * failure toast is shown.
     */
    @Override
    protected final void handleError(long requestID, Bundle params, Exception e)
    {
        super.handleError(requestID, params, e);
        sendingFragment.startAnimOut();
        ToastUtils.getCenterLargeToast(activity, "上传图片失败", Toast.LENGTH_SHORT).show();

    }



    @Override
    public String getUmengPageName() {
        return "申请人民设计师";
    }



    /**
     * Plays the exit animation on the root view and returns true.
     */
    @Override
    public boolean finish()
    {
        animOut(rootView);
        return true;
        
    }
    

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The WebView is destroyed and the field cleared, so nothing may use webView after
        // onDestroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
    
}
