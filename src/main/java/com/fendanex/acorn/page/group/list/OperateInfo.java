/*
 * Names the moderation actions for topics and replies, and passes image taps from ImageGroup on to
 * the listener held by an ImageClickDelegate.
 */
package com.fendanex.acorn.page.group.list;

import android.widget.ImageView;

import com.fendanex.acorn.entity.ImageInfoEntity;

import java.util.List;

public class OperateInfo implements ImageGroup.OnImageClickListener {

    enum OperateType {
        RECOMMEND_DELETE_TOPIC,//加精,删帖
        REMOVE_RECOMMEND_DELETE_TOPIC,//去除加精,去删除
        DELETE_REPLY//删评论
    }

    ImageClickDelegate delegate;

    OperateInfo(ImageClickDelegate delegate) {
        this.delegate = delegate;
    }

    public OperateInfo() {
        super();
    }

    @Override
    public void onImageClick(ImageGroup imageGroup, ImageView imageView,
                             List<ImageInfoEntity> images, int position) {
        // A tap is dropped when the delegate has no listener.
        if (delegate.listener != null) {
            delegate.listener.onImageClick(imageGroup, imageView, images, position);
        }
    }
}
