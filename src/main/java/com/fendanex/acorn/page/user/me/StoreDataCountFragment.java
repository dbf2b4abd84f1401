/*
 * Shows a designer's statistics as three rows (today, yesterday and the last seven days), each
 * holding three cards built in code for case views, case favourites and image favourites. The
 * caller hands over the counts through setData. onCreateView then finds the row containers and
 * computes the card width, and onActivityCreated fills the rows and stamps the current date.
 * Because filling reads both the data and the card width, setData must be called before
 * onActivityCreated.
 */
package com.fendanex.acorn.page.user.me;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.DesignerCountDataEntity;
import com.fendanex.acorn.page.FrontController;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StoreDataCountFragment extends FrontController.FrontStub {

    private View rootView;
    private View backButton;

    private LinearLayout todayContainer;
    private LinearLayout yesterdayContainer;
    private LinearLayout last7DayContainer;

    /**
     * Counts shown in the rows. Set from outside through setData and read only when the rows are
     * filled, so it must be non-null by then.
     */
    private DesignerCountDataEntity data;
    private TextView dateText;
    /**
     * Pixel width of each card, fixed once in onCreateView and used for every card built
     * afterwards.
     */
    private int       cardWidth;
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The id check keeps any view other than the back button from triggering back().
            if (v.getId() == R.id.btn_back) {
                back();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root is returned unattached and the framework adds it
        // to the container.
        rootView = inflater.inflate(R.layout.layout_store_data_count, null);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(backClickListener);

        todayContainer = (LinearLayout) rootView.findViewById(R.id.content_today);
        yesterdayContainer = (LinearLayout) rootView.findViewById(R.id.content_yesterday);
        last7DayContainer = (LinearLayout) rootView.findViewById(R.id.content_7day);
        dateText = (TextView) rootView.findViewById(R.id.text_today);

        // Computed here because createStatCard reads it for every card's layout params.
        cardWidth = computeCardWidth();
        return rootView;

    }

    public void setData(DesignerCountDataEntity data) {
        this.data = data;

    }

    private void fillData() {
        fillStatRow(todayContainer, data.caseTodayViewCount, data.caseTodayFavCount, data.imgTodayFavCount);
        fillStatRow(yesterdayContainer, data.caseYestodayViewCount, data.caseYestodayFavCount, data.imgYestodayFavCount);
        fillStatRow(last7DayContainer, data.caseLast7DayViewCount, data.caseLast7DayFavCount, data.imgLast7DayFavCount);
        // Stamps today's month and day in the default locale, taken at fill time rather than from
        // the data.
        dateText.setText(new SimpleDateFormat("MM.dd").format(new Date()));
    }

    // Width of one of the three cards in a row, after side padding and gaps
    private int computeCardWidth() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        // Two gaps between three cards plus padding on both sides are removed before dividing by
        // three, truncating to whole pixels. At 1080 px and density 3 each 15 dp is 45 px, giving
        // (1080 - 90 - 90) / 3 = 300.
        return (MLApplication.screenWidth - gap * 2 - padding * 2) / 3;
    }

    private void fillStatRow(LinearLayout container, int totalWorkPreview, int newWorkFav, int pictureFav) {

        FrameLayout preViewContainer = createStatCard(totalWorkPreview, "作品浏览", true);
        FrameLayout workFavContainer = createStatCard(newWorkFav, "作品收藏", true);
        // Only the last card has no right margin, so the row uses exactly the two gaps that
        // computeCardWidth subtracted.
        FrameLayout PhotoFavContainer = createStatCard(pictureFav, "图片收藏", false);

        // Cards are appended after whatever the container already holds, in the order views, case
        // favourites, image favourites.
        container.addView(preViewContainer);
        container.addView(workFavContainer);
        container.addView(PhotoFavContainer);
    }

    private FrameLayout createStatCard(int value, String label, boolean hasMargin) {

        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                getResources().getDisplayMetrics());

        FrameLayout cardContainer = new FrameLayout(getActivity());
        cardContainer.setBackgroundResource(R.drawable.background_store_data);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth, height);

        if (hasMargin){
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    15, getResources().getDisplayMetrics());
        }

        cardContainer.setLayoutParams(layoutParams);


        TextView titleText = new TextView(getActivity());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleText.setLayoutParams(titleLayoutParams);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleText.setTextColor(getResources().getColor(R.color.font_dark_gray));
        titleText.setText(label);

        TextView valueText = new TextView(getActivity());
        LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueLayoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3, getResources().getDisplayMetrics());

        valueText.setLayoutParams(valueLayoutParams);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        valueText.setTextColor(getResources().getColor(R.color.text_confirm));

        // Above 1000 the count is shown in whole thousands, truncated by integer division. For
        // example, 2500 becomes +2K and 1999 becomes +1K, while exactly 1000 stays +1000.
        if (value > 1000) {
            valueText.setText("+" + (value / 1000) + "K");
        } else {
            valueText.setText("+" + value);
        }
        LinearLayout stackLayout = new LinearLayout(getActivity());
        stackLayout.setOrientation(LinearLayout.VERTICAL);
        stackLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams stackLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        stackLayoutParams.gravity = Gravity.CENTER;
        stackLayout.setLayoutParams(stackLayoutParams);
        stackLayout.addView(titleText);
        stackLayout.addView(valueText);
        cardContainer.addView(stackLayout);

        return cardContainer;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the containers and cardWidth already exist when the rows are
        // filled.
        fillData();
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "设计师数据统计页";
    }
}
