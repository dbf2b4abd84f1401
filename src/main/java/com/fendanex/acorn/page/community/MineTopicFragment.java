/*
 * Hosts two topic tabs in a ViewPager, one created with the owner flag true and one with it false,
 * switched by a TopicTabController tied to a container in the activity's layout. Both tabs are
 * built in onActivityCreated, and 300 ms later refreshViews asks both to reload their data when
 * the session reports a logged-on account.
 */
package com.fendanex.acorn.page.community;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;

public class MineTopicFragment extends FrontController.FrontStub {

    private View rootView;

    private ViewPager viewPager;
    private TopicTabController tabController;

    private TopicTapFragment myTopicsTab;
    private TopicTapFragment otherTopicsTab;

    private TopicPagerAdapter pagerAdapter;

    private View backButton;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == backButton) {
                back();
            }
        }
    };

    public MineTopicFragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine_topic, null);

        backButton = rootView.findViewById(R.id.iv_header_left);
        backButton.setOnClickListener(backClickListener);

        viewPager = (ViewPager) rootView.findViewById(R.id.vp_mine_topic);

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The tab switch container is looked up in the activity's views, not in rootView, so it
        // must exist in the activity's layout.
        tabController = new TopicTabController(viewPager,
                getActivity().findViewById(R.id.v_title_tab_switch_container), this);

        myTopicsTab = new TopicTapFragment();
        myTopicsTab.setOwnerFlag(true);
        otherTopicsTab = new TopicTapFragment();
        otherTopicsTab.setOwnerFlag(false);

        pagerAdapter = new TopicPagerAdapter(this.getChildFragmentManager(),
                myTopicsTab,
                otherTopicsTab);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either one.
        viewPager.setOffscreenPageLimit(2);

        tabController.changeToLaunchTab();


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshViews(UserSession.getInstance().isLoggedOnAccount());
            }
        }, 300);
    }

    /**
     * Reloads both tabs only when the flag is true and the adapter exists; the adapter is set
     * after both tabs, so its presence means both are non-null.
     */
    public void refreshViews(boolean isAccountChanged) {
        if (isAccountChanged && pagerAdapter != null) {
            myTopicsTab.refreshData();
            otherTopicsTab.refreshData();
        }
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "我的话题";
    }
}
