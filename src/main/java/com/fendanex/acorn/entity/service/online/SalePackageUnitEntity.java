/*
 * Turns a Thrift TSalePackageUnit into an entity that implements SalePackageUnitItem. The
 * constructor copies identity, text, promotion and default-selection fields one to one. Prices are
 * the exception: each is divided by 100 and stored as an int. The getters and setters afterwards
 * expose the stored values without further conversion.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TSalePackageUnit;

public class SalePackageUnitEntity implements SalePackageUnitItem {

    private long id;
    private SaleUnitType type;
    private String name;
    private String descript;
    private String summary;
    /**
     * Holds the Thrift value divided by 100 with integer truncation, or 0 if the source was not
     * positive.
     */
    private int originalPrice;
    /**
     * Scaled the same way as originalPrice.
     */
    private int promotionPrice;
    private String unit;
    private String regularTitle;
    /**
     * The getter and setter drop the is prefix, so the bean property is named promotion. The same
     * holds for isNessary and isDefault.
     */
    private boolean isPromotion;
    private int promotionNum;
    private boolean isNessary;
    private boolean isDefault;
    private int defaultNum;

    /**
     * A null argument leaves every field at its default: null references, 0 numbers and false
     * flags.
     */
    public SalePackageUnitEntity(TSalePackageUnit tSalePackageUnit){
        if(null!=tSalePackageUnit) {
            this.id = tSalePackageUnit.getId();
            this.type = tSalePackageUnit.getType();
            this.name = tSalePackageUnit.getName();
            this.descript = tSalePackageUnit.getDescript();
            this.summary=tSalePackageUnit.getSummary();

            // Only positive prices are scaled; zero or negative values leave the field at 0.
            // Division truncates, so 1999 becomes 19, 25000 becomes 250, and any price from 1 to
            // 99 also becomes 0.
            if(tSalePackageUnit.getOriginalPrice()>0) {
                this.originalPrice = tSalePackageUnit.getOriginalPrice() / 100;
            }
            if(tSalePackageUnit.getPromotionPrice()>0) {
                this.promotionPrice = tSalePackageUnit.getPromotionPrice() / 100;
            }
            this.unit = tSalePackageUnit.getUnit();
            this.regularTitle = tSalePackageUnit.getRegularTitle();
            // The Thrift accessors are isIsPromotion, isIsNessary and isIsDefault because the
            // Thrift fields themselves carry the is prefix.
            this.isPromotion = tSalePackageUnit.isIsPromotion();
            this.promotionNum = tSalePackageUnit.getPromotionNum();
            this.isNessary = tSalePackageUnit.isIsNessary();
            this.isDefault = tSalePackageUnit.isIsDefault();
            this.defaultNum = tSalePackageUnit.getDefaultNum();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SaleUnitType getType() {
        return type;
    }

    public void setType(SaleUnitType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRegularTitle() {
        return regularTitle;
    }

    public void setRegularTitle(String regularTitle) {
        this.regularTitle = regularTitle;
    }

    /**
     * Setting this through setPromotion does not touch promotionNum or promotionPrice; each value
     * is independent.
     */
    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getPromotionNum() {
        return promotionNum;
    }

    public void setPromotionNum(int promotionNum) {
        this.promotionNum = promotionNum;
    }

    public boolean isNessary() {
        return isNessary;
    }

    public void setNessary(boolean isNessary) {
        this.isNessary = isNessary;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getDefaultNum() {
        return defaultNum;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

}
