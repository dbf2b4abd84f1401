/*
 * Builds the question header of a consult detail list from setters rather than from a server
 * message. The super constructor receives a new, empty TSaleConsultMessage, so avatar,
 * joinnerType, type and entityId come from that empty record. This class declares its own content
 * and images fields, which hide the parent's, and overrides both getters to return them.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSaleConsultMessage;

import java.util.List;

/**
 * 咨询详情消息列表的头一项：问题本身（标题、内容、图片、提问时间、评分、拒绝原因），
 * 以及是否显示“放弃”按钮。不是服务端的消息，由详情页按咨询拼出。
 */
public class SaleConsultMessageExtEntity extends SaleConsultMessageEntity {

    private long saleConsultId;
    private String title;
    private String content;
    private List<String> images;
    private long createTime;
    private int score;
    private String rejectReason;
    private boolean showCancel;

    public SaleConsultMessageExtEntity() {
        super(new TSaleConsultMessage());
    }

    public long getSaleConsultId() {
        return saleConsultId;
    }

    public void setSaleConsultId(long saleConsultId) {
        this.saleConsultId = saleConsultId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overridden so that code holding this row as a SaleConsultMessageEntity still gets the text
     * set through setContent, not the parent's field filled from the empty message.
     */
    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }
}
