// Stand-in for the promoted-apps server that SplashHomeActivity fetches: serves the list and PNG images on loopback.
package com.dalvanix.promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import javax.imageio.ImageIO;

public final class PromoServer implements AutoCloseable {
    /** One promoted app; its images are served at thumbUrl and fullUrl. */
    public record App(String name, String packageName, String appLink) {
    }

    public static final String LIST_PATH = "/art_work/api/AdvertiseNewApplications/17/";
    private static final Color[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.ORANGE, Color.MAGENTA, Color.CYAN};

    private final HttpServer server;
    private final String body;

    /**
     * Serves {"status": status, "data": [apps]} at LIST_PATH + any package; a null status serves
     * an empty body instead.
     */
    public PromoServer(String status, List<App> apps) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        body = status == null ? "" : json(status, apps);
        server.createContext(LIST_PATH, ex -> send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/img/", this::image);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Thumbnail of the app at index i in the list. */
    public String thumbUrl(int i) {
        return baseUrl() + "/img/" + (2 * i) + ".png";
    }

    /** Full image of the app at index i in the list. */
    public String fullUrl(int i) {
        return baseUrl() + "/img/" + (2 * i + 1) + ".png";
    }

    /** The list body being served. */
    public String body() {
        return body;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String json(String status, List<App> apps) {
        StringBuilder sb = new StringBuilder("{\"status\":").append(quote(status)).append(",\"data\":[");
        for (int i = 0; i < apps.size(); i++) {
            App app = apps.get(i);
            if (i > 0) {
                sb.append(',');
            }
            sb.append("{\"app_link\":").append(quote(app.appLink()))
                    .append(",\"thumb_image\":").append(quote(thumbUrl(i)))
                    .append(",\"full_thumb_image\":").append(quote(fullUrl(i)))
                    .append(",\"package_name\":").append(quote(app.packageName()))
                    .append(",\"name\":").append(quote(app.name())).append('}');
        }
        return sb.append("]}").toString();
    }

    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** /img/<n>.png: a 60x60 PNG in one solid colour chosen by n. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        int n;
        try {
            n = Integer.parseInt(name.substring(0, name.length() - ".png".length()));
        } catch (RuntimeException e) {
            n = -1;
        }
        if (!name.endsWith(".png") || n < 0) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 60; y++) {
            for (int x = 0; x < 60; x++) {
                img.setRGB(x, y, COLOURS[n % COLOURS.length].getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
