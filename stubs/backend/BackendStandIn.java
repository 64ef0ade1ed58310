// Stand-in (stubs/): the app's backend, which can't be had: a JDK HTTP server on 127.0.0.1.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, which can't be had: a JDK HTTP server on 127.0.0.1 that takes
 * the calls the app makes (users, start date, e-mail and gender, feedback messages, questions,
 * quotes, special days and timeline entries), keeps what it is sent and answers with JSON built
 * from it. start() also sets the system property lovelydays.backend that NetworkClient reads.
 */
public final class BackendStandIn {
    /** One call as received: method, path and body text. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String body;

        Call(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final Map<String, JSONObject> users = new HashMap<>();
    public final List<JSONObject> messages = new ArrayList<>();
    public final List<JSONObject> questions = new ArrayList<>();
    public final List<JSONObject> quotes = new ArrayList<>();
    private final HttpServer server;
    private final String previousBackend = System.getProperty("lovelydays.backend");

    private BackendStandIn(HttpServer server) {
        this.server = server;
    }

    public static BackendStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendStandIn standIn = new BackendStandIn(server);
        server.createContext("/", standIn::handle);
        server.start();
        System.setProperty("lovelydays.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        return standIn;
    }

    public void stop() {
        if (previousBackend == null) {
            System.clearProperty("lovelydays.backend");
        } else {
            System.setProperty("lovelydays.backend", previousBackend);
        }
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        calls.add(new Call(method, path, text));
        int status = 200;
        JSONObject answer;
        synchronized (this) {
            try {
                answer = answer(method, path.split("/", -1), text.isEmpty() ? new JSONObject() : new JSONObject(text));
            } catch (JSONException e) {
                answer = new JSONObject();
            }
        }
        if (answer == null) {
            status = 404;
            answer = new JSONObject();
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The answer for a path split on "/" (p[0] is ""); null for an unknown route or user. */
    private JSONObject answer(String method, String[] p, JSONObject body) throws JSONException {
        if (p[1].equals("userMessages")) {
            return added(messages, body, body.optString("userId"));
        }
        if (p[1].equals("questions")) {
            return added(questions, body, body.optString("userId"));
        }
        if (p[1].equals("quotes")) {
            return added(quotes, body, body.optString("userId"));
        }
        if (!p[1].equals("users")) {
            return null;
        }
        if (p.length == 3 && p[2].isEmpty() && method.equals("POST")) {
            String id = UUID.randomUUID().toString();
            users.put(id, new JSONObject().put("userId", id));
            return users.get(id);
        }
        JSONObject user = users.get(p[2]);
        if (user == null) {
            return null;
        }
        if (p.length == 3) {
            for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
                String key = keys.next();
                user.put(key, body.get(key));
            }
        } else if (p.length == 4) {
            user.put(method.equals("PUT") ? "startDate" : "appVersion", p[3]);
        } else if (p[3].equals("specialDays") || p[3].equals("timeLines")) {
            JSONObject entries = user.optJSONObject(p[3]);
            if (entries == null) {
                entries = new JSONObject();
                user.put(p[3], entries);
            }
            if (method.equals("DELETE")) {
                return entries.remove(p[4]) == null ? null : new JSONObject().put("deleted", p[4]);
            }
            entries.put(p[4], body);
            return body;
        } else {
            user.put("gender", Integer.parseInt(p[3]));
            user.put("email", p[4]);
        }
        return user;
    }

    private JSONObject added(List<JSONObject> list, JSONObject body, String userId) throws JSONException {
        if (!users.containsKey(userId)) {
            return null;
        }
        list.add(body);
        return new JSONObject().put("id", list.size());
    }
}
