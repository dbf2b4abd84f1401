/*
 * Holds a case the user has favorited, both as an ORMLite row of collect_case_entity and as a copy
 * of a FavoriteDecoCase received from the service. The constructor that takes that object fills
 * the stored columns. When the remote record carries a collection, it also converts it into the
 * attached CaseEntity, which has no column and so is never saved or loaded.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.gardatra.facade.thrift.FavoriteDecoCase;

@DatabaseTable(tableName = "collect_case_entity")
public class CollectCaseEntity {

    @DatabaseField(id = true, columnName = "id")
    private long id;

    @DatabaseField(columnName = "caseId")
    private long caseId;

    @DatabaseField(columnName = "userId")
    private long userId;

    @DatabaseField(columnName = "favoriteTime")
    private long favoriteTime;

    private CaseEntity caseEntity;

    public CollectCaseEntity() {
    }


    /**
     * Boxes the primitive id, so the result is never null; getUserId does the same.
     */
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCaseId() {
        return caseId;
    }

    public void setCaseId(long caseId) {
        this.caseId = caseId;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public CaseEntity getCaseEntity() {
        return caseEntity;
    }

    public void setCaseEntity(CaseEntity caseEntity) {
        this.caseEntity = caseEntity;
    }

    public CollectCaseEntity(FavoriteDecoCase tfc) {
        // The row key is the case id itself, not a generated value, so two favorites of the same
        // case share one key.
        this.id = tfc.getCaseId();
        this.caseId = tfc.getCaseId();
        this.userId = tfc.getUserId();

        this.favoriteTime = tfc.getFavoriteTime();

        if (tfc.getCollection() != null)
            this.caseEntity = EntityConverter.DecoCollection2Entity(tfc.getCollection());

    }

}
