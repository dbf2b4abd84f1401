/*
 * Binds one level-two row of the task-order detail list for a HomeRequireUserClassifyEntity. For a
 * classify with user classify id 0, convert hides the row's list, placeholder, title and delete
 * button. Otherwise it shows the title and delete button, then either a placeholder line when
 * there are no sub-classifies or a nested RecyclerView filled by a new HomeRequireAdapter over the
 * classify's level-three entities. The listeners and the fragment come in through setters and are
 * read only when convert runs, so they must be in place before the rows bind.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireAdapterEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.designer.HomeRequireSummaryFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.divider.GridSpaceItemDecoration;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 任务单详情
 */
public class UserClassifyDelegate implements ItemViewDelegate<HomeRequireAdapterEntity> {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd ss:mm", Locale.CHINA);


    private static final int marginPx = MLApplication.getInstance().dp2px(30);
    private static final BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

    private static GridSpaceItemDecoration gridDecoration =
            new GridSpaceItemDecoration(MLApplication.getInstance().dp2px(15));

    private View.OnClickListener levelTwoClickListener;
    //点击 添加商品/备注 两个按钮
    private View.OnClickListener levelThreeClickListener;

    private View.OnLongClickListener levelThreeLongClickListener;
    private View.OnClickListener levelFourClickListener;
    private View.OnClickListener levelFourDoubleClickListener;

    private View.OnLongClickListener levelFourItemLongClickListener;


    private HomeRequireSummaryFragment summaryFragment;

    private List<HomeRequireUserClassifyEntity> classifies;

    /**
     * The list is only stored. convert takes all its data from the entity it is given.
     */
    public UserClassifyDelegate(List<HomeRequireUserClassifyEntity> classifies) {
        this.classifies = classifies;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_require_level_two;
    }

    @Override
    public boolean isForViewType(HomeRequireAdapterEntity item, int position) {
        if (item instanceof HomeRequireUserClassifyEntity) {
            return true;
        }
        return false;
    }

    private String topicFormat = "#%s";

    @Override
    public void convert(ViewHolder holder, HomeRequireAdapterEntity entity, int position) {

        HomeRequireUserClassifyEntity classify = (HomeRequireUserClassifyEntity) entity;

        RecyclerView recyclerView = holder.getView(R.id.list_level_three);

        // Reset to visible on every bind, since a recycled holder may have had the list hidden.
        // The branches below hide it again where needed.
        recyclerView.setVisibility(View.VISIBLE);
        if (classify.getUserClassifyId() == 0) {//无类别的 不显示 类别这一项了
            holder.setVisible(R.id.list_level_three, false);
            holder.setVisible(R.id.text_title_empty, false);
            holder.setVisible(R.id.text_title_level_two, false);
            holder.setVisible(R.id.btn_delete_classify, false);

            // The margins are zeroed here because a recycled holder may still carry the 20dp left
            // and 50dp bottom margins set for a real classify.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);

        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

            lp.setMargins(SystemUtils.dp2px(MLApplication.getInstance(), 20), 0, 0, SystemUtils.dp2px(MLApplication.getInstance(), 50));


            holder.setVisible(R.id.text_title_level_two, true);
            holder.setVisible(R.id.btn_delete_classify, true);
            // The delete button carries getClassifyId, while the placeholder below carries
            // getUserClassifyId. Both go to the same level-two listener.
            holder.setTag(R.id.btn_delete_classify, classify.getClassifyId());
            holder.setOnClickListener(R.id.btn_delete_classify, levelTwoClickListener);

            holder.setText(R.id.text_title_level_two, classify.getClassifyName());

            // A null or empty sub-classify list shows "- " plus the default content as a tappable
            // placeholder instead of the nested list.
            if ((classify.getSubClassifyList() == null || classify.getSubClassifyList().isEmpty())) {
                holder.setVisible(R.id.list_level_three, false);
                holder.setVisible(R.id.text_title_empty, true);
                holder.setText(R.id.text_title_empty, "- " + classify.getDefaultContent());
                holder.setTag(R.id.text_title_empty, ((HomeRequireUserClassifyEntity) entity).getUserClassifyId());
                holder.setOnClickListener(R.id.text_title_empty, levelTwoClickListener);
            } else {
                holder.setVisible(R.id.list_level_three, true);
                holder.setVisible(R.id.text_title_empty, false);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

                // A new adapter is built on each bind. Its listener setters write static fields of
                // HomeRequireAdapter, so these calls set the listeners for every nested adapter at
                // once. summaryFragment must already be set, because the message holders call it
                // for unread rows.
                HomeRequireAdapter levelThreeAdapter = new HomeRequireAdapter(classify.getLevelThreeComposite(), summaryFragment);

                levelThreeAdapter.setLevelThreeClickListener(levelThreeClickListener);
                levelThreeAdapter.setLevelThreeLongClickListener(levelThreeLongClickListener);
                levelThreeAdapter.setLevelFourClickListener(levelFourClickListener);
                levelThreeAdapter.setLevelFourDoubleClickListener(levelFourDoubleClickListener);
                levelThreeAdapter.setLevelFourLongClickListener(levelFourItemLongClickListener);


                recyclerView.setAdapter(levelThreeAdapter);
            }
        }


    }


    public void setLevelTwoClickListener(View.OnClickListener levelTwoClickListener) {
        this.levelTwoClickListener = levelTwoClickListener;
    }


    public void setLevelThreeLongClickListener(View.OnLongClickListener levelThreeLongClickListener) {
        this.levelThreeLongClickListener = levelThreeLongClickListener;
    }

    public void setLevelThreeClickListener(View.OnClickListener levelThreeClickListener) {
        this.levelThreeClickListener = levelThreeClickListener;
    }


    public void setLevelFourClickListener(View.OnClickListener levelFourClickListener) {
        this.levelFourClickListener = levelFourClickListener;
    }

    public void setLevelFourDoubleClickListener(View.OnClickListener levelFourDoubleClickListener) {
        this.levelFourDoubleClickListener = levelFourDoubleClickListener;
    }

    public void setLevelFourItemLongClickListener(View.OnLongClickListener levelFourItemLongClickListener) {
        this.levelFourItemLongClickListener = levelFourItemLongClickListener;
    }

    /**
     * Must be called before the rows bind, since convert passes the stored value into each nested
     * adapter it creates.
     */
    public void setHomeRequireSummaryFragment(HomeRequireSummaryFragment summaryFragment) {
        this.summaryFragment = summaryFragment;
    }
}
