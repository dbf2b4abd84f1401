/*
 * Lets a customer rate a designer's service on three star bars, write a comment, attach up to nine
 * photos and fill in house area, design styles and total fee. Before onActivityCreated, callers
 * supply the order through init, the list position through initPosition and the edit flag through
 * initStatus; onActivityCreated then builds the image list and, in edit mode, fills in the
 * existing comment. Submitting runs a chain of requests: an optional image upload (result 2601),
 * then UpdateServiseCaseFinalInfoAction (result 3009), which carries the uploaded URLs in its
 * request Bundle, then PostPaymentOrderComment (result 3025), which broadcasts the outcome and
 * closes the page. validateAndSubmit writes comment, area, styleIds and designFee into fields that
 * the later steps read. remainingImageSlots counts how many more photos may be added.
 */
package com.fendanex.acorn.page.order.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.comment.PostPaymentOrderComment;
import com.fendanex.acorn.action.order.UpdateServiseCaseFinalInfoAction;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.OnWillCompleteListener;
import com.fendanex.acorn.page.order.OrderCommentImageGroup;
import com.fendanex.acorn.page.user.info.userperferences.UserPreferenceBaseFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserStylePreferenceFragment;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.DraggableStarRatingBar;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.StarRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

/**
 * 给设计师打评分
 */
public class OrderServiceCommentFragment extends FrontController.FrontStub {

    private View rootView;
    private ImageView backButton;
    private TextView titleView;
    private TextView rightButton;
    private TextView houseText;
    private EditText commentEdit;
    private ImageView addImageButton;
    private OrderCommentImageGroup imageGroup;
    private DraggableStarRatingBar timeRatingBar;
    private DraggableStarRatingBar qualityRatingBar;
    private DraggableStarRatingBar attitudeRatingBar;
    private View imageStub;

    /**
     * Ratings are written by ratingChangeListener or by fillExistingComment and stay 0 until then;
     * validateAndSubmit refuses any value of 0 or below.
     */
    private float timeRating;
    private float qualityRating;
    private float attitudeRating;

    /**
     * Both indexes default to -1 and are forwarded unchanged in the ACTION_CREATE_ORDER_COMMENT
     * broadcast.
     */
    private int parentIndex = -1;
    private int childIndex = -1;
    private PaymentOrderEntity paymentOrder;

    private BitmapWorker bitmapWorker;
    /**
     * Backs imageGroup. Chosen photos are inserted at the front, and an unselected Image with no
     * path sits at the end as the tile that opens the picker.
     */
    private List<Image> images;

     // 拍照时创建的文件
    private File cameraFile;

    private LoadingDialogFragment loadingDialog;

     // 提交的数据
    private int area;
    private String styleIds;
    private String comment;

    /**
     * Set through initStatus; when true, onActivityCreated fills the form from the order's
     * existing comment.
     */
    private boolean editMode = false;

    private EditText areaEdit;
    private EditText priceEdit;
    private TextView styleButton;
    /**
     * Parsed from priceEdit in validateAndSubmit and read later by submitServiceCase.
     */
    private int designFee;

    private SoftKeyboardManager keyboardManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.layout_order_service_comment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // The shared title bar has a left text and a right image; this page hides both and uses
        // only the back button, title and text button.
        rootView.findViewById(R.id.text_left).setVisibility(View.GONE);
        rootView.findViewById(R.id.image_right).setVisibility(View.GONE);

        backButton = (ImageView)rootView.findViewById(R.id.btn_back);
        titleView = (TextView)rootView.findViewById(R.id.text_title);
        titleView.setTextSize(15);
        rightButton = (TextView)rootView.findViewById(R.id.text_right);
        houseText = (TextView)rootView.findViewById(R.id.text_house);
        commentEdit = (EditText)rootView.findViewById(R.id.edit_comment);
        addImageButton = (ImageView)rootView.findViewById(R.id.image_add_dynamic);
        addImageButton.setOnClickListener(clickListener);
        imageGroup = (OrderCommentImageGroup)rootView.findViewById(R.id.image_group);
        imageGroup.setOnImageClickListener(new OrderCommentImageGroup.OnImageClickListener() {
            @Override
            public void onImageClick(OrderCommentImageGroup orderCommentImageGroup,
                                     ImageView view,
                                     List<Image> imageEntities,
                                     int position) {
                // Tapping the unselected placeholder opens the picker; tapping a photo that is
                // already chosen does nothing.
                if (!imageEntities.get(position).mSelected) {
                    pickImage();
                }
            }
        });
        timeRatingBar = (DraggableStarRatingBar)rootView.findViewById(R.id.rating_bar_time);
        timeRatingBar.setOnRatingBarChangeListener(ratingChangeListener);
        qualityRatingBar = (DraggableStarRatingBar)rootView.findViewById(R.id.rating_bar_service_quality);
        qualityRatingBar.setOnRatingBarChangeListener(ratingChangeListener);
        attitudeRatingBar = (DraggableStarRatingBar)rootView.findViewById(R.id.rating_bar_service_attitude);
        attitudeRatingBar.setOnRatingBarChangeListener(ratingChangeListener);
        imageStub = rootView.findViewById(R.id.stub_images);

        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.icon_gray_back);
        backButton.setOnClickListener(clickListener);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.commit);
        rightButton.setOnClickListener(clickListener);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTypeface(null, Typeface.NORMAL);
        titleView.setText(R.string.give_service_comment);

        areaEdit = (EditText)rootView.findViewById(R.id.edit_area);
        styleButton = (TextView)rootView.findViewById(R.id.btn_style);
        priceEdit = (EditText)rootView.findViewById(R.id.edit_price);
        styleButton.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before any click can reach openStylePicker, which calls hideKeyboard on it.
        keyboardManager = new SoftKeyboardManager(rootView);

        initData();

        // Must run after initData, because fillExistingComment adds to images and passes
        // bitmapWorker, which initData creates.
        if(editMode) {
            fillExistingComment();
        }
    }

    /**
     * 初始化订单数据
     */
    public void init(PaymentOrderEntity paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public void initPosition(int parentIndex, int childIndex) {
        this.parentIndex = parentIndex;
        this.childIndex = childIndex;
    }

    public void initStatus(boolean editMode) {
        this.editMode = editMode;
    }

    // 填充已有的评论数据
    private void fillExistingComment() {
        PaymentOrderCommentEntity comment = paymentOrder.getPaymentOrderComment();
        if (comment == null) {
            return;
        }

        // The rating fields are set directly as well as on the bars, so validation sees these
        // values whether or not setRating notifies ratingChangeListener.
        timeRating = comment.getTimeRating();
        qualityRating = comment.getQualityRating();
        attitudeRating = comment.getAttitudeRating();

        timeRatingBar.setRating(comment.getTimeRating());
        qualityRatingBar.setRating(comment.getQualityRating());
        attitudeRatingBar.setRating(comment.getAttitudeRating());

        commentEdit.setText(comment.getComment());

        if (comment.getImages() != null && !comment.getImages().isEmpty()) {
            if (comment.getImages().size() == 9) {
                images.remove(createEmptyImage());
            }

            // Each URL is inserted at index 0 and takes one slot, so ["a","b"] becomes [b, a,
            // placeholder] and remainingImageSlots goes from 9 to 7.
            for (String s : comment.getImages()) {
                Image img = new Image();
                img.mURIPath = s;
                img.mSelected = true;
                images.add(0, img);
                remainingImageSlots -= 1;
            }
            imageGroup.setData(images, bitmapWorker);
        }
    }

    private void initData() {
        // With a null order nothing is set up: images, bitmapWorker and loadingDialog stay null,
        // which is why validateAndSubmit recreates the dialog when it is missing.
        if (paymentOrder != null) {
            bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
            loadingDialog = new LoadingDialogFragment(mParentAct, "发布中...", "发布成功");

            // Shown as "seller name-sale unit name".
            houseText.setText(String.format("%s-%s", paymentOrder.getSeller().getUserName(), paymentOrder.getSaleUnitName()));

            // 先显示一个空的图片
            images = new ArrayList<Image>();
            images.add(createEmptyImage());
            imageGroup.setData(images, bitmapWorker);
        }
    }

    /**
     * The placeholder has no mURIPath, so the path filter in validateAndSubmit never uploads it.
     */
    private Image createEmptyImage() {
        Image empty = new Image();
        empty.mSelected = false;
        return empty;
    }

    // 拍照
    private void pickImage() {
        // With no slots left only a toast appears. Otherwise a camera file named with the current
        // milliseconds is prepared, and the remaining count goes into CameraUtil's intent under
        // request code 101, which onActivityResult matches.
        if (remainingImageSlots == 0) {
            showToastMsg("最多只能选9张图片");
        } else {
            String name = "acorn_" + System.currentTimeMillis() + ".jpg";
            cameraFile = CameraUtil.getCameraPath(mParentAct, name);
            startActivityForResult(CameraUtil.getPhotoWithSystemCameraIntent(getActivity(), cameraFile, remainingImageSlots), 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The root view is made visible again if it is not shown when the picker returns.
            if (!rootView.isShown()) {
                rootView.setVisibility(View.VISIBLE);
            }
            if (data != null) {
                int srcType = data.getIntExtra("resource_from", -1);
                Image photo = new Image();
                if (srcType == 800) {
                    // 拍照获取
                    if (cameraFile.exists()) {
                        String imagePath = "file:///" + cameraFile.toString();
                        photo.mSelected = true;
                        photo.mURIPath = imagePath;
                        remainingImageSlots -= 1;
                        images.add(0, photo);
                        // Eight photos plus the placeholder make nine entries; one more makes ten,
                        // so the trailing placeholder is dropped and no add tile remains while
                        // slots reach 0.
                        if (images.size() == 10) {
                            images.remove(images.get(images.size() -1)); // 最后默认有一个空图
                        }
                        imageStub.setVisibility(View.GONE);
                        imageGroup.setVisibility(View.VISIBLE);
                        imageGroup.setData(images, bitmapWorker);
                    }
                } else if (srcType == 801) {
                    // 相册选择
                    List<Image> selected = (ArrayList<Image>) data.getSerializableExtra("selected");
                    if (selected != null && !selected.isEmpty()) {
                        // The whole batch is subtracted from the slots. The trim only fires when
                        // the total is exactly 10; for example, 6 photos plus the placeholder plus
                        // 3 selected gives 10, and the placeholder is removed.
                        remainingImageSlots -= selected.size();
                        images.addAll(0, selected);
                        if (images.size() == 10) {
                            images.remove(images.size() - 1); // 最后默认有一个空图
                        }
                        imageStub.setVisibility(View.GONE);
                        imageGroup.setVisibility(View.VISIBLE);
                        imageGroup.setData(images, bitmapWorker);
                    }
                }
            }
        }
    }

    private void validateAndSubmit() {
        // Stored in the field because submitOrderComment reads it only after the earlier requests
        // have returned.
        comment = commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            showToastMsg("评论不能为空");
            return ;
        } else if (comment.length() < 5){
            showToastMsg("评论至少5个字");
            return ;
        } else {
            String areaText = areaEdit.getText().toString().trim();
            if (TextUtils.isEmpty(areaText)) {
                showToastMsg("房屋面积不能为空");
                return;
            } else {
                // area and designFee are kept in fields for submitServiceCase. Text that isn't a
                // number or doesn't fit in an int, e.g. "3000000000", is refused.
                try {
                    area = Integer.valueOf(areaText);
                } catch (NumberFormatException e) {
                    showToastMsg("房屋面积填写有误");
                    return;
                }
            }

            // The tag holds the list set by showSelectedStyles and is null until the user confirms
            // a non-empty choice.
            List<CategoryStyleEntity> selectedStyles = (List<CategoryStyleEntity>) styleButton.getTag();
            if (selectedStyles == null || selectedStyles.isEmpty()) {
                showToastMsg("请选择设计风格");
                return;
            } else {
                // Ids are joined with a trailing comma that is then cut off, so ids 3 and 7 give
                // "3,7"; the check above ensures at least one id, so the substring is never
                // negative.
                StringBuilder ids = new StringBuilder();

                for (CategoryStyleEntity entity : selectedStyles) {
                    ids.append(entity.getId()).append(",");
                }
                styleIds = ids.substring(0, ids.length() - 1);
            }

            String priceText = priceEdit.getText().toString().trim();
            if (TextUtils.isEmpty(priceText)) {
                showToastMsg("填写设计总价");
                return;
            } else {
                try {
                    // Parsed the same way as area: text that is not a number or does not fit in an
                    // int is refused with a toast.
                    designFee = Integer.valueOf(priceText);
                } catch (NumberFormatException e) {
                    showToastMsg("设计总价填写有误");
                    return;
                }
            }

            if (timeRating <= 0 || qualityRating <= 0 || attitudeRating <= 0) {
                showToastMsg("不要忘了给设计师评分");
                return ;
            }

            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment(mParentAct, "发布中...", "发布成功");
            }
            loadingDialog.setLoadingText("上传中请耐心等待...");
            // A failed attempt before this one left its failure text on the dialog.
            loadingDialog.setCompleteText("发布成功");
            loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
            // The listener only checks that imageUploadRequest is non-null, so once an upload has
            // been started on this page, every dismissal shows the toast and sets the cancel flag.
            loadingDialog.setOnDismissListener(new LoadingDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (imageUploadRequest != null) {
                        showToastMsg("已取消");
                        imageUploadRequest.setCancel(true);
                    }
                }
            });

            // Only entries with a non-empty path are collected, which leaves out the trailing
            // placeholder.
            List<String> paths = new ArrayList<String>();
            if (images != null && !images.isEmpty()) {
                for (Image image : images) {
                    if (!TextUtils.isEmpty(image.mURIPath)) {
                        paths.add(image.mURIPath);
                    }
                }
            }

            // With photos, the upload goes first and its result arrives as 2601. Without photos,
            // the chain starts at the service-case request with an empty Bundle, so the 3009
            // branch finds no "key_image" and posts the comment with a null image list.
            if (paths.size() > 0) {
                imageUploadRequest = new ImageUploadAction(paths, 1);
                imageUploadRequest.setListener(uploadListener);
                doRequest(imageUploadRequest, new Bundle());
            } else {
                submitServiceCase(new Bundle());
            }
        }
    }

    /**
     * The callback body is empty, so nothing happens at that point of the upload.
     */
    OnWillCompleteListener uploadListener = new OnWillCompleteListener() {
        @Override
        public void onWillComplete() {

        }
    };

    private void submitServiceCase(Bundle arg) {
        // Sends the area, styleIds and designFee from the last validation; arg is the request
        // parameter that comes back as reqParam in the 3009 branch.
        UpdateServiseCaseFinalInfoAction action = new UpdateServiseCaseFinalInfoAction(paymentOrder.getServiceCaseId(), area, styleIds, designFee);
        doRequest(action, arg);
    }

    private void submitOrderComment(List<String> images) {
        // The float ratings are cast to int, which truncates, so a rating of 3.5 is sent as 3.
        PostPaymentOrderComment orderCommentAction = new PostPaymentOrderComment(paymentOrder.getOrderNo(), comment, (int)timeRating, (int)qualityRating, (int)attitudeRating, images, MLApplication.clientType);
        doRequest(orderCommentAction, new Bundle());
    }

    private ImageUploadAction imageUploadRequest;

    @Override
    protected void handleResult(long reqId, Bundle reqParam, HttpResponse response) {
        super.handleResult(reqId, reqParam, response);

        // The result of posting the comment. It is dropped before the dialog is touched if the
        // page is no longer visible.
        if(reqId == 3025L) {
            Log.e(TAG, "handleResult: " + response.data);
            if (!this.isVisible()) {
                return;
            }

            // A null payload only changes the dialog text to the failure message. Otherwise three
            // broadcasts go out, and the page closes after 1000 ms.
            if (response.data == null) {
                loadingDialog.setCompleteText("评论发布失败");
            } else {
                Log.e(TAG, "handleResult: 上传评论成功");
                PaymentOrderEntity comment = (PaymentOrderEntity) response.data;
                Intent intent = new Intent("ACTION_CREATE_ORDER_COMMENT");
                intent.putExtra("parentIndex", parentIndex);
                intent.putExtra("childIndex", childIndex);
                intent.putExtra("paymentOrderComment", comment);
                intent.putExtras(reqParam);
                MLApplication.getInstance().sendBroadcast(intent);
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_UPDATE_ORDER_DETAIL_COMMENT"));
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        back();
                    }
                }, 1000);
            }

            // Runs in both branches after the text is chosen, so the dialog shows either success
            // or failure.
            loadingDialog.complete();
        } else if (reqId == 2601L) {
            if (!this.isVisible()) {
                return;
            }

            Log.e(TAG, "handleResult: 图片上传成功");
            // The uploaded URLs are put into a Bundle under "key_image" and passed as the
            // service-case request parameter, so they come back in the 3009 branch.
            List<String> images = (List<String>) response.dataList;
            // With no URLs returned, nothing further is submitted and the dialog shows the failure.
            if (images == null || images.isEmpty()) {
                loadingDialog.setCompleteText("评论发布失败");
                loadingDialog.complete();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_image", (ArrayList<String>) images);
            submitServiceCase(bundle);

        } else if (reqId == 3009L) {
            // With no request parameters there is nothing to carry forward, so the comment is not
            // posted.
            if (reqParam == null) {
                return;
            }

            Log.e(TAG, "handleResult: 部分信息上传成功");
            List<String> images = (List<String>) reqParam.getSerializable("key_image");

            // The image list may be null when no photos were attached.
            submitOrderComment(images);
        }
    }

    @Override
    public boolean finish() {
        // Sets the cancel flag on any upload that has been started before the exit animation.
        if (imageUploadRequest != null) {
            imageUploadRequest.setCancel(true);
        }
        this.animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "客户填写服务评价";
    }

    /**
     * Starts at 9 and is lowered for each photo added; pickImage refuses further picks at 0.
     */
    private int remainingImageSlots = 9;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    back();
                    break;
                case R.id.image_add_dynamic:
                    pickImage();
                    break;
                case R.id.text_right:
                    validateAndSubmit();
                    break;
                case R.id.btn_style:
                    openStylePicker();
                    break;
            }
        }
    };

    private void openStylePicker() {
        keyboardManager.hideKeyboard();
        // The picker is pushed only when it is not already on top, so a repeated tap does not
        // stack a second one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof UserStylePreferenceFragment)) {
            UserStylePreferenceFragment fragment = (UserStylePreferenceFragment) FrontController.getInstance().startFragment(UserStylePreferenceFragment.class, null, 0, R.anim.stay, FrontController.LaunchMode.Normal);
            List<CategoryStyleEntity> selectedStyles = (List<CategoryStyleEntity>) styleButton.getTag();
            if (selectedStyles != null) {
                // The previous selection is handed over, so the picker can show the earlier
                // choices.
                fragment.setLastChoices(selectedStyles);
            }
            fragment.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteListener<CategoryStyleEntity>() {
                @Override
                public void onComplete(List<CategoryStyleEntity> entities) {
                    showSelectedStyles(entities);
                }
            });
        }
    }

    private void showSelectedStyles(List<CategoryStyleEntity> entities) {
        // A null or empty result leaves the earlier tag and text unchanged, so a confirmed choice
        // is never cleared here.
        if (entities == null || entities.isEmpty()) {
            return;
        }

        styleButton.setTag(entities);

        String showText = "";
        // Names are joined with "、" and no separator follows the last one, so styles A and B show
        // as "A、B".
        for (int i = 0; i < entities.size(); i++) {
            showText += entities.get(i).getName();
            if (i < entities.size() - 1) {
                showText += "、";
            }
        }
        styleButton.setText(showText);
    }

    public DraggableStarRatingBar.OnRatingBarChangeListener ratingChangeListener = new DraggableStarRatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(StarRatingBar ratingBar, float rating) {
            // The bar's id decides which of the three rating fields receives the new value; other
            // ids are ignored.
            switch (ratingBar.getId()) {
                case R.id.rating_bar_time:
                    timeRating = rating;
                    break;
                case R.id.rating_bar_service_quality:
                    qualityRating = rating;
                    break;
                case R.id.rating_bar_service_attitude:
                    attitudeRating = rating;
                    break;
            }
        }
    };
}
