/*
 * Drives a panel for filling in a user's requirements: city, house type, area, style preferences,
 * budget and an agree switch. checkUserDecorationInfo reloads the user info from UserSession. It
 * then either opens the panel through showDialog or reports the info as usable through the
 * callback. While the panel is open, showUserInfo and the selector fragments started by the jumpTo
 * methods store each choice as the plain tag of its TextView. saveUserInfo reads those tags back
 * once checkInput passes, writes them into the session and hands an UpdateUserRequirementAction to
 * the callback. currentType, set by showDialog, decides which sections are shown and which are
 * validated.
 */
package com.fendanex.acorn.page.user.info;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UpdateUserRequirementAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.user.UserInfoDialog;
import com.fendanex.acorn.page.user.info.userperferences.UserHouseTypePreferenceFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserPreferenceBaseFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserStylePreferenceFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.dialog.SimulateDialog;
import com.dorvolio.gardatra.userfacade.thrift.WFHouseType;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDialogController {

    private UserInfoDialog dialog;

    /**
     * 用户信息实体类
     */
    private UserInfoEntity userInfo;

    private TextView cityText;

    private TextView houseTypeText;

    /**
     * 跳转后返回的风格描述
     */
    private TextView styleText;

    /**
     * 风格面板
     */
    private View styleStub;

    /**
     * 预算面板
     */
    private View budgetStub;

    /**
     * 预算输入框
     */
    private EditText budgetEdit;

    private EditText areaEdit;

    private TextView titleCity;
    private TextView titleHouseType;
    private TextView titleArea;
    private TextView titleStyle;
    private TextView titleBudget;

    /**
     * Set by showDialog; checkInput skips the style check for BUDGET and the budget check for
     * STYLE.
     */
    private Type currentType = Type.ALL;

    /**
     * 风格下的横线
     */
    private View styleLine;
    /**
     * 预算下的横线
     */
    private View budgetLine;

    private UserInfoCallback callback;

    private Context context;

    private SoftKeyboardManager keyboardManager;

    private View closeButton;

    private View agreeAskStub;
    private SwitchButton agreeSwitch;

    /**
     * STYLE hides the budget section, BUDGET hides the style section, and ALL shows both.
     */
    public static enum Type {
        STYLE,
        BUDGET,
        ALL
    }

    /**
     * 简单的提供做出关键的操作后的回调
     */
    public interface UserInfoCallback {

        /**
         * 用户信息保存后回调更新请求
         */
        void onSaveUserInfo(UpdateUserRequirementAction action);

        /**
         * 做出关键的操作后检测到用户信息可用
         *
         * @param userInfo 用户信息实体类
         */
        void onCheckUserAvailable(UserInfoEntity userInfo);

        /**
         * 做出关键操作后检测到用户信息不可用
         *
         * @param userInfo 用户信息实体类
         */
        void onCheckUserUnavailable(UserInfoEntity userInfo);
    }

    public UserInfoDialogController(Context context, UserInfoDialog dialog, UserInfoEntity userInfo,
            SoftKeyboardManager keyboardManager,
            UserInfoCallback callback) {
        this.context = context;
        this.dialog = dialog;
        this.userInfo = userInfo;
        this.keyboardManager = keyboardManager;
        this.callback = callback;

        // Views are looked up once here, so the dialog must already hold its layout when the
        // controller is built.
        bindViews(dialog);
    }

    private void bindViews(SimulateDialog dialog) {
        cityText = (TextView) dialog.findViewById(R.id.text_city);
        // The tag kept under the view's own id is the hint text that resetView restores when the
        // field is cleared; the plain tag stays free for the selected entity.
        cityText.setTag(R.id.text_city, "请添加");
        houseTypeText = (TextView) dialog.findViewById(R.id.text_house_type);

        houseTypeText.setTag(R.id.text_house_type, "请添加");
        styleStub = dialog.findViewById(R.id.stub_style);


        titleBudget = (TextView) dialog.findViewById(R.id.text_title_budget);
        budgetStub = dialog.findViewById(R.id.stub_budget);
        budgetEdit = (EditText) dialog.findViewById(R.id.edit_budget);
        budgetEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows only while the field is empty, so it never sits behind typed
                // digits.
                if (TextUtils.isEmpty(s)) {
                    budgetEdit.setHint("填写预算");
                } else {
                    budgetEdit.setHint(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        styleText = (TextView) dialog.findViewById(R.id.text_style_preference);
        styleText.setTag(R.id.text_style_preference, "请添加");

        areaEdit = (EditText) dialog.findViewById(R.id.edit_area);
        areaEdit.setTag(R.id.edit_area, "请输入数字");

        titleCity = (TextView) dialog.findViewById(R.id.text_title_city);
        titleHouseType = (TextView) dialog.findViewById(R.id.text_title_house_type);
        titleArea = (TextView) dialog.findViewById(R.id.text_title_area);
        titleStyle = (TextView) dialog.findViewById(R.id.text_title_style);

        agreeSwitch = (SwitchButton) dialog.findViewById(R.id.switch_button_agree_be_ask);

        agreeAskStub = dialog.findViewById(R.id.stub_agree_ask);

        closeButton = dialog.findViewById(R.id.btn_close);

        styleLine = dialog.findViewById(R.id.view_style_line);
        budgetLine = dialog.findViewById(R.id.view_budget_line);
    }

    /**
     * 检测用户装修信息是否完善，
     * 不完善则显示信息完善面板，
     * 完善则回调通知信息可用
     */
    public void checkUserDecorationInfo(Type type) {

        // Reads fresh from the session on every check rather than trusting the instance given to
        // the constructor.
        userInfo = UserSession.getInstance().getUser().getUserInfo();

        if (userInfo == null) {
            // A null user info triggers one reload from shared preferences before the check.
            UserSession.getInstance().initFromSharedPreference();
            userInfo = UserSession.getInstance().getUser().getUserInfo();
        }

        // Both branches open the panel for incomplete info; only the logged-on branch also closes
        // an open panel when the info is complete.
        if (!UserSession.getInstance().isLoggedOnAccount()) {
            //未登录
            if (checkUserInfoUnavailable(userInfo)) {
                showDialog(true, userInfo, false, type);
            } else {
                if (callback != null) {
                    callback.onCheckUserAvailable(userInfo);
                }
            }
        } else {
            //登陆
            if (checkUserInfoUnavailable(userInfo)) {
                showDialog(true, userInfo, false, type);
            } else {
                // false closes without re-checking, since the info was just found complete.
                cancelDialog(false);
                if (callback != null) {
                    callback.onCheckUserAvailable(userInfo);
                }
            }
        }
    }

    /**
     * Checks run in the order city, style, area, house type and stop at the first gap; budget is
     * not checked, and a null entity counts as complete. For example, city id 5 with a city entity
     * but an empty style list returns true.
     */
    public boolean checkUserInfoUnavailable(UserInfoEntity userInfo) {
        boolean isUnavailable = false;
        if (userInfo == null) {
            //这种情况出现的比较诡异，应该是不会出现的，但是保险起见我们认为信息是完整的，有信息呈现在界面上) ：
            Log.e("userInfo", "userInfoEntity is null was strange，so we return false to avoid More exception");
        } else {
            if (userInfo.getCityId() <= 0 || userInfo.getCityEntity() == null) {
                //城市为null或者为0
                isUnavailable = true;
            } else {
                if (userInfo.getStylePreferences() == null ||
                        userInfo.getStylePreferences().isEmpty()) {
                    //风格为空
                    isUnavailable = true;
                } else if (TextUtils.isEmpty(userInfo.getArea())) {
                    //面积为空
                    isUnavailable = true;
                } else if (userInfo.getHouseType() == null) {
                    //房型为空
                    isUnavailable = true;
                }
            }
        }
        return isUnavailable;
    }

    /**
     * 显示Tag和描述
     */
    private void showTags(List<? extends TagEntry> tagEntities, TextView textView) {
        // A null or empty list clears the text and the tag and brings back the hint.
        if (tagEntities == null || tagEntities.isEmpty()) {
            resetView(textView);
        } else {
            // The list itself becomes the plain tag, which checkInput and saveUserInfo later read
            // as the chosen styles.
            textView.setTag(tagEntities);
            String showDesc = "";
            // Names are joined by the 、 separator with none after the last; for example, entries
            // A, B, C give A、B、C.
            for (int i = 0; i < tagEntities.size(); i++) {
                TagEntry tagEntry = tagEntities.get(i);
                showDesc += tagEntry.getName();
                if (i < tagEntities.size() - 1) {
                    showDesc += "、";
                }
            }
            textView.setText(showDesc);
        }
    }

    private void showTag(TagEntry tagEntry, TextView textView) {
        if (tagEntry == null) {
            resetView(textView);
        } else {
            // The entity becomes the plain tag, read back later by saveUserInfo and handed to the
            // selectors as the last choice.
            textView.setTag(tagEntry);
            textView.setText(tagEntry.getName());
            textView.setHint(null);
        }
    }

    private void resetView(TextView textView) {
        textView.setText(null);
        textView.setTag(null);
        // The hint comes back only for views given a hint tag in bindViews; other views keep
        // whatever hint they had.
        if (textView.getTag(textView.getId()) != null) {
            textView.setHint((String) textView.getTag(textView.getId()));
        }
    }

    /**
     * 校验用户输入的合法性,不合法的项标红
     */
    private boolean checkInput() {
        // Every check runs even after a failure, so all missing fields turn red at once.
        boolean valid = true;


        // Earlier red marks are cleared first, so fields corrected since the last try go back to
        // the normal color.
        resetTextColors();

        //城市
        String cityText = this.cityText.getText().toString();
        // City and house type are judged by their shown text, not by their tags.
        if (TextUtils.isEmpty(cityText)) {
            markInvalid(titleCity);
            valid = false;
        }

        //房型
        String houseType = houseTypeText.getText().toString();
        if (TextUtils.isEmpty(houseType)) {
            markInvalid(titleHouseType);
            valid = false;
        }


        // Area only has to be non-empty; its content is not parsed here.
        String area = areaEdit.getText().toString();

        if (TextUtils.isEmpty(area)) {
            markInvalid(titleArea);
            valid = false;
        }

        //风格
        if (currentType != Type.BUDGET) {
            List<CategoryStyleEntity> styles =
                    (List<CategoryStyleEntity>) styleText.getTag();
            if (styles == null || styles.isEmpty()) {
                markInvalid(titleStyle);
                valid = false;
            }
        }

        //预算
        if (currentType != Type.STYLE) {
            // The text is trimmed first, so " 1500 " passes, while 0, -3, 1.5 and a blank field
            // all fail.
            String budget = budgetEdit.getText().toString().trim();
            // A value of 0 or below fails. Text that is not a decimal int, or is beyond int range,
            // fails as well.
            boolean budgetValid;
            try {
                budgetValid = !TextUtils.isEmpty(budget) && Integer.valueOf(budget) > 0;
            } catch (NumberFormatException e) {
                budgetValid = false;
            }
            if (!budgetValid) {
                //预算不存在或者比0小就认为是不合法的
                markInvalid(titleBudget);
                valid = false;
            }
        }
        return valid;
    }

    private void markInvalid(TextView tv) {
        tv.setTextColor(context.getResources().getColor(R.color.red));
    }

    private void resetTextColors() {
        titleHouseType.setTextColor(context.getResources().getColor(R.color.text_decoration_info_condition));
        titleCity.setTextColor(context.getResources().getColor(R.color.text_decoration_info_condition));
        titleArea.setTextColor(context.getResources().getColor(R.color.text_decoration_info_condition));
        titleStyle.setTextColor(context.getResources().getColor(R.color.text_decoration_info_condition));
        titleBudget.setTextColor(context.getResources().getColor(R.color.text_decoration_info_condition));
    }


    /**
     * 校验通过后保存用户信息并回调更新请求
     */
    public void saveUserInfo() {
        // Nothing is written unless every shown section passed checkInput.
        boolean checkResult = checkInput();
        if (checkResult) {
            UserEntity userEntity = UserSession.getInstance().getUser();
            HouseTypeEntity houseType = (HouseTypeEntity) houseTypeText.getTag();
            String area = areaEdit.getText().toString();
            List<CategoryStyleEntity> categoryStyleEntities =
                    (List<CategoryStyleEntity>) styleText.getTag();
            // Selections come from the plain tags set by showTag, showTags and the selectors, not
            // from the shown text.
            CityEntity cityEntity = (CityEntity) cityText.getTag();

            //下面做一下保护，防止userInfo为空的情况
            if (userInfo == null) {
                UserSession.getInstance().initFromSharedPreference();
                userInfo = UserSession.getInstance().getUser().getUserInfo();
            }

            userInfo.setCityId(cityEntity.getId());
            userInfo.setCityName(cityEntity.getName());
            userInfo.setCityEntity(cityEntity);
            userInfo.setArea(area);
            userInfo.setHouseType((HouseTypeEntity) houseTypeText.getTag());
            userInfo.setStylePreferences(categoryStyleEntities);
            userInfo.setRequireDesignerContact(agreeSwitch.isChecked());

            String budget = budgetEdit.getText().toString().trim();
            // An empty budget field keeps the budget already in userInfo, and that value is the
            // one sent in the action below.
            if (!TextUtils.isEmpty(budget)) {
                userInfo.setBudget(Integer.valueOf(budget));
            }

            // The edited entity is attached to the session user and persisted before the panel
            // closes.
            userEntity.setUserInfo(userInfo);
            UserSession.getInstance().saveToSharedPreference();
            // true closes the panel only if the saved info now counts as complete by
            // checkUserInfoUnavailable.
            cancelDialog(true);
            if (callback != null) {

                // The house type is converted by its id through WFHouseType.findByValue, and the
                // budget is the one now held in userInfo.
                UpdateUserRequirementAction action =
                        new UpdateUserRequirementAction(userEntity.getUserId(), cityEntity.getId(),
                                WFHouseType.findByValue(houseType.getId()),
                                area,
                                userInfo.getBudget());
                action.setStylePreferences(categoryStyleEntities);
                callback.onSaveUserInfo(action);
            }
        }
    }

    /**
     * 显示信息完善面板
     *
     * @param androidAnim 是否显示透明动画
     */
    public void showDialog(boolean isShow, UserInfoEntity userInfo, boolean androidAnim, Type type) {
        if (dialog != null) {
            // Stored first, so a later saveUserInfo validates the same sections that are shown
            // here.
            this.currentType = type;

            // ALL shows style and budget with their lines; STYLE hides budget; BUDGET, the
            // remaining case, hides style.
            if (type == Type.ALL) {
                this.styleStub.setVisibility(View.VISIBLE);
                this.budgetStub.setVisibility(View.VISIBLE);
                this.budgetLine.setVisibility(View.VISIBLE);
                this.styleLine.setVisibility(View.VISIBLE);
            } else if (type == Type.STYLE) {
                this.styleStub.setVisibility(View.VISIBLE);
                this.styleLine.setVisibility(View.VISIBLE);
                this.budgetStub.setVisibility(View.GONE);
                this.budgetLine.setVisibility(View.GONE);
            } else {
                this.styleStub.setVisibility(View.GONE);
                this.styleLine.setVisibility(View.GONE);
                this.budgetStub.setVisibility(View.VISIBLE);
                this.budgetLine.setVisibility(View.VISIBLE);
            }

            if (isShow) {
                // The parameter, not the field, is filled here; a null one becomes an empty entity
                // that showUserInfo then gives default city and house type.
                userInfo = userInfo == null ? new UserInfoEntity() : userInfo;
                // androidAnim is also passed as the close-button flag, so the close button shows
                // only when androidAnim is true.
                showUserInfo(userInfo, androidAnim);
            }

            // Alpha 0 is treated as hidden; a panel already showing is refreshed without animating
            // in again.
            if (dialog.getAlpha() == 0) {
                dialog.animIn(androidAnim);
            }
        }
    }

    public void cancelDialog(boolean isCheck) {
        if (dialog != null) {
            // A panel at alpha 0 is already hidden, so nothing runs.
            if (dialog.getAlpha() > 0) {
                if (isCheck) {
                    if (!checkUserInfoUnavailable(userInfo)) {
                        dialog.animOut();
                    }
                } else {
                    dialog.animOut();
                }
            }
        }
    }

    private void applyDefaultCity(UserInfoEntity userInfo) {
        // Entity, id and name are all set, so the city counts as present for
        // checkUserInfoUnavailable.
        userInfo.setCityEntity(new CityEntity(81L, "上海"));
        userInfo.setCityId(81L);
        userInfo.setCityName("上海");
    }

    /**
     * Changes the passed entity: a missing city and a missing house type are filled in, so the
     * caller's object keeps these defaults afterwards.
     */
    void showUserInfo(UserInfoEntity userInfo, boolean isShowCloseButton) {
        //如果还没有城市id也没有CityEntity，那么默认使用上海
        if (userInfo.getCityEntity() == null && userInfo.getCityId() <= 0) {
            applyDefaultCity(userInfo);
        }

        showTag(userInfo.getCityEntity(), cityText);

        if (userInfo.getHouseType() == null) {
            userInfo.setHouseType(new HouseTypeEntity(THouseType.HOUSE));
        }

        showTag(userInfo.getHouseType(), houseTypeText);

        List<CategoryStyleEntity> stylePreferences = userInfo.getStylePreferences();

        showTags(stylePreferences, styleText);

        if (!TextUtils.isEmpty(userInfo.getArea())) {
            areaEdit.setText(userInfo.getArea());
            areaEdit.setHint(null);
        } else {
            resetView(areaEdit);
        }

        // Only a positive budget is written into the field; otherwise its current text and hint
        // are left as they are.
        if (userInfo.getBudget() > 0) {
            budgetEdit.setText(String.valueOf(userInfo.getBudget()));
            budgetEdit.setHint(null);
        }

        // The agree switch is offered only to logged-on accounts that are not designers; its state
        // is read back by saveUserInfo.
        if (UserSession.getInstance().isLoggedOnAccount() && !UserSession.getInstance().isDesigner()) {
            this.agreeAskStub.setVisibility(View.VISIBLE);

            agreeSwitch.setChecked(userInfo.isRequireDesignerContact());
        } else {
            this.agreeAskStub.setVisibility(View.GONE);
        }

        if (isShowCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void changeSwitchButtonState() {
        agreeSwitch.setChecked(!agreeSwitch.isChecked());
    }

    public void jumpToMultiCateGoryStyleSelect() {

        // The keyboard is hidden before the selector opens over the panel.
        keyboardManager.hideKeyboard();

        // Skipped when this selector is already on top, so repeated taps do not stack copies.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof UserStylePreferenceFragment)) {

            UserStylePreferenceFragment frontStub = (UserStylePreferenceFragment) FrontController
                    .getInstance()
                    .startFragment(UserStylePreferenceFragment.class, null,
                            FrontController.LaunchMode.Normal);
            frontStub.setNeedAlphaAnim(false);

            frontStub.setNeedResize(false);

            // The current plain tag is handed over as the preselected styles.
            Object lastChoice = styleText.getTag();
            if (lastChoice != null) {
                frontStub.setLastChoices((List<CategoryStyleEntity>) lastChoice);
            }
            frontStub.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteListener<CategoryStyleEntity>() {
                /**
                 * 风格更改没有改变任何数据
                 */

                @Override
                public void onComplete(List<CategoryStyleEntity> categoryStyleEntities) {
                    // The result is copied into a new list before it becomes the tag; userInfo
                    // keeps its styles until saveUserInfo.
                    List<CategoryStyleEntity> stylePreferences =
                            new ArrayList<CategoryStyleEntity>();
                    stylePreferences.addAll(categoryStyleEntities);
                    showTags(stylePreferences, styleText);
                }
            });
        }
    }

    public void jumpToHouseTypeSelect() {
        keyboardManager.hideKeyboard();

        if (!(FrontController.getInstance().getTopFrontStub() instanceof UserHouseTypePreferenceFragment)) {
            UserHouseTypePreferenceFragment frontStub =
                    (UserHouseTypePreferenceFragment) FrontController.getInstance()
                            .startFragment(UserHouseTypePreferenceFragment.class, null,
                                    FrontController.LaunchMode.Normal);

            frontStub.setNeedAlphaAnim(false);
            frontStub.setNeedResize(false);
            Object lastChoice = houseTypeText.getTag();
            if (lastChoice != null) {
                frontStub.setLastChoice((HouseTypeEntity) lastChoice);
            }
            frontStub.setOnCompleteListener(new UserPreferenceBaseFragment.OnCompleteListener<HouseTypeEntity>() {
                /**
                 * 房型没有改变任何数据
                 */
                @Override
                public void onComplete(HouseTypeEntity houseTypeEntity) {
                    // A new entity built from the chosen id and name replaces only the view's tag
                    // and text, as with styles.
                    HouseTypeEntity entity = new HouseTypeEntity(houseTypeEntity.getId(), houseTypeEntity.getName());
                    showTag(entity, houseTypeText);
                }
            });
        }
    }

    public void jumpToRegionSelected() {

        keyboardManager.hideKeyboard();
        if (!(FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment)) {
            UserRegionSelectorFragment frontStub =
                    (UserRegionSelectorFragment) FrontController.getInstance()
                            .startFragment(UserRegionSelectorFragment.class, null, FrontController.LaunchMode.Normal);

            frontStub.setIsNeedNationwide(false);
            frontStub.setIsForceChoice(false);

            frontStub.setNeedAlphaAnim(false);
            frontStub.setNeedResize(false);
            frontStub.setSelectCityCallBack(
                    new FrontStubRegionSelectorFragment.OnRegionSelectCallback() {

                        @Override
                        public void onSelectCity(CityEntity c, String pinyin) {

                            // Unlike style and house type, a city choice is written into userInfo
                            // at once.
                            CityEntity myCity = userInfo.getCityEntity();

                            // Choosing the same city id again leaves both userInfo and the shown
                            // city as they are.
                            if (myCity == null || c.getId() != myCity.getId()) {

                                CityEntity cityEntity = new CityEntity(c.getId(), c.getName());

                                userInfo.setCityId(c.getId());
                                userInfo.setCityName(c.getName());
                                userInfo.setCityEntity(cityEntity);

                                //更新城市显示
                                showTag(cityEntity, cityText);
                            }

                        }

                        @Override
                        public Object setLastChoice() {
                            // Gives the selector the current city as its last choice.
                            return userInfo.getCityEntity();
                        }

                    }, R.animator.right_side_exit);
        }
    }
}
