/*
 * Checks where a scanned web login code is sent. openScanner logs in as Wu, grants the camera
 * permission, goes through the drawer's settings to the scan button, and builds QRScanActivity
 * from the recorded intent. Each test then hands a decoded QR result straight to handleDecode. A
 * code on StubServer's own host must store a scanLogins record for the user and close the scanner.
 * A code on another host must send no request there, show 扫描失败! and leave the scanner open.
 */
package com.fendanex.acorn.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.fendanex.acorn.AppJobTest;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.scan.QRScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** From the start: Wu opens 扫码登录 in his settings; the scanned web login code reaches the server, which keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest extends AppJobTest {

    @Test
    public void scannedCodeReachesServer() throws Exception {
        QRScanActivity scanner = openScanner();

        // The last path segment, W7Q2, is the code the store's record is then looked up by.
        String code = StubServer.url() + "/scanlogin/W7Q2"; // what the web page's code holds
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null); // as the capture handler hands it on
        settle();
        Map<String, Object> scan = StubServer.store().findBy("scanLogins", "code", "W7Q2");
        assertEquals(1002L, ((Number) scan.get("userId")).longValue());
        assertEquals("登录成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(scanner.isFinishing());
        UserSession.getInstance().clearUserInfo();
    }

    @Test
    public void codeOfAnotherHostGetsNoToken() throws Exception {
        List<String> received = new ArrayList<>(); // what another host's web server is asked
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        // The handler records each path it is asked for and answers with a JSON body.
        HttpServer other = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        other.createContext("/", ex -> {
            received.add(ex.getRequestURI().toString());
            byte[] body = "{\"code\":1,\"message\":\"no\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        try {
            QRScanActivity scanner = openScanner();

            String code = "http://localhost:" + other.getAddress().getPort() + "/scanlogin/W7Q3"; // not the service's host
            scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
            settle();
            // An empty list means the app made no request at all to the other host.
            assertEquals(new ArrayList<String>(), received);
            assertEquals("扫描失败!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            assertFalse(scanner.isFinishing());
            UserSession.getInstance().clearUserInfo();
        } finally {
            // Stopping the server in finally frees the port even when an assertion above fails.
            other.stop(0);
        }
    }

    /** Wu logs in, opens the drawer, settings and 扫码登录; the scan page as it starts. */
    private QRScanActivity openScanner() throws Exception {
        FragmentActivity activity = startAndLogIn("13800000002", "654321");
        // The camera permission is granted before the scan page is built, so the page's setup
        // finds it already held.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((DrawerLayout) activity.findViewById(R.id.start_drawer_layout)).openDrawer(GravityCompat.END);
        settle();
        activity.getSupportFragmentManager().findFragmentById(R.id.start_user_drawer).getView()
                .findViewById(R.id.common_user_setting).performClick();
        settle();
        FrontController.getInstance().getTopFrontStub().getView().findViewById(R.id.btn_scan_code).performClick(); // 扫码登录
        // The scan page is started for a result, so its intent comes from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        settle();
        return scanner;
    }
}
