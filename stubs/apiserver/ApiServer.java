// Stand-in for the app's own API backend, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers POST /app/v1/auth/login-by-password from the request it gets.
//   java stubs/apiserver/ApiServer.java [port]     (default port 9501)
// The app finds it through the system property skit.api.url, e.g. -Dskit.api.url=http://127.0.0.1:9501/
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final String LOGIN = "/app/v1/auth/login-by-password";
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(10001);

    /** Starts a server on 127.0.0.1 (port 0 picks a free one); it runs until stopped. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer();
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9501);
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!LOGIN.equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, error(404, "接口不存在"));
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error(405, "请求方式错误"));
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String mobile = field(body, "mobile");
                String password = field(body, "password");
                if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) {
                    send(exchange, 400, error(400, "请输入账号和密码"));
                } else {
                    String userId = userIds.computeIfAbsent(mobile, m -> String.valueOf(nextUserId.getAndIncrement()));
                    String nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
                    send(exchange, 200, "{\"channelId\":\"\",\"mobile\":" + quote(mobile)
                            + ",\"nickname\":" + quote(nickname) + ",\"referrerId\":\"\",\"token\":"
                            + quote(UUID.randomUUID().toString().replace("-", "")) + ",\"userId\":" + quote(userId) + "}");
                }
            }
        }
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"message\":" + quote(message) + "}";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The string value of a top-level key of a flat JSON object, unescaped; null when absent. */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) return null;
        String raw = m.group(1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            char e = raw.charAt(++i);
            switch (e) {
                case 'u': sb.append((char) Integer.parseInt(raw.substring(i + 1, i + 5), 16)); i += 4; break;
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                default: sb.append(e);
            }
        }
        return sb.toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }
}
