package com.fendanex.acorn.page.sale;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ConstructServiceSaleUnitEntity;
import com.fendanex.acorn.entity.DesignerServiceSaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitEntity;
import com.fendanex.acorn.entity.SaleUnitTagGroupEntity;
import com.fendanex.acorn.entity.SaleUnitTagGroupEntity.Tag;
import com.fendanex.acorn.page.sale.widget.TagTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The type chooser the old service page lays over its bottom before buying: one option per quote
 * unit of a design service (its price the sum of the unit's required quotes), per tag of a
 * construction service, else the sale unit itself (at its deposit). The chosen option is the
 * order's property key, its JSON the order's description, its price the order's price; nothing is
 * chosen until an option is tapped.
 */
public class SaleUnitTypeSelectorFragment extends Fragment {
    private SaleUnitEntity saleUnit;
    private final List<Tag> options = new ArrayList<Tag>();
    private final List<JSONObject> optionJsons = new ArrayList<JSONObject>();
    private final List<Integer> optionPrices = new ArrayList<Integer>();
    private int selected = -1;
    private View rootView;
    private TextView priceText;

    public void setData(SaleUnitEntity saleUnit) {
        this.saleUnit = saleUnit;
        options.clear();
        optionJsons.clear();
        optionPrices.clear();
        selected = -1;
        try {
            if (saleUnit instanceof DesignerServiceSaleUnitEntity
                    && ((DesignerServiceSaleUnitEntity) saleUnit).getQuoteJson() != null) {
                // [{a:[...], n:"类型单元", q:[["报价名称","属性类型","价格","是否必选"], ...]}, ...]
                JSONArray units = new JSONArray(((DesignerServiceSaleUnitEntity) saleUnit).getQuoteJson());
                for (int i = 0; i < units.length(); i++) {
                    JSONObject unit = units.getJSONObject(i);
                    JSONArray quotes = unit.optJSONArray("q");
                    int price = 0;
                    for (int j = 0; quotes != null && j < quotes.length(); j++) {
                        JSONArray quote = quotes.getJSONArray(j);
                        if ("1".equals(quote.optString(3))) {
                            price += (int) Math.round(quote.optDouble(2, 0));
                        }
                    }
                    addOption(unit.optString("n"), unit, price);
                }
            } else if (saleUnit instanceof ConstructServiceSaleUnitEntity
                    && ((ConstructServiceSaleUnitEntity) saleUnit).getTagGroups() != null) {
                for (SaleUnitTagGroupEntity group : ((ConstructServiceSaleUnitEntity) saleUnit).getTagGroups()) {
                    for (Tag tag : group.getTags()) {
                        addOption(tag.getName(), new JSONObject().put("name", tag.getName()), saleUnit.getDeposit());
                    }
                }
            }
            if (options.isEmpty()) {
                addOption(saleUnit.getTitle(), new JSONObject().put("n", saleUnit.getTitle()), saleUnit.getDeposit());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addOption(String name, JSONObject json, int price) {
        options.add(new Tag(String.valueOf(options.size()), name, null));
        optionJsons.add(json);
        optionPrices.add(price);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sale_unit_type_selector, container, false);
        priceText = (TextView) rootView.findViewById(R.id.text_price);
        final TagTable tagTable = (TagTable) rootView.findViewById(R.id.tag_table);
        tagTable.setChoiceMode(TagTable.ChoiceMode.Single);
        tagTable.setData(options);
        tagTable.setOnTagClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = v.isSelected() ? (Integer) v.getTag() : -1;
                showPrice();
            }
        });
        showPrice();
        return rootView;
    }

    private void showPrice() {
        priceText.setText(selected < 0 ? saleUnit.getTitle() : String.format("￥%d", getCurrentPrice()));
    }

    /** The chosen option as JSON; "" while nothing is chosen. */
    public String getSelectorJson() {
        return selected < 0 ? "" : optionJsons.get(selected).toString();
    }

    public String getPropertyKey() {
        return selected < 0 ? null : options.get(selected).getName();
    }

    public int getCurrentPrice() {
        return selected < 0 ? 0 : optionPrices.get(selected);
    }

    /** Slides the chooser down and takes it off the page. */
    public void startAnimOut() {
        rootView.animate().translationY(rootView.getHeight()).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                rootView.setTranslationY(0);
                if (isAdded()) {
                    getFragmentManager().beginTransaction().remove(SaleUnitTypeSelectorFragment.this)
                            .commitAllowingStateLoss();
                }
            }
        }).start();
    }
}
