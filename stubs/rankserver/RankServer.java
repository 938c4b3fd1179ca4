// Stand-in for the ranking server, which can't be had here: a small HTTP server on this machine
// that takes UIRank's submissions (GET /rank with userId, name, score, rankValue and appKey),
// keeps each player's latest entry and prints what it stored.
package rankserver;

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
import java.util.concurrent.ConcurrentHashMap;

public class RankServer {
    private final HttpServer server;
    /** Each player's latest submission, by userId. */
    public final Map<String, Map<String, String>> entries = new ConcurrentHashMap<String, Map<String, String>>();

    public RankServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/rank", this::submit);
        server.start();
    }

    private void submit(HttpExchange exchange) throws IOException {
        Map<String, String> entry = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                entry.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 400;
        if (entry.containsKey("userId") && entry.containsKey("score")) {
            entries.put(entry.get("userId"), entry);
            System.out.println("stored " + entry);
            status = 200;
        }
        byte[] body = (status == 200 ? "ok" : "missing userId or score").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new RankServer(port);
        System.out.println("rank server listening on 127.0.0.1:" + port);
    }
}
