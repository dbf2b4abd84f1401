/*
 * Restyles the EditText a NumberPicker adds as a child, as that child is added. The two-argument
 * constructor reads a size and a color from attributes into fields, and the setTextColor and
 * setTextSize overrides also write to those fields. updateEditText applies the font_dark_gray
 * color resource and a size of 15.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.fendanex.acorn.R;

public class ExtendNumPicker extends NumberPicker {

	private float mTextSize = 15;
	private int mColorId;

	public ExtendNumPicker(Context context) {
		super(context);
	}

	public ExtendNumPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExtendNumPicker);
		// When the attributes are missing, the size is 15 px, since getDimension returns pixels,
		// and the color is the bg_default resource color.
		mTextSize = array.getDimension(R.styleable.ExtendNumPicker_enp_textSize, 15);
		mColorId = array.getColor(R.styleable.ExtendNumPicker_enp_textColor, this.getResources().getColor(R.color.bg_default));

		array.recycle();
	}

	public ExtendNumPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		if (child instanceof EditText) {
			updateEditText((EditText) child);
		}
	}

	@Override
	public void setTextColor(int color) {
		mColorId = color;
	}

	@Override
	public void setTextSize(float textSize) {
		mTextSize = textSize;
	}

	private void updateEditText(EditText editText) {
		editText.setTextColor(this.getResources().getColor(R.color.font_dark_gray));
		// TextView.setTextSize(float) takes sp units, so this is 15 sp.
		editText.setTextSize(15);
	}

}
