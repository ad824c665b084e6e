package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the Play Store's app pages, an outside service that can't be reached here: an
 * HTTPS server on 127.0.0.1:443 that answers /store/apps/details?id=X with an app page when X is
 * one of the package ids it was started with, and with a page holding div#error-section for any
 * other id. Its key and certificate come from -Djavax.net.ssl.keyStore; the settings in surefire's
 * argLine point play.google.com at it.
 */
public class StorePage {
    public static HttpsServer start(String... published) throws Exception {
        final List<String> apps = Arrays.asList(published);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/store/apps/details", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String id = "";
                String query = exchange.getRequestURI().getQuery();
                for (String parameter : query == null ? new String[0] : query.split("&")) {
                    if (parameter.startsWith("id=")) {
                        id = parameter.substring(3);
                    }
                }
                String page = apps.contains(id)
                        ? "<html><body><div id=\"app-details\"><h1>App</h1></div></body></html>"
                        : "<html><body><div id=\"error-section\">We're sorry, the requested URL was not found on this server.</div></body></html>";
                byte[] body = page.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
