// Stands in for the app's servers (member portal, recharge, bill and bank-transfer services): one HTTPS
// server on 127.0.0.1:443 that answers for every host of stubs/hosts, routing on the last path segment.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every endpoint on one HTTPS port from in-process handlers that share PortalState, and
 * runs each handler under a lock on PortalState. keytool makes a self-signed key pair, with one
 * DNS entry for each name in the hosts file plus 127.0.0.1. failNext makes the next call to an
 * endpoint get HTTP 500, once.
 */
public final class PortalServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static final Set<String> failing = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private static HttpsServer server;

    private PortalServer() {
    }

    /** The next request to this endpoint gets HTTP 500, as from a server in trouble. */
    public static synchronized void failNext(String endpoint) {
        failing.add(endpoint);
    }

    /** Starts the stand-in once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            AuthRoutes.register(routes);
            DashboardRoutes.register(routes);
            ProfileRoutes.register(routes);
            RechargeRoutes.register(routes);
            BillRoutes.register(routes);
            TransferRoutes.register(routes);
            WalletRoutes.register(routes);
            IncomeRoutes.register(routes);
            PortalState.reset();

            String storeName = System.getProperty("javax.net.ssl.trustStore");
            if (storeName == null) {
                storeName = "target/portal.p12";
                System.setProperty("javax.net.ssl.trustStore", storeName);
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            }
            File store = new File(storeName);
            if (!store.exists()) {
                makeKeyPair(store);
            }
            char[] pass = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("portal.address", "127.0.0.1"), 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", PortalServer::serve);
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("The portal stand-in did not start", e);
        }
    }

    private static void makeKeyPair(File store) throws Exception {
        File dir = store.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : hosts()) {
            san.append("dns:").append(host).append(',');
        }
        san.append("ip:127.0.0.1");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "portal", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=portal.example", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", store.getAbsolutePath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    /** Every name of the hosts file (stubs/hosts, or the file the JVM was given). */
    private static List<String> hosts() throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/hosts")))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] words = line.split("\\s+");
            for (int i = 1; i < words.length; i++) {
                names.add(words[i]);
            }
        }
        return names;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.endpoint());
            boolean fail;
            synchronized (PortalServer.class) {
                fail = failing.remove(request.endpoint());
            }
            if (fail) {
                code = 500;
                answer = Reply.fail("Server error");
            } else if (handler == null) {
                code = 404;
                answer = Reply.fail("Unknown endpoint " + request.endpoint());
            } else {
                synchronized (PortalState.class) {
                    answer = handler.handle(request);
                }
            }
        } catch (Exception e) {
            code = 500;
            answer = Reply.fail(String.valueOf(e));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
