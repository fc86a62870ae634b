/*
 * Starts an HttpTestServer on a free local port, registers an echo handler on /echo and drives it
 * through HttpURLConnection. It checks the request and response helpers, the 404 for a path with
 * no handler, and the failure to connect after shutdown.
 */
package oracle.apmaas.common.utility.httputils.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class HttpTestServerTest {

    @Test
    void registeredHandlerEchoesBodyAndContentType() throws Exception {
        // Port 0 lets the system pick a free port, so the test reads the real port back from
        // getAddress before it builds the expected URL.
        HttpTestServer server = new HttpTestServer("localhost", 0);
        try {
            server.addHandler("/echo", exchange -> {
                byte[] body = HttpTestServer.getRequestData(exchange);
                // The reply joins the request's content type and its body with a bar, so one
                // response shows what both helpers read from the request.
                String reply = HttpTestServer.getContentType(exchange) + "|" + new String(body, StandardCharsets.UTF_8);
                HttpTestServer.sendResponse(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
            });
            int port = server.getAddress().getPort();
            assertEquals("http://localhost:" + port, server.getServerUrl());

            HttpURLConnection connection = (HttpURLConnection) new URL(server.getServerUrl() + "/echo").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write("hello".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, connection.getResponseCode());
            assertEquals("text/plain; charset=UTF-8|hello",
                    new String(HttpTestServer.getBytes(connection.getInputStream()), StandardCharsets.UTF_8));

            HttpURLConnection missing = (HttpURLConnection) new URL(server.getServerUrl() + "/other").openConnection();
            assertEquals(404, missing.getResponseCode());
        } finally {
            // Shutdown sits in finally so the port is released even when an assertion fails; the
            // connection attempt after it expects an IOException.
            server.shutdown(0);
        }
        assertThrows(IOException.class, () -> new URL(server.getServerUrl() + "/echo").openConnection().getInputStream());
        assertThrows(IllegalArgumentException.class, () -> HttpTestServer.getRequestData(null));
    }
}
