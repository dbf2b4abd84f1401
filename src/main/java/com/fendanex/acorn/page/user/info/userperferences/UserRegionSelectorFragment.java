package com.fendanex.acorn.page.user.info.userperferences;

import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;

/**
 * The city selector of the user's preferences (the city the city-wide and activity tabs show).
 */
public class UserRegionSelectorFragment extends FrontStubRegionSelectorFragment {

    @Override
    public String getUmengPageName() {
        return "城市偏好";
    }
}
