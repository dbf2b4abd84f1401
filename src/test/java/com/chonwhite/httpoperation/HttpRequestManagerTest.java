/*
 * Each test sends one operation through the HttpRequestManager singleton and waits on a Recorder,
 * whose await idles the main looper while the work runs on another thread. The paths checked are a
 * normal result, a declared thrift exception turned into onNotOkay, and a transport failure that
 * first asks the operation's handleNetException and then either errors or delivers the fallback it
 * returns. The server URL is global state, so the test that changes it restores it in finally.
 */
package com.chonwhite.httpoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.chonwhite.httpoperation.operation.HttpOperation;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.dorvolio.gardatra.userfacade.thrift.WFUserInvalidOperation;

import org.apache.thrift.TException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Routing of an operation's outcome to exactly one callback method, on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestManagerTest {

    /** Records each callback as "method:id:code:detail" and whether it ran on the main thread. */
    static class Recorder implements HttpCallback {
        final List<String> calls = new ArrayList<>();
        Bundle bundle;
        HttpResponse response;
        /**
         * Starts true and is ANDed on every call, so a single callback off the main thread leaves
         * it false.
         */
        boolean onMain = true;

        private void record(long id, Bundle b, String what) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            bundle = b;
            // Entries end with the action id, so the Logout refusal reads notOkay:110:logged in on
            // another device:2631.
            calls.add(what + ":" + id);
        }
        /**
         * State changes are not recorded, so calls holds only the final outcomes.
         */
        public void onStateChanged(long id, Bundle b, int state, Object data) { }
        public void onResult(long id, Bundle b, HttpResponse r) { response = r; record(id, b, "result"); }
        public void onNotOkay(long id, Bundle b, int status, String message) { record(id, b, "notOkay:" + status + ":" + message); }
        public void onError(long id, Bundle b, IOException e) { record(id, b, "ioError"); }
        public void onError(long id, Bundle b, Exception e) { record(id, b, "error:" + e.getMessage()); }

        /**
         * Polls up to 500 times at 10 ms for the first callback, then waits and idles once more so
         * that a second, unwanted callback would also land in calls before the assertions.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && calls.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs out against the configured server; the net-failure answer is given by the test. */
    static class Logout extends UserFacadeOperation {
        final HttpResponse offline;
        final List<Integer> netCodes = new ArrayList<>();
        final boolean refuse;

        Logout(boolean refuse, HttpResponse offline) { this.refuse = refuse; this.offline = offline; }

        @Override
        public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
            // Throws the declared exception before the server is contacted, so this path needs no
            // network.
            if (refuse) {
                throw new WFUserInvalidOperation(110, "logged in on another device");
            }
            client.logout("token");
            return new HttpResponse();
        }

        /**
         * Records each code; returning null leads to onError, while a response is delivered as the
         * result, as the last test shows.
         */
        @Override
        public HttpResponse handleNetException(int code, String message, Bundle bundle) {
            netCodes.add(code);
            return offline;
        }

        @Override
        public int getActionId() { return 2631; }
    }

    private static String closedPortUrl() throws IOException {
        // Binds a free port and closes it again, so the URL most likely points where nothing
        // listens and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    @Test
    public void resultArrivesOnMainThreadWithIdAndSameBundle() throws Exception {
        final List<String> worker = new ArrayList<>();
        Bundle bundle = new Bundle();
        Recorder cb = new Recorder();
        HttpRequestManager.getInstance().request(new HttpOperation() {
            public HttpResponse operate(Bundle b) {
                // Records whether operate ran on the main thread; the test expects [false].
                worker.add(String.valueOf(Looper.myLooper() == Looper.getMainLooper()));
                // Written on the worker and read back in the callback, showing that the same
                // Bundle object travels both ways.
                b.putBoolean("seen", true);
                return new HttpResponse(b, null, Boolean.TRUE);
            }
            public int getActionId() { return 3055; }
        }, bundle, cb);
        cb.await();
        assertEquals("[result:3055]", cb.calls.toString());
        assertEquals("[false]", worker.toString());
        assertTrue(cb.onMain);
        assertSame(bundle, cb.bundle);
        assertTrue(cb.bundle.getBoolean("seen"));
        assertEquals(Boolean.TRUE, cb.response.data);
    }

    @Test
    public void declaredExceptionGoesToNotOkay() throws Exception {
        Recorder cb = new Recorder();
        HttpRequestManager.getInstance().request(new Logout(true, null), cb);
        cb.await();
        assertEquals("[notOkay:110:logged in on another device:2631]", cb.calls.toString());
        assertTrue(cb.onMain);
    }

    @Test
    public void transportFailureAsksActionThenErrors() throws Exception {
        // Points the manager at a dead port; the finally clears it so later tests are not left
        // with it.
        HttpRequestManager.setServerUrl(closedPortUrl());
        try {
            Logout offline = new Logout(false, null);
            Recorder cb = new Recorder();
            HttpRequestManager.getInstance().request(offline, cb);
            cb.await();
            assertEquals("[ioError:2631]", cb.calls.toString());
            // handleNetException was asked exactly once before onError.
            assertEquals("[9001]", offline.netCodes.toString());

            HttpResponse local = new HttpResponse();
            Recorder cb2 = new Recorder();
            // The same failure, but the fallback response comes back as an ordinary result.
            HttpRequestManager.getInstance().request(new Logout(false, local), cb2);
            cb2.await();
            assertEquals("[result:2631]", cb2.calls.toString());
            assertSame(local, cb2.response);
        } finally {
            HttpRequestManager.setServerUrl(null);
        }
    }
}
