/*
 * Represents one case image both as a row of case_image and as the copy of a server
 * CollectionImage. The id is the server's image id rather than a generated one, so CaseCache's
 * createOrUpdate rewrites the same row for the same image. The image belongs to its case through
 * the foreign deco_collection_id column, which CaseCache fills through setDecoCollection. Tags
 * live only in memory, so an image read back from the table has none.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.entity.order.ItemSkuEntity;
import com.fendanex.gardatra.facade.thrift.CollectionImage;
import com.fendanex.gardatra.facade.thrift.ImgTag;
import com.fendanex.gardatra.facade.thrift.TItemSku;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 案例里的一张图（本地表 case_image）：所属空间、排序、标签和图中商品。
 */
@DatabaseTable(tableName = "case_image")
public class CaseImageEntity implements Serializable {

    @DatabaseField(columnName = "id", id = true)
    private long id;
    @DatabaseField(columnName = "image_url")
    private String imageUrl;
    @DatabaseField(columnName = "desc")
    private String desc;
    @DatabaseField(columnName = "width")
    private int width;
    @DatabaseField(columnName = "height")
    private int height;
    @DatabaseField(columnName = "order_index")
    private int orderIndex;
    @DatabaseField(columnName = "space_type_id")
    private int spaceTypeId;
    @DatabaseField(columnName = "space_type_name")
    private String spaceTypeName;
    /**
     * The column stores only the case's id; with foreignAutoRefresh off, a row read back carries a
     * case object holding just that id until CaseCache.queryById sets the full case.
     */
    @DatabaseField(columnName = "deco_collection_id", foreign = true, foreignAutoRefresh = false, index = true)
    private CaseEntity decoCollection;
    /**
     * The whole list is stored as one serialized value, so each ItemSkuEntity must be
     * Serializable; ArrayList itself is a Serializable type.
     */
    @DatabaseField(columnName = "sku_items", dataType = DataType.SERIALIZABLE)
    private ArrayList<ItemSkuEntity> skuItems;
    /** 只在内存里，不入库 */
    private transient ArrayList<IMGTagEntity> tags;

    /**
     * ORMLite 从行构造对象时用。
     */
    public CaseImageEntity() {
    }

    public CaseImageEntity(CollectionImage image) {
        this.id = image.getId();
        this.imageUrl = image.getImageUrl();
        this.desc = image.getDesc();
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.orderIndex = image.getOrderIndex();
        this.spaceTypeId = image.getSpaceTypeId();
        this.spaceTypeName = image.getSpaceTypeName();
        // Both lists start empty and are filled only when the server sent tags or items, so an
        // image built here never has null lists.
        this.tags = new ArrayList<>();
        if (image.getTags() != null) {
            for (ImgTag tag : image.getTags()) {
                tags.add(new IMGTagEntity(tag));
            }
        }
        this.skuItems = new ArrayList<>();
        if (image.getSkuItems() != null) {
            for (TItemSku sku : image.getSkuItems()) {
                skuItems.add(new ItemSkuEntity(sku));
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getSpaceTypeId() {
        return spaceTypeId;
    }

    public String getSpaceTypeName() {
        return spaceTypeName;
    }

    public List<ItemSkuEntity> getSkuItems() {
        return skuItems;
    }

    public List<IMGTagEntity> getTags() {
        return tags;
    }

    public List<String> getTagNames() {
        List<String> names = new ArrayList<>();
        // tags is null on an image loaded from the table, or after Java deserialization since the
        // field is transient; both give an empty list here.
        if (tags != null) {
            for (IMGTagEntity tag : tags) {
                names.add(tag.getName());
            }
        }
        return names;
    }

    public List<Long> getTagIds() {
        List<Long> ids = new ArrayList<>();
        if (tags != null) {
            for (IMGTagEntity tag : tags) {
                ids.add(tag.getLongId());
            }
        }
        return ids;
    }

    public void setDecoCollection(CaseEntity decoCollection) {
        this.decoCollection = decoCollection;
    }
}
