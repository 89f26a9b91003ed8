// Stand-in for the account (sign-in) server, which is not rebuilt here: a small HTTP server on
// 127.0.0.1 that answers POST /api/login from a users file with lines "user password expiry".
package accountserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AccountServer {
    private final HttpServer server;
    private final Map<String, String[]> users = new HashMap<>();

    /**
     * Starts on 127.0.0.1 at the given port (0 picks a free one).
     */
    public static AccountServer start(int port, File usersFile) throws IOException {
        return new AccountServer(port, usersFile);
    }

    private AccountServer(int port, File usersFile) throws IOException {
        for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 3) {
                users.put(parts[0], new String[]{parts[1], parts[2]});
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerLogin(exchange);
            }
        });
        server.start();
    }

    /** The base URL to give the app, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answerLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String[] user = users.get(form.get("username"));
        JsonObject answer = new JsonObject();
        boolean auth = user != null && user[0].equals(form.get("password"));
        answer.addProperty("auth", auth);
        if (auth) {
            answer.addProperty("expiry_date", user[1]);
            answer.addProperty("api_token", UUID.randomUUID().toString());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
