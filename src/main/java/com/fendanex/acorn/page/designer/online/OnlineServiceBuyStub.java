/*
 * Base for purchase-step child stubs: refresh runs whenever one is shown again while attached,
 * setParent stores the owning DesignServiceDialog, and setData receives a typed payload.
 */
package com.fendanex.acorn.page.designer.online;

import com.fendanex.acorn.BaseStub;

public abstract class OnlineServiceBuyStub<T> extends BaseStub {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isAdded() && !isDetached() && !hidden) {
            refresh();
        }
    }

    private DesignServiceDialog parentDialog;

    public void setParent(DesignServiceDialog fragment) {
        parentDialog = fragment;
    }

    public abstract void refresh();

    public abstract void setData(T data);
}
