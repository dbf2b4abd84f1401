/*
 * Hosts a web form in a WebView and connects it to native image picking and uploading. The page
 * asks for a picture by navigating to a URL that contains one of the ApplyAction schemes.
 * shouldUrlLoading intercepts that URL, opens the picker and sets isPickingImage, so
 * onActivityResult hands the result to photoHelper. The chosen photo reaches photoListener, which
 * starts an UploadImagesAction while sendingFragment shows progress. When request 2641 answers,
 * handleResult calls a JavaScript function on the page with the escaped image URL; on failure, the
 * failure callbacks animate the progress dialog out and show a toast.
 */
package com.fendanex.acorn.page.designer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.UploadImagesAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.elroren.photo.PhotoHelper;
import org.elroren.photo.multiply.Image;

public class ApplyForDesignerFragment extends GlobalWebFragment {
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
        return "https://b.app.example/#/beDesigner?t=" + MLApplication.token;
    }

    /**
     * True while a picker launched from the page is open. It decides whether onActivityResult goes
     * to photoHelper or to the base class.
     */
    private boolean isPickingImage;

    private PhotoHelper photoHelper;
    private Activity activity;

    /**
     * Created once in onActivityCreated and reused for every upload. The upload listener and both
     * failure handlers drive its animations.
     */
    private ApplyForDesignerSendingFragment sendingFragment;

    @Override
    public String getUmengPageName() {
        return "申请人民设计师";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState, WebView contentView) {
        // Setup runs only on a fresh start. When the fragment is recreated after the process was
        // killed, none of these fields are set and the page is not loaded.
        if (!recreateWhenKilledBySystem) {

            activity = getActivity();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Built here rather than at field initialisation because it needs the attached
            // activity.
            photoHelper = new PhotoHelper(this, activity, photoListener);

            contentView.getSettings().setSavePassword(false);
            contentView.getSettings().setSaveFormData(false);
            contentView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            sendingFragment = new ApplyForDesignerSendingFragment();

            contentView.loadUrl(getLoadUrl());
        }
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        boolean result = true;
        // Matching is by substring, so the scheme can appear anywhere in the URL. Both picker
        // branches return true without consulting the base class.
        if (url.contains(ApplyAction.ACTION_GET_AVATAR.actionClick)) {
            photoHelper.showNoCropSingle(ApplyAction.ACTION_GET_AVATAR.actionCallBack);
            isPickingImage = true;

        } else if (url.contains(ApplyAction.ACTION_GET_ID_PICTURE.actionClick)) {
            photoHelper.showNoCropSingle(ApplyAction.ACTION_GET_ID_PICTURE.actionCallBack);
            isPickingImage = true;

        } else {
            // Any navigation other than the two picker schemes stores true under
            // "<userId>_apply_for_designer" in the "shared" preferences. commit writes
            // synchronously.
            SharedPreferences sp = MLApplication.getInstance().getSharedPreferences("shared", android.app.Activity.MODE_PRIVATE);
            String key = UserSession.getInstance().getUser().getUserId() + "_apply_for_designer";
            sp.edit().putBoolean(key, true).commit();

            // Resetting the flag here means a later activity result that did not come from the
            // picker falls through to the base class.
            isPickingImage = false;
            result = super.shouldUrlLoading(view, url);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on isPickingImage still holding its value from the last picker launch. It is not
        // cleared after the result is handled.
        if (isPickingImage) {
            photoHelper.handleResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private PhotoHelper.OnPhotoResultListener photoListener = new PhotoHelper.OnPhotoResultListener() {
        @Override
        public void onResult(String photoPath, int type, Intent data) {
            // An empty or null path means nothing was picked, so no upload or dialog starts.
            if (!TextUtils.isEmpty(photoPath)) {
                String fileUrl = photoPath;
                if (!photoPath.contains("content://")) {
                    fileUrl = "file://" + photoPath;
                }
                // upload image.
                List<String> imageList = new ArrayList<String>();
                imageList.add(fileUrl);

                OnWillCompleteListener listener = new OnWillCompleteListener() {
                    @Override
                    public void onWillComplete() {
                        // Dialog updates are posted through the handler. The second post waits
                        // 1500 ms so the near-complete state stays visible before the dialog
                        // animates out.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendingFragment.showSendWillComplete();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        sendingFragment.startAnimOut();
                                    }

                                }, 1500);
                            }
                        });

                    }
                };

                final UploadImagesAction action = new UploadImagesAction(imageList, type);
                action.setListener(listener);
                // The dialog receives the action before the request starts and before it is shown.
                sendingFragment.setAction(action);
                doRequest(action);

                sendingFragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
                        "sendApplyImage");
            }
        }

		@Override
		public void onResultMulti(List<Image> imagePath, int type, Intent data) {
			System.out.println(imagePath);
		}


    };

    public enum ApplyAction {
        /**
         * ACTION_GET_CITY uses the one-argument constructor, so its actionCallBack stays 0. It has
         * no branch in shouldUrlLoading.
         */
        ACTION_GET_AVATAR("getavatar://", 32), ACTION_GET_CITY("getcity://"), ACTION_GET_ID_PICTURE("getidpic://", 64);
        public String actionClick;
        public int actionCallBack;

        ApplyAction(String click, int callBack) {
            this.actionClick = click;
            this.actionCallBack = callBack;
        }

        ApplyAction(String click) {
            this.actionClick = click;
        }
    }

    @Override
    protected void handleResult(long requestId, Bundle extras, HttpResponse result) {
        super.handleResult(requestId, extras, result);

        // Only the upload response is handled here. The first entry of result.list is used as the
        // image URL, and result.data picks which page function receives it. Other enum values fall
        // through the switch with no effect.
        if (requestId == 2641L) {
            if (result != null && result.list != null && result.data != null) {
                String imageUrl = ((List<String>) result.list).get(0);
                switch ((ApplyAction) result.data) {
                    case ACTION_GET_AVATAR:
                        // call js function.
                        getWebView().loadUrl("javascript:setavatarimg('" + escapeJsString(imageUrl) + "')");
                        break;
                    case ACTION_GET_ID_PICTURE:
                        // call js function.
                        getWebView().loadUrl("javascript:setidpic('" + escapeJsString(imageUrl) + "')");
                        break;
                }

            }

        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '/' || c == ':' || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle extras, int code, String message) {
        // Runs for any failed request id, not only the upload. It always animates the progress
        // dialog out and shows the failure toast.
        super.handleNotOkay(requestId, extras, code, message);

        sendingFragment.startAnimOut();
        ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "上传图片失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void handleError(long requestId, Bundle extras, Exception e) {
        // Same cleanup as handleNotOkay, for requests that threw instead of returning a non-OK
        // code.
        super.handleError(requestId, extras, e);

        sendingFragment.startAnimOut();

        ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "上传图片失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean finish() {
        // Closes an open picker menu first so it does not stay over the page. photoHelper is null
        // when setup was skipped on recreation.
        if (photoHelper != null && photoHelper.isMenuShown) {
            photoHelper.hideMenu();
        }
        return super.finish();
    }

}
