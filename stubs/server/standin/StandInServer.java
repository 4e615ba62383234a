// Stand-in for the internet the app reaches: the ad config service, the Dailymotion info service,
// the Snack Video API, and the pages, videos and HLS playlists the download screens read. It
// answers from one folder, on 127.0.0.1, on the JDK's HTTP server:
//   GET /config?...          -> config.json as is
//   GET /api/info?url=<link> -> info/<id>.json ({"title", "playlist": path in the folder}), <id> the
//                               link's last path segment; answers {"title", "url": absolute address}
//   POST /snack (form)       -> snack/<shortKey>.json, gzip-compressed, no Content-Encoding header
//   GET /<path>              -> the folder's file at that path
// Anything else is 404.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8787;

    private final File folder;
    private final HttpServer server;
    private final ExecutorService executor;

    private StandInServer(File folder, HttpServer server, ExecutorService executor) {
        this.folder = folder;
        this.server = server;
        this.executor = executor;
    }

    /** Serves folder on 127.0.0.1:port (0 picks a free port; see port()). */
    public static StandInServer start(File folder, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        StandInServer s = new StandInServer(folder.getCanonicalFile(), http, executor);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** java standin.StandInServer [folder] [port]: serves until killed. */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/example");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        StandInServer s = start(folder, port);
        System.out.println("stand-in server: " + s.folder + " on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/config")) {
                send(ex, file("config.json"), "application/json; charset=utf-8", false);
            } else if (path.equals("/api/info")) {
                info(ex);
            } else if (path.equals("/snack") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(ex, file("snack/" + form.get("shortKey") + ".json"), "application/json", true);
            } else {
                File f = file(path);
                String type = f == null ? null : URLConnection.guessContentTypeFromName(f.getName());
                send(ex, f, type != null ? type : "application/octet-stream", false);
            }
        } finally {
            ex.close();
        }
    }

    // Dailymotion info: the link's last path segment names info/<id>.json, which holds
    // {"title": ..., "playlist": <path in the folder>}; the answer is {"title", "url"}.
    private void info(HttpExchange ex) throws IOException {
        String link = String.valueOf(parseForm(ex.getRequestURI().getRawQuery()).get("url")).split("[?#]")[0];
        File f = file("info/" + link.substring(link.lastIndexOf('/') + 1) + ".json");
        if (f == null) {
            send(ex, null, null, false);
            return;
        }
        Gson gson = new Gson();
        JsonObject held = gson.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject answer = new JsonObject();
        answer.addProperty("title", held.get("title").getAsString());
        answer.addProperty("url", "http://127.0.0.1:" + port() + "/" + held.get("playlist").getAsString());
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    /** The folder's file at this path, or null when it is absent or outside the folder. */
    private File file(String path) throws IOException {
        File f = new File(folder, path).getCanonicalFile();
        return f.isFile() && f.toPath().startsWith(folder.toPath()) ? f : null;
    }

    private static void send(HttpExchange ex, File f, String type, boolean gzip) throws IOException {
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(f.toPath());
        if (gzip) {
            // gzip-compressed with no Content-Encoding header: the app decompresses it itself
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (OutputStream z = new GZIPOutputStream(bytes)) {
                z.write(body);
            }
            body = bytes.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
