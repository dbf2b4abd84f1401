/*
 * Adjusts title bars and headers for a translucent status bar by adding
 * MLApplication.statusBarHeight to the title_height dimension, applies another theme when
 * SmartBarUtils.hasSmartBar() is true, and inflates menus for two screens. The height helpers read
 * only static flags and do nothing unless MLApplication.translucentStatusBar is set.
 */
package com.fendanex.acorn.util;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.collection.FirstRowPaddable;
import com.fendanex.acorn.page.collection.PullDownView;
import com.smartbar.support.util.SmartBarUtils;

public class SmartBarController {

	public static enum Page {
		Main, CaseDetail, DesignerMain
	}

	private Activity mActivity;
	private MenuInflater mMenuInflater;
	/**
	 * The constructor sets the Activity and its menu inflater; the current page starts as Main.
	 */
	private Page mCurrentPage = Page.Main;

	public SmartBarController(Activity activity) {
		mActivity = activity;
		mMenuInflater = mActivity.getMenuInflater();
	}

	/**
	 * Needs to run before the Activity sets its content view, because setTheme only applies to
	 * views inflated after it.
	 */
	public static void fitStyleWithSmartBar(Activity activity) {
		if (SmartBarUtils.hasSmartBar()) {
			activity.setTheme(R.style.AppThemeWithSmartBar);
			activity.getWindow().setUiOptions(1);
			SmartBarUtils.setActionBarViewCollapsable(activity.getActionBar(),
					true);
		}
	}

	/**
	 * Example with a 48 px title and a 24 px status bar: height is 72, the title and its first two
	 * children become 72 tall, the first child gets 24 px top padding so its content clears the
	 * status bar, and the header margin and first row padding are 72. The title needs at least two
	 * children, or getChildAt returns null and this throws.
	 */
	public static void fitScrollableTitleHeight(Activity activity, ViewGroup title,PullDownView pullDownView, FirstRowPaddable topTabFragment) {

		if (!MLApplication.translucentStatusBar) {
			return;
		}
		int height = activity.getResources().getDimensionPixelSize(R.dimen.title_height) + MLApplication.statusBarHeight;
		int topPadding = MLApplication.statusBarHeight;
		title.getLayoutParams().height = height;
		title.getChildAt(0).getLayoutParams().height = height;
		title.getChildAt(0).setPadding(0,topPadding,0,0);
		title.getChildAt(1).getLayoutParams().height = height;
		pullDownView.setHeaderMargin(height);
		if(topTabFragment != null) {
			topTabFragment.setFirstRowTopPadding(height);
		}
	}

	/**
	 * Unlike the other overload, the title itself takes the top padding, so it needs no children.
	 */
	public static void fitScrollableTitleHeight(Activity activity, ViewGroup title,FirstRowPaddable topTabFragment) {

		if (!MLApplication.translucentStatusBar) {
			return;
		}
		int height = activity.getResources().getDimensionPixelSize(R.dimen.title_height) + MLApplication.statusBarHeight;
		int topPadding = MLApplication.statusBarHeight;

		title.getLayoutParams().height = height;
		title.setPadding(0,topPadding,0,0);

		if(topTabFragment != null) {
			topTabFragment.setFirstRowTopPadding(height);
		}

	}

	public static void fitScrollableTitleHeight(Activity activity, ViewGroup title) {

		if (!MLApplication.translucentStatusBar) {
			return;
		}
		int height = activity.getResources().getDimensionPixelSize(R.dimen.title_height) + MLApplication.statusBarHeight;
		int topPadding = MLApplication.statusBarHeight;
		title.getLayoutParams().height = height;
		title.getChildAt(0).getLayoutParams().height = height;
		title.getChildAt(0).setPadding(0,topPadding,0,0);
		title.getChildAt(1).getLayoutParams().height = height;
	}

	/**
	 * Layout params are changed in place without requestLayout, so the new height shows on the
	 * next layout pass.
	 */
	public static void fitTitleHeight(Activity activity, View title) {

		if (!MLApplication.translucentStatusBar) {
			return;
		}
		int height = activity.getResources().getDimensionPixelSize(R.dimen.title_height) +
                MLApplication.statusBarHeight;
		int topPadding = MLApplication.statusBarHeight;
		title.getLayoutParams().height = height;
		title.setPadding(0,topPadding,0,0);

	}

	/**
	 * Only padding changes, not the header's height; setPadding also resets left, right and bottom
	 * padding to 0.
	 */
	public static void fitHeaderHeight(Activity activity, View header) {

		if (!MLApplication.translucentStatusBar) {
			return;
		}
		int height = activity.getResources().getDimensionPixelSize(R.dimen.title_height) +
                MLApplication.statusBarHeight;
		header.setPadding(0,height,0,0);

	}

	/** The nickname screen's menu: its save item. */
	public static class NickNameSetterPage {
		public static void createOptionsMenu(MenuInflater menuInflater, Menu menu) {
			menuInflater.inflate(R.menu.nickname_setter, menu);
		}
	}

	/** The options menu of the comment page: its send item. */
	public static class CommentPage {
		public static void createOptionsMenu(MenuInflater inflater, Menu menu) {
			inflater.inflate(R.menu.comment_page, menu);
		}
	}
}
