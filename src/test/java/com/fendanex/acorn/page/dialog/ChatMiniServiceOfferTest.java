/*
 * Follows one mini design service from the chat where it is offered to the payment screen, with
 * two logins in one test. The first account sends a service from the "+" panel's service grid,
 * which creates an order in the server's store. After the session is cleared, tapChatCard taps the
 * service's card. Its needs form is a web page, which the test fetches over HTTP, and its submit
 * link is handed to the fragment's URL handler.
 */
package com.fendanex.acorn.page.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.mine.DialogMineMiniServiceActivity;
import com.fendanex.acorn.page.dialog.mine.SendMiniServiceConfirmDialogFragment;
import com.fendanex.acorn.page.order.detail.MiniServiceOrderDetailPaymentFragment;
import com.fendanex.acorn.page.service.online.MiniServiceNeedFormsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

/**
 * From the start: designer Wu offers his mini design service in the chat with the customer
 * (微服务 in the "+" panel); the customer's chat shows its card, which opens the server's needs form; its submit link opens the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMiniServiceOfferTest extends AppJobTest {

    @Test
    public void offeredServiceShowsInCustomersChat() throws Exception {
        // The chat opened here is the one the service is offered into.
        FragmentActivity activity = startAndLogIn("13800000002", "654321");
        View chat = openChat(activity, "Lin");
        chat.findViewById(R.id.btn_show_media_stub).performClick();
        settle();
        chat.findViewById(98).performClick(); // 微服务
        // As with the other screens started from the chat, the next started intent is built into
        // the activity by hand because Robolectric does not launch it.
        DialogMineMiniServiceActivity services = Robolectric.buildActivity(DialogMineMiniServiceActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        GridView grid = (GridView) services.findViewById(R.id.mini_service_grid_view);
        // The loop below climbs from the matched text to the grid's direct child, since
        // performItemClick and getPositionForView expect the cell rather than its inner text view.
        View item = find(grid, "Wall refresh plan"); // the server's mini design service
        while (item.getParent() != grid) item = (View) item.getParent();
        grid.performItemClick(item, grid.getPositionForView(item), 0);
        settle();
        DialogFragment confirm = (DialogFragment) services.getSupportFragmentManager()
                .findFragmentByTag(SendMiniServiceConfirmDialogFragment.class.getSimpleName());
        confirm.getDialog().findViewById(R.id.btn_positive).performClick();
        settle();
        // Sending the service creates an order in the store, which is looked up by its sale unit
        // id.
        Map<String, Object> order = StubServer.store().findBy("serviseCases", "saleUnitId", 803L);
        assertEquals(1001L, ((Number) order.get("userId")).longValue()); // the customer's order, made by Wu
        // Clearing the session here ends the first login before the chat card is tapped.
        UserSession.getInstance().clearUserInfo();

        tapChatCard("Wall refresh plan", R.id.stub_design_service); // the customer's chat
        settle();
        MiniServiceNeedFormsFragment form = (MiniServiceNeedFormsFragment) FrontController.getInstance().getTopFrontStub();
        // The needs form is whatever URL the fragment's WebView last loaded; it must lie under the
        // server's /needs/P path.
        String page = Shadows.shadowOf(form.getWebView()).getLastLoadedUrl();
        assertTrue(page, page.startsWith(StubServer.url() + "/needs/P"));
        // The WebView renders nothing, so the page is fetched over HTTP and read whole: with the
        // \A delimiter, next() returns the entire stream.
        String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The regex captures an href with the openpayview scheme, up to its closing quote.
        Matcher submit = Pattern.compile("href=\"(openpayview://[^\"]+)\"").matcher(html);
        assertTrue(html, submit.find());
        form.shouldUrlLoading(form.getWebView(), submit.group(1)); // the form's submit link, as the WebView hands it on
        settle();
        // Handing that link to shouldUrlLoading must put the payment fragment on top.
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof MiniServiceOrderDetailPaymentFragment);
        UserSession.getInstance().clearUserInfo();
    }
}
