/*
 * An adapter that draws tag entries as list rows and tracks which row positions are selected. Rows
 * for SearchConditionEntity items show their result text and never a selector; other rows show the
 * selector image when their position is in the selected list. getView reuses the row's view holder
 * and stores whether the row was drawn as selected under the R.id.selection tag. Callers change
 * the selection through the add, replace and remove methods, then read the chosen items back with
 * getSelectData.
 */
package com.fendanex.acorn.page.collection.home.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.tag.SearchConditionEntity;
import com.fendanex.acorn.selector.TagEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter lets getSelectData hand back the caller's own TagEntry subtype rather than
 * the base type.
 */
public class TagSelectAdapter<T extends TagEntry> extends BaseAdapter {
    private Context context;
    private List<T> tags;

    /**
     * Holds positions in the order they were added, not item objects; duplicates are not filtered,
     * so one removeSelected call can leave a twice-added position still selected.
     */
    private List<Integer> selectedIndexes;
    private List<T> selectedData;

    private LayoutInflater inflater;

    private class TagViewHolder {
        TextView nameView;
        View resultStub;
        TextView resultView;
        View selectorView;
        View dividerView;

        public TagViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.text_name);
            resultStub = convertView.findViewById(R.id.stub_text_result);
            resultView = (TextView) convertView.findViewById(R.id.text_result);
            selectorView = convertView.findViewById(R.id.img_selector);
            dividerView = convertView.findViewById(R.id.divider);

            convertView.setTag(this);
        }

        /**
         * Returns true only for a non-SearchConditionEntity row whose position is selected;
         * search-condition rows always return false even at a selected position.
         */
        public boolean refresh(TagEntry tag, int position) {
            boolean selected = false;

            nameView.setText(tag.getName());
            if (tag instanceof SearchConditionEntity) {
                resultStub.setVisibility(View.VISIBLE);
                resultView.setText(((SearchConditionEntity)tag).getResult());

                selectorView.setVisibility(View.GONE);
            } else {
                resultStub.setVisibility(View.GONE);

                if (selectedIndexes.indexOf(position) != -1) {
                    selectorView.setVisibility(View.VISIBLE);
                    selected = true;
                } else {
                    selectorView.setVisibility(View.GONE);
                }
            }

            return selected;
        }
    }

    public TagSelectAdapter(Context context, List<T> tags) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tags = tags;
        this.selectedIndexes = new ArrayList<>();
        // Position 0 starts out selected, so a fresh adapter reports the first tag as chosen.
        this.selectedIndexes.add(0);
        this.selectedData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public TagEntry getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_search_tag, null);
        }
        // The holder constructor stores itself as the plain view tag, so a recycled row returns it
        // here and is not looked up again.
        TagViewHolder holder = (TagViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new TagViewHolder(convertView);
        }
        // A keyed tag is used so the selection flag sits beside the holder instead of replacing
        // it.
        convertView.setTag(R.id.selection, holder.refresh(getItem(position), position));

        return convertView;
    }

    /**
     * None of the selection mutators redraw the list; rows reflect the change only on their next
     * getView.
     */
    public void addSelected(int index) {
        selectedIndexes.add(index);
    }

    public void replaceSelected(int index) {
        selectedIndexes.clear();
        selectedIndexes.add(index);
    }

    public void removeSelected(int index) {
        int i = selectedIndexes.indexOf(index);
        if (i != -1) {
            // Here i is a position within selectedIndexes, so remove(int) drops that slot rather
            // than searching for the value.
            selectedIndexes.remove(i);
        }
    }

    public void removeLastSelected() {
        int i = selectedIndexes.size() - 1;
        // On an empty list i is -1 and nothing is removed.
        if (i != -1) {
            selectedIndexes.remove(i);
        }
    }

    /**
     * Results follow the order of tags, not of selection: with selected positions [3, 0] this
     * returns tags 0 and 3. Positions past the end of tags are skipped. The same list object is
     * cleared and refilled on each call, so an earlier result changes too.
     */
    public List<T> getSelectData() {
        selectedData.clear();
        for  (int i = 0; i < tags.size(); i++) {
            if (selectedIndexes.indexOf(i) != -1) {
                selectedData.add(tags.get(i));
            }
        }
        return selectedData;
    }
}
