package com.fendanex.acorn.page.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultCategoryFragment;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** P04/P07 jobs from the 问答 tab: public consults, their threads, the designers and their pages. */
@RunWith(RobolectricTestRunner.class)
public class QaTabJobTest extends AppJobTest {

    private View qaTab;

    private View open(int id) throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(4).performClick();
        settle();
        qaTab = activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView();
        qaTab.findViewById(id).performClick();
        settle();
        return FrontController.getInstance().getTopFrontStub().getView();
    }

    @After
    public void logOut() {
        UserSession.getInstance().clearUserInfo();
    }

    /** The tab lists the public consults and designers; its category entry shows the category's experts. */
    @Test
    public void browseConsultsAndExperts() throws Exception {
        View page = open(R.id.btn_jump_sale_consult);
        assertNotNull(find(qaTab, "Where to put the desk?"));
        assertNotNull(find(qaTab, "¥99 起"));
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultCategoryFragment);
        assertNotNull(find(page, "Design"));
        assertNotNull(find(page, "Designer Wu"));
        assertNotNull(find(page, "Where to put the desk?")); // 全部问题 of Design: the consult of its sub-category Layout
    }

    /** A consult card opens its thread with the question and who answered it. */
    @Test
    public void readConsultThread() throws Exception {
        View page = open(R.id.stub_card);
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment);
        assertNotNull(find(page, "Small room, where should the desk go?"));
        assertNotNull(find(page, "Designer Wu回答了问题"));
    }

    /** The asker opens his consult from the answering designer's page: the thread offers him its reply button. */
    @Test
    public void askerOpensConsultFromDesignerPage() throws Exception {
        View row = find(open(R.id.stub_desc), "Where to put the desk?");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment);
        assertNotNull(FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_operate));
    }

    /**
     * The asker opens the consult from its category's list and replies: an empty reply gets the
     * app's warning, a reply the server keeps shows in the thread.
     */
    @Test
    public void replyInConsultThread() throws Exception {
        View row = find(open(R.id.btn_jump_sale_consult), "Where to put the desk?");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        settle();
        View page = FrontController.getInstance().getTopFrontStub().getView();
        page.findViewById(R.id.btn_operate).performClick(); // 回复
        settle();
        View reply = FrontController.getInstance().getTopFrontStub().getView();
        reply.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());

        ((EditText) reply.findViewById(R.id.edit_content)).setText("By the window, thanks!");
        reply.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment);
        assertNotNull(find(page, "By the window, thanks!"));
        assertEquals("By the window, thanks!", ((Map<?, ?>) ((List<?>) StubServer.store().find("saleConsults", 2001).get("messages")).get(0)).get("content"));
    }

    /** A guest taps follow on a designer's page and closes the login dialog; follow can be tapped again. */
    @Test
    public void followStaysUsableWhenTheGuestClosesTheLogin() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(4).performClick();
        settle();
        activity.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.stub_desc).performClick();
        settle();
        View follow = FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_follow);
        follow.performClick();
        settle();
        ((DialogFragment) FrontController.getInstance().getTopFrontStub().getChildFragmentManager()
                .findFragmentByTag("TAG_LOGIN_DIALOG")).getDialog().cancel(); // closed without logging in
        settle();
        assertTrue(follow.isEnabled());
    }

    /** A designer row opens the designer's page; following there is kept by the server. */
    @Test
    public void followDesignerFromProfile() throws Exception {
        View page = open(R.id.stub_desc);
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment);
        assertNotNull(find(page, "Wu Studio"));
        assertNotNull(find(page, "作品(3)"));
        assertFalse(page.findViewById(R.id.btn_follow).isSelected());
        page.findViewById(R.id.btn_follow).performClick();
        settle();
        FrontController.getInstance().finishTopFrontStub();
        settle();
        qaTab.findViewById(R.id.stub_desc).performClick(); // opened again: the follow state comes from the server
        settle();
        assertTrue(FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_follow).isSelected());
    }
}
