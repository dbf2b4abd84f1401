/*
 * Lets the user pick a favourite to send to another user, from two ViewPager pages: saved works
 * (CollectCase) and saved messages (FavoriteMessage). onCreate inflates both pages and wires their
 * lists. Only when a BitmapWorker exists does it also create the adapters, tab controller and a
 * FavoriteDataSource that requests through the base activity's operation listener. Replies arrive
 * in onRequestSuccess and onRequestFailed, told apart by request id: 2601 for works, 4020 for
 * messages. Paging is driven by scrolling to a list's bottom, and full refreshes by onResume and
 * by broadcasts. Tapping an item opens a send confirmation; long-pressing a message opens an
 * operation dialog.
 */
package com.fendanex.acorn.page.message.letter.dialog.favorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CollectCase;
import com.fendanex.acorn.entity.FavoriteMessage;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.manager.FavoriteDataManager;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.OperationDialogFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

public class DialogFavoriteActivity extends BaseAct {
	private View rootView;
	private View backButton;
	private ImageView workEmptyView;
	private ImageView messageEmptyView;
	private BottomRequestMoreListView workListView;
	private BottomRequestMoreListView messageListView;
	private ProgressView workFootProgress;
	private ProgressView messageFootProgress;
	private FavoriteWorkAdapter workAdapter;
	private FavoriteMessageAdapter messageAdapter;
	private BitmapWorker bitmapWorker;
	/**
	 * The recipient passed to every send confirmation; it is 0 when the Intent lacks
	 * KEY_TO_USER_ID.
	 */
	private int toUserId;

	private FavoriteDataManager dataManager = new FavoriteDataManager();
	private FavoriteDataSource dataSource;

	/**
	 * 收藏夹tab切换
	 */
	private DialogFavoriteTabController tabController;

	/**
	 * viewpager
	 */
	private ViewPager viewPager;
	private View workPageView;
	private View messagePageView;

	private PullDownView workPullDown;
	private PullDownView messagePullDown;

	/**
	 * The pull-down row index waiting to be completed in hideProgress; -1 means none is pending.
	 */
	private int pendingWorkCompleteIndex = -1;
	private int pendingMessageCompleteIndex = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dialog_favorite);

		this.toUserId = getIntent().getIntExtra("KEY_TO_USER_ID", 0);

		LayoutInflater inflater = LayoutInflater.from(this);

		rootView = this.findViewById(R.id.favorite_root);

		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		rootView.findViewById(R.id.tips);
		backButton = rootView.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rootView.findViewById(R.id.dialog_favorite_tabs);

		workPageView = inflater.inflate(R.layout.fragment_dialog_favorite_work_list, null);
		messagePageView = inflater.inflate(R.layout.fragment_dialog_favorite_message_list, null);

		workEmptyView = (ImageView) workPageView.findViewById(R.id.work_empty_tip_image_view);
		messageEmptyView = (ImageView) messagePageView.findViewById(R.id.message_empty_tip_image_view);

		// init works list view
		workListView = (BottomRequestMoreListView) workPageView.findViewById(R.id.work_list_view);
		messageListView = (BottomRequestMoreListView) messagePageView.findViewById(R.id.message_list_view);

		workPullDown = (PullDownView) workPageView.findViewById(R.id.work_list_pull_down_view);
		// Pull-down is switched off here; the listeners stay attached and store their row index
		// for hideProgress if a load is triggered.
		workPullDown.setEnablePullDown(false);
		workPullDown.setOnLoadListener(workPullDownListener);
		messagePullDown = (PullDownView) messagePageView.findViewById(R.id.message_list_pull_down_view);
		messagePullDown.setEnablePullDown(false);
		messagePullDown.setOnLoadListener(messagePullDownListener);

		// These footer spinners act as the in-flight flag for paging: the bottom-scroll listeners
		// only request a page while their spinner is not loading.
		workFootProgress = (ProgressView) workListView.getFootView().findViewById(R.id.progress_view);
		messageFootProgress = (ProgressView) messageListView.getFootView().findViewById(R.id.progress_view);

		// Page order fixes the tab order: works are page 0 and messages are page 1.
		viewPager.setAdapter(new DialogFavoritePagerAdapter(workPageView, messagePageView));
		viewPager.setCurrentItem(0);

		bitmapWorker = BitmapHelper.initBitmapWorker();
		workListView.setOnScrollBottomListener(workScrollBottomListener);
		workListView.setOnItemClickListener(workItemClickListener);

		messageListView.setOnScrollBottomListener(messageScrollBottomListener);
		messageListView.setOnItemClickListener(messageItemClickListener);
		messageListView.setOnItemLongClickListener(messageItemLongClickListener);

		// The adapters, tab controller and dataSource exist only when a BitmapWorker was created;
		// reloadAll and the receiver check dataSource for null before requesting.
		if (bitmapWorker != null) {
			workAdapter = new FavoriteWorkAdapter(this);
			messageAdapter = new FavoriteMessageAdapter(this);
			tabController = new DialogFavoriteTabController(
					viewPager,
					this.findViewById(R.id.dialog_favorite_tabs),
					workAdapter,
					messageAdapter,
					new BottomRequestMoreListView[] { workListView,
							messageListView }, this);

			tabController.changeToWorkTab(workListView);
			dataSource = new FavoriteDataSource(dataManager, getOperationListener());
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_UPDATE_CASE");
		filter.addAction("ACTION_REFRESH_FAVORITE_MESSAGE_LIST");
		filter.addAction("ACTION_LOGIN");
		filter.addAction("ACTION_LOGOUT");
		// The receiver field is already set by its initialiser before onCreate runs; it is
		// unregistered in onDestroy.
		registerReceiver(receiver, filter);
	}

	/**
	 * 重新加载数据
	 */
	private void reloadAll(boolean needReload) {
		if (needReload) {
			if (dataSource != null) {
				workListView.hideFootProgress();
				messageListView.hideFootProgress();
				dataSource.getWorkDataFromNet(true);
				dataSource.getMessageDataFromNet(true);
			}
		}
	}

	@Override
	public void hideProgress() {
		// Only a positive stored index is completed; it is then reset to -1 so each pull-down
		// completes once.
		if (pendingWorkCompleteIndex > 0) {
			workPullDown.complete(pendingWorkCompleteIndex);
			pendingWorkCompleteIndex = -1;
		}
		if (pendingMessageCompleteIndex > 0) {
			messagePullDown.complete(pendingMessageCompleteIndex);
			pendingMessageCompleteIndex = -1;
		}
	}

	private AdapterView.OnItemClickListener workItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// A null item opens nothing.
			CollectCase collectCase = (CollectCase) parent.getAdapter().getItem(position);

			if (collectCase != null) {
				SendFavoriteConfirmDialogFragment sendFavoriteConfirmDialogFragment = new SendFavoriteConfirmDialogFragment();
				sendFavoriteConfirmDialogFragment.setToUserId(toUserId);
				sendFavoriteConfirmDialogFragment.setCollectCase(collectCase);
				sendFavoriteConfirmDialogFragment.show(getSupportFragmentManager(),
						SendFavoriteConfirmDialogFragment.class.getSimpleName());
			}
		}
	};

	private AdapterView.OnItemClickListener messageItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			FavoriteMessage message = (FavoriteMessage) parent.getAdapter().getItem(position);
			if (message != null) {
				SendFavoriteConfirmDialogFragment sendFavoriteConfirmDialogFragment = new SendFavoriteConfirmDialogFragment();
				sendFavoriteConfirmDialogFragment.setToUserId(toUserId);
				sendFavoriteConfirmDialogFragment.setFavoriteMessage(message);
				sendFavoriteConfirmDialogFragment.show(getSupportFragmentManager(),
						SendFavoriteConfirmDialogFragment.class.getSimpleName());
			}
		}
	};

	private AdapterView.OnItemLongClickListener messageItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The list reports a HeaderViewListAdapter; its wrapped type is checked before the
			// item is cast to FavoriteMessage.
			HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) messageListView.getAdapter();
			if (headerViewListAdapter != null
					&& FavoriteMessageAdapter.class.isInstance(headerViewListAdapter.getWrappedAdapter())) {
				FavoriteMessage message = (FavoriteMessage) headerViewListAdapter.getItem(position);

				if (message != null) {
					OperationDialogFragment dialog = new OperationDialogFragment();
					dialog.setMessageEntity(message);
					dialog.show(getSupportFragmentManager(), OperationDialogFragment.class.getSimpleName());
					// Returning true consumes the long press; false leaves it unhandled when there
					// is no message at that position.
					return true;
				}
			}
			return false;
		}

	};

	@Override
	protected final void onRequestFailed(long id, Bundle args, int errorCode, String errorMsg) {
		super.onRequestFailed(id, args, errorCode, errorMsg);
		if (id == 2601L) {
			workAdapter.clearData();
			workAdapter.notifyDataSetChanged();
			showEmptyTip(workAdapter);
			tabController.setWorkCount(0);
		} else if (id == 4020L) {
			messageAdapter.clearData();
			messageAdapter.notifyDataSetChanged();
			tabController.setMessageCount(0);
			this.showEmptyTip(messageAdapter);
		}
		reloadAll(false);
	}

	@Override
	protected final void onRequestSuccess(long id, Bundle args, HttpResponse data) {
		super.onRequestSuccess(id, args, data);
		// A refresh clears before adding; otherwise the page is appended, so 20 loaded plus a page
		// of 20 gives 40 rows. The tab shows total_count, not the rows loaded, so 40 loaded of 57
		// still shows 57.
		if (id == 2601L) {
			boolean isRefresh = args.getBoolean("refresh", false);
			int totalCount = args.getInt("total_count");
			boolean hasMore = args.getBoolean("has_more");
			// data.result is cast unchecked to the list type for this request id.
			List<CollectCase> list = (List<CollectCase>) data.result;
			if (isRefresh) {
				workAdapter.clearData();
			}
			workAdapter.addData(list);
			workAdapter.setHasMore(hasMore);
			workAdapter.notifyDataSetChanged();
			// The footer spinner stays enabled only while the reply reports more pages.
			workListView.enableFootProgress(workAdapter.hasMore());
			showEmptyTip(workAdapter);
			reloadAll(false);

			tabController.setWorkCount(totalCount);
		} else if (id == 4020L) {
			boolean isRefresh = args.getBoolean("refresh", false);
			int totalCount = args.getInt("total_count");
			boolean hasMore = args.getBoolean("has_more");
			List<FavoriteMessage> list = (List<FavoriteMessage>) data.result;
			if (isRefresh) {
				messageAdapter.clearData();
			}

			messageAdapter.addData(list);
			messageAdapter.setHasMore(hasMore);
			messageAdapter.notifyDataSetChanged();
			messageListView.enableFootProgress(messageAdapter.hasMore());
			showEmptyTip(messageAdapter);
			reloadAll(false);
			tabController.setMessageCount(totalCount);
		}
	}

	/**
	 * Matches by identity against the two adapters and ignores any other. An empty list is made
	 * INVISIBLE, not GONE, so it keeps its place in the layout while the tip shows.
	 */
	public void showEmptyTip(BaseAdapter adapter) {
		if (adapter == workAdapter) {
			if (workAdapter.getCount() == 0) {
				workEmptyView.setVisibility(View.VISIBLE);
				workListView.setVisibility(View.INVISIBLE);

			} else {
				workEmptyView.setVisibility(View.GONE);
				workListView.setVisibility(View.VISIBLE);
			}
		} else if (adapter == messageAdapter) {
			if (messageAdapter.getCount() == 0) {
				messageEmptyView.setVisibility(View.VISIBLE);
				messageListView.setVisibility(View.INVISIBLE);
			} else {
				messageEmptyView.setVisibility(View.GONE);
				messageListView.setVisibility(View.VISIBLE);
			}
		}
	}

	private BottomRequestMoreListView.OnScrollBottomListener workScrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
		@Override
		public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
			// A spinner already loading means a page request is in flight, so further bottom hits
			// while it spins send nothing more.
			if (!workFootProgress.isLoading()) {
				dataSource.getWorkDataFromNet(false);
				workFootProgress.startLoading();
			}
		}
	};

	private BottomRequestMoreListView.OnScrollBottomListener messageScrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
		@Override
		public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
			// Same guard as the works list, using the message footer's spinner.
			if (!messageFootProgress.isLoading()) {
				dataSource.getMessageDataFromNet(false);
				messageFootProgress.startLoading();
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulled after unregistering so the unregister runs at most once.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	private PullDownView.OnPullDownLoadListener workPullDownListener = new PullDownView.OnPullDownLoadListener() {
		@Override
		public void load(final PullDownView view, int index) {
			// Stored so hideProgress can complete this row later.
			pendingWorkCompleteIndex = index;
			dataSource.getWorkDataFromNet(true);
		}
	};

	private PullDownView.OnPullDownLoadListener messagePullDownListener = new PullDownView.OnPullDownLoadListener() {
		@Override
		public void load(final PullDownView view, int index) {
			pendingMessageCompleteIndex = index;
			dataSource.getMessageDataFromNet(true);
		}
	};

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Broadcasts are ignored while dataSource is null, that is, when no BitmapWorker was
			// created.
			if (dataSource != null) {
				if ("ACTION_UPDATE_CASE".equals(action)) {
					workListView.hideFootProgress();
					dataSource.getWorkDataFromNet(true);
				} else if ("ACTION_LOGIN".equals(action) || "ACTION_LOGOUT".equals(action)) {
					// Reloads both lists only if the session is logged on when the broadcast
					// arrives; otherwise nothing is fetched.
					reloadAll(UserSession.getInstance().isLoggedOnAccount());
				}

				// This is a separate if, not an else branch, so it is checked for every action,
				// but it matches only the message-refresh action.
				if ("ACTION_REFRESH_FAVORITE_MESSAGE_LIST".equals(action)) {
					dataSource.getMessageDataFromNet(true);
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this screen refreshes both lists while the user is logged on.
		reloadAll(UserSession.getInstance().isLoggedOnAccount());
	}

    @Override
    public String getUmengPageName() {
        return "消息收藏页";
    }
}
