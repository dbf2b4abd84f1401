// Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (me.dkzwm.widget.srl, not served
// by any registry): an OnRefreshListener whose methods do nothing until overridden.
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshBegin(boolean isRefresh) {
    }

    @Override
    public void onRefreshComplete(boolean isSuccessful) {
    }
}
