/*
 * Runs a one-to-one private chat screen. It shows the message history of one session; sends text,
 * image and voice messages; plays voice messages; and offers blacklist, follow, call and order
 * shortcuts for the chat partner. A caller names the partner through setUser or setStore, and
 * optionally calls setSessionId and setSecuritySessionId, before onActivityCreated builds the
 * adapter and calls loadMessages. Network work goes out through doRequest and comes back in
 * handleResult, handleError or handleNotOkay, keyed by operation id; those handlers update
 * sessionId, the shared messageList and the views. Outgoing messages appear at once under a
 * temporary id taken from the clock, and are later renamed with the server id or removed when
 * sending is refused.
 */
package com.fendanex.acorn.page.message.letter.dialog;

import android.app.Activity;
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
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpRequestManager;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.dao.ErrorCallback;
import com.fendanex.acorn.dao.FollowRequestHelper;
import com.fendanex.acorn.action.AddBlacklistRequest;
import com.fendanex.acorn.action.CreateSessionRequest;
import com.fendanex.acorn.action.FollowStoreAction;
import com.fendanex.acorn.action.GetOrderMessagesRequest;
import com.fendanex.acorn.action.GetSecuritySessionRequest;
import com.fendanex.acorn.action.GetSessionRequest;
import com.fendanex.acorn.action.GetStoreRequest;
import com.fendanex.acorn.action.GetStoreWelcomeRequest;
import com.fendanex.acorn.action.MarkAudioPlayedRequest;
import com.fendanex.acorn.action.MarkMessageReadRequest;
import com.fendanex.acorn.action.MarkSessionReadRequest;
import com.fendanex.acorn.action.RemoveBlacklistRequest;
import com.fendanex.acorn.action.SendAudioMessageRequest;
import com.fendanex.acorn.action.SendMessageRequest;
import com.fendanex.acorn.action.UnfollowStoreAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseMessageInfoEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.entity.SessionEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.face.FaceStub;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.FrontController.FrontStub;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.image.ImageScaleFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.message.letter.dialog.favorite.DialogFavoriteActivity;
import com.fendanex.acorn.page.order.detail.OrderWebActivity;
import com.fendanex.acorn.page.order.history.OrderTradeHistoryActivity;
import com.fendanex.acorn.page.store.ImageLoaderFactory;
import com.fendanex.acorn.page.store.StoreMainFragment;
import com.fendanex.acorn.page.user.UserNameCardFragment;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.pm.thrift.PrivateMessageTypePM;
import com.fendanex.acorn.util.ImageUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.audio.AudioDetectFragment;
import com.fendanex.acorn.util.audio.AudioPlayRecorder;
import com.fendanex.acorn.util.audio.AudioWorker;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.ResetHeaderFooterListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.util.AsyncTask;

/**
 * Serves as the page itself, as the click handler for its own toolbar and input buttons, and as
 * the pull-down load listener for older history. The fields below are shared by the listeners, the
 * lifecycle methods and the result handlers, so a change to one of them can be seen by all three
 * groups.
 */
public class MessageDialogFragment extends FrontStub implements View.OnClickListener, PullDownView.OnPullDownLoadListener

{
    /**
     * The only pull type that load acts on; a load call with any other type is ignored entirely.
     */
    static final int     TYPE_MESSAGE_PULL_DOWN = 2;
    /**
     * Server session of this chat; zero or less means no session exists yet. In that state
     * loadMessages asks the server to create one, and the first send result adopts the session id
     * carried by the returned message.
     */
    long                 sessionId;
    AudioPlayRecorder    audioPlayRecorder;
    Handler              handler;

    /**
     * This field and the next three hold the message and row views last passed to playAudio. The
     * sensor listener uses them to restart the same audio on a new output, and the completion
     * callback uses them to stop the right animation.
     */
    MessageEntity        playingMessage;

    AnimationDrawable    playingAnimation;
    ImageView            playingImageView;
    View                 playingProgressView;
    /**
     * True until the first playback starts, so the toast naming the speaker or earpiece mode
     * appears only once for each instance of this page.
     */
    boolean              shouldShowPlayModeToast = true;
    /**
     * Content of the audio message now playing, or null. The audio click listener compares against
     * it to choose between stop and play, and the completion callback clears it.
     */
    private String       playingContent;
    /**
     * Loaded from the "enable_earpiece" preference in onActivityCreated; it picks the earpiece or
     * speaker output and the matching toast text.
     */
    boolean              earpieceEnabled         = false;
    private AudioWorker  audioWorker;
    /**
     * Rows of the list, oldest first: MessageEntity items mixed with MessageTimeDivider items.
     * Every loop over it has to check the type of each item before casting it.
     */
    List<Object>         messageList;
    MessageAdapter       messageAdapter;
    private BitmapWorker       imageLoader;
    private StoreEntity               store;
    /**
     * Persists the partner's store after its welcome text is updated by a result.
     */
    private ErrorCallback             storeDao         = new ErrorCallback();
    EditText             inputEditText;
    private View                      moreButton;
    private View                      sendButton;
    private ResetHeaderFooterListView messageListView;
    /**
     * File the camera app is told to write into. onActivityResult reads this file for request code
     * 100, because the camera result intent is not used to locate the picture.
     */
    private File                      cameraImageFile;
    /**
     * True when the current user is the joiner of the session, as read from session results; it
     * decides whether the store welcome bubble sits on the right or the left.
     */
    private boolean                   isSelfJoiner;
    private SoftKeyboardManager       keyboardManager;
    private FollowRequestHelper       followRequestHelper = new FollowRequestHelper();

    private MediaAddPanel             mediaAddPanel;
    FaceStub                 facePanel;
    private TextView          titleTextView;
    private View                  rootView;

    private View                 callButton;
    private View                 orderHistoryButton;
    private View                 menuButton;
    private ActionMenuPopup actionMenu;
    private String                    userCityName;
    MessageDataLoader    messageLoader;
    int                  targetUserId;
    String               targetUserName;
    String               targetUserAvatar;
    private View                      welcomeHeaderView;
    private PullDownView       pullDownView;

    /**
     * Pull type waiting for completion, or -1 when there is none. load stores the type here, and
     * hideProgress completes the pull-down view with it.
     */
    private int           pendingLoadType  = -1;
    private View   voiceToggleButton;
    View                 recordButton;
    AudioDetectFragment      audioDetectFragment;
    private View                     loginButton;
    private SharedPreferences        preferences;
    /**
     * Second session key, used for order messages, the payment order URL, order history and the
     * favorite dialog. The actions that check it do nothing while it is empty.
     */
    String               securitySessionId;
    private View      bottomBarView;
    private LoadingDialogFragment loadingDialog;

    /**
     * Avatar taps carry the user id as an Integer tag. For the current user it opens their own
     * store if they have one, else their name card. For any other id it opens the partner's store,
     * or the partner's name card when the chat is with a plain user.
     */
    private View.OnClickListener    avatarClickListener  = new View.OnClickListener() {
                                                             public final void onClick(View view)  {
                                                             	
                                                                 int userId = (Integer) (view.getTag());
                                                                 
                                                                 if(UserSession.getInstance().getUser().getUserId()==userId)
                                                                 {
                                                                	 UserEntity user = UserSession.getInstance().getUser();
                                                                	 if(user.getStore()!=null)
                                                                     {
                                                                     	openStoreMain(user.getStore());
                                                                     }else
                                                                     {
                                                                     	openUserNameCard(user.getUserId(), user.getNickname(), user.getAvatarUrl(), user.getUserCityName());
                                                                     }
                                                                 }else{
                                                                     if (store != null) {
                                                                         openStoreMain(store);
                                                                     } else {
                                                                         openUserNameCard(targetUserId, targetUserName, targetUserAvatar, userCityName);
                                                                     }
                                                                 }
                                                                 
                                                                 
                                                             }
                                                         };

    /**
     * Opens a zoomable copy of the tapped image as a child fragment in the scale_layout container.
     * closeImageScale finds it again by that container id, so both the back key and the blank-area
     * tap close it.
     */
    private View.OnClickListener    imageClickListener   = new View.OnClickListener() {
                                                             public final void onClick(View view) {
                                                                 ImageView parentView = (ImageView)view;
                                                                 MessageEntity message = (MessageEntity) parentView.getTag(R.id.key_image_message);
                                                                 
                                                                 
                                                                 ImageScaleFragment fragment = new ImageScaleFragment();
                                                                 fragment.setSourceImageView(null, parentView);
                                                                 // The message tag may be missing; then only the
                                                                 // source view is passed and no full image content is
                                                                 // loaded.
                                                                 if (null != message) {
                                                                	 fragment.setLoadData(message.getContent(),null);
                                                                 }
                                                                 fragment.setOnBlankOrBackClickListener(new View.OnClickListener() {
                                                                     public final void onClick(final View view) {
                                                                         /* 返回 */
                                                                         closeImageScale();
                                                                     }
                                                                 });
                                                                 FragmentTransaction transaction = MessageDialogFragment.this.getChildFragmentManager().beginTransaction();
                                                                 transaction.add(R.id.scale_layout, fragment, ImageScaleFragment.class.getSimpleName());
                                                                 // commitAllowingStateLoss lets the transaction run
                                                                 // even after the state was saved, at the cost of the
                                                                 // fragment not being restored later.
                                                                 transaction.commitAllowingStateLoss();
                                                             }
                                                         };

    /**
     * Order cards open a web page for the trade. The session token is appended with "&t=" directly
     * after the trade URL as it comes from the message, and the store and order number go along as
     * extras.
     */
    private View.OnClickListener    orderClickListener   = new View.OnClickListener() {
                                                             public final void onClick(View view) {
                                                                 MessageEntity message = (MessageEntity) view.getTag(R.id.key_message);
                                                                 if (null != message) {
                                                                     Intent intent = new Intent(mParentAct, OrderWebActivity.class);
                                                                     intent.putExtra("KEY_TITLE", message.getOrderMessageInfo().getOrderTitle());
                                                                     intent.putExtra("KEY_URL", message.getOrderMessageInfo().getTradeUrl() + "&t=" + MLApplication.token);
                                                                     intent.putExtra("KEY_STORE", store);
                                                                     intent.putExtra("KEY_ORDER_ID", message
                                                                                                                            .getOrderMessageInfo().getOrderNo());
                                                                     startActivity(intent);
                                                                     mParentAct.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                                                                 }
                                                             }
                                                         };

    private View.OnClickListener    caseClickListener    = new View.OnClickListener() {
                                                             public final void onClick(View view)  {
                                                                 // Skipped when a case detail page is already on top,
                                                                 // so repeated taps do not stack another page of the
                                                                 // same kind.
                                                                 if (!((FrontStub) (FrontController.getInstance().getTopFrontStub())instanceof CaseDetailFragment)) {
                                                                     MessageEntity messageEntity = (MessageEntity) view.getTag(R.id.key_message);
                                                                     if (null != messageEntity) {
                                                                         final CaseMessageInfoEntity caseMessageInfo = messageEntity.getCaseMessageInfo();
                                                                         if (null != caseMessageInfo) {
                                                                             // The case id is narrowed from the message's value
                                                                             // to int for initData.
                                                                             final CaseDetailFragment detailFragment = (CaseDetailFragment) FrontController.getInstance().startFragment(CaseDetailFragment.class,
                                                                                 null, R.anim.slide_in_right, R.anim.slide_out_right, FrontController.LaunchMode.Normal);
                                                                             detailFragment.initData((int) caseMessageInfo.getCaseId());
                                                                         }
                                                                     }
                                                                 }
                                                             }
                                                         };

    /**
     * Tapping the row that is playing stops it; tapping any other row starts that one, and
     * playAudio stops the previous animation. The match is by content string, so two messages with
     * the same audio path count as the same playback. The content must be non-null, because equals
     * is called on it.
     */
    private View.OnClickListener    audioClickListener   = new View.OnClickListener() {
                                                             public final void onClick(final View view) {
                                                                 MessageEntity message = (MessageEntity) view.getTag(R.id.key_message);
                                                                 if (message != null) {
                                                                     ImageView imageView = (ImageView) view.findViewById(R.id.play_img);
                                                                     View progressView = view.findViewById(R.id.play_progress);
                                                                     String messageContent = message.getContent();
                                                                     boolean stopPlay = messageContent.equals(playingContent);
                                                                     if (stopPlay) {
                                                                         playingContent = null;
                                                                         stopAudioPlayback();
                                                                     } else {
                                                                         playingContent = messageContent;
                                                                         playAudio(message, imageView, progressView);
                                                                     }
                                                                 }
                                                             }
                                                         };
    /**
     * A long press opens the operation dialog for the pressed row's view. Returning true consumes
     * the press so no click follows it.
     */
    private View.OnLongClickListener longClickListener   = new View.OnLongClickListener() {
                                                             public final boolean onLongClick(final View v) {
                                                                 OperationDialogFragment operationDialogFragment = new OperationDialogFragment();
                                                                 operationDialogFragment.setView(v);
                                                                 operationDialogFragment.show(getChildFragmentManager(),
                                                                     OperationDialogFragment.class.getSimpleName());
                                                                 return true;
                                                             }
                                                         };

    /**
     * Whitespace-only input counts as empty: "  " trims to "", so the send button is hidden and
     * disabled and the add-media button takes its place. Any visible character swaps the two
     * buttons back.
     */
    private TextWatcher             inputTextWatcher     = new TextWatcher() {
                                                             public final void beforeTextChanged(CharSequence text, int start, int count, int after)  {
                                                             }

                                                             public void onTextChanged(CharSequence text, int start, int before, int count)
                                                             {
                                                                 boolean isEmptyText = false;
                                                                 if (text.length() <= 0) {
                                                                     isEmptyText = true;
                                                                 } else {
                                                                     String trim = text.toString().trim();
                                                                     isEmptyText = TextUtils.isEmpty(trim);
                                                                 }
                                                                 if (isEmptyText) {
                                                                     sendButton.setVisibility(View.GONE);
                                                                     sendButton.setEnabled(false);
                                                                     moreButton.setVisibility(View.VISIBLE);
                                                                 } else {
                                                                     sendButton.setVisibility(View.VISIBLE);
                                                                     sendButton.setEnabled(true);
                                                                     moreButton.setVisibility(View.GONE);
                                                                 }
                                                             }

                                                             public final void afterTextChanged(Editable editable) {
                                                             }
                                                         };

    // menu button ids: 100 adds the target to the blacklist, 101 removes it
    private View.OnClickListener    menuClickListener    = new View.OnClickListener() {
                                                             public final void onClick(View view)  {
                                                                 int id = view.getId();
                                                                 // Each choice shows a loading dialog whose texts are
                                                                 // shown while working and on success. The matching
                                                                 // result, 4006 or 4007, completes the dialog; a
                                                                 // failure only dismisses it.
                                                                 if (id == 100) {
                                                                     doRequest(new AddBlacklistRequest(targetUserId));
                                                                     loadingDialog = new LoadingDialogFragment(mParentAct, "添加中...", "添加成功");
                                                                     loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getSimpleName());
                                                                     UserEventTracker.trace(MLApplication.token, UserEventType.message_detail, UserEventKeyType.click.toString(), "add_black",targetUserId);
                                                                 } else if (id == 101) {
                                                                     doRequest(new RemoveBlacklistRequest(targetUserId));
                                                                     loadingDialog = new LoadingDialogFragment(mParentAct, "移除中...", "移除成功");
                                                                     loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getSimpleName());
                                                                     UserEventTracker.trace(MLApplication.token, UserEventType.message_detail, UserEventKeyType.click.toString(), "remove_black",targetUserId);
                                                                 }
                                                                 // The popup closes whichever entry was tapped,
                                                                 // including unknown ids.
                                                                 actionMenu.hideMenu();
                                                             }
                                                         };
    /**
     * Set after loadMessages registers messageReceiver, so registration happens once and onDestroy
     * unregisters only a receiver that was registered.
     */
    boolean                         receiverRegistered   = false;
    
    
    
    
    /**
     * Reacts to three actions once loadMessages has registered it. ACTION_UPDATE_STORE refetches
     * the store only when this chat is with a store. ACTION_REFRESH_DIALOG reloads the first page
     * after 500 ms.
     */
    private BroadcastReceiver       messageReceiver      = new BroadcastReceiver()  {
                                                             public final void onReceive(Context context, Intent intent) {
                                                                 final String action = intent.getAction();
                                                                 if (action.equals("ACTION_RECEIVE_NEW_MESSAGE")) {
                                                                     // new message received.
                                                                     final MessageEntity messageEntity = (MessageEntity) intent
                                                                                                                             .getSerializableExtra("KEY_MESSAGE_DATA");
                                                                     // Messages of other sessions are ignored. Before
                                                                     // display, the sender avatar is set on the entity:
                                                                     // the partner's avatar when the partner sent it,
                                                                     // otherwise the current user's store logo if they
                                                                     // own a store with a non-empty logo, else their own
                                                                     // avatar.
                                                                     if (messageEntity.getSessionId() == sessionId) {
                                                                         if (messageEntity.getSendUserId() == targetUserId) {
                                                                             messageEntity.setSendUserAvatar(targetUserAvatar);
                                                                         } else {
                                                                             final UserEntity user = UserSession.getInstance().getUser();
                                                                             messageEntity
                                                                                 .setSendUserAvatar(user.isStoreOwner() && !TextUtils.isEmpty(user
                                                                                                                                                   .getStore().getLogoUrl()) ? user.getStore().getLogoUrl() : user.getAvatarUrl());
                                                                         }
                                                                         
                                                                         // The divider check compares against the current
                                                                         // last row, so it has to run before the new rows are
                                                                         // added.
                                                                         List list = buildListWithTimeDivider(messageEntity);
                                                                         
                                                                         messageList.addAll(list);
                                                                         
                                                                         messageAdapter.notifyDataSetChanged();
                                                                         
                                                                         messageListView.setSelection(messageListView.getCount() - 1);
                                                                         
                                                                         long userId = UserSession.getInstance().getUser().getUserId();
                                                                         // Each arriving message is marked read at once,
                                                                         // because it has just been shown in the open
                                                                         // session.
                                                                         doRequest(new MarkMessageReadRequest(messageEntity.getId(), userId));

                                                                         // Order messages also refresh the separate order
                                                                         // message list, which needs the security session id.
                                                                         if (messageEntity.getPrivateMessageType() == PrivateMessageTypePM.ORDER  && !TextUtils.isEmpty(securitySessionId)) {
                                                                             doRequest(new GetOrderMessagesRequest(securitySessionId));
                                                                         }
                                                                     }
                                                                 } else if (action.equals("ACTION_UPDATE_STORE") && store != null) {
                                                                     doRequest(new GetStoreRequest(store.getId()));
                                                                 } else if (action.equals("ACTION_REFRESH_DIALOG")) {
                                                                	 // The receiver is registered only in the branch of
                                                                	 // loadMessages that also creates messageLoader, so
                                                                	 // the loader exists by the time this runs.
                                                                	 new Handler().postDelayed(new Runnable (){
                                                                         public void run() {
                                                                        	 messageLoader.getDataFromNet();
                                                                         } 
                                                                   }, 500);
                                                                 }
                                                             }
                                                         };
    /**
     * Consumes the release of the back key only when it closed an image view or the action menu.
     * The || stops at the first one that handled it, so one press closes one layer; otherwise back
     * proceeds as usual.
     */
    private View.OnKeyListener      keyListener          = new View.OnKeyListener() {
                                                             public boolean onKey(final View v, final int keyCode, final KeyEvent event)
                                                             {
                                                                 return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                                                                            && (closeImageScale() || hideActionMenu());
                                                             }
                                                         };
    
    /**
     * Stops the player and rewinds the play animation to its first frame, so the row shows the
     * idle icon again.
     */
    private void stopAudioPlayback() {
        audioPlayRecorder.stopPlay();
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation.selectDrawable(0);
        }
    }

    /**
     * Builds the local row for a just-recorded voice message, addressed to the partner and sent by
     * the current user. It returns the row, preceded by a time divider when
     * buildListWithTimeDivider decides one is due.
     */
    private List<Object> createAudioMessages(long id, String audioPath, int playLength) {
        final MessageEntity messageEntity = new MessageEntity();
        messageEntity.setId(id);
        messageEntity.setContent(audioPath);
        messageEntity.setAudioLenght(playLength);

        messageEntity.setCreateTime(System.currentTimeMillis());
        messageEntity.setMediaType(MediaTypePM.AUDIO);

        messageEntity.setReceiverUserAvatar(targetUserAvatar);
        messageEntity.setReceiverUserId(targetUserId);
        messageEntity.setReceiverUserName(targetUserName);

        final UserEntity user = UserSession.getInstance().getUser();
        messageEntity.setSendUserAvatar(user.getAvatarUrl());
        messageEntity.setSendUserId(user.getUserId());
        messageEntity.setSendUserName(user.getUserName());

        return buildListWithTimeDivider(messageEntity);
    }

    /**
     * Reports whether the popup was open, so the key listener can tell whether back was used up.
     */
    private boolean hideActionMenu() {
        boolean hideMenu = false;

        if (actionMenu.isShowing) {
            actionMenu.hideMenu();
            hideMenu = true;
        }
        return hideMenu;
    }

    /**
     * Plays one voice message and, when it ends, may chain into the next. hasClickForView is read
     * before it is set, so the completion callback knows whether this message was unheard. Only
     * unheard messages report themselves as played and then chain to the next one.
     */
    private void playAudio(final MessageEntity message, final ImageView imageView, final View progressView) {
        playingMessage = message;
        playingImageView = imageView;
        playingProgressView = progressView;

        final String path = message.getContent();
        // read the play status before update it
        final boolean hasClickForView = message.isHasClickForView();
        message.setHasClickForView(true);

        // A null stream makes the method return with nothing played, although the message is
        // already flagged as clicked.
        FileInputStream audioStream = audioWorker.get(path);
        if (audioStream != null) {
            if (playingAnimation != null) {
                playingAnimation.stop();
                playingAnimation.selectDrawable(0);
            }

            // A row scrolled off screen gives null views, so playback can run without any
            // animation.
            if (imageView == null) {
                playingAnimation = null;
            } else {
                // The play icon's drawable must be an AnimationDrawable for this cast to succeed.
                playingAnimation = (AnimationDrawable) imageView.getDrawable();
                playingAnimation.start();
            }

            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            audioPlayRecorder.play(audioStream, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mediaPlayer) {
                    playingContent = null;
                    if (playingAnimation != null) {
                        playingAnimation.stop();
                        playingAnimation.selectDrawable(0);
                    }

                    if (!hasClickForView) {
                        doRequest(new MarkAudioPlayedRequest(message.getId()));

                        // continue with the next unplayed audio message after this one
                        MessageEntity nextAudioMessage = null;
                        // Walks messageList in order: found becomes 1 at this message, and the
                        // first later audio message not yet clicked is chosen. Example: audio rows
                        // A (this one), B (clicked) and C (unclicked) give C. If A is the last
                        // audio row, nothing is chained.
                        for (int i = 0, found = 0; i < messageList.size(); i++) {
                            if (MessageEntity.class.isInstance(messageList.get(i))) {
                                MessageEntity tempMessage = (MessageEntity) messageList.get(i);
                                if (tempMessage.getMediaType() == MediaTypePM.AUDIO) {
                                    if (tempMessage == message) {
                                        found = 1;
                                    } else if (found != 0 && !tempMessage.isHasClickForView()) {
                                        nextAudioMessage = tempMessage;
                                        break;
                                    }
                                }
                            }
                        }

                        if (nextAudioMessage != null) {
                            ImageView nextImageView = null;
                            View nextProgressView = null;

                            // Only rows on screen have views, so the search covers the list view's
                            // children. When the next message is off screen, its image and
                            // progress views stay null.
                            for (int i = 0; i < messageListView.getChildCount(); i++) {
                                View parentView = messageListView.getChildAt(i).findViewById(R.id.audio_layout);
                                if (parentView != null) {
                                    MessageEntity tempMessage = (MessageEntity) parentView.getTag(R.id.key_message);
                                    if (nextAudioMessage == tempMessage) {
                                        nextImageView = (ImageView) parentView.findViewById(R.id.play_img);
                                        nextProgressView = parentView.findViewById(R.id.play_progress);
                                        break;
                                    }
                                }
                            }

                            // Setting playingContent keeps the click toggle in step with the
                            // chained playback.
                            playingContent = nextAudioMessage.getContent();
                            playAudio(nextAudioMessage, nextImageView, nextProgressView);
                        }
                    }
                }
            });

            // The toast is inflated from a custom layout, stretched to screen width and pushed in
            // by the dp_75 margin from the top edge.
            if (shouldShowPlayModeToast) {
                shouldShowPlayModeToast = false;

                final Toast toast = new Toast(mParentAct);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.setMargin((int) getResources().getDimension(R.dimen.dp_75), 0f);

                ViewGroup layout = (ViewGroup) LayoutInflater.from(mParentAct).inflate(R.layout.layout_play_audio_toast, null);
                layout.getChildAt(0).setMinimumWidth(MLApplication.screenWidth);
                toast.setView(layout);

                ImageView imageView = (ImageView) layout.findViewById(R.id.audio_icon_image);
                TextView textView = (TextView) layout.findViewById(R.id.toast_text_view);
                if (earpieceEnabled) {
                    imageView.setImageResource(R.drawable.ear_icon);
                    textView.setText("当前为听筒播放模式");
                } else {
                    imageView.setImageResource(R.drawable.speaker_icon);
                    textView.setText("当前为扬声器播放模式");
                }
                toast.show();
            }
        }
    }

    /**
     * Asks a camera app to write the photo into a new file. If the file cannot be created, the
     * intent goes out without EXTRA_OUTPUT and cameraImageFile keeps its earlier value.
     */
    private void openCamera() {
        Intent cameraIntent = AsyncTask.PhotoIntentHelper.getCameraIntent();
        File imageFile = null;
        try {
            imageFile = AsyncTask.PhotoIntentHelper.createImageFile();
            cameraImageFile = imageFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (imageFile != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(mParentAct.getPackageManager()) != null) {
            // Request code 100 is matched in onActivityResult, which then sends cameraImageFile.
            startActivityForResult(cameraIntent, 100);
        }
    }

    private void openGallery() {
        Intent intent = AsyncTask.PhotoIntentHelper.getGalleryIntent();

        // Ensure that there's a gallery activity to handle the intent
        if (intent.resolveActivity(mParentAct.getPackageManager()) != null) {
            // Request code 101 is matched in onActivityResult, which sends the Uri returned in the
            // result data.
            startActivityForResult(intent, 101);
            mParentAct.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay);
        }
    }

    /**
     * Opens the payment order page for this session. The placeholders are replaced inside the path
     * literal before it is joined to the base taken from the "orderServiceUrl" preference. For
     * example, session "S1" and token "T" give base + "/s/S1/p/pco?t=T".
     */
    private void openPaymentOrder() {
        if (!TextUtils.isEmpty(securitySessionId)) {
            Intent intent = new Intent(mParentAct, OrderWebActivity.class);
            intent.putExtra("KEY_TITLE", "收款单");

            String orderServiceUrl = preferences.getString("orderServiceUrl", "http://api.example/tx_v1");
            String url = orderServiceUrl + "/s/{sessionId}/p/pco?t={token}".replace("{sessionId}", securitySessionId).replace("{token}", MLApplication.token);
            intent.putExtra("KEY_URL", url);
            startActivity(intent);
            mParentAct.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }
    }

    /**
     * Request code 102 opens the favorite picker for the partner; onActivityResult handles only
     * 100 and 101.
     */
    private void openFavoriteDialog() {
        if (!TextUtils.isEmpty(securitySessionId)) {
            Intent intent = new Intent(mParentAct, DialogFavoriteActivity.class);
            intent.putExtra("KEY_TO_USER_ID", targetUserId);
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Returns true when an image view was open and has been told to finish, which lets the key
     * listener consume back.
     */
    private boolean closeImageScale() {
        final Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.scale_layout);

        boolean handled = false;

        if (fragment != null) {
            ((ImageScaleFragment)fragment).finish();
            handled = true;
        }

        return handled;
    }

    /**
     * Returns null instead of a view when recreateWhenKilledBySystem is set. Otherwise it looks up
     * every view and wires the listeners, but loads nothing; loading starts in onActivityCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        if (recreateWhenKilledBySystem) {
            view = null;
        } else {

            // set view
            rootView = getRootView(inflater, container);
            messageListView = (ResetHeaderFooterListView) rootView.findViewById(R.id.message_list);
            inputEditText = (EditText) rootView.findViewById(R.id.message_input);
            pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
            // Both pull directions start disabled; the first page result turns pull-up on only
            // when more history exists.
            pullDownView.setEnablePullDown(false);
            pullDownView.setEnablePullUp(false);
            pullDownView.setOnLoadListener( this);

            titleTextView = (TextView) rootView.findViewById(R.id.title_text);

            // button for switch between audio/text input
            voiceToggleButton = rootView.findViewById(R.id.voice_toggle_button);
            voiceToggleButton.setOnClickListener(this);

            sendButton = rootView.findViewById(R.id.send_message_button);
            sendButton.setOnClickListener(this);
            moreButton = rootView.findViewById(R.id.add_media_button);

            View closeButton = rootView.findViewById(R.id.close_layout);
            closeButton.setOnClickListener(this);

            callButton = rootView.findViewById(R.id.call_button);
            callButton.setSelected(false);
            callButton.setOnClickListener(this);
            orderHistoryButton = rootView.findViewById(R.id.order_history_button);
            orderHistoryButton.setOnClickListener(this);
            menuButton = rootView.findViewById(R.id.menu_button);
            menuButton.setOnClickListener(this);

            View followButton = rootView.findViewById(R.id.follow_button);
            followButton.setOnClickListener(this);

            // The face panel is handed the list view and later the keyboard manager and input
            // field; the media panel is found inside it.
            facePanel = (FaceStub) rootView.findViewById(R.id.face_panel);
            facePanel.setListView(messageListView);
            
            
            
            
            recordButton = rootView.findViewById(R.id.record_button);
            inputEditText.setOnClickListener(this);
            inputEditText.addTextChangedListener(inputTextWatcher);
            // Press-and-hold recording. On press down it starts a file named from the clock under
            // "temp_dialog_audio/" and shows the level overlay. On release or cancel it removes
            // the overlay and then either drops the recording or sends it.
            recordButton.setOnTouchListener(new View.OnTouchListener() {
            	
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_DOWN) { 
						// press down
						recordButton.setPressed(true);
						audioPlayRecorder.setRecordFileName("temp_dialog_audio/" + System.currentTimeMillis());
						audioPlayRecorder.record();

						audioDetectFragment = new AudioDetectFragment();
						audioDetectFragment.setAudioRecord(audioPlayRecorder);

					    final FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.add(R.id.audio_detect_layout, audioDetectFragment);
						ft.commitAllowingStateLoss();
					} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) { 
						// press up or cancel
						recordButton.setPressed(false);

						if (audioDetectFragment != null) {
							audioDetectFragment.stopDetect();

							final FragmentTransaction ft = getFragmentManager().beginTransaction();
							ft.remove(audioDetectFragment);
							ft.commitAllowingStateLoss();
						}

						// Recordings under 2000 ms are dropped. A toast appears, the record button
						// is disabled for 2 s to block rapid retries, and stopRecord runs without
						// a completion task, so nothing is sent.
						if (audioPlayRecorder.getPlayDuration() < 2000) {
							ToastUtils.getCenterLargeToast(mParentAct, "说话时间太短", Toast.LENGTH_SHORT).show();
							
							recordButton.setEnabled(false);
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									recordButton.setEnabled(true);
								}
							}, 2000);
							audioPlayRecorder.stopRecord();
						} else {
							// The send runs in the task given to stopRecord, after recording has
							// stopped. The duration goes out in whole seconds, so 3500 ms becomes
							// 3. The clock value doubles as the temporary message id and travels
							// in the extra as "tempId", so the result can swap in the server id.
							audioPlayRecorder.stopRecord(handler, new Runnable() {
								@Override
								public void run() {
                                    final long tempMessageId = System.currentTimeMillis();
                                    final List audioMessages = MessageDialogFragment.this.createAudioMessages(tempMessageId,
                                                                                                              "file:///" + audioPlayRecorder.getRecordFile().toString(),
                                                                                                              (int) (audioPlayRecorder.getPlayDuration() / 1000));
                                    messageList.addAll(audioMessages);

                                    messageAdapter.notifyDataSetChanged();
                                    // Posted so the selection runs after the adapter change is
                                    // laid out; getCount() past the last index lands on the last
                                    // row.
                                    messageListView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            messageListView.setSelection(messageListView.getCount());
                                        }
                                    });

                                    Bundle extra = new Bundle();
                                    extra.putLong("tempId", tempMessageId);
                                    doRequest(new SendAudioMessageRequest(targetUserId, audioPlayRecorder.getRecordFile(), (int)(audioPlayRecorder.getPlayDuration() / 1000)), extra);
								}
							});
						}
					}
					return true;
				}
			});
            
            
            mediaAddPanel = (MediaAddPanel) facePanel.findViewById(R.id.media_panel);
            // The media panel's button ids 100 to 103 map to camera, gallery, payment order and
            // favorites.
            mediaAddPanel.setOnButtonClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int id = view.getId();
                    if (id == 100) {
                        openCamera();
                    } else if (id == 101) {
                        openGallery();
                    } else if (id == 102) {
                        openPaymentOrder();
                    } else if (id == 103) {
                        openFavoriteDialog();
                    }
                }
            });

            // The login button is optional in the layout and is shown only while no account is
            // logged in.
            loginButton = rootView.findViewById(R.id.login_button);
            if (loginButton != null) {
                loginButton.setOnClickListener(this);
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    loginButton.setVisibility(View.GONE);
                } else {
                    loginButton.setVisibility(View.VISIBLE);
                }
            }

            bottomBarView = rootView.findViewById(R.id.bottom_bar_layout);

            view = rootView;
        }

        return view;
    }

    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message_dialog, null);
    }

    /**
     * Finishes setup once the activity exists and starts loading, so the partner and session
     * setters must already have run. The toolbar buttons and the input bar are hidden when the
     * partner is the current user.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!skipCreateView) {
            int userId = UserSession.getInstance().getUser().getUserId();
            if (targetUserId == userId) {

                callButton.setVisibility(View.GONE);
                menuButton.setVisibility(View.GONE);
                orderHistoryButton.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.GONE);
            } else {
                callButton.setVisibility(View.VISIBLE);
                updateMenuButtonVisibility();
                orderHistoryButton.setVisibility(View.VISIBLE);
                bottomBarView.setVisibility(View.VISIBLE);
            }

            handler = new Handler();
            preferences = mParentAct.getSharedPreferences("shared", Context.MODE_PRIVATE);

            audioWorker = AudioWorker.getInstance();

            // The adapter reads messageList directly, so every later change to the list is
            // followed by notifyDataSetChanged.
            messageList = new ArrayList<Object>();
            imageLoader = ImageLoaderFactory.initBitmapWorker();
            messageAdapter = new MessageAdapter(mParentAct, messageList, imageLoader, audioWorker);
            messageAdapter.setOnAvatarClickListener(avatarClickListener);
            messageAdapter.setOnImageClickListener(imageClickListener);
            messageAdapter.setOnOrderClickListener(orderClickListener);
            messageAdapter.setOnCaseClickListener(caseClickListener);
            messageAdapter.setOnAudioClickListener(audioClickListener);
            messageAdapter.setOnLongClickListener(longClickListener);

            // updateWelcomeHeader(true) fills the header, or requests its text, before the header
            // is attached above the rows.
            welcomeHeaderView = LayoutInflater.from(mParentAct).inflate(R.layout.view_dialog_welcome_header, messageListView, false);
            updateWelcomeHeader(true);

            messageListView.addHeaderView(welcomeHeaderView);
            messageListView.setAdapter(messageAdapter);

            actionMenu = new ActionMenuPopup(mParentAct, menuClickListener);
            actionMenu.addMenuButton(100, "拉入黑名单", getResources().getColor(R.color.red1));
            actionMenu.addMenuButton(101, "移除黑名单",getResources().getColor(R.color.red1));
            // The menu stays hidden until there is both a session and a security session; session
            // results call updateMenuButtonVisibility again.
            if (sessionId > 0 && !TextUtils.isEmpty(securitySessionId)) {
                updateMenuButtonVisibility();
            } else {
                menuButton.setVisibility(View.GONE);
            }

            keyboardManager = new SoftKeyboardManager(mParentAct, rootView.findViewById(R.id.root_layout));
            earpieceEnabled =  mParentAct.getSharedPreferences("shared", Context.MODE_PRIVATE).getBoolean("enable_earpiece", false);

            audioPlayRecorder = new AudioPlayRecorder(mParentAct);
            audioPlayRecorder.setUseEarpiece(earpieceEnabled);
            // When the sensor switches the output, the current playback is stopped and the same
            // message restarts from its beginning after 100 ms on the new output.
            audioPlayRecorder.setOnAudioOutputChangedBySensorChangedListener(new AudioPlayRecorder.OnAudioOutputChangedBySensorChangedListener() {
				@Override
				public void onChanged() {
					// restart the current audio on the new output
					audioPlayRecorder.stopPlay();

					handler.postDelayed(new Runnable (){
					    public void run() {
					    	MessageDialogFragment.this.playAudio(playingMessage, playingImageView,
									playingProgressView);
					    }
					    
					 }, 100);
				}
			});
            // Keeps the newest message in view when the keyboard shrinks the list.
            keyboardManager.addAfterKeyboardShownRunnable(new Runnable() {
                @Override
                public void run() {
                    messageListView.setSelection(messageListView.getCount() - 1);
                }
            });

            // Any touch on the list closes the keyboard and the media panel; returning false lets
            // scrolling and row clicks go on.
            messageListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    keyboardManager.hideKeyboard(inputEditText);
                    facePanel.dismissMedia();
                    return false;
                }
            });
            facePanel.setSoftKeyboardManager(keyboardManager);

            facePanel.setEditText(inputEditText, null);

            // Also registers the broadcast receiver and requests session data when a session id is
            // already set.
            loadMessages(true);

            // The root view takes focus so that keyListener receives the back key.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(keyListener);

            messageListView.setOnKeyListener(keyListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with onPause, so the sensor listener is active only while the page is in front.
        audioPlayRecorder.registerSensorListener();
    }

    @Override
    public void onPause() {

        super.onPause();

        audioPlayRecorder.unregisterSensorListener();

        // Marks the session read on leaving. The request goes straight to HttpRequestManager with
        // no listener, so no result reaches handleResult.
        if (sessionId > 0) {
            int userId = UserSession.getInstance().getUser().getUserId();
            HttpRequestManager.getInstance().request(new MarkSessionReadRequest(sessionId, userId), null);
        }

        // Playback and recording are stopped when the page leaves the front; a recording in
        // progress is not sent.
        if (audioPlayRecorder.isStartPlaying()) {
            audioPlayRecorder.stopPlay();
        }

        if (audioPlayRecorder.isStartRecord()) {
            audioPlayRecorder.stopRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only when loadMessages registered the receiver, because unregistering a
        // receiver that was never registered throws.
        if (receiverRegistered) {
            mParentAct.unregisterReceiver(messageReceiver);
        }
        audioPlayRecorder.release();
    }

    /**
     * Sets the partner from a plain user. The city name is looked up by city id in CityCacheKeys,
     * and store stays null, so avatar taps open the name card.
     */
    public void setUser(final UserEntity user) {
        targetUserId = user.getUserId();
        targetUserName = user.getUserName();
        String userMobile = user.getUserMobile();
        targetUserAvatar = user.getAvatarUrl();
        userCityName = CityCacheKeys.getInstance().getItemById(user.getUserCityId()).getName();
    }

    public void setSessionId(long sid) {
        sessionId = sid;
    }

    public void setSecuritySessionId(final String sid) {
        securitySessionId = sid;
    }

    /**
     * Sets the partner from a store: the store's contact user becomes the target id, narrowed to
     * int, and the store title and logo stand in for name and avatar.
     */
    public void setStore(final StoreEntity store) {
        this.store = store;
        targetUserId = (int) store.getContactUserId();
        targetUserName = store.getTitle();
        String contactMobile = store.getContactMobile();
        targetUserAvatar = store.getLogoUrl();
    }

    /**
     * The menu shows for any partner other than the current user.
     */
    private void updateMenuButtonVisibility() {
        int userId = UserSession.getInstance().getUser().getUserId();
        if (targetUserId == userId) {
            menuButton.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a session, it loads the first page when asked, registers the receiver once, and
     * requests the security session and session details. Without a session, a logged-in user asks
     * the server to create one with the partner; that result sets sessionId and calls this method
     * again. The title is set in every case.
     */
    private void loadMessages(boolean isDataFromNet) {
        if (sessionId > 0) {
            loadMessagesFromNet(isDataFromNet);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_RECEIVE_NEW_MESSAGE");
            intentFilter.addAction("ACTION_UPDATE_STORE");
            intentFilter.addAction("ACTION_REFRESH_DIALOG");

            if (!receiverRegistered) {
                mParentAct.registerReceiver(messageReceiver, intentFilter);
                receiverRegistered = true;
            }

            if (!TextUtils.isEmpty(securitySessionId)) {
                doRequest(new GetSecuritySessionRequest(securitySessionId));
            }
            doRequest(new GetSessionRequest(sessionId));

        } else if (UserSession.getInstance().isLoggedOnAccount()) {
            int userId = UserSession.getInstance().getUser().getUserId();
            doRequest(new CreateSessionRequest(userId, targetUserId));
        }
        setUserData();
    }

    /**
     * Creates the loader once, bound to the sessionId of that moment, so later changes to
     * sessionId do not reach an existing loader. With false it only makes sure a loader exists, so
     * pull-down can work.
     */
    private void loadMessagesFromNet(boolean isLoadFromNet) {
        if (messageLoader == null) {
            messageLoader = new MessageDataLoader(sessionId, this.getOperationListener());
        }
        if (isLoadFromNet) {
            messageLoader.getDataFromNet();
        }
    }

    /**
     * The title shows targetUserName as set by setUser or setStore.
     */
    public void setUserData() {
        titleTextView.setText(targetUserName);
    }

    /**
     * Shows the store welcome bubble at the top of the list. It uses the partner's store when set,
     * otherwise the current user's own store; with no store at all the header is left untouched.
     * An empty welcome hides the bubble and, when asked, requests the text.
     */
    private void updateWelcomeHeader(boolean isReGetStoreWelcome) {
        View welcomeView = welcomeHeaderView.findViewById(R.id.first_contrainer);
        ImageView welcomeAvatarImageView = ((ImageView) welcomeView.findViewById(R.id.welcome_avatar));
        welcomeAvatarImageView.setOnClickListener(avatarClickListener);

        TextView welcomeTextView = (TextView) welcomeView.findViewById(R.id.welcome_text);

        if (store != null) {
            if (TextUtils.isEmpty(store.getWelcomes())) {
                welcomeView.setVisibility(View.GONE);
                // The 4014 result calls this method again with false, so a store whose welcome
                // stays empty does not trigger endless requests.
                if (isReGetStoreWelcome) {
                    doRequest(new GetStoreWelcomeRequest(store.getContactUserId()));
                }
            } else {
                welcomeView.setVisibility(View.VISIBLE);

                // A right-aligned bubble gets 59 dp left and 40 dp right margins when the current
                // user is the session joiner; the left-aligned branch mirrors these margins.
                if (isSelfJoiner) {
                    FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) welcomeAvatarImageView.getLayoutParams();
                    avatarLayoutParams.gravity = Gravity.RIGHT;

                    FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) welcomeTextView.getLayoutParams();
                    textLayoutParams.gravity = Gravity.RIGHT;
                    textLayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, getResources().getDisplayMetrics());
                    textLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                    welcomeTextView.setBackgroundResource(R.drawable.ic_w_r);
                    welcomeTextView.setTextColor(getResources().getColor(R.color.dark2));
                } else {
                    FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) welcomeAvatarImageView.getLayoutParams();
                    avatarLayoutParams.gravity = Gravity.LEFT;

                    FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) welcomeTextView.getLayoutParams();
                    textLayoutParams.gravity = Gravity.LEFT;
                    textLayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                    textLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, getResources().getDisplayMetrics());
                    welcomeTextView.setBackgroundResource(R.drawable.ic_w_l);
                    welcomeTextView.setTextColor(getResources().getColor(R.color.second_text_lv3));
                }

                imageLoader.loadImage(welcomeAvatarImageView, store.getLogoUrl(), BitmapHelper.getAvatarBitmapConfig());
                // avatarClickListener reads this tag as the user id.
                welcomeAvatarImageView.setTag(Integer.valueOf((int) store.getContactUserId()));
                welcomeTextView.setText(store.getWelcomes());
            }
        } else {
            // With no partner store, the current user's own store welcome is always right-aligned.
            StoreEntity userStore = UserSession.getInstance().getUser().getStore();

            if (userStore != null) {
                if (TextUtils.isEmpty(userStore.getWelcomes())) {
                    welcomeView.setVisibility(View.GONE);
                    if (isReGetStoreWelcome) {
                        doRequest(new GetStoreWelcomeRequest(userStore.getContactUserId()));
                    }
                } else {
                    welcomeView.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams avatarLayoutParams = (FrameLayout.LayoutParams) welcomeAvatarImageView.getLayoutParams();
                    avatarLayoutParams.gravity = Gravity.RIGHT;

                    FrameLayout.LayoutParams textLayoutParams = (FrameLayout.LayoutParams) welcomeTextView.getLayoutParams();
                    textLayoutParams.gravity = Gravity.RIGHT;
                    textLayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, getResources().getDisplayMetrics());
                    textLayoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                    welcomeTextView.setBackgroundResource(R.drawable.ic_w_r);
                    welcomeTextView.setTextColor(getResources().getColor(R.color.dark2));

                    imageLoader.loadImage(welcomeAvatarImageView, userStore.getLogoUrl(), BitmapHelper.getAvatarBitmapConfig());
                    welcomeAvatarImageView.setTag(Integer.valueOf((int) userStore.getContactUserId()));
                    welcomeTextView.setText(userStore.getWelcomes());
                }
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return "消息聊天页";
    }

    /**
     * Handles the toolbar and input buttons wired in onCreateView.
     */
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.close_layout: { // 关闭当前界面
                back();
                break;
            }
            case R.id.voice_toggle_button: {
                // A selected toggle means voice mode. Tapping switches between the text field with
                // the keyboard and the hold-to-record button, and closes the media panel either
                // way.
                boolean isEdit = view.isSelected();
                if (isEdit) {
                    view.setSelected(false);
                    inputEditText.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.GONE);

                    keyboardManager.showKeyboard(inputEditText);
                } else {
                    view.setSelected(true);
                    inputEditText.setVisibility(View.GONE);
                    recordButton.setVisibility(View.VISIBLE);

                    keyboardManager.hideKeyboard();
                }
                facePanel.dismissMedia();
                break;
            }
            case R.id.call_button: {
                // The tag holds the phone number set by the 3020 result. Without a number, a toast
                // explains that calling becomes possible only after a booking succeeds.
                String mobile = (String) callButton.getTag();
                if (!TextUtils.isEmpty(mobile)) {
                    PhoneUtils.DialPhone(mParentAct, mobile);
                } else {
                    ToastUtils.getCenterLargeToast(mParentAct, "预约成功后\n方可拨打电话", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.order_history_button: {
                Intent intent = new Intent(mParentAct, OrderTradeHistoryActivity.class);
                intent.putExtra("KEY_SESSION_ID", securitySessionId);
                startActivity(intent);
                break;
            }
            case R.id.menu_button: {
                actionMenu.show();
                break;
            }
            case R.id.send_message_button: {
                // The content is not trimmed here; the text watcher already keeps the send button
                // hidden for whitespace-only text.
                String content = inputEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.getCenterLargeToast(mParentAct, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the same temporary id scheme as voice messages: the clock value is the
                    // local id and is passed as "tempId" for updateMessageId or removeTempMessage.
                    final long tempMessageId = System.currentTimeMillis();
                    List messages = createOutgoingMessages(tempMessageId, content, MediaTypePM.TEXT, -1, -1);
                    messageList.addAll(messages);

                    messageAdapter.notifyDataSetChanged();
                    inputEditText.setText("");
                    messageListView.post(new Runnable() {
                        @Override
                        public void run() {
                            messageListView.setSelection(messageListView.getCount());
                        }
                    });

                    Bundle extra = new Bundle();
                    extra.putLong("tempId", tempMessageId);
                    doRequest(new SendMessageRequest(targetUserId, content, null), extra);
                }
                break;
            }
            case R.id.login_button: {
                login();
                break;
            }
            case R.id.follow_button: {
                toggleFollowStore();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the login dialog when no account is logged in, and reruns itself after a successful
     * login. The second run adds the take-money button for designers, hides the login button and
     * loads messages, creating a session if none exists.
     */
    public void login() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        login();
                    }
                }
            });
        } else {
            if (UserSession.getInstance().isDesigner()) {
                mediaAddPanel.addTakeMoneyButton();
            }
            loginButton.setVisibility(View.GONE);

            loadMessages(true);
        }
    }

    /**
     * Opens the store page with its private-message button hidden. The click is traced twice: once
     * with the store id as text and once as an int.
     */
    private void openStoreMain(StoreEntity storeEntity) {
        keyboardManager.hideKeyboard();

        StoreMainFragment fragment = (StoreMainFragment) FrontController.getInstance().startFragment(StoreMainFragment.class, null, R.anim.slide_in_right,
            R.anim.slide_out_right, FrontController.LaunchMode.Normal);
        fragment.hidePrivateMessageButton();
        fragment.init(storeEntity);

        UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), storeEntity.getId() + "");
        UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int)storeEntity.getId());
    }

    private void openUserNameCard(long userId, String userName, String avatarUrl, String userCity) {
        keyboardManager.hideKeyboard();

        UserNameCardFragment fragment = (UserNameCardFragment) FrontController.getInstance().startFragment(UserNameCardFragment.class, null, R.anim.slide_in_right,
            R.anim.slide_out_right, FrontController.LaunchMode.Normal);
        fragment.setUser(userId, userName, avatarUrl, userCity);
    }

    @Override
    protected final void back() {
        // The keyboard is hidden after the base back handling.
        super.back();
        keyboardManager.hideKeyboard();
    }

    /**
     * Builds a text or image row the same way createAudioMessages builds a voice row. Width and
     * height are -1 for text and the decoded image size for images.
     */
    private List<Object> createOutgoingMessages(long msgId, String msgContent, MediaTypePM mediaType, int imageWidth, int imageHeight) {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setId(msgId);
        messageEntity.setContent(msgContent);

        messageEntity.setImageWidth(imageWidth);
        messageEntity.setImageHeight(imageHeight);

        messageEntity.setCreateTime(System.currentTimeMillis());
        messageEntity.setMediaType(mediaType);

        messageEntity.setReceiverUserAvatar(targetUserAvatar);
        messageEntity.setReceiverUserId(targetUserId);
        messageEntity.setReceiverUserName(targetUserName);

        final UserEntity user = UserSession.getInstance().getUser();
        messageEntity.setSendUserAvatar(user.getAvatarUrl());
        messageEntity.setSendUserId(user.getUserId());
        messageEntity.setSendUserName(user.getUserName());

        return buildListWithTimeDivider(messageEntity);
    }

    // prepends a time divider when the list is empty or the last message is more than a minute older
    private List<Object> buildListWithTimeDivider(MessageEntity messageEntity) {
        List<Object> list = new ArrayList<Object>();
        // With an empty list, a divider always comes first. When the last row is itself a divider,
        // none is added.
        if (messageList.size() > 0) {
            Object lastItem = messageList.get(messageList.size() - 1);
            if (lastItem instanceof MessageEntity) {
                MessageEntity entity = (MessageEntity) lastItem;
                // Example: last row at 10:00:00 and new row at 10:01:30 differ by 90,000 ms, which
                // is over 60,000, so a divider is added; a gap of exactly 60 s adds none. The
                // divider carries the current time, not the message time.
                if (messageEntity.getCreateTime() - entity.getCreateTime() > 60 * 1000) {
                    MessageTimeDivider timeDivider = new MessageTimeDivider();
                    timeDivider.setTime(System.currentTimeMillis());
                    timeDivider.setShowTime(com.google.protobuf.micro.b_2.getTime(System.currentTimeMillis()));
                    list.add(timeDivider);
                }
            }
        } else {
            MessageTimeDivider timeDivider = new MessageTimeDivider();
            timeDivider.setTime(System.currentTimeMillis());
            timeDivider.setShowTime(com.google.protobuf.micro.b_2.getTime(System.currentTimeMillis()));
            list.add(timeDivider);
        }
        list.add(messageEntity);
        return list;
    }


    /**
     * Following needs a login; after a successful login in the dialog, the method runs again.
     */
    private void toggleFollowStore() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        toggleFollowStore();
                    }
                }
            });
        } else {
            // store must be set here. A user whose id is the store's contact user is told they
            // cannot follow their own store.
            if (store.getContactUserId() == UserSession.getInstance().getUser().getUserId()) {
                ToastUtils.getCenterLargeToast(activity, "你不能关注自己的工作室！", Toast.LENGTH_SHORT).show();
            } else {
                // The selected state of follow_layout means "following", and the request is chosen
                // from it. The icon gives way to a spinner until the 2007 or 2008 result flips the
                // state.
                final View followClickView = rootView.findViewById(R.id.follow_layout);
                final boolean wasSelected = followClickView.isSelected();
                if (wasSelected) {
                    doRequest(new UnfollowStoreAction(followRequestHelper, store));
                } else {
                    doRequest(new FollowStoreAction(followRequestHelper, store));
                }
                final ImageView imageView = (ImageView) followClickView.findViewById(R.id.follow_icon);
                imageView.setVisibility(View.GONE);
                ((ProgressBar) followClickView.findViewById(R.id.follow_progress)).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Renames the first row whose id equals the temporary clock id with the server id. A tempId of
     * -1, which means no extra was given, or a null entity changes nothing.
     */
    private void updateMessageId(long tempId, MessageEntity messageEntity) {
        if (tempId > 0 && messageEntity != null) {
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i) instanceof MessageEntity) {
                    MessageEntity temp = (MessageEntity) messageList.get(i);
                    if (temp.getId() == tempId) {
                        temp.setId(messageEntity.getId());
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected final void handleResult(long opId, Bundle extra, HttpResponse result) {
        // Dispatches on operation id; the base handler sees every result first.
        super.handleResult(opId, extra, result);

        // 9000, first page: replaces the whole list, scrolls to the end, dismisses any loading
        // dialog and turns on pull-up only when more history exists. It then refreshes order
        // messages when there is a security session.
        if (opId == 9000) {
            // 列表加载
            messageList.clear();
            if (result.list != null) {
                List messages = result.list;
                messageList.addAll(com.google.protobuf.micro.b_2.messageDisplay2Obj(messages));
            }
            messageAdapter.notifyDataSetChanged();
            messageListView.setSelection(messageListView.getCount() - 1);

            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }

            // 处理pulldown相关
            boolean hasMore = (Boolean) result.data;
            // result.data must be a non-null Boolean here, or the unboxing throws.
            if (hasMore) {
                messageListView.resetHeaderView();
            }
            pullDownView.setEnablePullUp(hasMore);

            if (!TextUtils.isEmpty(securitySessionId)) {
                doRequest(new GetOrderMessagesRequest(securitySessionId));
            }
        } else if (opId == 9001) {
            // 列表加载
            if (result.list != null && !result.list.isEmpty()) {
                List messages = result.list;

                // 9001, older page prepended. Example: first visible position 3 at top offset -12
                // px with 20 rows added moves the selection to 23 with the same offset, so the
                // view does not jump. The older-platform branch keeps the row but not the pixel
                // offset.
                int i = messageListView.getFirstVisiblePosition();
                // Requires at least one visible child at this point.
                int top = messageListView.getChildAt(0).getTop();
                ArrayList<Object> items = com.google.protobuf.micro.b_2.messageDisplay2Obj(messages);

                if (!items.isEmpty()) {
                    messageList.addAll(0, items);
                    messageAdapter.notifyDataSetChanged();
                }

                boolean hasMore = (Boolean) result.data;
                if (!hasMore) {
                    // When no older history is left, the welcome header is added again if the list
                    // has none. setAdapter is called afresh after addHeaderView, because platforms
                    // before KitKat accept headers only before the adapter is set.
                    if (messageListView.getHeaderViewsCount() == 0) {
                        messageListView.addHeaderView(welcomeHeaderView);
                        messageListView.setAdapter(messageAdapter);
                    }
                    pullDownView.setEnablePullUp(false);
                }
                if (!items.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        messageListView.setSelectionFromTop(i + items.size(), top);
                    } else {
                        messageListView.setSelection(i + items.size());
                    }
                }
            } else {
                if (messageListView.getHeaderViewsCount() == 0) {
                    messageListView.addHeaderView(welcomeHeaderView);
                    messageListView.setAdapter(messageAdapter);
                }
                pullDownView.setEnablePullUp(false);
            }

        } else if (opId == 4005) {
            // 获得chat返回的数据，存储sessionid

            final SessionEntity session = (SessionEntity) result.data;
            // The session result adopts both session ids, then loadMessages(true) takes the
            // session branch and loads the list. The blacklist menu shows only the entry that
            // applies: remove when the partner is disabled for this user, add otherwise.
            if (session != null) {
                sessionId = session.getSessionId();
                securitySessionId = session.getSecuritySessionId();

                isSelfJoiner = session.getJoiner().getUserId() == UserSession.getInstance().getUser().getUserId();
                // get messages by sessionId
                loadMessages(true);

                if (session.isChatTargetDisable(UserSession.getInstance().getUser().getUserId())) {
                    actionMenu.setMenuButtonVisibility(100, View.GONE);
                    actionMenu.setMenuButtonVisibility(101, View.VISIBLE);
                } else {
                    actionMenu.setMenuButtonVisibility(100, View.VISIBLE);
                    actionMenu.setMenuButtonVisibility(101, View.GONE);
                }
                updateMenuButtonVisibility();

                if (messageAdapter != null) {
                    messageAdapter.setSessionCreatorUserId(session.getCreator().getUserId());
                }
            } else {
                // With no session there is nothing to blacklist, so the menu is hidden.
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                menuButton.setVisibility(View.GONE);
            }
            // Runs in both branches so that a loader exists and pull-down can work.
            loadMessagesFromNet(false);
        } else if (opId == 4017) {
            // 4017 updates the same session state as the branch above but does not reload the
            // list.
            final SessionEntity session = (SessionEntity) result.data;
            if (session != null) {
                sessionId = session.getSessionId();
                securitySessionId = session.getSecuritySessionId();

                boolean blacklist = session.isChatTargetDisable(UserSession.getInstance().getUser().getUserId());

                isSelfJoiner = session.getJoiner().getUserId() == UserSession.getInstance().getUser().getUserId();
                if (blacklist) {
                    actionMenu.setMenuButtonVisibility(100, View.GONE);
                    actionMenu.setMenuButtonVisibility(101, View.VISIBLE);
                } else {
                    actionMenu.setMenuButtonVisibility(100, View.VISIBLE);
                    actionMenu.setMenuButtonVisibility(101, View.GONE);
                }
                updateMenuButtonVisibility();

                if (messageAdapter != null) {
                    messageAdapter.setSessionCreatorUserId(session.getCreator().getUserId());
                }
            } else {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                menuButton.setVisibility(View.GONE);
            }
        } else if (opId == 4000 || opId == 4024) {
            // send
            MessageEntity messageEntity = (MessageEntity) result.data;
            // The first send in a new chat creates the session, and its id comes from the returned
            // message. loadMessages(false) registers the receiver and asks for session details
            // without reloading the list that already shows the message, and
            // ACTION_CREATE_NEW_SESSION is broadcast.
            if (sessionId <= 0) {
                sessionId = messageEntity.getSessionId();
                loadMessages(false);

                updateMenuButtonVisibility();
                actionMenu.setMenuButtonVisibility(100, View.VISIBLE);
                actionMenu.setMenuButtonVisibility(101, View.GONE);
                final Intent intent = new Intent("ACTION_CREATE_NEW_SESSION");
                mParentAct.sendBroadcast(intent);
            }

            // A missing tempId yields -1, which updateMessageId ignores.
            long msgId = extra.getLong("tempId", -1);
            updateMessageId(msgId, messageEntity);
        } else if (opId == 4006) {
            // 拉入黑名单

            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.complete();
            }
            // After adding to the blacklist, only the remove entry is offered; 4007 below does the
            // reverse.
            actionMenu.setMenuButtonVisibility(100, View.GONE);
            actionMenu.setMenuButtonVisibility(101, View.VISIBLE);
        } else if (opId == 4007) {
            // 移除黑名单

            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.complete();
            }
            actionMenu.setMenuButtonVisibility(100, View.VISIBLE);
            actionMenu.setMenuButtonVisibility(101, View.GONE);
        } else if (opId == 2032) {
            // Follow status of the partner's store: the follower count and the follow state are
            // updated, so store must be set.
            GetStoreRequest.FollowStatusResult followStatusResult = (GetStoreRequest.FollowStatusResult) result.data;
            store.setFollowerCount(followStatusResult.followerCount);
            boolean followed = followStatusResult.followed;
            rootView.findViewById(R.id.follow_layout).setSelected(followed);
        } else if (opId == 2007 || opId == 2008) {
            // After a follow or unfollow, the spinner turns back into the icon, the state flips
            // and the count moves by one; for example, 10 followers become 11 after following.
            final View followView = rootView.findViewById(R.id.follow_layout);
            final ImageView imageView = (ImageView) followView.findViewById(R.id.follow_icon);
            imageView.setVisibility(View.VISIBLE);
            final ProgressBar progressBar = (ProgressBar) followView.findViewById(R.id.follow_progress);
            progressBar.setVisibility(View.GONE);

            followView.setSelected(!followView.isSelected());
            if (followView.isSelected()) {
                store.setFollowerCount(store.getFollowerCount() + 1);
            } else {
                store.setFollowerCount(store.getFollowerCount() - 1);
            }
            if (!followView.isSelected()) {
            }
            // 发送广播，更新本地数据store
            final Intent intent = new Intent("ACTION_UPDATE_STORE");
            mParentAct.sendBroadcast(intent);

        } else if (opId == 4014) {
            // The welcome text is saved into whichever store it belongs to, matched by contact
            // user id: the partner's store through storeDao, or the user's own store through the
            // user session. The header is then redrawn with false, so no new request is made.
            StoreEntity storeEntity = (StoreEntity) result.data;
            StoreEntity userStore = UserSession.getInstance().getUser().getStore();

            if (store != null && storeEntity.getContactUserId() == store.getContactUserId()) {
                store.setWelcomes(storeEntity.getWelcomes());
                storeDao.createOrUpdate(store);
            } else if (userStore != null && storeEntity.getContactUserId() == userStore.getContactUserId()) {
                userStore.setWelcomes(storeEntity.getWelcomes());
                UserSession.getInstance().saveToSharedPreference();
            }

            updateWelcomeHeader(false);
        } else if (opId == 4016) {
            // A true result adds the take-money button to the media panel.
            boolean isPay = (Boolean) result.data;
            if (isPay) {
                mediaAddPanel.addTakeMoneyButton();
            }
        } else if (opId == 3020) {
            // A phone number marks the call button selected and stores the number in its tag for
            // the call click.
            String mainPhone = (String) result.data;
            if (TextUtils.isEmpty(mainPhone)) {
                callButton.setSelected(false);
            } else {
                callButton.setSelected(true);
                callButton.setTag(mainPhone);
            }
        }
    }

    /**
     * Drops the temporary row of a refused send; any time divider added with that row stays in the
     * list.
     */
    private void removeTempMessage(Bundle extra) {
        long tempMessageId = extra.getLong("tempId", -1);
        if (tempMessageId > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i) instanceof MessageEntity) {
                    MessageEntity temp = (MessageEntity) messageList.get(i);
                    if (temp.getId() == tempMessageId) {
                        messageList.remove(i);
                        break;
                    }
                }
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void handleError(long opId, Bundle extra, Exception e) {
        // Errors on the session and blacklist operations only dismiss the loading dialog. A failed
        // send of id 4000 also removes its temporary row after the base handling, and every other
        // operation goes to the base handler.
        if (opId == 4005 || opId == 4007 || opId == 4006) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } else if (opId == 4000) {
            super.handleError(opId, extra, e);
            removeTempMessage(extra);
        } else {
            super.handleError(opId, extra, e);
        }
    }

    @Override
    protected final void handleNotOkay(long opId, Bundle extra, int errorCode, String errorString) {
        // For sends, only error code 3001 is handled: a toast says the partner has blacklisted the
        // user, and the temporary row is removed. Other codes on sends get no handling here.
        if (opId == 4005 || opId == 4007 || opId == 4006) {
            if (loadingDialog != null && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
        } else if (opId == 4000 || opId == 4024) {
            if (errorCode == 3001) {
                ToastUtils.getCenterLargeToast(mParentAct, "你已经被对方列入黑名单", Toast.LENGTH_SHORT)
                              .show();

                removeTempMessage(extra);
            }
        } else {
            super.handleNotOkay(opId, extra, errorCode, errorString);
        }
    }

    @Override
    public void load(final PullDownView pullDownView, final int type) {

        // Pull-down requests the next older page through messageLoader; without a loader, the pull
        // completes at once. The pending type lets hideProgress finish the pull when loading ends.
        if (type == TYPE_MESSAGE_PULL_DOWN) {
            pendingLoadType = type;
            if (messageLoader != null) {
                messageLoader.getNextDataFromNet();
            } else {
                this.pullDownView.complete(type);
            }
        }
    }

    @Override
    public void hideProgress() {
        // Completes a waiting pull and clears it, so later calls do nothing.
        if (pendingLoadType > 0) {
            pullDownView.complete(pendingLoadType);
            pendingLoadType = -1;
        }
    }

    private void sendImageMessage(Uri uri) {
        // Reads only the image bounds to size the placeholder row, shows that row under a
        // temporary id, then uploads the image by its Uri; the media panel closes afterwards.
        BitmapFactory.Options opts = ImageUtils.decodeSizeOfBitmap(MLApplication.getInstance(), uri);
        final long tempMessageId = System.currentTimeMillis();
        List messages = createOutgoingMessages(tempMessageId, uri.toString(), MediaTypePM.IMAGE, opts.outWidth, opts.outHeight);
        messageList.addAll(messages);
        messageAdapter.notifyDataSetChanged();

        Bundle extra = new Bundle();
        extra.putLong("tempId", tempMessageId);
        doRequest(new SendMessageRequest(targetUserId, null, uri), extra);

        facePanel.dismissMedia();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or gallery does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                sendImageMessage(data.getData());
            } else if (requestCode == 100) {
                if (cameraImageFile != null) {
                    Uri uri = Uri.fromFile(cameraImageFile);
                    sendImageMessage(uri);
                }
            }
        }
    }

	

	@Override
	public boolean finish() {
			
		// Plays the exit animation on the root view and reports the close as handled.
		this.animOut(rootView);
		return true;
	}


}
