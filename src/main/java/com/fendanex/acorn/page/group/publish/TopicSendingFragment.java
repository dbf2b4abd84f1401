package com.fendanex.acorn.page.group.publish;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * The "sending" panel over the topic/reply page: it shows the progress of the sending action, can
 * cancel it (the action then stops before posting and answers "isCancel"), and fades out when the
 * page is done with it.
 */
public class TopicSendingFragment extends DialogFragment {

    /** An action the panel can stop. */
    public interface CancelableAction {
        void setCancel(boolean cancel);
    }

    private CancelableAction action;
    private TextView stateText;
    private View cancelButton;
    private boolean willComplete;

    public void setAction(CancelableAction action) {
        this.action = action;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_sending, container, false);
        stateText = (TextView) view.findViewById(R.id.topic_sending_state);
        cancelButton = view.findViewById(R.id.topic_sending_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) action.setCancel(true);
                dismissAllowingStateLoss();
            }
        });
        showState();
        return view;
    }

    /** The pictures are up: only the post is left, which can no longer be cancelled. */
    public void showSendWillComplete() {
        willComplete = true;
        showState();
    }

    private void showState() {
        if (stateText == null) return;
        stateText.setText(willComplete ? R.string.topic_send_will_complete : R.string.topic_sending);
        cancelButton.setVisibility(willComplete ? View.GONE : View.VISIBLE);
    }

    /** Fades the panel out and closes it (the send failed). */
    public void startAnimOut() {
        willComplete = false;
        View view = getView();
        if (view == null) {
            if (isAdded()) dismissAllowingStateLoss();
            return;
        }
        view.animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) dismissAllowingStateLoss();
            }
        });
    }
}
