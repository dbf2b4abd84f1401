/*
 * Copies a thrift TWeekStat into a serializable weekly report, turning each income item into an
 * IncomeItem and keeping the counts and incomes as they arrive.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TIncomeItem;
import com.fendanex.acorn.thrift.TWeekStat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A store's weekly report: the week (year * 100 + week of year), its income items, store visits,
 * new followers, the previous week's income and the income so far.
 */
public class WeekReport implements Serializable {
    /**
     * Under the encoding in the class comment, weekId / 100 gives the year and weekId % 100 gives
     * the week number.
     */
    private long weekId;
    /**
     * Created up front so getItems never returns null; with no thrift items the list stays empty.
     */
    private List<IncomeItem> items = new ArrayList<IncomeItem>();
    private int clickCount;
    private int newFollowers;
    private double preWeekIncome;
    private double totalIncome;

    public WeekReport(TWeekStat stat) {
        weekId = stat.getWeekId();
        if (stat.getItems() != null) {
            // Items keep the thrift order, one IncomeItem each.
            for (TIncomeItem item : stat.getItems()) items.add(new IncomeItem(item));
        }
        clickCount = stat.getClickCount();
        newFollowers = stat.getNewFollowers();
        preWeekIncome = stat.getPreWeekIncome();
        totalIncome = stat.getTotalIncome();
    }

    public long getWeekId() {
        return weekId;
    }

    public List<IncomeItem> getItems() {
        return items;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getNewFollowers() {
        return newFollowers;
    }

    public double getPreWeekIncome() {
        return preWeekIncome;
    }

    public double getTotalIncome() {
        return totalIncome;
    }
}
