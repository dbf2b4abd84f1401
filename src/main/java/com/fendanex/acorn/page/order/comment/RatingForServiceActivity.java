/*
 * Collects a star rating and a text comment for a store's service and sends them as a
 * CommentRequest. The submit button starts disabled. The text watcher and the rating listener each
 * re-check the same rule: the comment is non-empty and the bar's rating is above zero. The store
 * id and order id come from the launching Intent. When the result for the request arrives, the
 * screen shows a success toast, returns RESULT_OK and broadcasts an order-list update.
 */
package com.fendanex.acorn.page.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CommentRequest;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.DraggableStarRatingBar;
import com.fendanex.acorn.widget.StarRatingBar;

public class RatingForServiceActivity extends BaseAct {
    private View submitButton;
    private View closeButton;
    private DraggableStarRatingBar ratingBar;
    private View commentContainer;
    private EditText commentEdit;

    private SoftKeyboardManager keyboardManager;

    private long storeId;
    private String orderId;
    /**
     * Whole-star copy of the bar's value that is sent with the request; it stays 0 until the bar
     * first reports a change.
     */
    private int rating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_rating_for_service);

        submitButton = findViewById(R.id.btn_submit);
        // Stays disabled until both a comment and a star rating exist; the two listeners below
        // keep this up to date.
        submitButton.setEnabled(false);
        closeButton = findViewById(R.id.btn_close);

        submitButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        ratingBar = (DraggableStarRatingBar) findViewById(R.id.rating_bar_1);
        ratingBar.setOnRatingBarChangeListener(ratingListener);

        findViewById(R.id.seperate_line_2);

        commentContainer = findViewById(R.id.container_comment);
        commentEdit = (EditText) findViewById(R.id.edit_comment);

        // The cursor stays hidden until the field is tapped; the click listener then turns it on
        // and asks the keyboard manager to show the keyboard.
        commentEdit.setCursorVisible(false);
        commentEdit.setOnClickListener(clickListener);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies the same rule as the rating listener. For example, the text "ok" with 0
                // stars leaves submit disabled, and then giving one star enables it.
                boolean isComment = !TextUtils.isEmpty(commentEdit.getText().toString());
                boolean isStar = ratingBar.getRating() > 0;
                submitButton.setEnabled(isComment && isStar);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        keyboardManager = new SoftKeyboardManager(this, findViewById(R.id.base_layout));
        keyboardManager.ignoreShowKeyboard(this.commentEdit);
        keyboardManager.cleanFocus(this.commentEdit);

        // Falls back to -1 when the extra is absent; a missing order id leaves orderId null.
        storeId = getIntent().getLongExtra("KEY_STORE_ID", -1);
        orderId = getIntent().getStringExtra("KEY_ORDER_ID");
    }

    private DraggableStarRatingBar.OnRatingBarChangeListener ratingListener = new DraggableStarRatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(StarRatingBar bar, float newRating) {
            // The cast truncates toward zero, so 4.0 becomes 4 and 2.5 becomes 2.
            rating = (int) newRating;

            boolean isComment = !TextUtils.isEmpty(commentEdit.getText().toString());
            boolean isStar = ratingBar.getRating() > 0;
            submitButton.setEnabled(isComment && isStar);
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v == commentContainer || v == commentEdit) {
                commentEdit.setCursorVisible(true);
                keyboardManager.showKeyboard(commentEdit);
            } else if (v == submitButton) {
                // Sends the current text and the truncated rating; the outcome comes back through
                // onRequestResult.
                CommentRequest req = new CommentRequest(storeId, commentEdit.getText().toString(), rating, orderId);
                doRequest(req);
            } else if (v == closeButton) {
                finish();
            }
        }
    };

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    protected final void onRequestResult(final long requestId, final Bundle ex, final HttpResponse result) {
        super.onRequestResult(requestId, ex, result);
        // Only this request id is handled here; any other result goes no further than the
        // superclass.
        if (requestId == 2620L) {
            ToastUtils.getCenterLargeToast(this, "提交成功", Toast.LENGTH_SHORT).show();
            // The result is set before finish so the caller receives RESULT_OK; the broadcast then
            // asks any registered receiver to reload the order list.
            setResult(RESULT_OK);
            finish();
            sendBroadcast(new Intent("ACTION_UPDATE_ORDER_LIST"));
        }
    }
}
