/*
 * A designer variant of the message dialog that only swaps the root layout; the click and
 * pull-down load methods it declares are inherited from MessageDialogFragment.
 */
package com.fendanex.acorn.page.message.letter.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.collection.PullDownView;

public class MessageDialogFragment4Designer extends MessageDialogFragment implements View.OnClickListener, PullDownView.OnPullDownLoadListener {

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_dialog_message_4_designer, null);
    }
	
	
}
