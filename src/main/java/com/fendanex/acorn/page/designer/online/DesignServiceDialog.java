/*
 * A dialog stub that slides a panel up from the bottom over a darkening backdrop and shows a sale
 * scene's title. About 200 ms after setup it fetches that scene's sale packages. When the package
 * list comes back non-empty, it embeds an OnlineServiceKernel child fragment, passing the scene,
 * its designer id and the package list. setData must be called before the activity is created,
 * because the title and the request both read saleScene. finish hides the keyboard and plays the
 * reverse animation, and the stub is removed from FrontController only when that animation ends.
 */
package com.fendanex.acorn.page.designer.online;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.sale.FindSalePackageBySceneAction;
import com.fendanex.acorn.entity.SaleSceneEntity;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SoftKeyboardManager;

import java.util.ArrayList;

public class DesignServiceDialog extends ServiceBuyFrameStub implements View.OnClickListener {

    private TextView titleText;

    private View rootView;

    /**
     * Measured height of the sliding panel, taken in the first global layout pass. Both animations
     * use it as the off-screen translation, so it stays 0 until that layout has run.
     */
    private float slideHeight;
    private View slideContentParent;

    private SaleSceneEntity saleScene;
    private ArrayList<SalePackageEntity> salePackages;

    private ProgressBar progressBar;

    private SoftKeyboardManager keyboardManager;

    private OnlineServiceKernel serviceKernel;

    @Override
    public void onClick(View v) {
        // The panel is registered with this same listener only to make it clickable. Taps on the
        // content are then consumed by the panel and never reach the backdrop, so only a tap on
        // the root closes the dialog.
        if (v.getId() == R.id.root) {
            back();
        }
    }

    public void setData(SaleSceneEntity saleScene) {
        this.saleScene = saleScene;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the system kills and recreates the host, no view is inflated; onActivityCreated
        // skips all setup in the same case.
        return recreateWhenKilledBySystem
                ? null
                : inflater.inflate(R.layout.layout_dialog_design_service, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view.findViewById(R.id.root);
        rootView.setOnClickListener(this);

        slideContentParent = view.findViewById(R.id.slide_content_parent);
        slideContentParent.setOnClickListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        titleText = (TextView) view.findViewById(R.id.text_title);

        // A view's height is unknown until layout. The listener reads the height, parks the panel
        // just below its resting place, starts the slide-in, then unregisters itself so this runs
        // only once.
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
            keyboardManager = new SoftKeyboardManager(getView());

            progressBar.setVisibility(View.VISIBLE);

            // Dereferences saleScene, so setData must already have been called at this point.
            titleText.setText(saleScene.getTitle());

            // 延迟200ms再请求套餐数据
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    requestPackages();
                }
            }, 200);

            startInitAnim();
        }
    }

    private void requestPackages() {
        // The packages are looked up by the scene's id; the response comes back through
        // handleResult.
        doRequest(new FindSalePackageBySceneAction(saleScene.getId()));
    }

    @SuppressLint("CommitTransaction")
    private void showServiceKernel() {
        // The child fragment manager keeps the kernel inside this dialog's own container. Each
        // call builds a new kernel and replace swaps out any earlier one.
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        serviceKernel = new OnlineServiceKernel();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAY_ORDER_REFER", "服务详情页");
        // The scene's designer id is passed as the provider id of the order the kernel will
        // create.
        bundle.putLong("KEY_PAY_ORDER_PROVIDER_ID", saleScene.getDesignerId());
        bundle.putSerializable("key_sale_scene", saleScene);
        bundle.putSerializable("key_sale_package_list", salePackages);

        serviceKernel.setArguments(bundle);

        // Gives the kernel a back-reference to this dialog, which OnlineServiceBuyStub stores.
        serviceKernel.setParent(this);

        transaction.replace(R.id.container, serviceKernel);
        // The response can arrive after the host has saved its state, and a plain commit would
        // then throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void hideProgressById(long requestId) {
        super.hideProgressById(requestId);

        // Only the request with id 5025 controls the spinner; all other ids are left to the
        // superclass.
        if (requestId == 5025L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleResult(final long id, final Bundle data, final HttpResponse result) {
        super.handleResult(id, data, result);

        // The check stops a fragment transaction from starting once the dialog has lost its
        // activity or been detached.
        if (id == 5025L && !isDetached() && getActivity() != null) {
            salePackages = (ArrayList<SalePackageEntity>) result.list;
            // With a null or empty list, no kernel is added and the container stays empty.
            if (salePackages != null && !salePackages.isEmpty()) {
                showServiceKernel();
            }
        }
    }

    @Override
    protected void handleError(long id, Bundle data, Exception e) {
        super.handleError(id, data, e);
        // The failure paths also hide the spinner for the same id, so it does not keep spinning
        // after an error.
        if (id == 5025L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle data, int status, String message) {
        super.handleNotOkay(id, data, status, message);
        if (id == 5025L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean onBackPressed() {
        // Returns false after starting the close.
        back();
        return false;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * The panel's translationY and the root's background colour run together in one 300 ms set.
     * For example, with a 600 px panel the translation goes from 600 to 0 while the backdrop goes
     * from transparent to black with alpha 0x99.
     */
    public void startInitAnim() {
        // 从下往上动画
        ObjectAnimator slideParentIn = ObjectAnimator.ofFloat(slideContentParent, "translationY",
                new float[]{slideHeight, 0});

        // 背景颜色渐变入场动画
        ValueAnimator backgroudColorAnimator = ObjectAnimator
                .ofInt(rootView, "backgroundColor", new int[]{0x00000000, 0x99000000});
        // ofInt alone would interpolate the packed colour as a plain integer and produce unrelated
        // colours in between. ArgbEvaluator blends each channel separately instead.
        backgroudColorAnimator.setEvaluator(new ArgbEvaluator());

        AnimatorSet outAminSet = new AnimatorSet();
        outAminSet.playTogether(slideParentIn, backgroudColorAnimator);
        outAminSet.setDuration(300);
        outAminSet.start();
    }

    /**
     * Mirror of the entry animation: the given panel slides from 0 back down to slideHeight and
     * the backdrop fades out.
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
                // Removal waits for the end of the animation so the view stays on screen while it
                // slides out.
                FrontController.getInstance().removeFrontStub(DesignServiceDialog.this, true);
            }
        });
        outAminSet.start();
    }

    @Override
    public boolean finish() {
        // Returns true because closing is handled here by the animation rather than by an
        // immediate removal.
        keyboardManager.hideKeyboard();
        animOut(slideContentParent);
        return true;
    }

    @Override
    protected void animOut(final View contentPanel) {
        startOutAnim(contentPanel);
    }

    @Override
    public void onComplete(boolean isPaySuccess) {
        // Removes the stub at once, without the exit animation.
        FrontController.getInstance().removeFrontStubAndCleanView(this);
    }

    public interface OnCompleteListener {
        void onComplete(String key);
    }

    private OnCompleteListener onCompleteListener;

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }
}
