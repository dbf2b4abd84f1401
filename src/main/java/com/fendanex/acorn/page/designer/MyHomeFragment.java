package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.graphics.Rect;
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
import com.fendanex.acorn.action.homerequire.ReadHomeRequireMessageContent;
import com.fendanex.acorn.entity.home.HomeRequireAnchorEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireNewSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.InvitationCodeDialogFragment;
import com.fendanex.acorn.widget.indexbar.HomeRequireIndexBar;

import java.util.List;

/**
 * Content of the my-home page: the title (the shown requirement, tap to pick another), an invite
 * button, and two tabs: the requirement sheet (HomeRequireSummaryFragment) with its anchor bar and
 * the drawings (HomeDrawingSummaryFragment). It loads the summary of the shown requirement and
 * passes it to both tabs, the anchor bars and the catalog drawer of the MyHomeStubFragment that
 * hosts it. Each tab title carries a dot while the tab holds unread messages.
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
    private HomeDrawingSummaryFragment drawingFragment;
    private RecyclerView rvRequire;
    private TextView titleView;
    private View requireUnreadView;
    private View drawingUnreadView;
    private TextView requireTab;
    private TextView drawingTab;
    private View requireContainer;
    private View drawingContainer;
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
        view.findViewById(R.id.btn_invite).setOnClickListener(this);
        requireUnreadView = view.findViewById(R.id.view_require_unread);
        drawingUnreadView = view.findViewById(R.id.view_drawing_unread);
        requireTab = (TextView) view.findViewById(R.id.text_tab_require);
        requireTab.setOnClickListener(this);
        drawingTab = (TextView) view.findViewById(R.id.text_tab_drawing);
        drawingTab.setOnClickListener(this);
        requireContainer = view.findViewById(R.id.layout_require_container);
        drawingContainer = view.findViewById(R.id.layout_drawing_container);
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
        drawingFragment = new HomeDrawingSummaryFragment();
        drawingFragment.setParent(this);
        drawingFragment.setParentStub(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.layout_require_container, summaryFragment)
                .add(R.id.layout_drawing_container, drawingFragment).commitAllowingStateLoss();
        showTitle();
        showTab(true);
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
            drawingFragment.setHomeRequireSummaryEntity(summary);
            drawingFragment.refresh(false);
        } else if (actionCode == 2718L && result != null && Boolean.FALSE.equals(result.data)) {
            // Nothing of the requirement is unread any more.
            hideRequireTabUnread();
            hideDrawTabUnread();
        }
    }

    private void showTab(boolean require) {
        requireTab.setSelected(require);
        drawingTab.setSelected(!require);
        requireContainer.setVisibility(require ? View.VISIBLE : View.GONE);
        indexBar.setVisibility(require ? View.VISIBLE : View.GONE);
        drawingContainer.setVisibility(require ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the drawing tab's anchor bar from the summary; tapping an anchor scrolls the drawings.
     */
    public void updateDrawingBar() {
        final HomeRequireIndexBar drawingBar = drawingFragment == null ? null : drawingFragment.getIndexBar();
        if (drawingBar == null || summaryEntity == null || summaryEntity.getHomeDrawingAnchorList() == null) {
            return;
        }
        drawingBar.setListener(new HomeRequireIndexBar.AnchorOnClickListener() {
            @Override
            public void onItemClickListener(int id, HomeRequireAnchorEntity entity) {
                RecyclerView rv = drawingFragment.getRecyclerView();
                RecyclerView.LayoutManager layoutManager = rv == null ? null : rv.getLayoutManager();
                int position = drawingFragment.calAnchorOffset(id, entity.getName());
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                } else if (rv != null) {
                    rv.scrollToPosition(position);
                }
            }
        });
        drawingBar.initLetters(summaryEntity.getHomeDrawingAnchorList(), drawingBar.getHeight());
    }

    public void showDrawTabUnread() {
        if (drawingUnreadView != null) {
            drawingUnreadView.setVisibility(View.VISIBLE);
        }
    }

    public void hideDrawTabUnread() {
        if (drawingUnreadView != null) {
            drawingUnreadView.setVisibility(View.GONE);
        }
    }

    public void requestReadMessageContent(long messageId) {
        doRequest(new ReadHomeRequireMessageContent(messageId));
    }

    /**
     * Called on each scroll of a drawing page with an unread message. The message counts as read
     * when its view has come within 20dp of the page's top, or, after the user scrolled back up and
     * then reached the end, when the view touches the list's bottom edge. It then hides the unread
     * mark, marks the message read at the server and returns true (the caller stops watching).
     */
    public boolean checkUnreadMessage(HomeDrawingSummaryFragment fragment, RecyclerView recyclerView, View anchorView,
                                      View unreadView, HomeRequireMessageContentEntity unreadEntity, int[] location,
                                      boolean scrolledToBottom, boolean scrolledUp) {
        if (unreadView.getVisibility() != View.VISIBLE || fragment.getView() == null) {
            return false;
        }
        anchorView.getLocationInWindow(location);
        int[] parentLocation = new int[2];
        fragment.getView().getLocationInWindow(parentLocation);
        boolean read = location[1] > 0 && location[1] < parentLocation[1] + MLApplication.getInstance().dp2px(20);
        if (!read && scrolledToBottom && scrolledUp) {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            Rect parentRect = new Rect();
            recyclerView.getGlobalVisibleRect(parentRect);
            read = rect.bottom >= parentRect.bottom;
        }
        if (read) {
            unreadView.setVisibility(View.GONE);
            unreadEntity.setUnReaded(false);
            requestReadMessageContent(unreadEntity.getId());
        }
        return read;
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
        if (drawingFragment != null && drawingFragment.isAdded()) {
            drawingFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_title) {
            if (parent != null && currentRequire != null) {
                parent.showSelectTab(v, 0, currentRequire);
            }
        } else if (v.getId() == R.id.text_tab_require) {
            showTab(true);
        } else if (v.getId() == R.id.text_tab_drawing) {
            showTab(false);
        } else if (v.getId() == R.id.btn_invite) {
            if (currentRequire != null) {
                InvitationCodeDialogFragment dialog = new InvitationCodeDialogFragment();
                dialog.setRequireId(currentRequire.getRequireId());
                dialog.show(getChildFragmentManager(), InvitationCodeDialogFragment.class.getSimpleName());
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
