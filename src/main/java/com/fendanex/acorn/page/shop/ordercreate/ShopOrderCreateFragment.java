/*
 * Hosts the consult-creation screen as a child fragment inside a front stub and closes when that
 * child says so. The factory methods put the arguments into a Bundle. onActivityCreated reads
 * key_type, and only type 0 builds the consult child. That child is reused if it is already in the
 * container, else it is created from the sale summary when one is present, or from the user id.
 * The child's callbacks lead to back() or to removal from FrontController, and finish closes only
 * when the child is absent or agrees to close.
 */
package com.fendanex.acorn.page.shop.ordercreate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.shop.ordercreate.saleconsult.ShopSaleConsultCreateFragment;

public class ShopOrderCreateFragment extends FrontController.FrontStub {

    private OnCompleteListener listener;

    private ShopSaleConsultCreateFragment consultFragment;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ShopOrderCreateFragment.
     */
    public static ShopOrderCreateFragment newInstance(String name, SaleUnitSummaryEntity entity, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_sale_summary", entity);
        bundle.putString("key_pro_name", name);
        bundle.putInt("key_type", type);
        ShopOrderCreateFragment fragment = new ShopOrderCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes only the user id, so showConsultFragment finds no sale summary and builds the child
     * from the id.
     */
    public static ShopOrderCreateFragment newInstance4Consult(long userId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pro_user_id", userId);
        bundle.putInt("key_type", 0);
        ShopOrderCreateFragment fragment = new ShopOrderCreateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_shop_create, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any other type value leaves the container empty and consultFragment null, so finish
        // closes at once.
        int type = getArguments().getInt("key_type");
        switch (type) {
            case 0:
                showConsultFragment();
                break;
            default:
                break;
        }
    }

    private void showConsultFragment() {
        SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) getArguments().getSerializable("key_sale_summary");
        String name = getArguments().getString("key_pro_name");
        // After recreation the child manager may already hold the consult fragment. Reusing it
        // keeps a second copy from being stacked in the container.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.container);
        if (existing instanceof ShopSaleConsultCreateFragment) {
            consultFragment = (ShopSaleConsultCreateFragment) existing;
        } else if(entity != null){
            consultFragment = ShopSaleConsultCreateFragment.newInstance(entity, name);
        }else{
            long userId = getArguments().getLong("key_pro_user_id");
            consultFragment = ShopSaleConsultCreateFragment.newInstance(userId);
        }

        // The listener and parent stub are set again even on a reused child, because they are
        // plain fields set by these calls, not arguments.
        consultFragment.setOnCompleteListener(new ShopSaleConsultCreateFragment.ConsultCallback() {
            @Override
            public void onFinish() {
                back();
            }

            @Override
            public void onComplete() {
                FrontController.getInstance().removeFrontStubAndCleanView(ShopOrderCreateFragment.this);
            }
        });

        consultFragment.setParentStub(this);

        if (consultFragment != existing) {
            addChildFragment(R.id.container, consultFragment);
        }
    }

    private void addChildFragment(int id, Fragment fragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(id, fragment);
        // commitAllowingStateLoss lets the add go through even after the state has been saved,
        // though the add is then missing from that saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public void setOnCompleteListener(OnCompleteListener l){
        listener = l;
    }

    @Override
    public boolean finish() {
        // When the upload menu is open, isClose hides it and returns false. The first back press
        // then only closes the menu, and a second one closes the screen.
        if((consultFragment == null || consultFragment.isDetached() || consultFragment.isClose())) {
            if (listener != null) {
                listener.onComplete();
            }

            animOut(getView());
            return true;
        }
        return false;
    }

}
