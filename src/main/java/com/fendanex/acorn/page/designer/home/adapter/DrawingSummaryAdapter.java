/*
 * Drives a list that mixes sticky section headers with classify entries, one delegate per row
 * kind: HeaderDelegate takes StickyHeaderEntity items and LevelTwoDelegate takes
 * HomeRequireUserClassifyEntity items. The action listener given to the constructor goes only to
 * LevelTwoDelegate, which passes it on to the nested message lists, so all row actions reach one
 * implementation.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.content.Context;
import android.view.View;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.fendanex.acorn.entity.home.HomeRequireMarkerEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentImageEntity;
import com.fendanex.acorn.entity.home.HomeRequireUserClassifyEntity;
import com.fendanex.acorn.page.designer.HomeDrawingSummaryFragment;
import com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 方案总结adapter
 */
public class DrawingSummaryAdapter extends MultiItemTypeAdapter<HomeRequireMarkerEntity> implements StickyHeaderHandler {

    private List<HomeRequireMarkerEntity> items;

    public DrawingSummaryAdapter(Context context, List<HomeRequireMarkerEntity> data, OnItemActionListener listener, HomeDrawingSummaryFragment fragment) {
        super(context, data);
        // Keeps the caller's list by reference, so getAdapterData reflects later changes the
        // caller makes to it.
        this.items = data;
        addItemViewDelegate(headerDelegate = new HeaderDelegate());
        addItemViewDelegate(levelTwoDelegate = new LevelTwoDelegate(fragment));
        levelTwoDelegate.setOnItemClickListener(listener);
    }

    @Override
    public List<?> getAdapterData() {
        // Returned for StickyHeaderHandler, whose library scans this list to find which positions
        // are headers.
        return items;
    }

    /**
     * Assigned in the constructor; they have no initializers, so declaring them below it does not
     * reset them.
     */
    private HeaderDelegate headerDelegate;
    private LevelTwoDelegate levelTwoDelegate;


    /**
     * Callbacks for actions inside classify rows and their nested messages; onLargeImageClick is
     * overloaded, taking either an image with the whole image list or a bare URL.
     */
    public interface OnItemActionListener {
        /**
         * 跳转到shop
         */
        void onJumpToGoodsWebView(HomeRequireMessageContentEntity data);

        /**
         * 跳转到无商品页面
         */
        void onJumpToWithoutGoods(HomeRequireMessageContentEntity data);


        /**
         * 编辑消息
         */
        void onUpdateMessageClick(List<HomeRequireMessageContentEntity> messages, HomeRequireMessageContentEntity messageEntity);

        /**
         * 点击创意描述更新
         */
        void onIdeaUpdateClick(HomeRequireUserClassifyEntity levelTwoEntity);

        /**
         * 添加图片
         */
        void onPhotoAdd(HomeRequireUserClassifyEntity levelTwoEntity);

        /**
         * 删除
         */
        void onDeleteImageClick(View v, HomeRequireMessageContentImageEntity image, ArrayList<HomeRequireMessageContentImageEntity> images);

        /**
         * 大图模式
         */
        void onLargeImageClick(HomeRequireMessageContentImageEntity image, ArrayList<HomeRequireMessageContentImageEntity> allImages);

        /**
         * 双击
         */
        void onDoubleClick(View v, HomeRequireMessageContentEntity entity);

        /**
         * 长按事件
         */
        void onLongClick(List<HomeRequireMessageContentEntity> message, HomeRequireMessageContentEntity messageContentEntity);

        /**
         * 图片预览
         */
        void onLargeImageClick(String url);
    }
}
