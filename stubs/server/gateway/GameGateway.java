/*
 * Stand-in for vivo's game gateway, which can't be reached here; not part of the app. It answers
 * POST getOnlineVersion (form field dataStr holding the request JSON) with the version it was given
 * at start for the packageName asked, and with an error for an unknown package or another method.
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameGateway {
    private final HttpServer server;
    private final Map<String, String> versions;

    /** Listens on loopback; port 0 takes a free one. */
    public GameGateway(int port, Map<String, String> versions) throws IOException {
        this.versions = versions;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort()
                + "/gateway/developer/game/publish/v1/getOnlineVersion";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String dataStr = null;
            for (String field : body.split("&")) {
                if (field.startsWith("dataStr=")) {
                    dataStr = URLDecoder.decode(field.substring("dataStr=".length()), StandardCharsets.UTF_8);
                }
            }
            JSONObject request = new JSONObject(dataStr);
            String packageName = request.getJSONObject("bizParam").getString("packageName");
            String version = versions.get(packageName);
            if (!"POST".equals(exchange.getRequestMethod()) || !"getOnlineVersion".equals(request.optString("method"))) {
                answer = error(1001, "unknown method");
            } else if (version == null) {
                answer = error(1002, "unknown package " + packageName);
            } else {
                answer = new JSONObject().put("code", 0).put("msg", "success")
                        .put("data", new JSONObject().put("packageName", packageName).put("versionName", version))
                        .toString();
            }
        } catch (Exception e) {
            answer = error(1000, "bad request: " + e.getMessage());
        }
        byte[] bytes = (answer + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + JSONObject.quote(msg) + "}";
    }

    /** Arguments: port, then packageName=version pairs. */
    public static void main(String[] args) throws IOException {
        Map<String, String> versions = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            versions.put(pair[0], pair[1]);
        }
        System.out.println("game gateway stand-in at " + new GameGateway(Integer.parseInt(args[0]), versions).url());
    }
}
