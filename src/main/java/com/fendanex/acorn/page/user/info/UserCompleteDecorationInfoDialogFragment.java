/*
 * A dialog form for completing the user's decoration requirements: city, house type, area and
 * style preferences. setUserInfoEntity must supply the entity before onActivityCreated, which
 * prefills the fields from it. Tapping a row pushes a selector through FrontController, and its
 * callback writes the chosen entity or list back into the value TextView's tag; the city choice is
 * kept in the city field instead. Save checks all four inputs and colours the titles of missing
 * ones with the warning colour. When all are present it sends an UpdateUserRequirementAction and
 * keeps the save button disabled until a result, failure or error for id 4015 comes back.
 */
package com.fendanex.acorn.page.user.info;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseDialogStub;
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
import com.fendanex.acorn.util.ToastUtils;
import com.dorvolio.gardatra.userfacade.thrift.WFHouseType;

import java.util.List;

public class UserCompleteDecorationInfoDialogFragment extends BaseDialogStub {
    private UserInfoEntity userInfo;
    private View rootView;
    private View cityLayout;
    private View houseTypeLayout;
    private View styleLayout;
    /**
     * The value views' tags hold the selected entities, and the save step reads them from these
     * tags, so their text and tag must be set together through showTag or showTagList.
     */
    TextView cityValue;
    TextView houseTypeValue;
    TextView styleValue;

    private TextView cityTitle;
    private TextView houseTypeTitle;
    private TextView areaTitle;
    private TextView styleTitle;

    private EditText areaEdit;
    private View saveButton;

    /**
     * The city the form will save. It is compared by id when a new city is picked, and an id of 0
     * or below fails validation.
     */
    CityEntity city;
    /**
     * Only set when the user info has no house type, as the HOUSE default that is then shown;
     * saving reads the house type from the view's tag, not from this field.
     */
    private HouseTypeEntity houseType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_complete_decoration_info, null);
        rootView.findViewById(R.id.result_called_button);
        rootView.findViewById(R.id.successful_order_button);

        cityLayout = rootView.findViewById(R.id.city_layout);
        cityLayout.setOnClickListener(clickListener);
        cityValue = (TextView) rootView.findViewById(R.id.city_value);

        houseTypeLayout = rootView.findViewById(R.id.house_type_layout);
        houseTypeLayout.setOnClickListener(clickListener);
        houseTypeValue = (TextView) rootView.findViewById(R.id.house_type_value);

        styleLayout = rootView.findViewById(R.id.style_layout);
        styleLayout.setOnClickListener(clickListener);
        styleValue = (TextView) rootView.findViewById(R.id.style_value);

        areaEdit = (EditText) rootView.findViewById(R.id.area_edit);
        saveButton = rootView.findViewById(R.id.save_button);
        saveButton.setOnClickListener(clickListener);


        cityTitle = (TextView) rootView.findViewById(R.id.city_title);
        houseTypeTitle = (TextView) rootView.findViewById(R.id.house_type_title);
        areaTitle = (TextView) rootView.findViewById(R.id.area_title);
        styleTitle = (TextView) rootView.findViewById(R.id.style_title);


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceData) {
        super.onActivityCreated(savedInstanceData);
        // Pan mode shifts the window to keep the focused area field visible instead of resizing
        // the layout.
        mParentAct.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Created here because it needs the inflated root view; the click listener hides the
        // keyboard through it on every tap.
        keyboardManager = new SoftKeyboardManager(rootView);

        if (userInfo != null) {
            showTag(userInfo.getCityEntity(), cityValue);
            city = userInfo.getCityEntity();
            // A missing house type is replaced by HOUSE, so the house type row starts filled even
            // for a new user.
            if (userInfo.getHouseType() != null) {
                showTag(userInfo.getHouseType(), houseTypeValue);
            } else {
                houseType = new HouseTypeEntity(THouseType.HOUSE);
                showTag(houseType, houseTypeValue);
            }
            if (!TextUtils.isEmpty(userInfo.getArea())) {
                areaEdit.setText(userInfo.getArea());
            }
            // A null or empty style list leaves the style view without text or tag, which save
            // then flags as missing.
            if (userInfo.getStylePreferences() != null && userInfo.getStylePreferences().size() > 0) {
                showTagList(userInfo.getStylePreferences(), styleValue);
            }
        }
    }

    public void setUserInfoEntity(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Animates an int through the given values and uses each one as the alpha of a black
     * background, in the 0 to 255 range that Color.argb takes; for example 0 then 128 fades to
     * half-transparent black.
     */
    public ValueAnimator getAlphaBackgroundAnimator(final View view, int... alphas) {
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(alphas);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (Integer) animation.getAnimatedValue();
                int color = Color.argb(alpha, 0, 0, 0);
                view.setBackgroundColor(color);
            }
        });
        return alphaAnimator;
    }

    public ValueAnimator getAlphaAnimation(View view, float... alphas) {
        // Animates the view's own alpha property through the given floats, which fades the content
        // as well as the background.
        return ObjectAnimator.ofFloat(view, "alpha", alphas);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The keyboard is hidden before any branch so that an open selector or a validation
            // pass isn't covered by the area field's keyboard.
            keyboardManager.hideKeyboard();
            if (v == styleLayout) {
                // 选择风格
                if (!(FrontController.getInstance().getTopFrontStub() instanceof UserStylePreferenceFragment)) {
                    // The selector is only pushed when it is not already the top stub, so repeated
                    // taps don't stack copies.
                    UserStylePreferenceFragment fragment = (UserStylePreferenceFragment) FrontController.getInstance()
                            .startFragment(UserStylePreferenceFragment.class, null, 0, R.anim.push_left_out, FrontController.LaunchMode.Normal);
                    // The previous selection is taken from the style view's tag, which only
                    // showTagList sets, and is handed over so the selector can show it
                    // preselected.
                    List<CategoryStyleEntity> lastChoice = (List<CategoryStyleEntity>) styleValue.getTag();
                    if (lastChoice != null) {
                        fragment.setLastChoices(lastChoice);
                    }
                    fragment.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteCallback<CategoryStyleEntity>() {
                        @Override
                        public void onComplete(List<CategoryStyleEntity> entityList) {
                            showTagList(entityList, styleValue);
                        }
                    });
                }
            } else if (v == cityLayout) {
                if (!(FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment)) {
                    UserRegionSelectorFragment citySelectorFragment = (UserRegionSelectorFragment) FrontController.getInstance().startFragment(
                            UserRegionSelectorFragment.class, null, FrontController.LaunchMode.Normal);
                    // The city selector is opened without the nationwide entry and without forcing
                    // a choice.
                    citySelectorFragment.setIsNeedNationwide(false);
                    citySelectorFragment.setIsForceChoice(false);
                    citySelectorFragment.setSelectCityCallBack(new FrontStubRegionSelectorFragment.CitySelectCallback() {
                        @Override
                        public void onSelectCity(CityEntity cityEntity, String cityName) {
                            // Updates only when no city is set yet or the id differs; an id of 0
                            // sets the placeholder text "城市" but still stores the entity, so save
                            // then marks the city as missing.
                            if (city == null || city != null && cityEntity.getId() != city.getId()) {
                                city = cityEntity;
                                if (cityEntity.getId() == 0) cityValue.setText("城市");
                                else cityValue.setText(cityEntity.getName());
                            }
                        }

                        @Override
                        public Object setLastChoice() {
                            // Returns the current city so the selector can mark it as the last
                            // choice.
                            return city;
                        }
                    }, R.string.title_city_selector);
                }
            } else if (v == houseTypeLayout) {
                if (!(FrontController.getInstance().getTopFrontStub() instanceof UserHouseTypePreferenceFragment)) {
                    UserHouseTypePreferenceFragment houseTypePreferenceFragment = (UserHouseTypePreferenceFragment) FrontController.
                            getInstance().startFragment(UserHouseTypePreferenceFragment.class, null, 0, R.anim.push_left_out, FrontController.LaunchMode.Normal);
                    // The current house type comes from the view's tag, which holds the
                    // onActivityCreated default when the user info had none.
                    HouseTypeEntity lastChoice = (HouseTypeEntity) houseTypeValue.getTag();
                    if (lastChoice != null) {
                        houseTypePreferenceFragment.setLastChoice(lastChoice);
                    }
                    houseTypePreferenceFragment.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteCallback<HouseTypeEntity>() {
                        @Override
                        public void onComplete(HouseTypeEntity entity) {
                            showTag(entity, houseTypeValue);
                        }
                    });
                }
            }else if(v == saveButton){
                // Every check below runs even after one fails, so all missing fields are marked in
                // one pass; the titles are first reset to the normal colour so fields fixed since
                // the last attempt lose their warning.
                boolean vaild = true;
                cityTitle.setTextColor(getResources().getColor(R.color.minor_text));
                houseTypeTitle.setTextColor(getResources().getColor(R.color.minor_text));
                areaTitle.setTextColor(getResources().getColor(R.color.minor_text));
                styleTitle.setTextColor(getResources().getColor(R.color.minor_text));

                if(city == null || city.getId() <= 0){
                    markInvalid(cityTitle);
                    vaild = false;
                }
                // The house type check looks at the text only, while the request reads the entity
                // from the tag; showTag sets both together.
                if(TextUtils.isEmpty(houseTypeValue.getText().toString())){
                    markInvalid(houseTypeTitle);
                    vaild = false;
                }
                // The area text is not trimmed, so a value of only spaces passes this check.
                if(TextUtils.isEmpty(areaEdit.getText().toString())){
                    markInvalid(areaTitle);
                    vaild = false;
                }

                List<CategoryStyleEntity> styles = (List<CategoryStyleEntity>) styleValue.getTag();
                if(styles == null || styles.isEmpty()){
                    markInvalid(styleTitle);
                    vaild = false;
                }
                if(vaild){
                    UserEntity userEntity = UserSession.getInstance().getUser();
                    int userId = userEntity.getUserId();
                    int cityId = city.getId();
                    // Maps the selected house type entity's id to the Thrift enum by value.
                    WFHouseType houseType =  WFHouseType.findByValue(((HouseTypeEntity)houseTypeValue.getTag()).getId());
                    String area = areaEdit.getText().toString();
                    List<CategoryStyleEntity> styleList = (List<CategoryStyleEntity>) styleValue.getTag();
                    // The budget isn't edited in this form; it is copied unchanged from the entity
                    // given to setUserInfoEntity.
                    UpdateUserRequirementAction action = new UpdateUserRequirementAction(userId,cityId,houseType,area,userInfo.getBudget());
                    action.setStylePreferences(styleList);
                    // Disabled before sending so a second tap can't queue another save; only the
                    // three handlers below for id 4015 turn it back on.
                    saveButton.setEnabled(false);
                    doRequest(action);
                }
            }
        }
    };
    private SoftKeyboardManager keyboardManager;

    /**
     * Joins the names with "、", so names A, B and C become "A、B、C". A null or empty list returns
     * early and leaves the view's old text and tag in place.
     */
    private static void showTagList(List<? extends TagEntry> tagEntryList, TextView tagTextView) {
        if (tagEntryList != null && !tagEntryList.isEmpty()) {
            tagTextView.setTag(tagEntryList);

            String text = "";
            for (int i = 0; i < tagEntryList.size(); i++) {
                TagEntry entity = tagEntryList.get(i);
                text += entity.getName();
                if (i < tagEntryList.size() - 1) {
                    text += "、";
                }
            }
            tagTextView.setText(text);
        }
    }

    /**
     * A null entry returns early; otherwise the hint is cleared so it can't show alongside the
     * chosen name.
     */
    private static void showTag(TagEntry tagEntry, TextView tagTextView) {
        if (tagEntry != null) {
            tagTextView.setTag(tagEntry);
            tagTextView.setText(tagEntry.getName());
            tagTextView.setHint(null);
        }
    }

    /**
     * Only the title colour changes; the save handler resets it to the normal colour on the next
     * attempt.
     */
    private void markInvalid(TextView tagTextView){
        tagTextView.setTextColor(getResources().getColor(R.color.warning_text));
    }
    @Override
    protected final void handleResult(long actionId, Bundle bundle, HttpResponse result) {
        // The base class handles every result first; id 4015 then re-enables saving and shows a
        // centred "保存成功" toast.
        super.handleResult(actionId, bundle, result);
        if(actionId == 4015L){
            saveButton.setEnabled(true);
            ToastUtils.getCenterLargeToast(mParentAct,"保存成功",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected final void handleNotOkay(long actionId, Bundle bundle, int statusCode, String responseString) {
        super.handleNotOkay(actionId, bundle, statusCode, responseString);
        // A non-OK response only re-enables the button; no message is shown here beyond what the
        // base handler does.
        if(actionId == 4015L){
            saveButton.setEnabled(true);
        }

    }

    @Override
    protected final void handleError(long actionId, Bundle bundle, Exception e) {
        super.handleError(actionId, bundle, e);
        // Same for a request that threw: the button becomes usable again so the user can retry.
        if(actionId == 4015L){
            saveButton.setEnabled(true);
        }
    }
    @Override
    public String getUmengPageName() {
        return "装修需求对话框";
    }
}
