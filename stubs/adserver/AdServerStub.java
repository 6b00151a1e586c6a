// Stand-in for the SDK's ad server (an ad service that can't be had here). The code's host names stay:
// http.proxyHost/http.proxyPort point them at this server on 127.0.0.1. It serves the ad list (any
// address with a=request) as list.json and the pictures by file name from the folder it is given,
// answers every other address (the stats and log posts) with 200, and keeps each request it receives.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServerStub {

    // Each request as "METHOD absolute-uri body".
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServerStub(final File folder, int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            URI uri = exchange.getRequestURI();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(exchange.getRequestMethod() + " " + uri + " " + body);
            String query = uri.getQuery() == null ? "" : uri.getQuery();
            String path = uri.getPath() == null ? "" : uri.getPath();
            File file = new File(folder, query.contains("a=request") ? "list.json" : path.substring(path.lastIndexOf('/') + 1));
            byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // java -cp target/classes adserver.AdServerStub FOLDER PORT
    public static void main(String[] args) throws Exception {
        new AdServerStub(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("ad server stand-in on 127.0.0.1:" + args[1] + " serving " + args[0]);
    }
}
