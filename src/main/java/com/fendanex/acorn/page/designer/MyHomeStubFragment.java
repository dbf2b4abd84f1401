package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeCatalogEntity;
import com.fendanex.acorn.entity.home.HomeRequireEntity;
import com.fendanex.acorn.entity.home.HomeRequireNewSummaryEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;

import java.util.Collections;
import java.util.List;

/**
 * Hosts the content fragment in content_frame and the catalog fragment in the end-side drawer.
 */
public class MyHomeStubFragment extends FrontController.FrontStub {

    private MyHomeFragment homeFragment;
    private DrawerLayout drawerLayout;
    private MyHomeCatalogFragment catalogFragment;
    private HomeRequireEntity currentRequire;
    private List<HomeCatalogEntity> catalogList;
    private List<HomeRequireEntity> requireList;
    private HomeRequirePopup hintPopup;
    private OnCompleteListener completeListener;
    private boolean fromMessage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_my_home_stub, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupCatalog();
        setupContent();
        // Pushes any require passed to update() before the content fragment existed, since update
        // only forwards it once homeFragment is set.
        update(currentRequire);
    }

    private void setupCatalog() {
        catalogFragment = new MyHomeCatalogFragment();
        catalogFragment.setParent(this);
        catalogFragment.setParentStub(this);
        addFragment(R.id.right_drawer, catalogFragment);
    }

    private void setupContent() {
        // Read once when the content fragment is created, so setFromMessage must be called before
        // onActivityCreated.
        if (fromMessage) {
            homeFragment = new MyHomeNeedFragment();
        } else {
            homeFragment = new MyHomeFragment();
        }
        homeFragment.setArguments(getArguments());
        homeFragment.setParent(this);
        homeFragment.setParentStub(this);
        addFragment(R.id.content_frame, homeFragment);
    }

    private void addFragment(int containerId, BaseStub fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void setFromMessage() {
        this.fromMessage = true;
    }

    public void setHomeRequireList(List<HomeRequireEntity> list) {
        this.requireList = list;
    }

    /**
     * Does nothing unless showSelectTab has created the popup.
     */
    public void updateMyHomeHintPopupWindow() {
        if (hintPopup != null) {
            hintPopup.setRead();
            if (completeListener != null) {
                completeListener.onComplete();
            }
        }
    }

    public void showSelectTab(View view, int newPosition,
                              HomeRequireEntity homeRequire) {
        if (requireList == null) {
            return;
        }
        // homeRequire must be in requireList. indexOf gives -1 otherwise, and the swap would
        // throw. The chosen require is moved to the front, which reorders the shared list.
        int oldPosition = requireList.indexOf(homeRequire);
        Collections.swap(requireList, 0, oldPosition);
        hintPopup = new HomeRequirePopup(view);
        hintPopup.initData(requireList);
        hintPopup.setOnItemClickListener(new HomeRequirePopup.OnRequireSelectListener() {
            @Override
            public void onItemClick(int newPosition) {
                // Switches only when a require is picked and no content is showing, or when the
                // picked require differs from the one shown.
                if (newPosition >= 0 &&
                        (homeFragment == null || !homeFragment.isAdded()
                                || homeFragment.getCurrentHomeRequire() == null
                                || homeFragment.getCurrentHomeRequire().getRequireId() != requireList.get(newPosition).getRequireId())
                        ) {
                    // Passes 0 so the show branch in change always runs.
                    change(0, requireList.get(newPosition));
                }
            }
        });
        hintPopup.show();
    }

    public void change(int newPosition, HomeRequireEntity homeRequire) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A negative position commits an empty transaction and changes nothing.
        if (newPosition >= 0) {
            homeFragment.update(homeRequire);
            if (homeFragment.isAdded()) {
                homeFragment.onHiddenChanged(false);
                transaction.show(homeFragment);
            } else {
                transaction.add(R.id.content_frame, homeFragment, MyHomeFragment.class.getName());
                transaction.show(homeFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public HomeRequireEntity getCurrentHomeRequire() {
        return homeFragment == null ? null : homeFragment.getCurrentHomeRequire();
    }

    public void update(HomeRequireEntity entity) {
        this.currentRequire = entity;
        if (homeFragment != null) {
            homeFragment.update(entity);
        }
    }

    /**
     * catalogList must already be set through setHomeRequireSummary. Non-item entries are skipped.
     * Every item is deselected except those whose classify code matches. The list scrolls to the
     * last match, or to 0 if nothing matches.
     */
    public void updateCatalog(HomeRequireUserClassifyEntity entity) {
        int current = 0;
        for (int i = 0; i < catalogList.size(); i++) {
            HomeCatalogEntity catalog = catalogList.get(i);
            if (!(catalog instanceof HomeCatalogEntity.CatalogItem)) {
                continue;
            }
            HomeCatalogEntity.CatalogItem item = (HomeCatalogEntity.CatalogItem) catalog;
            item.setSelect(false);
            if (item.getHomeRequireUserClassify().getClassifyCode().equals(entity.getClassifyCode())) {
                item.setSelect(true);
                current = i;
            }
        }
        catalogFragment.notifChanged(current);
    }

    /**
     * Scans every item, not just the first hit. The inner break only ends the search in one item's
     * children, and the scroll goes to the last parent cleared.
     */
    public void updateCatalog(long userClassifyId) {
        int current = 0;

        for (int i = 0; i < catalogList.size(); i++) {
            HomeCatalogEntity catalog = catalogList.get(i);
            if (!(catalog instanceof HomeCatalogEntity.CatalogItem)) {
                continue;
            }

            HomeCatalogEntity.CatalogItem item = (HomeCatalogEntity.CatalogItem) catalog;
            HomeRequireUserClassifyEntity classify = item.getHomeRequireUserClassify();
            List<HomeRequireUserClassifyEntity> childList = classify.getSubClassifyList();
            for (HomeRequireUserClassifyEntity child : childList) {
                if (child.getUserClassifyId() == userClassifyId) {
                    // the unread mark sits on the parent classify of the matched child
                    classify.setUnRead(false);
                    current = i;
                    break;
                }
            }

        }
        catalogFragment.notifChanged(current);
    }

    public void changeOpenChild(boolean opened) {
        if (homeFragment != null) {
            homeFragment.guideShown = opened;
        }
    }

    public void showFirstFriendlyHint() {
        if (homeFragment != null) {
            homeFragment.showFirstFriendlyHint();
        }
    }

    public HomeRequireSummaryFragment getHomeRequireSummaryFragment() {
        return homeFragment == null ? null : homeFragment.getHomeRequireSummaryFragment();
    }

    private void refreshCatalog() {
        // An empty or null catalog from the summary leaves the drawer as it was.
        if (catalogList == null || catalogList.isEmpty()) {
            return;
        }
        catalogFragment.setCatalog(catalogList);
        catalogFragment.updateCatalog();
    }

    public void setHomeRequireSummary(HomeRequireNewSummaryEntity summary) {
        catalogList = summary.getRequireCatalogList();
        refreshCatalog();
    }

    public void showCategory() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void closeCategory() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    public void hideCatalogUnread(long userClassifyId) {
        updateCatalog(userClassifyId);
    }

    public void move(HomeRequireUserClassifyEntity entity) {
        // The index comes from the content fragment's own list, not from the catalog position.
        int position = homeFragment.indexOf(entity);
        homeFragment.move(position);
    }

    public void move(int position) {
        homeFragment.move(position);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes are passed on only while the content fragment is attached.
        if (homeFragment == null || !homeFragment.isAdded() || homeFragment.isDetached()) {
            return;
        }
        homeFragment.onHiddenChanged(hidden);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public void close() {
        back();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    @Override
    public boolean finish() {
        // Back closes an open drawer first and returns false. Only a later call notifies the
        // listener and animates the page out.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return false;
        } else {
            if (completeListener != null) {
                completeListener.onComplete();
            }
            animOut(getView());
            return true;
        }
    }
}
