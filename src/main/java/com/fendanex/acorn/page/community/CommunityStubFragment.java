/*
 * Shows one topic group as a page: a header with cover, name, description, counts and member
 * avatars, above a list of the group's topics fetched 20 per request. initGroup must supply the
 * group before onActivityCreated, which binds the header and starts the first refresh. Later pages
 * come from onScrollBottom, and refreshes come from pull-down or an ACTION_REFRESH_TOPIC
 * broadcast. Every request goes through requestTopics, and its outcome returns through
 * handleResult, handleNotOkay or handleError, which share pageIndex, loadType and the topics list
 * with those triggers. The buttons open topic creation, sharing or a login dialog, and tapping a
 * topic opens its detail page.
 */
package com.fendanex.acorn.page.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.ImageWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.community.GetTopicGroupTopicsAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.entity.community.TopicGroupEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrontController stub that also listens for pull-down loads and for the list reaching its
 * bottom.
 */
public class CommunityStubFragment extends FrontController.FrontStub implements PullDownView.OnLoadListener,
        ListViewListenFigureMove.OnScrollBottomListener {

    /**
     * Group being shown. It is set by initGroup before the view exists and is replaced whenever a
     * topic-list response carries its own group. While it is null, onActivityCreated binds nothing
     * and loads nothing.
     */
    TopicGroupEntity topicGroup;

    private View rootView;

    private View backButton;

    private ImageView coverImage;
    private TextView nameText;
    private TextView descriptionText;
    private LinearLayout avatarLayout;
    private TextView userCountText;
    private TextView topicCountText;
    private View headerView;
    private PullDownView pullDownView;
    private ListViewListenFigureMove listView;
    private ProgressView footProgress;

    View followButton;
    View shareButton;
    View createTopicButton;

    private TopicAdapter adapter;
    /**
     * Same list instance the adapter was built with, so handleResult only clears and appends to it
     * and then notifies the adapter. Assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<TopicEntity> topics;
    /**
     * Page number sent with the next request, starting at 1. Refreshes reset it to 1 and a bottom
     * scroll increments it before asking, so it names the page in flight. A failed next-page
     * request steps it back.
     */
    private int pageIndex = 1;
    /**
     * Pull-down load type still waiting to be completed, or -1 when there is none. Only values
     * above zero make hideProgressIfNeed call pullDownView.complete.
     */
    private int loadType = -1;

    private ImageWorker bitmapWorker;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Kept so finish can run the exit animation on it.
        this.rootView = inflater.inflate(R.layout.fragment_community_stub, null);

        backButton = rootView.findViewById(R.id.back_button);
        backButton.setOnClickListener(clickListener);

        createTopicButton = rootView.findViewById(R.id.create_topic_button);
        createTopicButton.setOnClickListener(clickListener);
        followButton = rootView.findViewById(R.id.followButton);
        followButton.setOnClickListener(clickListener);
        shareButton = rootView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(clickListener);

        // The header is inflated on its own and added to the list itself, so it scrolls with the
        // topics.
        headerView = inflater.inflate(R.layout.header_community_stub, null);
        this.coverImage = (ImageView) headerView.findViewById(R.id.coverImage);
        this.nameText = (TextView) headerView.findViewById(R.id.nameText);
        this.descriptionText = (TextView) headerView.findViewById(R.id.descriptionText);
        this.avatarLayout = (LinearLayout) headerView.findViewById(R.id.avatarLayout);
        this.userCountText = (TextView) headerView.findViewById(R.id.userCountText);
        this.topicCountText = (TextView) headerView.findViewById(R.id.topicCountText);

        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.listView);
        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);
        // Pull-from-bottom is off, so further pages come through onScrollBottom and the list's
        // foot progress instead.
        pullDownView.setEnablePullBottom(false);
        this.footProgress = listView.getFootProgress();
        this.listView.setOnScrollBottomListener(this);
        // The foot progress stays hidden until a response reports more topics.
        this.listView.hideFootProgress();
        // Added here, before setAdapter runs in onActivityCreated, which older platform versions
        // require for list headers. The false flag makes the header non-selectable.
        this.listView.addHeaderView(headerView, null, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

      // Lets another page ask this one to reload. onDestroy unregisters the receiver.
      IntentFilter filter = new IntentFilter();
      filter.addAction("ACTION_REFRESH_TOPIC");
      this.getActivity().registerReceiver(refreshReceiver, filter);

        bitmapWorker = ImageConfigs.initBitmapWorker();

        topics = new ArrayList<TopicEntity>();
        adapter = new TopicAdapter(mParentAct, topics);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Without a group nothing is bound or requested. With one, the pull-down view enters its
        // loading state with type 5 and loadType records it, so the first response completes that
        // indicator through hideProgressIfNeed.
        if (topicGroup != null) {
            bindHeader();
            loadType = 5;
            pullDownView.load(5);
            requestTopics(true);
        }
    }

    /**
     * Fills the header from topicGroup. It runs once at start and again whenever a response brings
     * a fresh group. Images load through bitmapWorker, so it must run after onActivityCreated has
     * created it.
     */
    private void bindHeader() {
        bitmapWorker.loadImage(coverImage, topicGroup.getCoverImg(), ImageConfigs.getTopicGroupCoverBitmapConfig());

        nameText.setText(topicGroup.getName());

        descriptionText.setText(topicGroup.getDescription());
        topicCountText.setVisibility(View.VISIBLE);
        // For example, a topic count of 12 shows as "12个话题".
        topicCountText.setText(String.format("%d个话题", topicGroup.getTopicCount()));
        userCountText.setVisibility(View.VISIBLE);
        userCountText.setText(String.format("%d人在讨论", topicGroup.getUserCount()));
        List<String> userAvatars = topicGroup.getUserAvatars();
        // Old avatars are removed only when the new list has entries. A null or empty list leaves
        // the previous row in place.
        if (userAvatars != null && !userAvatars.isEmpty()) {
            avatarLayout.removeAllViewsInLayout();
            int count = userAvatars.size();
            for (int i = 0; i < count; i++) {
                String avatar = userAvatars.get(i);
              ImageView imageView = new ImageView(mParentAct);
              // Each avatar is 32dp square with 5dp on the left and right, converted to pixels
              // with the screen density. At a density of 2.0 that gives a 64px square with 10px
              // margins; the int cast truncates any fraction.
              int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, mParentAct.getResources().getDisplayMetrics());
              int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, mParentAct.getResources().getDisplayMetrics());
              LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(width, width);
              ps.setMargins(margin, 0, margin, 0);
              imageView.setLayoutParams(ps);
              imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bitmapWorker.loadImage(imageView, avatar, ImageConfigs.getAvatarSmallBitmapConfig());
              avatarLayout.addView(imageView);
            }
        }
    }

    /**
     * Only stores the group. It must be called before onActivityCreated for the page to load
     * anything.
     */
    public void initGroup(TopicGroupEntity group) {
        this.topicGroup = group;
    }

    /**
     * Asks for page pageIndex with 20 topics. The refresh flag travels in the bundle so the result
     * handlers know whether to clear the list or roll back pageIndex.
     */
    private void requestTopics(boolean refresh) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", refresh);
        doRequest(new GetTopicGroupTopicsAction(topicGroup.getId(), pageIndex, 20), bundle);
    }

    @Override
    protected final void handleResult(long actionId, Bundle bundle, HttpResponse response) {
        super.handleResult(actionId, bundle, response);

        // Only the topic-list action id is handled here. Other ids get only the superclass
        // handling.
        if (actionId == 6003L) {

            // Progress is cleared before the payload is read, so it also ends when data is null.
            hideProgressIfNeed();

            GetTopicGroupTopicsAction.Result data = (GetTopicGroupTopicsAction.Result) response.data;
            if (data != null) {
                if (data.topicGroup != null) {
                    this.topicGroup = data.topicGroup;
                    bindHeader();
                }
                // A null or empty page adds nothing and disables the footer. A refresh still
                // clears the list.
                boolean hasTopics = data.topics != null && !data.topics.isEmpty();
                if (bundle.getBoolean("refresh", false)) {
                    topics.clear();
                }
                if (hasTopics) {
                    topics.addAll(data.topics);
                }
                adapter.notifyDataSetChanged();
                // Footer loading stays available only when this page brought topics and hasMore is
                // set. For example, an empty second page with hasMore true still stops further
                // scroll loads.
                listView.enableFootProgress(hasTopics && data.hasMore);
            }
        }
    }

    @Override
    protected final void handleNotOkay(long actionId, Bundle bundle, int errorCode, String message) {
        super.handleNotOkay(actionId, bundle, errorCode, message);

        // A failed next-page request steps pageIndex back so the same page is asked for again.
        // After page 3 has loaded, a scroll sets 4, the failure returns it to 3, and the next
        // scroll asks for 4 again. The default of true treats a bundle without the flag as a
        // refresh and leaves the index alone.
        if (actionId == 6003L && bundle != null && !bundle.getBoolean("refresh", true)) {
            pageIndex -= 1;
        }

        hideProgressIfNeed();
    }

    @Override
    protected final void handleError(long actionId, Bundle bundle, Exception exception) {
        super.handleError(actionId, bundle, exception);

        // Same rollback as handleNotOkay, for requests that threw instead of returning an error
        // code.
        if (actionId == 6003L && bundle != null && !bundle.getBoolean("refresh", true)) {
            pageIndex -= 1;
        }

        hideProgressIfNeed();
    }

    /**
     * Ends whichever indicators are showing. The pull-down one is completed only when loadType
     * records a pending load, then reset to -1 so a later response does not complete it a second
     * time. The foot progress is always told loading is complete.
     */
    public void hideProgressIfNeed() {
        if (loadType > 0) {
            pullDownView.complete(loadType);
            loadType = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public void load(final PullDownView pullDownView, final int type) {
        // Only pull-down is acted on; other load types are ignored, and pull-from-bottom was
        // disabled in onCreateView. Recording the type lets hideProgressIfNeed complete this pull
        // when the response or failure arrives.
        if (type == PullDownView.LOAD_PULL_DOWN) {

            loadType = type;
            pageIndex = 1;

            requestTopics(true);
        }
    }

    @Override
    public void onScrollBottom(final View view) {
        // The isLoading check keeps repeated bottom events from requesting several pages at once.
        // pageIndex is bumped before the request, so handleNotOkay and handleError undo it on
        // failure.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            pageIndex += 1;
            requestTopics(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the receiver makes a second onDestroy skip the unregister call, which throws for
        // a receiver that is no longer registered.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          // Restarts from page 1 and replaces the list. loadType is not set, so no pull-down
          // indicator is completed for this request.
          if ("ACTION_REFRESH_TOPIC".equals(intent.getAction())) {
            pageIndex = 1;
            requestTopics(true);
          }
        }
    };

    @Override
    public boolean finish() {
        // Returns true after starting the exit animation on the root view.
        animOut(rootView);
        return true;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // getItemAtPosition accounts for the header offset, so position can be passed straight
            // through.
            TopicEntity topic = (TopicEntity) adapterView.getItemAtPosition(position);
            if (topic != null) {
                // Skips opening when a topic detail page is already on top, so a quick second tap
                // does not stack another copy.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicDetailFragment)) {
                    TopicDetailFragment topicDetailFragment = (TopicDetailFragment) FrontController.getInstance().startFragment(TopicDetailFragment.class, null,
                            R.anim.topic_enter, R.anim.topic_exit, FrontController.LaunchMode.Normal);
                    // The new detail page gets the topic and this group right after startFragment
                    // returns it.
                    topicDetailFragment.initTopic(topic);
                    topicDetailFragment.initTopicGroup(topicGroup);
                }
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Each button that needs an account first checks the session. When logged out, it
            // shows LoginFragment, records a login event under this page's name, and acts only if
            // the user is logged in when the dialog closes.
            if (view == createTopicButton) {
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), CommunityStubFragment.this.getClass().getSimpleName());
                    loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // view is the button captured from onClick, so only the branch
                            // matching it runs; inside this listener that is the create-topic
                            // branch.
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                if (view == createTopicButton) {
                                    // Guarded like the detail page, so the create page is not
                                    // opened twice.
                                    if (!(FrontController.getInstance().getTopFrontStub() instanceof CreateTopicContentFragment)) {
                                        CreateTopicContentFragment createTopicContentFragment = (CreateTopicContentFragment) FrontController.getInstance().startFragment(CreateTopicContentFragment.class, null,
                                                R.anim.page_enter_from_right, R.anim.topic_exit, FrontController.LaunchMode.Normal);
                                        createTopicContentFragment.initTopicGroupId(topicGroup.getId());
                                    }
                                } else if (view == followButton) {
                                    // nothing to do for follow after login
                                } else if (view == shareButton) {
                                    ShareTopicDialogFragment dialogFragment = new ShareTopicDialogFragment(topicGroup.getId(), mParentAct, topicGroup.getName(), topicGroup.getCoverImg(), topicGroup.getDescription(), ShareTopicDialogFragment.ShareType.GROUP);
                                    dialogFragment.show(getChildFragmentManager(), ShareTopicDialogFragment.class.getName());
                                }
                            }
                        }
                    });
                    UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), getUmengPageName());
                } else {
                    if (!(FrontController.getInstance().getTopFrontStub() instanceof CreateTopicContentFragment)) {
                        CreateTopicContentFragment createTopicContentFragment = (CreateTopicContentFragment) FrontController.getInstance().startFragment(CreateTopicContentFragment.class, null,
                                R.anim.page_enter_from_right, R.anim.topic_exit, FrontController.LaunchMode.Normal);
                        createTopicContentFragment.initTopicGroupId(topicGroup.getId());
                    }
                }
            } else if (view == followButton) {
                // Follow only requires login. When already logged in, or after logging in, nothing
                // more happens.
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), CommunityStubFragment.this.getClass().getSimpleName());
                    loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                if (view == createTopicButton) {
                                    if (!(FrontController.getInstance().getTopFrontStub() instanceof CreateTopicContentFragment)) {
                                        CreateTopicContentFragment createTopicContentFragment = (CreateTopicContentFragment) FrontController.getInstance().startFragment(CreateTopicContentFragment.class, null,
                                                R.anim.page_enter_from_right, R.anim.topic_exit, FrontController.LaunchMode.Normal);
                                        createTopicContentFragment.initTopicGroupId(topicGroup.getId());
                                    }
                                } else if (view == followButton) {
                                    // nothing to do for follow after login
                                } else if (view == shareButton) {
                                    ShareTopicDialogFragment dialogFragment = new ShareTopicDialogFragment(topicGroup.getId(), mParentAct, topicGroup.getName(), topicGroup.getCoverImg(), topicGroup.getDescription(), ShareTopicDialogFragment.ShareType.GROUP);
                                    dialogFragment.show(getChildFragmentManager(), ShareTopicDialogFragment.class.getName());
                                }
                            }
                        }
                    });
                    UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), getUmengPageName());
                }
            } else if (view == shareButton) {
                // Sharing requires login. Once logged in, either directly or after the dialog, it
                // opens the share dialog for this group as a child fragment.
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), CommunityStubFragment.this.getClass().getSimpleName());
                    loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                if (view == createTopicButton) {
                                    if (!(FrontController.getInstance().getTopFrontStub() instanceof CreateTopicContentFragment)) {
                                        CreateTopicContentFragment createTopicContentFragment = (CreateTopicContentFragment) FrontController.getInstance().startFragment(CreateTopicContentFragment.class, null,
                                                R.anim.page_enter_from_right, R.anim.topic_exit, FrontController.LaunchMode.Normal);
                                        createTopicContentFragment.initTopicGroupId(topicGroup.getId());
                                    }
                                } else if (view == followButton) {
                                    // nothing to do for follow after login
                                } else if (view == shareButton) {
                                    ShareTopicDialogFragment dialogFragment = new ShareTopicDialogFragment(topicGroup.getId(), mParentAct, topicGroup.getName(), topicGroup.getCoverImg(), topicGroup.getDescription(), ShareTopicDialogFragment.ShareType.GROUP);
                                    dialogFragment.show(getChildFragmentManager(), ShareTopicDialogFragment.class.getName());
                                }
                            }
                        }
                    });
                    UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), getUmengPageName());
                } else {
                    ShareTopicDialogFragment dialogFragment = new ShareTopicDialogFragment(topicGroup.getId(), mParentAct, topicGroup.getName(), topicGroup.getCoverImg(), topicGroup.getDescription(), ShareTopicDialogFragment.ShareType.GROUP);
                    dialogFragment.show(getChildFragmentManager(), ShareTopicDialogFragment.class.getName());
                }
            } else if (view == backButton) {
                back();
            }
        }
    };

    @Override
    public String getUmengPageName() {
        // Page name passed to UserEventTracker.trace as the source of the login events above.
        return "社区主页";
    }
}
