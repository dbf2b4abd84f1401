/*
 * A bottom-sheet dialog stub that shows a designer's profile, read from the "key_designer"
 * argument. Name, city, description and follower count are bound straight away. A summary request
 * by the designer's contact user id fills in further count texts when the response with id 6022
 * arrives. It uses the same slide-up and backdrop fade entry as DesignServiceDialog. Its exit
 * animation removes it from FrontController when the animation ends.
 */
package com.fendanex.acorn.page.designer.online;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ShopMemberProSummaryAction;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProSummaryEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SoftKeyboardManager;

public class DesignerIntroDialog extends FrontController.FrontStub implements View.OnClickListener {

    private View rootView;

    /**
     * Set from the panel's measured height in the first layout pass; it stays 0 until then.
     */
    private float slideHeight;
    private View slideContentParent;

    private TextView nameText;
    private TextView cityText;
    private TextView descText;
    private TextView fansCountText;
    private TextView orderCountText;
    private TextView caseCountText;
    private TextView caseFavCountText;
    private TextView goodsCountText;
    private TextView goodsFavCountText;

    private DesignerEntity designer;

    private SoftKeyboardManager keyboardManager;

    @Override
    public void onClick(View v) {
        // The panel also carries this listener only so it consumes its own taps; only a tap on the
        // root backdrop closes the dialog.
        if (v.getId() == R.id.root) {
            back();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No view is created when the host was recreated after being killed; onActivityCreated
        // then skips its setup too.
        return recreateWhenKilledBySystem
                ? null
                : inflater.inflate(R.layout.layout_dialog_designer_intro, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view.findViewById(R.id.root);
        rootView.setOnClickListener(this);

        slideContentParent = view.findViewById(R.id.slide_content_parent);
        slideContentParent.setOnClickListener(this);

        nameText = (TextView) view.findViewById(R.id.text_name);
        cityText = (TextView) view.findViewById(R.id.text_city);
        descText = (TextView) view.findViewById(R.id.text_desc);
        fansCountText = (TextView) view.findViewById(R.id.text_fans_count);
        orderCountText = (TextView) view.findViewById(R.id.text_order_count);
        caseCountText = (TextView) view.findViewById(R.id.text_case_count);
        caseFavCountText = (TextView) view.findViewById(R.id.text_case_fav_count);
        goodsCountText = (TextView) view.findViewById(R.id.text_goods_count);
        goodsFavCountText = (TextView) view.findViewById(R.id.text_goods_fav_count);

        // Waits for the first layout to learn the panel's height, parks the panel below the
        // visible area, starts the entry animation, and then unregisters so this happens once.
        ViewTreeObserver vto = view.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    slideHeight = slideContentParent.getHeight();
                    slideContentParent.setTranslationY(slideHeight);
                    startInitAnim();

                    ViewTreeObserver vto = view.getViewTreeObserver();
                    if (vto.isAlive()) {
                        vto.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            // Created only when the dialog is not being recreated; finish relies on it to hide the
            // keyboard.
            keyboardManager = new SoftKeyboardManager(getView());

            Bundle args = getArguments();
            // When the arguments are missing or hold no designer, nothing is bound and no request
            // is sent; only the animation plays.
            if (args != null) {
                designer = (DesignerEntity) args.getSerializable("key_designer");
            }

            if (designer != null) {
                // The request runs asynchronously, so binding the local fields right after it does
                // not wait for the response.
                doRequest(new ShopMemberProSummaryAction(designer.getContactUserId()));
                bindDesigner();
            }

            startInitAnim();
        }
    }

    private void bindDesigner() {
        nameText.setText(designer.getName());
        cityText.setText(designer.getCity());
        descText.setText(designer.getDescription());
        // The follower count is formatted into a string resource through formatCount.
        fansCountText.setText(formatCount(R.string.text_designer_fans, designer.getFollowerCount()));
    }

    @Override
    protected void handleResult(final long id, final Bundle data, final HttpResponse result) {
        super.handleResult(id, data, result);

        // The response entity is cast to the summary type, and three count views are filled from
        // its case, case-collect and sale-consult counts.
        if (id == 6022L) {
            ShopMemberProSummaryEntity entity = (ShopMemberProSummaryEntity) result.entity;
            orderCountText.setText(formatCount(R.string.text_designer_case, entity.getCaseCount()));
            caseCountText.setText(formatCount(R.string.text_designer_fav_case, entity.getCaseCollectCount()));
            caseFavCountText.setText(formatCount(R.string.text_designer_consult, entity.getSaleConsultCount()));
        }
    }

    /**
     * Loads the string resource through the application instance and formats the count into it, so
     * the resource needs one integer placeholder. For example, a resource "%d fans" with count 12
     * gives "12 fans".
     */
    private String formatCount(int id, int count) {
        return String.format(MLApplication.getInstance().getResources().getString(id), count);
    }

    public boolean onBackPressed() {
        // Starts the close and returns false.
        back();
        return false;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * The panel slides from slideHeight to 0 while the backdrop colour is blended with
     * ArgbEvaluator from transparent to black with alpha 0x99, all in 300 ms.
     */
    public void startInitAnim() {
        // 从下往上动画
        ObjectAnimator slideParentIn = ObjectAnimator.ofFloat(slideContentParent, "translationY",
                new float[]{slideHeight, 0});

        // 背景颜色渐变入场动画
        ValueAnimator backgroudColorAnimator = ObjectAnimator
                .ofInt(rootView, "backgroundColor", new int[]{0x00000000, 0x99000000});
        backgroudColorAnimator.setEvaluator(new ArgbEvaluator());

        AnimatorSet outAminSet = new AnimatorSet();
        outAminSet.playTogether(slideParentIn, backgroudColorAnimator);
        outAminSet.setDuration(300);
        outAminSet.start();
    }

    /**
     * Reverse of the entry animation; the stub is only removed from FrontController once both
     * parts finish.
     */
    public void startOutAnim(final View contentPanel) {
        // 从上往下动画
        ObjectAnimator slideParentOut = ObjectAnimator.ofFloat(contentPanel, "translationY",
                new float[]{0, slideHeight});

        // 背景颜色渐变出场动画
        ValueAnimator backgroudColorOutAnimator = ObjectAnimator
                .ofInt(rootView, "backgroundColor", new int[]{0x99000000, 0x00000000});
        backgroudColorOutAnimator.setEvaluator(new ArgbEvaluator());

        AnimatorSet outAminSet = new AnimatorSet();
        outAminSet.playTogether(slideParentOut, backgroudColorOutAnimator);
        outAminSet.setDuration(300);
        outAminSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(DesignerIntroDialog.this, true);
            }
        });
        outAminSet.start();
    }

    @Override
    public boolean finish() {
        // Hides the soft keyboard before the panel slides away, then returns true because the
        // animation handles the close.
        keyboardManager.hideKeyboard();
        animOut(slideContentParent);
        return true;
    }

    @Override
    protected void back() {
        super.back();
    }

    @Override
    protected void animOut(final View contentPanel) {
        startOutAnim(contentPanel);
    }

    public interface OnCompleteListener {
        void onComplete(String key);
    }

    private OnCompleteListener onCompleteListener;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_confirm) {
                if (v.getId() == R.id.btn_confirm) {
                    if (onCompleteListener != null) {

                    }
                } else {
                    // Cancel closes the dialog the same way a backdrop tap does.
                    back();
                }
            }
        }
    };
}
