package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import crypto.CipherUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's PHP back end, which can't be had: an HTTPS server on port 443 of this
 * machine (the address the hosts file gives the app's host names, 127.0.0.1) that
 * answers each https://host/Name.php the app calls from real state in memory (users, balances,
 * matches, players, history), seeded from stubs/backend/seed.json. The host names reach it through
 * -Djdk.net.hosts.file=stubs/backend/hosts; its certificate is made at build time
 * (build/certificate.sh) and trusted through -Djavax.net.ssl.trustStore.
 */
public final class BackEnd {

    /** One endpoint: the form fields of a request in, the answer's text out. */
    public interface Endpoint {
        String answer(BackEnd backEnd, Map<String, String> form) throws Exception;
    }

    public static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    private static BackEnd running;

    /** The whole state; endpoints read and change it while holding the lock of this object. */
    public JSONObject state;
    /** Requests being answered now, and when the last answer went out. */
    public final AtomicInteger busy = new AtomicInteger();
    public volatile long lastAnswer;

    /** Starts the server once for this JVM, and gives it the seed state afresh on every call. */
    public static synchronized BackEnd start() throws Exception {
        if (running == null) {
            running = new BackEnd();
            ENDPOINTS.put("ShortcutDB.php", (b, form) -> data(b.settings()));
            ENDPOINTS.put("HomeData.php", BackEnd::homeData);
            Accounts.register(ENDPOINTS);
            Matches.register(ENDPOINTS);
            Home.register(ENDPOINTS);
            Wallet.register(ENDPOINTS);
            running.listen();
        }
        synchronized (running) {
            running.state = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        }
        return running;
    }

    private void listen() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend/backend.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        // Inside Robolectric, Conscrypt is the provider whose TLS server works
        SSLContext tls = Security.getProvider("Conscrypt") != null
                ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.arena.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) {
        busy.incrementAndGet();
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Endpoint endpoint = ENDPOINTS.get(name);
            String answer;
            int status = 200;
            if (endpoint == null) {
                status = 404;
                answer = "no such page";
            } else {
                synchronized (this) {
                    answer = endpoint.answer(this, form);
                }
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        } finally {
            lastAnswer = System.currentTimeMillis();
            busy.decrementAndGet();
        }
    }

    public static String enc(Object text) throws Exception {
        return CipherUtil.encrypt(String.valueOf(text));
    }

    public static String dec(String text) throws Exception {
        return CipherUtil.decrypt(text);
    }

    /** The answer form that the app's listeners parse: {"data":[...]}. */
    public static String data(JSONObject... rows) throws JSONException {
        return data(new JSONArray(java.util.Arrays.asList(rows)));
    }

    public static String data(JSONArray rows) throws JSONException {
        return new JSONObject().put("data", rows).toString();
    }

    /** The user whose email the app sent, encrypted as it stores it; null when there is none. */
    public JSONObject user(String encryptedEmail) throws Exception {
        String email = encryptedEmail == null ? "" : dec(encryptedEmail);
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("Email").equalsIgnoreCase(email)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The place of text in a JSON array of strings, or -1. */
    public static int indexOf(JSONArray array, String text) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equalsIgnoreCase(text)) {
                return i;
            }
        }
        return -1;
    }

    /** ShortcutDB.php: the club's settings, each value encrypted. */
    private JSONObject settings() throws Exception {
        JSONObject settings = state.getJSONObject("settings");
        JSONObject row = new JSONObject();
        for (java.util.Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, enc(settings.get(key)));
        }
        return row;
    }

    /** HomeData.php: the account of the posted Email; names, balances and links encrypted. */
    private static String homeData(BackEnd b, Map<String, String> form) throws Exception {
        JSONObject user = b.user(form.get("Email"));
        if (user == null) {
            return data(new JSONArray());
        }
        JSONObject settings = b.state.getJSONObject("settings");
        int joined = 0;
        JSONArray matches = b.state.getJSONArray("matches");
        for (int i = 0; i < matches.length(); i++) {
            joined += indexOf(matches.getJSONObject(i).getJSONArray("Players"), user.getString("Email")) >= 0 ? 1 : 0;
        }
        return data(new JSONObject()
                .put("Full_Name", enc(user.get("Full_Name")))
                .put("Deposit", enc(user.get("Deposit")))
                .put("Wallet", enc(user.get("Wallet")))
                .put("Refer_Code", user.getString("Refer_Code"))
                .put("Referred_By", user.getString("Referred_By"))
                .put("Winning", String.valueOf(user.get("Winning")))
                .put("Match_Join", String.valueOf(joined))
                .put("Download_Link", enc(settings.get("Apk_Link")))
                .put("Chat_Link", enc(settings.get("Chat_Link"))));
    }
}
