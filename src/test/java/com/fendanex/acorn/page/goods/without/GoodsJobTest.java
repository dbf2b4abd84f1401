package com.fendanex.acorn.page.goods.without;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.GlobalWebFragment;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.order.item.CreateItemOrderFragment;
import com.fendanex.gardatra.facade.thrift.ContainerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** P10 goods from the start: the home feed's goods subject, the goods list, an item, the cart and a goods order. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest extends AppJobTest {

    /** Taps the home feed's goods subject card; returns the goods frame's view. */
    static View openGoods(FragmentActivity activity) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        RecyclerView feed = activity.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView()
                .findViewById(R.id.recycler_case);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) { // the user scrolls down to it
            feed.scrollToPosition(i);
            settle();
            for (int c = 0; c < feed.getChildCount(); c++) {
                View card = feed.getChildAt(c).findViewById(R.id.subject_content);
                if (card != null && ((SubjectEntity) card.getTag(R.id.data)).getContainerType() == ContainerType.IKEA_ITEM_ENTRANCE) {
                    card.performClick();
                    settle();
                    return FrontController.getInstance().getTopFrontStub().getView();
                }
            }
        }
        throw new AssertionError("no goods subject in the home feed");
    }

    static void drawFrames(View root) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            root.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The goods subject lists the server's goods; a catalog pick and a keyword narrow them. */
    @Test
    public void goodsSubjectListsGoodsByCatalogAndKeyword() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View frame = openGoods(activity);
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment);
        assertNotNull(find(frame, "4 产品"));
        frame.findViewById(R.id.btn_catalog).performClick();
        drawFrames(frame.getRootView()); // the catalog drawer slides in as the screen is drawn
        tap(find(frame, "Lamps"));
        settle();
        assertNotNull(find(frame, "3 产品"));
        assertNull(find(frame, "Desk chair"));

        frame.findViewById(R.id.stub_search).performClick();
        settle();
        View search = FrontController.getInstance().getTopFrontStub().getView();
        EditText keyword = search.findViewById(R.id.edit_search);
        keyword.setText("CHAIR");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNotNull(find(search, "1 产品"));
        keyword.setText("sofa");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNotNull(find(search, "无法找到与“sofa”相匹配的产品。\n请尝试其他搜索词。"));
        assertNull(find(search, "Desk chair"));
    }

    /** Logs in as the customer (with an empty cart) and opens the goods list's item with this name. */
    static View openItem(String name) throws Exception {
        StubServer.store().all("cart").clear();
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        tap(find(openGoods(activity), name));
        settle();
        return FrontController.getInstance().getTopFrontStub().getView();
    }

    /** An item of the list opens its page; 加入购物车 twice puts two in the cart. */
    @Test
    public void itemPageAddsToCart() throws Exception {
        View item = openItem("Floor lamp");
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFragment);
        tap(find(item, "加入购物车"));
        settle();
        tap(find(item, "加入购物车"));
        settle();
        assertEquals("2", ((TextView) item.findViewById(R.id.text_cart_count)).getText().toString());
    }

    /**
     * The item page's tabs are the server's pages, whose addresses the app took at its start
     * (retrieveServerConfig): 商品详情 loads the item's own page, which answers its name and price;
     * 订购须知 loads the purchase notes. (The host's WebView draws nothing: what each was given is fetched.)
     */
    @Test
    public void itemPageShowsTheItemAndItsPurchaseNotes() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(find(openGoods(activity), "Floor lamp"));
        settle();
        View item = FrontController.getInstance().getTopFrontStub().getView();
        ViewPager pager = item.findViewById(R.id.view_pager);

        ((View) find(item, "商品详情").getParent()).performClick(); // the tab (its view takes the click itself)
        settle();
        String sku = Shadows.shadowOf(((GlobalWebFragment) ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem())).getWebView()).getLastLoadedUrl();
        assertEquals(StubServer.url() + "/item/sku/5103", sku);
        String html = get(sku);
        assertTrue(html, html.contains("Floor lamp") && html.contains("￥499.00"));

        ((View) find(item, "订购须知").getParent()).performClick();
        settle();
        String notes = Shadows.shadowOf(((GlobalWebFragment) ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem())).getWebView()).getLastLoadedUrl();
        assertTrue(notes, notes.startsWith(StubServer.url()));
        assertTrue(get(notes).contains("订购须知"));
    }

    private static String get(String url) throws Exception {
        return new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The cart lists the items; + changes a count the server keeps; checkout opens the order page. */
    @Test
    public void cartChangesACountAndChecksOut() throws Exception {
        View item = openItem("Floor lamp");
        StubServer.store().all("cart").add(map("id", 95001L, "userId", 1001L, "skuId", 5103L, "count", 2L));
        StubServer.store().all("cart").add(map("id", 95002L, "userId", 1001L, "skuId", 5104L, "count", 1L));
        tap(find(item, "购物车"));
        settle();
        View cart = FrontController.getInstance().getTopFrontStub().getView();
        assertNotNull(find(cart, "Floor lamp"));
        assertNotNull(find(cart, "Desk chair"));
        tap(find((View) find(cart, "Desk chair").getParent().getParent(), "+"));
        settle();
        assertEquals(2L, ((Number) StubServer.store().find("cart", 95002L).get("count")).longValue());
        assertEquals("2", ((TextView) ((View) find(cart, "Desk chair").getParent().getParent()).findViewById(R.id.text_num)).getText().toString());
        cart.findViewById(R.id.checkbox_provider).performClick();
        settle();
        cart.findViewById(R.id.btn_create_order).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof CreateItemOrderFragment);
    }

    /** On the order page a count past the stock is refused, and the count still changes after it. */
    @Test
    public void orderPageCountChangesAfterARefusedOne() throws Exception {
        View item = openItem("Floor lamp");
        long stock = ((Number) StubServer.store().find("skus", 5103L).get("stock")).longValue();
        StubServer.store().all("cart").add(map("id", 95001L, "userId", 1001L, "skuId", 5103L, "count", stock)); // all in stock
        tap(find(item, "购物车"));
        settle();
        View cart = FrontController.getInstance().getTopFrontStub().getView();
        cart.findViewById(R.id.checkbox_provider).performClick();
        cart.findViewById(R.id.btn_create_order).performClick();
        settle();
        View order = FrontController.getInstance().getTopFrontStub().getView();
        order.findViewById(R.id.text_add).performClick(); // one more than in stock, which the server refuses
        settle();
        order.findViewById(R.id.text_minus).performClick();
        settle();
        assertEquals(stock - 1, ((Number) StubServer.store().find("cart", 95001L).get("count")).longValue());
    }

    /**
     * 立即购买 opens the order page; empty fields get the app's warning; with a province,
     * city and district picked it makes an unpaid order the server keeps, and the order's page opens.
     */
    @Test
    public void buyNowMakesAnUnpaidOrder() throws Exception {
        View item = openItem("Floor lamp");
        tap(find(item, "立即购买"));
        settle();
        View order = FrontController.getInstance().getTopFrontStub().getView();
        order.findViewById(R.id.btn_create_order).performClick();
        settle();
        assertEquals("请检查填写信息", ShadowToast.getTextOfLatestToast());
        fillAndSubmit(order);
        assertEquals("北京市 北京 朝阳区", ((TextView) order.findViewById(R.id.text_region)).getText().toString());

        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsOrderDetailFragment);
        List<Map<String, Object>> orders = StubServer.store().all("itemOrders");
        Map<String, Object> kept = orders.get(orders.size() - 1);
        assertEquals("UNPAY", kept.get("status"));
        assertEquals("110000,110100,110105", kept.get("consigneeAddressId"));
        assertNotNull(find(FrontController.getInstance().getTopFrontStub().getView(), "订单编号：" + kept.get("orderNo")));
    }

    /** On the new order's page, tapping the chosen 支付宝 again unselects it: 立即支付 then asks for a method and pays nothing. */
    @Test
    public void unselectedPayMethodIsNotPaid() throws Exception {
        View item = openItem("Floor lamp");
        tap(find(item, "立即购买"));
        settle();
        fillAndSubmit(FrontController.getInstance().getTopFrontStub().getView());
        View detail = FrontController.getInstance().getTopFrontStub().getView();
        detail.findViewById(R.id.btn_alipay).performClick();
        detail.findViewById(R.id.btn_pay).performClick();
        settle();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> orders = StubServer.store().all("itemOrders");
        assertNull(orders.get(orders.size() - 1).get("paymentMethod"));
    }

    /** Types the consignee, address and phone on the order page, picks 北京市 北京 朝阳区 and submits the order. */
    private static void fillAndSubmit(View order) throws Exception {
        ((EditText) order.findViewById(R.id.text_consignee)).setText("Lin");
        ((EditText) order.findViewById(R.id.text_address)).setText("Chaoyang Rd 1");
        ((EditText) order.findViewById(R.id.text_phone)).setText("13800000001");
        order.findViewById(R.id.text_region).performClick();
        settle();
        View regions = FrontController.getInstance().getTopFrontStub().getView();
        tap(find(regions, "北京市")); // its one city, 北京, is taken: its districts are listed
        settle();
        tap(find(regions, "朝阳区"));
        settle();
        regions.findViewById(R.id.btn_confirm).performClick();
        settle();
        order.findViewById(R.id.btn_create_order).performClick();
        settle();
    }

    /**
     * A goods order placed from the cart; its page's 立即支付 reaches the payment (Alipay's
     * stand-in answers unpaid), and the order stays unpaid and payable. No page on the way shows an
     * error.
     */
    @Test
    public void cartOrderReachesPaymentAndStaysPayable() throws Exception {
        View item = openItem("Floor lamp");
        tap(find(item, "加入购物车"));
        settle();
        tap(find(item, "购物车"));
        settle();
        View cart = FrontController.getInstance().getTopFrontStub().getView();
        cart.findViewById(R.id.checkbox_provider).performClick();
        settle();
        cart.findViewById(R.id.btn_create_order).performClick();
        settle();
        fillAndSubmit(FrontController.getInstance().getTopFrontStub().getView());
        View detail = FrontController.getInstance().getTopFrontStub().getView();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsOrderDetailFragment);
        assertNotNull(find(detail, "￥499.00")); // the goods line, in yuan

        detail.findViewById(R.id.btn_pay).performClick();
        settle();
        List<Map<String, Object>> orders = StubServer.store().all("itemOrders");
        Map<String, Object> kept = orders.get(orders.size() - 1);
        assertEquals("ALIPAY_WALLET", kept.get("paymentMethod")); // handed to the payment
        assertEquals("UNPAY", kept.get("status"));
        assertEquals("支付失败", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.btn_pay).performClick(); // still payable
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
