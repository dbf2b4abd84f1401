/*
 * Screen where a user writes a sale consultation, attaches up to nine images and creates and pays
 * for it, with a paged list of public consultations for the designer passed as DESIGNER_ID shown
 * beneath the form. The form is a header view inflated separately and placed above the list
 * through HeaderAndFooterWrapper, so it scrolls with the list. Every network call goes through
 * doRequest, and handleResult, handleError and handleNotOkay pick up each reply by its logic tag.
 * Those replies chain image upload, create-and-pay, payment-order lookup and finally the payment
 * page. The draft text is saved per user in SharedPreferences when the screen finishes and
 * restored when it opens.
 */
package com.fendanex.acorn.page.designer.online.saleconsult;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ImageUploadAction;
import com.fendanex.acorn.action.mini.CreateServiseCaseAndPayAction;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.saleconsult.ConsultSceneList;
import com.fendanex.acorn.action.saleconsult.PublicSaleConsultList;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.ConsultSceneEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TCreateSaleConsult;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.UploadFileControl;
import com.fendanex.acorn.widget.CatchParentFocusEditText;
import com.fendanex.acorn.widget.LengthFilter;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import org.elroren.photo.imagepicker.ImagePicker;

/**
 * Acts as its own click listener for the close, return-to-top, add-picture, delete-image, submit
 * and explanation-dialog buttons, and tells them apart by view id in onClick.
 */
public class SaleConsultCreateFragment extends FrontController.FrontStub implements View.OnClickListener {

    private View rootView;
    private View closeButton;
    private View returnTopButton;          // 返回顶部
    /**
     * Handler bound to the thread that constructs the fragment; page loads are posted through it
     * out of the refresh callback.
     */
    private Handler handler = new Handler();
    private SoftKeyboardManager keyboardManager;

    private MaterialSmoothRefreshLayout refreshLayout;
    private RecyclerView publicConsultsRecycler;
    private RecyclerView imagePickerRecycler;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private CommonAdapter<SaleConsultEntity> consultAdapter;
    private CommonAdapter<String> imageAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    private View headerView;
    private View dialogButton;
    private View createConsultButton;
    private View createConsultStub;                     // 创建咨询
    private AppCompatTextView addPictureText;           // 添加图片
    private AppCompatTextView statusText;               // 字数限制
    private AppCompatTextView priceText;                // 价格
    private CatchParentFocusEditText contentEdit;       // 内容

    private LoadingDialogFragment loadingDialog;
    /**
     * Last page requested; it starts at 0 and is incremented before every load, so the first
     * request asks for page 1.
     */
    private int pageIndex;
    private int pageSize = 5;
    private long designerId;
    /**
     * Stays -1 unless the arguments carry SALE_CONSULT_TYPE_ID.
     */
    private int consultTypeId = -1;
    /**
     * Pixel threshold for the return-to-top button; it stays 0 until the first layout pass
     * measures it, and while it is 0 the button is kept hidden.
     */
    private int scrollBottom;
    /**
     * Supplies title, id and price for the order; null until it comes from the arguments or the
     * scene reply, and submitConsult refuses to build an order without it.
     */
    private SaleUnitSummaryEntity saleUnitSummary;
    private ConsultSceneEntity consultSceneEntity;
    private List<SaleConsultEntity> consults = new ArrayList<SaleConsultEntity>();                // 公共咨询列表
    /**
     * Local paths of picked images, which back imageAdapter; the add-picture handler caps them at
     * nine.
     */
    private List<String> imagePaths = new ArrayList<String>();                    // 图片路径列表
    /**
     * Keys returned by the last image upload; cleared before a submit without images so keys from
     * an earlier upload are not attached.
     */
    private List<String> uploadedImageUrls = new ArrayList<String>();             // 上传后的图片路径

    private UploadFileControl uploadFileControl;
    /**
     * Reused for every pick; it carries KEY_UPLOAD_SOURCE = 0, goes along with the upload request,
     * and is read back in handleResult to decide whether to submit.
     */
    private Bundle uploadBundle = new Bundle();

    private SharedPreferences preferences;

    private OnCompleteListener onCompleteListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the outer frame is built here; the form header is inflated later in
        // onActivityCreated.
        rootView = inflater.inflate(R.layout.layout_sale_consult_create, null);
        closeButton = rootView.findViewById(R.id.btn_close);
        returnTopButton = rootView.findViewById(R.id.btn_return_top);
        returnTopButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        publicConsultsRecycler = (RecyclerView) rootView.findViewById(R.id.rv_public_sale_consults);
        // The scroll listener toggles the return-to-top button as the form header scrolls out of
        // view.
        publicConsultsRecycler.addOnScrollListener(scrollListener);
        keyboardManager = new SoftKeyboardManager(rootView);
        return rootView;
    }

    private void initScrollBottom() {
        // initial scrollBottom
        final ViewTreeObserver observer = createConsultButton.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Threshold is the dialog button height plus 100dp in pixels; for example a
                    // 48px button at a density where 100dp is 300px gives 348.
                    scrollBottom = dialogButton.getHeight() + SystemUtils.dp2px(mParentAct, 100);
                    // The observer is fetched again because the one captured earlier may no longer
                    // be alive; removing the listener makes the measurement happen only once.
                    ViewTreeObserver observer = createConsultButton.getViewTreeObserver();
                    if (observer.isAlive()) {
                        // removeOnGlobalLayoutListener exists from API 16; older releases only
                        // offer the removeGlobalOnLayoutListener spelling.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            observer.removeOnGlobalLayoutListener(this);
                        } else {
                            observer.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    private void inflateHeader() {
        // Inflated without a parent, so explicit layout params are needed to make it full width
        // inside the list.
        headerView = View.inflate(mParentAct, R.layout.layout_header_sale_consult, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imagePickerRecycler = (RecyclerView) headerView.findViewById(R.id.rv_image_picker);
        contentEdit = (CatchParentFocusEditText) headerView.findViewById(R.id.edit_content);
        addPictureText = (AppCompatTextView) headerView.findViewById(R.id.btn_add_picture);
        createConsultButton = headerView.findViewById(R.id.btn_create_consult);
        createConsultStub = headerView.findViewById(R.id.stub_create_consult);
        createConsultStub.setOnClickListener(this);
        statusText = (AppCompatTextView) headerView.findViewById(R.id.text_status_content);
        // Counter starts at zero out of the 800 limit before any text is restored.
        statusText.setText("0/800");
        priceText = (AppCompatTextView) headerView.findViewById(R.id.text_price);
        dialogButton = headerView.findViewById(R.id.btn_dialog);
        addPictureText.setOnClickListener(this);
        dialogButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same preferences file that cacheMessage and loadCachedMessage use for drafts.
        preferences = getActivity().getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The header must exist before initConsultList adds it to the wrapper, and before the
        // edit, counter and price views below are touched.
        inflateHeader();
        initConsultList();
        uploadFileControl = new UploadFileControl(getActivity(), this, this.selectClickListener);
        Bundle data = getArguments();
        designerId = data.getLong("DESIGNER_ID");
        // A scene passed in by the caller saves a request; otherwise requestConsultScene fills the
        // same fields when its reply arrives.
        if (data.containsKey("CONSULT_SCENE _ENTITY")) {
            consultSceneEntity = (ConsultSceneEntity) getArguments().getSerializable("CONSULT_SCENE _ENTITY");
            saleUnitSummary = consultSceneEntity.getSaleUnitSummary();
            priceText.setText(saleUnitSummary.getSummary());
        } else {
            requestConsultScene();
        }
        if (data.containsKey("SALE_CONSULT_TYPE_ID")) {
            consultTypeId = data.getInt("SALE_CONSULT_TYPE_ID");
        }
        // 打开页面默认都加载
        pageIndex = 0;
        // Limits the input to 800 through the widget's own filter.
        contentEdit.setFilters(new InputFilter[]{new LengthFilter(800)});
        contentEdit.addTextChangedListener(textWatcher);
        // The draft is restored after the watcher is attached, so the counter and the submit
        // button reflect it at once.
        String cacheMsg = loadCachedMessage();
        if (!TextUtils.isEmpty(cacheMsg)) {
            contentEdit.setText(cacheMsg);
        }
        initImageList();
        initRefresh();
        // Runs last because it needs createConsultButton and dialogButton from the header.
        initScrollBottom();
    }

    private void initRefresh() {
        // Pull-down refresh is disabled and only load-more stays active; the footer's no-more
        // state is reset until a reply reports the last page.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setDisablePerformLoadMore(false);
        refreshLayout.getDefaultFooter().setNoMoreData(false);
        // 滑动刷新
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Each callback increments pageIndex before loading, so the first pass after
                // pageIndex = 0 asks for page 1, which loadConsults marks as a refresh; posting
                // defers the request until the callback has returned.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadConsults(++pageIndex);
                    }
                });
            }
        });
        // Load-more is triggered by scrolling the public consult list to its end.
        refreshLayout.setLoadMoreScrollTargetView(publicConsultsRecycler);
        refreshLayout.autoRefresh();
    }

    private void initImageList() {
        imageAdapter = new CommonAdapter<String>(mParentAct, R.layout.layout_item_sale_consult_create_img, imagePaths) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                bindImage(holder, item, position);
            }

            protected void bindImage(ViewHolder holder, String item, int position) {
                ImageView imageView = holder.getView(R.id.img_photo);
                // Loads only when the view's tag differs from the path, so rebinding the same
                // image skips a reload; the path is then stored as the tag.
                if (imageView.getTag() == null || !((String) imageView.getTag()).equals(item)) {
                    ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, item,
                            ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(SystemUtils.dp2px(mParentAct, 40)));
                    holder.setTag(R.id.img_photo, item);
                }
                // The delete button carries its adapter position as a tag; onClick reads it back
                // to know which path to remove.
                holder.setOnClickListener(R.id.btn_delete, SaleConsultCreateFragment.this); // 事件建立
                holder.setTag(R.id.btn_delete, position);
            }
        };
        // Thumbnails are laid out five per row.
        gridLayoutManager = new GridLayoutManager(mParentAct, 5);
        imagePickerRecycler.setItemAnimator(new DefaultItemAnimator());
        imagePickerRecycler.setLayoutManager(gridLayoutManager);
        imagePickerRecycler.setAdapter(imageAdapter);
    }

    private void initConsultList() {
        consultAdapter = new CommonAdapter<SaleConsultEntity>(mParentAct, R.layout.layout_item_sale_consult_public, consults) {
            @Override
            protected void convert(ViewHolder holder, SaleConsultEntity consult, int position) {
                bindConsult(holder, consult, position);
            }

            protected void bindConsult(ViewHolder holder, final SaleConsultEntity consult, int position) {
                ImageView avatarImageView = holder.getView(R.id.image_avatar);
                // Each row shows avatar, title and content, and a tap opens that consult's detail
                // page.
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatarImageView, consult.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                holder.setText(R.id.text_title, consult.getTitle());
                holder.setText(R.id.text_content, consult.getContent());
                // 打开公共咨询详情
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openConsultDetail(consult);
                    }
                });
            }
        };
        // layout manager
        linearLayoutManager = new LinearLayoutManager(mParentAct);
        publicConsultsRecycler.setLayoutManager(linearLayoutManager);
        // The wrapper puts the form header at position 0 and shifts consult rows after it, so list
        // changes are announced on the wrapper rather than on consultAdapter.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(consultAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        publicConsultsRecycler.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public String getUmengPageName() {
        return "单个问题咨询创建";
    }

    //计算字数
    private int getTextLength(String sourceMessage) {
        // Weighted length: each char counts 1 if its encoding in the platform default charset
        // takes at most two bytes, otherwise 2; null or empty input gives 0.
        int textLength = 0;
        if (!TextUtils.isEmpty(sourceMessage)) {
            char[] chars = sourceMessage.toCharArray();
            for (char c : chars) {
                textLength += getCharLength(c);
            }
        }
        return textLength;
    }

    private int getCharLength(char c) {
        // With UTF-8, 'a' takes one byte and counts 1, while a CJK character takes three bytes and
        // counts 2, so "ab" plus one CJK character gives 4.
        return String.valueOf(c).getBytes().length <= 2 ? 1 : 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and picker results so UploadFileControl can hand the chosen paths to
        // selectClickListener.
        uploadFileControl.onActivityResult(requestCode, resultCode, data);
    }

    private void createConsult(final List<String> imagePaths, final Bundle outBundle) {
        // Runs after 100 ms on a Handler bound to the calling thread, shows a loading dialog, then
        // uploads every picked path; the bundle goes along so the upload reply still carries
        // KEY_UPLOAD_SOURCE.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog = new LoadingDialogFragment(mParentAct, "创建咨询中...", "创建成功");
                loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getSimpleName());
                ImageUploadAction uploadAction = new ImageUploadAction(imagePaths, 1);
                // Marks the upload as not cancellable.
                uploadAction.setCancel(false);
                doRequest(uploadAction, outBundle);
            }
        }, 100);
    }

    private void loadConsults(int pageIndex) {
        Bundle outData = new Bundle();
        // Page 1 is tagged REFRESH so its reply replaces the list instead of appending to it.
        if (pageIndex == 1) {
            outData.putBoolean("REFRESH", true);
        }
        doRequest(new PublicSaleConsultList(pageIndex, pageSize, designerId), outData);
    }

    private void requestPaymentOrder(String orderNo) {
        doRequest(new FindPaymentOrderAction(orderNo));
    }

    private void requestConsultScene() {
        doRequest(new ConsultSceneList(designerId));
    }

    @Override
    protected void handleResult(long logicTag, Bundle bundle, HttpResponse response) {
        super.handleResult(logicTag, bundle, response);
        // Paged public consults: the REFRESH flag set by loadConsults decides between replacing
        // and appending, and a null or empty page leaves the list unchanged.
        if (logicTag == 3036L) {
            refreshLayout.refreshComplete();
            List<SaleConsultEntity> models = (List<SaleConsultEntity>) response.dataList;
            if (models != null && models.size() > 0) {
                if (bundle.getBoolean("REFRESH", false)) {
                    consults.clear();
                }
                consults.addAll(models);
                headerAndFooterWrapper.notifyDataSetChanged();
            }
            // response.data is read as a has-more flag; false locks load-more and shows the
            // no-more footer.
            if (!((boolean) response.data)) {      // 为最后一页，cancel smoothRefreshLayout
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
            }
        } else if (logicTag == 2601L) {
            // Replaces any earlier upload's keys, then goes on to submit only when the pick came
            // from this form's add-picture button, which set source 0.
            int uploadSource = bundle.getInt("KEY_UPLOAD_SOURCE");
            List<String> imageKeys = (List<String>) response.dataList;
            uploadedImageUrls.clear();
            uploadedImageUrls.addAll(imageKeys);
            if (uploadSource == 0) { // 创建咨询上传图片
                submitConsult();
            }
        } else if (logicTag == 2614L) {
            // Create-and-pay reply: closes the loading dialog and looks up the payment order by
            // its number, and the next branch opens the payment page with that order.
            CreateServiseAndPayResultEntity entity = (CreateServiseAndPayResultEntity) response.data;
            if (loadingDialog != null && loadingDialog.isShow()) {
                loadingDialog.complete();
            }
            requestPaymentOrder(entity.orderNo);
        } else if (logicTag == 3004L) {
            PaymentOrderEntity model = (PaymentOrderEntity) response.data;
            if (model != null) {
                openPaymentPage(model, 0);
            }
        } else if (logicTag == 3052L) {
            // Only the first scene is used; its summary becomes the price text and its sale unit
            // is kept for submitConsult.
            List<ConsultSceneEntity> models = (List<ConsultSceneEntity>) response.dataList;
            if (models != null && !models.isEmpty()) {
                consultSceneEntity = models.get(0);
                saleUnitSummary = consultSceneEntity.getSaleUnitSummary();
                priceText.setText(saleUnitSummary.getSummary());
            }
        }
    }

    @Override
    protected void handleError(long logicTag, Bundle bundle, Exception e) {
        super.handleError(logicTag, bundle, e);
        // When the upload or create-and-pay request fails, the loading dialog is closed so the
        // user can try again.
        if (logicTag == 2614L || logicTag == 2601L) {
            if (loadingDialog != null && loadingDialog.isShow()) {
                loadingDialog.complete();
            }
        } else if (logicTag == 3036L) {
            // Undoes the increment made in the refresh callback, so the next load-more asks for
            // the same page again.
            pageIndex--;
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleNotOkay(long logicTag, Bundle bundle, int bizErrCode, String errorMsg) {
        super.handleNotOkay(logicTag, bundle, bizErrCode, errorMsg);
        if (logicTag == 2614L || logicTag == 2601L) {
            if (loadingDialog != null && loadingDialog.isShow()) {
                loadingDialog.complete();
            }
        } else if (logicTag == 3036L) {
            // Stops the footer spinner on a business error from the list request.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            back();
        } else if (v.getId() == R.id.btn_return_top) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } else if (v.getId() == R.id.btn_add_picture) {
            // At most nine images: the picker is told how many remain, for example three already
            // picked leaves six.
            if (imagePaths.size() < 9) {
                ImagePicker.getInstance().setSelectLimit(9 - imagePaths.size());
                uploadBundle.putInt("KEY_UPLOAD_SOURCE", 0);
                uploadFileControl.showImgDefault(uploadBundle);
            } else {
                ToastUtils.showToast("最多只能添加9张额，亲");
            }
        } else if (v.getId() == R.id.btn_delete) {
            int imgPosition = (int) v.getTag();
            // Example: removing index 1 of four paths leaves three, and notifyItemRangeChanged(1,
            // 2) rebinds positions 1 and 2 so their delete tags match the new indices.
            imagePaths.remove(imgPosition);
            imageAdapter.notifyItemRemoved(imgPosition);
            imageAdapter.notifyItemRangeChanged(imgPosition, imagePaths.size() - imgPosition);
            addPictureText.setText("添加图片" + imagePaths.size() + "/9");
        } else if (v.getId() == R.id.stub_create_consult) {
            // When not logged in, the login dialog is shown and the checks below run when it
            // closes, only if login succeeded and the fragment still has an activity.
            if (!UserSession.getInstance().isLoggedOnAccount()) {  // 点击后弹出登录框，登录成功后提交
                final LoginFragment loginDialog = new LoginFragment();
                loginDialog.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                loginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (!UserSession.getInstance().isLoggedOnAccount()) return;
                        if (getActivity() == null) return;
                        if (UserSession.getInstance().isDesigner()){
                            showToastMsg("设计师不可购买");
                            return;
                        }
                        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                            showToastMsg("请填写内容");
                            return;
                        }
                        // With no images, submit at once with an empty key list; otherwise upload
                        // first and let the upload reply call submitConsult.
                        if (imagePaths == null || imagePaths.isEmpty()) {
                            uploadedImageUrls.clear();
                            submitConsult();
                        } else {
                            createConsult(imagePaths, uploadBundle);
                        }
                    }
                });
            } else {
                // Same checks as after login: designers are refused and empty content is rejected
                // before any request.
                if (UserSession.getInstance().isDesigner()){
                    showToastMsg("设计师不可购买");
                    return;
                }
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    showToastMsg("请填写内容");
                    return;
                }
                if (imagePaths == null || imagePaths.isEmpty()) {
                    uploadedImageUrls.clear();
                    submitConsult();
                } else {
                    createConsult(imagePaths, uploadBundle);
                }
            }
        } else if (v.getId() == R.id.btn_dialog) {
            // The explanation text comes from the scene, so nothing opens until a scene has
            // arrived.
            if (consultSceneEntity != null) {
                SaleConsultDialogFragment.newInstance(consultSceneEntity.getSaleConsultText())
                        .show(getChildFragmentManager(), SaleConsultDialogFragment.class.getSimpleName());
            }
        }
    }

    /**
     * 从创建咨询界面提交创建或购买咨询的请求
     */
    private void submitConsult() {
        // saleUnitSummary comes from the arguments or the scene reply; without it no order can be
        // built.
        if (saleUnitSummary != null) {
            UserEntity user = UserSession.getInstance().getUser();
            // The price sent is the regular price divided by 100 in integer arithmetic, so 12999
            // becomes 129; buyer details come from the logged-in user and the sale unit supplies
            // title and id.
            CreateServiseCaseAndPayAction payAction =
                    new CreateServiseCaseAndPayAction(user.getNickname(), 0
                            , user.getUserMobile(), user.getUserCityId(), (saleUnitSummary.getRegularPrice() / 100)
                            , saleUnitSummary.getTitle(), saleUnitSummary.getId(), THouseType.HOUSE, user.getUserId());
            // The consult content and uploadedImageUrls travel with the pay action, so a submit
            // without images relies on the list having been cleared.
            TCreateSaleConsult createSaleConsult = new TCreateSaleConsult(contentEdit.getText().toString()
                    , uploadedImageUrls);
            payAction.setTCreateSaleConsult(createSaleConsult);
            doRequest(payAction);
        } else {
            ToastUtils.showToast("创建订单获取必要信息失败");
        }
    }

    private void openPaymentPage(PaymentOrderEntity order, int orderType) {
        keyboardManager.hideKeyboard();
        // Skips opening when a payment page is already on top, so a repeated reply does not stack
        // two payment pages.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
            Bundle data = new Bundle();
            data.putSerializable("KEY_PAYMENT_ORDER", order);
            data.putString("KEY_PAY_ORDER_REFER", "我的订单页");
            OrderPaymentFrameFragment paymentFragment = (OrderPaymentFrameFragment) FrontController.getInstance()
                    .
                            startFragment(OrderPaymentFrameFragment.class, data,
                                    R.anim.slide_right_side_enter, R.anim.stay,
                                    FrontController.LaunchMode.Normal);
            // Consult orders get a dedicated page kernel, named by its class string.
            if (order.getSaleUnitType() == SaleUnitType.CONSULT_SERVISE) {
                paymentFragment.setPageContainer("com.fendanex.acorn.page.order.detail.SaleConsultOrderPaymentKernel");
            }
            // After payment completes, this form removes itself, but only while it is still added
            // and attached to an activity.
            paymentFragment.setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    if (getActivity() != null
                            && SaleConsultCreateFragment.this.isAdded() && !SaleConsultCreateFragment.this.isDetached()) {
                        FrontController.getInstance().removeFrontStubAndCleanView(SaleConsultCreateFragment.this);
                    }
                }
            });
        }
    }

    private void openConsultDetail(final SaleConsultEntity consult) {
        keyboardManager.hideKeyboard();
        // Skips opening when a detail page is already on top, so a double tap does not stack two
        // detail pages.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment)) {
            Bundle data = new Bundle();
            data.putBoolean("KEY_PUBLIC", false);
            SaleConsultDetailFragment detailFragment = (SaleConsultDetailFragment) FrontController.getInstance()
                    .
                            startFragment(SaleConsultDetailFragment.class, data,
                                    R.anim.slide_right_side_enter, R.anim.stay,
                                    FrontController.LaunchMode.Normal);
            detailFragment.setSaleConsult(consult, false, false);
        }
    }

    public void setOnComplete(OnCompleteListener exchangeListener) {
        onCompleteListener = exchangeListener;
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Log.d("SaleConsultCreateFragme", "onScrolled: " + headerView.getBottom() + "mScrollBottom: " + scrollBottom);
            // A header bottom at or above the threshold means most of the form has scrolled away;
            // with scrollBottom 348, a bottom of 340 shows the button and 400 hides it.
            if (headerView.getBottom() <= scrollBottom && scrollBottom != 0) {
                returnTopButton.setVisibility(View.VISIBLE);
            } else {
                returnTopButton.setVisibility(View.GONE);
            }
        }
    };

    private void cacheMessage(String message) {
        // The draft is saved under a key suffixed with the user id, so each account keeps its own;
        // nothing is written when logged out or when the text is empty.
        if (UserSession.getInstance().isLoggedOnAccount() && !TextUtils.isEmpty(message)) {
            preferences.edit().putString("KEY_CACHE_MESSAGE" + UserSession.getInstance().getUser().getUserId(), message).apply();
        }
    }

    private String loadCachedMessage() {
        // Returns null when logged out, so no draft is restored.
        return UserSession.getInstance().isLoggedOnAccount() ? preferences.getString("KEY_CACHE_MESSAGE" + UserSession.getInstance().getUser().getUserId(), null) : null;
    }

    @Override
    public boolean finish() {
        // A failure while saving the draft must not stop the screen from closing.
        try {
            cacheMessage(contentEdit.getText().toString());
        } catch (Exception e) {
            // nothing to do
        }
        keyboardManager.hideKeyboard();
        // Returning true reports that closing is handled here, after the keyboard is hidden and
        // the exit animation starts.
        animOut(getView());
        return true;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the weighted length from getTextLength, and the submit stub is
            // enabled only while that length is above zero.
            String content = contentEdit.getText().toString();
            int textLength = getTextLength(content);
            statusText.setText(textLength + "/800");
            if (textLength > 0) {
                createConsultStub.setEnabled(true);
            } else {
                createConsultStub.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private UploadFileControl.OnSelectClickListener selectClickListener = new UploadFileControl.OnSelectClickListener() {
        @Override
        public void onClick(String photoPath, int outViewId, UploadFileControl.Type type, Bundle tag) {
            List<String> resultImages = null;
            // A camera result gives a single path; an empty path means the photo could not be
            // read, and a toast is shown instead.
            if (type == UploadFileControl.Type.IMG) {
                if (TextUtils.isEmpty(photoPath)) {
                    ToastUtils.showToast("图片已损坏，或者不存在");
                    return;
                }
                resultImages = new ArrayList<String>();
                resultImages.add(photoPath);
            } else if (type == UploadFileControl.Type.GALLERY) {
                // A gallery selection arrives as a list in the tag bundle under
                // extra_result_items.
                resultImages = tag.getStringArrayList("extra_result_items");
            }
            // A type other than camera or gallery, or an empty selection, leaves the picked images
            // unchanged.
            if (resultImages == null || resultImages.isEmpty()) {
                return;
            }
            // New picks are appended after existing ones, and the counter shows the new total out
            // of nine.
            imagePaths.addAll(resultImages);
            imageAdapter.notifyDataSetChanged();
            addPictureText.setText("添加图片" + imagePaths.size() + "/9");
        }
    };
}
