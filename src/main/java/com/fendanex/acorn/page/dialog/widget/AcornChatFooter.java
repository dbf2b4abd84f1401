/*
 * Chat input bar that switches between typing text and holding a button to record voice, and swaps
 * the send and media buttons as text changes. setMessageDialogFragment and setAudioPlayRecorder
 * must be called before the record button is touched, because the touch handler uses the
 * permission helper, the recorder, and the fragment's fragment manager and handler. A press
 * records into a file named from the current time and adds a sound-level fragment. On release or
 * cancel it removes that fragment, then either stops a recording under 2000 ms and locks the
 * button for 2 seconds, or stops it and passes the file and duration to the fragment to send.
 */
package com.fendanex.acorn.page.dialog.widget;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.dialog.MessageDialogFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.audio.AudioDetectFragment;
import com.fendanex.acorn.util.audio.AudioPlayRecorder;
import com.fendanex.acorn.widget.chat.ChatFooter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AcornChatFooter extends ChatFooter {
    private MessageDialogFragment messageDialogFragment;
    private View audioModeButton;
    private AudioPlayRecorder audioPlayRecorder;
    private View recordButton;
    private View smileyButton;
    private View mediaButton;
    private View sendButton;
    private RxPermissions rxPermissions;
    /**
     * Set on each press that starts recording, so the release branch can stop and remove that same
     * detector.
     */
    private AudioDetectFragment audioDetectFragment;

    public AcornChatFooter(Context context) {
        super(context);
    }

    public AcornChatFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AcornChatFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMessageDialogFragment(MessageDialogFragment messageDialogFragment) {
        this.messageDialogFragment = messageDialogFragment;
        // The permission helper is bound to this fragment, so RECORD_AUDIO checks need this setter
        // to have run first.
        rxPermissions = new RxPermissions(messageDialogFragment);
    }

    public void setAudioPlayRecorder(AudioPlayRecorder audioPlayRecorder) {
        this.audioPlayRecorder = audioPlayRecorder;
    }

    private boolean isAudioPermissionGranted() {
        return rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, every touch is intercepted here, so the child buttons never receive it.
        return this.isEnabled() ? super.onInterceptTouchEvent(ev) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches are consumed rather than passed to the base handler.
        return this.isEnabled() ? super.onTouchEvent(event) : true;
    }

    @Override
    protected void initOperatorBar() {
        super.initOperatorBar();

        smileyButton = mOperatorBar.findViewById(R.id.btn_show_smiley_stub);
        mediaButton = mOperatorBar.findViewById(R.id.btn_show_media_stub);
        audioModeButton = mOperatorBar.findViewById(R.id.btn_to_audio_record);
        audioModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected flag marks audio mode: a second press goes back to text
                // and opens the keyboard, otherwise the bar switches to recording and closes the
                // keyboard.
                if (v.isSelected()) {
                    changeToInputTextMode();
                    mInputMethodManager.showSoftInput(mInputContent, 0);
                } else {
                    changeToAudioRecordMode();
                    mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                resetOperatorButtons();
            }
        });
        recordButton = mOperatorBar.findViewById(R.id.btn_record_audio);
        sendButton = mOperatorBar.findViewById(R.id.btn_send);
        mInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is shown only when the text holds a non-whitespace character, so input of
                // just "  " keeps send hidden and the media button visible.
                if (s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())) {
                    sendButton.setVisibility(View.VISIBLE);
                    sendButton.setEnabled(true);
                    mediaButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.GONE);
                    sendButton.setEnabled(false);
                    mediaButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recordButton = mOperatorBar.findViewById(R.id.btn_record_audio);
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                int action = ev.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Without permission a press only asks for it and returns false, so the touch
                    // isn't consumed and nothing records; the user must press again after
                    // granting.
                    if (!isAudioPermissionGranted()) {
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(granted -> {
                                    if (!granted) {
                                        // A denied request only shows a centered toast.
                                        ToastUtils.getCenterToast(getContext(), "\u53d1\u9001\u8bed\u97f3\u5fc5\u987b\u62e5\u6709\u5f55\u97f3\u6743\u9650", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        return false;
                    }

                    recordButton.setPressed(true);
                    // Each recording gets its own name: temp_dialog_audio/ followed by the current
                    // time in milliseconds.
                    audioPlayRecorder.setRecordFileName("temp_dialog_audio/" + System.currentTimeMillis());
                    audioPlayRecorder.record();
                    //录音开始，start声音检测的动画
                    audioDetectFragment = new AudioDetectFragment();
                    audioDetectFragment.setAudioRecord(audioPlayRecorder);
                    FragmentTransaction fragmentTransaction = messageDialogFragment.getFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.stub_audio_detector, audioDetectFragment);
                    // commitAllowingStateLoss lets the add go through even after the activity's
                    // state was saved, but then the change may not survive a restore.
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    recordButton.setPressed(false);
                    //结束检测声音图标动画
                    if (audioDetectFragment != null) {
                        audioDetectFragment.stopDetect();
                        FragmentTransaction fragmentTransaction = messageDialogFragment.getFragmentManager().beginTransaction();
                        fragmentTransaction.remove(audioDetectFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                    // getPlayDuration is taken as the clip length: at 1500 ms the clip is stopped
                    // without sending, and the button stays disabled for 2000 ms to block an
                    // immediate retry.
                    if (audioPlayRecorder.getPlayDuration() < 2000) {
                        //通知提示框: 说话时间太短
                        ToastUtils.getCenterLargeToast(messageDialogFragment.getActivity(), "\u8bf4\u8bdd\u65f6\u95f4\u592a\u77ed", Toast.LENGTH_SHORT).show();
                        recordButton.setEnabled(false);
                        messageDialogFragment.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recordButton.setEnabled(true);
                            }
                        }, 2000);
                        audioPlayRecorder.stopRecord();
                    } else {
                        // Clips of 2000 ms or more go through the stopRecord overload that takes
                        // the fragment's handler and a callback; that callback sends the file with
                        // its duration.
                        audioPlayRecorder.stopRecord(messageDialogFragment.getHandler(), new Runnable() {
                            @Override
                            public void run() {
                                messageDialogFragment.sendAudio(audioPlayRecorder.getRecordFile(), audioPlayRecorder.getPlayDuration());
                            }
                        });
                    }
                }
                // All other actions return true, so the button keeps getting the gesture until up
                // or cancel.
                return true;
            }
        });
    }

    public void changeToInputTextMode() {
        // Clearing the selected flag is what the click listener and onClickOperatorButton read as
        // leaving audio mode.
        audioModeButton.setSelected(false);
        recordButton.setVisibility(View.GONE);
        mInputContent.setVisibility(View.VISIBLE);
    }

    public void changeToAudioRecordMode() {
        audioModeButton.setSelected(true);
        mInputContent.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        // An open bottom panel is closed, because recording mode shows only the record button.
        if (isChatFooterBottomShown()) {
            hideBottom();
        }
    }

    @Override
    protected List<View> getShowBottomOperatorButtons() {
        // Only these two buttons open the bottom panel; a new list is built on each call.
        List<View> views = new ArrayList<>();
        views.add(smileyButton);
        views.add(mediaButton);
        return views;
    }

    @Override
    protected void onClickOperatorButton(View view) {
        // Audio mode is left first, so the text field is visible again when a smiley or media
        // panel opens.
        if (audioModeButton.isSelected()) {
            changeToInputTextMode();
        }
        super.onClickOperatorButton(view);
    }

    @Override
    protected void resetOperatorButtons() {
        // Also clears the selected state of the two panel buttons, on top of the base reset.
        super.resetOperatorButtons();
        mediaButton.setSelected(false);
        smileyButton.setSelected(false);
    }
}
