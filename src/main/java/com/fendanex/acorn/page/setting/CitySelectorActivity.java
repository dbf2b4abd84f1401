/*
 * Lets the user pick a city from a sticky-header list that is built from a bundled JSON asset. The
 * stored city is highlighted when the page opens. Choosing a row writes the city id and name into
 * the UserSession user, saves the session to shared preferences and closes the page with a
 * slide-out animation. A letter bar jumps the list to the first city under a letter and briefly
 * shows that letter in a hint view.
 */
package com.fendanex.acorn.page.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fendanex.acorn.BaseAct;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.city.CityData;
import com.fendanex.acorn.page.city.CityListAdapter;
import com.fendanex.acorn.page.city.LetterNavigationBar;
import com.fendanex.acorn.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CitySelectorActivity extends BaseAct {

    private StickyListHeadersListView cityListView;
    private CityListAdapter cityAdapter;
    private LetterNavigationBar letterBar;
    private TextView letterHintView;
    private View confirmButton;

    private CityData cityData;

    /**
     * Created on the UI thread, so the delayed hide task runs there and may touch the hint view.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        confirmButton = findViewById(R.id.button_ok);
        confirmButton.setOnClickListener(confirmClickListener);
        // The confirm button is hidden, so a city is chosen by tapping a row; its listener would
        // save the same way if it were shown.
        confirmButton.setVisibility(View.GONE);
        cityListView = (StickyListHeadersListView) findViewById(R.id.city_list);
        letterBar = (LetterNavigationBar) findViewById(R.id.letter_navigation);
        letterBar.setOnLetterChangedListener(letterTouchListener);
        letterHintView = (TextView) findViewById(R.id.textview_letter_hint);// 字母导航时，显示text的view。当点击字母跳转到相应城市时，显示此view
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try {
            // The city data is read from the assets file citys/city-group.json. A JSONException is
            // only printed, and cityData then stays unset when initCityList runs.
            JSONObject jsobj = new JSONObject(SystemUtils.getTextFromAssetsFile(this, "citys/city-group.json"));
            cityData = new CityData(jsobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        initCityList();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with a slide-out to the bottom and no animation for
        // the page underneath.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_bottom);
    }

    /** 初始化城市列表 */
    private void initCityList() {
        cityAdapter = new CityListAdapter(this, cityData);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(itemClickListener);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        // A negative stored id falls back to 81. For example, a user id of -1 becomes 81, and the
        // loop then highlights the first row whose id is 81; if no row matches, nothing is
        // highlighted.
        if (cityId < 0) {
            cityId = 81;
        }

        for (int i = 0; i < cityData.getSize(); i++) {
            if (cityData.getItem(i).getId() == cityId) {
                cityAdapter.setSelected(i);
                break;
            }
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            cityAdapter.setSelected(position);
            cityAdapter.notifyDataSetChanged();
            // The id and name are read back through getSelected, which matches the position that
            // was just set.
            int cityId = cityData.getItem(cityAdapter.getSelected()).getId();
            String cityName = cityData.getItem(cityAdapter.getSelected()).getName();

            UserSession.getInstance().getUser().setUserCityId(cityId);
            UserSession.getInstance().getUser().setUserCityName(cityName);
            // The choice is persisted before finish, so the next screen already sees the new city.
            UserSession.getInstance().saveToSharedPreference();
            finish();
        }
    };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int cityId = cityData.getItem(cityAdapter.getSelected()).getId();
            String cityName = cityData.getItem(cityAdapter.getSelected())
                    .getName();
            UserSession.getInstance().getUser().setUserCityId(cityId);
            UserSession.getInstance().getUser().setUserCityName(cityName);
            UserSession.getInstance().saveToSharedPreference();
            finish();
        }
    };

    private LetterNavigationBar.LetterTouchListener letterTouchListener = new LetterNavigationBar.LetterTouchListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            int firstPosition = cityData.getIndexOfText(s);
            // A negative index means no city starts with that letter, and the touch is then
            // ignored.
            if (firstPosition >= 0) {
                cityListView.setSelection(firstPosition);
                letterHintView.setText(s);
                letterHintView.setVisibility(View.VISIBLE);

                // Removing the pending task first restarts the timer. The hint disappears 1000 ms
                // after the last letter change, not after the first.
                handler.removeCallbacks(hideLetterHintTask);
                handler.postDelayed(hideLetterHintTask, 1000);
            }
        }
    };

    private Runnable hideLetterHintTask = new Runnable() {

        @Override
        public void run() {
            letterHintView.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public String getUmengPageName() {
        return "城市选择";
    }

}
