/*
 * Lists one designer's published requirements in a pull-to-refresh list and opens a display view
 * when a row is tapped. The owner sets the designer with initDesigner, and may prefill rows with
 * setHomeRequirePublic, before setup runs; setupRecyclerView then loads from the network only if
 * the list is still empty. Each result refills the same list the adapter holds and turns load-more
 * off. A failed request or an empty result shows the empty image.
 */
package com.fendanex.acorn.page.designer.display;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.homerequire.GetHomeRequirePublicByDesigner;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.utils.PixelUtl;

/**
 * 设计师的需求展示列表
 */
public class RequirePublicFragment extends FrontController.FrontStub {
    private View rootView;
    private MaterialSmoothRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private DesignerEntity designer;
    private LinearLayoutManager layoutManager;
    private RequirePublicAdapter adapter;
    private List<HomeRequirePublicEntity> requirePublics;
    /**
     * Reads the id the adapter stored as the row tag; a null or non-positive tag opens nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Long tag = (Long) view.getTag();
            if (tag != null && tag > 0) {
                openDisplay(tag);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // When recreated by the system no view is built, and onActivityCreated skips setup for the
        // same flag, so no unbound views are touched.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_designer_require_public, null);
            bindViews();
            view = rootView;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            setupRecyclerView();
        }
    }

    private void setupRecyclerView() {
        // A null or never-set list becomes a new empty one, which the adapter then shares.
        if (requirePublics == null) {
            requirePublics = new ArrayList<>();
        }

        adapter = new RequirePublicAdapter(requirePublics, itemClickListener);
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.addItemDecoration(new ItemDefaultDecoration(getActivity(), 1, R.drawable.divider_default_20, MLApplication.getInstance().dp2px(20)));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                // Runs on the next pass of the current thread's message loop. A pull-down refresh
                // re-enables load-more and reloads, while a load-more pull only ends the
                // indicator. refreshComplete runs right away, before any reload returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);

                            loadList();
                        }

                        refreshLayout.refreshComplete();
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }

        });

        refreshLayout.getDefaultHeader().setPadding(0, PixelUtl.dp2px(mParentAct, 20.0F), 0, PixelUtl.dp2px(mParentAct, 25.0F));
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);

        // A list prefilled through setHomeRequirePublic skips the first request.
        if (requirePublics.isEmpty()) {
            loadList();
        }
    }

    private void bindViews() {
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.smoothRefreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.img_default);
    }

    public void initDesigner(DesignerEntity designer) {
        this.designer = designer;
    }

    public void setHomeRequirePublic(List<HomeRequirePublicEntity> homeRequirePublic) {
        // Takes effect only before setupRecyclerView runs, because the adapter is built over
        // whatever list is held then; results later clear and refill this same list.
        this.requirePublics = homeRequirePublic;
    }

    public void refresh() {
        // Only notifies while the fragment is attached.
        if (isAdded() && !isDetached()) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadList() {
        // Requires initDesigner to have been called first, since the designer's id is read here.
        doRequest(new GetHomeRequirePublicByDesigner(designer.getId()));
    }

    @Override
    protected void handleNotOkay(long request, Bundle savedState, int requestId, String msg) {
        super.handleNotOkay(request, savedState, requestId, msg);
        // Only request 2731 shows the empty image; any other failure goes to the base class alone.
        if (request == 2731L) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleError(long request, Bundle savedState, Exception e) {
        super.handleError(request, savedState, e);
        if (request == 2731L) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleResult(long request, Bundle savedState, HttpResponse response) {
        super.handleResult(request, savedState, response);

        if (request == 2731L) {
            // Hidden first, then shown again for a null or empty result. A non-empty result
            // replaces the old rows rather than appending them.
            emptyView.setVisibility(View.GONE);
            List<HomeRequirePublicEntity> entities = (List<HomeRequirePublicEntity>) response.list;
            if (entities != null && entities.size() > 0) {
                requirePublics.clear();
                requirePublics.addAll(entities);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            // 不能加载更多
            refreshLayout.setDisablePerformLoadMore(true);
            refreshLayout.getDefaultFooter().setNoMoreData(true);
        }
    }

    private void openDisplay(long id) {
        // Stops a second display view from opening while one is already on top, for example after
        // a quick double tap.
        if (FrontController.getInstance().getTopFrontStub() instanceof OnlineServiceDisplayFragment) {
            return;
        }

        Bundle bundle = new Bundle();
        // OnlineServiceDisplayFragment reads KEY_ID to request its summary and needs it to be
        // positive.
        bundle.putLong("KEY_ID", id);
        bundle.putString("KEY_REFER", "商家主页");

        OnlineServiceDisplayFragment frontStub = (OnlineServiceDisplayFragment) FrontController.getInstance().startFragment(OnlineServiceDisplayFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
    }

    @Override
    public boolean finish() {
        // Starts the exit animation on the root view and lets the view close.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "商家喜欢的物品";
    }
}
