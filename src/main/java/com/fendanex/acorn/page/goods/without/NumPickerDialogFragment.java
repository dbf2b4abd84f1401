/*
 * A bottom sheet lets the user pick a count from 1 to 99, starting at the int under "KEY_DATA"
 * (default 1), and hands the choice plus the original arguments to a PickListener. Opening slides
 * the content panel up from its own height while the root background fades to translucent black.
 * Closing reverses both and removes the stub from FrontController only when that animation ends.
 * contentHeight is shared by the layout listener that measures it and both animations. A touch-up
 * on the scroll area, Cancel and back all go through back(); Confirm goes through confirm().
 */
package com.fendanex.acorn.page.goods.without;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.ExtendNumPicker;

public class NumPickerDialogFragment extends FrontController.FrontStub implements View.OnClickListener {

    private ExtendNumPicker numPicker;
    private PickListener onCompleteListener;

    private View rootView;
    private View slideContentParent;

    /**
     * Time in milliseconds of the last accepted touch-up; later touch-ups within 500 ms of it are
     * ignored.
     */
    private long lastClickTime;

    /**
     * Height of the sliding panel in pixels, set on first layout and 0 until then.
     */
    private float contentHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When recreateWhenKilledBySystem is set, no view is inflated, and onActivityCreated skips
        // its setup as well.
        return recreateWhenKilledBySystem ? null : inflater.inflate(R.layout.layout_dialog_num_picker,null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view.findViewById(R.id.root);
        slideContentParent = view.findViewById(R.id.slide_content_parent);

        //触摸抬起时关闭
        view.findViewById(R.id.scroll_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touch-up counts, and returning false still lets the scroll view handle the
                // event. With the last accepted time at 0, touch-ups at 1000 ms and 1300 ms go as
                // follows: the first (1000 > 500) closes and records 1000; the second (300 ms
                // later) is ignored.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    long currentClickTime = System.currentTimeMillis();
                    long elapsedTime = currentClickTime - lastClickTime;
                    if(elapsedTime>500){
                        lastClickTime = currentClickTime;
                        back();
                    }
                }
                return false;
            }
        });

        //高度计算
        ViewTreeObserver vto = view.getViewTreeObserver();
        if(vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Measures the panel and moves it below by its own height, then replays the
                    // opening slide from there. The listener removes itself, so this runs on the
                    // first layout only.
                    contentHeight = slideContentParent.getHeight();
                    slideContentParent.setTranslationY(contentHeight);

                    startInitAnim();

                    final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                    if(viewTreeObserver.isAlive()) {
                        // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older
                        // versions only have the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        } else {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);

        numPicker = (ExtendNumPicker) view.findViewById(R.id.np);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(!recreateWhenKilledBySystem){
            // The arguments must be set, since they are read without a null check. A missing key
            // gives 1.
            int currentValue = getArguments().getInt("KEY_DATA", 1);

            numPicker.setMinValue(1);
            numPicker.setMaxValue(99);
            numPicker.setFocusable(false);
            numPicker.setFocusableInTouchMode(false);
            // Blocking descendant focus keeps the picker's child views from taking focus, so no
            // input field inside it grabs the keyboard.
            numPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            numPicker.setValue(currentValue);

            // This usually runs before layout, while contentHeight is still 0. In that case only
            // the background fades, and the layout listener later replays the slide from the
            // measured height.
            startInitAnim();
        }
    }


    /**
     * Sends the value with this stub's original arguments, so the listener can tell which item the
     * pick belongs to, then closes. setOnCompleteListener must be called first, because the
     * listener is called without a null check.
     */
    private void confirm() {
        int select = numPicker.getValue();

        if (select > 0) {
            PickResult result = new PickResult();
            result.arguments = getArguments();
            result.value = select;

            onCompleteListener.onComplete(result);

            back();
        }
    }

    public boolean onBackPressed() {
        back();
        return false;
    }

    public void startInitAnim(){

        final ObjectAnimator oa = ObjectAnimator.ofFloat(slideContentParent, "translationY", contentHeight, 0.0f);
        // The background goes from fully transparent to black at alpha 0x99 (153 of 255, about
        // 60%). ArgbEvaluator blends each colour channel instead of interpolating the packed int.
        final ValueAnimator backgroundAnim = ObjectAnimator.ofInt(rootView, "backgroundColor", 0x00000000, 0x99000000);
        backgroundAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(oa, backgroundAnim);

        set.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        set.start();
    }


    public void startOutAnim(View view){
        // Slides the given view down by contentHeight while the background fades out. The stub
        // stays in FrontController until onAnimationEnd, 300 ms later.
        final ObjectAnimator oa = ObjectAnimator.ofFloat(view,"translationY", 0.0f, contentHeight);
        final ValueAnimator backgroundAnim = ObjectAnimator.ofInt(rootView, "backgroundColor", 0x99000000, 0x00000000);
        backgroundAnim.setEvaluator(new ArgbEvaluator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(oa, backgroundAnim);

        set.setDuration(300).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(NumPickerDialogFragment.this, true);
            }
        });
        set.start();
    }

    @Override
    public boolean finish() {
        // animOut slides whichever view it receives; finish passes the panel rather than the whole
        // root.
        animOut(slideContentParent);
        return true;
    }

    @Override
    protected void animOut(View view) {
        startOutAnim(view);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_cancel:
                back();
                break;

            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    public interface PickListener {

        public void onComplete(PickResult result);
    }

    /**
     * An inner, non-static class, so each result holds a reference to the fragment that created
     * it.
     */
    public class PickResult {

        public int value;
        public Bundle arguments;
    }


    public void setOnCompleteListener(PickListener listener) {
        this.onCompleteListener = listener;
    }


    @Override
    public String getUmengPageName() {
        return "数字选择";
    }
}
