/*
 * Abstract tab contract: report data count, reload data, and take a MineTopicFragment reference.
 */
package com.fendanex.acorn.page.community;

import com.fendanex.acorn.BaseStub;

public abstract class TopicSubTabFragment extends BaseStub
{
    public abstract int getDataCount();

    public abstract void refreshData();

    public abstract void setFavoriteFragment(MineTopicFragment minetopicfragment);
}
