package com.fendanex.acorn.page.citywide;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/** J62/J63: the city tab of MainActivity lists the posts of the seeded shops of the user's city; a tap opens the shop page over it. */
@RunWith(RobolectricTestRunner.class)
public class CityWideTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("acorn.server.url", StubServer.start(0));
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void cityTabListsTheCitysShopsAndOpensAShop() throws Exception {
        UserSession.getInstance().getUser().setUserCityId(110100); // 北京: the seeded shop 61's city
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        NewDynamicFragment feed = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCityWideContentFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof NewDynamicFragment) feed = (NewDynamicFragment) c;
                }
            }
        }
        RecyclerView list = find(feed.getView(), RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.text_shop_name) != null) row = list.getChildAt(i);
        }
        assertEquals("Oak Furniture", ((TextView) row.findViewById(R.id.text_shop_name)).getText().toString());
        assertEquals("New oak tables in store.", ((TextView) row.findViewById(R.id.text_dynamic)).getText().toString());

        row.findViewById(R.id.stub_shop).performClick();
        settle();
        ShopInfoFragment shop = (ShopInfoFragment) FrontController.getInstance().getTopFrontStub();
        assertEquals("Oak Furniture", ((TextView) shop.getView().findViewById(R.id.text_shop_name)).getText().toString());
    }
}
