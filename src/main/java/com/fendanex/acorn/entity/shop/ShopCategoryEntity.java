/*
 * Holds one shop category copied from the thrift WFShopCategory, passes it between Android
 * components as a Parcelable, and supplies its name as a tag label. combineCategory turns a flat
 * list of level-1 and level-2 categories into a two-level tree. Each level-1 entry gets a child
 * list of the level-2 entries whose pid equals its id, and each such child gets its parent's name
 * in pName. writeToParcel fixes the parcel layout, and the Parcel constructor reads it back field
 * by field in the same order. Children nest recursively through CREATOR.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.widget.image.tag.hide.HiddenTagLayout;
import com.gardatra.shopfacade.thrift.WFShopCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCategoryEntity implements Parcelable, HiddenTagLayout.GetTagName,Serializable {

    private long id;
    private String name;
    private String pName;
    private long pid;
    private long level;
    private List<ShopCategoryEntity> child;
    private String logo;
    private boolean isFollow;
    private boolean isSelected=false;

    /**
     * Sets only id and name, so pid and level stay 0 and child stays null. combineCategory skips
     * such an entry because its level is neither 1 nor 2.
     */
    public ShopCategoryEntity(long id, String name){
        this.id=id;
        this.name=name;

    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving any read out of step misaligns every
     * field after it.
     */
    protected ShopCategoryEntity(Parcel in) {
        id = in.readLong();
        name = in.readString();
        pName = in.readString();
        pid = in.readLong();
        level = in.readLong();
        logo = in.readString();
        isFollow = in.readByte() != 0;
        // Children are rebuilt through this class's own CREATOR, so a whole subtree is parceled
        // recursively. A null list written by writeTypedList reads back as null, not as an empty
        // list.
        child=in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ShopCategoryEntity> CREATOR = new Creator<ShopCategoryEntity>() {
        @Override
        public ShopCategoryEntity createFromParcel(Parcel in) {
            return new ShopCategoryEntity(in);
        }

        @Override
        public ShopCategoryEntity[] newArray(int size) {
            return new ShopCategoryEntity[size];
        }
    };

    /**
     * pName and child are not taken from the thrift object. pName is filled only by
     * combineCategory or setpName, and child only by combineCategory or setChild.
     */
    public ShopCategoryEntity(WFShopCategory category){
        this.id=category.getId();
        this.name=category.getName();
        this.pid=category.getPid();
        this.level=category.getLevel();
        this.logo=category.getLogo();
        this.isFollow=category.isIsFollow();

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(pName);
        dest.writeLong(pid);
        dest.writeLong(level);
        dest.writeString(logo);
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public List<ShopCategoryEntity> getChild() {
        return child;
    }
    public void setChild(List<ShopCategoryEntity> child) {
        this.child = child;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }



    /**
     * Returns the level-1 entries in input order, with their level-2 children attached; entries of
     * any other level are dropped. Null or empty input gives a new empty list. Input entries are
     * changed in place, not copied. Example: A(id 1, level 1), B(id 2, level 1), C(level 2, pid 1)
     * and D(level 2, pid 9) give [A, B]. A.child is [C], C.pName is A's name, B.child is empty,
     * and D is lost because no level-1 entry has id 9.
     */
    public static List<ShopCategoryEntity> combineCategory(List<ShopCategoryEntity> data) {
        List<ShopCategoryEntity> firstOther = new ArrayList<ShopCategoryEntity>();
        List<ShopCategoryEntity> secondOther = new ArrayList<ShopCategoryEntity>();
        if (data == null || data.isEmpty()){
            return firstOther;
        }
        //筛选出1级分类和2级分类
        for (ShopCategoryEntity category : data) {
            if (category.getLevel() == 1) {
                firstOther.add(category);
            }else if (category.getLevel() == 2) {
                secondOther.add(category);
            }
        }
        //封装1和2分类
        for (ShopCategoryEntity firstEntity : firstOther) {
            // A fresh list per parent means a level-1 entry with no matching children ends with an
            // empty list rather than null. It also replaces any child list set earlier.
            List<ShopCategoryEntity> itemsChild = new ArrayList<ShopCategoryEntity>();
            for (ShopCategoryEntity secondItem : secondOther) {
                // If two level-1 entries share an id, the same level-2 entry is added to both
                // lists, and its pName ends up as the later parent's name.
                if (secondItem.getPid() == firstEntity.getId()) {
                    secondItem.setpName(firstEntity.getName());
                    itemsChild.add(secondItem);
                }
            }
            firstEntity.setChild(itemsChild);
        }
        return  firstOther;
    }

    @Override
    public String getTagName() {
        // HiddenTagLayout gets the category name as the label for this entry.
        return this.getName();
    }



    @Override
    public String toString() {
        // Children and the selection flag are left out, so printing a parent does not walk its
        // subtree.
        return "ShopCategoryEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pName='" + pName + '\'' +
                ", pid=" + pid +
                ", level=" + level +
                ", logo='" + logo + '\'' +
                ", isFollow=" + isFollow +
                '}';
    }
}
