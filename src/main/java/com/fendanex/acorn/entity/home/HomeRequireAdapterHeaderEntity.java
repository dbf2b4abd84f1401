package com.fendanex.acorn.entity.home;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import java.io.Serializable;

/**
 * A level-one header row of the requirement sheet (expectation, basic info, or one user classify).
 * headId is the user classify id, 0 for the fixed headers. The row sticks to the top while its
 * section scrolls.
 */
public class HomeRequireAdapterHeaderEntity implements HomeRequireAdapterEntity, StickyHeader, Serializable {

    private String headerName;
    private long headId;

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
