/*
 * Shows a group's topic list, with bottom-of-list paging and a programmatic pull-down refresh, and
 * lets users reply, publish, view images and delete items. TopicLoader issues the list requests,
 * and onRequestSucceeded handles every response by request id: 9000 replaces topicList and 9001
 * appends to it. topicList is shared with the ImageClickDelegate adapter, so each change to it is
 * followed by notifyDataSetChanged. A row's "more" button stores its tag in selectedItem, and the
 * menu then sends a delete request whose params carry data_id. The success handler reads data_id
 * back to remove the confirmed item.
 */
package com.fendanex.acorn.page.group.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DeleteReplyAction;
import com.fendanex.acorn.action.DeleteTopicAction;
import com.fendanex.acorn.action.GetOperationRoleAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.entity.ReplyEntity;
import com.fendanex.acorn.page.collection.CardListView;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.group.image.ImageScaleGalleryFragment;
import com.fendanex.acorn.page.group.publish.TopicSendActivity;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ActionMenuPopup;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组话题列表页
 */
public class TopicListActivity extends BaseAct implements
        CardListView.OnScrollBottomListener,
        PullDownView.OnPullDownLoadListener {
    // Layouts
    private View backButton;
    private View publishButton;
    private TextView loadingTextView;
    private ProgressBar loadingProgressBar;
    private PullDownView pullDownView;
    private TopicListView topicListView;
    private View emptyView;
    private ProgressView footProgress;
    private TextView titleView;

    // Tabs
    private TopicTabBar tabBar;

    // 菜单
    private ActionMenuPopup itemMenu;

    // 话题列表
    private List<Object> topicList;
    /**
     * Wraps topicList itself, so the adapter sees every edit made to the list but redraws only
     * after notifyDataSetChanged.
     */
    private ImageClickDelegate topicAdapter;
    private TopicLoader topicLoader;

    /**
     * Null until the first image tap; galleryListener reads it to find the thumbnail that matches
     * a gallery position.
     */
    private ImageGroup currentImageGroup;

    /**
     * Holds the tag of the row whose "more" button was tapped last, either a TopicItem or a
     * TopicReplyItem; menuClickListener acts on it.
     */
    private Object selectedItem;

    private boolean isDirty = false;

    /**
     * -1 means no pull-down load is pending; a positive PullDownView load type is kept until
     * hideProgress completes it.
     */
    private int pendingLoadType = -1;

    // Listeners
    private TopicTabBar.TabChangedListener tabChangedListener = new TopicTabBar.TabChangedListener() {
        @Override
        public void onTabChanged() {
            // The argument is true when a tab other than "all" is selected. The list is cleared at
            // once so the previous tab's topics do not stay on screen while the new page loads.
            topicLoader.refreshFromNet(!tabBar.isTabAllSelected());
            topicList.clear();
            topicAdapter.notifyDataSetChanged();
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                finish();
            }
        }
    };

    private View.OnClickListener publishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == publishButton) {
                openPublish();
            }
        }
    };

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int userId = UserSession.getInstance().getUser().getUserId();
            int actionId = v.getId();
            Bundle params = new Bundle();
            // Button 101 is the delete entry added in onCreate, relabelled for topics or replies
            // by moreClickListener; tapping button 100 only hides the menu here.
            if (actionId == 101) {
                if (selectedItem instanceof TopicItem) {
                    TopicItem deleteTopicItem = (TopicItem) selectedItem;
                    // data_id travels with the request so the success handler knows which item to
                    // remove once the server confirms.
                    params.putLong("data_id", deleteTopicItem.id);
                    DeleteTopicAction action = new DeleteTopicAction(userId, deleteTopicItem.id);
                    doRequest(action, params);
                } else if (selectedItem instanceof TopicReplyItem) {
                    TopicReplyItem replyItem = (TopicReplyItem) selectedItem;
                    params.putLong("data_id", replyItem.id);
                    DeleteReplyAction action = new DeleteReplyAction(userId, replyItem.id);
                    doRequest(action, params);
                }
            }
            // Runs for every button, so the menu closes even when nothing was sent.
            itemMenu.hideMenu();
        }
    };

    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedItem = v.getTag();
            if (selectedItem instanceof TopicItem) {
                TopicItem topicItem = (TopicItem) v.getTag();
                itemMenu.changeMenuButtonText(101, "删除该话题");
                if (canMarkTopic()) {
                    itemMenu.setMenuButtonVisibility(100, View.VISIBLE);
                } else {
                    itemMenu.setMenuButtonVisibility(100, View.GONE);
                }
                // The label follows the item's current essence flag: the first label when it is
                // set, the second when it is not.
                itemMenu.changeMenuButtonText(100, topicItem.essence ? "取消精华" : "加入精华");
            } else if (selectedItem instanceof TopicReplyItem) {
                itemMenu.changeMenuButtonText(101, "删除该回复");
                itemMenu.setMenuButtonVisibility(100, View.GONE);
            }

            itemMenu.show();
        }
    };

    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is taken as a boxed topic id; it is unboxed when put into the intent.
            final Long tag = (Long) v.getTag();
            // When logged out, the login dialog is shown and the reply screen opens on dismissal
            // only if login succeeded; request code 101 sends the new reply back to
            // onActivityResult.
            if (!UserSession.getInstance().isLoggedOnAccount()) {
                LoginFragment dialog = new LoginFragment();
                dialog.show(TopicListActivity.this.getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (UserSession.getInstance().isLoggedOnAccount()) {
                            Intent intent = new Intent(TopicListActivity.this, TopicSendActivity.class);
                            intent.putExtra("isPublishTopic", false);
                            intent.putExtra("topic_id", (long) tag);
                            startActivityForResult(intent, 101);
                        }
                    }
                });
            } else {
                Intent intent = new Intent(TopicListActivity.this, TopicSendActivity.class);
                intent.putExtra("isPublishTopic", false);
                intent.putExtra("topic_id", (long) tag);
                startActivityForResult(intent, 101);
            }
        }
    };
    private ImageGroup.OnImageClickListener imageClickListener = new ImageGroup.OnImageClickListener() {
        @Override
        public void onImageClick(ImageGroup imageGroup,
                                 ImageView view, List<ImageInfoEntity> selectedImage,
                                 int imageIndex) {
            // Remembered so the gallery can map a position back to this group's thumbnail view.
            currentImageGroup = imageGroup;

            ImageScaleGalleryFragment galleryFragment = new ImageScaleGalleryFragment();
            galleryFragment.setSourceImageView(null, view,
                    selectedImage, imageIndex, galleryListener);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.topic_list_container, galleryFragment, ImageScaleGalleryFragment.class.getSimpleName());
            // commitAllowingStateLoss lets the gallery open even after the activity state has been
            // saved.
            ft.commitAllowingStateLoss();
        }
    };
    private ImageScaleGalleryFragment.ImageScaleCallback galleryListener = new ImageScaleGalleryFragment.ImageScaleCallback() {
        @Override
        public void onBack(int position) {

        }

        @Override
        public ImageView getOutTargetView(int position) {
            // The position is used directly as a child index of the tapped group, and the child is
            // cast to ImageView.
            return (ImageView) currentImageGroup.getChildAt(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);

        Intent intent = getIntent();
        String title = intent.getStringExtra("KEY_TITLE");
        intent.getIntExtra("KEY_SOURCE_ID", 0);
        intent.getSerializableExtra("KEY_GROUP_TYPE");

        // back button
        backButton = findViewById(R.id.top_back_button);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView) findViewById(R.id.topic_title);
        titleView.setText(title);

        // tabs
        tabBar = new TopicTabBar((FrameLayout) findViewById(R.id.title_bar_container));
        tabBar.setTabChangedListener(tabChangedListener);

        pullDownView = (PullDownView) findViewById(R.id.activity_top_pull_down_view);
        // The user cannot pull down; onActivityResult drives PullDownView through load, and
        // hideProgress completes it.
        pullDownView.setEnablePullDown(false);
        pullDownView.setOnLoadListener(this);

        topicListView = (TopicListView) findViewById(R.id.activity_top_list_view);
        topicListView.setOnScrollBottomListener(this);
        emptyView = findViewById(R.id.default_page_place_holder);
        footProgress = topicListView.getFootProgress();

        publishButton = findViewById(R.id.publish_button);
        publishButton.setOnClickListener(publishClickListener);

        loadingTextView = (TextView) findViewById(R.id.loading_hint_text);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progress_bar);

        // 话题列表
        topicList = new ArrayList<Object>();
        topicAdapter = new ImageClickDelegate(this, topicList);
        topicAdapter.setOnImageClickListener(imageClickListener);
        topicAdapter.setOnReplyClickListener(replyClickListener);
        topicAdapter.setOnButtonMoreClickListener(moreClickListener);
        // The user id is passed to the adapter only for a logged-in session.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            topicAdapter.setUserId(UserSession.getInstance().getUser().getUserId());
        }
        topicListView.setAdapter(topicAdapter);

        // 菜单
        itemMenu = new ActionMenuPopup(this, menuClickListener);
        itemMenu.addMenuButton(100, "加入精华");
        itemMenu.addMenuButton(101, "删除该话题");

        topicLoader = new TopicLoader(getOperationListener());
        // The first list load starts before the optional role request, so either response may
        // arrive first.
        topicLoader.refreshFromNet(!tabBar.isTabAllSelected());

        if (UserSession.getInstance().isLoggedOnAccount()) {
            int userId = UserSession.getInstance().getUser().getUserId();

            GetOperationRoleAction action = new GetOperationRoleAction(userId);
            doRequest(action);
        }
    }

    @Override
    protected final void onRequestSucceeded(long requestId, Bundle params, HttpResponse result) {
        super.onRequestSucceeded(requestId, params, result);
        // result.data is cast to Boolean and switches the adapter's admin controls, redrawing all
        // rows.
        if (requestId == 2202L) {
            boolean hasAdmin = (Boolean) result.data;
            topicAdapter.setOperationRole(hasAdmin);
            topicAdapter.notifyDataSetChanged();
        } else if (requestId == 9000L) {
            // A full refresh replaces the list, scrolls to the top and shows the placeholder when
            // there are no topics. A missing has_more defaults to true, which keeps the footer
            // spinner and so allows paging.
            topicList.clear();
            if (result.list != null) {
                @SuppressWarnings("unchecked")
                List topicEntities = result.list;
                topicList.addAll(TopicListData.convert(topicEntities));
            }
            topicAdapter.notifyDataSetChanged();
            topicListView.setSelection(0);
            emptyView.setVisibility(topicList.isEmpty() ? View.VISIBLE : View.GONE);

            if (result.bundle != null) {
                boolean hasMore = result.bundle.getBoolean("has_more", true);
                topicListView.enableFootProgress(hasMore);
            } else {
                topicListView.enableFootProgress(true);
            }
        } else if (requestId == 9001L) {
            // An appended page of null or no items switches the footer to its no-more hint, and
            // TopicListView stops firing bottom callbacks. With items but no bundle, the footer
            // state is left as it was.
            if (result.list != null && !result.list.isEmpty()) {
                @SuppressWarnings("unchecked")
                List topicEntities = result.list;
                topicList.addAll(TopicListData.convert(topicEntities));
                topicAdapter.notifyDataSetChanged();
                if (result.bundle != null) {
                    boolean hasMore = result.bundle.getBoolean("has_more", true);
                    topicListView.enableFootProgress(hasMore);
                }
            } else {
                topicListView.enableFootProgress(false);
            }
        } else if (requestId == 2210L) {
            ToastUtils.getCenterLargeToast(this, "成功删除回复", Toast.LENGTH_SHORT).show();
            long replyId = params.getLong("data_id");
            // data_id is the value that menuClickListener put into params for this request.
            TopicListData.removeReply(topicList, replyId);
            topicAdapter.notifyDataSetChanged();
        } else if (requestId == 2207L) {
            ToastUtils.getCenterLargeToast(this, "成功删除话题", Toast.LENGTH_SHORT).show();
            long topicId = params.getLong("data_id");
            TopicListData.removeTopic(topicList, topicId);
            topicAdapter.notifyDataSetChanged();
        } else if (requestId == 2208L) {
            ToastUtils.getCenterLargeToast(this, "成功加入精华", Toast.LENGTH_SHORT).show();
            long topicId = params.getLong("data_id");
            TopicItem topicItem = TopicListData.findTopic(topicList, topicId);
            topicItem.essence = true;
        } else if (requestId == 2209L) {
            ToastUtils.getCenterLargeToast(this, "成功取消精华", Toast.LENGTH_SHORT).show();
            // Under the "all" tab the topic stays in the list; under the other tab it is removed.
            if (!tabBar.isTabAllSelected()) {
                long topicId = params.getLong("data_id");
                TopicListData.removeTopic(topicList, topicId);
                topicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onRequestFailed(long requestId, Bundle params, int errorCode,
                                          String erroMessage) {
        // Error code 1102 gets this toast whatever the request id; every other failure of request
        // 2203 falls through to the block below.
        if (errorCode == 1102) {
            ToastUtils.getCenterLargeToast(this, "该账号已被降权\n无法完成该操作", Toast.LENGTH_SHORT).show();
        }
        // Request 2203 failing shows the loading hint text and hides its spinner.
        if (requestId == 2203L) {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onRequestException(long requestId, Bundle params, Exception exception) {
        super.onRequestException(requestId, params, exception);
        if (requestId == 2203L) {
            loadingTextView.setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from openPublish. After a successful post, the code switches to
        // the "all" tab, shows the pull-down loader with type 5 and reloads without the filter;
        // hideProgress later completes type 5.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tabBar.selectTabAll();
            pendingLoadType = 5;
            pullDownView.load(pendingLoadType);
            topicLoader.refreshFromNet(false);

        } else if (requestCode == 101  && resultCode == RESULT_OK) {
            // The reply screen returns the new ReplyEntity under extra_data, and it is merged into
            // the loaded list.
            ReplyEntity reply = (ReplyEntity) data.getSerializableExtra("extra_data");
            TopicListData.addReply(topicList, reply);
            topicAdapter.notifyDataSetChanged();
        }
    }

    private boolean canMarkTopic() {
        return false;
    }

    /**
     * If login succeeds, the dismiss listener calls openPublish again, which now takes the
     * logged-in branch; a failed login opens nothing.
     */
    private void openPublish() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment dialog = new LoginFragment();
            dialog.show(TopicListActivity.this.getSupportFragmentManager(), "TAG_LOGIN_DIALOG");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        openPublish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, TopicSendActivity.class);
            intent.putExtra("isPublishTopic", true);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment galleryFragment = getSupportFragmentManager()
                .findFragmentById(R.id.topic_list_container);
        // The gallery is the fragment added to topic_list_container, so finding one there means
        // Back closes the gallery instead of the activity.
        if (galleryFragment != null) {
            ((ImageScaleGalleryFragment) galleryFragment).finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public String getUmengPageName() {
        return "小组话题列表页";
    }

    @Override
    public void hideProgress() {
        // Completes a pending pull-down exactly once, then resets to -1. The footer spinner's
        // loading state is cleared on every call so onScrollBottom can start another page.
        if (pendingLoadType > 0) {
            pullDownView.complete(pendingLoadType);
            pendingLoadType = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public void load(PullDownView view, int loadType) {
        // Only LOAD_PULL_DOWN triggers a reload here; it is recorded so hideProgress can complete
        // it.
        if (loadType == PullDownView.LOAD_PULL_DOWN) {
            pendingLoadType = loadType;
            topicLoader.refreshFromNet(!tabBar.isTabAllSelected());
        }
    }

    @Override
    public void onScrollBottom(View footView) {
        // Both footer checks in TopicListView can fire this repeatedly, and the loading flag lets
        // only one next-page request run at a time.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            topicLoader.getNextPageFromNet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.publish_button:
                openPublish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first stops the item from being added again each time the menu is prepared;
        // reusing publish_button as its id routes taps to openPublish.
        menu.clear();
        menu.add(0, R.id.publish_button, 0, "发言")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onPrepareOptionsMenu(menu);
    }
}
