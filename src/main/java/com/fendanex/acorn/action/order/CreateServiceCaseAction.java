/*
 * Collects the data for a new service case through one of two constructors, copies every field
 * into an FCreateServiseCaseRequest, and sends it with the session token. The new case id is
 * returned as the response data. The first constructor fills the area, size, house type and style
 * fields. The second fills a house type description and require items, fixes the house type to
 * THouseType.HOUSE, and sets sendNotice. Fields that a constructor leaves unset keep their
 * defaults, null or 0, and are still handed to the request setters.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.tag.GenderEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.thrift.FCreateServiseCaseRequest;
import com.fendanex.acorn.thrift.FWnXRequireItem;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: CreateServiceCaseAction <BR>
 * <p>
 * 功能: 创建装修单action<BR>
 * <p>
 * ******************************************
 **/
public class CreateServiceCaseAction extends TxFacadeOperation {

    private String name;
    private int sex;
    private String mobile;
    private int cityId;
    private String area;
    private THouseType houseType;
    private int size;
    /**
     * Null when the first constructor received a null list, and also whenever the second
     * constructor was used.
     */
    private List<Long> stylePreferences;
    private int budget;
    /**
     * Declared as a boxed Long but assigned from a long parameter in both constructors, so it is
     * never null after construction.
     */
    private Long serviceId;
    private String houseTypeDescription;
    private List<FWnXRequireItem> wnXRequireItems;
    private boolean sendNotice;


    /**
     * sex and houseType must be non-null, because their ids are read directly.
     */
    public CreateServiceCaseAction(String name, GenderEntity sex, String mobile, int cityId, String area,
                                   HouseTypeEntity houseType, int size, List<CategoryStyleEntity>
                                           stylePreferences,
                                   int budget, long serviceId) {
        this.name = name;
        this.sex = sex.getId();
        this.mobile = mobile;
        this.cityId = cityId;
        this.area = area;
        // findByValue maps the entity id to the Thrift enum; an id with no matching enum constant
        // gives null, and that null then goes into the request.
        this.houseType = THouseType.findByValue(houseType.getId());
        this.size = size;
        // Style entities are reduced to their ids, widened to long; for example, two styles with
        // ids 3 and 5 become [3L, 5L]. A null list leaves the field null rather than an empty
        // list.
        if (stylePreferences != null) {
            List<Long> styleIds = new ArrayList<Long>();
            for (int i = 0; i < stylePreferences.size(); i++) {
                styleIds.add((long) stylePreferences.get(i).getId());
            }
            this.stylePreferences = styleIds;
        }
        this.budget = budget;
        this.serviceId = serviceId;
    }

    /**
     * Builds the other kind of case: area, size and style preferences are left unset here.
     */
    public CreateServiceCaseAction(String name, GenderEntity sex, String mobile, int cityId,
                                   int budget, String houseTypeDescription, List<FWnXRequireItem> wnXRequireItems, long
                                           serviceId, boolean sendNotice) {
        this.name = name;
        this.sex = sex.getId();
        this.mobile = mobile;
        this.cityId = cityId;
        this.budget = budget;
        this.serviceId = serviceId;
        this.houseTypeDescription = houseTypeDescription;
        // The house type is fixed here instead of being taken from a caller argument.
        this.houseType = THouseType.HOUSE;
        this.wnXRequireItems = wnXRequireItems;
        this.sendNotice = sendNotice;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // Every setter runs no matter which constructor built the action, so unset fields are sent
        // as null or 0.
        FCreateServiseCaseRequest createRequest = new FCreateServiseCaseRequest();
        createRequest.setName(name);
        createRequest.setSex(sex);
        createRequest.setMobile(mobile);
        createRequest.setCityId(cityId);
        createRequest.setArea(area);
        createRequest.setHouseType(houseType);
        createRequest.setSize(size);
        createRequest.setBudget(budget);
        createRequest.setServiseId(serviceId);
        createRequest.setStylePreferences(stylePreferences);
        createRequest.setHouseTypeDescription(houseTypeDescription);
        createRequest.setWnXrequireItems(wnXRequireItems);
        // The server returns the id of the created case, which becomes the response data with no
        // bundle.
        long id = client.createServiseCase(createRequest, MLApplication.token);
        return new HttpResponse(null, null, id);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message,
                                           Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3000;
    }
}
