/*
 * Shows a designer's profile page and fills it in two stages. onActivityCreated first fills the
 * header from the designer entity and sends five requests. handleResult then routes each response
 * by its numeric id to one section: the service list, the case count, the work-site count, the
 * complaint banner, the follow state or the promotion logo. The cases area depends on both the
 * case result and the work-site result, whichever arrives last. Chat and follow need a logged-in
 * user. Without one, a login dialog is shown and the action runs again on dismiss only if login
 * succeeded.
 */
package com.fendanex.acorn.page.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.action.ComplaintCountRequest;
import com.fendanex.acorn.action.DesignerCaseListRequest;
import com.fendanex.acorn.action.DesignerServiceListAction;
import com.fendanex.acorn.action.FavDesignerAction;
import com.fendanex.acorn.action.FollowDesignerRequest;
import com.fendanex.acorn.action.StoreInfoRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.DesignerPromotionEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.WorkSiteEntity;
import com.fendanex.acorn.entity.construction.WorkSiteListRequest;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.construction.ProviderServiceDetailFragment;
import com.fendanex.acorn.page.dialog.mine.DesignServiceAdapter;
import com.fendanex.acorn.page.image.ImageScaleFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Designer profile page shown inside a StoreMainFragment (its chat and follow button). init() and
 * setParentFragment() must run before it is shown, because onActivityCreated, openChat and the
 * follow callbacks use designer and parentFragment directly.
 */
public class DesignerInfoSubFragment extends BaseStub {

	/**
	 * One listener serves the chat button, avatar, work-list entry and work-count container,
	 * telling them apart by comparing the clicked view against the stored view fields, so those
	 * fields must be assigned before any click arrives.
	 */
	private View.OnClickListener clickListener;
	/**
	 * The same context object is handed to both the follow and the unfollow request.
	 */
	private FollowedDesignerDao requestContext;

	private View rootView;
	private ImageView avatarView;
	private ImageView logoView;
	private TextView logoLabel;
	private TextView titleView;
	private TextView descriptionView;
	private TextView cityView;
	private TextView caseCountView;
	private TextView workCountView;
	private TextView complaintView;
	private ExtendedListView serviceListView;
	private DesignServiceAdapter serviceAdapter;
	private TextView emptyView;
	private View workListEntry;
	private View chatButton;
	private View shareButton;
	private View workCountContainer;
	private View casesContainer;

	private StoreMainFragment parentFragment;

	/**
	 * Starts as an empty list so the work-list page always receives a non-null list, even if the
	 * case-list result has not arrived; it is replaced only by a non-empty result.
	 */
	private List<CaseEntity> cases = new ArrayList<>();

	/**
	 * Null until onActivityCreated, then an empty list until the work-site result replaces it; the
	 * case-list branch reads it to decide whether the cases area may show.
	 */
	private List<WorkSiteEntity> workSites;

	public void setParentFragment(StoreMainFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	public DesignerInfoSubFragment() {
		requestContext = new FollowedDesignerDao();
		// The services list is created once here and later cleared and refilled in place, so the
		// adapter and the item-click handler keep indexing the same instance.
		services = new ArrayList<>();
		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (view == chatButton) {
					openChat();
				} else if (view == avatarView) {
					final ImageScaleFragment imageScaleFragment =
						new ImageScaleFragment();
					// The avatar view is passed as the source the scale page opens from.
					imageScaleFragment.setSourceImageView(null,
														  avatarView);
					imageScaleFragment.setOnBlankOrBackClickListener(new View.OnClickListener() {
						@Override
						public void onClick(
							View view) {
							// Looks up whatever fragment currently occupies the full-screen
							// container, not necessarily the instance created above, and finishes
							// it only if one is present.
							Fragment fragment =
								getChildFragmentManager()
									.findFragmentById(
										R.id.full_screen_fragment_container);
							if (fragment != null) {
								((ImageScaleFragment) fragment).finish();
							}
						}
					});
					FragmentTransaction transaction =
						getChildFragmentManager()
							.beginTransaction();
					transaction.add(R.id.full_screen_fragment_container, imageScaleFragment,
									ImageScaleFragment.class
										.getSimpleName());
					// Unlike a plain commit, this does not throw IllegalStateException when the
					// click lands after the state has been saved.
					transaction.commitAllowingStateLoss();
				} else if (view == workListEntry) {
					Fragment topStub = FrontController.getInstance().getTopFrontStub();
					// Skips opening when the work page is already on top, so a repeated tap does
					// not stack a second copy.
					if (!(topStub instanceof DesignerWorkFragment)) {
						if (arguments == null) {
							// Reuses the fragment's own arguments bundle when it exists, so the
							// refer key is written into that bundle and is also passed on to the
							// work page.
							arguments = new Bundle();
						}
						arguments.putString("KEY_VIEW_DC_REFER", "商家作品列表");
						DesignerWorkFragment fragment = (DesignerWorkFragment) FrontController.getInstance().startFragment(
							DesignerWorkFragment.class, arguments,R.anim.slide_in_from_right, R.anim.slide_out_to_left, FrontController.LaunchMode.Normal);
						// Hands over the current cases list; before the case-list result this is
						// the initial empty list.
						fragment.initData(cases);
						UserEventTracker.trace(MLApplication.token, UserEventType.work_list_store,
											  UserEventKeyType.from.toString(), "作品入口", (int) designer.getId());
						UserEventTracker.trace(MLApplication.token, UserEventType.work_list_store, UserEventKeyType.click.toString(), (int) designer.getId());
						UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewProviderDCList, designer.getId());
					}
				} else if (view == workCountContainer) {

				}
			}
		};
	}

	private Bundle arguments;
	/**
	 * Set from the store-info follower count and then moved by one on each follow or unfollow
	 * result.
	 */
	private int followCount;
	private ItemClickListener itemClickListener = new ItemClickListener() {
		@Override
		public void onItemClick(ViewGroup parent, View view, int position) {
			// The position indexes the services list directly, which matches the rows only because
			// the adapter was built on this same list.
			SaleUnitSummaryEntity sue = services.get(position);
			Fragment topFragment = FrontController.getInstance().getTopFrontStub();
			// As with the work page, a detail page already on top is not opened again, but the two
			// trace calls below still run.
			if (!(topFragment instanceof ProviderServiceDetailFragment)) {
				Bundle bundle = new Bundle();
				bundle.putString("KEY_VIEWDESIGN_AND_CONSTRUCT_SERVICE", "商家资料页");
				ProviderServiceDetailFragment fragment = (ProviderServiceDetailFragment) FrontController.getInstance().startFragment(ProviderServiceDetailFragment.class, bundle,R.anim.slide_in_from_right, R.anim.slide_out_to_left, FrontController.LaunchMode.Normal);
				fragment.initData(sue,designer);
				fragment.hidePrivateMessage();
			}
			UserEventTracker.trace(MLApplication.token, UserEventType.service_detail, UserEventKeyType.from.toString(), getUmengPageName(), (int) sue.getId());
			UserEventTracker.trace(MLApplication.token, UserEventType.design_service_detail,UserEventKeyType.click.toString(),(int)sue.getId());
		}
	};
	private List<SaleUnitSummaryEntity> services;
	private com.azu.bitmapworker.core.ImageWorker bitmapWorker;
	private int complaintCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// When the page is recreated after the system killed it, no view is built and null is returned.
		if (!recreateWhenKilledBySystem) {
			// Inflating with a null parent means layout params declared on the layout's root
			// element are not applied.
			rootView = inflater.inflate(R.layout.fragment_designer_info, null);
			casesContainer = rootView.findViewById(R.id.cases_container);
			workListEntry = rootView.findViewById(R.id.case_list_entry);
			workListEntry.setOnClickListener(clickListener);

			workCountContainer = rootView.findViewById(R.id.work_gallery_listitem_leftback);
			workCountContainer.setOnClickListener(clickListener);
			workCountView = (TextView) rootView.findViewById(R.id.designer_work_count_textview);
			chatButton = rootView.findViewById(R.id.button_chat);
			avatarView = (ImageView)rootView.findViewById(R.id.imageview_designer_detail_face);
			titleView = (TextView)rootView.findViewById(R.id.textview_designer_detail_name);
			descriptionView = (TextView)rootView.findViewById(R.id.textview_designer_detail_work_num_years);
			cityView = (TextView)rootView.findViewById(R.id.work_gallery_push_time);
			complaintView = (TextView) rootView.findViewById(R.id.compliance_detail);
			caseCountView = (TextView)rootView.findViewById(R.id.cases_count_textview);
			emptyView = (TextView)rootView.findViewById(R.id.common_empty_notice);
			serviceListView = (ExtendedListView)rootView.findViewById(R.id.services_listview);
			shareButton = rootView.findViewById(R.id.share_button);
			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					new ShareDesignerDialogFragment(designer)
						.show(getChildFragmentManager(), com.fendanex.acorn.page.designer.ShareDesignerDialogFragment.class.getSimpleName());

				}
			});
			rootView.findViewById(R.id.designer_info_bar);
			chatButton.setOnClickListener(clickListener);

			logoView = (ImageView) rootView.findViewById(R.id.designer_detail_promotion_logo_imageview);
			logoLabel = (TextView) rootView.findViewById(R.id.work_gallery_leftback_type);
		}

		// After a system kill no views are built, and every later step that touches them is
		// likewise skipped in onActivityCreated.
		return recreateWhenKilledBySystem ? null : rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!recreateWhenKilledBySystem) {
			// Overwrites any bundle the work-list click created earlier with the fragment's real
			// arguments.
			arguments = getArguments();
			workSites = new ArrayList<>();
			bitmapWorker = ImageHelper.initBitmapWorker();

			if (designer != null) {
				// The adapter and header are set up only when both the designer and the image
				// worker exist; without an adapter, the service-result branch always shows the
				// empty notice.
				if (null != bitmapWorker) {
					serviceAdapter = new DesignServiceAdapter(mParentAct, services);
					serviceListView.setAdapter(serviceAdapter);
					serviceListView.setOnItemClickListener(itemClickListener);
					if (!TextUtils.isEmpty(designer.getAvatar())) {
						bitmapWorker.loadImage(avatarView, designer.getAvatar(),
											   null);
					} else {
						avatarView.setImageResource(R.drawable.xm_image_goods_avatar);
					}
					titleView.setText(designer.getTitle());
					descriptionView.setText(designer.getDescription());
					// For a city value of X the label reads the prefix followed by X.
					cityView.setText(String.format("服务于%s", designer.getCity()));

					if (designer.getCaseCount() > 0) {
						workListEntry.setVisibility(View.VISIBLE);
						// A case count of 3 shows the entry with the text (3); zero or less hides
						// the entry.
						caseCountView.setText(String.format("(%d)", designer.getCaseCount()));
					} else {
						workListEntry.setVisibility(View.GONE);
					}

				}
			}

			// Results come back through handleResult; nothing here fixes their order, which is why
			// both the case branch and the work-site branch decide the cases area.
			doRequest(new DesignerServiceListAction(designer.getId()));
			doRequest(new DesignerCaseListRequest(designer.getId(), 0, 200));
			doRequest(new WorkSiteListRequest(designer.getContactUserId()));
			doRequest(new StoreInfoRequest(designer.getId()));

			// designer compliance
			doRequest(new ComplaintCountRequest(designer.getId()));
		}
	}

	DesignerEntity designer;

	public void init(DesignerEntity designer) {
		this.designer = designer;
	}

	protected final void openChat() {
		// openChat and doFollowStore share one login-then-retry pattern: the retry calls the same
		// method again, and dismissing without logging in does nothing further.
		if (!UserSession.getInstance().isLoggedOnAccount()) {
			final LoginFragment fragment = new LoginFragment();
			// The login dialog is shown with the outer fragment manager here, but with the child
			// manager in doFollowStore.
			fragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
			final DesignerInfoSubFragment self = this;
			fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (UserSession.getInstance().isLoggedOnAccount()) {
						self.openChat();
					}
				}
			});
		} else {
			parentFragment.slideToChat(true);
			UserEventTracker.trace(MLApplication.token,UserEventType.provider_dialog,UserEventKeyType.from.toString(),"设计师主页",(int)designer.getId());
		}
	}

	public void doFollowStore(final boolean follow) {
		if (!UserSession.getInstance().isLoggedOnAccount()) {
			final LoginFragment fragment = new LoginFragment();
			fragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
			final DesignerInfoSubFragment self = this;
			fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (UserSession.getInstance().isLoggedOnAccount()) {
						self.doFollowStore(follow);
					}
				}
			});
		} else {
			if (designer != null) {
				// 不能关注自己
				if (designer.getContactUserId() == UserSession.getInstance().getUser().getUserId()) {
					ToastUtils.getCenterLargeToast(mParentAct, "你不能关注自己的工作室！", Toast.LENGTH_SHORT).show();
					return;
				}

				// false sends the unfollow request and true sends the favourite request; the
				// follow button changes only when the matching result arrives.
				if (!follow) {
					// 取消收藏
					doRequest(new FollowDesignerRequest(requestContext, designer));

					UserEventTracker.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(), "unfav", (int) designer.getId());
				} else {
					// 进行收藏
					doRequest(new FavDesignerAction(requestContext, designer));

					UserEventTracker.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(), "fav", (int) designer.getId());
				}
			}

		}
	}

	private void updateFollowButton(boolean fav) {
		// The button lives in the parent fragment, so this needs setParentFragment to have been
		// called.
		parentFragment.refreshFollowButton(fav);
	}

	@Override
	protected final void handleResult(long id, Bundle paras, com.chonwhite.httpoperation.HttpResponse result) {
		super.handleResult(id, paras, result);

		// Each branch below is chosen by the numeric id of the finished request and reads the
		// result's list or data field accordingly.
		if (id == 2019L) {
			// 服务
			final List<SaleUnitSummaryEntity> converted = result.list;
			services.clear();
			// The list is refilled in place rather than replaced, because the adapter holds this
			// exact instance.
			services.addAll(converted);
			if (serviceAdapter != null) {
				serviceAdapter.notifyDataSetChanged();
			}
			// A missing adapter is treated like an empty list, so the empty notice shows.
			if (serviceAdapter == null || serviceAdapter.getCount() == 0) {
				serviceListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				serviceListView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		} else if (id == 2007L || id == 2008L) {
			// 2007 adds one follower and shows the followed state, 2008 subtracts one and shows
			// the unfollowed state; both then broadcast ACTION_UPDATE_STORE so other screens can
			// refresh.
			if (id == 2007L) {
				followCount++;
			} else {
				followCount--;
			}
			updateFollowButton((id == 2007L));
			Intent intent = new Intent("ACTION_UPDATE_STORE");
			MLApplication.getInstance().sendBroadcast(intent);
		} else if (id == 2032L) {
			// The follower count and followed flag from the store info replace the local values
			// outright.
			StoreInfoRequest.StoreFollowStatus status = (StoreInfoRequest.StoreFollowStatus) result.data;
			followCount = status.followerCount;
			updateFollowButton(status.followed);
		} else if (id == 2011L) {
			if (result.list != null && result.list.size() > 0) {
				// Both the cases list and the designer's case count are taken from the result; 12
				// returned cases set the count to 12 and show (12). An empty or null result shows
				// (0) but keeps the old list and count.
				cases = result.list;
				designer.setCaseCount(result.list.size());
				caseCountView.setText(String.format("(%d)", result.list.size()));
				// This branch can only reveal the cases area, never hide it; hiding happens in the
				// work-site branch.
				if (workSites != null && workSites.size() > 0) {
					casesContainer.setVisibility(View.VISIBLE);
				}
			}else{
				caseCountView.setText(String.format("(%d)", 0));
			}
		} else if (id == 9000L) {

		} else if (id == 3026L) {
			// 为 0 隐藏，否则显示
			complaintCount = (int) result.data;
			// A count of 2 shows the banner with 2 filled in; 0 or less hides it.
			if (complaintCount > 0) {
				complaintView.setVisibility(View.VISIBLE);
				complaintView.setText(String.format("设计师有%d条投诉未处理",complaintCount));
			} else {
				complaintView.setVisibility(View.GONE);
			}
		} else if (id == 5012L) {
			// Replaces the work sites list; a null result hides the work-count row, and 4 sites
			// show it with (4).
			workSites = result.list;
			if (workSites == null || workSites.isEmpty()) {
				workCountContainer.setVisibility(View.GONE);
			} else {
				workCountContainer.setVisibility(View.VISIBLE);
				workCountView.setText(String.format("(%d)", workSites.size()));

			}

			// 如果作品数量为0 ， 案例区域隐藏
			if (designer.getCaseCount() > 0 && workSites != null && workSites.size() > 0) {
				// The cases area needs both a nonzero case count and at least one work site. It
				// reads the designer's case count at the moment this result arrives, and a later
				// case list result checks the work sites again.
				casesContainer.setVisibility(View.VISIBLE);
			} else {
				casesContainer.setVisibility(View.GONE);
			}
		}
		else if(id == 5014L){
			 // Scans the promotions for the first entry whose designer id matches and whose logo
			 // URL is non-empty, loads that logo, shows the label and stops; with no match, the
			 // logo and label are left as they were.
			 List<DesignerPromotionEntity> promotions = result.list;
	            if (promotions != null && !promotions.isEmpty()) {
	            	for (DesignerPromotionEntity e : promotions) {
	            		if(e.getDesingerId() == designer.getId() && !TextUtils.isEmpty(e.getLogoImgUrl())){
	            			 bitmapWorker.loadImage(
	            					this.logoView, e.getLogoImgUrl()
	            				, ImageHelper.getLogoBitmapConfig());
	            			 logoLabel.setVisibility(View.VISIBLE);
	            			 return;
	            		}
					}
	            }
		}
	}

	@Override
	public String getUmengPageName() {
		// This name is also sent as the from field when a service row is tapped.
		return "服务提供者资料页面";
	}

}
