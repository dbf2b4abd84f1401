/*
 * A search bar for the city page that adds a city button, a message button with an unread badge,
 * and an OpListener for the host. The constructor sends city taps to onCity and, on message taps,
 * calls onOping before opening the message page. showSearching also reports onOping and traces the
 * search panel launch.
 */
package com.fendanex.acorn.page.citywide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.message.MessageSubFragment;
import com.fendanex.acorn.widget.search.SearchBar;

public class CityWideSearchBar extends SearchBar {

    private TextView cityView;
    private TextView unreadView;
    private OpListener opListener;

    public interface OpListener {
        void onDouble(View pinyinParentLayout);

        void onOping();

        void onCity();
    }


    public CityWideSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSearchResultType = SearchResultType.SEARCH_RESULT_TYPE_CITY_WIDE;
        View msgView = findViewById(R.id.btn_message);
        cityView = (TextView) findViewById(R.id.btn_city);
        // setOnCityClickListener replaces this listener, after which onCity is no longer called.
        cityView.setOnClickListener(view -> {
            if (opListener != null) opListener.onCity();
        });
        unreadView = (TextView) findViewById(R.id.text_unread);
        msgView.setOnClickListener(v -> {
            notifyOping();
            openMessage();
        });
    }

    public void showOrHideUnRead(boolean show, int count) {
        if (show) {
            // Counts above 99 show "99", so 150 shows 99. The text is only set when the badge is
            // shown.
            unreadView.setText(count > 99 ? "99" : count + "");
            unreadView.setVisibility(VISIBLE);
        } else {
            unreadView.setVisibility(GONE);
        }
    }

    private void openMessage() {
        // Opens nothing when the message page is already on top, so repeated taps don't stack it.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof MessageSubFragment)) {
            FrontController.getInstance().startFragmentEnterRight(
                    MessageSubFragment.newInstance("同城"));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_city_wide_search_bar;
    }

    public void setCity(CityEntity cityEntity) {
        cityView.setTag(R.id.data, cityEntity);
        cityView.setText(cityEntity.getName());
    }

    public void setOnCityClickListener(OnClickListener onClickListener) {
        cityView.setOnClickListener(onClickListener);
    }

    public void setOnOpListener(OpListener opListener) {
        this.opListener = opListener;
    }

    private void notifyOping() {
        if (opListener != null) opListener.onOping();
    }

    @Override
    public void showSearching() {
        notifyOping();
        // onOping fires before the base shows the search UI.
        super.showSearching();
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.LaunchSearchPanel, "同城");
    }
}
