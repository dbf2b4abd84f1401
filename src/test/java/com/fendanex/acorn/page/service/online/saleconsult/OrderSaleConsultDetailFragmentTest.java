/*
 * Follows a logged-in customer from the right-hand drawer's order manager to a consult order's
 * detail page and through a complaint. The order's row is found by scrolling the order list to its
 * title. The row's 订单详情 button opens OrderSaleConsultDetailFragment, whose operate button reads
 * 投诉. Submitting text in the complaint dialog must show the reason on the page, turn the button to
 * 投诉中..., and add a complains record for case 4013 in the store.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** From the start: the customer opens his paid consult order (P4013) from his order list and complains. */
@RunWith(RobolectricTestRunner.class)
public class OrderSaleConsultDetailFragmentTest extends AppJobTest {

    @Test
    public void customerComplainsAboutAConsultOrder() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((DrawerLayout) activity.findViewById(R.id.start_drawer_layout)).openDrawer(GravityCompat.END);
        settle();
        activity.getSupportFragmentManager().findFragmentById(R.id.start_user_drawer).getView()
                .findViewById(R.id.common_user_order_manager).performClick();
        settle();
        ListView list = (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.list_view);
        View consult = scrollTo(list, "Designer Wu-Consult");
        while (consult.getParent() != list) consult = (View) consult.getParent();
        find(consult, "订单详情").performClick();
        settle();

        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof OrderSaleConsultDetailFragment);
        View page = FrontController.getInstance().getTopFrontStub().getView();
        assertEquals("Small room, where should the desk go?", ((TextView) page.findViewById(R.id.text_desc)).getText().toString());
        TextView operate = (TextView) page.findViewById(R.id.btn_operate);
        assertEquals("投诉", operate.getText().toString());

        operate.performClick();
        settle();
        // The complaint form is a plain dialog rather than a fragment, so it is reached through
        // the latest dialog Robolectric saw shown.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_apply)).setText("No answer after two days");
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();

        assertEquals("投诉：\nNo answer after two days", ((TextView) page.findViewById(R.id.text_reason)).getText().toString());
        assertEquals("投诉中...", operate.getText().toString());
        assertEquals("No answer after two days", StubServer.store().findBy("complains", "serviseCaseId", 4013).get("reason"));
    }
}
