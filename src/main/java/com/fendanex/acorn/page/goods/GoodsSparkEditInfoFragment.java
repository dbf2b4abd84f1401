/*
 * Shows an overlay panel for editing a goods label's name, brand and price. A label given to
 * setData prefills the fields in onActivityCreated. The complete button checks that name and price
 * are filled, stores the values in a pending task and calls back(). finish hides the keyboard and
 * plays an exit animation; when the animation ends, the stub is removed from FrontController and
 * the pending task, if set, passes the values to the OnFinishListener. Cancelling or tapping
 * outside the panel leaves the task null, so no values are delivered.
 */
package com.fendanex.acorn.page.goods;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkLabel;

public class GoodsSparkEditInfoFragment extends FrontController.FrontStub implements View.OnClickListener {
    private View rootView;

    private Bitmap bitmap;
    private GoodsSparkLabel label;
    private SoftKeyboardManager keyboardManager;
    private EditText nameEdit;
    private EditText brandEdit;
    private EditText priceEdit;
    private View backgroundView;
    private View containerView;

    private OnFinishListener finishListener;
    /**
     * Stays null unless the complete button passed validation; finish hands this value to the exit
     * animation as its end action.
     */
    private PendingFinishTask pendingFinish = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_goods_spark_info_edit, null);
        rootView.setOnClickListener(this);
        ViewGroup panel = (ViewGroup)rootView.findViewById(R.id.container);
        // Root and panel share one listener, and onClick ignores clicks on the panel itself. Taps
        // inside the panel therefore keep it open, while taps on the surrounding root close it.
        panel.setOnClickListener(this);
        containerView = panel;
        nameEdit = (EditText) rootView.findViewById(R.id.edit_name);
        brandEdit = (EditText) rootView.findViewById(R.id.edit_brand);
        priceEdit = (EditText) rootView.findViewById(R.id.edit_price);
        rootView.findViewById(R.id.btn_complete).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        backgroundView = rootView.findViewById(R.id.fl_background);
        FrameLayout.LayoutParams backgroundLP = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        // Stretches the background to the full screen height regardless of its layout size.
        backgroundLP.height = MLApplication.screenHeight;
        backgroundView.setLayoutParams(backgroundLP);

        keyboardManager = new SoftKeyboardManager(rootView);
        applyBitmap(bitmap);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (label != null) {
            nameEdit.setText(label.getName());
            brandEdit.setText(label.getBrand());
            // The numeric price is shown as plain text; for example, 199 becomes "199".
            priceEdit.setText(String.valueOf(label.getPrice()));
        }
    }

    public void setData(GoodsSparkLabel label) {
        this.label = label;
    }

    private void applyBitmap(final Bitmap bitmap) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public boolean finish() {
        if (keyboardManager != null && keyboardManager.isKeyboardShown()) {
            keyboardManager.hideKeyboard();
        }
        // The animation receives whatever pendingFinish holds now, so values from complete reach
        // the listener only after the exit animation ends.
        animOut(rootView, pendingFinish);
        return true;
    }

    @Override
    protected void animOut(View rootView, final Runnable onEnd) {
        Animator animator = AnimatorInflater.loadAnimator(mParentAct, R.animator.stay_to_translate);
        animator.setTarget(rootView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes this stub before running the end action, so the listener is called after
                // the panel has left FrontController.
                FrontController.getInstance().removeFrontStub(GoodsSparkEditInfoFragment.this);
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Name is checked before price, so with both empty only the name field shows an error.
        // Brand may be left empty.
        if (v.getId() == R.id.btn_complete) {
            String name = nameEdit.getText().toString();
            String brand = brandEdit.getText().toString();
            String price = priceEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                nameEdit.setError("名字必须填写");
            } else if (TextUtils.isEmpty(price)) {
                priceEdit.setError("价格必须填写");
            } else {
                pendingFinish = new PendingFinishTask(name, brand, price);
                back();
            }
        } else if (v.getId() == R.id.btn_cancel) {
            back();
        } else if (v != containerView) {
            back();
        }
    }

    /**
     * Holds the raw field strings; the price stays unparsed text.
     */
    private class PendingFinishTask implements Runnable {
        private String name;
        private String brand;
        private String price;

        public PendingFinishTask(String name, String brand, String price) {
            this.name = name;
            this.brand = brand;
            this.price = price;
        }

        @Override
        public void run() {
            // The listener is read when the task runs, so one set after the complete button was
            // pressed is still used.
            if (GoodsSparkEditInfoFragment.this.finishListener != null) {
                GoodsSparkEditInfoFragment.this.finishListener.onFinish(this.name, this.brand, this.price);
            }
        }
    }

    public interface OnFinishListener {
        void onFinish(String name, String brand, String price);
    }
}
