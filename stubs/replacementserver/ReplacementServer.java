/*
 * Replacement for the maker's web server, which is not available: a small JDK HttpServer on this
 * machine that answers the app's routes from data files. Not Android code; it runs beside the
 * program (LaunchApp starts it) and in the tests.
 *
 * A request for <base URL>/<path> (any method) is answered with the file routes/<path>.json
 * (Content-Type application/json), or with routes/<path> itself when that file exists (downloads);
 * anything else gets 404. Adding a route = adding one data file under stubs/replacementserver/routes/.
 *
 * Standalone: java stubs/replacementserver/ReplacementServer.java [port]   (default 8080, the port
 * the base-URL resources name: http://localhost:8080/)
 */
package replacementserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public final class ReplacementServer {

    /** The address the app's base-URL resources give. */
    public static final int DEFAULT_PORT = 8080;

    private final HttpServer server;
    private final File routes;
    private final java.util.Map<String, String> lastBodies = new java.util.concurrent.ConcurrentHashMap<>();
    private ProxySelector previousSelector;
    /** The server that localhost:[appPort] calls reach now; clients built earlier follow it too. */
    private static volatile ReplacementServer answering;

    private ReplacementServer(HttpServer server, File routes) {
        this.server = server;
        this.routes = routes;
    }

    /** Starts serving [routes] on localhost:[port]; port 0 takes a free port. */
    public static ReplacementServer start(int port, File routes) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ReplacementServer replacement = new ReplacementServer(http, routes);
        http.createContext("/", replacement::answer);
        http.start();
        return replacement;
    }

    /** The routes folder of this checkout (system property replacementserver.routes overrides). */
    public static File defaultRoutes() {
        return new File(System.getProperty("replacementserver.routes", "stubs/replacementserver/routes"));
    }

    /**
     * Starts on the configured port; when another program holds it, starts on a free port and
     * sends this JVM's HTTP requests for localhost:8080 here (see {@link #answerFor}).
     */
    public static ReplacementServer startForApp() throws IOException {
        try {
            return start(DEFAULT_PORT, defaultRoutes());
        } catch (IOException busy) {
            ReplacementServer server = start(0, defaultRoutes());
            server.answerFor(DEFAULT_PORT);
            return server;
        }
    }

    /** What the last request to [path] carried (empty when none came). */
    public String lastRequestBody(String path) {
        return lastBodies.getOrDefault(path, "");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Makes this JVM's HTTP clients (OkHttp reads the default ProxySelector) reach this server for
     * requests to localhost:[port], as an HTTP proxy; other addresses are left alone.
     */
    public void answerFor(int appPort) {
        answering = this;
        previousSelector = ProxySelector.getDefault();
        final ProxySelector fallback = previousSelector;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean local = "localhost".equals(uri.getHost()) || "127.0.0.1".equals(uri.getHost());
                ReplacementServer current = answering;
                if (current != null && "http".equals(uri.getScheme()) && local && uri.getPort() == appPort) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                            new InetSocketAddress(InetAddress.getLoopbackAddress(), current.port())));
                }
                return fallback != null ? fallback.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    public void stop() {
        if (answering == this) answering = null;
        if (previousSelector != null) ProxySelector.setDefault(previousSelector);
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try (InputStream body = exchange.getRequestBody()) {
            lastBodies.put(path, new String(body.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
        File file = path.isEmpty() || path.contains("..") ? null : new File(routes, path);
        String type = "application/octet-stream";
        if (file == null || !file.isFile()) {
            file = file == null ? null : new File(routes, path + ".json");
            type = "application/json; charset=utf-8";
        }
        System.out.println("ReplacementServer: " + exchange.getRequestMethod() + " /" + path
                + (file != null && file.isFile() ? "" : " -> 404"));
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ReplacementServer server = start(port, defaultRoutes());
        System.out.println("ReplacementServer on http://localhost:" + server.port() + "/ serving " + server.routes.getAbsolutePath());
    }
}
