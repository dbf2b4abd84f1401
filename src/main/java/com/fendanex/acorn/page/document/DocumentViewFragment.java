/*
 * Base for document viewer fragments that holds one title listener; notifyTitle forwards a title
 * only when a listener has been set.
 */
package com.fendanex.acorn.page.document;

import com.fendanex.acorn.BaseStub;

public abstract class DocumentViewFragment extends BaseStub {

    protected OnTitleRefreshListener listener;

    protected void notifyTitle(String title) {
        if (listener != null) {
            listener.onRefreshTitle(title);
        }
    }

    public void setOnCompleteListener(OnTitleRefreshListener listener) {
        this.listener = listener;

    }

    public interface OnTitleRefreshListener {
        void onRefreshTitle(String title);
    }
}
