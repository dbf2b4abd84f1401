package com.fendanex.acorn.page.citywide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.fendanex.acorn.page.MainActivity;

/** P11 from the start: the city tab, after the user picks 北京 in its city picker, and the shop pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class CityWideTest extends AppJobTest {

    /** Starts the app, picks 北京 in the city picker the city tab opens, and shows the city tab. */
    private static View cityTab() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        if (FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment) {
            View picker = FrontController.getInstance().getTopFrontStub().getView();
            ListView list = (ListView) picker.findViewById(R.id.city_regions_listview);
            View row = (View) find(picker, "北京").getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
            settle();
        }
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(1).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView();
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** J61: the city's shops with their latest post; a shop opens its page. */
    @Test
    public void cityTabListsTheCitysShops() throws Exception {
        View tab = cityTab();
        assertNotNull(find(tab, "New oak tables in store."));
        tap(find(tab, "Oak Furniture"));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment);
    }
}
