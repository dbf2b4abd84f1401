/*
 * Edits two property rows from the settings page and checks that each save reaches both the store
 * and the session, while the user's other fields stay as they were. Robolectric records started
 * activities instead of launching them, so the settings page and each property page are built from
 * the intent the previous tap recorded. The address row is first saved empty to see it refused,
 * then saved again with text on the same page.
 */
package com.fendanex.acorn.page.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.StubServer;

/** From the 我的 tab: settings, the address and complex name rows, each edited on the property page (the rest of the user's data stays). */
@RunWith(RobolectricTestRunner.class)
public class HouseInfoEditTest extends AppJobTest {

    @Test
    public void theAddressAndComplexNameAreSavedAndTheNicknameKept() throws Exception {
        FragmentActivity main = startAndLogIn("13800000001", "123456");
        ((ViewGroup) main.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView().findViewById(R.id.ib_setting).performClick();
        // ib_setting on the 我的 tab (tag main_tab_5) starts SettingActivity, and this line builds
        // it from that recorded intent.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle();

        // An empty address is refused with the 请输入地址 toast. edit returns the page, so the value
        // can be typed again on it.
        Activity address = edit(settings, R.id.second_propert_row, "");
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.nickname_editText)).setText("Xuhui Rd 8");
        address.findViewById(R.id.button_save).performClick();
        settle();
        edit(settings, R.id.third_propert_row, "Lakeside");

        Map<String, Object> user = StubServer.store().find("users", 1001);
        assertEquals("Xuhui Rd 8", user.get("address"));
        assertEquals("Lakeside", user.get("complexName"));
        // Neither save named name, cityId or budget, so these fields must keep their earlier
        // values.
        assertEquals("Lin", user.get("name"));
        assertEquals(110100L, ((Number) user.get("cityId")).longValue()); // the edits leave what they do not name
        assertEquals(200000L, ((Number) user.get("budget")).longValue());
        // The session's copy is checked too, so the page must update UserSession as well as the
        // server.
        assertEquals("Xuhui Rd 8", UserSession.getInstance().getUser().getUserInfo().getAddress());
        assertEquals("Lakeside", UserSession.getInstance().getUser().getUserInfo().getComplexName());
        assertEquals("Lin", UserSession.getInstance().getUser().getNickname());
        UserSession.getInstance().clearUserInfo();
    }

    /** Taps the settings row, types the value on the property page it opens and saves; returns that page. */
    private static Activity edit(Activity settings, int rowId, String value) throws Exception {
        settings.findViewById(rowId).performClick();
        Activity page = Robolectric.buildActivity(PropertySetterActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.nickname_editText)).setText(value);
        page.findViewById(R.id.button_save).performClick();
        settle();
        return page;
    }
}
