/*
 * Lets the customer rate a service order on three star bars, write a review and attach up to nine
 * images, either for a new review or to edit an existing one. The caller must call init, and may
 * call initPosition and initStatus, before the view is created, because onActivityCreated reads
 * paymentOrder and editMode. Submitting checks the input, then either posts the review directly or
 * first uploads the images and posts once a 2601 response brings back their paths. A 3025 response
 * broadcasts the result and steps back after one second. A 5004 response fills in the service
 * summary line.
 */
package com.fendanex.acorn.page.order.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.fendanex.acorn.action.order.FindServiceCaseAction;
import com.fendanex.acorn.convert.CityDao;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.OnWillCompleteListener;
import com.fendanex.acorn.page.order.OrderCommentImageGroup;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.widget.DraggableStarRatingBar;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.StarRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.elroren.photo.multiply.Image;
import org.elroren.photo.util.CameraUtil;

/**
 * 服务评价页面
 */
public class OrderCommentFragment extends FrontController.FrontStub {

    /**
     * 返回按钮
     */
    private ImageView btnBack;

    /**
     * 标题TextView
     */
    private TextView titleView;

    /**
     * 提交按钮
     */
    private TextView rightButton;

    /**
     * 订单标题
     */
    private TextView nameView;

    /**
     * 订单概要
     */
    private TextView descView;

    /**
     * 客户评语
     */
    private EditText commentInput;

    /**
     * 上传图片按钮
     */
    private ImageView addImageButton;

    /**
     * 客户提交的图片列表
     */
    private OrderCommentImageGroup imageGroup;

    /**
     * 时效评分
     */
    private DraggableStarRatingBar timeRatingBar;

    /**
     * 服务品质
     */
    private DraggableStarRatingBar qualityRatingBar;

    /**
     * 服务态度
     */
    private DraggableStarRatingBar attitudeRatingBar;

    private LoadingDialogFragment loadingDialog;
    private BitmapWorker bitmapWorker;
    private View rootView;

    private View imagesStub;
    /**
     * Both positions stay -1 unless initPosition is called, and they go out unchanged in the
     * success broadcast.
     */
    private int parentIndex = -1;

    private int childIndex = -1;

    private PaymentOrderEntity paymentOrder;

    /**
     * Holds chosen images at the front, followed by one unselected placeholder while there is
     * still room. It exists only after setupDefaults ran with a non-null paymentOrder.
     */
    private List<Image> imageList;

    /**
     * These are filled by ratingChangeListener or by bindExistingComment. submitComment checks
     * these fields, not the bars, and rejects any value of 0 or less.
     */
    private float timeRating, qualityRating, attitudeRating;

    private File cameraFile;

    /**
     * Counts the image slots still free out of nine. Each added image lowers it, and pickImage
     * refuses to open the picker once it reaches 0.
     */
    private int remainingImages = 9;

    /**
     * This is set only when a submit has images to upload. Both the dialog's dismiss listener and
     * finish cancel it when it is present.
     */
    private ImageUploadAction commentTask;

    private String commentText;

    /**
     * When init passes no service case, it is fetched in setupDefaults and filled in by the 5004
     * response.
     */
    private ServiceCaseEntity serviceCase;

    //复用标志
    private boolean editMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root are not applied against
        // the container.
        rootView = inflater.inflate(R.layout.layout_order_comment, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.text_left).setVisibility(View.GONE);
        view.findViewById(R.id.image_right).setVisibility(View.GONE);

        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        titleView = (TextView) view.findViewById(R.id.text_title);
        titleView.setText("给服务评价");
        rightButton = (TextView) view.findViewById(R.id.text_right);
        nameView = (TextView) view.findViewById(R.id.text_name);
        descView = (TextView) view.findViewById(R.id.text_desc);
        commentInput = (EditText) view.findViewById(R.id.edit_comment);
        addImageButton = (ImageView) view.findViewById(R.id.image_add_dynamic);
        addImageButton.setOnClickListener(clickListener);
        imageGroup = (OrderCommentImageGroup) view.findViewById(R.id.image_group);
        // Only an entry with mSelected false, meaning the placeholder, opens the picker. Tapping a
        // chosen image does nothing here.
        imageGroup.setOnImageClickListener(new OrderCommentImageGroup.OnImageClickListener() {
            @Override
            public void onImageClick(OrderCommentImageGroup owner, ImageView target, List<Image> images, int position) {
                if (!images.get(position).mSelected)
                    pickImage();
            }
        });

        timeRatingBar = (DraggableStarRatingBar) view.findViewById(R.id.rating_bar_time);
        timeRatingBar.setOnRatingBarChangeListener(ratingChangeListener);

        qualityRatingBar = (DraggableStarRatingBar) view.findViewById(R.id.rating_bar_service_quality);
        qualityRatingBar.setOnRatingBarChangeListener(ratingChangeListener);

        attitudeRatingBar = (DraggableStarRatingBar) view.findViewById(R.id.rating_bar_service_attitude);
        attitudeRatingBar.setOnRatingBarChangeListener(ratingChangeListener);
        imagesStub = view.findViewById(R.id.stub_images);

        btnBack.setVisibility(View.VISIBLE);
        btnBack.setImageResource(R.drawable.icon_gray_back);
        btnBack.setOnClickListener(clickListener);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.commit);
        rightButton.setOnClickListener(clickListener);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.give_service_comment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This has to run before bindExistingComment, because that method adds to imageList and
        // passes bitmapWorker, and both are created here.
        setupDefaults();

        //复用逻辑，如果已经评论过，需要读取数据
        if (editMode) {
            bindExistingComment();
        }
    }

    /**
     * Must be called before the view is created. Without a payment order, setupDefaults skips
     * everything, so the image list, image loader and dialog are never created.
     */
    public void init(PaymentOrderEntity paymentOrder, ServiceCaseEntity serviceCase) {
        this.paymentOrder = paymentOrder;
        this.serviceCase = serviceCase;
    }

    public void initPosition(int parent, int child) {
        this.parentIndex = parent;
        this.childIndex = child;
    }

    /**
     * true makes onActivityCreated load the order's existing review into the form. paymentOrder
     * must then be set, because bindExistingComment reads it without a null check.
     */
    public void initStatus(boolean editMode) {
        this.editMode = editMode;
    }

    private void bindExistingComment() {
        //bind comment data
        PaymentOrderCommentEntity comment = paymentOrder.getPaymentOrderComment();
        // If the order has no review yet, the form stays blank even in edit mode.
        if (comment != null) {
            titleView.setText("编辑评价");

            // The ratings are copied into the fields as well as onto the bars, so submitComment's
            // check passes without the user touching the bars again.
            timeRating = comment.getTimeRating();
            qualityRating = comment.getQualityRating();
            attitudeRating = comment.getAttitudeRating();

            timeRatingBar.setRating(comment.getTimeRating()); //时效评分
            qualityRatingBar.setRating(comment.getQualityRating());   //服务品质
            attitudeRatingBar.setRating(comment.getAttitudeRating()); //服务态度

            commentInput.setText(comment.getComment());
            if (comment.getImages() != null && !comment.getImages().isEmpty()) {
                // With nine existing images no slot is left, so remove is asked to drop an entry
                // equal to a new placeholder before the images are inserted.
                if (comment.getImages().size() == 9) {
                    imageList.remove(createPlaceholderImage());
                }
                // Each URI is inserted at index 0, ahead of the placeholder, and uses up one slot.
                // For example, three stored images leave remainingImages at 6.
                for (String uri : comment.getImages()) {
                    Image image = new Image();
                    image.mURIPath = uri;
                    image.mSelected = true;
                    imageList.add(0, image);
                    remainingImages--;
                }
                imageGroup.setData(imageList, bitmapWorker);
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return "客户填写服务评价";
    }

    /**
     * Everything in this method depends on paymentOrder, so with a null order the name, image list
     * and dialog are all left unset.
     */
    private void setupDefaults() {
        if (paymentOrder != null) {
            // A service case passed to init fills the summary now. Otherwise it is requested by
            // id, and handleResult fills the summary later.
            if (serviceCase == null) {
                doRequest(new FindServiceCaseAction(paymentOrder.getServiceCaseId()));
            } else {
                updateServiceInfo();
            }
            String nameText = paymentOrder.getComplexName();
            if (TextUtils.isEmpty(nameText)) {
                // The seller's nickname is the fallback name. Any exception while reading it is
                // ignored, and nameText keeps the value it already had.
                try {
                    nameText = paymentOrder.getSeller().getNickname();
                } catch (Exception ignore) {

                }
            }
            String saleUnitName = paymentOrder.getSaleUnitName();
            // The title is the name, a hyphen and the sale unit. For example, "A" and "B" give
            // "A-B".
            nameView.setText(String.format("%s-%s", nameText, saleUnitName));
            bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

            // Whenever this runs, the list starts as just the placeholder, so the image group
            // shows only the add entry.
            loadingDialog = new LoadingDialogFragment(mParentAct, "发布中...", "发布成功");
            imageList = new ArrayList<Image>();
            imageList.add(createPlaceholderImage());
            imageGroup.setData(imageList, bitmapWorker);
        }
    }

    // 未选中的占位图片，点击后添加新图片
    private Image createPlaceholderImage() {
        // The placeholder has no URI, so submitComment skips it when it collects paths to upload.
        Image image = new Image();
        image.mSelected = false;
        return image;
    }

    private void pickImage() {
        if (remainingImages == 0) {
            showToastMsg("最多只能选9张图片");
            return;
        }
        // A file name based on the current time gives each pick a new target file. The result
        // under request code 101 reads this field back.
        cameraFile = CameraUtil.getCameraPath(mParentAct, "acorn_" + System.currentTimeMillis() + ".jpg");
        startActivityForResult(CameraUtil.getPhotoWithSystemCameraIntent(getActivity(), cameraFile, remainingImages), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used by pickImage, with an OK result, is handled here. A cancelled
        // pick changes nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The root view is made visible again if it is no longer shown when the picker
            // returns.
            if (!rootView.isShown()) {
                rootView.setVisibility(View.VISIBLE);
            }
            if (data != null) {
                // The extra decides how the result is read. With 800 the photo is taken from
                // cameraFile, and with 801 a list of images is read from the "selected" extra. A
                // missing extra gives -1, which matches neither case.
                int imageResource = data.getIntExtra("resource_from", -1);
                Image image = new Image();
                if (imageResource == 800) {
                    // If the file does not exist, nothing is added and no slot is used.
                    if (cameraFile.exists()) {
                        String uri = "file:///" + cameraFile.toString();
                        image.mSelected = true;
                        image.mURIPath = uri;
                        remainingImages--;
                        // The new image goes in front. A list of 10 is then nine images plus the
                        // placeholder, and in that case the last entry is dropped.
                        imageList.add(0, image);
                        if (imageList.size() == 10) {
                            imageList.remove(imageList.get(imageList.size() - 1));
                        }
                        imagesStub.setVisibility(View.GONE);
                        imageGroup.setVisibility(View.VISIBLE);
                        imageGroup.setData(imageList, bitmapWorker);
                    }
                } else if (imageResource == 801) {
                    @SuppressWarnings ("unchecked")
                    List<Image> selectedImages = (ArrayList<Image>) data.getSerializableExtra("selected");
                    // For example, two chosen images plus the placeholder make three entries.
                    // Adding seven more makes ten, so the last entry, the placeholder, is dropped,
                    // and remainingImages falls from 7 to 0.
                    if (selectedImages != null && !selectedImages.isEmpty()) {
                        remainingImages -= selectedImages.size();
                        imageList.addAll(0, selectedImages);
                        if (imageList.size() == 10) {
                            imageList.remove(imageList.size() - 1);
                        }
                        imagesStub.setVisibility(View.GONE);
                        imageGroup.setVisibility(View.VISIBLE);
                        imageGroup.setData(imageList, bitmapWorker);
                    }
                }
            }
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back: {
                    back();
                    break;
                }
                case R.id.text_right: {
                    submitComment();
                    break;
                }
                case R.id.image_add_dynamic:
                    pickImage();
                    break;
            }
        }
    };

    OnWillCompleteListener uploadListener = new OnWillCompleteListener() {
        @Override
        public void onWillComplete() {

        }
    };

    private void submitComment() {
        // Checks run in a fixed order, and only the first failure is shown. An empty text is
        // caught first, then a text under five characters after trimming (so "good" fails), then
        // any rating still at 0.
        commentText = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(commentText))
            showToastMsg("评论不能为空");
        else if (commentText.length() < 5)
            showToastMsg("评论至少5个字");
        else if (timeRating <= 0 || qualityRating <= 0 || attitudeRating <= 0)
            showToastMsg("不要忘了给设计师评分");
        else {
            // The dialog is null when setupDefaults skipped its setup, so it is created here on
            // first use.
            if (loadingDialog == null)
                loadingDialog = new LoadingDialogFragment(mParentAct, "发布中...", "发布成功");
            loadingDialog.setLoadingText("上传中请耐心等待...");
            // A failed attempt before this one left its failure text on the dialog.
            loadingDialog.setCompleteText("发布成功");
            loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
            // Closing the dialog cancels an upload in progress. On the direct post path no task is
            // assigned, so closing only hides the dialog.
            loadingDialog.setOnDismissListener(new LoadingDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (commentTask != null) {
                        showToastMsg("已取消");
                        commentTask.setCancel(true);
                    }
                }
            });
            // Only entries with a URI are collected, which leaves out the placeholder.
            List<String> images = new ArrayList<>();
            if (imageList != null && !imageList.isEmpty()) {
                for (Image image : imageList) {
                    if (!TextUtils.isEmpty(image.mURIPath))
                        images.add(image.mURIPath);
                }
            }
            // With images, the upload goes first, and handleResult posts the review once a 2601
            // response returns the uploaded paths.
            if (images.size() > 0) {
                commentTask = new ImageUploadAction(images, 1);
                commentTask.setListener(uploadListener);
                doRequest(commentTask, new Bundle());
            } else {
                // The ratings are cast to int, which drops the fraction, so 3.5 stars is sent as
                // 3.
                doRequest(new PostPaymentOrderComment(paymentOrder.getOrderNo(), commentText, (int) timeRating, (int) qualityRating, (int) attitudeRating, null, MLApplication.userId), new Bundle());
            }
        }
    }

    @Override
    protected void handleResult(long requestId, Bundle savedState, HttpResponse response) {
        super.handleResult(requestId, savedState, response);
        // Results are ignored while the fragment is not visible, so the dialog and views are not
        // touched then.
        if (requestId == 3025L) {
            if (isVisible()) {
                // Null data counts as failure. Both outcomes end with complete(), so the dialog
                // shows either the failure or the success text.
                if (response.data == null) {
                    loadingDialog.setCompleteText("评论发布失败");
                } else {
                    PaymentOrderEntity paymentOrder = (PaymentOrderEntity) response.data;
                    Intent intent = new Intent("ACTION_CREATE_ORDER_COMMENT");
                    intent.putExtra("parentIndex", parentIndex);
                    intent.putExtra("childIndex", childIndex);
                    intent.putExtra("paymentOrderComment", paymentOrder);
                    // The Bundle given with the post request is merged into the broadcast extras
                    // after the indices and the order.
                    intent.putExtras(savedState);
                    MLApplication.getInstance().sendBroadcast(intent);
                    // 通知订单详情页刷新数据
                    MLApplication.getInstance().sendBroadcast(new Intent("ACTION_UPDATE_ORDER_DETAIL_COMMENT"));//通知订单详情页发布订单评论成功
                    MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
                    // The one-second delay leaves the completed dialog on screen before the page
                    // steps back.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            back();
                        }
                    }, 1000);

                }
                loadingDialog.complete();
            }
        } else if (requestId == 2601L) {
            if (isVisible()) {
                @SuppressWarnings ("unchecked")
                List<String> list = (List<String>) response.dataList;
                // An empty upload result posts nothing, and the dialog shows the failure.
                if (list != null && !list.isEmpty()) {
                    doRequest(new PostPaymentOrderComment(paymentOrder.getOrderNo(), commentText, (int) timeRating, (int) qualityRating, (int) attitudeRating, list, MLApplication.userId), savedState);
                } else {
                    loadingDialog.setCompleteText("评论发布失败");
                    loadingDialog.complete();
                }
            }
        } else if (requestId == 5004L) {
            // The extra checks make sure the fragment is still attached before descView is
            // written.
            if (isVisible() && !isDetached() && getActivity() != null) {
                serviceCase = (ServiceCaseEntity) response.data;
                if (serviceCase != null)
                    updateServiceInfo();
            }
        }
    }

    private void updateServiceInfo() {
        // If the city is not found, the city part is left as an empty string.
        CityEntity city = cityDao.queryCityById(serviceCase.getCityId());

        int square = serviceCase.getFinalSize();

        String cityName = "";
        if (city != null) {
            cityName = city.getName();
        }

        // HOUSE gives "公寓", and every other house type gives "别墅".
        String houseType = (serviceCase.getHouseType() == THouseType.HOUSE ? "公寓" : "别墅");
        String drawingDesc = serviceCase.getDrawingCountDesc();
        String str = TextUtils.isEmpty(drawingDesc) ? "" : ("| " + drawingDesc);
        // For example, city "C", HOUSE, size 120 and drawing description "D" give "C | 公寓 | 120m²
        // | D". With no drawing description, the line ends after "m²" with a trailing space.
        String summary = String.format("%s | %s | %sm² %s", cityName, houseType, square, str);
        descView.setText(summary);
    }

    /**
     * The DAO is created together with the fragment, so updateServiceInfo can run as soon as a
     * service case arrives.
     */
    CityDao cityDao = new CityDao();

    @Override
    public boolean finish() {
        // An upload still in progress is cancelled before the exit animation.
        if (commentTask != null) commentTask.setCancel(true);
        animOut(getView());
        return true;
    }

    public DraggableStarRatingBar.OnRatingBarChangeListener ratingChangeListener = new DraggableStarRatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(StarRatingBar ratingBar, float rating) {
            // The bar's id decides which score field gets the new rating. A bar with any other id
            // is ignored.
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
