package com.fendanex.acorn.page.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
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

    /** The page that holds this chat shows the title row, so the chat's own one is hidden. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) view.findViewById(R.id.chat_title_bar).setVisibility(View.GONE);
        return view;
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
