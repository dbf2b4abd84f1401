package com.fendanex.acorn.page.citywide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.widget.viewflow.ViewFlow;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.fendanex.acorn.page.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.StubServer;

/** P11 from the start: the city tab, after the user picks 北京 in its city picker, and the shop pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class CityWideTest extends AppJobTest {

    /** Picks 北京 in the city picker the city tab opens, and shows the city tab. */
    static View cityTab(FragmentActivity activity) throws Exception {
        if (FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment) {
            View picker = FrontController.getInstance().getTopFrontStub().getView();
            ListView list = (ListView) picker.findViewById(R.id.city_regions_listview);
            for (int i = 0; i < 10 && find(picker, "北京") == null; i++) settle(); // the server's city list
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

    /** The city's shops with their latest post; a shop's mall opens the mall page, a shop its page. */
    @Test
    public void cityTabListsTheCitysShops() throws Exception {
        View tab = cityTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNotNull(find(tab, "New oak tables in store."));
        tap(find(tab, "Haidian Mall")); // the shop's mall
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShoppingMallFragment);
        assertNotNull(find(FrontController.getInstance().getTopFrontStub().getView(), "Haidian Rd 1"));
        FrontController.getInstance().finishTopFrontStub();
        settle();
        tap(find(tab, "Oak Furniture"));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment);
    }

    /** The next start keeps the city picked on the first: the tab lists its shops with no picker, though no location is found. */
    @Test
    public void keptCityListsItsShopsAtTheNextStart() throws Exception {
        ActivityController<MainActivity> firstRun = Robolectric.buildActivity(MainActivity.class).setup();
        cityTab(firstRun.get()); // picks 北京
        firstRun.pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertFalse(FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment);
        assertNotNull(find(cityTab(activity), "New oak tables in store."));
    }

    /** The shop page lists the shop's items with their prices. */
    @Test
    public void shopPageListsItsItems() throws Exception {
        tap(find(cityTab(Robolectric.buildActivity(MainActivity.class).setup().get()), "Oak Furniture"));
        settle();
        View shop = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(shop, "Oak dining table"));
        assertNotNull(find(shop, "¥3299/张"));
    }

    /** A logged-in user opens an item of the shop and favourites it; the item page shows it kept. */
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

    /** The item page shows the item; its ask button lists the shop's professionals, and one opens a chat. */
    @Test
    public void itemAskListsTheShopsProsAndOpensAChat() throws Exception {
        tap(find(cityTab(startAndLogIn("13800000001", "123456")), "Oak Furniture"));
        settle();
        tap(find(FrontController.getInstance().getTopFrontStub().getView(), "Oak dining table"));
        settle();
        View item = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(item, "Oak dining table"));
        assertNotNull(find(item, "¥3299/张"));
        item.findViewById(R.id.btn_ask).performClick();
        settle();
        tap(find((View) find(item, "Designer Zhao").getParent(), "聊天"));
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment);
        UserSession.getInstance().clearUserInfo();
    }

    /** A logged-in user opens a shop's post from the city tab, likes it and comments on it. */
    @Test
    public void postTakesLikeAndComment() throws Exception {
        tap(find(cityTab(startAndLogIn("13800000001", "123456")), "New oak tables in store."));
        settle();
        View post = FrontController.getInstance().getTopFrontStub().getView();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopDynamicListFragment);
        post.findViewById(R.id.btn_like).performClick();
        settle();
        ((EditText) post.findViewById(R.id.edit_message)).setText("Is the table in stock?");
        post.findViewById(R.id.text_send).performClick();
        settle();
        assertNotNull(find(post, "评论 (1)"));
        ((RecyclerView) post.findViewById(R.id.list_dynamic)).scrollToPosition(1); // the comments under the post
        settle();
        assertNotNull(find(post, "Is the table in stock?"));
        assertEquals("1", ((TextView) post.findViewById(R.id.text_like_count)).getText().toString());
        UserSession.getInstance().clearUserInfo();
    }

    /** A banner of the mall page opens its web page in the app's browser page. */
    @Test
    public void mallBannerOpensItsWebPage() throws Exception {
        tap(find(cityTab(Robolectric.buildActivity(MainActivity.class).setup().get()), "Haidian Mall"));
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.image_banner).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment);
        WebView web = ((BrowserFragment) FrontController.getInstance().getTopFrontStub()).getWebView();
        assertEquals("http://www.service.example/mall/71/1", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** A photo of a shop's post in the city tab opens the full-screen gallery at that photo. */
    @Test
    public void postPhotoOpensTheGallery() throws Exception {
        View tab = cityTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((ViewGroup) tab.findViewById(R.id.list_image)).getChildAt(1).findViewById(R.id.image_cover).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment);
        ViewFlow photos = (ViewFlow) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.view_pager);
        assertEquals(1, photos.getSelectedItemPosition()); // the tapped (second) photo
    }

    /** A load-more that fails (the network is gone) is asked again by the next pull, so the next page of shops comes. */
    @Test
    public void nextPageOfShopsComesAfterAFailedLoadMore() throws Exception {
        addShops(); // Oak Furniture and 20 more shops: two pages
        try {
            View tab = cityTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_item);
            assertEquals(20, list.getAdapter().getItemCount());
            int port = new java.net.URL(StubServer.url()).getPort();
            StubServer.stop();
            pullUp(tab.findViewById(R.id.refresh_layout), list);
            StubServer.start(port);
            addShops();
            pullUp(tab.findViewById(R.id.refresh_layout), list);
            assertEquals(21, list.getAdapter().getItemCount());
            list.scrollToPosition(20);
            settle();
            assertNotNull(find(list, "Shop 20"));
        } finally {
            StubServer.store().all("shops").removeIf(shop -> ((Number) shop.get("id")).longValue() > 6200);
        }
    }

    /** On the shop page a load-more of items that fails (the network is gone) is asked again by the next pull. */
    @Test
    public void nextPageOfItemsComesAfterAFailedLoadMore() throws Exception {
        addItems(); // the shop's 2 items and 20 more: two pages
        try {
            tap(find(cityTab(Robolectric.buildActivity(MainActivity.class).setup().get()), "Oak Furniture"));
            settle();
            View items = null;
            for (Fragment f : FrontController.getInstance().getTopFrontStub().getChildFragmentManager().getFragments()) {
                if (f instanceof ShopSubItemFragment) items = f.getView();
            }
            RecyclerView list = (RecyclerView) items.findViewById(R.id.recycler_view);
            assertEquals(20, list.getAdapter().getItemCount());
            int port = new java.net.URL(StubServer.url()).getPort();
            StubServer.stop();
            pullUp(items.findViewById(R.id.ptr), list);
            StubServer.start(port);
            addItems();
            pullUp(items.findViewById(R.id.ptr), list);
            assertEquals(22, list.getAdapter().getItemCount());
            list.scrollToPosition(21);
            settle();
            assertNotNull(find(list, "Item 20"));
        } finally {
            StubServer.store().all("shopItems").removeIf(item -> ((Number) item.get("id")).longValue() > 6200);
        }
    }

    private static void addItems() {
        Map<String, Object> table = StubServer.store().find("shopItems", 6101);
        for (int i = 1; i <= 20; i++) {
            Map<String, Object> item = new LinkedHashMap<>(table);
            item.put("id", 6200L + i);
            item.put("name", "Item " + i);
            StubServer.store().all("shopItems").add(item);
        }
    }

    private static void addShops() {
        Map<String, Object> oak = StubServer.store().find("shops", 61);
        for (int i = 1; i <= 20; i++) {
            Map<String, Object> shop = new LinkedHashMap<>(oak);
            shop.put("id", 6200L + i);
            shop.put("name", "Shop " + i);
            shop.remove("collectors");
            StubServer.store().all("shops").add(shop);
        }
    }
}
