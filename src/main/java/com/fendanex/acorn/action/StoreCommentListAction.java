package com.fendanex.acorn.action;

/**
 * The old store page's first comment page request (same answer as StoreCommentsAction, 3077).
 */
public class StoreCommentListAction extends StoreCommentsAction {

    public StoreCommentListAction(long storeId, int pageNo, int pageSize) {
        super(storeId, pageNo, pageSize);
    }

    @Override
    public int getActionId() {
        return 3077;
    }
}
