/*
 * Builds a shop page from the shop passed in its arguments: the header fields are filled from that
 * shop, and two child tabs are created and shown in a view pager. After the activity is created,
 * one feed request for page 1 is sent. Its result is split between the tabs, item list and post
 * list, but only for tabs already added to the child fragment manager. When the page is rebuilt
 * after the system killed it, the view, the request and the fields all stay empty. Destroying the
 * page notifies the completion listener.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ShopFeedRequest;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.widget.tablayout.ExTabLayout;

/**
 * A shop's page: its name, category, address and comments above two tabs, its items
 * (ShopSubItemFragment) and its posts (ShopSubDynamicFragment). The first page of both comes in one
 * feed request and is handed to the tabs (refreshByParent); the tabs load further pages themselves.
 */
public class ShopInfoFragment extends FrontController.FrontStub {

    private static final String KEY_SHOP = "key_shop";
    private static final String KEY_FROM = "key_from";
    /**
     * Page size of the first feed request; the request at the end of onActivityCreated asks for
     * page 1 with 20 entries.
     */
    private static final int PAGE_SIZE = 20;

    private ShopEntity shop;
    /** Where the page was opened from (analytics source, e.g. "同城首页"). */
    private String from;
    private OnCompleteListener onCompleteListener;

    private ShopSubItemFragment itemFragment;
    private ShopSubDynamicFragment dynamicFragment;
    private final String[] tabTitles = new String[]{"商品", "动态"};

    public static ShopInfoFragment newInstance(ShopEntity shop, String from) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SHOP, shop);
        args.putString(KEY_FROM, from);
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Called once when the page closes (the opener restores its own state then). */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /** Pauses the shop's video before another page covers this one; this page plays none itself. */
    public void videoPause() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning no view here and skipping the request in onActivityCreated keep a restored
        // page from reading arguments or starting tabs; handleResult's getView() check then
        // ignores any reply.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        // The shop must be present: its name is read on the next lines with no null check.
        shop = getArguments().getParcelable(KEY_SHOP);
        from = getArguments().getString(KEY_FROM);
        View view = inflater.inflate(R.layout.layout_shop_info, container, false);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> back());
        ((TextView) view.findViewById(R.id.text_title)).setText(shop.getName());
        ((TextView) view.findViewById(R.id.text_shop_name)).setText(shop.getName());
        setTextOrHide((TextView) view.findViewById(R.id.text_category), shop.getSimpleCategoryName());
        // The region goes before the address with a space, e.g. region "Xuhui" and address "Road
        // 1" show "Xuhui Road 1"; an empty region shows the address alone.
        setTextOrHide((TextView) view.findViewById(R.id.text_address), TextUtils.isEmpty(shop.getRegionName())
                ? shop.getAddress() : shop.getRegionName() + " " + shop.getAddress());
        // A count of 0 or below hides the line; otherwise rating 4.26 with 12 comments shows "4.3分
        // 12条评价".
        setTextOrHide((TextView) view.findViewById(R.id.text_comment_count), shop.getCommentCount() <= 0 ? null
                : String.format("%.1f分  %d条评价", shop.getTotalRating(), shop.getCommentCount()));

        // The tabs are kept in fields because handleResult hands each its share of the feed.
        itemFragment = ShopSubItemFragment.newInstance();
        itemFragment.setShopId(shop);
        itemFragment.setShopInfoFragment(this);
        dynamicFragment = ShopSubDynamicFragment.newInstance();
        dynamicFragment.setShop(shop);
        dynamicFragment.setShopInfoFragment(this);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // With two pages and a limit of one, the pager keeps both tabs created, so both are
        // normally added when the feed arrives.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the item tab; every other position gets the post tab.
                return position == 0 ? itemFragment : dynamicFragment;
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, so the two titles and the two fragments
                // must stay in step.
                return tabTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        ((ExTabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        return view;
    }

    private static void setTextOrHide(TextView view, String text) {
        // Null and empty text both hide the view; the text is still set, so a hidden view holds no
        // stale value.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        // One request for both tabs; they load their later pages on their own.
        doRequest(new ShopFeedRequest(ShopFeedRequest.FEED_ALL, shop.getId(), PAGE_SIZE, 1));
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        super.handleResult(requestId, bundle, response);
        // Only a reply with this id carrying a feed result is handled, and only while the view
        // still exists.
        if (requestId == 6016L && response.data instanceof ShopFeedRequest.FeedResult && getView() != null) {
            ShopFeedRequest.FeedResult result = (ShopFeedRequest.FeedResult) response.data;
            // the tabs take the first page once their lists exist (their onActivityCreated ran)
            getChildFragmentManager().executePendingTransactions();
            // A tab not yet added gets nothing from this reply; it is not retried.
            if (itemFragment.isAdded()) {
                itemFragment.refreshByParent(result.getShopItemEntities(), result.isItemHasMore());
            }
            if (dynamicFragment.isAdded()) {
                dynamicFragment.refreshByParent(result.getShopDynamicEntities(), result.isDynamicHasMore());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener runs on each destroy, including one caused by configuration changes.
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    @Override
    public String getUmengPageName() {
        return "店铺主页";
    }
}
