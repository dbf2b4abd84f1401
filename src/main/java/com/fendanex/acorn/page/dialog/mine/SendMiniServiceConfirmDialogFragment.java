/*
 * Shows a full-screen confirmation overlay for sending a mini service to another user: a dimmed
 * background fades in, then the panel. Callers set the target user, that user's info and the
 * service before the dialog is created. The positive button sends a create-and-pay request, and
 * when its result carries a requirement URL, a second request sends that URL as a message. Result
 * handlers close the overlay with a reverse fade and broadcast ACTION_REFRESH_DIALOG. The negative
 * button and cancels close it without finishing the parent activity.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SendDesignServiceMessageAction;
import com.fendanex.acorn.action.mini.CreateServiseCaseAndPayAction;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.service.mini.TWnXdesignUserInfoEntity;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.CancelHandlerDialog;

public class SendMiniServiceConfirmDialogFragment extends BaseDialogStub {

    private TWnXdesignUserInfoEntity toUserInfo;

    private View contentView, mainPanel, backgroundView;

    private View clickDisableMask;

    private View caseStub;

    private View negativeButton, positiveButton, positiveProgressBar;

    /**
     * Only the two buttons use this listener, so the else branch is the positive button, which
     * starts the create request.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == negativeButton) {
                dismissWithAnimation(false);
            } else {
                createMiniService();
            }
        }
    };

    /**
     * Set once a dismiss animation starts, so later clicks, cancels or results do not start a
     * second one.
     */
    private boolean dismissStarted = false;

    private SaleUnitSummaryEntity miniService;

    private UserEntity toUser;

    private TextView caseTitleText, caseDescText;

    private BitmapWorker bitmapWorker;


    /**
     * Must be set before the positive button is tapped, because the create and send requests read
     * its nickname and user id.
     */
    public void setToUser(UserEntity toUser) {
        this.toUser = toUser;
    }


    /**
     * Supplies the mobile number and city id for the create request, so it must be set before the
     * positive button is tapped.
     */
    public void setToUserInfo(TWnXdesignUserInfoEntity toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog;
        // When recreateWhenKilledBySystem is true, the base class builds the dialog and none of
        // the views below are looked up or wired.
        if (recreateWhenKilledBySystem) {
            dialog = super.onCreateDialog(bundle);
        } else {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_send_mini_service_confirm, null);
            mainPanel = contentView.findViewById(R.id.main_panel);
            // The panel starts fully transparent and stays hidden until the enter animation runs
            // after the first layout.
            mainPanel.setAlpha(0f);
            backgroundView = contentView.findViewById(R.id.background);
            clickDisableMask = contentView.findViewById(R.id.click_disable_mask);
            caseStub = contentView.findViewById(R.id.stub_case);
            caseTitleText = (TextView) contentView.findViewById(R.id.text_case_title);
            caseDescText = (TextView) contentView.findViewById(R.id.text_case_desc);
            negativeButton = contentView.findViewById(R.id.btn_negative);
            negativeButton.setOnClickListener(buttonClickListener);
            positiveButton = contentView.findViewById(R.id.btn_positive);
            positiveButton.setOnClickListener(buttonClickListener);
            positiveProgressBar = contentView.findViewById(R.id.progress_bar_positive);

            // Cancels reported by this dialog go through cancelHandler, which fades out instead of
            // closing at once.
            CancelHandlerDialog cancelDialogFragment = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
            dialog = cancelDialogFragment;
            cancelDialogFragment.setCancelHandler(cancelHandler);
            cancelDialogFragment.setContentView(contentView);
            // The transparent window, zero decor padding and match-parent size let the content
            // cover the whole screen. The dim comes only from backgroundView.
            cancelDialogFragment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cancelDialogFragment.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            cancelDialogFragment.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            cancelDialogFragment.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
            registerLayoutListener();
            // The service is bound only here, so setMiniService must be called before the dialog
            // is created.
            bindMiniService();
        }
        return dialog;
    }

    public void setMiniService(SaleUnitSummaryEntity miniService) {
        this.miniService = miniService;
    }

    private void bindMiniService() {
        // Without a service, nothing is bound and the case block keeps the visibility set in its
        // layout.
        if (miniService != null) {
            bitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();
            caseStub.setVisibility(View.VISIBLE);
            caseTitleText.setText(miniService.getTitle());
            caseDescText.setText(miniService.getDescription());
        }
    }

    private CancelHandlerDialog.CancelHandler cancelHandler = new CancelHandlerDialog.CancelHandler() {
        @Override
        public void cancel() {
            dismissWithAnimation(false);
        }
    };

    /**
     * Builds the create request from the target user, that user's info and the service, with the
     * regular price divided by 100 and house type HOUSE. toUser, toUserInfo and miniService must
     * all be set before this runs.
     */
    private void createMiniService() {
        CreateServiseCaseAndPayAction createServiseCaseAndPayAction = new CreateServiseCaseAndPayAction(toUser.getNickname()
                , 0, toUserInfo.getMobile(), toUserInfo.getCityId(), miniService.getRegularPrice() / 100, miniService.getTitle(), miniService.getId(), THouseType.HOUSE, toUser.getUserId());
        doRequest(createServiseCaseAndPayAction);
    }

    /**
     * Sends the requirement URL returned by the create step to the target user as a message,
     * together with the app token. Nothing is sent when no service is set.
     */
    private void sendRequirement(String url) {
        if (miniService != null) {
            SendDesignServiceMessageAction sendDesignServiceMessageAction =
                    new SendDesignServiceMessageAction(toUser.getUserId(), miniService.getId(), miniService.getTitle(), MLApplication.token, url);
            doRequest(sendDesignServiceMessageAction);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Hiding the positive button while a request runs keeps it from being tapped again until
        // hideProgress restores it.
        positiveProgressBar.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        positiveProgressBar.setVisibility(View.GONE);
        positiveButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleResult(long requestId, Bundle data, HttpResponse response) {
        super.handleResult(requestId, data, response);
        // These two ids close the overlay, finish the parent activity and broadcast the refresh
        // without looking at the result.
        if (requestId == 4022L
                || requestId == 4023L) {
            dismissWithAnimation(true);
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
        } else if (requestId == 4032L) {
            // This id always closes the overlay and finishes the parent. It broadcasts the refresh
            // only when the response has a result, and a null result shows a toast instead.
            dismissWithAnimation(true);
            if (response.result != null) {
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
            } else {
                showToastMsg("发送失败");
            }
        } else if (requestId == 2614L) {
            // the created service carries the requirement url that is sent on as a message
            CreateServiseAndPayResultEntity result = (CreateServiseAndPayResultEntity) response.result;
            // An empty URL sends no message, and the overlay is dismissed.
            if (!TextUtils.isEmpty(result.getWnXDesignRequireUrl())) {
                sendRequirement(result.getWnXDesignRequireUrl());
            } else {
                dismissWithAnimation(true);
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
            }
        }
    }


    @Override
    protected void handleNotOkay(long requestId, Bundle data, int code, String message) {
        // The super handler is skipped for code 3001 on this request, which shows its own toast.
        // Other failure codes go to the super handler.
        if (requestId == 4032L) {
            if (code == 3001) {
                Toast toast = ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "你已经被对方列入黑名单", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                super.handleNotOkay(requestId, data, code, message);
            }
        } else {
            super.handleNotOkay(requestId, data, code, message);
        }
    }

    /**
     * Waits for the first layout pass that gives contentView a non-zero height, then plays the
     * enter animation once. It then removes the listener so later layouts do not replay it.
     * removeGlobalOnLayoutListener is the older method name used below API 16.
     */
    private void registerLayoutListener() {
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentView.getHeight() != 0) {
                        playEnterAnimation();
                        ViewTreeObserver vto = contentView.getViewTreeObserver();
                        if (vto.isAlive()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                vto.removeOnGlobalLayoutListener(this);
                            } else {
                                vto.removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    private void playEnterAnimation() {
        // An alpha of 153 out of 255 dims to about 60 percent black. The set's duration applies to
        // each child, so the background takes 300 ms and then the panel takes another 300 ms.
        ValueAnimator backgroundValueAnimator = getAlphaBackgroundAnimator(backgroundView, 0, 153);
        ValueAnimator panelAnimator = getAlphaAnimation(mainPanel, 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(backgroundValueAnimator, panelAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Reverses the enter order, fading the panel out before the background. The dialog is
     * dismissed, allowing state loss, only after both fades end. The parent activity is finished
     * too when finishParentAct is true.
     */
    private void dismissWithAnimation(final boolean finishParentAct) {
        if (!dismissStarted) {
            dismissStarted = true;
            ValueAnimator backgroundValueAnimator = getAlphaBackgroundAnimator(backgroundView, 153, 0);
            ValueAnimator panelAnimator = getAlphaAnimation(mainPanel, 1f, 0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(panelAnimator, backgroundValueAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissAllowingStateLoss();
                    if (finishParentAct) {
                        mParentAct.finish();
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Animates integer alpha values and paints the view black with that alpha on each frame, so
     * 153 becomes argb(153, 0, 0, 0). The callers here pass a start and an end, such as 0 and 153.
     */
    public ValueAnimator getAlphaBackgroundAnimator(final View view, int... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(values);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                int color = Color.argb(alpha, 0, 0, 0);
                view.setBackgroundColor(color);
            }
        });

        return valueAnimator;
    }


    /**
     * Animates the view's alpha property through the given values, such as 0f to 1f for a fade-in.
     */
    public ValueAnimator getAlphaAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }


}
