// Working replacement of the gift-code service that AppActivity.ADFreeGift posts to: an HTTP
// server on loopback that checks the JSON request, its sign (hex SHA-1 of the timestamp followed
// by the client secret it is given) and the gift code against the codes it is given, redeeming
// each code once per character_id, and answers JSON.
// Run: mvn -q compile exec:java -Dexec.mainClass=giftcode.GiftCodeServer -Dexec.args="<port> <client secret> <code>..."
package giftcode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GiftCodeServer {
    public static final String PATH = "/api/v1.0/cdk/game/submit-simple";

    private final HttpServer server;
    private final String clientSecret;
    private final List<String> codes;
    private final Set<String> redeemed = new HashSet<>();

    public GiftCodeServer(int port, String clientSecret, List<String> codes) throws IOException {
        this.clientSecret = clientSecret;
        this.codes = codes;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GiftCodeServer server = new GiftCodeServer(Integer.parseInt(args[0]), args[1],
                Arrays.asList(args).subList(2, args.length));
        System.out.println("gift-code service on 127.0.0.1:" + server.port() + PATH);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String code = request.getString("gift_code");
            String characterId = request.getString("character_id");
            request.getString("client_id");
            request.getString("nonce_str");
            request.getString("server_code");
            if (!sha1Hex(request.getLong("timestamp") + clientSecret).equals(request.getString("sign"))) {
                status = 401;
                answer = answer(false, "invalid sign");
            } else if (!codes.contains(code)) {
                answer = answer(false, "unknown gift code");
            } else if (!redeemed.add(characterId + "\n" + code)) {
                answer = answer(false, "gift code already redeemed");
            } else {
                answer = answer(true, "redeemed " + code);
            }
        } catch (JSONException e) {
            status = 400;
            answer = answer(false, "bad request: " + e.getMessage());
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(boolean success, String message) {
        return "{\"success\":" + success + ",\"message\":" + JSONObject.quote(message) + "}";
    }

    private static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
