package com.fendanex.acorn.page.service.online;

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
import com.fendanex.acorn.widget.DoubleLinearLayout;
import com.fendanex.acorn.widget.search.SearchBar;

/**
 * Q&A page search bar with a city button, a message entry with an unread badge and a double-tap
 * area. The extra views are hidden while the search panel is open.
 */
public class QuestionAnswerSearchBar extends SearchBar {
    private TextView cityButton;
    private TextView unreadText;
    private OnOpListener opListener;
    private View stubBase;

    public QuestionAnswerSearchBar(Context context, AttributeSet atts) {
        super(context, atts);
        // Set right after super() so everything this bar starts uses the city-wide search type.
        mSearchResultType = SearchBar.SearchResultType.SEARCH_RESULT_TYPE_CITY_WIDE;
        stubBase = findViewById(R.id.stub_base);
        View messageButton = findViewById(R.id.btn_message);
        cityButton = (TextView) findViewById(R.id.btn_city);
        // opListener is read at click time, so setOnOpListener may be called after construction.
        // Clicks before that do nothing.
        cityButton.setOnClickListener(v -> {
            if (opListener != null) opListener.onCity();
        });
        unreadText = (TextView) findViewById(R.id.text_unread);

        messageButton.setOnClickListener(v -> openMessageFragment());

        DoubleLinearLayout doubleLinearLayout = (DoubleLinearLayout) findViewById(R.id.double_view);
        doubleLinearLayout.setOnDoubleClickListener(new DoubleLinearLayout.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                if (opListener != null) opListener.onDouble(view);
            }

            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Counts above 99 are shown as "99", e.g. 150 shows "99". Hiding leaves the old text in place.
     */
    public void showOrHideUnRead(boolean show, int num) {
        if (show) {
            unreadText.setText(num > 99 ? "99" : "" + num);
            unreadText.setVisibility(VISIBLE);
        } else {
            unreadText.setVisibility(GONE);
        }
    }

    private void openMessageFragment() {
        // Skipped when the message page is already on top, so repeated taps don't stack copies of
        // it.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof MessageSubFragment)) {
            FrontController.getInstance().startFragmentEnterRight(MessageSubFragment.newInstance("问答"));
        }
    }

    /**
     * city must be non-null. It is also stored as the button's tag under R.id.data so it can be
     * read back from the view.
     */
    public void setCity(CityEntity city){
        cityButton.setTag(R.id.data,city);
        cityButton.setText(city.getName());
    }

    public void setOnOpListener(OnOpListener opListener) {
        this.opListener = opListener;
    }

    @Override
    public void showSearching() {
        super.showSearching();
        // INVISIBLE rather than GONE keeps the stub's space, so the bar's layout doesn't shift
        // while searching.
        stubBase.setVisibility(View.INVISIBLE);
        // Every opening of the search panel is traced with the "问答" source label.
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.LaunchSearchPanel, "问答");
    }

    @Override
    public void hideSearching() {
        super.hideSearching();
        stubBase.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_question_answer_search_bar;
    }

    public interface OnOpListener {
        void onCity();
        void onDouble(View view);
    }
}
