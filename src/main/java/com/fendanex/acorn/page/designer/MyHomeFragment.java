package com.fendanex.acorn.page.designer;

import android.content.Context;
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
import com.fendanex.acorn.action.homerequire.GetHomeRequireNewSummary;
import com.fendanex.acorn.entity.home.HomeRequireAnchorEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireNewSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.indexbar.HomeRequireIndexBar;

import java.util.List;

/**
 * Content of the my-home page: the title (the shown requirement, tap to pick another), the
 * requirement sheet (HomeRequireSummaryFragment) and its anchor bar. It loads the summary of the
 * shown requirement and passes it to the sheet, the anchor bar and the catalog drawer of the
 * MyHomeStubFragment that hosts it.
 */
public class MyHomeFragment extends FrontController.FrontStub implements View.OnClickListener {

    /**
     * One group of unread messages of the sheet: position is the group's order among the unread
     * groups, tag the classify code it belongs to.
     */
    public static class UnreadIndexInfo {
        public int position;
        public String tag;
        public List<HomeRequireMessageContentEntity> messages;
    }

    /**
     * Set once a guide was followed or a child page opened; no guide is shown after that.
     */
    public boolean guideShown;

    private MyHomeStubFragment parent;
    private HomeRequireEntity currentRequire;
    private HomeRequireNewSummaryEntity summaryEntity;
    private HomeRequireSummaryFragment summaryFragment;
    private RecyclerView rvRequire;
    private TextView titleView;
    private View requireUnreadView;
    private HomeRequireIndexBar indexBar;

    /**
     * Delay in ms before the summary is first requested.
     */
    protected int getInitialDelay() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_my_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.text_title);
        titleView.setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        requireUnreadView = view.findViewById(R.id.view_require_unread);
        indexBar = (HomeRequireIndexBar) view.findViewById(R.id.index_bar);
        indexBar.setListener(new HomeRequireIndexBar.AnchorOnClickListener() {
            @Override
            public void onItemClickListener(int id, HomeRequireAnchorEntity entity) {
                if (summaryFragment != null) {
                    move(summaryFragment.calAnchorOffset(id, entity.getName()));
                }
            }
        });
        summaryFragment = new HomeRequireSummaryFragment();
        summaryFragment.setParent(this);
        summaryFragment.setParentStub(this);
        summaryFragment.setIndexBar(indexBar);
        getChildFragmentManager().beginTransaction()
                .add(R.id.layout_require_container, summaryFragment).commitAllowingStateLoss();
        showTitle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestSummary();
            }
        }, getInitialDelay());
    }

    public void setParent(MyHomeStubFragment parent) {
        this.parent = parent;
    }

    /**
     * Shows the given requirement; its summary is loaded at once when the page is already up.
     */
    public void update(HomeRequireEntity require) {
        this.currentRequire = require;
        if (isAdded() && getView() != null) {
            showTitle();
            requestSummary();
        }
    }

    public HomeRequireEntity getCurrentHomeRequire() {
        return currentRequire;
    }

    public HomeRequireSummaryFragment getHomeRequireSummaryFragment() {
        return summaryFragment;
    }

    private void showTitle() {
        if (titleView != null && currentRequire != null) {
            titleView.setText(currentRequire.getName());
        }
    }

    private void requestSummary() {
        if (currentRequire != null && isAdded()) {
            doRequest(new GetHomeRequireNewSummary(currentRequire.getRequireId()));
        }
    }

    @Override
    protected void handleResult(long actionCode, Bundle extraData, HttpResponse result) {
        super.handleResult(actionCode, extraData, result);
        if (actionCode == 2721L && result != null && result.data != null) {
            HomeRequireNewSummaryEntity summary = (HomeRequireNewSummaryEntity) result.data;
            setHomeRequireSummaryEntity(summary);
            summaryFragment.setHomeRequireSummaryEntity(summary);
            summaryFragment.refresh(false);
            refreshAnchor();
        }
    }

    /**
     * Keeps the summary the sheet shows and hands its catalog to the drawer.
     */
    public void setHomeRequireSummaryEntity(HomeRequireNewSummaryEntity summaryEntity) {
        this.summaryEntity = summaryEntity;
        if (parent != null && summaryEntity != null) {
            parent.setHomeRequireSummary(summaryEntity);
        }
    }

    public void refreshAnchor() {
        if (indexBar == null || summaryEntity == null || summaryEntity.getHomeRequireAnchorList() == null) {
            return;
        }
        indexBar.initLetters(summaryEntity.getHomeRequireAnchorList(), indexBar.getHeight());
    }

    public void setRvRequire(RecyclerView rvRequire) {
        this.rvRequire = rvRequire;
    }

    /**
     * Scrolls the sheet so that the row at position is at the top.
     */
    public void move(int position) {
        if (rvRequire == null || position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rvRequire.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            rvRequire.scrollToPosition(position);
        }
    }

    public int indexOf(HomeRequireUserClassifyEntity entity) {
        return summaryFragment == null ? -1 : summaryFragment.indexOf(entity);
    }

    public void showCategory() {
        if (parent != null) {
            parent.showCategory();
        }
    }

    public void updateCatalog(HomeRequireUserClassifyEntity entity) {
        if (parent != null) {
            parent.updateCatalog(entity);
        }
    }

    public void hideCatalogUnread(long userClassifyId) {
        if (parent != null) {
            parent.hideCatalogUnread(userClassifyId);
        }
    }

    public void showRequireTabUnread() {
        if (requireUnreadView != null) {
            requireUnreadView.setVisibility(View.VISIBLE);
        }
    }

    public void hideRequireTabUnread() {
        if (requireUnreadView != null) {
            requireUnreadView.setVisibility(View.GONE);
        }
    }

    /**
     * Guides show only until one was followed, and only on the first visit (the sheet clears
     * KEY_REQUIRE_GUIDE_PART a few seconds after it opens).
     */
    public boolean checkShowGuide() {
        return !guideShown && MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE)
                .getBoolean("KEY_REQUIRE_GUIDE_PART", true);
    }

    public void showFirstFriendlyHint() {
        if (titleView == null || !checkShowGuide()) {
            return;
        }
        FriendlyHintPopup hint = new FriendlyHintPopup(titleView);
        hint.setOnCompleteListener(new FriendlyHintPopup.OnCompleteListener() {
            @Override
            public void onComplete() {
                guideShown = true;
            }
        });
        hint.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (summaryFragment != null && summaryFragment.isAdded()) {
            summaryFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_title) {
            if (parent != null && currentRequire != null) {
                parent.showSelectTab(v, 0, currentRequire);
            }
        } else if (v.getId() == R.id.btn_back) {
            if (parent != null) {
                parent.close();
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
