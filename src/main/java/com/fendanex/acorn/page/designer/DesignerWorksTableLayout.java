/*
 * Lays out a list of works as a table with two square cells per row, each showing a cover image
 * and a title. setData moves every existing row into a pool, then builds one row per pair of
 * works, taking pooled rows before making new ones. Each cell is tagged with its list index, and
 * one shared click handler passes that index to the registered ItemClickListener. A missing second
 * item in the last row keeps its cell but hides it.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.image.BitmapWorkerFactory;
import com.fendanex.acorn.widget.ItemClickListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DesignerWorksTableLayout extends TableLayout implements View.OnClickListener {

    /**
     * Current data set; null leaves the table empty after setData.
     */
    private List<CaseEntity>    works;
    private LayoutInflater      inflater;
    private BitmapWorker              bitmapWorker;
    /**
     * Rows removed by setData wait here for reuse; each pooled row already holds two cell views
     * with ViewHolders attached.
     */
    private Queue<TableRow>     rowPool = new LinkedList<TableRow>();
    /**
     * Width and height in pixels of each cell image, fixed in init.
     */
    private int                 cellSize;
    private ItemClickListener   itemClickListener;

    public DesignerWorksTableLayout(Context context) {
        super(context);
        this.init();
    }

    public DesignerWorksTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        this.bitmapWorker = BitmapWorkerFactory.initBitmapWorker();
        this.inflater = LayoutInflater.from(this.getContext());
        // Two cells share the screen width minus 30dp. For example, with a 1080px screen and
        // density 3, 30dp is 90px, so each cell is (1080 - 90) / 2 = 495px.
        cellSize = (MLApplication.screenWidth - (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())) / 2;
    }

    public void setData(List<CaseEntity> works) {
        this.works = works;
        // Always remove the child at index 0, because removing one shifts the rest down.
        while (this.getChildCount() > 0) {
            View row = this.getChildAt(0);
            this.removeView(row);
            this.rowPool.offer((TableRow) row);
        }

        if (this.works != null) {
            // Steps two items at a time. For example, 5 works give rows for indices 0, 2 and 4,
            // and the last row's second cell gets index 5 and no data.
            for (int index = 0; index < this.works.size(); index += 2) {
                TableRow row = this.rowPool.poll();
                // A new row always gets exactly two cells, so getChildAt(0) and getChildAt(1)
                // below are valid for new and pooled rows alike.
                if (row == null) {
                    row = new TableRow(this.getContext());
                    row.addView(this.createItemView(index));
                    row.addView(this.createItemView(index));
                }
                bindItemView(row.getChildAt(0), this.works.get(index));
                row.getChildAt(0).setTag(R.id.tag_index, index);
                if ((index + 1) < this.works.size()) {
                    bindItemView(row.getChildAt(1), this.works.get(index + 1));
                } else {
                    // Binding null hides the cell as INVISIBLE rather than GONE, so it keeps its
                    // space.
                    bindItemView(row.getChildAt(1), null);
                }
                row.getChildAt(1).setTag(R.id.tag_index, index + 1);
                this.addView(row);
            }
        }
    }

    /**
     * Replaces the listener; passing null turns off click reporting in onClick.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        if (this.itemClickListener != itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * The position only goes into the image view's string tag; the click index is set later by
     * setData.
     */
    private View createItemView(int position) {
        View v = this.inflater.inflate(R.layout.gridrow_designer_work, null);
        ViewHolder holder = new ViewHolder();
        holder.imageView = (ImageView) v.findViewById(R.id.image);
        holder.imageView.getLayoutParams().width = this.cellSize;
        holder.imageView.getLayoutParams().height = this.cellSize;
        holder.imageView.setTag("iv_case_" + position);
        holder.titleView = (TextView) v.findViewById(R.id.tv_case_title);
        v.setTag(holder);
        v.setOnClickListener(this);
        return v;
    }

    /**
     * The ViewHolder set in createItemView must be the view's plain tag. Null data clears the
     * image and title, so a reused cell shows nothing old.
     */
    private void bindItemView(View v, CaseEntity work) {
        ViewHolder holder = (ViewHolder) v.getTag();
        if (work != null) {
            v.setVisibility(View.VISIBLE);
            this.bitmapWorker.loadImage(holder.imageView, work.getCoverImageUrl(), null);
            holder.titleView.setText(work.getTitle());
        } else {
            v.setVisibility(View.INVISIBLE);
            holder.imageView.setImageResource(android.R.color.transparent);
            holder.titleView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (this.itemClickListener != null) {
            // Reads the index setData stored under tag_index; it is a position in the current
            // works list.
            int index = (Integer) v.getTag(R.id.tag_index);
            this.itemClickListener.onItemClick(this, v, index);
        }

    }

    /**
     * Caches a cell's image and title views so binding skips findViewById.
     */
    final class ViewHolder {

        ImageView   imageView;
        TextView    titleView;

    }

}
