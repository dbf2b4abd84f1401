/*
 * Lists favorite images grouped under titles; each row holds a title and a GridView of that
 * group's images. Each bind gives the grid a fresh ImageGridAdapter and an item listener. Clicks
 * on images of type TYPE_CASE are forwarded, with the group position, the position inside the
 * group and the entity, to the listener set through setOnItemClickListener. Other types are
 * ignored.
 */
package com.fendanex.acorn.page.favorite.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.FavoriteImageGroupEntity;
import com.fendanex.acorn.entity.SearchImgEntity;

import java.util.List;

public class FavoriteImageGroupAdapter extends BaseAdapter {

    public interface ItemClickListener{

        void onItemClick(int groupPostion,int postion,SearchImgEntity entity);
    }
    private Context context;

    private List<FavoriteImageGroupEntity> groups;

    /**
     * Read when a click happens rather than when a row is bound, so setting it after rows exist
     * still takes effect; while it is null, clicks are dropped.
     */
    private ItemClickListener listener;

    public FavoriteImageGroupAdapter(Context context,List<FavoriteImageGroupEntity> groups){
        this.context = context;
        this.groups = groups;
    }
    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int postion, View view, ViewGroup parent) {

        GroupViewHolder groupViewHolder = null;
        // A convert view from this adapter already carries its holder as its tag, which the
        // GroupViewHolder constructor sets.
        if(view ==null){
            view = View.inflate(context, R.layout.ui_item_favorite_img_group,null);
            groupViewHolder = new GroupViewHolder(view);
        }else{

            groupViewHolder = (GroupViewHolder)view.getTag();
        }
        groupViewHolder.refresh(groups.get(postion), postion);
        return view;
    }

    private class GroupViewHolder{

        TextView titleView;

        GridView gridView;
        public GroupViewHolder(View view){
            titleView = (TextView)view.findViewById(R.id.text_title);
            gridView =  (GridView)view.findViewById(R.id.grid_view);
            view.setTag(this);
        }
        public void refresh(FavoriteImageGroupEntity group,final int groupingPostion){

            titleView.setText(group.getGroupName());

            // A new grid adapter is created on each bind, so a recycled row drops the previous
            // group's images and the new grid's loaded flags start empty.
            ImageGridAdapter gridAdapte = new ImageGridAdapter(context,group.getImgs());
            gridView.setAdapter(gridAdapte);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

                    // The entity comes from the grid's own adapter, so postion counts within this
                    // group and not across the whole list.
                    SearchImgEntity entity = (SearchImgEntity)parent.getAdapter().getItem(postion);
                    switch (entity.getType()){
                        case SearchImgEntity.TYPE_CASE:
                            if(listener!=null)listener.onItemClick(groupingPostion,postion,entity);
                            break;
                    }

                }
            });
        }
    }



    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
}
