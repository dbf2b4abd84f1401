/*
 * Holds display data for an activity, copied field by field from a Thrift TActivity, and carries
 * it between Android components as a Parcelable. The Thrift constructor fills the fields once, and
 * the getters and setters then expose them unchanged. writeToParcel and the protected Parcel
 * constructor are a pair that must write and read the same fields in the same order, because a
 * Parcel stores bare values with no names. Enums travel as ordinals with -1 for null, and Android
 * rebuilds instances through the static CREATOR.
 */
package com.fendanex.acorn.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.gardatra.facade.thrift.ContainerType;
import com.fendanex.gardatra.facade.thrift.TActivity;
import com.fendanex.gardatra.facade.thrift.TActivityType;

import java.util.List;

public class ActivityEntity implements Parcelable {
    private int id;
    private String title;
    private String secondTitle;
    private String thirdTitle;
    private String fourthTitle;
    private String mainImgUrl;
    private String tagImgUrl;
    private String headerImgUrl;
    private String descript;
    private TActivityType type;
    private String clickUrl;
    private String shareUrl;
    private ContainerType containerType;
    private boolean hasFollow;
    private List<String> headImageList;

    /**
     * A null tActivity leaves every field at its Java default: id 0, hasFollow false, and all
     * strings, enums and the image list null. headImageList keeps the list reference the getter
     * returns, and no new list is built here.
     */
    public ActivityEntity(TActivity tActivity) {
        if (tActivity != null) {
            id = tActivity.getId();
            title = tActivity.getTitle();
            secondTitle = tActivity.getSecondTitle();
            thirdTitle = tActivity.getThirdTitle();
            fourthTitle = tActivity.getFourthTitle();
            mainImgUrl = tActivity.getMainImgUrl();
            tagImgUrl = tActivity.getTagImgUrl();
            headerImgUrl = tActivity.getHeaderImgUrl();
            descript = tActivity.getDescript();
            type = tActivity.getType();
            clickUrl = tActivity.getClickUrl();
            shareUrl = tActivity.getShareUrl();
            containerType = tActivity.getContainerType();
            hasFollow = tActivity.isHasFollow();
            headImageList = tActivity.getHeadImageList();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getThirdTitle() {
        return thirdTitle;
    }

    public void setThirdTitle(String thirdTitle) {
        this.thirdTitle = thirdTitle;
    }

    public String getFourthTitle() {
        return fourthTitle;
    }

    public void setFourthTitle(String fourthTitle) {
        this.fourthTitle = fourthTitle;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public String getTagImgUrl() {
        return tagImgUrl;
    }

    public void setTagImgUrl(String tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public void setHeaderImgUrl(String headerImgUrl) {
        this.headerImgUrl = headerImgUrl;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public TActivityType getType() {
        return type;
    }

    public void setType(TActivityType type) {
        this.type = type;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public List<String> getHeadImageList() {
        return headImageList;
    }

    public void setHeadImageList(List<String> headImageList) {
        this.headImageList = headImageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format, and the Parcel constructor reads the values back in
        // exactly this sequence. Adding or moving a field means changing both places together.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.secondTitle);
        dest.writeString(this.thirdTitle);
        dest.writeString(this.fourthTitle);
        dest.writeString(this.mainImgUrl);
        dest.writeString(this.tagImgUrl);
        dest.writeString(this.headerImgUrl);
        dest.writeString(this.descript);
        // Enums are stored as their ordinal, with -1 standing for null. A type declared third in
        // TActivityType is written as 2 and read back as values()[2], so both sides must use the
        // same enum declaration order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.clickUrl);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.containerType == null ? -1 : this.containerType.ordinal());
        // The boolean goes out as one byte, 1 or 0, which matches the readByte() != 0 test on the
        // way back.
        dest.writeByte(this.hasFollow ? (byte) 1 : (byte) 0);
        // writeStringList marks a null list distinctly, so a null headImageList comes back as null
        // rather than as an empty list.
        dest.writeStringList(this.headImageList);
    }

    /**
     * Android looks this field up by its exact name when unparceling, so it must stay public,
     * static and called CREATOR.
     */
    public static final Creator<ActivityEntity> CREATOR = new Creator<ActivityEntity>() {
        @Override
        public ActivityEntity createFromParcel(Parcel source) {
            return new ActivityEntity(source);
        }

        @Override
        public ActivityEntity[] newArray(int size) {
            // Android calls this when unparceling arrays; it returns an array of the requested
            // size with every slot null.
            return new ActivityEntity[size];
        }
    };

    /**
     * Fields are read in the order writeToParcel wrote them, and reading one out of place shifts
     * every later value.
     */
    protected ActivityEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.secondTitle = in.readString();
        this.thirdTitle = in.readString();
        this.fourthTitle = in.readString();
        this.mainImgUrl = in.readString();
        this.tagImgUrl = in.readString();
        this.headerImgUrl = in.readString();
        this.descript = in.readString();
        int tmpType = in.readInt();
        // A value of -1 restores null. Any other value indexes values(), which throws if the
        // ordinal is beyond the size of the enum on this side.
        this.type = tmpType == -1 ? null : TActivityType.values()[tmpType];
        this.clickUrl = in.readString();
        this.shareUrl = in.readString();
        int tmpContainerType = in.readInt();
        this.containerType = tmpContainerType == -1 ? null : ContainerType.values()[tmpContainerType];
        this.hasFollow = in.readByte() != 0;
        // This builds a fresh ArrayList, or returns null when a null list was written.
        this.headImageList = in.createStringArrayList();
    }
}
