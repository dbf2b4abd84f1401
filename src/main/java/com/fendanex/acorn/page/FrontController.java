package com.fendanex.acorn.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;

import java.util.ArrayList;

/**
 * The page stack of MainActivity. Pages ("front stubs") are fragments laid over the tab roots in
 * the front container, the newest on top; the back key finishes the top one.
 */
public class FrontController {

    public enum LaunchMode {
        Normal
    }

    private static FrontController instance;

    private FragmentActivity activity;
    private ViewGroup container;
    private final ArrayList<FrontStub> stubs = new ArrayList<FrontStub>();
    /** Set while the top stub is finishing (its exit animation runs), until it is removed. */
    private boolean startFinish;

    public static FrontController getInstance() {
        if (instance == null) {
            instance = new FrontController();
        }
        return instance;
    }

    /** MainActivity hands over its front container; the stack starts empty. */
    void attach(FragmentActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        stubs.clear();
        startFinish = false;
    }

    void detach(FragmentActivity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.container = null;
            stubs.clear();
            startFinish = false;
        }
    }

    public FrontStub startFragment(Class<? extends FrontStub> page, Bundle args, LaunchMode mode) {
        return startFragment(page, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, mode);
    }

    public FrontStub startFragment(Class<? extends FrontStub> page, Bundle args, int enterAnim, int exitAnim,
                                   LaunchMode mode) {
        FrontStub stub;
        try {
            stub = page.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + page.getName(), e);
        }
        if (args != null) {
            stub.setArguments(args);
        }
        return startFragment(stub, enterAnim, exitAnim, mode);
    }

    public FrontStub startFragment(FrontStub stub, int enterAnim, int exitAnim, LaunchMode mode) {
        stub.exitAnim = exitAnim;
        stubs.add(stub);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (enterAnim != 0) {
            transaction.setCustomAnimations(enterAnim, 0);
        }
        transaction.add(container.getId(), stub, stub.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        applyInputMode(stub);
        return stub;
    }

    public void startFragmentEnterRight(FrontStub stub) {
        startFragment(stub, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, LaunchMode.Normal);
    }

    public FrontStub getTopFrontStub() {
        return stubs.isEmpty() ? null : stubs.get(stubs.size() - 1);
    }

    public boolean isEmpty() {
        return stubs.isEmpty();
    }

    public boolean isStartFinish() {
        return startFinish;
    }

    public int getFrontContainerChildCount() {
        return container == null ? 0 : container.getChildCount();
    }

    /** The stub of that class nearest to the top, or null. */
    public FrontStub findTopFragmentByClass(Class<?> page) {
        for (int i = stubs.size() - 1; i >= 0; i--) {
            if (page.isInstance(stubs.get(i))) {
                return stubs.get(i);
            }
        }
        return null;
    }

    /**
     * Asks the top stub to finish: a stub that plays its own exit animation returns true from
     * finish() and removes itself when done, otherwise it is removed here.
     */
    public void finishTopFrontStub() {
        FrontStub top = getTopFrontStub();
        if (top == null) {
            return;
        }
        startFinish = true;
        if (!top.finish()) {
            removeFrontStub(top);
        }
    }

    public void removeFrontStub(FrontStub stub) {
        removeFrontStub(stub, false);
    }

    /** Removes the stub; with immediately the fragment transaction runs now instead of later. */
    public void removeFrontStub(FrontStub stub, boolean immediately) {
        boolean wasTop = stub == getTopFrontStub();
        if (!stubs.remove(stub)) {
            return;
        }
        if (wasTop) {
            startFinish = false;
        }
        if (activity != null && stub.isAdded()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(stub);
            if (immediately) {
                transaction.commitNowAllowingStateLoss();
            } else {
                transaction.commitAllowingStateLoss();
            }
        }
        FrontStub top = getTopFrontStub();
        if (wasTop && top != null) {
            applyInputMode(top);
            top.onAppearToTop();
        }
    }

    /** Removes the stub and takes its view off the screen at once, without an animation. */
    public void removeFrontStubAndCleanView(FrontStub stub) {
        View view = stub.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        removeFrontStub(stub, true);
    }

    private void applyInputMode(FrontStub stub) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(stub.needResize
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    /**
     * A page of the stack. It is created by FrontController.startFragment and leaves through
     * finish()/back(); pages with their own exit animation override finish() and call animOut.
     */
    public static abstract class FrontStub extends BaseStub {

        int exitAnim;
        boolean needResize = true;
        boolean needAlphaAnim;

        public FrontStub() {
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // available from onCreateView on, not only after onActivityCreated
            mParentAct = (FragmentActivity) context;
        }

        /**
         * Called when the back key or back() closes this page. Returns true when the page
         * removes itself (after an exit animation), false to be removed at once.
         */
        public boolean finish() {
            return false;
        }

        /** Closes this page: the top page through the controller, any other page directly. */
        protected void back() {
            FrontController controller = getInstance();
            if (controller.getTopFrontStub() == this) {
                if (!controller.isStartFinish()) {
                    controller.finishTopFrontStub();
                }
            } else if (!finish()) {
                controller.removeFrontStub(this);
            }
        }

        /** Plays the exit animation given at start on the view, then removes this page. */
        protected void animOut(View view) {
            animOut(view, null);
        }

        protected void animOut(View view, final Runnable onEnd) {
            if (view == null || exitAnim == 0 || getActivity() == null) {
                getInstance().removeFrontStub(this);
                if (onEnd != null) {
                    onEnd.run();
                }
                return;
            }
            Animation animation = AnimationUtils.loadAnimation(getActivity(), exitAnim);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getInstance().removeFrontStub(FrontStub.this);
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }

        /** This page's place in the stack, 0 at the bottom; -1 when it is not in it. */
        public int getPosition() {
            return getInstance().stubs.indexOf(this);
        }

        /** Called when the page above this one has been removed. */
        public void onAppearToTop() {
        }

        /** Whether the page's view fades in as it appears (off unless a caller turns it on). */
        public void setNeedAlphaAnim(boolean needAlphaAnim) {
            this.needAlphaAnim = needAlphaAnim;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (needAlphaAnim) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(300);
            }
        }

        /** Whether the window resizes for the soft keyboard while this page is on top. */
        public void setNeedResize(boolean needResize) {
            this.needResize = needResize;
            if (getInstance().getTopFrontStub() == this) {
                getInstance().applyInputMode(this);
            }
        }

        protected void onCloseKeyboard() {
            View view = getView();
            if (view != null && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
