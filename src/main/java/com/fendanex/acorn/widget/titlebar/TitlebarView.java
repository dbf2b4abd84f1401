/*
 * Builds a title bar from an inflated layout holding a centred title, left and right text labels,
 * and left and right icons. The constructor inflates the layout into this RelativeLayout, caches
 * the five child views, then applies the XML attributes, which show and fill whichever parts are
 * set. The public setters let code change text, colour, size, icons and click listeners later.
 * Those that set text, icons or listeners also force their part visible, while the colour and size
 * setters do not.
 */
package com.fendanex.acorn.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class TitlebarView extends RelativeLayout {
    private TextView tv_left;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView iv_left;
    private ImageView iv_right;

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitlebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout's children directly to the bar, and it must
        // come before initView, whose lookups would otherwise find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        // The view fields are resolved before attributes are read, because initTypedArray writes
        // straight into them.
        initView();
        // When attrs is null, as from the one-argument constructor, only values from defStyleAttr
        // can apply.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitlebarView, defStyleAttr, 0);
        initTypedArray(ta);
    }

    private void initTypedArray(TypedArray ta) {
        // getIndexCount counts only attributes that were given a value, so parts with no attribute
        // keep the layout's own settings.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            // attribute indices within R.styleable.TitlebarView
            switch (attr) {
                case 0:
                    tv_title.setTextColor(ta.getColor(attr, Color.BLACK));
                    break;
                case 1:
                    // getDimension has already converted sp or dp to pixels, which is why the size
                    // is applied as pixels; a title size of 18sp with a scaled density of 2
                    // arrives as 36.
                    tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(attr, 20f));
                    break;
                case 2:
                    // Giving a part its text or icon in XML also makes it visible, so naming it is
                    // enough to reveal it.
                    tv_title.setVisibility(VISIBLE);
                    tv_title.setText(ta.getString(attr));
                    break;
                case 3:
                    iv_left.setVisibility(VISIBLE);
                    iv_left.setImageResource(ta.getResourceId(attr, 0));
                    break;
                case 4:
                    tv_left.setVisibility(VISIBLE);
                    tv_left.setText(ta.getString(attr));
                    break;
                case 5:
                    tv_left.setTextColor(ta.getColor(attr, Color.BLACK));
                    break;
                case 6:
                    tv_left.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(attr, 15f));
                    break;
                case 7:
                    iv_right.setVisibility(VISIBLE);
                    iv_right.setImageResource(ta.getResourceId(attr, 0));
                    break;
                case 8:
                    tv_right.setVisibility(VISIBLE);
                    tv_right.setText(ta.getString(attr));
                    break;
                case 9:
                    tv_right.setTextColor(ta.getColor(attr, Color.BLACK));
                    break;
                case 10:
                    tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(attr, 13f));
                    break;
            }
        }
        // The TypedArray goes back to the shared pool here and must not be read afterwards.
        ta.recycle();
    }

    private void initView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        // The title field maps to the layout's tv_center view, and the left icon maps to img_back.
        tv_title = (TextView) findViewById(R.id.tv_center);
        tv_right = (TextView) findViewById(R.id.tv_right);
        iv_left = (ImageView) findViewById(R.id.img_back);
        iv_right = (ImageView) findViewById(R.id.img_right);
    }

    /**
     * The listener goes on the left icon only, so taps on the left text label are not handled
     * here.
     */
    public void setLeftClick(OnClickListener onClickListener) {
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(onClickListener);
    }

    public void setRightIconClick(OnClickListener onClickListener){
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(onClickListener);
    }

    public void setRightTextClick(OnClickListener onClickListener) {
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(onClickListener);
    }

    /**
     * An empty or null title still reveals the view but keeps whatever text it had before; the
     * left and right text setters follow the same rule.
     */
    public void setTitle(String title) {
        tv_title.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    public void setLeftText(String text){
        tv_left.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(text)){
            tv_left.setText(text);
        }
    }
    public void setRightText(String text){
        tv_right.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(text)){
            tv_right.setText(text);
        }
    }

    /**
     * Unlike the XML size, which is in pixels, this size is in sp, so setTitleSize(18) scales with
     * the user's font setting.
     */
    public void setTitleSize(int sp) {
        if (tv_title != null) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * colorRes must be a colour resource id, not an ARGB value, because getColor looks it up and
     * throws Resources.NotFoundException if the id doesn't resolve.
     */
    public void setLeftTextColor(int colorRes) {
        if (tv_left != null) {
            tv_left.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setRightTextColor(int colorRes) {
        if (tv_right != null) {
            tv_right.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setTitleColor(int colorRes) {
        if(tv_title != null){
            tv_title.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setLeftTextSize(int sp) {
        if (tv_left != null) {
            tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setRightTextSize(int sp) {
        if (tv_right != null) {
            tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Each call reveals the left icon and replaces its image, so icons can be swapped at any time
     * after inflation.
     */
    public void setLeftDrawable(int res) {
        iv_left.setVisibility(View.VISIBLE);
        if (iv_left != null) {
            iv_left.setImageResource(res);
        }
    }

    public void setRightDrawable(int res) {
        iv_right.setVisibility(View.VISIBLE);
        if (iv_right != null) {
            iv_right.setImageResource(res);
        }
    }
}
