/*
 * Input bar container that switches among typed text, voice recording, a face panel and an
 * attachment panel, and makes the panels give way to the soft keyboard. Child views are found by
 * id in onFinishInflate; the host then calls setEditText and setSoftKeyboardManager, since the
 * listeners use the text field and the keyboard manager. Opening a panel hides the keyboard and
 * sizes the panel to the keyboard's height, and showing the keyboard runs a registered callback
 * that closes both panels. During each swap the window's soft input mode is held at
 * ADJUST_NOTHING, then set back to ADJUST_RESIZE.
 */
package com.fendanex.acorn.face;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.message.letter.dialog.MediaAddPanel;
import com.fendanex.acorn.util.SoftKeyboardManager;

public class FaceStub extends LinearLayout {

    View recordView;
    ListView listView;
    EditText editText;

    Activity activity;
    /**
     * Main-thread handler used for the delayed window-mode resets and list scrolls.
     */
    Handler handler = new Handler();

    SmileyPanel smileyPanel;
    MediaAddPanel mediaAddPanel;
    ImageView audioButton, smileyButton, mediaButton;

    private View.OnClickListener audioToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The audio button's selected state marks voice mode: selected means go back to text
            // and raise the keyboard, otherwise switch to voice and hide it. Both panels close in
            // either case.
            if (v.isSelected()) {
                changeToInputTextMode();
                keyboardManager.showKeyboard(editText);
            } else {
                changeToAudioRecordMode();
                keyboardManager.hideKeyboard();
            }
            dismissMedia();
            dismissSmiley();
        }
    };

    private View.OnClickListener mediaToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closing only deselects the button and shows the keyboard; the panel itself is hidden
            // by the after-keyboard-shown callback registered in setSoftKeyboardManager, so it
            // stays visible until the keyboard appears.
            if (mediaButton.isSelected()) {
                mediaButton.setSelected(false);
                if (keyboardManager != null) {
                    // ADJUST_NOTHING keeps the window from resizing while the keyboard rises into
                    // the space the panel held; one second later ADJUST_RESIZE is restored so
                    // later keyboard changes resize the layout again.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    keyboardManager.showKeyboard(editText);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }, 1000);
                }
            } else {
                showMedia();
                if (listView != null) {
                    // The 100ms delay lets the layout settle after the panel opens, then the list
                    // jumps to its last item so the newest entry stays in view.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(listView.getCount() - 1);
                        }
                    }, 100);
                }
            }
        }
    };
    SmileyAdapter smileyAdapter;
    SoftKeyboardManager keyboardManager;
    OnTouchListener touchListener;
    private View.OnClickListener smileyToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as the media toggle, but closing also swaps the button icon from the
            // keyboard picture back to the smiley picture.
            if (smileyButton.isSelected()) {
                smileyButton.setSelected(false);
                smileyButton.setImageResource(getSmileyImageResourceId());
                if (keyboardManager != null) {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    keyboardManager.showKeyboard(editText);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        }
                    }, 1000);
                }
            } else {
                showSmiley();
                if (listView != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.setSelection(listView.getCount() - 1);
                        }
                    }, 100);
                }
            }
        }
    };

    public FaceStub(Context context) {
        super(context);
        initView();
    }

    public FaceStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FaceStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setSoftKeyboardManager(SoftKeyboardManager keyboardManager) {
        this.keyboardManager = keyboardManager;

        // Runs after each keyboard show: it resets both buttons and their icon and hides both
        // panels, which is how a panel closes when the user returns to typing.
        this.keyboardManager.addAfterKeyboardShownRunnable(new Runnable() {
            @Override
            public void run() {
                smileyButton.setSelected(false);
                smileyButton.setImageResource(getSmileyImageResourceId());
                mediaButton.setSelected(false);
                smileyPanel.setVisibility(GONE);
                mediaAddPanel.setVisibility(GONE);
            }
        });
    }

    private void initView() {
        // The cast requires an Activity context, and inflating this view with any other context
        // throws ClassCastException; the activity is needed to change the window's soft input
        // mode.
        activity = (Activity) getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These ids must exist in the inflated layout, or the calls that follow on the found views
        // throw NullPointerException.
        audioButton = (ImageView) findViewById(R.id.btn_to_audio_record);
        audioButton.setOnClickListener(audioToggleListener);

        recordView = findViewById(R.id.btn_record);

        smileyButton = (ImageView) findViewById(R.id.btn_show_smiley_stub);
        smileyButton.setImageResource(getSmileyImageResourceId());
        smileyButton.setOnClickListener(smileyToggleListener);

        mediaButton = (ImageView) findViewById(R.id.btn_show_media_stub);
        mediaButton.setOnClickListener(mediaToggleListener);

        // Both panels start hidden; the adapter is created once here, and the face click listener
        // reaches it later through setOnFaceItemClickListener.
        smileyPanel = (SmileyPanel) findViewById(R.id.face_stub_smiley_panel);
        smileyPanel.setVisibility(GONE);
        smileyAdapter = new SmileyAdapter(getContext());
        smileyPanel.setAdapter(smileyAdapter);

        mediaAddPanel = (MediaAddPanel) findViewById(R.id.media_add_panel);
        mediaAddPanel.setVisibility(GONE);
    }

    /**
     * The smiley button shows this icon while the face panel is closed and getKeyboardResourceId
     * while it is open; subclasses may override either.
     */
    public int getSmileyImageResourceId() {
        return R.drawable.add_smilies;
    }

    public int getKeyboardResourceId() {
        return R.drawable.keyboard;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Requires setEditText to have been called, because editText is null until then.
     */
    public void changeToInputTextMode() {
        audioButton.setSelected(false);
        recordView.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
    }

    public void changeToAudioRecordMode() {
        audioButton.setSelected(true);
        editText.setVisibility(GONE);
        recordView.setVisibility(VISIBLE);
    }

    /**
     * Restores ADJUST_RESIZE at once, in case a toggle left the window at ADJUST_NOTHING.
     */
    public void dismissMedia() {
        mediaButton.setSelected(false);
        mediaAddPanel.setVisibility(GONE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void dismissSmiley() {
        smileyButton.setSelected(false);
        smileyButton.setImageResource(getSmileyImageResourceId());
        smileyPanel.setVisibility(GONE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showMedia() {
        mediaButton.setSelected(true);
        mediaAddPanel.setVisibility(VISIBLE);
        // keyboardManager must already be set here, because its height is read unconditionally;
        // matching the keyboard height lets the panel fill the space the keyboard leaves.
        mediaAddPanel.getLayoutParams().height = keyboardManager.getSoftkeyboardHeight();
        // Opening one panel closes the other and leaves voice mode, so the text field is visible
        // above the panel.
        if (smileyPanel.getVisibility() == VISIBLE) {
            smileyPanel.setVisibility(GONE);
            smileyButton.setSelected(false);
            smileyButton.setImageResource(getSmileyImageResourceId());
        }
        if (audioButton.isSelected()) {
            changeToInputTextMode();
        }
        if (keyboardManager != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            keyboardManager.hideKeyboard();
        }
    }

    public void showSmiley() {
        smileyButton.setSelected(true);
        smileyButton.setImageResource(getKeyboardResourceId());
        smileyPanel.setVisibility(VISIBLE);
        smileyPanel.getLayoutParams().height = keyboardManager.getSoftkeyboardHeight();
        if (mediaAddPanel.getVisibility() == VISIBLE) {
            mediaAddPanel.setVisibility(GONE);
            mediaButton.setSelected(false);
        }
        if (audioButton.isSelected()) {
            changeToInputTextMode();
        }
        if (keyboardManager != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            keyboardManager.hideKeyboard();
        }
    }

    public void setOnFaceItemClickListener(SmileyGrid.OnFaceItemClickListener listener) {
        // Takes effect only after onFinishInflate, when the panel and adapter exist; calls made
        // earlier are ignored.
        if (smileyPanel != null) {
            smileyAdapter.setOnFaceItemClickListener(listener);
        }
    }

    /**
     * Set editText for smiley and keyboard managements
     */
    public void setEditText(EditText editText, OnTouchListener onTouchListener) {
        this.editText = editText;
        this.touchListener = onTouchListener;
        // The wrapped listener's return value is ignored and false is returned, so the EditText
        // still handles the touch itself (focus, cursor, keyboard). Only the smiley selection flag
        // is cleared here; the icon and panel are reset by the after-keyboard-shown callback.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                smileyButton.setSelected(false);
                if (touchListener != null) {
                    touchListener.onTouch(v, event);
                }
                return false;
            }
        });
    }
}
