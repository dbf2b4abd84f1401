/*
 * Offers two house types and allows a single choice, so the base panel answers through the
 * single-entry form of onComplete.
 */
package com.fendanex.acorn.page.user.info.userperferences;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's house type: one of apartment or villa.
 */
public class UserHouseTypePreferenceFragment extends UserPreferenceBaseFragment<HouseTypeEntity> {

    @Override
    protected List<HouseTypeEntity> loadTags() {
        List<HouseTypeEntity> types = new ArrayList<HouseTypeEntity>();
        // A last choice is matched against ids 0 and 1 when the panel ticks it again.
        types.add(new HouseTypeEntity(0, HouseTypeEntity.HOUSE));
        types.add(new HouseTypeEntity(1, HouseTypeEntity.VILLA));
        return types;
    }

    @Override
    protected int getMaxSelect() {
        return 1;
    }

    @Override
    protected int getHintRes() {
        return R.string.user_preference_house_type_hint;
    }

    @Override
    public String getUmengPageName() {
        return "需求房型页";
    }
}
