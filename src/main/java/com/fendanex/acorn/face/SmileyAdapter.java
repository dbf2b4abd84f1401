/*
 * Splits the face table into SmileyGrid pages for a ViewPager, eight faces per page. Grids are
 * reused from a queue, and face clicks from every grid are forwarded to one outside listener. Each
 * page view carries its position in a tag: instantiateItem uses it to keep children in page order,
 * and getItemPosition uses it to report moved or removed pages.
 */
package com.fendanex.acorn.face;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;

import java.util.LinkedList;
import java.util.Queue;

public class SmileyAdapter extends PagerAdapter {

    private Context context;
    private SmileyGrid.OnFaceItemClickListener itemClickListener;

    private FaceManager faceManager = FaceManager.getInstance();
    private Queue<SmileyGrid> recycledGrids = new LinkedList<SmileyGrid>();

    /**
     * -1 means no page is awaiting removal; getItemPosition clears it once the matching page has
     * reported POSITION_NONE.
     */
    private int pendingRemovePosition = -1;

    public SmileyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Integer division: 16 faces give 2 pages, and a count not divisible by eight would leave the
     * remaining faces without a page.
     */
    @Override
    public int getCount() {
        // Each page shows 8 faces
        return faceManager.size() / 8;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        SmileyGrid grid;
        // A queued grid keeps its click listener, so only new grids need one; setPageIndex then
        // reloads cells only if the page changed.
        if ((grid = recycledGrids.poll()) == null) {
            grid = new SmileyGrid(context);
            grid.setOnFaceItemClickListener(gridClickListener);
        }

        grid.setPageIndex(position);

        // Remember the page position for ordering pages in the container
        grid.setTag(R.id.item_position, position);

        // Append after the existing pages when this page comes later, otherwise insert at the head
        int index = 0;
        // Example: if the container holds page 1 and page 0 is being created, 0 is not greater
        // than 1, so page 0 goes in at index 0 and the children stay in page order.
        if (container.getChildCount() > 0 && position > (Integer) container.getChildAt(0).getTag(R.id.item_position)) {
            index = container.getChildCount();
        }

        container.addView(grid, index);

        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        SmileyGrid grid = (SmileyGrid) object;
        container.removeView(grid);
        // Only pages strictly between the first and the last are queued for reuse; with two pages,
        // positions 0 and 1, neither qualifies, so removed grids are dropped.
        if (position < getCount() - 1 && position > 0) {
            recycledGrids.offer(grid);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int recordedPosition = (Integer) view.getTag(R.id.item_position);
        // While a position is pending, a page above it is retagged one lower and reports that new
        // position. The page at that position reports POSITION_NONE and clears the mark, so pages
        // checked after it report POSITION_UNCHANGED.
        if (pendingRemovePosition == recordedPosition) {
            pendingRemovePosition = -1;
            recordedPosition = PagerAdapter.POSITION_NONE;
        } else if (pendingRemovePosition >= 0 && recordedPosition > pendingRemovePosition) {
            view.setTag(R.id.item_position, --recordedPosition);
        } else {
            recordedPosition = PagerAdapter.POSITION_UNCHANGED;
        }
        return recordedPosition;
    }

    /**
     * Sets the listener that receives clicks forwarded from the SmileyGrids.
     */
    public void setOnFaceItemClickListener(SmileyGrid.OnFaceItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * One shared listener serves all grids, so a listener set on the adapter after grids exist
     * still receives their clicks.
     */
    private SmileyGrid.OnFaceItemClickListener gridClickListener = new SmileyGrid.OnFaceItemClickListener() {
        @Override
        public void onItemClick(View v, String text) {
            if (itemClickListener != null) {
                // Send callback to outside listener
                itemClickListener.onItemClick(v, text);
            }
        }
    };
}
