package com.fendanex.acorn.page.designer.designerinfo;

import com.fendanex.acorn.BaseStub;

/**
 * One page of a DesignerInfoFragment. The page reads the designer from its arguments
 * ("key_designer"), which the container hands down from its own.
 */
public abstract class DesignerInfoSubFragment extends BaseStub {

    /** Number of items the page currently shows. */
    public abstract int getDataCount();

    /** Loads the page's data again. */
    public abstract void refreshData();

    /** The container that holds this page. */
    public abstract void setParent(DesignerInfoFragment parentFragment);
}
