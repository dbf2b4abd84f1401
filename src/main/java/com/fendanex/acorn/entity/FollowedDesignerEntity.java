/*
 * Maps a followed designer to an ORMLite row in followed_designer, holding a reference to the
 * designer and the time the follow was recorded.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "followed_designer")
public class FollowedDesignerEntity {

    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stored as the designer's id in an indexed designer_id column. Because auto-refresh is off, a
     * queried row carries a DesignerEntity with only its id set until it is refreshed.
     */
    @DatabaseField(columnName = "designer_id", foreign = true,
            foreignAutoRefresh = false, index = true)
    private DesignerEntity designer;

    public DesignerEntity getDesigner() {
        return designer;
    }

    public void setDesigner(DesignerEntity designer) {
        this.designer = designer;
    }

    @DatabaseField(columnName = "favorite_time")
    private long favoriteTime;

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public FollowedDesignerEntity() {
        super();
    }

    public FollowedDesignerEntity(DesignerEntity designer) {

        this.designer = designer;
        // Milliseconds since the epoch at the moment this object is built.
        this.favoriteTime = System.currentTimeMillis();
    }

}
