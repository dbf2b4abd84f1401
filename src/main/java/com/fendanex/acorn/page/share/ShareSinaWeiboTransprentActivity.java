/*
 * A transparent activity that relays a share request to Weibo and then reports the outcome.
 * onCreate registers the Weibo share API and builds an SSO handler from the auth info. It then
 * passes the launching intent to handleCoverIntent. If the intent carries a "coverType" extra, a
 * cover bitmap is resolved, the title, description, URL and id extras are read, and everything
 * goes to ShareUtils.shareToSinaWeibo. Otherwise the intent is parsed as a Weibo response, as are
 * intents that arrive later through onNewIntent. onResponse shows a toast for the result and
 * finishes, while onActivityResult feeds results to the SSO handler so authorization can complete.
 */
package com.fendanex.acorn.page.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.share.ShareUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class ShareSinaWeiboTransprentActivity extends BaseAct implements IWeiboHandler.Response {

    /**
     * Kinds of shared content, chosen by the sender through the "coverType" serializable extra,
     * which decides how the cover bitmap is obtained; Case and Product have no branch in the
     * switch, so they leave bitmap null while hasBigCover stays true.
     */
    public enum CoverType {
        Case, Subject, App, Store, Shop, Product, TOPIC, TOPIC_GROUP, Advert, Default;
    }

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    private AuthInfo weiboAuth;
    private SsoHandler ssoHandler;

    /**
     * Created in onCreate and used both to send the share and to parse Weibo's callback intents in
     * handleCoverIntent and onNewIntent.
     */
    private IWeiboShareAPI weiboApi = null;

    private String shareDesc;
    private String shareTitle;
    private String shareUrl;
    private long   shareId;
    /**
     * Cover image handed to the share call; it stays null when no cached image is found or the
     * cover type has no branch.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_sina_weibo);
        // The API must be created and registered before handleCoverIntent runs, because both the
        // share path and the response path go through weiboApi.
        weiboApi = WeiboShareSDK.createWeiboAPI(this, APP_KEY);
        weiboApi.registerApp();

        String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
        String SCOPE = "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write";
        // AuthInfo bundles the app key, redirect URL and requested permission scope; the
        // SsoHandler built from it is what onActivityResult later feeds results into.
        weiboAuth = new AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE);
        ssoHandler = new SsoHandler(this, weiboAuth);
        // Called last so that weiboApi, weiboAuth and ssoHandler are all set before the intent is
        // acted on.
        handleCoverIntent(getIntent());
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    /**
     * 读取封面图片并分享到微博；没有封面类型时按微博回调处理
     */
    private void handleCoverIntent(Intent intent) {
        // Starts true and is cleared only for the three cover types that use a bundled drawable
        // (Shop, App, TOPIC_GROUP); it is passed unchanged to the share call.
        boolean hasBigCover = true;
        CoverType coverType = (CoverType) intent.getSerializableExtra("coverType");
        String coverData = intent.getStringExtra("coverData");

        // A null coverType means the intent is not a share request, so it is handed to
        // handleWeiboResponse instead.
        if (coverType != null) {
            switch (coverType) {
                // Tries the disk cache first with the middle avatar config, then memory with the
                // avatar config; the second lookup runs only if the first found nothing.
                case Store: {

                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromDisk(coverData,
                            ImageDisplayConfigs.getAvatarMiddleBitmapConfig());
                    }
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromMemory(coverData,
                            ImageDisplayConfigs.getAvatarBitmapConfig());
                    }
                    break;
                }
                case Shop: {
                    hasBigCover = false;
                    // The cast requires the resource to resolve to a BitmapDrawable.
                    bitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.shopshare)).getBitmap();
                    break;
                }
                case App: {
                    hasBigCover = false;
                    bitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.app_share)).getBitmap();

                    break;
                }
                case TOPIC: {
                    // An empty or null coverData skips both lookups and leaves bitmap null; memory
                    // is tried before disk here.
                    if (!TextUtils.isEmpty(coverData)) {
                        if (bitmap == null) {
                            bitmap = ImageDisplayConfigs.getBitmapFromMemory(coverData,
                                ImageDisplayConfigs.getTopicGroupCoverBitmapConfig());
                        }
                        if (bitmap == null) {
                            bitmap = ImageDisplayConfigs.getBitmapFromDisk(coverData,
                                ImageDisplayConfigs.getTopicGroupCoverBitmapConfig());
                        }
                    }
                    break;
                }
                case TOPIC_GROUP: {
                    hasBigCover = false;
                    bitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.topic_share_logo)).getBitmap();
                    break;
                }
                // Looks the image up with a config sized to the screen width, memory first and
                // disk second.
                case Subject: {
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromMemory(coverData,
                            ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
                    }
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromDisk(coverData,
                            ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
                    }
                    break;
                }
                // Both lookups are in memory: first with no config, then with the ad config.
                case Advert: {
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromMemory(coverData, null);
                    }
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromMemory(coverData,
                            ImageDisplayConfigs.getAdBitmapConfig());
                    }
                    break;
                }
                case Default: {
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromMemory(coverData, null);
                    }
                    if (bitmap == null) {
                        bitmap = ImageDisplayConfigs.getBitmapFromDisk(coverData, null);
                    }
                    break;
                }
            }
            // Share fields are read only after a cover type was found; a missing "id" extra gives
            // 0.
            shareUrl = intent.getStringExtra("shareUrl");
            shareTitle = intent.getStringExtra("shareTitle");
            shareDesc = intent.getStringExtra("shareDesc");
            shareId = intent.getLongExtra("id",0);
            //分享微博

            ShareUtils.shareToSinaWeibo(weiboApi, ssoHandler, weiboAuth, this, bitmap, shareTitle, shareDesc, shareUrl,shareId, hasBigCover);
        } else {
            weiboApi.handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When this activity instance is reused, Weibo's callback arrives here rather than through
        // onCreate.
        super.onNewIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // A null response is ignored and the activity stays open; errCode 0 shows success, 1 shows
        // that the share page was left, 2 shows failure with errMsg, and any other code shows no
        // toast but still finishes.
        if (baseResp != null) {
            switch (baseResp.errCode) {
                case 0:
                    Toast.makeText(ShareSinaWeiboTransprentActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(ShareSinaWeiboTransprentActivity.this, "退出分享页", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(ShareSinaWeiboTransprentActivity.this,
                        "分享失败," + "错误信息: " + baseResp.errMsg, Toast.LENGTH_LONG).show();
                    break;
            }
            finish();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
