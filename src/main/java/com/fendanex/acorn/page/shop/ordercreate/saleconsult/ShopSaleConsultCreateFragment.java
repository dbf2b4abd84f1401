/*
 * Form for a paid consult question: a title, content with a length counter out of 800, and up to 9
 * photos. onActivityCreated builds the presenter and the upload control, then either uses the
 * passed sale summary or has the presenter fetch it by user id; a fetched summary returns through
 * handleSaleUnitResult. The grid adapter draws photoPaths, so the picker callback and the delete
 * buttons change that list in place and then notify the adapter. Confirm checks login, title and
 * content, then uploads photos first or creates the order directly. Payment success ends in
 * ConsultCallback.onComplete.
 */
package com.fendanex.acorn.page.shop.ordercreate.saleconsult;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;
import com.fendanex.acorn.page.shop.ordercreate.saleconsult.presenter.OrderCreatePresenter;
import com.fendanex.acorn.page.shop.ordercreate.saleconsult.presenter.impl.OrderCreatePresenterImpl;
import com.fendanex.acorn.page.shop.ordercreate.saleconsult.view.OrderCreateView;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.UploadFileControl;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import org.elroren.photo.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class ShopSaleConsultCreateFragment extends BaseStub implements OrderCreateView {
    Unbinder unbinder;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.btn_add_photo)
    TextView btnAddPhoto;
    @BindView(R.id.list_photo)
    RecyclerView listPhoto;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private SoftKeyboardManager keyboardManager;

    private OrderCreatePresenter presenter;

    private UploadFileControl uploadControl;

    private CommonAdapter<String> photoAdapter;
    /**
     * Shared by reference with photoAdapter. Every change must be followed by a notify call and an
     * update of the N/9 label on btnAddPhoto.
     */
    private List<String> photoPaths = new ArrayList<>();

    /**
     * Reused for every pick and passed on to the image upload, so the upload source stored here
     * travels with the upload.
     */
    private Bundle uploadExtras = new Bundle();

    /**
     * Set by the host and cleared in onDestroyView. After that, the null checks drop any callback.
     */
    private ConsultCallback listener;

    public static ShopSaleConsultCreateFragment newInstance(SaleUnitSummaryEntity entity, String name) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_sale_summary", entity);
        bundle.putString("key_pro_name", name);
        ShopSaleConsultCreateFragment fragment = new ShopSaleConsultCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used when no sale summary is known. onActivityCreated then asks the presenter to look the
     * summary up by this id.
     */
    public static ShopSaleConsultCreateFragment newInstance(long proUserId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pro_user_id", proUserId);
        ShopSaleConsultCreateFragment fragment = new ShopSaleConsultCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shop_sale_consult_create, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        keyboardManager = new SoftKeyboardManager(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new OrderCreatePresenterImpl(getOperationListener(), this);

        uploadControl = new UploadFileControl(getActivity(), this, selectListener);

        // With a summary, the labels are filled at once. Without one, the presenter fetches it and
        // handleSaleUnitResult fills the labels later.
        SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) getArguments().getSerializable("key_sale_summary");
        String name = getArguments().getString("key_pro_name");
        if(entity != null) {
            btnBack.setText(String.format("%s 问答", name));
            btnConfirm.setText(String.format("%s 提问", entity.getSummary()));

            presenter.setSaleUnitSummaryEntity(entity);
        }else{
            long proUserId = getArguments().getLong("key_pro_user_id");
            presenter.setProUserId(proUserId);
            presenter.findSaleUnitSummary();
        }
        editContent.addTextChangedListener(contentWatcher);

        setupPhotoList();
    }

    private void setupPhotoList() {
        photoAdapter = new CommonAdapter<String>(mParentAct, R.layout.layout_item_sale_consult_create_img, photoPaths) {

            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                bindPhotoItem(holder, item, position);
            }

            protected void bindPhotoItem(final ViewHolder holder, String item, int position) {
                //显示图片
                ImageView imageView = (ImageView) holder.getView(R.id.img_photo);
                // If the view's tag already equals this path, the load is skipped. Otherwise the
                // path is loaded at 40dp width and stored through holder.setTag, so rebinding the
                // same path does no new load.
                if (imageView.getTag() == null || !imageView.getTag().equals(item)) {
                    ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, item, ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(SystemUtils.dp2px(40.0F)));
                    holder.setTag(R.id.img_photo, item);
                }

                //设置删除按钮事件
                holder.setOnClickListener(R.id.btn_delete, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // The position is read at click time rather than the bound position,
                        // because earlier deletions shift rows. For example, with [a, b, c],
                        // deleting a moves b's row from 1 to 0 without rebinding it.
                        int adapterPosition = holder.getAdapterPosition();
                        // the item may already be removed while its removal animation runs
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        photoPaths.remove(adapterPosition);
                        photoAdapter.notifyItemRemoved(adapterPosition);
                        btnAddPhoto.setText("添加图片" + photoPaths.size() + "/9");
                    }
                });

                holder.setTag(R.id.btn_delete, position);
            }
        };

        // Five thumbnails per row, so a full set of 9 takes two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mParentAct, 5);
        listPhoto.setItemAnimator(new DefaultItemAnimator());

        listPhoto.setLayoutManager(gridLayoutManager);

        listPhoto.setAdapter(photoAdapter);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public boolean isAvailable() {
        return isAdded() && !isDetached();
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void shopLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJumpToOrderDetail(OrderEntity result) {
        Bundle bundle = new Bundle();
        // Only the payment order is passed to the payment screen, which runs the named kernel. On
        // completion it shows a toast and tells the host the flow is done.
        bundle.putSerializable("KEY_PAYMENT_ORDER", result.getPaymentOrder());

        OrderPaymentFrameFragment fragment = new OrderPaymentFrameFragment();
        fragment.setArguments(bundle);
        fragment.setPageContainer("com.fendanex.acorn.page.order.detail.SaleConsultOrderPaymentKernel");
        fragment.setOnCompleteListener(() -> {
            showToastMsg("支付成功");
            if(listener != null){
                listener.onComplete();
            }
        });

        FrontController.getInstance().startFragmentEnterRight(fragment);
    }

    @Override
    public void handleSaleUnitResult(SaleUnitSummaryEntity entity) {
        // The lookup can return after unbind has nulled the bound views, and this guard stops it
        // from touching them.
        if (isDestroyView() || getActivity() == null || isDetached())
            return;

        btnBack.setText("付费咨询");
        btnConfirm.setText(String.format("%s 提问", entity.getSummary()));
    }

    /**
     * Shows the login dialog and returns false when no account is logged in; the caller then
     * stops.
     */
    private boolean checkLoggedIn() {
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                    }
                }
            });

            return false;
        }

        return true;
    }

    @OnClick({R.id.btn_back, R.id.btn_add_photo, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if(listener != null){
                    listener.onFinish();
                }
                break;
            case R.id.btn_add_photo:
                if (photoPaths.size() < 9) {
                    // The picker limit is the space left: with 6 photos it allows 3 more.
                    ImagePicker.getInstance().setSelectLimit(9 - photoPaths.size());
                    uploadExtras.putInt("KEY_UPLOAD_SOURCE", 0);
                    uploadControl.showImgDefault(uploadExtras);
                } else {
                    ToastUtils.showToast("最多只能添加9张额，亲");
                }

                break;
            case R.id.btn_confirm:
                keyboardManager.hideKeyboard();
                if (checkLoggedIn()) {
                    // Title and content are trimmed, so input made only of whitespace counts as
                    // empty.
                    String title = mEditTitle.getText().toString().trim();
                    if(TextUtils.isEmpty(title)){
                        ToastUtils.showToast("请填写标题");
                        return;
                    }

                    String content = editContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请填写您的问题");
                        return;
                    }

                    if (!UserSession.getInstance().isLoggedOnAccount()) {
                        LoginFragment loginFragment = new LoginFragment();
                        loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
                        loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (UserSession.getInstance().isLoggedOnAccount()) {
                                    if (photoPaths.size() > 0) {
                                        presenter.requestUploadImage(photoPaths, uploadExtras, title, content);
                                    } else {
                                        presenter.requestCreateServiceCaseAndOrder(title, content);
                                    }
                                }
                            }
                        });
                        return;
                    }

                    // With photos, the paths, extras, title and content go to the upload request.
                    // Without photos, the case and order are requested directly.
                    if (photoPaths.size() > 0) {
                        presenter.requestUploadImage(photoPaths, uploadExtras, title, content);
                    } else {
                        presenter.requestCreateServiceCaseAndOrder(title, content);
                    }
                }
                break;
        }
    }

    /**
     * Receives picker results: a single path for the IMG type, or a list under extra_result_items
     * for GALLERY. Other types and empty results change nothing.
     */
    private UploadFileControl.OnSelectClickListener selectListener = new UploadFileControl.OnSelectClickListener() {
        @Override
        public void onClick(String path, int from, UploadFileControl.Type type, Bundle extra) {
            List<String> result = null;
            if (type == UploadFileControl.Type.IMG) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showToast("图片已损坏，或者不存在");
                    return;
                }

                result = new ArrayList<>();
                result.add(path);
            } else if (type == UploadFileControl.Type.GALLERY) {
                result = extra.getStringArrayList("extra_result_items");
            }

            if (result != null && !result.isEmpty()) {
                // New paths are appended after the existing ones, so the grid keeps the order in
                // which photos were picked.
                photoPaths.addAll(result);
                photoAdapter.notifyDataSetChanged();
                btnAddPhoto.setText("添加图片" + photoPaths.size() + "/9");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadControl.onActivityResult(requestCode, resultCode, data);
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The counter shows the field's current length over 800; for example, it reads 12/800
            // after 12 characters are typed.
            String text = editContent.getText().toString();
            textCount.setText(String.format("%d/%d", text.length(), 800));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void setOnCompleteListener(ConsultCallback l){
        listener = l;
    }

    /**
     * Called from the host's finish. An open file-select menu is hidden and counts as not closing,
     * so back first dismisses the menu.
     */
    public boolean isClose(){
        if(uploadControl != null && uploadControl.isShowMenu()){
            uploadControl.hideFileSelect();
            return false;
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard whenever the screen leaves the foreground.
        keyboardManager.hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, and the lines below release the presenter, the upload
        // control and the host listener.
        unbinder.unbind();
        presenter = null;
        uploadControl = null;
        listener = null;
    }

    /**
     * onFinish is sent by the back button and onComplete after payment succeeds; the host decides
     * what each one does.
     */
    public interface ConsultCallback{
        void onFinish();
        void onComplete();
    }
}
