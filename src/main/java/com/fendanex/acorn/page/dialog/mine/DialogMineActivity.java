/*
 * Lets the user pick a design service or case to send to the chat partner given by KEY_TO_USER_ID.
 * onCreate reads the intent and builds two pages, a service list and a case list with pull-down,
 * into a ViewPager. initData then takes the designer from the session user, creates both adapters,
 * hands them and the lists to DialogMineTabController, and sends both requests. handleResult or
 * handleNotOkay, keyed by action id, fills the matching adapter and switches between the list and
 * its empty image. Tapping an item opens SendWorkConfirmDialogFragment for it.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerCaseListAction;
import com.fendanex.acorn.action.DesignerServiceListAction;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */
@SuppressWarnings("all")
public class DialogMineActivity extends BaseAct {
	
	private ViewPager viewPager;
	private ListView serviceListView;
	private BottomRequestMoreListView workListView;
	private PullDownView workPullDown;
	private ProgressView footProgress;
	private CaseCardAdapter workAdapter;
	private DesignServiceAdapter serviceAdapter;

	protected View tabBar;
	private View backButton;
	private ImageView emptyWorkView;
	private ImageView emptyServiceView;

	private DialogMineTabController tabController;
	/**
	 * -1 means no pull-down load is pending. The pull listener sets it to the drag direction so
	 * that hideProgress can complete that gesture.
	 */
	private int pendingPage = -1;
	private CaseCache pageState = new CaseCache();
	private int toUserId;
	private View workContainer;
	private View serviceContainer;
	private DesignerEntity designer;
	private long designerId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_mine);
		
		// Order matters: initData needs the list views from initViews for the tab controller, and
		// toUserId must be read before any click.
		readIntent();
		initViews();
		initData();
	}
	
	@Override
	public boolean fitsSystemWindows() {
		return true;
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this);
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tabBar = findViewById(R.id.collection_tab_bar);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		serviceContainer = inflater.inflate(R.layout.layout_collection_service_list_view, null);
		workContainer = getLayoutInflater().inflate(R.layout.layout_collection_work_list_view_contents, null);
		
		emptyServiceView = (ImageView) serviceContainer.findViewById(R.id.empty_collect_service);
		emptyWorkView = (ImageView) workContainer.findViewById(R.id.empty_collect_work);
		serviceListView = (ListView) serviceContainer.findViewById(R.id.service_list_view);
		serviceListView.setOnItemClickListener(serviceClickListener);
		
		workListView = (BottomRequestMoreListView) workContainer.findViewById(R.id.work_list_view);
		workListView.setOnItemClickListener(workClickListener);
		
		workPullDown = (PullDownView) workContainer.findViewById(R.id.work_pull_down);
		workPullDown.setEnablePullBottom(false);
		workPullDown.setOnLoadListener(pullListener);
		
		footProgress = (ProgressView) workListView.getFootView().findViewById(R.id.foot_view_more_progress_view);
		DialogMinePagerAdapter adapter = new DialogMinePagerAdapter(serviceContainer, workContainer);
		viewPager.setAdapter(adapter);
	}
	
	private void readIntent() {
		// Defaults to 0 when the extra is absent and is passed unchanged to every confirm dialog.
		toUserId = getIntent().getIntExtra("KEY_TO_USER_ID", 0);
	}
	
	/**
	 * With no session user or no designer, designer stays null and designerId stays 0, and both
	 * requests are still sent with those values.
	 */
	private void initData() {
		UserEntity user = UserSession.getInstance().getUser();
		if (user != null) {
			designer = user.getDesigner();
			if (designer != null) {
				designerId = designer.getId();
			}
		}
		serviceAdapter = new DesignServiceAdapter(this, new ArrayList<SaleUnitSummaryEntity>());
		workAdapter = new CaseCardAdapter(this);
		tabController = new DialogMineTabController(viewPager, tabBar, serviceAdapter, workAdapter, 
			serviceListView, workListView, this);
		loadDesignerServices();
		loadDesignerCases();
	}
	
	private void loadDesignerServices() {
		doRequest(new DesignerServiceListAction(designerId));
	}
	
	private void loadDesignerCases() {
		Bundle params = new Bundle();
		// Every case load, including a pull-down reload, sets refresh, so handleResult replaces
		// the case list instead of appending to it.
		params.putBoolean("refresh", true);
		doRequest(new DesignerCaseListAction(designer), params);
	}
	
	@Override
	protected void handleResult(long actionId, Bundle params, HttpResponse response) {
	    super.handleResult(actionId, params, response);
	    if (actionId == 2019L) {
	    	// Service results are only ever appended, never replaced, and an empty or null list
	    	// keeps whatever was shown before.
	    	List dataset = response.list;
	    	if (dataset != null && !dataset.isEmpty()) {
	    		serviceAdapter.addData(dataset);
	    	}
	    	showEmptyTip(serviceAdapter);
	    } else if (actionId == 2011L) {
	    	List dataset = response.list;
	    	if (dataset != null && !dataset.isEmpty()) {
	    		boolean refresh = params.getBoolean("refresh", false);
	    		if (refresh) {
		    		workAdapter.setData(dataset);
	    		} else {
	    			workAdapter.addData(dataset);
	    		}
	    		workAdapter.notifyDataSetChanged();
	    	}
	    	// Paging is turned off after every case response, whatever it held: hasMore becomes
	    	// false and the footer spinner is disabled.
	    	workAdapter.setHasMore(false);
	    	workListView.enableFootProgress(false);
	    	showEmptyTip(workAdapter);
	    }
    }
	
	@Override
	protected void handleNotOkay(long actionId, Bundle params, int nCode, String sErrMsg) {
		super.handleNotOkay(actionId, params, nCode, sErrMsg);
		if (actionId == 2019L) {
			// A failed request empties that list, so the empty image shows instead of stale rows.
			serviceAdapter.clearData();
			serviceAdapter.notifyDataSetChanged();
			showEmptyTip(serviceAdapter);
		} else if (actionId == 2011L) {
			workAdapter.clearData();
			workAdapter.notifyDataSetChanged();
			showEmptyTip(workAdapter);
		}
	}
	
	@Override
	public void hideProgress() {
		// Only finishes a pending pull-down. For example, a pull with direction 1 stores 1, and
		// the next hideProgress completes it and resets the field to -1; any other call does
		// nothing.
		if (pendingPage > 0) {
			workPullDown.complete(pendingPage);
			pendingPage = -1;
		}
	}
	
	/**
	 * Matches the adapter by identity. The list is made INVISIBLE, not GONE, while the empty image
	 * shows.
	 */
	public void showEmptyTip(BaseAdapter adapter) {
		if (adapter == workAdapter) {
			if (workAdapter.getCount() == 0) {
				emptyWorkView.setVisibility(View.VISIBLE);
				workListView.setVisibility(View.INVISIBLE);
			} else {
				emptyWorkView.setVisibility(View.GONE);
				workListView.setVisibility(View.VISIBLE);
			}
		} else if (adapter == serviceAdapter) {
			if (serviceAdapter.getCount() == 0) {
				emptyServiceView.setVisibility(View.VISIBLE);
				serviceListView.setVisibility(View.INVISIBLE);
			} else {
				emptyServiceView.setVisibility(View.GONE);
				serviceListView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private AdapterView.OnItemClickListener serviceClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// getItemAtPosition may return null, which the check skips; any other item must be a
			// SaleUnitSummaryEntity or the cast throws.
			SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) parent.getItemAtPosition(position);
			if (entity != null) {
				SendWorkConfirmDialogFragment fragment = new SendWorkConfirmDialogFragment();
				fragment.setToUserId(toUserId);
				fragment.setNewDesignService(entity);
				fragment.show(getSupportFragmentManager(), SendWorkConfirmDialogFragment.class.getSimpleName());
			}
		}
	};
	
	private AdapterView.OnItemClickListener workClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads through the list's adapter rather than getItemAtPosition, and the item must be
			// a CaseEntity for the cast to succeed.
			CaseEntity entity = (CaseEntity) parent.getAdapter().getItem(position);
			if (entity != null) {
				SendWorkConfirmDialogFragment fragment = new SendWorkConfirmDialogFragment();
				fragment.setToUserId(toUserId);
				fragment.setCase(entity);
				fragment.show(getSupportFragmentManager(), SendWorkConfirmDialogFragment.class.getSimpleName());
			}
		}
	};
	
	private PullDownView.OnLoadListener pullListener = new PullDownView.OnLoadListener() {
		@Override
		public void load(PullDownView view, int direction) {
			// Whatever the direction, this reloads the whole case list through loadDesignerCases
			// with refresh set.
			pendingPage = direction;
			loadDesignerCases();
		}
	};
	
	@Override
	public String getUmengPageName() {
		return "聊天框页面我的服务";
	}
	
}
