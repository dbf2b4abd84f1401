/*
 * A RelativeLayout title bar that inflates a layout into itself and then builds a left text, a
 * centered title, a right text and a right image in code. The constructor places these views with
 * relative rules and styles them from the SimpleTitleBar attributes. Unset attributes fall back to
 * black text, a 14sp size and a transparent background. The setters each change one view after
 * construction. setRightImageResources puts its drawable on the right text view as a compound
 * drawable, while rightImageView keeps only the drawable from the attribute.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * Title bar with left, right and title parts. Every constructor inflates the layout and reads the
 * SimpleTitleBar attributes.
 */
public class SimpleTitleBar extends RelativeLayout {

    // assigned in the three-argument constructor
    private TextView leftView;
    /**
     * It gets a generated id so that rightImageView can be placed to its left.
     */
    private TextView rightView;
    /**
     * It is set only from the stb_rightDrawable attribute and sits left of rightView.
     */
    private ImageView rightImageView;
    /**
     * It is centered in the whole bar, not between the side views.
     */
    private TextView titleView;
    // same view as rightView
    private TextView rightTextView;

    public SimpleTitleBar(Context context) {
        // attrs is null here, so only defaults or theme values apply to the styling.
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout is attached to this view first, so the four views added below come after its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_simple_title_bar, this, true);

        this.leftView = new TextView(getContext());
        this.rightView = new TextView(getContext());
        this.rightTextView = this.rightView;
        this.rightImageView = new ImageView(getContext());
        this.titleView = new TextView(getContext());
        // left at the left edge, title in the middle, right text at the right edge with the right
        // image before it
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(this.leftView, leftParams);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(this.titleView, titleParams);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        // The id must be set before the LEFT_OF rule below reads it, because getId would otherwise
        // return NO_ID.
        this.rightView.setId(generateViewId());
        addView(this.rightView, rightParams);
        LayoutParams rightImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightImageParams.addRule(LEFT_OF, this.rightView.getId());
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(this.rightImageView, rightImageParams);

        // defStyle is passed as the default style attribute, so the style it names fills values
        // that attrs does not set.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleTitleBar, defStyle, 0);

        leftView.setText(ta.getText(R.styleable.SimpleTitleBar_stb_leftText));
        int leftTextColor = ta.getColor(R.styleable.SimpleTitleBar_stb_leftTextColor, Color.BLACK);
        leftView.setTextColor(leftTextColor);
        // The shared default is 14sp turned into pixels with the display's scale, for example 28px
        // at a scaled density of 2.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.f, getResources().getDisplayMetrics());
        float leftTextSize = ta.getDimension(R.styleable.SimpleTitleBar_stb_leftTextSize, defaultTextSize);
        // The pixel unit is used because getDimension has already converted the value, so it must
        // not be scaled again.
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        int leftViewBackground = ta.getColor(R.styleable.SimpleTitleBar_stb_leftBackground, Color.TRANSPARENT);
        leftView.setBackgroundColor(leftViewBackground);
        int resid = ta.getResourceId(R.styleable.SimpleTitleBar_stb_leftDrawable, 0);
        // A missing drawable attribute gives resid 0, which leaves the left view without a
        // compound drawable.
        Drawable leftDrawable = resid != 0 ? getContext().getResources().getDrawable(resid) : null;
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        CharSequence rightText = ta.getText(R.styleable.SimpleTitleBar_stb_rightText);
        this.rightView.setText(rightText);
        int rightTextColor = ta.getColor(R.styleable.SimpleTitleBar_stb_rightTextColor, Color.BLACK);
        this.rightView.setTextColor(rightTextColor);
        float rightTextSize = ta.getDimension(R.styleable.SimpleTitleBar_stb_rightTextSize, defaultTextSize);
        this.rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        int rightViewBackground = ta.getColor(R.styleable.SimpleTitleBar_stb_rightBackground, Color.TRANSPARENT);
        this.rightView.setBackgroundColor(rightViewBackground);
        // The right text always gets icon_title_right on its left side, whatever the attributes
        // say.
        Drawable rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_title_right);
        this.rightView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
        // getDrawable returns null when the attribute is absent, which leaves the image view
        // empty.
        this.rightImageView.setImageDrawable(ta.getDrawable(R.styleable.SimpleTitleBar_stb_rightDrawable));

        CharSequence titleText = ta.getText(R.styleable.SimpleTitleBar_stb_titleText);
        this.titleView.setText(titleText);
        int titleTextColor = ta.getColor(R.styleable.SimpleTitleBar_stb_titleTextColor, Color.BLACK);
        this.titleView.setTextColor(titleTextColor);
        float titleTextSize = ta.getDimension(R.styleable.SimpleTitleBar_stb_titleTextSize, defaultTextSize);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        int titleViewBackground = ta.getColor(R.styleable.SimpleTitleBar_stb_titleBackground, Color.TRANSPARENT);
        this.titleView.setBackgroundColor(titleViewBackground);

        // The array must not be read after it is recycled.
        ta.recycle();
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }

    public void setLeftTextSize(float size) {
        // The one-argument setTextSize reads size as sp, unlike the pixel sizes set in the
        // constructor.
        leftView.setTextSize(size);
    }

    public void setLeftBackground(int color) {
        leftView.setBackgroundColor(color);
    }

    public void setLeftBackground(Drawable drawable) {
        // Setting a drawable background replaces a color set by the other overload, and the other
        // way round.
        leftView.setBackgroundDrawable(drawable);
    }

    public void setLeftImageResources(int resId) {
        // This replaces the left compound drawable taken from the attributes; resId must name a
        // drawable.
        Drawable leftDrawable = getContext().getResources().getDrawable(resId);
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        // size is in sp, as in setLeftTextSize.
        rightTextView.setTextSize(size);
    }

    public void setRightBackground(int color) {
        rightTextView.setBackgroundColor(color);
    }

    public void setRightBackground(Drawable drawable) {
        rightTextView.setBackgroundDrawable(drawable);
    }

    public void setRightImageResources(int resId) {
        // This replaces icon_title_right on the right text view and leaves rightImageView
        // unchanged.
        Drawable rightDrawable = getContext().getResources().getDrawable(resId);
        rightView.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        // size is in sp, as in the other text size setters.
        titleView.setTextSize(size);
    }

    public void setTitleBackground(int color) {
        titleView.setBackgroundColor(color);
    }

    public void setTitleBackground(Drawable drawable) {
        titleView.setBackgroundDrawable(drawable);
    }

}
