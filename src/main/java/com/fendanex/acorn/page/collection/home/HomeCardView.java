/*
 * Shows one case with its favorite state in an inflated card: title, favorite count, cover image
 * and a selected state that follows whether the case is favorited. setData stores the case, tags
 * the card with it and redraws; refresh can be called again after the data object changes. A tap
 * on the favorite button passes the whole card to the listener, which can read the case from the
 * tag or getCaseId.
 */
package com.fendanex.acorn.page.collection.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.image.ImageDisplayConfigs;

/**
 * 首页/搜索结果里的一张作品卡片：封面、标题、收藏按钮与收藏数。卡片自身的 tag 是它显示的数据，
 * 收藏按钮被点时把卡片交给 setOnButtonFavClickListener 的监听。
 */
public class HomeCardView extends LinearLayout {

    private CaseEntityWithFavoriteState data;
    private ImageView coverImage;
    private TextView titleText;
    private TextView favoriteButton;
    private TextView collectCountText;
    private BitmapWorker bitmapWorker;
    private View.OnClickListener onButtonFavClickListener;

    public HomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.search_home_card, this);
        coverImage = (ImageView) findViewById(R.id.image);
        titleText = (TextView) findViewById(R.id.text_title);
        favoriteButton = (TextView) findViewById(R.id.text_favorite);
        collectCountText = (TextView) findViewById(R.id.text_collect_count);
        // Each card has its own image loader.
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        favoriteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonFavClickListener != null) {
                    // The card, not the button, is passed, so the listener reaches the card's tag
                    // and case id.
                    onButtonFavClickListener.onClick(HomeCardView.this);
                }
            }
        });
    }

    public void setOnButtonFavClickListener(View.OnClickListener listener) {
        this.onButtonFavClickListener = listener;
    }

    public void setData(CaseEntityWithFavoriteState data) {
        this.data = data;
        // The tag holds the same object as data, so a listener changing it and then calling
        // refresh sees its change.
        setTag(data);
        refresh();
    }

    /**
     * 按当前数据重画卡片（收藏状态、收藏数可能已变）。
     */
    public void refresh() {
        // Before the first setData nothing is drawn and nothing fails.
        if (data == null) {
            return;
        }
        titleText.setText(data.getCaseEntity().getTitle());
        collectCountText.setText(String.valueOf(data.getCaseEntity().getFavoriteCount()));
        // A view group's selected state passes to its children, so state-list drawables on the
        // button can show the favorited look.
        setSelected(data.isHasFav());
        // The cover is requested again on every refresh, also when only the count changed.
        bitmapWorker.loadImage(coverImage, data.getCaseEntity().getCoverImageUrl(),
                ImageDisplayConfigs.getDefaultBitmapDisplayConfig());
    }

    /**
     * 显示的作品 id；还没有数据时为 -1。
     */
    public long getCaseId() {
        return data == null ? -1 : data.getCaseEntity().getId();
    }
}
