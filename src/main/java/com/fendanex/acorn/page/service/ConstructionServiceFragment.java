/*
 * Shows construction services matched to the user's decoration profile (area, house type, styles,
 * city and budget) in a pull-to-refresh list with a summary header, and offers designers an online
 * switch. The host ServiceFragment is bound through bindServiceFragment and the profile through
 * setUserInfoEntity. ConstructionListLoader sends the list requests. Their replies reach
 * onRequestSuccess, where 9000 replaces the rows, 9001 appends rows and 3021 sets the switch. A
 * broadcast receiver registered in onActivityCreated and removed in onDestroy updates the switch
 * or summary and reloads the list on online-status and style broadcasts, and rechecks the designer
 * status on login.
 */
package com.fendanex.acorn.page.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerOnlineRequest;
import com.fendanex.acorn.action.DesignerStatusRequest;
import com.fendanex.acorn.action.construction.result.ConstructionListResult;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.StylePreference;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.construction.ConstructionServiceEntity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.construction.ConstructionListLoader;
import com.fendanex.acorn.page.user.info.UserInfoDialogController;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 施工服务界面
 */
public class ConstructionServiceFragment extends BaseStub
		implements PullDownView.OnLoadListener, ListViewListenFigureMove.OnScrollBottomListener {

	/**
	 * Must be bound before the header or the empty view's edit button is tapped, since both click
	 * handlers call it.
	 */
	public void bindServiceFragment(ServiceFragment serviceFragment) {
		this.serviceFragment = serviceFragment;
	}

	/**
	 * Without a profile, onActivityCreated skips the first load and loadConstructionData sends
	 * nothing.
	 */
	public void setUserInfoEntity(com.fendanex.acorn.entity.UserInfoEntity userInfoEntity) {
		userInfo = userInfoEntity;
	}

	ServiceFragment serviceFragment;

	private UserInfoEntity userInfo;

	/** 根布局 */
	private View rootView;

	/** 有内容的布局 */
	private View contentView;

	/** 下拉刷新控件 */
	private PullDownView pullDownView;

	/**
	 * Reports finger movement to transitionHelper and bottom scrolling to onScrollBottom.
	 */
	private ListViewListenFigureMove listView;

	// 列表头：需求摘要以及修改按钮
	private View headerView;

	/** 需求摘要 */
	private TextView summaryText;

	private TextView editDemandText;

	// empty view, 以及编辑需求按钮
	private View emptyView;

	private TextView emptyText;

	private View editButton;

	/** 刷新状态 */
	private int pullState = -1;

	private ProgressView footProgress;
	/**
	 * Wraps items; replies clear or extend that list in place and then notify the adapter.
	 */
	private ConstructionServiceAdapter adapter;
	private List<ConstructionServiceEntity> items;

	/** 视图是否已创建 */
	private boolean created = false;

	/**
	 * Created in onActivityCreated with this stub's operation listener, so its replies arrive
	 * through onRequestSuccess, onRequestError and onRequestFailed.
	 */
	private ConstructionListLoader dataLoader;

	// 左右推动时的view
	private View hintView;

	/**
	 * Slides hintView as the finger moves over the list, by at most 50 dip.
	 */
	private ListSlideHelper transitionHelper;

	SwitchButton onlineSwitch;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_construction_service, null);
		contentView = rootView.findViewById(R.id.view_content);
		contentView.setVisibility(View.GONE);
		hintView = rootView.findViewById(R.id.view_hint);
		hintView.setVisibility(View.GONE);

		this.rootView.findViewById(R.id.btn_online_title);
		this.rootView.findViewById(R.id.text_online_title);
		this.onlineSwitch = (SwitchButton) this.rootView.findViewById(R.id.tb_online_switch);
		this.onlineSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final View view, final boolean isChecked, final boolean fromUser) {
				// Only changes flagged as coming from the user send the request. The switch stays
				// disabled until a reply re-enables it or showRequestFailure reverts it.
				if (fromUser) {
					doRequest(new DesignerOnlineRequest(isChecked));
					onlineSwitch.setEnabled(false);
				}
			}
		});

		// The content view is itself the pull container, so hiding contentView hides the list and
		// its refresh header together.
		pullDownView = (PullDownView) contentView;
		pullDownView.setEnablePullBottom(false);
		pullDownView.setOnLoadListener(this);

		listView = (ListViewListenFigureMove) rootView.findViewById(R.id.lv_worksites);
		listView.setOnScrollBottomListener(this);
		listView.hideFootProgress();

		// Inflated here but added in onActivityCreated before setAdapter, the order that older
		// Android list views require for header views.
		headerView = inflater.inflate(R.layout.layout_construction_list_header, null);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// 复用的业务逻辑
				serviceFragment.showUserDecorationInfo(UserInfoDialogController.Type.BUDGET);
			}
		});

		summaryText = (TextView) headerView.findViewById(R.id.text_summary);
		editDemandText = (TextView) headerView.findViewById(R.id.btn_modify);
		editDemandText.setText("修改需求");

		footProgress = listView.getFootProgress();
		emptyView = rootView.findViewById(R.id.view_empty);
		emptyView.setVisibility(View.GONE);
		emptyText = (TextView) emptyView.findViewById(R.id.text_empty);
		editButton = emptyView.findViewById(R.id.btn_empty_modify);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// 复用的业务逻辑
				serviceFragment.showUserDecorationInfo(UserInfoDialogController.Type.BUDGET);
			}
		});
		// Set to true once all views exist; onDestroy sets it back, and isCreated exposes it.
		created = true;
		return rootView;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		transitionHelper = new ListSlideHelper(context, hintView);
		transitionHelper.setMaxTransitionXInDIP(50);
		listView.setOnFingerMovingListener(transitionHelper.fingerMovingListener);
		dataLoader = new ConstructionListLoader(getOperationListener());
		// The header is added before the adapter is set; at position 0 it is the row that
		// setSelection(0) scrolls back to.
		listView.addHeaderView(headerView);
		items = new ArrayList<ConstructionServiceEntity>();
		adapter = new ConstructionServiceAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// The designer status is requested first; the list loads only when a profile is already
		// set.
		checkDesignerStatus();
		if (this.userInfo != null)
			loadConstructionData();
		IntentFilter statusFilter = new IntentFilter();
		statusFilter.addAction("ACTION_DESIGNER_CHANGE_ONLINE_STATUS");
		statusFilter.addAction("ACTION_REFRESH_DESIGN_STYLE");
		statusFilter.addAction("ACTION_LOGOUT");
		statusFilter.addAction("ACTION_LOGIN");
		// Registered on context and paired with the unregister call in onDestroy.
		context.registerReceiver(this.statusReceiver, statusFilter);

	}

	/**
	 * Asks for the online state only for designers; the hint view and header margin are reset in
	 * both cases.
	 */
	private void checkDesignerStatus() {
		if (UserSession.getInstance().isDesigner()) {
			doRequest(new DesignerStatusRequest());
		}
		hintView.setVisibility(View.GONE);
		pullDownView.setHeaderMargin(0);
	}

	@Override public void load(PullDownView view, int direct) {
		if (direct == PullDownView.LOAD_PULL_DOWN) {
			pullState = direct;
			loadConstructionData();
		}
	}

	/**
	 * This is left empty. Progress is cleared only through hideProgressIfNeed, which runs on list
	 * responses (9000 and 9001) and on list request errors.
	 */
	@Override public void hideProgress() {

	}

	/**
	 * Closes the pull header only when load stored a direction, and ends the footer's loading
	 * state so onScrollBottom can fetch again.
	 */
	public void hideProgressIfNeed() {
		if (pullState > 0) {
			pullDownView.complete(pullState);
			pullState = -1;
		}

		footProgress.loadingComplete(false);
	}

	/**
	 * Sends nothing when no profile is set. The area must be numeric text, because it is parsed
	 * with Integer.valueOf. Each filter is given to the loader only when the profile has a value
	 * for it.
	 */
	final void loadConstructionData() {
		if (dataLoader == null) {
			dataLoader = new ConstructionListLoader(getOperationListener());
		}

		// 刷新需要传入的参数
		if (this.userInfo != null) {
			if (!TextUtils.isEmpty(this.userInfo.getArea())) {
				dataLoader.setArea(Integer.valueOf(this.userInfo.getArea()));
			}

			if (this.userInfo.getHouseType() != null)
				dataLoader.setHouseTypeId(this.userInfo.getHouseType().getId());

			List<Integer> styleIdList = null;
			if (this.userInfo.getStylePreferences() != null && !this.userInfo.getStylePreferences().isEmpty()) {
				styleIdList = new ArrayList<Integer>();
				for (StylePreference sp : this.userInfo.getStylePreferences()) {
					styleIdList.add(sp.getId());
				}

				dataLoader.setStyleIds(styleIdList);
			}

			// The city id is narrowed to int for the loader.
			dataLoader.setCityId((int) this.userInfo.getCityId());
			dataLoader.setBudget(this.userInfo.getBudget());
			dataLoader.getDataFromNet();
		}
	}

	/**
	 * Checks the raw adapter, so the header row is not counted.
	 */
	public boolean hasNoData() {
		return this.adapter.isEmpty();
	}

	@Override public void onScrollBottom(View footProgress) {
		// The loading check keeps a second next-page request from starting while one is in flight;
		// hideProgressIfNeed clears it on reply or error.
		if (!this.footProgress.isLoading()) {
			this.footProgress.startLoading();
			dataLoader.getNextDataFromNet();
		}
	}

	@Override protected final void onRequestSuccess(long requestType, Bundle data, HttpResponse resultData) {
		super.onRequestSuccess(requestType, data, resultData);
		// Any reply other than the two list ids re-enables the switch, which ends a pending user
		// toggle.
		if (requestType != 9000L && requestType != 9001L) {
			onlineSwitch.setEnabled(true);
		}
		// A first-page reply refreshes the summary, ends the pull and replaces all rows. A
		// non-empty result shows the list and returns early with the footer set from hasMore. An
		// empty result shows the empty view and turns the footer off.
		if (requestType == 9000L) {
			updateSummary();
			hideProgressIfNeed();
			items.clear();

			ConstructionListResult constructionResult = (ConstructionListResult) resultData.data;
			final List<ConstructionServiceEntity> results = constructionResult.list;
			emptyText.setText(
					Html.fromHtml("您所在的城市目前还未开通施工服务，<br/>您可以切换城市查看其他<br/>城市的施工服务。"));
			if (results.size() > 0) {
				emptyView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);

				items.addAll(results);
				adapter.notifyDataSetChanged();
				// Scrolls back to the top after a refresh.
				listView.setSelection(0);

				final Boolean hasMore = constructionResult.hasMore;
				listView.enableFootProgress(hasMore);
				return;
			} else {
				emptyView.setVisibility(View.VISIBLE);
				contentView.setVisibility(View.GONE);
			}

			listView.enableFootProgress(false);
		} else if (requestType == 9001L) {
			hideProgressIfNeed();
			final ConstructionListResult constructionResult = (ConstructionListResult) resultData.data;
			final List<ConstructionServiceEntity> moreResults = constructionResult.list;
			items.addAll(moreResults);
			adapter.notifyDataSetChanged();

			final Boolean hasMore = constructionResult.hasMore;
			listView.enableFootProgress(hasMore);
		} else if (requestType == 3021L) {
			// Sets the switch from the reply.
			boolean onLineStatus = (Boolean) resultData.data;
			onlineSwitch.setChecked(onLineStatus);
		}
	}

	/**
	 * Builds "city, house class, budget" from the profile. For example, a city named City with a
	 * non-villa type, area "100" and budget 20 gives "City, 普通户型, 20万预算". A villa with no budget
	 * gives "City, 别墅, ", and the final replaceAll trims this to "City, 别墅".
	 */
	private void updateSummary() {
		if (userInfo != null) {
			final StringBuilder sb = new StringBuilder();
			if (userInfo.getCityEntity() != null)
				sb.append(userInfo.getCityEntity().getName()).append(", ");
			if (userInfo.getHouseType() != null) {
				if ("别墅".equals(userInfo.getHouseType().getName())) {
					sb.append(userInfo.getHouseType().getName()).append(", ");
				} else {// 面积范围  小于70平  小户型   70平到120平  普通户型  大于120  大户型
					final String strArea = userInfo.getArea();
					if (TextUtils.isEmpty(strArea)) {
						sb.append(userInfo.getHouseType().getName());
					} else {
						final int area = Integer.valueOf(strArea);
						// An area under 70 counts as small, 70 to 120 inclusive as normal and over
						// 120 as large, so every parsed value gets a label.
						if (area < 70) {
							sb.append("小户型");
						} else if (area >= 70 && area <= 120) {
							sb.append("普通户型");
						} else if (area > 120) {
							sb.append("大户型");
						}
					}
				}
			}
			if (userInfo.getBudget() > 0) {
				// A separator is added only when the text so far does not already end with one, so
				// a villa entry never gets a doubled ", ".
				if (sb.length() > 0 && !sb.toString().endsWith(", ")) {
					sb.append(", ");
				}
				sb.append(String.format("%d万预算", userInfo.getBudget()));
			}
			final String summary = sb.toString().replaceAll(", $", "");
			summaryText.setText(summary);
		}
	}

	@Override protected final void onRequestError(long requestType, Bundle data, Exception exception) {
		super.onRequestError(requestType, data, exception);
		showRequestFailure(requestType);
	}

	/** A failed list request ends the pull and shows the empty view; a failed status change puts the switch back. */
	private void showRequestFailure(long requestType) {
		if (requestType == 9000L || requestType == 9001L) {
			hideProgressIfNeed();
			listView.enableFootProgress(false);

			// 显示无数据，网络错误
			contentView.setVisibility(View.INVISIBLE);
			emptyView.setVisibility(View.VISIBLE);
		} else if (!onlineSwitch.isEnabled()) {
			onlineSwitch.setEnabled(true);
			onlineSwitch.setChecked(!onlineSwitch.isChecked());
		}
	}

	@Override protected final void onRequestFailed(long requestType, Bundle data, int errorCode, String errorMsg) {
		super.onRequestFailed(requestType, data, errorCode, errorMsg);

		// A failure is shown only once the views exist.
		if (listView != null && contentView != null && emptyView != null) {
			showRequestFailure(requestType);
		}
	}

	private BroadcastReceiver statusReceiver = new BroadcastReceiver() {

		@Override public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("ACTION_DESIGNER_CHANGE_ONLINE_STATUS".equals(action)) {
				// The current switch state is the default, so a broadcast without the extra
				// changes nothing. A real change updates the switch and reloads the list.
				boolean isOnlineStatus = intent.getBooleanExtra("KEY_IS_ONLINE",
						onlineSwitch.isChecked());
				if (isOnlineStatus != onlineSwitch.isChecked()) {
					onlineSwitch.setChecked(isOnlineStatus);
					loadConstructionData();
				}
			} else if ("ACTION_LOGIN".equals(action)) {
				checkDesignerStatus();
			} else if ("ACTION_REFRESH_DESIGN_STYLE".equals(action)) {
				// Takes the latest profile from the session when there is one and refreshes the
				// summary. The list reloads either way, using the previous profile if none came
				// back.
				UserInfoEntity userInfoEntity = UserSession.getInstance().getUser().getUserInfo();
				if (userInfoEntity != null) {
					userInfo = userInfoEntity;
					updateSummary();
				}

				loadConstructionData();
			}
		}
	};

	@Override public void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onActivityCreated and marks the view as gone for
		// isCreated.
		context.unregisterReceiver(this.statusReceiver);
		created = false;
	}

	@Override public String getUmengPageName() {
		return "服务:施工";
	}

	public boolean isCreated() {
		return created;
	}
}
