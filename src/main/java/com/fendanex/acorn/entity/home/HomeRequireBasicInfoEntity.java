/*
 * Holds the editable basic info of one home requirement and converts it both ways: the constructor
 * copies from the thrift record, and getTHomeRequireBasicInfo writes the current values into a new
 * thrift record for saving. Image lists in both directions pass through EntityConverter. The house
 * type and most text fields have setters, but requireId has none, so it keeps the value loaded
 * from the server.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequireBasicInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Basic info of a home requirement (house type, address, family, budget, children, expectation
 * and its images). getTHomeRequireBasicInfo builds a fresh record from the current values for a
 * save request.
 */
public class HomeRequireBasicInfoEntity implements HomeRequireAdapterEntity, Serializable {

    private long requireId;
    private List<HomeRequireImageEntity> images;
    private int houseTypeId;
    private String houseTypeStr;
    private String address;
    private String expection;
    private String familyInfo;
    private String budget;
    private String thinking;
    private String childrenInfo;

    public HomeRequireBasicInfoEntity(THomeRequireBasicInfo info) {
        // A null record leaves every scalar at its default, requireId 0 and the strings null, yet
        // still reaches the image conversion below with a null list.
        if (info != null) {
            this.requireId = info.getRequireId();
            this.houseTypeId = info.getHouseTypeId();
            this.houseTypeStr = info.getHouseTypeStr();
            this.address = info.getAddress();
            this.expection = info.getExpection();
            this.familyInfo = info.getFamilyInfo();
            this.budget = info.getBudget();
            this.thinking = info.getThinking();
            this.childrenInfo = info.getChildrenInfo();
        }
        // Sits outside the null check so images is always assigned from the converter; the
        // conditional keeps getImages from being called on a null record.
        this.images = EntityConverter.THomeRequireImage2Entity(info == null ? null : info.getImages());
    }

    public THomeRequireBasicInfo getTHomeRequireBasicInfo() {
        // Builds a new record on every call, so setting fields on the returned record does not
        // change this entity.
        THomeRequireBasicInfo info = new THomeRequireBasicInfo();
        // requireId is copied back so the saved record refers to the requirement that was loaded;
        // for a null source it goes out as 0.
        info.setRequireId(requireId);
        // Images are converted at the time of the call, so images added to the list returned by
        // getImages before this call are included.
        info.setImages(EntityConverter.HomeRequireImageEntity2T(images));
        info.setHouseTypeId(houseTypeId);
        info.setHouseTypeStr(houseTypeStr);
        info.setAddress(address);
        info.setExpection(expection);
        info.setFamilyInfo(familyInfo);
        info.setBudget(budget);
        info.setThinking(thinking);
        info.setChildrenInfo(childrenInfo);
        return info;
    }

    public long getRequireId() {
        return requireId;
    }

    /**
     * The live image list: images appended to it go out with the next save.
     */
    public List<HomeRequireImageEntity> getImages() {
        return images;
    }

    public int getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getHouseTypeStr() {
        return houseTypeStr;
    }

    public void setHouseTypeStr(String houseTypeStr) {
        this.houseTypeStr = houseTypeStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getExpection() {
        return expection;
    }

    public void setExpection(String expection) {
        this.expection = expection;
    }

    public String getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(String familyInfo) {
        this.familyInfo = familyInfo;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getChildrenInfo() {
        return childrenInfo;
    }

    public void setChildrenInfo(String childrenInfo) {
        this.childrenInfo = childrenInfo;
    }
}
