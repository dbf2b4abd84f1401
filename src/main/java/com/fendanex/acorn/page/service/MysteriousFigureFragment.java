/*
 * Inflates a fixed layout for a service page and reports its page name; it loads no data and has
 * no logic of its own.
 */
package com.fendanex.acorn.page.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;

public class MysteriousFigureFragment extends BaseStub {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service_figure, null);

        rootView.findViewById(R.id.imgViewPlaceHolder);

        return rootView;
    }

    @Override
    public String getUmengPageName() {
        return "神秘人物";
    }
}
