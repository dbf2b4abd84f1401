/*
 * Gives the report ViewPager one page per WeekItem. Each page is filled from that week's
 * WeekReport in the shared map, or with zeros when no report is stored. A page is inflated once
 * with a ViewHolder, tagged with its week id and position, and reused through a queue of views
 * that destroyItem gives back. refreshView runs both when a page is instantiated and from the
 * activity when a report arrives, and it rebuilds the income rows and totals.
 */
package com.fendanex.acorn.page.report;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.IncomeItem;
import com.fendanex.acorn.entity.WeekReport;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ReportPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    /**
     * destroyItem puts views here and instantiateItem takes them before inflating a new one. Only
     * views from middle positions are queued.
     */
    private Queue<View> recycled = new LinkedList<View>();
    private List<WeekItem> weeks;
    private Map<Long, WeekReport> reports;
    private int labelWidth;
    private int rowSpacing;
    private Context context;

    public ReportPagerAdapter( Context context, List<WeekItem> weeks, Map<Long, WeekReport> reports ) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.weeks = weeks;
        this.reports = reports;
        labelWidth = (int) context.getResources().getDimension(R.dimen.report_label_width);
        // Vertical gap between income rows, 20dp converted to pixels.
        rowSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        return weeks.size();
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position ) {
        // A reused view keeps its ViewHolder tag, so only the inflate branch sets one.
        View view = recycled.poll();
        if (view == null) {
            ViewHolder holder = new ViewHolder();

            view = inflater.inflate(R.layout.report_list_item, null);
            holder.scrollView = (ScrollView) view.findViewById(R.id.scrollView);
            holder.orderCountView = (TextView) view.findViewById(R.id.tvOrderAmount);
            holder.incomeView = (TextView) view.findViewById(R.id.tvIncome);
            holder.itemsContainer = (LinearLayout) view.findViewById(R.id.items);
            holder.pageViewView = (TextView) view.findViewById(R.id.tvPageView);
            holder.clickCountView = (TextView) view.findViewById(R.id.tvClickCount);
            holder.followersView = (TextView) view.findViewById(R.id.tvFollowers);
            holder.preWeekIncomeView = (TextView) view.findViewById(R.id.tvPreWeekIncome);
            holder.totalIncomeView = (TextView) view.findViewById(R.id.tvTotalIncome);

            view.setTag(holder);
        }

        WeekItem week = weeks.get(position);
        WeekReport r = reports.get(week.weekId);
        // ReportActivity finds pages by this boxed Long tag when a report arrives, so the tag must
        // match the week the page now shows.
        view.setTag(R.id.tag_week_id, week.weekId);
        refreshView(view, r);
        // Set after refreshView and read by the insertion logic below for the first child.
        view.setTag(R.id.tag_position, position);

        // Keeps children in page order. A position higher than the first child's goes at the end,
        // and otherwise it goes at index 0. With children at 3 and 4, page 5 is appended and page
        // 2 is inserted first. An empty container inserts at 0.
        container.addView(view, container.getChildCount() > 0 ? ((position > (int) container.getChildAt(0).getTag(R.id.tag_position)) ? container.getChildCount() : 0) : 0);

        return view;
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object ) {
        View view = (View) object;
        container.removeView(view);
        // Pages at the first and last positions are dropped, not queued, so with 5 weeks only
        // positions 1 to 3 are reused.
        if (position < getCount() - 1 && position > 0) {
            recycled.offer(view);
        }
    }

    @Override
    public boolean isViewFromObject( View view, Object object ) {
        return view == object;
    }

    public void refreshView( View view, WeekReport r ) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // A null report, meaning not loaded yet, takes the else branch, which resets every field
        // so that a reused page shows nothing from its previous week.
        if (r != null) {

            List<IncomeItem> items = r.getItems();

            LinearLayout itemsContainer = holder.itemsContainer;
            // Removes rows left from the page's previous binding before new rows are added.
            itemsContainer.removeAllViewsInLayout();
            if (items == null) {
                holder.orderCountView.setText("0单");
                holder.incomeView.setText("￥0");
            } else {

                // Adds up order counts and signed amounts: "in" adds and any other direction
                // subtracts, so 300 in and 50 out show as ￥250.
                int totalCount = 0, total = 0;
                for (int i = 0; i < items.size(); i++) {
                    IncomeItem item = items.get(i);
                    totalCount += item.getTotalCount();

                    total += item.getDirection().equals("in") ? item.getAmount() : -item.getAmount();

                    LinearLayout row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    TextView categoryView = new TextView(context);
                    categoryView.setText(item.getCategory());
                    categoryView.setTextColor(context.getResources().getColor(
                            item.getDirection().equals("in") ?
                                    R.color.app_green_color : R.color.app_red_color));
                    categoryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    // Each row has three columns: a category of fixed width, then count and amount
                    // sharing the rest of the width 4:6.
                    row.addView(categoryView, labelWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                    TextView countView = new TextView(context);
                    countView.setText(item.getTotalCount() + "单");
                    countView.setTextColor(context.getResources().getColor(
                            item.getDirection().equals("in") ?
                                    R.color.app_green_color : R.color.app_red_color));
                    countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    row.addView(countView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f));

                    TextView incomeView = new TextView(context);
                    if (item.getDirection().equals("in")) {
                        incomeView.setText("￥" + item.getAmount());
                    } else {
                        incomeView.setText("-￥" + item.getAmount());
                    }

                    incomeView.setTextColor(context.getResources().getColor(
                            item.getDirection().equals("in") ?
                                    R.color.app_green_color : R.color.app_red_color));
                    incomeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    row.addView(incomeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.6f));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only rows after the first get a top margin, so the spacing appears between
                    // rows only.
                    if (i > 0) {
                        lp.topMargin = rowSpacing;
                    }

                    itemsContainer.addView(row, lp);
                }

                holder.orderCountView.setText(totalCount + "单");
                holder.incomeView.setText("￥" + total);
            }

            holder.clickCountView.setText(r.getClickCount() + "");
            holder.pageViewView.setText(r.getClickCount() + "");
            holder.followersView.setText(r.getNewFollowers() + "");
            // %.0f rounds half up with no decimals, so 12.5 is shown as ￥13.
            holder.preWeekIncomeView.setText(String.format("￥%.0f", r.getPreWeekIncome()));
            holder.totalIncomeView.setText(String.format("￥%.0f", r.getTotalIncome()));
        } else {
            holder.itemsContainer.removeAllViews();
            holder.clickCountView.setText("0");
            holder.pageViewView.setText("0");
            holder.followersView.setText("0");
            holder.preWeekIncomeView.setText("￥0");
            holder.totalIncomeView.setText("￥0");
            holder.orderCountView.setText("0单");
            holder.incomeView.setText("￥0");
        }

        // Scrolls to the top so a reused or refreshed page opens at its start.
        holder.scrollView.scrollTo(0, 0);
    }

    /**
     * Holds the child views found at inflate time. It is stored as the page's plain tag and read
     * back in refreshView.
     */
    final class ViewHolder {
        TextView orderCountView;
        TextView incomeView;
        LinearLayout itemsContainer;
        TextView pageViewView;
        TextView clickCountView;
        TextView followersView;
        TextView preWeekIncomeView;
        TextView totalIncomeView;
        ScrollView scrollView;
    }
}
