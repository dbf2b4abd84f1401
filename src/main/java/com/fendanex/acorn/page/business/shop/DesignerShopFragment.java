/*
 * Shows the session user's store as two swipeable pages, with services at index 0 and cases at
 * index 1, each a list with its own copy of the same header layout. A StoreDataLoader fetches and
 * pages the services, while a ShopDataRequest sent through doRequest fetches the cases. Both
 * replies arrive in handleResult, which picks the adapter by request id. Tapping a row opens a
 * detail fragment through FrontController, and a DesignerShopTabController keeps the tab headers
 * and the pager in step.
 */
package com.fendanex.acorn.page.business.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.azu.bitmapworker.core.ImageWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.data.RequestHelper;
import com.fendanex.acorn.action.ShopDataRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.collection.home.subject.SubjectListFragment;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.dialog.mine.CaseCardAdapter;
import com.fendanex.acorn.page.dialog.mine.MiniServiceAdapter;
import com.fendanex.acorn.page.sale.SaleUnitFragment;
import com.fendanex.acorn.page.store.StoreDataLoader;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.Arrays;
import java.util.List;

public class DesignerShopFragment extends BaseStub
{
  private BottomRequestMoreListView caseListView;
  private PullDownView caseListPullDown;
  private CaseCardAdapter caseAdapter;
  private AdapterView.OnItemClickListener caseItemClickListener = new AdapterView.OnItemClickListener()
  {
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
      // The item is read through the list's own adapter, so header rows count in the position; a
      // null item does nothing.
      CaseEntity caseEntity = (CaseEntity)adapterView.getAdapter().getItem(position);
      if (caseEntity != null)
      {
        CaseDetailFragment caseDetailFragment = (CaseDetailFragment)FrontController.getInstance().startFragment(CaseDetailFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        caseDetailFragment.setIsOwnerView(true);
        caseDetailFragment.initData(caseEntity);
        // A positive room start page is shifted by one before it is used as the start index, for
        // example 3 becomes 4; zero or less keeps the fragment's default.
        if (caseEntity.getRoomSpaceStartPage() > 0)
          caseDetailFragment.setStartPageIndex(1 + caseEntity.getRoomSpaceStartPage());
        // The tracking source is "album" when the stub on top of FrontController is a
        // SubjectListFragment and "sort" otherwise; two events are recorded, one with the source
        // and one for the click.
        String str = "sort";
        if (SubjectListFragment.class.isInstance(FrontController.getInstance().getTopFrontStub()))
          str = "album";
        UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), str, caseEntity.getId());
        UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
      }
    }
  };
  /**
   * Holds the position passed by the case pull-down's load callback; -1 means no pull-down is
   * waiting to be completed.
   */
  private int caseRefreshPosition = -1;
  private ImageWorker bitmapWorker;
  private MiniServiceAdapter serviceAdapter;
  private AdapterView.OnItemClickListener serviceItemClickListener = new AdapterView.OnItemClickListener()
  {
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
      SaleUnitSummaryEntity saleUnitSummaryEntity = (SaleUnitSummaryEntity)adapterView.getAdapter().getItem(position);
      if (saleUnitSummaryEntity != null)
      {
        // No second SaleUnitFragment is pushed while one is already on top, but the entity still
        // gets the store attached below in both cases.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleUnitFragment))
        {
          SaleUnitFragment saleUnitFragment = (SaleUnitFragment)FrontController.getInstance().startFragment(SaleUnitFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
          saleUnitFragment.setData(DesignerShopFragment.this.store.getContactUserId(), saleUnitSummaryEntity);
        }
        saleUnitSummaryEntity.setStore(DesignerShopFragment.this.store);
      }
    }
  };
  private BottomRequestMoreListView serviceListView;
  private PullDownView servicePullDown;
  private int serviceRefreshPosition = -1;
  private DesignerShopTabController tabController;
  private View caseListPage;
  private View servicePage;
  private ViewPager pager;
  private StoreDataLoader storeDataLoader;
  private ProgressView footProgress;
  private RequestHelper requestParams = new RequestHelper();
  private StoreEntity store;
  private View rootView;
  private PullDownView.OnPullDownLoadListener serviceLoadListener = new PullDownView.OnPullDownLoadListener()
  {
    @Override
    public final void load(PullDownView pullDownView, int position)
    {
      // Records which pull-down position hideProgress must complete, then asks the loader for a
      // fresh load rather than the next page.
      DesignerShopFragment.this.serviceRefreshPosition = position;
      DesignerShopFragment.this.storeDataLoader.getDataFromNet();
    }
  };
  private PullDownView.OnPullDownLoadListener caseLoadListener = new PullDownView.OnPullDownLoadListener()
  {
    @Override
    public final void load(PullDownView pullDownView, int position)
    {
      DesignerShopFragment.this.caseRefreshPosition = position;
      DesignerShopFragment.this.doRequest(new ShopDataRequest(DesignerShopFragment.this.requestParams, DesignerShopFragment.this.store));
    }
  };
  private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener()
  {
    @Override
    public final void onScrollBottom(BottomRequestMoreListView listView, View footView)
    {
      // The footer's loading flag stops repeated bottom scrolls from requesting the next page
      // again while a request is pending; this footer belongs only to the service list.
      if (!DesignerShopFragment.this.footProgress.isLoading())
      {
        DesignerShopFragment.this.storeDataLoader.getNextDataFromNet();
        DesignerShopFragment.this.footProgress.startLoading();
      }
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_designer_shop, null);
    // The session user must already carry a store, because its id and the object itself feed every
    // request below.
    this.store = UserSession.getInstance().getUser().getStore();
    this.pager = ((ViewPager)this.rootView.findViewById(R.id.pager));
    this.rootView.findViewById(R.id.designer_shop_title);
    this.rootView.findViewById(R.id.designer_shop_tabs);
    this.caseListPage = inflater.inflate(R.layout.page_designer_shop_cases, null);
    this.servicePage = inflater.inflate(R.layout.page_designer_shop_services, null);
    this.caseListView = ((BottomRequestMoreListView)this.caseListPage.findViewById(R.id.case_list));
    this.serviceListView = ((BottomRequestMoreListView)this.servicePage.findViewById(R.id.service_list));
    this.servicePullDown = ((PullDownView)this.servicePage.findViewById(R.id.service_pull_down));
    this.servicePullDown.setEnablePullDown(false);
    this.servicePullDown.setOnLoadListener(this.serviceLoadListener);
    this.caseListPullDown = ((PullDownView)this.caseListPage.findViewById(R.id.case_pull_down));
    this.caseListPullDown.setEnablePullDown(false);
    this.caseListPullDown.setOnLoadListener(this.caseLoadListener);
    this.footProgress = ((ProgressView)this.serviceListView.getFootView().findViewById(R.id.foot_progress));
    this.caseListView.getFootView().findViewById(R.id.foot_progress);
    // The page order fixes the indices that DesignerShopTabController uses: services at 0, cases
    // at 1.
    this.pager.setAdapter(new DesignerShopPagerAdapter(Arrays.asList(this.servicePage, this.caseListPage)));
    this.pager.setCurrentItem(0);
    return this.rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.bitmapWorker = BitmapHelper.initBitmapWorker();
    this.caseListView.setOnItemClickListener(this.caseItemClickListener);
    this.serviceListView.setOnScrollBottomListener(this.scrollBottomListener);
    this.serviceListView.setOnItemClickListener(this.serviceItemClickListener);
    // The adapters, tab controller and loader are created only when a bitmap worker is available;
    // otherwise storeDataLoader stays null and the guard below sends no requests.
    if (this.bitmapWorker != null)
    {
      this.caseAdapter = new CaseCardAdapter(getActivity());
      this.serviceAdapter = new MiniServiceAdapter(getActivity());
      // Each list gets its own inflated header, because one view cannot belong to two lists.
      this.serviceListView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_designer_shop, null));
      this.serviceListView.setAdapter(this.serviceAdapter);
      this.caseListView.addHeaderView(LayoutInflater.from(getActivity()).inflate(R.layout.header_designer_shop, null));
      this.caseListView.setAdapter(this.caseAdapter);
      // The tabs are found through the activity, so the fragment's view must already be part of
      // the activity's hierarchy at this point.
      this.tabController = new DesignerShopTabController(this.pager, getActivity().findViewById(R.id.designer_shop_tabs), this);
      this.tabController.changeToServiceTab();
      this.storeDataLoader = new StoreDataLoader(this.store.getId(), getOperationListener());
    }
    if (this.storeDataLoader != null)
    {
      this.caseListView.hideFootProgress();
      this.serviceListView.hideFootProgress();
      // Both pages load at once, the cases through doRequest and the services through the loader.
      doRequest(new ShopDataRequest(this.requestParams, this.store));
      this.storeDataLoader.getDataFromNet();
    }
  }

  @Override
  public void hideProgress()
  {
    // Only positive positions are completed, and each is then reset to -1 so a later hideProgress
    // does not complete the same pull-down again.
    if (this.caseRefreshPosition > 0)
    {
      this.caseListPullDown.complete(this.caseRefreshPosition);
      this.caseRefreshPosition = -1;
    }
    if (this.serviceRefreshPosition > 0)
    {
      this.servicePullDown.complete(this.serviceRefreshPosition);
      this.serviceRefreshPosition = -1;
    }
  }

  @Override
  public String getUmengPageName()
  {
    return "设计师店铺";
  }

  @Override
  protected final void handleResult(long requestId, Bundle bundle, HttpResponse result)
  {
    // Base handling runs first; then each known request id updates one adapter, and any other id
    // is left to the base class.
    super.handleResult(requestId, bundle, result);
    if (requestId == 9000L)
    {
      List list = result.list;
      // result.extra holds the total count, and more pages exist while fewer rows are loaded; for
      // example, 20 of 45 keeps the footer progress enabled and 45 of 45 turns it off.
      int total = (Integer)result.extra;
      this.serviceAdapter.setData(list);
      this.serviceAdapter.setHasMore(this.serviceAdapter.getCount() < total);
      this.serviceAdapter.notifyDataSetChanged();
      this.serviceListView.enableFootProgress(this.serviceAdapter.hasMore());
    }
    else if (requestId == 9001L)
    {
      List list = result.list;
      int total = (Integer)result.extra;
      // Id 9001 appends a further page instead of replacing the data, then applies the same total
      // check.
      this.serviceAdapter.addData(list);
      this.serviceAdapter.setHasMore(this.serviceAdapter.getCount() < total);
      this.serviceAdapter.notifyDataSetChanged();
      this.serviceListView.enableFootProgress(this.serviceAdapter.hasMore());
    }
    else if (requestId == 2011L)
    {
      List list = result.list;
      // Case data replaces the list in full, with no paging or footer state.
      this.caseAdapter.setData(list);
      this.caseAdapter.notifyDataSetChanged();
    }
  }
}
