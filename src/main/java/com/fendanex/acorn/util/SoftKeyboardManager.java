/*
 * Detects the soft keyboard on each global layout by comparing the root view's height with the
 * bottom of the window's visible frame. The measured keyboard height goes into a static field
 * shared by all instances, and registered callbacks run on each shown or hidden transition. The
 * constructor registers the layout listener, so callbacks fire only after layouts of that root.
 * hideKeyboard(Runnable) queues a one-shot task for the next hidden transition, or runs it at once
 * when no keyboard is showing.
 */
package com.fendanex.acorn.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘管理：根据根布局可见区域的变化判断键盘是否弹出、记录键盘高度，
 * 并在键盘弹出/收起后执行登记的任务。
 */
public class SoftKeyboardManager implements ViewTreeObserver.OnGlobalLayoutListener {

    /** 键盘没弹出过时使用的高度（dp） */
    private static final int DEFAULT_KEYBOARD_HEIGHT_DP = 260;
    /** 可见区域比根布局少于这个值（dp）时认为是状态栏/导航栏而不是键盘 */
    private static final int MIN_KEYBOARD_HEIGHT_DP = 100;

    /** 最近一次量到的键盘高度，所有界面共用 */
    private static int lastKeyboardHeight;

    private final Context context;
    private final View rootView;
    private final InputMethodManager inputMethodManager;
    /**
     * State as of the last layout. It starts false, so a keyboard already open at construction
     * counts as a transition on the first layout.
     */
    private boolean keyboardShown;

    private final List<Runnable> afterShownRunnables = new ArrayList<>();
    private final List<Runnable> afterHiddenRunnables = new ArrayList<>();
    /**
     * Emptied each time it runs, unlike the two lists above.
     */
    private final List<Runnable> onceAfterHiddenRunnables = new ArrayList<>();

    public SoftKeyboardManager(View rootView) {
        this(rootView.getContext(), rootView);
    }

    public SoftKeyboardManager(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: with a root of 1920 px and a visible bottom of 1100 px the difference is 820.
        // At density 3, 100 dp is 300 px, so the keyboard counts as shown, while a 144 px
        // navigation bar stays below the threshold.
        int heightDiff = rootView.getRootView().getHeight() - visible.bottom;
        boolean shown = heightDiff > dp2px(MIN_KEYBOARD_HEIGHT_DP);
        if (shown) {
            // Updated on every layout with the keyboard shown, not just on transitions, so a
            // resized keyboard's new height is kept.
            lastKeyboardHeight = heightDiff;
        }
        // Callbacks run only when the state changes; repeated layouts with a steady keyboard do
        // nothing.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            runAll(afterShownRunnables);
        } else {
            runAll(afterHiddenRunnables);
            // The list is copied and cleared before running, so a task that queues another
            // one-shot task waits for the next hide instead of running now.
            List<Runnable> once = new ArrayList<>(onceAfterHiddenRunnables);
            onceAfterHiddenRunnables.clear();
            runAll(once);
        }
    }

    private static void runAll(List<Runnable> runnables) {
        // Iterates a copy, so a runnable may register more runnables without a
        // ConcurrentModificationException.
        for (Runnable runnable : new ArrayList<>(runnables)) {
            runnable.run();
        }
    }

    private int dp2px(int dp) {
        // Rounds half up, for example 260 dp at density 2.75 is 715 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    /**
     * 键盘高度（像素）；键盘还没弹出过时为默认高度。
     */
    public int getSoftkeyboardHeight() {
        // lastKeyboardHeight is static, so a height measured on an earlier screen is reused here.
        return lastKeyboardHeight > 0 ? lastKeyboardHeight : dp2px(DEFAULT_KEYBOARD_HEIGHT_DP);
    }

    /** 每次键盘弹出后执行 */
    public void addAfterKeyboardShownRunnable(Runnable runnable) {
        afterShownRunnables.add(runnable);
    }

    /** 每次键盘收起后执行 */
    public void addAfterKeyboardHiddenRunnable(Runnable runnable) {
        afterHiddenRunnables.add(runnable);
    }

    /**
     * 让 view 获得焦点并弹出键盘。
     */
    public void showKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    public void hideKeyboard(View view) {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收起键盘，收起后执行一次 afterHidden；键盘本没弹出时立即执行。
     */
    public void hideKeyboard(Runnable afterHidden) {
        // With no keyboard shown no hidden transition would come, so the task runs now instead of
        // waiting.
        if (!keyboardShown) {
            hideKeyboard();
            afterHidden.run();
            return;
        }
        onceAfterHiddenRunnables.add(afterHidden);
        hideKeyboard();
    }

    /**
     * 界面打开、view 自动获得焦点时不弹出键盘；之后由 showKeyboard 弹出。
     */
    public void ignoreShowKeyboard(View view) {
        // Only an Activity's window can take the soft input mode that keeps the keyboard hidden
        // when the screen opens; other contexts get only the direct hide below.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        hideKeyboard(view);
    }

    /**
     * 去掉 view 的焦点，把焦点交给根布局。
     */
    public void cleanFocus(View view) {
        // The root must be focusable in touch mode, or requestFocus fails and focus could move to
        // another input field.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        view.clearFocus();
        rootView.requestFocus();
    }
}
