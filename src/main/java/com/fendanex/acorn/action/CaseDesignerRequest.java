package com.fendanex.acorn.action;

import com.fendanex.acorn.entity.DesignerEntity;

/**
 * The services of a case's designer for the older case page: ServiceListAction's first 200 sale
 * unit summaries (list slot), answered as request 2019. Without a designer the server answers
 * "not found".
 */
public class CaseDesignerRequest extends ServiceListAction {

    public CaseDesignerRequest(long caseId, DesignerEntity designer) {
        super(designer != null ? designer.getId() : 0);
    }

    @Override
    public int getActionId() {
        return 2019;
    }
}
