/* Stand-in for the SDK's account and payment server (not the real service): see README. */
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An HTTP server on the address it is given. It takes form POSTs and answers
 * {"code":0,"msg":"","data":{...}}, or code 1 with a message for a bad request. Login issues a
 * token for the platform user; order and realname take only a token that it issued.
 */
public class SdkServer {

    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, String> uidsByToken = new ConcurrentHashMap<String, String>();
    private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<String, Map<String, String>>();
    private final AtomicInteger orderCount = new AtomicInteger();

    public SdkServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last form posted to a path ("login", "order", ...), or null.
     */
    public Map<String, String> lastForm(String path) {
        return lastForms.get(path);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<String, String>();
        Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        lastForms.put(path, form);
        byte[] body;
        try {
            JSONObject data = new JSONObject();
            String error = handle(path, form, data);
            body = new JSONObject().put("code", error == null ? 0 : 1).put("msg", error == null ? "" : error)
                    .put("data", data).toString().getBytes("UTF-8");
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Fills data and answers null, or answers what is wrong with the request.
     */
    private String handle(String path, Map<String, String> form, JSONObject data) throws Exception {
        if (path.equals("init")) {
            if (isEmpty(form.get("gameId"))) {
                return "缺少 gameId";
            }
            data.put("server_time", System.currentTimeMillis() / 1000);
        } else if (path.equals("login")) {
            if (isEmpty(form.get("ptoken")) || isEmpty(form.get("puid"))) {
                return "token 无效";
            }
            String uid = "u_" + form.get("puid");
            String token = UUID.randomUUID().toString();
            uidsByToken.put(token, uid);
            data.put("uid", uid).put("token", token).put("uname", isEmpty(form.get("puname")) ? form.get("puid") : form.get("puname"));
        } else if (path.equals("order")) {
            if (!form.get("uid").equals(uidsByToken.get(form.get("token")))) {
                return "未登录";
            }
            double money = Double.parseDouble(form.get("realPayMoney"));
            if (money <= 0) {
                return "金额无效";
            }
            String orderNo = "SO" + System.currentTimeMillis() + orderCount.incrementAndGet();
            JSONObject payData = new JSONObject().put("cpOrderNo", orderNo).put("goodsId", form.get("productId"))
                    .put("count", (int) (Integer.parseInt(form.get("radio")) * money)).put("amount", money)
                    .put("extrasParams", form.get("extInfo")).put("callbackUrl", baseUrl + "pay_callback")
                    .put("desc", form.get("productName")).put("quantifier", "个");
            data.put("order_no", orderNo).put("pay_data", new JSONObject().put("paydata", payData).toString());
        } else if (path.equals("report")) {
            if (isEmpty(form.get("event")) || isEmpty(form.get("device_info"))) {
                return "缺少 event 或 device_info";
            }
        } else if (path.equals("realname")) {
            String uid = uidsByToken.get(form.get("token"));
            if (uid == null) {
                return "未登录";
            }
            // Nobody has given a real name to this stand-in, so it always asks for one.
            data.put("realname", 0).put("age", 0).put("url", baseUrl + "realname?uid=" + uid);
        } else {
            return "unknown request: " + path;
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
