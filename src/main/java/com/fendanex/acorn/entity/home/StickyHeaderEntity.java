package com.fendanex.acorn.entity.home;

/**
 * Implements com.brandongogetap.stickyheaders.exposed.StickyHeader together with the marker interface. One object
 * can therefore stand in a HomeRequireMarkerEntity list alongside classify entries.
 */
public class StickyHeaderEntity implements com.brandongogetap.stickyheaders.exposed.StickyHeader, HomeRequireMarkerEntity {

    private String headerName;
    private long headId;

    /**
     * headId is stored as given. Nothing here checks it against any classify id.
     */
    public StickyHeaderEntity(String headerName,long headId) {
        this.headerName = headerName;
        this.headId = headId;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public long getHeadId() {
        return headId;
    }

    public void setHeadId(long headId) {
        this.headId = headId;
    }

}
