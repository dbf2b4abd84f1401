/*
 * Offers the styles from CategoryStyleCache and allows up to three, so the panel answers through
 * the list form of onComplete.
 */
package com.fendanex.acorn.page.user.info.userperferences;

import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.CategoryStyleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite decoration styles: up to three of the styles kept on the device.
 */
public class UserStylePreferenceFragment extends UserPreferenceBaseFragment<CategoryStyleEntity> {

    @Override
    protected List<CategoryStyleEntity> loadTags() {
        // A copy, so the panel's list is separate from the cache's own collection.
        return new ArrayList<CategoryStyleEntity>(CategoryStyleCache.getAll());
    }

    @Override
    protected int getMaxSelect() {
        return 3;
    }

    @Override
    protected int getHintRes() {
        return R.string.user_preference_style_hint;
    }

    @Override
    public String getUmengPageName() {
        return "需求风格标签页";
    }
}
