/*
 * Collects comment text and sends it as a comment request tagged with the product, image and case
 * ids from the launching intent. The on-screen submit view and the SmartBar menu's send item both
 * call submitComment, which shows a loading dialog while the request runs. The reply arrives in
 * onRequestResult, which hands the created comment back to the caller as the activity result and
 * closes the screen a second later. Every finish also hides the soft keyboard and plays the
 * slide-right exit.
 */
package com.fendanex.acorn.page.comment;

import com.fendanex.acorn.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.diegocarloslima.byakugallery.lib.StatusBarHelper;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.action.CreateCommentRequest;
import com.fendanex.acorn.data.CommentHelper;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.util.SmartBarController;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.smartbar.support.util.SmartBarUtils;

public class CommentActivity extends BaseAct {
    public enum CommentType {
        CommentProduct, CommentCase
    }

    /**
     * Bound to the comment_root view; finish uses it to hide the keyboard on the way out.
     */
    private SoftKeyboardManager keyboardManager;
    private EditText commentInput;
    private View submitView;

    /**
     * Created with the activity, so it posts to the main thread; it runs the delayed finish after
     * a successful send.
     */
    private Handler handler = new Handler();
    private LoadingDialogFragment loadingDialog;

    private CommentHelper commentHelper;

    /**
     * Copied from the intent extras in onCreate, where -1 marks an id that was not supplied; all
     * three go into every request unchanged.
     */
    private int productId;
    private int imageId;
    private int caseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When recreateWhenKilledBySystem is set, the app is restarted and nothing below is
        // initialised, so none of the views, helpers or listeners exist in that case.
        if (recreateWhenKilledBySystem) {
            SystemUtils.restartApp(this);
        } else {
            setContentView(R.layout.activity_comment);
            keyboardManager = new SoftKeyboardManager(this, findViewById(R.id.comment_root));
            commentHelper = new CommentHelper();

            String commentTypeStr = getIntent().getStringExtra("KEY_COMMENT_TYPE");
            if (TextUtils.isEmpty(commentTypeStr)) {
                CommentType commentType = CommentType.CommentProduct;
            } else {
                CommentType.valueOf(commentTypeStr);
            }

            caseId = getIntent().getIntExtra("KEY_CASE_ID", -1);
            productId = getIntent().getIntExtra("KEY_PRODUCT_ID", -1);
            imageId = getIntent().getIntExtra("KEY_IMAGE_ID", -1);
            loadingDialog = new LoadingDialogFragment(this, "发送中...", "发送成功!");

            commentInput = (EditText) findViewById(R.id.comment_input);
            submitView = findViewById(R.id.submit);
            submitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitComment();
                }

            });
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentActivity.this.finish();
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SmartBarController supplies the comment page menu, whose comment_send item is handled
        // below.
        SmartBarController.CommentPage.createOptionsMenu(getMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The menu send item takes the same path as the on-screen submit view.
            case R.id.comment_send:
                submitComment();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitComment() {
        // Text is sent as typed: only a zero-length string is rejected, so whitespace-only input
        // passes the check.
        String content = commentInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The user comes from the session, and the display name falls back to the user name
            // when the nickname is null or empty.
            int userId = UserSession.getInstance().getUser().getUserId();
            UserEntity user = UserSession.getInstance().getUser();
            String nickName = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUserName();
            CreateCommentRequest request = new CreateCommentRequest(commentHelper, userId, nickName,
                    productId, imageId, caseId, content);
            doRequest(request);
            // Shown after the request is queued; it stays up until onRequestResult dismisses it.
            loadingDialog.show(getSupportFragmentManager(), "TAG_LOADING_DIALOG");
        } else {
            ToastUtils.getCenterToast(CommentActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the title's back and submit views, switches the status bar to dark icons, fits the
     * title height and pads the root's bottom by the SmartBar height.
     */
    protected final void initViews() {
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.submit).setVisibility(View.GONE);
        StatusBarHelper.setStatusBarDarkIcon(getWindow(), true);
        SmartBarController.fitTitleHeight(this, findViewById(R.id.title));
        findViewById(R.id.comment_root).setPadding(0, 0, 0, SmartBarUtils.getSmartBarHeight(this, this.getActionBar())); //mz SmartBar padding
    }

    @Override
    protected final void onRequestResult(long requestId, Bundle params, HttpResponse resp) {
        // Only the result with id 2005 is acted on; any other id is ignored.
        if (requestId == 2005L) {
            // Disabling submit stops a second send during the one-second wait before finish.
            submitView.setEnabled(false);
            Intent data = new Intent();
            ProductCommentEntity entity = (ProductCommentEntity) resp.data;
            data.putExtra("KEY_RESP_COMMENT", entity);
            // Result code 100 carries the created comment under KEY_RESP_COMMENT for the launching
            // screen.
            this.setResult(100, data);

            loadingDialog.dismiss();
            // handler to finish
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Placed in finish so the keyboard closes and the stay/slide-right exit plays whichever
        // path ends the activity.
        keyboardManager.hideKeyboard();
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    @Override
    public String getUmengPageName() {
        return "评论页";
    }

}
