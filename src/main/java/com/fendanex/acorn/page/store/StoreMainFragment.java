/*
 * Shows one store's page: a top bar with back, share, follow and message buttons, and a list whose
 * header holds the store's details and whose rows come from a StoreDetailAdapter. A store arrives
 * through init(StoreEntity), or init(long), which first requests the entity. bindHeader and
 * loadData run both from init and from onActivityCreated, but do nothing until both the store and
 * the bitmap worker exist, so whichever call comes last binds the header and starts loading.
 * Requests go out through doRequest, and their results come back to handleResult, which tells them
 * apart by request code and fills the adapter or updates the follow state. The follow button's
 * selected flag stands for "followed", and the follow count is tracked alongside it.
 */
package com.fendanex.acorn.page.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FollowStoreAction;
import com.fendanex.acorn.action.GetStoreRequest;
import com.fendanex.acorn.action.ShopDataRequest;
import com.fendanex.acorn.action.StoreCommentListAction;
import com.fendanex.acorn.action.StoreCommentsAction;
import com.fendanex.acorn.action.StoreDetailAction;
import com.fendanex.acorn.action.UnfollowStoreAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.data.FollowRepository;
import com.fendanex.acorn.data.StoreRepository;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailFragment;
import com.fendanex.acorn.page.image.ImageScaleFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.dialog.MessageDialogFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.acorn.widget.StarRatingBar;


public class StoreMainFragment extends FrontController.FrontStub {
    /**
     * Null until init(StoreEntity) runs; most handlers below dereference it without a check.
     */
    StoreEntity store;
    ImageView favIcon;
    View favButton, favProgress;
    private View contentView;
    private View backButton;
    private View messageButton;
    private View shareButton;

    private View headerView;
    private ImageView logoView;
    private TextView titleView;
    private TextView cityView;
    private TextView clickCountView;
    private TextView orderCountView;
    private TextView followerCountView;
    private StarRatingBar ratingBar;
    private TextView descriptionView;

    private BottomRequestMoreListView listView;
    private ProgressView footProgress;
    private StoreDetailAdapter adapter;

    private BitmapWorker bitmapWorker;
    private StoreDataLoader dataLoader;
    /**
     * Handed to each ShopDataRequest that loadData issues.
     */
    private StoreRepository storeRequestCache = new StoreRepository();

    /**
     * Passed to every follow and unfollow action so they share one repository.
     */
    FollowRepository requestHelper = new FollowRepository();

    private boolean privateMessageEnabled;

    public StoreMainFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment is being recreated after the system killed it, no view is built, and
        // onActivityCreated also returns early, so no listeners or header exist.
        if (recreateWhenKilledBySystem) return null;

        // Inflated with a null parent, so the root layout's own layout parameters are not applied.
        contentView = inflater.inflate(R.layout.store_main_fragment, null);

        listView = (BottomRequestMoreListView) contentView.findViewById(R.id.store_main_listview);
        // The list's footer spinner, reused by the scroll-bottom listener to avoid stacking
        // next-page requests.
        footProgress = listView.getFootProgress();

        backButton = contentView.findViewById(R.id.top_bar_steward_message);
        backButton.setOnClickListener(clickListener);

        shareButton = contentView.findViewById(R.id.top_bar_right_share_button);
        shareButton.setOnClickListener(clickListener);

        favButton = contentView.findViewById(R.id.top_bar_favorite_container);
        favButton.setOnClickListener(clickListener);

        favIcon = (ImageView) favButton.findViewById(R.id.top_bar_favorite_icon_image);
        favProgress = favButton.findViewById(R.id.top_bar_favorite_progress);

        messageButton = contentView.findViewById(R.id.top_bar_message_imageView);
        // Hidden on creation; nothing in this class shows it again.
        messageButton.setVisibility(View.GONE);
        messageButton.setOnClickListener(clickListener);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recreateWhenKilledBySystem) return;

        // Creating the worker here is one of the two conditions bindHeader waits for.
        bitmapWorker = BitmapHelper.initBitmapWorker();
        listView.setOnScrollBottomListener(scrollBottomListener);
        listView.setOnItemClickListener(itemClickListener);
        headerView = LayoutInflater.from(mParentAct).inflate(R.layout.store_main_header, null);
        titleView = (TextView) headerView.findViewById(R.id.store_name_textView);
        logoView = (ImageView) headerView.findViewById(R.id.store_logo_imageView);
        logoView.setOnClickListener(clickListener);
        cityView = (TextView) headerView.findViewById(R.id.store_main_city_textView);
        ratingBar = (StarRatingBar) headerView.findViewById(R.id.ratingBar);

        followerCountView = (TextView) headerView.findViewById(R.id.store_follow_count_textView);
        clickCountView = (TextView) headerView.findViewById(R.id.store_click_count_textView);
        orderCountView = (TextView) headerView.findViewById(R.id.store_order_count_textView);
        descriptionView = (TextView) headerView.findViewById(R.id.store_intro_textView);

        // Once a header is added, getAdapter returns a HeaderViewListAdapter wrapping the real
        // adapter, which the scroll listener relies on when it casts.
        listView.addHeaderView(headerView);
        listView.setVisibility(View.VISIBLE);

        bindHeader();
        loadData();
    }

    public void hidePrivateMessageButton() {
        privateMessageEnabled = false;
    }

    /**
     * Sets the store, then binds and loads. Called before onActivityCreated, both steps return
     * early and onActivityCreated repeats them. Called after, each call builds a fresh adapter and
     * data loader.
     */
    public void init(StoreEntity store) {
        this.store = store;
        bindHeader();
        loadData();

        if(store != null) {
            // The store id is narrowed to int for the tracker.
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.from.toString(), "", (int) store.getId());
        }
    }

    /**
     * Only issues the detail request. Nothing is bound until a StoreEntity reaches
     * init(StoreEntity), which the 2031 branch of handleResult does.
     */
    public void init(long storeId) {
        StoreDetailAction action = new StoreDetailAction(storeId);
        doRequest(action);
    }

    private void bindHeader() {
        // Needs both a store and a bitmap worker, because the adapter, data loader and logo all
        // depend on them.
        if (store == null || bitmapWorker == null) return;

        adapter = new StoreDetailAdapter(mParentAct);
        listView.setAdapter(adapter);

        // Creating the loader is what lets loadData run, so loadData is a no-op until this line
        // has executed.
        dataLoader = new StoreDataLoader(store.getId(), getOperationListener());

        if (!TextUtils.isEmpty(store.getLogoUrl())) {
            bitmapWorker.loadImage(logoView, store.getLogoUrl(), null);
        } else {
            logoView.setImageResource(R.drawable.icon_default);
        }

        // The follow button is hidden when the logged-in user is the store's contact user.
        if (UserSession.getInstance().getUser().getUserId() == store.getContactUserId()) {
            favButton.setVisibility(View.GONE);
        } else {
            favButton.setVisibility(View.VISIBLE);
        }

        titleView.setText(store.getTitle());
        descriptionView.setText(store.getDescription());
        // A fixed label is put before the city. A null city would show as the text "null" through
        // string concatenation.
        cityView.setText("服务于" + store.getCity());
        // Concatenating with an empty string turns the count into text. If the count is an int,
        // passing it straight to setText would be read as a string resource id.
        followerCountView.setText(store.getFollowerCount() + "");
        clickCountView.setText(store.getClickCount() + "");
        orderCountView.setText(store.getOrderCount() + "");
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setRating((float) store.getRankIndex());
    }

    /**
     * A non-null dataLoader implies a non-null store, since bindHeader only creates it after its
     * null check. The shop data, store status and comment list are requested, then the loader
     * fetches its own first page.
     */
    private void loadData() {
        if (dataLoader != null) {
            doRequest(new ShopDataRequest(storeRequestCache, store));
            doRequest(new GetStoreRequest(store.getId()));
            StoreCommentListAction action = new StoreCommentListAction(this.store.getId(), 1, 200);
            doRequest(action);
            dataLoader.getDataFromNet();
        }
    }


    /**
     * When not logged in, a login dialog opens instead. Its dismiss listener calls this method
     * again only if the login succeeded, so a cancelled login simply ends the attempt.
     */
    protected final void openMessageDialog() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        openMessageDialog();
                    }
                }
            });

            return;
        }

        MessageDialogFragment fragment = (MessageDialogFragment) FrontController.getInstance().startFragment(
                MessageDialogFragment.class,
                null,
                R.anim.front_enter_right_to_left,
                R.anim.front_exit_right_to_left,
                FrontController.LaunchMode.Normal);
        // The store is handed over right after startFragment returns the new instance, before the
        // user can interact with it.
        fragment.setStore(this.store);

        // The click is recorded twice, once with the id as a string and once as an int.
        UserEventTracker.trace(MLApplication.token, UserEventType.message_detail, UserEventKeyType.click.toString(), store.getId() + "");
        UserEventTracker.trace(MLApplication.token, UserEventType.message_detail, UserEventKeyType.click.toString(), (int)store.getId());
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position counts the header row, because parent's adapter is the header-wrapping
            // one.
            Object obj = parent.getAdapter().getItem(position);

            if (CaseEntity.class.isInstance(obj)) {
                // If a case detail page is already on top, the tap is ignored, so repeated taps
                // cannot stack two detail pages.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailFragment)) {
                    CaseEntity caseEntity = (CaseEntity) obj;

                    CaseDetailFragment caseDetailFragment = (CaseDetailFragment) FrontController.getInstance().startFragment(
                            CaseDetailFragment.class,
                            null,
                            R.anim.front_enter_right_to_left,
                            R.anim.front_exit_right_to_left,
                            FrontController.LaunchMode.Normal
                    );
                    caseDetailFragment.initData(caseEntity);

                    UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), "store_main", caseEntity.getId());
                    UserEventTracker.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), caseEntity.getId());
                }
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is shared by every clickable top-bar view and the logo, and branches on
            // the identity of the clicked view.
            if (v == backButton) {
                back();
            } else if (v == messageButton) {
                openMessageDialog();
            } else if (v == favButton) {
                toggleFollowStore();
            } else if (v == shareButton) {
                new ShareStoreDialogFragment(store, mParentAct).show(getFragmentManager(), ShareStoreDialogFragment.class.getSimpleName());
            } else if (v == logoView) {
                ImageScaleFragment imageScaleFragment = new ImageScaleFragment();
                // The logo zoom is added as a child fragment over the store container rather than
                // started through FrontController.
                imageScaleFragment.setSourceImageView(null, logoView);
                imageScaleFragment.setOnBlankOrBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // findFragmentById returns the fragment most recently added to the
                        // container. The cast assumes that fragment is the image viewer.
                        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.store_main_container);
                        if (fragment != null) {
                            ((ImageScaleFragment) fragment).finish();
                        }
                    }
                });

                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.store_main_container, imageScaleFragment, ImageScaleFragment.class.getSimpleName());
                // commitAllowingStateLoss lets the add go ahead even after state has been saved,
                // at the cost of the viewer not being restored.
                transaction.commitAllowingStateLoss();

            }
        }
    };

    private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
        @Override
        public void onScrollBottom(BottomRequestMoreListView listView, View loadMoreView) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) StoreMainFragment.this.listView.getAdapter();

            // The wrapped adapter must not be a StoreListAdapter, and the spinner must not already
            // be loading. The loading check keeps one scroll to the bottom from firing several
            // times.
            if (!StoreListAdapter.class.isInstance(adapter.getWrappedAdapter()) && !footProgress.isLoading()) {
                footProgress.startLoading();
                // Only a wrapped adapter that is also a StoreListLoadListener triggers a next-page
                // fetch.
                if (StoreListLoadListener.class.isInstance(adapter.getWrappedAdapter())) {
                    dataLoader.getNextDataFromNet();
                }
            }
        }
    };

    /**
     * This uses the same login-then-retry pattern as openMessageDialog.
     */
    private void toggleFollowStore() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (UserSession.getInstance().isLoggedOnAccount()) {
                                toggleFollowStore();
                            }
                        }
                    }
            );
            return;
        }

        // The button is already hidden for the store's owner in bindHeader; this check also covers
        // the case where the store's owner reaches the method.
        if (this.store.getContactUserId() == UserSession.getInstance().getUser().getUserId()) {
            ToastUtils.getCenterLargeToast(mParentAct, "你不能关注自己的工作室！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The selected flag decides the direction: selected means currently followed, so an
        // unfollow is sent.
        if (favButton.isSelected()) {
            UnfollowStoreAction action = new UnfollowStoreAction(this.requestHelper, this.store);
            doRequest(action);

            UserEventTracker.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(), "unfav", (int)store.getId());
        } else {
            FollowStoreAction action = new FollowStoreAction(this.requestHelper, this.store);
            doRequest(action);

            UserEventTracker.trace(MLApplication.token, UserEventType.fav_designer, UserEventKeyType.type.toString(), "fav", (int)store.getId());
        }

        // The icon stays hidden behind a spinner until a result, error or not-okay callback for
        // code 2007 or 2008 restores it.
        this.favIcon.setVisibility(View.GONE);
        favProgress.setVisibility(View.VISIBLE);
    }

    /**
     * The single place where the selected flag and the icon are changed together, keeping them
     * consistent.
     */
    private void setFavoriteState(boolean favorite) {
        favButton.setSelected(favorite);
        this.favIcon.setImageResource(favorite ? R.drawable.icon_fav_white : R.drawable.icon_unfav_white);
    }

    /**
     * Set from the follow-status result and adjusted by one on each completed follow or unfollow.
     */
    private int favoriteCount;

    @Override
    protected final void handleResult(long requestCode, Bundle resultData, com.chonwhite.httpoperation.HttpResponse result) {
        super.handleResult(requestCode, resultData, result);

        // The member list replaces the adapter's member data.
        if (requestCode == 2019L) {
            adapter.setMemberData(result.list);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 9000L) {
            // The first comment page replaces existing comments. hasMore decides whether the
            // footer spinner stays enabled for paging.
            StoreCommentsAction.CommentsResult commentPage = (StoreCommentsAction.CommentsResult) result.data;
            // Either branch passes totalCount, which is zero when the page reports none.
            if (commentPage.totalCount != 0) {
                adapter.setCommentCount(commentPage.totalCount);
            } else {
                adapter.setCommentCount(0);
            }
            adapter.setCommentData(commentPage.comments);
            adapter.notifyDataSetChanged();
            listView.enableFootProgress(commentPage.hasMore);
        } else if (requestCode == 9001L) {
            StoreCommentsAction.CommentsResult commentPage = (StoreCommentsAction.CommentsResult) result.data;
            // Later pages are appended rather than replacing existing comments.
            adapter.addCommentData(commentPage.comments);
            adapter.notifyDataSetChanged();
            listView.enableFootProgress(commentPage.hasMore);
        } else if (requestCode == 2011L) {
            adapter.setWorkData(result.list);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 2032L) {
            // The server's follow state sets both the count and the selected flag, overriding
            // whatever the button showed before.
            GetStoreRequest.FollowStatusResult followStatus = (GetStoreRequest.FollowStatusResult) result.data;
            favoriteCount = followStatus.followerCount;
            setFavoriteState(followStatus.followed);
        } else if (requestCode == 2007L || requestCode == 2008L) {
            favIcon.setVisibility(View.VISIBLE);
            favProgress.setVisibility(View.GONE);
            // The count is adjusted before the flag flips, so the old state decides the direction.
            // For example, with a count of 10 and the button selected, the count becomes 9 and the
            // state becomes unfollowed.
            if (favButton.isSelected()) {
                favoriteCount--;
            } else {
                favoriteCount++;
            }
            setFavoriteState(!favButton.isSelected());

            //通知工作室的关注状态已变化
            mParentAct.sendBroadcast(new Intent("ACTION_UPDATE_STORE"));
        } else if (requestCode == 2031L) {
            // The result's data is bound as a new store, which reruns header binding and loading.
            StoreEntity store = (StoreEntity) result.data;
            init(store);
        }
    }

    @Override
    protected final void handleError(long requestCode, Bundle resultData, Exception ex) {
        super.handleError(requestCode, resultData, ex);

        // On failure only the spinner is undone. The selected flag is left alone, so the button
        // keeps its previous follow state.
        if (requestCode == 2007L || requestCode == 2008L) {
            favIcon.setVisibility(View.VISIBLE);
            favProgress.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void handleNotOkay(long requestCode, Bundle resultData, int status, String message) {
        super.handleNotOkay(requestCode, resultData, status, message);

        // A not-okay status is handled the same way as an error: the icon comes back and the
        // follow state is unchanged.
        if (requestCode == 2007L || requestCode == 2008L) {
            favIcon.setVisibility(View.VISIBLE);
            favProgress.setVisibility(View.GONE);
        }
    }


    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean finish() {
        // The root view plays its exit animation, and the method always reports true.
        animOut(contentView);
        return true;
    }


}
