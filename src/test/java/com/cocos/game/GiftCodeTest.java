package com.cocos.game;

import static org.junit.Assert.assertEquals;

import com.taptap.sdk.okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import giftcode.GiftCodeServer;

public class GiftCodeTest extends AppTestBase {
    private GiftCodeServer server;

    @Before
    public void start() {
        startApp();
    }

    @After
    public void stop() {
        // Cleared first so that even a test without a server leaves no redirect behind.
        System.clearProperty(Request.REDIRECT);
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String clientSecret) throws Exception {
        // Port 0 lets the system pick a free port, which port() then reports for the redirect.
        server = new GiftCodeServer(0, clientSecret, Collections.singletonList("SPRING24"));
        System.setProperty(Request.REDIRECT, "poster-api.xd.cn=127.0.0.1:" + server.port());
    }

    /** Waits (at most ten seconds) until the script has had this many messages, and returns them. */
    private static List<String> awaitScript(int count) throws InterruptedException {
        // 200 rounds of 50 ms give the ten seconds. If fewer messages came, whatever did arrive is
        // returned, so the assertEquals shows what is missing.
        for (int i = 0; i < 200 && script().size() < count; i++) {
            Thread.sleep(50);
        }
        return script();
    }

    @Test
    public void giftCodeIsRedeemedOnceThenRefused() throws Exception {
        serve("YOUR_CLIENT_SECRET");
        signIn();
        AppActivity.ADFreeGift("SPRING24");
        // Waiting here makes the second redemption start only after the first has been answered,
        // so it is refused as already redeemed.
        awaitScript(2);
        AppActivity.ADFreeGift("SPRING24");
        awaitScript(3);
        AppActivity.ADFreeGift("WINTER99");

        assertEquals(Arrays.asList("TapTapLoginSuccess ",
                "adgiftcodsuccess {\"success\":true,\"message\":\"redeemed SPRING24\"}",
                "adgiftcodsuccess {\"success\":false,\"message\":\"gift code already redeemed\"}",
                "adgiftcodsuccess {\"success\":false,\"message\":\"unknown gift code\"}"), awaitScript(4));
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        serve("another secret");
        signIn();
        AppActivity.ADFreeGift("SPRING24");

        // Index 1, because message 0 is the sign-in success.
        assertEquals("adgiftcodsuccess {\"success\":false,\"message\":\"invalid sign\"}", awaitScript(2).get(1));
    }

    @Test
    public void signedOutSendsLoginFailWithoutARequestAndNoServerSendsFail() throws Exception {
        // The socket only reserves a free port and is closed at once, so requests redirected there
        // are refused. With no server, a signed-in redemption sends adgiftcodfail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(Request.REDIRECT, "poster-api.xd.cn=127.0.0.1:" + closed.getLocalPort());
        }
        // Made before signing in: it must send TapTapLoginFail and make no request.
        AppActivity.ADFreeGift("SPRING24");
        signIn();
        AppActivity.ADFreeGift("SPRING24");

        assertEquals(Arrays.asList("TapTapLoginFail ", "TapTapLoginSuccess ", "adgiftcodfail "), awaitScript(3));
    }

    @Test
    public void aBodyCutOffMidwaySendsFail() throws Exception {
        try (ServerSocket cutting = new ServerSocket(0)) {
            cutting.setSoTimeout(10000);
            System.setProperty(Request.REDIRECT, "poster-api.xd.cn=127.0.0.1:" + cutting.getLocalPort());
            signIn();
            AppActivity.ADFreeGift("SPRING24");
            try (Socket client = cutting.accept()) {
                // Reads the request one byte at a time until the JSON body's closing brace, so the
                // reply goes out only after the whole request has come.
                for (String request = ""; !request.endsWith("}"); request += (char) client.getInputStream().read()) {
                }
                // Announces 100 body bytes but sends 10 and closes, so the body ends short and the
                // script gets adgiftcodfail.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"success\"".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(Arrays.asList("TapTapLoginSuccess ", "adgiftcodfail "), awaitScript(2));
        }
    }
}
