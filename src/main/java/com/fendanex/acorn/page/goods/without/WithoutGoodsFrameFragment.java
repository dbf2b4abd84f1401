/*
 * Hosts a goods list in the main content area and, once categories arrive, a catalog panel in the
 * end-side drawer of a DrawerLayout. onActivityCreated adds the list child first and then starts
 * the category request. handleResult for task 5052 keeps the categories and adds the catalog only
 * when they are non-empty. Keywords chosen in the catalog go to the list's refresh, and taps on
 * list items or the catalog's search action push a detail or search page through FrontController.
 * Those pages report back through this fragment's CompletionListener, and a true result removes
 * this frame as well, as does the close broadcast.
 */
package com.fendanex.acorn.page.goods.without;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.goods.ItemCategoryList;
import com.fendanex.acorn.entity.goods.ItemCategoryEntity;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.CompletionListener;

import java.util.ArrayList;

public class WithoutGoodsFrameFragment extends FrontController.FrontStub implements View.OnClickListener {

    private DrawerLayout drawerLayout;

    private TextView catalogButton;
    private ProgressBar progressBar;

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Set by the caller; it is consulted only when a pushed search or detail page completes. While
     * it is null those completions return false and this frame stays open.
     */
    private CompletionListener onCompleteListener;

    private WithoutGoodsListFragment listFragment;
    private WithoutGoodsCatalogFragment catalogFragment;

    /**
     * True only when the arguments carried KEY_AUTO_SHOW_CATALOG; it makes the drawer open as soon
     * as the category response arrives instead of waiting for a tap.
     */
    private boolean autoShowCatalog;

    /**
     * Holds the list from the 5052 response, handed to the catalog under KEY_DATA.
     */
    private ArrayList<ItemCategoryEntity> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_without_goods_frame, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        catalogButton = (TextView) view.findViewById(R.id.btn_catalog);
        catalogButton.setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null && getArguments().getBoolean("KEY_AUTO_SHOW_CATALOG")) {
            catalogButton.setText("分类");
            autoShowCatalog = true;

            // The flag is cleared in the arguments bundle before addListFragment passes those same
            // arguments on, so later readers of that bundle see false and the drawer is not opened
            // automatically again.
            getArguments().putBoolean("KEY_AUTO_SHOW_CATALOG", false);
        } else {
            catalogButton.setText("分类/搜索");
            autoShowCatalog = false;
        }

        // The list is added before the category request goes out, so listFragment already exists
        // when the catalog can first deliver a keyword.
        addListFragment();
        requestCategories();
    }

    private void requestCategories() {
        ItemCategoryList request = new ItemCategoryList();
        doRequest(request);
    }

    private void addListFragment() {
        listFragment = new WithoutGoodsListFragment();
        // The list gets this fragment's arguments, which is where it reads KEY_ID into its
        // targetId.
        listFragment.setArguments(getArguments());
        listFragment.setParentStub(this);
        listFragment.setOnCompleteListener(new WithoutGoodsListFragment.GoodsJumpListener() {
            @Override
            public void onJumpGoodsDetail(ItemSkuEntity item, long targetId) {
                openGoodsDetail(item, targetId);
            }

            @Override
            public boolean onComplete() {
                return false;
            }
        });
        addFragment(R.id.content_frame, listFragment);
    }

    private void addCatalogFragment() {
        catalogFragment = new WithoutGoodsCatalogFragment();
        Bundle bundle = new Bundle();
        // KEY_ID is copied only when arguments exist; without them the catalog gets just the
        // categories.
        bundle.putSerializable("KEY_DATA", categories);
        if (getArguments() != null) {
            bundle.putLong("KEY_ID", getArguments().getLong("KEY_ID"));
        }
        catalogFragment.setArguments(bundle);
        catalogFragment.setParentStub(this);
        catalogFragment.setOnCompleteListener(new WithoutGoodsCatalogFragment.CatalogListener() {
            @Override
            public void onComplete(String keyword) {
                // Empty keywords stop here; the list's refresh also ignores a keyword equal to its
                // current one.
                if (!TextUtils.isEmpty(keyword) && listFragment != null) {
                    listFragment.refresh(keyword);
                }
            }

            @Override
            public void onJumpToGoodsSearch() {
                startSearch();
            }
        });
        addFragment(R.id.right_drawer, catalogFragment);
    }

    /**
     * commitAllowingStateLoss lets the add go through even if the host's state is already saved,
     * as can happen when a response arrives late. Any exception is swallowed, so the child is
     * simply not shown.
     */
    private void addFragment(int resid, BaseStub fragment) {
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(resid, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {}
    }

    @Override
    protected void handleResult(long taskId, Bundle param, HttpResponse response) {
        super.handleResult(taskId, param, response);
        // Responses with task id 5052 carry the category list in response.list.
        if (taskId == 5052L) {
            if (autoShowCatalog) {
                // The drawer is opened before the categories are checked, so it opens even when no
                // catalog gets added.
                drawerLayout.openDrawer(Gravity.END);
            }
            categories = (ArrayList<ItemCategoryEntity>) response.list;
            // A null or empty list adds no catalog, and categories keeps that null or empty value.
            if (categories != null && !categories.isEmpty()) {
                addCatalogFragment();
            }
        }
    }

    public void setOnCompleteListener(CompletionListener listener) {
        onCompleteListener = listener;
    }

    private void startSearch() {
        // If a search page is already on top, nothing is pushed, so quick repeated taps open only
        // one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SearchGoodsFragment)) {
            SearchGoodsFragment fragment = (SearchGoodsFragment) FrontController.getInstance().startFragment(SearchGoodsFragment.class, getArguments(), R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setOnCompleteListener(new CompletionListener() {
                @Override
                public boolean onComplete() {
                    if (onCompleteListener != null) {
                        boolean result = onCompleteListener.onComplete();
                        // True means the caller is done with the flow, so this frame is removed
                        // under the search page, and the same result is returned to that page.
                        if (result) {
                            FrontController.getInstance().removeFrontStubAndCleanView(WithoutGoodsFrameFragment.this);
                        }
                        return result;
                    }
                    return false;
                }
            });
        }
    }

    private void openGoodsDetail(ItemSkuEntity item, long targetId) {
        // Same guard as startSearch: no second detail page while one is on top.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment)) {
            // The tapped item is written into this fragment's own arguments under KEY_DATA, so the
            // detail page receives it along with KEY_ID, and the bundle keeps the last item
            // tapped.
            getArguments().putSerializable("KEY_DATA", item);
            WithoutGoodsFragment fragment = (WithoutGoodsFragment) FrontController.getInstance().startFragment(WithoutGoodsFragment.class, getArguments(), R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.setOnCompleteListener(new CompletionListener() {
                @Override
                public boolean onComplete() {
                    if (onCompleteListener != null) {
                        boolean result = onCompleteListener.onComplete();
                        if (result) {
                            FrontController.getInstance().removeFrontStubAndCleanView(WithoutGoodsFrameFragment.this);
                        }
                        return result;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean finish() {
        // Back first closes an open drawer and returns false to keep the frame; only with the
        // drawer closed does it animate out and return true.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return false;
        } else {
            animOut(getView());
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_catalog:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.btn_back:
                back();
                break;
        }
    }

    /**
     * Removes this frame from FrontController when the close action is broadcast, whatever page is
     * on top.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_CLOSE_WITHOUT_SHARE_PAGE".equals(intent.getAction())) {
                FrontController.getInstance().removeFrontStubAndCleanView(WithoutGoodsFrameFragment.this);
            }
        }
    };

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CLOSE_WITHOUT_SHARE_PAGE");
        // Registered on the application context, so it stays registered until
        // unbindBroadcastReceiver unregisters it.
        MLApplication.getInstance().registerReceiver(closeReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(closeReceiver);
        super.unbindBroadcastReceiver();
    }
}
