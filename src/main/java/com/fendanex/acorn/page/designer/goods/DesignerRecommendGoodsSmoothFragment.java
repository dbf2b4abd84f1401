/*
 * Lists a designer's recommended goods in a pull-to-refresh RecyclerView with a linear layout,
 * paging through them and letting the user like an item. Setup fetches page 1 directly; later pull
 * and load-more gestures set pageIndex and call loadGoods, whose GoodsSparkForUser request carries
 * a "refresh" flag that the handlers read back from their Bundle. goodsList is the very list given
 * to the adapter, so handlers mutate it and then notify. A like tap, behind a login dialog when
 * needed, sends CollectGoods, and a positive result toggles the entry's like state and count,
 * redraws its row and broadcasts an intent. initDesigner has to be called before setup runs.
 */
package com.fendanex.acorn.page.designer.goods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.azu.bitmapworker.core.drawable.PlaceholderDrawable;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.goods.CollectGoods;
import com.fendanex.acorn.action.goods.GoodsSparkForUser;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 设计师推荐的物品列表 (RecyclerView)
 */
public class DesignerRecommendGoodsSmoothFragment extends FrontController.FrontStub {

    /**
     * Stays null after a system-kill recreation, in which case the other view fields are never
     * bound.
     */
    private View rootView;

    private MaterialSmoothRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Kept in a field because refreshItem asks it for the first visible position to find a row's
     * child view.
     */
    private LinearLayoutManager layoutManager;

    private DesignerEntity designer;
    private List<GoodsSparkEntity> goodsList;
    private RecommendGoodsRecyclerAdapter adapter;
    /**
     * 1-based page number: set to 1 by a pull, raised by one on load-more, and lowered again when
     * that load-more fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With recreateWhenKilledBySystem set no view is returned, and onActivityCreated skips
        // setup for the same flag, so nothing touches the unbound views.
        View view = null;
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_designer_recommend_goods_smooth, null);
            bindViews();
            view = rootView;
        }
        return view;
    }

    @Override
    public String getUmengPageName() {
        return "商家喜欢的物品";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            setupGoodsList();
        }
    }

    private void setupGoodsList() {
        // This list object is shared with the adapter; it must be changed in place and followed by
        // notifyDataSetChanged, never swapped for a new list.
        goodsList = new java.util.ArrayList<>();
        adapter = new RecommendGoodsRecyclerAdapter(mParentAct, goodsList, getChildFragmentManager(), likeListener);
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                // A zero delay still defers the work until onRefreshBegin has returned, running it
                // on a later pass of this thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull clears the no-more-data state from an earlier last page and goes
                        // back to page 1; a load-more advances, e.g. page 1 to page 2.
                        if (isRefresh) {
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                            pageIndex = 1;
                            loadGoods(true);
                        }else {
                            pageIndex ++;
                            loadGoods(false);
                        }
                        // The indicator closes right after the request is sent, before any
                        // response has arrived.
                        refreshLayout.refreshComplete();
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });

        // Gives the default header 20 dp of top and 25 dp of bottom padding, converted to pixels
        // for the screen density.
        refreshLayout.getDefaultHeader().setPadding(0,
                                                    me.dkzwm.widget.srl.utils.PixelUtl.dp2px(mParentAct, 20),
                                                    0,
                                                    me.dkzwm.widget.srl.utils.PixelUtl.dp2px(mParentAct, 25));
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);
        // The first page is requested directly with refresh true while pageIndex is still 1,
        // without starting the pull animation.
        loadGoods(true);
    }

    private void bindViews() {
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.smoothRefreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        emptyView = rootView.findViewById(R.id.img_default);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                back();
            }
        }

    };

    private RecommendGoodsRecyclerAdapter.GoodsRecyclerActionListener likeListener = new RecommendGoodsRecyclerAdapter.GoodsRecyclerActionListener() {
        /** 用户点击了喜欢按钮 */
        @Override
        public void onItemLikeClick(final View targetImageViewLike, final View promptContainer, final GoodsSparkEntity goods, final int position) {
            // A null item is dropped, with no login prompt and no request.
            if (goods == null) {
                return;
            }

            // A logged-out user gets the login dialog first; a logged-in user's like is sent at
            // once, without the prompt animation.
            boolean isLogin = UserSession.getInstance().isLoggedOnAccount();
            if (!isLogin) {
                LoginFragment dialog = new LoginFragment();
                dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //登陆成功后 直接发送收藏行为
                        boolean hasLogined = UserSession.getInstance().isLoggedOnAccount();
                        // Re-reading the session means the like is sent only if the user is logged
                        // in when the dialog is dismissed.
                        if (hasLogined) {
                            // Receives the item's current like flag, and the prompt is skipped
                            // when it is already liked.
                            showLikeAnimation((ImageView) targetImageViewLike, promptContainer, goods.isLoginLike());
                            requestLike(goods, position);
                        }
                    }
                });
            } else {
                requestLike(goods, position);
            }
        }

        @Override
        public void itemTagClick(View promptContainer, View targetView, GoodsSparkEntity goods, GoodsSparkLabelEntity tag) {
            long goodsId = goods.getId();
            long designerId = goods.getDesignerId();
            long tagId = tag.getId();
        }

    };

    /**
     * Must precede setup, since loadGoods reads designer.getId() without checking for null.
     */
    public void initDesigner(DesignerEntity designer) {
        this.designer = designer;
    }

    private void loadGoods(boolean isRefresh) {
        Bundle bundle = new Bundle();
        // Lets the handlers tell a pull from a load-more when deciding whether to clear the list
        // or restore pageIndex.
        bundle.putBoolean("refresh", isRefresh);
        doRequest(new GoodsSparkForUser(this.designer.getId(), pageIndex, pageSize), bundle);
    }

    private void requestLike(GoodsSparkEntity goods, int position) {

        Bundle bundle = new Bundle();
        // The item and its adapter position are passed along so the result handler can update the
        // entry and redraw that row.
        bundle.putSerializable("KEY_GOODS", goods);
        bundle.putInt("KEY_ITEM_INDEX", position);

        doRequest(new CollectGoods(goods.getId()), bundle);
    }

    @Override
    protected void handleError(long taskId, Bundle b, Exception error) {
        super.handleError(taskId, b, error);
        if (taskId == 5015L) {
            // Only a failed load-more is rolled back: from 5 back to 4 after page 5 failed, so the
            // next load-more retries page 5; a failed pull leaves page 1 alone.
            if (!b.getBoolean("refresh")) {
                pageIndex--;
            }
            // The placeholder shows on every failure of this task, even over items already listed.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle b, int errorCode, String errorDesc) {
        super.handleNotOkay(taskId, b, errorCode, errorDesc);
        if (taskId == 5015L) {
            // Mirrors handleError's rollback and placeholder for the not-okay outcome with its
            // error code.
            if (!b.getBoolean("refresh")) {
                pageIndex--;
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle b, HttpResponse response) {
        super.handleResult(taskId, b, response);

        //刷新列表时回调
        if (taskId == 5015L) {
            // The placeholder is hidden first and shown again only when the page came back empty,
            // which includes an empty load-more page while earlier items stay listed.
            emptyView.setVisibility(View.GONE);
            List<GoodsSparkEntity> more = (List<GoodsSparkEntity>) response.data;
            // extra is unboxed, so it must hold a non-null Boolean.
            boolean hasMore = (Boolean) response.extra;
            // On a pull the old items are removed before the new page is appended.
            if (b.getBoolean("refresh")) {
                goodsList.clear();
            }
            if (more != null && more.size() > 0) {
                goodsList.addAll(more);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

            // When hasMore is false, load-more is turned off and the footer marked; only the next
            // pull re-enables them.
            if (!hasMore) {
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
            }
        } else if (taskId == 5017L) {

            // If the request did not succeed nothing changes; extra must be a non-null Boolean
            // here too.
            boolean result = (Boolean) response.extra;
            if (!result) {
                return;
            }

            GoodsSparkEntity goods = (GoodsSparkEntity) b.getSerializable("KEY_GOODS");

            // The entry is looked up through indexOf, i.e. GoodsSparkEntity equality, not through
            // the stored position.
            int index = goodsList.indexOf(goods);
            int likeCount = goodsList.get(index).getLikerCount();
            // The entry's like flag becomes the opposite of the bundled item's flag.
            goodsList.get(index).setLoginLike(!goods.isLoginLike());

            boolean isLoginLike = goodsList.get(index).isLoginLike();
            if (isLoginLike) {
            }

            // The count tracks the bundled item's flag: 3 goes to 4 when goods.isLoginLike() is
            // true and to 2 otherwise, while 0 stays 0.
            if (goods.isLoginLike()) {
                likeCount++;
            } else {
                if (likeCount > 0) {
                    likeCount--;
                }
            }

            goodsList.get(index).setLikerCount(likeCount);

            // -1 means no position was stored; otherwise only that one row is redrawn.
            int itemIndex = b.getInt("KEY_ITEM_INDEX", -1);
            if (itemIndex > -1){
                this.refreshItem(itemIndex);
            }

            // Lets receivers of this action elsewhere in the app reload their favorite goods.
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_FAVORITE_GOODS_SPARK"));
        }
    }

    private void refreshItem(int index) {

        // Turns the adapter position into a child index: with the first visible item at 4,
        // position 7 is child 3; positions above the first visible item are skipped.
        int first = layoutManager.findFirstVisibleItemPosition();
        if (index - first >= 0) {
            View itemView = recyclerView.getChildAt(index - first);
            adapter.updateView(itemView, index);
        }
    }

    /* 使用AnimatorSet来组合一连串复杂的动画 */
    AnimatorSet animatorSet;
    private void showLikeAnimation(final ImageView targetImageViewLike, final View promptContainer, boolean currentLike) {

        // Returns early while the like image still holds a PlaceholderDrawable.
        if (PlaceholderDrawable.class.isInstance(targetImageViewLike.getDrawable())) {
            return;
        }

        // Does nothing while an earlier set is still running, which keeps taps from stacking
        // animations, or when the item is already liked.
        if (animatorSet != null && animatorSet.isRunning() || currentLike) {
            //nothing
        } else {
            animatorSet = new AnimatorSet();
            // 300 ms fade in, 1000 ms hold, 300 ms fade out, about 1.6 s overall.
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(promptContainer, "alpha", 0.0f, 1.0f).setDuration(300);

            //延迟1秒后淡出
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(promptContainer, "alpha", 1.0f, 0f).setDuration(300);
            fadeOut.setStartDelay(1000);

            animatorSet.playSequentially(fadeIn, fadeOut);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // promptContainer is shown only while the set runs and set to GONE once it ends.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    promptContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    promptContainer.setVisibility(View.GONE);
                }
            });

            animatorSet.start();
        }
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }
}
