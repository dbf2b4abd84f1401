/*
 * Builds a horizontally scrolling row of icon-and-label buttons, each identified by a numeric view
 * id. The constructors call initViews, which converts fixed dp sizes to pixels and nests a
 * horizontal LinearLayout inside a HorizontalScrollView. It then calls the overridable addItems to
 * add the default buttons. addTakeMoneyButton and addMineButton later append more buttons after a
 * spacer, using hasItem to skip ids already present. All buttons share one click listener that
 * forwards to the listener last set, so callers tell buttons apart by getId().
 */
package com.fendanex.acorn.page.message.letter.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;

public class MediaAddPanel extends FrameLayout {
	private int buttonSize;
	private int textPadding;
	private int dividerWidth;
	private int contentPadding;
	
	private LinearLayout container;
	
	protected View.OnClickListener buttonClickListener;
	/**
	 * Field initialisers run before the constructor body, so this forwarder exists when initViews
	 * attaches it. buttonClickListener is looked up on each click, so setting it after the buttons
	 * are built still takes effect.
	 */
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(buttonClickListener != null)
				buttonClickListener.onClick(v);
		}
	};
	
	public MediaAddPanel(Context context) {
		super(context);		
		initViews();
	}
	
	public MediaAddPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public void setOnButtonClickListener(View.OnClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}

	private void initViews() {
		
		// Converts dp to px for this screen, truncated by the int cast: at density 2.0, 70 dp
		// gives a 140 px square icon.
		buttonSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				70, getResources().getDisplayMetrics());
		textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				3, getResources().getDisplayMetrics());
		dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				30, getResources().getDisplayMetrics());
		contentPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, getResources().getDisplayMetrics());
		
		HorizontalScrollView scroll = new HorizontalScrollView(getContext());
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setPadding(contentPadding, contentPadding, contentPadding, 0);
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		scroll.addView(container, lp);
		addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// addItems runs from the superclass constructor, so an override executes before any
		// subclass fields are initialised and must not depend on them.
		addItems();
	}

	/**
	 * 添加默认按钮，子类可重写以更换图标和颜色
	 */
	protected void addItems() {
		addItem(101, R.drawable.icon_bottom_option_media, R.color.white, "相册");
		addDivider();
		addItem(100, R.drawable.icon_bottom_option_camera, R.color.white, "拍照");
		addDivider();
		addItem(103, R.drawable.icon_bottom_option_collection, R.color.white, "收藏");
	}
	
	public void addTakeMoneyButton() {
		if (UserSession.getInstance().isLoggedOnAccount()
				&& UserSession.getInstance().isDesigner()) {
			// Only a logged-on designer gets button 102, and only once however often this is
			// called.
			if (!hasItem(102)) {
				addDivider();
				addItem(102, R.drawable.icon_bottom_option_payment, R.color.white, "收款");
			}
		}
	}
	
	/**
	 * The designer's own cards: "我的" (id 99, works and services) once; with show, also the mini
	 * services (id 98).
	 */
	public void addMineButton(boolean show) {
		// Buttons are appended in call order, so 98 always comes after 99, possibly with other
		// buttons between them.
		if (!hasItem(99)) {
			addDivider();
			addItem(99, R.drawable.icon_bottom_option_collection4designer, R.color.white, "我的");
		}
		if (show && !hasItem(98)) {
			addDivider();
			addItem(98, R.drawable.icon_bottom_option_media4designer, R.color.white, "微服务");
		}
	}

	protected final boolean hasItem(int id) {
		boolean hasButton = false;
		// Scans only the direct children of the row; spacers carry no id, so they never match the
		// positive button ids.
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			int viewId = view.getId();
			if (viewId == id) {
				hasButton = true;
				break;
			}
		}
		return hasButton;
	}
	
	protected final View addItem(int id, int iconId, int textColorId, String text) {
		// This local row shadows the field; this.container below is the scrolling row the button
		// is added to.
		LinearLayout container = new LinearLayout(getContext());
		container.setId(id);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView iv = new ImageView(getContext());
		iv.setImageResource(iconId);
		container.addView(iv, this.buttonSize, this.buttonSize);
		
		TextView label = new TextView(getContext());
		label.setText(text);
		label.setTextColor(getResources().getColor(textColorId));
		label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		label.setPadding(this.textPadding, this.textPadding, this.textPadding, this.textPadding);
		label.setGravity(Gravity.CENTER);
		container.addView(label);

		container.setOnClickListener(itemClickListener);
		this.container.addView(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return container;
	}
	
	protected final void addDivider() {
		View view = new View(getContext());
		// A blank spacer, 30 dp wide, placed before each added button after the first.
		LayoutParams lp = new LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		this.container.addView(view, lp);
	}
}
