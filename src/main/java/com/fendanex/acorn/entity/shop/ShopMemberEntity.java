package com.fendanex.acorn.entity.shop;

/**
 * A member of a shop as its item page lists it (ShopItemDetailFragment): a professional member
 * opens the designer's chat, any other the user's.
 */
public class ShopMemberEntity {
    private long userId;
    private String name;
    private String avatar;
    private boolean isOnline;
    private boolean isShopProfessional;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean getIsShopProfessional() {
        return isShopProfessional;
    }

    public void setIsShopProfessional(boolean isShopProfessional) {
        this.isShopProfessional = isShopProfessional;
    }
}
