// Stand-in for the SDK's ad backend (a server that can't be had here): a small HTTP server that
// decrypts each POST body as the SDK's NetworkUtils encrypts it and answers from its own data file,
// sdk-server.properties. Start it with: java -cp stubs/target/classes io.cyvodor.stubs.SdkServer <port>
package io.cyvodor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SdkServer {

    /** The AES key that the SDK's UtilsX holds. */
    private static final String SECRET_KEY = "c7Vq2LxN9pRt4WzE";

    /** Each track request received, as the line that the server prints. */
    public final BlockingQueue<String> tracked = new LinkedBlockingQueue<String>();

    private final Properties data = new Properties();
    private final HttpServer http;

    private SdkServer(int port) throws IOException {
        try (InputStream in = SdkServer.class.getResourceAsStream("/sdk-server.properties")) {
            data.load(in);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        http.start();
    }

    public static SdkServer start(int port) throws IOException {
        return new SdkServer(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod()) && (path.equals("icon.png") || path.equals("image.png"))) {
            try (InputStream in = SdkServer.class.getResourceAsStream("/" + path)) {
                send(exchange, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> params = decrypt(exchange.getRequestBody().readAllBytes());
        String json;
        if (path.equals("init")) {
            List<String> packages = Arrays.asList(data.getProperty("packages", "").split(","));
            json = "{\"status\":1,\"error\":" + (packages.contains(params.get("package")) ? 0 : 1) + "}";
        } else if (path.equals("ad")) {
            json = ad(params.get("tracking_id"), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
        } else if (path.equals("track")) {
            String line = "event=" + params.get("event") + " tracking_id=" + params.get("tracking_id")
                    + " label=" + params.get("label") + " package=" + params.get("package");
            System.out.println("track " + line);
            tracked.add(line);
            json = "{\"error\":0}";
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The ad listed for trackingId, its image paths made absolute against base, or {"error":1}. */
    private String ad(String trackingId, String base) {
        String prefix = "ad." + trackingId + ".";
        if (data.getProperty(prefix + "title") == null) {
            return "{\"error\":1}";
        }
        StringBuilder json = new StringBuilder("{");
        for (String field : new String[] {"title", "description", "icon", "image", "url"}) {
            String value = data.getProperty(prefix + field, "");
            if ((field.equals("icon") || field.equals("image")) && !value.contains("://")) {
                value = base + value;
            }
            json.append(json.length() > 1 ? "," : "").append('"').append(field).append("\":\"")
                    .append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }

    private static Map<String, String> decrypt(byte[] body) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        String form = new String(cipher.doFinal(Base64.getDecoder().decode(body)), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                        URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkServer server = start(Integer.parseInt(args[0]));
        System.out.println("SDK server stand-in listening on port " + server.getPort());
    }
}
