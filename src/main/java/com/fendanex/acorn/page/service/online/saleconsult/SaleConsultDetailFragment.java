/*
 * Shows one sale consult as a list whose first entry is a header built from the consult and whose
 * other entries are its messages, with a bottom action bar and score button that depend on who is
 * looking. The consult arrives either as an entity through setSaleConsult before
 * onActivityCreated, which binds it straight away, or as an id, which starts a detail request;
 * every request's reply comes back through handleResult, keyed by task id. bindData sets up the
 * list, and rebuildMessages regenerates the entries and the bottom bar from the current
 * saleConsult; resolveRole decides which controls appear. A refresh broadcast sets refreshPending
 * and refetches, so that reply goes to onConsultLoaded instead of bindData.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.ReadSaleConsult;
import com.fendanex.acorn.action.saleconsult.SaleConsultDetail;
import com.fendanex.acorn.action.saleconsult.SaleConsultRejectReasonTypeList;
import com.fendanex.acorn.action.saleconsult.UpdateSaleConsultScore;
import com.fendanex.acorn.action.sale.RejectSaleConsultAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultMessageEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultMessageExtEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultRejectReasonTypeEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.GiveUpDialogFragment;
import com.fendanex.acorn.page.dialog.SaleRefundDialogFragment;
import com.fendanex.acorn.page.dialog.ScoreDialogFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFrameFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.page.shop.ordercreate.ShopOrderCreateFragment;
import com.fendanex.acorn.thrift.TSaleConsultStatus;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.TextStatusUtil;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

public class SaleConsultDetailFragment extends FrontController.FrontStub implements View.OnClickListener {
    /**
     * Bottom bar layouts indexed by the resolveRole value: 0 viewer, 1 asking user, 2 designer.
     * Only indices 1 and 2 are inflated below.
     */
    private static final int[] layoutIds = new int[]{R.layout.layout_my_consult_detail_bottom_user,
            R.layout.layout_my_consult_detail_bottom_customer, R.layout.layout_my_consult_detail_bottom_privoder};

    private TextView titleView;
    private RecyclerView messageList;
    private View scoreButton;
    private FrameLayout operateContainer;

    private SaleConsultEntity saleConsult;
    private long saleConsultId;
    /**
     * The same list instance is handed to the adapter, so rebuildMessages clears and refills it in
     * place rather than replacing it; created in onCreate.
     */
    private List<SaleConsultMessageEntity> messages;
    private SaleConsultMessageAdapter messageAdapter;

    private OnCompleteListener completeListener;
    /**
     * Defaults to true, which forces role 0 until arguments or setSaleConsult turn it off.
     */
    private boolean publicMode = true;
    /**
     * True only from a refresh broadcast until the reply that consumes it in handleResult.
     */
    private boolean refreshPending = false;
    /**
     * Gates the mark-as-read request in bindData; only the entity overloads of setSaleConsult set
     * it.
     */
    private boolean withMessages;

    /**
     * Filled from a server list in handleResult and handed to the give-up dialog; empty until that
     * reply arrives.
     */
    private ArrayList<SaleConsultRejectReasonTypeEntity> rejectReasons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        messages = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_my_consult_detail, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.text_title);
        messageList = (RecyclerView) view.findViewById(R.id.list_message);
        scoreButton = view.findViewById(R.id.btn_score);
        scoreButton.setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        operateContainer = (FrameLayout) view.findViewById(R.id.stub_operate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears any flag left from an earlier lifecycle so the first detail reply takes the
        // bindData path.
        refreshPending = false;
        if (getArguments() != null) {
            // When arguments exist they override publicMode; Bundle.getBoolean returns false for a
            // missing key, so arguments without KEY_PUBLIC switch public mode off.
            publicMode = getArguments().getBoolean("KEY_PUBLIC");
        }

        // An entity set beforehand wins over an id; with neither (id 0 or less) the page stays
        // unbound.
        if (saleConsult != null) {
            saleConsultId = saleConsult.getId();
            bindData();
        } else if (saleConsultId > 0) {
            fetchConsult();
        }
    }

    // 0: public view or other viewer, 1: the user who asked, 2: the designer of the consult
    private int resolveRole() {
        // Needs a non-null saleConsult. A designer is matched by designer id against
        // getDesignerId, anyone else by user id against getUserId. Example: a logged-in
        // non-designer with user id 7 on a consult whose userId is 7 gets 1; a designer whose
        // designer id differs from the consult's gets 0.
        int role = 0;
        if (!publicMode && UserSession.getInstance().isLoggedOnAccount()) {
            if (UserSession.getInstance().isDesigner()) {
                long designerUserId = saleConsult.getDesignerId();
                long userId = UserSession.getInstance().getUser().getDesigner().getId();
                if (userId == designerUserId) {
                    role = 2;
                }
            } else {
                long providerId = saleConsult.getUserId();
                long userId = UserSession.getInstance().getUser().getUserId();
                if (userId == providerId) {
                    role = 1;
                }
            }
        }

        return role;
    }

    private void bindData() {
        // Title built from the expert's user name.
        titleView.setText(String.format("%s回答了问题", saleConsult.getExpertUserName()));

        messageList.addItemDecoration(new ItemDefaultDecoration(MLApplication.getInstance(), 1,
                R.drawable.divider_white_30, MLApplication.getInstance().dp2px(30)));
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given this fragment, so its views can route clicks to onClick below.
        messageAdapter = new SaleConsultMessageAdapter(messages, this);
        messageList.setAdapter(messageAdapter);

        rebuildMessages();

        // Marks the consult read only for the asking user or its designer, and only when the
        // caller passed withMessages.
        if (resolveRole() != 0 && withMessages) {
            markRead(saleConsult.getId());
        }
    }

    private void rebuildMessages() {
        // The header entry copies the consult's title, score, content, images, id and create time,
        // and always sits at position 0.
        messages.clear();
        SaleConsultMessageExtEntity extEntity = new SaleConsultMessageExtEntity();
        extEntity.setTitle(saleConsult.getConsultTitle());
        extEntity.setScore(saleConsult.getScore());
        extEntity.setContent(saleConsult.getContent());
        extEntity.setImages(saleConsult.getImages());
        extEntity.setSaleConsultId(saleConsult.getId());
        extEntity.setCreateTime(saleConsult.getCreateTime());
        // The reject reason and score button are shown only to the two parties; updateBottom sets
        // the score button again afterwards.
        if (resolveRole() != 0) {
            extEntity.setRejectReason(saleConsult.getRejectReason());
            scoreButton.setVisibility(saleConsult.isIfCanScore() ? View.VISIBLE : View.GONE);
        }

        // With at least one message the cancel control is hidden and the messages follow the
        // header in server order.
        if (saleConsult.getConsultMessage() != null && !saleConsult.getConsultMessage().isEmpty()) {
            extEntity.setShowCancel(false);
            messages.add(extEntity);
            messages.addAll(saleConsult.getConsultMessage());
        } else {
            // Without messages only the designer fetches reject reasons (on every rebuild) and
            // sees cancel, and only while the status is WAITING.
            if (resolveRole() == 2) { // designer request reject reason
                fetchRejectReasons();

                TSaleConsultStatus status = saleConsult.getStatus();
                if (TSaleConsultStatus.WAITING == status) { // show cancel button
                    extEntity.setShowCancel(true);
                } else {
                    extEntity.setShowCancel(false);
                }
            } else {
                extEntity.setShowCancel(false);
            }
            messages.add(extEntity);
        }

        // A full refresh, since the list contents were replaced wholesale.
        messageAdapter.notifyDataSetChanged();

        updateBottom();
    }

    private View createCustomerBottom() {
        // Inflated against the container for its layout params but not attached; updateBottom adds
        // it.
        View node = LayoutInflater.from(MLApplication.getInstance()).inflate(layoutIds[1], operateContainer, false);
        TextView operateView = (TextView) node.findViewById(R.id.btn_operate);
        operateView.setOnClickListener(this);

        TSaleConsultStatus tSaleConsultStatus = saleConsult.getStatus();
        // The false flag selects the asking user's variant of the status text; the provider bar
        // passes true.
        TextStatusUtil.convertTSaleConsultStatus4Bottom(tSaleConsultStatus, operateView, false);

        // Only CONSULTING leaves the button clickable; any other status clears the listener set
        // above.
        if (tSaleConsultStatus == TSaleConsultStatus.CONSULTING) {
            operateView.setOnClickListener(this);
        } else if (tSaleConsultStatus == TSaleConsultStatus.WAITING) {
            operateView.setOnClickListener(null);
        } else {
            operateView.setOnClickListener(null);
        }

        return node;
    }

    private View createProviderBottom() {
        View node = LayoutInflater.from(MLApplication.getInstance()).inflate(layoutIds[2], operateContainer, false);
        TextView operateView = (TextView) node.findViewById(R.id.btn_operate);
        operateView.setOnClickListener(this);
        View goodsBtn = node.findViewById(R.id.btn_goods);

        TSaleConsultStatus tSaleConsultStatus = saleConsult.getStatus();
        TextStatusUtil.convertTSaleConsultStatus4Bottom(tSaleConsultStatus, operateView, true);

        // CONSULTING and WAITING keep the button clickable and show the goods button; any other
        // status clears the click listener and leaves the goods button as inflated.
        if (tSaleConsultStatus == TSaleConsultStatus.CONSULTING) {
            operateView.setOnClickListener(this);
            goodsBtn.setVisibility(View.VISIBLE);
            goodsBtn.setOnClickListener(this);
        } else if (tSaleConsultStatus == TSaleConsultStatus.WAITING) {
            operateView.setOnClickListener(this);
            goodsBtn.setVisibility(View.VISIBLE);
            goodsBtn.setOnClickListener(this);
        } else {
            operateView.setOnClickListener(null);
        }

        return node;
    }

    private void updateBottom() {
        // Cleared first so repeated rebuilds do not stack bars.
        operateContainer.removeAllViews();

        // Role 0 never gets a bar. The two parties get their bar only while ifCanReply is true;
        // the score button shows only for the asking user when ifCanScore is set.
        switch (resolveRole()) {
            case 0:// nothing user
                scoreButton.setVisibility(View.GONE);
                break;
            case 1:// customer
                if (saleConsult.isIfCanReply()) {
                    operateContainer.addView(createCustomerBottom());
                }
                scoreButton.setVisibility(saleConsult.isIfCanScore() ? View.VISIBLE : View.GONE);
                break;
            case 2:// provider
                if (saleConsult.isIfCanReply()) {
                    operateContainer.addView(createProviderBottom());
                }
                scoreButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * A null entity is ignored. The listener is told before the rebuild so callers see the new
     * state first.
     */
    private void onConsultLoaded(SaleConsultEntity entity) {
        if (entity != null) {
            saleConsult = entity;

            if (completeListener != null) {
                completeListener.onComplete(saleConsult);
            }
            rebuildMessages();
            try {
                // The 500ms delay lets the list lay out the new entries before scrolling. The
                // target is the message count, which is the last index because the header takes
                // position 0: 3 messages give 4 entries and a scroll to position 3.
                Handler handler = new Handler();
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (saleConsult.getConsultMessage() != null) {
                                    messageList.smoothScrollToPosition(saleConsult.getConsultMessage().size());
                                }
                            }
                        },
                        500);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Must be called before onActivityCreated for the page to bind without a request.
     */
    public void setSaleConsult(SaleConsultEntity entity, boolean publicMode, boolean withMessages) {
        saleConsult = entity;
        this.publicMode = publicMode;
        this.withMessages = withMessages;
    }

    /**
     * Same as the overload above, plus a VIEWQA trace with the consult id and the caller's tag;
     * entity must be non-null here because its id is read.
     */
    public void setSaleConsult(SaleConsultEntity entity, boolean publicMode, boolean withMessages, String tag) {
        saleConsult = entity;
        this.publicMode = publicMode;
        this.withMessages = withMessages;
        //埋点，阅读问答详情
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.VIEWQA, entity.getId(), tag);
    }

    /**
     * Used only when no entity is set; onActivityCreated then fetches when the id is positive.
     */
    public void setSaleConsult(long saleConsultId) {
        this.saleConsultId = saleConsultId;
    }

    /**
     * Each request method below only starts the request; its reply is handled in handleResult by
     * task id.
     */
    private void fetchConsult() {
        doRequest(new SaleConsultDetail(saleConsultId));
    }

    private void submitScore(int score) {
        doRequest(new UpdateSaleConsultScore(saleConsult.getId(), score));
    }

    private void cancelConsult(long consultId, String reason) {
        doRequest(new RejectSaleConsultAction(consultId, reason));
    }

    private void markRead(long consultId) {
        doRequest(new ReadSaleConsult(consultId));
    }

    private void fetchRejectReasons() {
        doRequest(new SaleConsultRejectReasonTypeList());
    }

    /**
     * The score chosen in the dialog is sent straight to the server.
     */
    private void showScoreDialog() {
        ScoreDialogFragment dialog = new ScoreDialogFragment();
        dialog.setOnCompleteClickListener(new ScoreDialogFragment.ScoreCompleteListener() {
            @Override
            public void onComplete(int score) {
                submitScore(score);
            }
        });
        dialog.show(getChildFragmentManager(), ScoreDialogFragment.class.getSimpleName());
    }

    /**
     * The dialog gets whatever reasons have arrived so far, which may be none; the chosen reason
     * is sent with the header entry's consult id.
     */
    private void showGiveUpDialog(final SaleConsultMessageExtEntity consultMessageExtEntity) {
        final GiveUpDialogFragment dialog = new GiveUpDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_DATA", rejectReasons);
        dialog.setArguments(args);
        dialog.setOnCompleteClickListener(new GiveUpDialogFragment.OnReasonCompleteListener() {
            @Override
            public void onComplete(String reason) {
                cancelConsult(consultMessageExtEntity.getSaleConsultId(), reason);
            }
        });
        dialog.show(getChildFragmentManager(), SaleRefundDialogFragment.class.getSimpleName());
    }

    @Override
    protected void handleResult(long taskId, Bundle args, HttpResponse hr) {
        // The parent handler runs first.
        super.handleResult(taskId, args, hr);

        // Replaces the consult and rebuilds the list and bar, without scrolling.
        if (taskId == 3047L) {
            SaleConsultEntity res = (SaleConsultEntity) hr.data;
            if (res != null) {
                saleConsult = res;
                rebuildMessages();
            }
        } else if (taskId == 3048L) {
            // Only a true result counts; the page then shows a success toast, notifies the
            // listener with no entity and closes.
            Boolean res = (Boolean) hr.data;
            if (res != null && res) {
                showToastMsg("提交成功");
                if (completeListener != null) {
                    completeListener.onComplete();
                }

                back();
            }
        } else if (taskId == 3050L) {
            // Clears the unread flag locally, hands the updated consult to the listener, and
            // broadcasts ACTION_UPDATE_SALE_CONSULT_UNREAD through the application context.
            saleConsult.setIfUnRead(false);
            if (completeListener != null) {
                completeListener.onComplete(saleConsult);
            }

            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_UPDATE_SALE_CONSULT_UNREAD"));
        } else if (taskId == 3051L) {
            SaleConsultEntity res = (SaleConsultEntity) hr.data;

            if (res != null) {
                saleConsult = res;
                // refreshPending is set by the refresh receiver. Once the page has been bound it
                // routes to onConsultLoaded, which rebuilds and scrolls. Otherwise bindData runs,
                // which sets up the list for the first time.
                if (refreshPending && messageAdapter != null) {
                    refreshPending = false;

                    onConsultLoaded(saleConsult);
                } else {
                    bindData();
                }
            }
        } else if (taskId == 3054L) {
            // An empty or null list keeps the previous reasons instead of clearing them.
            List res = hr.dataList;
            if (res != null && !res.isEmpty()) {
                rejectReasons.clear();
                rejectReasons.addAll(res);
            }
        }
    }

    private void showImageGallery(int index, List<String> list) {
        // Skips opening when the gallery is already the top page, so repeated taps do not stack
        // it.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(list.toArray(), index, null);
        }
    }

    /**
     * KEY_TYPE per role: a viewer gets 2 if logged in as a designer, else 0; the asking user gets
     * 0; the consult's designer gets 1 plus the sale id.
     */
    private void putRoleArgs(Bundle args, long saleId) {
        switch (resolveRole()) {
            case 0:
                if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()) {
                    args.putInt("KEY_TYPE", 2);
                } else {
                    args.putInt("KEY_TYPE", 0);
                }
                break;
            case 1:
                args.putInt("KEY_TYPE", 0);
                break;
            case 2:
                args.putInt("KEY_TYPE", 1);
                args.putLong("KEY_SALE_ID", saleId);
                break;
            default:
                break;
        }
    }

    private void openGoodsFrame() {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment)) {
            // Prefers the loaded entity's id over the stored one.
            long id = saleConsultId;
            if (saleConsult != null) {
                id = saleConsult.getId();
            }
            Bundle args = new Bundle();
            putRoleArgs(args, id);
            args.putLong("KEY_ID", id);
            WithoutGoodsFrameFragment fragment = (WithoutGoodsFrameFragment) FrontController.getInstance().startFragment(WithoutGoodsFrameFragment.class, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }

    private void openWithoutGoods(long id) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment)) {
            // 2 for a logged-in designer, otherwise 0.
            int type = 0;
            if (UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner()) {
                type = 2;
            }
            Bundle args = new Bundle();
            args.putInt("KEY_TYPE", type);
            args.putLong("KEY_ID", id);
            WithoutGoodsFragment fragment = (WithoutGoodsFragment) FrontController.getInstance().startFragment(WithoutGoodsFragment.class, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }

    private void showReplyDialog() {
        // The reply page's result goes to onConsultLoaded, which refreshes the list and scrolls to
        // the newest message.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ReplyCommentDialogFragment)) {
            Bundle bundle = new Bundle();
            ReplyCommentDialogFragment replyCommentDialogFragment = (ReplyCommentDialogFragment) FrontController.getInstance().startFragment(ReplyCommentDialogFragment.class, bundle, 0, R.anim.stay, FrontController.LaunchMode.Normal);
            replyCommentDialogFragment.setSaleConsultEntity(saleConsult);
            replyCommentDialogFragment.setOnCompleteListener(new ReplyCommentDialogFragment.OnCompleteListener() {
                @Override
                public void onComplete(ReplyCommentDialogFragment.ReplyResult replyResult) {
                    SaleConsultEntity result = replyResult.saleConsult;
                    onConsultLoaded(result);
                }
            });
        }
    }

    private void openOrderCreate(SaleConsultEntity saleConsultEntity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment)) {
            // Opens order creation for the consult's pro user and traces the request with its
            // designer id and sale unit id.
            FrontController.getInstance().startFragmentEnterRight(ShopOrderCreateFragment.newInstance4Consult(saleConsultEntity.getProUserId()));
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.RequestConsultService, saleConsultEntity.getDesignerId(), saleConsultEntity.getSaleUnitId());
        }
    }

    /**
     * Opens the profile of the given pro user unless that page is already on top.
     */
    public void jumpToDesignerPage(long proUserId) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance4User(proUserId, false, "问答详情"));
        }
    }

    @Override
    public void onClick(View v) {
        // Apart from back and score, the ids handled here belong to views outside this fragment's
        // own lookups and carry their data as view tags; a missing or invalid tag is ignored.
        if (v.getId() == R.id.btn_back) {
            back();
        } else if (v.getId() == R.id.btn_score) {
            showScoreDialog();
        } else if (v.getId() == R.id.btn_cancel) {
            SaleConsultMessageExtEntity tag = (SaleConsultMessageExtEntity) v.getTag(R.id.data);
            if (tag != null) {
                showGiveUpDialog(tag);
            }
        } else if (v.getId() == R.id.btn_operate) {
            switch (resolveRole()) {
                case 0:// nothing user
                    // A viewer who is not a designer is sent to order creation; a designer viewer
                    // gets nothing.
                    if (!UserSession.getInstance().isDesigner())
                        openOrderCreate(saleConsult);
                    break;
                case 1:
                    if (saleConsult.isIfCanReply()) {
                        showReplyDialog();
                    }
                    break;
                case 2:
                    if (saleConsult.isIfCanReply()) {
                        showReplyDialog();
                    }
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.list_image) {
            // Reads the tapped position and the image list from two tags; both must be present and
            // the list non-empty.
            Integer index = (Integer) v.getTag(R.id.data);
            List<String> images = (List<String>) v.getTag(R.id.list);
            if (index != null && index > -1 && images != null && !images.isEmpty()) {
                showImageGallery(index, images);
            }
        } else if (v.getId() == R.id.text_desc) {
            try {
                // Copies the tapped text to the clipboard; any failure is ignored.
                SystemUtils.copyToClipboard(v.getContext(), ((TextView) v).getText().toString());
            } catch (Exception ignored) {
            }
        } else if (v.getId() == R.id.btn_goods) {
            openGoodsFrame();
        } else if (v.getId() == R.id.item_goods) {
            Long goodsId = (Long) v.getTag(R.id.data);
            if (goodsId != null && goodsId > 0) {
                openWithoutGoods(goodsId);
            }
        } else if (v.getId() == R.id.image_avatar) {
            if (saleConsult != null) {
                jumpToDesignerPage(saleConsult.getProUserId());
            }
        }
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Setting refreshPending before fetching is what routes the reply to onConsultLoaded instead
     * of bindData.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("ACTION_REFRESH_SALE_CONSULT".equals(action)) {
                refreshPending = true;

                fetchConsult();
            }
        }
    };

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("ACTION_REFRESH_SALE_CONSULT");

        // Registered on the application context; unbindBroadcastReceiver removes it from the same
        // context.
        MLApplication.getInstance().registerReceiver(refreshReceiver, intentFilter);

        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(refreshReceiver);
        super.unbindBroadcastReceiver();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the root view and reports the finish as handled.
        animOut(getView());
        return true;
    }

    /**
     * Adds an overload that receives the changed consult, on top of the inherited no-argument
     * onComplete.
     */
    public interface OnCompleteListener extends com.fendanex.acorn.page.order.detail.OnCompleteListener {
        void onComplete(SaleConsultEntity consultEntity);
    }
}
