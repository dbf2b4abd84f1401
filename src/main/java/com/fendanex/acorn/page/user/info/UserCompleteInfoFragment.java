/*
 * Collects a user's house and preference details (city, house type, floor area, one or more design
 * styles, budget, and whether a designer should make contact), checks them, stores them on the
 * cached UserSession user and sends them to the server. On activity creation it fills the views
 * from the cached user info when every field is present and the budget is positive; otherwise it
 * issues a UserInfoAction and fills the views later in handleResult. City, house type and styles
 * come from picker fragments started through FrontController. Each picker writes its result into a
 * TextView and keeps the chosen entity as that view's tag, which saveInfo later reads back. A
 * finished save calls the optional completion listener, broadcasts a refresh intent and closes the
 * page.
 */
package com.fendanex.acorn.page.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chonwhite.httpoperation.HttpResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UserInfoAction;
import com.fendanex.acorn.action.UpdateUserRequirementAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserHouseTypePreferenceFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserPreferenceBaseFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserStylePreferenceFragment;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.dorvolio.gardatra.userfacade.thrift.WFHouseType;

import java.util.List;

/**
 * 完善用户房屋信息及偏好的页面.
 */
public class UserCompleteInfoFragment extends FrontController.FrontStub {

    /**
     * Inflated in onCreateView; the soft-keyboard manager and the exit animation in finish both
     * depend on it.
     */
    private View rootView;

    /**
     * Its tag holds the selected CityEntity, which saveInfo casts and reads.
     */
    TextView cityText;

    /**
     * Read only in onCreateView, so setTitle must be called before the view is created to have any
     * effect.
     */
    private String title;
    private TextView titleView;
    private View saveButton;
    private View cityLayout;
    /**
     * Last city taken from the region picker or from fillViews; compared by id to ignore
     * reselection and handed back to the picker as its last choice.
     */
    CityEntity city;
    private View houseTypeLayout;
    /**
     * Its tag holds the chosen HouseTypeEntity; saveInfo reads that tag when it builds the
     * request.
     */
    TextView houseTypeText;
    /**
     * Typed as TextView but bound to an EditText in onCreateView.
     */
    private TextView areaEdit;
    private View styleLayout;
    /**
     * Its tag holds the shown List of CategoryStyleEntity, set only through showStylePreferences
     * and only with a non-empty list.
     */
    private TextView styleText;
    /**
     * Created in onActivityCreated; back() and the style-row click call it.
     */
    private SoftKeyboardManager keyboardManager;
    private SwitchButton designerContactSwitch;
    private TextView budgetText;
    /**
     * Optional; called after a save succeeds, before the refresh broadcast and back().
     */
    private com.fendanex.acorn.page.order.detail.OnCompleteListener completeListener;

    public UserCompleteInfoFragment() {
    }


    /**
     * Fields are checked in a fixed order and only the first failure is toasted. For example, with
     * both house type and city empty, only the house-type message appears and nothing is sent.
     */
    private void saveInfo() {
        boolean isCanSave = true;

        if (TextUtils.isEmpty(houseTypeText.getText().toString())) {
            isCanSave = false;
            ToastUtils.getCenterLargeToast(mParentAct, "访问类型不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cityText.getText().toString())) {
            isCanSave = false;
            ToastUtils.getCenterLargeToast(mParentAct, "城市不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(areaEdit.getText().toString())) {
            isCanSave = false;
            ToastUtils.getCenterLargeToast(mParentAct, "建筑面积不能为空", Toast.LENGTH_SHORT).show();
        } else if (styleText.getTag() == null ||
                ((List<CategoryStyleEntity>) styleText.getTag()).isEmpty()) {
            isCanSave = false;
            ToastUtils.getCenterLargeToast(mParentAct, "风格偏好至少选择一项", Toast.LENGTH_SHORT).show();
        } else if (!isPositiveInt(budgetText.getText().toString().trim())) {
            isCanSave = false;
            ToastUtils.getCenterLargeToast(mParentAct, "预算必须大于0", Toast.LENGTH_SHORT).show();
        }

        if (isCanSave) {

            final UserEntity user = UserSession.getInstance().getUser();
            // An existing UserInfoEntity is updated in place, so fields not set below keep their
            // stored values; a new one is made only when the user has none.
            UserInfoEntity userInfo = user.getUserInfo() != null ? user.getUserInfo() : new UserInfoEntity();

            final WFHouseType wfHouseType;
            final HouseTypeEntity item = (HouseTypeEntity) houseTypeText.getTag();
            // Only a house type named exactly "别墅" maps to VILLA; any other name, including a null
            // one, maps to HOUSE.
            if ("别墅".equals(item.getName())) {
                wfHouseType = WFHouseType.VILLA;
            } else {
                wfHouseType = WFHouseType.HOUSE;
            }

            final CityEntity cityEntity = (CityEntity) cityText.getTag();
            final String area = areaEdit.getText().toString();
            @SuppressWarnings("unchecked") final List<CategoryStyleEntity> styleList =
                    (List<CategoryStyleEntity>) styleText.getTag();
            final boolean isRequireDesignerContact = designerContactSwitch.isChecked();
            // Cannot throw here, because isPositiveInt already parsed this same trimmed text
            // successfully.
            final int budget = Integer.valueOf(budgetText.getText().toString().trim());

            userInfo.setCityEntity(cityEntity);
            userInfo.setCityName(cityEntity.getName());
            userInfo.setCityId(cityEntity.getId());
            userInfo.setArea(area);
            userInfo.setHouseType(item);
            userInfo.setStylePreferences(styleList);
            userInfo.setRequireDesignerContact(isRequireDesignerContact);
            userInfo.setBudget(budget);
            user.setUserInfo(userInfo);

            // The session is updated and written to shared preferences before the request is sent,
            // so the cached info holds the new values whatever the server answers.
            UserSession.getInstance().getUser().setUserInfo(userInfo);
            UserSession.getInstance().saveToSharedPreference();

            // Area goes out as the raw text from the field, while budget goes out as the parsed
            // int.
            UpdateUserRequirementAction request =
                    new UpdateUserRequirementAction(user.getUserId(), cityEntity.getId(), wfHouseType, area, budget);
            request.setStylePreferences(styleList);
            request.setRequireDesignerContact(isRequireDesignerContact);
            // Disabled so a second tap cannot submit again while the request is in flight. The
            // save branches of handleResult, handleNotOkay and handleError re-enable it,
            // so all three must keep matching the same request id.
            saveButton.setEnabled(false);
            doRequest(request);
        }
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private void openStylePicker() {
        if (FrontController.getInstance()
                .getTopFrontStub() instanceof UserStylePreferenceFragment) {
            return;
        }
        final UserStylePreferenceFragment picker =
                (UserStylePreferenceFragment) FrontController.getInstance()
                        .startFragment(
                                UserStylePreferenceFragment.class, null,
                                0, R.anim.stay_still,
                                FrontController.LaunchMode.Normal
                        );
        @SuppressWarnings("unchecked") List<CategoryStyleEntity> lastStyleChoices =
                (List<CategoryStyleEntity>) styleText.getTag();
        // The tag stays null until a style list has been shown once.
        if (lastStyleChoices != null) {
            picker.setLastChoices(lastStyleChoices);
        }
        picker.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteCallback<CategoryStyleEntity>() {
            @Override
            public void onComplete(List<CategoryStyleEntity> result) {
                showStylePreferences(result);
            }
        });
    }

    /**
     * False for empty text, text that is not a decimal int, a value beyond int range, or 0 and
     * below.
     */
    private static boolean isPositiveInt(String text) {
        try {
            // Callers trim first because parseInt rejects surrounding spaces; untrimmed " 500"
            // would give false.
            return Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Uses the same top-of-stack guard as the other pickers, then wires a callback that updates
     * both the city field and cityText.
     */
    private void openRegionPicker() {
        if (FrontController.getInstance()
                .getTopFrontStub() instanceof UserRegionSelectorFragment) {
            return;
        }
        final UserRegionSelectorFragment picker = (UserRegionSelectorFragment) FrontController.getInstance()
                .startFragment(
                        UserRegionSelectorFragment.class, null, FrontController.LaunchMode.Normal
                );
        picker.setIsNeedNationwide(false);
        picker.setIsForceChoice(false);
        picker.setSelectCityCallBack(new FrontStubRegionSelectorFragment
                .CitySelectCallback() {
            @Override
            public void onSelectCity(CityEntity city, String fullName) {
                // Picking a city with the same id as the current one changes nothing; the first
                // pick or a different id updates the field and the text.
                if (UserCompleteInfoFragment.this.city == null || city
                        .getId() != UserCompleteInfoFragment.this.city.getId()) {
                    UserCompleteInfoFragment.this.city = city;
                    if (city.getId() == 0) {
                        cityText.setText("城市");
                    } else {
                        cityText.setText(city.getName());
                        cityText.setTag(city);
                    }
                }
            }

            @Override
            public Object setLastChoice() {
                return city;
            }
        }, R.string.house_number);


    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private void openHouseTypePicker() {
        if (FrontController.getInstance()
                .getTopFrontStub() instanceof UserHouseTypePreferenceFragment) {
            return;
        }
        final UserHouseTypePreferenceFragment picker =
                (UserHouseTypePreferenceFragment) FrontController.getInstance()
                        .startFragment(
                                UserHouseTypePreferenceFragment.class, null,
                                0, R.anim.stay_still,
                                FrontController.LaunchMode.Normal
                        );
        HouseTypeEntity lastHouseType = (HouseTypeEntity) this.houseTypeText.getTag();
        if (lastHouseType != null) {
            picker.setLastChoice(lastHouseType);
        }
        picker.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteCallback<HouseTypeEntity>() {
            @Override
            public void onComplete(HouseTypeEntity result) {
                if (result != null) {
                    houseTypeText.setTag(result);
                    houseTypeText.setText(result.getName());
                    // Clears the placeholder once a real house type name is shown.
                    houseTypeText.setHint(null);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied from a
        // container.
        rootView = inflater.inflate(R.layout.trade_user_complete_info, null);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        titleView = (TextView) rootView.findViewById(R.id.title_text);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        saveButton = rootView.findViewById(R.id.tv_publish);
        // The save, city, house-type and style rows share one listener, which tells them apart by
        // view identity.
        saveButton.setOnClickListener(clickListener);
        cityLayout = rootView.findViewById(R.id.rl_city);
        cityLayout.setOnClickListener(clickListener);
        cityText = (TextView) rootView.findViewById(R.id.tv_city);
        houseTypeLayout = rootView.findViewById(R.id.rl_house_type);
        houseTypeLayout.setOnClickListener(clickListener);
        houseTypeText = (TextView) rootView.findViewById(R.id.tv_house_type);
        styleLayout = rootView.findViewById(R.id.rl_style);
        styleLayout.setOnClickListener(clickListener);
        styleText = (TextView) rootView.findViewById(R.id.tv_design_style);
        areaEdit = (EditText) rootView.findViewById(R.id.tv_house_area);
        designerContactSwitch = (SwitchButton) rootView.findViewById(R.id
                .sb_designer_contact);
        budgetText = (TextView) rootView.findViewById(R.id.et_budget);

        budgetText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the budget placeholder only while the field is empty and removes it once
                // text is typed.
                if (TextUtils.isEmpty(s)) {
                    budgetText.setHint("填写预算");
                } else {
                    budgetText.setHint(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return rootView;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        keyboardManager = new SoftKeyboardManager(rootView);

        boolean isHaveInfo = true;
        final UserInfoEntity userInfo = UserSession.getInstance().getUser().getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getArea())
                || userInfo.getCityEntity() == null
                || userInfo.getStylePreferences() == null || userInfo.getHouseType() == null
                || userInfo.getBudget() <= 0) {
            isHaveInfo = false;
        }

        if (isHaveInfo) {
            fillViews();
        } else {
            doRequest(new UserInfoAction(UserSession.getInstance().getUser().getUserId()));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnCompleteListener(com.fendanex.acorn.page.order.detail.OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void handleResult(long requestId, Bundle extras, HttpResponse response) {
        // The superclass runs first for every id; this method then handles only ids 3018 and 4015.
        super.handleResult(requestId, extras, response);
        if (requestId == 3018L) {
            // Replaces the session user's info with the response data and persists it. fillViews
            // then returns unchanged if any required part is missing.
            UserInfoEntity userInfoEntity = (UserInfoEntity) response.data;
            UserSession.getInstance().getUser().setUserInfo(userInfoEntity);
            UserSession.getInstance().saveToSharedPreference();

            fillViews();
        } else if (requestId == 4015L) {
            // Turned back on before the page closes, matching the handling in handleNotOkay and
            // handleError.
            saveButton.setEnabled(true);
            ToastUtils.getCenterLargeToast(mParentAct, "保存成功",
                    Toast.LENGTH_SHORT).show();

            if (completeListener != null) {
                completeListener.onComplete();
            }
            // Sent through the application instance rather than the fragment's activity.
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DESIGN_STYLE"));
            back();
        }
    }

    @Override
    protected final void handleNotOkay(long requestId, Bundle extras, int responseCode, String errorMsg) {
        super.handleNotOkay(requestId, extras, responseCode, errorMsg);
        if (requestId == 4015L) {
            saveButton.setEnabled(true);
        }
    }

    @Override
    protected final void handleError(long requestId, Bundle extras, Exception e) {
        super.handleError(requestId, extras, e);
        if (requestId == 4015L) {
            saveButton.setEnabled(true);
        }
    }

    @Override
    protected final void back() {
        super.back();

        keyboardManager.hideKeyboard();
    }

    /**
     * Sets both text and tag for city and house type so saveInfo can read the tags. Budget is not
     * checked here, so a stored 0 is shown as "0". An empty stored style list leaves styleText
     * untouched.
     */
    private void fillViews() {
        final UserInfoEntity userInfoEntity =
                UserSession.getInstance().getUser().getUserInfo();
        if (userInfoEntity == null
                || TextUtils.isEmpty(userInfoEntity.getArea())
                || userInfoEntity.getCityEntity() == null
                || userInfoEntity.getStylePreferences() == null
                || userInfoEntity.getHouseType() == null) {
            return;
        }
        city = userInfoEntity.getCityEntity();
        cityText.setText(userInfoEntity.getCityEntity().getName());
        cityText.setTag(userInfoEntity.getCityEntity());
        houseTypeText.setText(userInfoEntity.getHouseType().getName());
        houseTypeText.setTag(userInfoEntity.getHouseType());
        areaEdit.setText(userInfoEntity.getArea());
        budgetText.setText(String.valueOf(userInfoEntity.getBudget()));

        showStylePreferences(userInfoEntity.getStylePreferences());
        designerContactSwitch.setChecked(userInfoEntity.isRequireDesignerContact());

    }

    /**
     * Joins the names with "、" placed only between items, so names A, B, C become "A、B、C" and a
     * single name gets no separator. The tag is set to the same list object that was passed in.
     */
    private void showStylePreferences(List<CategoryStyleEntity> styleEntityList) {
        if (styleEntityList == null || styleEntityList.isEmpty()) {
            return;
        }

        styleText.setTag(styleEntityList);
        StringBuilder builder = new StringBuilder();
        String name;
        for (int i = 0; i < styleEntityList.size(); ++i) {
            CategoryStyleEntity styleEntity = styleEntityList.get(i);
            name = styleEntity.getName();
            builder.append(name);
            if (i < styleEntityList.size() - 1) {
                builder.append("、");
            }
        }
        styleText.setText(builder.toString());
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "用户房屋及偏好信息设置";
    }

    /**
     * Set up as a field initialiser, so it already exists when onCreateView attaches it. Only the
     * style row hides the keyboard before opening its picker.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == saveButton) {
                saveInfo();
            } else if (v == styleLayout) {
                keyboardManager.hideKeyboard();
                openStylePicker();
            } else if (v == cityLayout) {
                openRegionPicker();
            } else if (v == houseTypeLayout) {
                openHouseTypePicker();
            }
        }
    };
}
