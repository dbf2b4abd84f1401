/*
 * Filter page for four criteria: room area, room space, style and city. Each is held as an
 * "id;name" string. onActivityCreated loads the saved values from the "shared" preferences,
 * defaulting to "0;全部", or to the user's city for the city. refreshLabels draws the labels and
 * enables reset when any value differs from its default, and updateConfirmButton enables confirm
 * when any value differs from what is saved. Each row opens a picker page that gets the current
 * value and this fragment, whose select...CallBack methods take a new value. Confirm saves all
 * four values and goes back, and finish slides the page out and removes it.
 */
package com.fendanex.acorn.page.collection.search;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.collection.filter.FilterFragment;
import com.fendanex.acorn.page.collection.home.HomeFragment;
import com.fendanex.acorn.page.collection.search.tag.CategoryStyleFragment;
import com.fendanex.acorn.page.collection.search.tag.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.collection.search.tag.RoomAreaFragment;
import com.fendanex.acorn.page.collection.search.tag.RoomSpaceFragment;

/**
 * @Description 筛选页
 */
public class SearchFilterFragment extends FrontController.FrontStub implements View.OnClickListener {

    private View rootView;
    /**
     * This is cast from getActivity() in onActivityCreated, so it requires a MainActivity host.
     */
    private MainActivity activity;

    /**
     * 户型
     */
    private View roomAreaItem;
    /**
     * 空间
     */
    private View roomSpaceItem;
    /**
     * 风格
     */
    private View categoryStyleItem;
    /**
     * 区域
     */
    private View regionItem;
    /**
     * 重置
     */
    private View resetButton;
    /**
     * 确定
     */
    private View confirmButton;
    /**
     * 户型text
     */
    private TextView roomAreaText;
    /**
     * 空间text
     */
    private TextView roomSpaceText;
    /**
     * 风格text
     */
    private TextView categoryStyleText;
    /**
     * 区域text
     */
    private TextView cityText;

    /**
     * The checkbox state is written to preferences on every toggle, separately from the four
     * filter values, which are saved only by confirm.
     */
    private CheckBox rememberCheckBox;

    /**
     * 选中的户型，格式为 id;名称
     */
    private String selectedRoomArea;

    /**
     * 选中的空间，格式为 id;名称
     */
    private String selectedRoomSpace;

    /**
     * 选中的风格，格式为 id;名称
     */
    private String selectedCategoryStyle;

    /**
     * 选中的城市，格式为 id;名称
     */
    private String selectedCity;

    private View backButton;

    /**
     * This is set only in onActivityCreated. refreshLabels, updateConfirmButton, rememberListener
     * and onClick all read it, so none of them may run before that.
     */
    private SharedPreferences sp;

    public SearchFilterFragment() {
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(FrontController.getInstance().getTopFrontStub() instanceof FilterFragment)) {
                    TextView tv = (TextView) v;
                    String tagText = (String) tv.getTag();
                    boolean isEssence = ((Boolean) tv.getTag(R.id.tag_is_essence)).booleanValue();
                    boolean isDesigner = ((Boolean) tv.getTag(R.id.tag_is_designer)).booleanValue();
                    SearchByTagFragment fragment = (SearchByTagFragment) FrontController.getInstance().startFragment(
                            SearchByTagFragment.class,
                            null,
                            R.anim.push_left_in,
                            R.anim.push_left_out,
                            FrontController.LaunchMode.Normal);
                    if (isDesigner) {
                        fragment.initData(tagText, 0, false, !isEssence);
                    } else {
                        fragment.initData(tagText, 0, false, !isEssence);
                    }
                }
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return null;
        }
        rootView = inflater.inflate(R.layout.search_filter_fragment, null);

        // These two buttons, the four rows and the back button all report to onClick, which tells
        // them apart by view id.
        resetButton = rootView.findViewById(R.id.restBtn);
        resetButton.setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.sureBtn);
        confirmButton.setOnClickListener(this);

        regionItem = rootView.findViewById(R.id.cityViewLayout);
        roomAreaItem = rootView.findViewById(R.id.roomArea);
        roomAreaItem.setOnClickListener(this);
        roomSpaceItem = rootView.findViewById(R.id.roomSpace);
        roomSpaceItem.setOnClickListener(this);
        categoryStyleItem = rootView.findViewById(R.id.categoryStyle);
        categoryStyleItem.setOnClickListener(this);
        rememberCheckBox = (CheckBox) rootView.findViewById(R.id.is_remember);
        // The listener is attached here, before refreshLabels restores the checked state, so that
        // restore can trigger a write.
        rememberCheckBox.setOnCheckedChangeListener(rememberListener);
        roomAreaText = (TextView) rootView.findViewById(R.id.roomAreaText);

        roomSpaceText = (TextView) rootView.findViewById(R.id.roomSpaceText);

        categoryStyleText = (TextView) rootView.findViewById(R.id.categoryStyleText);

        cityText = (TextView) rootView.findViewById(R.id.cityText);

        regionItem.setOnClickListener(this);
        backButton = rootView.findViewById(R.id.header_back_button);
        backButton.setOnClickListener(this);

        return rootView;
    }


    public void setHomeFragment(HomeFragment homeFragment) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        // This cast throws if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();

        // Private preferences file "shared". The four keys read next fall back to "0;全部", and the
        // city falls back to the session user's id and name joined by ";". For example, city id 5
        // named Hangzhou gives "5;Hangzhou".
        sp = activity.getSharedPreferences("shared", activity.MODE_PRIVATE);
        //户型
        selectedRoomArea = sp.getString("room_area", "0;全部");
        //空间
        selectedRoomSpace = sp.getString("room_space", "0;全部");
        //风格
        selectedCategoryStyle = sp.getString("cate_gory_style", "0;全部");

        //城市
        selectedCity = sp.getString("city", UserSession.getInstance().getUser().getUserCityId() + ";" + UserSession.getInstance().getUser().getUserCityName());

        refreshLabels();
    }

    private void refreshLabels() {
        // If setChecked changes the state, rememberListener fires and writes the same value back
        // to preferences.
        if (sp.getBoolean("is_remember_room_area", false)) {
            rememberCheckBox.setChecked(true);
        } else {
            rememberCheckBox.setChecked(false);
        }
        // This starts true, and any row whose value is not its default clears it. The result
        // decides whether reset is enabled.
        boolean isDefault = true;//是否全部为默认值，否则激活重置按钮

        // Every stored value must contain ";" followed by a name. For example, "0;全部" splits into
        // ["0","全部"] and index 1 is the label. A value with nothing after ";" makes index 1 throw.
        roomAreaText.setText(selectedRoomArea.split(";")[1]);
        // The default is recognised by its name "全部", not by its id.
        if (!selectedRoomArea.split(";")[1].equals("全部")) {
            roomAreaText.setTextColor(getResources().getColor(R.color.search_filter_selected_tag));
            isDefault = false;
        } else {
            roomAreaText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));
            isDefault = true;
        }

        roomSpaceText.setText(selectedRoomSpace.split(";")[1]);
        if (!selectedRoomSpace.split(";")[1].equals("全部")) {
            roomSpaceText.setTextColor(getResources().getColor(R.color.search_filter_selected_tag));
            isDefault = false;
        } else {
            roomSpaceText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));
        }

        categoryStyleText.setText(selectedCategoryStyle.split(";")[1]);
        if (!selectedCategoryStyle.split(";")[1].equals("全部")) {
            categoryStyleText.setTextColor(getResources().getColor(R.color.search_filter_selected_tag));
            isDefault = false;
        } else {
            categoryStyleText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));
        }

        cityText.setText(selectedCity.split(";")[1]);
        // For the city, the default is the session user's city, and only the names are compared. A
        // different city id with the same name still counts as the default.
        if (!selectedCity.split(";")[1].equals(UserSession.getInstance().getUser().getUserCityName())) {
            cityText.setTextColor(getResources().getColor(R.color.search_filter_selected_tag));
            isDefault = false;
        } else {
            cityText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));
        }

        // Reset is enabled only when at least one row differs from its default.
        if (!isDefault) {
            resetButton.setEnabled(true);
        } else {
            resetButton.setEnabled(false);
        }
        // Confirm is evaluated again on every label refresh, so it follows each change made by a
        // picker.
        updateConfirmButton();
    }

    private CompoundButton.OnCheckedChangeListener rememberListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // commit() writes to disk right away, so this choice is stored even if the user
                // leaves without confirming.
                sp.edit().putBoolean("is_remember_room_area", true).commit();
            } else {
                sp.edit().putBoolean("is_remember_room_area", false).commit();
            }
        }
    };


    /**
     * Compares the four current selections with the saved ones, using the same fallbacks as
     * onActivityCreated. For example, with nothing saved, picking "3;Modern" differs from "0;全部"
     * and enables confirm, and picking "0;全部" again disables it.
     */
    private void updateConfirmButton() {
        String selectedRoomAreaNew = sp.getString("room_area", "0;全部");
        String selectedRoomSpaceNew = sp.getString("room_space", "0;全部");
        String selectedCategoryStyleNew = sp.getString("cate_gory_style", "0;全部");
        String selectedCityNew = sp.getString("city", UserSession.getInstance().getUser().getUserCityId() + ";" + UserSession.getInstance().getUser().getUserCityName());
        boolean hasChanged = false;
        // The chain stops at the first difference, because one changed value is enough to enable
        // confirm.
        if (!selectedRoomAreaNew.equals(selectedRoomArea)) {
            hasChanged = true;
        } else if (!selectedRoomSpaceNew.equals(selectedRoomSpace)) {
            hasChanged = true;
        } else if (!selectedCategoryStyleNew.equals(selectedCategoryStyle)) {
            hasChanged = true;
        } else if (!selectedCityNew.equals(selectedCity)) {
            hasChanged = true;
        }

        if (hasChanged) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_back_button) {
            back();
        } else if (v.getId() == R.id.sureBtn) {
            // All four values are written in one commit, so the next visit and updateConfirmButton
            // see them together.
            sp.edit().putString("room_area", selectedRoomArea).
                    putString("room_space", selectedRoomSpace).
                    putString("cate_gory_style", selectedCategoryStyle).putString("city", selectedCity).commit();

            // One event is traced for each of the room area, room space and style names. The city
            // is not traced.
            UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), selectedRoomArea.split(";")[1]);
            UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), selectedRoomSpace.split(";")[1]);
            UserEventTracker.trace(MLApplication.token, UserEventType.login_mobile, UserEventKeyType.from.toString(), selectedCategoryStyle.split(";")[1]);

            back();
        } else if (v.getId() == R.id.restBtn) {
            // A tap is ignored while the reset button is disabled.
            if (!v.isEnabled())
                return;
            // Reset only changes the in-memory values and labels. Nothing is saved until confirm
            // is pressed.
            selectedRoomArea = "0;全部";
            selectedRoomSpace = "0;全部";
            selectedCategoryStyle = "0;全部";
            selectedCity = UserSession.getInstance().getUser().getUserCityId() + ";" + UserSession.getInstance().getUser().getUserCityName();
            roomAreaText.setText("全部");
            roomAreaText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));

            roomSpaceText.setText("全部");
            roomSpaceText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));

            categoryStyleText.setText("全部");
            categoryStyleText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));

            cityText.setText(UserSession.getInstance().getUser().getUserCityName());
            cityText.setTextColor(getResources().getColor(R.color.search_filter_unselected_tag));

            // refreshLabels is not called here, so the reset button keeps its enabled state. Only
            // confirm is evaluated again.
            updateConfirmButton();
        } else if (v.getId() == R.id.roomArea) {
            // Repeated taps do not stack a second RoomAreaFragment on top of an open one.
            if (FrontController.getInstance().getTopFrontStub() instanceof RoomAreaFragment)
                return;
            RoomAreaFragment fragment = (RoomAreaFragment) FrontController.getInstance().startFragment(
                    RoomAreaFragment.class,
                    null,
                    R.anim.push_left_in,
                    R.anim.slide_out_left,
                    FrontController.LaunchMode.Normal);
            // The picker receives the current "id;name" value and a reference to this page. This
            // page's selectRoomAreaCallBack accepts the new value.
            fragment.setLastChoice(selectedRoomArea);
            fragment.setSearchFilterFragment(this);

        } else if (v.getId() == R.id.roomSpace) {
            // This blocks a second RoomSpaceFragment while one is already on top.
            if (FrontController.getInstance().getTopFrontStub() instanceof RoomSpaceFragment)
                return;
            RoomSpaceFragment fragment = (RoomSpaceFragment) FrontController.getInstance().startFragment(
                    RoomSpaceFragment.class,
                    null,
                    R.anim.push_left_in,
                    R.anim.slide_out_left,
                    FrontController.LaunchMode.Normal);
            fragment.setLastChoice(selectedRoomSpace);
            fragment.setSearchFilterFragment(this);

        } else if (v.getId() == R.id.categoryStyle) {
            // This blocks a second CategoryStyleFragment while one is already on top.
            if (FrontController.getInstance().getTopFrontStub() instanceof CategoryStyleFragment)
                return;
            CategoryStyleFragment fragment = (CategoryStyleFragment) FrontController.getInstance().startFragment(
                    CategoryStyleFragment.class,
                    null,
                    R.anim.push_left_in,
                    R.anim.slide_out_left,
                    FrontController.LaunchMode.Normal);
            fragment.setLastChoice(selectedCategoryStyle);
            fragment.setSearchFilterFragment(this);

        } else if (v.getId() == R.id.cityViewLayout) {
            // This blocks a second region selector while one is already on top.
            if (FrontController.getInstance().getTopFrontStub() instanceof FrontStubRegionSelectorFragment)
                return;
            FrontStubRegionSelectorFragment fragment = (FrontStubRegionSelectorFragment) FrontController.getInstance().startFragment(
                    FrontStubRegionSelectorFragment.class,
                    null,
                    R.anim.push_left_in,
                    R.anim.slide_out_left,
                    FrontController.LaunchMode.Normal);
            fragment.setLastChoice(selectedCity);
            fragment.setSearchFilterFragment(this);
        }
    }

    @Override
    public String getUmengPageName() {
        return "筛选页";
    }

    @Override
    public boolean finish() {
        close();
        return true;
    }

    public void close() {
        // The fragment is removed only when the slide-out animation ends, so the view stays
        // visible while it moves. commitAllowingStateLoss lets the removal go through even after
        // the state has been saved.
        Animator anim = AnimatorInflater.loadAnimator(mParentAct, R.animator.slide_out_right);
        anim.setTarget(rootView);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(SearchFilterFragment.this);
                ft.commitAllowingStateLoss();
            }
        });
        anim.start();
    }

    /**
     * 户型回调
     */
    public void selectRoomAreaCallBack(String value) {
        // A null value, or a label that is not yet created, keeps the old selection. refreshLabels
        // still runs in both cases.
        if (value != null && roomAreaText != null) {
            selectedRoomArea = value;
            roomAreaText.setText(value.split(";")[1]);
        }
        // This redraws every label and color and evaluates both buttons again against the defaults
        // and the saved values.
        refreshLabels();
    }

    /**
     * 空间回调
     */
    public void selectRoomSpaceCallBack(String value) {
        // This works the same way as the room area callback, but for room space.
        if (value != null && roomSpaceText != null) {
            selectedRoomSpace = value;
            roomSpaceText.setText(value.split(";")[1]);
        }
        refreshLabels();
    }

    /**
     * 风格回调
     */
    public void selectCategoryStyleCallBack(String value) {
        // This works the same way as the room area callback, but for style.
        if (value != null && categoryStyleText != null) {
            selectedCategoryStyle = value;
            categoryStyleText.setText(value.split(";")[1]);
        }
        refreshLabels();
    }

    /**
     * 城市回调
     */
    public void selectCityCallBack(String value) {
        // The new city shows as selected in refreshLabels whenever its name differs from the
        // session user's city name.
        if (value != null && cityText != null) {
            selectedCity = value;
            cityText.setText(value.split(";")[1]);
        }
        refreshLabels();
    }
}
