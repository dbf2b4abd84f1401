package com.fendanex.acorn.action;

/**
 * All of a designer's design services (the first 200, as ServiceListAction loads them) for the
 * chat's "mine" picker (2019): the list slot holds the SaleUnitSummaryEntity rows.
 */
public class DesignerServiceListAction extends ServiceListAction {

    public DesignerServiceListAction(long designerId) {
        super(designerId);
    }

    @Override
    public int getActionId() {
        return 2019;
    }
}
