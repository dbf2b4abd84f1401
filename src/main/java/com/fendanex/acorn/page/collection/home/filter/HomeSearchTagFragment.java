/*
 * Shows a filter overlay with two panels: a main list that slides up from the bottom and a sub
 * list that slides in from the right. The main list's content depends on tagType. In room-area and
 * goods-spark mode, one tap stores the choice and completes at once. In search-condition mode it
 * has three rows, and tapping one loads the city, space or style list into the sub panel. Every
 * choice is written into the SearchTagCompoundEntity read from the arguments, and that same object
 * is passed to the OnCompleteListener. Whether the sub panel's translationX is 0 decides what back
 * and finish act on.
 */
package com.fendanex.acorn.page.collection.home.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.convert.RoomAreaTypeDao;
import com.fendanex.acorn.convert.RoomSpaceTypeDao;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.entity.tag.GoodsSparkTypeEntity;
import com.fendanex.acorn.entity.tag.SearchConditionEntity;
import com.fendanex.acorn.entity.tag.SearchTagCompoundEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.ObjectCacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 筛选弹层
 */
@SuppressWarnings("rawtypes")
public class HomeSearchTagFragment extends FrontController.FrontStub {

    /**
     * mainAdapter drives listView over mainTags; subAdapter shows subTags for space or style and
     * cityAdapter shows cities, both in subListView. The two sub adapters are created lazily by
     * ensureSubAdapters.
     */
    private TagSelectAdapter mainAdapter;
    private TagSelectAdapter subAdapter;
    private TagSelectAdapter cityAdapter;
    private List<TagEntry> mainTags;
    private List<TagEntry> subTags;
    private List<RegionEntity> cities;
    /**
     * Read from the arguments under "SEARCH_DATA_KEY". Every selection listener writes into this
     * object, and it is the object given to onComplete.
     */
    private SearchTagCompoundEntity searchData;
    private MainActivity activity;
    /**
     * Must be set through setTagType before onActivityCreated runs, because initData switches on
     * it and a switch on a null enum throws NullPointerException.
     */
    private TagEntry.TagType tagType;
    private TagEntry selectedEntry;
    private TagEntry selectedSubEntry;
    /**
     * slideWidth is the screen width, the distance the panels move sideways. slideHeight is the
     * measured height of the main panel, the distance it moves vertically; it stays 0 until the
     * first layout pass.
     */
    private float slideWidth;
    private float slideHeight;
    private SharedPreferences prefs;
    private View resetButton;
    private View confirmSubButton;
    private View confirmButton;
    private View cancelButton;
    private View backButton;
    private View slideContentParent;
    private View slideContentSub;
    private ListView listView;
    private TextView titleText;
    private TextView subTitleText;
    private View fragmentView;
    private View cityFooterView;
    private ListView subListView;
    private View rootLayout;

    private CityEntity selectedCity;
    /**
     * Id of the condition row whose list is loaded in subListView, or -1 for none. -1 forces the
     * next row tap to reload and re-highlight the sub list.
     */
    private int selectedTabIndex = -1;
    private boolean firstShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, no view is built and
        // onActivityCreated skips all setup as well.
        if (!recreateWhenKilledBySystem) {
            fragmentView = inflater.inflate(R.layout.layout_home_search_tag, null);
            initViews();
            return fragmentView;
        }
        return null;
    }

    private void initViews() {
        slideContentParent = fragmentView.findViewById(R.id.slide_content_parent);
        slideContentSub = fragmentView.findViewById(R.id.slide_content_sub);
        rootLayout = fragmentView.findViewById(R.id.root);
        rootLayout.setOnClickListener(clickListener);
        slideWidth = MLApplication.screenWidth;
        // Panel sizes are only known after layout. This one-shot listener measures the main panel,
        // parks it below the screen by its own height and the sub panel off to the right by the
        // screen width, then plays the entry slide. It removes itself so the parking does not
        // repeat on later layouts; before Jelly Bean only the older removal method exists.
        ViewTreeObserver vto = fragmentView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    slideHeight = slideContentParent.getHeight();
                    slideContentParent.setTranslationY(slideHeight);
                    slideContentSub.setTranslationX(slideWidth);
                    // 进入页面动画
                    startInitAnim();
                    ViewTreeObserver vto2 = fragmentView.getViewTreeObserver();
                    if (vto2.isAlive()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            vto2.removeOnGlobalLayoutListener(this);
                        }
                        else {
                            vto2.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
        cancelButton = fragmentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);
        backButton = fragmentView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        confirmButton = fragmentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        confirmSubButton = fragmentView.findViewById(R.id.btn_confirm_sub);
        confirmSubButton.setOnClickListener(clickListener);
        resetButton = fragmentView.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(clickListener);
        listView = (ListView) fragmentView.findViewById(R.id.list);
        listView.setOnItemClickListener(mainItemListener);
        subListView = (ListView) fragmentView.findViewById(R.id.list_tag_sub);
        titleText = (TextView) fragmentView.findViewById(R.id.text_title);
        subTitleText = (TextView) fragmentView.findViewById(R.id.text_title_sub);
        // Inflated once and reused. It is attached only while the city list is shown in
        // subListView.
        cityFooterView = View.inflate(getContext(), R.layout.ui_city_item_footer, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            activity = (MainActivity) getActivity();
            prefs = activity.getSharedPreferences("shared", Context.MODE_PRIVATE);

            Bundle b = getArguments();
            // The arguments bundle must have been set before this point, since b is dereferenced
            // without a check.
            searchData = (SearchTagCompoundEntity) b.getSerializable("SEARCH_DATA_KEY");

            // The lists must exist before initData fills them, and initData must run before
            // initMainList binds mainTags and reads its first entry.
            mainTags = new ArrayList<TagEntry>();
            subTags = new ArrayList<TagEntry>();
            cities = new ArrayList<RegionEntity>();
            initData(tagType);
            initMainList();

            // Runs before layout, when slideHeight may still be 0. The global layout listener
            // plays the animation again once the real height is known.
            startInitAnim();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setTagType(TagEntry.TagType tagType) {
        this.tagType = tagType;
    }

    /**
     * 初始化列表数据
     */
    public void initData(TagEntry.TagType tagType) {
        // The main-panel modes (SearchCondition, RoomArea, GoodsSpark) fill mainTags and set
        // titleText; the sub-panel modes fill subTags or cities and set subTitleText. Each branch
        // clears its list first, so repeat calls do not stack entries. Every list built here
        // starts with an entry of id 0 that the selection code treats as "all".
        switch (tagType) {
        case SearchCondition:
            clearList(mainTags);
            // Row ids 0, 1 and 2 double as list indices for setConditionResult and as the cases in
            // mainItemListener and selectConditionItem. Each row's result text is the stored
            // choice's name, or a placeholder label when nothing is stored.
            mainTags.add(new SearchConditionEntity(0, "城市",
                    searchData.getCityEntity() != null ? searchData.getCityEntity().getName() : "全国"));
            mainTags.add(new SearchConditionEntity(1, "空间",
                    searchData.getLastRoomSpace() != null ? searchData.getLastRoomSpace().getName() : "全部"));
            mainTags.add(new SearchConditionEntity(2, "风格",
                    searchData.getLastStyle() != null ? searchData.getLastStyle().getName() : "全部"));
            titleText.setText("其他");
            break;
        case RoomArea:
            clearList(mainTags);
            mainTags.add(new RoomAreaTypeEntity(0, "全部"));
            mainTags.addAll(RoomAreaTypeDao.getAll());
            titleText.setText("户型");
            break;
        case CategoryStyle:
            clearList(subTags);
            subTags.add(new CategoryStyleEntity(0, "全部"));
            subTags.addAll(CategoryStyleCache.getAll());
            subTitleText.setText("风格");
            break;
        case RoomSpace:
            clearList(subTags);
            subTags.add(new RoomSpaceTypeEntity(0, "全部"));
            subTags.addAll(RoomSpaceTypeDao.getAll());
            subTitleText.setText("空间");
            break;
        case City:
            clearList(cities);
            // The cached region list is used when it is on disk. Otherwise a FetchRegionListAction
            // is sent, and cities stays empty until handleResult fills it.
            ObjectCacheManager.ObjectFile file =
                    ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.CITY_LIST_KEY);
            if (file != null) {
                cities.addAll(((ArrayList<RegionEntity>) file.obj));
            }
            else {
                doRequest(new FetchRegionListAction());
            }
            subTitleText.setText("城市");
            break;
        case GoodsSpark:
            clearList(mainTags);
            mainTags.add(new GoodsSparkTypeEntity(0, "全部"));
            mainTags.add(new GoodsSparkTypeEntity(1, "关注设计师"));
            titleText.setText("筛选");
            break;
        default:
            break;
        }
    }

    /**
     * Tolerates null so callers need not check whether a list was created.
     */
    private void clearList(List list) {
        if (list != null) list.clear();
    }

    /**
     * 默认城市
     */
    private CityEntity getDefaultCity() {
        // Starts from a placeholder with id 9999. If a region with that id is in the cached list,
        // its name replaces the placeholder's. With no cache or no match, the placeholder is
        // returned unchanged.
        CityEntity city = new CityEntity(9999, "默认");

        // 从本地获取城市列表 并且 查找ID为9999的城市
        ObjectCacheManager.ObjectFile file = ObjectCacheManager.getInstance().loadFromDisk(CityCacheKeys.CITY_LIST_KEY);
        if (file != null) {
            Iterator<RegionEntity> iterator = ((ArrayList<RegionEntity>) file.obj).iterator();
            while (iterator.hasNext()) {
                RegionEntity entity = iterator.next();
                if (entity.getId() == 9999) {
                    city = new CityEntity(entity.getId(), entity.getName());
                    break;
                }
            }
        }

        return city;
    }

    /**
     * 重置按钮点击
     */
    public void reset() {
        // Clears space and style, restores the default city, and rewrites all three row results.
        // It also removes the city id that cityItemListener saved in preferences. Setting
        // selectedTabIndex to -1 makes the next row tap rebuild the sub list, so its highlight
        // follows the cleared values.
        searchData.setLastRoomSpace(null);
        searchData.setLastStyle(null);
        searchData.setCityEntity(getDefaultCity());
        setConditionResult(0, getDefaultCity().getName());
        MLApplication.getInstance()
                .getSharedPreferences("shared", Context.MODE_PRIVATE)
                .edit()
                .remove("KEY_CHECK_HOT_REGION")
                .commit();
        setConditionResult(1, "全部");
        setConditionResult(2, "全部");
        mainAdapter.notifyDataSetChanged();
        selectedTabIndex = -1;
    }

    @Override
    protected void handleResult(long actionId, Bundle args, HttpResponse response) {
        super.handleResult(actionId, args, response);
        // Only action id 2629 is handled here. The response list replaces cities, and the row
        // whose id equals the current city's id is highlighted, with 9999 used when no city is
        // set. cityAdapter already exists, because initData(City), the only sender of this
        // request, is called after ensureSubAdapters.
        if (actionId == 2629L) {
            List<RegionEntity> entities = (List<RegionEntity>) response.data;
            if (entities != null) {
                cities.clear();
                cities.addAll(entities);
                CityEntity currentCity = searchData != null ? (CityEntity) searchData.getCityEntity() : null;
                int targetCityId = currentCity != null ? currentCity.getId() : 9999;
                for (RegionEntity entity : cities) {
                    if (entity.getId() == targetCityId) {
                        cityAdapter.replaceSelected(cities.indexOf(entity));
                        break;
                    }
                }
                cityAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化第一个列表
     */
    private void initMainList() {
        // mainTags must be non-empty here. That holds for SearchCondition, RoomArea and
        // GoodsSpark, while the sub-panel modes leave it empty. The type of the first entry tells
        // which mode was loaded.
        mainAdapter = new TagSelectAdapter(activity, mainTags);
        if (searchData != null) {
            if (mainTags.get(0) instanceof RoomAreaTypeEntity) {
                resetButton.setVisibility(View.GONE);
                selectedEntry = searchData.getLastRoomArea();
                // Highlights the row whose id matches the stored room area, or the id-0 row when
                // none is stored. For example, a stored id of 3 selects the row with id 3. The
                // loop does not break, so if ids repeat the last match wins.
                for (int i = 0; i < mainTags.size(); i++) {
                    if (selectedEntry != null) {// 如选中了
                        if (mainTags.get(i).getId() == selectedEntry.getId()) {
                            mainAdapter.replaceSelected(i);
                        }
                    }
                    else {// 选中全部
                        if (mainTags.get(i).getId() == 0) {
                            mainAdapter.replaceSelected(i);
                        }
                    }
                }
              
            }
            else if (mainTags.get(0) instanceof GoodsSparkTypeEntity) {
                // Goods-spark mode completes on a single tap, so the sub panel and the confirm and
                // reset buttons are hidden.
                slideContentSub.setVisibility(View.INVISIBLE);
                resetButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                selectedEntry = searchData.getGoodsSpark();
                for (int i = 0; i < mainTags.size(); i++) {
                    if (selectedEntry != null) {// 如选中了
                        if (mainTags.get(i).getId() == selectedEntry.getId()) {
                            mainAdapter.replaceSelected(i);
                        }
                    }
                    else {// 选中全部
                        if (mainTags.get(i).getId() == 0) {
                          // With nothing stored, the id-0 entry is taken as the current choice.
                          selectedEntry =  mainTags.get(i);
                            mainAdapter.replaceSelected(i);
                        }
                    }
                }
            }
            else {
                resetButton.setVisibility(View.VISIBLE);
            }
        }
        listView.setAdapter(mainAdapter);
    }

    /**
     * Both adapters are built once, on the first condition-row tap, and then reused for every
     * later reload of the sub list.
     */
    private void ensureSubAdapters() {
        if (subAdapter == null) {
            subAdapter = new TagSelectAdapter(activity, subTags);
        }
        if (cityAdapter == null) {
            cityAdapter = new TagSelectAdapter(activity, cities);
        }
    }

    /**
     * Moves the sub-list highlight to the stored value for the tapped row. With nothing stored,
     * row 0 is highlighted: the id-0 entry for space or style, or the first region for city. If
     * cities is still empty because the request is pending, no row matches, and handleResult sets
     * the highlight when the data arrives.
     */
    private void selectConditionItem(SearchConditionEntity entity) {
        if (searchData != null) {
            switch (entity.getId()) {
            case 0:
                selectedCity = (CityEntity) searchData.getCityEntity();
                if (selectedCity == null) {
                    cityAdapter.replaceSelected(0);
                }
                else {
                    for (int i = 0; i < cities.size(); i++) {
                        if (cities.get(i).getId() == selectedCity.getId()) {
                            cityAdapter.replaceSelected(i);
                        }
                    }
                }
                break;
            case 1:
                selectedSubEntry = searchData.getLastRoomSpace();
                if (selectedSubEntry == null) {
                    subAdapter.replaceSelected(0);
                }
                else {
                    for (int i = 0; i < subTags.size(); i++) {
                        if (subTags.get(i).getId() == selectedSubEntry.getId()) {
                            subAdapter.replaceSelected(i);
                        }
                    }
                }
                break;
            case 2:
                selectedSubEntry = searchData.getLastStyle();
                if (selectedSubEntry == null) {
                    subAdapter.replaceSelected(0);
                }
                else {
                    for (int i = 0; i < subTags.size(); i++) {
                        if (subTags.get(i).getId() == selectedSubEntry.getId()) {
                            subAdapter.replaceSelected(i);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * @return true : 类型和tab一致
     */
    private boolean isCurrentTab(int tabId) {
        // A match means the sub list for that row is already loaded, so mainItemListener skips
        // reloading it.
        return tabId == selectedTabIndex;
    }

    /**
     * Only acts when the main list holds condition rows; in room-area or goods-spark mode it does
     * nothing. idIndex is the row position, so (1, "全部") updates the space row's text.
     */
    private void setConditionResult(int idIndex, String result) {
        if (mainTags != null && mainTags.size() > 0) {
            if (mainTags.get(0) instanceof SearchConditionEntity) {
                ((SearchConditionEntity) mainTags.get(idIndex)).setResult(result);
            }
        }
    }

    private AdapterView.OnItemClickListener mainItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The entry's type decides the path. Room-area and goods-spark taps store the choice
            // and complete; condition rows open the sub panel.
            TagEntry entry = mainTags.get(position);
            if (entry instanceof RoomAreaTypeEntity) {// 户型
                // The row's selection is recorded in the adapter first, because the stored value
                // is read back through getSelectData.
                mainAdapter.replaceSelected(position);
                mainAdapter.notifyDataSetChanged();

                // 选中即返回
                if (completeListener != null) {
                    searchData.setLastRoomArea((RoomAreaTypeEntity) mainAdapter.getSelectData().get(0));
                }
                completeListener.onComplete(searchData);
                // The sub panel is not showing in this mode, so back falls through to closing the
                // overlay.
                back();
            }
            else if (entry instanceof GoodsSparkTypeEntity) {// 关注设计师
                mainAdapter.replaceSelected(position);
                mainAdapter.notifyDataSetChanged();

                // 选中即返回
                if (completeListener != null) {
                     searchData.setGoodsSpark((GoodsSparkTypeEntity) mainAdapter.getSelectData().get(0));
                }
                completeListener.onComplete(searchData);
                back();
            }
            else if (entry instanceof SearchConditionEntity) {// 选择条件
                SearchConditionEntity selectEntry = (SearchConditionEntity) entry;
                // The adapters must exist before selectConditionItem calls replaceSelected on
                // them.
                ensureSubAdapters(); // 初始化列表
                if (!isCurrentTab(entry.getId())) {
                    switch (entry.getId()) {
                    case 0:
                        initData(TagEntry.TagType.City);
                        selectConditionItem(selectEntry);
                        // 城市列表添加尾部
                        if (subListView.getFooterViewsCount() == 0) {
                            cityFooterView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    finish();
                                    MLApplication.getInstance()
                                            .sendBroadcast(new Intent("ACTION_HOME_CITY_SEARCH_CLOSE"));
                                }
                            });
                            subListView.addFooterView(cityFooterView);
                        }

                        subListView.setOnItemClickListener(cityItemListener);
                        subListView.setAdapter(cityAdapter);
                        selectedTabIndex = 0;
                        break;
                    case 1:
                        initData(TagEntry.TagType.RoomSpace);
                        selectConditionItem(selectEntry);
                        // The space and style lists share subListView with the city list, so the
                        // city footer is taken off first.
                        if (subListView.getFooterViewsCount() > 0) {
                            subListView.removeFooterView(cityFooterView);
                        }
                        subListView.setOnItemClickListener(subItemListener);
                        subListView.setAdapter(subAdapter);
                        selectedTabIndex = 1;
                        break;
                    case 2:
                        initData(TagEntry.TagType.CategoryStyle);
                        selectConditionItem(selectEntry);
                        if (subListView.getFooterViewsCount() > 0) {
                            subListView.removeFooterView(cityFooterView);
                        }
                        subListView.setOnItemClickListener(subItemListener);
                        subListView.setAdapter(subAdapter);
                        selectedTabIndex = 2;
                        break;
                    }
                }

                // Slides in even when the same row is tapped again; the sub list then keeps its
                // earlier state.
                startRightInAnim();
            }
        }
    };

    /**
     * Each tap stores the choice at once and updates the matching row's text. It does not close
     * the panel; the user returns through back or confirm_sub. Picking the "全部" entry stores an
     * entity with id 0 rather than null, and the id-0 matching in selectConditionItem handles both
     * cases.
     */
    private AdapterView.OnItemClickListener subItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            subAdapter.replaceSelected(position);
            subAdapter.notifyDataSetChanged();

            if (completeListener != null) {
                TagEntry entry = (TagEntry) subAdapter.getSelectData().get(0);
                // The entry type decides the field: a room-space entry goes to row 1, a style
                // entry to row 2.
                if (entry instanceof RoomSpaceTypeEntity) {
                    searchData.setLastRoomSpace(entry);
                    setConditionResult(1, entry.getName());
                }
                else if (entry instanceof CategoryStyleEntity) {
                    searchData.setLastStyle(entry);
                    setConditionResult(2, entry.getName());
                }
                mainAdapter.notifyDataSetChanged();
            }
        }
    };

    private AdapterView.OnItemClickListener cityItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            cityAdapter.replaceSelected(position);
            cityAdapter.notifyDataSetChanged();

            if (completeListener != null) {
                // The chosen region is copied into a new CityEntity holding only its id and name.
                TagEntry entry = (TagEntry) cityAdapter.getSelectData().get(0);
                int cityId = entry.getId();
                String cityName = entry.getName();
                CityEntity city = new CityEntity();
                city.setId(cityId);
                city.setName(cityName);
                searchData.setCityEntity(city);
                setConditionResult(0, city.getName());
                mainAdapter.notifyDataSetChanged();
                // 保存当前城市
                MLApplication.getInstance()
                        .getSharedPreferences("shared", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("KEY_CHECK_HOT_REGION", city.getId())
                        .commit();
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // back and confirm_sub only slide the sub panel away, because sub-list choices are
            // already stored in searchData.
            if (v.getId() == R.id.btn_back || v.getId() == R.id.btn_confirm_sub) {
                startRightOutAnim();
            }
            else if (v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_confirm) {
                // Only confirm reports completion. Both buttons then call back, which dismisses
                // the sub panel if it is showing and otherwise closes the overlay.
                if (v.getId() == R.id.btn_confirm) {
                    completeListener.onComplete(searchData);
                }
                back();
            }
            else if (v.getId() == R.id.root) {
                // A tap on the root (outside the panels) closes the whole overlay through finish.
                finish();
            }
            else if (v.getId() == R.id.btn_reset) {
                reset();
            }
        }
    };

    public boolean onBackPressed() {
        // A hardware back press first dismisses the sub panel, and a second press closes the
        // overlay.
        this.back();
        return false;
    }

    @Override
    public String getUmengPageName() {
        return "首页搜索标签页";
    }

    /**
     * 进入动画
     */
    public void startInitAnim() {
        // Over 300 ms, slides the main panel up from slideHeight to 0 while the root background
        // fades from transparent to a translucent black. ArgbEvaluator blends the colour channels,
        // since a plain int interpolation would not fade properly.
        ObjectAnimator parent = ObjectAnimator.ofFloat(slideContentParent, "translationY", slideHeight, 0f);
        ValueAnimator anim = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0x0, 0x99000000);
        anim.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parent, anim);
        set.setDuration(300);
        set.start();
    }

    /**
     * Reverses the entry animation on the given view. The FrontController removes this stub only
     * when the animation ends, so the slide stays visible.
     */
    public void startOutAnim(View v) {
        ObjectAnimator parent = ObjectAnimator.ofFloat(v, "translationY", 0f, slideHeight);
        ValueAnimator anim = ObjectAnimator.ofInt(rootLayout, "backgroundColor", 0x99000000, 0x0);
        anim.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parent, anim);
        set.setDuration(300);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(HomeSearchTagFragment.this, true);
            }
        });
        set.start();
    }

    /**
     * 向右侧进入(sub)
     */
    public void startRightInAnim() {
        // Both panels move by slideWidth together, so the sub panel ends at translationX 0, the
        // value back and finish test for.
        ObjectAnimator sub = ObjectAnimator.ofFloat(slideContentSub, "translationX", slideWidth, 0f);
        ObjectAnimator parent = ObjectAnimator.ofFloat(slideContentParent, "translationX", 0f, -slideWidth);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sub, parent);
        set.setDuration(300);
        set.start();
    }

    /**
     * 向右侧退出(parent)
     */
    public void startRightOutAnim() {
        // Exact reverse of startRightInAnim: the sub panel returns to slideWidth and the main
        // panel to 0.
        ObjectAnimator sub = ObjectAnimator.ofFloat(slideContentSub, "translationX", 0f, slideWidth);
        ObjectAnimator parent = ObjectAnimator.ofFloat(slideContentParent, "translationX", -slideWidth, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parent, sub);
        set.setDuration(300);
        set.start();
    }

    @Override
    public boolean finish() {
        // Animates out whichever panel is in view: the sub panel when its translationX is 0,
        // otherwise the main panel. Removal happens in startOutAnim's end listener.
        View animView = null;
        if (slideContentSub != null) {
            if (slideContentSub.getTranslationX() == 0) {
                animView = slideContentSub;
            }
            else {
                animView = slideContentParent;
            }
        }
        else {
            animView = slideContentParent;
        }
        animOut(animView);
        return true;
    }

    @Override
    protected void back() {
        // A translationX of 0 means the sub panel is in view, so it is dismissed first; otherwise
        // the inherited back closes the overlay.
        if (slideContentSub.getTranslationX() == 0) {
            startRightOutAnim();
        }
        else {
            super.back();
        }
    }

    @Override
    protected void animOut(View v) {
        startOutAnim(v);
    }

    /**
     * Supplied by the host. The immediate-complete taps and the confirm button deliver searchData
     * through it.
     */
    private OnCompleteListener completeListener;

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public static interface OnCompleteListener {
        /**
         * 完成 { 查询条件实体 }
         */
        public void onComplete(SearchTagCompoundEntity searchData);
    }

}
