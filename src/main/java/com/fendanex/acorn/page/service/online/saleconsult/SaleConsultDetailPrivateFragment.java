/*
 * Shows one sale consult as a conversation: an opening entry built from the consult's own fields,
 * followed by any replies, with bottom buttons for scoring, replying and goods. The buttons depend
 * on the consult's flags, its status and whether the signed-in designer owns it. The consult is
 * handed in either as an entity through setSaleConsult before the activity is created, or as an
 * id, in which case a detail request is sent. Server calls go through doRequest and return to
 * handleResult keyed by tag, which replaces the entity and rebuilds the list. A refresh broadcast
 * sets refreshPending so the next detail result is applied as an update rather than a first bind.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.sale.RejectSaleConsultAction;
import com.fendanex.acorn.action.saleconsult.ReadSaleConsult;
import com.fendanex.acorn.action.saleconsult.SaleConsultDetail;
import com.fendanex.acorn.action.saleconsult.SaleConsultRejectReasonTypeList;
import com.fendanex.acorn.action.saleconsult.UpdateSaleConsultScore;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultMessageEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultMessageExtEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultRejectReasonTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.GiveUpDialogFragment;
import com.fendanex.acorn.page.dialog.SaleRefundDialogFragment;
import com.fendanex.acorn.page.dialog.ScoreDialogFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFrameFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.thrift.TSaleConsultStatus;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.TextStatusUtil;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

public class SaleConsultDetailPrivateFragment extends FrontController.FrontStub implements View.OnClickListener {
    /**
     * Entity currently shown; replaced by server results and by the reply dialog's result. Most
     * helpers dereference it, so they assume it has been set.
     */
    private SaleConsultEntity saleConsult;
    /**
     * Copied from saleConsult only in bindSaleConsult; updateBottomButtons reads this copy, not
     * the entity's current status.
     */
    private TSaleConsultStatus status;
    private TextView titleView;
    private RecyclerView messageList;
    private View scoreButton;
    private TextView operateButton;
    private TextView goodsButton;

    private SaleConsultMessageAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter; it is cleared and refilled in place, so the adapter
     * sees new content once notifyDataSetChanged runs.
     */
    private List<SaleConsultMessageEntity> messages;

    /**
     * When true, binding the consult also sends a mark-read request.
     */
    private boolean shouldRefresh;

    /**
     * Id used for the detail request when no entity was given, and as the fallback id for goods
     * navigation; zero or below means no request is made.
     */
    private long saleConsultId;

    /**
     * True only when the signed-in user is a designer whose id equals the consult's designer id;
     * it gates the cancel option, the reject reasons request and the goods button.
     */
    private boolean isSelfDesigner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before any bind, including one triggered by a network result.
        messages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_my_private_consult_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.text_title);
        messageList = (RecyclerView) view.findViewById(R.id.list_message);
        scoreButton = view.findViewById(R.id.btn_score);
        scoreButton.setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        operateButton = (TextView) view.findViewById(R.id.btn_operate);
        operateButton.setOnClickListener(this);
        goodsButton = (TextView) view.findViewById(R.id.btn_goods);
        goodsButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared so a flag left from an earlier broadcast cannot route the first load through the
        // update path.
        refreshPending = false;
        // A supplied entity wins over an id: saleConsultId is overwritten with the entity's id and
        // no detail request is sent.
        if (saleConsult != null) {
            saleConsultId = saleConsult.getId();
            bindSaleConsult();
        } else if (saleConsultId > 0) {
            requestSaleConsultDetail();
        }
    }

    /**
     * Recomputes isSelfDesigner from the session, overriding the value passed to setSaleConsult,
     * then sets title and status, wires the RecyclerView to messages and builds the list.
     */
    private void bindSaleConsult() {
        long designerId = saleConsult.getDesignerId();
        if (UserSession.getInstance().isDesigner()) {
            // Any exception while reading the signed-in designer, for example a missing user or
            // designer object, leaves isSelfDesigner false.
            try {
                if (UserSession.getInstance().getUser().getDesigner().getId() == designerId) {
                    isSelfDesigner = true;
                } else {
                    isSelfDesigner = false;
                }
            }catch (Exception e) {
                isSelfDesigner = false;
            }
        } else {
            isSelfDesigner = false;
        }
        titleView.setText(saleConsult.getTitle());
        status = saleConsult.getStatus();

        // Dividers between messages, 30dp converted to pixels.
        messageList.addItemDecoration(new ItemDefaultDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_white_30, MLApplication.getInstance().dp2px(30)));
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new SaleConsultMessageAdapter(messages, this);
        messageList.setAdapter(messageAdapter);

        buildMessageList();
        if (shouldRefresh) {
            requestMarkRead(saleConsult.getId());
        }
    }

    /**
     * Rebuilds messages with a header item made from the consult itself at index 0, then the
     * replies. A consult with 3 replies gives 4 items; with none, only the header.
     */
    private void buildMessageList() {
        messages.clear();
        SaleConsultMessageExtEntity ext = new SaleConsultMessageExtEntity();
        ext.setScore(saleConsult.getScore());
        ext.setContent(saleConsult.getContent());
        ext.setImages(saleConsult.getImages());
        ext.setSaleConsultId(saleConsult.getId());
        ext.setCreateTime(saleConsult.getCreateTime());
        ext.setRejectReason(saleConsult.getRejectReason());
        ext.setTitle(saleConsult.getConsultTitle());

        scoreButton.setVisibility(saleConsult.isIfCanScore() ? View.VISIBLE : View.GONE);
        //如果有回复，加入回话列表
        if (saleConsult.getConsultMessage() != null && !saleConsult.getConsultMessage().isEmpty()) {
            // Once there are replies, the header never offers cancel.
            ext.setShowCancel(false);
            messages.add(ext);
            messages.addAll(saleConsult.getConsultMessage());
        } else {
            // With no replies, only the owning designer gets cancel, and only while WAITING;
            // reject reasons are requested on every such rebuild.
            if (isSelfDesigner) {
                // 获取拒绝理由
                requestRejectReasons();

                // Local variable shadowing the field, so this check uses the entity's current
                // status.
                TSaleConsultStatus status = saleConsult.getStatus();
                if (TSaleConsultStatus.WAITING == status) {
                    ext.setShowCancel(true);
                } else {
                    ext.setShowCancel(false);
                }
            } else {
                ext.setShowCancel(false);
            }
            messages.add(ext);
        }
        messageAdapter.notifyDataSetChanged();

        // Buttons are refreshed after each rebuild, since flags may change with a new entity.
        updateBottomButtons();
    }

    /**
     * When ifCanReply is false both buttons are hidden. Otherwise the operate label comes from
     * TextStatusUtil. In CONSULTING, operate is clickable for everyone and goods is shown for the
     * owner. In WAITING, the owner gets both and others see an inert operate label. In any other
     * status, operate is shown but does nothing.
     */
    private void updateBottomButtons() {
        scoreButton.setVisibility(saleConsult.isIfCanScore() ? View.VISIBLE : View.GONE);
        if (saleConsult.isIfCanReply()) {
            operateButton.setVisibility(View.VISIBLE);
            goodsButton.setVisibility(View.GONE);
            TextStatusUtil.convertTSaleConsultStatus4Bottom(status, operateButton, isSelfDesigner);
            if (status == TSaleConsultStatus.CONSULTING) {
                operateButton.setOnClickListener(this);
                if (isSelfDesigner) {
                    goodsButton.setVisibility(View.VISIBLE);
                    goodsButton.setOnClickListener(this);
                }
            } else if (status == TSaleConsultStatus.WAITING) {
                if (isSelfDesigner) {
                    operateButton.setOnClickListener(this);
                    goodsButton.setVisibility(View.VISIBLE);
                    goodsButton.setOnClickListener(this);
                } else {
                    // Removing the listener leaves the label visible but untappable.
                    operateButton.setOnClickListener(null);
                }
            } else {
                operateButton.setOnClickListener(null);
            }
        } else {
            operateButton.setVisibility(View.GONE);
            goodsButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null entity is ignored. Otherwise the listener gets the new entity, the list is rebuilt,
     * and 500ms later it scrolls to the last item. Because the header sits at index 0, the reply
     * count is the last index: with 3 replies, items 0 to 3, scroll to 3.
     */
    private void updateSaleConsult(SaleConsultEntity saleConsult) {
        if (saleConsult != null) {
            this.saleConsult = saleConsult;
            if (completeListener != null) {
                completeListener.onComplete(this.saleConsult);
            }
            buildMessageList();
            try {
                // Handler() binds to the calling thread's Looper and throws if there is none; the
                // empty catch then skips the scroll.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the field when the runnable fires, so it scrolls for whatever
                        // entity is current after the delay.
                        SaleConsultEntity current = SaleConsultDetailPrivateFragment.this.saleConsult;
                        messageList.smoothScrollToPosition(current.getConsultMessage() == null ? 0 : current.getConsultMessage().size());
                    }
                },500);
            }catch (Exception e) {}
        }
    }

    /**
     * Takes effect only if called before onActivityCreated; isSelfDesigner is recomputed when the
     * consult is bound.
     */
    public void setSaleConsult(SaleConsultEntity saleConsult, boolean isSelfDesigner, boolean shouldRefresh) {
        this.saleConsult = saleConsult;
        this.isSelfDesigner = isSelfDesigner;
        this.shouldRefresh = shouldRefresh;
    }

    /**
     * Id-only entry point; the detail request is sent from onActivityCreated when no entity is
     * set.
     */
    public void setSaleConsult(long id) {
        this.saleConsultId = id;
    }

    private void requestSaleConsultDetail() {
        doRequest(new SaleConsultDetail(saleConsultId));
    }

    private void requestScore(int score) {
        // Needs saleConsult set, since the id is read from it.
        doRequest(new UpdateSaleConsultScore(saleConsult.getId(), score));
    }

    private void requestCancel(long saleConsultId, String reason) {
        doRequest(new RejectSaleConsultAction(saleConsultId, reason));
    }

    private void requestMarkRead(long id) {
        doRequest(new ReadSaleConsult(id));
    }

    private void requestRejectReasons() {
        doRequest(new SaleConsultRejectReasonTypeList());
    }

    private void showScoreDialog() {
        ScoreDialogFragment dialogFragment = new ScoreDialogFragment();
        // The chosen score is sent as-is.
        dialogFragment.setOnCompleteClickListener(score -> requestScore(score));
        dialogFragment.show(getChildFragmentManager(), ScoreDialogFragment.class.getSimpleName());
    }

    private void showGiveUpDialog(SaleConsultMessageExtEntity entity) {
        GiveUpDialogFragment dialogFragment = new GiveUpDialogFragment();
        Bundle bundle = new Bundle();
        // The reason list may still be empty if the reasons response has not arrived.
        bundle.putSerializable("KEY_DATA", rejectReasons);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnCompleteClickListener(new GiveUpDialogFragment.OnReasonCompleteListener() {
            @Override
            public void onComplete(String reason) {
                // Uses the id carried by the tapped header entity, not the field.
                requestCancel(entity.getSaleConsultId(), reason);
            }
        });
        dialogFragment.show(getChildFragmentManager(), SaleRefundDialogFragment.class.getSimpleName());
    }

    @Override
    protected void handleResult(long tag, Bundle bundle, HttpResponse response) {
        super.handleResult(tag, bundle, response);
        // A non-null entity replaces the current one and only the list and buttons are rebuilt;
        // title, status and isSelfDesigner keep their earlier values.
        if (tag == 3047L) {
            SaleConsultEntity saleConsult = (SaleConsultEntity) response.result;
            if (saleConsult != null) {
                this.saleConsult = saleConsult;
                buildMessageList();
            }
        } else if (tag == 3048L) {
            Boolean result = (Boolean) response.result;
            // Only an explicit true shows the toast, fires the no-argument onComplete and closes
            // the page; false or null does nothing.
            if (result != null && result) {
                showToastMsg("提交成功");
                if (completeListener != null) {
                    completeListener.onComplete();
                }
                back();
            }
        } else if (tag == 3050L) {
            // Clears the unread flag locally so listeners see the read state without a reload.
            this.saleConsult.setIfUnRead(false);
            if (completeListener != null) {
                completeListener.onComplete(this.saleConsult);
            }
            // 发送广播通知未读数量更新
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_UPDATE_SALE_CONSULT_UNREAD"));
        } else if (tag == 3051L) {
            // A null result keeps the entity already loaded.
            SaleConsultEntity result = (SaleConsultEntity) response.result;
            if (result != null) {
                this.saleConsult = result;
                // A result that follows a refresh broadcast, once the page has been bound, goes
                // through updateSaleConsult, so the listener is notified and the list scrolls to
                // the newest reply. Otherwise the page is bound as on first load.
                if (refreshPending && messageAdapter != null) {
                    refreshPending = false;
                    updateSaleConsult(saleConsult);
                } else {
                    bindSaleConsult();
                }
            }
        } else if (tag == 3054L){
            // Raw list from the response; only a non-empty list replaces rejectReasons, so an
            // empty reply keeps the previous reasons.
            List items = response.list;
            if (items != null && !items.isEmpty()) {
                rejectReasons.clear();
                rejectReasons.addAll(items);
            }
        }
    }

    /**
     * Skips opening when a gallery is already on top, so repeated taps do not stack galleries.
     */
    private void showImageGallery(int position, List<String> data) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(data.toArray(), position, null);
        }
    }

    /**
     * Prefers the entity's id over saleConsultId. The same id goes into the sale, id and referrer
     * keys, with type 1 and the catalog shown on open.
     */
    private void openGoodsFrame() {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment)) {
            long saleConsultId = this.saleConsultId;
            if (this.saleConsult != null) {
                saleConsultId = this.saleConsult.getId();
            }

            Bundle bundle = new Bundle();
            bundle.putLong("KEY_SALE_ID", saleConsultId);
            bundle.putInt("KEY_TYPE", 1);
            bundle.putLong("KEY_ID", saleConsultId);
            bundle.putLong("SENSOR_KEY_REFER_ID", saleConsultId);
            bundle.putString("SENSOR_KEY_REFER", "问题咨询页");
            bundle.putBoolean("KEY_AUTO_SHOW_CATALOG", true);

            WithoutGoodsFrameFragment fragment = (WithoutGoodsFrameFragment) FrontController.getInstance().startFragment(WithoutGoodsFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }


    private void openWithoutGoods(long goodsId) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment)) {
            // Type stays 0 unless the user is logged in as a designer, then 2; unlike the goods
            // frame, KEY_ID here is the goods id.
            int type = 0;
            if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()) {
                type = 2;
            }

            long saleConsultId = this.saleConsultId;
            if (this.saleConsult != null) {
                saleConsultId = this.saleConsult.getId();
            }
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_SALE_ID", saleConsultId);
            bundle.putLong("SENSOR_KEY_REFER_ID", saleConsultId);
            bundle.putString("SENSOR_KEY_REFER", "问题咨询页");
            bundle.putInt("KEY_TYPE", type);
            bundle.putLong("KEY_ID", goodsId);

            WithoutGoodsFragment fragment = (WithoutGoodsFragment) FrontController.getInstance().startFragment(WithoutGoodsFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }

    /**
     * Passes the current entity to the reply page; its result is applied through
     * updateSaleConsult, which notifies the listener and scrolls to the newest reply.
     */
    private void showReplyDialog() {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ReplyCommentDialogFragment)) {
            Bundle bundle = new Bundle();
            ReplyCommentDialogFragment dialogFragment = (ReplyCommentDialogFragment) FrontController.getInstance().startFragment(ReplyCommentDialogFragment.class, bundle, 0, R.anim.stay, FrontController.LaunchMode.Normal);
            dialogFragment.setSaleConsultEntity(saleConsult);
            dialogFragment.setOnCompleteListener(new ReplyCommentDialogFragment.OnCompleteListener() {
                @Override
                public void onComplete(ReplyCommentDialogFragment.ReplyResult result) {
                    SaleConsultEntity saleConsult = result.saleConsult;
                    updateSaleConsult(saleConsult);
                }
            });
        }
    }

    public void jumpToDesignerPage(long mUserId) {
        // Guard against pushing a second profile page on top of one already showing.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance4User(mUserId, false, ""));
        }
    }

    /**
     * Handles both the page's own buttons and views inside adapter items, since the adapter was
     * given this fragment as its listener; item views carry their data in tags.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.btn_score) {
            showScoreDialog();
        } else if (v.getId() == R.id.btn_cancel) {
            // The tag is set on the cancel view by the adapter; without it the tap is ignored.
            Object tag = v.getTag(R.id.data);
            if (tag != null) {
                SaleConsultMessageExtEntity entity = (SaleConsultMessageExtEntity) tag;
                showGiveUpDialog(entity);
            }
        } else if (v.getId() == R.id.btn_operate) {
            showReplyDialog();
        } else if (v.getId() == R.id.list_image) {
            // Opens the gallery only with a position of 0 or more and a non-empty URL list.
            Integer position = (Integer) v.getTag(R.id.data);
            List<String> data = (List<String>) v.getTag(R.id.list);
            if (position != null && position > -1) {
                if (data != null && !data.isEmpty()) {
                    showImageGallery(position, data);
                }
            }
        } else if (v.getId() == R.id.text_desc) {
            // Copies the tapped text to the clipboard; any failure, such as a view that is not a
            // TextView, is swallowed.
            try {
                TextView textView = (TextView) v;
                SystemUtils.copyToClipboard(v.getContext(), textView.getText().toString());
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.btn_goods) {
            openGoodsFrame();
        } else if (v.getId() == R.id.item_goods) {
            // Ignores a missing goods id or one of 0 or below.
            Long goodsId = (Long) v.getTag(R.id.data);
            if (goodsId != null && goodsId > 0l) {
                openWithoutGoods(goodsId);
            }
        } else if (v.getId() == R.id.image_avatar) {
            if (saleConsult != null) {
                // Opens the profile of the consult's pro user, not its designer id.
                jumpToDesignerPage(saleConsult.getProUserId());
            }
        }
    }

    /**
     * Optional; every use checks for null.
     */
    private SaleConsultCompleteListener completeListener;

    public void setOnCompleteListener(SaleConsultCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Extends OnCompleteListener, so callers get the no-argument onComplete after a successful
     * reject and the entity version after updates and mark-read.
     */
    public interface SaleConsultCompleteListener extends OnCompleteListener {

        public void onComplete(SaleConsultEntity saleConsult);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        // Plays the exit animation and returns true.
        animOut(getView());
        return true;
    }

    /**
     * Sets refreshPending before requesting, so the detail result knows it follows a refresh.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_REFRESH_SALE_CONSULT".equals(intent.getAction())) {
                refreshPending = true;
                requestSaleConsultDetail();
            }
        }
    };

    /**
     * True between a refresh broadcast and the handling of the next detail result.
     */
    private boolean refreshPending = false;

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_SALE_CONSULT");
        MLApplication.getInstance().registerReceiver(refreshReceiver, intentFilter);

        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(refreshReceiver);
        super.unbindBroadcastReceiver();
    }

    /**
     * Filled from the reasons response and passed to the give-up dialog; stays empty until a
     * non-empty list arrives.
     */
    private  ArrayList<SaleConsultRejectReasonTypeEntity> rejectReasons = new ArrayList<>();
}
