/*
 * Runs a one-to-one chat screen with a single peer: it loads the conversation page by page, sends
 * text, emoji, photo, audio and product cards, receives pushed messages, and opens detail or
 * payment pages when a message card is tapped. Callers pass the peer and, if known, the session
 * through the setters before the view is built. onActivityCreated then builds the adapter, menu
 * and recorder and calls loadMessages. If there is no session yet, loadMessages asks the server
 * for a contact chat, and a session id arrives later with a server reply. Each reply comes back to
 * handleResult, handleError or handleNotOkay, which branch on the numeric task id. Sent text and
 * media appear at once under a temporary id, which is later swapped for the server id or removed
 * if the send is refused.
 */
package com.fendanex.acorn.page.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AddToBlacklistRequest;
import com.fendanex.acorn.action.FavDesignerAction;
import com.fendanex.acorn.action.FollowDesignerRequest;
import com.fendanex.acorn.action.ContactChatAction;
import com.fendanex.acorn.action.GetSessionRequest;
import com.fendanex.acorn.action.MarkMessageReadAction;
import com.fendanex.acorn.action.ClickViewMessageAction;
import com.fendanex.acorn.action.ReadPrivateMessageAction;
import com.fendanex.acorn.action.RemoveFromBlackListAction;
import com.fendanex.acorn.action.LoadDesignerEntityAction;
import com.fendanex.acorn.action.SendAudioMessageAction;
import com.fendanex.acorn.action.StoreInfoRequest;
import com.fendanex.acorn.action.SendTextOrImageMessageAction;
import com.fendanex.acorn.action.homerequire.GetHomeRequire;
import com.fendanex.acorn.action.order.FindOrderAction;
import com.fendanex.acorn.action.order.FindOrderDetailAction;
import com.fendanex.acorn.action.message.SendItemSkuMessageAction;
import com.fendanex.acorn.action.message.SendShopItemMessageAction;
import com.fendanex.acorn.action.shop.ShopItemDetailRequest;
import com.fendanex.acorn.action.shop.RetrieveDesignerStateAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.CaseMessageInfoEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.NewDesignServiceMessageInfoEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.entity.ShopItemMessageInfoEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.entity.goods.ItemSkuMessageInfoEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.service.online.SalePackageServiseMessageInfoEntity;
import com.fendanex.acorn.entity.service.online.SaleSceneServiseMessageInfoEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.citywide.ShopInfoFragment;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.designer.MyHomeStubFragment;
import com.fendanex.acorn.page.designer.online.SingleServiceBuyFragment;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.favorite.message.OperationDialogFragment;
import com.fendanex.acorn.page.dialog.widget.AcornChatFooter;
import com.fendanex.acorn.page.dialog.widget.AcornChatFooterBottom;
import com.fendanex.acorn.page.dialog.widget.AcornChatUILayout;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.order.detail.OrderDetailCommentFragment;
import com.fendanex.acorn.page.order.detail.MiniServiceOrderDetailPaymentFragment;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;
import com.fendanex.acorn.page.order.detail.ServiceOrderPaymentFragment;
import com.fendanex.acorn.page.order.detail.ShopOrderDetailFragment;
import com.fendanex.acorn.page.service.online.MiniServiceNeedFormsFragment;
import com.fendanex.acorn.page.service.online.saleconsult.OrderSaleConsultDetailFragment;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.pm.thrift.PrivateMessageScene;
import com.fendanex.acorn.pm.thrift.PrivateMessageTypePM;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TOrderType;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.ImageUtils;
import com.fendanex.acorn.util.Logger;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.UrlUtil;
import com.fendanex.acorn.util.audio.AudioPlayRecorder;
import com.fendanex.acorn.util.audio.AudioWorker;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.PopupMenu;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;
import com.fendanex.gardatra.facade.thrift.DesignerType;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Also acts as the click listener for the top bar and product-card buttons, and as the
 * PullDownView load listener that fetches older pages.
 */
public class MessageDialogFragment extends FrontController.FrontStub implements View.OnClickListener,
        PullDownView.OnLoadListener {

    /**
     * Shared by every instance of this screen and used only to draw the first image of the SKU
     * card in the header or footer.
     */
    private static final com.azu.bitmapworker.core.BitmapWorker pngBitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();
    private static final CustomDisplayConfig displayConfig = new CustomDisplayConfig();

    static {
        // The SKU cover is requested at 960 by 960 with the raw URL flag set; how that flag is
        // used is up to the bitmap worker.
        displayConfig.setBitmapHeight(960);
        displayConfig.setBitmapWidth(960);
        displayConfig.setRawUrl(true);
    }

    /**
     * Holds the view from getRootView. The keyboard manager's root and the exit animation in
     * finish both depend on it.
     */
    protected View mRootView;

    // header中sku信息
    protected View mHeaderSkuStub;
    /**
     * Bound by initSkuHeader and filled by bindSkuHeader. The header card is shown when the chat
     * has no rows and the footer card when it has some.
     */
    protected ImageView mHeaderSkuCover;
    protected TextView mHeaderSkuTitle;
    protected TextView mHeaderSkuContent;
    protected TextView mHeaderSkuPrice;
    protected TextView mHeaderSkuSendBtn;

    // header中欢迎语
    protected View mWelcomesStub;
    // header中服务保证
    protected View mGuaranteeStub;

    // footer中sku信息
    protected View mFooterSkuView;
    /**
     * Stays null unless an item SKU was passed in arguments, because initSkuFooter is only called
     * then. That is why result handlers null-check it.
     */
    protected ImageView mFooterSkuCover;
    protected TextView mFooterSkuTitle;
    protected TextView mFooterSkuContent;
    protected TextView mFooterSkuPrice;
    protected TextView mFooterSkuSendBtn;

    // header中单品信息
    protected View mHeaderShopItemStub;
    /**
     * The shop-item card in the list header, used instead of the footer card while the chat is
     * still empty.
     */
    protected ImageView mHeaderShopItemCover;
    protected TextView mHeaderShopItemTitle;
    protected TextView mHeaderShopItemPrice;
    protected TextView mHeaderShopItemSendBtn;
    protected TextView mHeaderShopItemBuyBtn;

    // footer中单品信息
    protected View mFooterShopItemView;
    /**
     * Stays null unless a shop item was passed in and no SKU was, because initAdapter checks the
     * SKU first.
     */
    protected ImageView mFooterShopItemCover;
    protected TextView mFooterShopItemTitle;
    protected TextView mFooterShopItemPrice;
    protected TextView mFooterShopItemBuyBtn;
    protected TextView mFooterShopItemSendBtn;

    // top右边更多按钮
    protected View mTopMoreBtn;

    // 聊天编辑器
    protected AcornChatUILayout mChatLayout;
    /**
     * Receives this fragment and the audio recorder in onActivityCreated. It is hidden when the
     * peer id equals the current user's id.
     */
    protected AcornChatFooter mChatFooter;
    protected AcornChatFooterBottom mChatFooterBottom;

    // 聊天记录列表
    protected ResetHeaderFooterListView mListView;
    /**
     * Both pull directions are off at creation. Pulling at the top is enabled only by the
     * page-result branches of handleResult.
     */
    protected PullDownView mPullDownView;

    // 列表header，包含欢迎语及服务保证
    protected View mHeaderView;

    // top
    protected PopupMenu mPopupMenu;
    /**
     * Shows mToUserName through setUserData, which loadMessages calls on every load.
     */
    protected TextView mTitleText;
    protected View mSendBtn;
    protected View mShowMediaBtn;
    protected View mBackBtn;
    protected View mOrderBtn;

    // 关注
    protected View mFollowBtn;
    /**
     * selected on mFollowBtn means followed. While a follow request runs, the icon is hidden and
     * the progress bar is shown in its place.
     */
    protected ImageView mFollowIcon;
    protected ProgressBar mFollowProgress;

    //详情页数据loading
    private ProgressBar mProgressBar;

    /**
     * Covers the chat while no account is logged in; tapping it runs login().
     */
    protected View mNoLoginMaskView;

    // data
    protected List<Object> mDisplayItems;
    /**
     * Only messages from server pages. Locally sent or pushed messages go into mDisplayItems
     * alone, so the two lists can differ in length.
     */
    protected List<MessageEntity> mMessages;
    protected ChatMessageAdapter mAdapter;

    /**
     * Set only by setDesigner and null for user or store chats. The welcome text, follow handling
     * and the provider id put into payment bundles all read it.
     */
    protected DesignerEntity mDesigner;
    /**
     * The peer's user id, narrowed to int by setDesigner and setStore. When it equals the current
     * user's id, the footer, order button and more button are hidden.
     */
    protected int mToUserId;
    protected String mToUserName;//对方的名称
    protected String mToUserMobile;
    protected String mToUserAvatar;//对方的头像地址
    protected String mToUserCityName;
    /**
     * A value of 0 or less means no session exists yet. The first successful send or session reply
     * fills it, and loadMessages takes a different path depending on it.
     */
    protected long mSessionId;
    protected String mSecuritySessionId;
    /**
     * B2C hides the welcome bubble both in updateWelcomes and when a session reply arrives.
     */
    protected PrivateMessageScene mScene;
    /**
     * True when the current user is the session's joiner. It is refreshed on every session reply.
     */
    protected boolean mIsJoiner;
    /**
     * Lets the earpiece/speaker toast appear only on the first playback per fragment instance.
     */
    protected boolean mShowEarpieceTip = true;
    /**
     * Read from the "shared" preferences key enable_earpiece before the recorder is built, because
     * initAudioRecorder copies it into the recorder.
     */
    protected boolean mUseEarpiece = false;

    /**
     * Created once, bound to the session id at that moment. getDataFromNet reloads the
     * conversation and getNextDataFromNet is used for the top pull.
     */
    protected MessageListPage mDataLoader;

    /**
     * mDesignerDao stores the peer designer once its welcome text is fetched. mFollowedDesignerDao
     * is handed to both follow requests.
     */
    protected DesignerDao mDesignerDao = new DesignerDao();
    protected FollowedDesignerDao mFollowedDesignerDao = new FollowedDesignerDao();

    /**
     * -1 means no pull is in progress. load stores the pull state and hideProgress completes it
     * and resets it.
     */
    protected int mPullState = -1;
    /**
     * Created for each blacklist add or remove. A success reply completes it, while an error, a
     * refusal, a missing session or a page reload dismisses it.
     */
    protected LoadingDialogFragment mLoadingDialog;

    // 输入法管理器
    protected SoftKeyboardManager mKeyboardManager;

    // 录音播放
    protected AudioPlayRecorder mAudioPlayRecorder;
    /**
     * Turns an audio message's content into a readable stream. Playback only starts when it
     * returns one.
     */
    protected AudioWorker mAudioWorker;
    /**
     * Used by the adapter for chat images and by updateWelcomes for the welcome avatar.
     */
    protected com.azu.bitmapworker.core.BitmapWorker mBitmapWorker;
    /**
     * The same "shared" preferences file the earpiece flag is read from; other code reaches it
     * through getSharedPreference.
     */
    protected SharedPreferences mSharedPreferences;
    /**
     * Created in onActivityCreated. The recorder's sensor callback posts the delayed replay on it.
     */
    protected Handler mHandler;
    // 外部传入
    protected ItemSkuEntity mItemSku;
    protected ShopItemEntity mShopItem;

    private View mFooterStub;

    /**
     * The last session the server returned, or null if that reply had no data. getCurrentSession
     * exposes it.
     */
    private MessageSessionEntity mSession;

    /**
     * Either flag makes canOperateProvider return false, which keeps the blacklist menu button
     * hidden.
     */
    private boolean mIsAgentDesigner = false; // 聊天对方是否是代理设计师

    private boolean mIsCooperationBusiness = false; // 聊天对方是否是合作商家

    /**
     * Content of the audio message now playing. Tapping the same bubble again stops it, and
     * finishing playback clears it.
     */
    private String mPlayingAudioContent;
    /**
     * Animation of the bubble now playing. It is stopped and reset to its first frame before
     * another one starts.
     */
    private AnimationDrawable mAudioAnimation;
    /**
     * These three fields remember the last played message and its row views, so a sensor-driven
     * switch between earpiece and speaker can replay it.
     */
    private MessageEntity mLastAudioMessage;
    private ImageView mLastAudioImage;
    private View mLastAudioUnreadIcon;

    /**
     * Reads its message from the data_message tag, unlike the other listeners, which use the data
     * tag. Helper messages open their URL. Any other image opens the gallery over every image in
     * the chat, starting at the tapped one.
     */
    private View.OnClickListener mImageClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data_message);
            if (message.getPrivateMessageType() == PrivateMessageTypePM.HELPER) {
                MessageDialogFragment.this.onJumpToUrlPage(message.getHelperMessageInfo().getUrl());
            } else {
                List<Object> images = new ArrayList<>();
                int index = collectImageMessages(message, images);
                ((ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal)).setInfo(images.toArray(), index, null);
            }

        }
    };
    /**
     * Opens the order behind an order card. The request bundle carries whether the current user
     * sent the card, so that flag comes back with the reply.
     */
    private View.OnClickListener mOrderClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if ((MessageEntity) view.getTag(R.id.data) == null)
                return;


            MessageEntity entity = (MessageEntity) view.getTag(R.id.data);
            if (entity.getOrderMessageInfo() == null) {
                return;
            }

            String orderNo = entity.getOrderMessageInfo().getOrderNo();
            // If the current user sent this card, the flag is true. Otherwise they are the watcher
            // of someone else's order.
            boolean isSendByMyself = entity.getSendUserId() == UserSession.getInstance().getUser().getUserId();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isOrderWatcherAB", isSendByMyself);
            doRequest(new FindOrderAction(orderNo), bundle);

        }
    };

    /**
     * Does nothing if a case detail page is already on top, so repeated taps do not stack pages.
     * Otherwise it opens the case and records three tracking events with the case id narrowed to
     * int.
     */
    private View.OnClickListener mCaseClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment) {
                return;
            }


            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;
            CaseMessageInfoEntity caseMessageInfoEntity = message.getCaseMessageInfo();
            if (caseMessageInfoEntity == null)
                return;

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CLICK_REFER", ClickRefer.CHAT_SHARE_DC.getValue());

            ((CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal)).initData((int)caseMessageInfoEntity.getCaseId());
            UserEventRecordTask.trace(MLApplication.token,UserEventType.case_detail
                    ,UserEventKeyType.from.toString(),getUmengPageName(),(int)caseMessageInfoEntity.getCaseId());
            UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail,
                    UserEventKeyType.click.toString(),(int)caseMessageInfoEntity.getCaseId());
            //trace click dc
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC,caseMessageInfoEntity.getCaseId(),"聊天消息");
        }
    };
    /**
     * Toggles playback by content. Tapping the bubble that is playing stops it. Tapping any other
     * bubble switches to it, because playAudio first stops the previous animation.
     */
    private View.OnClickListener mAudioClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;

            ImageView audioImage = (ImageView) view.findViewById(R.id.image_audio);
            View unreadIcon = view.findViewById(R.id.icon_unread);
            String content = message.getContent();
            if (content.equals(mPlayingAudioContent)) {
                mPlayingAudioContent = null;
                stopAudio();
            } else {
                mPlayingAudioContent = content;
                playAudio(message, audioImage, unreadIcon);
            }

        }
    };
    /**
     * The pressed row view is handed to the operation dialog, which decides what actions to offer
     * for it.
     */
    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            OperationDialogFragment fragment = new OperationDialogFragment();
            fragment.setView(view);
            fragment.show(getChildFragmentManager(), OperationDialogFragment.class.getSimpleName());
            return true;
        }
    };
    /**
     * An empty link address means the service was withdrawn. The user gets a toast saying it was
     * removed, and the tap is recorded, but nothing opens.
     */
    private View.OnClickListener mServiceClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;

            NewDesignServiceMessageInfoEntity serviceInfo = message.getNewDesignServiceMessageInfo();
            if (TextUtils.isEmpty(serviceInfo.getLinkAddress())) {
                ToastUtils.showToast("该服务已经移除");

                UserEventRecordTask.trace(MLApplication.token, UserEventType.design_service_detail_letter,
                        UserEventKeyType.from.toString(), "设计服务详情页气泡", (int) message.getNewDesignServiceMessageInfo().getServiceId());
                UserEventCountTask.trace(MLApplication.token, UserEventType.design_service_detail_letter,
                        UserEventKeyType.click.toString(), (int) message.getNewDesignServiceMessageInfo().getServiceId());


            } else {
                MessageDialogFragment.this.onJumpToNeedFormsPage(serviceInfo.getLinkAddress());
            }

        }

    };
    /**
     * Only positive ids are requested. The home-require detail page opens when the reply carrying
     * the entity arrives.
     */
    private View.OnClickListener mHomeRequireClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;

            long homeRequireId = message.getHomeRequireMessageInfo().getHomeRequireId();
            if (homeRequireId > 0L) {
                MessageDialogFragment.this.requestHomeRequire(homeRequireId);
            }

        }

    };
    /**
     * Opens the single-service purchase page for a sale scene, unless that page is already on top.
     */
    private View.OnClickListener mSaleSceneClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;

            SaleSceneServiseMessageInfoEntity sceneInfo = message.getSaleSceneServiseMessageInfoEntity();
            if (sceneInfo != null) {
                MessageDialogFragment.this.onJumpToSaleSceneServisePage(sceneInfo.getSceneId(), sceneInfo.getTitle());
            }

        }
    };
    /**
     * Same as the sale-scene listener, but it opens the purchase page for a sale package.
     */
    private View.OnClickListener mSalePackageClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;

            SalePackageServiseMessageInfoEntity packageInfo = message.getSalePackageServiseMessageInfoEntity();
            if (packageInfo != null) {
                MessageDialogFragment.this.onJumpToSalePackServisePage(packageInfo.getSalePackageId(), packageInfo.getTitle());
            }

        }
    };
    /**
     * Shows the progress bar before requesting the item. The branches that receive the item
     * detail, an error or a refusal hide the bar again.
     */
    private View.OnClickListener mShopItemClickListener = view -> {
        MessageEntity messageEntity = (MessageEntity) view.getTag(R.id.data);
        if (messageEntity == null) {
            return;
        }
        ShopItemMessageInfoEntity shopItemMessageInfoEntity = messageEntity.getShopItemMessageInfo();
        if (shopItemMessageInfoEntity == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        MessageDialogFragment.this.requestShopItemDetail(shopItemMessageInfoEntity.getShopItemId());
    };

    /**
     * Opens the goods page for the SKU in the card; cards without SKU info are ignored.
     */
    private View.OnClickListener mItemSkuClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message == null)
                return;
            ItemSkuMessageInfoEntity skuInfo = message.getItemSkuMessageInfo();
            if (skuInfo != null) {
                MessageDialogFragment.this.onJumpToItemSkuPage(skuInfo.getSkuId());
            }

        }
    };
    /**
     * Fetches the order behind a comment card. Its reply opens either the shop order detail or the
     * comment page.
     */
    private View.OnClickListener mAppraiseClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            MessageEntity message = (MessageEntity) view.getTag(R.id.data);
            if (message.getOrderCommentMessageInfo() != null) {
                MessageDialogFragment.this.doRequest(new FindOrderDetailAction(message.getOrderCommentMessageInfo().getOrderNo()));
            }
        }
    };
    /**
     * Menu id 100 adds the peer to the blacklist and 101 removes them, matching the buttons built
     * in initMenu. The menu is hidden after any tap, including ids that match neither.
     */
    private View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            int id = view.getId();
            if (id == 100) {
                MessageDialogFragment.this.doRequest(new AddToBlacklistRequest(mToUserId));
                mLoadingDialog = new LoadingDialogFragment(mParentAct, "添加中...", "添加成功");
                mLoadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getSimpleName());

                UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog,
                        UserEventKeyType.click.toString(), "add_black", mToUserId);
            } else if (id == 101) {
                MessageDialogFragment.this.doRequest(new RemoveFromBlackListAction(mToUserId));
                mLoadingDialog = new LoadingDialogFragment(mParentAct, "移除中...", "移除成功");
                mLoadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getSimpleName());

                UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog,
                        UserEventKeyType.click.toString(), "remove_black", mToUserId);
            }

            mPopupMenu.hideMenu();
        }
    };
    /**
     * Guards unregisterMessageReceiver, because loadMessages registers the receiver only once a
     * session id exists, and keeps a later loadMessages from registering it a second time.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Reacts to four in-app broadcasts: a new message, a store update, a delayed reload, and a
     * session-save request that goes to the saveSession hook.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("ACTION_RECEIVE_NEW_MESSAGE")) {
                // Messages that arrive while this screen is detached, not added or hidden are
                // dropped, so they are neither shown nor marked read here.
                if (MessageDialogFragment.this.isDetached() || !MessageDialogFragment.this.isAdded() || MessageDialogFragment.this.isHidden()) {
                    return;
                }

                Logger.LogD("message", "message Dialog receive new message");
                MessageEntity newMessage = (MessageEntity) intent.getSerializableExtra("KEY_MESSAGE_DATA");

                boolean isNeedRequestMessageRead = true;
                // If any row already has this message's id, the message is neither appended nor
                // marked read again.
                for (Object item : mDisplayItems) {
                    if (item instanceof MessageEntity && ((MessageEntity) item).getId() == newMessage.getId()) {
                        isNeedRequestMessageRead = false;
                        break;
                    }
                }

                if (isNeedRequestMessageRead && newMessage.getSessionId() == mSessionId) {
                    // The broadcast message lacks a usable avatar. The peer's messages get
                    // mToUserAvatar. The user's own messages get the designer avatar when the user
                    // is a provider with a non-empty one, and the account avatar otherwise.
                    if (newMessage.getSendUserId() == mToUserId) {
                        newMessage.setSendUserAvatar(mToUserAvatar);
                    } else {
                        UserEntity user = UserSession.getInstance().getUser();
                        if (user.isProvider() && user.getDesigner() != null && !TextUtils.isEmpty(user.getDesigner().getAvatar())) {
                            newMessage.setSendUserAvatar(user.getDesigner().getAvatar());
                        } else {
                            newMessage.setSendUserAvatar(user.getAvatarUrl());
                        }
                    }

                    // Appended through buildDisplayItems, so a time row comes first when the gap
                    // since the last message is over a minute.
                    List<Object> items = buildDisplayItems(newMessage);
                    mDisplayItems.addAll(items);
                    mAdapter.notifyDataSetChanged();
                    mListView.setSelection(mListView.getCount() - 1);
                    long currentUserId = UserSession.getInstance().getUser().getUserId();
                    Logger.LogD("message", "request readed");
                    // Reports the message as read to the server, then marks the matching chat SDK
                    // message as delivered.
                    MessageDialogFragment.this.doRequest(new ReadPrivateMessageAction(newMessage.getId(), currentUserId));
                    String msgId = intent.getStringExtra("msgid");
                    EMClient.getInstance().chatManager().getMessage(msgId).setDelivered(true);
                }
            } else if (action.equals("ACTION_UPDATE_STORE")) {
                // Re-requests the peer designer's store info so the follower count and follow
                // state refresh. This branch also fires after this screen's own follow toggle,
                // because that broadcasts the same action.
                if (mDesigner != null) {
                    MessageDialogFragment.this.doRequest(new StoreInfoRequest(mDesigner.getId()));
                }
            } else if (action.equals("ACTION_REFRESH_DIALOG")) {
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        mDataLoader.getDataFromNet();
                    }
                }, 500L);
            } else if ("ACTION_SAVE_AGENT_PRIVATE_MESSAGE_SESSION".equals(action)) {
                // saveSession has an empty body in this class; it is protected, so a subclass can
                // supply one.
                saveSession();
            }

        }
    };
    /**
     * A back key release only closes the popup menu when it is open and consumes the event. In
     * every other case the key passes on to normal back handling.
     */
    private View.OnKeyListener mKeyListener = new View.OnKeyListener() {
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && closeMenuIfShown();
        }
    };
    /**
     * A prefixed pattern with thousands grouping and at most two decimals, so a price of 1234.5
     * formats as the prefix followed by 1,234.5.
     */
    private static final NumberFormat priceFormat = new DecimalFormat("\uffe5,###.##");

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_follow:
                toggleFollow();
                break;
            case R.id.btn_head_buy_shop_item:
            case R.id.btn_footer_buy_shop_item:
                // Buying or sending a card needs an account. If the login dialog closes with an
                // account, the chat is reloaded, and the user must tap the button again.
                if(!UserSession.getInstance().isLoggedOnAccount()){
                    showLoginDialog(dialog -> {
                        if(UserSession.getInstance().isLoggedOnAccount()){
                            loadMessages(true);
                        }
                    });
                }else{
                    openShopItemPayment(mShopItem);
                }
                break;
            case R.id.btn_send_item_sku:
            case R.id.btn_footer_send_item_sku:
                if(!UserSession.getInstance().isLoggedOnAccount()){
                    showLoginDialog(dialog -> {
                        if(UserSession.getInstance().isLoggedOnAccount()){
                            loadMessages(true);
                        }
                    });
                }else{
                    sendItemSkuMessage(mItemSku);
                }
                break;
            case R.id.btn_head_send_shop_item:
            case R.id.btn_footer_send_shop_item:
                if(!UserSession.getInstance().isLoggedOnAccount()){
                    showLoginDialog(dialog -> {
                        if(UserSession.getInstance().isLoggedOnAccount()){
                            loadMessages(true);
                        }
                    });
                }else{
                    sendShopItemMessage(mShopItem);
                }
                break;
            case R.id.btn_more:
            case R.id.btn_top_more:
                //显示设置更多选项
                mPopupMenu.show();
                break;
            case R.id.btn_send:
                sendText();
                break;
            case R.id.no_login_mask:
                login();
                break;
            default:
                break;
        }
    }

    /**
     * The listener is set after show, which works because it only fires when the dialog is
     * dismissed later.
     */
    private void showLoginDialog(DialogInterface.OnDismissListener onDismissListener) {
        LoginFragment fragment = new LoginFragment();
        fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
        fragment.setOnDismissListener(onDismissListener);
    }

    //展示单品独立购买页面
    private void openShopItemPayment(ShopItemEntity entity) {
        long memberId = getArguments() != null ? getArguments().getLong("key_member_id") : 0L;
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SHOP_ITEM", entity);
        bundle.putLong("KEY_SELLER_ID", mToUserId);
        bundle.putLong("key_shop_member_id", memberId);
        OrderPaymentFrameFragment fragment = (OrderPaymentFrameFragment) FrontController.getInstance().startFragment(OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
        fragment.setOnErrorListener(() -> mDataLoader.getDataFromNet());
        fragment.setOnCompleteListener(() -> mDataLoader.getDataFromNet());
        fragment.setPageContainer("com.fendanex.acorn.page.order.detail.ShopOrderPaymentKernel");
        fragment.setNeedResize(false);
    }

    /**
     * When not logged in, it shows the login dialog. If that closes with an account, login() runs
     * again and takes the second branch, which hides the mask and reloads.
     */
    public void login() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment fragment = new LoginFragment();
            fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        login();
                    }
                }
            });
        } else {
            mNoLoginMaskView.setVisibility(View.GONE);
            loadMessages(true);
        }
    }

    /**
     * Returns a null view when recreateWhenKilledBySystem is set. onActivityCreated checks the
     * same flag, so no setup runs on such a recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (recreateWhenKilledBySystem) {
            view = null;
        } else {
            mRootView = getRootView(inflater, container);
            mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar);
            mChatLayout = (AcornChatUILayout) mRootView.findViewById(R.id.chat_layout);
            mChatFooter = (AcornChatFooter) mRootView.findViewById(R.id.chat_footer);
            mChatFooterBottom = (AcornChatFooterBottom) mRootView.findViewById(R.id.chat_footer_bottom);
            mListView = (ResetHeaderFooterListView) mRootView.findViewById(R.id.list_dialog);
            mPullDownView = (PullDownView) mRootView.findViewById(R.id.pulldown);
            // 默认禁用上下拉
            mPullDownView.setEnablePullBottom(false);
            mPullDownView.setEnablePullTop(false);
            mPullDownView.setOnLoadListener(this);
            mFooterStub = mRootView.findViewById(R.id.stub_footer);
            mTitleText = (TextView) mRootView.findViewById(R.id.text_title);
            mSendBtn = mRootView.findViewById(R.id.btn_send);
            mSendBtn.setOnClickListener(this);
            mShowMediaBtn = mRootView.findViewById(R.id.btn_show_media_stub);
            mRootView.findViewById(R.id.btn_back).setOnClickListener(this);

            mOrderBtn = mRootView.findViewById(R.id.btn_order);
            mOrderBtn.setOnClickListener(this);

            mTopMoreBtn = mRootView.findViewById(R.id.btn_top_more);
            mTopMoreBtn.setOnClickListener(this);

            mRootView.findViewById(R.id.call_controller_view).setOnClickListener(this);

            mNoLoginMaskView = mRootView.findViewById(R.id.no_login_mask);
            // getRootView is public and can be overridden, so a different layout may lack the
            // mask; the null check allows for that.
            if (mNoLoginMaskView != null) {
                mNoLoginMaskView.setOnClickListener(this);
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    mNoLoginMaskView.setVisibility(View.GONE);
                } else {
                    mNoLoginMaskView.setVisibility(View.VISIBLE);
                }

            }
            view = mRootView;
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from the bottom chat panel are forwarded to that panel.
        mChatFooterBottom.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered once. After each time the keyboard shows, the list jumps to its last row so the
     * newest message stays visible above the keyboard.
     */
    private void scrollToBottomAfterKeyboard() {
        mKeyboardManager.addAfterKeyboardShownRunnable(new Runnable() {
            public void run() {
                mListView.setSelection(mListView.getCount() - 1);
            }
        });
    }

    /**
     * The order matters. Arguments are read before initAdapter because the footer card depends on
     * them. The earpiece flag is read before initAudioRecorder. The adapter exists before
     * loadMessages, whose replies write to mDisplayItems.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem && isAdded()) {
            if(getArguments() != null){
                mItemSku = (ItemSkuEntity) getArguments().getSerializable("KEY_ITEM_SKU");
                mShopItem = (ShopItemEntity) getArguments().getParcelable("key_shop_item");
            }
            // 不能给自己发消息
            int currentUserId = UserSession.getInstance().getUser().getUserId();
            // The user may not message themselves. A self chat therefore hides the input footer,
            // the order button and the more button.
            if(mToUserId == currentUserId){
                mTopMoreBtn.setVisibility(View.GONE);
                mOrderBtn.setVisibility(View.GONE);
                mChatFooter.setVisibility(View.GONE);
            }else{
                updateMoreButton();
                mOrderBtn.setVisibility(View.VISIBLE);
                mChatFooter.setVisibility(View.VISIBLE);
            }

            mHandler = new Handler();
            mSharedPreferences = mParentAct.getSharedPreferences("shared", Context.MODE_PRIVATE);
            mAudioWorker = AudioWorker.getInstance();
            initAdapter();
            initMenu();
            mKeyboardManager = new SoftKeyboardManager(mRootView.findViewById(R.id.root_view));
            mUseEarpiece = mParentAct.getSharedPreferences("shared", Context.MODE_PRIVATE).getBoolean("enable_earpiece", false);
            initAudioRecorder();
            scrollToBottomAfterKeyboard();
            loadMessages(true);

            // The root view must be focusable and focused to receive the back key that closes the
            // popup menu.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(mKeyListener);
            mListView.setOnKeyListener(mKeyListener);
            mChatFooterBottom.setMessageDialogFragment(this);
            mChatFooter.setMessageDialogFragment(this);
            mChatFooter.setAudioPlayRecorder(mAudioPlayRecorder);
        }
    }

    /**
     * Rebuilds the recorder if it is missing and re-registers its sensor listener, ignoring any
     * exception. ADJUST_RESIZE makes the keyboard shrink the layout instead of covering the input.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mAudioPlayRecorder == null) {
                initAudioRecorder();
            }
            mAudioPlayRecorder.registerSensorListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mParentAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Stops any playback or recording so audio does not continue while the screen is paused. Only
     * the sensor listener is removed; the recorder itself is kept for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayRecorder != null) {
            mAudioPlayRecorder.unregisterSensorListener();
            if (mAudioPlayRecorder.isStartPlaying()) {
                mAudioPlayRecorder.stopPlay();
            }

            if (mAudioPlayRecorder.isStartRecord()) {
                mAudioPlayRecorder.stopRecord();
            }

        }
    }

    /**
     * Unregisters the broadcast receiver and releases the recorder. Both are needed because the
     * receiver was registered on the application context, not on this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterMessageReceiver();

        if (mAudioPlayRecorder != null) {
            mAudioPlayRecorder.release();
        }
    }

    /**
     * The city name is only updated when the city cache knows the user's city id. Otherwise
     * mToUserCityName keeps its previous value.
     */
    public void setUser(UserEntity user) {
        mToUserId = user.getUserId();
        mToUserName = user.getUserName();
        mToUserMobile = user.getUserMobile();
        mToUserAvatar = user.getAvatarUrl();
        CityEntity cityEntity = CityCacheKeys.getInstance().getItemById(user.getUserCityId());
        if(cityEntity != null){
            mToUserCityName = cityEntity.getName();
        }
    }

    public void setSessionId(long sessionId) {
        mSessionId = sessionId;
    }

    public void setSecuritySessionId(String securitySessionId) {
        mSecuritySessionId = securitySessionId;
    }

    public void setPrivateMessageScene(PrivateMessageScene scene) {
        mScene = scene;
    }

    /**
     * The peer is the designer's contact user, narrowed to int. Whether the designer is a
     * cooperation business also decides whether the blacklist menu may show.
     */
    public void setDesigner(DesignerEntity designer) {
        mDesigner = designer;
        mToUserId = (int) designer.getContactUserId();
        mToUserName = designer.getTitle();
        mToUserMobile = designer.getContactMobile();
        mToUserAvatar = designer.getAvatar();

        mIsCooperationBusiness = designer.getDesignerType() == DesignerType.COOPERATION_BUSINESS.getValue();
    }

    /** Chats with a studio: its contact user is the peer, shown under the studio's title and logo. */
    public void setStore(StoreEntity store) {
        mToUserId = (int) store.getContactUserId();
        mToUserName = store.getTitle();
        mToUserMobile = store.getContactMobile();
        mToUserAvatar = store.getLogoUrl();
    }

    public void setIsAgentDesigner(boolean isAgentDesigner) {
        mIsAgentDesigner = isAgentDesigner;
    }

    public void showKeyboardOnInputContent() {
        mChatFooter.showKeyboardOnEditText();
    }

    /**
     * Inflates without a parent, so the layout's root parameters are not applied until the
     * fragment framework attaches the view.
     */
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_message_dialog, null);
    }

    /**
     * Both blacklist buttons start hidden. A session reply decides which one applies from the
     * peer's blacklist state. The more button appears now only if both session ids are already
     * known.
     */
    private void initMenu() {
        mPopupMenu = new PopupMenu(mParentAct, mMenuClickListener);
        mPopupMenu.addMenuButton(100, "拉入黑名单", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        mPopupMenu.addMenuButton(101, "移除黑名单", MLApplication.getInstance().getResources().getColor(R.color.dark_red));
        mPopupMenu.setMenuButtonVisibility(100, View.GONE);
        mPopupMenu.setMenuButtonVisibility(101, View.GONE);
        if (mSessionId > 0L && !TextUtils.isEmpty(mSecuritySessionId)) {
            updateMoreButton();
        } else {
            mTopMoreBtn.setVisibility(View.GONE);
        }
    }

    // 是否显示拉黑/移除黑名单的更多按钮
    private boolean canOperateProvider() {
        if(mIsCooperationBusiness || mIsAgentDesigner){
            //与机构的对话不显示拉黑名单
            return false;
        }
        if(UserSession.getInstance().isDesigner()){
            try {
                int type = UserSession.getInstance().getUser().getDesigner().getDesignerType();
                if(type == DesignerType.COOPERATION_BUSINESS.getValue()){
                    return false;
                }
            } catch (Exception ex) {
                return true;
            }
        }
        return true;
    }

    /**
     * Hides the more button in a self chat and otherwise shows it only when canOperateProvider
     * allows.
     */
    private void updateMoreButton() {
        int currentUserId = UserSession.getInstance().getUser().getUserId();
        if (mToUserId == currentUserId) {
            mTopMoreBtn.setVisibility(View.GONE);
        } else {
            if (canOperateProvider()) {
                mTopMoreBtn.setVisibility(View.VISIBLE);
            } else {
                mTopMoreBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns whether the menu was open, so the key listener consumes the back key only when it
     * actually closed something.
     */
    private boolean closeMenuIfShown() {
        boolean closed = false;
        if (mPopupMenu.isMenuShow) {
            mPopupMenu.hideMenu();
            closed = true;
        }
        return closed;
    }

    /**
     * With a session, it starts or reuses the page loader (fetching only when isCreate is true),
     * registers the receiver, and asks for the session. Without one, a logged-in user requests a
     * contact chat, whose reply supplies the session. The title is refreshed in every case.
     */
    private void loadMessages(boolean isCreate) {
        if (mSessionId > 0L) {
            initDataLoader(isCreate);
            registerMessageReceiver();
            doRequest(new GetSessionRequest(mSessionId));
        } else if (UserSession.getInstance().isLoggedOnAccount()) {
            int currentUserId = UserSession.getInstance().getUser().getUserId();
            doRequest(new ContactChatAction(currentUserId, mToUserId));
        }

        setUserData();
    }

    /**
     * The loader is built only once and keeps the session id it was built with. A later change to
     * mSessionId therefore does not rebind an existing loader.
     */
    private void initDataLoader(boolean isCreate) {
        if (mDataLoader == null) {
            mDataLoader = new MessageListPage(mSessionId,getOperationListener());
        }
        if(isCreate){
            mDataLoader.getDataFromNet();
        }
    }

    /**
     * When the proximity sensor switches output, playback stops and the last message is replayed
     * after 100 ms on the new output.
     */
    private void initAudioRecorder() {
        mAudioPlayRecorder = new AudioPlayRecorder(mParentAct);
        mAudioPlayRecorder.setUseEarpiece(mUseEarpiece);
        mAudioPlayRecorder.setOnAudioOutputChangedBySensorChangedListener(new AudioPlayRecorder.OnAudioOutputChangedBySensorChangedListener() {
            public void onChanged() {
                mAudioPlayRecorder.stopPlay();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        playAudio(mLastAudioMessage, mLastAudioImage, mLastAudioUnreadIcon);
                    }
                }, 100L);
            }
        });
    }

    public void setUserData() {
        mTitleText.setText(mToUserName);
    }

    /**
     * Rebuilds both lists and wires one listener for each card type. The welcome header is added
     * for every peer except one fixed account id. A card footer is added for a SKU or shop item.
     * Header and footer are added before setAdapter, which older ListView versions require.
     */
    private void initAdapter() {
        mDisplayItems = new ArrayList<>();
        mMessages = new ArrayList<>();
        mBitmapWorker = org.elroren.photo.util.GalleryBitmapHelper.initBitmapWorker();
        mAdapter = new ChatMessageAdapter(mParentAct, mDisplayItems, mBitmapWorker, mAudioWorker);
        mAdapter.setOnImageClickListener(mImageClickListener);
        mAdapter.setOnOrderClickListener(mOrderClickListener);
        mAdapter.setOnCaseClickListener(mCaseClickListener);
        mAdapter.setOnAudioClickListener(mAudioClickListener);
        mAdapter.setOnLongClickListener(mLongClickListener);
        mAdapter.setOnServiceClickListener(mServiceClickListener);
        mAdapter.setOnHomeRequireClickListener(mHomeRequireClickListener);
        mAdapter.setOnSaleSceneClickListener(mSaleSceneClickListener);
        mAdapter.setOnSalePackageClickListener(mSalePackageClickListener);
        mAdapter.setOnItemSkuClickListener(mItemSkuClickListener);
        mAdapter.setOnAppraiseClickListener(mAppraiseClickListener);
        mAdapter.setOnShopItemClickListener(mShopItemClickListener);
        initHeaderView();
        // 该账号不显示header
        if(mToUserId != 830542L){
            mListView.addHeaderView(mHeaderView);
        }
        if(mItemSku != null){
            initSkuFooter();
            // The footer is added with null data and isSelectable false, so list item clicks
            // ignore it and only its own buttons respond.
            mListView.addFooterView(mFooterSkuView, null, false);
        }else if(mShopItem != null){
            initShopItemFooter();
            mListView.addFooterView(mFooterShopItemView, null, false);
        }
        mListView.setAdapter(mAdapter);
    }

    /**
     * The send and buy buttons both route to this fragment's onClick, which checks login first.
     */
    private void initShopItemFooter() {
        mFooterShopItemView =  LayoutInflater.from(mParentAct).inflate(R.layout.ui_dialog_footer_shop_item, mListView, false);
        mFooterShopItemCover = (ImageView) mFooterShopItemView.findViewById(R.id.image_footer_cover);
        mFooterShopItemTitle = (TextView) mFooterShopItemView.findViewById(R.id.text_footer_title);
        mFooterShopItemPrice = (TextView) mFooterShopItemView.findViewById(R.id.text_footer_price);
        mFooterShopItemSendBtn = (TextView) mFooterShopItemView.findViewById(R.id.btn_footer_send_shop_item);
        mFooterShopItemSendBtn.setOnClickListener(this);
        mFooterShopItemBuyBtn = (TextView) mFooterShopItemView.findViewById(R.id.btn_footer_buy_shop_item);
        mFooterShopItemBuyBtn.setOnClickListener(this);
    }

    /**
     * The send button's listener is set again in bindSkuFooter, which has no effect beyond setting
     * the same listener twice.
     */
    private void initSkuFooter() {
        mFooterSkuView =  LayoutInflater.from(mParentAct).inflate(R.layout.ui_dialog_footer_item_sku, mListView, false);
        mFooterSkuCover = (ImageView) mFooterSkuView.findViewById(R.id.image_footer_cover);
        mFooterSkuTitle = (TextView) mFooterSkuView.findViewById(R.id.text_footer_title);
        mFooterSkuContent = (TextView) mFooterSkuView.findViewById(R.id.text_footer_content);
        mFooterSkuPrice = (TextView) mFooterSkuView.findViewById(R.id.text_footer_price);
        mFooterSkuSendBtn = (TextView) mFooterSkuView.findViewById(R.id.btn_footer_send_item_sku);
        mFooterSkuSendBtn.setOnClickListener(this);

    }

    /**
     * Inflates the guarantee header and binds both card stubs before updateWelcomes.
     * updateWelcomes may start a designer request, and its reply updates this same header.
     */
    private void initHeaderView() {
        mHeaderView = LayoutInflater.from(mParentAct).inflate(R.layout.ui_dialog_guarantee, mListView, false);

        mHeaderSkuStub = mHeaderView.findViewById(R.id.stub_send_item_sku);
        initSkuHeader();

        mHeaderShopItemStub = mHeaderView.findViewById(R.id.stub_shop_item);
        initShopItemHeader();

        updateWelcomes(true);
    }

    private void initShopItemHeader() {
        mHeaderShopItemCover = (ImageView) mHeaderShopItemStub.findViewById(R.id.image_head_cover);
        mHeaderShopItemTitle = (TextView) mHeaderShopItemStub.findViewById(R.id.text_head_title);
        mHeaderShopItemPrice = (TextView) mHeaderShopItemStub.findViewById(R.id.text_head_price);
        mHeaderShopItemSendBtn = (TextView) mHeaderShopItemStub.findViewById(R.id.btn_head_send_shop_item);
        mHeaderShopItemSendBtn.setOnClickListener(this);
        mHeaderShopItemBuyBtn = (TextView) mHeaderShopItemStub.findViewById(R.id.btn_head_buy_shop_item);
        mHeaderShopItemBuyBtn.setOnClickListener(this);
    }

    /**
     * Unlike the other card stubs, the send button gets its listener only when bindSkuHeader runs.
     */
    private void initSkuHeader() {
        mHeaderSkuCover = (ImageView) mHeaderSkuStub.findViewById(R.id.image_header_cover);
        mHeaderSkuTitle = (TextView) mHeaderSkuStub.findViewById(R.id.text_header_title);
        mHeaderSkuContent = (TextView) mHeaderSkuStub.findViewById(R.id.text_header_content);
        mHeaderSkuPrice = (TextView) mHeaderSkuStub.findViewById(R.id.text_header_price);
        mHeaderSkuSendBtn = (TextView) mHeaderSkuStub.findViewById(R.id.btn_send_item_sku);
    }

    /**
     * Handles three cases. A designer peer gets a left-aligned dark bubble. A user who is a
     * designer gets their own welcome right-aligned in a light bubble. When neither applies, the
     * user's own designer data is fetched. The reply calls this again with false, so an empty
     * welcome cannot trigger request after request.
     */
    private void updateWelcomes(boolean isFetchDesignerEntity) {
        mWelcomesStub = mHeaderView.findViewById(R.id.stub_welcomes);
        mGuaranteeStub = mHeaderView.findViewById(R.id.stub_guarantee);
        ImageView avatar = (ImageView) mWelcomesStub.findViewById(R.id.image_welcomes_avatar);
        TextView content = (TextView) mWelcomesStub.findViewById(R.id.text_welcomes);
        // Hidden first so that only a branch that has text to show makes it visible.
        content.setVisibility(View.GONE);
        //用户来联系企业 B2C，不显示设计师欢迎语
        if (mScene == PrivateMessageScene.B2C) {
            mWelcomesStub.setVisibility(View.GONE);
        } else if (mDesigner != null) {
            if (TextUtils.isEmpty(mDesigner.getWelcomes())) {
                mWelcomesStub.setVisibility(View.GONE);
                if(isFetchDesignerEntity){
                    doRequest(new LoadDesignerEntityAction(mDesigner.getContactUserId()));
                }
            } else {
                mWelcomesStub.setVisibility(View.VISIBLE);
                content.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.LEFT;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.leftMargin = MLApplication.getInstance().dp2px(40);
                layoutParams.rightMargin = MLApplication.getInstance().dp2px(59);
                content.setBackgroundResource(R.drawable.bubble_black);
                content.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.font_white));
                mBitmapWorker.loadImage(avatar, mDesigner.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                // The avatar's tag holds the designer's contact user id narrowed to int, for use
                // by click handling elsewhere.
                avatar.setTag((int)mDesigner.getContactUserId());
                content.setText(mDesigner.getWelcomes());
            }
        } else {
            DesignerEntity designer = UserSession.getInstance().getUser().getDesigner();
            if (designer != null) {
                if (TextUtils.isEmpty(designer.getWelcomes())) {
                    mWelcomesStub.setVisibility(View.GONE);
                    if(isFetchDesignerEntity){
                        doRequest(new LoadDesignerEntityAction(designer.getContactUserId()));
                    }
                } else {
                    DesignerType type = DesignerType.findByValue(designer.getDesignerType());
                    // The bottom panel gets its "mine" button, with its flag false when the
                    // current designer is a cooperation business.
                    mChatFooterBottom.addMineButton(type != DesignerType.COOPERATION_BUSINESS);

                    mWelcomesStub.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) avatar.getLayoutParams()).gravity = Gravity.RIGHT;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                    layoutParams.gravity = Gravity.RIGHT;
                    layoutParams.leftMargin = MLApplication.getInstance().dp2px(59);
                    layoutParams.rightMargin = MLApplication.getInstance().dp2px(40);
                    content.setBackgroundResource(R.drawable.bubble_white);
                    content.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.font_dark_gray));
                    mBitmapWorker.loadImage(avatar, designer.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                    avatar.setTag((int)designer.getContactUserId());
                    content.setText(designer.getWelcomes());
                }
            } else {
                // The session user has no designer object yet. Their own user id is sent as the
                // contact id, and the 2605 reply branch matches it against the current user's id.
                if(isFetchDesignerEntity){
                    int currentUserId = UserSession.getInstance().getUser().getUserId();
                    doRequest(new LoadDesignerEntityAction(currentUserId));
                }
            }
        }
    }

    /**
     * Image loading is wrapped so a shop item without images, where get(0) would throw, still
     * shows its name and price. With a unit, the slash and unit get a smaller style; for 1299 and
     * unit set, the text ends in 1,299/set and the styling covers /set.
     */
    private void bindShopItemHeader() {
        try {
            ImageDisplayConfigs.initBitmapWorker().loadImage(mHeaderShopItemCover,
                    mShopItem.getImages().get(0).getImage(), ImageDisplayConfigs.get60dpBitmapConfig());
        } catch (Exception ignored) {
        }

        mHeaderShopItemTitle.setText(mShopItem.getName());
        String unit = mShopItem.getUnit();
        if (TextUtils.isEmpty(unit)) {
            mHeaderShopItemPrice.setText(priceFormat.format(mShopItem.getPrice()));
        } else {
            String priceStr = String.format("%s/%s",
                    priceFormat.format(mShopItem.getPrice()), mShopItem.getUnit());
            mHeaderShopItemPrice.setText(priceStr);
            int start = priceStr.indexOf("/" + mShopItem.getUnit());
            StringUtils.highLightAndSize(mHeaderShopItemPrice, start, priceStr.length(),
                    R.style.text_font_no_13sp);
        }
    }

    /**
     * Same binding as the header card, but drawn into the footer card that is used once the chat
     * has rows.
     */
    private void bindShopItemFooter() {
        try {
            ImageDisplayConfigs.initBitmapWorker().loadImage(mFooterShopItemCover,
                    mShopItem.getImages().get(0).getImage(), ImageDisplayConfigs.get60dpBitmapConfig());
        } catch (Exception ignored) {
        }

        mFooterShopItemTitle.setText(mShopItem.getName());
        String unit = mShopItem.getUnit();
        if (TextUtils.isEmpty(unit)) {
            mFooterShopItemPrice.setText(priceFormat.format(mShopItem.getPrice()));
        } else {
            String priceStr = String.format("%s/%s",
                    priceFormat.format(mShopItem.getPrice()), mShopItem.getUnit());
            mFooterShopItemPrice.setText(priceStr);
            int start = priceStr.indexOf("/" + mShopItem.getUnit());
            StringUtils.highLightAndSize(mFooterShopItemPrice, start, priceStr.length(),
                    R.style.text_font_no_13sp);
        }
    }

    /**
     * The price always shows two decimals, so 12.5 becomes ¥12.50. The first image is loaded
     * through the shared PNG worker at the 960 by 960 config.
     */
    private void bindSkuHeader() {
        pngBitmapWorker.loadImage(mHeaderSkuCover, mItemSku.getImages().get(0),
                displayConfig);
        mHeaderSkuTitle.setText(mItemSku.getName());
        mHeaderSkuContent.setText(mItemSku.getSubName());
        mHeaderSkuPrice.setText(String.format("¥%.2f", mItemSku.getPrice()));
        mHeaderSkuSendBtn.setOnClickListener(this);
    }

    /**
     * Also sets the send listener, so the footer button keeps working after every page reload that
     * rebinds it.
     */
    private void bindSkuFooter() {
        pngBitmapWorker.loadImage(mFooterSkuCover, mItemSku.getImages().get(0),
                displayConfig);
        mFooterSkuTitle.setText(mItemSku.getName());
        mFooterSkuContent.setText(mItemSku.getSubName());
        mFooterSkuPrice.setText(String.format("¥%.2f", mItemSku.getPrice()));
        mFooterSkuSendBtn.setOnClickListener(this);
    }

    @Override
    public String getUmengPageName() {
        // Also passed as the source page in the case-click tracking event.
        return "消息聊天页";
    }


    @Override
    protected void back() {
        super.back();
        // The keyboard is hidden after leaving, so it does not stay open over the previous page.
        mKeyboardManager.hideKeyboard();
    }

    /**
     * Either view may be absent in a given layout, so each is updated only when present.
     */
    private void updateFavoriteState(boolean isFollowed) {
        if (mFollowBtn != null) {
            mFollowBtn.setSelected(isFollowed);
        }

        if (mFollowIcon != null) {
            mFollowIcon.setImageResource(isFollowed ? R.drawable.shop_fav_selected : R.drawable.shop_fav);
        }

    }

    private void requestHomeRequire(long homeRequireId) {
        doRequest(new GetHomeRequire(homeRequireId));
    }

    /**
     * Called after every send. It has no body here, so sending works without it, and a subclass
     * may override it.
     */
    protected void saveSession() {
    }

    private void requestShopItemDetail(long shopItemId) {
        doRequest(new ShopItemDetailRequest(shopItemId));
    }

    /**
     * The goods page receives type 2 for a logged-in designer and 0 otherwise. Nothing opens if
     * the goods page is already on top.
     */
    private void onJumpToItemSkuPage(long itemSkuId) {
        if (FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment) {
            return;
        }

        int type = 0; // 普通用户

        if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()) {
            type = 2; // 设计师
        }

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        bundle.putLong("KEY_ID", itemSkuId);
        WithoutGoodsFragment fragment = (WithoutGoodsFragment) FrontController.getInstance().startFragment(WithoutGoodsFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
    }

    /**
     * A container type of -1 opens the in-app browser with its default flags. Otherwise the open
     * type chooses between the in-app browser, with title and flags taken from the container type,
     * and an external viewer through ACTION_VIEW. Other open types, or an empty URL, do nothing.
     */
    private void onJumpToUrlPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            String title = UrlUtil.parseUrl2Title(url);
            int containerType = UrlUtil.parseUrl2containerType(url);
            int openType = UrlUtil.parseUrl2OpenType(url);

            if(containerType == -1){
                if (FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment) {
                    return;
                }
                BrowserFragment browserFragment = (BrowserFragment) FrontController.getInstance().startFragment(BrowserFragment.class,
                        null, R.anim.slide_bottom_side_enter, R.anim.slide_bottom_side_exit, FrontController.LaunchMode.Normal);
                browserFragment.setData(url, null, true, false, false);
            }else{
                if (openType == UrlUtil.OpenType.APP.getValue()) {
                    if (FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment) {
                        return;
                    }
                    BrowserFragment browserFragment = (BrowserFragment) FrontController.getInstance().startFragment(BrowserFragment.class,
                            null, R.anim.slide_bottom_side_enter, R.anim.slide_bottom_side_exit, FrontController.LaunchMode.Normal);
                    boolean isShare = containerType == UrlUtil.ContainerType.HEADER_NO_SHARE.getValue();
                    boolean isFooterHidden = containerType == UrlUtil.ContainerType.FOOTER.getValue();
                    browserFragment.setData(url, title, isShare, false, isFooterHidden);
                } else if (openType == UrlUtil.OpenType.BROWSER.getValue()) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Marks the page as opened from a message before giving it the entity, and skips opening if
     * that page is already on top.
     */
    private void openHomeRequireDetail(HomeRequireEntity entity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment)) {
            MyHomeStubFragment fragment = (MyHomeStubFragment) FrontController.getInstance().startFragment(MyHomeStubFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setFromMessage();
            fragment.update(entity);
        }
    }

    private void openShopInfo(ShopEntity shopEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment)) {
            FrontController.getInstance().startFragmentEnterRight(
                    ShopInfoFragment.newInstance(shopEntity, ""));
        }
    }

    /**
     * Tags the purchase as coming from the chat page and adds the provider id when the peer is a
     * designer.
     */
    private void onJumpToSaleSceneServisePage(long sceneId, String title) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SingleServiceBuyFragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PAY_ORDER_REFER", "聊天消息页");
            if (mDesigner != null) {
                bundle.putLong("KEY_PAY_ORDER_PROVIDER_ID", mDesigner.getId());
            }
            SingleServiceBuyFragment fragment = (SingleServiceBuyFragment) FrontController.getInstance()
                    .startFragment(SingleServiceBuyFragment.class, bundle, R.anim.slide_bottom_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setContainerType("com.fendanex.acorn.page.designer.online.OnlineServiceKernel");
            fragment.setSaleScene(sceneId, title);
        }
    }

    /**
     * Same setup as the sale-scene purchase, but with a different container and the package
     * instead of a scene.
     */
    private void onJumpToSalePackServisePage(long sceneId, String title) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SingleServiceBuyFragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PAY_ORDER_REFER", "聊天消息页");
            if (mDesigner != null) {
                bundle.putLong("KEY_PAY_ORDER_PROVIDER_ID", mDesigner.getId());
            }
            SingleServiceBuyFragment fragment = (SingleServiceBuyFragment) FrontController.getInstance()
                    .startFragment(SingleServiceBuyFragment.class, bundle, R.anim.slide_bottom_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setContainerType("com.fendanex.acorn.page.designer.online.ExtraEffectOutlayFragment");
            fragment.setPackage(sceneId, title);
        }
    }

    /**
     * Hands the service's link address to the needs form page, unless that page is already on top.
     */
    private void onJumpToNeedFormsPage(String linkAddress) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof MiniServiceNeedFormsFragment)) {
            MiniServiceNeedFormsFragment fragment = (MiniServiceNeedFormsFragment) FrontController.getInstance()
                    .startFragment(MiniServiceNeedFormsFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setData(linkAddress);
        }
    }

    /**
     * No placeholder row is inserted. The card appears only when the server's message comes back,
     * and that reply also hides the shop-item card.
     */
    private void sendShopItemMessage(ShopItemEntity shopItem) {
        int userId = UserSession.getInstance().getUser().getUserId();
        long tempId = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putLong("tempId", tempId);
        doRequest(new SendShopItemMessageAction(userId, mToUserId, shopItem.getId()), bundle);
    }

    /**
     * Like the shop-item send, this waits for the server's message before any row is added. The
     * tempId in the bundle is not matched to any local row.
     */
    private void sendItemSkuMessage(ItemSkuEntity itemSku) {
        int userId = UserSession.getInstance().getUser().getUserId();
        long tempId = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putLong("tempId", tempId);

        doRequest(new SendItemSkuMessageAction(userId, mToUserId, itemSku.getSkuId()), bundle);
        saveSession();
    }

    /**
     * Empty input only shows a centered toast. Otherwise the message is shown at once under a
     * temporary id equal to the current time in ms, and the input is cleared. The id travels in
     * the request bundle, so the reply can swap it for the server id or a refusal can remove the
     * row.
     */
    private void sendText() {
        String text = mChatFooter.getEditText().getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.getCenterLargeToast(mParentAct, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            long tempId = System.currentTimeMillis();
            List<Object> items = this.createMessage(tempId, text, MediaTypePM.TEXT, -1, -1);
            mDisplayItems.addAll(items);
            mAdapter.notifyDataSetChanged();
            mChatFooter.getEditText().setText("");
            // Posted so the scroll runs after the list has laid out the new rows. Otherwise
            // getCount could still reflect the old size.
            mListView.post(new Runnable() {
                public void run() {
                    mListView.setSelection(mListView.getCount());
                }
            });
            Bundle bundle = new Bundle();
            bundle.putLong("tempId", tempId);
            doRequest(new SendTextOrImageMessageAction(mToUserId, text), bundle);
            saveSession();
        }
    }

    /**
     * A face is sent as a text message whose content is the face URI. It follows the same
     * placeholder and temporary-id flow as sendText.
     */
    public void sendFace(String faceUri) {
        long tempId = System.currentTimeMillis();
        List<Object> items = this.createMessage(tempId, faceUri, MediaTypePM.TEXT, -1, -1);
        mDisplayItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        mChatFooter.getEditText().setText("");
        mListView.post(new Runnable() {
            public void run() {
                mListView.setSelection(mListView.getCount());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putLong("tempId", tempId);
        doRequest(new SendTextOrImageMessageAction(mToUserId, faceUri), bundle);
        saveSession();
    }

    /**
     * The duration is truncated to whole seconds for both the placeholder and the upload, so 2999
     * ms becomes 2. The placeholder plays from a file URI built from the path.
     */
    public void sendAudio(File file, int durationMillis) {
        long tempId = System.currentTimeMillis();
        List<Object> items = this.createAudioMessage(tempId, "file:///" + file.toString(), durationMillis / 1000);
        mDisplayItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        mListView.post(new Runnable() {
            public void run() {
                mListView.setSelection(mListView.getCount());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putLong("tempId", tempId);
        doRequest(new SendAudioMessageAction(mToUserId, file, durationMillis / 1000), bundle);
        saveSession();
    }

    /**
     * The placeholder keeps the original URI string while the upload uses its path. Width and
     * height come from a bounds-only decode, with the rotation handled by ImageUtils.
     */
    public void sendPhoto(String uriString) {
        String path = Uri.parse(uriString).getPath();
        BitmapFactory.Options options = ImageUtils.decodeSizeOfBitmap(path);
        int[] size = ImageUtils.getPhotoRotateWidthAndHeightByPath(path, options.outWidth, options.outHeight);
        long tempId = System.currentTimeMillis();
        List<Object> items = this.createMessage(tempId, uriString, MediaTypePM.IMAGE, size[0], size[1]);
        mDisplayItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        mListView.post(new Runnable() {
            public void run() {
                mListView.setSelection(mListView.getCount());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putLong("tempId", tempId);
        doRequest(new SendTextOrImageMessageAction(mToUserId, null, path), bundle);
        saveSession();
    }

    /**
     * Same as the URI version, but the placeholder's content is the file: form of the absolute
     * path.
     */
    public void sendPhoto(File file) {
        BitmapFactory.Options options = ImageUtils.decodeSizeOfBitmap(file.getAbsolutePath());
        int[] size = ImageUtils.getPhotoRotateWidthAndHeightByPath(file.getAbsolutePath(), options.outWidth, options.outHeight);
        long tempId = System.currentTimeMillis();
        List<Object> items = this.createMessage(tempId, "file:" + file.getAbsolutePath(), MediaTypePM.IMAGE, size[0], size[1]);
        mDisplayItems.addAll(items);
        mAdapter.notifyDataSetChanged();
        mListView.post(new Runnable() {
            public void run() {
                mListView.setSelection(mListView.getCount());
            }
        });
        Bundle bundle = new Bundle();
        bundle.putLong("tempId", tempId);
        doRequest(new SendTextOrImageMessageAction(mToUserId, null, file.getAbsolutePath()), bundle);
        saveSession();
    }

    /**
     * The placeholder's sender is the current account with its account avatar. The designer avatar
     * that the receiver chooses for pushed messages is not used here.
     */
    private List<Object> createMessage(long tempId, String content, MediaTypePM mediaType, int imageWidth, int imageHeight) {
        MessageEntity message = new MessageEntity();
        message.setId(tempId);
        message.setContent(content);
        message.setImageWidth(imageWidth);
        message.setImageHeight(imageHeight);
        message.setCreateTime(System.currentTimeMillis());
        message.setMediaType(mediaType);
        message.setReceiverUserAvatar(mToUserAvatar);
        message.setReceiverUserId(mToUserId);
        message.setReceiverUserName(mToUserName);
        UserEntity user = UserSession.getInstance().getUser();
        message.setSendUserAvatar(user.getAvatarUrl());
        message.setSendUserId(user.getUserId());
        message.setSendUserName(user.getUserName());
        return this.buildDisplayItems(message);
    }

    /**
     * Same placeholder as createMessage, with the audio length in seconds and no image size.
     */
    private List<Object> createAudioMessage(long tempId, String content, int audioLength) {
        MessageEntity message = new MessageEntity();
        message.setId(tempId);
        message.setContent(content);
        message.setAudioLenght(audioLength);
        message.setCreateTime(System.currentTimeMillis());
        message.setMediaType(MediaTypePM.AUDIO);
        message.setReceiverUserAvatar(mToUserAvatar);
        message.setReceiverUserId(mToUserId);
        message.setReceiverUserName(mToUserName);
        UserEntity user = UserSession.getInstance().getUser();
        message.setSendUserAvatar(user.getAvatarUrl());
        message.setSendUserId(user.getUserId());
        message.setSendUserName(user.getUserName());
        return this.buildDisplayItems(message);
    }

    // 与上一条消息间隔超过一分钟时先插入时间
    private List<Object> buildDisplayItems(MessageEntity message) {
        // The first row of an empty chat always gets a time row. No time row is added when the
        // last row is itself a time row. For example, a last message at 10:00:00 and a new one at
        // 10:01:30 differ by 90000 ms, which is over 60000, so a time row is inserted; at 10:00:50
        // none is. The time row shows the current time, not the message's.
        List<Object> items = new ArrayList<>();
        TimeHeaderItem timeEntity;
        if (mDisplayItems.size() > 0) {
            Object last = mDisplayItems.get(mDisplayItems.size() - 1);
            if (last instanceof MessageEntity) {
                MessageEntity lastMessage = (MessageEntity) last;
                if (message.getCreateTime() - lastMessage.getCreateTime() > 60000L) {
                    timeEntity = new TimeHeaderItem();
                    timeEntity.setTime(System.currentTimeMillis());
                    timeEntity.setShowTime(MessageDisplayUtils.getTime(System.currentTimeMillis()));
                    items.add(timeEntity);
                }
            }
        } else {
            timeEntity = new TimeHeaderItem();
            timeEntity.setTime(System.currentTimeMillis());
            timeEntity.setShowTime(MessageDisplayUtils.getTime(System.currentTimeMillis()));
            items.add(timeEntity);
        }

        items.add(message);
        return items;
    }

    /**
     * After logging in through the dialog, the toggle is retried. A selected button, meaning
     * already followed, sends FollowDesignerRequest, and an unselected one sends
     * FavDesignerAction. The icon stays replaced by the progress bar until the reply. The toast
     * says users cannot follow their own studio.
     */
    private void toggleFollow() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment fragment = new LoginFragment();
            fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(UserSession.getInstance().isLoggedOnAccount()){
                        toggleFollow();
                    }
                }
            });
        } else if (this.mDesigner != null && this.mDesigner.getContactUserId() != UserSession.getInstance().getUser().getUserId()) {
            if (mFollowBtn.isSelected()) {
                doRequest(new FollowDesignerRequest(mFollowedDesignerDao, mDesigner));
            } else {
                doRequest(new FavDesignerAction(mFollowedDesignerDao, mDesigner));
            }
            mFollowIcon.setVisibility(View.GONE);
            mFollowProgress.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.getCenterLargeToast(mParentAct, "你不能关注自己的工作室！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the animation to its first frame so the bubble shows its idle image again.
     */
    private void stopAudio() {
        mAudioPlayRecorder.stopPlay();
        if (mAudioAnimation != null) {
            mAudioAnimation.stop();
            mAudioAnimation.selectDrawable(0);
        }

    }

    /**
     * Remembers the message and its row views for sensor replay, and marks it heard before
     * checking the stream. It also records whether the message was heard before, because only a
     * first listen reports the click and moves on to the next audio.
     */
    private void playAudio(final MessageEntity message, ImageView audioImage, View unreadIcon) {
        mLastAudioMessage = message;
        mLastAudioImage = audioImage;
        mLastAudioUnreadIcon = unreadIcon;

        String content = message.getContent();
        final boolean hasClicked = message.isHasClickForView();
        message.setHasClickForView(true);
        FileInputStream stream = this.mAudioWorker.get(content);
        if (stream != null) {
            if (mAudioAnimation != null) {
                mAudioAnimation.stop();
                mAudioAnimation.selectDrawable(0);
            }

            // A message played from the chaining step may have no visible row. It then plays with
            // no animation and no unread dot to clear.
            if (audioImage == null) {
                mAudioAnimation = null;
            } else {
                mAudioAnimation = (AnimationDrawable) audioImage.getDrawable();
                mAudioAnimation.start();
            }

            if (unreadIcon != null) {
                unreadIcon.setVisibility(View.GONE);
            }

            mAudioPlayRecorder.play(stream, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    mPlayingAudioContent = null;
                    if (mAudioAnimation != null) {
                        mAudioAnimation.stop();
                        mAudioAnimation.selectDrawable(0);
                    }
                    // After a first listen, the first unheard audio after this one in list order
                    // plays next. For rows [A (current), B heard, C unheard], C is chosen. The
                    // loop over the list's children finds C's row only if it is on screen.
                    if (!hasClicked) {
                        doRequest(new ClickViewMessageAction(message.getId()));
                        // 找到当前语音之后第一条未听过的语音，继续播放
                        MessageEntity next = null;
                        boolean passedCurrent = false;
                        for (int i = 0; i < mDisplayItems.size(); i++) {
                            Object item = mDisplayItems.get(i);
                            if (item instanceof MessageEntity) {
                                MessageEntity entity = (MessageEntity) item;
                                if (entity.getMediaType() == MediaTypePM.AUDIO) {
                                    if (entity == message) {
                                        passedCurrent = true;
                                    } else if (passedCurrent && !entity.isHasClickForView()) {
                                        next = entity;
                                        break;
                                    }
                                }
                            }
                        }
                        if (next != null) {
                            ImageView nextImage = null;
                            View nextUnreadIcon = null;
                            for (int i = 0; i < mListView.getChildCount(); i++) {
                                View audioStub = mListView.getChildAt(i).findViewById(R.id.stub_audio);
                                if (audioStub != null && next == (MessageEntity) audioStub.getTag(R.id.data)) {
                                    nextImage = (ImageView) audioStub.findViewById(R.id.image_audio);
                                    nextUnreadIcon = audioStub.findViewById(R.id.icon_unread);
                                    break;
                                }
                            }
                            playAudio(next, nextImage, nextUnreadIcon);
                        }
                    }
                }
            });
            this.showEarpieceTip();
        }

    }

    /**
     * Shown once per fragment instance, just below the title bar, stretched to screen width. It
     * states whether audio goes through the earpiece or the speaker.
     */
    private void showEarpieceTip() {
        if (mShowEarpieceTip) {
            mShowEarpieceTip = false;
            Toast toast = new Toast(mParentAct);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, (int) getResources().getDimension(R.dimen.title_height));
            toast.setMargin(0.0F, 0.0F);
            ViewGroup tipView = (ViewGroup) LayoutInflater.from(mParentAct)
                    .inflate(R.layout.ui_tip_play_through_earpiece, (ViewGroup) null);
            tipView.getChildAt(0).setMinimumWidth(MLApplication.screenWidth);
            toast.setView(tipView);
            ImageView icon = (ImageView) tipView.findViewById(R.id.icon);
            TextView text = (TextView) tipView.findViewById(R.id.text);
            if (mUseEarpiece) {
                icon.setImageResource(R.drawable.ear);
                text.setText("当前为听筒播放模式");
            } else {
                icon.setImageResource(R.drawable.speaker);
                text.setText("当前为扬声器播放模式");
            }

            toast.show();
        }
    }

    /**
     * Replaces the first row's temporary id with the server id. A missing tempId, read as -1, or a
     * null reply changes nothing.
     */
    private void updateMessageId(long tempId, MessageEntity messageEntity) {
        if (tempId <= 0L || messageEntity == null) {
            return;
        }
        for (int i = 0; i < mDisplayItems.size(); i++) {
            if (mDisplayItems.get(i) instanceof MessageEntity) {
                MessageEntity message = (MessageEntity) mDisplayItems.get(i);
                if (message.getId() == tempId) {
                    message.setId(messageEntity.getId());
                    break;
                }
            }
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle bundle, com.chonwhite.httpoperation.HttpResponse result) {
        super.handleResult(taskId, bundle, result);
        // A full page reload. It also places the product card: in the header while the chat is
        // empty, and in the footer once there are rows. Both cards are hidden when no product was
        // passed in.
        if (taskId == 9000L) {
            // A full reload clears the rows. If result.list is null, mMessages keeps its old content
            // while the screen shows nothing.
            mDisplayItems.clear();
            if (result.list != null) {
                mMessages.clear();
                mMessages.addAll((Collection<? extends MessageEntity>) result.list);
                mDisplayItems.addAll(MessageDisplayUtils.messageDisplay2Obj(mMessages));
            }
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(mListView.getCount() - 1);
            if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                mLoadingDialog.dismiss();
            }
            // For example, a SKU chat whose first page returns no messages shows the header SKU
            // card. After the first send and reload, the footer SKU card shows instead.
            if(mItemSku != null){
                if(mDisplayItems != null && !mDisplayItems.isEmpty()){
                    mHeaderSkuStub.setVisibility(View.GONE);
                    mFooterSkuView.setVisibility(View.VISIBLE);
                    bindSkuFooter();
                }else{
                    mFooterSkuView.setVisibility(View.GONE);
                    mHeaderSkuStub.setVisibility(View.VISIBLE);
                    bindSkuHeader();
                }
            }else if(mShopItem != null){
                if(mDisplayItems != null && !mDisplayItems.isEmpty()){
                    mHeaderShopItemStub.setVisibility(View.GONE);
                    mFooterShopItemView.setVisibility(View.VISIBLE);
                    bindShopItemFooter();
                }else{
                    mFooterShopItemView.setVisibility(View.GONE);
                    mHeaderShopItemStub.setVisibility(View.VISIBLE);
                    bindShopItemHeader();
                }
            }else{
                mHeaderSkuStub.setVisibility(View.GONE);
                mHeaderShopItemStub.setVisibility(View.GONE);
                if(mFooterSkuView != null){
                    mFooterSkuView.setVisibility(View.GONE);
                }
                if(mFooterShopItemView != null){
                    mFooterShopItemView.setVisibility(View.GONE);
                }
            }

            // result.data is the flag that older pages remain. Pulling at the top is only allowed
            // while it is true.
            boolean reachBottom = (Boolean) result.data;
            if(reachBottom){
                mListView.resetHeaderView();
            }
            mPullDownView.setEnablePullTop(reachBottom);
            // Marks the whole session read for the current user after every reload.
            int updatedId = UserSession.getInstance().getUser().getUserId();
            doRequest(new MarkMessageReadAction(mSessionId, updatedId));

        } else if (taskId == 9001L) {
            // No older messages remain. The header is attached again if it is missing, and the top
            // pull is turned off.
            if (result.list == null || result.list.isEmpty()) {
                if (mListView.getHeaderViewsCount() == 0) {
                    mListView.addHeaderView(mHeaderView);
                    mListView.setAdapter(mAdapter);
                }
                mPullDownView.setEnablePullTop(false);
                return;
            }

            // Keeps the visible rows still while older ones are inserted above them. With the
            // first visible row at 3, its top at -20 and 12 new rows, the list selects row 15 at
            // offset -20. Before Lollipop only the row is restored, not the offset.
            List<MessageEntity> moreMessages = (List<MessageEntity>) result.list;
            int firstVisiblePosition = mListView.getFirstVisiblePosition();

            int top = mListView.getChildAt(0).getTop();
            mMessages.addAll(0, moreMessages);
            ArrayList<Object> moreItems = MessageDisplayUtils.messageDisplay2Obj(moreMessages);
            if (!moreItems.isEmpty()) {
                mDisplayItems.addAll(0, moreItems);
                mAdapter.notifyDataSetChanged();
            }

            boolean hasMore = (Boolean) result.data;
            if (!hasMore) {
                // A header count of zero means the welcome header is not attached. It is attached
                // again only once no older pages remain, so it sits above the oldest message.
                if (mListView.getHeaderViewsCount() == 0) {
                    mListView.addHeaderView(mHeaderView);
                    mListView.setAdapter(mAdapter);
                }
                mPullDownView.setEnablePullTop(false);
            }

            if (!moreItems.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mListView.setSelectionFromTop(firstVisiblePosition + moreItems.size(), top);
                } else {
                    mListView.setSelection(firstVisiblePosition + moreItems.size());
                }
            }
        } else if (taskId == 4005L) {
            // Copies the session ids, scene and joiner flag, then reloads. The blacklist menu
            // shows "remove" when the peer is disabled for this user and "add" otherwise. Without
            // a session, the more button is hidden and the product card goes in the header. In
            // both cases the loader is made sure to exist, without fetching.
            MessageSessionEntity sessionEntity = (MessageSessionEntity) result.data;
            mSession = sessionEntity;
            if (sessionEntity != null) {
                mSessionId = sessionEntity.getSessionId();
                mSecuritySessionId = sessionEntity.getSecuritySessionId();
                mScene = sessionEntity.getPrivateMessageScene();
                mIsJoiner = sessionEntity.getJoiner().getUserId() == UserSession.getInstance().getUser().getUserId();
                loadMessages(true);
                boolean isTargetDisabled = sessionEntity.isChatTargetDisable(
                        UserSession.getInstance().getUser().getUserId());
                if (isTargetDisabled) {
                    mPopupMenu.setMenuButtonVisibility(100, View.GONE);
                    mPopupMenu.setMenuButtonVisibility(101, View.VISIBLE);
                } else {
                    mPopupMenu.setMenuButtonVisibility(100, View.VISIBLE);
                    mPopupMenu.setMenuButtonVisibility(101, View.GONE);
                }

                updateMoreButton();
                if (mAdapter != null) {
                    mAdapter.setSessionCreatorUserId(sessionEntity.getCreator().getUserId());
                }
                if(mWelcomesStub != null){
                    mWelcomesStub.setVisibility(mScene == PrivateMessageScene.B2C ? View.GONE : View.VISIBLE);
                }
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                    mLoadingDialog.dismiss();
                }
                mTopMoreBtn.setVisibility(View.GONE);
                if(mItemSku != null){
                    mFooterSkuView.setVisibility(View.GONE);
                    mHeaderSkuStub.setVisibility(View.VISIBLE);
                    bindSkuHeader();
                }else if(mShopItem != null){
                    mFooterShopItemView.setVisibility(View.GONE);
                    mHeaderShopItemStub.setVisibility(View.VISIBLE);
                    bindShopItemHeader();
                }else{
                    mHeaderSkuStub.setVisibility(View.GONE);
                    mHeaderShopItemStub.setVisibility(View.GONE);
                    if(mFooterSkuView != null){
                        mFooterSkuView.setVisibility(View.GONE);
                    }
                    if(mFooterShopItemView != null){
                        mFooterShopItemView.setVisibility(View.GONE);
                    }
                }
            }
            initDataLoader(false);
        } else if (taskId == 4017L) {
            // The same session update as the reload branch, but it neither reloads messages nor
            // touches the product cards.
            MessageSessionEntity sessionEntity = (MessageSessionEntity) result.data;
            mSession = sessionEntity;
            if (sessionEntity != null) {
                mSessionId = sessionEntity.getSessionId();
                mSecuritySessionId = sessionEntity.getSecuritySessionId();
                mScene = sessionEntity.getPrivateMessageScene();
                boolean isTargetDisabled = sessionEntity.isChatTargetDisable(
                        UserSession.getInstance().getUser().getUserId());
                mIsJoiner = sessionEntity.getJoiner().getUserId() == UserSession.getInstance().getUser().getUserId();
                if (isTargetDisabled) {
                    mPopupMenu.setMenuButtonVisibility(100, View.GONE);
                    mPopupMenu.setMenuButtonVisibility(101, View.VISIBLE);
                } else {
                    mPopupMenu.setMenuButtonVisibility(100, View.VISIBLE);
                    mPopupMenu.setMenuButtonVisibility(101, View.GONE);
                }

                updateMoreButton();
                if (mAdapter != null) {
                    mAdapter.setSessionCreatorUserId(sessionEntity.getCreator().getUserId());
                }
                if(mWelcomesStub != null){
                    mWelcomesStub.setVisibility(mScene == PrivateMessageScene.B2C ? View.GONE : View.VISIBLE);
                }
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                    mLoadingDialog.dismiss();
                }
                mTopMoreBtn.setVisibility(View.GONE);
            }

        } else if (taskId == 4000L || taskId == 4024L) {
            // A send succeeded. If this message created the session, its id is adopted, the loader
            // and receiver start without fetching, and "add to blacklist" becomes available. Other
            // screens are told a session may be new, and the placeholder gets its server id.
            MessageEntity messageEntity = (MessageEntity) result.data;
            if (mSessionId <= 0L) {
                mSessionId = messageEntity.getSessionId();
                loadMessages(false);
                updateMoreButton();
                mPopupMenu.setMenuButtonVisibility(100, View.VISIBLE);
                mPopupMenu.setMenuButtonVisibility(101, View.GONE);
            }
            MLApplication.getInstance().sendBroadcast(
                    new Intent("ACTION_CREATE_NEW_SESSION"));
            updateMessageId(bundle.getLong("tempId", -1L), messageEntity);
        } else if (taskId == 4012L) {
            // When this card opened the session, loading starts without fetching and no row is
            // appended here. Otherwise the SKU cards are hidden, the returned message is appended
            // without a time row, and the list scrolls to it.
            MessageEntity messageEntity = (MessageEntity) result.data;
            if (mSessionId <= 0L) {
                mSessionId = messageEntity.getSessionId();
                loadMessages(false);
            } else {
                if(mFooterSkuView != null){
                    mFooterSkuView.setVisibility(View.GONE);
                }
                if(mHeaderSkuStub != null){
                    mHeaderSkuStub.setVisibility(View.GONE);
                }
                mDisplayItems.add(messageEntity);
                mAdapter.notifyDataSetChanged();
                mListView.smoothScrollToPosition(mDisplayItems.size() - 1);
            }
        } else if (taskId == 4037L) {
            // The shop-item card reply always hides both shop-item cards and appends the server's
            // message, whether or not a session existed before.
            MessageEntity messageEntity = (MessageEntity) result.data;
            if(mFooterShopItemView != null){
                mFooterShopItemView.setVisibility(View.GONE);
            }
            if(mHeaderShopItemStub != null){
                mHeaderShopItemStub.setVisibility(View.GONE);
            }
            mDisplayItems.add(messageEntity);
            mAdapter.notifyDataSetChanged();
            mListView.smoothScrollToPosition(mDisplayItems.size() - 1);
        } else if (taskId == 4006L) {
            // Adding to the blacklist succeeded, so the menu now offers only removal; the next
            // branch does the reverse.
            if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                mLoadingDialog.complete();
            }

            mPopupMenu.setMenuButtonVisibility(100, View.GONE);
            mPopupMenu.setMenuButtonVisibility(101, View.VISIBLE);
        } else if (taskId == 4007L) {
            if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
                mLoadingDialog.complete();
            }

            mPopupMenu.setMenuButtonVisibility(100, View.VISIBLE);
            mPopupMenu.setMenuButtonVisibility(101, View.GONE);
        } else if (taskId == 2032L) {
            // The store info reply refreshes the follower count and the follow button state.
            StoreInfoRequest.StoreFollowStatus storeFollowStatus =
                    (StoreInfoRequest.StoreFollowStatus) result.data;
            mDesigner.setFollowerCount(storeFollowStatus.followerCount);
            updateFavoriteState(storeFollowStatus.followed);
        } else if (taskId == 2007L || taskId == 2008L) {
            // The count is adjusted from the button's state before it flips. Unfollowing from 10
            // gives 9, and following gives 11. The broadcast also reaches this screen's own
            // receiver, which then re-requests the store info.
            mFollowIcon.setVisibility(View.VISIBLE);
            mFollowProgress.setVisibility(View.GONE);
            if(mFollowBtn.isSelected()){
                mDesigner.setFollowerCount(mDesigner.getFollowerCount() - 1);
            }else{
                mDesigner.setFollowerCount(mDesigner.getFollowerCount() + 1);
            }
            updateFavoriteState(!mFollowBtn.isSelected());
            Intent intent = new Intent("ACTION_UPDATE_STORE");
            MLApplication.getInstance().sendBroadcast(intent);
        } else if (taskId == 2605L) {
            // A designer reply for the peer stores the welcome text and saves the designer. One
            // for the current user replaces and persists the session user's designer. Either way
            // the header is redrawn with no further fetch.
            if (result.data != null) {
                DesignerEntity designerEntity = (DesignerEntity) result.data;
                if (mDesigner != null &&  designerEntity.getContactUserId() == mDesigner.getContactUserId()) {
                    mDesigner.setWelcomes(designerEntity.getWelcomes());
                    mDesignerDao.createOrUpdate(mDesigner);
                }else if(designerEntity.getContactUserId() == UserSession.getInstance().getUser().getUserId()){
                    UserSession.getInstance().getUser().setDesigner(designerEntity);
                    UserSession.getInstance().saveToSharedPreference();
                }
                updateWelcomes(false);
            }
        } else if (taskId == 6057L) {
            // Opens the item detail unless that page is already on top, passing the item, its shop
            // and the chat page as source.
            mProgressBar.setVisibility(View.GONE);
            ShopItemDetailRequest.ShopItemDetailResult detailResult = (ShopItemDetailRequest.ShopItemDetailResult) result.data;
            if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopItemDetailFragment)) {
                FrontController.getInstance().startFragmentEnterRight(
                        ShopItemDetailFragment.newInstance(
                                detailResult.shopItem, detailResult.shop, "聊天", true, 0L, 2));
            }
        } else if (taskId == 3017L) {
            // Needs the request bundle as well as the order. A payment order that is pending or
            // cancelled (status text 待支付 or 已取消) opens the seller's detail page for the seller;
            // for the buyer it opens checkout, which is the payment frame for consultations and
            // the service checkout otherwise. Any other status opens the consultation detail or
            // the comment page.
            if (result.data != null && bundle != null) {
                OrderEntity orderEntity = (OrderEntity) result.data;
                if (orderEntity.getOrderType() == TOrderType.PAYMENT_ORDER) {
                    PaymentOrderEntity paymentOrderEntity = orderEntity.getPaymentOrder();
                    List<ServiceCaseEntity> serviceCases = (List<ServiceCaseEntity>) result.list;
                    SaleUnitType saleUnitType = paymentOrderEntity.getSaleUnitType();
                    UserEntity seller = paymentOrderEntity.getSeller();

                    if ("待支付".equals(OrderUtils.GetOrderStatus(paymentOrderEntity.getStatus()))
                            || "已取消".equals(OrderUtils.GetOrderStatus(paymentOrderEntity.getStatus()))) {
                        if (seller.getUserId() == UserSession.getInstance().getUser().getUserId()) {
                            openOrderDetailPayment(paymentOrderEntity, MiniServiceOrderDetailPaymentFragment.UIStyle.B_PAY_AFTER);
                        } else {
                            if (paymentOrderEntity.getSaleUnitType() == SaleUnitType.CONSULT_SERVISE) {
                                openPaymentFrame(paymentOrderEntity);
                            }else{
                                openServicePayment(paymentOrderEntity, paymentOrderEntity.getSaleUnitName(), ServiceOrderPaymentFragment.UIStyle.C_CREATE_PAY_APPOINTMENT);
                            }
                        }
                    } else {
                        if (saleUnitType == SaleUnitType.CONSULT_SERVISE) {
                            openSaleConsultDetail(paymentOrderEntity);
                        } else {
                            openPaymentComment(paymentOrderEntity, serviceCases);
                        }
                    }
                } else if(orderEntity.getOrderType() == TOrderType.SHOP_ORDER) {
                    TPaymentStatus status = orderEntity.getShopOrder().getStatus();
                    // Shop orders that are created or waiting for the buyer's payment go to
                    // checkout; every other status opens the order detail.
                    switch (status) {
                        case CREATED:
                        case WAITTINGBUYERPAY:
                            openOrderPayment(orderEntity);
                            break;
                        default:
                            openShopOrderDetail(orderEntity);
                            break;
                    }
                }
            }

        } else if(taskId == 2716L){
            HomeRequireEntity homeRequireEntity = (HomeRequireEntity)result.data;
            if(homeRequireEntity != null){
                openHomeRequireDetail(homeRequireEntity);
            }
        } else if(taskId == 3044L){
            // A comment card's order opens the shop order detail for shop orders and the comment
            // page by order number for anything else.
            OrderEntity orderEntity = (OrderEntity) result.data;
            if (orderEntity.getOrderType() == TOrderType.SHOP_ORDER) {
                openShopOrderDetail(orderEntity);
            } else {
                openCommentByOrderNo(orderEntity.getOrderNo());
            }
        } else if(taskId == 6013L){
            mProgressBar.setVisibility(View.GONE);
            openShopInfo((ShopEntity) result.data);
        }

    }

    @Override
    protected void handleError(long taskId, Bundle bundle, Exception exception) {
        // Errors from the session request and the two blacklist requests only dismiss the loading
        // dialog, with no general error message. Both shop requests hide the progress bar, and
        // only the shop-info one shows a data error toast.
        if (taskId != 4005L
                && taskId != 4007L
                && taskId != 4006L) {
            if(taskId == 6057L){
                mProgressBar.setVisibility(View.GONE);
            }else if(taskId == 6013L){
                mProgressBar.setVisibility(View.GONE);
                showToastMsg("数据异常");
            } else {
                super.handleError(taskId, bundle, exception);
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    protected void handleNotOkay(long taskId, Bundle bundle, int code, String message) {
        // Sends refused with code 3001 (the peer has blacklisted the user) or 3003 (the designer
        // is busy) show a toast and remove the placeholder. Other refused sends are silent. For
        // the home-require request only code 4005 shows the server's message.
        if (taskId != 4005L
                && taskId != 4007L
                && taskId != 4006L) {
            if (taskId != 4000L
                    && taskId != 4024L) {
                if (taskId == 2716L) {
                    if (code == 4005) {
                        ToastUtils.showToast(message);
                    }
                } else if(taskId == 6057L){
                    mProgressBar.setVisibility(View.GONE);
                }else if(taskId == 6013L){
                    mProgressBar.setVisibility(View.GONE);
                    showToastMsg("数据异常");
                }else {
                    super.handleNotOkay(taskId, bundle, code, message);
                }
            } else if (code == 3001) {
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "你已经被对方列入黑名单", Toast.LENGTH_SHORT).show();
                this.removeMessageById(bundle.getLong("tempId", -1L));
            } else if (code == 3003) {
                ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "设计师繁忙\n请稍后重试", Toast.LENGTH_SHORT).show();
                this.removeMessageById(bundle.getLong("tempId", -1L));
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    // 移除发送失败的消息及其前面的时间
    private void removeMessageById(long messageId) {
        // Removes only the first row with this id. The row before it is removed too, but only when
        // it is a time row: [time, msg] becomes [] while [msg1, msg2] becomes [msg1]. The adapter
        // is refreshed even when nothing matched.
        if (messageId > 0L) {
            int index = 0;

            while (index < this.mDisplayItems.size()) {
                if (!(this.mDisplayItems.get(index) instanceof MessageEntity) || ((MessageEntity) this.mDisplayItems.get(index)).getId() != messageId) {
                    ++index;
                    continue;
                }

                this.mDisplayItems.remove(index);
                if (index - 1 >= 0 && TimeHeaderItem.class.isInstance(this.mDisplayItems.get(index - 1))) {
                    this.mDisplayItems.remove(index - 1);
                }
                break;
            }

            this.mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void load(PullDownView view, int pullState) {
        // Only the top pull is handled. Without a loader, the pull is completed at once so its
        // spinner does not stay.
        if (pullState == PullDownView.LOAD_PULL_DOWN) {
            this.mPullState = pullState;
            if (this.mDataLoader != null) {
                this.mDataLoader.getNextDataFromNet();
            } else {
                this.mPullDownView.complete(pullState);
            }
        }
    }

    @Override
    public void hideProgress() {
        // Only a stored state above zero is completed, so hideProgress calls with no pull in
        // progress do nothing.
        if (this.mPullState > 0) {
            this.mPullDownView.complete(this.mPullState);
            this.mPullState = -1;
        }

    }

    /**
     * Registered on the application context, so it lasts until unregisterMessageReceiver runs.
     * From Android 13, RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
     */
    private void registerMessageReceiver() {
        if (mReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
        filter.addAction("ACTION_UPDATE_STORE");
        filter.addAction("ACTION_REFRESH_DIALOG");
        filter.addAction("ACTION_SAVE_AGENT_PRIVATE_MESSAGE_SESSION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MLApplication.getInstance().registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MLApplication.getInstance().registerReceiver(mMessageReceiver, filter);
        }
        mReceiverRegistered = true;
    }

    /**
     * Failures from unregistering are only printed. Afterwards the receiver field is cleared
     * whether or not it was registered.
     */
    private void unregisterMessageReceiver() {
        if (mReceiverRegistered) {
            try {
                MLApplication.getInstance().unregisterReceiver(mMessageReceiver);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        mMessageReceiver = null;
    }

    /**
     * Checkout for a consultation order, tagged with the chat page as source. Error and completion
     * both reload the conversation.
     */
    private void openPaymentFrame(PaymentOrderEntity paymentOrderEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_PAYMENT_ORDER", paymentOrderEntity);
            bundle.putString("KEY_PAY_ORDER_REFER", "聊天消息页");
            if (mDesigner != null) {
                bundle.putLong("KEY_PAY_ORDER_PROVIDER_ID", mDesigner.getId());
            }
            OrderPaymentFrameFragment fragment = (OrderPaymentFrameFragment) FrontController.getInstance().startFragment(OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setPageContainer("com.fendanex.acorn.page.order.detail.SaleConsultOrderPaymentKernel");
            fragment.setNeedResize(false);
            fragment.setOnErrorListener(() -> mDataLoader.getDataFromNet());

            fragment.setOnCompleteListener(() -> mDataLoader.getDataFromNet());
        }
    }

    /**
     * Service checkout gets the order, its title and the UI style after the page starts, unless
     * that page is already on top.
     */
    private void openServicePayment(PaymentOrderEntity paymentOrderEntity, String orderTitleStr, ServiceOrderPaymentFragment.UIStyle uiStyle) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ServiceOrderPaymentFragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PAY_ORDER_REFER", "聊天消息页");
            if (mDesigner != null) {
                bundle.putLong("KEY_PAY_ORDER_PROVIDER_ID", mDesigner.getId());
            }
            ServiceOrderPaymentFragment fragment = (ServiceOrderPaymentFragment) FrontController.getInstance().startFragment(ServiceOrderPaymentFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setData(paymentOrderEntity, orderTitleStr);
            fragment.setUIStyle(uiStyle);
        }
    }

    /**
     * The seller's detail page for an unpaid or cancelled order, opened with the B_PAY_AFTER style
     * by the 3017 branch.
     */
    private void openOrderDetailPayment(PaymentOrderEntity paymentOrder, MiniServiceOrderDetailPaymentFragment.UIStyle uiStyle) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof MiniServiceOrderDetailPaymentFragment)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PAY_ORDER_REFER", "聊天消息页");
            if (mDesigner != null) {
                bundle.putLong("KEY_PAY_ORDER_PROVIDER_ID", mDesigner.getId());
            }
            MiniServiceOrderDetailPaymentFragment fragment = (MiniServiceOrderDetailPaymentFragment)FrontController.getInstance().startFragment(MiniServiceOrderDetailPaymentFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setData(paymentOrder);
            fragment.setUIStyle(uiStyle);
        }
    }

    /**
     * Reloads the conversation when the consultation detail page reports completion.
     */
    private void openSaleConsultDetail(PaymentOrderEntity paymentOrderEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderSaleConsultDetailFragment)) {
            OrderSaleConsultDetailFragment fragment = (OrderSaleConsultDetailFragment) FrontController.getInstance().startFragment(OrderSaleConsultDetailFragment.class,
                    null, R.anim.slide_bottom_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setPaymentOrder(paymentOrderEntity);
            fragment.setOnComplete(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    mDataLoader.getDataFromNet();
                }
            });
        }
    }

    /**
     * Shop-order checkout records the order list page as its source, unlike the chat-page source
     * used elsewhere. It reloads on completion only while this fragment is still attached.
     */
    private void openOrderPayment(OrderEntity entity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ORDER", entity);
            bundle.putString("KEY_PAY_ORDER_REFER", "我的订单页");
            OrderPaymentFrameFragment fragment = (OrderPaymentFrameFragment) FrontController.getInstance().startFragment(OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setNeedResize(false);
            fragment.setPageContainer("com.fendanex.acorn.page.order.detail.ShopOrderPaymentKernel");
            fragment.setOnErrorListener(() -> mDataLoader.getDataFromNet());

            fragment.setOnCompleteListener(() -> {
                if(getActivity() != null && isAdded() && !isDetached()){
                    mDataLoader.getDataFromNet();
                }
            });
        }
    }

    /**
     * Opens the shop order detail from the right, unless that page is already on top.
     */
    private void openShopOrderDetail(OrderEntity orderEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderDetailFragment)) {
            ShopOrderDetailFragment fragment =
                    ShopOrderDetailFragment.newInstance(orderEntity, true);
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }


    /**
     * Opens the comment page with the payment order and its service cases, unless that page is
     * already on top.
     */
    private void openPaymentComment(PaymentOrderEntity paymentOrderEntity, List<ServiceCaseEntity> serviceCases) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderDetailCommentFragment)) {
            OrderDetailCommentFragment fragment = (OrderDetailCommentFragment) FrontController.getInstance().startFragment(OrderDetailCommentFragment.class, null, R.anim.slide_bottom_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setData(paymentOrderEntity, serviceCases);
        }
    }

    /**
     * Opens the comment page by order number alone, for comment cards whose order is not a shop
     * order.
     */
    private void openCommentByOrderNo(String orderNo) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderDetailCommentFragment)) {
            OrderDetailCommentFragment fragment = (OrderDetailCommentFragment) FrontController.getInstance().startFragment(OrderDetailCommentFragment.class, null, R.anim.slide_bottom_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setData(orderNo);
        }
    }

    // 收集所有图片消息，返回当前图片的位置
    private int collectImageMessages(MessageEntity current, List<Object> images) {
        // Images are collected in list order and the tapped one is matched by identity. For rows
        // [text, image A, time, image B], tapping B gives [A, B] with index 1. Zero is returned
        // when the tapped message is not found.
        int index = 0;
        for(int i = 0; i < mDisplayItems.size(); ++i) {
            Object item = mDisplayItems.get(i);
            if(item instanceof MessageEntity) {
                MessageEntity message = (MessageEntity) item;
                if(message.getMediaType() == MediaTypePM.IMAGE) {
                    images.add(message.getContent());
                    if(item == current) {
                        index = images.size() - 1;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Stays null until a session reply arrives, and again after one that carried no session.
     */
    public MessageSessionEntity getCurrentSession() {
        return mSession;
    }

    public String getSercuritySessionId() {
        return mSecuritySessionId;
    }

    public int getToUserId() {
        return mToUserId;
    }

    public SharedPreferences getSharedPreference() {
        return mSharedPreferences;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Checks that the fragment is still attached before touching views. A peer id of 0 or less
     * only shows a data error toast. Otherwise the progress bar stays up until a handler branch
     * hides it.
     */
    public void onJumpToShopItemPage() {
        if(isAdded() && !isDetached()){
            if(mToUserId <= 0){
                showToastMsg("数据异常");
            }else{
                mProgressBar.setVisibility(View.VISIBLE);
                doRequest(new RetrieveDesignerStateAction(mToUserId));
            }
        }
    }

    /**
     * Plays the exit animation on the root view and returns true to report the finish as handled.
     */
    @Override
    public boolean finish(){
        animOut(mRootView);
        return true;
    }


}
