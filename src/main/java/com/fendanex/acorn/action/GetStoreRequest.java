package com.fendanex.acorn.action;

/**
 * A studio's follow state (2032), as StoreInfoRequest loads it (a store has its designer's id):
 * the object slot holds a FollowStatusResult.
 */
public class GetStoreRequest extends StoreInfoRequest {

    /** What the studio page reads back. */
    public static class FollowStatusResult extends StoreFollowStatus {
    }

    public GetStoreRequest(long storeId) {
        super(storeId);
    }

    @Override
    protected StoreFollowStatus newStatus() {
        return new FollowStatusResult();
    }
}
