/*
 * Shows the signed-in user's favorited works and favorited messages on two pager pages. Tapping an
 * entry opens SendFavoriteConfirmDialogFragment addressed to the user id taken from the launching
 * intent. onCreate builds the views, then initTabs creates the two adapters, a
 * DialogFavoriteTabController that attaches them to the lists and switches tabs, and a
 * FavoriteDataLoader that fetches pages from the network. handleResult and handleNotOkay are keyed
 * by action id, 2601 for works and 4020 for messages, and fill the adapters, empty images and tab
 * labels. Scroll-to-bottom, pull-down, broadcasts and onResume all start loads through that one
 * loader.
 */
package com.fendanex.acorn.page.dialog.favorite;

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
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.message.OperationDialogFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.List;

/**
 * 描述：对话框收藏页
 */
public class DialogFavoriteActivity extends BaseAct
{
    protected View                           rootView;
    // 顶部栏
    protected View                           titleView;
    private View                             backButton;
    protected View                           tabBar;

    // local store
    private CaseFavoriteDao                  favoriteDb         = new CaseFavoriteDao();

    // ViewPager for work list and message list
    private ViewPager                        viewPager;
    // ViewPager pages
    private View                             workView;
    private View                             messageView;

    // ViewPager pages' views
    private BottomRequestMoreListView        workListView;
    /**
     * Pull-down wrappers around each list; bottom pulling is switched off in initViews, so they
     * only drive refreshes of page 1.
     */
    private PullDownView                     workPullDown;
    private ImageView                        workEmptyView;
    private ImageView                        messageEmptyView;
    private BottomRequestMoreListView        messageListView;
    private PullDownView                     messagePullDown;

    // pages' foot progress
    private ProgressView                     workFootProgress;
    /**
     * Spinners inside each list's foot view; their isLoading flag is the guard that stops a second
     * next-page request while one is still shown as loading.
     */
    private ProgressView                     messageFootProgress;

    // bitmap worker
    private BitmapWorker                     bitmapWorker;

    // work adapter
    private FavoriteCaseAdapter              workAdapter;
    // message adapter
    private FavoriteMessageAdapter           messageAdapter;

    // tabController
    private DialogFavoriteTabController       tabController;

    // pending pull-down refresh actions, -1 when none
    private int                              workRefreshIndex   = -1;

    /**
     * Holds the action given to the message PullDownView's load callback until hideProgress hands
     * it back to complete.
     */
    private int                              messageRefreshIndex = -1;

    // data loader
    private FavoriteDataLoader               dataLoader;

    // work list item click listener
    private AdapterView.OnItemClickListener  workItemClickListener      = new AdapterView.OnItemClickListener()
                                                                        {
                                                                            @Override
                                                                            public void onItemClick(
                                                                                    AdapterView<?> parent, View view, int position, long id)
                                                                            {
                                                                                // The row is read through the list's own adapter,
                                                                                // which can be a header wrapper once changeToWorkTab
                                                                                // has added its header, so position counts the
                                                                                // header; rows added with addHeaderView(View) give
                                                                                // null from getItem, and the null check skips them.
                                                                                CollectCaseEntity item = (CollectCaseEntity) parent.getAdapter().getItem(
                                                                                        position);
                                                                                if (item != null)
                                                                                {
                                                                                    SendFavoriteConfirmDialogFragment confirmDialogFragment = new SendFavoriteConfirmDialogFragment();
                                                                                    confirmDialogFragment.setToUserId(toUserId);
                                                                                    confirmDialogFragment
                                                                                            .setCollectCase(item);
                                                                                    confirmDialogFragment.show(
                                                                                            getSupportFragmentManager(),
                                                                                            SendFavoriteConfirmDialogFragment.class.getSimpleName());
                                                                                }
                                                                            }
                                                                        };

    // message list item click listener
    private AdapterView.OnItemClickListener  messageItemClickListener   = new AdapterView.OnItemClickListener()
                                                                        {

                                                                            @Override
                                                                            public void onItemClick(
                                                                                    AdapterView<?> adapterView, View view,
                                                                                    int position, long id)
                                                                            {
                                                                                // Same flow as the work list, but the confirm dialog
                                                                                // receives the FavMessageEntity instead of a case; a
                                                                                // row with no entity leaves the tap without effect.
                                                                                FavMessageEntity item = (FavMessageEntity) adapterView.getAdapter().getItem(
                                                                                        position);
                                                                                if (item != null)
                                                                                {
                                                                                    SendFavoriteConfirmDialogFragment confirmDialogFragment = new SendFavoriteConfirmDialogFragment();
                                                                                    confirmDialogFragment.setToUserId(toUserId);
                                                                                    confirmDialogFragment.setFavoriteMessage(item);
                                                                                    confirmDialogFragment.show(
                                                                                            getSupportFragmentManager(),
                                                                                            SendFavoriteConfirmDialogFragment.class.getSimpleName());
                                                                                }
                                                                            }
                                                                        };

    // to user id
    private int                              toUserId;

    private AdapterView.OnItemLongClickListener                  messageItemLongClickListener = new AdapterView.OnItemLongClickListener()
                                                                        {

                                                                            @Override
                                                                            public boolean onItemLongClick(
                                                                                    AdapterView<?> parent, View view, int position, long id)
                                                                            {
                                                                                // The cast assumes the message list's adapter is
                                                                                // wrapped in a HeaderViewListAdapter, and the
                                                                                // wrapped adapter is checked before the item is
                                                                                // cast. Returning true consumes the long press so
                                                                                // the item click listener does not also fire; false
                                                                                // is returned when no entity sits at that position.
                                                                                HeaderViewListAdapter adapter = (HeaderViewListAdapter) messageListView
                                                                                        .getAdapter();
                                                                                if (adapter != null
                                                                                        && FavoriteMessageAdapter.class.isInstance(adapter
                                                                                                .getWrappedAdapter()))
                                                                                {
                                                                                    FavMessageEntity item = (FavMessageEntity) adapter
                                                                                            .getItem(position);
                                                                                    if (item != null)
                                                                                    {
                                                                                        OperationDialogFragment operationDialogFragment = new OperationDialogFragment();
                                                                                        operationDialogFragment
                                                                                                .setMessageEntity(item);
                                                                                        operationDialogFragment
                                                                                                .show(getSupportFragmentManager(), OperationDialogFragment.class
                                                                                                        .getSimpleName());
                                                                                        return true;
                                                                                    }
                                                                                }
                                                                                return false;
                                                                            }
                                                                        };

    // work list scroll bottom listener
    private BottomRequestMoreListView.OnScrollBottomListener workScrollListener         = new BottomRequestMoreListView.OnScrollBottomListener()
                                                                        {
                                                                            @Override
                                                                            public void onScrollBottom(
                                                                                    BottomRequestMoreListView listView,
                                                                                    View view)
                                                                            {
                                                                                // Each call with false advances the loader's work
                                                                                // page counter, so this check keeps repeated bottom
                                                                                // events from requesting several pages at once;
                                                                                // startLoading follows the request so the next event
                                                                                // sees the flag set.
                                                                                if (!workFootProgress.isLoading())
                                                                                {
                                                                                    dataLoader
                                                                                            .getWorkDataFromNet(false);
                                                                                    workFootProgress.startLoading();
                                                                                }
                                                                            }
                                                                        };

    // message list scroll bottom listener
    private BottomRequestMoreListView.OnScrollBottomListener messageScrollListener      = new BottomRequestMoreListView.OnScrollBottomListener()
                                                                        {
                                                                            @Override
                                                                            public void onScrollBottom(
                                                                                    BottomRequestMoreListView listView,
                                                                                    View view)
                                                                            {
                                                                                // Same guard as the work list, applied to the
                                                                                // message page counter.
                                                                                if (!messageFootProgress.isLoading())
                                                                                {
                                                                                    dataLoader
                                                                                            .getMessageDataFromNet(false);
                                                                                    messageFootProgress
                                                                                            .startLoading();
                                                                                }
                                                                            }
                                                                        };

    // work pull down listener, for refreshing
    private PullDownView.OnLoadListener      workLoadListener           = new PullDownView.OnLoadListener()
                                                                        {
                                                                            @Override
                                                                            public void load(PullDownView view,
                                                                                    int action)
                                                                            {
                                                                                // The action is kept so hideProgress can complete
                                                                                // the pull-down later; the refresh resets the work
                                                                                // page to 1, and handleResult then replaces the list
                                                                                // rather than appending to it.
                                                                                workRefreshIndex = action;
                                                                                dataLoader.getWorkDataFromNet(true);
                                                                            }
                                                                        };

    // message pull down listener, for refreshing
    private PullDownView.OnLoadListener      messageLoadListener        = new PullDownView.OnLoadListener()
                                                                        {
                                                                            @Override
                                                                            public void load(PullDownView view,
                                                                                    int action)
                                                                            {
                                                                                // Same as the work pull-down, for the message list
                                                                                // and its page counter.
                                                                                messageRefreshIndex = action;
                                                                                dataLoader.getMessageDataFromNet(true);
                                                                            }
                                                                        };

    // broadcast receiver
    private BroadcastReceiver                loginReceiver              = new BroadcastReceiver()
                                                                        {
                                                                            @Override
                                                                            public void onReceive(Context context,
                                                                                    Intent intent)
                                                                            {
                                                                                String action = intent.getAction();

                                                                                // dataLoader is only created at the end of initTabs,
                                                                                // and never when bitmapWorker is null, so broadcasts
                                                                                // that arrive before then are ignored.
                                                                                if (dataLoader == null)
                                                                                {
                                                                                    return;
                                                                                }

                                                                                // A changed case hides the work foot spinner and
                                                                                // reloads the first page of works.
                                                                                if ("ACTION_UPDATE_CASE"
                                                                                        .equals(action))
                                                                                {
                                                                                    workListView.hideFootProgress();
                                                                                    dataLoader.getWorkDataFromNet(true);
                                                                                }
                                                                                else if ("ACTION_LOGIN"
                                                                                        .equals(action)
                                                                                        || "ACTION_LOGOUT"
                                                                                                .equals(action))
                                                                                {
                                                                                    // Login and logout both re-read the session; only a
                                                                                    // logged-in session reloads both lists, while a
                                                                                    // logout leaves the loaded rows in place.
                                                                                    onLoginStateChanged(UserSession
                                                                                            .getInstance()
                                                                                            .isLoggedOnAccount());
                                                                                }

                                                                                // A separate if rather than part of the chain above,
                                                                                // so this action is checked on its own.
                                                                                if ("ACTION_REFRESH_FAVORITE_MESSAGE_LIST"
                                                                                        .equals(action))
                                                                                {
                                                                                    dataLoader
                                                                                            .getMessageDataFromNet(true);
                                                                                }
                                                                            }
                                                                        };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_dialog_favorite);

        loadUserId();

        // initViews must run first, because the listener setup below and initTabs use the list
        // views it looks up.
        initViews();

        // initTabs checks bitmapWorker, so this assignment has to come before it.
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        workListView.setOnScrollBottomListener(workScrollListener);
        workListView.setOnItemClickListener(workItemClickListener);

        messageListView.setOnScrollBottomListener(messageScrollListener);
        messageListView.setOnItemClickListener(messageItemClickListener);
        messageListView.setOnItemLongClickListener(messageItemLongClickListener);
        // Creates the adapters, tab controller and data loader; if bitmapWorker is null it returns
        // early and all of them stay null.
        initTabs();

    }

    @Override
    public boolean fitsSystemWindows()
    {
        return true;
    }

    private void loadUserId()
    {
        // getIntExtra gives 0 when the launching intent carries no KEY_TO_USER_ID.
        toUserId = getIntent().getIntExtra("KEY_TO_USER_ID", 0);
    }

    /**
     * init tabs
     */
    private void initTabs()
    {
        // Without a bitmap worker nothing below runs, so the adapters, tab controller and
        // dataLoader stay null, and every path that checks dataLoader does no work.
        if (bitmapWorker == null)
        {
            return;
        }

        // init adapters
        workAdapter = new FavoriteCaseAdapter(this);
        // Both adapters must exist before the tab controller is built, because its constructor
        // attaches them to the lists, index 0 of the list array getting the work adapter and index
        // 1 the message adapter.
        messageAdapter = new FavoriteMessageAdapter(this);

        // 初始化TabController
        tabController = new DialogFavoriteTabController(viewPager,findViewById(R.id.collection_tab_bar), workAdapter,
                messageAdapter, new BottomRequestMoreListView[] { workListView, messageListView }, this);

        // 默认打开作品收藏界面
        tabController.changeToWorkTab(workListView);

        // Built last, after changeToWorkTab has run; FavoriteDataLoader reports responses to the
        // listener from getOperationListener and holds that listener only through a WeakReference.
        dataLoader = new FavoriteDataLoader(favoriteDb, getOperationListener());
    }

    /**
     * init views
     */
    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        rootView = findViewById(R.id.root_view);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        titleView = rootView.findViewById(R.id.title_view);

        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        tabBar = rootView.findViewById(R.id.collection_tab_bar);

        // Both pages are inflated without a parent; DialogFavoritePagerAdapter attaches them to
        // the pager in instantiateItem.
        workView = inflater.inflate(R.layout.layout_collection_work_list_view_contents, null);
        messageView = inflater.inflate(R.layout.layout_collection_message_list_view, null);
        workEmptyView = (ImageView) workView.findViewById(R.id.empty_collect_work);
        messageEmptyView = (ImageView) messageView.findViewById(R.id.empty_collect_message);
        workListView = (BottomRequestMoreListView) workView.findViewById(R.id.work_list_view);
        messageListView = (BottomRequestMoreListView) messageView.findViewById(R.id.message_list_view);
        workPullDown = (PullDownView) workView.findViewById(R.id.work_pull_down);
        // Bottom pulling is off because paging is driven by the lists' scroll-bottom listeners.
        workPullDown.setEnablePullBottom(false);
        workPullDown.setOnLoadListener(workLoadListener);
        messagePullDown = (PullDownView) messageView.findViewById(R.id.message_pull_down);
        messagePullDown.setEnablePullBottom(false);
        messagePullDown.setOnLoadListener(messageLoadListener);
        // The foot progress views live in each list's foot view, so the lists must be looked up
        // before these lookups.
        workFootProgress = (ProgressView) workListView.getFootView().findViewById(
                R.id.foot_view_more_progress_view);
        messageFootProgress = (ProgressView) messageListView.getFootView().findViewById(
                R.id.foot_view_more_progress_view);

        // Passing work then message makes pager index 0 the works page and index 1 the messages
        // page, the same indices DialogFavoriteTabController switches on.
        viewPager.setAdapter(new DialogFavoritePagerAdapter(workView, messageView));
        viewPager.setCurrentItem(0);

    }

    /**
     * Only true starts a refresh; a false argument returns without any work.
     */
    private void onLoginStateChanged(boolean logged)
    {
        if (logged)
        {
            refreshAllData();
        }
    }

    /**
     * refresh all data
     */
    private void refreshAllData()
    {
        if (dataLoader == null)
        {
            return;
        }

        // Both foot spinners are hidden before both page counters are reset to 1 by the refresh
        // requests below.
        workListView.hideFootProgress();
        messageListView.hideFootProgress();

        dataLoader.getWorkDataFromNet(true);
        dataLoader.getMessageDataFromNet(true);
    }

    @Override
    public void hideProgress()
    {
        // Only a stored action above zero is handed back to its PullDownView; resetting to -1
        // keeps a later hideProgress call from completing the same pull twice.
        if (workRefreshIndex > 0)
        {
            workPullDown.complete(workRefreshIndex);
            workRefreshIndex = -1;
        }
        if (messageRefreshIndex > 0)
        {
            messagePullDown.complete(messageRefreshIndex);
            messageRefreshIndex = -1;
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle requestArgs, int errorCode, String errorString)
    {
        super.handleNotOkay(actionId, requestArgs, errorCode, errorString);
        // A failed work request empties the work list, shows the empty image and resets the tab
        // label. For a failed refresh the loader also starts a local query, whose result it
        // reports as action 2601.
        if (actionId == 2601l)
        {
            workAdapter.clearData();
            workAdapter.notifyDataSetChanged();
            showEmptyTip(workAdapter);
            tabController.setWorkCount(0);
        }
        else if (actionId == 4020l)
        {
            // A failed message request is handled the same way, without a local fallback.
            messageAdapter.clearData();
            messageAdapter.notifyDataSetChanged();
            tabController.setMessageCount(0);
            showEmptyTip(messageAdapter);
        }
        onLoginStateChanged(false);
    }

    @Override
    protected void handleResult(long actionId, Bundle requestArgs, HttpResponse resp)
    {
        super.handleResult(actionId, requestArgs, resp);
        if (actionId == 2601l)
        {
            // refresh comes from the loader's request bundle; total_count and has_more are read
            // from that same bundle, and Bundle gives 0 and false when a key is absent.
            boolean isRefresh = requestArgs.getBoolean("refresh", false);
            int totalCount = requestArgs.getInt("total_count");
            boolean hasMore = requestArgs.getBoolean("has_more");
            // resp.list is expected to hold the entity list for this action.
            List<CollectCaseEntity> result = (List<CollectCaseEntity>) resp.list;

            // A refresh replaces the list and a page request appends: after page 1 and page 2 of
            // 20 rows each the adapter holds 40 entries, and a pull-down then leaves only the 20
            // rows of the new page 1.
            if (isRefresh)
            {
                workAdapter.clearData();
            }
            workAdapter.addData(result);
            workAdapter.setHasMore(hasMore);
            workAdapter.notifyDataSetChanged();
            // 处理footProgress
            workListView.enableFootProgress(workAdapter.hasMore());
            // Runs after the data change, so the empty image reflects the new count.
            showEmptyTip(workAdapter);
            onLoginStateChanged(false);
            tabController.setWorkCount(totalCount);

        }
        else if (actionId == 4020l)
        {
            // Same steps as the work branch, for the message adapter, list and tab label.
            boolean isRefresh = requestArgs.getBoolean("refresh", false);
            int totalCount = requestArgs.getInt("total_count");
            boolean hasMore = requestArgs.getBoolean("has_more");
            List<FavMessageEntity> result = (List<FavMessageEntity>) resp.list;
            if (isRefresh)
            {
                messageAdapter.clearData();
            }
            messageAdapter.addData(result);
            messageAdapter.setHasMore(hasMore);
            messageAdapter.notifyDataSetChanged();
            messageListView.enableFootProgress(messageAdapter.hasMore());
            showEmptyTip(messageAdapter);
            onLoginStateChanged(false);
            tabController.setMessageCount(totalCount);
        }
    }

    /**
     * show empty tip
     */
    public void showEmptyTip(BaseAdapter adapter)
    {
        // The adapter is matched by identity, so any other adapter is ignored. getCount is the raw
        // adapter's count, so a header row does not make the list count as filled. An empty list
        // is made INVISIBLE and keeps its layout space, while the image is made GONE once rows
        // exist.
        if (adapter == workAdapter)
        {
            if (workAdapter.getCount() == 0)
            {
                workEmptyView.setVisibility(View.VISIBLE);
                workListView.setVisibility(View.INVISIBLE);
            }
            else
            {
                workEmptyView.setVisibility(View.GONE);
                workListView.setVisibility(View.VISIBLE);
            }
        }
        else if (adapter == messageAdapter)
        {
            if (messageAdapter.getCount() == 0)
            {
                messageEmptyView.setVisibility(View.VISIBLE);
                messageListView.setVisibility(View.INVISIBLE);
            }
            else
            {
                messageEmptyView.setVisibility(View.GONE);
                messageListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void bindBroadcastReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_CASE");
        intentFilter.addAction("ACTION_REFRESH_FAVORITE_MESSAGE_LIST");
        intentFilter.addAction("ACTION_LOGIN");
        intentFilter.addAction("ACTION_LOGOUT");
        // Registered on the application object rather than the activity, so
        // unbindBroadcastReceiver has to unregister it through that same object.
        MLApplication.getInstance().registerReceiver(loginReceiver, intentFilter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver()
    {
        // Nulling the field makes a second unbind skip unregisterReceiver, which throws
        // IllegalArgumentException for a receiver that is no longer registered.
        if (loginReceiver != null)
        {
            MLApplication.getInstance().unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so a logged-in user
        // gets both lists reloaded from page 1 each time.
        onLoginStateChanged(UserSession.getInstance().isLoggedOnAccount());
    }

    @Override
    public String getUmengPageName()
    {
        return "消息收藏页";
    }
}
