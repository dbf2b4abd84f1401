/*
 * Shows a design-service booking page built from the summary, designer name and detail page set
 * through the setters. These must be called before the view is created, because onCreateView reads
 * the summary directly. The price divides the regular price by 100 with integer division, so the
 * fraction is dropped: 12345 shows as ￥123, followed by the price unit if there is one. Submitting
 * opens the payment page in its appointment style and hands it the summary, the designer, the
 * detail page and this page.
 */
package com.fendanex.acorn.page.order.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.construction.ConstructionOrderDetailPaymentFragment;
import com.fendanex.acorn.page.designer.DesignServiceDetailFragment;

/**
 * Booking of a design service: the service, its designer and price; booking goes on to paying the
 * deposit (ConstructionOrderDetailPaymentFragment in C_CREATE_PAY_APPOINTMENT), which removes this
 * page and the service's detail page under it once it pays.
 */
public class OrderAppointmentFragment extends FrontController.FrontStub {
    private View rootView;
    private SaleUnitSummaryEntity saleUnitSummary;
    private String designerName;
    private DesignServiceDetailFragment designServiceDetailFragment;

    public void setSaleUnitSummaryEntity(SaleUnitSummaryEntity saleUnitSummary) {
        this.saleUnitSummary = saleUnitSummary;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setDesignServiceDetailFragment(DesignServiceDetailFragment designServiceDetailFragment) {
        this.designServiceDetailFragment = designServiceDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the layout's root element are
        // not applied.
        rootView = inflater.inflate(R.layout.fragment_order_appointment, null);
        rootView.findViewById(R.id.img_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((TextView) rootView.findViewById(R.id.text_title)).setText(saleUnitSummary.getTitle());
        ((TextView) rootView.findViewById(R.id.text_designer_name)).setText(designerName);
        // the regular price is in hundredths
        ((TextView) rootView.findViewById(R.id.text_price)).setText(
                String.format("￥%d%s", saleUnitSummary.getRegularPrice() / 100,
                        saleUnitSummary.getPriceUnit() == null ? "" : saleUnitSummary.getPriceUnit()));
        ((TextView) rootView.findViewById(R.id.text_desc)).setText(saleUnitSummary.getSummary());
        rootView.findViewById(R.id.btn_appointment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayment();
            }
        });
        return rootView;
    }

    private void openPayment() {
        // Returns early when the payment page is already on top, so a second tap does not push
        // another copy.
        if (FrontController.getInstance().getTopFrontStub() instanceof ConstructionOrderDetailPaymentFragment) {
            return;
        }
        // The payment page is configured through setters after startFragment returns, with its UI
        // style set before its data. The cast relies on startFragment returning an instance of the
        // requested class.
        ConstructionOrderDetailPaymentFragment fragment = (ConstructionOrderDetailPaymentFragment) FrontController
                .getInstance().startFragment(ConstructionOrderDetailPaymentFragment.class, null,
                        R.anim.push_bottom_in, R.anim.push_up_out, FrontController.LaunchMode.Normal);
        fragment.setUIStyle(ConstructionOrderDetailPaymentFragment.UIStyle.C_CREATE_PAY_APPOINTMENT);
        fragment.setData(saleUnitSummary, saleUnitSummary.getRegularTitle(), saleUnitSummary.getId());
        fragment.setDesignerName(designerName);
        fragment.setDesignServiceDetailFragment(designServiceDetailFragment);
        fragment.setOrderAppointmentFragment(this);
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "预约服务";
    }
}
