/*
 * Holds an industry expert's profile: contact details, industry, workFromYear, description,
 * consult category names, images and city. It is mapped from the Thrift TIndustryExpertV1. The
 * images are converted to IndustryExpertImgEntity through EntityConverter and are sent in the
 * Parcel as a typed list. writeToParcel and the Parcel constructor handle all eleven fields in one
 * fixed order, and CREATOR lets Android rebuild an instance from that layout.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.gardatra.facade.thrift.TIndustryExpertImg;
import com.fendanex.gardatra.facade.thrift.TIndustryExpertV1;

import java.util.List;

//行业专家
public class IndustryExpertEntity implements Parcelable {
    public static final Parcelable.Creator<IndustryExpertEntity> CREATOR = new Parcelable.Creator<IndustryExpertEntity>() {
        @Override
        public IndustryExpertEntity createFromParcel(Parcel source) {
            return new IndustryExpertEntity(source);
        }

        @Override
        public IndustryExpertEntity[] newArray(int size) {
            return new IndustryExpertEntity[size];
        }
    };
    private long userId;                                        //用户编号
    private String avatar;                                      //头像
    private String name;                                        //姓名
    private String mobile;                                      //手机
    private String industry;                                    //行业
    private int workFromYear;                                   //从业年数
    private String descript;                                    //简介
    private String consultRootCategoryName;                     //咨询内容一级分类名称
    /**
     * Stored as a single String rather than a list, and copied and written to the Parcel as plain
     * text.
     */
    private String consultSecondCategoryNames;                  //咨询内容二级分类名称
    private List<IndustryExpertImgEntity> imgs;                 //图片
    private long cityId;                                        //城市编号

    /**
     * A null source leaves the numeric fields at 0 and the object fields null. Otherwise every
     * field is copied straight from its matching getter.
     */
    public IndustryExpertEntity(TIndustryExpertV1 expertV1) {
        if (expertV1 != null) {
            this.userId = expertV1.getUserId();
            this.avatar = expertV1.getAvatar();
            this.name = expertV1.getName();
            this.mobile = expertV1.getMobile();
            this.industry = expertV1.getIndustry();
            this.workFromYear = expertV1.getWorkFromYear();
            this.descript = expertV1.getDescript();
            this.consultRootCategoryName = expertV1.getConsultRootCategoryName();
            this.consultSecondCategoryNames = expertV1.getConsultSecondCategoryNames();
            // The source and target classes are passed explicitly so that imgs holds
            // IndustryExpertImgEntity values, the element type that writeTypedList later expects.
            this.imgs = EntityConverter.convertToResultList(expertV1.getImgs(), TIndustryExpertImg.class,
                    IndustryExpertImgEntity.class);
            this.cityId = expertV1.getCityId();
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getWorkFromYear() {
        return workFromYear;
    }

    public void setWorkFromYear(int workFromYear) {
        this.workFromYear = workFromYear;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getConsultRootCategoryName() {
        return consultRootCategoryName;
    }

    public void setConsultRootCategoryName(String consultRootCategoryName) {
        this.consultRootCategoryName = consultRootCategoryName;
    }

    public String getConsultSecondCategoryNames() {
        return consultSecondCategoryNames;
    }

    public void setConsultSecondCategoryNames(String consultSecondCategoryNames) {
        this.consultSecondCategoryNames = consultSecondCategoryNames;
    }

    public List<IndustryExpertImgEntity> getImgs() {
        return imgs;
    }

    public void setImgs(List<IndustryExpertImgEntity> imgs) {
        this.imgs = imgs;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Longs and ints are written directly, and Strings may be null. The order used here is the
     * layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.industry);
        dest.writeInt(this.workFromYear);
        dest.writeString(this.descript);
        dest.writeString(this.consultRootCategoryName);
        dest.writeString(this.consultSecondCategoryNames);
        // writeTypedList needs Parcelable elements. A null list is recorded as length -1 and comes
        // back as null from createTypedArrayList, so a null list and an empty list stay distinct.
        dest.writeTypedList(this.imgs);
        dest.writeLong(this.cityId);
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Moving or adding a field on only one
     * side shifts every later read; for example, cityId would then be read from the wrong bytes.
     */
    protected IndustryExpertEntity(Parcel in) {
        this.userId = in.readLong();
        this.avatar = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.industry = in.readString();
        this.workFromYear = in.readInt();
        this.descript = in.readString();
        this.consultRootCategoryName = in.readString();
        this.consultSecondCategoryNames = in.readString();
        // Rebuilds each image entity with the element type's CREATOR, so IndustryExpertImgEntity
        // must expose a public static CREATOR.
        this.imgs = in.createTypedArrayList(IndustryExpertImgEntity.CREATOR);
        this.cityId = in.readLong();
    }
}
