/*
 * Builds a full-screen dialog around a card preview. Subclasses change the card through three
 * hooks: cardTitle and cardDesc fill its lines, and sendRequest makes the request. The positive
 * button passes that request to the base's doRequest. The progress overrides swap the button for a
 * spinner, and handleResult or handleNotOkay end the flow. Every setter must be called before
 * show, because the card text is read only once, when the dialog is built.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.BaseDialogStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SendDecoCaseMessageAction;
import com.fendanex.acorn.action.SendDesignServiceMessageAction;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.CancelHandlerDialog;

/**
 * Asks before one of the designer's own cards goes into the chat with toUserId: a work (case,
 * sent as a case message, 4022) or a design service (sent as a service message, 4032). A sent
 * card closes the picker screen and broadcasts ACTION_REFRESH_DIALOG so the chat reloads; a
 * sender on the peer's blacklist (3001) is told so.
 */
public class SendWorkConfirmDialogFragment extends BaseDialogStub {

    /**
     * Protected so that subclasses send to the same peer; it is 0 until setToUserId is called.
     */
    protected int toUserId;
    private CaseEntity decoCase;
    private SaleUnitSummaryEntity designService;

    /**
     * These are set in onCreateDialog and later swapped by the progress overrides.
     */
    private View positiveButton, positiveProgressBar;

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setCase(CaseEntity decoCase) {
        this.decoCase = decoCase;
    }

    public void setNewDesignService(SaleUnitSummaryEntity designService) {
        this.designService = designService;
    }

    /** The card's title line. */
    protected String cardTitle() {
        // A case wins over a service when both are set; cardDesc and sendRequest keep the same
        // order.
        if (decoCase != null) {
            return decoCase.getTitle();
        }
        return designService == null ? null : designService.getTitle();
    }

    /** The card's description line. */
    protected String cardDesc() {
        if (decoCase != null) {
            return decoCase.getDescription();
        }
        return designService == null ? null : designService.getDescription();
    }

    /** The request that sends the card; null when nothing was set. */
    protected HttpOperation sendRequest() {
        if (decoCase != null) {
            return new SendDecoCaseMessageAction(toUserId, decoCase.getId());
        }
        if (designService != null) {
            // A service message also carries the service's title and the token MLApplication holds
            // at the moment of the tap.
            return new SendDesignServiceMessageAction(toUserId, designService.getId(), designService.getTitle(), MLApplication.token);
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        if (recreateWhenKilledBySystem) {
            return super.onCreateDialog(bundle);
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_send_mini_service_confirm, null);
        ((TextView) contentView.findViewById(R.id.text_case_title)).setText(cardTitle());
        ((TextView) contentView.findViewById(R.id.text_case_desc)).setText(cardDesc());
        // stub_case holds the card lines and is made visible here.
        contentView.findViewById(R.id.stub_case).setVisibility(View.VISIBLE);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        positiveProgressBar = contentView.findViewById(R.id.progress_bar_positive);
        // The spinner starts hidden, and only showProgress reveals it.
        positiveProgressBar.setVisibility(View.GONE);
        contentView.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpOperation request = sendRequest();
                // When nothing was set, sendRequest gives null and the tap does nothing; the
                // dialog stays open.
                if (request != null) {
                    doRequest(request);
                }
            }
        });

        // Cancelling the dialog dismisses the fragment as well, so the two never outlive each
        // other.
        CancelHandlerDialog dialog = new CancelHandlerDialog(getActivity(), R.style.AppThemeDialog_Transparent);
        dialog.setCancelHandler(new CancelHandlerDialog.CancelHandler() {
            @Override
            public void cancel() {
                dismissAllowingStateLoss();
            }
        });
        dialog.setContentView(contentView);
        // 0x99000000 is black at alpha 0x99 (153 of 255, about 60 percent), which gives a dimmed
        // backdrop across the full-screen window behind the card.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The button is hidden while progress shows, so a second tap cannot send a second card.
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
        // super runs first so the base handles the response as usual. After that, the three send
        // ids close the flow, including 4023, the forward that the favourite subclass sends.
        super.handleResult(requestId, data, response);
        if (requestId == 4022L || requestId == 4023L || requestId == 4032L) {
            dismissAllowingStateLoss();
            // The broadcast goes through the application context, which stays valid after this
            // dialog and its activity close.
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
            if (mParentAct != null) {
                mParentAct.finish();
            }
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle data, int code, String message) {
        // Only 3001 is handled here; any other failure goes to the base's handling.
        if (code == 3001) {
            ToastUtils.getCenterLargeToast(MLApplication.getInstance(), "你已经被对方列入黑名单", Toast.LENGTH_SHORT).show();
        } else {
            super.handleNotOkay(requestId, data, code, message);
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
