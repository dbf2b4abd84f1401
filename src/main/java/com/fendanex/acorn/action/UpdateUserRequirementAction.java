/*
 * Sends a partial update of a user's requirement info (address, complex, area, city, house type,
 * style preferences, budget, designer contact) to the user facade. Each constructor fills a
 * different subset of fields, and the setters add the rest. operate copies only fields that hold a
 * value, so unset ones are left out of the request.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFHouseType;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class UpdateUserRequirementAction extends UserFacadeOperation {
    private int userId;
    private String address;
    private String complexName;
    private String area;
    private int cityId;
    private WFHouseType houseType;
    private List<CategoryStyleEntity> stylePreferences;
    /**
     * Zero is the default whenever the budget constructor is not used. It means "not set" and is
     * left out of the request.
     */
    private int budget;
    /**
     * Unlike the other fields, this flag is always sent, so false is transmitted unless the setter
     * was called.
     */
    private boolean requireDesignerContact;



    public UpdateUserRequirementAction(int userId, String address, String complexName, String area){

        this.userId = userId;
        this.address = address;
        this.complexName = complexName;
        this.area = area;

    }

    public UpdateUserRequirementAction(int userId,int cityId,WFHouseType houseType,String area){
        this.userId = userId;
        this.cityId = cityId;
        this.houseType = houseType;
        this.area = area;
    }

    public UpdateUserRequirementAction(int userId,int cityId,WFHouseType houseType,String area,int budget){
        this.userId = userId;
        this.cityId = cityId;
        this.houseType = houseType;
        this.area = area;
        this.budget = budget;
    }

    /**
     * This setter and setRequireDesignerContact take effect only if called before operate runs. A
     * null list leaves preferences out of the request, while an empty list sends an empty list.
     */
    public void setStylePreferences(List<CategoryStyleEntity> stylePreferences) {
        this.stylePreferences = stylePreferences;
    }

    public void setRequireDesignerContact(boolean requireDesignerContact) {
        this.requireDesignerContact = requireDesignerContact;
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
        // Example: the city constructor with userId 7, cityId 12, a house type and area "90"
        // yields a request with those four fields plus requireDesignerContact false. Budget 0, the
        // null address, the null complex name and the null style list are skipped.
        WFUserInfo userInfo=new WFUserInfo();
        if (userId > 0)
            userInfo.setUserId(userId);

        if (!TextUtils.isEmpty(address))
             userInfo.setAddress(address);

        if (!TextUtils.isEmpty(complexName))
            userInfo.setComplexName(complexName);

        if (!TextUtils.isEmpty(area))
            userInfo.setArea(area);

        if (cityId > 0)
            userInfo.setCityId(cityId);

        if (houseType != null)
            userInfo.setTHouseType(houseType);

        if (stylePreferences != null){
            List<Integer> newStylePreferences= new ArrayList<Integer>();

            // Only each style's id is sent, in the list's order.
            for(int i=0;i<stylePreferences.size();i++){
                newStylePreferences.add(stylePreferences.get(i).getId());
            }
            userInfo.setStylePreferences(newStylePreferences);
        }

        if (budget > 0){
            userInfo.setBudget(budget);
        }

        userInfo.setRequireDesignerContact(requireDesignerContact);
        client.updateUserReqInfo(userInfo, MLApplication.token);
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4015;
    }
}
