/*
 * Simulates the toll tag part of a backend for tests, holding all state in memory: tags, passages,
 * billing configurations, checkout orders, tag orders and toll plazas. route picks a handler from
 * the first path segment. Records are linked by serial number, user id and ids drawn from the
 * stub's shared counter. The stub also supplies balances, uploads, plate ownership and the payment
 * switch. A checkout/finish with plates creates an order and a tag order under one id; once paid,
 * each dashboard query moves that tag's tracking on until a tag is activated for the plate.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The toll tag part of the backend stand-in (see BackendStub): tags are checked (serial number
 * with its check digit, not in use), activated for one of the user's vehicles and cancelled; a
 * plate's dashboard, statement (the passages that a test reports with addPassage, paged and
 * filtered by date), billing configuration, disputes and tag checkouts, which the billing stand-in
 * leaves unpaid unless a test approved payments. A paid order's tag shows on its plate's dashboard,
 * shipped and then delivered, until a tag is activated for that plate.
 */
final class TollTagBackend {

    /**
     * The owning stub: its shared id counter, balances, uploads, Gson instance, port, payment
     * switch and plate ownership check are all used here.
     */
    private final BackendStub stub;
    /** Tags by serial number: userId, registrationPlate, status. */
    private final Map<String, JsonObject> tags = new HashMap<>();
    /** Passages (statement items) by id, with the serial number of their tag. */
    private final Map<Long, JsonObject> passages = new LinkedHashMap<>();
    /** Billing configurations by user and plate. */
    private final Map<String, JsonObject> billing = new HashMap<>();
    /**
     * Checkout orders by id (userId, category, title, total, status); a tag order created by the
     * same finish call has the same id.
     */
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /** Tag orders (the tags asked for with a checkout) by id, with the userId and the order's id. */
    private final Map<Long, JsonObject> tagOrders = new LinkedHashMap<>();
    /** Why a tag can be replaced. */
    private static final String[] REPLACE_REASONS = {"Perdi a tag", "A tag foi roubada", "A tag está danificada"};
    /** The recharge values offered with a tag (checkout/recharge-options). */
    private static final int[] RECHARGE_OPTIONS = {50, 100, 200};
    /** The price of one tag, paid with its order. */
    private static final BigDecimal TAG_PRICE = new BigDecimal("19.90");
    /** Toll plazas: name, latitude, longitude, fare of a car. */
    private final List<JsonObject> plazas = new ArrayList<>();

    TollTagBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** A serial number is 10 to 16 digits whose last one is the Luhn check digit of the others. */
    static boolean validSerial(String serial) {
        // Null, letters, spaces and lengths outside 10 to 16 are refused before any arithmetic, so
        // the loop only sees ASCII digits.
        if (serial == null || !serial.matches("\\d{10,16}")) {
            return false;
        }
        int sum = 0;
        // Luhn sum from the right: digits at odd positions are doubled, and 9 is taken off when
        // the double passes 9. For 79927398713 the right-to-left digits 3,1,7,8,9,3,7,2,9,9,7 sum
        // to 42 undoubled plus 28 doubled, 70 in all, so the serial is valid.
        for (int i = 0; i < serial.length(); i++) {
            int d = serial.charAt(serial.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    /**
     * The user's ACTIVE tag on that exact plate, taken from a linear scan in HashMap order. A null
     * plate always gives null. Callers pass an already normalised plate.
     */
    private JsonObject activeTag(long userId, String plate) {
        for (JsonObject t : tags.values()) {
            if (t.get("userId").getAsLong() == userId && plate != null && plate.equals(BackendStub.str(t, "registrationPlate"))
                    && "ACTIVE".equals(BackendStub.str(t, "status"))) {
                return t;
            }
        }
        return null;
    }

    /** A passage of the plate's active tag at a toll plaza, as the toll operator reports it. */
    synchronized void addPassage(String plate, String merchantName, BigDecimal value, LocalDateTime at) {
        // Matches on plate and ACTIVE status only, not on the user. The first hit in HashMap order
        // gets the passage.
        for (JsonObject t : tags.values()) {
            if (BackendStub.normalPlate(plate).equals(BackendStub.str(t, "registrationPlate")) && "ACTIVE".equals(BackendStub.str(t, "status"))) {
                // Ids come from the stub's shared counter, so a passage id never equals an order,
                // configuration or upload id drawn from it.
                long id = stub.ids.getAndIncrement();
                JsonObject p = new JsonObject();
                p.addProperty("id", id);
                p.addProperty("serial", BackendStub.str(t, "serial"));
                p.addProperty("type", "TOLL");
                p.addProperty("merchantName", merchantName);
                // Passages are stored as debits: a fare of 12.50 becomes -12.50 in the statement.
                p.addProperty("value", value.negate());
                p.addProperty("createdAt", at.toString());
                passages.put(id, p);
                return;
            }
        }
        // A test that reports a passage for a plate with no active tag fails here instead of
        // silently dropping it.
        throw new IllegalStateException("no active tag for " + plate);
    }

    /**
     * Plazas keep insertion order; routes refers to them by their index in this list.
     */
    synchronized void addPlaza(String name, double latitude, double longitude, BigDecimal fare) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("latitude", latitude);
        p.addProperty("longitude", longitude);
        p.addProperty("fare", fare);
        plazas.add(p);
    }

    /** Metres between two places (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        // Haversine on a sphere of radius 6,371,000 m; one degree of latitude comes out near
        // 111,195 m.
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The route through the body's points, leg by leg in a straight line: its length and the plazas
     * within 2 km of a leg, in the order they are passed. A motorcycle ("MOTORCYCLE") pays half the
     * fare, a truck ("TRUCK") twice it.
     */
    private synchronized BackendStub.Reply routes(JsonObject body) {
        // A missing body or points array becomes empty, so it is answered with the same 400 as a
        // single point; past this check the body is known to be non-null.
        JsonArray points = body != null && body.has("points") ? body.getAsJsonArray("points") : new JsonArray();
        if (points.size() < 2) {
            return new BackendStub.Reply(400, BackendStub.error("Informe a origem e o destino."));
        }
        // An absent or null category is treated as TOLL. Any value other than MOTORCYCLE or TRUCK,
        // TOLL included, keeps factor 1.
        String category = body.has("category") && !body.get("category").isJsonNull() ? body.get("category").getAsString() : "TOLL";
        BigDecimal factor = "MOTORCYCLE".equals(category) ? new BigDecimal("0.5") : "TRUCK".equals(category) ? new BigDecimal(2) : BigDecimal.ONE;
        double distance = 0;
        JsonArray tolls = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            double lat1 = a.get("latitude").getAsDouble(), lng1 = a.get("longitude").getAsDouble();
            double lat2 = b.get("latitude").getAsDouble(), lng2 = b.get("longitude").getAsDouble();
            double leg = metres(lat1, lng1, lat2, lng2);
            distance += leg;
            // Plazas near the leg, by how far along it they lie (flat projection, fine for a leg of a trip).
            double kx = Math.cos(Math.toRadians((lat1 + lat2) / 2));
            // dx, dy is the leg as a vector from its first point; len2 is its squared length, used
            // to normalise the projection.
            double dx = (lng2 - lng1) * kx, dy = lat2 - lat1, len2 = dx * dx + dy * dy;
            List<double[]> found = new ArrayList<>();
            for (int p = 0; p < plazas.size(); p++) {
                JsonObject plaza = plazas.get(p);
                double px = (plaza.get("longitude").getAsDouble() - lng1) * kx, py = plaza.get("latitude").getAsDouble() - lat1;
                // t is the plaza's projection on the leg, clamped to 0..1 so a plaza beyond an end
                // is measured from that end. A leg whose two points coincide has len2 0 and
                // measures from the first point.
                double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
                // The closest point on the leg is turned back into latitude and longitude
                // (dividing by kx undoes the scaling), and the true distance to it is taken with
                // haversine.
                double near = metres(plaza.get("latitude").getAsDouble(), plaza.get("longitude").getAsDouble(), lat1 + t * dy, lng1 + t * dx / kx);
                if (near <= 2000) {
                    // Each hit is stored as {t, plaza index} so the sort below can order plazas by
                    // position along the leg.
                    found.add(new double[] {t, p});
                }
            }
            // Sorting is per leg, and legs are appended in travel order. A plaza within 2 km of
            // two legs, such as one near a middle point, is listed once for each leg.
            found.sort((x, y) -> Double.compare(x[0], y[0]));
            for (double[] f : found) {
                JsonObject plaza = plazas.get((int) f[1]);
                JsonObject toll = new JsonObject();
                toll.addProperty("name", BackendStub.str(plaza, "name"));
                // Fares are scaled and rounded half up to cents: 7.35 gives 3.68 for a motorcycle
                // and 14.70 for a truck.
                toll.addProperty("fare", plaza.get("fare").getAsBigDecimal().multiply(factor).setScale(2, RoundingMode.HALF_UP));
                tolls.add(toll);
            }
        }
        JsonObject route = new JsonObject();
        // The summed great-circle lengths of the legs, rounded to whole metres.
        route.addProperty("distance", Math.round(distance));
        route.add("tolls", tolls);
        JsonArray routes = new JsonArray();
        routes.add(route);
        // The reply is always an array holding exactly one route.
        return BackendStub.ok(routes);
    }

    /** home…, tag…, account…, checkout…, planner/routes; null when the path is not one of them. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        // s holds the path's segments and must have at least one; s[0] picks the area and the rest
        // is checked by each branch.
        switch (s[0]) {
            // home/{plate} is the plate's dashboard; any other length is 404.
            case "home": return s.length == 2 ? dashboard(userId, BackendStub.normalPlate(s[1])) : BackendStub.notFound();
            case "tag":
                if (s.length == 2 && s[1].equals("replaceReasons") && method.equals("GET")) {
                    JsonArray reasons = new JsonArray();
                    for (String r : REPLACE_REASONS) {
                        JsonObject reason = new JsonObject();
                        reason.addProperty("reason", r);
                        reasons.add(reason);
                    }
                    return BackendStub.ok(reasons);
                }
                // tag/{serial}/{step} is POST only; its step is checked inside tag.
                return s.length == 3 && method.equals("POST") ? tag(s[1], s[2], userId, body) : BackendStub.notFound();
            case "tag-order":
                // A non-numeric id, an unknown id and another user's order all give the same 404.
                JsonObject tagOrder = s.length == 2 && s[1].matches("\\d+") ? tagOrders.get(Long.parseLong(s[1])) : null;
                return tagOrder != null && tagOrder.get("userId").getAsLong() == userId ? BackendStub.ok(tagOrder) : BackendStub.notFound();
            case "account": return account(method, s, userId, query, body);
            case "checkout": return checkout(method, s, userId, body);
            case "planner": return s.length == 2 && s[1].equals("routes") && method.equals("POST") ? routes(body) : BackendStub.notFound();
            default: return null;
        }
    }

    private BackendStub.Reply tag(String serial, String step, long userId, JsonObject body) {
        JsonObject t = tags.get(serial);
        // A serial is free when it was never activated or its record is no longer ACTIVE
        // (cancelled), so a cancelled serial can be activated again.
        boolean free = t == null || !"ACTIVE".equals(BackendStub.str(t, "status"));
        // Only validate and activate exist; any other step is 404 before the serial is even
        // checked.
        if (!step.equals("validate") && !step.equals("activate")) {
            return BackendStub.notFound();
        }
        // A serial that can't be activated is refused, whether checked or activated.
        if (!validSerial(serial)) {
            return new BackendStub.Reply(400, BackendStub.error("Número de série inválido."));
        }
        // Checked after the serial's form, so a malformed serial always gets 400, never 409.
        if (!free) {
            return new BackendStub.Reply(409, BackendStub.error("Tag já ativada."));
        }
        if (step.equals("validate")) {
            JsonObject v = new JsonObject();
            v.addProperty("valid", true);
            v.addProperty("message", "Tag disponível.");
            return BackendStub.ok(v);
        }
        // The plate comes from the body and is normalised before the ownership check.
        String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        if (!stub.ownsPlate(userId, plate)) {
            return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
        }
        // A plate holds at most one ACTIVE tag at a time.
        if (activeTag(userId, plate) != null) {
            return new BackendStub.Reply(409, BackendStub.error("O veículo já tem uma tag ativa."));
        }
        JsonObject tag = new JsonObject();
        tag.addProperty("serial", serial);
        tag.addProperty("userId", userId);
        tag.addProperty("registrationPlate", plate);
        tag.addProperty("status", "ACTIVE");
        // The new record replaces any earlier record under this serial, such as a cancelled one;
        // passages keep pointing at it by serial.
        tags.put(serial, tag);
        // Marking the plate as activated on its newest paid order makes orderedTag skip it, so the
        // dashboard stops showing tracking for it.
        JsonObject ordered = orderedTag(userId, plate);
        if (ordered != null) {
            ordered.getAsJsonArray("activatedPlates").add(plate);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", "ACTIVE");
        status.addProperty("message", "Tag ativada para o veículo " + plate + ".");
        return BackendStub.ok(status);
    }

    private List<JsonObject> passagesOf(JsonObject tag) {
        List<JsonObject> list = new ArrayList<>();
        if (tag != null) {
            for (JsonObject p : passages.values()) {
                if (BackendStub.str(tag, "serial").equals(BackendStub.str(p, "serial"))) {
                    // Passages sit in insertion order, and inserting each at the front reverses
                    // it: the newest reported passage comes first. A null tag gives an empty list.
                    list.add(0, p);
                }
            }
        }
        return list;
    }

    /** The carrier's steps of a paid order's tags, one step a status query of the plate's dashboard. */
    private static final String[] TRACKING = {"RECEIVED", "SHIPPED", "DELIVERED"};

    /** The user's paid order whose tag for the plate is not activated yet; null when there is none. */
    private JsonObject orderedTag(long userId, String plate) {
        // The scan keeps the last match rather than the first, so among several qualifying orders
        // the newest one (highest insertion order) wins.
        JsonObject found = null;
        for (JsonObject o : tagOrders.values()) {
            // Plates are compared as exact JSON strings against the order's plates as they were
            // sent at checkout.
            if (o.get("userId").getAsLong() == userId && o.getAsJsonArray("registrationPlates").contains(new com.google.gson.JsonPrimitive(plate))
                    && !o.getAsJsonArray("activatedPlates").contains(new com.google.gson.JsonPrimitive(plate))
                    && "PAID".equals(BackendStub.str(orders.get(o.get("id").getAsLong()), "status"))) {
                found = o;
            }
        }
        return found;
    }

    private BackendStub.Reply dashboard(long userId, String plate) {
        if (!stub.ownsPlate(userId, plate)) {
            return BackendStub.notFound();
        }
        JsonObject tag = activeTag(userId, plate);
        // Tracking is only looked at, and only advanced, when the plate has no active tag.
        JsonObject ordered = tag == null ? orderedTag(userId, plate) : null;
        if (ordered != null) {
            // The carrier reports as the user follows the tag: one step a query.
            int step = java.util.Arrays.asList(TRACKING).indexOf(BackendStub.str(ordered, "trackingStatus"));
            ordered.addProperty("trackingStatus", TRACKING[Math.min(step + 1, TRACKING.length - 1)]);
        }
        List<JsonObject> items = passagesOf(tag);
        JsonObject d = new JsonObject();
        // A user with no balance entry gets a JSON null balance, since Gson stores a null number
        // as JsonNull.
        d.addProperty("balance", stub.balances.get(userId));
        // A plate without a tag has no tag status, unless the tag of a paid order is on its way.
        d.addProperty("tagStatus", tag != null ? "ACTIVE" : ordered == null ? null : BackendStub.str(ordered, "trackingStatus"));
        if (ordered != null) {
            d.addProperty("tagOrderId", ordered.get("id").getAsLong());
        }
        d.addProperty("tagSerialNumber", tag == null ? null : BackendStub.str(tag, "serial"));
        // hasTransactions counts all of the tag's passages, while items carries at most the five
        // newest.
        d.addProperty("hasTransactions", !items.isEmpty());
        d.add("items", stub.gson.toJsonTree(items.subList(0, Math.min(5, items.size()))));
        JsonObject config = billing.get(userId + "/" + plate);
        // A plate whose configuration was never read or written reports automatic recharge as off.
        d.addProperty("automaticRechargeEnabled", config != null && config.get("automaticRecharge").getAsBoolean());
        return BackendStub.ok(d);
    }

    private BackendStub.Reply account(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        String second = s.length > 1 ? s[1] : "";
        if (second.equals("tag") && s.length == 3 && s[2].equals("cancel") && method.equals("POST")) {
            // The plate comes from the body; a plate with no active tag for this user is 404.
            JsonObject tag = activeTag(userId, BackendStub.normalPlate(BackendStub.str(body, "registrationPlate")));
            if (tag == null) {
                return BackendStub.notFound();
            }
            // The record is kept with status CANCELLED: its passages stay reachable through
            // ownPassage, and the serial becomes free for activation.
            tag.addProperty("status", "CANCELLED");
            tag.addProperty("reason", BackendStub.str(body, "reason"));
            return new BackendStub.Reply(204, null);
        }
        if (second.equals("billing-configuration") && s.length == 2) {
            // GET reads the plate from the query string; PUT and any other method read it from the
            // body.
            String plate = BackendStub.normalPlate(method.equals("GET") ? query.get("registrationPlate") : BackendStub.str(body, "registrationPlate"));
            if (!stub.ownsPlate(userId, plate)) {
                return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
            }
            // The first read creates and stores a default configuration (new id, automatic
            // recharge off), so later reads return the same id.
            JsonObject config = billing.computeIfAbsent(userId + "/" + plate, k -> {
                JsonObject c = new JsonObject();
                c.addProperty("id", stub.ids.getAndIncrement());
                c.addProperty("registrationPlate", plate);
                c.addProperty("automaticRecharge", false);
                return c;
            });
            // PUT overwrites only the fields present in the body; other methods return the
            // configuration unchanged.
            if (method.equals("PUT")) {
                if (body.has("paymentMethodId")) {
                    config.add("paymentMethodId", body.get("paymentMethodId"));
                }
                if (body.has("automaticRecharge")) {
                    config.add("automaticRecharge", body.get("automaticRecharge"));
                }
            }
            return BackendStub.ok(config);
        }
        if (second.equals("statement")) {
            return statement(method, s, userId, body);
        }
        if (second.equals("portability") && method.equals("POST") && s.length >= 3) {
            return portability(s, userId, body);
        }
        if (second.equals("dispute") && s.length == 3 && s[2].equals("reasons")) {
            JsonArray reasons = new JsonArray();
            reasons.add(keyValue("NOT_RECOGNIZED", "Não reconheço a passagem"));
            reasons.add(keyValue("CHARGED_TWICE", "Cobrança em duplicidade"));
            // WRONG_CATEGORY is offered unless placeType is PARKING, compared ignoring case; a
            // missing placeType keeps it.
            if (!"PARKING".equalsIgnoreCase(query.get("placeType"))) {
                reasons.add(keyValue("WRONG_CATEGORY", "Categoria do veículo errada"));
            }
            return BackendStub.ok(reasons);
        }
        if (second.equals("tag-transaction") && method.equals("POST")) {
            if (s.length == 4 && s[2].equals("dispute") && s[3].equals("add")) {
                // tag-transaction/dispute/add names the passage in the body's transactionId;
                // another user's or an unknown passage is 404.
                JsonObject p = ownPassage(userId, BackendStub.str(body, "transactionId"));
                if (p == null) {
                    return BackendStub.notFound();
                }
                if (BackendStub.str(body, "reason") == null) {
                    return new BackendStub.Reply(400, BackendStub.error("Motivo obrigatório."));
                }
                // The passage object itself is changed, so the statement, its detail call and the
                // dashboard show the dispute at once.
                p.addProperty("formattedLabel", "Contestada");
                p.addProperty("disputeReason", BackendStub.str(body, "reason"));
                p.addProperty("attachmentKey", BackendStub.str(body, "attachmentKey"));
                return BackendStub.ok(p);
            }
            if (s.length == 5 && s[3].equals("dispute") && s[4].equals("upload-url")) {
                if (ownPassage(userId, s[2]) == null) {
                    return BackendStub.notFound();
                }
                // Each call makes a new key from the shared counter, of the form
                // dispute/{passageId}/{n}.
                String key = "dispute/" + s[2] + "/" + stub.ids.getAndIncrement();
                JsonObject u = new JsonObject();
                u.addProperty("attachmentKey", key);
                // The upload address points back at this stub's own port under /uploads/.
                u.addProperty("uploadUrl", "http://127.0.0.1:" + stub.port() + "/uploads/" + key);
                return BackendStub.ok(u);
            }
        }
        return BackendStub.notFound();
    }

    /**
     * account/portability/{tagOrderId}/{plate}/upload-url: where the plate's document goes (one
     * address per call; the last one counts). account/portability/{tagOrderId}: the plates of the
     * order move to the user once each one's document was received and an e-mail given for the
     * portability term; the request is kept on the order ("portability").
     */
    private BackendStub.Reply portability(String[] s, long userId, JsonObject body) {
        // The order id is s[2] in both portability shapes; a non-numeric, unknown or other user's
        // order is 404.
        JsonObject order = s[2].matches("\\d+") ? tagOrders.get(Long.parseLong(s[2])) : null;
        if (order == null || order.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        // documents maps each plate to the key of its latest upload address and is created on
        // first use.
        if (!order.has("documents")) {
            order.add("documents", new JsonObject());
        }
        JsonObject documents = order.getAsJsonObject("documents");
        List<String> plates = new ArrayList<>();
        // Plates are taken as the order stored them, and lookups compare normalised plates against
        // them.
        order.getAsJsonArray("registrationPlates").forEach(p -> plates.add(p.getAsString()));
        if (s.length == 5 && s[4].equals("upload-url")) {
            String plate = BackendStub.normalPlate(s[3]);
            if (!plates.contains(plate)) {
                return BackendStub.notFound();
            }
            String key = "portability/" + s[2] + "/" + plate + "/" + stub.ids.getAndIncrement();
            // Overwriting the plate's entry is why only the last upload address counts.
            documents.addProperty(plate, key);
            JsonObject u = new JsonObject();
            u.addProperty("attachmentKey", key);
            u.addProperty("uploadUrl", "http://127.0.0.1:" + stub.port() + "/uploads/" + key);
            return BackendStub.ok(u);
        }
        // Besides upload-url, only account/portability/{tagOrderId} itself is served.
        if (s.length != 3) {
            return BackendStub.notFound();
        }
        String email = BackendStub.str(body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new BackendStub.Reply(400, BackendStub.error("Informe um e-mail válido."));
        }
        JsonArray asked = body.has("registrationPlates") && body.get("registrationPlates").isJsonArray()
                ? body.getAsJsonArray("registrationPlates") : new JsonArray();
        if (asked.isEmpty()) {
            return new BackendStub.Reply(400, BackendStub.error("Informe as placas."));
        }
        JsonArray keys = new JsonArray();
        // Every plate is checked before anything is stored, so one unknown plate or missing
        // document refuses the whole request.
        for (int i = 0; i < asked.size(); i++) {
            String plate = BackendStub.normalPlate(asked.get(i).getAsString());
            if (!plates.contains(plate)) {
                return BackendStub.notFound();
            }
            String key = BackendStub.str(documents, plate);
            // A key alone is not enough; the document must have been uploaded, which the stub
            // keeps under "uploads/" plus the key.
            if (key == null || !stub.uploads.containsKey("uploads/" + key)) {
                return new BackendStub.Reply(400, BackendStub.error("Envie o documento do veículo " + plate + "."));
            }
            keys.add(key);
        }
        JsonObject request = new JsonObject();
        // The plates are kept as the body sent them, not normalised.
        request.add("registrationPlates", asked);
        request.addProperty("email", email);
        request.add("attachmentKeys", keys);
        // A later successful request replaces the one kept on the order.
        order.add("portability", request);
        return new BackendStub.Reply(204, null);
    }

    private JsonObject ownPassage(long userId, String id) {
        // Ids must be all digits; null or anything else is treated as not found.
        if (id == null || !id.matches("\\d+")) {
            return null;
        }
        JsonObject p = passages.get(Long.parseLong(id));
        JsonObject tag = p == null ? null : tags.get(BackendStub.str(p, "serial"));
        // Ownership follows the passage's serial to its tag record, cancelled or not, and then to
        // that record's user.
        return tag != null && tag.get("userId").getAsLong() == userId ? p : null;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject kv = new JsonObject();
        kv.addProperty("key", key);
        kv.addProperty("value", value);
        return kv;
    }

    /** account/statement (a page between two dates), account/statement/{id}, account/statement/email. */
    private BackendStub.Reply statement(String method, String[] s, long userId, JsonObject body) {
        // statement/{id} is GET only and returns a single passage of the user.
        if (s.length == 3 && s[2].matches("\\d+") && method.equals("GET")) {
            JsonObject p = ownPassage(userId, s[2]);
            return p == null ? BackendStub.notFound() : BackendStub.ok(p);
        }
        // No plate is the statement of all the user's vehicles.
        String plate = BackendStub.str(body, "registrationPlate") == null ? null : BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        // Everything else here is POST, and a plate the user does not own is 404.
        if (!method.equals("POST") || plate != null && !stub.ownsPlate(userId, plate)) {
            return BackendStub.notFound();
        }
        if (s.length == 3 && s[2].equals("email")) {
            // statement/email requires email, month and year, then answers 204 without building or
            // sending anything.
            if (BackendStub.str(body, "email") == null || !body.has("month") || !body.has("year")) {
                return new BackendStub.Reply(400, BackendStub.error("Mês, ano e e-mail são obrigatórios."));
            }
            return new BackendStub.Reply(204, null);
        }
        if (s.length != 2) {
            return BackendStub.notFound();
        }
        String start = BackendStub.str(body, "startDate");
        String end = BackendStub.str(body, "endDate");
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        // Only ACTIVE tags count, so passages of a cancelled tag drop out of the list but stay
        // readable by id.
        for (JsonObject t : tags.values()) {
            if (t.get("userId").getAsLong() == userId && "ACTIVE".equals(BackendStub.str(t, "status"))
                    && (plate == null || plate.equals(BackendStub.str(t, "registrationPlate")))) {
                all.addAll(passagesOf(t));
            }
        }
        // Newest first by the ISO createdAt text, which for LocalDateTime strings sorts in time
        // order.
        all.sort((a, b) -> BackendStub.str(b, "createdAt").compareTo(BackendStub.str(a, "createdAt")));
        for (JsonObject p : all) {
            // The first ten characters of createdAt are the yyyy-MM-dd day.
            String day = BackendStub.str(p, "createdAt").substring(0, 10);
            // Both bounds are inclusive string comparisons and either may be missing: startDate
            // 2024-01-01 keeps a passage made at 2024-01-01T08:00.
            if ((start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0)) {
                items.add(p);
            }
        }
        int page = body.has("page") ? body.get("page").getAsInt() : 0;
        // Pages count from 0; size defaults to 20 and is raised to at least 1, which also keeps
        // the division below from reaching zero.
        int size = body.has("size") ? Math.max(1, body.get("size").getAsInt()) : 20;
        JsonObject d = new JsonObject();
        // Both ends are capped at the list size. With 45 items and size 20 there are 3 pages: page
        // 2 holds items 40 to 44, and page 5 is empty.
        d.add("items", stub.gson.toJsonTree(items.subList(Math.min(page * size, items.size()), Math.min((page + 1) * size, items.size()))));
        d.addProperty("totalPages", (items.size() + size - 1) / size);
        // hasTransactions reflects the date-filtered items, not only the page returned.
        d.addProperty("hasTransactions", !items.isEmpty());
        return BackendStub.ok(d);
    }

    /** The tags asked for: the body's tag order when it names plates (a recharge sends an empty one). */
    private static JsonObject tagOrderOf(JsonObject body) {
        // A tagOrder that is missing, not an object or has an empty plate list counts as no tag
        // order.
        JsonObject order = body.has("tagOrder") && body.get("tagOrder").isJsonObject() ? body.getAsJsonObject("tagOrder") : null;
        return order != null && order.has("registrationPlates") && !order.getAsJsonArray("registrationPlates").isEmpty() ? order : null;
    }

    private static BigDecimal rechargeOf(JsonObject body) {
        JsonObject recharge = body.has("recharge") && body.get("recharge").isJsonObject() ? body.getAsJsonObject("recharge") : new JsonObject();
        // The recharge amount is rounded half up to cents (50.005 becomes 50.01); a missing
        // recharge or amount counts as zero.
        return recharge.has("amount") ? recharge.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
    }

    /** The tags asked for (one for a replacement, else one a plate) at their price, and the recharge. */
    private static BigDecimal total(JsonObject body) {
        BigDecimal total = rechargeOf(body);
        JsonObject order = tagOrderOf(body);
        if (order != null) {
            int plates = order.getAsJsonArray("registrationPlates").size();
            // Example: a recharge of 50 with two plates totals 50.00 + 39.80 = 89.80. With a
            // replaceReason, only one tag is charged, 69.90, whatever the plate count.
            total = total.add(TAG_PRICE.multiply(new BigDecimal(BackendStub.str(order, "replaceReason") != null ? 1 : plates)));
        }
        return total;
    }

    /**
     * Why a checkout can't go on, or null: a tag order needs the receiver's name and phone, the
     * user's own plates and a whole delivery address; without one, the recharge must be positive.
     */
    private BackendStub.Reply refusal(long userId, JsonObject body) {
        // A negative recharge is refused even when a tag order comes with it.
        if (rechargeOf(body).signum() < 0) {
            return new BackendStub.Reply(400, BackendStub.error("Valor de recarga inválido."));
        }
        JsonObject order = tagOrderOf(body);
        if (order == null) {
            // With no tag order the checkout is a plain recharge, so zero is refused. A tag order
            // may come with a zero recharge.
            return rechargeOf(body).signum() > 0 ? null : new BackendStub.Reply(400, BackendStub.error("Valor de recarga inválido."));
        }
        if (BackendStub.str(order, "name") == null || BackendStub.str(order, "name").trim().isEmpty()) {
            return new BackendStub.Reply(400, BackendStub.error("Informe o nome de quem recebe a tag."));
        }
        // The phone must be +55 followed by 10 or 11 digits and nothing else.
        if (BackendStub.str(order, "phone") == null || !BackendStub.str(order, "phone").matches("\\+55\\d{10,11}")) {
            return new BackendStub.Reply(400, BackendStub.error("Telefone inválido."));
        }
        JsonArray plates = order.getAsJsonArray("registrationPlates");
        for (int i = 0; i < plates.size(); i++) {
            // Each plate is normalised before the ownership check; the first plate not owned stops
            // the checkout with 404.
            if (!stub.ownsPlate(userId, BackendStub.normalPlate(plates.get(i).getAsString()))) {
                return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
            }
        }
        JsonObject address = order.has("address") && order.get("address").isJsonObject() ? order.getAsJsonObject("address") : null;
        // The zip code must be exactly eight digits; a missing or non-object address gets the same
        // message.
        if (address == null || BackendStub.str(address, "zipCode") == null || !BackendStub.str(address, "zipCode").matches("\\d{8}")) {
            return new BackendStub.Reply(400, BackendStub.error("Informe o endereço de entrega."));
        }
        for (String field : new String[] {"street", "number", "city", "state"}) {
            if (BackendStub.str(address, field) == null || BackendStub.str(address, field).trim().isEmpty()) {
                return new BackendStub.Reply(400, BackendStub.error("Endereço de entrega incompleto."));
            }
        }
        return null;
    }

    /** checkout/recharge-options, checkout/pre-checkout, checkout/finish (a recharge and/or a tag order), checkout/status/{category}/{id}, checkout/{category}/{id}/resend/invoice|cancel. */
    private BackendStub.Reply checkout(String method, String[] s, long userId, JsonObject body) {
        // Returns a new automatic recharge configuration for a positive amount, but does not store
        // it in billing.
        if (s.length == 2 && s[1].equals("billing-configuration") && method.equals("POST")) {
            BigDecimal amount = body.has("amount") ? body.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
            if (amount.signum() <= 0) {
                return new BackendStub.Reply(400, BackendStub.error("Valor de recarga inválido."));
            }
            JsonObject config = new JsonObject();
            config.addProperty("id", stub.ids.getAndIncrement());
            config.addProperty("automaticRecharge", true);
            config.addProperty("amount", amount);
            return BackendStub.ok(config);
        }
        if (s.length == 2 && s[1].equals("recharge-options") && method.equals("GET")) {
            JsonArray options = new JsonArray();
            for (int value : RECHARGE_OPTIONS) {
                JsonObject option = new JsonObject();
                option.addProperty("value", value);
                options.add(option);
            }
            JsonObject d = new JsonObject();
            d.add("options", options);
            return BackendStub.ok(d);
        }
        // pre-checkout applies the same refusals and total as finish, but records nothing and
        // draws no id.
        if (s.length == 2 && s[1].equals("pre-checkout") && method.equals("POST")) {
            BackendStub.Reply refused = refusal(userId, body);
            if (refused != null) {
                return refused;
            }
            BigDecimal total = total(body);
            JsonObject checkout = new JsonObject();
            checkout.add("items", new JsonArray());
            checkout.addProperty("subtotal", total);
            checkout.addProperty("serviceFee", BigDecimal.ZERO);
            checkout.addProperty("total", total);
            checkout.addProperty("needsPayment", total.signum() > 0);
            return BackendStub.ok(checkout);
        }
        if (s.length == 2 && s[1].equals("finish") && method.equals("POST")) {
            BackendStub.Reply refused = refusal(userId, body);
            if (refused != null) {
                return refused;
            }
            BigDecimal amount = rechargeOf(body);
            // One id from the shared counter serves the order, its tag order and every vehicle
            // entry.
            long id = stub.ids.getAndIncrement();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("userId", userId);
            o.addProperty("category", "TAG");
            o.addProperty("title", tagOrderOf(body) != null ? "Pedido de tag" : "Recarga da tag");
            o.addProperty("total", total(body));
            // Payment is settled when finish is called: the stub's switch at that moment decides
            // PAID or WAITING_PAYMENT, and nothing later moves an order to PAID.
            o.addProperty("status", stub.paymentsApproved ? "PAID" : "WAITING_PAYMENT");
            // Only an approved positive recharge adds to the balance and is recorded; the tag
            // price is never credited.
            if (stub.paymentsApproved && amount.signum() > 0) {
                stub.balances.merge(userId, amount, BigDecimal::add);
                stub.record(userId, "TAG", amount, "Recarga da tag");
            }
            orders.put(id, o);
            if (tagOrderOf(body) != null) {
                // The request's tag order is deep-copied, so the stored copy holds only what is
                // added here and never shares objects with the request body.
                JsonObject tagOrder = tagOrderOf(body).deepCopy();
                tagOrder.addProperty("id", id);
                tagOrder.addProperty("userId", userId);
                // A paid order starts at RECEIVED, the first step the dashboard advances from.
                tagOrder.addProperty("trackingStatus", stub.paymentsApproved ? "RECEIVED" : "WAITING_PAYMENT");
                // One vehicle a plate; its id is the order's, which the release's upload-url call names.
                JsonArray vehicles = new JsonArray();
                for (com.google.gson.JsonElement plate : tagOrder.getAsJsonArray("registrationPlates")) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", id);
                    v.addProperty("registrationPlate", plate.getAsString());
                    vehicles.add(v);
                }
                tagOrder.add("tagOrderVehicles", vehicles);
                // activatedPlates starts empty and grows as tags are activated for the order's
                // plates.
                tagOrder.add("activatedPlates", new JsonArray());
                tagOrders.put(id, tagOrder);
            }
            JsonObject finish = new JsonObject();
            finish.addProperty("id", id);
            finish.addProperty("category", "TAG");
            finish.addProperty("status", stub.paymentsApproved ? "PAYMENT_APPROVED" : "PENDING");
            return BackendStub.ok(finish);
        }
        // Paths handled below: status/{category}/{id} with four segments, or {category}/{id}/…
        // where the id is s[2].
        boolean status = s.length == 4 && s[1].equals("status");
        String idText = status ? s[3] : s.length >= 4 ? s[2] : "";
        JsonObject o = idText.matches("\\d+") ? orders.get(Long.parseLong(idText)) : null;
        // An unknown id, another user's order or a category that differs (ignoring case) is 404.
        // Every stored order has category TAG.
        if (o == null || o.get("userId").getAsLong() != userId || !BackendStub.str(o, "category").equalsIgnoreCase(status ? s[2] : s[1])) {
            return BackendStub.notFound();
        }
        if (status && method.equals("GET")) {
            return BackendStub.ok(o);
        }
        if (s.length == 5 && s[3].equals("resend") && s[4].equals("invoice") && method.equals("POST")) {
            // An invoice can be resent only for a PAID order; anything else is 409.
            return "PAID".equals(BackendStub.str(o, "status")) ? new BackendStub.Reply(204, null)
                    : new BackendStub.Reply(409, BackendStub.error("Pedido não pago."));
        }
        if (s.length == 4 && s[3].equals("cancel") && method.equals("PATCH")) {
            // Only unpaid orders can be cancelled. Cancelling an already cancelled order again
            // answers 204, and its tag order stays stored but never shows on the dashboard, since
            // it is not PAID.
            if ("PAID".equals(BackendStub.str(o, "status"))) {
                return new BackendStub.Reply(409, BackendStub.error("Pedido já pago."));
            }
            o.addProperty("status", "CANCELLED");
            return new BackendStub.Reply(204, null);
        }
        return BackendStub.notFound();
    }
}
