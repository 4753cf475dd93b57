// Stand-in for the ad-config server behind ADConstant.REQUEST_URL (not reachable here): answers
// the SDK's strategy POST on 127.0.0.1 from <folder>/<appId>.json, which holds the strategy array.
// Start: java -cp target/classes adserver.AdConfigServer <port> <folder>
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdConfigServer {
    public static final String PATH = "/adServer/center/advertConfig/v2";
    private static final Pattern APP_ID = Pattern.compile("\"appId\"\\s*:\\s*\"?([A-Za-z0-9._-]+)");

    /** Starts the server on 127.0.0.1; port 0 takes a free one (see getAddress().getPort()). */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String body;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            body = "{\"code\":405,\"msg\":\"POST only\"}";
        } else {
            String request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher matcher = APP_ID.matcher(request);
            Path file = matcher.find() ? folder.resolve(matcher.group(1) + ".json") : null;
            if (file == null) {
                body = "{\"code\":2,\"msg\":\"no appId in the request\"}";
            } else if (!Files.isRegularFile(file)) {
                body = "{\"code\":1,\"msg\":\"unknown appId " + matcher.group(1) + "\"}";
            } else {
                body = "{\"code\":0,\"strategy\":" + Files.readString(file, StandardCharsets.UTF_8).trim() + "}";
            }
            System.out.println("AdConfigServer " + request + " -> " + body);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: AdConfigServer <port> <strategy folder>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("AdConfigServer on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }
}
