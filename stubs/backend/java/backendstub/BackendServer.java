/*
 * Stand-in for the Khatu Repair app's backend server, which is not available here. It also stands in
 * for Google's Places nearby search and for the host of the receipt PDF. It runs on 127.0.0.1 with the
 * JDK's HTTP server:
 *   /api/<path>                              every @GET/@POST path of retrofit/API.java
 *   .../nearbysearch/json?key&location&rankby&keyword   Places nearby search (Google's reply shape)
 *   /uploads/lesson_files/<name>.pdf         a small generated PDF (the receipt); also reached as an
 *                                            absolute URI through the JVM's http.proxyHost/proxyPort
 * Replies use the JSON keys of the app's model classes and are computed from in-memory state seeded
 * from /backend-seed.json.
 *
 * State that tests can read or change (lock on the server object while a request may run):
 *   tables   table name -> rows (Gson JsonObject). Tables: users, vendors, categories, product_types,
 *            cctypes, services, home_banners, offer_banners, offers, schedule, promocodes, rewards,
 *            won_rewards, traffic_rules, resale_vehicles, resale_requests, fuel_prices, places, orders,
 *            notifications, reviews, cart, partners.
 *   settings wallet_bonus, referral_amount, helpline, inquiry_number.
 *   users(), orders(), notifications(), reviews(), table(name), find(table, key, value).
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    public final JsonObject settings;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json");
        JsonObject seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        settings = seed.getAsJsonObject("settings");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("khatu.backend.port", 8088);
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.port() + "/api/");
    }

    // ---------------------------------------------------------------- state access

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    public List<JsonObject> users() {
        return table("users");
    }

    public List<JsonObject> orders() {
        return table("orders");
    }

    public List<JsonObject> notifications() {
        return table("notifications");
    }

    public List<JsonObject> reviews() {
        return table("reviews");
    }

    /** The first row whose key has this value as text (case-insensitive), or null. */
    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).isJsonPrimitive()
                    && row.get(key).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (row.has(key) && row.get(key).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    private int nextId(String table, String key) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, row.get(key).getAsInt());
        }
        return max + 1;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> p = parse(ex.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> e : parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).entrySet()) {
                if (!p.containsKey(e.getKey())) {
                    p.put(e.getKey(), e.getValue());
                } else {
                    p.get(e.getKey()).addAll(e.getValue());
                }
            }
            if (path.startsWith("/uploads/lesson_files/") && path.endsWith(".pdf")) {
                send(ex, 200, "application/pdf", pdf(path.substring(path.lastIndexOf('/') + 1)));
                return;
            }
            JsonObject reply = null;
            if (path.endsWith("/nearbysearch/json")) {
                reply = places(p);
            } else if (path.startsWith("/api/")) {
                reply = api(path.substring(5), p);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, List<String>> parse(String s) throws IOException {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!m.containsKey(k)) {
                m.put(k, new ArrayList<String>());
            }
            m.get(k).add(v);
        }
        return m;
    }

    private static String s(Map<String, List<String>> p, String k) {
        List<String> v = p.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static int n(Map<String, List<String>> p, String k) {
        try {
            return (int) Double.parseDouble(s(p, k).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double d(Map<String, List<String>> p, String k) {
        try {
            return Double.parseDouble(s(p, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject reply(boolean ok, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok ? "1" : "0");
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row.deepCopy());
        }
        return a;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String now(long plusMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + plusMillis));
    }

    private static boolean is(JsonObject row, String key, Object value) {
        return row != null && row.has(key) && row.get(key).getAsString().equalsIgnoreCase(String.valueOf(value));
    }

    // ---------------------------------------------------------------- /api/<path>

    private JsonObject api(String path, Map<String, List<String>> p) {
        JsonObject user;
        JsonObject order;
        switch (path) {
            // ---- accounts
            case "user_register": {
                if (find("users", "email", s(p, "email")) != null) {
                    return reply(false, "This e-mail is already registered.", null);
                }
                int id = nextId("users", "id");
                user = new JsonObject();
                user.addProperty("id", id);
                user.addProperty("fullname", s(p, "name"));
                user.addProperty("email", s(p, "email"));
                user.addProperty("pwd", s(p, "password"));
                user.addProperty("mobile", s(p, "mobile"));
                user.addProperty("refferer_code", "KHATU" + (1000 + id));
                user.addProperty("refferal_by", s(p, "refferal_by"));
                user.addProperty("wallet_amount", settings.get("wallet_bonus").getAsDouble());
                JsonObject referrer = s(p, "refferal_by").isEmpty() ? null : find("users", "refferer_code", s(p, "refferal_by"));
                if (referrer != null) {
                    addWallet(referrer, settings.get("referral_amount").getAsDouble());
                }
                users().add(user);
                return reply(true, "Registration successful.", user.deepCopy());
            }
            case "sign_in":
                user = find("users", "email", s(p, "email"));
                if (user == null || s(p, "password").isEmpty() || !user.get("pwd").getAsString().equals(s(p, "password"))) {
                    return reply(false, "Invalid e-mail or password.", null);
                }
                return reply(true, "Login successful.", user.deepCopy());
            case "mobile_register": {
                user = find("users", "mobile", s(p, "mobile"));
                boolean isNew = user == null;
                if (isNew) {
                    int id = nextId("users", "id");
                    user = new JsonObject();
                    user.addProperty("id", id);
                    user.addProperty("fullname", "");
                    user.addProperty("email", "");
                    user.addProperty("pwd", "");
                    user.addProperty("mobile", s(p, "mobile"));
                    user.addProperty("refferer_code", "KHATU" + (1000 + id));
                    user.addProperty("refferal_by", "");
                    user.addProperty("wallet_amount", settings.get("wallet_bonus").getAsDouble());
                    users().add(user);
                }
                user.addProperty("deviceid", s(p, "deviceid"));
                user.addProperty("fcm_token", s(p, "fcm_token"));
                return reply(true, isNew ? "Mobile number registered." : "Welcome back.", user.deepCopy());
            }
            case "forgot_password":
                user = find("users", "mobile", s(p, "mobile"));
                if (user == null) {
                    return reply(false, "This mobile number is not registered.", null);
                }
                user.addProperty("pwd", s(p, "newpassword"));
                return reply(true, "Password changed.", null);
            case "update_profile":
                user = find("users", "id", s(p, "userid"));
                if (user == null) {
                    return reply(false, "User not found.", null);
                }
                user.addProperty("fullname", s(p, "fullname"));
                user.addProperty("mobile", s(p, "mobile"));
                user.addProperty("email", s(p, "email"));
                return reply(true, "Profile updated.", user.deepCopy());
            case "user_wallet":
                user = find("users", "id", s(p, "userid"));
                if (user == null) {
                    return reply(false, "User not found.", null);
                }
                return reply(true, "Wallet amount.", obj("wallet_amount", user.get("wallet_amount")));
            case "save_refferer_amount":
                user = find("users", "id", s(p, "userid"));
                if (user == null) {
                    return reply(false, "User not found.", null);
                }
                user.addProperty("refferer_code", s(p, "refferer_code").isEmpty() ? user.get("refferer_code").getAsString() : s(p, "refferer_code"));
                user.addProperty("refferer_amount", s(p, "refferer_amount"));
                return reply(true, "Referral amount saved.", null);
            case "join_as_partner": {
                JsonObject partner = new JsonObject();
                partner.addProperty("id", nextId("partners", "id"));
                for (String k : new String[]{"fullname", "mobile", "email", "address", "deviceid", "fcm_token", "latitude", "longitude", "userid"}) {
                    partner.addProperty(k, s(p, k));
                }
                table("partners").add(partner);
                return reply(true, "Thank you, we will contact you soon.", null);
            }

            // ---- catalogue
            case "homeslider":
                return reply(true, "Banners.", list(table("home_banners")));
            case "getbanneroffer":
                return reply(true, "Offer banners.", list(table("offer_banners")));
            case "get_offers":
                return reply(true, "Offers.", list(table("offers")));
            case "getcategory":
                return reply(true, "Categories.", list(table("categories")));
            case "getproduct_type":
                return reply(true, "Product types.", list(where("product_types", "category_id", n(p, "cat_id"))));
            case "getcctype": {
                // The CC types that have services for this category and product type.
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject cc : table("cctypes")) {
                    for (JsonObject sv : table("services")) {
                        if (is(sv, "category_id", n(p, "cat_id")) && is(sv, "producttype_id", n(p, "producttype_id"))
                                && is(sv, "cctype_id", cc.get("id").getAsInt())) {
                            out.add(cc);
                            break;
                        }
                    }
                }
                return reply(true, "CC types.", list(out));
            }
            case "getsubcategory": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject sv : table("services")) {
                    if ((is(sv, "category_id", n(p, "cat_id")) || is(sv, "producttype_id", n(p, "cat_id")))
                            && is(sv, "cctype_id", n(p, "cctype_id"))) {
                        out.add(sv);
                    }
                }
                return reply(!out.isEmpty(), out.size() + " services found.", list(out));
            }
            case "display_subcategory": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject sv : table("services")) {
                    if (is(sv, "category_id", n(p, "category_id")) && is(sv, "producttype_id", n(p, "producttype_id"))
                            && is(sv, "cctype_id", n(p, "cctype_id"))) {
                        out.add(sv);
                    }
                }
                return reply(true, out.size() + " services found.", list(out));
            }
            case "get_subcat_byid": {
                JsonObject sv = find("services", "id", n(p, "subcat_id"));
                return sv == null ? reply(false, "Service not found.", null) : reply(true, "Service details.", sv.deepCopy());
            }
            case "getwallet_amount":
                return reply(true, "Sign-up bonus.", obj("amount", settings.get("wallet_bonus")));
            case "getrefferer_amount":
                return reply(true, "Referral amount.", obj("amount", new JsonPrimitive(settings.get("referral_amount").getAsString())));
            case "schedule_list":
                return reply(true, "Schedule.", list(table("schedule")));
            case "promocode_check": {
                String code = s(p, "title");
                Integer value = null;
                JsonObject promo = find("promocodes", "title", code);
                if (promo != null) {
                    value = promo.get("value").getAsInt();
                } else {
                    for (JsonObject won : where("won_rewards", "user_id", s(p, "user_id"))) {
                        if (is(won, "code", code) && won.get("valid_date").getAsString().compareTo(now(0)) >= 0) {
                            value = (int) Double.parseDouble(won.get("price").getAsString());
                        }
                    }
                }
                if (value == null) {
                    return reply(false, "Invalid promo code.", null);
                }
                for (JsonObject o : where("orders", "userid", s(p, "user_id"))) {
                    if (is(o, "promocode", code)) {
                        return reply(false, "You have already used this promo code.", null);
                    }
                }
                JsonArray data = new JsonArray();
                data.add(obj("value", new JsonPrimitive(value)));
                return reply(true, "Promo code applied.", data);
            }
            case "get_helpline":
                return reply(true, "Helpline number.", new JsonPrimitive(settings.get("helpline").getAsString()));
            case "get_inquiryno":
                return reply(true, "Inquiry number.", new JsonPrimitive(settings.get("inquiry_number").getAsString()));
            case "gettraffic_rules":
                return reply(true, "Traffic rules.", list(table("traffic_rules")));
            case "get_petrol_diesel_price": {
                JsonObject price = find("fuel_prices", "district", s(p, "district").trim());
                return price == null ? reply(false, "No fuel prices for " + s(p, "district") + ".", null)
                        : reply(true, "Fuel prices.", price.deepCopy());
            }

            // ---- orders
            case "post_order": {
                user = find("users", "id", s(p, "userid"));
                JsonObject sv = find("services", "id", s(p, "service_id"));
                if (user == null || sv == null) {
                    return reply(false, user == null ? "User not found." : "Service not found.", null);
                }
                int id = Math.max(nextId("orders", "order_id"), 101);
                order = new JsonObject();
                order.addProperty("order_id", id);
                order.addProperty("userid", user.get("id").getAsInt());
                order.addProperty("service_id", sv.get("id").getAsInt());
                order.addProperty("cctype_id", n(p, "cctype_id"));
                order.addProperty("vendor_id", sv.get("vendor_id").getAsInt());
                order.addProperty("servicestatus", "Pending");
                order.addProperty("pickupcode", String.valueOf(1000 + id * 7919 % 9000));
                order.addProperty("deliverycode", String.valueOf(1000 + id * 4099 % 9000));
                order.addProperty("bill_amount", d(p, "bill_amount"));
                double used = Math.min(d(p, "wallet_amount"), user.get("wallet_amount").getAsDouble());
                order.addProperty("wallet_amount", used);
                order.addProperty("payment_status", "1".equals(s(p, "payment_status")) ? "1" : "0");
                order.addProperty("payment_type", "");
                for (String k : new String[]{"vehiclenumber", "brand_name", "model_no", "customername", "contactnumber", "address",
                        "latitude", "longitude", "pickupdate", "promocode", "refferal_by"}) {
                    order.addProperty(k, s(p, k));
                }
                order.add("extraservices", new JsonArray());
                order.add("attachment_detail", new JsonArray());
                orders().add(order);
                addWallet(user, -used);
                notify(id, user, "Your order #" + id + " for " + sv.get("name").getAsString() + " has been placed. Pick-up code: "
                        + order.get("pickupcode").getAsString() + ".", "", "Pending");
                return reply(true, "Order placed successfully.", null);
            }
            case "display_order": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : where("orders", "userid", s(p, "userid"))) {
                    if (!(is(o, "servicestatus", "Completed") && is(o, "payment_status", "1"))) {
                        out.add(view(o));
                    }
                }
                Collections.reverse(out);
                return reply(true, out.size() + " open orders.", list(out));
            }
            case "finish_order": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject o : where("orders", "userid", s(p, "userid"))) {
                    if (is(o, "servicestatus", "Completed")) {
                        out.add(view(o));
                    }
                }
                Collections.reverse(out);
                return reply(true, out.size() + " completed orders.", list(out));
            }
            case "OrderDetailById": {
                order = order(p, "order_id");
                JsonArray data = new JsonArray();
                if (order != null) {
                    data.add(view(order));
                }
                return reply(order != null, order != null ? "Order details." : "data not found", data);
            }
            case "delete_order_service":
                order = order(p, "orderid");
                if (order == null) {
                    return reply(false, "Order not found.", null);
                }
                orders().remove(order);
                return reply(true, "Order #" + order.get("order_id").getAsString() + " deleted.", null);
            case "ExtraServiceAccept":
                for (JsonObject o : where("orders", "userid", s(p, "userid"))) {
                    for (JsonElement e : o.getAsJsonArray("extraservices")) {
                        if (is(e.getAsJsonObject(), "id", n(p, "ExtraServiceId"))) {
                            e.getAsJsonObject().addProperty("is_checked", n(p, "is_checked") == 1 ? 1 : 0);
                            return reply(true, "Extra service updated.", null);
                        }
                    }
                }
                return reply(false, "Extra service not found.", null);
            case "accept_extraservicelist": {
                order = order(p, "orderid");
                List<String> ids = p.containsKey("extraserviceid[]") ? p.get("extraserviceid[]") : new ArrayList<String>();
                if (order == null || ids.isEmpty()) {
                    return reply(false, order == null ? "Order not found." : "Please select service.", null);
                }
                for (JsonElement e : order.getAsJsonArray("extraservices")) {
                    if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                        e.getAsJsonObject().addProperty("is_checked", 1);
                        e.getAsJsonObject().addProperty("accepted", 1);
                    }
                }
                return reply(true, "Extra services accepted.", null);
            }
            case "post_payment": {
                order = order(p, "orderid");
                if (order == null) {
                    return reply(false, "Order not found.", null);
                }
                user = find("users", "id", order.get("userid").getAsString());
                double extra = Math.min(Math.max(d(p, "used_wallet_amount") - order.get("wallet_amount").getAsDouble(), 0),
                        user.get("wallet_amount").getAsDouble());
                addWallet(user, -extra);
                order.addProperty("wallet_amount", order.get("wallet_amount").getAsDouble() + extra);
                order.addProperty("payment_status", s(p, "payment_status"));
                order.addProperty("payment_type", s(p, "payment_type"));
                order.addProperty("paid_amount", s(p, "amount"));
                notify(order.get("order_id").getAsInt(), user, "Payment of Rs " + s(p, "amount") + " received for order #"
                        + order.get("order_id").getAsString() + " (" + s(p, "payment_type") + ").", "", order.get("servicestatus").getAsString());
                return reply(true, "Payment successful.", null);
            }
            case "deliverycode_verify":
                order = order(p, "orderid");
                return is(order, "deliverycode", s(p, "deliverycode").trim()) ? reply(true, "Delivery code verified.", null)
                        : reply(false, "Invalid delivery code.", null);
            case "pickup_verificationcode":
                order = order(p, "orderid");
                return is(order, "pickupcode", s(p, "pickupcode").trim()) ? reply(true, "Pick-up code verified.", null)
                        : reply(false, "Invalid pick-up code.", null);
            case "customer_review": {
                JsonObject review = new JsonObject();
                review.addProperty("id", nextId("reviews", "id"));
                review.addProperty("userid", n(p, "userid"));
                review.addProperty("orderid", n(p, "orderid"));
                review.addProperty("vendor_id", n(p, "vendorid"));
                review.addProperty("comment", s(p, "comment"));
                review.addProperty("rating", (float) d(p, "rating"));
                review.addProperty("created_at", now(0));
                reviews().add(review);
                return reply(true, "Thank you for your review.", null);
            }
            case "reviewlist": {
                JsonArray data = new JsonArray();
                for (JsonObject r : reviews()) {
                    JsonObject u = find("users", "id", r.get("userid").getAsString());
                    JsonObject v = find("vendors", "id", r.get("vendor_id").getAsString());
                    JsonObject o = find("orders", "order_id", r.get("orderid").getAsString());
                    JsonObject sv = o == null ? null : find("services", "id", o.get("service_id").getAsString());
                    JsonObject row = r.deepCopy();
                    row.addProperty("username", u == null ? "" : u.get("fullname").getAsString());
                    row.addProperty("companyname", v == null ? "" : v.get("companyname").getAsString());
                    row.addProperty("service_name", sv == null ? "" : sv.get("name").getAsString());
                    data.add(row);
                }
                JsonArray newestFirst = new JsonArray();
                for (int i = data.size() - 1; i >= 0; i--) {
                    newestFirst.add(data.get(i));
                }
                return reply(true, data.size() + " reviews.", newestFirst);
            }
            case "addToCart_list": {
                JsonObject sv = find("services", "id", n(p, "subcat_id"));
                if (sv == null) {
                    return reply(false, "Service not found.", null);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", nextId("cart", "id"));
                for (String k : new String[]{"user_id", "cat_id", "subcat_id", "producttype_id", "cctype_id"}) {
                    item.addProperty(k, n(p, k));
                }
                item.addProperty("name", sv.get("name").getAsString());
                item.addProperty("price", Double.parseDouble(sv.get("price").getAsString()));
                table("cart").add(item);
                return reply(true, "Added to cart.", null);
            }
            case "getcart_list":
                return reply(true, "Cart.", list(where("cart", "user_id", n(p, "user_id"))));
            case "deletefromcart":
                return table("cart").remove(find("cart", "id", n(p, "cart_id"))) ? reply(true, "Removed from cart.", null)
                        : reply(false, "Cart item not found.", null);

            // ---- notifications
            case "user_notification_list": {
                List<JsonObject> out = where("notifications", "userid", s(p, "userid"));
                Collections.reverse(out);
                return reply(!out.isEmpty(), out.isEmpty() ? "No notification found." : out.size() + " notifications.", list(out));
            }
            case "delete_notification":
                return table("notifications").remove(find("notifications", "nid", n(p, "nid")))
                        ? reply(true, "Notification deleted.", null) : reply(false, "Notification not found.", null);
            case "delete_all_notification": {
                int count = 0;
                List<String> ids = p.containsKey("nids[]") ? p.get("nids[]") : new ArrayList<String>();
                for (Iterator<JsonObject> it = notifications().iterator(); it.hasNext(); ) {
                    if (ids.contains(it.next().get("nid").getAsString())) {
                        it.remove();
                        count++;
                    }
                }
                return reply(count > 0, count > 0 ? count + " notifications deleted." : "No notification selected.", null);
            }

            // ---- rewards and resale
            case "get_rewords":
                return reply(true, "Rewards.", list(table("rewards")));
            case "add_win_reword": {
                JsonObject reward = find("rewards", "id", s(p, "reword_id"));
                if (reward == null || find("users", "id", s(p, "user_id")) == null) {
                    return reply(false, reward == null ? "Reward not found." : "User not found.", null);
                }
                int id = nextId("won_rewards", "id");
                JsonObject won = new JsonObject();
                won.addProperty("id", id);
                won.addProperty("user_id", n(p, "user_id"));
                won.addProperty("reword_id", reward.get("id").getAsInt());
                won.addProperty("price", reward.get("price").getAsString());
                won.addProperty("code", "WIN" + reward.get("price").getAsString() + "K" + (100 + id));
                won.addProperty("valid_date", now(7L * 24 * 3600 * 1000));
                table("won_rewards").add(won);
                return reply(true, "Reward added.", null);
            }
            case "check_reword": {
                JsonObject last = null;
                for (JsonObject won : where("won_rewards", "user_id", s(p, "user_id"))) {
                    if (won.get("valid_date").getAsString().compareTo(now(0)) >= 0) {
                        last = won;
                    }
                }
                return last == null ? reply(false, "No reward won yet.", null) : reply(true, "Reward found.", last.deepCopy());
            }
            case "get_vendorrefurnish":
                return reply(true, "Resale vehicles.", list(table("resale_vehicles")));
            case "post_resale_vehicle": {
                if (find("resale_vehicles", "id", s(p, "refurnish_id")) == null) {
                    return reply(false, "Vehicle not found.", null);
                }
                JsonObject request = new JsonObject();
                request.addProperty("id", nextId("resale_requests", "id"));
                for (String k : new String[]{"refurnish_id", "vendor_id", "vendor_code", "userid", "user_address"}) {
                    request.addProperty(k, s(p, k));
                }
                table("resale_requests").add(request);
                return reply(true, "Your request has been sent to the vendor.", null);
            }
            default:
                return null;
        }
    }

    /** The order with the id in field key, of the user in userid when that field is sent. */
    private JsonObject order(Map<String, List<String>> p, String key) {
        JsonObject o = find("orders", "order_id", n(p, key));
        return o != null && (s(p, "userid").isEmpty() || is(o, "userid", s(p, "userid"))) ? o : null;
    }

    /** An order as the app reads it: the row plus its category, CC type and service names. */
    private JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject sv = find("services", "id", o.get("service_id").getAsString());
        JsonObject cat = sv == null ? null : find("categories", "id", sv.get("category_id").getAsString());
        JsonObject cc = find("cctypes", "id", o.get("cctype_id").getAsString());
        v.addProperty("cat_name", cat == null ? "" : cat.get("name").getAsString());
        v.addProperty("cctype_name", cc == null ? "" : cc.get("name").getAsString());
        JsonArray detail = new JsonArray();
        if (sv != null) {
            JsonObject d = new JsonObject();
            for (String k : new String[]{"name", "desc1", "desc2", "price"}) {
                d.add(k, sv.get(k));
            }
            detail.add(d);
        }
        v.add("service_detail", detail);
        return v;
    }

    private void addWallet(JsonObject user, double amount) {
        user.addProperty("wallet_amount", user.get("wallet_amount").getAsDouble() + amount);
    }

    private void notify(int orderId, JsonObject user, String message, String deliveryCode, String flag) {
        JsonObject n = new JsonObject();
        n.addProperty("nid", nextId("notifications", "nid"));
        n.addProperty("userid", user.get("id").getAsInt());
        n.addProperty("order_id", orderId);
        n.addProperty("notification_message", message);
        n.addProperty("created_at", now(0));
        n.addProperty("deliverycode", deliveryCode);
        n.addProperty("notification_flag", flag);
        notifications().add(n);
    }

    // ---------------------------------------------------------------- Places and the receipt

    private JsonObject places(Map<String, List<String>> p) {
        // Unlike Google's nearby search, which answers REQUEST_DENIED without a valid key, this
        // reads only location and keyword and ignores key and rankby.
        String[] at = s(p, "location").split(",");
        // A location that is missing or not numeric throws here and becomes a 500 reply, where
        // Google would answer with status INVALID_REQUEST.
        final double lat = Double.parseDouble(at[0].trim());
        final double lng = Double.parseDouble(at.length > 1 ? at[1].trim() : "0");
        String keyword = s(p, "keyword").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : table("places")) {
            String text = (place.get("name").getAsString() + " " + place.get("vicinity").getAsString() + " "
                    + place.get("types").toString()).toLowerCase();
            // The keyword is matched as a substring of the name, vicinity and types text, so an
            // empty keyword matches every place. No radius applies, so every place in the table
            // counts however far it is from location.
            if (text.contains(keyword)) {
                found.add(place);
            }
        }
        // Always sorted nearest first by a flat squared distance, whatever rankby says; Google
        // orders by prominence unless rankby=distance is sent.
        Collections.sort(found, (a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        JsonArray results = new JsonArray();
        // All matches come in one reply with no next_page_token, where Google pages its results 20
        // at a time. Each result carries only geometry, name, vicinity and types, while Google's
        // also include fields such as place_id.
        for (JsonObject place : found) {
            JsonObject location = new JsonObject();
            location.add("lat", place.get("lat"));
            location.add("lng", place.get("lng"));
            JsonObject r = new JsonObject();
            r.add("geometry", obj("location", location));
            r.add("name", place.get("name"));
            r.add("vicinity", place.get("vicinity"));
            r.add("types", place.get("types"));
            results.add(r);
        }
        JsonObject reply = new JsonObject();
        reply.add("html_attributions", new JsonArray());
        reply.add("results", results);
        reply.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        return reply;
    }

    private static double distance(JsonObject place, double lat, double lng) {
        double dLat = place.get("lat").getAsDouble() - lat;
        double dLng = (place.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    /** A one-page PDF naming the file asked for. */
    static byte[] pdf(String fileName) {
        String text = "Khatu Repair - service receipt " + fileName.replaceAll("[^A-Za-z0-9._-]", "");
        String content = "BT /F1 10 Tf 20 70 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 400 144] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format("%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
