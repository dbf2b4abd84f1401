/*
 * Builds and sends share requests to Weixin and Sina Weibo through their Android SDKs. The public
 * Share* wrappers choose a target scene and compression mode, then call one private base method
 * per content kind: app text, plain text, web page, image or mini program. Each Weixin base method
 * first checks that the Weixin package is installed, creates a fresh IWXAPI, fills a
 * WXMediaMessage and sends it with a timestamped transaction tag. Case shares append a caseId to
 * that tag, which getCaseIdFromTransition can read back later. Weibo sharing goes through
 * shareToSinaWeibo, which authorizes or reuses a stored token before sending a request built by
 * createWeiboRequest.
 */
package com.fendanex.acorn.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.fendanex.acorn.R;
import com.fendanex.acorn.image.BitmapUtils;
import com.fendanex.acorn.util.Logger;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 0: 分享到聊天界面   1：分享到朋友圈   2：分享到收藏
 */
public class ShareUtils {
    /**
     * Marker put between the transaction tag and the case id; it is 8 characters long, and
     * getCaseIdFromTransition uses that length to skip past it.
     */
    private static final String KEY_CASE_ID = "?caseId=";

    /**
     * Shared Weibo handles set only by initSinaWeiboParams; they stay null until it runs, and
     * shareToSinaWeibo uses the instances passed to it rather than reading these fields.
     */
    public static AuthInfo authInfo;
    public static SsoHandler ssoHandler;
    public static IWeiboShareAPI weiboShareAPI;

    /**
     * Must run before the static Weibo fields are used; ssoHandler depends on authInfo, so
     * authInfo is created first, and both share the activity passed in.
     */
    public static void initSinaWeiboParams(Activity cxt) {
        authInfo = new AuthInfo(cxt, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(cxt, authInfo);
        weiboShareAPI = WeiboShareSDK.createWeiboAPI(cxt, "YOUR_WEIBO_APP_KEY");
    }

    /**
     * Passes true, so the app text goes to the timeline scene and not to a chat.
     */
    public static void ShareAppTextToWeixin(Context context, String appText) {
        ShareUtils.baseShareAppTextToWeixin(context, appText, true);
    }

    /**
     * false selects the chat (session) scene; ShareToWeixinFriend passes true and gets the
     * timeline scene.
     */
    public static void ShareToWeixin(Context context, String pText) {
        ShareUtils.baseShareToWeixin(context, pText, false);
    }

    public static void ShareToWeixinFriend(Context context, String pText) {
        ShareUtils.baseShareToWeixin(context, pText, true);
    }

    /**
     * Position 0 is passed straight through as the request scene, so this targets the chat scene;
     * the positive caseId is appended to the transaction tag.
     */
    public static void ShareCaseWebPageToWeixin(Context context, Bitmap bitmap, String title,
            String desc, String url, long caseId) {
        ShareUtils.baseShareWebPageToWeixin(context, bitmap, title, desc, url, caseId, 0);
    }

    public static void ShareWebPageToWeixin(Context context, Bitmap bitmap, String title,
            String desc, String url) {
        // caseId -1 is not positive, so no case marker is added to the transaction tag.
        ShareUtils.baseShareWebPageToWeixin(context, bitmap, title, desc, url, -1, 0);
    }

    /**
     * Sends the caller's bitmap as the thumbnail unchanged, without building a smaller thumbnail
     * from dimension resources.
     */
    public static void ShareWebPageToWeixinWithoutCompress(Context context, Bitmap bitmap, String title,
            String desc, String url) {
        ShareUtils.baseShareWebPageToWeixinWithoutCompress(context, bitmap, title, desc, url, -1, 0);
    }

    public static void ShareCaseWebPageToWeixinFavorite(Context context, Bitmap bitmap,
            String title, String desc, String url, long caseId) {
        ShareUtils.baseShareWebPageToWeixin(context, bitmap, title, desc, url, caseId, 2);
    }

    public static void ShareCaseWebPageToWeixinFriendGroup(Context context, Bitmap bitmap,
            String title, String desc, String url, long caseId) {
        ShareUtils.baseShareWebPageToWeixin(context, bitmap, title, desc, url, caseId, 1);

    }

    public static void ShareWebPageToWeixinFavorite(Context context, Bitmap bitmap, String title,
            String desc, String url) {
        ShareUtils.baseShareWebPageToWeixin(context, bitmap, title, desc, url, -1, 2);
    }

    public static void ShareWebPageToWeixinFriendGroup(Context context, Bitmap bitmap,
            String title, String desc, String url) {
        ShareUtils.baseShareWebPageToWeixin(context, bitmap, title, desc, url, -1, 1);
    }

    public static void ShareWebPageToWeixinFavoriteWithoutCompress(Context context, Bitmap bitmap,
            String title, String desc, String url) {
        ShareUtils.baseShareWebPageToWeixinWithoutCompress(context, bitmap, title, desc, url, -1, 2);
    }

    public static void ShareWebPageToWeixinFriendGroupWithoutCompress(Context context, Bitmap bitmap,
            String title, String desc, String url) {
        ShareUtils.baseShareWebPageToWeixinWithoutCompress(context, bitmap, title, desc, url, -1, 1);
    }

    /**
     * true selects the timeline scene; ShareBitmapToWeixin passes false for the chat scene.
     */
    public static void ShareBitmapToWeixinFriendGroup(Context context, Bitmap bitmap) {
        ShareUtils.baseShareBitmapToWeixin(context, bitmap, true);
    }

    public static void ShareBitmapToWeixin(Context context, Bitmap bitmap) {
        ShareUtils.baseShareBitmapToWeixin(context, bitmap, false);
    }

    /**
     * Mini program shares differ only in the timeline/session flag passed to baseShareMiniProgram.
     */
    public static void ShareMiniProgramToFriendGroup(Context context, String pWebpageUrl, String pTitle, String pDesc, Bitmap bitmap, String pKey, String pCode) {
        ShareUtils.baseShareMiniProgram(context, pWebpageUrl, pTitle, pDesc, bitmap, pKey, pCode, true);
    }

    public static void ShareMiniProgramToWeixin(Context context, String pWebpageUrl, String pTitle, String pDesc, Bitmap bitmap, String pKey, String pCode) {
        ShareUtils.baseShareMiniProgram(context, pWebpageUrl, pTitle, pDesc, bitmap, pKey, pCode, false);
    }

    /**
     * Sends a WXAppExtendObject whose title is the caller's text; the description is empty and no
     * thumbnail is set.
     */
    private static void baseShareAppTextToWeixin(Context context, String appText, boolean friendgroup) {
        if (!isInstallWeixin(context)) {
            Toast.makeText(context, "未安装此应用~", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new IWXAPI is created on every call with signature checking off; no registration step
        // happens in this method.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        WXAppExtendObject appdata = new WXAppExtendObject();
        appdata.extInfo = "this is ext info";
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = appText;
        msg.description = "";
        msg.mediaObject = appdata;
        msg.setThumbImage(null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("appdata");
        req.message = msg;
        req.scene = friendgroup ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession; //分享的场景,是分享到好友列表还是朋友圈.
        api.sendReq(req);
    }

    /**
     * Shows a toast and stops if Weixin is missing; otherwise sends the text both as the text
     * object and as the message description.
     */
    private static void baseShareToWeixin(Context context, String pText, boolean friendgroup) {
        if (!isInstallWeixin(context)) {
            Toast.makeText(context, "未安装此应用~", Toast.LENGTH_SHORT).show();
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = pText;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = pText;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = friendgroup ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * position is used directly as req.scene, so callers pass 0, 1 or 2 for the scenes listed on
     * the class; caseId is kept only when positive.
     */
    private static void baseShareWebPageToWeixin(Context context, Bitmap bitmap, String title,
            String desc, String url, long caseId, int position) {
        // Only this web-page path returns silently on a null context; the other base methods call
        // isInstallWeixin with the context straight away.
        if (context == null) {
            return;
        }
        if (!isInstallWeixin(context)) {
            Toast.makeText(context, "未安装此应用~", Toast.LENGTH_SHORT).show();
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The thumbnail is square, with both sides set from one dimension resource, and 32768 is
        // passed on to BitmapUtils.createThumbBitmap.
        int thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.wx_share_thumb_side);
        Bitmap thumbBmp = BitmapUtils.createThumbBitmap(bitmap, thumbWidth, thumbWidth, 32768);
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // For example, with caseId 42 and a clock reading of 123456 ms, the tag becomes
        // "webpage123456?caseId=42".
        req.transaction = buildShareCaseTransition("webpage", caseId);
        req.message = msg;
        req.scene = position;
        api.sendReq(req);
    }

    /**
     * Same request as baseShareWebPageToWeixin, except that the bitmap goes in unchanged and a
     * null context is not checked first.
     */
    private static void baseShareWebPageToWeixinWithoutCompress(Context context, Bitmap bitmap,
            String title, String desc, String url, long caseId, int position) {
        if (!isInstallWeixin(context)) {
            Toast.makeText(context, "未安装此应用~", Toast.LENGTH_SHORT).show();
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildShareCaseTransition("webpage", caseId);
        req.message = msg;
        req.scene = position;
        api.sendReq(req);
    }

    /**
     * @param friendgroup true 分享朋友圈，false 不分享朋友圈
     */
    private static void baseShareBitmapToWeixin(Context context, Bitmap bitmap, boolean friendgroup) {
        // The full bitmap becomes the image payload, and a separate thumbnail is scaled from it
        // for the message preview.
        if (!isInstallWeixin(context)) {
            Toast.makeText(context, "未安装此应用~", Toast.LENGTH_SHORT).show();
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);

        WXImageObject mediaObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;

        // Unlike the web-page share, this thumbnail uses separate width and height resources, so
        // it need not be square.
        int thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.wx_share_goods_thumb_width_side);
        int thumbHeight = context.getResources().getDimensionPixelSize(R.dimen.wx_share_goods_thumb_height_side);
        Bitmap thumbBmp = BitmapUtils.createThumbBitmap(bitmap, thumbWidth, thumbHeight, 32768);
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = friendgroup ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Public, unlike the other base methods; it builds a release-type mini program message whose
     * page path carries one query parameter.
     */
    public static void baseShareMiniProgram(Context context, String pWebpageUrl,
            String pTitle, String pDesc, Bitmap bitmap,
            String pKey, String pCode, boolean isFriendGroup) {
        if (!isInstallWeixin(context)) {
            Toast.makeText(context, "未安装此应用~", Toast.LENGTH_SHORT).show();
            return;
        }
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // pWebpageUrl is the fallback link the SDK shows when the mini program cannot be opened.
        miniProgramObj.webpageUrl = pWebpageUrl;            // 兼容低版本的网页链接
        miniProgramObj.userName = "YOUR_WX_MINI_PROGRAM_ID";     // 小程序原始id
        // With pKey "shopId" and pCode "88", String.format yields "?shopId=88", so the path
        // becomes "pages/shopIndex/shopIndex?shopId=88".
        miniProgramObj.path = "pages/shopIndex/shopIndex" + String.format("?%s=%s",pKey,pCode);            // 小程序页面路径
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = pTitle;
        mediaMessage.description = pDesc;

        // The square thumbnail reuses the topic group cover width for both sides.
        int thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.topic_group_cover_width);
        Bitmap thumbBmp = BitmapUtils.createThumbBitmap(bitmap, thumbWidth, thumbWidth, 32768);
        mediaMessage.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("wxprogram");
        req.scene = isFriendGroup ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        req.message = mediaMessage;
        api.sendReq(req);
    }

    /**
     * Asks PackageManager for package com.tencent.mm; NameNotFoundException is swallowed and
     * leaves packageInfo null, which reports Weixin as not installed.
     */
    public static boolean isInstallWeixin(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * Two paths: with the Weibo app installed, it runs SSO authorization first and sends only
     * after a valid token arrives; without it, it sends at once with any stored valid token, or an
     * empty string if none.
     */
    public static void shareToSinaWeibo(final IWeiboShareAPI weiboShareAPI, final SsoHandler ssoHandler, final AuthInfo authInfo,
                                        final Activity activity, final Bitmap bitmap, final String title, final String desc,
                                        final String url, final long id, final boolean isMainOpen) {
        if (weiboShareAPI.isWeiboAppInstalled()) {
            ssoHandler.authorize(new WeiboAuthListener() {

                @Override
                public void onCancel() {
                }

                @Override
                public void onComplete(Bundle bundle) {
                    // Rebuilds the token from the "access_token" and "expires_in" entries of the
                    // bundle; an invalid session stops here and nothing is sent.
                    Oauth2AccessToken accessToken = new Oauth2AccessToken(bundle.getString("access_token"),
                            bundle.getString("expires_in"));
                    if (accessToken.isSessionValid()) {
                        // The token is saved before registerApp and sendRequest, so later calls on
                        // the other path can read it back from AccessTokenKeeper.
                        AccessTokenKeeper.writeAccessToken(activity, accessToken);
                        weiboShareAPI.registerApp();
                        weiboShareAPI.sendRequest(activity, createWeiboRequest(activity, bitmap, title, desc, url, id, isMainOpen)
                                , authInfo, accessToken.getToken(),
                                new WeiboAuthListener() {
                                    @Override
                                    public void onWeiboException(WeiboException e) {

                                    }

                                    @Override
                                    public void onComplete(Bundle bundle) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }

                @Override
                public void onWeiboException(WeiboException e) {
                }
            });
        } else {
            // No SSO step runs on this path, so the stored token decides whether a token is sent
            // at all.
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
            // Stays empty when nothing is stored or the stored session is no longer valid, and the
            // empty token is passed to sendRequest as it is.
            String token = "";
            if (accessToken != null && accessToken.isSessionValid()) {
                token = accessToken.getToken();
            }
            weiboShareAPI.sendRequest(activity, createWeiboRequest(activity, bitmap, title, desc, url, id, isMainOpen)
                    , authInfo, token, new WeiboAuthListener() {

                @Override
                public void onWeiboException(WeiboException e) {
                }

                // A valid token returned after sending is saved for later shares, and registerApp
                // is called only then.
                @Override
                public void onComplete(Bundle bundle) {
                    Oauth2AccessToken newToken = new Oauth2AccessToken(bundle.getString("access_token"),
                            bundle.getString("expires_in"));
                    if (newToken.isSessionValid()) {
                        AccessTokenKeeper.writeAccessToken(activity, newToken);
                        weiboShareAPI.registerApp();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Always sets both a text object and a web-page object; an image object and thumbnail are
     * added only when bitmap is not null.
     */
    private static SendMultiMessageToWeiboRequest createWeiboRequest(
            Activity activity, Bitmap bitmap, String title, String desc,
            String url, long id, boolean isMainOpen) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // For title "Nut" and desc "Fresh" the text is "Nut:Fresh"; null parts become "null"
        // through string concatenation.
        textObject.text = title + ":" + desc;
        WebpageObject mediaObject = new WebpageObject();
        // The id is turned into its decimal string, e.g. 42 becomes "42".
        mediaObject.identify = id + "";
        mediaObject.title = title;
        mediaObject.description = desc;
        mediaObject.actionUrl = url;
        if (bitmap != null){
            ImageObject imageObj = new ImageObject();
            imageObj.setImageObject(bitmap);
            // isMainOpen decides the thumbnail: true builds a square thumbnail from
            // wx_share_thumb_side, false uses the full bitmap.
            if (isMainOpen){
                int thumbWidth = activity.getResources().getDimensionPixelSize(R.dimen.wx_share_thumb_side);
                Bitmap thumbBmp = BitmapUtils.createThumbBitmap(bitmap, thumbWidth, thumbWidth, 32768);
                mediaObject.setThumbImage(thumbBmp);
            }else{
                mediaObject.setThumbImage(bitmap);
            }
            weiboMessage.imageObject = imageObj;
        }

        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = mediaObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The Weibo transaction is only the current millisecond count, with no type prefix or case
        // id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        return request;
    }

    /**
     * A null type yields only the millisecond count; "img" at 123456 ms yields "img123456".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Same stamp as buildTransaction, plus an optional case marker so the case id can be recovered
     * from the transaction later.
     */
    private static String buildShareCaseTransition(final String type, long caseId) {
        String transition = null;
        if (type == null) {
            transition = String.valueOf(System.currentTimeMillis());
        } else {
            transition = type + System.currentTimeMillis();
        }
        // Only positive ids are appended, so the -1 from non-case shares and 0 both leave the tag
        // as a bare stamp.
        if (caseId > 0) {
            transition = transition + KEY_CASE_ID + caseId;
        }
        return transition;
    }

    /**
     * Reverses buildShareCaseTransition. For "webpage123456?caseId=42", the marker starts at index
     * 13 and parsing begins at 13 + 8 = 21, giving 42; with no marker it returns -1.
     */
    public static int getCaseIdFromTransition(String pTransition) {
        int caseId = -1;
        int startIndex = pTransition.lastIndexOf(KEY_CASE_ID);
        // Requires the marker after index 0, since a tag that starts with the marker has no stamp
        // before it. Integer.parseInt reads all remaining characters, so only digits may follow
        // the marker.
        if (startIndex > 0) {
            caseId = Integer.parseInt(pTransition.substring(startIndex + KEY_CASE_ID.length()));
        }
        return caseId;
    }

    /**
     * Weibo request callback that holds the activity so its success toast can be shown on that
     * activity's UI thread.
     */
    static class CustomRequestListener implements RequestListener {
        private Activity mContext;

        public CustomRequestListener(Activity mContext) {
            this.mContext = mContext;
        }

        @Override
        public void onComplete(final String response) {
            // runOnUiThread puts the toast on the activity's UI thread, whichever thread delivers
            // the response.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Failures only go to the debug log; the user sees no toast.
            Logger.LogD("ShareUtil", e.getMessage());
        }
    }
}
