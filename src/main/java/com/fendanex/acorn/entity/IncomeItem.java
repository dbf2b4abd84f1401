package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TIncomeItem;

import java.io.Serializable;

/**
 * One category of a week's money in the store report: "in" (paid to the store) or "out"
 * (refunded), its amount and how many orders made it up.
 */
public class IncomeItem implements Serializable {
    private String category;
    private String direction;
    private int amount;
    private int totalCount;

    public IncomeItem(TIncomeItem item) {
        category = item.getCategory();
        direction = item.getDirection();
        amount = item.getAmount();
        totalCount = item.getTotalCount();
    }

    public String getCategory() {
        return category;
    }

    public String getDirection() {
        return direction;
    }

    public int getAmount() {
        return amount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
