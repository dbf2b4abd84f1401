/*
 * Shows a reply composer that slides a panel up over a dimming backdrop and collects up to 800
 * characters of text and up to nine image paths for a sale-consult message. On confirm, if images
 * were picked, an upload request runs first. handleResult then treats task 2601 as the upload
 * result and calls sendMessage with the returned list, while text-only replies go straight to
 * sendMessage. Task 3049 carries the created message's entity, which is passed to
 * OnCompleteListener before the panel closes. Both setSaleConsultEntity and setOnCompleteListener
 * must be called before a submit, since sendMessage and handleResult dereference those fields.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.saleconsult.CreateSaleConsultMessage;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.service.online.adapter.PhotoAddAdapter;
import com.fendanex.acorn.thrift.TSaleConsultMessage;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.UploadFileControl;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.TextWatcherAdapter;

import org.elroren.photo.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ReplyCommentDialogFragment extends FrontController.FrontStub {
    private View root;
    /**
     * Measured height of slideContentParent; it is the start offset of the slide-in and the end
     * offset of the slide-out.
     */
    private float contentHeight;
    /**
     * Time of the last accepted backdrop tap, used to debounce closing; starting at 0 means the
     * first tap always passes.
     */
    private long lastTouchTime;
    private View slideContentParent;
    private RecyclerView listImg;
    private View btnCancel;
    private View btnConfirm;
    private EditText editContent;
    private TextView textCount;
    private TextView btnAddPhoto;
    private PhotoAddAdapter photoAdapter;
    /**
     * Picked image paths, kept at nine or fewer; the same list is handed to photoAdapter, so every
     * add or remove is followed by a notify on the adapter.
     */
    private List<String> images;
    private UploadFileControl uploadFileControl;
    private SoftKeyboardManager keyboardManager;
    private LoadingDialogFragment loadingDialog;
    private ImageUploadAction uploadAction;
    private OnCompleteListener onCompleteListener;
    private SaleConsultEntity saleConsultEntity;
    /**
     * Reused for each picker launch; pickImages writes KEY_UPLOAD_SOURCE into it before opening
     * the menu.
     */
    private Bundle uploadBundle = new Bundle();
    /**
     * Receives picker results from UploadFileControl; if the menu is still showing, it is hidden
     * without animation 300 ms later, and the count label is refreshed after each change.
     */
    private UploadFileControl.OnSelectClickListener selectListener = new UploadFileControl.OnSelectClickListener() {
        @Override
        public void onClick(String path, int width, UploadFileControl.Type type, Bundle bundle) {
            if (uploadFileControl.isShowMenu()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uploadFileControl.hideFileSelectNotAnim();
                    }
                }, 300);
            }
            // A link result only schedules the menu hide and adds nothing to images.
            if (type == UploadFileControl.Type.LINK) {
                if (uploadFileControl.isShowMenu()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadFileControl.hideFileSelectNotAnim();
                        }
                    }, 300);
                }
            } else if (type == UploadFileControl.Type.IMG) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast("图片已损坏，或者不存在");
                } else if (images.size() != 9) {
                    images.add(path);
                    btnAddPhoto.setText(String.format("添加图片 %d/9", images.size()));
                    photoAdapter.notifyDataSetChanged();
                }
            } else if (type == UploadFileControl.Type.GALLERY) {
                ArrayList<String> extra = bundle
                        .getStringArrayList("extra_result_items");
                // A batch is taken whole or not at all: with 7 held and 3 returned, 7 + 3 = 10 >
                // 9, so nothing is added and no message is shown.
                if (extra != null && images.size() != 9 && images.size()
                        + extra.size() <= 9) {
                    images.addAll(extra);
                    btnAddPhoto.setText(String.format("添加图片 %d/9", images.size()));
                    photoAdapter.notifyDataSetChanged();
                }
            } else if (type == UploadFileControl.Type.COLLECT) {
                ArrayList<String> extra = bundle
                        .getStringArrayList("extra_result_items");
                if (extra != null && images.size() != 9 && images.size()
                        + extra.size() <= 9) {
                    images.addAll(extra);
                    btnAddPhoto.setText(String.format("添加图片 %d/9", images.size()));
                    photoAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * One listener serves cancel, confirm, add-photo and the adapter's per-item remove and preview
     * views, dispatched by view id; adapter items carry their position or path in tag R.id.data.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_cancel) {
                back();
            } else if (view.getId() == R.id.btn_confirm) {
                String submitString = editContent.getText().toString();
                // Empty text blocks submission even when images are selected.
                if (TextUtils.isEmpty(submitString)) {
                    showToastMsg("请填写内容");
                } else {
                    // With images, the text is not sent here; handleResult sends it after the
                    // upload returns.
                    if (images != null && !images.isEmpty()) {
                        submitWithImages();
                    } else {
                        sendMessage(submitString, null);
                    }
                }
            } else if (view.getId() == R.id.btn_add_photo) {
                keyboardManager.hideKeyboard(editContent);
                pickImages();
            } else if (view.getId() == R.id.btn_remove) {
                // The tag holds the item's position; any exception from removing it, such as an
                // index outside the list, is swallowed and the tap does nothing.
                Integer data = (Integer) view.getTag(R.id.data);
                if (data != null && data > -1) {
                    try {
                        images.remove(data.intValue());
                        photoAdapter.notifyItemRemoved(data);
                        btnAddPhoto.setText(String.format("添加图片 %d/9", images.size()));
                    } catch (Exception e) {
                    }
                }
            } else if (view.getId() == R.id.image_photo) {
                String data = (String) view.getTag(R.id.data);
                if (!TextUtils.isEmpty(data)) {
                    previewImage(data);
                }
            }
        }
    };

    /**
     * Every activity result is forwarded to UploadFileControl, which was built with
     * selectListener, so camera and gallery picks come back through that listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadFileControl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When recreateWhenKilledBySystem is set, no view is made, and onActivityCreated skips its
     * setup too.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (!this.recreateWhenKilledBySystem) {
            return inflater.inflate(R.layout.layout_reply_comment_dialog, null);
        }
        return null;
    }

    @Override
    public void onViewCreated(final View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        root = v.findViewById(R.id.root);
        slideContentParent = v.findViewById(R.id.slide_content_parent);
        // A tap on the view closes the dialog, at most once per 500 ms
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // For taps at 1000 ms and 1300 ms, only the first calls back(), because the
                    // gap of 300 is not over 500.
                    long current = System.currentTimeMillis();
                    if (current - lastTouchTime > 500) {
                        lastTouchTime = current;
                        back();
                    }
                }
                // Returning false leaves the touch unconsumed, so the child views still receive
                // it.
                return false;
            }
        });

        // Once measured, move the content below its own height and slide it in
        ViewTreeObserver observer = v.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Runs once after the first layout: it reads the real height, parks
                            // the panel just off screen, starts the slide-in, then unregisters
                            // itself so later layout passes don't replay it.
                            contentHeight = slideContentParent.getHeight();
                            slideContentParent.setTranslationY(contentHeight);
                            startInitAnim();

                            ViewTreeObserver observer = v
                                    .getViewTreeObserver();
                            if (observer.isAlive()) {
                                // removeOnGlobalLayoutListener exists from API 16; older platforms
                                // only have the removeGlobalOnLayoutListener spelling.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    observer.removeOnGlobalLayoutListener(this);
                                } else {
                                    observer.removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                    });
        }

        textCount = (TextView) v.findViewById(R.id.text_count);
        listImg = (RecyclerView) v.findViewById(R.id.list_img);

        btnCancel = v.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(clickListener);

        btnConfirm = v.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(clickListener);
        editContent = (EditText) v.findViewById(R.id.edit_content);
        editContent.addTextChangedListener(new TextWatcherAdapter() {
            private CharSequence text;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                super.onTextChanged(s, start, before, count);
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // onTextChanged stored the current text, so typing twelve characters shows
                // "12/800"; the LengthFilter below enforces that cap.
                textCount.setText(String.format("%d/800", text.length()));
            }
        });
        btnAddPhoto = (TextView) v.findViewById(R.id.btn_add_photo);
        btnAddPhoto.setOnClickListener(clickListener);
        editContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(800)});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup is skipped when the system recreated the fragment, which leaves images,
        // keyboardManager and uploadFileControl null.
        if (!recreateWhenKilledBySystem) {
            loadingDialog = new LoadingDialogFragment(getActivity(), "正在上传...", "上传成功");
            keyboardManager = new SoftKeyboardManager(getView());
            images = new ArrayList<String>();
            listImg.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            photoAdapter = new PhotoAddAdapter(images, clickListener);
            listImg.setAdapter(photoAdapter);
            uploadFileControl = new UploadFileControl(getActivity(), this, selectListener);

            // This can run before the layout listener has measured the panel, while contentHeight
            // is still 0; the listener starts the slide-in again with the measured height.
            startInitAnim();
        }
    }

    /**
     * Stays false until the first onPause; it decides whether onResume shows the keyboard.
     */
    private boolean paused = false;

    @Override
    public void onResume() {
        super.onResume();
        // editContent is null when onCreateView returned no view.
        if (editContent == null) {
            return;
        }
        // After a pause, only a new keyboard manager is built around editContent; the keyboard is
        // shown automatically just on the first resume.
        if (paused) {
            keyboardManager = new SoftKeyboardManager(editContent);
        } else {
            editContent.requestFocus();

            keyboardManager.showKeyboard(editContent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (keyboardManager != null) {
            keyboardManager.hideKeyboard(editContent);
        }
        paused = true;
        Log.i("onStron", "dada");
    }

    /**
     * Opens a one-image gallery for the path, unless a gallery is already the top stub, so
     * repeated taps don't stack galleries.
     */
    private void previewImage(String path) {
        ImageGalleryFragment frontStub;
        if (!(FrontController.getInstance()
                .getTopFrontStub() instanceof ImageGalleryFragment)) {
            frontStub = (ImageGalleryFragment) FrontController.getInstance()
                    .startFragment(ImageGalleryFragment.class, null,
                            FrontController.LaunchMode.Normal);
            frontStub.setInfo(new String[] {path}, 0, null);
            frontStub.notQuitFull();
        }
    }

    private void pickImages() {
        // The picker limit is the free slots, for example 9 - 6 = 3 when six images are held.
        if (images.size() < 9) {
            ImagePicker.getInstance().setSelectLimit(9 - images.size());
            uploadBundle.putInt("KEY_UPLOAD_SOURCE", 0);
            uploadFileControl.showImgDefault(uploadBundle);
        } else {
            ToastUtils.showToast("最多只能添加9张额，亲");
        }
    }

    public boolean onBackPressed() {
        back();
        return false;
    }

    @Override
    public String getUmengPageName() {
        return "";
    }

    /**
     * Slides the panel from contentHeight to 0 while the backdrop fades from transparent to
     * 0x99000000 over 300 ms. ArgbEvaluator is needed because a plain int interpolation would
     * blend the packed colour value and pass through wrong colours.
     */
    public void startInitAnim() {
        ObjectAnimator animator1 = ObjectAnimator
                .ofFloat(slideContentParent, "translationY", contentHeight, 0);
        ValueAnimator animator2 = ObjectAnimator
                .ofInt(root, "backgroundColor", 0, 0x99000000);
        animator2.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        set.start();
    }

    /**
     * Plays the reverse of startInitAnim; the stub is removed from FrontController only in
     * onAnimationEnd, so the slide-out is seen in full.
     */
    public void startOutAnim(View content) {
        ObjectAnimator animator1 = ObjectAnimator
                .ofFloat(content, "translationY", 0, contentHeight);
        ValueAnimator animator2 = ObjectAnimator
                .ofInt(root, "backgroundColor", 0x99000000, 0);
        animator2.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance()
                        .removeFrontStub(ReplyCommentDialogFragment.this,
                                true);
            }
        });
        set.start();
    }

    /**
     * 上传图片
     */
    private void submitWithImages() {
        // The loading dialog stays up until handleResult gets task 3049 and completes it.
        loadingDialog.show(getChildFragmentManager(),
                LoadingDialogFragment.class.getSimpleName());
        // The whole list goes out as one upload request; its result comes back through
        // handleResult.
        uploadAction = new ImageUploadAction(images, 0);
        Bundle bundle = new Bundle();
        doRequest(uploadAction, bundle);
    }

    /**
     * Builds the message from the logged-in user and saleConsultEntity, both of which must be
     * non-null; list is null for a text-only reply.
     */
    private void sendMessage(String content, List<String> list) {
        UserEntity user = UserSession.getInstance().getUser();
        TSaleConsultMessage message = new TSaleConsultMessage();
        message.setSaleConsultId(saleConsultEntity.getId());
        message.setContent(content);
        message.setUserId(user.getUserId());
        message.setUserName(user.getUserName());
        message.setAvatar(user.getAvatarUrl());
        message.setCreateTime(System.currentTimeMillis());
        message.setImages(list);
        doRequest(new CreateSaleConsultMessage(message));
    }

    public void setSaleConsultEntity(SaleConsultEntity entity) {
        saleConsultEntity = entity;
    }

    @Override
    protected void handleResult(long taskCode, Bundle param,
            HttpResponse result) {
        super.handleResult(taskCode, param, result);
        // The text is read again from editContent when the upload returns, so edits made during
        // the upload are what gets sent.
        if (taskCode == 2601L) {
            sendMessage(editContent.getText().toString(), (List<String>) result.data);
        } else if (taskCode == 3049L) {
            if (loadingDialog != null && loadingDialog.isShow()) {
                loadingDialog.complete();
            }
            keyboardManager.hideKeyboard(editContent);
            ReplyResult replyResult = new ReplyResult();
            replyResult.saleConsult = (SaleConsultEntity) result.obj;
            onCompleteListener.onComplete(replyResult);
            back();
        }
    }

    /**
     * While the picker menu is open, this only hides it and returns false; otherwise it hides the
     * keyboard, plays the slide-out and returns true.
     */
    @Override
    public boolean finish() {
        if (uploadFileControl != null && uploadFileControl.isShowMenu()) {
            uploadFileControl.hideFileSelect();
            return false;
        }
        if (keyboardManager != null) {
            keyboardManager.hideKeyboard();
        }
        animOut(slideContentParent);
        return true;
    }

    @Override
    protected void back() {
        super.back();
    }

    /**
     * Routes the exit animation to startOutAnim, so the stub is removed when that animation ends.
     */
    @Override
    protected void animOut(View v) {
        startOutAnim(v);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    public interface OnCompleteListener {
        void onComplete(ReplyResult result);
    }

    /**
     * Inner, non-static holder for the entity returned by the create-message request.
     */
    public class ReplyResult {
        public SaleConsultEntity saleConsult;
    }
}
