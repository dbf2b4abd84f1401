/*
 * Lets the user pick one sale package from a horizontal list, shows that package's unit choices in
 * a child fragment, then orders and pays for the chosen units. One OnlineServicePackageKernel
 * child is built per package up front, and it is swapped into the container when its package is
 * tapped; the first child is shown at once. Children report back through refreshTotalText and
 * refreshTotalPromotionNum, which update the total and the pay button. Pay sends an order request
 * for the current child's selected units, and the response opens the payment page with that order
 * number and the last total.
 */
package com.fendanex.acorn.page.designer.online;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.CreatePackageServiceCaseAction;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;
import com.fendanex.acorn.util.SoftKeyboardManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Package        选择区
 */
public class OnlineServiceKernel extends OnlineServiceBuyStub<ArrayList<SalePackageEntity>> implements View.OnClickListener {

    private OnCompleteListener completeListener;

    private OnlineServicePackageKernel currentFragment;
    private List<OnlineServicePackageKernel> packageFragments;

    private RecyclerView listView;
    private TextView totalPriceView;
    private View payButton;
    private TextView numberView;
    private SalePackageAdapter packageAdapter;
    //当前选中的套餐实体
    private SalePackageEntity selectedPackage;
    //所有套餐的集合
    private ArrayList<SalePackageEntity> packages;
    //当前总额
    private int totalAmount = 0;
    private SoftKeyboardManager keyboardManager;

    @Override
    public void setData(ArrayList<SalePackageEntity> packages) {
        // setData stores the list, but onActivityCreated replaces it with the list from the
        // arguments whenever arguments exist.
        this.packages = packages;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When recreateWhenKilledBySystem is set, no view is built, and onActivityCreated also
        // skips all set-up.
        return recreateWhenKilledBySystem ? null : inflater.inflate(R.layout.ui_online_service_kernel, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.list_house_type);
        totalPriceView = view.findViewById(R.id.text_total_price);
        payButton = view.findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        numberView = view.findViewById(R.id.text_number);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            keyboardManager = new SoftKeyboardManager(getView());
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The arguments are expected to hold a list under key_sale_package_list, because
                // both the adapter and fillPackageFragments read it.
                packages = (ArrayList<SalePackageEntity>) bundle.getSerializable("key_sale_package_list");
                listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                packageAdapter = new SalePackageAdapter(packages);
                packageAdapter.setOnSelectClickListener(selectListener);
                listView.setAdapter(packageAdapter);
                fillPackageFragments();
            }
        }
    }

    private SalePackageAdapter.OnSelectClickListener selectListener = new SalePackageAdapter.OnSelectClickListener() {
        @Override
        public void onSelect(SalePackageEntity entity, int position) {
            // 切换Package
            selectedPackage = entity;
            // The tapped position indexes packageFragments, so the adapter's positions must match
            // the order of packages.
            switchPackage(position, selectedPackage);
        }
    };

    private void switchPackage(int position, SalePackageEntity pkg) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        OnlineServicePackageKernel newFragment = packageFragments.get(position);
        // The same child object built in fillPackageFragments is shown again each time its package
        // is picked.
        transaction.replace(R.id.container, newFragment);
        transaction.commit();
        currentFragment = newFragment;
    }

    @SuppressLint("CommitTransaction")
    private void fillPackageFragments() {
        packageFragments = new ArrayList<>();
        // Each package gets its own child, which is given this kernel as parent and the package's
        // unit entities, so child i belongs to package i.
        for (int i = 0; i < packages.size(); i++) {
            OnlineServicePackageKernel packageFragment = new OnlineServicePackageKernel();
            packageFragment.setParent(this);
            packageFragment.setData(packages.get(i).getEntitys());
            //初始化设置为0,默认显示第一个
            if (i == 0) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.container, packageFragment);
                selectedPackage = packages.get(i);
                currentFragment = packageFragment;
                transaction.commit();
            }
            packageFragments.add(packageFragment);
        }
    }

    @Override
    public void refresh() {
        if (packages != null && packages.isEmpty()) {

        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Pay does nothing when there is no current child or when it reports no selected units.
        // Otherwise the order is created for selectedPackage's id.
        if (v.getId() == R.id.btn_pay && currentFragment != null) {
            List<SalePackageUnitEntity> selectPackageUnit = currentFragment.getSelectPackageUnit();
            if (selectPackageUnit != null && !selectPackageUnit.isEmpty()) {
                // 下单
                createOrder(selectedPackage.getId(), selectPackageUnit);
            }
        }
    }

    /**
     * 刷新总额
     */
    public void refreshTotalText(int totalAmount) {
        // The stored total is the price later passed to the payment page; it is also shown,
        // formatted through the text_unit string resource.
        this.totalAmount = totalAmount;
        String price = String.valueOf(totalAmount);
        totalPriceView.setText(String.format(MLApplication.getInstance().getResources().getString(R.string.text_unit), price));
    }

    /***
     * 刷新额外效果图剩余名额
     */
    public void refreshTotalPromotionNum(int promotionNum) {
        updatePromotionView(promotionNum);
    }

    private void updatePromotionView(int promotionNum) {
        // selectedPackage is read here, so this relies on a package already being selected, which
        // fillPackageFragments does for the first one. Promotion packages get the highlighted
        // button and the count of remaining places; other packages get the plain button, with the
        // count hidden.
        if (selectedPackage.isPromotion()) {
            payButton.setBackgroundColor(MLApplication.getInstance().getResources().getColor(R.color.hex_F8A111));
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(String.format("剩%d个名额", promotionNum));
        } else {
            payButton.setBackgroundColor(MLApplication.getInstance().getResources().getColor(R.color.text_confirm));
            numberView.setVisibility(View.GONE);
        }
    }

    /*
       创建订单
    */
    private void createOrder(long packageId, List<SalePackageUnitEntity> selectPackageUnit) {
        // The response arrives through handleResult.
        doRequest(new CreatePackageServiceCaseAction(packageId, selectPackageUnit));
    }

    /**
     * 处理返回值
     */
    @Override
    protected void handleResult(long actionId, Bundle bundle, final HttpResponse result) {
        super.handleResult(actionId, bundle, result);
        // Only the response with this action id is handled here. The payment page opens only if
        // the result carries data and this fragment is still attached to an activity.
        if (actionId == 3034L) {
            CreateServiseAndPayResultEntity entity = (CreateServiseAndPayResultEntity) result.data;
            if (entity != null && getActivity() != null && isAdded() && !isDetached()) {
                // 进入支付
                openPayment(entity);
            }
        }
    }

    /**
     * 打开支付
     */
    private void openPayment(CreateServiseAndPayResultEntity entity) {
        // 先做防重复点击处理
        if ((FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
            return;
        }
        OrderPaymentFrameFragment stub;

        // The order number and total are put into this fragment's own arguments bundle when there
        // is one, otherwise into a new bundle. That bundle becomes the payment page's arguments.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("KEY_ORDER_NUM", entity.getOrderNo());
        bundle.putInt("KEY_ORDER_PRICE", totalAmount);
        stub = (OrderPaymentFrameFragment) FrontController.getInstance()
                .startFragment(OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay,
                        FrontController.LaunchMode.Normal);
        // The payment frame is told, by class name, which page to host.
        stub.setPageContainer("com.fendanex.acorn.page.order.detail.OnlineServiceOrderPaymentKernel");
        stub.setOnCompleteListener(new com.fendanex.acorn.page.order.detail.OnCompleteListener() {

            @Override
            public void onComplete() {
                // Completion is forwarded with false, and only to a ServiceBuyFrameStub parent.
                // Under any other parent, or none, it is dropped.
                if (OnlineServiceKernel.this.getParentFragment() == null
                        || !(OnlineServiceKernel.this.getParentFragment() instanceof ServiceBuyFrameStub)) {
                    return;
                }
                ((ServiceBuyFrameStub) OnlineServiceKernel.this.getParentFragment()).onComplete(false);
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnCompleteListener {
        public void onComplete(final String text);
    }

}
