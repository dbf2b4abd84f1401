/*
 * Shows weekly store statistics as swipeable pages, one for each calendar week from the current
 * week back to the week the store was created. onCreate builds the WeekItem list, newest first,
 * and passes it with a shared reports map to ReportPagerAdapter and WeekPageIndicator. It then
 * requests the first two weeks. As the user swipes, the next older week is requested one page
 * ahead. onRequestResult stores each report in the map and refreshes the matching page if it is on
 * screen. The next button fades out while the user drags and fades back in when the pager settles,
 * if enough pages remain.
 */
package com.fendanex.acorn.page.report;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.WeekStatRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.WeekReport;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseAct {
    private View backButton;
    private ViewPager pager;
    private WeekPageIndicator indicator;
    private ImageView nextButton;

    /**
     * Index 0 is the current week, and higher indexes go further back. The adapter reads this same
     * list and map, so a report stored here appears on any page built later.
     */
    private List<WeekItem> weeks = new ArrayList<WeekItem>();
    /**
     * Keyed by week id. A missing key means no result yet, and the adapter then shows zeros.
     */
    private Map<Long, WeekReport> reports = new HashMap<Long, WeekReport>();

    private ReportPagerAdapter adapter;
    private long storeId;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.report);

        storeId = UserSession.getInstance().getUser().getStore().getId();

        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick( View v ) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public final void onPageSelected( int position ) {
                // Prefetch: selecting page n requests page n+1, the next older week, unless its
                // report is already stored. Pages 0 and 1 are requested in onCreate instead.
                int nextItem = position + 1;
                if (nextItem < weeks.size()) {
                    WeekItem nextWeek = weeks.get(nextItem);
                    if (!reports.containsKey(nextWeek.weekId)) {
                        loadWeek(nextWeek.weekId);
                    }
                }
            }

            private Animator fadeAnimator;

            @Override
            public final void onPageScrollStateChanged( int state ) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (fadeAnimator != null && fadeAnimator.isRunning()) {
                        fadeAnimator.cancel();
                    }

                    // Checks alpha so that a hidden button is not faded again from full opacity.
                    if (nextButton.getAlpha() > 0) {
                        fadeAnimator = ObjectAnimator.ofFloat(nextButton, "alpha", 1f, 0f);
                        fadeAnimator.setDuration(200).start();
                    }
                }
                else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (fadeAnimator != null && fadeAnimator.isRunning()) {
                        fadeAnimator.cancel();
                    }

                    // Fades in only when at least two pages follow the current one. With 5 weeks
                    // the button returns on items 0 to 2 but not on 3 or 4.
                    if (pager.getCurrentItem() + 2 < adapter.getCount()) {
                        fadeAnimator = ObjectAnimator.ofFloat(nextButton, "alpha", 0f, 1f);
                        fadeAnimator.setDuration(200).start();
                    }
                }
            }
        });

        indicator = (WeekPageIndicator) findViewById(R.id.indicator);
        nextButton = (ImageView) findViewById(R.id.ivNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick( View v ) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        Calendar c = Calendar.getInstance();
        // A Monday start affects how WEEK_OF_YEAR numbers the weeks, so creation time and today
        // are both numbered under the same rule.
        c.setFirstDayOfWeek(Calendar.MONDAY);

        long firstDateId;
        long currentDateId;

        c.setTimeInMillis(UserSession.getInstance().getUser().getStore().getCreateTime());
        // The week id is the year the week belongs to * 100 + week. A week never exceeds 53, so
        // comparing ids orders weeks chronologically, even across years.
        firstDateId = weekIdOf(c);

        c.setTimeInMillis(System.currentTimeMillis());
        // Walks back one week per pass. Each pass records the week, moves c to that week's Monday,
        // then steps one day back onto the previous week's Sunday. The loop stops once the id
        // drops below the creation week's id.
        while(true) {
            currentDateId = weekIdOf(c);
            if (currentDateId < firstDateId) {
                break;
            }

            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            // The end date is c's current day: today on the first pass and a Sunday after that, so
            // the newest page runs from Monday to today.
            String endDate = dateFormat.format(c.getTime());

            // Turns DAY_OF_WEEK into days since Monday: SUNDAY (1) becomes 6, TUESDAY (3) becomes
            // 1, SATURDAY (7) becomes 5. A Thursday (5) goes back 3 days to Monday.
            if (dayOfWeek != Calendar.MONDAY) {
                if (dayOfWeek == Calendar.SUNDAY) {
                    dayOfWeek = 6;
                } else {
                    dayOfWeek -= 2;
                }
                c.add(Calendar.DAY_OF_WEEK, -dayOfWeek);
            }
            String startDate = dateFormat.format(c.getTime());

            WeekItem week = new WeekItem();
            week.weekId = currentDateId;
            // The label and text are both the start and end dates in month.day form, joined by a
            // dash.
            week.label = week.text = startDate + "-" + endDate;
            weeks.add(week);

            c.add(Calendar.DAY_OF_YEAR, -1);
        }

        adapter = new ReportPagerAdapter(this, weeks, reports);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        indicator.setData(weeks);
        // onPageSelected is not called for the first page shown, so the first two weeks are
        // requested directly.
        if (adapter.getCount() > 0) {
            loadWeek(weeks.get(0).weekId);
        }
        if (adapter.getCount() > 1) {
            loadWeek(weeks.get(1).weekId);
        }
    }

    private void loadWeek( long weekId ) {
        WeekStatRequest req = new WeekStatRequest(storeId, weekId);
        doRequest(req);
    }

    /**
     * Calendar can put the last days of December into week 1 and the first days of January into
     * week 52 or 53. Moving the year makes the id follow the week's own year, so a late-December
     * day in week 1 gives (year + 1) * 100 + 1.
     */
    private static long weekIdOf( Calendar c ) {
        int week = c.get(Calendar.WEEK_OF_YEAR);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            year++;
        } else if (week > 50 && month == Calendar.JANUARY) {
            year--;
        }
        return week + year * 100L;
    }

    @Override
    protected final void onRequestResult( long actionId, Bundle extras, HttpResponse request ) {
        super.onRequestResult(actionId, extras, request);

        // Results with this action id carry a WeekReport in data. Other ids are left to the base
        // class.
        if (actionId == 3016L) {
            WeekReport w = (WeekReport) request.data;
            reports.put(w.getWeekId(), w);

            // Only pages that exist right now are refreshed, found by the week id tag the adapter
            // sets. Pages built later read the report from the map.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                if (((Long) child.getTag(R.id.tag_week_id)).longValue() == w.getWeekId()) {
                    adapter.refreshView(child, w);
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.push_left_out, R.anim.push_right_out);
    }

    /**
     * Field initializers run during construction, before onCreate, so the format is ready for the
     * week loop.
     */
    private DateFormat dateFormat = new SimpleDateFormat("MM.dd");

    @Override
    public String getUmengPageName() {
        return "数据报告页";
    }
}
