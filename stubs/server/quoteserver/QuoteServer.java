package quoteserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the quote server that the app reads (the real one can't be had here). It serves
 * GET /wp-json/posts on this machine's loopback address from a JSON file of posts (ID, title,
 * content, link, custom_meta), read again on every request: filter[orderby]=rand shuffles them,
 * filter[posts_per_page] keeps at most that many. Run: QuoteServer [port] [data file].
 */
public class QuoteServer {

    private final HttpServer mServer;
    private final File mData;

    private QuoteServer(int port, File data) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/wp-json/posts", this::jawab);
        mServer.start();
    }

    public static QuoteServer start(int port, File data) throws IOException {
        return new QuoteServer(port, data);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    private void jawab(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if (!"GET".equals(exchange.getRequestMethod())
                    || !"/wp-json/posts".equals(exchange.getRequestURI().getPath())) {
                status = 404;
                body = "[]";
            } else {
                body = new Gson().toJson(pilihPosts(exchange.getRequestURI().getRawQuery()));
            }
        } catch (RuntimeException | IOException e) {
            status = 500;
            body = "{\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray pilihPosts(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"),
                        kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        List<JsonElement> posts = new ArrayList<>();
        String data = new String(Files.readAllBytes(mData.toPath()), StandardCharsets.UTF_8);
        new JsonParser().parse(data).getAsJsonArray().forEach(posts::add);
        if ("rand".equals(params.get("filter[orderby]"))) {
            Collections.shuffle(posts);
        }
        String batas = params.get("filter[posts_per_page]");
        int jumlah = batas == null ? posts.size() : Math.min(Integer.parseInt(batas), posts.size());

        JsonArray hasil = new JsonArray();
        posts.subList(0, Math.max(jumlah, 0)).forEach(hasil::add);
        return hasil;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/quotes.json");
        QuoteServer server = start(port, data);
        System.out.println("Quote server on http://127.0.0.1:" + server.getPort() + "/wp-json/posts");
    }
}
