/*
 * Step indicator laid out left to right, with each step inflated from ui_horizontal_step_lar_view.
 */
package com.fendanex.acorn.widget.steps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;

public class HorizontalStepsLarViewIndicator extends StepsViewIndicator {

    public HorizontalStepsLarViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepsLarViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepsLarViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the super constructor, so it overrides any orientation given through XML
        // attributes.
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public int getLayoutId() {
        // Inflated once per step by StepsViewIndicator; it must contain step_name, line_full and
        // line_half.
        return R.layout.ui_horizontal_step_lar_view;
    }

}
