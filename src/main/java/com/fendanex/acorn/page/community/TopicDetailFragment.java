/*
 * Shows one community topic and a paged list of its replies, with actions to share it, report it
 * or a reply, reply to it, and open its tags, images and group. onCreateView inflates the page and
 * a separate header holding the topic details, then adds that header to the list.
 * onActivityCreated registers the refresh broadcast receiver and builds the reply adapter. If
 * initTopic was called earlier, it also fills the header and requests the first page of replies.
 * Responses come back through handleResult keyed by request id. The shared page counter is reset
 * by pull-down or broadcast, advanced by scrolling to the bottom, and rolled back when a load-more
 * request fails.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.community.GetTopicGroupAction;
import com.fendanex.acorn.action.community.GetTopicRepliesAction;
import com.fendanex.acorn.action.community.ReportReplyAction;
import com.fendanex.acorn.action.community.ReportTopicAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.entity.community.TopicGroupEntity;
import com.fendanex.acorn.entity.community.TopicImgEntity;
import com.fendanex.acorn.entity.community.TopicReplyEntity;
import com.fendanex.acorn.entity.community.TopicTagEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.FrontController.LaunchMode;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.widget.ListViewListenFigureMove;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.image.RoundImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TopicDetailFragment extends FrontController.FrontStub implements PullDownView.OnLoadListener,
        ListViewListenFigureMove.OnScrollBottomListener {

    private ImageView avatarImage;
    private TextView ownerNameText;
    private TextView createTimeText;
    private TextView titleText;
    private TextView descriptionText;
    private TextView replyCountText;
    private LinearLayout tagLayout;
    private LinearLayout imageLayout;

    private ListViewListenFigureMove listView;
    private PullDownView pullDownView;
    private ProgressView footProgress;

    private View groupView;
    private TextView groupNameText;
    private View rootView;

    private View headerView;
    private View emptyView;

    LinearLayout replyBar;
    private View commentButton;
    private TextView favoriteText;
    private View shareButton;
    private View reportTopicButton;
    private List<TopicReplyEntity> replies;
    private ReplyListAdapter replyAdapter;
    private BitmapWorker bitmapWorker;

    TopicEntity topic;
    private TopicGroupEntity topicGroup;

    /**
     * One-based reply page. onScrollBottom raises it before a load-more request, and
     * handleError/handleNotOkay lower it again if that request fails, so the next scroll asks for
     * the same page again.
     */
    private int page = 1;
    /**
     * Static and shared by every instance, so each topic's create time is shown as a date only,
     * without hours.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * -1 means no pull indicator is pending. A positive value is the action passed to
     * pullDownView.load, and hideProgressIfNeed hands it back to pullDownView.complete once before
     * resetting it to -1.
     */
    private int pullState = -1;
    TopicWarnDialogFragment warnDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated separately because it becomes the list's first row, so the topic
        // details scroll together with the replies.
        rootView = inflater.inflate(R.layout.fragment_topic_detail_page, null);
        commentButton = rootView.findViewById(R.id.comment_tv);
        commentButton.setOnClickListener(actionClickListener);

        favoriteText = (TextView) rootView.findViewById(R.id.favorite_tv);

        reportTopicButton = rootView.findViewById(R.id.report_iv);
        reportTopicButton.setOnClickListener(actionClickListener);

        shareButton = rootView.findViewById(R.id.share_iv);
        shareButton.setOnClickListener(actionClickListener);

        groupView = rootView.findViewById(R.id.group_rl);

        groupNameText = (TextView) rootView.findViewById(R.id.group_name_tv);
        rootView.findViewById(R.id.open_rl);

        //header
        headerView = inflater.inflate(R.layout.header_topic_detail, null);

        emptyView = headerView.findViewById(R.id.empty_list_tv);

        tagLayout = (LinearLayout) headerView.findViewById(R.id.tag_ll);

        avatarImage = (ImageView) headerView.findViewById(R.id.avatar_iv);
        imageLayout = (LinearLayout) headerView.findViewById(R.id.images_ll);
        ownerNameText = (TextView) headerView.findViewById(R.id.nick_name_tv);
        createTimeText = (TextView) headerView.findViewById(R.id.time_tv);
        titleText = (TextView) headerView.findViewById(R.id.title_tv);
        descriptionText = (TextView) headerView.findViewById(R.id.desc_tv);
        replyCountText = (TextView) headerView.findViewById(R.id.reply_total_count_tv);
        listView = (ListViewListenFigureMove) rootView.findViewById(R.id.listview);

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);
        // Pull-up loading is turned off; more replies are loaded through onScrollBottom instead.
        pullDownView.setEnablePullBottom(false);

        footProgress = listView.getFootProgress();
        listView.setOnScrollBottomListener(this);

        listView.hideFootProgress();
        // The header is added as non-selectable, and setAdapter is only called later in
        // onActivityCreated, after the header is already in place.
        listView.addHeaderView(headerView, null, false);

        replyBar = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        replyBar.setOnClickListener(actionClickListener);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_TOPIC");
        // Paired with the unregister in onDestroy; refreshReceiver reloads page 1 whenever this
        // action is broadcast.
        getActivity().registerReceiver(refreshReceiver, intentFilter);

        warnDialog = new TopicWarnDialogFragment();
        bitmapWorker = ImageConfigs.initBitmapWorker();
        replies = new ArrayList<TopicReplyEntity>();
        replyAdapter = new ReplyListAdapter(mParentAct);
        replyAdapter.setOnMoreClickListener(replyMoreClickListener);
        replyAdapter.setOnImgItemClickListener(imageClickListener);

        favoriteText.setSelected(true);

        listView.setAdapter(replyAdapter);

        // initTopic must run before this point. Without a topic the page stays blank and no
        // request is sent, and the later helpers read topic without a null check.
        if (topic != null) {
            groupNameText.setText(topic.getGroupName());
            groupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestTopicGroup();
                }
            });
            // Shows the pull indicator for the first load; the response or failure of
            // requestData(true) ends it through hideProgressIfNeed, which passes the same value
            // back to complete.
            pullState = 5;
            pullDownView.load(pullState);

            refreshHeadView();
            requestData(true);
        }
    }

    /**
     * Fetches the topic's group asynchronously; the result is handled in handleResult rather than
     * returned here.
     */
    public void requestTopicGroup() {
        GetTopicGroupAction action = new GetTopicGroupAction(topic.getGroupId());
        doRequest(action);
    }

    /**
     * Asks for 20 replies on the current page; for example, page 3 covers replies 41 to 60. The
     * refresh flag travels in the bundle, so handleResult knows whether to replace or append, and
     * the error handlers know whether to roll back page.
     */
    public void requestData(boolean refresh) {
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("refresh", refresh);
        GetTopicRepliesAction action = new GetTopicRepliesAction(topic.getId(), page, 20);
        doRequest(action, mBundle);
    }

    /**
     * Copies the topic into the header views and rebuilds the tag and image rows from scratch; it
     * can be called again because each row is cleared before new items are added.
     */
    public void refreshHeadView() {
        bitmapWorker.loadImage(avatarImage, topic.getOwnerAvatar(),
                ImageConfigs.getAvatarSmallBitmapConfig());
        ownerNameText.setText(topic.getOwnerName());
        createTimeText.setText(dateFormat.format(topic.getCreateTime()));
        titleText.setText(topic.getTitle());
        descriptionText.setText(topic.getDescription());
        replyCountText.setText(String.format("%s条回复", topic.getReplyCount()));

        List<TopicTagEntity> tags = topic.getTopicTags();
        if (tags != null && !tags.isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.removeAllViewsInLayout();
            // Despite their names, _10 holds 20dp and _5 holds 14dp in pixels. With three tags the
            // paddings are (20,0,0,0), (14,0,0,0) and (14,0,20,0); a single tag takes the first
            // branch and gets no right padding.
            int _10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getResources().getDisplayMetrics());
            int _5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getResources().getDisplayMetrics());
            for (int i = 0; i < tags.size(); i++) {
                View mView = View.inflate(mParentAct, R.layout.item_topic_detail_tag, null);
                if (i == 0) {
                    mView.setPadding(_10, 0, 0, 0);
                } else if (i == tags.size() - 1) {
                    mView.setPadding(_5, 0, _10, 0);
                } else {
                    mView.setPadding(_5, 0, 0, 0);
                }
                TextView mTextView = (TextView) mView.findViewById(R.id.tv);
                mTextView.setText(tags.get(i).getName());
                // The tag entity rides on the view so tagClickListener can read it back.
                mTextView.setTag(tags.get(i));
                mTextView.setOnClickListener(tagClickListener);
                tagLayout.addView(mView);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        List<TopicImgEntity> imgs = topic.getTopicImgs();
        if (imgs != null && !imgs.isEmpty()) {
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.removeAllViewsInLayout();
            int _10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    getResources().getDisplayMetrics());
            // The image row uses a 10dp gap between items, but the same 20dp outer edges as the
            // tag row.
            int _5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    getResources().getDisplayMetrics());
            for (int i = 0; i < imgs.size(); i++) {
                View mView = View.inflate(mParentAct, R.layout.item_topic_detail_image, null);

                if (i == 0) {
                    mView.setPadding(_10, 0, 0, 0);
                } else if (i == imgs.size() - 1) {
                    mView.setPadding(_5, 0, _10, 0);
                } else {
                    mView.setPadding(_5, 0, 0, 0);
                }
                RoundImageView mImageView = (RoundImageView) mView.findViewById(R.id.iv);
                // The position and the whole image list are stored on the view, so
                // imageClickListener can open the gallery at this index.
                mImageView.setTag(R.id.position_tag, i);
                mImageView.setTag(R.id.tag_data, imgs);
                bitmapWorker.loadImage(mImageView, imgs.get(i).getImgUrl(),
                        ImageConfigs.getThumbnailCoverConfig());
                imageLayout.addView(mView);
                // Looks up imageClickListener when clicked, so the field is read at click time
                // rather than when the row is built.
                mImageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onClick(v);
                        }
                    }
                });
            }
        } else {
            imageLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Must be called before the fragment's activity is created; onActivityCreated uses it to fill
     * the header and start loading replies.
     */
    public void initTopic(TopicEntity topic) {
        this.topic = topic;
    }

    /**
     * The group is only forwarded to the tag topic list opened by tagClickListener.
     */
    public void initTopicGroup(TopicGroupEntity g) {
        this.topicGroup = g;
    }

    /**
     * Opens the topic list for the tapped tag together with this fragment's group. The top-stub
     * check keeps a second list from stacking on one that is already showing.
     */
    private OnClickListener tagClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            TopicTagEntity mTagEntity = null;
            if (object != null) {
                mTagEntity = (TopicTagEntity) object;
                if (!(FrontController.getInstance().getTopFrontStub() instanceof ListTopicFragment)) {
                    ListTopicFragment mFragment = (ListTopicFragment) FrontController
                            .getInstance().startFragment(ListTopicFragment.class, null,
                                    R.anim.topic_enter,
                                    R.anim.topic_exit, LaunchMode.Normal);
                    mFragment.initTopicTag(mTagEntity);
                    mFragment.initTopicGroup(topicGroup);
                }
            }
        }
    };

    /**
     * Chooses the action by comparing the clicked view with the stored button fields. The share
     * dialog gets the topic description for both of its text arguments.
     */
    private OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == shareButton) {
                ShareTopicDialogFragment mDialogFragment = new ShareTopicDialogFragment(
                        topic.getId(),
                        mParentAct,
                        topic.getDescription(),
                        null,
                        topic.getDescription(),
                        ShareTopicDialogFragment.ShareType.TOPIC);
                mDialogFragment.show(
                        getChildFragmentManager(),
                        ShareTopicDialogFragment.class.getName());
            } else if (v == commentButton) {
                back();
            } else if (v == reportTopicButton) {
                if (topic != null) {
                    warnDialog.setTitle("话题投诉");
                    warnDialog.setContent("确认投诉该话题？");
                    warnDialog.show(getChildFragmentManager(), TopicWarnDialogFragment.class.getName());
                    // The confirm listener is attached after show; confirming dismisses the dialog
                    // and sends the report, while cancelling sends nothing.
                    warnDialog.setOnDefineClickListener(new TopicWarnDialogFragment.OnDefineClickListener() {
                        @Override
                        public void onClick(View v) {
                            warnDialog.dismiss();
                            ReportTopicAction action = new ReportTopicAction(topic.getId());
                            doRequest(action);
                        }
                    });
                }

            } else if (v == replyBar) {
                // A logged-in user goes straight to the reply page. Otherwise a login dialog is
                // shown, a login event is tracked, and the reply page opens on dismiss only if the
                // user ended up logged in.
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicReplyFragment)) {
                        TopicReplyFragment mFragment = (TopicReplyFragment) FrontController.getInstance().startFragment(
                                TopicReplyFragment.class, null,
                                R.anim.page_enter_from_right, R.anim.page_exit_to_left,
                                LaunchMode.Normal);
                        mFragment.setTopic(topic);
                    }
                } else {
                    final LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), getClass().getSimpleName());
                    loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount() && v == replyBar) {
                                if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicReplyFragment)) {
                                    TopicReplyFragment mFragment = (TopicReplyFragment) FrontController.getInstance().startFragment(
                                            TopicReplyFragment.class, null,
                                            R.anim.page_enter_from_right, R.anim.page_exit_to_left,
                                            LaunchMode.Normal);
                                    mFragment.setTopic(topic);
                                }
                            }
                        }
                    });
                    UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), getUmengPageName());
                }
            } else if (v == favoriteText) {
                if (favoriteText.isSelected()) {
                    favoriteText.setSelected(true);
                }
                favoriteText.setSelected(!favoriteText.isSelected());
            }
        }
    };

    /**
     * The adapter places the reply entity on the clicked view's tag. Its id is captured as final
     * so the confirm callback can report that reply after the dialog is shown.
     */
    private OnClickListener replyMoreClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            if (object != null) {
                if (object instanceof TopicReplyEntity) {
                    TopicReplyEntity mEntity = (TopicReplyEntity) object;
                    final int replyId = mEntity.getId();
                    if (topic != null) {
                        warnDialog.setTitle("回复投诉");
                        warnDialog.setContent("确认投诉该回复？");
                        warnDialog.show(getChildFragmentManager(), TopicWarnDialogFragment.class.getName());
                        warnDialog.setOnDefineClickListener(new TopicWarnDialogFragment.OnDefineClickListener() {
                            @Override
                            public void onClick(View v) {
                                warnDialog.dismiss();
                                ReportReplyAction action = new ReportReplyAction(replyId);
                                doRequest(action);
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Used both by the header images and, through the adapter, by reply images. It turns the
     * tagged image list into a URL array and opens the gallery at the tapped position, unless a
     * gallery is already on top.
     */
    OnClickListener imageClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            Integer tag = (Integer) view.getTag(R.id.position_tag);
            List<TopicImgEntity> images = (List<TopicImgEntity>) view.getTag(R.id.tag_data);
            if (tag != null && images != null && !images.isEmpty()) {
                String[] uris = new String[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    uris[i] = images.get(i).getImgUrl();
                }
                if (!(FrontController.getInstance().getTopFrontStub() instanceof TopicImageGalleryFragment)) {
                    TopicImageGalleryFragment mFragment = (TopicImageGalleryFragment) FrontController.getInstance().startFragment(
                            TopicImageGalleryFragment.class, null, 0, 0, LaunchMode.Normal);
                    mFragment.setInfo(uris, tag, null);
                }
            }
        }
    };

    @Override
    protected final void handleResult(long requestId, Bundle mBundle,
                                            HttpResponse httpResponse) {
        super.handleResult(requestId, mBundle, httpResponse);
        // reply list of the topic
        if (requestId == 6004L) {
            hideProgressIfNeed();
            List<TopicReplyEntity> list = httpResponse.list;
            if (list != null && !list.isEmpty()) {
                pullDownView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // A refresh replaces the adapter data, and a load-more appends to it. An empty
                // load-more response leaves the list as it is; an empty refresh shows the empty
                // text below the header.
                if (mBundle.getBoolean("refresh", false)) {
                    replies.clear();
                    replyAdapter.setData(list);
                } else {
                    replyAdapter.addData(list);
                }
                replyAdapter.notifyDataSetChanged();
                // The response's data field says whether more pages exist; it turns the footer
                // loader on or off for the next scroll.
                boolean isMoreRecords = (Boolean) httpResponse.data;
                listView.enableFootProgress(isMoreRecords);
                // The count comes from the topic entity, not from the list size, so it does not
                // change as pages are appended.
                replyCountText.setText(String.format("%s条回复", topic.getReplyCount()));
            } else {
                if (mBundle.getBoolean("refresh", false)) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestId == 6007L) {
            // topic reported
            showToastMsg("话题投诉成功，我们会尽快处理");
        } else if (requestId == 6008L) {
            // reply reported
            showToastMsg("回复投诉成功，我们会尽快处理");
        } else if (requestId == 6011L) {
            // topic group loaded
            TopicGroupEntity entity = (TopicGroupEntity) httpResponse.data;
            // The group page only opens if the response carried a group and no community page is
            // already on top.
            if (entity != null && !(FrontController.getInstance().getTopFrontStub() instanceof CommunityStubFragment)) {
                CommunityStubFragment mFragment = (CommunityStubFragment) FrontController.getInstance().startFragment(
                        CommunityStubFragment.class, null, R.anim.topic_enter,
                        R.anim.topic_exit, LaunchMode.Normal);
                mFragment.initGroup(entity);
            }
        }
    }

    @Override
    protected final void handleError(long requestId, Bundle bundle,
                                         Exception e) {
        super.handleError(requestId, bundle, e);
        hideProgressIfNeed();
        // Only a failed load-more is undone. For example, scrolling moves page from 2 to 3, the
        // request fails, page goes back to 2, and the next scroll requests page 3 again. Refresh
        // failures leave page at 1.
        if (requestId == 6004L && !bundle.getBoolean("refresh", false)) {
            page--;
        }
    }

    @Override
    protected final void handleNotOkay(long requestId, Bundle bundle,
                                        int errorCode, String errorMessage) {
        super.handleNotOkay(requestId, bundle, errorCode, errorMessage);
        hideProgressIfNeed();
        // Mirrors handleError, so a server rejection of a load-more also lets page 3 be retried.
        if (requestId == 6004L && !bundle.getBoolean("refresh", false)) {
            page--;
        }
    }

    /**
     * Called after every reply response or failure. It completes a pending pull animation only
     * once, because pullState is reset to -1, and always stops the footer loader so onScrollBottom
     * can fire again.
     */
    public void hideProgressIfNeed() {
        if (pullState > 0) {
            pullDownView.complete(pullState);
            pullState = -1;
        }
        footProgress.loadingComplete(false);
    }

    @Override
    public void load(PullDownView pullDownView, int action) {
        // Only pull-down is handled, since pull-bottom was disabled in onCreateView; it restarts
        // paging at page 1 and remembers the action for complete.
        if (action == PullDownView.LOAD_PULL_DOWN) {
            pullState = action;
            page = 1;
            requestData(true);
        }
    }

    @Override
    public void onScrollBottom(View v) {
        // The isLoading guard stops repeated bottom events from raising page more than once before
        // the footer is reset by hideProgressIfNeed.
        if (!footProgress.isLoading()) {
            footProgress.startLoading();
            page++;
            requestData(false);
        }
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the whole page, and returns true.
        animOut(rootView);
        return true;
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Restarts paging from page 1 without setting pullState, so a broadcast refresh shows
            // no pull indicator.
            if ("ACTION_REFRESH_TOPIC".equals(intent.getAction())) {
                page = 1;
                requestData(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering makes a second call skip the unregister.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public String getUmengPageName() {
        // Page name passed to tracking; the login event in actionClickListener also reports it as
        // its source.
        return "话题详情页";
    }
}
