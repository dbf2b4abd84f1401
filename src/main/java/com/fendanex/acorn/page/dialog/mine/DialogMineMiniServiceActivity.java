/*
 * Lets the user pick a mini service from a grid and send it to the chat partner given by
 * KEY_TO_USER_ID. initData sends three requests: the service list, the partner's user record and
 * the partner's mini designer info. handleResult stores each result by action id. A grid tap needs
 * both partner results; if either is still missing, it re-requests that one and shows a retry
 * toast instead of opening SendMiniServiceConfirmDialogFragment. The single grid page sits in a
 * ViewPager through DialogMinePagerAdapter.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.RetrieveUserAction;
import com.fendanex.acorn.action.mini.FindSaleUnitSummaryAction;
import com.fendanex.acorn.action.mini.GetWnXdesignUserInfoAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.service.mini.TWnXdesignUserInfoEntity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

@SuppressWarnings("all")
public class DialogMineMiniServiceActivity extends BaseAct {

	private ViewPager viewPager;
	private BottomRequestMoreGridView gridView;
	private MiniServiceAdapter gridAdapter;
	private PullDownView pullDown;
	private ProgressView footProgress;

	protected View tabBar;
	private View backButton;
	private ImageView emptyView;

	private DialogMineMiniServiceTabController tabController;
	private int pendingPage = -1;
	private int toUserId;
	private View gridContainer;
	/**
	 * The partner's user record, set only by the 2604 response; it is separate from the session
	 * user read in initData.
	 */
	private UserEntity user;
	private TWnXdesignUserInfoEntity userInfo;
	private DesignerEntity designer;
	private long designerId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_mine_mini_service);
		
		readIntent();
		initViews();
		initData();
	}
	
	@Override
	public boolean fitsSystemWindows() {
		return true;
	}

	private void initViews() {
		backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tabBar = findViewById(R.id.collection_tab_bar);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		gridContainer = getLayoutInflater().inflate(R.layout.layout_collection_mini_service_grid_view_contents, null);
		
		emptyView = (ImageView) gridContainer.findViewById(R.id.empty_collect_work);
		gridView = (BottomRequestMoreGridView) gridContainer.findViewById(R.id.mini_service_grid_view);
		gridView.setOnItemClickListener(gridClickListener);
		
		pullDown = (PullDownView) gridContainer.findViewById(R.id.work_pull_down);
		pullDown.setEnablePullBottom(false);
		pullDown.setOnLoadListener(pullListener);
		
		footProgress = (ProgressView) gridView.getFootView().findViewById(R.id.foot_view_more_progress_view);
		DialogMinePagerAdapter adapter = new DialogMinePagerAdapter(gridContainer);
		viewPager.setAdapter(adapter);
	}
	
	private void readIntent() {
		toUserId = getIntent().getIntExtra("KEY_TO_USER_ID", 0);
	}
	
	private void initData() {
		// This local shadows the user field: it holds the session user and is used only to find
		// the designer.
		UserEntity user = UserSession.getInstance().getUser();
		if (user != null) {
			designer = user.getDesigner();
			if (designer != null) {
				designerId = designer.getId();
			}
		}
		gridAdapter = new MiniServiceAdapter(this);
		// Built before the requests are sent, because the controller is what sets gridAdapter on
		// gridView.
		tabController = new DialogMineMiniServiceTabController(viewPager, gridAdapter, gridView, this);
		loadMiniServices();
		loadUserInfo();
		loadMiniDesignerInfo();
	}
	
	private void loadMiniDesignerInfo() {
		doRequest(new GetWnXdesignUserInfoAction(toUserId));
	}

	private void loadUserInfo() {
		doRequest(new RetrieveUserAction(toUserId));
	}
	
	private void loadMiniServices() {
		Bundle params = new Bundle();
		params.putBoolean("refresh", true);
		doRequest(new FindSaleUnitSummaryAction(), params);
	}
	
	@Override
	protected void handleResult(long actionId, Bundle params, HttpResponse response) {
	    super.handleResult(actionId, params, response);
	    if (actionId == 2610L) {
	    	List dataset = response.list;
	    	// With refresh set, an empty or null result clears the grid; without refresh, it
	    	// leaves the rows as they are. loadMiniServices always sets refresh, so a pull-down
	    	// that returns 3 items, for example, replaces the grid with those 3.
	    	if ((dataset == null || dataset.isEmpty()) && params.getBoolean("refresh", false)) {
	    		gridAdapter.clearData();
	    		gridAdapter.notifyDataSetChanged();
	    	} else if (dataset != null && !dataset.isEmpty()) {
	    		boolean refresh = params.getBoolean("refresh", false);
	    		if (refresh) {
	    			gridAdapter.setData(dataset);
	    		} else {
	    			gridAdapter.addData(dataset);
	    		}
	    		gridAdapter.notifyDataSetChanged();
	    	}
	    	// Paging is disabled after every list response, whatever it held.
	    	gridAdapter.setHasMore(false);
	    	gridView.enableFootProgress(false);
	    	showEmptyTip(gridAdapter);
	    } else if (actionId == 2604L) {
	    	// These casts assume the result type for each id. A failed request leaves the field
	    	// null, which the click handler checks.
	    	user = (UserEntity) response.result;
	    } else if (actionId == 2613L) {
	    	userInfo = (TWnXdesignUserInfoEntity) response.result;
	    }
    }
	
	@Override
	protected void handleNotOkay(long actionId, Bundle params, int nCode, String sErrMsg) {
		super.handleNotOkay(actionId, params, nCode, sErrMsg);
		// Only the list request clears the grid on failure; user and info failures are caught
		// later by the click handler.
		if (actionId == 2610L) {
			gridAdapter.clearData();
			gridAdapter.notifyDataSetChanged();
			showEmptyTip(gridAdapter);
		}
	}
	
	@Override
	public void hideProgress() {
		// Completes a pending pull-down only when pendingPage holds a positive direction, then
		// resets it to -1.
		if (pendingPage > 0) {
			pullDown.complete(pendingPage);
			pendingPage = -1;
		}
	}
	
	public void showEmptyTip(BaseAdapter adapter) {
		if (adapter == gridAdapter) {
			if (gridAdapter.getCount() == 0) {
				emptyView.setVisibility(View.VISIBLE);
				// INVISIBLE keeps the grid's space in the layout while the empty image shows.
				gridView.setVisibility(View.INVISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			}
		}
	}

	private AdapterView.OnItemClickListener gridClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) parent.getItemAtPosition(position);
			if (entity != null) {
				// The user record is checked before the mini designer info, so with both missing,
				// only the user is re-requested on this tap.
				if (user == null) {
					loadUserInfo();
					ToastUtils.showToast("请求失败，请重试");
				} else if (userInfo == null) {
					loadMiniDesignerInfo();
					ToastUtils.showToast("请求失败，请重试");
				} else {
					SendMiniServiceConfirmDialogFragment fragment = new SendMiniServiceConfirmDialogFragment();
					fragment.setToUser(user);
					fragment.setToUserInfo(userInfo);
					fragment.setMiniService(entity);
					fragment.show(getSupportFragmentManager(), SendMiniServiceConfirmDialogFragment.class.getSimpleName());
				}
			}
		}
	};
	
	private PullDownView.OnLoadListener pullListener = new PullDownView.OnLoadListener() {
		@Override
		public void load(PullDownView view, int direction) {
			pendingPage = direction;
			loadMiniServices();
		}
	};
	
	@Override
	public void finish() {
	    super.finish();
	    // Runs after super.finish so that the closing uses the bottom slide animations.
	    overridePendingTransition(R.anim.slide_bottom_side_enter, R.anim.slide_bottom_side_exit);
    }
	
	@Override
	public String getUmengPageName() {
		return "聊天框页面我的小设计";
	}
	
}
