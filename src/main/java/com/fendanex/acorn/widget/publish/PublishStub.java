/*
 * The bottom bar of a compose screen, which switches between the soft keyboard and the photo
 * panel. The photo button's selected state marks the panel as open. Opening it hides the keyboard
 * first and shows the panel in the callback; closing it hides the panel and brings the keyboard
 * back to the edit text. Keyboard events from the SoftKeyboardManager, and touches on the edit
 * text, also close the panel. The host should call setSoftKeyboardManager and setEditText, since
 * the listeners read both.
 */
package com.fendanex.acorn.widget.publish;

import android.app.Activity;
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

public class PublishStub extends LinearLayout {

    private View        mBtnPhoto;
    private View        mEmptyBlock;
    private TextView    mTextNum;
    private AddPhotoView mAddPhoto;
    private SoftKeyboardManager mSoftKeyboardManager;
    private Activity mActivity;
    private Handler handler = new Handler();
    private EditText mEditText;

    public PublishStub(Context context) {
        super(context);
        init();
    }

    public PublishStub(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Needs an Activity context, or the cast throws.
        mActivity = (Activity) getContext();
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBtnPhoto = findViewById(R.id.btn_photo);
        mBtnPhoto.setOnClickListener(mChangeClickListener);
        mAddPhoto = (AddPhotoView)findViewById(R.id.add_photo);
        mTextNum = (TextView)findViewById(R.id.text_num);
        mEmptyBlock = findViewById(R.id.empty_block);
        // All three start hidden and appear only once the photo button is used.
        mTextNum.setVisibility(GONE);
        mAddPhoto.setVisibility(GONE);
        mEmptyBlock.setVisibility(GONE);
    }


    private OnClickListener mChangeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Selected means the photo panel is open, so this branch closes it and hands focus
            // back to the keyboard.
            if(mBtnPhoto.isSelected()) {
                mBtnPhoto.setSelected(false);
                mAddPhoto.setVisibility(GONE);
                showEmptyBlock(false);
                if(mSoftKeyboardManager != null) {
                    mSoftKeyboardManager.showKeyboard(mEditText);
                }
            } else {
                mBtnPhoto.setSelected(true);
                showNumText();
                if(mSoftKeyboardManager != null) {
                    // While the keyboard is up, the panel is shown only after the keyboard has
                    // gone, via the callback. With no manager set, neither branch runs and the
                    // panel stays hidden.
                    if(mSoftKeyboardManager.isKeyboardShown()) {
                        mSoftKeyboardManager.hideKeyboard(new Runnable() {
                            @Override
                            public void run() {
                                mAddPhoto.setVisibility(VISIBLE);
                                showEmptyBlock(true);
                            }
                        });
                    } else {
                        mAddPhoto.setVisibility(View.VISIBLE);
                    }
                }
                // Opening the panel with no photos goes straight into the picker.
                if(mAddPhoto.getAdapter().getData().size() == 0) {
                    mAddPhoto.selectPhoto();
                }
            }
        }
    };

    public void setSoftKeyboardManager(SoftKeyboardManager softKeyboardManager) {
        mSoftKeyboardManager = softKeyboardManager;
        // Whenever the keyboard appears, the panel closes and the button is deselected, so the two
        // never show together.
        mSoftKeyboardManager.addAfterKeyboardShownRunnable(new Runnable() {
            @Override
            public void run() {
                mBtnPhoto.setSelected(false);
                mAddPhoto.setVisibility(GONE);
                showNumText();
                showEmptyBlock(false);
            }
        });
        mSoftKeyboardManager.addAfterKeyboardHiddenRunnable(new Runnable() {
            @Override
            public void run() {
                showEmptyBlock(true);
            }
        });
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mBtnPhoto.setSelected(false);
                mAddPhoto.setVisibility(GONE);
                // Returning false lets the edit text still handle the touch and raise its
                // keyboard.
                return false;
            }
        });
    }

    public void dismiss() {
        // Relies on setSoftKeyboardManager having been called, since mSoftKeyboardManager is null
        // before that.
        mSoftKeyboardManager.hideKeyboard();
    }

    public void showNumText() {
        int size = mAddPhoto.getAdapter().getData().size();
        if (size == 0) {
            mTextNum.setVisibility(View.GONE);
        } else {
            mTextNum.setVisibility(View.VISIBLE);
        }
        // The text is set even while hidden, e.g. "0" for an empty list.
        mTextNum.setText("" + size);
    }

    public void showEmptyBlock(boolean show) {
    }
}
