/*
 * Shows regions as a stack of FrontController stubs. The top selector loads the full list, and
 * each deeper selector gets one group's children through setRegionData, which can run before its
 * view exists. checkNextLevelRegion passes the callback and exit animator down to each level and
 * links the levels through parentSelector, so picking a city closes the whole chain. Rows are
 * checked against the callback's last choice each time they are drawn.
 */
package com.fendanex.acorn.page.city;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.FetchRegionListAction;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.RegionEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The city selector opened over the pages: the region list (from the object cache, else
 * FetchRegionListAction), "全国" first when asked for; a group row opens its cities one level down;
 * a picked city goes to the callback given in setSelectCityCallBack and the selector closes with the
 * exit animator given there. A forced choice can not be closed with the close button.
 */
public class FrontStubRegionSelectorFragment extends FrontController.FrontStub {

    /** setLastChoice: the city shown as chosen (a CityEntity) or null. */
    public interface SelectCityListener {
        /**
         * Called on every row bind; only a CityEntity marks a row, and any other value marks none.
         */
        Object setLastChoice();

        void onSelectCity(CityEntity city, String name);
    }

    /**
     * Adds no methods, so any SelectCityListener behaves the same here.
     */
    public interface OnRegionSelectCallback extends SelectCityListener {
    }

    /** For callers that only take the city. */
    public static abstract class CitySelectCallback implements SelectCityListener {
        @Override
        public Object setLastChoice() {
            // Having no last choice makes lastChoiceId return -1.
            return null;
        }

        @Override
        public void onSelectCity(CityEntity city, String name) {
            // Drops the name and forwards to the one-argument form, which subclasses override.
            onSelectCity(city);
        }

        public void onSelectCity(CityEntity city) {
        }
    }

    protected View rootView;
    protected ListView listView;
    protected BaseAdapter adapter;
    /**
     * The adapter's backing list. showRegions and setRegionData rebuild it in place, so the
     * adapter keeps reading the same instance.
     */
    protected List<RegionEntity> regions = new ArrayList<RegionEntity>();
    protected FragmentActivity activity;
    protected SelectCityListener regionCallback;
    /**
     * Only showRegions reads this, so the 全国 row of id 0 appears at the top level and never in a
     * group's cities.
     */
    private boolean isNeedNationwide = true;
    private boolean isForceChoice;
    /**
     * Set by setRegionData; it stops onActivityCreated from replacing the group's cities with the
     * full list.
     */
    private boolean hasRegionData;
    /**
     * An animator resource id. With 0, finish() returns false without animating.
     */
    private int exitAnimator;
    /** the selector one level up, closed with this one when a city is picked here */
    protected FrontStubRegionSelectorFragment parentSelector;

    /**
     * Call this before the list shows, because binding and picking read both fields;
     * checkNextLevelRegion passes both down to deeper levels.
     */
    public void setSelectCityCallBack(SelectCityListener callback, int exitAnimator) {
        this.regionCallback = callback;
        this.exitAnimator = exitAnimator;
    }

    public void setIsNeedNationwide(boolean isNeedNationwide) {
        this.isNeedNationwide = isNeedNationwide;
    }

    public void setIsForceChoice(boolean isForceChoice) {
        this.isForceChoice = isForceChoice;
    }

    /** Shows the cities of this group instead of the whole list. */
    public void setRegionData(RegionEntity group) {
        // This can run before the view exists, while adapter is still null; the list is then shown
        // when onActivityCreated creates the adapter.
        hasRegionData = true;
        regions.clear();
        // A group without children leaves the list empty instead of throwing.
        if (group.getRegionEntities() != null) {
            regions.addAll(group.getRegionEntities());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_region_selector, null);
        listView = (ListView) rootView.findViewById(R.id.city_regions_listview);
        ((TextView) rootView.findViewById(R.id.produce_title_text)).setText("城市");
        rootView.findViewById(R.id.fragment_loading).setVisibility(View.GONE);
        rootView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the top selector enforces a choice; a deeper level has a parent to go back
                // to.
                if (isForceChoice && parentSelector == null) {
                    ToastUtils.getCenterLargeToast(mParentAct, "您还没有选择城市", Toast.LENGTH_SHORT).show();
                } else {
                    back();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        if (!hasRegionData) {
            // the list FetchRegionListAction kept, where the app has an object cache
            ObjectCacheManager cache = ObjectCacheManager.getInstance();
            // The cached list comes first. On a miss the list is requested, and it arrives through
            // handleResult.
            ObjectCacheManager.ObjectFile file = cache == null ? null : cache.loadFromDisk(CityCacheKeys.REGION_LIST);
            if (file != null && file.obj instanceof List) {
                showRegions((List<RegionEntity>) file.obj);
            } else {
                doRequest(new FetchRegionListAction());
            }
        }
        // showRegions skips the notify while adapter is null, so a list loaded from the cache just
        // above still shows on the adapter's first bind.
        createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegionEntity region = regions.get(position);
                // Rows marked blank ignore taps.
                if (region.isBlank()) {
                    return;
                }
                if (region.isGroup()) {
                    checkNextLevelRegion(region);
                } else {
                    selectRegion(region);
                }
            }
        });
    }

    private void showRegions(List<RegionEntity> list) {
        regions.clear();
        // regions is cleared first, so the 全国 row is rebuilt each time, stays first and is never
        // duplicated.
        if (isNeedNationwide) {
            RegionEntity nationwide = new RegionEntity();
            nationwide.setId(0);
            nationwide.setName("全国");
            regions.add(nationwide);
        }
        regions.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void handleResult(long handlerId, Bundle param, HttpResponse result) {
        super.handleResult(handlerId, param, result);
        // Only a result with this handler id and a List payload refills the rows; any other result
        // goes only to super.
        if (handlerId == 2630L && result.data instanceof List) {
            showRegions((List<RegionEntity>) result.data);
        }
    }

    /** The rows: the region's name, the last choice marked. */
    protected void createAdapter() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return regions.size();
            }

            @Override
            public Object getItem(int position) {
                return regions.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_region, parent, false);
                TextView text = (TextView) view.findViewById(R.id.text_region);
                RegionEntity region = regions.get(position);
                text.setText(region.getName());
                // Groups are never marked, and a city row is marked when its id equals the last
                // choice. With no last choice the id is -1, so e.g. the 全国 row of id 0 stays
                // unmarked.
                boolean chosen = !region.isGroup() && region.getId() == lastChoiceId();
                view.setSelected(chosen);
                // The selected state and the colour are set on every bind, so a recycled row does
                // not keep an old mark.
                text.setTextColor(parent.getResources().getColor(
                        chosen ? R.color.start_tab_text_selected : R.color.start_tab_text));
                return view;
            }
        };
    }

    private int lastChoiceId() {
        Object choice = regionCallback == null ? null : regionCallback.setLastChoice();
        return choice instanceof CityEntity ? ((CityEntity) choice).getId() : -1;
    }

    /** Opens the group's cities in a selector of the same kind, chained to this one. */
    protected void checkNextLevelRegion(RegionEntity group) {
        // getClass() makes the next level the same subclass as this one.
        FrontStubRegionSelectorFragment next = (FrontStubRegionSelectorFragment) FrontController.getInstance()
                .startFragment(getClass(), null, FrontController.LaunchMode.Normal);
        // This link lets the child's selectRegion close this level too.
        next.parentSelector = this;
        next.setIsForceChoice(isForceChoice);
        next.setSelectCityCallBack(regionCallback, exitAnimator);
        next.setRegionData(group);
    }

    private void selectRegion(RegionEntity region) {
        CityEntity city = new CityEntity(region.getId(), region.getName());
        if (regionCallback != null) {
            // The callback runs before any selector is removed.
            regionCallback.onSelectCity(city, region.getName());
        }
        // Removes every ancestor up the chain, then back() closes this level.
        for (FrontStubRegionSelectorFragment up = parentSelector; up != null; up = up.parentSelector) {
            FrontController.getInstance().removeFrontStubAndCleanView(up);
        }
        back();
    }

    @Override
    public boolean finish() {
        // Without an animator, a view or an activity, returns false without animating.
        if (exitAnimator == 0 || rootView == null || getActivity() == null) {
            return false;
        }
        Animator animator = AnimatorInflater.loadAnimator(getActivity(), exitAnimator);
        animator.setTarget(rootView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The stub is removed only when the animation ends, so its view stays on screen
                // until then.
                FrontController.getInstance().removeFrontStub(FrontStubRegionSelectorFragment.this);
            }
        });
        animator.start();
        // Returning true tells the caller that the animator's listener will remove the stub.
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "城市选择";
    }
}
