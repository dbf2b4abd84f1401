/*
 * Shows the user's feed of dynamic posts with a notification header. From it the user can like,
 * comment on, report or delete posts, view images full screen, and, as a designer, open the
 * posting screen. Each onResume calls refreshAll, which sends a DynamicInfoRequest and builds a
 * new DynamicInfoPresenter that fetches from the network. Results come back through
 * onRequestResult, dispatched on request type. The adapter shares the entities list, so branches
 * change it in place and then call notifyDataSetChanged. The scroll position saved while scrolling
 * is restored after each full reload.
 */
package com.fendanex.acorn.page.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DynamicCommentEntity;
import com.fendanex.acorn.entity.DynamicDetailEntity;
import com.fendanex.acorn.http.DynamicActionResponse;
import com.fendanex.acorn.http.DynamicInfoResponse;
import com.fendanex.acorn.http.request.CommentListRequest;
import com.fendanex.acorn.http.request.DynamicInfoRequest;
import com.fendanex.acorn.http.request.ReportCommentRequest;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment4Activity;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class DynamicInfoListActivity extends BaseAct implements PullDownView.OnPullDownLoadListener, BottomRequestMoreListView.OnScrollBottomListener{
    /**
     * Request code passed to startActivityForResult for DynamicInfoSendingActivity;
     * onActivityResult only reacts when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_FOR_SEND_DYNAMIC = 100;

    private PullDownView pullDownView;
    /**
     * -1 means no pull-down load is pending; onActivityResult sets 5 and load sets LOAD_PULL_DOWN,
     * and hideProgress completes that state on the PullDownView and resets it to -1.
     */
    private int pullDownState = -1;

    private BottomRequestMoreListView listView;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place (clear,
     * addAll, remove) rather than replaced, followed by notifyDataSetChanged.
     */
    private List<DynamicDetailEntity> entities;
    private DynamicInfoAdapter adapter;

    /**
     * 底部头
     */
    private ProgressView footProgress;
    View headerView;
    /**
     * Unread notification count shown in the header; it starts from the intent extra and is
     * overwritten by the status handled under request type 2647.
     */
    int notifyCount;

    private View backButton;
    private View sendButton;

    private ImageView emptyImage;
    private TextView emptyText;
    private FrameLayout emptyLayout;
    ActionMenuPopup menu;
    /**
     * Entry whose more-operation button was tapped last; the menu actions and the removal under
     * type 2645 both act on it.
     */
    DynamicDetailEntity selectedEntity;
    /**
     * Recreated by every refreshAll, so listeners read this field at call time and always reach
     * the newest presenter.
     */
    DynamicInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_act);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(backClickListener);

        pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
        // The pull gesture is off, but the view is still driven in code from onActivityResult and
        // hideProgress.
        pullDownView.setEnablePullDown(false);
        pullDownView.setOnLoadListener(this);


        listView = (BottomRequestMoreListView) findViewById(R.id.dynamic_list);
        listView.setOnScrollBottomListener(this);
        listView.setOnScrollListener(scrollListener);
        /*底线 为 底部加载更多的 控件的layout*/
        footProgress = listView.getFootProgress();
        // Starts in loading state so onScrollBottom cannot ask for a next page before the first
        // full list arrives; the type 9000 branch or hideProgress clears it.
        footProgress.startLoading();
        sendButton = findViewById(R.id.btn_add);
        sendButton.setOnClickListener(backClickListener);

        emptyImage = (ImageView) findViewById(R.id.empty_image);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyLayout = (FrameLayout) findViewById(R.id.empty_layout);

        notifyCount = getIntent().getIntExtra("notifyCount", 0);

        // The notify line shows only for a positive count, e.g. 3 gives "3" followed by the fixed
        // suffix; 0 or a missing extra hides it.
        boolean hasNewInfoAndNotifies = notifyCount > 0;
        // Only designers get the send button and the designer variant of the empty-state text and
        // image.
        if (!UserSession.getInstance().isDesigner()) {
            sendButton.setVisibility(View.GONE);
            emptyText.setText(R.string.dynamic_empty_tip);

            emptyImage.setImageResource(R.drawable.dynamic_list_empty_bkg);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.dynamic_empty_tip_designer);
            emptyImage.setImageResource(R.drawable.ic_empty_topic);
        }
        /*头部*/
        headerView = getLayoutInflater().inflate(R.layout.layout_dynamic_list_header, null);
        listView.addHeaderView(headerView);
        if(hasNewInfoAndNotifies){
            headerView.findViewById(R.id.notify_line).setVisibility(View.VISIBLE);
            ((TextView)headerView.findViewById(R.id.tx_notify)).setText(notifyCount + "条新消息");
            // Tapping the header clears the count and hides the line locally before opening
            // DynamicNotifiesActivity; a later type 2647 status can show it again.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerView.findViewById(R.id.notify_line).setVisibility(View.GONE);
                    notifyCount = 0;
                    startActivity(new Intent(DynamicInfoListActivity.this, DynamicNotifiesActivity.class));
                }
            });
        } else {
            headerView.findViewById(R.id.notify_line).setVisibility(View.GONE);
        }
        entities = new ArrayList<DynamicDetailEntity>();
        adapter = new DynamicInfoAdapter(DynamicInfoListActivity.this,entities);
        listView.setAdapter(adapter);
        adapter.setShowDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DynamicDetailEntity entity = (DynamicDetailEntity)v.getTag(R.id.key);
                int position = Integer.parseInt("" + v.getTag(R.id.position));
                // Both views open the comment page for the same post; the comment icon also asks
                // that page to open the keyboard, the count label does not.
                if (v.getId() == R.id.ic_comment) {
                    Intent intent = new Intent(DynamicInfoListActivity.this, DynamicInfoCommentActivity.class);
                    intent.putExtra("KEY_TWEET_ID", entity.getId());
                    intent.putExtra("KEY_NEED_SHOW_KEY_BOARD", true);
                    startActivity(intent);
                } else if (v.getId() == R.id.tx_comment_count) {
                    Intent intent = new Intent(DynamicInfoListActivity.this, DynamicInfoCommentActivity.class);
                    intent.putExtra("KEY_TWEET_ID", entity.getId());
                    intent.putExtra("KEY_NEED_SHOW_KEY_BOARD", false);
                    startActivity(intent);
                }
            }
        });

        adapter.setLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the R.id.key tag holds the post id as a Long, unlike the other listeners
                // where it holds the entity; a selected button means the post is already liked, so
                // the tap cancels the like, otherwise it likes it.
                long tweetId = (Long)v.getTag(R.id.key);

                System.out.println("tweetId: " + tweetId);

                if(v.isSelected()){
                    presenter.cancelThumbUp(tweetId);
                }else{
                    //喜欢
                    presenter.thumbUp(tweetId);
                }
            }
        });

        adapter.setMoreOperationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedEntity = (DynamicDetailEntity)v.getTag(R.id.key);
                // Button 100 shows only when the session user posted the entry, button 101 only
                // when someone else did. menu is assigned later in onCreate, which is fine because
                // clicks arrive after onCreate returns.
                if(UserSession.getInstance().getUser().getUserId() == selectedEntity.getPosterId()){
                    menu.setMenuButtonVisibility(100, View.VISIBLE);
                    menu.setMenuButtonVisibility(101, View.GONE);
                } else {
                    menu.setMenuButtonVisibility(100, View.GONE);
                    menu.setMenuButtonVisibility(101, View.VISIBLE);
                }
                menu.show();
            }
        });

        adapter.setOnImageClickListener(new DynamicImageGroup.OnImageClickListener() {
            @Override
            public void onImageClick(DynamicImageGroup group, ImageView view, List<String> images, int position) {
                ImageGalleryFragment4Activity fragment = new ImageGalleryFragment4Activity();
                // setInfo is called with an Object array here, so the image strings are copied
                // into one element by element.
                Object[] _images = new Object[images.size()];
                for (int i = 0; i < images.size(); ++i) {
                    _images[i] = images.get(i);
                }
                fragment.setInfo(_images, position, galleryListener);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                int i = R.id.gallery_container;
                // The gallery is stacked into gallery_container, where onBackPressed looks for it;
                // commitAllowingStateLoss lets the add go through even after state has been saved.
                transaction.add(i, fragment, ImageGalleryFragment.class.getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        });

        menu = new ActionMenuPopup(this, menuClickListener);
        // These ids are the ones the more-operation listener toggles and menuClickListener
        // switches on.
        menu.addMenuButton(101, "举报");
        menu.addMenuButton(100, "删除");

        /*注册广播*/
        IntentFilter intentFilter = new IntentFilter("ACTION_SEND_DYNAMIC_COMMENT");
        // Registered for the whole activity lifetime and unregistered in onDestroy, so comment
        // updates reach the list even while another activity is on top.
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
    }

    /**
     * Runs on every onResume and on a pull-down load, so returning from any launched screen
     * reloads the list and rebuilds the presenter.
     */
    private void refreshAll(){
        refreshDynamicInfo();
        presenter = new DynamicInfoPresenter(getOperationListener());
        presenter.refreshFromNet();
    }

    /*获得动态列表*/
    public void refreshDynamicInfo(){
        doRequest(new DynamicInfoRequest(), DynamicInfoResponse.class);
    }

    /*
    * 请求*/
    @Override
    protected final void onRequestResult(long requestType, Bundle extrasFromRequest, HttpResponse result) {
        super.onRequestResult(requestType, extrasFromRequest, result);
        // Full reload: the list is cleared first, so null data leaves it empty without touching
        // the empty layout, while an empty array shows the empty layout.
        if (requestType == 9000L) {
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            //清空数据
            entities.clear();
            if (result.data != null) {
                List<DynamicDetailEntity> array = (List<DynamicDetailEntity>)result.data;
                if (array.size() > 0) {
                    entities.addAll(array);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();

            // Restores the place saved by scrollListener, e.g. first visible position 3 with top
            // -40 puts item 3 again 40 pixels above the list top, so a reload on resume does not
            // jump to the start.
            listView.setSelectionFromTop(scrollPosition, scrollTop);
            Boolean hasNext = (Boolean)result.payload;
            listView.enableFootProgress(hasNext);

            //保存最新作品Id
            if(!entities.isEmpty()){
                MLApplication.getInstance()
                        .getSharedPreferences("shared", Context.MODE_PRIVATE)
                        .edit()
                        .putLong(UserSession.getInstance().getUser().getUserId() + "latest_dynamic_tweet_id", entities.get(0).getId())
                        .commit();
            }
        } else if (requestType == 9001L) {
            // Next page: results are appended after the existing entries, and the footer is
            // enabled or disabled by the payload flag.
            if (result.data != null) {
                entities.addAll((List<DynamicDetailEntity>)result.data);
            }

            adapter.notifyDataSetChanged();

            Boolean hasNext = (Boolean)result.payload;
            listView.enableFootProgress(hasNext);
        } else if(requestType == 2645L){
            //删除成功
            for(int i=0; i<entities.size(); i++){
                // Matching is by identity, so if a reload has replaced the entries since the menu
                // opened, nothing is removed and only the toast shows.
                if(entities.get(i) == selectedEntity){
                    entities.remove(selectedEntity);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            Toast toast = ToastUtils.getCenterLargeToast(this, "删除成功", Toast.LENGTH_SHORT);
            toast.show();
            // When the last entry goes, the empty layout appears; for designers the designer empty
            // text and image are set again.
            if (entities.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                if (UserSession.getInstance().isDesigner()) {
                    emptyText.setText(R.string.dynamic_empty_tip_designer);
                    emptyImage.setImageResource(R.drawable.ic_empty_topic);
                }
            }
        } else if(requestType == 2646L){
            ToastUtils.getCenterLargeToast(this, "已举报", Toast.LENGTH_SHORT).show();
        } else if(requestType == 2649L){
            // Types 2649 and 2650 only start a fresh presenter fetch; the list changes through
            // that fetch's own results.
            presenter.refreshFromNet();
        } else if(requestType == 2650L){
            presenter.refreshFromNet();
        } else if(requestType == 2647L){
            // The stored flag is removed whether or not a status payload came back.
            MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).edit().remove("has_searched_new_dynamic_info_and_notifies").commit();

            if (result.payload != null) {
                DynamicInfoResponse.DynamicNewStatus status = (DynamicInfoResponse.DynamicNewStatus)result.payload;

                Boolean hasNewTweet = status.isHasNew();
                notifyCount = status.getNotifyCount();

                // Same header logic as in onCreate, re-run with the server's count so the line
                // appears or hides on each status result.
                if (notifyCount > 0) {
                    headerView.findViewById(R.id.notify_line).setVisibility(View.VISIBLE);
                    ((TextView)headerView.findViewById(R.id.tx_notify)).setText(notifyCount + "条新消息");
                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headerView.findViewById(R.id.notify_line).setVisibility(View.GONE);
                            notifyCount = 0;
                            startActivity(new Intent(DynamicInfoListActivity.this, DynamicNotifiesActivity.class));
                        }
                    });
                } else {
                    headerView.findViewById(R.id.notify_line).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Failures show nothing on this page.
     */
    @Override
    protected final void onRequestFailed(long requestType, Bundle extrasFromRequest, int statusCode, String message) {
    }

    @Override
    protected final void onRequestException(long requestType, Bundle extrasFromRequest, Exception e) {
        super.onRequestException(requestType, extrasFromRequest, e);
    }

    /*发表动态回来，刷新*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onResume also runs refreshAll after returning, so this adds a presenter fetch and a
        // pending pull-down state on top of it.
        if (requestCode == REQUEST_FOR_SEND_DYNAMIC && resultCode == RESULT_OK) {
            // State 5 marks a pending load so hideProgress later calls complete on the
            // PullDownView and resets the state to -1.
            pullDownState = 5;
            pullDownView.load(pullDownState);

            presenter.refreshFromNet();
        }
    }


    @Override
    public void onScrollBottom(BottomRequestMoreListView view, View footerView) {
        //如果没有记载家在 更多
        if (!footProgress.isLoading()) {
            // The loading check keeps at most one next-page request in flight; the footer leaves
            // loading state through hideProgress or the type 9000 branch.
            footProgress.startLoading();
            presenter.getNextPageFromNet();
        }
    }

    private int scrollPosition;
    private int scrollTop;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Position is saved only when scrolling stops; with no first child the top offset is
            // recorded as 0.
            if (scrollState == SCROLL_STATE_IDLE) {
                scrollPosition = listView.getFirstVisiblePosition();
                View v = listView.getChildAt(0);

                scrollTop = (v == null) ? 0 : v.getTop();
                System.out.println(scrollTop);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves the back and send buttons, told apart by identity.
            if (v == backButton) {
                finish();
            } else if (v == sendButton) {
                // When not logged in, the login dialog opens, and the posting screen starts only
                // if the session is logged on once the dialog closes.
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    LoginFragment fragment = new LoginFragment();
                    fragment.show(getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
                    fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                startActivityForResult(new Intent(DynamicInfoListActivity.this, DynamicInfoSendingActivity.class), REQUEST_FOR_SEND_DYNAMIC);
                            }
                        }
                    });
                } else {
                    startActivityForResult(new Intent(DynamicInfoListActivity.this, DynamicInfoSendingActivity.class), REQUEST_FOR_SEND_DYNAMIC);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open gallery fragment in gallery_container; only with none there
        // does the activity handle back normally.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.gallery_container);
        if (f != null) {
            ImageGalleryFragment4Activity fragment = (ImageGalleryFragment4Activity) f;
            fragment.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getUmengPageName() {
        return "设计师动态列表页";
    }

    @Override
    public void hideProgress() {
        // The pull-down is completed only when a state was recorded, then reset so a later call
        // does not complete it again; the footer leaves loading state on every call.
        if (pullDownState > 0) {
            pullDownView.complete(pullDownState);
            pullDownState = -1;
        }
        footProgress.loadingComplete(false);
    }

    /*刷新*/
    @Override
    public void load(PullDownView v, int state) {
        // Only the pull-down state triggers a reload; other states are ignored.
        if (state == PullDownView.LOAD_PULL_DOWN) {
            pullDownState = state;
            refreshAll();
        }
    }

    public static long getLatestTweetId() {
        // Returns 0 when nothing has been stored for the current user.
        return MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE).getLong(UserSession.getInstance().getUser().getUserId() + "latest_dynamic_tweet_id", 0);
    }

    ImageGalleryFragment.OnGalleryBackListener galleryListener = new ImageGalleryFragment.OnGalleryBackListener() {
        @Override
        public void onBack(int index) {

        }
    };

    /**
     * 弹出   popwindow点击事件
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            long userId = UserSession.getInstance().getUser().getUserId();
            // Both actions send a request carrying the selected entry's id, and the menu is hidden
            // whichever button was tapped.
            switch (v.getId()) {
                case 100:
                    /*发送请求 删除本条动态*/
                    doRequest(new CommentListRequest(selectedEntity.getId()), DynamicActionResponse.class);
                    break;
                case 101:
                    doRequest(new ReportCommentRequest(selectedEntity.getId()), DynamicActionResponse.class);
                    break;
            }
            menu.hideMenu();
        }
    };

    private BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finds the post by the first comment's tweet id and sets the whole list as its latest
            // comments; the scan stops at the first match, and an empty list only refreshes the
            // adapter.
            ArrayList<DynamicCommentEntity> comments = (ArrayList<DynamicCommentEntity>) intent.getSerializableExtra("data");

            if(comments.size() > 0){
                long tweetId = comments.get(0).getTweetId();

                for(int i=0; i<adapter.getCount(); i++){
                    if(adapter.getItem(i).getId() == tweetId){
                        adapter.getItem(i).setLatestComment(comments);
                        break;
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    };
}
