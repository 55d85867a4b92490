/*
 * Stand-in for the servers that the app talks to: one HTTP server on 127.0.0.1:80, and the same over
 * TLS on port 443 with a self-signed certificate made at start, that hands each request to the
 * stand-in of the host it names (stubs/hosts maps those hosts here). Started by the tests and by the
 * README's start command.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final GatewayStub GATEWAY = new GatewayStub();
    public static final GameServerStub GAME = new GameServerStub();
    public static final PlatformStub PLATFORM = new PlatformStub();
    public static final BillingStub BILLING = new BillingStub();

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // Listens where stubs/hosts sends the gateway's name: this machine.
        InetAddress here = InetAddress.getByName("gateway.sdk-server.example");
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(here, 443), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server = HttpServer.create(new InetSocketAddress(here, 80), 0);
        for (HttpServer s : new HttpServer[]{server, tls}) {
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", StubServer::dispatch);
            s.start();
        }
    }

    /**
     * A TLS context on a key pair and self-signed certificate that the JDK's keytool makes for the
     * stand-in hosts. This machine trusts that certificate, as a device trusts the real servers'.
     */
    private static SSLContext sslContext() throws IOException {
        File store = File.createTempFile("stub-tls", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        try {
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=api.alpha.example", "-ext",
                    "SAN=dns:api.alpha.example,dns:api.beta.example,dns:api.gamma.example,dns:api.delta.example",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "stubpass").inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(store)) {
                ks.load(in, "stubpass".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "stubpass".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        HttpHandler handler;
        if (host.startsWith("gateway.")) {
            handler = GATEWAY;
        } else if (host.startsWith("pay.platform.")) {
            handler = PLATFORM;
        } else if (host.startsWith("api.")) {
            handler = GAME;
        } else {
            reply(ex, 404, "text/plain", "no stand-in for " + host);
            return;
        }
        try {
            handler.handle(ex);
        } catch (RuntimeException e) {
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The request's form fields: the query string and a url-encoded body together. */
    public static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), map);
        return map;
    }

    private static void parse(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        reply(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void json(HttpExchange ex, String body) throws IOException {
        reply(ex, 200, "application/json; charset=utf-8", body);
    }
}
