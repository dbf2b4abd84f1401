/*
 * Supplies the image pages for the about pager and keeps a queue of detached views for reuse.
 * instantiateItem reuses a queued view if one exists, or else inflates a new one and stores its
 * ImageView in an ImageHolder tag. It then sets the image for the position and records the
 * position in a second tag, which later calls use to order children. destroyItem removes the view
 * and queues only views from middle positions.
 */
package com.fendanex.acorn.page.user.me;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

import java.util.LinkedList;
import java.util.Queue;

public class AboutDesignerPagerAdapter extends PagerAdapter {

    private Context    context;
    private LayoutInflater inflater;
    private Queue<View>    recycledViews;
    private int[] imageResIds = {R.drawable.pic_about_1, R.drawable.pic_about_2
            , R.drawable.pic_about_3, R.drawable.pic_about_4, R.drawable.pic_about_5};

    public AboutDesignerPagerAdapter(Context context) {
        this.recycledViews = new LinkedList<View>();
        
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }
    
    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        // poll returns null when the queue is empty, which is what triggers a fresh inflation
        // below.
        View view = recycledViews.poll();
        if (view == null) {
            view = inflater.inflate(R.layout.item_about_designer, null);
            ImageHolder holder = new ImageHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.iv);
            // Width and height both come from MLApplication.screenWidth, so the image area is square.
            holder.imageView.getLayoutParams().width = MLApplication.screenWidth;
            holder.imageView.getLayoutParams().height = MLApplication.screenWidth;
            view.setTag(holder);
        }
        ImageHolder holder = (ImageHolder)view.getTag();
        holder.imageView.setImageResource(imageResIds[position]);
        // This position tag is read by the insertion logic on later instantiateItem calls to
        // compare against the parent's first child.
        view.setTag(R.id.position, position);
        
        // pages after the first child go to the end, others to the front
        parent.addView(view, parent.getChildCount() > 0 ? ((position > ((Integer) parent.getChildAt(0).getTag(R.id.position)))?parent.getChildCount():0):0);
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        View view = (View) object;
        parent.removeView(view);
        // Only positions 1 to getCount() - 2 are queued. With five images, views for pages 0 and 4
        // are dropped, so those pages are inflated fresh the next time they are needed.
        if (position < (getCount() - 1) && position > 0) {
            recycledViews.offer(view);
        }
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    final class ImageHolder {
        ImageView imageView;
    }
}
