/*
 * Binds one case row in the mixed home list, used only for items that are
 * CaseEntityWithFavoriteState. It fills the title, favorite count, room type and style texts, then
 * loads the designer avatar, the main picture and an optional designer-website image. Row and
 * avatar taps post the inner CaseEntity on EventBus under string tags. The website button instead
 * uses the listener passed in through setOnClickListener, which HomeCompositeAdapter supplies when
 * it builds the delegate.
 */
package com.fendanex.acorn.page.collection.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.image.ImageLoadHelper;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CaseItemDelegate implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_home_case;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof CaseEntityWithFavoriteState);
    }

    @Override
    public void convert(ViewHolder holder, Object object, int position) {
        // The cast is sound only because the adapter picks this delegate after isForViewType
        // matched the item's class.
        CaseEntityWithFavoriteState item = (CaseEntityWithFavoriteState)object;

        ImageView imgAvatar;
        final CaseEntity case_entity = item.getCaseEntity();

        holder.setText(R.id.text_name, case_entity.getTitle());
        // String.format uses the default locale for the count.
        holder.setText(R.id.text_fav,
                String.format("收藏 %d", case_entity.getFavoriteCount()));
        setRoomTypeText(case_entity, holder);
        holder.setText(R.id.text_room_style, case_entity.getCategoryStyle());

        // The listener is replaced on every bind, so a recycled row posts its current case.
        // Subscribers get the CaseEntity, not the wrapper with favorite state.
        holder.itemView.setOnClickListener(v -> {
                    EventBus.getDefault().post(case_entity,"tag_item_click_case");
                }
        );

        imgAvatar = holder.getView(R.id.img_avatar);
        // A designer may be absent. In that case, resource 0 clears the avatar so a recycled row
        // does not keep another designer's picture.
        if (case_entity.getDesigner() != null) {
            ImageDisplayConfigs.initBitmapWorker().loadImage(
                    imgAvatar,
                    case_entity.getDesigner().getAvatar(),
                    ImageDisplayConfigs.getAvatarBitmapConfig());
        } else {
            imgAvatar.setImageResource(0);
        }
        // The avatar tap is posted even when there is no designer, carrying the case as payload.
        imgAvatar.setOnClickListener(v -> {
            EventBus.getDefault().post(case_entity,"tag_click_item_avator");
        });
        ImageView imageView = holder.getView(R.id.list_image);
        // A non-negative start page picks that frame's picture. Any exception in the frame lookup
        // falls back to the cover, for example start page 2 with only 2 frames, where get(2)
        // throws.
        if (case_entity.getRoomSpaceStartPage() >= 0) {
            try {
                ImageDisplayConfigs.initBitmapWorker().loadImage(imageView,
                        case_entity.getFrames().get(case_entity.getRoomSpaceStartPage()).getImageUrl(),
                        ImageDisplayConfigs.getCustomerAlignWidthBitmap(MLApplication.screenWidth));
            } catch (Exception e) {
                ImageDisplayConfigs.initBitmapWorker().loadImage(imageView,
                        case_entity.getCoverImageUrl(),
                        ImageDisplayConfigs.getCustomerAlignWidthBitmap(MLApplication.screenWidth));
            }
        } else {
            ImageDisplayConfigs.initBitmapWorker().loadImage(imageView,
                    case_entity.getCoverImageUrl(),
                    ImageDisplayConfigs.getCustomerAlignWidthBitmap(MLApplication.screenWidth));
        }

        // The button is shown only when the designer has a non-empty website value, loaded at
        // 200dp width.
        ImageView btnJump = holder.getView(R.id.btn_jump);
        DesignerEntity desingerEntity = case_entity.getDesigner();
        if (desingerEntity != null
                && !TextUtils.isEmpty(desingerEntity.getWebsite())) {
            ImageLoadHelper.loadImageW(btnJump,desingerEntity.getWebsite(),SystemUtils.dp2px(200));
            // The contact user id rides on the view tag so the one shared listener can tell rows
            // apart via getTag(R.id.data).
            btnJump.setTag(R.id.data, desingerEntity.getContactUserId());
            btnJump.setOnClickListener(clickListener);
        } else {
            // Both the image and the listener are cleared, so a recycled row neither shows nor
            // reacts to an earlier designer's button.
            btnJump.setImageResource(0);
            btnJump.setOnClickListener(null);
        }
    }

    /**
     * This is read at bind time, so it must be set before rows are bound; until then website
     * buttons get a null listener.
     */
    private View.OnClickListener clickListener;

    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    /**
     * 根据户型 id 设置户型文字
     */
    private void setRoomTypeText(CaseEntity case_entity,
                                 ViewHolder holder) {
        // This is a linear scan over all room area tags, copied anew on each bind. If no id
        // matches, text_room_type is left empty, so a recycled view keeps nothing from its old item.
        holder.setText(R.id.text_room_type, "");
        List<TagEntry> list = new ArrayList<>();
        list.addAll(RoomAreaTypeDao.getAll());

        for (int index = 0; index < list.size(); index++) {
            int id = list.get(index).getId();
            // The ids are compared as ints and the first match wins if ids repeat.
            if (id == case_entity.getHouseTypeId()) {
                holder.setText(R.id.text_room_type, list.get(index).getName());
                break;
            }
        }
    }
}
