/*
 * Shows picked photos full screen in a swipeable ViewFlow, lets the user delete them, and hands
 * the remaining paths back to the caller. onCreate reads the path list and start position from the
 * launching Intent and builds a ShowAddPicGalleryAdapter over that list. A "position/total" label
 * is kept in step with swipes and deletions. Every exit (back key, back button, or deleting the
 * last photo) goes through returnResult, which puts the list under "data" with RESULT_OK and
 * finishes.
 */
package com.fendanex.acorn.page.group.publish.showImage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.publish.ShowAddPicGalleryAdapter;
import com.fendanex.acorn.widget.viewflow.ViewFlow;

import java.util.ArrayList;

public class ShowAddPicActivity extends BaseAct {
    @Override
    public String getUmengPageName() {
        return "添加图片大图娱乐";
    }

    private ViewFlow viewFlow;
    private ArrayList<String> photoPaths;
    private int currentItem = 0;
    TextView indexText;

    ShowAddPicGalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the cast is unchecked, so the caller must put an ArrayList
        // of String paths under this key.
        photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("showImage");
        currentItem = getIntent().getIntExtra("currentItem", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_add_pager);
        viewFlow = (ViewFlow) this.findViewById(R.id.viewpager);
        indexText = (TextView) this.findViewById(R.id.group_publish_addpiccount_text);
        View mTitleBack = findViewById(R.id.group_publish_addpic_back);
        // adapter is only assigned further down, but these listeners read it on click, after
        // onCreate has returned.
        mTitleBack.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deleting the only photo ends the page at once with an empty list instead of
                // leaving an empty gallery.
                if (adapter.getCount() == 1) {
                    returnResult(new ArrayList<String>());
                    return;
                }

                else {

                    ToastUtils.getCenterLargeToast(ShowAddPicActivity.this,"已删除",Toast.LENGTH_SHORT).show();
                    int currentIndex = viewFlow.getCurrentAdapterIndex();
                    // Removes from the list handed out by getPhotos(), the same accessor the back
                    // paths return, so deletions reach the caller.
                    adapter.getPhotos().remove(currentIndex);
                    adapter.notifyDataSetChanged();
                    // The index is read again after the data change so the label follows where the
                    // ViewFlow now stands, e.g. 2/4 after one of five is removed.
                    currentIndex = viewFlow.getCurrentAdapterIndex();
                    indexText.setText((currentIndex + 1) + "/" + adapter.getCount());

                }

            }
        });

        mTitleBack = findViewById(R.id.btnBack);
        mTitleBack.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                returnResult(adapter.getPhotos());

            }
        });
        adapter = new ShowAddPicGalleryAdapter(this, photoPaths);
        viewFlow.setAdapter(adapter);
        viewFlow.setSelection(currentItem);
        // The label is 1-based: currentItem 2 with 5 photos shows 3/5.
        indexText.setText((currentItem + 1) + "/" + adapter.getCount());
        viewFlow.setOnViewSwitchListener(new ViewFlow.ViewFlowListener() {
            @Override
            public void onSwitched(View view, int position) {
                indexText.setText((position + 1) + "/" + adapter.getCount());
            }
            @Override
            public void setViewFlow(ViewFlow viewFlow) {
            }
            @Override
            public void onScrolled(int h, int v, int oldh, int oldv) {
            }

        });


    }

    private void returnResult(ArrayList<String> photos) {
        Intent intent = new Intent();
        intent.putExtra("data", photos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(R.anim.imagedetailfragment_photo_in, R.anim.base_scale_to_small);
    }

    @Override
    public void onBackPressed() {
        returnResult(adapter.getPhotos());
    }

}
