/*
 * A ListView that can empty its header and footer records through reflection on ListView's private
 * mHeaderViewInfos and mFooterViewInfos fields. It can also keep a global-layout listener
 * registered only while the list is attached. Each Field is looked up once and cached for later
 * calls. A missing field or denied access is printed and ignored.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ResetHeaderFooterListView extends ListView{
	private Field mHeaderViewInfosField;
	private Field mFooterViewInfosField;
	private ViewTreeObserver.OnGlobalLayoutListener mFooterLayoutListener;
	public ResetHeaderFooterListView(Context context) {
		super(context);
	}

	public ResetHeaderFooterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResetHeaderFooterListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The listener runs on each layout pass of the window while this list is attached: it is
	 * added at attach and removed at detach.
	 */
	protected void setFooterLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
		// Setting the listener while the list is already attached takes effect only at the next
		// attach.
		mFooterLayoutListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mFooterLayoutListener != null) {
			getViewTreeObserver().addOnGlobalLayoutListener(mFooterLayoutListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mFooterLayoutListener != null) {
			getViewTreeObserver().removeGlobalOnLayoutListener(mFooterLayoutListener);
		}
		// The listener is removed before super's detach, while the view tree it was added to is
		// still current.
		super.onDetachedFromWindow();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void resetHeaderView() {
		try {
			if (null == mHeaderViewInfosField) {
				mHeaderViewInfosField = ListView.class
						.getDeclaredField("mHeaderViewInfos");
				mHeaderViewInfosField.setAccessible(true);
			}
			ArrayList list = (ArrayList) mHeaderViewInfosField.get(this);
			// The record list is cleared in place. The header views themselves are not removed
			// here, and a ClassCastException or null value is not caught.
			list.clear();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void resetFooterView() {
		try {
			if (null == mFooterViewInfosField) {
				mFooterViewInfosField = ListView.class
						.getDeclaredField("mFooterViewInfos");
				mFooterViewInfosField.setAccessible(true);
			}
			ArrayList list = (ArrayList) mFooterViewInfosField.get(this);
			// This works like resetHeaderView, but on the footer records.
			list.clear();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
