/*
 * Builds a quotation row object from a thrift LeaderQuotation. The five annotated fields are
 * copied directly, each thrift group becomes a QuotationGroupEntity, and the leader becomes a
 * TeamLeaderEntity. Objects loaded through the empty constructor get only the annotated columns,
 * so their groups and teamLeader stay null.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.LeaderQuotation;
import com.fendanex.acorn.thrift.QuotationGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A team leader's quotation for a case, mapped to the quotation table. Its groups are rows of
 * quotation_group (by quotationId) and its leader a row of team_leader, so neither is a column
 * here.
 */
@DatabaseTable(tableName = "quotation")
public class LeaderQuotationEntity implements Serializable {
    /**
     * With id = true rather than a generated id, the primary key is whatever the thrift
     * constructor copies in, so the caller supplies it.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "total_price")
    private double totalPrice;
    @DatabaseField(columnName = "remark")
    private String remark;
    @DatabaseField(columnName = "case_id")
    private int caseId;

    private List<QuotationGroupEntity> groups;
    private TeamLeaderEntity teamLeader;

    /**
     * ORMLite builds rows through a no-argument constructor; on that path groups and teamLeader
     * stay null.
     */
    public LeaderQuotationEntity() {
    }

    /**
     * After this constructor groups is never null: it is an empty list when quotation.getGroups()
     * returns null. teamLeader stays null when the thrift object has no leader.
     */
    public LeaderQuotationEntity(LeaderQuotation quotation) {
        this.id = quotation.getId();
        this.title = quotation.getTitle();
        this.totalPrice = quotation.getTotalPrice();
        this.remark = quotation.getRemark();
        this.caseId = quotation.getCaseId();
        this.groups = new ArrayList<QuotationGroupEntity>();
        if (quotation.getGroups() != null) {
            for (QuotationGroup group : quotation.getGroups()) {
                // Each group receives quotation.getId() as its owning id. For example, a quotation
                // with id 12 and two groups yields two QuotationGroupEntity objects that both
                // carry 12.
                this.groups.add(new QuotationGroupEntity(group, quotation.getId()));
            }
        }
        if (quotation.getTeamLeader() != null) {
            this.teamLeader = new TeamLeaderEntity(quotation.getTeamLeader());
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Only totalPrice and remark have setters here; id, title, caseId, groups and teamLeader can
     * be changed only by the constructors or by ORMLite.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCaseId() {
        return caseId;
    }

    /**
     * Returns the list itself rather than a copy, so changes by the caller alter this entity's
     * groups.
     */
    public List<QuotationGroupEntity> getGroups() {
        return groups;
    }

    public TeamLeaderEntity getTeamLeader() {
        return teamLeader;
    }
}
