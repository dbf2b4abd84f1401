/*
 * Shows a paged list of case cards filtered by one style, area or space tag, and counts which
 * cards the user actually sees. setSearchTag must run before onActivityCreated, which builds the
 * per-tag cache key, loads saved view counts, wires scroll tracking and asks for page 0. Each
 * request carries, and empties, the view counts gathered so far, and handleResult replaces or
 * extends the cases list that WorkListAdapter renders. Pull-down refreshes, reaching the list
 * bottom loads the next page, failed page loads roll pageIndex back, and onDestroy saves unsent
 * counts to disk under the same key.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ActionGetCasesForScreen;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;
import com.fendanex.gardatra.facade.thrift.ViewType;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkListFragment extends FrontController.FrontStub implements PullDownView.OnLoadListener,
        ListViewListenFigureMove.OnScrollBottomListener {


    private TextView             titleView;

    private View                 emptyView;

    private PullDownView         pullDownView;
    private ProgressView         footProgress;

    /**
     * Last bottom child seen by onScroll; a different object there means the rows at the bottom
     * edge changed.
     */
    private View                 lastChildView;
    private ProgressBar          progressBar;

    private ListViewListenFigureMove listView;

    /**
     * Same list object the adapter renders, so handleResult changes it in place and then notifies
     * the adapter.
     */
    private List<CaseEntityWithFavoriteState> cases;

    private WorkListAdapter adapter;

    /**
     * View events not yet sent: loaded from disk, appended while scrolling and emptied into each
     * request by drainViewCounts.
     */
    private ArrayList<ViewCountEntity> viewCounts;

    public static String         cacheQueryKey = "cache_query";

    /**
     * Gets one tag id appended to it in onActivityCreated, so each tag keeps its own saved counts.
     */
    public String            cacheKey      = "cache_view_counts";

    /**
     * Ids already counted in the current visible window, so a card is counted again only after it
     * has been trimmed from this list.
     */
    private List<Long>           viewedIds;
    private String               tagName;

    /**
     * Zero-based page sent to the server: a refresh resets it to 0 and each load-more adds one.
     */
    private int                  pageIndex     = 1;

    /**
     * Last scroll direction, true when later items move into view; null until onScroll first works
     * it out.
     */
    private Boolean              scrollUp      = null;
    private int                  lastFirstVisible;
    private int                  lastTopOffset;
    /**
     * Which end of viewedIds was last counted into: true after counting while moving up or before
     * any direction is known, false while moving down; trimming uses it to pick an end.
     */
    private boolean              removeFirst   = true;
    private int                  styleTagId    = 0;
    private int                  spaceTagId    = 0;

    private int                  areaTagId     = 0;

    /**
     * Pull type waiting for hideProgress to complete; -1 means none is waiting.
     */
    private int                  pendingPullType;

    public HomeWorkListFragment() {
        // Starting at 2 makes a first onScroll whose first visible position is 0 or 1, and not a
        // header, count as a downward move.
        lastFirstVisible = 2;
        pendingPullType = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_work_list, null);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(View originView, Bundle savedInstanceState) {
        super.onViewCreated(originView, savedInstanceState);

        originView.findViewById(R.id.btn_back).setOnClickListener(clickListener);

        titleView = (TextView) originView.findViewById(R.id.text_title);
        emptyView = originView.findViewById(R.id.text_empty);

        listView = (ListViewListenFigureMove) originView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CaseEntityWithFavoriteState state;
                // Positions include header rows; getItemAtPosition accounts for them, which
                // indexing cases directly would not.
                if ((state = (CaseEntityWithFavoriteState) parent.getItemAtPosition(position)) != null) {
                    if (state.getCaseEntity() != null) {
                        openCaseDetail(state.getCaseEntity());
                    }
                }
            }
        });

        pullDownView = (PullDownView) originView.findViewById(R.id.pulldown);
        pullDownView.setOnLoadListener(this);
        // Bottom pulling is off; more pages come from onScrollBottom instead, so load only sees
        // pull-down.
        pullDownView.setEnablePullBottom(false);

        footProgress = listView.getFootProgress();
        listView.setOnScrollBottomListener(this);
        // The footer stays off until handleResult enables it from result.extra.
        listView.enableFootProgress(false);

        progressBar = (ProgressBar) originView.findViewById(R.id.progress_bar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only one tag id picks the cache suffix, in the order style, space, area; e.g. styleTagId
        // 0 and spaceTagId 7 give cache_view_counts7, and with no tag set the key ends in 0.
        if (styleTagId > 0) {
            cacheKey += styleTagId;
        } else if (spaceTagId > 0) {
            cacheKey += spaceTagId;
        } else {
            cacheKey += areaTagId;
        }

        titleView.setText(tagName);
        cases = new ArrayList<CaseEntityWithFavoriteState>();
        adapter = new WorkListAdapter(getActivity(), cases);
        listView.setAdapter(adapter);

        progressBar.setVisibility(View.VISIBLE);

        // Must run before requestCases, because the request drains viewCounts, which this setup
        // loads or creates.
        setupScrollTracking();

        requestCases(true);
    }

    /**
     * Top pixel of the first child, or 0 when the list has no children; onScroll compares it
     * between calls to tell direction when the first position is unchanged.
     */
    private int getFirstChildTop() {
        View firstChild = listView != null ? listView.getChildAt(0) : null;
        return firstChild != null ? firstChild.getTop() : 0;
    }

    /**
     * Returns -1 past the end of the adapter, the case id for view type 0, the subject id for view
     * type 1, and 0 for any other type.
     */
    private long getItemIdAt(int position) {
        return position >= adapter.getCount() ? -1
                : adapter.getItemViewType(position) == 0 ? ((CaseEntityWithFavoriteState) adapter.getItem(position))
                        .getCaseEntity().getId()
                        : adapter.getItemViewType(position) == 1 ? ((SubjectEntity) adapter.getItem(position)).getId() : 0;
    }

    /**
     * Records which items become fully visible while scrolling, so their views can be counted.
     */
    private void setupScrollTracking() {
        // Counts left on disk by an earlier onDestroy for the same cacheKey are picked up, so they
        // go out with the next request.
        ObjectCacheManager.ObjectFile objFile = ObjectCacheManager.getInstance().loadFromDisk(cacheKey);
        if (objFile != null) {
            viewCounts = (ArrayList<ViewCountEntity>) objFile.obj;
        }

        if (viewCounts == null || viewCounts.isEmpty()) {
            viewCounts = new ArrayList<ViewCountEntity>();
        }

        viewedIds = new ArrayList<Long>();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                ListViewListenFigureMove list = (ListViewListenFigureMove) view;
                int itemAdpterIndex = 0;
                int firstChildIndex = 0;
                boolean add = false, remove = false;
                // While header rows are visible, the first adapter row sits at child index headers
                // minus firstVisibleItem, e.g. two headers and firstVisibleItem 1 give child index
                // 1; direction is not updated then.
                if (firstVisibleItem < list.getHeaderViewsCount()) {
                    firstChildIndex = list.getHeaderViewsCount() - firstVisibleItem;
                } else {
                    itemAdpterIndex = firstVisibleItem - list.getHeaderViewsCount();
                    int top = getFirstChildTop();
                    boolean scrollUp = false;
                    // Same first row: a smaller top than last time means the content moved up, a
                    // larger one means down, and an unchanged top ends the call with nothing to
                    // do.
                    if (firstVisibleItem == lastFirstVisible) {
                        if (lastTopOffset > top) {
                            scrollUp = true;
                        } else if (lastTopOffset < top) {
                            scrollUp = false;
                        } else {
                            return;
                        }
                    } else if (firstVisibleItem > lastFirstVisible) {
                        scrollUp = true;
                        add = true;
                    } else {
                        scrollUp = false;
                    }

                    if (HomeWorkListFragment.this.scrollUp == null) {
                        HomeWorkListFragment.this.scrollUp = scrollUp;
                    } else if (HomeWorkListFragment.this.scrollUp != scrollUp) {
                        HomeWorkListFragment.this.scrollUp = scrollUp;
                    }

                    View lastChild = list.getChildAt(list.getChildCount() - 1);
                    if (lastChildView == null) {
                        lastChildView = lastChild;
                    } else {
                        if (lastChildView != lastChild) {
                            // When the bottom child changes while moving down, the adapter
                            // position just past the visible range is checked; if its id was
                            // counted, remove marks one id to leave viewedIds.
                            long itemId = getItemIdAt(itemAdpterIndex + visibleItemCount);

                            if (!HomeWorkListFragment.this.scrollUp && viewedIds.contains(itemId)) {
                                remove = true;
                            }

                            lastChildView = lastChild;
                        }
                    }

                    lastFirstVisible = firstVisibleItem;
                    lastTopOffset = getFirstChildTop();
                }

                // Trims one id per call: moving up removes the oldest entry if the latest
                // additions were made moving up, otherwise the newest; moving down does the
                // reverse. Nothing is trimmed before the first direction is known.
                if (!viewedIds.isEmpty() && HomeWorkListFragment.this.scrollUp != null) {
                    if (HomeWorkListFragment.this.scrollUp) {
                        if (add) {
                            if (removeFirst) {
                                viewedIds.remove(0);
                            } else {
                                viewedIds.remove(viewedIds.size() - 1);
                            }
                        }
                    } else {
                        if (remove) {
                            if (removeFirst) {
                                viewedIds.remove(viewedIds.size() - 1);
                            } else {
                                viewedIds.remove(0);
                            }
                        }
                    }
                }

                if (cases.size() <= 0) {
                    return;
                }

                // Walks visible children alongside their adapter positions, skipping the footer
                // card, and counts only children lying fully inside the list; top must be above 0,
                // so a child exactly at the top edge is not counted.
                for (int itemChildIndex = firstChildIndex; itemChildIndex < list.getChildCount(); itemChildIndex++, itemAdpterIndex++) {
                    View child = list.getChildAt(itemChildIndex);
                    if (child.getId() != R.id.card_footer) {
                        if (child.getTop() > 0 && child.getBottom() <= list.getHeight()) {
                            ViewCountEntity entity = new ViewCountEntity();
                            long itemId = 0;
                            ViewType viewType = ViewType.Banner;

                            if (adapter.getItemViewType(itemAdpterIndex) == 0) {
                                // Reaching adapter.getCount() means the children have run past the
                                // data, so the scan stops.
                                if (itemAdpterIndex == adapter.getCount()) {
                                    return;
                                }
                                itemId = ((CaseEntityWithFavoriteState) adapter.getItem(itemAdpterIndex)).getCaseEntity()
                                        .getId();
                                viewType = ViewType.DecoCase;
                            } else if (adapter.getItemViewType(itemAdpterIndex) == 1) {
                                if (itemAdpterIndex == adapter.getCount()) {
                                    return;
                                }
                                itemId = ((SubjectEntity) adapter.getItem(itemAdpterIndex)).getId();
                                viewType = ViewType.Banner;
                            }

                            // viewed stays true only when itemId is not yet in viewedIds, that is,
                            // when the card should be counted now.
                            boolean viewed = true;
                            for (Long id : viewedIds) {
                                if (id == itemId) {
                                    viewed = false;
                                    break;
                                }
                            }
                            if (viewed) {
                                // An id of 0, left by an unknown view type, is never recorded.
                                if (itemId > 0) {
                                    entity.setId(itemId);
                                    entity.setViewType(viewType);
                                    entity.setTimeMills(System.currentTimeMillis());
                                    viewCounts.add(entity);
                                    viewedIds.add(itemId);

                                    // Remembers which end viewedIds grew at, for the trimming
                                    // above.
                                    if (HomeWorkListFragment.this.scrollUp != null && !HomeWorkListFragment.this.scrollUp) {
                                        removeFirst = false;
                                    } else {
                                        removeFirst = true;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    private void openCaseDetail(CaseEntity entity) {
        // Keeps a second tap from stacking another detail page while one is already on top.
        if (FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment) {
            return;
        }

        Bundle data = new Bundle();
        data.putInt("KEY_CLICK_REFER", ClickRefer.DC_HOME.getValue());

        CaseDetailPagerFragment f = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(
                CaseDetailPagerFragment.class, data, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
        // initData runs on the fragment returned by startFragment, so the case reaches the detail
        // page after it has been started.
        f.initData(entity);

        // Three event trackers get the case id: a source record, a click count and a sensor view
        // event.
        UserEventRecordTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), "案例卡片列表", entity.getId());
        UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), entity.getId());
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC, entity.getId(), "作品列表");
    }

    @Override
    protected void handleResult(long actionId, Bundle args, HttpResponse result) {
        super.handleResult(actionId, args, result);

        if (actionId == 2009L) {
            List items = result.list;
            if (items != null && !items.isEmpty()) {
                // A refresh replaces the list and a load-more appends; a null or empty list
                // changes neither the cases nor the footer.
                if (args.getBoolean("refresh")) {
                    cases.clear();
                }
                cases.addAll(items);
                adapter.notifyDataSetChanged();

                // result.extra decides whether the footer stays enabled for another page.
                listView.enableFootProgress((Boolean) result.extra);
            }
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle args, int status, String message) {
        super.handleNotOkay(actionId, args, status, message);
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (actionId == 2009L && args != null && !args.getBoolean("refresh") && pageIndex > 0) pageIndex--;
    }

    @Override
    protected void handleError(long actionId, Bundle args, Exception e) {
        super.handleError(actionId, args, e);
        // Same rollback as handleNotOkay, for requests that end in an exception.
        if (actionId == 2009L && args != null && !args.getBoolean("refresh") && pageIndex > 0) pageIndex--;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();

        progressBar.setVisibility(View.GONE);

        // Only a pull-down load stores a pull type, and it is cleared once the pull view is
        // completed.
        if (pendingPullType > 0) {
            pullDownView.complete(pendingPullType);
            pendingPullType = -1;
        }

        // Also ends the footer loading state, which lets onScrollBottom start the next page.
        footProgress.loadingComplete(false);

        // With no rows, the empty text replaces the whole pull-down area.
        if (adapter != null && adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            pullDownView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            pullDownView.setVisibility(View.GONE);
        }
    }

    @Override
    public void load(PullDownView view, int pullType) {
        // Only pull-down is handled; bottom pulls are turned off in onViewCreated.
        if (pullType == PullDownView.LOAD_PULL_DOWN) {
            pendingPullType = pullType;
            requestCases(true);
        }
    }

    @Override
    public void onScrollBottom(View footerView) {
        // Ignores repeated bottom hits until hideProgress ends the current footer load.
        if (footProgress.isLoading()) {
            return;
        }

        footProgress.startLoading();
        requestCases(false);
    }

    /**
     * Hands the pending counts to a new list and empties viewCounts, so each count goes out with
     * one request only.
     */
    private List<ViewCountEntity> drainViewCounts() {
        List<ViewCountEntity> out = new ArrayList<ViewCountEntity>();
        out.addAll(viewCounts);
        viewCounts.clear();
        return out;
    }

    private void requestCases(boolean refresh) {
        Bundle data = new Bundle();
        data.putBoolean("refresh", refresh);

        // E.g. the initial load asks for page 0 and two bottom loads ask for 1, then 2; if page 2
        // fails, the handlers step back to 1, so the next bottom load asks for 2 again.
        if (refresh) {
            pageIndex = 0;
        } else {
            ++pageIndex;
        }
        // Twenty cases per page; all three tag ids are sent, with any unset ones left at 0.
        doRequest(new ActionGetCasesForScreen(styleTagId, areaTagId, spaceTagId, pageIndex, 20, drainViewCounts()), data);
    }

    @Override
    public String getUmengPageName() {
        return "";
    }


    /**
     * searchType 0, 1 and 2 set the style, area and space tag; other values change only the title.
     * Call before onActivityCreated, which reads these ids and tagName.
     */
    public void setSearchTag(TagEntry tag, int searchType) {

        switch (searchType) {
            case 0:
                styleTagId = tag.getId();
                break;

            case 1:
                areaTagId = tag.getId();
                break;

            case 2:
                spaceTagId = tag.getId();
                break;
        }

        if (tag != null) {
            tagName = tag.getName();
        }
    }

    @Override
    public boolean finish() {
        animOut(getView());
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Saves counts not yet sent, under the per-tag key, so setupScrollTracking reloads them
        // when the same tag opens again; a failed write is ignored.
        try {
            ObjectCacheManager.getInstance().cacheOnDisk(viewCounts, cacheKey);
        } catch (Exception e) {
        }
    }
}
