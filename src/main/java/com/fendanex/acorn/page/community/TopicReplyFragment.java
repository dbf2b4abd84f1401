/*
 * Builds a reply composer for a topic: a text field, a footer strip of up to nine attached images,
 * and a send button. The image list ends with a placeholder entry "id" that stands for the add
 * tile. New images are inserted at index 0 so that entry stays last, and updateImageCount keeps it
 * in step with the counters. Sending first uploads any images, reporting progress through a
 * Handler, then posts the text with the returned URLs; text alone is posted at once when no image
 * is attached. One loading dialog shows the outcome of both steps, and finish asks for
 * confirmation before dropping a non-empty draft.
 */
package com.fendanex.acorn.page.community;

import android.app.Activity;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.topic.ReplyTopicAction;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.community.widget.AcornTopicSendFooterBottom;
import com.fendanex.acorn.page.community.widget.AcornTopicSendUILayout;
import com.fendanex.acorn.util.CheckStringLengthUtils;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.recycleview.helper.DragItemTouchCallback;
import com.fendanex.acorn.widget.recycleview.helper.OnRecyclerItemTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.ImageSelector4Fragment;
import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

public class TopicReplyFragment extends FrontController.FrontStub {
    private View rootView;
    /**
     * Image URIs shown in the footer, newest first, followed by the "id" add-tile entry whenever
     * fewer than nine images are attached.
     */
    List<String> imagePaths;
    /**
     * URLs returned by the upload and sent with the reply; cleared before a text-only reply.
     */
    private List<String> uploadedUrls;
    ImageAdapter imageAdapter;
    LoadingDialogFragment loadingDialog;
    private ImageUploadAction uploadAction;
    TopicWarnDialogFragment warnDialog;
    /**
     * Top padding of the item being dragged. It is saved on long-press so clearView can restore it
     * after the drop.
     */
    int dragPaddingTop;
    private AcornTopicSendUILayout inputLayout;
    private View closeView, sendView, attachView;
    private TextView countView;
    EditText contentEditText;
    private RecyclerView imageRecyclerView;
    private AcornTopicSendFooterBottom footerView;
    private TextView totalCountView;
    private ImageSelector4Fragment imageSelector;
    /**
     * Images that may still be added. Starts at 9, goes down as photos are taken or picked, goes
     * up when one is removed, and is passed to the album picker as its limit.
     */
    private int remainingImages = 9;
    private File cameraFile;
    private TopicEntity topic;
    /**
     * Kept in step with the text field by the TextWatcher. Together with the size of imagePaths,
     * it decides whether finish may close without asking.
     */
    boolean isContentEmpty = true;
    /**
     * True from activity creation until the first image result arrives. While it is set, the
     * attach button opens the image selector directly instead of toggling the footer.
     */
    private boolean footerPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_topic_reply, null);
        inputLayout = (AcornTopicSendUILayout) rootView.findViewById(R.id.topic_send_root);
        closeView = rootView.findViewById(R.id.close_toolbar);
        closeView.setOnClickListener(toolbarListener);
        sendView = rootView.findViewById(R.id.edit_toolbar);
        sendView.setOnClickListener(toolbarListener);
        attachView = rootView.findViewById(R.id.attach_view);
        attachView.setOnClickListener(toolbarListener);
        countView = (TextView) rootView.findViewById(R.id.count_text_view);
        contentEditText = (EditText) rootView.findViewById(R.id.et_topic_content);
        footerView = (AcornTopicSendFooterBottom) rootView.findViewById(R.id.topic_footer_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        footerPending = true;
        // The keyboard is shown after a 300 ms delay rather than during setup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputLayout.showKeyBoard();
            }
        }, 300);

        // Created once here and reused by finish for every discard prompt.
        warnDialog = new TopicWarnDialogFragment();
        // 设置RecycleView
        imageRecyclerView = footerView.getRecyclerView();
        totalCountView = footerView.getTotalTextView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecyclerView.setLayoutManager(layoutManager);

        // Starts with only the add-tile entry, so the strip first shows just the add button.
        imagePaths = new ArrayList<String>();
        imagePaths.add("id");
        uploadedUrls = new ArrayList<String>();
        imageAdapter = new ImageAdapter(imagePaths);
        imageRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnRemoveImageClickListener(removeImageListener);
        imageAdapter.setOnAddImageClickListener(addImageListener);
        // When a drag ends, restores the saved top padding and resets the image to a fixed 80 x 80
        // dp, not to whatever size it had before the long-press.
        ItemTouchHelper.Callback callback = new DragItemTouchCallback(imageAdapter) {

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) viewHolder;
                int bottom = holder.itemView.getPaddingBottom();
                int left = holder.itemView.getPaddingLeft();
                int right = holder.itemView.getPaddingRight();
                holder.itemView.setPadding(left, dragPaddingTop, right, bottom);
                ViewGroup.LayoutParams imageParams = holder.imageView.getLayoutParams();
                imageParams.width = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 80F,
                        getResources().getDisplayMetrics());
                imageParams.height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 80F,
                        getResources().getDisplayMetrics());
                holder.imageView.setLayoutParams(imageParams);
            }
        };
        // The helper runs the drags started from onLongClick below and calls clearView when each
        // one ends.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(imageRecyclerView);
        imageRecyclerView.addOnItemTouchListener(new OnRecyclerItemTouchListener(imageRecyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // 包含添加按钮时，最后一项（添加按钮）不可拖动
                if (imagePaths.contains("id")) {
                    if (vh.getLayoutPosition() != imagePaths.size() - 1) {
                        ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) vh;
                        int bottom = holder.itemView.getPaddingBottom();
                        int left = holder.itemView.getPaddingLeft();
                        int right = holder.itemView.getPaddingRight();
                        int top = holder.itemView.getPaddingTop();
                        dragPaddingTop = top;
                        holder.itemView.setPadding(left, top / 2, right, bottom);
                        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
                        int width = holder.imageView.getWidth();
                        int height = holder.imageView.getHeight();
                        // Enlarges the image by a tenth while it is dragged (for example, 200 x
                        // 200 px becomes 220 x 220), centers it vertically and halves the top
                        // padding.
                        imageParams.width = width + width / 10;
                        imageParams.height = height + height / 10;
                        imageParams.gravity = Gravity.CENTER_VERTICAL;
                        holder.imageView.setLayoutParams(imageParams);
                        itemTouchHelper.startDrag(vh);
                    }
                } else {
                    // With nine images there is no add tile, so every position may be dragged; the
                    // steps are the same as in the branch above.
                    ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) vh;
                    int bottom = holder.itemView.getPaddingBottom();
                    int left = holder.itemView.getPaddingLeft();
                    int right = holder.itemView.getPaddingRight();
                    int top = holder.itemView.getPaddingTop();
                    dragPaddingTop = top;
                    holder.itemView.setPadding(left, top / 2, right, bottom);
                    FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
                    int width = holder.imageView.getWidth();
                    int height = holder.imageView.getHeight();
                    imageParams.width = width + width / 10;
                    imageParams.height = height + height / 10;
                    imageParams.gravity = Gravity.CENTER_VERTICAL;
                    holder.imageView.setLayoutParams(imageParams);
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        // A single dialog serves every submission; its complete text is set to success or failure
        // before each complete() call.
        loadingDialog = new LoadingDialogFragment(mParentAct, "提交中...", "提交成功");
        // The selector offers album and camera entries; addImageListener also opens it from the
        // add tile.
        imageSelector = new ImageSelector4Fragment(TopicReplyFragment.this);
        imageSelector.setOnAlbumClickListener(albumListener);
        imageSelector.setOnCameraClickListener(cameraListener);
        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 设置按钮是否可点击
                sendView.setEnabled(!TextUtils.isEmpty(s));
                // Empty means no characters at all here. Whitespace-only text enables send and
                // counts as content, although the send handler trims it and rejects it.
                isContentEmpty = TextUtils.isEmpty(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resize mode lets the window shrink when the keyboard opens, so the input and footer stay
        // above it.
        mParentAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Must be called before any send, since submitReply reads the topic id.
     */
    public void setTopic(TopicEntity topic) {
        this.topic = topic;
    }

    /**
     * Posts the trimmed text with whatever uploadedUrls holds at that moment, so callers fill or
     * clear it first.
     */
    private void submitReply() {
        String content = contentEditText.getText().toString().trim();
        ReplyTopicAction action = new ReplyTopicAction(topic.getId(), content, uploadedUrls);
        doRequest(action);
    }

    /**
     * Handles two request ids. The reply post resets the draft, reports success, broadcasts
     * ACTION_REFRESH_TOPIC and closes the keyboard. The image upload either fails the submission
     * or hands its URLs to submitReply.
     */
    @Override
    protected final void handleResult(long requestId, Bundle requestParam, HttpResponse response) {
        super.handleResult(requestId, requestParam, response);
        // 回复提交完成
        if (requestId == 6006L) {
            isContentEmpty = true;
            // Clearing also drops the add-tile entry. The size becomes 0, so a later finish closes
            // without asking even though the text field is not cleared here.
            imagePaths.clear();
            imageAdapter.notifyDataSetChanged();
            loadingDialog.setCompleteText("提交成功");
            loadingDialog.complete();
            // 广播刷新话题
            Intent intent = new Intent("ACTION_REFRESH_TOPIC");
            mParentAct.sendBroadcast(intent);
            onCloseKeyboard();
        // 图片上传完成
        } else if (requestId == 2601L) {
            // A cancelled upload, flagged in the request parameters, ends as a failure and nothing
            // is posted.
            if (requestParam.getBoolean("isCancel")) {
                loadingDialog.setCompleteText("提交失败");
                loadingDialog.complete();
            } else {
                List<String> pathResults = response.resultList;
                // With no returned URLs, no reply is sent and the submission is marked as failed.
                if (pathResults == null || pathResults.isEmpty()) {
                    loadingDialog.setCompleteText("提交失败");
                    loadingDialog.complete();
                    return;
                }
                // Replaces the list rather than appending to it, so URLs from an earlier attempt
                // are not sent again.
                uploadedUrls.clear();
                uploadedUrls.addAll(pathResults);
                // 图片上传成功 上传回复内容
                submitReply();
            }
        }
    }

    /**
     * Routes the three toolbar views: close only hides the keyboard, send validates and submits,
     * and attach switches between keyboard and image footer.
     */
    private View.OnClickListener toolbarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == closeView) {
                onCloseKeyboard();

            } else if (v == sendView) {
                // 判断输入合法性
                String string = contentEditText.getText().toString().trim();

                if (TextUtils.isEmpty(string)) {
                    showToastMsg("回复内容不能为空");
                    return;
                }
                // The 1000 limit applies to the value from CheckStringLengthUtils.getStringLength,
                // not to String.length().
                if (CheckStringLengthUtils.getStringLength(string) > 1000) {
                    showToastMsg("内容不能超过500字");
                    return;
                }
                // Works on a copy, so removing the add-tile entry does not change what the footer
                // shows.
                List<String> paths = new ArrayList<>();
                paths.addAll(imagePaths);
                if(paths.contains("id")){
                    paths.remove("id");
                }
                // 提交
                loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
                // With no images the upload step is skipped and the text is posted at once with an
                // empty URL list.
                if (paths.isEmpty()) {
                    uploadedUrls.clear();
                    submitReply();
                } else {
                    Bundle bundle = new Bundle();
                    // Upload progress arrives through handler. The finished upload comes back
                    // through handleResult, which then calls submitReply.
                    uploadAction = new ImageUploadAction(paths, 1);
                    uploadAction.setUpdateHandler(handler);
                    doRequest(uploadAction, bundle);
                }
            } else if (v == attachView) {
                // Before any image is attached, attach hides the keyboard and opens the image
                // selector. After that it toggles: the footer is shown when it is hidden and the
                // keyboard is up; otherwise the keyboard returns and the footer is hidden.
                if(footerPending){
                    inputLayout.hideKeyBoard();
                    imageSelector.show(getChildFragmentManager(), ImageSelector4Fragment.class.getName());
                }else if (footerView.getVisibility() == View.GONE && inputLayout.isKeyboardShown()) {
                    inputLayout.hideKeyBoard();
                    footerView.show(null);
                } else {
                    inputLayout.showKeyBoard();
                    footerView.hide();
                }
            }
        }
    };

    /**
     * Refuses once remainingImages is 0. Otherwise it creates a camera file named from the current
     * time and starts request 101, passing remainingImages as the limit.
     */
    private View.OnClickListener albumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 从相册选择
            if (remainingImages == 0) {
                showToastMsg("最多只能选9张图片");
            } else {
                cameraFile = CameraUtil.getCameraPath(mParentAct, "acorn_" + System.currentTimeMillis() + ".jpg");
                startActivityForResult(CameraUtil.getPhotoWithSystemCameraIntent(getActivity(), cameraFile, remainingImages), 101);
            }

        }
    };

    /**
     * Takes a photo into a new file named from the current time and returns with request 100.
     */
    private View.OnClickListener cameraListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 使用相机
            cameraFile = CameraUtil.getCameraPath(mParentAct, "acorn_" + System.currentTimeMillis() + ".jpg");
            startActivityForResult(CameraUtil.getCameraIntent(mParentAct, cameraFile), 100);

        }
    };
    private View.OnClickListener addImageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            imageSelector.show(getChildFragmentManager(), ImageSelector4Fragment.class.getName());
        }
    };
    /**
     * Shows upload progress as a percentage; for example, a "count" of 45 in the message data
     * becomes "45%".
     */
    private android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle upload = msg.getData();
            int process = upload.getInt("count");
            loadingDialog.setLoadingText(String.format("%d%%", process));
        }
    };

    /**
     * Any failed request, upload or reply, ends the loading dialog with the failure text.
     */
    @Override
    protected final void handleError(long requestId, Bundle requestParam, Exception exception) {
        super.handleError(requestId, requestParam, exception);
        loadingDialog.setCompleteText("提交失败");
        loadingDialog.complete();
    }

    /**
     * A not-OK response is reported the same way as an error.
     */
    @Override
    protected final void handleNotOkay(long requestId, Bundle requestParam, int failCode, String message) {
        super.handleNotOkay(requestId, requestParam, failCode, message);
        loadingDialog.setCompleteText("提交失败");
        loadingDialog.complete();
    }

    /**
     * Reconciles the add-tile entry and the counters with the list. Size 1 is read as no images
     * and shows 0/9. Size 10 means nine images plus the entry, so the entry is dropped and 9/9 is
     * shown. Any other size keeps one entry at the end and shows size - 1; for example, three
     * images plus the entry give 3/9.
     */
    private void updateImageCount() {
        if(imagePaths.size()==1){
            countView.setVisibility(View.GONE);
            countView.setText("");
            totalCountView.setText("0/9");
            if(!imagePaths.contains("id")){
                imagePaths.add("id");
            }
        }else{
            if (imagePaths.size() == 10) {
                imagePaths.remove("id");
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(imagePaths.size()));
                totalCountView.setText(String.format("%s/9", imagePaths.size()));
            } else {
                if (!imagePaths.contains("id")) {
                    imagePaths.add("id");
                }
                int imageCount = imagePaths.size() - 1;
                countView.setVisibility(View.VISIBLE);
                countView.setText(String.valueOf(imageCount));
                totalCountView.setText(String.format("%s/9", imageCount));
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 may carry either a camera shot or an album selection, told apart by the
        // resource_from extra. Request 100 is the direct camera path.
        if (requestCode == 101) {
            // 选择相册或相机
            if (resultCode == Activity.RESULT_OK) {
                if (!rootView.isShown()) {
                    rootView.setVisibility(View.VISIBLE);
                }
                if (null == data)
                    return;

                int from = data.getIntExtra("resource_from", -1);
                // 相机拍摄
                if (from == 800) {
                    if (cameraFile.exists()) {
                        String url = "file:///" + cameraFile.toString();
                        remainingImages--;
                        // Each new image goes to index 0, keeping the add-tile entry last.
                        imagePaths.add(0,url);
                    }

                } else if (from == 801) {
                    // 从相册
                    List<Image> selected = (ArrayList<Image>) data.getSerializableExtra("selected");
                    if (selected != null && !selected.isEmpty()) {
                        // The quota drops by the number picked; remainingImages was passed to the
                        // picker as its limit.
                        remainingImages = remainingImages - selected.size();
                        for (Image image : selected) {
                            // Inserting each image at 0 reverses the picked order in the strip.
                            imagePaths.add(0, image.mURIPath);
                        }
                    }
                }
                // The first result makes the footer visible and ends the pending state, so later
                // attach taps toggle instead of reopening the selector.
                if(footerPending){
                    footerView.setVisibility(View.VISIBLE);
                }
                footerPending=false;
                updateImageCount();
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // If the file does not exist, the list and the pending state stay unchanged, but
                // the counters are still refreshed below.
                if (cameraFile.exists()) {
                    String url = "file:///" + cameraFile.toString();
                    remainingImages--;
                    imagePaths.add(0, url);

                    if(footerPending){
                        footerView.setVisibility(View.VISIBLE);
                    }
                    footerPending=false;
                }
                updateImageCount();
            }
        }
    }

    /**
     * Only the quota and the counters change here; this code removes no entry from imagePaths
     * itself.
     */
    private View.OnClickListener removeImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            remainingImages += 1;
            updateImageCount();
        }
    };
    private LoadingDialogFragment.OnDismissListener loadingDismissListener = new LoadingDialogFragment.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (uploadAction != null)
                uploadAction.setCancel(true);
        }
    };

    /**
     * After the base handling, hides the soft keyboard only when the input layout reports it
     * shown.
     */
    @Override
    protected final void onCloseKeyboard() {
        super.onCloseKeyboard();
        if(inputLayout.isKeyboardShown()){
            inputLayout.hideKeyBoard();
        }
    }

    /**
     * Slides the page out with the slide_down_disappear animator and removes this stub only when
     * the animation ends.
     */
    @Override
    protected final void animOut(View view) {
        Animator animator = AnimatorInflater.loadAnimator(mParentAct, R.animator.slide_down_disappear);
        animator.setTarget(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(TopicReplyFragment.this);
            }
        });
        animator.start();
    }

    @Override
    public boolean finish() {
        // A size of 1 or less means only the add-tile entry or nothing is left. If there is also
        // no text, the page animates out and true is returned.
        if (isContentEmpty && imagePaths.size() <= 1) {
        animOut(rootView);
            return true;
        } else {
            // Otherwise a confirmation is shown and false is returned. Confirming clears the text,
            // the images and the list, dismisses the dialog and closes the keyboard, but does not
            // itself start animOut.
            if (warnDialog != null) {
                warnDialog.setContent("放弃发布话题？");
                warnDialog.setTitle("提醒");
                warnDialog.show(getChildFragmentManager(), TopicWarnDialogFragment.class.getName());
                warnDialog.setOnDefineClickListener(new TopicWarnDialogFragment.OnDefineClickListener() {
                    @Override
                    public void onClick(View v) {
                        isContentEmpty = true;
                        imagePaths.clear();
                        imageAdapter.notifyDataSetChanged();
                        contentEditText.setText(null);
                        warnDialog.dismiss();
                        onCloseKeyboard();
                    }
                });

            }
            return false;
        }
    }

    @Override
    public String getUmengPageName() {
        return "话题回复";
    }
}
