/*
 * Builds the city-wide page: a grid of shop categories fetched from the server, above a two-tab
 * pager that holds a NewDynamicFragment and a MyAttentionFragment. onCreateView inflates the
 * layout, finds the views, builds the pager and sends the category request. handleResult fills the
 * categories list, redraws the grid and posts on "tag_wide_city_refresh" whether the list ended up
 * empty. Event-bus handlers for login, logout, head refresh and category follow all re-send the
 * category request, and login and logout also reload both child pages. Tapping a category opens
 * CityCategoryDetailFragment with that category's children.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ActionGetShopCategory;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.image.RoundImageView;
import com.fendanex.acorn.widget.tablayout.ExTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class NewCityWideContentFragment extends BaseStub {
    private View rootView;

    /**
     * Holds the most recently received categories. handleResult clears it on each handled
     * response, and renderCategories builds one grid cell per entry.
     */
    private List<ShopCategoryEntity> categories = new ArrayList<>();
    private GridLayout categoryGrid;
    private ExTabLayout tabLayout;
    private ViewPager viewPager;
    private MyAttentionFragment attentionFragment;
    private NewDynamicFragment dynamicFragment;

    /**
     * Tab titles in page order. Their indices must line up with the fragment list built in
     * setupViewPager (dynamic first, attention second) and with the getTabAt loop there.
     */
    private String[] tabTitles = new String[]{"最新动态", "我关注的"};


    private int cityId;

    public static NewCityWideContentFragment newInstance(int cityId){
        Bundle args = new Bundle();
        args.putInt("key_city_id",cityId);
        NewCityWideContentFragment fragment = new NewCityWideContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setParentPadding(0);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscriber methods below receive
        // events for the whole lifetime of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;

        // When the base stub flags a recreation after the system killed the process, no view is
        // built and null is returned. Otherwise findViews must run first, because setupViewPager
        // and the request handling use the views it finds.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_new_city_wide_content_test, null);
            findViews();
            setupViewPager();
            requestData();

            view = rootView;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (recreateWhenKilledBySystem) {

            return;
        }


    }

    /**
     * Login and logout both go through refreshData, which reloads the categories and both child
     * lists. The fragmentTag argument is ignored.
     */
    @Subscriber(tag = "tag_action_login")
    @Keep
    public void onLogin(String fragmentTag) {
        refreshData();
    }

    @Subscriber(tag = "tag_action_logout")
    @Keep
    public void onLogout(String fragmentTag) {
        refreshData();
    }

    /**
     * The null checks cover calls that arrive before setupViewPager has created the child pages.
     */
    public void refreshData() {
        requestData();

        if (dynamicFragment != null) {
            dynamicFragment.refreshData();
        }
        if (attentionFragment != null) {
            attentionFragment.refreshData();
        }
    }

    /**
     * NewDynamicFragment posts -1 on this tag whenever it starts a refresh, so pulling down the
     * dynamic list also reloads the category grid here. The int payload is unused.
     */
    @Subscriber(tag = "tag_refresh_head")
    @Keep
    public void onRefreshHead(int i) {
        requestData();
    }

    @Subscriber(tag = "tag_follow_shop_category")
    @Keep
    public void onFollow(int i) {
        requestData();
    }
    /**
     * Both children get this fragment as their parent stub before they are handed to the adapter,
     * which serves them by index through getChildFragmentManager().
     */
    private void setupViewPager() {
        List<android.support.v4.app.Fragment> fragmentList = new ArrayList<>();

        dynamicFragment = new NewDynamicFragment();
        dynamicFragment.setParentStub(this);

        attentionFragment = new MyAttentionFragment();
        attentionFragment.setParentStub(this);

        fragmentList.add(dynamicFragment);
        fragmentList.add(attentionFragment);
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        // There are only two pages, so an offscreen limit of 2 keeps both alive and switching tabs
        // does not rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(simpleFragmentPagerAdapter);
        // The tabs exist only after setupWithViewPager, so the custom views are attached
        // afterwards. getTabAt(i) assumes one tab per title.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.length; i++) {

            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }

    }


    /**
     * Inflates ui_tab_dynamic and sets its text_tab to tabTitles[position], so position must be
     * within that array.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ui_tab_dynamic, null);
        TextView text = (TextView) view.findViewById(R.id.text_tab);
        text.setText(tabTitles[position]);
        return view;
    }

    private void findViews() {

        categoryGrid = (GridLayout) rootView.findViewById(R.id.grid_layout);
        tabLayout = (ExTabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
    }

    public void requestData() {
        // The city id comes from the logged-in user's session and is cast down to int.
        int cityId = (int) UserSession.getInstance().getUser().getUserCityId();
        doRequest(new ActionGetShopCategory(cityId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    protected void handleResult(long cmdId, Bundle data, HttpResponse hr) {
        // Only responses with command id 6000 are handled here, and their list is read as
        // ShopCategoryEntity items. The list is cleared first, and renderCategories runs only when
        // the response actually carries entries.
        if (cmdId == 6000L) {
            categories.clear();
            if (hr.list != null && !hr.list.isEmpty()) {
                categories.addAll((List<ShopCategoryEntity>) hr.list);
                renderCategories();

            }
            boolean dataNull = categories.isEmpty();
            // Subscribers to "tag_wide_city_refresh" receive true when no categories were returned
            // and false otherwise.
            EventBus.getDefault().post(dataNull,"tag_wide_city_refresh");




        }
    }

    private void renderCategories() {
        // Removes all existing cells first, so each render rebuilds the grid from scratch.
        categoryGrid.removeAllViews();
        categoryGrid.setNestedScrollingEnabled(false);
        int allWidth = MLApplication.screenWidth;
        // Each cell is the screen width minus 95dp, split four ways with integer division. For
        // example, on a 1080px-wide screen where 95dp converts to 285px, each cell is (1080 - 285)
        // / 4 = 198px wide.
        int widthPadding = SystemUtils.dp2px(MLApplication.getInstance(), 95);
        // four categories per row
        int width = (allWidth - widthPadding) / 4;
        for (int i = 0; i < categories.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.ui_item_head_city_wide_category, null);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(width, SystemUtils.dp2px(MLApplication.getInstance(), 80));
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(marginLayoutParams);


            // Every fourth cell (indices 3, 7, 11, ...) ends a row and gets no right margin. The
            // other cells get 20dp, and every cell gets 15dp below.
            if ((i + 1) % 4 == 0) {
                layoutParams.rightMargin = 0;
            } else {
                layoutParams.rightMargin = SystemUtils.dp2px(MLApplication.getInstance(), 20);
            }

            layoutParams.bottomMargin = SystemUtils.dp2px(MLApplication.getInstance(), 15);
            view.setLayoutParams(layoutParams);
            TextView textView = (TextView) view.findViewById(R.id.text_category);
            textView.setText(categories.get(i).getName());
            RoundImageView image_category = (RoundImageView) view.findViewById(R.id.image_category);
            ImageDisplayConfigs.initBitmapWorker().loadImage(image_category, categories.get(i).getLogo(), ImageDisplayConfigs.getWorkListAdBitmapConfig());

            categoryGrid.addView(view);

            // The category is stored on the cell itself, so the click lambda reads it back from
            // the clicked view instead of capturing the loop index.
            view.setTag(R.id.data, categories.get(i));
            view.setOnClickListener(v -> {
                ShopCategoryEntity item = (ShopCategoryEntity) v.getTag(R.id.data);
                openCategoryDetail(item);
            });

        }
    }

    private void openCategoryDetail(ShopCategoryEntity item) {
        // Returns early when a CityCategoryDetailFragment is already on top, so quick repeated
        // taps do not stack a second detail page.
        if (FrontController.getInstance().getTopFrontStub() instanceof CityCategoryDetailFragment
                ) {
            return;
        }
        Bundle bundle = new Bundle();
        // The detail page receives the child categories, the parent id and the name for its title.
        // The tap is also traced as a ViewShopCategory event under the category name.
        bundle.putParcelableArrayList("key_category",
                (ArrayList<ShopCategoryEntity>) item.getChild());

        bundle.putLong("key_parent_category_id", item.getId());

        bundle.putString("key_title", item.getName());
        FrontController.getInstance().startFragmentEnterRight(CityCategoryDetailFragment.newInstance(bundle));
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopCategory, item.getName(), "同城页");

    }

    @Override
    protected void handleNotOkay(long cmdId, Bundle data, int errorCode, String errorMsg) {
        // Failures defer to BaseStub. This class leaves categories unchanged on failure and posts
        // nothing on "tag_wide_city_refresh".
        super.handleNotOkay(cmdId, data, errorCode, errorMsg);


    }

    @Override
    protected void handleError(long cmdId, Bundle data, Exception error) {
        super.handleError(cmdId, data, error);

    }

    /**
     * Pager adapter over a fixed array of fragments with optional titles. The List-based
     * constructors copy the list into a new array, so later changes to the list do not change the
     * pages.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;

        private String[] titles;

        public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment... fragments) {
            super(fm);

            this.fragments = fragments;
        }

        public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);

            this.fragments = fragments.toArray(new Fragment[fragments.size()]);
        }

        public SimpleFragmentPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
            this(fm, fragments);

            this.titles = titles;
        }

        public SimpleFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            this(fm, fragments.toArray(new Fragment[fragments.size()]),titles);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Falls back to the base adapter's title, which is null, when no titles were given or
            // position is past the end of titles. For example, three fragments with two titles
            // give a null title for page 2.
            return (titles != null && position < titles.length) ? titles[position] : super.getPageTitle(position);
        }
    }


}
