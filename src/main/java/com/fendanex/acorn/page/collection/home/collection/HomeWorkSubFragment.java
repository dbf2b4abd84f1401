/*
 * Fragment that shows a filterable home list of cases and subjects, with a pull-down refresh,
 * next-page loading when the list reaches its bottom, and an optional public-requirement header.
 * Filter changes, pull-down, login, hot-region broadcasts and new intents all lead to requestData.
 * requestData asks the cache controller for network data, or for database data when offline.
 * handleResult then refills the lists that the adapter shares by reference, keyed by numeric
 * action id. While the user scrolls, each item that becomes fully visible is recorded once as a
 * view count; those counts are drained into the next page or refresh request.
 */
package com.fendanex.acorn.page.collection.home.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.action.homerequire.GetHomeRequirePublicSummary;
import com.fendanex.acorn.action.homerequire.GetOnlyHomeRequirePublic;
import com.fendanex.acorn.action.FavoriteCaseAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.DesignerServiceAssistEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicEntity;
import com.fendanex.acorn.entity.home.HomeRequirePublicSummaryEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.home.HomeCardView;
import com.fendanex.acorn.page.collection.home.HomeFilterBar;
import com.fendanex.acorn.page.collection.home.HomeListAdapter;
import com.fendanex.acorn.page.collection.home.TitleBarAnimator;
import com.fendanex.acorn.page.designer.display.OnlineServiceDisplayFragment;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.NetStateUtils;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;
import com.fendanex.gardatra.facade.thrift.ViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugs into PullDownView for pull-down refresh and into ListViewListenFigureMove for
 * bottom-of-list paging. Pull-to-bottom is switched off in onCreateView.
 */
public class HomeWorkSubFragment extends BaseStub implements PullDownView.OnLoadListener, ListViewListenFigureMove.OnScrollBottomListener {

  /**
   * Passed as the first argument to the HomeCaseCacheController built in initViews.
   */
  private static final String className = HomeWorkSubFragment.class.getName();

  /**
   * Null until initViews runs, so requestData, onNewIntent and onScrollBottom check it before use.
   */
  private HomeCaseCacheController cacheController;
  private View rootView;
  private View headerView;
  private View emptyHeaderView;
  private View publicRequireView;

  private ListViewListenFigureMove listView;
  private CaseFavoriteDao dataHelper;
  private HomeListAdapter adapter;
  /**
   * Only onScroll reads compositeItems, and only counts views while it is non-empty. handleResult
   * clears all three lists on a full reload.
   */
  private List<CaseEntityWithFavoriteState> cases;
  private List<SubjectEntity> subjects;
  /**
   * cases, subjects and compositeItems are handed to HomeListAdapter as the same instances. They
   * must be changed in place, never reassigned, or the adapter stops seeing updates.
   */
  private List<Object> compositeItems;
  private ProgressView footProgress;

  /** 上次刷新数据类型. */
  private int loadingType = -1;
  private HomeFilterBar filterBar;
  private TitleBarAnimator filterBarAnimator;
  private PullDownView pullDownView;

  private int pageIndex = 0;
  public static String cacheViewCountsKey = "cache_view_counts";
  public static String cacheQueryKey = "cache_query";

  /**
   * Holds the firstVisibleItem from the previous onScroll call. Its change tells the scroll
   * direction.
   */
  private int lastVisibleIndex = 2;
  /**
   * Top of the first visible child at the previous onScroll call. It is compared when
   * firstVisibleItem has not changed.
   */
  private int lastFirstChildTop;
  /**
   * Null until the first direction is found. It is true when content moves up: the first item
   * advanced, or its top decreased.
   */
  private Boolean scrollTopState = null;
  /**
   * The last child view seen at the list bottom. A different view object there means a new row has
   * scrolled in.
   */
  private View lastBottomView;

  private boolean hasPendingRefresh = false;
  private DesignerServiceAssistEntity serviceAssist;

  private HomeFilterBar.OnFilterConditionChangedListener filterChangeListener = new HomeFilterBar.OnFilterConditionChangedListener() {
    @Override
    public void onFilterConditionChanged() {
      requestData();
      trace();
    }
  };

  /**
   * Returns null when BaseStub reports a system-killed recreation, and onActivityCreated skips
   * setup in the same case.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (!recreateWhenKilledBySystem) {
      rootView = inflater.inflate(R.layout.layout_home_sub_work, null);
      filterBar = (HomeFilterBar) rootView.findViewById(R.id.filter_bar);

      listView = (ListViewListenFigureMove) rootView.findViewById(R.id.list_view);
      filterBar.setOnFilterConditionChangedListener(filterChangeListener);

      pullDownView = (PullDownView) rootView.findViewById(R.id.pulldown);
      pullDownView.setOnLoadListener(this);
      // Paging is driven by onScrollBottom and the foot progress instead of pull-to-bottom.
      pullDownView.setEnablePullBottom(false);

      footProgress = listView.getFootProgress();

      return rootView;
    }
    return null;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (!recreateWhenKilledBySystem) {
      listView.setOnScrollBottomListener(this);

      // getItemAtPosition already accounts for the header views. Headers and subject items fail
      // the type check and open nothing.
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Object obj = parent.getItemAtPosition(position);
          if (obj != null && obj instanceof CaseEntityWithFavoriteState) {
            CaseEntityWithFavoriteState state = (CaseEntityWithFavoriteState) obj;
            openCaseDetail(state.getCaseEntity());
          }
        }
      });

      // The animator slides the filter bar in and out as the finger moves over the list. The max
      // transition is capped at 50 dip.
      filterBarAnimator = new TitleBarAnimator(mParentAct, filterBar);
      filterBarAnimator.setMaxTransitionXInDIP(50);

      listView.setOnFingerMovingListener(filterBarAnimator.fingerListener);
      initViews();

      // With a hot-region list already on disk, cases load right away. Otherwise the region list
      // is fetched first.
      if (hasCachedHotRegion()) {
        filterBar.reset();
        requestData();
      } else {
        requestHotRegion();
      }
    }
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.stub_public_require:
          openOnlineService();
          break;
        case R.id.card:
          // A card's favorite tap hands over the card itself, the row updateFavoriteState reads.
          favoriteItemView = v;
          break;
        default:
          break;
      }
    }
  };

  /**
   * Returns 0 when the list or its first child is missing, so the direction checks in onScroll
   * never see null.
   */
  private int getFirstChildTop() {
    return (listView == null || listView.getChildAt(0) == null) ? 0 : listView.getChildAt(0).getTop();
  }

  /**
   * Empty on purpose in the shown code. Visibility changes do not trigger loading here.
   */
  public void initData(boolean isVisibleToUser) {}

  /**
   * Ids and view types of items seen on screen, waiting to be uploaded with the next data request.
   */
  private List<ViewCountEntity> viewCounts;
  /**
   * Ids already counted and still near the screen. An id stays here until its row scrolls off, so
   * one appearance counts once.
   */
  private List<Long> viewBlockIds;
  /**
   * Records which end of viewBlockIds holds the newest id. Removal in onScroll takes from the
   * matching end.
   */
  private boolean inflateFromBottom = true;

  /**
   * indexData is an adapter index with the headers already removed. Past the end it gives -1, view
   * type 0 gives a case id, type 1 a subject id, and any other type 0.
   */
  private long getChildDataId(int indexData) {
    Log.d("VIEW_COUNT", "getChildDataId indexData: " + indexData);
    long id;
    if (indexData >= adapter.getCount()) {
      id = -1;
    } else {
      if (adapter.getItemViewType(indexData) == 0) {
        id = ((CaseEntityWithFavoriteState) adapter.getItem(indexData)).getCaseEntity().getId();
      } else if (adapter.getItemViewType(indexData) == 1) {
        id = ((SubjectEntity) adapter.getItem(indexData)).getId();
      } else {
        id = 0;
      }
      Log.d("VIEW_COUNT", "getChildDataId id: " + id);
    }
    return id;

  }

  /**
   * The lists must exist before the adapter, because the adapter keeps references to them.
   */
  private void initViews() {

    dataHelper = new CaseFavoriteDao();
    cacheController = new HomeCaseCacheController(className, getOperationListener());
    cases = new ArrayList<>();
    subjects = new ArrayList<>();
    compositeItems = new ArrayList<>();
    adapter = new HomeListAdapter(cases, subjects, compositeItems, clickListener);

    // The footer stays hidden until handleResult learns whether more pages exist.
    listView.hideFootProgress();
    // All three headers are added before setAdapter, which older Android versions require. Their
    // count feeds the header offsets in onScroll.
    headerView = LayoutInflater.from(MLApplication.getInstance())
      .inflate(R.layout.ui_home_header, null);
    listView.addHeaderView(headerView);
    emptyHeaderView = LayoutInflater.from(MLApplication.getInstance())
      .inflate(R.layout.ui_home_header_empty, null);
    listView.addHeaderView(emptyHeaderView);
    publicRequireView = LayoutInflater.from(MLApplication.getInstance())
      .inflate(R.layout.ui_home_header_public_require, null);
    publicRequireView.setOnClickListener(clickListener);
    listView.addHeaderView(publicRequireView);
    listView.setAdapter(adapter);

    initScrollListener();
  }

  private void showPublicRequire(HomeRequirePublicEntity homeRequirePublicEntity) {
    final ImageView imgCover = (ImageView) publicRequireView.findViewById(R.id.img_cover);
    // The cover is decoded to fit the screen width. The expectation text is wrapped in curly
    // quotes by the format string.
    ImageDisplayConfigs.initBitmapWorker().loadImage(imgCover, homeRequirePublicEntity.getCoverImg(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
    ((TextView)publicRequireView.findViewById(R.id.text_title)).setText(homeRequirePublicEntity.getTitle());
    ((TextView)publicRequireView.findViewById(R.id.text_expectation)).setText(String.format("“%s”", homeRequirePublicEntity.getExpectation()));
  }

  private void initScrollListener() {
    // View counts that were never sent are restored from disk under cacheViewCountsKey. The stored
    // object is cast straight to an ArrayList.
    ObjectCacheManager.ObjectFile of = ObjectCacheManager.getInstance().loadFromDisk(cacheViewCountsKey);
    if (of != null) {
      viewCounts = (ArrayList<ViewCountEntity>) of.obj;
      for (ViewCountEntity viewCountEntity : viewCounts) {
        Log.d("ActionUploadViewCount", "viewCountEntity from disk:" + viewCountEntity);
      }
    }
    // A missing or empty restored list is replaced, so later add and drain calls always have a
    // list to work on.
    if (viewCounts == null || viewCounts.isEmpty()) {
      viewCounts = new ArrayList<>();
    }
    // Blocked ids are not restored. Every item on screen after a restart can be counted again.
    viewBlockIds = new ArrayList<>();

    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      // Runs for every scroll frame. It finds the direction, clears blocked ids that have left the
      // screen, then counts children that are fully visible.
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int indexData;
        boolean currentIsScrollTop = false;
        boolean shouldRemoveBottom = false;
        boolean shouldRemoveTop = false;
        ListViewListenFigureMove listView = (ListViewListenFigureMove) view;

        int offSet = 0;
        // While headers are on screen, direction tracking is skipped. offSet is the number of
        // visible header rows to skip. Example: 3 headers and firstVisibleItem 1 give offSet 2, so
        // child 2 is data index 0.
        if (firstVisibleItem < listView.getHeaderViewsCount()) {
          offSet = listView.getHeaderViewsCount() - firstVisibleItem;
          indexData = 0;
        } else {
          // 数据的index没有算上header之前
          indexData = firstVisibleItem - listView.getHeaderViewsCount();
          // Same first item: a smaller top means content moved up. An equal top means no movement,
          // and the frame is dropped without counting.
          int thisFirstChildTop = getFirstChildTop();
          if (firstVisibleItem == lastVisibleIndex) {
            if (lastFirstChildTop > thisFirstChildTop) {
              currentIsScrollTop = true;
            } else if (lastFirstChildTop < thisFirstChildTop) {
              currentIsScrollTop = false;
            } else {
              // 这种情况是overScroll增加的。算什么，抛弃了的上滑。
              Log.d("VIEW_COUNT", "not move : ");
              return;
            }
          } else if (firstVisibleItem > lastVisibleIndex) {
            // A larger first index means the old top row left the screen, so its blocked id may be
            // released.
            currentIsScrollTop = true;
            shouldRemoveTop = true;
          } else {
            currentIsScrollTop = false;
          }
          Log.d("VIEW_COUNT", "currentIsScrollTop : " + currentIsScrollTop);
          if (scrollTopState == null) {
            scrollTopState = currentIsScrollTop;
          } else if (scrollTopState != currentIsScrollTop) {
            scrollTopState = currentIsScrollTop;
          }

            /*最后一个可见子View
             * 判断最下面可见的元素发生了变更
             */

          View listBottom = listView.getChildAt(listView.getChildCount() - 1);
          // indexData + visibleItemCount is one past the last visible data row. Example: indexData
          // 4 with 3 visible gives index 7. A blocked id there while scrolling down means that row
          // left through the bottom.
          if (lastBottomView == null) {// 只会在开始运行一次。
            lastBottomView = listBottom;
            Log.d("VIEW_COUNT", ("init last child" + lastBottomView));
          } else if (lastBottomView != listBottom) {
            Log.d("VIEW_COUNT", "indexData mLastViewInList != listBottom: " + indexData);
            long bottomViewId = getChildDataId(indexData + visibleItemCount);
            Log.d("VIEW_COUNT", "bottomViewId: " + bottomViewId);

            // to ensure that really reach a new bottom view.
            if (!scrollTopState && viewBlockIds.contains(bottomViewId)) {
              Log.d("VIEW_COUNT", "removeBlockBottom id:" + bottomViewId);
              shouldRemoveBottom = true;
            }

            lastBottomView = listBottom;
          }
          // Saved only in the non-header branch. While headers are visible the previous values
          // stay as they were.
          lastVisibleIndex = firstVisibleItem;
          lastFirstChildTop = getFirstChildTop();
        }
        // Only one blocked id is released per frame, from the end given by inflateFromBottom. Ids
        // added while content moved up are oldest at index 0, so that end is the top of the
        // screen.
        if (!viewBlockIds.isEmpty()) {
          if (scrollTopState != null) {
            if (scrollTopState) {
              if (shouldRemoveTop) {
                if (inflateFromBottom) {
                  Log.d("VIEW_COUNT", "remove top scroll up block id : " + viewBlockIds.get(0));
                  viewBlockIds.remove(0);
                } else {
                  Log.d("VIEW_COUNT", "remove top inverse scroll up block id : " + viewBlockIds.get(viewBlockIds.size() - 1));
                  viewBlockIds.remove(viewBlockIds.size() - 1);
                }
              }
            } else {
              if (shouldRemoveBottom) {// 滑动到bottom的时候。

                if (inflateFromBottom) {
                  Log.d("VIEW_COUNT", "remove bottom scroll down block id : " + viewBlockIds.get(viewBlockIds.size() - 1));
                  viewBlockIds.remove(viewBlockIds.size() - 1);
                } else {
                  Log.d("VIEW_COUNT", "remove bottom inverse scroll down block id : " + viewBlockIds.get(0));
                  viewBlockIds.remove(0);
                }
              }
            }
          }
        }

        for (Long idBlock : viewBlockIds) {
          Log.d("VIEW_COUNT", "idBlock list:" + idBlock);
        }

        // Children are walked from offSet, so headers are skipped, and indexData advances once per
        // child to stay matched with adapter positions.
        if (compositeItems.size() > 0) {
          for (int i = offSet; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            Log.d("VIEW_COUNT", "indexData: " + indexData + " child : " + child + " child top: " + child.getTop() + "child bottom: " + child.getBottom());
            long id = 0;
            ViewType viewType;
            // Card footer rows are skipped, but indexData still advances for them below.
            if (child.getId() == R.id.card_footer) {// 若在一大块内容的尾巴那里，抛弃掉。
              Log.d("VIEW_COUNT", "child is footer,drop it");
            } else {
              // Only fully visible children count. The top must be strictly above 0 and the bottom
              // within the list height. Example: in a list 1000 high, a child at 10–400 counts,
              // and one at -5–390 does not.
              if (child.getTop() > 0 && child.getBottom() <= listView.getHeight()) {
                Log.d("VIEW_COUNT", "child in range: " + child);
                boolean idNotOutOfBlock = true;
                ViewCountEntity viewCountEntity = new ViewCountEntity();
                // View type 0 is recorded as DecoCase with the case id, and type 1 as Banner with
                // the subject id. Other types keep id 0 and are dropped by the id > 0 check.
                if (adapter.getItemViewType(indexData) == 0) {
                  viewType = ViewType.DecoCase;
                  id = ((CaseEntityWithFavoriteState) adapter.getItem(indexData)).getCaseEntity().getId();
                } else if (adapter.getItemViewType(indexData) == 1) {
                  viewType = ViewType.Banner;
                  id = ((SubjectEntity) adapter.getItem(indexData)).getId();
                } else {
                  viewType = ViewType.Banner;
                }
                Log.d("VIEW_COUNT", "id: " + id);
                for (long idBlock : viewBlockIds) {
                  Log.d("VIEW_COUNT", "idBlock:" + idBlock);
                  if (idBlock == id) {
                    idNotOutOfBlock = false;
                    Log.d("VIEW_COUNT", "id not out ,pass ");
                  }
                }
                // A new count is stored with the current time, and its id is blocked until the row
                // scrolls away.
                if (idNotOutOfBlock && id > 0) {
                  viewCountEntity.setId(id);
                  viewCountEntity.setViewType(viewType);
                  viewCountEntity.setTimeMills(System.currentTimeMillis());

                  viewCounts.add(viewCountEntity);
                  for (ViewCountEntity vce : viewCounts) {
                    Log.d("VIEW_COUNT", "viewCountEntity:" + vce);
                  }
                  viewBlockIds.add(id);
                  // The current direction decides the end of viewBlockIds that counts as newest. A
                  // null or true state both mean newest-at-end.
                  if (scrollTopState == null) {
                    inflateFromBottom = true;
                  } else if (scrollTopState) {
                    inflateFromBottom = true;
                  } else {
                    inflateFromBottom = false;
                  }
                  Log.d("VIEW_COUNT", "add viewCount: " + viewCountEntity);
                  Log.d("VIEW_COUNT", "add block: " + id + "mInflateFromBottom " + inflateFromBottom);
                }
              }
            }
            // Runs for skipped and out-of-range children too, so the next child maps to the next
            // adapter position.
            indexData++;

          }
        }
      }
    });
  }

  /**
   * The animator only exists after onActivityCreated, so both show and hide do nothing before
   * that.
   */
  public void showFilterBar() {
    if (filterBarAnimator != null) {
      filterBarAnimator.anim(true);
    }
  }

  public void hideFilterBar() {
    if (filterBarAnimator != null) {
      filterBarAnimator.anim(false);
    }
  }

  public View getFilterBar() {
    return filterBar;
  }

  /**
   * Each null selection is reported by its default label. The names go out in the order city,
   * area, space, style.
   */
  public void trace() {
    if (filterBar != null) {
      TagEntry city = filterBar.getCurrentCity();
      TagEntry size = filterBar.getRoomSpace();
      TagEntry house = filterBar.getRoomArea();
      TagEntry style = filterBar.getStyle();
      // A missing city is reported as 全国; any other missing selection is reported as 全部.
      String cityName = (city == null) ? "全国" : city.getName();
      String houseName = (house == null) ? "全部" : house.getName();
      String sizeName = (size == null) ? "全部" : size.getName();
      String styleName = (style == null) ? "全部" : style.getName();
      UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDCList, cityName, houseName, sizeName, styleName);
    }
  }

  /**
   * Only checks that the cache entry exists on disk. Its contents are not examined.
   */
  private boolean hasCachedHotRegion() {
    return ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.KEY_HOT_REGION) != null;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * Fetches the hot-region list, which handleResult and handleNotOkay follow with a filter reset
   * and a case load.
   */
  public void requestHotRegion() {
    doRequest(new FetchRegionListAction());
  }

  /**
   * Offline path: the filter bar is reset, then set from the query values the cache controller
   * holds after its database load.
   */
  public void requestDataFromLocal() {
    filterBar.reset();
    cacheController.getDataFromDb();
    // Called after getDataFromDb, so the bar shows the sort, style, house type, space and city
    // read with that load.
    filterBar.setFilter(cacheController.getSortType(), cacheController.getRoomStyle(), cacheController.getHouseType(), cacheController.getRoomSpaceType(), cacheController.getCity());
  }

  /**
   * Does nothing before initViews has created the cache controller.
   */
  public void requestData() {
    if (cacheController != null) {
      // Type 5 marks a pull-down load in progress. hideProgressById completes it for case actions
      // and resets it to -1.
      loadingType = 5;
      pullDownView.load(loadingType);

      // Online, the header data and the cases are requested together. The cases use the current
      // filter tags, the default sort and every pending view count.
      if (NetStateUtils.scanNet()) {
        doRequest(new GetOnlyHomeRequirePublic());
        cacheController.refreshDataFromNetByTag(filterBar.getCurrentCity(), filterBar.getRoomSpace(), filterBar.getRoomArea(), filterBar.getStyle(), ActionGetCases.SortType.Default, drainViewCounts(), serviceAssist);
      } else {
        requestDataFromLocal();
      }
    }
  }

  /**
   * Only needRefresh triggers work. The list jumps to the top and the filter bar is moved fully
   * back into view before reloading.
   */
  public void onNewIntent(boolean needRefresh) {

    if (cacheController != null) {
      if (needRefresh) {
        listView.setSelection(0);
        filterBar.setTranslationY(0);
        requestData();

        loadingType = 5;
        pullDownView.load(loadingType);
      }
    }
  }

  /**
   * Skipped when the first row is already visible. The filter bar is shown first, so it is in
   * place when the scroll ends.
   */
  public void smoothScrollToTop() {
    if (listView != null && listView.getFirstVisiblePosition() != 0) {
      showFilterBar();
      listView.smoothScrollToPosition(0);
    }
  }

  /**
   * Dispatches on action id. 9000 and 9002 replace the list, 9001 appends a page, 2024 is a
   * favorite result, 2629 follows the region list, 2725 is the public requirement and 2726 its
   * summary.
   */
  @Override
  protected void handleResult(long actionId, Bundle data, HttpResponse response) {
    if (actionId == 9000 || actionId == 9002) {
      // A full reload empties all three shared lists first, so stale rows never mix with new ones,
      // even when the result is null.
      cases.clear();
      subjects.clear();
      compositeItems.clear();
      ActionGetCases.CasesResult result = (ActionGetCases.CasesResult) response.data;
      if (result != null) {
        // An empty page turns off the footer. It is set again from hasMore below.
        if (result.cases != null && !result.cases.isEmpty()) {
          cases.addAll(result.cases);
        } else {
          listView.enableFootProgress(false);
        }
        if (result.subjects != null && !result.subjects.isEmpty()) {
          subjects.addAll(result.subjects);
        }
      }
      // Positions, city label and description configs reach the adapter before
      // arrangeCompositeData. This lets the arrangement use them.
      if (result != null && !TextUtils.isEmpty(result.positions)) {
        adapter.setPosition(result.positions);
      }
      // A city id above 0 means a real city is chosen, so its name is shown. Otherwise the label
      // is cleared.
      if (filterBar.getCurrentCityId() > 0) {
        adapter.setCurrentFilterCity(filterBar.getCurrentCityName());
      }else{
        adapter.setCurrentFilterCity(null);
      }
      if (result != null && result.descriptionConfigs != null && !result.descriptionConfigs.isEmpty()) {
        adapter.setDescriptionConfig(result.descriptionConfigs);
      }
      // true asks for a full arrangement after a reload. The next-page branch passes false for
      // appending.
      adapter.arrangeCompositeData(true);
      // Invalidated, not just changed, because every row may now be different after a full reload.
      adapter.notifyDataSetInvalidated();
      // The footer, and so further paging, stays on only when the result reports more pages.
      listView.enableFootProgress(result != null && result.hasMore);
      UserEventRecordTask.trace(MLApplication.token, UserEventType.work_list);
    } else if (actionId == 9001) {
      // A next page only appends cases. Subjects stay as loaded by the last full reload.
      ActionGetCases.CasesResult result = (ActionGetCases.CasesResult) response.data;
      if (result != null && result.cases != null && !result.cases.isEmpty()) {
        cases.addAll(result.cases);
        adapter.arrangeCompositeData(false);
        adapter.notifyDataSetChanged();
        listView.enableFootProgress(result.hasMore);
      } else {
        listView.enableFootProgress(false);
      }
    } else if (actionId == 2024) {
      updateFavoriteState((Boolean) response.data);
    } else if (actionId == 2629) {
      // After the region list arrives, the filter bar is reset before loading, so its options come
      // from the new data.
      filterBar.reset();
      requestData();
    } else if (actionId == 2725) {
      // The header is shown only for an entity with a positive id. Then its summary is fetched for
      // the online-service page.
      if (response.data != null && response.data instanceof HomeRequirePublicEntity) {
        publicRequire = (HomeRequirePublicEntity) response.data;
        // Removing the header changes getHeaderViewsCount, which onScroll reads fresh on every
        // frame.
        if (publicRequire.getId() > 0) {
          showPublicRequire(publicRequire);
          doRequest(new GetHomeRequirePublicSummary(publicRequire.getId()));
        } else {
          // With no requirement to show, the header is removed so no empty card stays at the top
          // of the list.
          if (publicRequireView != null && listView != null) {
            listView.removeHeaderView(publicRequireView);
          }
        }
      } else {
        if (publicRequireView != null && listView != null) {
          listView.removeHeaderView(publicRequireView);
        }
      }
    } else if (actionId == 2726) {
      // The stored summary is what openOnlineService passes on. It stays null until this result
      // arrives.
      if (response.data != null && response.data instanceof HomeRequirePublicSummaryEntity) {
        publicRequireSummary = (HomeRequirePublicSummaryEntity) response.data;
      }
    }
  }

  /**
   * Filled from action 2725. It decides whether showPublicRequire runs and which summary id is
   * requested.
   */
  private HomeRequirePublicEntity publicRequire;
  private HomeRequirePublicSummaryEntity publicRequireSummary;

  /**
   * The base handling runs first, then the failures that need a fallback.
   */
  @Override
  protected void handleNotOkay(long actionId, Bundle data, int statusCode, String message) {
    super.handleNotOkay(actionId, data, statusCode, message);
    // A failed request that carries the refresh flag falls back to the database copy, with the
    // filter reset.
    if (actionId == 2001) {
      if (data != null && data.getBoolean("refresh", false)) {
        filterBar.reset();
        cacheController.getDataFromDb();
      }
    } else if (actionId == 2629) {
      // A failed region fetch still loads cases, with the filter reset to its defaults.
      filterBar.reset();
      requestData();
    } else if (actionId == 2725) {
      // Without requirement data, the header would stay empty, so it is taken out of the list.
      if (publicRequireView != null && listView != null) {
        listView.removeHeaderView(publicRequireView);
      }
    }
  }

  public void refresh() {
    if (listView != null) {
      for (int i = 0; i < listView.getChildCount(); i++) {
        View item = listView.getChildAt(i);
        // Case rows are LinearLayouts holding the HomeCardView; subject rows reuse the card id
        // for a plain LinearLayout, so the found view's type is checked.
        View cardView = item.findViewById(R.id.card);
        if (cardView instanceof HomeCardView) {
          ((HomeCardView) cardView).refresh();
        }
      }
    }
  }

  /**
   * Only the case-list actions end progress here. Action 9000 can end a pending pull-down, and the
   * foot spinner is always stopped.
   */
  @Override
  public void hideProgressById(long actionId) {
    if (actionId == 9000 || actionId == 9001 || actionId == 9002) {
      // loadingType above 0 means a pull-down is showing. It is completed once and set back to -1,
      // so a later result does nothing more.
      if (loadingType > 0) {
        pullDownView.complete(loadingType);
        loadingType = -1;
      }
      footProgress.loadingComplete(false);
    }
  }

  /**
   * The isLoading check stops repeated next-page requests while one is still running.
   */
  @Override
  public void onScrollBottom(View view) {
    if (!footProgress.isLoading()) {
      if (cacheController != null) {
        footProgress.startLoading();
        // Pending view counts travel with the page request and are cleared at once.
        cacheController.getNextPageDataFromNetByTag(drainViewCounts());
      }
    }
  }

  /**
   * Copies the pending counts into a new list, then empties the shared one. Later scroll counts
   * cannot change a batch already given to a request. Once drained, the counts are no longer kept
   * here, whatever the request's outcome.
   */
  private List<ViewCountEntity> drainViewCounts() {
    List<ViewCountEntity> drainList = new ArrayList<>();
    drainList.addAll(viewCounts);
    viewCounts.clear();
    return drainList;
  }

  @Override
  public String getUmengPageName() {
    return "首页作品页";
  }

  /**
   * Only a pull-down starts a reload. requestData then sets its own loading type.
   */
  @Override
  public void load(PullDownView view, int type) {
    if (type == PullDownView.LOAD_PULL_DOWN) {
      loadingType = type;
      requestData();
    }
  }

  /**
   * The card row set by clickListener. updateFavoriteState reads its tag and child views when
   * result 2024 arrives.
   */
  private View favoriteItemView;

  /**
   * The row's tag must hold its CaseEntityWithFavoriteState. The count moves by one, e.g. 12
   * becomes 13 on a favorite and 11 on an unfavorite.
   */
  private void updateFavoriteState(boolean value) {
    CaseEntityWithFavoriteState entity = (CaseEntityWithFavoriteState) favoriteItemView.getTag();
    entity.setHasFav(value);

    View text = favoriteItemView.findViewById(R.id.text_favorite);
    View progressBar = favoriteItemView.findViewById(R.id.progress_bar_favorite);

    TextView textCollectCount = (TextView) favoriteItemView.findViewById(R.id.text_collect_count);
    int count = entity.getCaseEntity().getFavoriteCount();
    if (value) {
      count++;
    } else {
      count--;
    }
    entity.getCaseEntity().setFavoriteCount(count);
    textCollectCount.setText(count + "");

    // Reverses the swap done in requestFavoriteCase: the label comes back and the progress bar
    // hides.
    text.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    // The selected state of the card mirrors the new favorite state.
    favoriteItemView.setSelected(value);
  }

  /**
   * Logged-out users get the login dialog instead. A successful login reloads the list, so
   * favorite states match the account.
   */
  public void requestFavoriteCase(CaseEntity caseEntity, boolean addFavorite, View text, View progressBar) {
    if (!UserSession.getInstance().isLoggedOnAccount()) {
      LoginFragment loginDialog = new LoginFragment();
      loginDialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
      loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          if (UserSession.getInstance().isLoggedOnAccount()) {
            requestData();
          }
        }
      });
      UserEventRecordTask.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), "案例收藏");
    } else {
      // Logged in: the request starts and the label is swapped for a progress bar until the
      // favorite result restores it.
      doRequest(new FavoriteCaseAction(dataHelper, caseEntity, addFavorite));
      text.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
      UserEventRecordTask.trace(MLApplication.token, UserEventType.fav, UserEventKeyType.type.toString(), addFavorite ? "fav" : "unfav", caseEntity.getId());
    }
  }

  /**
   * Not opened again when the online-service page is already on top of the stack.
   */
  private void openOnlineService() {
    if (!(FrontController.getInstance().getTopFrontStub() instanceof OnlineServiceDisplayFragment)) {
      Bundle args = new Bundle();
      // The summary may still be null when action 2726 has not arrived yet.
      args.putSerializable("KEY_DATA", publicRequireSummary);
      FrontController.getInstance().startFragment(OnlineServiceDisplayFragment.class, args, R.anim.slide_right_side_enter,
        R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
    }
  }

  /**
   * Guarded like openOnlineService, so a quick double tap does not stack two detail pages.
   */
  private void openCaseDetail(CaseEntity caseEntity) {
    if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
      Bundle args = new Bundle();
      // The click source is passed as the DC_HOME refer value. The started fragment is cast to
      // CaseDetailPagerFragment to hand it the case.
      args.putInt("KEY_CLICK_REFER", ClickRefer.DC_HOME.getValue());
      ((CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, args,
        R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal)).initData(caseEntity);

      // One detail open is recorded three times: as a user event, as a click count, and as a
      // sensor event.
      UserEventRecordTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), "案例卡片列表", caseEntity.getId());
      UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
      UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC, caseEntity.getId(), "作品列表");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Registered on the application context by bindBroadcastReceiver. It reacts to login, case
   * updates and hot-region changes.
   */
  private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("ACTION_LOGIN".equals(action)) {
        requestData();
      } else if ("ACTION_UPDATE_CASE".equals(action)) {

        // KEY_FAVORITE is a signed delta. KEY_COMMENT_COUNT is an absolute count, where -1 means
        // not sent.
        int favoriteDelta = intent.getIntExtra("KEY_FAVORITE", 0);
        long caseId = intent.getLongExtra("KEY_CASE_ID", -1);
        int commentCount = intent.getIntExtra("KEY_COMMENT_COUNT", -1);
        // Nothing is done unless the favorite delta is non-zero or a positive comment count came
        // with the intent.
        if (favoriteDelta != 0 || commentCount > 0) {
          // Only the first case with a matching id is updated. Example: count 10 with delta -1
          // becomes 9, and hasFav becomes false.
          for (int i = 0; i < cases.size(); i++) {
            CaseEntity caseEntity = cases.get(i).getCaseEntity();
            if (caseEntity.getId() == caseId) {

              if (favoriteDelta != 0) {
                cases.get(i).setHasFav(favoriteDelta > 0);
                int favoriteCount = cases.get(i).getCaseEntity().getFavoriteCount();
                cases.get(i).getCaseEntity().setFavoriteCount(favoriteCount + favoriteDelta);
              }
              // A count that is not positive keeps the current value, so only a positive count
              // replaces it.
              if (commentCount != 0) {
                cases.get(i).getCaseEntity().setCommentCount((commentCount > 0) ? commentCount : cases.get(i).getCaseEntity().getCommentCount());
              }

              break;
            }
          }
          for (int i = 0; i < listView.getChildCount(); i++) {
            View v = listView.getChildAt(i);
            // Case rows are LinearLayouts whose first child is the HomeCardView. Only the first
            // card with the matching id is refreshed.
            if (v instanceof ViewGroup) {
              ViewGroup frameLayout = (ViewGroup) v;
              if (frameLayout.getChildCount() > 0 && HomeCardView.class.isInstance(frameLayout.getChildAt(0))) {
                HomeCardView cardView = (HomeCardView) frameLayout.getChildAt(0);
                if (cardView.getCaseId() == caseId) {
                  cardView.refresh();
                  break;
                }
              }
            }
          }
        }
      } else if ("ACTION_UPDATE_HOT_REGION".equals(action)) {
        // A hot-region change resets the filter to the new regions and reloads, but only once the
        // views exist.
        if (filterBar != null) {
          filterBar.reset();
          requestData();
        }
      }
    }
  };

  /**
   * Returns the live pending list, not a copy, so drainViewCounts clearing it is visible to
   * callers.
   */
  public List<ViewCountEntity> getViewCounts() {
    return viewCounts;
  }

  /**
   * The receiver is registered before the base binding runs.
   */
  @Override
  public void bindBroadcastReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("ACTION_LOGIN");
    filter.addAction("ACTION_UPDATE_CASE");
    filter.addAction("ACTION_UPDATE_HOT_REGION");
    MLApplication.getInstance().registerReceiver(actionReceiver, filter);
    super.bindBroadcastReceiver();
  }

  @Override
  protected void unbindBroadcastReceiver() {
    // The receiver is set to null after unregistering, so a second unbind skips it.
    if (actionReceiver != null) {
      MLApplication.getInstance().unregisterReceiver(actionReceiver);
      actionReceiver = null;
    }
    super.unbindBroadcastReceiver();
  }

}
