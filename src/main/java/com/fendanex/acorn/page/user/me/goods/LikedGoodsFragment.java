/*
 * Shows the session user's designer's own goods sparks as a paged, pull-to-refresh list and runs
 * the publishing of a new one. A broadcast carrying a cover image path, a comment and labels
 * starts the publish flow. A draft row goes to the head of the list and the cover is uploaded.
 * Once the upload result reports its last batch, the returned URL is saved as a spark and the list
 * reloads from page 1. The canFinish flag is false while a publish is in flight or has failed, and
 * then finish() asks for confirmation instead of leaving. Rows can also be deleted after a confirm
 * dialog, or shared as a rendered image with their tags laid over the cover.
 */
package com.fendanex.acorn.page.user.me.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UploadImagesAction;
import com.fendanex.acorn.action.goods.DeleteGoodsSpark;
import com.fendanex.acorn.action.goods.GoodsSparkForDesigner;
import com.fendanex.acorn.action.goods.SaveGoodsSpark;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.image.BitmapConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.dialog.CancelDialogFragment;
import com.fendanex.acorn.page.image.CropChoiceFragment;
import com.fendanex.acorn.util.ViewUtils;
import com.fendanex.acorn.util.share.ShareUtils;
import com.fendanex.acorn.widget.ExpandableLinearLayout;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.LoadingAndToastDialogFragment;
import com.fendanex.acorn.widget.LoadingAndToastFinishedDialogFragment;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.image.tag.PictureTagLayout;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSpark;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a FrontController stub and as its own click, pull-to-load and scroll-bottom listener, so
 * onClick, load and onScrollBottom below all route back into the same paging and publish state.
 */
public class LikedGoodsFragment extends FrontController.FrontStub implements View.OnClickListener, PullDownView.OnLoadListener,
    ListViewListenFigureMove.OnScrollBottomListener {
    private View                     rootView;
    private ListViewListenFigureMove listView;
    private PullDownView             pullDownView;
    private ProgressView             footProgress;
    private View                     noDataTip;
    private View                     addButton;
    private UserEntity               user;
    private ExpandableLinearLayout   expandableLayout;
    private ImageView                iconImage;
    private TextView                 sendText;
    private TextView                 resendButton;
    private TextView                 cancelButton;
    private FrameLayout              shareStub;
    /**
     * True when leaving needs no confirmation. onCreate sets it true, a publish start or a failed
     * upload/save sets it false, and a successful save or a confirmed abandon sets it back to
     * true.
     */
    private boolean                  canFinish;
    /**
     * Set to a positive direction when a pull-down load is pending, so hideProgress can complete
     * exactly that direction once; -1 means nothing is pending.
     */
    private int                      loadingDirection = -1;
    private GoodsAdapter             adapter;
    private List<GoodsSparkEntity>   sparks           = new ArrayList<>();
    /**
     * Local image paths handed to uploads; a confirmed abandon deletes the files they name.
     */
    private List<String>             tempImagePaths   = new ArrayList<>();
    private BitmapWorker                        bitmapWorker;
    /**
     * The spark being published. The receiver builds it, and the resend button reuses it with the
     * same upload action, so a retry sends the same cover, content and labels.
     */
    private GoodsSpark               goodsSpark;
    /**
     * 1-based page index for the list requests, 20 items per page; a refresh resets it to 1 and
     * scroll-bottom advances it.
     */
    private int                      page             = 1;
    private CancelDialogFragment     cancelDialog;
    private LoadingAndToastDialogFragment loadingDialog;
    private UploadImagesAction       uploadAction;

    /**
     * 广播接收器
     */
    private BroadcastReceiver        uploadReceiver   = new BroadcastReceiver() {
                                             @Override
                                             public void onReceive(Context context, final Intent intent) {
                                                 // Only this action starts a publish. The work is
                                                 // posted 400 ms later on a Handler tied to the
                                                 // thread running onReceive.
                                                 if ("ACTION_UPLOAD_GOODS".equals(intent.getAction())) {
                                                     // 保存,上传Spark
                                                     new Handler().postDelayed(new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             String content = intent.getStringExtra("KEY_GOODS_COMMENT");
                                                             String sparkCoverImgUrl = intent
                                                                 .getStringExtra("KEY_GOODS_URL");
                                                             ArrayList labels = (ArrayList) intent
                                                                 .getSerializableExtra("KEY_GOODS_SPARK_LIST_TAG");
                                                             // The upload takes a one-item list. The same path is
                                                             // also kept in tempImagePaths so an abandon can
                                                             // delete the local file.
                                                             List<String> images = new ArrayList();
                                                             images.add(sparkCoverImgUrl);
                                                             tempImagePaths.addAll(images);
                                                             goodsSpark = new GoodsSpark();
                                                             goodsSpark.setSparkCoverImgUrl(sparkCoverImgUrl);
                                                             goodsSpark.setContent(content);
                                                             goodsSpark.setGoodsSparkLabels(labels);
                                                             // Both lengths are set to the screen width, so the
                                                             // spark is described as a square image.
                                                             goodsSpark.setXLength(MLApplication.screenWidth);
                                                             goodsSpark.setYLength(MLApplication.screenWidth);
                                                             // 前置一条草稿
                                                             prependSparkDraft();
                                                             updateEmptyView();
                                                             uploadAction = new UploadImagesAction(images, 1);
                                                             // From here until the save succeeds, back navigation
                                                             // shows the abandon dialog instead of closing.
                                                             canFinish = false;
                                                             expandableLayout.startDown();
                                                             retryUpload();
                                                             // Disabled so a pull-down refresh, which clears
                                                             // sparks, cannot drop the draft row while the upload
                                                             // runs.
                                                             pullDownView.setEnablePullTop(false);
                                                         }
                                                     }, 400);
                                                 }
                                             }
                                         };

    @Override
    public void hideProgressById(long id) {
        super.hideProgressById(id);
        // After the list result is handled, swaps between the list and the no-data tip according
        // to whether sparks is empty.
        if (id == 5002L) {
            if (sparks.isEmpty()) {
                pullDownView.setVisibility(View.GONE);
                noDataTip.setVisibility(View.VISIBLE);
            } else {
                pullDownView.setVisibility(View.VISIBLE);
                noDataTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Only a pending pull-down load is completed, and the direction is reset so a later
        // hideProgress does not complete it twice.
        if (loadingDirection > 0) {
            pullDownView.complete(loadingDirection);
            loadingDirection = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment machinery attaches the returned view.
        rootView = inflater.inflate(R.layout.layout_liked_goods, null);
        shareStub = (FrameLayout) rootView.findViewById(R.id.stub_share);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        listView = ((ListViewListenFigureMove) rootView.findViewById(R.id.list_view));
        listView.setOnScrollBottomListener(this);
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);
        // Pull-down is the only pull gesture; older pages come from onScrollBottom instead of
        // pulling up.
        pullDownView.setEnablePullTop(true);
        pullDownView.setEnablePullBottom(false);
        footProgress = listView.getFootProgress();
        // The footer is hidden and then shown again with its spinner running, so the first load
        // shows progress before any result arrives.
        listView.hideFootProgress();
        noDataTip = rootView.findViewById(R.id.stub_no_data_tip);
        footProgress = listView.getFootProgress();
        footProgress.setVisibility(View.VISIBLE);
        footProgress.startLoading();
        addButton = rootView.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        expandableLayout = (ExpandableLinearLayout) rootView.findViewById(R.id.expandable_linear_layout);
        iconImage = (ImageView) rootView.findViewById(R.id.image_icon);
        sendText = (TextView) rootView.findViewById(R.id.text_send);
        resendButton = (TextView) rootView.findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(this);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        // Add stays enabled until a publish starts; retryUpload disables it and a save result or
        // abandon re-enables it.
        setAddEnabled(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingDialog = new LoadingAndToastDialogFragment();
        bitmapWorker = BitmapConfigs.initBitmapWorker();
        // One dialog serves both confirmations. Its title tells the click handler whether the user
        // is abandoning a publish or deleting a row.
        cancelDialog = new CancelDialogFragment();
        cancelDialog.setTextTitle("确认放弃？");
        cancelDialog.setOnDefineClickListener(new CancelDialogFragment.OnDefineClickListener() {
            @Override
            public void onClick(View view) {
                // Abandon path: stop the upload, collapse the status bar, drop the draft row at
                // index 0 and delete the local images. The draft was put there by
                // prependSparkDraft.
                if ("确认放弃？".equals(cancelDialog.getTitleString())) {
                    pullDownView.setEnablePullTop(true);
                    canFinish = true;
                    uploadAction.setCancel(true);
                    // 收起
                    expandLayout();
                    sparks.remove(0);
                    adapter.notifyDataSetChanged();
                    setAddEnabled(true);
                    // 清除缓存
                    if (tempImagePaths != null && !tempImagePaths.isEmpty()) {
                        // run() is called directly, so the files are deleted on the current thread
                        // before the dialog is dismissed.
                        new DeleteFilesTask(tempImagePaths).run();
                    }
                } else if ("确认删除？".equals(cancelDialog.getTitleString()) && deleteSparkId > 0) {
                    pullDownView.setEnablePullTop(true);
                    deleteGoods(deleteSparkId);
                }
                // The dialog is dismissed whichever branch ran, including when neither title
                // matched.
                cancelDialog.dismiss();
            }
        });
        user = UserSession.getInstance().getUser();
        // The adapter is given the sparks list itself, so every change to sparks below is followed
        // by notifyDataSetChanged.
        adapter = new GoodsAdapter(mParentAct, getChildFragmentManager(), sparks);
        adapter.setOnItemClickListener(itemListener);
        listView.setAdapter(adapter);
        // After 300 ms the pull view is shown loading with direction 5 and the first page is
        // requested. loadingDirection holds the same value so hideProgress completes that load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDirection = 5;
                pullDownView.load(5);
                requestGoodsList(true);
            }
        }, 300);
    }

    private void expandLayout() {
        expandableLayout.startUp();
    }

    /**
     * Builds the draft row from the spark being published. Labels are left off and collection is
     * hidden, since the spark is not saved yet.
     */
    private void prependSparkDraft() {
        goodsSpark.setDesignerId(user.getDesigner().getId());
        GoodsSparkEntity entity = new GoodsSparkEntity(goodsSpark);
        entity.setGoodsSparkLabels(null);
        entity.setHideCollection(true);
        sparks.add(0, entity);
        adapter.notifyDataSetChanged();
    }

    /**
     * Swaps the local cover path for the uploaded URL before saving, so the saved spark points at
     * the remote image.
     */
    private void submitSparkCover(String imgUrl) {
        goodsSpark.setSparkCoverImgUrl(imgUrl);
        goodsSpark.setDesignerId(user.getDesigner().getId());
        doRequest(new SaveGoodsSpark(goodsSpark));
    }

    /**
     * Starts or restarts the upload. It is used both by the receiver and by the resend button, and
     * it disables adding and shows the sending state first.
     */
    private void retryUpload() {
        setAddEnabled(false);
        updateSendState(true);
        doRequest(uploadAction, new Bundle());
    }

    /**
     * Reloads the thumbnail from the current cover value, which is the local path until
     * submitSparkCover replaces it. It then shows "sending" with no actions, or "failed" with
     * cancel and resend.
     */
    private void updateSendState(boolean sending) {
        bitmapWorker.loadImage(iconImage, goodsSpark.getSparkCoverImgUrl(), BitmapConfigs.getSmallAlignWidthBitmapConfig());
        if (sending) {
            sendText.setText(R.string.goods_sending);
            cancelButton.setVisibility(View.GONE);
            resendButton.setVisibility(View.GONE);
        } else {
            sendText.setText(R.string.goods_send_fail);
            cancelButton.setVisibility(View.VISIBLE);
            resendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canFinish = true;
    }

    /**
     * Only provider users issue a request; for others nothing is sent. KEY_REFRESH tells the
     * result handler to clear the list first and tells the error handlers not to roll back the
     * page.
     */
    private void requestGoodsList(boolean reload) {
        if (user.isProvider()) {
            Bundle b = new Bundle();
            b.putBoolean("KEY_REFRESH", reload);
            doRequest(new GoodsSparkForDesigner(user.getDesigner().getId(), page, 20), b);
        }
    }

    /**
     * Id of the row waiting for delete confirmation, stored by itemDeleteClick and read by the
     * dialog's confirm handler.
     */
    private long deleteSparkId;

    // 删除好物
    private void deleteGoods(long sparkId) {
        doRequest(new DeleteGoodsSpark(sparkId));
    }

    @Override
    protected void handleResult(long taskId, Bundle bundle, com.chonwhite.httpoperation.HttpResponse result) {
        // Dispatches on task id. 5002 fills the list, 5003 finishes a publish, 5016 reports a
        // delete, and 2601 reports uploaded images.
        super.handleResult(taskId, bundle, result);
        if (taskId == 5002L) {
            List<GoodsSparkEntity> datas = result.list;
            // A refresh replaces the whole list; a page load appends to it. A null or empty result
            // leaves a refreshed list empty.
            if (bundle.getBoolean("KEY_REFRESH"))
                sparks.clear();
            if (datas != null && !datas.isEmpty())
                sparks.addAll(datas);
            adapter.notifyDataSetChanged();
            // The boolean in data decides whether the footer stays enabled for another
            // scroll-bottom load.
            boolean hasNext = ((Boolean) result.data);
            listView.enableFootProgress(hasNext);
        } else if (taskId == 5003L) {
            // 保存好物结果后处理
            setAddEnabled(true);
            pullDownView.setEnablePullTop(true);
            expandableLayout.startUp();
            page = 1;
            requestGoodsList(true);
            canFinish = true;
        } else if (taskId == 5016L) {
            // On success the list reloads from page 1 so the removed row disappears; otherwise
            // only a failure message is shown.
            if (((Boolean) result.data)) {
                showMessageRes(R.string.goods_remove_success);
                page = 1;
                requestGoodsList(true);
            } else {
                showMessageRes(R.string.goods_remove_fail);
            }
        } else if (taskId == 2601L) {
            // The save is submitted only on the final batch (hasNext false) with at least one URL,
            // and only while the fragment is still attached. The first URL becomes the cover.
            boolean hasNext = ((Boolean) result.data);
            List<String> entities = result.list;
            if (!hasNext && !isDetached() && entities != null && !entities.isEmpty()) {
                submitSparkCover(entities.get(0));
            }
            // Local files listed under "images" in the request bundle are deleted once their
            // upload result arrives.
            List<String> images = (List) bundle.getSerializable("images");
            if (images != null && !images.isEmpty()) {
                // 删除已上传的原文件
                new DeleteFilesTask(images).run();
            }
        }
    }

    @Override
    protected void handleError(long taskId, Bundle bundle, Exception e) {
        // Example of the paging rollback: a scroll-bottom load moves page from 2 to 3; if it
        // fails, page returns to 2 so the next scroll retries page 3. Refreshes and page 1 are
        // left alone.
        super.handleError(taskId, bundle, e);
        if (taskId == 5016L) {
            showMessageRes(R.string.goods_remove_fail);
        } else if (taskId == 5003L) {
            updateSendState(false);
            canFinish = false;
        } else if (taskId == 2601L) {
            updateSendState(false);
            canFinish = false;
        } else if (taskId == 5002L && !bundle.getBoolean("KEY_REFRESH") && page > 1) {
            page--;
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle bundle, int status, String statusText) {
        // Same handling as handleError for responses that arrive but are not OK. A failed upload
        // or save leaves the resend button and the exit confirmation active.
        super.handleNotOkay(taskId, bundle, status, statusText);
        if (taskId == 5016L) {
            showMessageRes(R.string.goods_remove_fail);
        } else if (taskId == 5003L) {
            updateSendState(false);
            canFinish = false;
        } else if (taskId == 2601L) {
            updateSendState(false);
            canFinish = false;
        } else if (taskId == 5002L && !bundle.getBoolean("KEY_REFRESH") && page > 1) {
            page--;
        }
    }

    private void setAddEnabled(boolean enabled) {
        addButton.setEnabled(enabled);
    }

    private void updateEmptyView() {
        // Judged by the adapter's count, which includes the draft row, so a first publish on an
        // empty list shows the list instead of the tip.
        if (adapter == null || adapter.getCount() <= 0) {
            pullDownView.setVisibility(View.GONE);
            noDataTip.setVisibility(View.VISIBLE);
        } else {
            pullDownView.setVisibility(View.VISIBLE);
            noDataTip.setVisibility(View.GONE);
        }
    }

    /**
     * getContext() is null once the fragment is detached, and then the toast is skipped.
     */
    private void showMessageRes(int res) {
        final Context context = getContext();
        if (context != null) {
            showToastMsg(getResources().getString(res));
        }
    }

    @Override
    public boolean finish() {
        // Returning false keeps the page open and asks whether to abandon the publish in progress.
        if (canFinish) {
            animOut(rootView);
            return true;
        } else {
            cancelDialog.setTextTitle("确认放弃？");
            cancelDialog.show(getChildFragmentManager(), CancelDialogFragment.class.getName());
            return false;
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Add opens the crop chooser, cancel asks to abandon the publish, and resend restarts the
        // upload.
        if (v == addButton) {
            openCropChoice();
        } else if (v == cancelButton) {
            cancelDialog.setTextTitle("确认放弃？");
            cancelDialog.show(getChildFragmentManager(), CancelDialogFragment.class.getName());
        } else if (v == resendButton) {
            // goodsSpark is null until the first upload broadcast, so resend before that does
            // nothing.
            if (goodsSpark != null) {
                retryUpload();
            }
        }
    }

    private void openCropChoice() {
        // 排除当前页面前置造成二次点击
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CropChoiceFragment)) {
            CropChoiceFragment mFragment =
                (CropChoiceFragment) FrontController.getInstance().startFragment(CropChoiceFragment.class,
                    null,
                    R.anim.slide_right_side_enter,
                    R.anim.slide_right_side_exit,
                    FrontController.LaunchMode.Normal);
        }
    }

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPLOAD_GOODS");
        // The export flag exists from Android 13. Not exported restricts delivery to broadcasts
        // sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MLApplication.getInstance().registerReceiver(uploadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MLApplication.getInstance().registerReceiver(uploadReceiver, filter);
        }
        // Registration happens before the superclass's own binding.
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        // Nulling the receiver after unregistering makes a second unbind skip unregisterReceiver,
        // which rejects a receiver that is not registered.
        if (uploadReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    @Override
    public void onPause() {
        // A loading dialog still showing from a share is dismissed before the page pauses.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    /**
     * Listener for row actions. Its tagLayout and shareView fields carry the current share preview
     * from itemShareClick into the layout callback.
     */
    private GoodsAdapter.OnGoodsItemListener itemListener = new GoodsAdapter.OnGoodsItemListener() {

                                                             private PictureTagLayout tagLayout;
                                                             private View          shareView;
                                                             private boolean       shareRequested = false;

                                                             @Override
                                                             public void itemDeleteClick(View view,
                                                                 GoodsSparkEntity entity) {
                                                                 if (entity != null) {
                                                                     // The id is only stored here; the delete runs when
                                                                     // the dialog's confirm handler sees the delete
                                                                     // title.
                                                                     deleteSparkId = entity.getId();
                                                                     cancelDialog.setTextTitle("确认删除？");
                                                                     cancelDialog.show(getChildFragmentManager(),
                                                                         CancelDialogFragment.class.getName());
                                                                 }
                                                             }

                                                             @Override
                                                             public void itemShareClick(final View view,
                                                                 Bitmap sharePic, final GoodsSparkEntity entity) {
                                                                 // The row passes a null bitmap until its cover has
                                                                 // loaded, so sharing waits for that.
                                                                 if (sharePic == null) {
                                                                     showToastMsg("图片加载中...");
                                                                 } else {
                                                                     // Set before the layout listener is added; the
                                                                     // listener acts once and then clears it.
                                                                     shareRequested = true;
                                                                     loadingDialog.show(getChildFragmentManager(),
                                                                         LoadingAndToastFinishedDialogFragment.class.getName());
                                                                     final SharePreview preview =
                                                                         buildSharePreview(entity, sharePic);
                                                                     shareView = preview.view;
                                                                     // 清除原有缓存视图
                                                                     shareStub.removeAllViewsInLayout();
                                                                     // 添加分享所需视图
                                                                     shareStub.addView(shareView);
                                                                     // The view is added hidden with INVISIBLE, which
                                                                     // unlike GONE still measures and lays it out, so it
                                                                     // can be drawn into a bitmap later.
                                                                     tagLayout = preview.layout;
                                                                     // 初始化隐藏
                                                                     shareView.setVisibility(View.INVISIBLE);
                                                                     // 监听布局完成
                                                                     shareView.getViewTreeObserver()
                                                                         .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                             @Override
                                                                             public void onGlobalLayout() {
                                                                                 // Guard so the tags are filled and the share posted
                                                                                 // only on the first layout pass after this request.
                                                                                 if (shareRequested) {
                                                                                     // 填充所有标签
                                                                                     fillTagLayout(tagLayout, entity);
                                                                                     // 布局完成后处理
                                                                                     new Handler().postDelayed(new Runnable() {
                                                                                         @Override
                                                                                         public void run() {
                                                                                             // 100 ms after the tags are added the whole preview
                                                                                             // is drawn into a bitmap and handed to ShareUtils.
                                                                                             // Then the preview is removed from the stub.
                                                                                             Bitmap bitmap =
                                                                                                 ViewUtils.convertViewQualityBitmap(shareView,
                                                                                                     true);
                                                                                             ShareUtils.ShareBitmapToWeixinFriendGroup(MLApplication.getInstance(),
                                                                                                 bitmap);
                                                                                             shareStub.removeAllViewsInLayout();
                                                                                         }
                                                                                     }, 100);
                                                                                     // The flag is cleared and the listener removed so
                                                                                     // later layout passes of this view do nothing.
                                                                                     shareRequested = false;
                                                                                     shareView.getViewTreeObserver()
                                                                                         .removeGlobalOnLayoutListener(this);
                                                                                 }
                                                                             }
                                                                         });
                                                                 }
                                                             }

                                                             @Override
                                                             public void itemTagClick(View view, View tagView,
                                                                 GoodsSparkEntity entity, GoodsSparkLabelEntity label) {
                                                                 long sparkId = entity.getId();
                                                                 long artifactId = entity.getDesignerId();
                                                                 long tagId = label.getId();
                                                             }
                                                         };

    /**
     * 删除临时文件Task
     */
    private class DeleteFilesTask implements Runnable {
        /**
         * Deletes each listed path that exists as a file and skips the ones that are missing; f is
         * reused across iterations.
         */
        private List<String> paths;
        private File         f;

        public DeleteFilesTask(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public void run() {
            for (String path : paths) {
                f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Pairs an inflated share layout with the tag overlay inside it, so the share callback can
     * fill the tags after layout.
     */
    class SharePreview {

        public SharePreview(View v, PictureTagLayout pl) {
            view = v;
            layout = pl;
        }

        View             view;
        PictureTagLayout layout;
    }

    /**
     * Inflates the share card. It sizes the cover as a square of the screen width, writes the
     * designer title and the spark content, starts loading the cover image, and stacks an empty
     * tag layer over the cover.
     */
    private SharePreview buildSharePreview(GoodsSparkEntity item, Bitmap sharePic) {
        View shareLayout = View.inflate(MLApplication.getInstance(), R.layout.ui_goods_share, null);
        FrameLayout shareCover = (FrameLayout) shareLayout.findViewById(R.id.stub_cover);
        // 调整高度
        LinearLayout.LayoutParams shareCoverLP = (LinearLayout.LayoutParams) shareCover.getLayoutParams();
        // The cover height equals the screen width, the same square frame that toPixels scales tag
        // positions into.
        shareCoverLP.height = MLApplication.screenWidth;
        shareCover.setLayoutParams(shareCoverLP);
        TextView shareTitle = ((TextView) shareLayout.findViewById(R.id.text_title));
        shareTitle.setText(String.format("%s 发布了喜欢的好物", user.getDesigner().getTitle()));

        // 标签容器
        final PictureTagLayout pictureTagLayout = new PictureTagLayout(getContext());
        // The tag layer fills the cover frame, so tag coordinates are relative to the cover's
        // top-left corner.
        shareCover.addView(pictureTagLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView shareCoverImage = ((ImageView) shareLayout.findViewById(R.id.image_cover));
        bitmapWorker.loadImage(shareCoverImage, item.getSparkCoverImgUrl(), BitmapConfigs.getGoodsBitmapConfig());
        // 替换内容
        TextView shareContent = ((TextView) shareLayout.findViewById(R.id.text_desc));
        shareContent.setText(item.getContent());
        return new SharePreview(shareLayout, pictureTagLayout);
    }

    /**
     * Clears earlier tags, then places one item per label at its permille position converted to
     * pixels, tagging each item view with its label. With no labels the layer is left empty.
     */
    private void fillTagLayout(PictureTagLayout pictureTagLayout, GoodsSparkEntity entity) {
        pictureTagLayout.removeAllViewsInLayout();
        int x;
        int y;
        List<GoodsSparkLabelEntity> labels = entity.getGoodsSparkLabels();
        if (labels != null && !labels.isEmpty()) {
            // 拼装视图
            for (GoodsSparkLabelEntity label : labels) {
                x = toPixels(label.getImgXPermillage());
                y = toPixels(label.getImgYPermillage());
                // x, y 为锚点位置
                pictureTagLayout.addItemView(x, y, label, false).itemView.setTag(label);
            }
        }
    }

    /**
     * Converts a permille of the screen width to pixels, truncating. For example, 250 with a 1080
     * px width gives 250 / 1000f = 0.25, and 0.25 × 1080 = 270.
     */
    private int toPixels(int permillage) {
        return (int) (permillage / 1000f * MLApplication.screenWidth);
    }

    /**
     * Advances to the next page before requesting it without refresh; if the request fails,
     * handleError steps page back.
     */
    @Override
    public void onScrollBottom(View lastChildView) {
        page++;
        footProgress.setVisibility(View.VISIBLE);
        footProgress.startLoading();
        requestGoodsList(false);
    }

    /**
     * Only pull-down triggers a load. It is recorded for hideProgress and reloads from page 1 with
     * refresh, which replaces the list.
     */
    @Override
    public void load(PullDownView view, int direction) {
        // 下拉
        if (direction == PullDownView.LOAD_PULL_DOWN) {
            // refresh
            loadingDirection = direction;
            page = 1;
            requestGoodsList(true);
        }
    }
}
