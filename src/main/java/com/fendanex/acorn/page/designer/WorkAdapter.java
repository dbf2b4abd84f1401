/*
 * Supplies ViewPager pages that each show one case's cover image, reusing page views through a
 * queue. A tap on an image goes to the click listener given at construction. The clicked view
 * carries its `CaseEntity` under `R.id.data`. Each page view stores its position under
 * `R.id.item_position`. `getItemPosition` reads that stored position back to report which pages
 * moved or were dropped.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WorkAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    private Queue<View> recycledViews = new LinkedList<>();
    private View.OnClickListener onItemClickListener;
    /**
     * While it is -1, `getItemPosition` reports every page as unchanged.
     */
    private int removedPosition = -1;
    private List<CaseEntity> cases;

    public WorkAdapter(Context context, List<CaseEntity> cases, View.OnClickListener onItemClickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.cases = cases;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    public class ImageHolder {
        ImageView image;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = recycledViews.poll();
        ImageHolder holder;

        if (item == null) {
            // Inflated without a parent so the view can be added to the container at a chosen
            // index below.
            item = inflater.inflate(R.layout.ui_item_sub_store_info_work, null);
            holder = new ImageHolder();
            holder.image = (ImageView) item.findViewById(R.id.image);
            //改变图片显示大小
            holder.image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The forwarder is attached once per created view and reused along with it.
            holder.image.setOnClickListener(clickForwarder);
            item.setTag(holder);
        } else {
            holder = (ImageHolder) item.getTag();
        }
        CaseEntity caseEntity = cases.get(position);
        bitmapWorker.loadImage(holder.image, caseEntity.getCoverImageUrl(), null);

        holder.image.setTag(R.id.data, caseEntity);
        item.setTag(R.id.item_position, position);
        // Compares the new position with the first child's stored position: if it is greater the
        // page goes to the end, otherwise to the front. With a first child at 3, page 4 is
        // appended and page 2 is inserted at index 0.
        container.addView(item, container.getChildCount() > 0 ? position > ((Integer) container.getChildAt(0).getTag(R.id.item_position)) ? container.getChildCount() : 0 : 0);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Only views strictly between the first and last positions go back to the queue; the views
        // at position 0 and the last position are discarded.
        if (position < getCount() - 1 && position > 0) {
            recycledViews.offer(view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int position = (Integer) view.getTag(R.id.item_position);
        // The page at the removed position is reported as gone, and the marker is reset to -1 so
        // the check fires once.
        if (removedPosition == position) {
            removedPosition = -1;
            return POSITION_NONE;
        } else if (removedPosition >= 0 && position > removedPosition) {
            // Pages after the removed one shift down by one, and the stored position is updated so
            // later checks and insertions use the new index.
            position -= 1;
            view.setTag(R.id.item_position, position);
            return position;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    public View.OnClickListener clickForwarder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v);
            }
        }
    };
}
