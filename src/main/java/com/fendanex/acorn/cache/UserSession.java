/*
 * Holds the signed-in user's profile and a list filter condition in one lazily created shared
 * object, and keeps them in step with the app's private "shared" preferences file. On cold start,
 * initFromSharedPreference rebuilds the user, the optional designer, the user info and the filter
 * from stored keys, including a one-time move of the city id from an int key to a long key. After
 * login, the initFromNet overloads overwrite parts of the in-memory user with server data.
 * saveToSharedPreference writes everything back under the same keys. clearUserInfo logs out while
 * keeping city and user info.
 */
package com.fendanex.acorn.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.SelectConditionEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;
import com.fendanex.acorn.page.city.CityCacheKeys;
import com.fendanex.gardatra.facade.thrift.TDesigner;
import com.dorvolio.gardatra.userfacade.thrift.WFUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户登录统一管理
 */
public class UserSession {

    /**
     * Created on the first getInstance call; every caller then shares and mutates this one
     * object's fields.
     */
    private static UserSession instance;

    /**
     * clearUserInfo replaces this with a new entity instead of mutating it, so references taken
     * earlier from getUser keep the old data.
     */
    private UserEntity user;
    /**
     * Can be set to null through setSelectConditionEntity, which is why load and save both check
     * it before use.
     */
    private SelectConditionEntity selectCondition;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public UserSession() {
        user = new UserEntity();
        selectCondition = new SelectConditionEntity();
    }

    // 冷启动时主动加载一次，将本地的sharedpreference中的信息读出存到内存中
    public void initFromSharedPreference() {
        // Every storage method here opens the same private "shared" file, so key names must match
        // exactly across load, save and clear.
        SharedPreferences sharedPreferences = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
        // -1 marks no user; isLoggedOnAccount treats any id of zero or less as logged out.
        user.setUserId(sharedPreferences.getInt("user_id", -1));
        user.setUserMobile(sharedPreferences.getString("user_mobile", ""));
        user.setUserName(sharedPreferences.getString("user_name", ""));
        long cityId = 0;
        // 旧版本以int保存城市id，迁移为long
        if (sharedPreferences.contains("user_city_id")) {
            cityId = sharedPreferences.getInt("user_city_id", 0);
            sharedPreferences.edit().putLong("user_city_id_long", cityId).remove("user_city_id").commit();
        } else cityId = sharedPreferences.getLong("user_city_id_long", 0);
        user.setUserCityId(cityId);
        user.setUserCityName(sharedPreferences.getString("user_city_name", ""));
        user.setAvatarUrl(sharedPreferences.getString("user_avatar", ""));
        user.setNickname(sharedPreferences.getString("user_nickname", ""));
        user.setSex(sharedPreferences.getInt("user_sex", 0));
        user.setCreateTime(sharedPreferences.getLong("user_create_time", 0));
        user.setProvider(sharedPreferences.getBoolean("user_is_store_owner", false));

        // The designer is rebuilt only when a positive store id was saved; otherwise the user's
        // designer field is left as it was.
        long designerId = sharedPreferences.getLong("store_id", -1);
        if (designerId > 0) {
            DesignerEntity designer = new DesignerEntity();
            designer.setId(designerId);
            designer.setTitle(sharedPreferences.getString("store_title", ""));
            designer.setAvatar(sharedPreferences.getString("store_logo_url", ""));
            designer.setDescription(sharedPreferences.getString("store_description", ""));
            designer.setCity(sharedPreferences.getString("store_city", ""));
            designer.setContactUserId(sharedPreferences.getLong("store_contact_user_id", -1));
            designer.setContactMobile(sharedPreferences.getString("store_contact_mobile", ""));
            designer.setCreateTime(sharedPreferences.getLong("store_create_time", 0));
            designer.setIsVip(sharedPreferences.getBoolean("store_is_vip", false));
            designer.setPriceSummary(sharedPreferences.getString("store_price_summary", ""));
            designer.setStatus(sharedPreferences.getInt("designer_status", 0));
            designer.setDesignerType(sharedPreferences.getInt("designer_type", 0));
            user.setDesigner(designer);
        }

        String houseAddress = sharedPreferences.getString("user_info_house_address", "");
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        // User info is built on every load, even when logged out, and takes the id just read,
        // which may be -1.
        userInfoEntity.setUserId(user.getUserId());
        userInfoEntity.setComplexName(sharedPreferences.getString("user_info_village_name", ""));
        userInfoEntity.setArea(sharedPreferences.getString("user_info_area", ""));
        userInfoEntity.setAddress(houseAddress);
        userInfoEntity.setBudget(sharedPreferences.getInt("user_info_budget", -1));
        // Only 1 and 0 map to a house type; -1, which save writes when no type is set, or any
        // other number leaves it unset.
        int houseType = sharedPreferences.getInt("user_info_house_type", -1);
        if (houseType == 1) {
            userInfoEntity.setHouseType(new HouseTypeEntity(houseType, "别墅"));
        } else if (houseType == 0) {
            userInfoEntity.setHouseType(new HouseTypeEntity(0, "公寓"));
        }
        userInfoEntity.setRequireDesignerContact(sharedPreferences.getBoolean("user_info_require_designer_contact"
                , false));
        // Null means the key is absent; save passes null when there is no preference list, and
        // putStringSet with null removes the key.
        Set<String> preferenceStyleSet = sharedPreferences.getStringSet("user_info_style_preferences", null);
        if (preferenceStyleSet != null) {
            // Ids are matched against the style cache, so an id not found there is dropped, and
            // the list follows the set's iteration order. Long.parseLong throws on any non-numeric
            // entry.
            List<CategoryStyleEntity> categoryStyles = CategoryStyleCache.getAll();
            List<CategoryStyleEntity> selectedStyles = new ArrayList<>();
            for (String styleIdString : preferenceStyleSet) {
                long styleId = Long.parseLong(styleIdString);
                for (int i = 0; i < categoryStyles.size(); i++) {
                    if (styleId == categoryStyles.get(i).getId()) {
                        selectedStyles.add(categoryStyles.get(i));
                        break;
                    }
                }
            }
            userInfoEntity.setStylePreferences(selectedStyles);
        }
        long cityIdUserInfo = sharedPreferences.getLong("user_info_city_id", 0);
        userInfoEntity.setCityId(cityIdUserInfo);
        String cityNameUserInfo = sharedPreferences.getString("user_info_city_name", "");
        userInfoEntity.setCityName(cityNameUserInfo);
        // A city entity is attached only when both a positive id and a non-empty name were stored.
        if (cityIdUserInfo > 0 && !TextUtils.isEmpty(cityNameUserInfo))
            userInfoEntity.setCityEntity(new CityEntity(cityIdUserInfo, cityNameUserInfo));

        user.setUserInfo(userInfoEntity);
        if (null != selectCondition) {
            // When these keys were never saved, the defaults are the all-categories and
            // all-regions labels with zero ids.
            selectCondition.setCategoryName(sharedPreferences.getString("categoryName", "所有品类"));
            selectCondition.setRegionName(sharedPreferences.getString("regionName", "所有商区"));
            selectCondition.setParentCategory(sharedPreferences.getLong("parentCategory", 0));
            selectCondition.setShopCategory(sharedPreferences.getLong("shopCategory", 0));
            selectCondition.setRegionId(sharedPreferences.getLong("regionId", 0));
            selectCondition.setMallId(sharedPreferences.getLong("mallId", 0));
        }

    }

    // 登录成功后，将用户信息从网络拿到内存中
    public void initFromNet(WFUser wfUser) {
        // A null user changes nothing; the user name is not set here, so the stored one survives
        // login.
        if (wfUser != null) {
            user.setUserId(wfUser.getId());
            user.setUserMobile(wfUser.getMobile());
            user.setAvatarUrl(wfUser.getAvatar());
            user.setNickname(wfUser.getName());
            user.setCreateTime(wfUser.getCreateTime());
            // A store owner (designer) always takes the server's city; others only when no
            // positive local city id exists.
            user.setProvider(wfUser.isIsStoreOwner());
            user.setSex(wfUser.getSex());
            // For example, a regular user with local city 0 and server city 5 gets 5, but one with
            // local city 3 keeps 3; a store owner with local 3 and server 5 gets 5. A server id of
            // zero or less never overwrites.
            if (user.getUserCityId() <= 0 || wfUser.isIsStoreOwner()) {
                int cityId = wfUser.getCityId();
                if (cityId > 0) {
                    user.setUserCityId(cityId);
                    // The city name is looked up in the local city cache by id rather than taken
                    // from the server object.
                    String cityName = CityCacheKeys.getInstance().getItemById(cityId).getName();
                    user.setUserCityName(cityName);
                }
            }

        }
    }

    /**
     * Converts the server designer object and replaces the current designer; null input keeps the
     * current one.
     */
    public void initFromNet(TDesigner tDesigner) {
        if (tDesigner != null) {
            DesignerEntity designerEntity = new DesignerEntity(tDesigner);
            user.setDesigner(designerEntity);
        }
    }

    public void initFromNet(DesignerEntity entity) {
        if (entity != null) {
            user.setDesigner(entity);
        }
    }

    /**
     * Writes up to four separate edits, each committed synchronously, using the same keys that
     * initFromSharedPreference reads.
     */
    public void saveToSharedPreference() {

        SharedPreferences sharedPreferences = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
        // Appending "" to the mobile turns a null into the text "null", which a later load reads
        // back as that string.
        sharedPreferences.edit()
                .putInt("user_id", user.getUserId())
                .putString("user_mobile", user.getUserMobile() + "")
                .putString("user_name", user.getUserName())
                .putLong("user_city_id_long", user.getUserCityId())
                .putString("user_city_name", user.getUserCityName())
                .putString("user_avatar", user.getAvatarUrl())
                .putString("user_nickname", user.getNickname())
                .putInt("user_sex", user.getSex())
                .putLong("user_create_time", user.getCreateTime())
                .putBoolean("user_is_store_owner", user.isProvider()).commit();
        // With no designer, no store keys are written, so previously saved ones stay until
        // clearStoreSharedPreference removes them.
        if (user.getDesigner() != null) {
            DesignerEntity designer = user.getDesigner();
            sharedPreferences.edit()
                    .putLong("store_id", designer.getId())
                    .putString("store_title", designer.getTitle())
                    .putString("store_logo_url", designer.getAvatar())
                    .putString("store_description", designer.getDescription())
                    .putString("store_city", designer.getCity())
                    .putLong("store_contact_user_id", designer.getContactUserId())
                    .putString("store_contact_mobile", designer.getContactMobile())
                    .putLong("store_create_time", designer.getCreateTime())
                    .putBoolean("store_is_vip", designer.isVip())
                    .putString("store_price_summary", designer.getPriceSummary())
                    .putInt("designer_status", designer.getStatus())
                    .putInt("designer_type", designer.getDesignerType())
                    .commit();
        }

        if (user.getUserInfo() != null) {
            UserInfoEntity userInfo = user.getUserInfo();
            // Style ids are saved as decimal strings, the form that load parses back; the set
            // stays null when there is no preference list.
            Set<String> preferenceStyles = null;
            if (userInfo.getStylePreferences() != null) {
                preferenceStyles = new HashSet<>();
                for (int i = 0; i < userInfo.getStylePreferences().size(); i++) {
                    preferenceStyles.add(userInfo.getStylePreferences().get(i).getId() + "");
                }
            }
            // -1 is written for a missing house type, which load maps back to no type.
            sharedPreferences.edit()
                    .putString("user_info_village_name", userInfo.getComplexName())
                    .putString("user_info_house_address", userInfo.getAddress())
                    .putString("user_info_area", userInfo.getArea())
                    .putBoolean("user_info_require_designer_contact", userInfo.isRequireDesignerContact())
                    .putStringSet("user_info_style_preferences", preferenceStyles)
                    .putLong("user_info_city_id", userInfo.getCityId())
                    .putInt("user_info_house_type", null != userInfo.getHouseType() ? userInfo.getHouseType().getId
                            () : -1)
                    .putString("user_info_city_name", userInfo.getCityName())
                    .putInt("user_info_budget", userInfo.getBudget()).commit();


        }

        if (null != selectCondition) {
            sharedPreferences.edit()
                    .putLong("shopCategory", selectCondition.getShopCategory())
                    .putLong("parentCategory", selectCondition.getParentCategory())
                    .putLong("regionId", selectCondition.getRegionId())
                    .putLong("mallId", selectCondition.getMallId())
                    .putString("categoryName", selectCondition.getCategoryName())
                    .putString("regionName", selectCondition.getRegionName())
                    .commit();
        }

    }

    /**
     * Removes the store and designer keys that saveToSharedPreference writes, plus "provider_id".
     */
    private void clearStoreSharedPreference() {
        SharedPreferences sharedPreferences = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .remove("store_id")
                .remove("store_title")
                .remove("store_logo_url")
                .remove("store_description")
                .remove("store_city")
                .remove("store_contact_user_id")
                .remove("store_contact_mobile")
                .remove("store_create_time")
                .remove("store_is_vip")
                .remove("store_price_summary")
                .remove("provider_id")
                .remove("designer_status")
                .remove("designer_type").commit();
    }

    /**
     * Keeps only the city and the user info; id, contact and profile fields start fresh, and the
     * designer is null. Order matters: save runs first with no designer, so it skips the store
     * keys, and the following clear then deletes the old ones.
     */
    public void clearUserInfo() {
        UserEntity newUser = new UserEntity();
        newUser.setUserCityId(user.getUserCityId());
        newUser.setUserCityName(user.getUserCityName());
        newUser.setDesigner(null);
        newUser.setUserInfo(user.getUserInfo());
        // 清空内存
        user = newUser;
        // 自动保存
        saveToSharedPreference();
        // 清除本地保存的设计师信息
        clearStoreSharedPreference();
    }

    /**
     * Only a positive id counts; the -1 that load uses for a missing id means logged out.
     */
    public boolean isLoggedOnAccount() {
        return user.getUserId() > 0;
    }

    /*
     *  当前是否有登录账号冲突。
     */
    public boolean hasAccountConflict() {
        // Any positive conflict_time means a conflict; the -1 default covers a missing key.
        SharedPreferences sharedPreferences = MLApplication.getInstance().getSharedPreferences("shared", Context.MODE_PRIVATE);
        long conflictTime = sharedPreferences.getLong("conflict_time", -1);
        if (conflictTime > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reflects the stored or server store-owner flag, not whether a designer object is attached.
     */
    public boolean isDesigner() {
        return user.isProvider();
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Replaces the whole object; null makes load and save skip the filter block.
     */
    public void setSelectConditionEntity(SelectConditionEntity condition) {
        selectCondition = condition;
    }

    public SelectConditionEntity getSelectCondition() {
        return selectCondition;
    }

}
