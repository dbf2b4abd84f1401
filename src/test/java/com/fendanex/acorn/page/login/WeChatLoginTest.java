/*
 * Drives a WeChat login end to end inside Robolectric. The test registers a fake WeChat package,
 * then goes from the main screen through the not-logged-in message panel to the login dialog and
 * taps its WeChat button. It then plays WeChat's side by sending an auth response carrying a code
 * to the app's WXEntryActivity. Finally it checks that the stub server created an account keyed on
 * that code, that the session is logged in as that account, and that the dialog shows an avatar.
 */
package com.fendanex.acorn.page.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** From the 问答 tab's login dialog: 微信登录, WeChat answers an auth code, the app logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest extends AppJobTest {

    @Test
    public void theCodeLogsInAsANewWeChatAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Puts a package named com.tencent.mm into Robolectric's package manager, so any lookup
        // the app makes for WeChat's package finds it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((ViewGroup) main.findViewById(R.id.start_tab_bar)).getChildAt(4).performClick();
        settle();
        main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.btn_message).performClick();
        settle();
        // Without a logged-in user, the message button leads to a panel whose login button opens
        // the LoginFragment dialog looked up below.
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_login).performClick();
        settle();
        Dialog dialog = ((LoginFragment) FrontController.getInstance().getTopFrontStub().getFragmentManager()
                .findFragmentByTag("TAG_LOGIN_DIALOG")).getDialog();
        dialog.findViewById(R.id.stub_wx_login).performClick();
        settle();
        // Reading the next started intent also takes it off the queue, so the lookup in the later
        // buildActivity call gets the intent that the send call starts, not this one.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // WeChat answers the app's WXEntryActivity with the user's auth code
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // The wrapper reports WeChat's package name, so the message reads as coming from the
        // package installed above.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.tencent.mm"; }
        }, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();

        List<Map<String, Object>> users = StubServer.store().all("users");
        Map<String, Object> account = users.get(users.size() - 1);
        // The stored open id is "WEIXIN:" followed by the code, here "WEIXIN:wx-code-1".
        assertEquals(Collections.singletonList("WEIXIN:wx-code-1"), account.get("openIds"));
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedOnAccount());
        assertEquals(((Number) account.get("id")).intValue(), session.getUser().getUserId());
        // a new account: the dialog asks for a nickname and shows a default avatar
        assertNotNull(((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.image_avatar)).getDrawable()).getBitmap());
        // Logs out so the next test starts with no session.
        session.clearUserInfo();
    }
}
