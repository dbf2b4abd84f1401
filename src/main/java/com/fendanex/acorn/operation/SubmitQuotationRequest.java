/*
 * Converts the LeaderQuotationEntity given at construction into a thrift QuotationReq, each group
 * entity becoming a QuotationGroup and each item a QuotationItem, then sends it with the leader's
 * id and the session token. Success is reported as true in the data slot, and a failed send
 * surfaces as the TException from submitQuotation.
 */
package com.fendanex.acorn.operation;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.entity.QuotationGroupEntity;
import com.fendanex.acorn.entity.QuotationItemEntity;
import com.fendanex.acorn.thrift.QuotationGroup;
import com.fendanex.acorn.thrift.QuotationItem;
import com.fendanex.acorn.thrift.QuotationReq;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the team leader's priced quotation: total, remark and every group with its items (2018).
 */
public class SubmitQuotationRequest extends TxFacadeOperation {

    /**
     * Read only when operate runs, so changes made to this entity after construction are what get
     * sent.
     */
    private LeaderQuotationEntity quotation;
    private int leaderUserId;
    private long cityId;

    public SubmitQuotationRequest(LeaderQuotationEntity quotation, int leaderUserId, long cityId) {
        this.quotation = quotation;
        this.leaderUserId = leaderUserId;
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        List<QuotationGroup> groups = new ArrayList<>();
        // Groups and their items keep the entity order; an empty group list sends a quotation
        // without groups.
        for (QuotationGroupEntity groupEntity : quotation.getGroups()) {
            List<QuotationItem> items = new ArrayList<>();
            for (QuotationItemEntity itemEntity : groupEntity.getItems()) {
                // Each item carries its name and separate labour and material prices.
                items.add(new QuotationItem(itemEntity.getName(), itemEntity.getLaborPrice(), itemEntity.getMaterialPrice()));
            }
            QuotationGroup group = new QuotationGroup();
            group.setName(groupEntity.getName());
            group.setArea(groupEntity.getArea());
            // The group's prices are copied from its entity, not summed from its items here.
            group.setLaborPrice(groupEntity.getLaborPrice());
            group.setMaterialPrice(groupEntity.getMaterialPrice());
            // Both group fields receive the same list instance.
            group.setItems(items);
            group.setQuotationItems(items);
            groups.add(group);
        }
        // The total likewise comes from the entity as it stands rather than being computed from
        // the groups.
        QuotationReq req = new QuotationReq(quotation.getId(), quotation.getTitle(), quotation.getTotalPrice(),
                quotation.getRemark(), groups, quotation.getCaseId(), (int) cityId);
        client.submitQuotation(req, leaderUserId, MLApplication.token);
        // Reached only when submitQuotation returned without throwing, so true means the send
        // completed.
        return new HttpResponse(bundle, null, true);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        // A network error produces no response object.
        return null;
    }

    @Override
    public int getActionId() {
        return 2018;
    }
}
