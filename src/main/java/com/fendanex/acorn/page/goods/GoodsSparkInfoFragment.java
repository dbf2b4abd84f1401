/*
 * Displays a goods label's name, brand and price as a read-only card. setData must be called
 * before onActivityCreated, because the text fields are filled only there. A tap anywhere on the
 * card removes the fragment through its fragment manager.
 */
package com.fendanex.acorn.page.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;

public class GoodsSparkInfoFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private GoodsSparkLabelEntity label;

    private TextView nameText;
    private TextView brandText;
    private TextView priceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_goods_spark_info, null);
        rootView.setOnClickListener(this);
        nameText = (TextView) rootView.findViewById(R.id.text_name);
        brandText = (TextView) rootView.findViewById(R.id.text_brand);
        priceText = (TextView) rootView.findViewById(R.id.text_price);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (label != null) {
            nameText.setText(label.getName());
            brandText.setText(label.getBrand());
            // The %d format needs an integral price; for example, 199 is shown as "¥ 199".
            priceText.setText(String.format("¥ %d", label.getPrice()));
        }
    }

    public void setData(GoodsSparkLabelEntity label) {
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(this);
        // Committing while allowing state loss lets the removal run even after the host has saved
        // its state, but a later restore may not reflect it.
        ft.commitAllowingStateLoss();
    }
}
