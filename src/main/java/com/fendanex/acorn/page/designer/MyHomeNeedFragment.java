/*
 * Subclass of MyHomeFragment that returns an initial delay of 400, returns false from finish, and
 * removes the title's compound drawables after the parent builds the view.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class MyHomeNeedFragment extends MyHomeFragment {

    @Override
    protected int getInitialDelay() {
        return 400;
    }

    @Override
    public boolean finish() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textTitle = (TextView) view.findViewById(R.id.text_title);
        // Passing 0 for each resource id clears the start, top, end and bottom drawables.
        textTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
    }
}
