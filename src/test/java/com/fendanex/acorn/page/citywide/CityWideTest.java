package com.fendanex.acorn.page.citywide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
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

    /** Picks 北京 in the city picker the city tab opens, and shows the city tab. */
    private static View cityTab(FragmentActivity activity) throws Exception {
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

    static void dump(View v, String ind) { System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v instanceof android.support.v7.widget.RecyclerView ? " items=" + ((android.support.v7.widget.RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  "); }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** J61: the city's shops with their latest post; a shop opens its page. */
    @Test
    public void cityTabListsTheCitysShops() throws Exception {
        View tab = cityTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNotNull(find(tab, "New oak tables in store."));
        tap(find(tab, "Oak Furniture"));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment);
    }

    /** J63: the shop page lists the shop's items with their prices. */
    @Test
    public void shopPageListsItsItems() throws Exception {
        tap(find(cityTab(Robolectric.buildActivity(MainActivity.class).setup().get()), "Oak Furniture"));
        settle();
        View shop = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(shop, "Oak dining table"));
        assertNotNull(find(shop, "¥3299/张"));
    }

    /** J65: a logged-in user opens an item of the shop and favourites it; the item page shows it kept. */
    @Test
    public void itemFavouriteIsKept() throws Exception {
        tap(find(cityTab(startAndLogIn("13800000001", "123456")), "Oak Furniture"));
        settle();
        tap(find(FrontController.getInstance().getTopFrontStub().getView(), "Oak dining table"));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopItemDetailFragment);
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_follow).performClick();
        settle();
        FrontController.getInstance().finishTopFrontStub();
        settle();
        tap(find(FrontController.getInstance().getTopFrontStub().getView(), "Oak dining table"));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_follow).isSelected());
        UserSession.getInstance().clearUserInfo();
    }
}
