/*
 * Shows one sale unit as a list whose header holds the unit's logo, title, description, store and
 * pictures, with back, favorite and buy controls and a comment list below. The caller must pass
 * the owner id and summary through setData first, because initView and onActivityCreated read
 * them. onActivityCreated fills the header from the summary and sends a detail request; a 2020
 * result then replaces saleUnit and fills in the description. Every click goes through one
 * listener to static helpers that take the fragment as an argument, so a login dismiss callback
 * can run the same helper again. Favorite taps flip the button at once, and the not-okay and error
 * handlers restore it if the request fails.
 */
package com.fendanex.acorn.page.sale;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.convert.EntityConverter;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CancelFavoriteAction;
import com.fendanex.acorn.action.FavoriteAction;
import com.fendanex.acorn.action.SaleUnitDetailAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ConstructServiceSaleUnitEntity;
import com.fendanex.acorn.entity.OrderRequestEntity;
import com.fendanex.acorn.entity.SaleUnitCommentEntity;
import com.fendanex.acorn.entity.SaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.image.ImageScaleFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OrderDetailCreateFragment;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.BottomRequestMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page pushed and popped by FrontController; the fields without private are read and written by
 * the static click helpers below, so changing their access affects those helpers.
 */
public class SaleUnitFragment extends FrontController.FrontStub{

	private View						rootView;

	private BottomRequestMoreListView	listView;
    

	private View												headerView;
	private View												backButton;
	View												favoriteButton;
	private View												buyButton;
	View												favoriteLight;
	View												favoriteDark;
	
	private View												storeSection;
	private ImageView											logoImage;
	private ImageView											storeLogoImage;
	private TextView											titleText;
	private TextView											descriptionText;
	private TextView											summaryText;
	private TextView											storeTitleText;
	private View												pictureSection;
	private View												buySection;
	private SaleUnitCommentAdapter								adapter;
	private LayoutInflater										layoutInflater;

	/**
	 * Shared loader used for both the unit logo and the store logo in onActivityCreated.
	 */
	private BitmapWorker										bitmapWorker			= ImageHelper.initBitmapWorker();
	SaleUnitSummaryEntity										summary;
	/**
	 * Starts as a conversion of the summary in setData and is replaced by the detail entity when
	 * the 2020 response arrives, so the buy path reads whichever one is current.
	 */
	SaleUnitEntity												saleUnit;
	/**
	 * Handed to the adapter in onActivityCreated; nothing in this class adds to it, so the comment
	 * list starts empty.
	 */
	private List<SaleUnitCommentEntity>							comments				= new ArrayList<SaleUnitCommentEntity>();

	/**
	 * Created lazily on the first buy tap and kept for later taps; onBackPressed also uses it to
	 * close the selector.
	 */
	SaleUnitTypeSelectorFragment								typeSelectorFragment;

	/**
	 * Compared with the logged-in user's id to hide buy and favorite in initView and to refuse a
	 * purchase in onBuyClicked.
	 */
	long														ownerUserId;

	private View.OnClickListener								onClickListener			= new View.OnClickListener() {
																							
																							// Matches the clicked view by identity against the
																							// stored views, so each view must be assigned in
																							// initView before it can be clicked.
																							@Override
																							public
																									void
																									onClick(View view) {
																								// 返回
																								if (view == backButton) {
																									back();
																								}
																								// 直接购买
																								else if (view == buyButton) {
																									onBuyClicked(SaleUnitFragment.this);
																								}
																								// 收藏
																								else if (view == favoriteButton) {
																									onFavoriteClicked(SaleUnitFragment.this);
																								}
																								// 点击门店
																								else if (view == storeSection) {
                                                                                                    onStoreClicked(SaleUnitFragment.this);
																								}
																								// 点击头像
																								else if (view == logoImage) {
                                                                                                    onAvatarClicked(SaleUnitFragment.this);
																								}

																							}

																						};

	/**
	 * Must run before the view is created: initView reads ownerUserId, and onActivityCreated reads
	 * summary and saleUnit without null checks.
	 */
	public void setData(long uid, SaleUnitSummaryEntity data) {
		this.ownerUserId = uid;
		this.summary = data;
		this.saleUnit = EntityConverter.SaleUnitSummary2SaleUnit(this.summary);
	}
	
	/**
	 * Two taps are needed to order. The first attaches the type selector; a later tap, once it is
	 * added, builds the order from its choices. Example: first tap with typeSelectorFragment null
	 * creates it, adds it, and stops.
	 */
	static void onBuyClicked(final SaleUnitFragment fragment){
		// 直接购买
				// 判断是否登陆
		       if (!UserSession.getInstance().isLoggedOnAccount()) {
					LoginFragment loginFragment  = new LoginFragment();
					loginFragment.show(fragment.getFragmentManager(),
							"TAG_LOGIN_DIALOG");
					// Dismissing the login dialog without signing in leaves the session logged
					// out, so the retry below does not run and the tap is dropped.
					loginFragment.setOnDismissListener(
					new DialogInterface.OnDismissListener(){

						@Override
						public
								void
								onDismiss(
										DialogInterface dialog) {
							if (UserSession.getInstance().isLoggedOnAccount()) {
								onBuyClicked(fragment);
							}
						}
						
					});
				  }
				// 已登陆
		       else {
					// 检测类型选择界面是否已添加
					if (fragment.typeSelectorFragment != null && fragment.typeSelectorFragment.isAdded()) {
						// 判断不能购买自己发布的服务卡
						if (fragment.ownerUserId == UserSession.getInstance().getUser().getUserId()) {
							ToastUtils.getCenterLargeToast(fragment.mParentAct,
									"你不能购买自己的服务商品！", Toast.LENGTH_SHORT).show();
						} else {
							// 发起创建订单操作
							String selectorJson = fragment.typeSelectorFragment.getSelectorJson();
							// With no selection made, the tap does nothing and gives no message.
							if (!TextUtils.isEmpty(selectorJson)) {
								OrderRequestEntity requestData = new OrderRequestEntity(
										fragment.saleUnit.getId(), fragment.saleUnit.getTitle(),
										selectorJson, fragment.saleUnit.getLogoUrl(), fragment.saleUnit.getType(),
										fragment.typeSelectorFragment.getPropertyKey(),
										fragment.saleUnit.getDeposit(), fragment.ownerUserId);
								// The price comes from the selector's current choice, not from
								// saleUnit, so it tracks the chosen type.
								requestData.setPrice(fragment.typeSelectorFragment.getCurrentPrice());
								OrderDetailCreateFragment orderDetailCreateFragment = (OrderDetailCreateFragment) FrontController
										.getInstance().startFragment(
												OrderDetailCreateFragment.class,
												null, R.anim.slide_in_raight,
												R.anim.slide_out_left,
												FrontController.LaunchMode.Normal);
								// startFragment returns the new page instance; its data is set
								// right after the start call, using both the order request and the
								// original summary.
								orderDetailCreateFragment.setData(requestData,
										fragment.summary);
							}
						}

					} else {

						// A selector that exists but is not added, for example after it was
						// removed, is reused here rather than rebuilt, keeping the entity it was
						// first given.
						if (fragment.typeSelectorFragment == null) {
							fragment.typeSelectorFragment = new SaleUnitTypeSelectorFragment();
							fragment.typeSelectorFragment.setData(fragment.saleUnit);
						}

						FragmentTransaction transaction = fragment
								.getChildFragmentManager().beginTransaction();
						transaction.add(R.id.sale_type_container, fragment.typeSelectorFragment,
								SaleUnitTypeSelectorFragment.class
										.getSimpleName());

						// Allowing state loss lets a tap after the state is saved still add the
						// selector, without throwing.
						transaction.commitAllowingStateLoss();

					}
				}
	}
	
	/**
	 * Same login retry pattern as onBuyClicked: the helper runs again only if the session is
	 * logged in when the dialog closes.
	 */
	static void onFavoriteClicked(final SaleUnitFragment fragment){
		// 收藏
		if (!UserSession.getInstance().isLoggedOnAccount()) {
			LoginFragment loginFragment  = new LoginFragment();
			loginFragment.show(fragment.getFragmentManager(),
					"TAG_LOGIN_DIALOG");
			loginFragment.setOnDismissListener(
			        new DialogInterface.OnDismissListener(){
                        
                        @Override
                        public
                                void
                                onDismiss(
                                        DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                onFavoriteClicked(fragment);
                            }
                        }
                        
			        });
		} else {

			// The selected state of the button picks between cancel and add. This method toggles
			// that state.
			if (fragment.favoriteButton.isSelected()) {
				// The request is sent before the state flips, so the selected flag after this
				// block always means the state the user asked for.
				fragment.doRequest(new CancelFavoriteAction(
						fragment.saleUnit.getId()));
				fragment.favoriteButton.setSelected(false);
			} else {
				fragment.doRequest(new FavoriteAction(fragment.saleUnit.getId()));
				fragment.favoriteButton.setSelected(true);
			}

			// The indicator follows the selected state while the request runs. handleNotOkay and
			// handleError put back the earlier state for function ids 2033 and 2034.
			fragment.favoriteLight.setVisibility(fragment.favoriteButton.isSelected() ? View.GONE : View.VISIBLE);
			fragment.favoriteDark.setVisibility(fragment.favoriteButton.isSelected() ? View.VISIBLE : View.GONE);
		}
	}
	
	static void onStoreClicked(final SaleUnitFragment fragment){
		// Avoids stacking a second store page. If the newest StoreMainFragment sits directly
		// beneath this page, going back shows it again. Example: with 5 children in the front
		// container, a store page at position 3 equals 5 - 2, so back() is called.
		FrontController.FrontStub storeTopFragment = FrontController.getInstance()
						.findTopFragmentByClass(
								StoreMainFragment.class);
				if (storeTopFragment != null
						&& storeTopFragment.getPosition() == FrontController
								.getInstance()
								.getFrontContainerChildCount() - 2) {
					fragment.back();
				} else {
					// A unit with no store opens nothing; onActivityCreated shows a placeholder
					// store image in this case.
					if (fragment.summary.getStore() == null) {
						return;
					}
					StoreMainFragment storeMainFragment = (StoreMainFragment) FrontController
							.getInstance().startFragment(
									StoreMainFragment.class, null,
									R.anim.slide_in_raight,
									R.anim.slide_out_left,
									FrontController.LaunchMode.Normal);
					// This branch reads summary.getStore() after the null check above.
					storeMainFragment.initStore(fragment.summary
							.getStore());

					// 友盟埋点
					UserEventTracker.trace(MLApplication.token,
							UserEventType.designer_store,
							UserEventKeyType.from.toString(),
							fragment.getUmengPageName(),
							(int) fragment.summary.getStore().getId());
					// 点击事件埋点
					UserEventTracker
							.trace(MLApplication.token,
									UserEventType.designer_store,
									UserEventKeyType.click.toString(),
									(int) fragment.summary.getStore()
											.getId());
				}
	}
	
	static void onAvatarClicked(final SaleUnitFragment fragment){
		// Opens the tapped logo in a zoom view added as a child in the app_sale_fragment
		// container; closeImageScale finds it by that same container id.
		ImageScaleFragment imageScaleFragment = new ImageScaleFragment();
		imageScaleFragment.setSourceImageView(null, fragment.logoImage);
		imageScaleFragment.setOnBlankOrBackClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				fragment.closeImageScale();
			}
		});
		FragmentTransaction transaction = fragment.getChildFragmentManager()
		.beginTransaction();
		transaction.add(R.id.app_sale_fragment, imageScaleFragment,
				ImageScaleFragment.class.getSimpleName());
		transaction.commitAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return initView(inflater, container);
	}

	/**
	 * Returns a null view when recreateWhenKilledBySystem is set; onActivityCreated checks the
	 * same flag so it never touches the missing views.
	 */
	private View initView(LayoutInflater inflater, ViewGroup container) {
		if (recreateWhenKilledBySystem)
			return null;

		layoutInflater = inflater;

		// The root holds a list plus fixed buy, back and favorite controls; everything about the
		// unit itself lives in headerView, added to the list as its first row.
		rootView = layoutInflater.inflate(R.layout.listview_bottom_request_more, null);

		// 请求加载列表
		listView = (BottomRequestMoreListView) rootView.findViewById(R.id.groupListView);

		buySection = rootView.findViewById(R.id.buy_section);

		// 直接购买
		buyButton = rootView.findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(onClickListener);

		// 服务卡标题
		titleText = (TextView) rootView.findViewById(R.id.sale_title_tv);

		// 返回按钮
		backButton = rootView.findViewById(R.id.back_btn);
		backButton.setOnClickListener(onClickListener);

		// 收藏
		favoriteButton = rootView.findViewById(R.id.favorite);
		favoriteButton.setOnClickListener(onClickListener);

		// 收藏状态显示
		favoriteLight = rootView.findViewById(R.id.favorite_light);
		favoriteDark = rootView.findViewById(R.id.favorite_dark);

		// 服务卡详情头部布局
		headerView = layoutInflater.inflate(R.layout.sale_unit_head_section, null);

		// 服务卡图标
		logoImage = (ImageView) headerView.findViewById(R.id.user_icon);
		logoImage.setOnClickListener(onClickListener);

		// 服务卡描述
		descriptionText = (TextView) headerView.findViewById(R.id.user_name_tv);

		// 服务卡摘要
		summaryText = (TextView) headerView.findViewById(R.id.desigher_status_tv);

		// 分割线
		headerView.findViewById(R.id.v_divider);

		// 门店区域
		storeSection = headerView.findViewById(R.id.store_section);
		storeSection.setOnClickListener(onClickListener);

		// 门店名称
		storeTitleText = (TextView) headerView.findViewById(R.id.star_name_tv);

		// 门店图片
		storeLogoImage = (ImageView) headerView.findViewById(R.id.desigher_im);

		// 分割条
		headerView.findViewById(R.id.sale_display_divider);
		// 图片显示区域
		pictureSection = headerView.findViewById(R.id.sale_sc_section);

		// 将服务卡详情添加到最前面
		listView.addHeaderView(headerView);
		// 不设置加载更多
		listView.enableFootProgress(false);
		// 自己发布的服务卡不显示收藏与购买
		if (ownerUserId == UserSession.getInstance().getUser().getUserId()) {
			favoriteButton.setVisibility(View.GONE);
			buySection.setVisibility(View.GONE);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!recreateWhenKilledBySystem) {

			// The adapter is set after the header was added in initView, which keeps the header as
			// the first row.
			adapter = new SaleUnitCommentAdapter(mParentAct, comments);
			listView.setAdapter(adapter);

			// 不默认使用加载更多
			listView.enableFootProgress(false);

			// 请求加载服务卡信息
			doRequest(new SaleUnitDetailAction(summary));
			

			// 设置头像
			bitmapWorker.loadImage(logoImage, saleUnit.getLogoUrl(),
					ImageHelper.getAvatarMiddleBitmapConfig());
			
			// A unit without a store shows the placeholder image and leaves the store title as it
			// is in the layout.
			if(summary.getStore() != null){
				bitmapWorker.loadImage(storeLogoImage, summary.getStore().getLogoUrl(),
						     ImageHelper.getAvatarBitmapConfig());
				storeTitleText.setText(summary.getStore().getTitle());
			}else{
				//没有店面时候
				storeLogoImage.setImageResource(R.drawable.img_photo_store);
			}
			
			titleText.setText(saleUnit.getTitle());

			// 判断图片是否显示
			pictureSection.setVisibility(saleUnit.getType() != SaleUnitType.DESIGNSERVISE ? View.GONE
					: View.VISIBLE);
			
			// The root view must be focusable and focused to receive key events, otherwise the
			// back key listener below never fires.
			getView().setFocusableInTouchMode(true);

			getView().requestFocus();

			getView().setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
					// Reacting on ACTION_UP only handles one back press once, not on both down and
					// up; returning false lets the key go on to default handling.
					if (keyCode == KeyEvent.KEYCODE_BACK
							&& event.getAction() == KeyEvent.ACTION_UP) {
						return onBackPressed();
					}
					return false;
				}
			});
		}
	}

	@Override
	protected final void handleResult(final long functionId, Bundle msgBundle,
			HttpResponse result) {
		super.handleResult(functionId, msgBundle, result);

		// Only 2020 is handled here. The detail entity replaces saleUnit; the description is set
		// for every type, the summary text only for DESIGNSERVISE, and construction service
		// entities get their tag JSON parsed into tag groups.
		if (functionId == 2020L) {
			saleUnit = (SaleUnitEntity) result.data;

			descriptionText.setText(saleUnit.getDescript());

			// 服务卡相关内容初始化：
			if (saleUnit.getType() == SaleUnitType.DESIGNSERVISE) {
				summaryText.setText(summary.getSummary());
			}
			// 需要区分TN与DS布局
			else if (ConstructServiceSaleUnitEntity.class.isInstance(saleUnit)) {
				ConstructServiceSaleUnitEntity tn = (ConstructServiceSaleUnitEntity) saleUnit;

				tn.setTagGroups(EntityConverter.TagMetaJson2Object(tn
						.getTagMetaJson()));
			}
		}

	}

	@Override
	protected final void handleNotOkay(long functionId, Bundle msgBundle, int errorCode, String message) {
		super.handleNotOkay(functionId, msgBundle, errorCode, message);
		// A failure on 2034 leaves the button selected and one on 2033 leaves it unselected, and
		// the two indicator views are then switched to match.
		if (functionId == 2033L || functionId == 2034L) {
			// A failed add or cancel puts back the state from before the tap.
			favoriteButton.setSelected(functionId == 2034L);
			favoriteLight.setVisibility(favoriteButton.isSelected() ? View.GONE : View.VISIBLE);
			favoriteDark.setVisibility(favoriteButton.isSelected() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected final void handleError(long functionId, Bundle msgBundle, Exception exception) {
		super.handleError(functionId, msgBundle, exception);
		// Same restore as handleNotOkay, for requests that end with an exception instead of a
		// not-okay code.
		if (functionId == 2033L || functionId == 2034L) {
			// A failed add or cancel puts back the state from before the tap.
			favoriteButton.setSelected(functionId == 2034L);
			favoriteLight.setVisibility(favoriteButton.isSelected() ? View.GONE : View.VISIBLE);
			favoriteDark.setVisibility(favoriteButton.isSelected() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean finish() {
		// Returns true once the exit animation is started on the root view.
		animOut(rootView);
		return true;
	}

	/**
	 * Returns true only if a zoom view was found in the container and told to finish, so
	 * onBackPressed can stop there.
	 */
	final boolean closeImageScale() {
		Fragment imageScaleFragment = getChildFragmentManager()
				.findFragmentById(R.id.app_sale_fragment);
		if (imageScaleFragment != null) {
			((ImageScaleFragment) imageScaleFragment).finish();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Closes the topmost layer first: the zoom view, then a visible type selector with its exit
	 * animation. Returns false only when neither is open, so the page itself can close.
	 */
	public boolean onBackPressed() {
		if (closeImageScale()) {
			return true;
		} else if (typeSelectorFragment != null && typeSelectorFragment.isVisible()) {
			typeSelectorFragment.startAnimOut();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getUmengPageName() {
		return "服务页";
	}
}
