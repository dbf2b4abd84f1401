/*
 * Lets the user take or pick one photo, write a note, choose up to five tags and post them as an
 * inspiration. onCreate requests the tag list and opens the camera right away. The form stays
 * hidden until the first photo result, and cancelling before any photo exists closes the activity.
 * onActivityResult keeps the photo as either a camera Uri or a picked file path, and submit builds
 * a PostInspirationAction from whichever applies. Result 6000 fills the tag selector; 6005
 * completes the loading dialog and finishes one second later.
 */
package com.fendanex.acorn.page.inspiration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.inspiration.InspirationTagsAction;
import com.fendanex.acorn.action.inspiration.PostInspirationAction;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.styleselector.CardTagsLayout;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.selector.TagSelector;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.LoadingDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

public class PostInspirationActivity extends BaseAct {
    private CardTagsLayout tagsLayout;
    private TagSelector tagSelector;
    private ImageView photoPreview;
    private View photoButton;
    private View closeButton;
    private View submitButton;
    private EditText contentEditText;
    private View contentView;

    private LoadingDialogFragment loadingDialog;
    /**
     * Target file for the camera; each openCamera call makes a new one.
     */
    private File cameraFile;
    private BitmapWorker bitmapWorker;
    /**
     * Posts the delayed finish after a successful post.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_inspiration);

        contentView = findViewById(R.id.inspiration_post_content_rl);
        contentView.setVisibility(View.GONE);
        photoButton = contentView.findViewById(R.id.show_camera_btn);
        photoButton.setOnClickListener(actionClickListener);
        submitButton = contentView.findViewById(R.id.inspiration_post_btn);
        submitButton.setOnClickListener(actionClickListener);
        closeButton = contentView.findViewById(R.id.inspiration_back_btn);
        closeButton.setOnClickListener(actionClickListener);
        photoPreview = (ImageView) contentView.findViewById(R.id.inspiration_imageview);
        contentEditText = (EditText) contentView.findViewById(R.id.inspiration_memo);
        tagsLayout = (CardTagsLayout) contentView.findViewById(R.id.inspiration_tags);

        // Tags are shown with a # prefix, and clicks go to tagClickListener, which caps the
        // selection.
        tagSelector = new TagSelector(this, tagsLayout);
        tagSelector.setMarginByDIP(15);
        tagSelector.setTagResId(R.layout.tag_inspiration_single_layout);
        tagSelector.setPrefixText("#");
        tagSelector.setOnTagClickListener(tagClickListener);

        bitmapWorker = ImageHelper.initBitmapWorker();
        loadingDialog = new LoadingDialogFragment(this, "发布中...", "发布成功");

        // The tag request and the camera start together; the tags arrive in onRequestResult under
        // 6000.
        doRequest(new InspirationTagsAction());
        openCamera();
    }

    private void openCamera() {
        // The timestamp keeps repeated shots from reusing one file name.
        String fileName = "acorn_" + System.currentTimeMillis() + ".jpg";
        cameraFile = CameraUtil.getCameraPath(this, fileName);
        Intent intent = CameraUtil.getPhotoWithSystemCameraIntent(this, cameraFile, 1);
        // onActivityResult matches on request code 100.
        startActivityForResult(intent, 100);
    }

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            if (v == photoButton) {
                openCamera();
            } else if (v == submitButton) {
                // A photo from either source is required: photoPath comes from a picked image,
                // photoUri from the camera.
                if (TextUtils.isEmpty(photoPath) && photoUri == null) {
                    ToastUtils.getCenterLargeToast(PostInspirationActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = contentEditText.getText().toString();
                List<Long> tagList = new ArrayList<Long>();
                // Collects the ids of selected tag views, each of which holds its TagEntry in its
                // tag.
                for (int i = 0; i < tagsLayout.getChildCount(); i++) {
                    View child = tagsLayout.getChildAt(i);
                    if (child.isSelected()) {
                        TagEntry tag = (TagEntry) child.getTag();
                        tagList.add((long) tag.getId());
                    }
                }
                PostInspirationAction request;
                // A picked path wins here, but onActivityResult clears photoPath when a camera
                // shot arrives, so the photo chosen last is the one sent.
                if (!TextUtils.isEmpty(photoPath)) {
                    request = new PostInspirationAction(photoPath, content, tagList);
                } else {
                    request = new PostInspirationAction(photoUri, content, tagList);
                }
                doRequest(request);
                // The dialog stays up until result 6005 completes it.
                loadingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.class.getName());
            } else if (v == closeButton) {
                finish();
            }
        }
    };

    // At most five tags can be selected at once.
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            if (v.isSelected()) {
                v.setSelected(false);
            } else {
                // Counts the selected tags on each tap. With 5 already selected, a sixth tap only
                // shows a toast; deselecting always works.
                int count = 0;
                for (int i = 0; i < tagsLayout.getChildCount(); i++) {
                    View child = tagsLayout.getChildAt(i);
                    if (child.isSelected()) {
                        count += 1;
                    }
                }
                if (count < 5) {
                    v.setSelected(true);
                } else {
                    ToastUtils.getCenterLargeToast(PostInspirationActivity.this, "只能选择5个标签", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // onCreate hides the form, so it appears only once a photo result comes back.
                if (contentView.isShown() == false) {
                    contentView.setVisibility(View.VISIBLE);
                }
                int resourceFrom = data.getIntExtra("resource_from", -1);
                // 800 takes the photo from cameraFile; 801 takes the first entry of the "selected"
                // image list.
                if (resourceFrom == 800) {
                    // If the camera file is missing, nothing changes and any earlier photo stays.
                    if (cameraFile.exists()) {
                        String path = "file:///" + cameraFile.toString();
                        photoUri = Uri.fromFile(cameraFile);
                        // Clearing photoPath makes submit use this camera Uri.
                        photoPath = null;
                        bitmapWorker.loadImage(photoPreview, path, null);
                    }
                } else if (resourceFrom == 801) {
                    if (data != null) {
                        ArrayList<Image> selects =
                                (ArrayList<Image>) data.getSerializableExtra("selected");
                        Image image = selects.get(0);
                        // Keeps only the path part of the URI for the upload, while the preview
                        // loads the full URI string.
                        photoPath = Uri.parse(image.mURIPath).getPath();
                        bitmapWorker.loadImage(photoPreview, image.mURIPath, null);
                    }
                }
            } else {
                // A cancel with no photo yet, such as on the first capture, closes the activity; a
                // cancel after a photo keeps it open.
                if (TextUtils.isEmpty(photoPath) && photoUri == null) {
                    finish();
                }
            }
        }
    }

    @Override
    protected final void onRequestResult(final long unionId, final Bundle args, final HttpResponse response) {
        super.onRequestResult(unionId, args, response);
        if (unionId == 6000) {
            List<TagEntry> tags = (List<TagEntry>) response.list;
            tagSelector.setData(tags);
        } else if (unionId == 6005) {
            loadingDialog.complete();
            // Leaves the dialog's success state on screen for 1000 ms before closing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * Set only in onActivityResult and read on submit.
     */
    private String photoPath;
    private Uri photoUri;

    @Override
    public String getUmengPageName() {
        return "发灵感";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.return_exit);
    }
}
