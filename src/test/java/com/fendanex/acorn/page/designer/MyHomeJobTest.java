/*
 * Covers two flows on a customer's requirement sheet, kept in the stub server's store as
 * homeRequires 3001. One flow opens the sheet from a seeded chat card and edits the address in the
 * text editor page, checking both the empty-input toast and the saved value. The other logs in a
 * designer, gets past the first-start city picker if it is shown, searches the city tab for the
 * sheet's invitation code, and joins from the dialog. The @After method clears the user session so
 * that no login carries into the next test.
 */
package com.fendanex.acorn.page.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** From the start: the customer's requirement sheet takes an edit; a designer joins it with its code. */
@RunWith(RobolectricTestRunner.class)
public class MyHomeJobTest extends AppJobTest {

    @After
    public void logOut() {
        UserSession.getInstance().clearUserInfo();
    }

    /** The sheet (from its chat card) edits the address; an empty one gets the editor's warning. */
    @Test
    public void editsTheAddress() throws Exception {
        StubServer.store().all("messages").add(map("id", 70009L, "sessionId", 1L, "fromUserId", 1002L, "toUserId", 1001L,
                "mediaTypePM", "TEXT", "createTime", 1700000590000L, "homeRequireMessageInfo", map("homeRequireId", 3001L, "title", "Our two-bedroom")));
        tapChatCard("Our two-bedroom", R.id.stub_home_require);
        settle();
        ((RecyclerView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.rv_require)).scrollToPosition(3); // the basic info
        settle();
        find(FrontController.getInstance().getTopFrontStub().getView(), "Chaoyang Rd 1").performClick();
        settle();
        View editor = FrontController.getInstance().getTopFrontStub().getView();
        assertEquals("房屋地址", ((TextView) editor.findViewById(R.id.edit_content)).getHint().toString());
        ((EditText) editor.findViewById(R.id.edit_content)).setText("");
        // With an empty field, confirm shows a toast instead of saving. The toast is read right
        // after performClick, with no settle().
        editor.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写备注", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        ((EditText) editor.findViewById(R.id.edit_content)).setText("Chaoyang Rd 9");
        editor.findViewById(R.id.btn_confirm).performClick();
        settle();
        // After the second confirm and settle(), the new address must be in the stub store and
        // also shown on the page now on top.
        assertEquals("Chaoyang Rd 9", StubServer.store().find("homeRequires", 3001).get("address"));
        assertNotNull(find(FrontController.getInstance().getTopFrontStub().getView(), "Chaoyang Rd 9"));
    }

    /** Designer Zhao types the requirement's code into the 同城 search bar, joins it and sees it. */
    @Test
    public void joinsByCodeFromTheCitySearchBar() throws Exception {
        // The code is set on the requirement before the app starts, so the search below can find
        // the sheet by this value.
        StubServer.store().find("homeRequires", 3001).put("invitationCode", "246810"); // the code the customer made
        FragmentActivity activity = startAndLogIn("13800000003", "123456");
        // A first start may leave the city picker on top. In that case 上海 is picked in it before
        // the city tab is tapped; otherwise the block is skipped.
        if (FrontController.getInstance().getTopFrontStub() instanceof UserRegionSelectorFragment) { // the first start's city
            ListView cities = (ListView) FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.city_regions_listview);
            View row = (View) find(cities, "上海").getParent();
            cities.performItemClick(row, cities.getPositionForView(row), 0);
            settle();
        }
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(1).performClick();
        settle();
        EditText search = (EditText) activity.getSupportFragmentManager().findFragmentByTag("main_tab_1").getView()
                .findViewById(R.id.search_bar).findViewById(R.id.edit_search);
        search.setText("246810");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which is what
        // starts the lookup; setText alone does not.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The join button is found by its text inside the latest dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立刻加入").performClick();
        settle();
        // Joining must add id 502 to the requirement's designerIds in the store and put
        // MyHomeStubFragment on top, and that fragment's view must show the expectation text.
        assertTrue(((java.util.List<?>) StubServer.store().find("homeRequires", 3001).get("designerIds")).contains(502L));
        assertTrue(FrontController.getInstance().getTopFrontStub() instanceof MyHomeStubFragment);
        assertNotNull(find(FrontController.getInstance().getTopFrontStub().getView(), "Bright")); // the requirement's expectation
    }
}
