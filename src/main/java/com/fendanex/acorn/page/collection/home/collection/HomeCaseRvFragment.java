/*
 * Shows a scrolling feed of cases mixed with subject banners and records which items the user
 * fully saw. The feed is filled from a result the parent supplies, or from a cache controller that
 * queries the network or a local database. The case, subject and combined item lists are shared by
 * reference with the composite adapter, so every load clears or appends to them and then notifies
 * the adapter. A scroll listener works out the scroll direction and keeps a window of ids already
 * counted as on screen. It appends a timestamped view-count entry for each newly visible item;
 * these pending entries are drained into each network refresh or next-page request and written to
 * disk on stop. A broadcast receiver patches favorite and comment counts in place, and item clicks
 * open subject, goods or case pages through the front controller.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.action.FavoriteCaseAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.entity.tag.SearchTagCompoundEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.home.adapter.HomeCompositeAdapter;
import com.fendanex.acorn.page.collection.home.subject.SubjectDetailFragment;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.goods.without.WithoutGoodsFrameFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.CompletionListener;
import com.fendanex.acorn.util.NetStateUtils;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.gardatra.facade.thrift.ClickRefer;
import com.fendanex.gardatra.facade.thrift.ContainerType;
import com.fendanex.gardatra.facade.thrift.ViewType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeCaseRvFragment extends BaseStub {

    /**
     * Disk cache key prefix. The room-area name is appended in initViewCount and onStop, so each
     * area keeps its own pending view counts.
     */
    public static String viewCountCacheKey = "cache_view_counts";
    public static String queryCacheKey = "cache_query";
    private static final String logTag = HomeCaseRvFragment.class.getName();
    /**
     * Bound to the looper of the thread that constructs the fragment. The refresh listener posts
     * its work through it, so loading starts after the library callback has returned.
     */
    private Handler handler = new Handler();

    private MaterialSmoothRefreshLayout refreshLayout;
    private RecyclerView rvCase;
    /**
     * Filter set (city, room space, room area, style) that drives every query. It must be set
     * before onActivityCreated, because initAdapter, initViewCount, onStop and the logging in
     * setDataResult all dereference it.
     */
    private SearchTagCompoundEntity searchTag;
    /**
     * The case, subject and item lists are created once in initAdapter and handed to the adapter.
     * They are cleared and refilled, never replaced, so the adapter keeps seeing the same
     * instances.
     */
    private List<CaseEntityWithFavoriteState> cases;
    private List<SubjectEntity> subjects;
    private List<Object> items;
    private HomeCompositeAdapter caseAdapter;
    private RecyclerAdapterWithHF headerAdapter;
    private HomeCaseCacheController cacheController;
    /**
     * Result pushed in by the parent. It may arrive before or after onActivityCreated; see
     * setDataResult.
     */
    private ActionGetCases.CasesResult dataResult;
    private CaseFavoriteDao actionHelper;
    private View rootView;
    private LinearLayoutManager layoutManager;

    /**
     * Adapter position of the first visible row at the previous scroll event. Together with
     * lastChildTop it tells onScrolled which way the list moved; the starting value only matters
     * for the first comparison.
     */
    private int lastFirstVisiblePos = 2;

    private int lastChildTop;

    /**
     * Direction of the latest scroll. It is true when the first visible position grows or the
     * first child's top moves up, false when scrolling back, and null until the first scroll event
     * past the header.
     */
    private Boolean scrollTop = null;
    /**
     * Pending impressions not yet uploaded. They are restored from disk in initViewCount, drained
     * by uploadViewCount and saved again in onStop.
     */
    private ArrayList<ViewCountEntity> viewCounts;

    /**
     * True when the latest impression was added while advancing or before any direction was known,
     * and false when it was added while scrolling back. It decides which end of blockIds is
     * treated as the topmost item when a row leaves the screen.
     */
    private boolean inflateFromBottom = true;
    /**
     * Ids currently counted as on screen, in insertion order. An id in this list is not counted
     * again until scrolling releases it, so one visible item does not produce an entry on every
     * scroll event.
     */
    private List<Long> blockIds;
    /**
     * Bottom-most attached child at the previous event; a different view here means a new row
     * entered at the bottom.
     */
    private View lastChild;
    /**
     * Set only in onActivityCreated, when a parent result was already waiting there.
     */
    private boolean parentDataApplied = false;
    private boolean activityCreated = false;

    public void setSearchTagCompoundEntity(SearchTagCompoundEntity searchTag) {
        this.searchTag = searchTag;
    }

    public SearchTagCompoundEntity getSearchTagCompoundEntity() {
        return searchTag;
    }

    /**
     * Stores the result, and applies it at once if the views already exist and no parent result
     * was applied during onActivityCreated. parentDataApplied is not set here, so every later call
     * in that state applies again. A call made before onActivityCreated only stores the result,
     * which onActivityCreated then applies.
     */
    public void setDataResult(ActionGetCases.CasesResult dataResult) {
        this.dataResult = dataResult;
        if (!parentDataApplied && activityCreated) {
            handleRefreshByParent(this.dataResult);
            Log.d("HomeWorkRootFragment", "HomeCaseRvFragment: handleRefreshByParent called setDataResult" + searchTag.getLastRoomArea().getName());
        }
    }

    public HomeCaseCacheController getCaseDataCacheController() {
        return cacheController;
    }

    /**
     * Receives case updates from other screens. It ignores broadcasts once the activity is
     * finishing or the fragment is detached.
     */
    private BroadcastReceiver caseUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mParentAct.isFinishing() && !isDetached()) {
                String action = intent.getAction();
                if ("ACTION_LOGIN".equals(action)) {
                    requestData();
                } else if ("ACTION_UPDATE_CASE".equals(action)) {
                    // The extras default to 0, -1 and -1. A broadcast with no favorite change
                    // therefore passes the check below only if it carries a positive comment
                    // count.
                    int favoriteDelta = intent.getIntExtra("KEY_FAVORITE", 0);
                    long caseId = intent.getLongExtra("KEY_CASE_ID", -1L);
                    int commentCount = intent.getIntExtra("KEY_COMMENT_COUNT", -1);
                    if (favoriteDelta != 0 || commentCount > 0) {
                        for (int i = 0; i < cases.size(); i++) {
                            if (cases.get(i).getCaseEntity().getId() == caseId) {
                                // A delta of -1 on a case with count 10 sets hasFav to false and
                                // the count to 9; a delta of +1 sets hasFav to true and the count
                                // to 11.
                                if (favoriteDelta != 0) {
                                    cases.get(i).setHasFav(favoriteDelta > 0);
                                    int favCount = cases.get(i).getCaseEntity().getFavoriteCount();
                                    cases.get(i).getCaseEntity().setFavoriteCount(favCount + favoriteDelta);
                                }
                                // A positive count replaces the stored one and any other value
                                // keeps it, so an absent extra (-1) never overwrites the stored
                                // count.
                                if (commentCount != 0) {
                                    cases.get(i).getCaseEntity().setCommentCount(commentCount > 0 ? commentCount : cases.get(i).getCaseEntity().getCommentCount());
                                }
                                break;
                            }
                        }
                        // Only rows currently on screen are rebound; a matching case that is off
                        // screen is updated in the list but not notified. The positions are -1
                        // when nothing is laid out, hence the early return.
                        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                        if (firstVisiblePos < 0 || lastVisiblePos < 0) {
                            return;
                        }
                        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
                            if (items.get(i) instanceof CaseEntityWithFavoriteState) {
                                if (((CaseEntityWithFavoriteState) items.get(i)).getCaseEntity().getId() == caseId) {
                                    caseAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Each clickable view carries its bound entity in the R.id.data tag, and the clicked view's id
     * picks the target page.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.subject_content) {
                SubjectEntity subjectEntity = (SubjectEntity) view.getTag(R.id.data);
                if (subjectEntity != null) {
                    ContainerType type = subjectEntity.getContainerType();
                    // Subjects of the entrance container type open the goods page with the subject
                    // id; every other subject type opens subject detail.
                    if (ContainerType.IKEA_ITEM_ENTRANCE == type) {
                        //宜家单品
                        openWithoutGoodsPage(subjectEntity.getId());
                    } else {
                        openSubjectDetail(subjectEntity);
                    }
                }
            } else if (view.getId() == R.id.card) {
                CaseEntityWithFavoriteState caseEntity = (CaseEntityWithFavoriteState) view.getTag(R.id.data);
                openCaseDetail(caseEntity.getCaseEntity());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When BaseStub reports a recreation after the process was killed, no view is built and
        // onActivityCreated skips all setup, so these fields stay null.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_home_case, null);
            refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
            rvCase = (RecyclerView) rootView.findViewById(R.id.rv_case);
            return rootView;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters. initAdapter must create headerAdapter before setAdapter, and the
        // layout manager must exist before the scroll listener reads it. initViewCount creates the
        // blockIds that onScrolled waits for. activityCreated flips only after all of this, so
        // setDataResult never applies data to half-built views.
        if (!recreateWhenKilledBySystem) {
            initAdapter();
            layoutManager = new LinearLayoutManager(mParentAct);
            rvCase.setLayoutManager(layoutManager);
            rvCase.setHasFixedSize(true);
            rvCase.setAdapter(headerAdapter);
            initRefreshLayout();
            initScrollListener();
            initViewCount();
            activityCreated = true;
            if (dataResult != null) {
                handleRefreshByParent(dataResult);
                Log.d("HomeWorkRootFragment", "HomeCaseRvFragment: handleRefreshByParent called mActivityCreated " + searchTag.getLastRoomArea().getName());
                parentDataApplied = true;
            }
        }
    }

    /**
     * Pull-down refresh is disabled and load-more is enabled here.
     */
    private void initRefreshLayout() {
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A load-more passes uploadViewCount(), which drains the pending
                        // impressions so they travel with the next-page request.
                        if (isRefresh) {
                            //refresh
                            refresh();
                        } else {
                            //loadMore
                            cacheController.getNextPageDataFromNetByTag(uploadViewCount());
                        }
                    }
                });
            }
        });
        refreshLayout.setLoadMoreScrollTargetView(rvCase);
        // Forwards the load-more scroll delta to the RecyclerView so the list scrolls along with
        // the gesture.
        refreshLayout.setOnLoadMoreScrollCallback(new SmoothRefreshLayout.OnLoadMoreScrollCallback() {
            @Override
            public void onScroll(View view, float delta) {
                me.dkzwm.widget.srl.utils.ScrollCompat.scrollCompat(rvCase, delta);
            }
        });
    }


    private int getFirstChildTop() {
        // Top of the first attached child in pixels, or 0 when there is no view or no child yet.
        return rvCase == null || rvCase.getChildAt(0) == null ? 0 : rvCase.getChildAt(0).getTop();
    }

    /**
     * Maps an adapter data index to its entity id: the case id for view type 0, the subject id for
     * type 1, 0 for any other type and -1 past the end. onScrolled adds only ids greater than 0 to
     * blockIds, so the 0 and -1 results never match a blocked id.
     */
    private long getChildDataId(int indexData) {
        long id = -1;
        Log.d("HomeWorkRootFragment", "getChildDataId indexData: " + indexData);
        if (indexData >= caseAdapter.getItemCount()) return id;
        if (caseAdapter.getItemViewType(indexData) == 0) {
            CaseEntityWithFavoriteState caseEntity = (CaseEntityWithFavoriteState) caseAdapter.getItemByPosition(indexData);
            id = caseEntity.getCaseEntity().getId();
        } else if (caseAdapter.getItemViewType(indexData) == 1) {
            SubjectEntity subject = (SubjectEntity) caseAdapter.getItemByPosition(indexData);
            id = subject.getId();
        } else {
            id = 0;
        }
        Log.d("HomeWorkRootFragment", "getChildDataId id: " + id);
        return id;
    }

    private void initAdapter() {
        actionHelper = new CaseFavoriteDao();
        // The controller is keyed by the room-area name, and its results come back through the
        // listener from getOperationListener. initData fixes the filters and the default sort
        // before any request is made.
        cacheController = new HomeCaseCacheController(searchTag.getLastRoomArea().getName(), getOperationListener());
        cacheController.initData(searchTag.getCityEntity(),
                searchTag.getLastRoomSpace(),
                searchTag.getLastRoomArea(),
                searchTag.getLastStyle(),
                ActionGetCases.SortType.Default);
        cases = new ArrayList<>();
        subjects = new ArrayList<>();
        items = new ArrayList<>();
        caseAdapter = new HomeCompositeAdapter(mParentAct, cases, subjects, items, itemClickListener);
        // The header/footer wrapper shifts adapter positions by getHeadSize(); onScrolled
        // subtracts that size to get data indexes.
        headerAdapter = new RecyclerAdapterWithHF(caseAdapter);
    }

    private void initScrollListener() {
        rvCase.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // blockIds stays null until initViewCount runs, so early scroll events are
                // ignored.
                if (items == null || blockIds == null) return;
                boolean currentIsScrollTop = false;
                boolean removeBlockTop = false;
                boolean removeBlockBottom = false;
                int indexData = 0;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int visibleCount = layoutManager.findLastVisibleItemPosition() - firstVisibleItem + 1;
                int childStartIndex = 0;
                // With one header row, a first visible position of 0 gives childStartIndex 1 and
                // indexData 0, so the header child is skipped and the next child maps to data item
                // 0. A first visible position of 3 instead gives indexData 2, with children
                // starting at 0. In the header branch, direction and block removal are not
                // updated.
                if (firstVisibleItem < headerAdapter.getHeadSize()) {
                    //view only parent's view
                    childStartIndex = headerAdapter.getHeadSize() - firstVisibleItem;
                    indexData = 0;
                } else {
                    indexData = firstVisibleItem - headerAdapter.getHeadSize();
                    int topCurry = getFirstChildTop();
                    // When the first row is the same as last time, its top is compared with the
                    // saved one. If the top was -40 and is now -90, the content moved up, which
                    // counts as advancing. Equal tops mean no movement, and the event is dropped
                    // before any bookkeeping.
                    if (firstVisibleItem == lastFirstVisiblePos) {
                        if (lastChildTop > topCurry) {
                            currentIsScrollTop = true;
                        } else if (lastChildTop < topCurry) {
                            currentIsScrollTop = false;
                        } else {
                            Log.d("HomeWorkRootFragment", "not move : ");
                            return;
                        }
                    } else if (firstVisibleItem > lastFirstVisiblePos) {
                        currentIsScrollTop = true;
                        removeBlockTop = true;
                    } else {
                        currentIsScrollTop = false;
                    }
                    Log.d("HomeWorkRootFragment", "currentIsScrollTop : " + currentIsScrollTop);
                    // Whichever branch runs, scrollTop ends up equal to currentIsScrollTop.
                    if (scrollTop == null) {
                        scrollTop = currentIsScrollTop;
                    } else if (scrollTop != currentIsScrollTop) {
                        scrollTop = currentIsScrollTop;
                    }
                    View listBottom = rvCase.getChildAt(rvCase.getChildCount() - 1);

                    if (lastChild == null) {
                        lastChild = listBottom;
                        Log.d("HomeWorkRootFragment", "init last child" + lastChild);
                    } else {
                        // A new bottom child means a row appeared at the bottom, and the item at
                        // indexData + visibleCount is looked up; for example, indexData 4 with 3
                        // visible rows gives index 7. When scrolling back and that id is blocked,
                        // the bottom-most blocked id is released below.
                        if (lastChild != listBottom) {
                            Log.d("HomeWorkRootFragment", "indexData mLastViewInList != listBottom: " + indexData);
                            int lastData = indexData + visibleCount;
                            long bottomViewId = getChildDataId(lastData);
                            Log.d("HomeWorkRootFragment", "bottomViewId: " + bottomViewId);
                            removeBlockBottom = !scrollTop && blockIds.contains(bottomViewId);
                            if (removeBlockBottom) {
                                Log.d("HomeWorkRootFragment", "removeBlockBottom id:" + bottomViewId);
                            }
                            lastChild = listBottom;
                        }
                    }
                    // Saved after the comparison, so the next event compares against this one.
                    lastFirstVisiblePos = firstVisibleItem;
                    lastChildTop = getFirstChildTop();
                }
                // Which end of blockIds holds the topmost id depends on inflateFromBottom. Ids
                // added while advancing pile up at the end, so the front is the topmost; after
                // additions made while scrolling back, the roles swap. Calling remove with an int
                // argument removes by index, not by the Long value.
                if (!blockIds.isEmpty() && scrollTop != null) {
                    if (scrollTop) {
                        if (removeBlockTop) {
                            if (inflateFromBottom) {
                                Log.d("HomeWorkRootFragment", "remove top scroll up block id : " + blockIds.get(0));
                                blockIds.remove(0);
                            } else {
                                Log.d("HomeWorkRootFragment", "remove top inverse scroll up block id : " + blockIds.get(blockIds.size() - 1));
                                blockIds.remove(blockIds.size() - 1);
                            }
                        }
                    } else {
                        if (removeBlockBottom) {
                            if (inflateFromBottom) {
                                Log.d("HomeWorkRootFragment", "remove bottom scroll down block id : " + blockIds.get(blockIds.size() - 1));
                                blockIds.remove(blockIds.size() - 1);
                            } else {
                                Log.d("HomeWorkRootFragment", "remove bottom inverse scroll down block id : " + blockIds.get(0));
                                blockIds.remove(0);
                            }
                        }
                    }
                }

                for (Long idBlock : blockIds) {
                    Log.d("HomeWorkRootFragment", "idBlock list:" + idBlock);
                }
                if (items.size() > 0) {

                    // Footer views are skipped but still advance indexData, keeping data indexes
                    // aligned with the children.
                    for (int i = childStartIndex; i < rvCase.getChildCount(); i++) {
                        View child = rvCase.getChildAt(i);
                        Log.d("HomeWorkRootFragment", "indexData: " + indexData + " child : " + child + " child top: " + child.getTop() + "child bottom: " + child.getBottom());
                        if (child.getId() == R.id.card_footer) {
                            Log.d("HomeWorkRootFragment", "child is footer,drop it");
                            indexData++;
                            continue;
                        }
                        // Only fully visible children count: the top must be greater than 0 and
                        // the bottom within the RecyclerView height. A row touching the top edge
                        // at 0, or cut off at the bottom, is skipped.
                        if (child.getTop() > 0 && child.getBottom() <= rvCase.getHeight()) {
                            Log.d("HomeWorkRootFragment", "child in range: " + child);
                            long id = 0;
                            ViewType type = ViewType.Banner;
                            boolean canAdd = true;
                            ViewCountEntity viewCountEntity = new ViewCountEntity();
                            // View type 0 is a case and type 1 a subject. Any other type leaves id
                            // at 0, which the id > 0 check below rejects.
                            if (headerAdapter.getItemViewType(indexData) == 0) {
                                CaseEntityWithFavoriteState data = (CaseEntityWithFavoriteState) caseAdapter.getItemByPosition(indexData);
                                id = data.getCaseEntity().getId();
                                type = ViewType.DecoCase;
                            } else if (headerAdapter.getItemViewType(indexData) == 1) {
                                SubjectEntity subjectEntity = (SubjectEntity) caseAdapter.getItemByPosition(indexData);
                                id = subjectEntity.getId();
                                type = ViewType.Banner;
                            }
                            Log.d("HomeWorkRootFragment", "id: " + id);
                            // An id already in blockIds is on screen and was already counted, so
                            // it is not counted again.
                            Iterator<Long> iterator = blockIds.iterator();
                            while (iterator.hasNext()) {
                                long idBlock = iterator.next();
                                Log.d("HomeWorkRootFragment", "idBlock:" + idBlock);

                                if (idBlock == id) {
                                    canAdd = false;
                                    Log.d("HomeWorkRootFragment", "id not out ,pass ");
                                }
                            }
                            // Each accepted impression is recorded with the current time, and its
                            // id stays blocked until it scrolls out. inflateFromBottom becomes
                            // false only when scrollTop is false.
                            if (canAdd && id > 0) {
                                viewCountEntity.setId(id);
                                viewCountEntity.setViewType(type);
                                viewCountEntity.setTimeMills(System.currentTimeMillis());
                                viewCounts.add(viewCountEntity);
                                for (ViewCountEntity viewCount : viewCounts) {
                                    Log.d("HomeWorkRootFragment", "viewCountEntity:" + viewCount);
                                }
                                blockIds.add(id);
                                inflateFromBottom = !(scrollTop != null && !scrollTop);
                                Log.d("HomeWorkRootFragment", "add viewCount: " + viewCountEntity);
                                Log.d("HomeWorkRootFragment", "add block: " + id + "mInflateFromBottom " + inflateFromBottom);
                            }
                            indexData++;
                            continue;
                        }
                        indexData++;
                    }
                }


            }
        });
    }

    /**
     * Restores the pending impressions that onStop saved under the area-specific key; a missing or
     * empty file yields a new list. blockIds always starts empty, so items visible when the view
     * is built again are counted afresh.
     */
    public void initViewCount() {
        ObjectCacheManager.ObjectFile objectFile = ObjectCacheManager
                .getInstance().loadFromDisk(viewCountCacheKey + "_" + searchTag.getLastRoomArea().getName());
        if (objectFile != null) {
            viewCounts = (ArrayList<ViewCountEntity>) objectFile.obj;
            for (ViewCountEntity viewCountEntity : viewCounts) {
                Log.d("ActionUploadViewCount", "viewCountEntity from disk:" + viewCountEntity);
            }
        }
        if (viewCounts == null || viewCounts.isEmpty()) {
            viewCounts = new ArrayList<>();
        }
        blockIds = new ArrayList<>();

    }


    public void trace() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again reloads the data, which also uploads the pending impressions
        // when the network is available.
        if (!hidden) {
            requestData();
        }
    }

    public void requestDataFromLocal() {
        cacheController.getDataFromDb();
    }

    /**
     * Does nothing until initAdapter has created the controller. When online, it reloads the first
     * page for the current filters and hands over the drained impressions; when offline, it reads
     * from the local database.
     */
    public void requestData() {
        if (cacheController != null) {
            if (NetStateUtils.scanNet()) {
                cacheController.refreshDataFromNetByTag(searchTag.getCityEntity(),
                        searchTag.getLastRoomSpace(),
                        searchTag.getLastRoomArea(),
                        searchTag.getLastStyle(),
                        ActionGetCases.SortType.Default,
                        uploadViewCount(), null);
            } else {
                requestDataFromLocal();
            }
        }
    }

    /**
     * Replaces the list content with the given result. A null result, or null or empty parts,
     * leave the lists empty. The positions string reaches the adapter only when it is non-empty,
     * and arrangeCompositeData(true) then builds the combined list from the refilled lists.
     */
    public void handleRefreshByParent(ActionGetCases.CasesResult dataResult) {
        cases.clear();
        subjects.clear();
        items.clear();
        if (dataResult != null) {
            if (dataResult.cases != null && !dataResult.cases.isEmpty()) {
                this.cases.addAll(dataResult.cases);
            }
            if (dataResult.subjects != null && !dataResult.subjects.isEmpty()) {
                this.subjects.addAll(dataResult.subjects);
            }
        }
        // 设置 图片列表 位置
        if (dataResult != null && !TextUtils.isEmpty(dataResult.positions)) {
            caseAdapter.setPosition(dataResult.positions);
        }
        caseAdapter.arrangeCompositeData(true);
        caseAdapter.notifyDataSetChanged();
        refreshLayout.refreshComplete();
        UserEventRecordTask.trace(MLApplication.token, UserEventType.work_list);
    }

    @Override
    protected void handleResult(long taskId, Bundle args, HttpResponse result) {
        // Tasks 9000 and 9002 replace the list just as handleRefreshByParent does, while task 9001
        // appends a page.
        if (taskId == 9000L || taskId == 9002L) {
            cases.clear();
            subjects.clear();
            items.clear();
            ActionGetCases.CasesResult dataResult = (ActionGetCases.CasesResult) result.data;
            if (dataResult != null) {
                if (dataResult.cases != null && !dataResult.cases.isEmpty()) {
                    this.cases.addAll(dataResult.cases);
                }
                if (dataResult.subjects != null && !dataResult.subjects.isEmpty()) {
                    this.subjects.addAll(dataResult.subjects);
                }
            }

            // 设置 图片列表 位置
            if (dataResult != null && !TextUtils.isEmpty(dataResult.positions)) {
                caseAdapter.setPosition(dataResult.positions);
            }
            caseAdapter.arrangeCompositeData(true);
            caseAdapter.notifyDataSetChanged();
            refreshLayout.refreshComplete();
            UserEventRecordTask.trace(MLApplication.token, UserEventType.work_list);
        } else if (taskId == 9001L) {
            ActionGetCases.CasesResult dataResult = (ActionGetCases.CasesResult) result.data;
            if (dataResult != null) {
                // Only cases are taken from an appended page, and arrangeCompositeData is called
                // with false here, versus true on a full replace.
                if (dataResult.cases != null && !dataResult.cases.isEmpty()) {
                    this.cases.addAll(dataResult.cases);
                    caseAdapter.arrangeCompositeData(false);
                    caseAdapter.notifyDataSetChanged();
                }
            }
            // refreshComplete is reached whether or not the appended page has cases.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long taskId, Bundle args, Exception e) {
        super.handleError(taskId, args, e);
        // Only task 2001 stops the refresh indicator here; other failures get only the base
        // handling.
        if (taskId == 2001L) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle args, int error, String moreInfo) {
        super.handleNotOkay(taskId, args, error, moreInfo);
        if (taskId == 2001L) {
            refreshLayout.refreshComplete();
            // When the failed request was flagged as a refresh in its args, the controller falls
            // back to the local database.
            if (args != null && args.getBoolean("refresh", false)) {
                cacheController.getDataFromDb();
            }
        }
    }

    public void refresh() {
        requestData();
    }

    /**
     * Hands over the pending impressions exactly once. For example, three pending entries are
     * copied into the returned list and viewCounts becomes empty, so a later call returns none
     * until scrolling adds more. The caller owns the returned list.
     */
    public List<ViewCountEntity> uploadViewCount() {
        List<ViewCountEntity> copyViewCounts = new ArrayList<>();
        copyViewCounts.addAll(viewCounts);
        viewCounts.clear();
        return copyViewCounts;
    }

    @Override
    public String getUmengPageName() {
        return "首页作品页";
    }

    public void requestFavoriteCase(final CaseEntity caseEntity, final boolean add,
                                    final View normalFavoriteView, final View selectFavoriteView) {

        // Logged-out users get the login dialog instead. Dismissing it reloads the data only if
        // the user actually logged in; the favorite itself is not retried.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        requestData();
                    }
                }
            });
            UserEventRecordTask.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "案例收藏");
        } else {
            // The favorite views are swapped right after the request is queued, without waiting
            // for a response.
            doRequest(new FavoriteCaseAction(actionHelper, caseEntity, add));
            normalFavoriteView.setVisibility(View.GONE);
            selectFavoriteView.setVisibility(View.VISIBLE);
            UserEventRecordTask.trace(MLApplication.token, UserEventType.fav, UserEventKeyType.type.toString(), add ? "fav" : "unfav", caseEntity.getId());
        }

    }

    private void openWithoutGoodsPage(long subjectId) {
        // Skips when this page type is already on top, so a double tap does not stack two copies;
        // the other open methods use the same guard.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment)) {
            WithoutGoodsFrameFragment wgff = null;
            boolean isDeisgner = UserSession.getInstance().isLoggedOnAccount() && UserSession.getInstance().isDesigner();
            int type = 0;
            // A logged-in designer gets type 2 and everyone else type 0; the type is passed as
            // KEY_TYPE together with the subject id.
            if (isDeisgner) {
                type = 2;
            } else {
                type = 0;
            }
            Bundle args = new Bundle();
            args.putString("SENSOR_KEY_REFER", "专题页");
            args.putInt("KEY_TYPE", type);
            args.putLong("KEY_ID", subjectId);
            wgff = (WithoutGoodsFrameFragment) FrontController.getInstance().startFragment(WithoutGoodsFrameFragment.class, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            wgff.setOnCompleteListener(new CompletionListener() {

                @Override
                public boolean onComplete() {
                    return false;
                }

            });
        }
    }

    /**
     * 打开专题页面
     */
    private void openSubjectDetail(SubjectEntity subject) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SubjectDetailFragment)) {
            // The flag passed to initData is true for any container type other than BASE.
            boolean is = subject.getContainerType() != ContainerType.BASE;
            SubjectDetailFragment subjectFragement = (SubjectDetailFragment) FrontController
                    .getInstance().startFragment(SubjectDetailFragment.class, null,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            subjectFragement.initData(subject, is);
            UserEventRecordTask.trace(MLApplication.token, UserEventType.subject);
        }
    }

    /**
     * 打开案例页面
     */
    private void openCaseDetail(CaseEntity caseEntity) {
        // initData is called on the instance that startFragment returns, after the page has been
        // started; three separate tracking events are then recorded for the click.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            Bundle args = new Bundle();
            args.putInt("KEY_CLICK_REFER", ClickRefer.DC_HOME.getValue());
            CaseDetailPagerFragment fragment = (CaseDetailPagerFragment) FrontController.getInstance()
                    .startFragment(CaseDetailPagerFragment.class, args,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            fragment.initData(caseEntity);

            UserEventRecordTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), "案例卡片列表", caseEntity.getId());
            UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC, caseEntity.getId(), "作品列表");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the subscriber is not kept after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_CASE");
        // The receiver is registered on the application object, so it must be undone in
        // unbindBroadcastReceiver.
        MLApplication.getInstance().registerReceiver(caseUpdateReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The old file is removed, then the current pending impressions are written under the area
        // key, where initViewCount reads them back.
        ObjectCacheManager.getInstance().cleanOnDisk(viewCountCacheKey + "_" + searchTag.getLastRoomArea().getName());
        ObjectCacheManager.getInstance().cacheOnDisk(viewCounts, viewCountCacheKey + "_" + searchTag.getLastRoomArea().getName());
    }

    @Override
    protected void unbindBroadcastReceiver() {
        // The field is nulled after unregistering, so a repeated unbind call does not unregister
        // twice.
        if (caseUpdateReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(caseUpdateReceiver);
            caseUpdateReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    public RecyclerView getRvCase() {
        return rvCase;
    }

    public List<ViewCountEntity> getViewCounts() {
        return viewCounts;
    }

    public boolean canRvScrollUp() {
        // Returns false before the view exists.
        return rvCase == null ? false : me.dkzwm.widget.srl.utils.ScrollCompat.canChildScrollUp(rvCase);
    }

    /**
     * Receives EventBus posts with this tag while registered between onCreate and onDestroy. It
     * changes the city on the shared searchTag instance and reloads; the reload does nothing until
     * initAdapter has run.
     */
    @Subscriber(tag = "tag_update_case_list_by_city")
    @android.support.annotation.Keep
    public void updateList(CityEntity cityEntity) {
        searchTag.setCityEntity(cityEntity);
        requestData();
    }
}
