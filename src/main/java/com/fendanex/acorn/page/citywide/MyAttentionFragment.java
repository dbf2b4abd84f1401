/*
 * Shows a feed of posts from followed shops under a row of tappable shop categories, with
 * pull-to-refresh, paged load-more and a follow toggle on each category. onActivityCreated builds
 * the views and adapters, then calls refreshContent. For a logged-out user refreshContent clears
 * everything; otherwise it requests the categories, or the posts directly when a category other
 * than the first is selected. handleResult then fills categoryList, asks for the first page of
 * posts and fills dynamicList. The tag on selectedCategoryView supplies the category id for every
 * post request, and pageIndex tracks paging.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.FollowShopCategoryAction;
import com.fendanex.acorn.action.shop.ShopCategoryListRequest;
import com.fendanex.acorn.action.shop.FollowedShopDynamicListRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.fendanex.acorn.entity.shop.ShopCategoryFollowEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ClickHorizontalScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyAttentionFragment extends BaseStub{

	private View rootView;

	private MaterialSmoothRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private TagFlowLayout categoryFlowLayout;
	private Handler handler;
	private List<ShopWithDynamicEntity> dynamicList; //动态列表
	private CommonAdapter<ShopWithDynamicEntity> dynamicAdapter;
	private HeaderAndFooterWrapper headerAndFooterAdapter;
	private View headerView;
	private LayoutInflater inflater;
	private List<ShopCategoryEntity> categoryList;
	private TagAdapter categoryAdapter;
	private ImageView emptyView;
	/**
	 * pageIndex starts at 1. A refresh resets it to 1 and each load-more raises it before sending,
	 * so the second load-more after a refresh asks for page 3 with pageSize 10 items.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	private ImageView arrowView;
	private View selectedCategoryView;
	/**
	 * One formatter is shared by every bound row to print a post's creation time to the minute,
	 * without seconds.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Index into categoryList of the highlighted category. Index 0 is the prepended "全部" entry,
	 * and refreshContent treats 0 as "reload categories first".
	 */
	private int selectedCategoryIndex = 0;

	public MyAttentionFragment() {
		// The list is created here so it exists before setupCategoryAdapter wraps it. It is only
		// cleared and refilled afterwards, never replaced, so the adapter keeps seeing the same
		// list.
		categoryList = new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The registration is paired with unregister in onDestroy, so onFollow receives tagged
		// events only while the fragment exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_my_attention, null);
		// bindViews looks up its views inside rootView, so it has to run after the inflation.
		bindViews();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters here. The header must exist before setupDynamicList adds it to the
		// wrapper. setupCategoryAdapter uses the inflater and flow layout made in
		// setupCategoryHeader. refreshContent touches every adapter, so it runs last.
		setupRefresh();  //刷新
		setupCategoryHeader();  //分类头
		setupDynamicList(); //动态
		setupCategoryAdapter();
		refreshContent();
	}

	private void refreshContent() {
		// When logged out, both lists are emptied, the no-dynamic image is shown and load-more is
		// turned off, so nothing is requested.
		if(!UserSession.getInstance().isLoggedOnAccount()){  //未登录
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setImageResource(R.drawable.icon_no_dynamic);
			categoryList.clear();
			categoryAdapter.notifyDataChanged();
			dynamicList.clear();
			headerAndFooterAdapter.notifyDataSetChanged();
			refreshLayout.refreshComplete();
			refreshLayout.setDisableLoadMore(true);
		} else{
			emptyView.setVisibility(View.GONE);
			refreshLayout.setDisableLoadMore(false);
			// A nonzero index means categories are already loaded and one is chosen, so only the
			// first page of posts for it is fetched. Index 0 reloads the categories, and their
			// result then starts the post request.
			if (selectedCategoryIndex != 0) {  //如果没有点全部
				loadDynamics(true); //加载动态
			} else {
				loadCategories();
			}
		}
	}

	private void bindViews() {
		refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		emptyView = (ImageView) rootView.findViewById(R.id.empty_view);
	}

	private void setupRefresh() {
		refreshLayout.setDisableLoadMore(false);
		refreshLayout.materialStyle();
		handler = new Handler(); //刷新处理handler

		refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefreshBegin(final boolean isRefresh) {
				// A zero delay still defers the work to a later pass of the main looper instead of
				// running it inside the layout's callback.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// isRefresh is true for a pull-down and false for a load-more from the
						// footer.
						if (isRefresh) {  //下拉刷新
							refreshHeadAndContent();
						} else {  //加载更多
							loadMore();
						}
					}
				}, 0);
			}

			@Override
			public void onRefreshComplete(boolean isSuccessful) {
			}
		});
	}

	private void setupDynamicList() {
		dynamicList = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
		recyclerView.setLayoutManager(layoutManager);
		// Rows are bound from dynamicList. The wrapper built below puts the category header above
		// them.
		dynamicAdapter = new CommonAdapter<ShopWithDynamicEntity>(mParentAct, R.layout.ui_item_city_wide, dynamicList) {
			@Override
			protected void convert(ViewHolder holder, ShopWithDynamicEntity shopWithDynamicEntity, int callbackResult) {
				bindDynamicItem(holder, shopWithDynamicEntity, callbackResult);
			}

			protected void bindDynamicItem(ViewHolder holder, ShopWithDynamicEntity shopWithDynamicEntity, int position) {
				final ShopEntity shopEntity = shopWithDynamicEntity.getShopEntity();
				final ShopDynamicEntity shopDynamicEntity = shopWithDynamicEntity.getShopDynamicEntity();
				holder.setText(R.id.text_comment_count, String.valueOf(shopDynamicEntity.getCommentCount()));
				View shopView = holder.getView(R.id.stub_shop);
				// The shop view carries its entity and adapter position as tags, which the
				// stub_shop branch of imageClickListener reads back.
				shopView.setTag(R.id.data, shopEntity);
				shopView.setTag(R.id.position, holder.getAdapterPosition());
				shopView.setOnClickListener(imageClickListener);
				holder.setText(R.id.text_shop_name, shopEntity.getName());  //店铺名字
				holder.setText(R.id.text_shop_address, shopEntity.getAddress());  //店铺地址
				holder.setText(R.id.text_dynamic, shopDynamicEntity.getContent());  //动态
				ClickHorizontalScrollView listImages = holder.getView(R.id.grid_photos);
				// Tapping the image strip, the comment area or the post text each opens the same
				// post list for this post and its shop.
				listImages.setOnClickListener(v -> FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
				//评论点击事件
				holder.setOnClickListener(R.id.stub_dynamic_comment, v -> FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
				holder.setOnClickListener(R.id.text_dynamic, v -> FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
				holder.setText(R.id.text_time, dateFormat.format(shopDynamicEntity.getCreateTime()));
				LinearLayout imageLayout = holder.getView(R.id.list_image);
				// The layout is tagged with its post so that a tapped image, a child of this
				// layout, can reach the full image list.
				imageLayout.setTag(R.id.data, shopDynamicEntity);
				List<String> list = shopDynamicEntity.getImages();
				showDynamicImages(list, imageLayout);  //显示动态的图片列表
			}
		};
		// Wrapping makes the category header the first row, so changes that affect the header are
		// notified through headerAndFooterAdapter.
		headerAndFooterAdapter = new HeaderAndFooterWrapper<>(dynamicAdapter);
		headerAndFooterAdapter.addHeaderView(headerView);
		recyclerView.setAdapter(headerAndFooterAdapter);
	}

	public void jumpToShop(ShopEntity shopEntity, final Integer position) {
		FrontController.getInstance().startFragmentEnterRight(ShopInfoFragment.newInstance(shopEntity, "同城-最新动态"));

	}

	/**
	 * This listener is shared by post images and shop headers and tells them apart by view id.
	 */
	private View.OnClickListener imageClickListener = v -> {
		if (v.getId() == R.id.img_photo) {
			if (v.getParent() instanceof LinearLayout) {
				LinearLayout layout = (LinearLayout) v.getParent();
				if (layout.getTag(R.id.data) instanceof ShopDynamicEntity) {
					ShopDynamicEntity ShopDynamicEntity = (ShopDynamicEntity) layout.getTag(R.id.data);
					// An image's own tag holds its index. Tapping the third image gives 2, so the
					// gallery opens at position 2 over that post's image list.
					showImageGallery((Integer) v.getTag(R.id.data), ShopDynamicEntity.getImages());
				}
			}
		} else if (v.getId() == R.id.stub_shop) {
			ShopEntity shopEntity = (ShopEntity) v.getTag(R.id.data);
			if (shopEntity != null) {
				jumpToShop(shopEntity, (Integer) v.getTag(R.id.position));
			}
		}
	};

	private void showImageGallery(int position, List<String> images) {
		// The gallery is not started again if one is already on top, so a quick double tap does
		// not stack two galleries.
		if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
			ImageGalleryFragment imageGalleryFragmnet = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
			imageGalleryFragmnet.setInfo(images.toArray(), position, null);
		}
	}

	/**
	 * 显示动态的所有图片
	 */
	private void showDynamicImages(List<String> images, LinearLayout imageLayout) {
		// Holders are reused, so old image views from a previous row are removed before the new
		// ones are added.
		imageLayout.removeAllViews();
		// Each image is a 90dp square with a 20dp right and end margin, and it is loaded at that
		// square size.
		int size = SystemUtils.dp2px(90);
		for (int i = 0; i < images.size(); i++) {
			ImageView image = (ImageView) View.inflate(getActivity(), R.layout.ui_city_wide_dynamic_image, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = SystemUtils.dp2px(20);
			params.setMarginEnd(SystemUtils.dp2px(20));
			ImageDisplayConfigs.initBitmapWorker().loadImage(image, images.get(i), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(size, size));
			imageLayout.addView(image, params);
			image.setOnClickListener(imageClickListener);
			// The tag stores the image's index in the list, and imageClickListener uses it as the
			// gallery's start position.
			image.setTag(R.id.data, i);
		}
	}

	/**
	 * 设置分类头
	 */
	private void setupCategoryHeader() {
		inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.ui_head_goods_category, null);
		categoryFlowLayout = (TagFlowLayout) headerView.findViewById(R.id.flowLayout);
	}

	/**
	 * 设置分类适配器
	 */
	private void setupCategoryAdapter() {
		// getView runs for each category whenever the data changes, so the selected view and its
		// tag are set again on each rebuild.
		categoryAdapter = new TagAdapter<ShopCategoryEntity>(categoryList) {
			@Override
			public View getView(FlowLayout parent, final int position, final ShopCategoryEntity entity) {
				View itemView = inflater.inflate(R.layout.ui_goods_category_item, categoryFlowLayout, false);
				final TextView categoryText = (TextView) itemView.findViewById(R.id.tv_category_name);  //文字
				arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);  //关注/取消关注
				final View line = itemView.findViewById(R.id.line);
				categoryText.setText(entity.getName());
				if (entity.isFollow()) {
					arrowView.setImageResource(R.drawable.icon_gray_tick);
				} else {
					arrowView.setImageResource(R.drawable.add_goods);
				}

				// The view at the selected index is remembered and tagged with its entity, and
				// loadDynamics reads the category id from that tag.
				if (selectedCategoryIndex == position) {
					selectedCategoryView = categoryText;
					selectedCategoryView.setTag(categoryList.get(position));  //选中项.
				}
				categoryText.setSelected(selectedCategoryIndex == position);
				categoryText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking a different category moves the highlight and updates
						// selectedCategoryIndex. The click is traced either way, and autoRefresh
						// then reloads through the refresh listener. Clicking "全部" sets the index
						// to 0, so the categories are reloaded as well.
						if (v != selectedCategoryView) {
							selectedCategoryView.setSelected(false);
							v.setSelected(true);
							selectedCategoryView = v;
							selectedCategoryView.setTag(categoryList.get(position));  //点击后添加.
							selectedCategoryIndex = position;
						}
						ShopCategoryEntity shopCategoryEntity = categoryList.get(position);
						if (shopCategoryEntity != null) {
							UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopSubCategory, shopCategoryEntity.getName());
						}
						autoRefresh();
					}
				});

				// The arrow shows a tick for a followed category and a plus otherwise. Tapping it
				// sends a follow request for this entity.
				arrowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						followCategory(entity);
					}
				});

				// The "全部" entry cannot be followed, so its arrow and divider are hidden.
				if ("全部".equals(entity.getName())) {
					arrowView.setVisibility(View.GONE);
					line.setVisibility(View.GONE);
				}
				return itemView;
			}
		};

		categoryFlowLayout.setAdapter(categoryAdapter);
	}

	private void followCategory(ShopCategoryEntity entity) {
		long currentCityId = UserSession.getInstance().getUser().getUserCityId();
		FollowShopCategoryAction action = new FollowShopCategoryAction(entity.getId(), currentCityId);
		this.doRequest(action);
	}

	/**
	 * 把“全部”分类加到列表第一个
	 */
	private void addAllCategory() {
		// After a successful category load, index 0 is always this synthetic entry with id -1, and
		// the server's categories follow it.
		categoryList.add(0, new ShopCategoryEntity(-1, "全部"));
		categoryAdapter.notifyDataChanged();
	}

	/**
	 * 加载分类
	 */
	private void loadCategories() {
		long currentCityId = (int) UserSession.getInstance().getUser().getUserCityId();
		ShopCategoryListRequest action = new ShopCategoryListRequest(currentCityId);
		this.doRequest(action);
	}

	@Override
	protected void handleResult(long nAction, Bundle startArgs, HttpResponse result) {
		// The category list arrives here. A non-empty result replaces the list, prepends "全部" and
		// chains straight into the first page of posts.
		if (nAction == 6100L) {  //分类列表
			List<ShopCategoryEntity> list = (List<ShopCategoryEntity>) result.list;
			if (list != null && !list.isEmpty()) {
				categoryList.clear();
				categoryList.addAll(list);
				addAllCategory();
				emptyView.setVisibility(View.GONE);
				loadDynamics(true);
				// This re-enables load-more after a response without a next page has disabled it.
				refreshLayout.setDisablePerformLoadMore(false);
			} else {
				// With no categories, both lists are emptied and load-more is shut off with the
				// footer showing no more data. The no-dynamic image is shown and the refresh
				// indicator is stopped, because no post request follows.
				categoryList.clear();
				categoryAdapter.notifyDataChanged();
				dynamicList.clear();
				dynamicAdapter.notifyDataSetChanged();
				refreshLayout.setDisablePerformLoadMore(true);
				refreshLayout.getDefaultFooter().setNoMoreData(true);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setImageResource(R.drawable.icon_no_dynamic);
				refreshLayout.refreshComplete();
			}
		} else if (nAction == 6011L) {  //动态列表
			// hasNext travels in result.data. The refresh flag comes from the Bundle that
			// loadDynamics sent with the request.
			boolean hasNext = (boolean) result.data;
			boolean refresh = startArgs.getBoolean("key_refresh");  //刷新
			final List<ShopWithDynamicEntity> list = (List<ShopWithDynamicEntity>) result.list;
			// A refresh replaces the list, while a load-more appends the next page after what is
			// already shown.
			if (refresh) {
				dynamicList.clear();
			}
			dynamicList.addAll(list);
			// An empty post list shows a different image from the no-categories case.
			if (dynamicList == null || dynamicList.size() == 0) {
				emptyView.setImageResource(R.drawable.icon_empty_dynamic);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			dynamicAdapter.notifyDataSetChanged(); //刷新动态
			headerAndFooterAdapter.notifyDataSetChanged();
			// With no further page, load-more stays off until a response with a next page or a
			// category list response turns it back on.
			if (!hasNext) {
				refreshLayout.setDisablePerformLoadMore(true);  //加载更多不可用
				refreshLayout.getDefaultFooter().setNoMoreData(true);  //我们的底
			} else {
				refreshLayout.setDisablePerformLoadMore(false);
				refreshLayout.getDefaultFooter().setNoMoreData(false);
			}
			refreshLayout.refreshComplete();
		} else if (nAction == 6200L) {
			// A follow result that carries a ShopCategoryFollowEntity resets the feed to "全部" and
			// refreshes it. It then posts the tag that onFollow subscribes to, so the categories
			// are reloaded with their new follow marks.
			ShopCategoryFollowEntity followEntity = (ShopCategoryFollowEntity) result.data;
			if (followEntity != null) {
				if (followEntity.isFollow()) {
					refreshData();
				} else {
					refreshData();
				}
				selectedCategoryIndex = 0;  //选择全部
				EventBus.getDefault().post(-1, "tag_follow_shop_category");
			}
		}
	}

	@Override
	protected void handleNotOkay(long nAction, Bundle startArgs, int nResultCode, String strResultDescription) {
		super.handleNotOkay(nAction, startArgs, nResultCode, strResultDescription);
		// Both list requests stop the refresh indicator when they fail, so it does not keep
		// spinning.
		if (nAction == 6100L || nAction == 6011L) {
			refreshLayout.refreshComplete();
		}
		// A failed load-more gives back the page it consumed. If page 3 fails, pageIndex returns
		// to 2 and the next load-more asks for 3 again. A failed refresh is left alone, because it
		// already reset the page to 1.
		if (nAction == 6011L && startArgs != null && !startArgs.getBoolean("key_refresh") && pageIndex > 1) {
			pageIndex -= 1;
		}
	}

	@Override
	protected void handleError(long nAction, Bundle startArgs, Exception ex) {
		super.handleError(nAction, startArgs, ex);
		if (nAction == 6100L || nAction == 6011L) {
			refreshLayout.refreshComplete();
		}
		if (nAction == 6011L && startArgs != null && !startArgs.getBoolean("key_refresh") && pageIndex > 1) {
			pageIndex -= 1;
		}
	}

	/**
	 * 刷新首页数据
	 */
	private void refreshHeadAndContent() {
		// tag_refresh_head is posted on the default EventBus before this fragment reloads its own
		// content.
		EventBus.getDefault().post(-1, "tag_refresh_head");
		refreshContent();
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		loadDynamics(false);
	}

	/**
	 * 分类选项改变后，加载动态数据
	 */
	private void loadDynamics(boolean refresh) {
		// The category id stays 0 until a category view has been bound and selected.
		long categoryId = 0;
		if (selectedCategoryView != null) {
			ShopCategoryEntity shopCategoryEntity = (ShopCategoryEntity) selectedCategoryView.getTag();
			categoryId = shopCategoryEntity.getId();
		}

		int currentCityId = (int) UserSession.getInstance().getUser().getUserCityId();
		Bundle bundle = new Bundle();
		if (refresh) {
			// A refresh always restarts at page 1 and marks the request so that handleResult
			// clears the list.
			pageIndex = 1;
			bundle.putBoolean("key_refresh", true);
			FollowedShopDynamicListRequest action = new FollowedShopDynamicListRequest(currentCityId, categoryId, pageSize, pageIndex);
			doRequest(action, bundle);
		} else {
			// The page is raised before sending. handleNotOkay and handleError undo the increase
			// if the request fails.
			pageIndex += 1;
			bundle.putBoolean("key_refresh", false);
			FollowedShopDynamicListRequest action = new FollowedShopDynamicListRequest(currentCityId, categoryId, pageSize, pageIndex);
			doRequest(action, bundle);
		}
	}

	@Subscriber(tag = "tag_follow_shop_category")
	@android.support.annotation.Keep
	public void onFollow(int index) {
		selectedCategoryIndex = 0;
		loadCategories(); //全部关注/取消完毕，重新加载关注/未关注状态
	}

	public void refreshData() {
		// Callers get a full refresh of the "全部" view, whatever category was selected before.
		selectedCategoryIndex = 0;
		refreshHeadAndContent();
	}

	public void autoRefresh() {
		// The reload is handed to refreshLayout, so it runs through the same refresh listener as a
		// pull-down.
		refreshLayout.autoRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getUmengPageName() {
		return null;
	}
}
