package cms;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the CMS that serves the app's part lists and images, which can't be had here.
 *
 * <p>It answers from a content folder: one folder per side ({@code boy}, {@code girl}), in it one
 * folder per part named {@code <id>_<title>}, in that the part's images. It listens on this machine
 * only and is reached as the JVM's HTTP proxy ({@code http.proxyHost}/{@code http.proxyPort}), so the
 * app's own {@code http://cms.example/AvtarCms/...} URLs arrive here unchanged.
 */
public final class CmsStandIn implements HttpHandler {
    public static final String ROOT = "http://cms.example/AvtarCms/";
    private static final Pattern PART = Pattern.compile("(\\d+)_(.*)");
    private static final Pattern ID = Pattern.compile("(?i)(?:^|&)id=(\\d+)");

    public final File content;
    private final HttpServer server;

    private CmsStandIn(File content) throws IOException {
        this.content = content;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Serves {@code content} and points the JVM's HTTP proxy at it.
     */
    public static CmsStandIn start(File content) throws IOException {
        CmsStandIn cms = new CmsStandIn(content);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(cms.server.getAddress().getPort()));
        return cms;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/AvtarCms/", "");
        String query = exchange.getRequestURI().getRawQuery();
        Matcher id = ID.matcher(query == null ? "" : query);
        try {
            if (path.equals("api/boyMainapi.aspx")) {
                json(exchange, 200, parts("boy"));
            } else if (path.equals("api/girlMainapi.aspx")) {
                json(exchange, 200, parts("girl"));
            } else if (path.equals("api/boyMainThumbapi.aspx") && id.find()) {
                images(exchange, "boy", id.group(1));
            } else if (path.equals("api/girlMainorThumbapi.aspx") && id.find()) {
                images(exchange, "girl", id.group(1));
            } else if (path.matches("(images|thumbs)/(boy|girl)/\\d+/[\\w.]+")) {
                // A thumbnail is the part's image itself.
                String[] p = path.split("/");
                File folder = partFolder(p[1], p[2]);
                File image = folder == null ? null : new File(folder, p[3]);
                if (image != null && image.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    json(exchange, 404, Map.of("message", "No such image"));
                }
            } else {
                json(exchange, 404, Map.of("message", "No such page"));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * The parts of a side by id: {"data":[{"id":1,"title":"..."}, ...]}.
     */
    private Map<String, Object> parts(String side) {
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, File> part : partFolders(side).entrySet()) {
            Matcher m = PART.matcher(part.getValue().getName());
            m.matches();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", part.getKey());
            item.put("title", m.group(2));
            data.add(item);
        }
        return Map.of("data", data);
    }

    /**
     * One part's images: {"images":[{"url":thumbnail,"image":layer}, ...]}; an unknown part is a 404.
     */
    private void images(HttpExchange exchange, String side, String id) throws IOException {
        File folder = partFolder(side, id);
        if (folder == null) {
            json(exchange, 404, Map.of("message", "No part " + id));
            return;
        }
        List<Object> images = new ArrayList<>();
        String[] names = folder.list();
        java.util.Arrays.sort(names);
        for (String name : names) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", ROOT + "thumbs/" + side + "/" + id + "/" + name);
            image.put("image", ROOT + "images/" + side + "/" + id + "/" + name);
            images.add(image);
        }
        json(exchange, 200, Map.of("images", images));
    }

    private File partFolder(String side, String id) {
        return partFolders(side).get(Integer.valueOf(id));
    }

    private TreeMap<Integer, File> partFolders(String side) {
        TreeMap<Integer, File> parts = new TreeMap<>();
        File[] folders = new File(content, side).listFiles();
        for (File folder : folders == null ? new File[0] : folders) {
            Matcher m = PART.matcher(folder.getName());
            if (folder.isDirectory() && m.matches()) {
                parts.put(Integer.valueOf(m.group(1)), folder);
            }
        }
        return parts;
    }

    private static void json(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(body).getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
