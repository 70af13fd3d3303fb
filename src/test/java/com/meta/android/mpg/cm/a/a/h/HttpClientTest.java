/*
 * Runs the ad SDK's HTTP client against a local HttpServer with four paths: one answers with a
 * success envelope and records what it received, and the other three give a refused return_code,
 * an HTTP error and an unparseable body. Each request is sent from a worker thread, and then the
 * test idles Robolectric's main looper, so answers that appear only after that step show that the
 * result came through the main looper. A fifth case targets a port where nothing listens.
 */
package com.meta.android.mpg.cm.a.a.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.meta.android.mpg.cm.a.a.e;
import com.meta.android.mpg.cm.a.a.f;
import com.meta.android.mpg.cm.a.a.g;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad SDK's HTTP client against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private HttpServer server;
    private String received;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; url reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            // Stored as "method body header", for example "POST {"slot":1} banner".
            received = exchange.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8)
                    + " " + exchange.getRequestHeaders().getFirst("X-Slot");
            // Both the HTTP status and the envelope's return_code are 200, so the success callback
            // is expected, with return_msg and data.
            reply(exchange, 200, "{\"return_code\":200,\"return_msg\":\"ok\",\"data\":{\"id\":7}}");
        });
        // The HTTP status is 200 but return_code is 403, which is expected as a failure carrying
        // return_msg.
        server.createContext("/refused", exchange ->
                reply(exchange, 200, "{\"return_code\":403,\"return_msg\":\"no ad\"}"));
        // A non-200 status with a plain-text body; the failure is expected to carry 500 and that
        // text.
        server.createContext("/broken", exchange -> reply(exchange, 500, "server down"));
        server.createContext("/garbled", exchange -> reply(exchange, 200, "{not json"));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // With the exact length given, the body is sent with a fixed length and closing the stream
        // ends the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static f post(String url) {
        e request = new e() {
            // a() and c() are the read and connect timeouts, 2000 ms each.
            public int a() { return 2000; }
            public String b() { return url; }
            public int c() { return 2000; }
            public Map<String, String> d() { return Collections.singletonMap("X-Slot", "banner"); }
            public String e() { return "{\"slot\":1}"; }
            public String f() { return "POST"; }
        };
        // f has a single method, so a lambda can return the same request on every call.
        return () -> request;
    }

    /** Sends off the main thread, then runs what was posted to the main looper. */
    private static List<String> send(f request) throws InterruptedException {
        List<String> answers = new ArrayList<>();
        // A success is formatted as "code message data" and a failure as "code message", so both
        // compare as plain strings.
        Thread thread = new Thread(() -> a.a().a(request, new com.meta.android.mpg.cm.a.a.a<g>() {
            public void a(g result) {
                answers.add(result.a() + " " + result.b() + " " + result.c());
            }

            public void a(int code, String message) {
                answers.add(code + " " + message);
            }
        }));
        thread.start();
        thread.join();
        // Nothing may be recorded yet: the worker has ended, and the result must wait on the main
        // looper instead of arriving on the worker thread.
        assertTrue(answers.isEmpty());
        // Runs the tasks posted to the main looper; this is where the callback fills answers.
        ShadowLooper.idleMainLooper();
        return answers;
    }

    @Test
    public void postGetsTheResultOnTheMainLooper() throws Exception {
        assertEquals(Collections.singletonList("200 ok {\"id\":7}"), send(post(url("/ok"))));
        assertEquals("POST {\"slot\":1} banner", received);
    }

    @Test
    public void failuresGoToTheCodeAndMessageCallback() throws Exception {
        int closedPort;
        // The socket binds a free port and is closed at once, so in practice nothing listens there
        // and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }

        assertEquals(Collections.singletonList("403 no ad"), send(post(url("/refused"))));
        assertEquals(Collections.singletonList("500 server down"), send(post(url("/broken"))));
        assertEquals(Collections.singletonList("1001 parse data exception"), send(post(url("/garbled"))));
        // The refused connection is expected as code 1000 with "network abnormal".
        assertEquals(Collections.singletonList("1000 network abnormal"),
                send(post("http://127.0.0.1:" + closedPort + "/")));
        // A null callback is expected to throw at once on the calling thread, with no looper step.
        assertThrows(UnsupportedOperationException.class, () -> a.a().a(post(url("/ok")), null));
    }
}
