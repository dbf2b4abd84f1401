/*
 * Holds a user's profile and can be built from any of four remote user records, each constructor
 * copying a different subset of fields. It also carries a pm account and password, a linked
 * designer profile, user info and a team leader record, which are set through setters. getStore
 * derives a store from the designer profile each time it is called. Being Serializable, the whole
 * object, including designer and user info, can be passed or saved as one value.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.PMUser;
import com.fendanex.acorn.thrift.User;
import com.fendanex.gardatra.facade.thrift.TUser;
import com.dorvolio.gardatra.userfacade.thrift.WFUser;

import java.io.Serializable;

public class UserEntity implements Serializable {

    private int userId;

    private String userMobile;

    private String userName;

    private long userCityId;

    /**
     * No constructor sets userCityName; only setUserCityName does.
     */
    private String userCityName;

    private String avatarUrl;

    private String nickname;

    private long createTime;

    /**
     * No constructor fills pmAccount or pmPwd; they are set only through their setters.
     */
    private String pmAccount;
    private String pmPwd;
    private DesignerEntity designer;
    private UserInfoEntity userInfo;
    private int sex;

    public boolean isRequireMessagePush() {
        return requireMessagePush;
    }

    public void setRequireMessagePush(boolean requireMessagePush) {
        this.requireMessagePush = requireMessagePush;
    }

    /**
     * Set only through its setter; no constructor fills it.
     */
    private boolean requireMessagePush;

    private boolean isProvider;

    /** Whether the user runs a store (WFUser.isStoreOwner). */
    private boolean storeOwner;
    /** The construction team this user leads, once registered as its leader (RegisterActivity). */
    private TeamLeaderEntity teamLeader;

    public boolean isStoreOwner() {
        return storeOwner;
    }

    /** The user's own store, built from the designer profile he runs; null without one. */
    public StoreEntity getStore() {
        // Builds a new StoreEntity on each call, so changes made to the returned store are not
        // kept in this user.
        return designer == null ? null : new StoreEntity(designer);
    }


    public UserEntity() {
    }

    /**
     * The only constructor that sets sex and the store-owner flag. userName and nickname both take
     * the remote name, and isProvider is forced to false.
     */
    public UserEntity(WFUser wfUser) {
        userId = wfUser.getId();
        userMobile = wfUser.getMobile();
        userName = wfUser.getName();
        nickname = wfUser.getName();
        isProvider = false;
        userCityId = wfUser.getCityId();
        avatarUrl = wfUser.getAvatar();
        createTime = wfUser.getCreateTime();
        sex = wfUser.getSex();
        storeOwner = wfUser.isIsStoreOwner();
    }

    /**
     * Copies the same fields as the WFUser constructor except sex and storeOwner, which stay 0 and
     * false.
     */
    public UserEntity(PMUser pmUser) {
        userId = pmUser.getId();
        userMobile = pmUser.getMobile();
        userName = pmUser.getName();
        nickname = pmUser.getName();
        isProvider = false;
        userCityId = pmUser.getCityId();
        avatarUrl = pmUser.getAvatar();
        createTime = pmUser.getCreateTime();
    }
    /**
     * Uses the same field mapping as the PMUser constructor, taken from the other User type.
     */
    public UserEntity(User pmUser) {
        userId = pmUser.getId();
        userMobile = pmUser.getMobile();
        userName = pmUser.getName();
        nickname = pmUser.getName();
        isProvider = false;
        userCityId = pmUser.getCityId();
        avatarUrl = pmUser.getAvatar();
        createTime = pmUser.getCreateTime();
    }

    /**
     * Sets only id, avatar and the two names; mobile, city, create time and sex keep their
     * defaults.
     */
    public UserEntity(TUser tUser) {
        userId = tUser.getId();
        avatarUrl = tUser.getAvatar();
        userName = tUser.getName();
        nickname = tUser.getName();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Every constructor leaves this false; only setProvider turns it on.
     */
    public boolean isProvider() {
        return isProvider;
    }

    public void setProvider(boolean isProvider) {
        this.isProvider = isProvider;
    }

    public long getUserCityId() {
        return userCityId;
    }

    public void setUserCityId(long userCityId) {
        this.userCityId = userCityId;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public String getUserCityName() {
        return userCityName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getPmAccount() {
        return pmAccount;
    }

    public void setPmAccount(String pmAccount) {
        this.pmAccount = pmAccount;
    }

    public String getPmPwd() {
        return pmPwd;
    }

    public void setPmPwd(String pmPwd) {
        this.pmPwd = pmPwd;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Setting a designer is what makes getStore return a store instead of null.
     */
    public DesignerEntity getDesigner() {
        return designer;
    }

    public void setDesigner(DesignerEntity designer) {
        this.designer = designer;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Compares every field except storeOwner and teamLeader. The strings, designer and userInfo
     * are checked null-safely, and designer and userInfo rely on their own classes' equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserEntity that = (UserEntity) o;

        if (userId != that.userId) return false;
        if (userCityId != that.userCityId) return false;
        if (isProvider != that.isProvider) return false;
        if (createTime != that.createTime) return false;
        if (sex != that.sex) return false;
        if (requireMessagePush != that.requireMessagePush) return false;
        if (userMobile != null ? !userMobile.equals(that.userMobile) : that.userMobile != null)
            return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null)
            return false;
        if (userCityName != null ? !userCityName.equals(that.userCityName) : that.userCityName != null)
            return false;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null)
            return false;
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)
            return false;
        if (pmAccount != null ? !pmAccount.equals(that.pmAccount) : that.pmAccount != null)
            return false;
        if (pmPwd != null ? !pmPwd.equals(that.pmPwd) : that.pmPwd != null) return false;
        if (designer != null ? !designer.equals(that.designer) : that.designer != null)
            return false;
        // The final check is negated, so a mismatch returns false and a match returns true.
        return !(userInfo != null ? !userInfo.equals(that.userInfo) : that.userInfo != null);

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal users hash alike. Each step multiplies the
        // running value by 31 and adds the next field's hash, with null or false counting as 0.
        int result = userId;
        result = 31 * result + (userMobile != null ? userMobile.hashCode() : 0);
        result = 31 * result + (userName != null ? userName.hashCode() : 0);
        // Folds the long into an int by xoring its high and low halves. For 4294967297 (high half
        // 1, low half 1) the halves cancel to 0, and for 1 the result is 1.
        result = 31 * result + (int) (userCityId ^ (userCityId >>> 32));
        result = 31 * result + (userCityName != null ? userCityName.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (isProvider ? 1 : 0);
        // createTime is folded into the hash the same way as userCityId.
        result = 31 * result + (int) (createTime ^ (createTime >>> 32));
        result = 31 * result + (pmAccount != null ? pmAccount.hashCode() : 0);
        result = 31 * result + (pmPwd != null ? pmPwd.hashCode() : 0);
        result = 31 * result + sex;
        result = 31 * result + (requireMessagePush ? 1 : 0);
        result = 31 * result + (designer != null ? designer.hashCode() : 0);
        result = 31 * result + (userInfo != null ? userInfo.hashCode() : 0);
        return result;
    }

    public TeamLeaderEntity getTeamLeader() {
        return teamLeader;
    }

    public void setTeamLeader(TeamLeaderEntity teamLeader) {
        this.teamLeader = teamLeader;
    }
}
