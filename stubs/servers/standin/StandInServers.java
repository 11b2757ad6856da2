// Stand-in for the app's fixed web hosts (chart page, KuGou, KuWo, rilds, amoyshare, YouTube): servers on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServers {
    private static final String AMOY = "https://backend.amoyshare.com:8081";

    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private volatile Catalog catalog;

    private StandInServers(Catalog catalog) {
        this.catalog = catalog;
    }

    /** Binds 127.0.0.1:80 (http), :443 and :8081 (https, key from $standin.dir/server.p12, password "changeit"). */
    public static StandInServers start(Catalog catalog) throws Exception {
        StandInServers s = new StandInServers(catalog);
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(System.getProperty("standin.dir"), "server.p12").toFile())) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        s.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50));
        for (int port : new int[]{443, 8081}) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.add(https);
        }
        return s;
    }

    private void add(HttpServer server) {
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
    }

    public void stop() {
        for (HttpServer server : servers) server.stop(0);
        executor.shutdownNow();
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Catalog c = catalog;
            if (path.startsWith("/audio/")) {
                // Every /audio/ request, on any host and even when the path ends in .mp3, gets the
                // same generated WAV tone here, while the real music services serve the recorded
                // track.
                Song s = c.find(path.substring(7).replaceFirst("\\.mp3$", ""));
                if (s == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "audio/wav", wav(s));
            } else if (host.equals("www.billboard.com") && path.equals("/charts/hot-100")) {
                StringBuilder sb = new StringBuilder("<html><body><ol class=\"chart-list__elements\">");
                for (Song s : c.songs()) {
                    sb.append("<li><button class=\"chart-element__wrapper display--flex flex--grow sort--default\">")
                            .append("<span class=\"chart-element__information\"><span class=\"chart-element__information__song text--truncate color--primary\">")
                            .append(html(s.title)).append("</span></span></button></li>");
                }
                // The list ends with a row that holds no song, as an ad slot.
                html(ex, sb.append("<li class=\"chart-list__ad\"></li></ol></body></html>"));
            } else if (host.equals("mobilecdn.kugou.com") && path.equals("/api/v3/search/song")) {
                int size = Integer.parseInt(q.get("pagesize"));
                StringBuilder sb = new StringBuilder("{\"data\":{\"info\":[");
                for (Song s : page(c.search(q.get("keyword")), (Integer.parseInt(q.get("page")) - 1) * size, size)) {
                    if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
                    sb.append("{\"songname\":").append(js(s.title)).append(",\"singername\":").append(js(s.artist))
                            .append(",\"hash\":").append(js(s.hash())).append(",\"duration\":").append(js("" + s.durationSeconds))
                            .append(",\"filename\":").append(js(s.artist + " - " + s.title)).append(",\"album_id\":").append(js("" + s.number())).append('}');
                }
                json(ex, 200, sb.append("]}}"));
            } else if (host.equals("trackercdn.kugou.com") && path.equals("/i/v2/")) {
                String h = String.valueOf(q.get("hash"));
                Song s = c.find(h);
                if (s == null || !h.equals(s.hash())) {
                    json(ex, 200, new StringBuilder("{\"status\":0,\"error\":\"unknown hash\"}"));
                } else if (!md5(h + "kgcloudv2").equals(q.get("key"))) {
                    json(ex, 200, new StringBuilder("{\"status\":0,\"error\":\"bad key\"}"));
                } else {
                    json(ex, 200, new StringBuilder("{\"url\":[").append(js("http://trackercdn.kugou.com/audio/" + h + ".mp3")).append("]}"));
                }
            } else if (host.equals("search.kuwo.cn") && path.equals("/r.s")) {
                int size = Integer.parseInt(q.get("rn"));
                StringBuilder sb = new StringBuilder("{\"abslist\":[");
                for (Song s : page(c.search(q.get("all")), Integer.parseInt(q.get("pn")) * size, size)) {
                    if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
                    sb.append("{\"MUSICRID\":").append(js("MUSIC_" + s.number())).append(",\"SONGNAME\":").append(js(s.title))
                            .append(",\"ARTIST\":").append(js(s.artist)).append('}');
                }
                json(ex, 200, sb.append("]}"));
            } else if (host.equals("www.kuwo.cn") && path.equals("/url")) {
                String n = String.valueOf(q.get("rid"));
                Song s = c.find(n);
                if (s == null || !n.equals(String.valueOf(s.number()))) send(ex, 404, "text/plain", new byte[0]);
                else json(ex, 200, new StringBuilder("{\"url\":").append(js("http://www.kuwo.cn/audio/" + n + ".mp3")).append('}'));
            } else if (host.equals("rilds.com") && path.startsWith("/song/215526588-") && path.endsWith("/")) {
                StringBuilder sb = new StringBuilder("<html><body><ul class=\"playlist\">");
                for (Song s : c.search(path.substring(16, path.length() - 1))) {
                    sb.append("<li><div class=\"playlist-name\"><span class=\"playlist-name-title\"><a href=\"#\"><em>").append(html(s.title))
                            .append("</em></a></span><span class=\"playlist-name-artist\"><a href=\"#\">").append(html(s.artist))
                            .append("</a></span></div><div class=\"playlist-btn\"><a class=\"playlist-play\" data-url=\"https://rilds.com/audio/")
                            .append(html(s.id)).append(".mp3\"></a></div></li>");
                }
                html(ex, sb.append("</ul></body></html>"));
            } else if (host.equals("backend.amoyshare.com") && path.equals("/web/free-mp3-finder/query")) {
                StringBuilder sb = new StringBuilder("{\"data\":{\"items\":[");
                for (Song s : page(c.search(q.get("q")), Integer.parseInt(q.get("pageToken")) * 10, 10)) {
                    if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
                    sb.append("{\"id\":").append(js(s.id)).append(",\"title\":").append(js(s.title))
                            .append(",\"thumbnail\":").append(js(AMOY + "/cover/" + s.id + ".png"))
                            .append(",\"downloadurl\":").append(js(AMOY + "/audio/" + s.id + ".mp3")).append('}');
                }
                json(ex, 200, sb.append("]}}"));
            } else if (host.equals("backend.amoyshare.com") && path.startsWith("/cover/") && path.endsWith(".png")
                    && c.find(path.substring(7, path.length() - 4)) != null) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                int rgb = path.substring(7).hashCode() & 0xFFFFFF;
                for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                send(ex, 200, "image/png", out.toByteArray());
            } else if (host.equals("www.youtube.com") && path.equals("/results")) {
                String query = String.valueOf(q.get("search_query"));
                int n = Integer.parseInt(q.get("page"));
                List<Song> found = c.search(query);
                StringBuilder sb = new StringBuilder("{\"items\":[");
                for (Song s : page(found, (n - 1) * 10, 10)) {
                    if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
                    sb.append("{\"url\":").append(js("https://www.youtube.com/watch?v=" + s.id)).append(",\"name\":").append(js(s.title))
                            .append(",\"uploader\":").append(js(s.uploader)).append(",\"duration\":").append(s.durationSeconds).append('}');
                }
                sb.append("],\"nextPage\":").append(n * 10 < found.size()
                        ? js("https://www.youtube.com/results?search_query=" + URLEncoder.encode(query, "UTF-8") + "&page=" + (n + 1)) : "null");
                json(ex, 200, sb.append('}'));
            } else if (host.equals("www.youtube.com") && path.equals("/watch")) {
                String v = String.valueOf(q.get("v"));
                Song s = c.find(v);
                if (s == null || !v.equals(s.id)) send(ex, 404, "text/plain", new byte[0]);
                else json(ex, 200, new StringBuilder("{\"audioStreams\":[{\"url\":").append(js("https://www.youtube.com/audio/" + v))
                        .append(",\"format\":\"M4A\"}]}"));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static List<Song> page(List<Song> all, int from, int size) {
        return from < 0 || from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    /** The song's audio for its catalog duration: a 22,050 Hz 8-bit mono WAV tone, its pitch taken from the song id. */
    private static byte[] wav(Song s) {
        int rate = 22050, n = rate * s.durationSeconds;
        double f = 220 + Math.floorMod(s.id.hashCode(), 660);
        byte[] b = new byte[44 + n];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < 4; t++) for (int i = 0; i < 4; i++) b[at[t] + i] = (byte) tags[t].charAt(i);
        int[][] fields = {{4, 36 + n, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, rate, 4}, {28, rate, 4}, {32, 1, 2}, {34, 8, 2}, {40, n, 4}};
        for (int[] fd : fields) for (int i = 0; i < fd[2]; i++) b[fd[0] + i] = (byte) (fd[1] >> (8 * i));
        for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * f * i / rate));
        return b;
    }

    private static String js(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void html(HttpExchange ex, StringBuilder body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange ex, int code, StringBuilder body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
