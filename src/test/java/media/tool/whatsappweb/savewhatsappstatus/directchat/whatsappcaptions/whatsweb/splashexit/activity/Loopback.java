package media.tool.whatsappweb.savewhatsappstatus.directchat.whatsappcaptions.whatsweb.splashexit.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** For the tests: a server on loopback that answers every request with one body, and waits. */
final class Loopback {
    /**
     * The body has two entries, an ac_link and a privacy_link. The tests check for a list size of
     * 2, privacyLink and acLink.
     */
    static final String JSON = "{\"ac_link\":\"https://example.org/ac\",\"privacy_link\":\"https://example.org/privacy\",\"data\":["
            + "{\"name\":\"One\",\"package\":\"org.example.one\",\"icon\":\"\"},"
            + "{\"name\":\"Two\",\"package\":\"org.example.two\",\"icon\":\"\"}]}";

    /** Starts the server; each request's query goes to queries when that is not null. */
    static HttpServer serve(String body, Queue<String> queries) throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (queries != null) {
                // getQuery() gives null for a URL without a query. String.valueOf turns that into
                // "null", so the queue never receives a null element.
                queries.add(String.valueOf(exchange.getRequestURI().getQuery()));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For an empty body the length is 0, which HttpServer treats as chunked encoding.
            // Closing the exchange ends the stream.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Runs the main looper until done holds (the loaders answer from a background thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give about five seconds before the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the app under test sees itself as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
