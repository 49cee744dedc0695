/*
 * Stand-in for the ad-configuration server that AdLib asks. For each app it is given as NAME=MODE
 * it answers GET /App-Data/AdManager/AdManager.php?name=NAME&bundle=... with {"status":"MODE"};
 * for any other name it answers 404. The app reaches it through the JVM's http.proxyHost and
 * http.proxyPort, pointed at 127.0.0.1 and its port.
 * Run alone: java stubs/jvm/adconfig/AdConfigServer.java PORT NAME=MODE...
 */
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AdConfigServer {

    public static HttpServer start(int port, Map<String, String> modes) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/App-Data/AdManager/AdManager.php", exchange -> {
            String name = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("name=")) {
                    name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            String mode = modes.get(name);
            byte[] body = (mode == null ? "unknown app" : "{\"status\":\"" + mode + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(mode == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> modes = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            modes.put(pair[0], pair[1]);
        }
        start(Integer.parseInt(args[0]), modes);
    }
}
