/*
 * Stand-in for the tracking host that com.ellerix.track.track.TrackClient reports the install to (the vendor's tracking
 * server, which cannot be had here). A small HTTP server on the loopback address answering GET /app/v1/get_info from the
 * query it gets: code 200 for a well-formed report (pid digits, pixel_ratio a number, screen_resolution "W*H",
 * timezone_offset hours, a fraction for zones off the hour), code 400 naming the bad field otherwise. It keeps the queries it received.
 * Use: TrackServer s = TrackServer.start(0); TrackSettings.host = s.url(); ... s.close();
 * Standalone: java stubs/java/stubserver/TrackServer.java [port]   (then -Dtrack.host=<url>)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackServer implements AutoCloseable {
    private static final String[][] FIELDS = { // query field, pattern it must match
        {"pid", "\\d+"}, {"pixel_ratio", "\\d+(\\.\\d+)?"}, {"screen_resolution", "\\d+\\*\\d+"}, {"timezone_offset", "-?\\d+(\\.\\d+)?"},
    };

    private final HttpServer http;
    /** Raw queries of the reports received on /app/v1/get_info. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    private TrackServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static TrackServer start(int port) throws IOException { return new TrackServer(port); }

    /** Base URL to put into the tracking host setting (ends with "/"). */
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    @Override public void close() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        if (!"/app/v1/get_info".equals(ex.getRequestURI().getPath())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String query = ex.getRequestURI().getRawQuery();
        reports.add(query == null ? "" : query);
        Map<String, String> q = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        String bad = null;
        for (String[] f : FIELDS) {
            String v = q.get(f[0]);
            if (v == null || !v.matches(f[1])) { bad = f[0]; break; }
        }
        String body = bad == null
            ? "{\"code\":200,\"msg\":\"success\",\"data\":{\"pid\":\"" + q.get("pid") + "\"}}"
            : "{\"code\":400,\"msg\":\"bad or missing " + bad + "\",\"data\":null}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    public static void main(String[] args) throws IOException {
        TrackServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println(s.url());
    }
}
