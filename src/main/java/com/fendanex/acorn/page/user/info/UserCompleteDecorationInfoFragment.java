/*
 * Shows a dimmed, fading dialog that collects a user's decoration requirements: city, house type,
 * floor area, style preferences and a designer-contact switch. The current selections are kept in
 * the city field and as view tags (a HouseTypeEntity on houseTypeText, a list of
 * CategoryStyleEntity on styleText), and the picker fragments write back into them through their
 * callbacks. Submit checks every field, writes the values into the session user's info, saves that
 * to shared preferences, then sends UpdateUserRequirementAction with the button disabled. Results
 * for task id 4015 either close the dialog with a fade-out, after broadcasting a refresh, or
 * enable the button again. Call setUserInfoEntity before onActivityCreated so the form is
 * prefilled; keyboardManager, which every click uses, is created in onActivityCreated.
 */
package com.fendanex.acorn.page.user.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateUserRequirementAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserHouseTypePreferenceFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserPreferenceBaseFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserStylePreferenceFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.dorvolio.gardatra.userfacade.thrift.WFHouseType;

import java.util.List;

/**
 * Front stub shown over other content; its background and content fade in on creation and fade out
 * before the stub is removed.
 */
public class UserCompleteDecorationInfoFragment extends FrontController.FrontStub {
    private View rootView;
    private View backgroundView;
    private View contentView;
    private View cityRow;
    private TextView cityText;
    private View houseTypeRow;
    private TextView houseTypeText;
    private View styleRow;
    private View submitButton;
    private TextView styleText;
    private EditText areaEdit;
    /**
     * Milliseconds; applied only to the enter animation set, so the exit set keeps the animators'
     * own durations.
     */
    private int animDuration = 300;
    /**
     * Prefill source set by setUserInfoEntity and read once in onActivityCreated; submit builds
     * its own local userInfo rather than using this field.
     */
    private UserInfoEntity userInfo;
    private HouseTypeEntity defaultHouseType;
    private TextView houseTypeLabel;
    private TextView cityLabel;
    private TextView areaLabel;
    private TextView styleLabel;
    private SwitchButton designerContactSwitch;
    /**
     * Current city choice; null until prefilled or picked. An id of 0 means the placeholder, which
     * fails validation.
     */
    CityEntity city;
    /**
     * Set on the first animOut so repeated finish calls start only one exit animation.
     */
    private boolean isClosing = false;
    private SoftKeyboardManager keyboardManager;

    /**
     * Ignores its argument and does nothing.
     */
    public void setBack(boolean isBack) {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_collect_user_info_0, null);
        //背景
        backgroundView = rootView.findViewById(R.id.bg);
        //内容框
        contentView = rootView.findViewById(R.id.content_layout);

        cityRow = rootView.findViewById(R.id.city_row);
        // All rows, the submit button and the switch share one listener that dispatches on view
        // identity.
        cityRow.setOnClickListener(clickListener);
        cityText = (TextView) rootView.findViewById(R.id.city_text);

        houseTypeRow = rootView.findViewById(R.id.house_type_row);
        houseTypeRow.setOnClickListener(clickListener);
        houseTypeText = (TextView) rootView.findViewById(R.id.house_type_text);

        styleRow = rootView.findViewById(R.id.theme_style_row);
        styleRow.setOnClickListener(clickListener);
        styleText = (TextView) rootView.findViewById(R.id.theme_style_text);

        areaEdit = (EditText) rootView.findViewById(R.id.area_edit);

        submitButton = rootView.findViewById(R.id.submit_btn_layout);
        submitButton.setOnClickListener(clickListener);

        cityLabel = (TextView) rootView.findViewById(R.id.city_label);
        houseTypeLabel = (TextView) rootView.findViewById(R.id.house_type_label);
        areaLabel = (TextView) rootView.findViewById(R.id.area_lable);
        styleLabel = (TextView) rootView.findViewById(R.id.theme_style_lable);

        designerContactSwitch = (SwitchButton) rootView.findViewById(R.id.contact_switch);
        designerContactSwitch.setOnClickListener(clickListener);
        return rootView;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard first so it does not stay open over a picker or during submit.
            keyboardManager.hideKeyboard();
            if(v==styleRow) {
                // Ignores a repeated tap while the style picker is already the top stub, so a
                // second picker is never stacked.
                if (FrontController.getInstance().getTopFrontStub() instanceof UserStylePreferenceFragment)
                    return;
                UserStylePreferenceFragment fragment = (UserStylePreferenceFragment) FrontController.getInstance().startFragment(UserStylePreferenceFragment.class, null, 0, R.anim.activity_anim_default, FrontController.LaunchMode.Normal);
                // The tag was set by showTags on an earlier pick or prefill; it is null when
                // nothing has been chosen yet.
                List<CategoryStyleEntity> list = (List<CategoryStyleEntity>) (styleText.getTag());
                if (list!=null) {
                    fragment.setLastChoices(list);
                }
                fragment.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteCallback<CategoryStyleEntity>() {
                    @Override
                    public void onComplete(List<CategoryStyleEntity> list) {
                        // showTags returns early on a null or empty list, so completing with no
                        // styles keeps the previous text and tag.
                        UserCompleteDecorationInfoFragment.showTags(list, styleText);
                    }
                });
            }else if(v==cityRow) {
                if (FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment)
                    return;
                UserRegionSelectorFragment selector = (UserRegionSelectorFragment) FrontController.getInstance().startFragment(UserRegionSelectorFragment.class, null, FrontController.LaunchMode.Normal);
                // The picker offers no nationwide entry and does not force a choice, so backing
                // out leaves city unchanged.
                selector.setIsNeedNationwide(false);
                selector.setIsForceChoice(false);
                //设置选择城市回调
                selector.setSelectCityCallBack(new FrontStubRegionSelectorFragment.CitySelectCallback() {
                    @Override
                    public Object setLastChoice() {
                        // Hands the current city to the picker so the picker can start from it.
                        return city;
                    }
                    @Override
                    public void onSelectCity(CityEntity entity, String into) {
                        // Updates only when the id changes. For example, a current city id of 5
                        // and a picked id of 5 leave the text as it is.
                        if (city == null || (entity.getId()!=city.getId())) {
                            city = entity;
                            // Id 0 shows the placeholder label; submit then marks the city as
                            // invalid because it checks for id <= 0.
                            if (city.getId() == 0) {
                                cityText.setText("城市");
                            }else{
                                cityText.setText(city.getName());
                            }
                        }
                    }
                },R.animator.right_side_exit);
            }else if (v==houseTypeRow){
                if (FrontController.getInstance().getTopFrontStub() instanceof UserHouseTypePreferenceFragment)
                    return;
                UserHouseTypePreferenceFragment fragment = (UserHouseTypePreferenceFragment) FrontController.getInstance().startFragment(UserHouseTypePreferenceFragment.class, null, 0,R.anim.activity_anim_default, FrontController.LaunchMode.Normal);
                // Holds the HouseTypeEntity stored by showTag, whether it came from the user's
                // info, the default or an earlier pick.
                Object obj = houseTypeText.getTag();
                if (obj!=null) {
                    fragment.setLastChoice((HouseTypeEntity) obj);
                }
                fragment.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteCallback<HouseTypeEntity>() {
                    @Override
                    public void onComplete(HouseTypeEntity houseTypeEntity) {
                        UserCompleteDecorationInfoFragment.showTag(houseTypeEntity, houseTypeText);
                    }
                });
            }else if(v==submitButton){
                // Resets all four labels to the normal colour first, so labels fixed since the
                // last attempt lose their red.
                boolean isCheck = true;
                houseTypeLabel.setTextColor(getResources().getColor(R.color.text_pink_bg));
                cityLabel.setTextColor(getResources().getColor(R.color.text_pink_bg));
                areaLabel.setTextColor(getResources().getColor(R.color.text_pink_bg));
                styleLabel.setTextColor(getResources().getColor(R.color.text_pink_bg));
                // Each check is independent, so one tap marks every missing field at once instead
                // of stopping at the first.
                if(city==null || city.getId()<=0) {
                    markInvalid(cityLabel);
                    isCheck = false;
                }
                // Tests the shown text, not the tag; the default house type set in
                // onActivityCreated therefore counts as filled.
                if(TextUtils.isEmpty(houseTypeText.getText().toString())){
                    markInvalid(houseTypeLabel);
                    isCheck = false;
                }
                // Only emptiness is checked; the area text is sent as typed.
                if(TextUtils.isEmpty(areaEdit.getText().toString())){
                    markInvalid(areaLabel);
                    isCheck = false;
                }
                List<CategoryStyleEntity> list = (List<CategoryStyleEntity>)(styleText.getTag());
                if(list==null || list.isEmpty()){
                    markInvalid(styleLabel);
                    isCheck = false;
                }
                if(isCheck) {
                    UserEntity user = UserSession.getInstance().getUser();
                    // When the session user already has info, that object is changed in place;
                    // otherwise a new one is created below.
                    UserInfoEntity userInfo = user.getUserInfo();
                    int cityId = city.getId();
                    HouseTypeEntity houseTypeEntity =(HouseTypeEntity)houseTypeText.getTag();
                    // A house type named 别墅 maps to VILLA; every other name maps to HOUSE.
                    WFHouseType wfHouseType = "别墅".equals(houseTypeEntity.getName())?WFHouseType.VILLA:WFHouseType.HOUSE;
                    String area = areaEdit.getText().toString();
                    List<CategoryStyleEntity> styles = ((List<CategoryStyleEntity>) styleText.getTag());
                    if (user.getUserInfo() == null) {
                        userInfo = new UserInfoEntity();
                    }
                    userInfo.setCityEntity(city);
                    userInfo.setCityName(city.getName());
                    userInfo.setCityId(city.getId());
                    userInfo.setArea(area);
                    userInfo.setHouseType(houseTypeEntity);
                    userInfo.setStylePreferences(styles);
                    userInfo.setRequireDesignerContact(designerContactSwitch.isChecked());
                    user.setUserInfo(userInfo);
                    UserSession.getInstance().getUser().setUserInfo(userInfo);
                    // Saved locally before the request, so the stored values stay updated even if
                    // the request later fails.
                    UserSession.getInstance().saveToSharedPreference();
                    UpdateUserRequirementAction action = new UpdateUserRequirementAction(user.getUserId(), cityId, wfHouseType, area);
                    action.setStylePreferences(styles);
                    // Blocks repeat submits while the request runs; handleNotOkay and handleError
                    // enable it again for task 4015.
                    submitButton.setEnabled(false);
                    doRequest(action);
                }
            }else if(v==designerContactSwitch){
                // Sets the switch to the state it already has.
                designerContactSwitch.setChecked(designerContactSwitch.isChecked());
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pans rather than resizes while the dialog is open; the exit animation sets ADJUST_RESIZE
        // again after removal.
        mParentAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        keyboardManager=new SoftKeyboardManager(rootView);

        // Prefills only when setUserInfoEntity ran before this; otherwise the form starts empty.
        if (null != userInfo) {
            // showTag skips a null city, but the field is still assigned, so city may stay null.
            showTag(userInfo.getCityEntity(), cityText);
            city = userInfo.getCityEntity();
            if(userInfo.getHouseType()!=null) {
                showTag(userInfo.getHouseType(), houseTypeText);
            } else{
                // With no stored house type, HOUSE is shown and tagged, so this field passes
                // validation without a pick.
                defaultHouseType = new HouseTypeEntity(THouseType.HOUSE);
                showTag(defaultHouseType,houseTypeText);
            }
            if (!TextUtils.isEmpty(userInfo.getArea())) {
                areaEdit.setText(userInfo.getArea());
            }

            // showTags would also ignore an empty list; this guard just skips the call.
            if (userInfo.getStylePreferences() != null && userInfo.getStylePreferences().size() > 0) {
                showTags(userInfo.getStylePreferences(), styleText);
            }
            // Runs only in the prefill branch, so without user info the switch keeps its layout
            // state.
            designerContactSwitch.setChecked(userInfo.isRequireDesignerContact());
        }
        //入场动画
        ValueAnimator alphaBackgroundAnimator = getAlphaBackgroundAnimator(backgroundView, 0, 153);
        ValueAnimator alphaContentAnimator = getAlphaAnimation(contentView, 0F, 1F);
        AnimatorSet enterAnimatorSet = new AnimatorSet();
        // Both fades run in parallel, so the backdrop and the content appear together.
        enterAnimatorSet.playTogether(alphaBackgroundAnimator, alphaContentAnimator);
        enterAnimatorSet.setDuration(animDuration);
        enterAnimatorSet.start();
    }
    public void setUserInfoEntity(UserInfoEntity entity){
        userInfo=entity;
    }
    public ValueAnimator getAlphaBackgroundAnimator(final View view, int... values) {
        // Each animated int is used as an alpha for black; every frame replaces the view's
        // background colour.
        ValueAnimator backgroundAlphaAnimator = ValueAnimator.ofInt(values);
        backgroundAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                int color = Color.argb(value, 0, 0, 0);
                view.setBackgroundColor(color);
            }
        });
        return backgroundAlphaAnimator;
    }

    public ValueAnimator getAlphaAnimation(final View view, float... values) {
        // Animates the view's alpha property through the given values, for example 0 to 1 on
        // enter.
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }

    /**
     * 展现标签列表
     */
    private static void showTags(List<? extends TagEntry> list, TextView into) {
        // A null or empty list changes neither the tag nor the text.
        if (list == null || list.isEmpty()) return;

        into.setTag(list);

        // Joins names with 、; for example names A, B and C become A、B、C.
        String tagsStr = "";
        for (int i = 0; i < list.size(); i++) {
            tagsStr += list.get(i).getName();
            if (i < list.size() - 1) {
                tagsStr += "、";
            }
        }
        into.setText(tagsStr);
    }
    private static void showTag(TagEntry entry, TextView into) {
        // A null entry is a no-op; otherwise the entry becomes the tag and its name the text, and
        // the hint is cleared.
        if(entry==null) return;
        into.setTag(entry);
        into.setText(entry.getName());
        into.setHint(null);
    }
    private void markInvalid(TextView row) {
        // Red marks a label whose field failed the latest submit check.
        row.setTextColor(getResources().getColor(R.color.text_red_bg));
    }

    @Override
    protected final void handleResult(long taskId, Bundle args, HttpResponse response) {
        super.handleResult(taskId, args, response);
        // On success for task 4015, broadcasts a refresh, then closes through finish, which
        // animates out.
        if (taskId == 4015L) {
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DESIGN_STYLE"));
            finish();
        }
    }
    @Override
    protected final void handleNotOkay(long taskId, Bundle args, int statusCode, String content) {
        super.handleNotOkay(taskId, args, statusCode, content);
        if (taskId == 4015L) {
            // On a non-OK result the button is enabled again so the user can retry; the entered
            // values stay in the form.
            submitButton.setEnabled(true);
        }
    }
    @Override
    protected final void handleError(long taskId, Bundle args, Exception error) {
        super.handleError(taskId, args, error);
        // Same recovery as a non-OK result, for a request that failed with an exception.
        if (taskId == 4015L) {
            submitButton.setEnabled(true);
        }
    }
    @Override
    public boolean finish() {
        // Starts the exit through animOut and returns true at once; the stub is removed later,
        // when the animation ends.
        animOut(rootView);
        return true;
    }
    @Override
    protected final void animOut(View viewById, Runnable runnable) {
        // Only the first call animates; later calls while closing, or after closing, do nothing.
        if (!isClosing) {
            isClosing = true;
            // Mirrors the enter animation: backdrop from alpha 153 to 0 and content from 1 to 0.
            ValueAnimator alphaBackgroundAnimator = getAlphaBackgroundAnimator(backgroundView, 153, 0);
            ValueAnimator alphaContentAnimator = getAlphaAnimation(contentView, 1F, 0F);
            AnimatorSet exitAnimatorSet = new AnimatorSet();
            exitAnimatorSet.playTogether(alphaContentAnimator, alphaBackgroundAnimator);
            exitAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    //退场动画后移除fragment
                    FrontController.getInstance().removeFrontStub(UserCompleteDecorationInfoFragment.this);
                    // Runs after removal so the window's normal resize mode returns only once the
                    // dialog is gone.
                    mParentAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            });
            exitAnimatorSet.start();
        }
    }

    @Override
    public String getUmengPageName() {
        return "装修需求对话框";
    }
}
