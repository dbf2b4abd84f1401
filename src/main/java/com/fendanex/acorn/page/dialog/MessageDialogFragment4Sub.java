package com.fendanex.acorn.page.dialog;

import com.fendanex.acorn.page.FrontController;

/**
 * The chat page shown as a sub page inside another page's pager (OppositeUserFragment,
 * StoreMainFragment): closing it closes the page that holds it.
 */
public class MessageDialogFragment4Sub extends MessageDialogFragment {

    private FrontController.FrontStub mParentFragment;

    public void setParentFragment(FrontController.FrontStub parentFragment) {
        this.mParentFragment = parentFragment;
    }

    /** Binds the chat footers to this fragment again (once its view exists). */
    public void initWidget() {
        if (mChatFooter != null) {
            mChatFooter.setMessageDialogFragment(this);
            mChatFooterBottom.setMessageDialogFragment(this);
        }
    }

    @Override
    public boolean finish() {
        if (mParentFragment != null) {
            return mParentFragment.finish();
        }
        return super.finish();
    }
}
