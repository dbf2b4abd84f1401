/*
 * Switches the reply bar between the soft keyboard and a photo panel holding an AddPhotoView. The
 * reply button's selected state marks the panel as open. Clicking the button toggles between panel
 * and keyboard, touching the edit text closes the panel, and the keyboard-shown callback
 * registered in setSoftKeyboardManager closes it as well. The number badge set by showNumText
 * mirrors how many photos the panel holds. The owner supplies the edit text and the keyboard
 * manager after inflation.
 */
package com.fendanex.acorn.page.group.publish;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SoftKeyboardManager;

public class ReplyStub extends LinearLayout {

    EditText editText;
    View replyButton;
    AddPhotoView photoView;
    SoftKeyboardManager keyboardManager;

    private View bottomBar;
    private Handler handler = new Handler();
    private TextView numText;
    public ReplyStub(Context context) {
        super(context);
        setup();
    }

    public ReplyStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ReplyStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        Context context = getContext();

        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation, so the lookups and the initial hidden state are
        // set here rather than in the constructors.
        replyButton = findViewById(R.id.reply_btn);
        replyButton.setOnClickListener(clickListener);

        photoView = (AddPhotoView) findViewById(R.id.add_photo_view);
        numText = (TextView) findViewById(R.id.num_text);
        bottomBar = findViewById(R.id.reply_option_bar);

        numText.setVisibility(View.GONE);
        photoView.setVisibility(GONE);
        bottomBar.setVisibility(View.GONE);
    }

    public void setSoftKeyboardManager(SoftKeyboardManager km) {
        this.keyboardManager = km;

        // When the keyboard appears, the panel is closed and the button deselected, so that the
        // next click opens the panel again.
        km.addAfterKeyboardShownRunnable(new Runnable() {
            @Override
            public void run() {
                replyButton.setSelected(false);
                photoView.setVisibility(GONE);

                showNumText();
                showEmptyBlock(false);
            }
        });

        km.addAfterKeyboardHiddenRunnable(new Runnable() {
            @Override
            public void run() {
                showEmptyBlock(true);
            }
        });
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Selected means the panel is open. This branch closes the panel and brings the
            // keyboard back to the edit text.
            if (replyButton.isSelected()) {
                replyButton.setSelected(false);
                photoView.setVisibility(GONE);

                showEmptyBlock(false);

                if (keyboardManager != null) {
                    keyboardManager.showKeyboard(editText);
                }
            } else {
                replyButton.setSelected(true);

                showNumText();

                if (keyboardManager != null) {
                    if (keyboardManager.isKeyboardShown()) {
                        // The panel is made visible only in the callback run after hiding, so it
                        // doesn't appear while the keyboard is still up.
                        keyboardManager.hideKeyboard(new Runnable() {
                            @Override
                            public void run() {
                                photoView.setVisibility(VISIBLE);
                                showEmptyBlock(true);
                            }
                        });
                    } else {
                        photoView.setVisibility(VISIBLE);
                    }
                }
                // With no photos yet, opening the panel goes straight to the picker.
                if (photoView.getAdapter().getData().size() == 0) {
                    photoView.selectPhoto();
                }
            }
        }
    };

    public void setEditText(EditText editText) {
        this.editText = editText;
        // Touching the text field closes the panel. Returning false leaves the touch to the
        // EditText, so it still takes focus and places the cursor.
        this.editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                replyButton.setSelected(false);
                photoView.setVisibility(GONE);
                return false;
            }
        });
    }

    public void showEmptyBlock(boolean show) {
    }

    public void dismiss() {
        keyboardManager.hideKeyboard();
    }

    /**
     * The badge is hidden at zero. Its text is still set, so it is current when the badge is shown
     * later.
     */
    public void showNumText() {
        int num = photoView.getAdapter().getData().size();
        if (num == 0) {
            numText.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
        }
        numText.setText(num + "");
    }
}
