/*
 * Compound view with a count field, plus and minus buttons and a price label that shows the count
 * times 1000 inside a formatted string resource. Each button press reads the count from the text
 * field, writes the new count back, recomputes the price text and passes both values to the
 * optional result listener. Child views are looked up in onFinishInflate, so the layout must
 * contain every id used there.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

public class DesignerEvection extends LinearLayout implements View.OnClickListener {
    public interface OnResultListener{
        void onUpdateResult(int count,String price);
    }
    private AppCompatImageView mBtnCity;
    private View mBtnAdd;
    private View mBtnDelete;
    private EditText mEditCount;
    private TextView mTextCity;
    private TextView mTextPrice;
    private OnResultListener onResultListener;

    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public DesignerEvection(Context context) {
        this(context, null);
    }

    public DesignerEvection(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerEvection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout with this view as parent, so its children become direct children of
        // this vertical LinearLayout.
        inflate(context, R.layout.ui_designer_evection,this);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextCity = (TextView) findViewById(R.id.text_city);
        mBtnCity = (AppCompatImageView) findViewById(R.id.btn_city);
        mBtnCity.setOnClickListener(this);
        mEditCount = (EditText) findViewById(R.id.edit_count);
        mEditCount.addTextChangedListener(watcher);
        mBtnAdd = findViewById(R.id.btn_add);
        mBtnAdd.setOnClickListener(this);
        mBtnDelete = findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(this);
        mTextPrice = (TextView) findViewById(R.id.text_price);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_city) {
            // the city button has no action here
        } else if (view.getId() == R.id.btn_delete) {
            String countText = mEditCount.getText().toString().trim();
            // An empty field counts as 0; text that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            int count = TextUtils.isEmpty(countText) ? 0 : Integer.valueOf(countText);
            // This button never takes the count below 1: at 1 or less nothing changes and the
            // listener is not called.
            if (count > 1){
                int number = count-1;
                mEditCount.setText(String.valueOf(number));
                mTextPrice.setText(getPrice(number));
                if (onResultListener!=null){
                    // The listener gets the formatted label text as just set and trimmed, not the
                    // bare price number.
                    onResultListener.onUpdateResult(number,mTextPrice.getText().toString().trim());
                }
            }
        }else if (view.getId() == R.id.btn_add) {
            String countText = mEditCount.getText().toString().trim();
            int count = TextUtils.isEmpty(countText) ? 0 : Integer.valueOf(countText);
            // Starting from an empty field, the first press gives 1.
            int number = count+1;

            mEditCount.setText(String.valueOf(number));
            mTextPrice.setText(getPrice(number));
            if (onResultListener!=null){
                onResultListener.onUpdateResult(number,mTextPrice.getText().toString().trim());
            }
        }
    }

    /**
     * Returns the parsed count, not a price. It returns 0 for an empty field and throws the same
     * NumberFormatException as the buttons for non-numeric text.
     */
    public int getPriceNumber(){
        String number = mEditCount.getText().toString().trim();
        if (TextUtils.isEmpty(number)) return 0;
       return Integer.valueOf(number);
    }

    private String getPrice(int count) {
        // For example, a count of 3 gives "3000", which String.format places into the text_unit
        // resource string taken from the application instance.
        String price = String.valueOf(count * 1000);
        return String.format(MLApplication.getInstance().getString(R.string.text_unit),price);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}
