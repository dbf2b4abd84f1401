package com.fendanex.acorn.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.setting.PropertySetterActivity;
import com.fendanex.acorn.page.setting.SettingActivity;
import com.fendanex.acorn.page.user.blacklist.BlackListActivity;
import com.sina.weibo.sdk.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;

/** P01/P14 from the start: the 我的 tab, its login dialog and the settings page it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserTabJobTest extends AppJobTest {

    private static View userTab(FragmentActivity activity) throws Exception {
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(5).performClick();
        settle();
        return activity.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
    }

    /**
     * From the start, the 我的 tab's login button, then in the login dialog: the mobile, 忘记密码 on the
     * password page, and the SMS code and new password on the code page. Answers the 我的 tab.
     */
    private static View resetPassword(String code, String password) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        View tab = userTab(activity);
        tab.findViewById(R.id.login).performClick();
        settle();
        Dialog dialog = ((LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("UserNoLoginFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.text_phone)).setText("13800000001");
        dialog.findViewById(R.id.btn_positive).performClick();
        settle(); // the password page
        dialog.findViewById(R.id.stub_forget_password).performClick();
        settle(); // the code page; the server is asked to send the code
        ((EditText) dialog.findViewById(R.id.text_code)).setText(code);
        ((EditText) dialog.findViewById(R.id.text_set_password)).setText(password);
        dialog.findViewById(R.id.btn_positive).performClick();
        settle();
        return tab;
    }

    /** The login dialog of the 我的 tab resets a forgotten password by SMS code and logs in with it. */
    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        View tab = resetPassword("8888", "abc12345");

        assertNotNull(find(tab, "Lin")); // the user centre of the account the server logged in
        java.util.Map<String, Object> user = StubServer.store().find("users", 1001);
        assertEquals(MD5.hexdigest("abc12345".getBytes()), user.get("password"));
        user.put("password", MD5.hexdigest("123456".getBytes())); // the other tests log in with the seeded one
        UserSession.getInstance().clearUserInfo();
    }

    /** A wrong SMS code: the server refuses the reset; the password stays and nobody is logged in. */
    @Test
    public void wrongCodeLeavesThePassword() throws Exception {
        resetPassword("1234", "abc12345");

        assertFalse(UserSession.getInstance().isLoggedOnAccount());
        assertEquals(MD5.hexdigest("123456".getBytes()), StubServer.store().find("users", 1001).get("password"));
    }

    /** The 我的 tab of a logged-in user shows the user centre: the account's name and the count of designers it follows. */
    @Test
    public void userCentreShowsTheAccount() throws Exception {
        View tab = userTab(startAndLogIn("13800000001", "123456"));
        assertNotNull(find(tab, "Lin"));
        TextView designers = (TextView) tab.findViewById(R.id.include_head_data).findViewById(R.id.user_center_num_designer);
        assertEquals("1", designers.getText().toString()); // Zhao Design, from the server
        UserSession.getInstance().clearUserInfo();
    }

    /** Settings, opened from the user centre, log the user out; the 我的 tab then offers the login. */
    @Test
    public void settingsLogOut() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        View tab = userTab(activity);
        tab.findViewById(R.id.ib_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        settings.findViewById(R.id.logout_row).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // the server's answer to the logout ends the spinner and hides the account rows
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout_row).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.user_section).getVisibility());
        settings.findViewById(R.id.back_btn).performClick();
        ((ViewGroup) activity.findViewById(R.id.start_tab_bar)).getChildAt(0).performClick();
        settle();
        assertTrue(userTab(activity).findViewById(R.id.login).isShown());
    }

    /** A logged-in user changes the nickname from settings; the server keeps it and settings show it. */
    @Test
    public void nicknameIsChangedInSettings() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        userTab(activity).findViewById(R.id.ib_setting).performClick();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup();
        settle();
        settings.get().findViewById(R.id.profile_row).performClick();
        PropertySetterActivity setter = Robolectric.buildActivity(PropertySetterActivity.class,
                Shadows.shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        ((EditText) setter.findViewById(R.id.nickname_editText)).setText("Lin Home");
        setter.findViewById(R.id.button_save).performClick();
        settle();

        assertTrue(setter.isFinishing()); // closed once the server took it
        java.util.Map<String, Object> user = StubServer.store().find("users", 1001);
        assertEquals("Lin Home", user.get("name"));
        settings.pause().resume();
        assertEquals("Lin Home", ((TextView) settings.get().findViewById(R.id.nickname_text)).getText().toString());
        user.put("name", "Lin"); // the other tests find the seeded name
        UserSession.getInstance().clearUserInfo();
    }

    /** Logs in Lin, opens settings from the user tab and its blacklist row; the list holds the server's blacklist. */
    private BlackListActivity openBlacklist() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        userTab(activity).findViewById(R.id.ib_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        settings.findViewById(R.id.blacklist_row).performClick();
        BlackListActivity blacklist = Robolectric.buildActivity(BlackListActivity.class,
                Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        settle();
        return blacklist;
    }

    /** A logged-in user takes a blocked user off the blacklist from settings. */
    @Test
    public void blockedUserIsTakenOffTheBlacklist() throws Exception {
        StubServer.store().all("blacklist").add(map("userId", 1001L, "targetId", 1002L));
        BlackListActivity blacklist = openBlacklist();
        View row = find(blacklist.findViewById(R.id.list_view), "Designer Wu");
        while (row.findViewById(R.id.btn_remove) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_remove).performClick();
        settle();

        assertNull(find(blacklist.findViewById(R.id.list_view), "Designer Wu"));
        assertTrue(StubServer.store().all("blacklist").isEmpty());
        UserSession.getInstance().clearUserInfo();
    }

    /** The user pulls the blacklist down; it reloads, and the pull indicator goes away again. */
    @Test
    public void blacklistPullDownEnds() throws Exception {
        java.util.Map<String, Object> blocked = map("userId", 1001L, "targetId", 1002L);
        StubServer.store().all("blacklist").add(blocked);
        try {
            BlackListActivity blacklist = openBlacklist();
            ((PullDownView) blacklist.findViewById(R.id.pulldown)).load(PullDownView.LOAD_PULL_DOWN); // the user pulls it down
            settle();

            View list = blacklist.findViewById(R.id.list_view);
            assertNotNull(find(list, "Designer Wu"));
            assertEquals(0f, list.getTranslationY(), 0f); // back in place: the load has ended
        } finally {
            StubServer.store().all("blacklist").remove(blocked);
            UserSession.getInstance().clearUserInfo();
        }
    }

    /** A logged-in user turns the message push over in settings; the server keeps the choice. */
    @Test
    public void messagePushIsSwitchedInSettings() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000001", "123456");
        userTab(activity).findViewById(R.id.ib_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        CompoundButton push = (CompoundButton) settings.findViewById(R.id.message_switch);
        boolean wanted = !push.isChecked();
        push.performClick();
        settle();

        assertEquals(wanted, StubServer.store().find("users", 1001).get("requireMessagePush"));
        UserSession.getInstance().clearUserInfo();
    }

    /** The user centre's tab of favourite cases lists the cases the server has as the user's favourites. */
    @Test
    public void userCentreListsFavouriteCases() throws Exception {
        StubServer.store().all("favorites").add(map("id", 1L, "userId", 1001L, "caseId", 9003L, "favoriteTime", 1700000000000L));
        View tab = userTab(startAndLogIn("13800000001", "123456"));
        View counts = tab.findViewById(R.id.include_head_data);
        counts.findViewById(R.id.user_center_tab_case).performClick();
        settle();
        assertEquals("1", ((TextView) counts.findViewById(R.id.user_center_num_case)).getText().toString());
        ((ListView) tab.findViewById(R.id.lv_list)).setSelection(1); // the first row under the header
        settle();
        assertNotNull(find(tab, "120m² Family home"));
        UserSession.getInstance().clearUserInfo();
    }
}
