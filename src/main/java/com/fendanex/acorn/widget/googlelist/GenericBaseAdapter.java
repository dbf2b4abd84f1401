package com.fendanex.acorn.widget.googlelist;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter whose rows animate in the first time each position is shown while scrolling
 * forward. Subclasses pick the interpolator (defineInterpolator) and the animation
 * (getAnimatedView); the animation state lives in the protected fields below.
 */
public abstract class GenericBaseAdapter extends BaseAdapter {

    protected Context context;
    protected SpeedScrollListener scrollListener;
    protected List<? extends Object> list;

    /** Positions already animated. */
    protected SparseBooleanArray positionsMapper;
    protected int previousPostition = -1;
    protected double speed;
    protected long animDuration;
    protected View animatedRow;
    protected Interpolator interpolator;
    /** Screen size, the distance rows fly in from. */
    protected int height;
    protected int width;

    public GenericBaseAdapter(Context context, SpeedScrollListener scrollListener, List<? extends Object> list) {
        this.context = context;
        this.scrollListener = scrollListener;
        this.list = list;
        positionsMapper = new SparseBooleanArray();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        defineInterpolator();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getAnimatedView(position, convertView, parent);
    }

    protected abstract void defineInterpolator();

    protected abstract View getAnimatedView(int position, View convertView, ViewGroup parent);
}
