/*
 * Represents a design case both as an ORMLite row in table case_entity and as an object built from
 * Thrift DecoCollection or VersionedDecoCase data. Annotated fields map to columns. frames,
 * designer and roomSpaceStartPage carry no annotation, so they are not stored and stay unset after
 * a database load until they are set by hand. The DecoCollection constructor wraps each image in a
 * CaseImageEntity linked back to this case, sorts the images by order index, gathers their
 * space-type names into one string, and picks a cover image through a three-step fallback.
 */
package com.fendanex.acorn.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.gardatra.facade.thrift.CollectionImage;
import com.fendanex.gardatra.facade.thrift.DecoCollection;
import com.fendanex.gardatra.facade.thrift.VersionedDecoCase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@DatabaseTable(tableName = "case_entity")
public class CaseEntity implements Serializable {
    /**
     * Marked as the primary key, so each stored case needs a distinct id; the DecoCollection
     * constructor takes it straight from the Thrift id.
     */
    @DatabaseField(columnName = "id", id = true)
    protected long id;
    @DatabaseField(columnName = "title")
    protected String title;
    @DatabaseField(columnName = "area")
    protected String area;
    @DatabaseField(columnName = "category_id")
    protected int categoryId;
    @DatabaseField(columnName = "description")
    protected String description;
    @DatabaseField(columnName = "cover_image_url")
    protected String coverImageUrl;
    @DatabaseField(columnName = "last_update_time")
    protected long lastUpdateTime;
    /**
     * Neither Thrift constructor fills this field; it changes only through setStrTags or a
     * database load.
     */
    @DatabaseField(columnName = "strTags")
    protected String strTags;
    @DatabaseField(columnName = "rank_index")
    protected double rankIndex;
    /**
     * Starts at -1 and changes only through its setter. It is not a column, so a row read from the
     * database always has -1.
     */
    private int roomSpaceStartPage = -1;
    /**
     * Not a column. It is null after the no-argument constructor or a database load; after the
     * DecoCollection constructor it is a list sorted by order index, and empty when there are no
     * images.
     */
    protected List<CaseImageEntity> frames;

    @DatabaseField(columnName = "room_type_image")
    protected String roomTypeImage;
    @DatabaseField(columnName = "room_type_width")
    protected int roomTypeWidth;
    @DatabaseField(columnName = "room_type_height")
    protected int roomTypeHeight;
    @DatabaseField(columnName = "share_count")
    protected int shareCount;
    @DatabaseField(columnName = "click_count")
    protected int clickCount;
    @DatabaseField(columnName = "favorite_count")
    protected int favoriteCount;
    @DatabaseField(columnName = "comment_count")
    protected int commentCount;
    @DatabaseField(columnName = "designer_id")
    protected long designerId;
    @DatabaseField(columnName = "version")
    protected String version;
    /**
     * Holds the Set.toString() form of the images' space-type names, built in the DecoCollection
     * constructor.
     */
    @DatabaseField(columnName = "room_space_type_contained")
    protected String roomSpaceTypeContained;
    @DatabaseField(columnName = "house_type")
    protected String houseType;
    @DatabaseField(columnName = "house_type_id")
    protected int houseTypeId;
    @DatabaseField(columnName = "category_style")
    protected String categoryStyle;
    @DatabaseField(columnName = "product_count")
    protected int productCount;
    @DatabaseField(columnName = "status")
    public int status;
    @DatabaseField(columnName = "ad_shop_item_count")
    public int adShopItemCount;
    /**
     * Not a column and not set by any constructor, so getStore returns null until setDesigner is
     * called.
     */
    private DesignerEntity designer;

    /**
     * ORMLite creates rows through this no-argument constructor and then fills only the annotated
     * fields.
     */
    public CaseEntity() {

    }

    /**
     * Reuses the DecoCollection constructor for every field, then adds the version string that the
     * other path leaves null.
     */
    public CaseEntity(VersionedDecoCase vdc){
        this(vdc.getDecoCase());
        this.version = vdc.getVersion();
    }

    public CaseEntity(DecoCollection acornDecoCase) {
        this.id = acornDecoCase.getId();
        this.title = acornDecoCase.getTitle();
        this.lastUpdateTime = acornDecoCase.getLastUpdateTime();
        this.area = acornDecoCase.getArea();
        this.rankIndex = acornDecoCase.getRankIndex();
        this.shareCount = acornDecoCase.getShareCount();
        this.designerId =acornDecoCase.getDesignerId();
        // The set drops repeated space-type names: images named Kitchen, Kitchen and Bedroom give
        // two entries. HashSet keeps no order, so the final string may list them in any order.
        Set<String> tmpTaggs = new HashSet<>();
        frames = new ArrayList<>();
        // The cover is chosen in three steps. First comes the collection's own cover URL. If that
        // is empty, the image whose id equals getCoverImgId() is used. If the URL is still empty
        // after the loop, the first image in the received list is used.
        coverImageUrl = acornDecoCase.getCoverImageUrl();
        for (int i = 0; i < acornDecoCase.getImagesSize(); i++) {
            CollectionImage acornImage = acornDecoCase.getImages().get(i);
            CaseImageEntity caseImageEntity = new CaseImageEntity(acornImage);
            // Each image gets a back-reference to this case before it is added, so code that holds
            // only an image can reach its case.
            caseImageEntity.setDecoCollection(this);
            frames.add(caseImageEntity);
            // This is checked only while coverImageUrl is still empty, so once a matching image
            // fills it, later images are ignored.
            if(TextUtils.isEmpty(coverImageUrl) && acornImage.getId() == acornDecoCase.getCoverImgId()){
                coverImageUrl = acornImage.getImageUrl();
            }
            tmpTaggs.add(caseImageEntity.getSpaceTypeName());
        }
        // Sorts ascending by order index, so indexes 3, 1, 2 become 1, 2, 3. Collections.sort is
        // stable, so images with equal indexes keep their received order.
        Collections.sort(frames,new Comparator<CaseImageEntity>() {  //根据index排序
            @Override
            public int compare(CaseImageEntity lhs, CaseImageEntity rhs) {
                return lhs.getOrderIndex() - rhs.getOrderIndex();
            }
        });
        // Set.toString() gives a bracketed, comma-separated form such as [Kitchen, Bedroom].
        this.roomSpaceTypeContained = tmpTaggs.toString();

        // The fallback takes the first image of the received list, not of the sorted frames, so
        // the result may differ from frames.get(0).
        if(TextUtils.isEmpty(coverImageUrl)&&acornDecoCase.getImages()!=null&&!acornDecoCase.getImages().isEmpty()){
            coverImageUrl =acornDecoCase.getImages().get(0).getImageUrl();
        }

        this.houseType = acornDecoCase.getHouseType();
        this.roomTypeImage =acornDecoCase.getRoomTypeImage();
        this.roomTypeWidth = acornDecoCase.getRoomTypeImageWidth();
        this.roomTypeHeight = acornDecoCase.getRoomTypeImageHeight();
        this.description = acornDecoCase.getCharacterization();
        this.houseTypeId =acornDecoCase.getHouseTypeId();
        this.categoryStyle = acornDecoCase.getCategoryStyle();
        this.favoriteCount = acornDecoCase.getFavoriteCount();
        this.commentCount =acornDecoCase.getCommentCount();
        this.clickCount = acornDecoCase.getClickCount();
        this.productCount =acornDecoCase.getProductCount();
        this.status = acornDecoCase.getStatus();
        this.adShopItemCount=acornDecoCase.getAdShopItemCount();
    }



    public long getId() {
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getStrTags() {
        return strTags;
    }

    public void setStrTags(String strTags) {
        this.strTags = strTags;
    }

    public double getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(double rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public List<CaseImageEntity> getFrames() {
        return frames;
    }

    public void setFrames(List<CaseImageEntity> frames) {
        this.frames = frames;
    }

    public long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(long designerId) {
        this.designerId = designerId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getRoomTypeImage() {
        return roomTypeImage;
    }

    public void setRoomTypeImage(String roomTypeImage) {
        this.roomTypeImage = roomTypeImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public int getHouseTypeId() {
        return houseTypeId;
    }

    public void setHouseTypeId(int houseTypeId) {
        this.houseTypeId = houseTypeId;
    }

    public String getCategoryStyle() {
        return categoryStyle;
    }

    public void setCategoryStyle(String categoryStyle) {
        this.categoryStyle = categoryStyle;
    }

    public int getRoomSpaceStartPage() {
        return roomSpaceStartPage;
    }

    public void setRoomSpaceStartPage(int roomSpaceStartPage) {
        this.roomSpaceStartPage = roomSpaceStartPage;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getRoomTypeWidth() {
        return roomTypeWidth;
    }

    public void setRoomTypeWidth(int roomTypeWidth) {
        this.roomTypeWidth = roomTypeWidth;
    }

    public int getRoomTypeHeight() {
        return roomTypeHeight;
    }

    public void setRoomTypeHeight(int roomTypeHeight) {
        this.roomTypeHeight = roomTypeHeight;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int product_count) {
        this.productCount = product_count;
    }

    public DesignerEntity getDesigner() {
        return designer;
    }

    public void setDesigner(DesignerEntity designerEntity) {
        this.designer = designerEntity;
    }

    /**
     * The case's store as the older pages know it: its designer seen as a StoreEntity (null
     * without a designer).
     */
    public StoreEntity getStore() {
        // A new StoreEntity is built on every call, so two calls never return the same instance.
        return designer == null ? null : new StoreEntity(designer);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAdShopItemCount() {
        return adShopItemCount;
    }

    public void setAdShopItemCount(int adShopItemCount) {
        this.adShopItemCount = adShopItemCount;
    }

}
