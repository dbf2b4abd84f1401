/*
 * Attaches a global-layout listener to the first child of the activity's content FrameLayout. On
 * each layout pass, the listener compares the visible window height with the height seen last
 * time. When the height has changed, it sets the child's layout height to either the visible
 * height or the full root height, then requests a new layout. assistActivity must be called after
 * setContentView, because it reads the content view's first child.
 */
package com.fendanex.acorn.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 根据窗口可见区域的高度调整内容视图的高度，使输入法弹出时内容不被遮挡.
 */
public class AndroidBug5497Workaround {

  public static void assistActivity (Activity activity) {
    // The constructed instance is kept reachable only through the listener it registers, so the
    // result needs no reference.
    new AndroidBug5497Workaround(activity);
  }

  private View mChildOfContent;
  /**
   * This field starts at 0, so the first layout pass with a non-zero visible height always applies
   * a height.
   */
  private int usableHeightPrevious;
  private FrameLayout.LayoutParams frameLayoutParams;

  private AndroidBug5497Workaround(Activity activity) {
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    mChildOfContent = content.getChildAt(0);
    mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          possiblyResizeChildOfContent();
        }
      });
      frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
  }

  private void possiblyResizeChildOfContent() {
    int usableHeightNow = computeUsableHeight();
    if (usableHeightNow != usableHeightPrevious) {
      int rootViewHeight = mChildOfContent.getRootView().getHeight();
      // 屏幕高度差
      int heightDiffirence = rootViewHeight - usableHeightNow;

      // 当输入法弹出时,要缩放的高度
      if (heightDiffirence > (rootViewHeight / 4)) {
        // rootViewHeight minus heightDiffirence equals usableHeightNow, so the child shrinks to
        // exactly the visible frame.
        frameLayoutParams.height = rootViewHeight - heightDiffirence;

      } else {
        frameLayoutParams.height = rootViewHeight;
      }
      mChildOfContent.requestLayout();
      usableHeightPrevious = usableHeightNow;

    }
  }

  private int computeUsableHeight() {
    Rect r = new Rect();
    mChildOfContent.getWindowVisibleDisplayFrame(r);
    // getWindowVisibleDisplayFrame excludes window areas covered by system decorations such as the
    // status bar or an open keyboard, so this returns the height still visible.
    return (r.bottom - r.top);
  }

}
