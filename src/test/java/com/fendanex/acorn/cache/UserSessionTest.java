/*
 * Logs in through LoginByMobileAction with a dynamic proxy in place of the UserFacadeService
 * client, then checks what was stored only through new UserSession instances that read
 * SharedPreferences, so no value comes from the in-memory singleton; the login's user and the city
 * set beforehand must both come back, and after clearUserInfo the city must still be there while
 * the login is gone.
 */
package com.fendanex.acorn.cache;

import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.UserLoginResp;
import com.dorvolio.gardatra.userfacade.thrift.WFUser;
import com.fendanex.acorn.action.LoginByMobileAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login that LoginByMobileAction stores in UserSession survives a restart (a new session read
 * back from SharedPreferences), and a logout (clearUserInfo) survives it too but keeps the city.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void loginStateSurvivesRestart() throws Exception {
        // The city goes on the singleton's user before the login, so reading 81 back later shows
        // that the login's write kept it.
        UserSession.getInstance().getUser().setUserCityId(81);
        UserSession.getInstance().getUser().setUserCityName("上海");
        WFUser user = new WFUser();
        user.setId(42);
        user.setMobile("13800000000");
        user.setName("Ann");
        UserLoginResp resp = new UserLoginResp();
        resp.setUser(user);
        // The handler returns resp for loginByMobile and null for every other method called on the
        // proxy.
        UserFacadeService.Iface server = (UserFacadeService.Iface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{UserFacadeService.Iface.class},
                (proxy, method, args) -> "loginByMobile".equals(method.getName()) ? resp : null);

        new LoginByMobileAction("13800000000", "secret1").operate(server, null);

        UserSession restarted = new UserSession();
        restarted.initFromSharedPreference();
        assertTrue(restarted.isLoggedOnAccount());
        assertEquals(42, restarted.getUser().getUserId());
        assertEquals("13800000000", restarted.getUser().getUserMobile());
        assertEquals("Ann", restarted.getUser().getNickname());
        assertEquals(81, restarted.getUser().getUserCityId());

        restarted.clearUserInfo();
        UserSession afterLogout = new UserSession();
        afterLogout.initFromSharedPreference();
        assertFalse(afterLogout.isLoggedOnAccount());
        assertEquals(81, afterLogout.getUser().getUserCityId());
    }
}
