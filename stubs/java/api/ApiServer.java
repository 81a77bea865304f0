/*
 * Stand-in for the API host, which can't be had here. On a free loopback port it serves
 * GET /api/getjsonsuggestthemeapk?uid=ID: the themes of stubs/api/themes.txt but ID, as a JSON
 * array of {"id", "name", "preview"}; GET /preview/FILE: that image of stubs/api; and
 * POST /api/events: keeps each body it gets (events()).
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ApiServer {
    private static final File DATA = new File("stubs/api");

    private final HttpServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private int previewsServed;

    public ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/getjsonsuggestthemeapk", this::suggest);
        server.createContext("/preview/", this::preview);
        server.createContext("/api/events", this::event);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> events() {
        return events;
    }

    public synchronized int previewsServed() {
        return previewsServed;
    }

    public void stop() {
        server.stop(0);
    }

    private void suggest(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String uid = query != null && query.startsWith("uid=") ? query.substring(4) : "";
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(new File(DATA, "themes.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] theme = line.split("\\|");
            if (line.startsWith("#") || theme.length != 3 || theme[0].equals(uid)) {
                continue;
            }
            json.append(json.length() > 1 ? "," : "").append(String.format(
                    "{\"id\":\"%s\",\"name\":\"%s\",\"preview\":\"%s/preview/%s\"}", theme[0], theme[1], url(), theme[2]));
        }
        answer(exchange, 200, json.append("]").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void preview(HttpExchange exchange) throws IOException {
        File file = new File(DATA, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        synchronized (this) {
            previewsServed++;
        }
        answer(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private void event(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        events.add(body.toString("UTF-8"));
        answer(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
