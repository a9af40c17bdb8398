/*
 * Stand-in for the promo list host that Slideview1 asks (apps.example, not reachable here): a small
 * loopback HTTP server. Its list request (/Promo/get_appimages.php) answers a JSON array built
 * from the images in its folder, one {title, imageUrl, linkUrl} per image, title being the file
 * name without its extension; /Promo/images/<file> serves the image. The app is pointed at it by
 * the system property "promo.url" (see listUrl()).
 */
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class PromoServer {
    /** The folder of images shipped with the stand-in. */
    public static final File DEFAULT_FOLDER = new File("stubs/promo/images");

    private final HttpServer server;
    private final File folder;

    private PromoServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Promo/get_appimages.php", this::list);
        server.createContext("/Promo/images/", this::image);
        server.start();
    }

    /** Starts a server on a free loopback port that lists and serves the images in folder. */
    public static PromoServer start(File folder) throws IOException {
        return new PromoServer(folder);
    }

    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** The address of the list request, for the "promo.url" property. */
    public String listUrl() {
        return baseUrl() + "/Promo/get_appimages.php";
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        File[] files = folder.listFiles((dir, name) -> name.matches("[A-Za-z0-9_-]+\\.(png|jpg|webp)"));
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        StringBuilder json = new StringBuilder("[");
        for (File file : files) {
            String name = file.getName();
            String title = name.substring(0, name.lastIndexOf('.'));
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"title\":\"").append(title)
                    .append("\",\"imageUrl\":\"").append(baseUrl()).append("/Promo/images/").append(name)
                    .append("\",\"linkUrl\":\"https://apps.example/").append(title).append("\"}");
        }
        send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/Promo/images/".length());
        File file = new File(folder, name);
        if (name.contains("/") || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "image/" + name.substring(name.lastIndexOf('.') + 1), Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
