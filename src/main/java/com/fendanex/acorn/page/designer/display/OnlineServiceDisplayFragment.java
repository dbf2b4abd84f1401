/*
 * Full-screen view that loads a summary for the id in its arguments, then hosts a right-hand
 * catalog drawer and a main detail pane as child fragments. onActivityCreated enters full screen
 * and starts the request. handleResult stores the summary, saves a browser-history record, and
 * only then adds both children, so every method that touches a child depends on that result having
 * arrived. The public methods update the page counter, toggle the category button together with
 * the drawer lock, and forward positions between the catalog and detail children. finish closes an
 * open drawer first and leaves full screen only when the view itself goes away.
 */
package com.fendanex.acorn.page.designer.display;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SaveBrowserHistoryAction;
import com.fendanex.acorn.action.homerequire.GetHomeRequirePublicSummary;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicUserClassifyEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;

/**
 * 在线设计服务展示
 */
public class OnlineServiceDisplayFragment extends FrontController.FrontStub {
    /**
     * Read from KEY_ID; only a positive value starts the summary request.
     */
    private long id;
    private DrawerLayout drawerLayout;
    private OnlineServiceDisplayCatalogFragment catalogFragment;
    private OnlineServiceDisplayDetailFragment detailFragment;
    /**
     * Null until the summary request returns data; exposed through
     * getHomeRequirePublicSummaryEntity.
     */
    private HomeRequirePublicSummaryEntity summary;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both buttons share one listener and are told apart by view id.
            if (view.getId() == R.id.btn_show_category) {
                showCategory();
            } else if (view.getId() == R.id.btn_back) {
                back();
            }
        }
    };
    private View backButton;
    private View categoryButton;
    private TextView indexText;
    /**
     * Together with currentIndex, holds the "current/total" counter shown in indexText.
     */
    private int totalPage;
    private int currentIndex;
    private View rootView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setParentPadding(0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can look up the buttons through it.
        rootView = inflater.inflate(R.layout.layout_online_service_display, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init views
        drawerLayout = ((DrawerLayout) view.findViewById(R.id.drawer_layout));
        // Locked closed until enableCategory unlocks it, so the drawer cannot be swiped open while
        // the category button is hidden.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        categoryButton = rootView.findViewById(R.id.btn_show_category);
        categoryButton.setOnClickListener(clickListener);
        indexText = ((TextView) view.findViewById(R.id.text_title_index));
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Full screen is entered here and left again in finish.
        SystemUtils.enterFullScreen(mParentAct.getWindow());

        requestData();
    }

    private void requestData() {
        // With no arguments, or an id that is not positive, no request is made and the progress
        // bar is not shown.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            id = bundle.getLong("KEY_ID");
            bundle.getString("KEY_REFER");

            if (id > 0) {
                requestSummary(id);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public HomeRequirePublicSummaryEntity getHomeRequirePublicSummaryEntity() {
        return summary;
    }

    private void initCatalogFragment() {
        catalogFragment = new OnlineServiceDisplayCatalogFragment();
        catalogFragment.setParent(this);
        addFragment(R.id.right_drawer, catalogFragment);
    }

    private void initDetailFragment() {
        detailFragment = new OnlineServiceDisplayDetailFragment();
        // The detail child receives this fragment's own arguments bundle, including KEY_ID.
        detailFragment.setArguments(getArguments());
        detailFragment.setParent(this);
        addFragment(R.id.content_frame, detailFragment);
    }

    private void addFragment(int container, BaseStub fragment) {

        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(container, fragment);
            // Allowing state loss keeps the add from throwing when the result arrives after state
            // has been saved. Any other exception is caught, and the child is then simply not
            // added.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
        }
    }

    /**
     * 联网获取内容
     */
    private void requestSummary(long id) {
        Bundle bundle = new Bundle();
        doRequest(new GetHomeRequirePublicSummary(id), bundle);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Hides the bar only if it is visible, after the base class has run its own hide step.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleResult(long request, Bundle savedState, HttpResponse response) {
        super.handleResult(request, savedState, response);

        // The base class passes a numeric request id; only 2726 is handled here.
        if (request == 2726L) {
            summary = (HomeRequirePublicSummaryEntity) response.data;
            // A null summary adds nothing: no history record, no drawer child and no detail child.
            if (summary != null) {
                addBrowserHistory();

                initCatalogFragment();

                initDetailFragment();
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        /* 点击返回，判断是否展开了DrawerLayout */
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return false;
        }
        // Returning true lets the view go after the exit animation starts and full screen is left.
        animOut(getView());

        SystemUtils.quitFullScreen(mParentAct.getWindow());
        return true;
    }

    /**
     * 右侧分类展示
     */
    public void showCategory() {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * 关闭右侧分类展示
     */
    public void closeCategory() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    public void changeIndex(int index, int total) {
        // An index below 1 hides the counter; otherwise index 3 with total 10 shows "3/10".
        if (index < 1) {
            indexText.setVisibility(View.GONE);
        } else {
            indexText.setText(index + "/" + total);
            indexText.setVisibility(View.VISIBLE);
        }
    }

    public void showCategory(int visible) {
        categoryButton.setVisibility(visible);
    }

    private void enableCategory() {
        // Guarded by the button's visibility, so the lock mode changes only when the button
        // actually switches, and showing the button always goes with unlocking the drawer.
        if (categoryButton.getVisibility() != View.VISIBLE) {
            showCategory(View.VISIBLE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private void disableCategory() {
        // The mirror of enableCategory: hiding the button also locks the drawer closed.
        if (categoryButton.getVisibility() != View.GONE) {
            showCategory(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    private void showTitleIndex() {
        if (indexText.getVisibility() != View.VISIBLE) {
            indexText.setVisibility(View.VISIBLE);
        }
    }

    private void hideTitleIndex() {
        if (indexText.getVisibility() != View.GONE) {
            indexText.setVisibility(View.GONE);
        }
    }

    public void showTitleCategory() {
        enableCategory();
        showTitleIndex();
    }

    public void hideTitleCategory() {
        disableCategory();
        hideTitleIndex();
    }

    public int getLevelTwoIndex(HomeRequirePublicUserClassifyEntity entity) {
        // Call only after the summary has arrived, since catalogFragment is created then;
        // List.indexOf returns -1 for an entity not in the list.
        return catalogFragment.getLevelTwoList().indexOf(entity);
    }

    public void setTotalPage(int size) {
        totalPage = size;
        // Resets the counter to page 1, so a size of 8 shows "1/8".
        indexText.setText(String.format("%d/%d", 1, totalPage));
    }

    public void updateIndex(int index) {
        currentIndex = index;
        indexText.setText(String.format("%d/%d", index, totalPage));
        // Updating the page also shows the category button, unlocks the drawer and shows the
        // counter.
        showTitleCategory();
    }

    public void updateRightCategory(int index) {
        // Does nothing until the catalog child exists; an index that yields no entity leaves the
        // selection as it is.
        if (catalogFragment != null) {
            HomeRequirePublicUserClassifyEntity entity = catalogFragment.index(index);
            if (entity != null) {
                catalogFragment.changeSelect(entity);
            }
        }
    }

    public void scrollIndex(int index) {
        // Does nothing until the detail child has been created.
        if (detailFragment != null) {
            detailFragment.scrollIndex(index);
        }
    }

    private void addBrowserHistory() {
        // Copies id, cover image, title and expectation from the summary's project into a history
        // record stamped with the current time, then saves it through a separate request.
        if (summary != null) {
            HomeRequirePublicEntity entity = summary.getHomeRequirePublic();
            if (entity != null) {
                BrowserHistoryEntity browserHistoryEntity = new BrowserHistoryEntity();
                browserHistoryEntity.setLastTime(System.currentTimeMillis());
                browserHistoryEntity.setProjectId(entity.getId());
                browserHistoryEntity.setImg(entity.getCoverImg());
                browserHistoryEntity.setTitle(entity.getTitle());
                browserHistoryEntity.setParamDesc(entity.getExpectation());
                browserHistoryEntity.setTableName("require_public");
                doRequest(new SaveBrowserHistoryAction(browserHistoryEntity));
            }
        }
    }
}
