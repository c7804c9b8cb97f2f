/*
 * Runs real requests through ApiManager against a local server and records what the subscriber
 * receives. Each test starts ApiServer on port 8890 and points the baseUrl setting at it. The
 * anonymous subscriber writes into a shared array, and assertions read it directly after subscribe
 * returns.
 */
package com.norderia.teachers.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.norderia.teachers.R;
import com.norderia.teachers.TeacherApplication;
import com.norderia.teachers.stub.ApiServer;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/**
 * The network layer as the app joins it: ApiManager's service, AppResponseBodyConverter and
 * AppRemoteSubscriber, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRemoteSubscriberTest {
    private ApiServer server;
    /**
     * Slot 0 holds onSuccess data, slot 1 the failure code and slot 2 the failure message; JUnit
     * creates a new instance per test, so results do not carry over.
     */
    private final Object[] result = new Object[3];

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8890);
        Hawk.put("baseUrl", "http://127.0.0.1:8890");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> AppRemoteSubscriber<T> subscriber() {
        return new AppRemoteSubscriber<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                result[1] = code;
                result[2] = errorMsg;
            }
        };
    }

    @Test
    public void invalidTokenLogsOut() {
        // An expired token and a stored userId are set so the test can check that both are
        // cleared.
        Hawk.put("token", "expired");
        Hawk.put("userId", "10001");
        ApiManager.getInstance().getReq().getByTeacherUserId("1", "getByTeacherUserId", "expired", "")
                .subscribe(subscriber());
        // An invalid token must not reach onFailure; instead a toast with the token-invalid text
        // is shown and both session keys are removed.
        assertNull(result[1]);
        assertEquals(TeacherApplication.getInstance().getString(R.string.net_error_token_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(Hawk.contains("token"));
        assertFalse(Hawk.contains("userId"));
    }

    @Test
    public void badGatewayShowsMaintenance() throws Exception {
        // Port 0 lets the OS choose a free port; every path answers 502 with no body, since -1
        // means no response length.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            exchange.sendResponseHeaders(502, -1);
            exchange.close();
        });
        gateway.start();
        try {
            // Points the app at this gateway instead of ApiServer for this test only; setUp sets
            // baseUrl again before the next test.
            Hawk.put("baseUrl", "http://127.0.0.1:" + gateway.getAddress().getPort());
            ApiManager.getInstance().getReq().getHomeworkNoticeStatistics("1", "getHomeworkNoticeStatistics", "t", "")
                    .subscribe(subscriber());
        } finally {
            // Stopped in finally so a failing request does not leave the port bound; the asserts
            // run after the gateway is stopped.
            gateway.stop(0);
        }
        // A 502 reaches onFailure with the HTTP code and the maintenance message from resources.
        assertEquals(502, result[1]);
        assertEquals(TeacherApplication.getInstance().getString(R.string.net_error_server_maintenance), result[2]);
    }
}
