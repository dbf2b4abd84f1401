/*
 * Copies the scene's title, content and explain text. A null text is accepted and leaves all three
 * null, so callers get an entity whose getters return null rather than a null entity.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSaleConsultText;

import java.io.Serializable;

/**
 * 咨询场景的说明文字（标题、内容、说明），由 SaleConsultDialogFragment 显示。
 */
public class SaleConsultTextEntity implements Serializable {

    private String title;
    private String content;
    private String explain;

    public SaleConsultTextEntity(TSaleConsultText text) {
        if (text != null) {
            title = text.getTitle();
            content = text.getContent();
            explain = text.getExplain();
        }
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExplain() {
        return explain;
    }
}
