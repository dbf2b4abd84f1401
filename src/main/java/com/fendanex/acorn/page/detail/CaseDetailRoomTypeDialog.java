package com.fendanex.acorn.page.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.anim.AnimInOutControl;
import com.fendanex.acorn.widget.dialog.SimulateDialog;
import com.fendanex.acorn.widget.gesture.GestureControl;

/**
 * The in-page dialog of the older case page showing the floor plan and the case text. Its title
 * bar, caption and plan image report to the page's ServiceControl (close, close, open the plan
 * full screen). It fades in and out in 300 ms and takes no space while hidden.
 */
public class CaseDetailRoomTypeDialog extends SimulateDialog {

    public CaseDetailRoomTypeDialog(Context context) {
        super(context);
    }

    public CaseDetailRoomTypeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void customizedInit(View rootView, Context context, AttributeSet attrs, View.OnClickListener clickListener) {
        rootView.findViewById(R.id.title_action_block).setOnClickListener(clickListener);
        rootView.findViewById(R.id.caption_layout).setOnClickListener(clickListener);
        rootView.findViewById(R.id.case_detail_room_type_image).setOnClickListener(clickListener);
    }

    @Override
    public GestureControl.GestureParam createGestureParam(GestureControl control, boolean needCloseBtn, int duration, float ratio) {
        return null;
    }

    @Override
    public AnimInOutControl.AnimParam createAnimInParam(final AnimInOutControl control) {
        return control.createAnimParam(AnimInOutControl.AnimParam.PlayType.TOGETHER, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
                control.clearDoingFlag();
            }
        }, 300, control.getAlphaAnimation(this, 0, 1));
    }

    @Override
    public AnimInOutControl.AnimParam createAnimOutParam(final AnimInOutControl control) {
        return control.createAnimParam(AnimInOutControl.AnimParam.PlayType.TOGETHER, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                control.clearDoingFlag();
                setClickable(false);
                setVisibility(View.GONE);
            }
        }, 300, control.getAlphaAnimation(this, 1, 0));
    }
}
