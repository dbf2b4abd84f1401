/*
 * Lets the user pick a city from a grouped list read from a bundled JSON asset and stores the
 * choice in the user session. onCreateView inflates the layout and wires the confirm button and
 * letter bar; onActivityCreated parses the asset into cityGroupData and then builds the adapter,
 * preselecting the session's saved city. Tapping a row only moves the adapter's selection, while
 * confirm writes that selection's id and name to the session, persists them and calls back(). The
 * letter bar jumps the list to a letter and briefly shows that letter over the list. finish tells
 * an optional back listener and then removes the fragment through close.
 */
package com.fendanex.acorn.page.city;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CitySelectorFragment extends FrontController.FrontStub {
    private View rootView;

    private StickyListHeadersListView cityListView;
    private LetterNavigationBar letterNavigationBar;
    private TextView letterOverlayText;
    private View confirmButton;

    private CityData cityGroupData;
    private CityListAdapter cityAdapter;
    private OnBackListener backListener;

    public interface OnBackListener {
        void onBack();
    }


    /**
     * Main-thread handler used only to post and cancel hideOverlayRunnable.
     */
    private Handler handler = new Handler();

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selection lives in the adapter; notifyDataSetChanged redraws the rows so the
            // highlight moves.
            cityAdapter.setSelected(position);
            cityAdapter.notifyDataSetChanged();
        }
    };
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int cityId = cityGroupData.getItem(cityAdapter.getSelected()).getId();
            String cityName = cityGroupData.getItem(cityAdapter.getSelected()).getName();
            // Both id and name are set before saveToSharedPreference, so the stored copy holds the
            // whole choice.
            UserSession.getInstance().getUser().setUserCityId(cityId);
            UserSession.getInstance().getUser().setUserCityName(cityName);
            UserSession.getInstance().saveToSharedPreference();

            back();

        }
    };

    private LetterNavigationBar.LetterTouchListener letterChangedListener = new LetterNavigationBar.LetterTouchListener() {

        @Override
        public void onTouchingLetterChanged(String letter) {

            // A letter with no cities gives a negative index and leaves the list and overlay
            // unchanged.
            int position = cityGroupData.getIndexOfText(letter);

            if (position >= 0) {
                cityListView.setSelection(position);

                letterOverlayText.setText(letter);
                letterOverlayText.setVisibility(View.VISIBLE);
                // Cancelling the pending hide restarts the one-second timer, so the overlay stays
                // up while the finger moves across letters and hides one second after the last
                // change.
                handler.removeCallbacks(hideOverlayRunnable);
                handler.postDelayed(hideOverlayRunnable, 1000);
            }
        }
    };
    private Runnable hideOverlayRunnable = new Runnable() {

        @Override
        public void run() {
            letterOverlayText.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the system killed and recreated the app, no view is built and onActivityCreated
        // closes the fragment instead.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.page_dialog_city_selector, null);
            confirmButton = rootView.findViewById(R.id.bt_confirm);
            confirmButton.setOnClickListener(confirmClickListener);

            cityListView = (StickyListHeadersListView) rootView.findViewById(R.id.lv_city_list);

            letterNavigationBar = (LetterNavigationBar) rootView.findViewById(R.id.letterNavigationBar);
            letterNavigationBar.setOnLetterChangedListener(letterChangedListener);
            letterOverlayText = (TextView) rootView.findViewById(R.id.letterOverlayText);
            // The back button in the shared layout is hidden for this screen.
            rootView.findViewById(R.id.bt_back).setVisibility(View.INVISIBLE);

            return rootView;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            close();
        } else {
            try {
                String cityJsonString = SystemUtils.getTextFromAssetsFile(getActivity(), "citys/city-group.json");
                JSONObject cityJsonObject = new JSONObject(cityJsonString);
                cityGroupData = new CityData(cityJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initCityList();
        }
    }

    private void initCityList() {
        cityAdapter = new CityListAdapter(getActivity(), cityGroupData);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(itemClickListener);

        long cityId = UserSession.getInstance().getUser().getUserCityId();
        // no city chosen yet: fall back to the default city
        if (cityId < 0) {
            cityId = 81L;
        }

        // Linear scan that selects the first item whose id matches the saved or default id; if
        // none matches, setSelected is not called here.
        for (int i = 0; i < cityGroupData.getSize(); i++) {
            if (cityGroupData.getItem(i).getId() == cityId) {
                cityAdapter.setSelected(i);
                break;
            }
        }
    }

    public void setOnBackListener(OnBackListener backListener) {
        if (this.backListener != backListener) {
            this.backListener = backListener;
        }
    }

    @Override
    public boolean finish() {
        // The listener runs before the fragment is removed; finish always returns true.
        if (backListener != null) {
            backListener.onBack();
        }
        close();
        return true;
    }

    public void close() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.activity_scale_in, R.anim.activity_scale_out);
        ft.remove(this);
        // commitAllowingStateLoss lets the removal go through even after the activity state was
        // saved, as when close runs from onActivityCreated during recreation.
        ft.commitAllowingStateLoss();
    }


    @Override
    public String getUmengPageName() {
        return "城市选择";
    }
}
