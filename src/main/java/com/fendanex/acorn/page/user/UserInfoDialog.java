/*
 * A SimulateDialog view for entering user details. customizedInit looks up its buttons and switch
 * in the inflated layout and sends all their clicks to the one listener the caller supplies.
 * Showing and hiding are 300 ms alpha fades built through AnimInOutControl, and the end of each
 * fade clears the control's doing flag.
 */
package com.fendanex.acorn.page.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.anim.AnimInOutControl;
import com.fendanex.acorn.widget.dialog.SimulateDialog;
import com.fendanex.acorn.widget.gesture.GestureControl;

public class UserInfoDialog extends SimulateDialog{
    private View btnCity;
    private View btnHouseType;
    private View btnHouseStyle;
    private SwitchButton switchButtonAgreeBeAsk;
    private View btnConfirm;
    private View stubBudget;
    public UserInfoDialog(Context context) {
        super(context);
    }

    public UserInfoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void customizedInit(View rootView, Context context, AttributeSet attrs, View.OnClickListener clickListener) {
        // The findViewById results are used without null checks, so the layout must contain each
        // of these ids.
        btnCity = rootView.findViewById(R.id.btn_city);
        btnCity.setOnClickListener(clickListener);

        btnHouseType = rootView.findViewById(R.id.btn_house_type);
         btnHouseType.setOnClickListener(clickListener);

        btnHouseStyle = rootView.findViewById(R.id.btn_house_style);
         btnHouseStyle.setOnClickListener(clickListener);

        // The switch reports through the same listener as the buttons, so the listener has to tell
        // them apart by view.
        switchButtonAgreeBeAsk = (SwitchButton) rootView.findViewById(R.id.switch_button_agree_be_ask);
        switchButtonAgreeBeAsk.setOnClickListener(clickListener);
         btnConfirm = rootView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(clickListener);
        stubBudget = rootView.findViewById(R.id.stub_budget);
    }

    @Override
    public GestureControl.GestureParam createGestureParam(final GestureControl control, boolean goToDirectionOfOut, int startPosition, float maxOffset) {
        // No gesture parameters are supplied for this dialog.
        return null;
    }

    @Override
    public AnimInOutControl.AnimParam createAnimInParam(final AnimInOutControl control) {
        return control.createAnimParam(AnimInOutControl.AnimParam.PlayType.TOGETHER, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // It becomes clickable only once the fade-in has ended, so it does not take clicks
                // while still appearing.
                setClickable(true);
                control.clearDoingFlag();
            }
        }, 300, control.getAlphaAnimation(this,0,1));
    }

    @Override
    public AnimInOutControl.AnimParam createAnimOutParam(final AnimInOutControl control) {
        return control.createAnimParam(AnimInOutControl.AnimParam.PlayType.TOGETHER, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                control.clearDoingFlag();

                // It is made unclickable and GONE only after the fade-out ends, so the fade stays
                // visible until then.
                setClickable(false);
                setVisibility(View.GONE);
            }
        }, 300, control.getAlphaAnimation(this,1,0));
    }

    public void setAgreeAskVisibility(int visibility) {
        // Before customizedInit has run the switch is null, and the call does nothing.
        if(switchButtonAgreeBeAsk!=null)
        switchButtonAgreeBeAsk.setVisibility(visibility);
    }
}
