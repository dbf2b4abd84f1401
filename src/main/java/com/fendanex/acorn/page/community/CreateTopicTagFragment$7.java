package com.fendanex.acorn.page.community;

import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.util.ToastUtils;
import com.dorvolio.gardatra.topicgroup.thrift.TTopicTag;

/**
 * Turns the city chosen in the region selector into a tag with that city's id and name.
 */
final class CreateTopicTagFragment$7 implements FrontStubRegionSelectorFragment.SelectCityListener {
    CreateTopicTagFragment$7(CreateTopicTagFragment fragment) {
        this.fragment = fragment;
    }

    private CreateTopicTagFragment fragment;

    public final Object setLastChoice() {
        return null;
    }


    public final void onSelectCity(CityEntity cityEntity, String cityName) {
        if (cityEntity != null) {
            TTopicTag tag = new TTopicTag();
            tag.setName(cityEntity.getName());
            tag.setId(cityEntity.getId());
            // Uses the same 9-tag limit as list tags. Duplicates are found through TTopicTag
            // equality.
            if (this.fragment.selectedTags.size() >= 9) {
                ToastUtils.showToast("最多只能添加9个标签");
            } else if (this.fragment.selectedTags.contains(tag)) {
                ToastUtils.showToast("该标签已经添加过了");
            } else {
                this.fragment.selectedTags.add(tag);
                this.fragment.updateSelectedTagViews();
            }
        }

    }
}
