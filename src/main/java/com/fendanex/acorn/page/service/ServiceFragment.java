/*
 * Hosts a two-page service screen: a search bar with two tabs sits above a ViewPager whose pages
 * are a DesignerServiceFragment and a MysteriousFigureFragment. onCreateView inflates the views
 * and wires a SlideTabController so tab clicks and page swipes stay in step. onActivityCreated
 * must run after it because it uses viewPager; it builds the pages and the adapter. The current
 * city starts from the user session and is pushed into the designer page, which reloads its list
 * whenever the city changes through the picker or setCurrentCity. The isLocating flag is set from
 * outside and blocks loading on show until setCurrentCity clears it.
 */
package com.fendanex.acorn.page.service;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.History;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.collection.home.filter.HomeCitySearchTagFragment;

/**
 * 服务
 */
public class ServiceFragment extends com.fendanex.acorn.BaseStub implements History.HistoryObserver {

    private View rootView;

    private ViewPager viewPager;
    private ServiceSearchBar searchBar;

    private FragmentManager fragmentManager;

    private DesignerServiceFragment designerFragment;

    private ServicePageAdapter pageAdapter;

    /**
     * City the designer list is filtered by; seeded by initCurrentCity and replaced on each
     * non-null selection.
     */
    private CityEntity currentCity;

    /**
     * While true, onHiddenChanged does not load; setCurrentCity resets it to false on both of its
     * paths.
     */
    private boolean isLocating = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the root's own layout_* attributes are ignored when it is inflated.
        rootView = inflater.inflate(R.layout.fragment_service_main, null);

        searchBar = (ServiceSearchBar) rootView.findViewById(R.id.ll_search_title);
        searchBar.setPopupContainer((ViewGroup) rootView.findViewById(R.id.fl_popup_container), getChildFragmentManager()); // 搜索条弹出窗口的容器

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // 10 dp converted to pixels for the current screen; at density 3.0 this gives a 30 px gap
        // between pages.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));  // 设置页间距
        // Not kept in a field: the pager and both tab views hold it as their listener. No
        // TabChangedListener is set, so tab changes only move pages.
        new SlideTabController(searchBar, viewPager); // 滑动切换tab

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // 获取FragmentManager
        fragmentManager = getChildFragmentManager();

        // 初始化Fragment
        if(designerFragment == null){
            designerFragment = new DesignerServiceFragment();
            designerFragment.bindServiceFragment(this);
        }
        // Re-read from the session on every call, replacing any city set earlier through
        // setCurrentCity.
        currentCity = initCurrentCity();
        designerFragment.setCurrentCity(currentCity);
        designerFragment.setIsLocating(isLocating);
        // Unlike the designer page, a new figure page is built on every call.
        MysteriousFigureFragment figureFragment = new MysteriousFigureFragment();

        // 初始化适配器
        pageAdapter = new ServicePageAdapter(
                fragmentManager,
                designerFragment,
                figureFragment);
        // Page order fixes the tab mapping: index 0 is the designer page (left tab) and index 1 is
        // the figure page (right tab).
        viewPager.setAdapter(pageAdapter);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads only when the fragment becomes visible, no location is pending and the designer
        // page has no data yet, so switching back and forth does not refetch.
        if(hidden == false && isLocating == false) {
            if(designerFragment.hasNoData()) {
                designerFragment.loadDesignerList();
            }
        }
    }

    /**
     * Opens the city picker unless one is already on top, so repeated taps do not stack pickers.
     * isNeedNationwide and isChoice go to the picker; isLocation decides whether the chosen city
     * is also saved to the session.
     */
    public void jumpToCitySelect(boolean isNeedNationwide,boolean isLocation,boolean isChoice){
        FrontController.FrontStub frontStub = FrontController.getInstance().getTopFrontStub();
        if (!(frontStub instanceof HomeCitySearchTagFragment)) {
            HomeCitySearchTagFragment cityChoiceFragment = (HomeCitySearchTagFragment) FrontController.getInstance()
                    .startFragment(HomeCitySearchTagFragment.class,
                            null,
                            0,
                            R.anim.stay,
                            FrontController.LaunchMode.Normal);
            cityChoiceFragment.setIsNeedNationwide(isNeedNationwide);
            cityChoiceFragment.setIsForceChoice(isChoice);

            cityChoiceFragment.setSelectCityCallBack(new FrontStubRegionSelectorFragment.CitySelectCallback() {
                @Override
                public void onSelectCity(CityEntity city) {
                    // A null pick leaves the city and list unchanged.
                    if (city != null) {
                        currentCity = city;
                        designerFragment.setCurrentCity(currentCity);
                        designerFragment.loadDesignerList();
                        // Only when isLocation is true is the choice written to the session and
                        // persisted, so that initCurrentCity returns it next time.
                        if(isLocation){
                            UserSession.getInstance().getUser().setUserCityId(currentCity.getId());
                            UserSession.getInstance().getUser().setUserCityName(currentCity.getName());
                            UserSession.getInstance().saveToSharedPreference();
                        }
                    }
                }

                @Override
                public Object setLastChoice() {
                    return designerFragment.getCurrentCity();
                }
            }, R.animator.right_side_exit);
        }
    }

    /**
     * Builds a fresh entity from the session. A positive stored id is used with its stored name;
     * zero or a negative id falls back to id 0 with the fixed all-country name. For example,
     * stored id 12 gives city 12, and stored id 0 gives city 0.
     */
    public CityEntity initCurrentCity(){
        CityEntity city = new CityEntity();
        if(UserSession.getInstance().getUser().getUserCityId() > 0){
            city.setId(UserSession.getInstance().getUser().getUserCityId());
            city.setName(UserSession.getInstance().getUser().getUserCityName());
        } else {
            city.setId(0);
            city.setName("全国");
        }
        return city;
    }

    /**
     * A null city opens the picker with the nationwide option off, saving to the session on and
     * forced choice on; the list then reloads in the picker callback.
     */
    public void setCurrentCity(CityEntity cityEntity){
        if(cityEntity == null){
            System.out.println("jumpToCitySelect");
            jumpToCitySelect(false, true, true);
        } else {
            System.out.println("refreshViewsByCityChanged mCurrentCity: " + currentCity + "cityEntity: " + cityEntity);
            currentCity = cityEntity;

            // This can run before onActivityCreated, so the designer page is created here if
            // needed, and onActivityCreated then reuses it.
            if(designerFragment == null){
                designerFragment = new DesignerServiceFragment();
                designerFragment.bindServiceFragment(this);
            }
            designerFragment.setCurrentCity(currentCity);
            designerFragment.loadDesignerList();
        }
        // Either way, locating ends here, so later onHiddenChanged calls may load again.
        isLocating = false;
        designerFragment.setIsLocating(isLocating);
    }

    /**
     * Only stores the flag; it reaches the designer page on the next onActivityCreated or
     * setCurrentCity.
     */
    public void setIsLocating(boolean isLocating){
        this.isLocating = isLocating;
    }

    @Override
    public String getUmengPageName() {
        return "服务";
    }

    @Override
    public void setPageTrack(String trackNumber) {
    }

    @Override
    public String getPageTrack() {
        return getClass().getSimpleName();
    }
}
