/*
 * Shows the drawing entries of one classification as a vertical list in which each row has a
 * thumbnail, a title and an upload time. setData copies the entity's name and entries into fields,
 * and onActivityCreated later reads them to fill the title bar and build the adapter, so setData
 * has to run before the view is built. Tapping a row's thumbnail collects the content URL of every
 * entry and opens an image gallery at that row's index.
 */
package com.fendanex.acorn.page.designer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeDrawingClassifyEntity;
import com.fendanex.acorn.entity.home.HomeDrawingEntry;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DrawingDetailFragment extends FrontController.FrontStub implements View.OnClickListener {

    /**
     * HH is the 24-hour field, so an upload at 14:05 prints its hour as 14.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd,HH:mm");

    /**
     * Filled in onViewCreated and read in onActivityCreated, which runs after it.
     */
    private TextView titleText;
    private RecyclerView recyclerView;
    private EntryAdapter adapter;

    private long classifyId;
    private String title;
    /**
     * This is the list object the adapter also holds, so the click handler's read of this field
     * sees exactly the rows on screen.
     */
    private List<HomeDrawingEntry> entries;

    @Override
    public String getUmengPageName() {
        return "图纸-图片列表";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_drawing_image, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.text_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleText.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to entries rather than a copy, and nothing here changes
        // that list after setData.
        adapter = new EntryAdapter(entries);
        recyclerView.setAdapter(adapter);
    }

    private void showImageGallery(int index, List<String> urls) {
        // The gallery opens only when it is not already the top page, so a second quick tap does
        // not stack another gallery on top.
        if (!((FrontController.getInstance().getTopFrontStub()) instanceof ImageGalleryFragment)) {
            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            // The tapped row's index goes along with the URL array, and the gallery is opened with
            // a null argument bundle before setInfo is called on it.
            fragment.setInfo(urls.toArray(), index, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            back();
        }
    }

    public void setData(HomeDrawingClassifyEntity entity, final long classifyId) {
        this.classifyId = classifyId;
        if (entity != null) {
            this.title = entity.getClassifyName();
            List<HomeDrawingEntry> tempEntities = entity.getDrawingEntryList();
            // A new list is built even when the entity's list is null or empty, so a non-null
            // entity always leaves entries non-null and possibly empty; adding to or removing from
            // the entity's list later does not change it.
            entries = new ArrayList<>();
            if (tempEntities != null && !tempEntities.isEmpty()) {
                entries.addAll(tempEntities);
            }
        }
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on this page's root view, then reports the finish as handled.
        animOut(getView());
        return true;
    }

    private class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryViewHolder> {

        private List<HomeDrawingEntry> entries;

        public EntryAdapter(List<HomeDrawingEntry> entries) {
            this.entries = entries;
        }

        @Override
        public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EntryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_drawing, parent, false));
        }

        @Override
        public void onBindViewHolder(EntryViewHolder holder, int position) {
            holder.refresh(entries.get(position), position);
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        class EntryViewHolder extends RecyclerView.ViewHolder {

            private View hintView;
            private TextView titleView;
            private TextView timeView;
            private ImageView iconView;

            public EntryViewHolder(View itemView) {
                super(itemView);
                this.hintView = itemView.findViewById(R.id.text_hint);
                this.titleView = (TextView) itemView.findViewById(R.id.text_title);
                this.timeView = (TextView) itemView.findViewById(R.id.text_create_time);
                this.iconView = (ImageView) itemView.findViewById(R.id.image_icon);
            }

            public void refresh(final HomeDrawingEntry entry, final int position) {
                // Holders are recycled, so a holder that once showed row 0 must hide the hint
                // again when it is rebound to any other row.
                if (position == 0) {
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    if (hintView.getVisibility() == View.VISIBLE) {
                        hintView.setVisibility(View.GONE);
                    }
                }

                // The thumbnail target width is the screen width less 15 dp on each side; if
                // dp2px(15) returns 45, a 1080-pixel-wide screen gives 1080 - 90 = 990, with 1920
                // as the height bound.
                ImageDisplayConfigs.initBitmapWorker().loadImage(iconView, entry.getContent(),
                        ImageDisplayConfigs.getThumbnailBitmapConfigWidthAndHeight(
                                MLApplication.screenWidth - (MLApplication.getInstance().dp2px(15) * 2), 1920));
                titleView.setText(entry.getTitle());
                // The create time is read as epoch milliseconds, so an entry made at 14:05 on 7
                // March shows as "03-07,14:05" followed by the fixed suffix.
                timeView.setText(String.format("%s 上传", dateFormat.format(new Date(entry.getCreateTime()))));
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL list is rebuilt at click time from the fragment's entries.
                        // position was captured when the row was bound, and its URL sits at the
                        // same index in this list.
                        List<String> urls = new ArrayList<String>();
                        for (HomeDrawingEntry entry : DrawingDetailFragment.this.entries) {
                            urls.add(entry.getContent());
                        }
                        showImageGallery(position, urls);
                    }
                });
            }
        }
    }
}
