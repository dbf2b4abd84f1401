/*
 * Checks and sends a booking form whose name and mobile boxes are pre-filled from the session
 * user. Checking runs in two steps: name and mobile must not be blank, then area and budget must
 * parse as whole numbers, with a blank field counting as 0. The title and provider name are read
 * from saleUnit and designer while the view is built, which is why initData has to come first.
 * When handleResult gets request id 3000, the page shows 预约成功 and goes back, and finish plays the
 * exit animation on the root view.
 */
package com.fendanex.acorn.page.construction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.CreateServiceCaseAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.tag.GenderEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.thrift.THouseType;

/**
 * Books a provider's service (design or construction): the contact, mobile, area and budget go
 * to the server as a new service case of this service; the page closes once it is created.
 */
public class ConstructionOrderAppointmentFragment extends FrontController.FrontStub {
    private View rootView;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText areaEdit;
    private EditText budgetEdit;
    private long serviceId;
    private DesignerEntity designer;
    private SaleUnitSummaryEntity saleUnit;

    /** Must be called right after the page starts (before its view is built). */
    public void initData(long serviceId, DesignerEntity designer, SaleUnitSummaryEntity saleUnit) {
        this.serviceId = serviceId;
        this.designer = designer;
        this.saleUnit = saleUnit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_construction_order_appointment, null);
        rootView.findViewById(R.id.img_button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((TextView) rootView.findViewById(R.id.text_title)).setText(saleUnit.getTitle());
        ((TextView) rootView.findViewById(R.id.text_designer_name)).setText(designer.getTitle());
        nameEdit = (EditText) rootView.findViewById(R.id.edit_appointment_name);
        mobileEdit = (EditText) rootView.findViewById(R.id.edit_appointment_mobile);
        areaEdit = (EditText) rootView.findViewById(R.id.edit_appointment_area);
        budgetEdit = (EditText) rootView.findViewById(R.id.edit_appointment_budget);
        // The session user only fills the two boxes; the user can still edit both before sending.
        UserEntity user = UserSession.getInstance().getUser();
        nameEdit.setText(user.getNickname());
        mobileEdit.setText(user.getUserMobile());
        Button submit = (Button) rootView.findViewById(R.id.btn_appointment_submit);
        submit.setText("提交预约");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return rootView;
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String area = areaEdit.getText().toString().trim();
        String budget = budgetEdit.getText().toString().trim();
        // Only name and mobile are required; area and budget may be left blank.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
            showToastMsg("请填写联系人和手机号");
            return;
        }
        UserEntity user = UserSession.getInstance().getUser();
        int size, budgetValue;
        try {
            // A blank area or budget becomes 0. Text that is not a whole number, such as "80.5",
            // throws and gets the second toast instead of a request, while "90" gives size 90.
            size = TextUtils.isEmpty(area) ? 0 : Integer.parseInt(area);
            budgetValue = TextUtils.isEmpty(budget) ? 0 : Integer.parseInt(budget);
        } catch (NumberFormatException e) {
            showToastMsg("请填写正确的面积和预算");
            return;
        }
        // The area is sent twice, as the raw trimmed text and as the parsed size. Gender and city
        // come from the session user, the house type is fixed to HOUSE, and one argument is passed
        // as null.
        doRequest(new CreateServiceCaseAction(name, new GenderEntity(user.getSex(), ""), mobile,
                (int) user.getUserCityId(), area, new HouseTypeEntity(THouseType.HOUSE.getValue(), ""), size, null,
                budgetValue, serviceId));
    }

    @Override
    protected void handleResult(long requestId, Bundle args, HttpResponse result) {
        super.handleResult(requestId, args, result);
        // Results with any other id get only the base handling and leave the page open.
        if (requestId == 3000L) {
            showToastMsg("预约成功");
            back();
        }
    }

    @Override
    public boolean finish() {
        // Animates out the view built in onCreateView, so rootView must exist by the time the page
        // finishes.
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "预约服务";
    }
}
