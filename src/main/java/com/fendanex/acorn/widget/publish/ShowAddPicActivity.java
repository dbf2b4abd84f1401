/*
 * A full-screen pager over the photo list passed in the SHOW_IMAGE extra. It starts at the
 * CURRENT_IMAGE_ITEM page and keeps an "n/total" title in step on each page switch. Delete removes
 * the current page from the list. The back button, the back key and deleting the last photo all
 * finish with RESULT_OK and the remaining list in the "data" extra.
 */
package com.fendanex.acorn.widget.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.viewflow.FlowIndicator;
import com.fendanex.acorn.widget.viewflow.ViewFlow;

import java.util.ArrayList;

public class ShowAddPicActivity extends BaseAct {
    public static final String  CURRENT_IMAGE_ITEM  = "currentItem";
    public static final String SHOW_IMAGE = "showImage";
    private ViewFlow mViewFlow;
    private ShowAddPicGalleryAdapter mAdapter;
    private TextView mTitle;
    private int mCurrentItem = 0;
    private ArrayList<String> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mImages = (ArrayList<String>) getIntent().getSerializableExtra(SHOW_IMAGE);
        // A missing extra gives an empty list, so the adapter always has a list.
        if(mImages == null) {
            mImages = new ArrayList<String>();
        }
        mCurrentItem = getIntent().getIntExtra(CURRENT_IMAGE_ITEM, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.il_show_add_pic);
        mViewFlow = (ViewFlow) findViewById(R.id.view_pager);
        mTitle = (TextView) findViewById(R.id.text_title);
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(mAdapter.getPhotos());
            }
        });
        initPager();
    }

    @Override
    public boolean fitsSystemWindows() {
        return false;
    }

    private void initPager() {
        mAdapter= new ShowAddPicGalleryAdapter(ShowAddPicActivity.this, mImages);
        mViewFlow.setAdapter(mAdapter);
        mViewFlow.setSelection(mCurrentItem);
        // The title is one-based, e.g. index 2 of 5 reads "3/5".
        mTitle.setText((mCurrentItem + 1) + "/" +mAdapter.getCount());
        mViewFlow.setOnViewSwitchListener(new FlowIndicator() {
            @Override
            public void setViewFlow(ViewFlow view) {

            }

            @Override
            public void onScrolled(int h, int v, int oldh, int oldv) {

            }

            @Override
            public void onSwitched(View view, int position) {
                mTitle.setText((position + 1) + "/" +mAdapter.getCount());
            }
        });
    }

    private void deleteItem() {
        // The last photo is not removed from the list. The activity returns an empty list instead,
        // so the pager is never left with nothing to show.
        if(mAdapter.getCount() == 1) {
            back(new ArrayList<String>());
        } else {
            ToastUtils.getCenterLargeToast(this, "已删除", Toast.LENGTH_SHORT).show();
            // Removes the page being shown. After notifyDataSetChanged the pager's index is read
            // again, because it may now point at a different page.
            int idx = mViewFlow.getCurrentAdapterIndex();
            // getPhotos returns the same list that back later sends, so this removal is what the
            // caller receives.
            mAdapter.getPhotos().remove(idx);
            mAdapter.notifyDataSetChanged();
            int currentIdx = mViewFlow.getCurrentAdapterIndex();
            mTitle.setText((currentIdx + 1) + "/" + mAdapter.getCount());
        }
    }

    private void back(ArrayList<String> photos) {
        Intent data = new Intent();
        data.putExtra("data", photos);
        setResult(RESULT_OK,data);
        finish();
    }


    @Override
    public void onBackPressed() {
        // The back key also returns the edited list, so deletions are kept on every exit.
        back(mAdapter.getPhotos());
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, pairing this slide-out with the slide-in used when the viewer
        // was opened.
        overridePendingTransition(R.anim.stay, R.anim.slide_right_side_exit);
    }

    @Override
    public String getUmengPageName() {
        return "添加图片大图娱乐";
    }
}
