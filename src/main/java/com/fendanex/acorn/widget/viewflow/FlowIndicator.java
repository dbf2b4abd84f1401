/*
 * Contract for an indicator that is bound to a ViewFlow and told of view switches and scroll
 * offsets.
 */
package com.fendanex.acorn.widget.viewflow;

/**
 * @see ViewFlow
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    public void setViewFlow(ViewFlow view);
    public void onScrolled(int h, int v, int oldh, int oldv);

}
