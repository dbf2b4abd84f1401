/*
 * Builds and fills a store's detail page: it binds a store's fields into the inflated views, fires
 * several requests, and fills the member, comment, case and inspiration sections as results arrive
 * in handleResult, which branches on the request code. Binding needs both the store from init and
 * the bitmap worker created in onActivityCreated, and both methods call bindStore then
 * requestData, so whichever of the two runs last does the work. Chat and follow first check the
 * login session; if logged out they show a login dialog and retry once it closes with a logged-in
 * user. Chat sliding and follow-button refreshes are handed to the parent StoreMainFragment.
 */
package com.fendanex.acorn.page.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.data.RequestHelper;
import com.fendanex.acorn.data.FavoriteDesignerState;
import com.fendanex.acorn.action.FavoriteDesignerAction;
import com.fendanex.acorn.action.StoreCaseListAction;
import com.fendanex.acorn.action.StoreCommentCountAction;
import com.fendanex.acorn.action.StoreInspirationCountAction;
import com.fendanex.acorn.action.store.StoreMemberListAction;
import com.fendanex.acorn.action.UnfavoriteDesignerAction;
import com.fendanex.acorn.action.StoreWorksAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.inspiration.InspirationImage;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.image.ImageScaleFragment;
import com.fendanex.acorn.page.inspiration.InspirationListFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.indicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoSubFragment extends BaseStub {
    protected TextView chatButton;
    /**
     * Read only in onCreateView, so hiding the chat button takes effect only if
     * hidePrivateMessageButton is called before the view is created.
     */
    private boolean chatButtonVisible = true;

    /**
     * Must be set through setParentFragment before openChat reaches slideToChat or a follow result
     * reaches updateFollowButton, since both call it without a null check.
     */
    private StoreMainFragment parentFragment;
    /**
     * Starts at zero; set from the count in the inspiration-count result, then raised or lowered
     * by one on follow and unfollow results.
     */
    private int followerCount;
    private StoreEntity store;
    private com.azu.bitmapworker.core.BitmapWorker bitmapWorker;

    /**
     * Handed to the works request in requestData.
     */
    private RequestHelper detailCache = new RequestHelper();
    /**
     * Shared by the follow and unfollow requests in doFollowStore.
     */
    private FavoriteDesignerState favoriteState = new FavoriteDesignerState();
    /**
     * Created only in bindStore after both the store and the bitmap worker exist, so a non-null
     * value is what lets requestData run.
     */
    private StoreInfoLoader storeLoader;

    private View rootView;
    private ImageView logoView;
    private TextView titleView;
    protected View shareButton;
    private TextView followerCountView;
    private TextView descriptionView;
    private TextView cityView;
    private TextView clickCountView;
    private TextView orderCountView;
    private TextView chatCountView;

    private StarRatingBar ratingBar;
    private TextView commentCountView;

    private View caseContainer;
    private TextView caseCountView;
    private WorkAdapter caseAdapter;
    private ViewPager casePager;
    private LinePageIndicator pageIndicator;
    /**
     * Cleared and refilled in place when a case list arrives, then the case adapter is notified.
     */
    private List<CaseEntity> cases = new ArrayList<>();

    private LinearLayout thumbnailLayout;
    private TextView memberCountView;
    private ExtendedListView memberListView;

    private StoreMemberAdapter memberAdapter;
    /**
     * Cleared and refilled in place from the member list result, then the member adapter is
     * notified.
     */
    private List<SaleUnitSummaryEntity> saleUnits = new ArrayList<SaleUnitSummaryEntity>();
    private View worksView;
    private View inspirationView;

    public StoreInfoSubFragment() {
    }

    public void setParentFragment(StoreMainFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class flags a system-killed recreation, no view is built and
        // onActivityCreated returns early too, so nothing is bound or requested.
        if (recreateWhenKilledBySystem)
            return null;
        rootView = inflater.inflate(R.layout.fragment_store_detail_info, null);
        logoView = (ImageView) rootView.findViewById(R.id.iv_store_detail_info_logo);
        logoView.setOnClickListener(clickListener);
        titleView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_title);
        shareButton = rootView.findViewById(R.id.btn_store_detail_share);
        shareButton.setOnClickListener(clickListener);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_description);
        cityView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_city);
        followerCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_fan_count);
        clickCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_browse_count);
        chatCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_advicing_count);
        orderCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_order_count);
        ratingBar = (StarRatingBar) rootView.findViewById(R.id.starBar_store_detail_info_rank);
        commentCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_comment_count);
        commentCountView.setOnClickListener(clickListener);

        caseContainer = rootView.findViewById(R.id.work_store_detail_info);
        caseCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_case_count);

        worksView = rootView.findViewById(R.id.layout_store_detail_works);
        worksView.setOnClickListener(clickListener);
        casePager = (ViewPager) rootView.findViewById(R.id.vp_store_detail_info_case);
        pageIndicator = (LinePageIndicator) rootView.findViewById(R.id.indicator_store_detail_info_case);

        inspirationView = rootView.findViewById(R.id.layout_store_detail_inspiration);
        inspirationView.setOnClickListener(clickListener);
        thumbnailLayout = (LinearLayout) rootView.findViewById(R.id.layout_store_detail_inspriation_thumbnail);
        memberCountView = (TextView) rootView.findViewById(R.id.tv_store_detail_info_client_count);
        memberListView = (ExtendedListView) rootView.findViewById(R.id.lv_store_detail_info_member);
        chatButton = (TextView) rootView.findViewById(R.id.tv_store_detail_advice);
        chatButton.setOnClickListener(clickListener);

        // Applies the visibility chosen before the view existed; a later call to
        // hidePrivateMessageButton does not change an already built button.
        if (!chatButtonVisible) {
            chatButton.setVisibility(View.GONE);
        } else {
            chatButton.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recreateWhenKilledBySystem)
            return;

        // Must come before bindStore, which returns early while the bitmap worker is null.
        bitmapWorker = ImageHelper.initBitmapWorker();
        bindStore();
        requestData();
    }

    /**
     * Only records the choice; onCreateView applies it.
     */
    public void hidePrivateMessageButton() {
        chatButtonVisible = false;
    }

    /**
     * May be called before or after onActivityCreated: if called first, bindStore returns early
     * and the later onActivityCreated binds and requests; if called after, this call does both.
     */
    public void init(StoreEntity store) {
        this.store = store;
        bindStore();
        requestData();
    }

    /**
     * Returns without doing anything until both store and bitmap worker exist; each successful
     * call creates a fresh loader and fresh adapters for the case pager and member list.
     */
    private void bindStore() {
        if (store == null || bitmapWorker == null)
            return;
        storeLoader = new StoreInfoLoader(store.getId(), getOperationListener());
        caseAdapter = new WorkAdapter(mParentAct, cases, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clicked page view carries its CaseEntity under the R.id.I_TAG tag, which is
                // passed to the newly started case detail page.
                CaseEntity curCase = (CaseEntity) v.getTag(R.id.I_TAG);
                ((CaseDetailFragment) FrontController.getInstance().startFragment(
                        CaseDetailFragment.class, null, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                        FrontController.LaunchMode.Normal)).initData(curCase);
                // Two events are traced per click: one with the from key and this page's name, one
                // with the click key, both carrying the case id.
                UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(),
                        getUmengPageName(), curCase.getId());

                UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(),
                        curCase.getId());
            }
        });
        casePager.setAdapter(caseAdapter);
        pageIndicator.setViewPager(casePager);
        memberAdapter = new StoreMemberAdapter(mParentAct, saleUnits);
        memberListView.setAdapter(memberAdapter);
        // An empty or null logo URL falls back to the default store avatar drawable instead of
        // loading an image.
        if (!TextUtils.isEmpty(store.getLogoUrl())) {
            bitmapWorker.loadImage(logoView, store.getLogoUrl(), null);
        } else {
            logoView.setImageResource(R.drawable.ic_store_avatar);
        }
        titleView.setText(store.getTitle());
        descriptionView.setText(store.getDescription());
        // Counts are shown after a fixed label and a space, so a follower count of 12 is shown as
        // "粉丝 12".
        cityView.setText("服务于" + store.getCity());
        followerCountView.setText("粉丝 " + store.getFollowerCount());
        clickCountView.setText("浏览 " + store.getClickCount());
        chatCountView.setText("咨询 " + store.getChatCount());
        orderCountView.setText("成交 " + store.getOrderCount());
        // The rating bar is shown by default here; the comment-count result hides it again when
        // there are no comments.
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setRating((float) store.getRankIndex());
    }

    /**
     * Runs only after bindStore has created the loader; the four actions and the loader's network
     * fetch all report back through handleResult.
     */
    private void requestData() {
        if (storeLoader != null) {
            doRequest(new StoreWorksAction(detailCache, store));
            doRequest(new StoreInspirationCountAction(store.getId()));
            doRequest(new StoreMemberListAction((int) store.getContactUserId(), 1, 3));
            doRequest(new StoreCaseListAction(store.getId(), 1, 200));
            storeLoader.getDataFromNet();
        }
    }

    /**
     * Replaces the inspiration strip with square thumbnails sized so that three squares and four
     * 5dp gaps fill the screen width; for a 1080px screen at density 3, dp5 is 15 and each side is
     * (1080 - 60) / 3 = 340px.
     */
    private void showThumbnails(List<InspirationImage> results) {
        // Clearing first makes each new result replace the strip instead of appending to it.
        thumbnailLayout.removeAllViews();
        int dp5 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int size = (MLApplication.screenWidth - dp5 * 4) / 3;
        // One display config, decoded as RGB_565 at the square size, is reused for every thumbnail
        // load in this pass.
        CustomDisplayConfig customDisplayConfig = new CustomDisplayConfig();
        customDisplayConfig.bitmapConfig(Bitmap.Config.RGB_565);
        customDisplayConfig.setBitmapWidth(size);
        customDisplayConfig.setBitmapHeight(size);
        customDisplayConfig.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);

        for (int i = 0; i < results.size(); i++) {
            ImageView imageView = new ImageView(mParentAct);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            // Every image except the last gets a right margin of dp5, so gaps sit only between
            // images.
            if (i < results.size() - 1) {
                layoutParams.rightMargin = dp5;
            }
            thumbnailLayout.addView(imageView, layoutParams);
            bitmapWorker.loadImage(imageView, results.get(i).getInspirationEntity().getImgUrl(),
                    customDisplayConfig);
        }
    }

    /**
     * Logged-out users get a login dialog on this fragment's own fragment manager; when it closes,
     * the method calls itself again only if the session is now logged in, otherwise the chat is
     * not opened.
     */
    protected final void openChat() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount())
                        openChat();
                }
            });
            return;
        }
        parentFragment.slideToChat(true);
    }

    /**
     * Follows or unfollows the store depending on follow, using the same login-then-retry pattern
     * as openChat but with the child fragment manager; the follow flag is captured so the retry
     * repeats the same choice.
     */
    public void doFollowStore(final boolean follow) {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount())
                        doFollowStore(follow);
                }
            });
        } else {
            // When the store's contact user id equals the logged-in user's id, only a toast is
            // shown and no request or trace is sent.
            if (store.getContactUserId() == UserSession.getInstance().getUser().getUserId()) {
                ToastUtils.getCenterLargeToast(mParentAct, "你不能关注自己的工作室！", Toast.LENGTH_SHORT).show();
            } else if (!follow) {
                // The unfollow request and the fav_designer trace with "unfav" both carry the
                // store id; the follower count only changes when handleResult receives the result.
                doRequest(new UnfavoriteDesignerAction(favoriteState, store));
                UserEventTracker.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(),
                        "unfav", (int) store.getId());
            } else {
                doRequest(new FavoriteDesignerAction(favoriteState, store));
                UserEventTracker.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(),
                        "fav", (int) store.getId());
            }
        }
    }

    /**
     * Passes the new follow state to the parent so it can redraw its follow button.
     */
    private void updateFollowButton(boolean follower) {
        parentFragment.refreshFollowButton(follower);
    }

    /**
     * A single listener shared by six views; it tells them apart by comparing the clicked view's
     * identity with the stored fields.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == chatButton) {
                openChat();
            } else if (v == shareButton) {
                new ShareStoreDialogFragment(store, mParentAct).show(getChildFragmentManager(),
                        ShareStoreDialogFragment.class.getSimpleName());
            } else if (v == logoView) {
                // The zoomed logo is added into the fl_drag_window container of this fragment's
                // child manager, and a blank-area or back click finishes whatever fragment is
                // found in that container.
                ImageScaleFragment imageScaleFragment = new ImageScaleFragment();
                imageScaleFragment.setSourceImageView(null, logoView);
                imageScaleFragment.setOnBlankOrBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // close the enlarged logo if it is still shown
                        Fragment dragFragment = getChildFragmentManager().findFragmentById(R.id.fl_drag_window);
                        if (dragFragment != null) {
                            ((ImageScaleFragment) dragFragment).finish();
                        }
                    }
                });

                final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fl_drag_window, imageScaleFragment, ImageScaleFragment.class.getSimpleName());
                // Committing while allowing state loss avoids the IllegalStateException a plain
                // commit throws if the click arrives after state has been saved.
                transaction.commitAllowingStateLoss();
            } else if (v == commentCountView) {
                // Each of the three navigation branches returns early when its target page is
                // already on top, so repeated taps do not stack duplicates.
                if (FrontController.getInstance().getTopFrontStub() instanceof StoreCommentFragment)
                    return;
                StoreCommentFragment fragment = (StoreCommentFragment) FrontController
                        .getInstance()
                        .startFragment(StoreCommentFragment.class, null,
                                R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                                FrontController.LaunchMode.Normal);
                fragment.initStore(store);
            } else if (v == inspirationView) {
                if (FrontController.getInstance().getTopFrontStub() instanceof InspirationListFragment)
                    return;
                InspirationListFragment fragment = (InspirationListFragment) FrontController.getInstance()
                        .startFragment(InspirationListFragment.class, null,
                                R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                                FrontController.LaunchMode.Normal);
                fragment.setStore(store);
                UserEventTracker.trace(MLApplication.token, UserEventType.dynamic_info);
            } else if (v == worksView) {
                if (FrontController.getInstance().getTopFrontStub() instanceof StoreWorkFragment)
                    return;
                StoreWorkFragment fragment = (StoreWorkFragment) FrontController
                        .getInstance()
                        .startFragment(StoreWorkFragment.class, null,
                                R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                                FrontController.LaunchMode.Normal);
                fragment.initStore(store);
            }
        }
    };

    /**
     * Calls the base handler first, then updates one section per request code; codes not listed
     * here are left to the base class.
     */
    @Override
    protected final void handleResult(long requestCode, Bundle inParams, com.chonwhite.httpoperation.HttpResponse outFields) {
        super.handleResult(requestCode, inParams, outFields);
        if (requestCode == 2019L) {
            // A list of three units shows "3位成员" and replaces the member list contents.
            List<SaleUnitSummaryEntity> units = outFields.list;
            memberCountView.setText(units.size() + "位成员");
            saleUnits.clear();
            saleUnits.addAll(units);
            memberAdapter.notifyDataSetChanged();
        } else if (requestCode == 9000L) {
            StoreCommentCountAction.CommentCountResult ccr = (StoreCommentCountAction.CommentCountResult) outFields.data;
            // With zero comments the rating bar is hidden and the label turns grey; otherwise the
            // label shows the count, for example "评价(7)".
            if (ccr.commentCount == 0) { // 没评价信息就隐藏评分
                ratingBar.setVisibility(View.GONE);
                commentCountView.setText("暂无评价");
                commentCountView.setTextColor(MLApplication.getInstance().getResources()
                        .getColor(R.color.base_text_grey));
            } else {
                commentCountView.setText(String.format("评价(%d)", ccr.commentCount));
            }
        } else if (requestCode == 2011L) {
            // The count label, pager contents and visibility all follow the list size: an empty
            // list hides the whole case section, and the line indicator is shown only for two or
            // more cases.
            caseCountView.setText(String.format("%d个作品", outFields.list.size()));
            List<CaseEntity> result = outFields.list;
            cases.clear();
            cases.addAll(result);
            caseAdapter.notifyDataSetChanged();
            if (outFields.list.size() > 0) {
                caseContainer.setVisibility(View.VISIBLE);
                if (outFields.list.size() > 1) {
                    pageIndicator.setVisibility(View.VISIBLE);
                    int lineWidth = 0;
                    if (result.size() > 0) {
                        int dp_15 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, MLApplication.getInstance().getResources().getDisplayMetrics());
                        // Each indicator line gets an equal share of the screen width minus 15dp
                        // on both sides; for a 1080px screen at density 3 with five cases that is
                        // (1080 - 90) / 5 = 198px.
                        lineWidth = (MLApplication.screenWidth - (dp_15 << 1)) / result.size();
                    }
                    pageIndicator.setLineWidth(lineWidth);
                    pageIndicator.invalidate();

                } else {
                    pageIndicator.setVisibility(View.GONE);
                }
            } else {
                caseContainer.setVisibility(View.GONE);
            }

        } else if (requestCode == 2032L) {
            StoreInspirationCountAction.InspirationCountResult inspirationCount =
                    (StoreInspirationCountAction.InspirationCountResult) outFields.data;
            // The count from this result is stored in followerCount, and its images are drawn into
            // the thumbnail strip.
            followerCount = inspirationCount.count;
            showThumbnails(inspirationCount.images);
        } else if (requestCode == 2007L
                || requestCode == 2008L) {
            // A success for 2007 adds one to followerCount and refreshes the parent's button as
            // followed; a success for 2008 subtracts one and refreshes it as not followed; either
            // way an Intent with action ACTION_UPDATE_STORE is broadcast.
            if (requestCode == 2007L) {
                followerCount++;
            } else {
                followerCount--;
            }
            updateFollowButton(requestCode == 2007L);
            final Intent intent = new Intent("ACTION_UPDATE_STORE");
            mParentAct.sendBroadcast(intent);
        } else if (requestCode == 6001L) {
            // A null or empty list hides the inspiration section; otherwise the section is shown
            // and its thumbnails are rebuilt.
            List<InspirationImage> resultList = (ArrayList<InspirationImage>) outFields.list;
            if (null != resultList && !resultList.isEmpty()) {
                inspirationView.setVisibility(View.VISIBLE);

                showThumbnails(resultList);
            } else {
                inspirationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also passed as the from value when a case click is traced.
     */
    @Override
    public String getUmengPageName() {
        return "店铺子页面";
    }
}
