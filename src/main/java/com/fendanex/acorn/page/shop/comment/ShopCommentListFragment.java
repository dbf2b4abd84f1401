/*
 * Shows a shop's comments in a pull-to-refresh RecyclerView that pages in more comments on demand.
 * newInstance puts the shop id and name into the arguments, and onViewCreated attaches the header,
 * footer and layout manager. onActivityCreated reads the arguments, creates the
 * ShopCommentRequesterImpl presenter, installs the adapter and schedules an automatic refresh.
 * Pull-to-refresh calls requestShopCommentList and load-more calls requestNextShopCommentList. The
 * presenter answers through handleRefreshShopComment, which replaces the list and may swap in an
 * empty view, and through handleAddShopComment, which appends.
 */
package com.fendanex.acorn.page.shop.comment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.comment.presenter.ShopCommentRequester;
import com.fendanex.acorn.page.shop.comment.presenter.impl.ShopCommentRequesterImpl;
import com.fendanex.acorn.page.shop.comment.view.ShopCommentView;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopCommentListFragment extends FrontController.FrontStub implements ShopCommentView {

    @BindView(R.id.btn_back)
    TextView btnBack;
    /**
     * Set in onCreateView and released in onDestroyView; outside that span the bound view fields
     * are null, which is why the delayed callbacks check them.
     */
    Unbinder unbinder;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private ShopCommentRequester presenter;

    /**
     * Wraps adapter with header and footer support; the data lives in adapter, but change
     * notifications go through the wrapper.
     */
    private RecyclerAdapterWithHF wrapperAdapter;
    private CommonAdapter<OrderCommentEntity> adapter;

    @BindView(R.id.empty_comment)
    View emptyComment;

    private NumberFormat numberFormat;
    /**
     * Formats each comment's createTime to the minute in the device's default time zone.
     */
    private SimpleDateFormat dateFormat;

    /**
     * The two keys are read back in onActivityCreated.
     */
    public static ShopCommentListFragment newInstance(long shopId, String shopName) {
        Bundle args = new Bundle();
        args.putLong("key_shop_id", shopId);
        args.putString("key_title", shopName);
        ShopCommentListFragment frag = new ShopCommentListFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        numberFormat = new DecimalFormat("￥,###.##");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_shop_comment_list, container, false);
        // Binding right after inflation fills the @BindView fields before onViewCreated uses them.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AcornCommonLoadMoreViewFooter loadMoreViewFooter = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout.setFooterView(loadMoreViewFooter, R.layout.ui_common_footer_progress_white);

        AcornCommonHeaderView header = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(header);
        // The header is added both as the header view and as a UI handler, so it follows the pull
        // and refresh states.
        mPtrClassicFrameLayout.addPtrUIHandler(header);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the arguments set by newInstance.
        long shopId = getArguments().getLong("key_shop_id");
        String title = getArguments().getString("key_title");

        btnBack.setText(title);

        // The presenter must exist before the refresh handler and the delayed auto refresh can
        // call it.
        presenter = new ShopCommentRequesterImpl(getOperationListener(), this, shopId);
        initAdapter();
        // Runs after 150 ms; the null check skips it if the view was unbound in the meantime.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        // Every refresh, whether pulled by the user or triggered automatically, reloads the first
        // page through the presenter.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.requestShopCommentList();
            }
        });
        // Load-more asks the presenter for the next page, which arrives through
        // handleAddShopComment.
        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> presenter.requestNextShopCommentList());

        traceShopView(shopId);
    }

    private void traceShopView(long shopId) {
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopReview, shopId);
    }

    private void initAdapter() {
        adapter = new CommonAdapter<OrderCommentEntity>(getActivity(), R.layout.ui_item_shop_comment, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, OrderCommentEntity entity, int position) {
                bindComment(holder, entity, position);
            }

            protected void bindComment(ViewHolder holder, OrderCommentEntity entity, int position) {
                holder.setText(R.id.text_name, entity.getUserName());
                holder.setText(R.id.text_content, entity.getContent());
                holder.setText(R.id.text_title, entity.getTitle());
                // Visibility is set in both branches because rows are recycled; otherwise a reused
                // row would keep an earlier comment's reply.
                if (!TextUtils.isEmpty(entity.getReply())) {
                    holder.setText(R.id.text_reply, String.format("卖家回复：%s", entity.getReply()));
                    holder.setVisible(R.id.text_reply, true);
                } else {
                    holder.setVisible(R.id.text_reply, false);
                }

                // createTime is read as epoch milliseconds.
                holder.setText(R.id.text_time, dateFormat.format(new Date(entity.getCreateTime())));

                StarRatingBar starRatingBar = (StarRatingBar) holder.getView(R.id.star_rating_bar);
                starRatingBar.setRating(entity.getRating());

                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.image_avatar);
                ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, entity.getUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
            }
        };
        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void handleRefreshShopComment(List<OrderCommentEntity> comments, boolean hasMore) {
        // Replaces the whole list; hasMore switches load-more paging on or off.
        adapter.getData().clear();
        adapter.getData().addAll(comments);
        wrapperAdapter.notifyDataSetChanged();
        mPtrClassicFrameLayout.setLoadMoreEnable(hasMore);
        mPtrClassicFrameLayout.refreshComplete(hasMore, 1, null);

        // The empty check runs after 500 ms and is skipped if the views have been unbound.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (emptyComment != null && mRecyclerView != null) {
                refreshEmpty(adapter.getData().isEmpty());
            }
        }, 500);
    }

    public void refreshEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyComment.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyComment.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAddShopComment(List<OrderCommentEntity> comments, boolean hasMore) {
        // An empty page skips the insert notification, but load-more is still completed below.
        if (!comments.isEmpty()) {
            // The count before appending marks where the new rows start; 20 existing rows plus 10
            // new ones notify positions 20 to 29.
            int oldSize = adapter.getItemCount();
            adapter.getData().addAll(comments);
            wrapperAdapter.notifyItemRangeInsertedHF(oldSize, comments.size());
        }
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.loadMoreComplete(hasMore);
            }
        }, 150);
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on this fragment's view and reports the finish request as
        // handled.
        animOut(getView());
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the delayed runnables check before use.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        back();
    }
}
