package com.fendanex.acorn.page.sale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.DesignerServiceSaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The type selector under a sale unit page: for a design service, one option of each quote group
 * (quoteJson: [{n: unit, q: [[name, property type, price, required], ...]}, ...]), the first option
 * of each group chosen at the start. The choice gives the order's description (unit -> option
 * name, as JSON), its property key (the options' property types) and its price (their sum). A
 * sale unit without quotes is ordered as it is, at no quoted price.
 */
public class SaleUnitTypeSelectorFragment extends Fragment {

    private SaleUnitEntity saleUnit;
    /** Per quote group: its unit name and its option rows. */
    private final List<String> unitNames = new ArrayList<>();
    private final List<JSONArray> options = new ArrayList<>();
    private final List<Integer> chosen = new ArrayList<>();
    private TextView priceText;

    public void setData(SaleUnitEntity saleUnit) {
        this.saleUnit = saleUnit;
        unitNames.clear();
        options.clear();
        chosen.clear();
        if (saleUnit instanceof DesignerServiceSaleUnitEntity) {
            JSONArray groups;
            try {
                groups = JSON.parseArray(((DesignerServiceSaleUnitEntity) saleUnit).getQuoteJson());
            } catch (RuntimeException e) {
                groups = null;
            }
            if (groups != null) {
                for (Object group : groups) {
                    if (!(group instanceof JSONObject)) continue;
                    JSONArray rows = ((JSONObject) group).getJSONArray("q");
                    if (rows == null || rows.isEmpty()) continue;
                    unitNames.add(((JSONObject) group).getString("n"));
                    options.add(rows);
                    chosen.add(0);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sale_unit_type_selector, container, false);
        LinearLayout quotesLayout = view.findViewById(R.id.layout_quotes);
        priceText = view.findViewById(R.id.text_price);
        for (int g = 0; g < options.size(); g++) {
            TextView unitText = new TextView(getActivity());
            unitText.setText(unitNames.get(g));
            quotesLayout.addView(unitText);
            List<TextView> rowViews = new ArrayList<>();
            for (int i = 0; i < options.get(g).size(); i++) {
                TextView rowView = new TextView(getActivity());
                rowView.setText(optionName(g, i) + "  ￥" + optionPrice(g, i));
                rowView.setPadding(24, 12, 24, 12);
                rowView.setSelected(chosen.get(g) == i);
                final int group = g;
                final int option = i;
                rowView.setOnClickListener(v -> choose(group, option, rowViews));
                rowViews.add(rowView);
                quotesLayout.addView(rowView);
            }
        }
        refreshPrice();
        return view;
    }

    private void choose(int group, int option, List<TextView> rowViews) {
        chosen.set(group, option);
        for (int i = 0; i < rowViews.size(); i++) {
            rowViews.get(i).setSelected(i == option);
        }
        refreshPrice();
    }

    private void refreshPrice() {
        if (priceText != null) {
            priceText.setText(options.isEmpty() ? "" : "￥" + getCurrentPrice());
        }
    }

    private List<String> option(int group, int index) {
        JSONArray row = options.get(group).getJSONArray(index);
        List<String> values = new ArrayList<>();
        if (row != null) {
            for (int i = 0; i < row.size(); i++) values.add(row.getString(i));
        }
        while (values.size() < 4) values.add("");
        return values;
    }

    private String optionName(int group, int index) {
        return option(group, index).get(0);
    }

    private int optionPrice(int group, int index) {
        try {
            return Integer.parseInt(option(group, index).get(2).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The chosen options as JSON (unit -> option name); the sale unit's title when it has no quotes; empty before setData. */
    public String getSelectorJson() {
        if (saleUnit == null) {
            return "";
        }
        Map<String, String> selection = new LinkedHashMap<>();
        if (options.isEmpty()) {
            selection.put("服务", saleUnit.getTitle());
        }
        for (int g = 0; g < options.size(); g++) {
            selection.put(unitNames.get(g), optionName(g, chosen.get(g)));
        }
        return JSON.toJSONString(selection);
    }

    /** The property types of the chosen options, joined by commas. */
    public String getPropertyKey() {
        List<String> keys = new ArrayList<>();
        for (int g = 0; g < options.size(); g++) {
            String key = option(g, chosen.get(g)).get(1);
            if (!TextUtils.isEmpty(key)) keys.add(key);
        }
        return TextUtils.join(",", keys);
    }

    /** The sum of the chosen options' prices. */
    public int getCurrentPrice() {
        int price = 0;
        for (int g = 0; g < options.size(); g++) {
            price += optionPrice(g, chosen.get(g));
        }
        return price;
    }

    /** Slides the selector away and takes it off its page; the choice stays for the next time it is shown. */
    public void startAnimOut() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.fade_to_bottom).remove(this).commitAllowingStateLoss();
        }
    }
}
