/*
 * Replacement for the statistics server: serves POST /statisdk/portal01 on a loopback port,
 * decodes each body with SimpleCipher and keeps it, and answers head + encoded
 * {command, result:{code:0}}, with a new serviceInfo uid for each activation. useAsProxy() points
 * the JVM's http.proxyHost/http.proxyPort at it, so the SDK's fixed URL reaches it.
 */
package statserver;

import com.statistcs_http.kit.secret.SimpleCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatisticsServer {
    public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StatisticsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/statisdk/portal01", this::handle);
        server.start();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        try {
            JSONObject request = new JSONObject(new String(
                    SimpleCipher.decompressAfterdecrypt(exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8));
            requests.add(request);
            JSONObject reply = new JSONObject().put("command", request.optString("command"))
                    .put("result", new JSONObject().put("code", 0));
            if ("active".equals(request.optString("command"))) {
                reply.put("serviceInfo", new JSONObject().put("uid", UUID.randomUUID().toString())
                        .put("activeTime", String.valueOf(System.currentTimeMillis() / 1000)));
            }
            byte[] body = SimpleCipher.ecryptAfterCompressData(reply.toString().getBytes(StandardCharsets.UTF_8));
            answer = ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
        } catch (Exception e) {
            answer = new byte[0];
        }
        exchange.sendResponseHeaders(answer.length == 0 ? 400 : 200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
