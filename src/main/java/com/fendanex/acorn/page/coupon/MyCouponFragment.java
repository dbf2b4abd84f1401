/*
 * Hosts three CouponListFragment pages, one each for UN_USE, USED and EXPIRE, in a ViewPager
 * linked to an ExTabLayout with a custom view per tab. Each page posts its coupon count on the
 * event bus under "CouponCount". This fragment registers for those posts in onViewCreated, and
 * getCouponCount rewrites the matching tab's label as its title plus the count in brackets.
 * Registration is undone in onDestroyView before the views are unbound, and the back image calls
 * finish, which plays the exit animation.
 */
package com.fendanex.acorn.page.coupon;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.SimpleFragmentPagerAdapter;
import com.fendanex.acorn.event.WfCouponStatusCount;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.tablayout.ExTabLayout;
import com.gardatra.shopfacade.thrift.WFCouponStatus;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyCouponFragment extends FrontController.FrontStub {


    @BindView(R.id.tablayout)
    ExTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Order must match the page order in initViewPager (index 0 UN_USE, 1 USED, 2 EXPIRE);
     * updateTabTitle also matches on these exact strings.
     */
    private String[] tabTitles = new String[]{"未使用","已使用","已过期"};


    public static MyCouponFragment newInstance() {
        Bundle args = new Bundle();
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_coupon, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering before the pages are created means no count posted by their first refresh is
        // missed.
        EventBus.getDefault().register(this);
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        CouponListFragment unUseFm = CouponListFragment.newInstance(WFCouponStatus.UN_USE);
        unUseFm.setParentStub(this);
        CouponListFragment usedFm = CouponListFragment.newInstance(WFCouponStatus.USED);
        usedFm.setParentStub(this);
        CouponListFragment overdueFm = CouponListFragment.newInstance(WFCouponStatus.EXPIRE);
        overdueFm.setParentStub(this);
        fragments.add(unUseFm);
        fragments.add(usedFm);
        fragments.add(overdueFm);
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(this.getChildFragmentManager(), fragments, tabTitles);
        // A limit of 3 keeps all three pages alive, so each one loads and reports its count
        // without the user visiting it.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // The tabs come from the pager here, and the loop below then replaces each tab's view with
        // the one from getTabView.
        tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            tablayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    @Subscriber(tag = "CouponCount")
    @Keep
    public void getCouponCount(WfCouponStatusCount couponStatusCount) {
        if (couponStatusCount != null){
            updateTabTitle(couponStatusCount.getWfCouponStatus(),couponStatusCount.getCount());
        }
    }

    /**
     * 更新tab 上显示的优惠券数量
     */
    private void updateTabTitle(WFCouponStatus status, int count) {
        // Example: status USED with count 4 matches only index 1, and that tab's text becomes its
        // title followed by " (4)".
        for (int i = 0;i<tabTitles.length;i++){
            if (tabTitles[i].equals("未使用") && status == WFCouponStatus.UN_USE){
                // Relies on getTabView having installed a custom view with R.id.text_tab on every
                // tab in initViewPager.
                TextView textView = (TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.text_tab);
                textView.setText(tabTitles[i] + " (" + count + ")");
            }else if (tabTitles[i].equals("已使用") && status == WFCouponStatus.USED){
                TextView textView = (TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.text_tab);
                textView.setText(tabTitles[i] + " (" + count + ")");
            }else if (tabTitles[i].equals("已过期") && status == WFCouponStatus.EXPIRE){
                TextView textView = (TextView) tablayout.getTabAt(i).getCustomView().findViewById(R.id.text_tab);
                textView.setText(tabTitles[i] + " (" + count + ")");
            }
        }
    }

    /**
     * Inflates a new view on each call and sets its text_tab label to the plain title with no
     * count.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_tab_coupon, null);
        TextView textView = (TextView) view.findViewById(R.id.text_tab);
        textView.setText(tabTitles[position]);
        return view;
    }


    @Override
    public boolean finish() {
        animOut(getView());
        return true;
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so a recreated view registers again without
        // receiving each event twice.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
