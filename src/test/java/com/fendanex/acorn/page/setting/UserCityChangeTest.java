/*
 * Changes the user's city from settings and checks where the choice lands.
 * pickShanghaiFromSettings taps a given settings button, builds SettingActivity and then
 * RegionSelectorActivity from the recorded intents, and clicks the 上海 row. A logged-in pick must
 * change the user's cityId in the store and the session, and refilter the 首页 and 同城 tabs. A guest
 * pick must change only the device's config row. A third test rotates the settings page while its
 * cache clearing is under way.
 */
package com.fendanex.acorn.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** From the 我的 tab: settings, the city row, then 上海; the 首页 and 同城 tabs follow the change. */
@RunWith(RobolectricTestRunner.class)
public class UserCityChangeTest extends AppJobTest {

    @Test
    public void theServerKeepsTheCityAsTheUsersCityAndTheTabsShowIt() throws Exception {
        // Shop 68 sits in city 310100, the id the user ends up with after picking 上海, so it is
        // what the 同城 tab should show after the change.
        StubServer.store().all("shops").add(map("id", 68L, "name", "Bund Lighting", "cityId", 310100L, "regionId", 310104L,
                "categoryId", 11L, "parentCategoryId", 10L));
        FragmentActivity main = startAndLogIn("13800000001", "123456");
        View city = tab(main, 1);
        assertNotNull(find(city, "Oak Furniture"));
        pickShanghaiFromSettings(main, tab(main, 5).findViewById(R.id.ib_setting));

        assertEquals(310100L, ((Number) StubServer.store().find("users", 1001).get("cityId")).longValue());
        assertEquals("上海", UserSession.getInstance().getUser().getUserCityName());
        View home = tab(main, 0);
        assertNotNull(find(home, "75m² Nordic flat"));
        assertNull(find(home, "89m² Bright two-bedroom"));
        // Tapping the tab again lets it reload for the new city. The city view kept from the first
        // tap is what gets checked afterwards.
        tab(main, 1);
        assertNotNull(find(city, "Bund Lighting"));
        assertNull(find(city, "Oak Furniture"));
        UserSession.getInstance().clearUserInfo();
    }

    /** A guest's choice goes to the device only; no account's city changes. */
    @Test
    public void aGuestsCityIsKeptForTheDeviceOnly() throws Exception {
        // Read before the guest's pick, so the account's city can be shown unchanged afterwards.
        Object accountCity = StubServer.store().find("users", 1001).get("cityId");
        // No one logs in here, so the 我的 tab shows UserNoLoginFragment and its btnSetting.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        pickShanghaiFromSettings(main, main.getSupportFragmentManager().findFragmentByTag("UserNoLoginFragment")
                .getView().findViewById(R.id.btnSetting));

        assertEquals(310100L, ((Number) StubServer.store().find("config", 1).get("deviceCityId")).longValue());
        assertEquals(accountCity, StubServer.store().find("users", 1001).get("cityId"));
        assertEquals(310100, UserSession.getInstance().getUser().getUserCityId());
    }

    /** Settings' cache clearing, then a rotation while its dialog is up: the page comes back, the dialog goes. */
    @Test
    public void aRotationWhileTheCacheClearsKeepsTheSettings() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        main.getSupportFragmentManager().findFragmentByTag("UserNoLoginFragment").getView().findViewById(R.id.btnSetting).performClick();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        settle();
        settings.get().findViewById(R.id.clear_cache_row).performClick();
        // Runs the pending transaction that shows the dialog fragment, so findFragmentByTag finds
        // it on the next line.
        settings.get().getSupportFragmentManager().executePendingTransactions();
        View spinner = ((DialogFragment) settings.get().getSupportFragmentManager().findFragmentByTag("CLEAR_PIC_CACHE_DIALOG"))
                .getDialog().findViewById(R.id.progress_bar);
        // Polls for at most 40 × 25 ms = 1 s of real time, idling the main looper each round so
        // posted messages run. It stops as soon as the spinner is hidden.
        for (int i = 0; i < 40 && spinner.isShown(); i++) { // the clearing ends; its done message shows for 1 s
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(spinner.isShown());
        // recreate destroys and rebuilds the activity, as a configuration change such as rotation
        // would.
        settings.recreate();
        settle();

        assertNotNull(find(settings.get().findViewById(android.R.id.content), "清除缓存"));
        // The rebuilt page must not bring the clearing dialog back.
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("CLEAR_PIC_CACHE_DIALOG"));
    }

    /** Taps the tab bar's tab at this index; returns that tab's page. */
    private static View tab(FragmentActivity main, int index) throws Exception {
        ((ViewGroup) main.findViewById(R.id.start_tab_bar)).getChildAt(index).performClick();
        settle();
        // The tab's fragment tag is built from the index, so index 5 gives main_tab_5.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + index).getView();
    }

    /**
     * Works with whichever settings button the caller's page has: ib_setting when logged in,
     * btnSetting for a guest.
     */
    private static void pickShanghaiFromSettings(FragmentActivity main, View settingsButton) throws Exception {
        settingsButton.performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        settle();
        settings.findViewById(R.id.city_name_row).performClick();
        RegionSelectorActivity regions = Robolectric.buildActivity(RegionSelectorActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        ListView list = (ListView) regions.findViewById(R.id.list_view);
        View shanghai = find(list, "上海");
        while (shanghai.getParent() != list) shanghai = (View) shanghai.getParent();
        list.performItemClick(shanghai, list.getPositionForView(shanghai), 0);
        settle();
    }
}
