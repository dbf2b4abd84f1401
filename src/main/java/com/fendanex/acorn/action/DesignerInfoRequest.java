package com.fendanex.acorn.action;

/**
 * The older case page's designer request: LoadDesignerByIdAction (the DesignerEntity, or null)
 * answered as request 3030.
 */
public class DesignerInfoRequest extends LoadDesignerByIdAction {

    public DesignerInfoRequest(long designerId) {
        super(designerId);
    }

    @Override
    public int getActionId() {
        return 3030;
    }
}
