/*
 * Shows the experts the user follows as a paged list with pull-to-refresh and load-more. Views are
 * bound in onCreateView and configured in onViewCreated. onActivityCreated then builds one shared
 * request (page 1, 20 per page) and the adapter, and starts an automatic refresh. Pull, load-more
 * and the event-bus subscriber all go through requestExperts, which moves the request's page
 * number and records in a bundle whether the call is a refresh. That flag returns with the
 * response: handleResult uses it to replace or append rows, and the failure handlers use it to
 * roll the page back.
 */
package com.fendanex.acorn.page.favorite.expert;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FollowIndustryExpertAction;
import com.fendanex.acorn.entity.IndustryExpertFollowListModelEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.util.RecyclerItemUtil;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;
import com.fendanex.gardatra.facade.thrift.TGetFollowIndustryExpertReq;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FavoriteExpertFragment extends BaseStub{


  /**
   * Filled by ButterKnife in onCreateView and set back to null on unbind, so code that runs later
   * must check for null.
   */
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.recycler_view_frame)
  PtrClassicFrameLayout mPtrClassicFrameLayout;

  @BindView(R.id.empty_shop_pro)
  ImageView emptyShop;

  /**
   * Kept so onDestroyView can release the bindings made in onCreateView.
   */
  Unbinder unbinder;

  /**
   * Shared by refresh and load-more; its page number is the paging cursor and is changed before
   * each call, not after the response.
   */
  private TGetFollowIndustryExpertReq request;
  private CommonAdapter<IndustryExpertFollowListModelEntity> adapter;
  private RecyclerAdapterWithHF headerFooterAdapter;

  /**
   * Passes an empty arguments bundle; the fragment needs no input.
   */
  public static FavoriteExpertFragment newInstance() {
    Bundle args = new Bundle();
    FavoriteExpertFragment fragment = new FavoriteExpertFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.layout_collection_user_expert, container, false);
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AcornCommonLoadMoreViewFooter loadMoreViewFooter = new AcornCommonLoadMoreViewFooter();
    mPtrClassicFrameLayout.setFooterView(loadMoreViewFooter, R.layout.ui_common_footer_progress_white);
    // The header is also registered as a UI handler so it follows the pull state, not only shown
    // as the header view.
    AcornCommonHeaderView headerView = new AcornCommonHeaderView(MLApplication.getInstance());
    mPtrClassicFrameLayout.setHeaderView(headerView);
    mPtrClassicFrameLayout.addPtrUIHandler(headerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.addItemDecoration(RecyclerItemUtil.getDividerItem(R.drawable.divider_white_20));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    EventBus.getDefault().register(this);
    request = new TGetFollowIndustryExpertReq();
    request.setPageNo(1);
    request.setPageSize(20);

    setupAdapter();

    // The 150 ms delay lets the layout settle before the refresh animation starts. The null check
    // covers the view being unbound before the runnable fires.
    mPtrClassicFrameLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mPtrClassicFrameLayout != null) {
          mPtrClassicFrameLayout.autoRefresh(true);
        }
      }
    }, 150);

    mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        requestExperts(true);
      }
    });

    // false makes requestExperts move to the next page instead of resetting to page 1.
    mPtrClassicFrameLayout.setOnLoadMoreListener(() -> requestExperts(false));
  }

  private void setupAdapter() {
    // Starts with an empty list. Later code edits getData() in place and notifies the wrapper
    // adapter rather than replacing the list.
    adapter = new CommonAdapter<IndustryExpertFollowListModelEntity>(getActivity(), R.layout.ui_item_expert, new ArrayList<>()) {
      @Override
      protected void convert(final ViewHolder holder, final IndustryExpertFollowListModelEntity item, int position) {
        bindItem(holder, item, position);
      }

      protected void bindItem(final ViewHolder holder, final IndustryExpertFollowListModelEntity item, int position) {
        ImageView avatarImageView = (ImageView) holder.itemView.findViewById(R.id.image_avatar);
        ImageDisplayConfigs.initBitmapWorker().loadImage(avatarImageView, item.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        holder.setText(R.id.text_title, item.getName());
        // The click captures this row's user id and opens that expert's shop page.
        holder.itemView.setOnClickListener(v -> onJumpToShopProPage(item.getUserId()));
      }
    };
    // The wrapper, not the inner adapter, is attached to the RecyclerView, so change notifications
    // go through headerFooterAdapter.
    headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
    mRecyclerView.setAdapter(headerFooterAdapter);
  }

  /**
   * Refresh resets the request to page 1; load-more pre-increments, so page 2 becomes 3. The
   * refresh flag rides in the bundle so the result handlers know which case answered.
   */
  private void requestExperts(boolean refresh) {
    if (refresh) {
      request.setPageNo(1);
    } else {
      int pageNo = request.getPageNo();
      request.setPageNo(++pageNo);
    }
    Bundle bundle = new Bundle();
    bundle.putBoolean("key_refresh", refresh);
    doRequest(new FollowIndustryExpertAction(request), bundle);
  }

  @Override
  protected void handleResult(long actionId, Bundle bundle, HttpResponse result) {
    super.handleResult(actionId, bundle, result);
    // The base handler runs first; after that, nothing touches views once the view is destroyed or
    // the fragment is detached.
    if (isDestroyView() || getActivity() == null || isDetached()) {
      return;
    }

    if (actionId == 2621L) {
      // data is unboxed to a boolean and list is cast without a check. The bundle's refresh flag
      // picks between replacing and appending rows.
      boolean isNoMore = (boolean) result.data;
      List<IndustryExpertFollowListModelEntity> shopProfInfoList = (List<IndustryExpertFollowListModelEntity>) result.list;
      boolean refresh = bundle.getBoolean("key_refresh");

      if (refresh) {
        handleRefreshShopPro(shopProfInfoList, isNoMore);
      } else {
        handleAddShopPro(shopProfInfoList, isNoMore);
      }
    }
  }

  @Override
  protected void handleError(long actionId, Bundle bundle, Exception e) {
    super.handleError(actionId, bundle, e);
    // A failed load-more steps the page back, so the next one asks for the same page again.
    if (actionId == 2621L && bundle != null && !bundle.getBoolean("key_refresh") && request.getPageNo() > 1) request.setPageNo(request.getPageNo() - 1);
    if (isDestroyView() || getActivity() == null || isDetached()) {
      return;
    }
    // Ends the pull or loading indicator so it does not stay running after a failed call.
    mPtrClassicFrameLayout.refreshComplete( true, 1, null);

  }

  @Override
  protected void handleNotOkay(long actionId, Bundle bundle, int code, String message) {
    super.handleNotOkay(actionId, bundle, code, message);
    // Same rollback as for errors: if page 3 was asked for and the server says no, the page goes
    // back to 2. A refresh is left alone because it always restarts at page 1.
    if (actionId == 2621L && bundle != null && !bundle.getBoolean("key_refresh") && request.getPageNo() > 1) request.setPageNo(request.getPageNo() - 1);
    if (isDestroyView() || getActivity() == null || isDetached()) {
      return;
    }
    mPtrClassicFrameLayout.refreshComplete(true, 1, null);

  }

  /**
   * Replaces every row, then sets load-more from the flag. The empty check waits 500 ms and is
   * skipped if the views have already been unbound.
   */
  public void handleRefreshShopPro(List<IndustryExpertFollowListModelEntity> data, boolean hasMore) {
    adapter.getData().clear();
    adapter.getData().addAll(data);
    headerFooterAdapter.notifyDataSetChanged();
    mPtrClassicFrameLayout.setLoadMoreEnable(hasMore);
    mPtrClassicFrameLayout.refreshComplete(hasMore, 1, null);
    mPtrClassicFrameLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (emptyShop != null) {
          refreshEmpty(adapter.getData().isEmpty());
        }
      }
    }, 500);

  }

  /**
   * INVISIBLE rather than GONE keeps the hidden view's layout space, so the swap does not shift
   * the layout.
   */
  public void refreshEmpty(boolean showEmpty) {
    if (showEmpty) {
      emptyShop.setVisibility(View.VISIBLE);
      mRecyclerView.setVisibility(View.INVISIBLE);
    } else {
      emptyShop.setVisibility(View.INVISIBLE);
      mRecyclerView.setVisibility(View.VISIBLE);
    }
  }


  /**
   * The start position is read before appending: with 20 rows and 20 new ones, rows 20 to 39 are
   * reported as inserted. An empty page adds nothing but still ends the load-more state.
   */
  public void handleAddShopPro(List<IndustryExpertFollowListModelEntity> data, boolean hasMore) {
    if (!data.isEmpty()) {
      int positionStart = adapter.getItemCount();
      adapter.getData().addAll(data);
      headerFooterAdapter.notifyItemRangeInsertedHF(positionStart, data.size());
    }

    mPtrClassicFrameLayout.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mPtrClassicFrameLayout != null) {
          mPtrClassicFrameLayout.loadMoreComplete(hasMore);
        }
      }
    }, 150);

  }

  /**
   * Opens nothing when a shop profile page is already on top, so a double tap cannot stack two
   * copies.
   */
  public void onJumpToShopProPage(long professorId) {
    FrontController frontController = FrontController.getInstance();
    boolean shopProPage = frontController.getTopFrontStub() instanceof ShopProfessorInfoFragment;
    if (!shopProPage) {
      ShopProfessorInfoFragment shopProInfoFragment = ShopProfessorInfoFragment.newInstance4User(professorId, false, "收藏夹");
      FrontController.getInstance().startFragmentEnterRight(shopProInfoFragment);
    }
  }

  /**
   * The boolean argument is ignored; any post on this tag reloads from page 1.
   */
  @Subscriber(tag = "tag_fav_user_expert")
  public void onRefresh(boolean loadMoreShops) {
    requestExperts(true);
  }

  @Override
  public String getUmengPageName() {
    return "收藏专家页";
  }

  /**
   * Unregistering here pairs with the registration in onActivityCreated. unbind() nulls the bound
   * views, which is why the delayed runnables check for null.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }
}
