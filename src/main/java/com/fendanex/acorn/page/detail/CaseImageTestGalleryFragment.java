/*
 * Shows a case's images in a full-screen gallery with a favourite toggle. setInfo supplies the
 * images, start index and back callback. onCreateView inflates the layout and finds the pager, and
 * onActivityCreated enters full screen and fades the page in; both skip their work when
 * recreateWhenKilledBySystem is set. A favourite click goes through requestLikeCase, which may
 * detour through a login dialog, and handleResult applies the server's answer by request id to
 * likedStates, which is kept index-aligned with imageIds and read at currentIndex. finish fades
 * out, removes the fragment and leaves full screen unless notQuitFull was called.
 */
package com.fendanex.acorn.page.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.LikeDcImgAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.SystemUtils;

import java.util.List;

/**
 * <p/>
 * 案例大图
 * <p/>
 */
public class CaseImageTestGalleryFragment extends FrontController.FrontStub {

    public interface OnBackListener {
        void onBack(int currentPos);
    }

    private Object[] images;
    private OnBackListener callback;
    private View rootView;
    private int startIndex;      // 点击进入时指定的位置
    private PhotoViewPager viewPager;

    private View favoriteButton;
    private ProgressBar progressBar;

    /**
     * One liked flag per image, at the same index as the matching id in imageIds.
     */
    private List<Boolean> likedStates;
    private List<Long> imageIds;

    private ImageView likeIcon;
    /**
     * Keeps the array and callback references as passed, without copying them.
     */
    public void setInfo(Object[] images, int startIndex, OnBackListener callback) {
        this.images = images;
        this.startIndex = startIndex;
        this.callback = callback;
    }

    /**
     * 是否保持全屏
     */
    private boolean keepFullScreen;

    /**
     * Makes finish skip quitFullScreen, so the window stays full screen after this fragment is
     * removed.
     */
    public void notQuitFull() {
        this.keepFullScreen = true;
    }

    private CaseEntity caseEntity;

    public void setCase(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }

    private boolean ready = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null when the fragment is being recreated after the system killed it, so no layout
        // is inflated.
        View v=null;
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_case_detail_gallery, null);
            viewPager = (PhotoViewPager) rootView.findViewById(R.id.view_pager);
            v = rootView;
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            setupViews();
            // Enters full screen first, then runs a 300 ms fade from 0 to 1 that finish later
            // reverses.
            SystemUtils.enterFullScreen(mParentAct.getWindow());
            ObjectAnimator.ofFloat(rootView, "alpha", 0, 1).setDuration(300).start();
        }
    }

    private void setupViews() {


    }

    /**
     * Only ever sets flags to true; it never clears one. Every index whose id matches is marked,
     * so with imageIds [7, 9, 7] and likeds [7] the flags at 0 and 2 become true. equals compares
     * the boxed Longs by value.
     */
    private void markLiked(List<Long> likeds){
        if(likeds != null && !likeds.isEmpty()){
            for(int i=0; i<likeds.size(); i++){
                Long current = likeds.get(i);
                for(int j=0; j<imageIds.size(); j++){
                    if(current.equals(imageIds.get(j))){
                        likedStates.set(j, true);
                    }
                }
            }
        }
    }

    @Override
    protected void handleResult(long requestId, Bundle params, HttpResponse response) {
        super.handleResult(requestId, params, response);

        // The response result here is the new liked state of the image at currentIndex; unboxing a
        // null result would throw NullPointerException.
        if (requestId == 2654L) {
            favoriteButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            boolean fav = (Boolean) response.result;
            likedStates.set(currentIndex, fav);
            if(fav){
                showLikedToast(likeIcon);
            }
            refreshFavoriteState();

            // Broadcasts the index and new state so other screens can update their copy of this
            // image's favourite flag.
            Intent intent = new Intent();
            intent.putExtra("index", currentIndex);
            intent.putExtra("fav", fav);
            intent.setAction("ACTION_UPDATE_FAVORITE_IMAGE");
            MLApplication.getInstance().sendBroadcast(intent);

        }else if(2653L == requestId){
            // The result list holds the ids already liked; they are marked and the button is then
            // redrawn.
            markLiked((List<Long>) response.resultList);
            refreshFavoriteState();
        }
    }

    @Override
    public boolean finish() {
        // Removal waits for the 300 ms fade to end; commitAllowingStateLoss keeps the commit from
        // throwing if the activity state was already saved.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootView, "alpha", 1, 0).setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FragmentTransaction trans = getFragmentManager().beginTransaction();
                trans.remove(CaseImageTestGalleryFragment.this);
                trans.commitAllowingStateLoss();
                if (!CaseImageTestGalleryFragment.this.keepFullScreen){
                    SystemUtils.quitFullScreen(mParentAct.getWindow());
                }
            }

        });
        anim.start();
        return true;
    }

    /**
     * 收藏点击
     */
    public void requestLikeCase(final boolean likeIt, final long imgId) {
        // When not logged in, the login dialog is shown and the same call is repeated on dismiss
        // only if a login happened; dismissing without logging in drops the request.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment dialog = new LoginFragment();
            dialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        requestLikeCase(likeIt, imgId);
                    }
                }
            });
        } else {
            doRequest(new LikeDcImgAction(imgId, likeIt));

            // Only a like, not an unlike, is traced, and only when setCase supplied a case.
            if (likeIt) {
                if(caseEntity != null){
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.LikeDCImage, caseEntity.getId(),
                            imgId, "作品大图页");
                }
            }
        }
    }
    /**
     * Clamps currentIndex into 0..size-1 and writes it back before reading; with 3 flags and
     * currentIndex 5 it becomes 2. With no flags the button shows unselected.
     */
    private void refreshFavoriteState() {

        if (likedStates != null && likedStates.size() > 0) {
            if(currentIndex<0){
                currentIndex = 0;
            } else if(currentIndex >= likedStates.size()){
                currentIndex = likedStates.size()-1;
            }
            favoriteButton.setSelected(likedStates.get(currentIndex));
        } else {
            favoriteButton.setSelected(false);
        }
    }

    public void showLikedToast(final View target){
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "alpha", 1, 0).setDuration(1500);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                target.setVisibility(View.VISIBLE);
            }
        });
        anim.start();
    }
    private int currentIndex;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_favorite) {
                // Sends false (unlike) when the current image is already liked, and true in every
                // other case, including an empty flag list.
                requestLikeCase(((likedStates != null && likedStates.size() > 0 &&
                        likedStates.get(currentIndex)) ? false : true), imageIds.get(currentIndex));
            } else if (v.getId() == R.id.btn_share) {
                share();
            }
        }

    };

    private void share() {
    }

    @Override
    public String getUmengPageName() {
        return "案例图片相册";
    }

}
