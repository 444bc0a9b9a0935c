package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The booking part of the backend stand-in (see BackendStub), the calls of BookingApi (they carry
 * X-PARTNER-ID): the places that can be booked (a catalogue, as the cities are), their kinds, a
 * feature's page (the places of each kind), a place's fare (with its garage, whose street the route goes to),
 * booking orders (by Pix or a card, the user's first saved card preferred at the pre-checkout; refused
 * with no payment method named; paid through billing: unpaid unless a test approved payments; a paid order books
 * the place) and the bookings, which can be changed and cancelled.
 */
final class BookingBackend {

    /** The price of a booking of a local. */
    static final BigDecimal FARE = new BigDecimal("20.00");

    private final BackendStub stub;
    private final Map<Long, JsonObject> locals = new LinkedHashMap<>();
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Long, JsonObject> bookings = new LinkedHashMap<>();

    BookingBackend(BackendStub stub) {
        this.stub = stub;
        addLocal("PARKING", "Estacionamento Centro");
        addLocal("PARKING", "Estacionamento Aeroporto");
        addLocal("EVENT", "Estádio Municipal");
    }

    private void addLocal(String type, String title) {
        long id = locals.size() + 1;
        JsonObject local = new JsonObject();
        local.addProperty("id", id);
        local.addProperty("localId", id);
        local.addProperty("type", type);
        local.addProperty("title", title);
        locals.put(id, local);
    }

    BackendStub.Reply route(String method, String[] s, long userId, JsonObject body) {
        if (s[0].equals("local")) {
            if (s.length == 2 && s[1].equals("types") && method.equals("GET")) {
                return BackendStub.ok(types());
            }
            if (s.length == 1 && method.equals("POST")) {
                return BackendStub.ok(page(BackendStub.str(body, "type"), BackendStub.lng(body, "localId")));
            }
            if (s.length == 2 && s[1].equals("search") && method.equals("POST")) {
                return BackendStub.ok(localsOf(BackendStub.str(body, "type"), BackendStub.str(body, "title")));
            }
            if (s.length == 3 && s[1].equals("summary") && method.equals("GET")) {
                return BackendStub.ok(localsOf(s[2], null));
            }
        }
        if (s[0].equals("booking")) {
            if (s.length == 2 && (s[1].equals("availability") || s[1].equals("verify-discount")) && method.equals("POST")) {
                return availability(body, s[1].equals("verify-discount"));
            }
            if (s.length == 2 && s[1].equals("next-bookings") && method.equals("GET")) {
                return BackendStub.ok(nextBookings(userId));
            }
            if (s.length >= 2 && s[1].matches("\\d+")) {
                JsonObject b = bookings.get(Long.parseLong(s[1]));
                if (b == null || b.get("userId").getAsLong() != userId || s.length > 3
                        || (s.length == 3 && !(s[2].equals("google-signed-pass") && method.equals("GET")))) {
                    return BackendStub.notFound();
                }
                if (s.length == 3) {
                    return walletPass(b);
                }
                if (method.equals("PATCH")) {
                    if (body.has("registrationPlate") && !stub.ownsPlate(userId, BackendStub.normalPlate(BackendStub.str(body, "registrationPlate")))) {
                        return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
                    }
                    body.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
                } else if (method.equals("DELETE")) {
                    if (!"BOOKED".equals(BackendStub.str(b, "status"))) {
                        return new BackendStub.Reply(409, BackendStub.error("Reserva já cancelada."));
                    }
                    b.addProperty("status", "CANCELLED");
                    b.addProperty("cancellationReason", BackendStub.str(body, "key"));
                }
                return BackendStub.ok(ticket(b));
            }
        }
        if (s[0].equals("order")) {
            if (s.length == 2 && s[1].equals("pre-checkout") && method.equals("POST")) {
                JsonObject local = locals.get(BackendStub.lng(body, "localId"));
                if (local == null) {
                    return new BackendStub.Reply(400, BackendStub.error("Local é obrigatório."));
                }
                JsonObject checkout = new JsonObject();
                checkout.addProperty("localId", local.get("id").getAsLong());
                checkout.addProperty("total", FARE);
                stub.insurer.paymentMethodsOf(userId).stream().findFirst().ifPresent(card -> checkout.add("preferredPaymentMethod", card));
                return BackendStub.ok(checkout);
            }
            if (s.length == 1 && method.equals("POST")) {
                return createOrder(userId, body);
            }
            if (s.length == 2 && s[1].matches("\\d+")) {
                JsonObject o = orders.get(Long.parseLong(s[1]));
                if (o == null || o.get("userId").getAsLong() != userId) {
                    return BackendStub.notFound();
                }
                if (method.equals("DELETE")) {
                    if ("PAID".equals(BackendStub.str(o, "status"))) {
                        return new BackendStub.Reply(409, BackendStub.error("Pedido já pago."));
                    }
                    orders.remove(o.get("id").getAsLong());
                    JsonObject b = bookings.get(o.get("id").getAsLong());
                    if (b != null) {
                        b.addProperty("status", "CANCELLED");
                    }
                }
                return BackendStub.ok(o);
            }
        }
        return BackendStub.notFound();
    }

    /** The kinds of local that can be booked (data, as a catalogue). */
    private static JsonArray types() {
        JsonArray types = new JsonArray();
        String[][] all = {{"PARKING", "Estacionamento"}, {"EVENT", "Evento"}};
        for (int i = 0; i < all.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", i + 1);
            t.addProperty("type", all[i][0]);
            t.addProperty("title", all[i][1]);
            types.add(t);
        }
        return types;
    }

    /**
     * A feature's page: a section a kind of place (the kind asked, by its id or key; every kind when
     * none), with its places, or only the place a search picked (localId).
     */
    private JsonObject page(String type, Long localId) {
        JsonArray sections = new JsonArray();
        for (JsonElement t : types()) {
            JsonObject kind = t.getAsJsonObject();
            String key = kind.get("type").getAsString();
            if (localId == null && type != null && !type.equals(kind.get("id").getAsString()) && !type.equalsIgnoreCase(key)) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement l : localsOf(key, null)) {
                if (localId == null || localId == l.getAsJsonObject().get("id").getAsLong()) {
                    items.add(l);
                }
            }
            if (items.size() > 0) {
                JsonObject section = new JsonObject();
                section.addProperty("title", kind.get("title").getAsString());
                section.addProperty("type", key);
                section.add("items", items);
                sections.add(section);
            }
        }
        JsonObject page = new JsonObject();
        page.add("sections", sections);
        return page;
    }

    private JsonArray nextBookings(long userId) {
        JsonArray next = new JsonArray();
        for (JsonObject b : bookings.values()) {
            if (b.get("userId").getAsLong() == userId && "BOOKED".equals(BackendStub.str(b, "status"))) {
                JsonObject booked = new JsonObject();
                booked.addProperty("id", b.get("id").getAsLong());
                booked.addProperty("status", BackendStub.str(b, "status"));
                next.add(booked);
            }
        }
        return next;
    }

    /** The locals of the type (any when null) whose title holds the text (any when null). */
    private JsonArray localsOf(String type, String title) {
        JsonArray found = new JsonArray();
        for (JsonObject l : locals.values()) {
            if ((type == null || type.equalsIgnoreCase(BackendStub.str(l, "type")))
                    && (title == null || BackendStub.str(l, "title").toLowerCase().contains(title.toLowerCase()))) {
                found.add(l);
            }
        }
        return found;
    }

    /** The local's fare; a discount check without a code answers 204 (nothing to apply). */
    private BackendStub.Reply availability(JsonObject body, boolean discount) {
        JsonObject local = locals.get(BackendStub.lng(body, "localId"));
        if (local == null) {
            return BackendStub.notFound();
        }
        String code = BackendStub.str(body, "discountCode");
        if (discount && code == null) {
            return new BackendStub.Reply(204, null);
        }
        JsonObject fare = new JsonObject();
        fare.addProperty("id", local.get("id").getAsLong());
        fare.addProperty("total", discount ? FARE.multiply(new BigDecimal("0.9")) : FARE);
        JsonObject garage = new JsonObject();
        garage.addProperty("name", local.get("title").getAsString());
        garage.addProperty("street", "Rua " + local.get("title").getAsString());
        fare.add("garage", garage);
        JsonArray fares = new JsonArray();
        fares.add(fare);
        JsonObject a = new JsonObject();
        a.add("item", local);
        a.add("fares", fares);
        return BackendStub.ok(a);
    }

    /**
     * An order of a booking: a card not approved by billing is refused (402, or an order whose status is
     * REFUSED when a test asks; nothing ordered); a Pix
     * not yet paid holds the place while it waits. The booking keeps the order's place, window and
     * vehicle.
     */
    private BackendStub.Reply createOrder(long userId, JsonObject body) {
        JsonObject local = locals.get(BackendStub.lng(body, "localId"));
        if (local == null) {
            return new BackendStub.Reply(400, BackendStub.error("Local é obrigatório."));
        }
        if (BackendStub.noPaymentMethod(body) != null) {
            return BackendStub.noPaymentMethod(body);
        }
        if (!stub.paymentsApproved && !"PIX".equals(BackendStub.str(body, "paymentType"))) {
            JsonObject refused = BackendStub.error("Pagamento não aprovado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(stub.bookingRefusedAsOrder ? 200 : 402, refused);
        }
        long id = stub.ids.getAndIncrement();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", userId);
        o.addProperty("category", "BOOKING");
        o.addProperty("localId", local.get("id").getAsLong());
        o.addProperty("paymentType", BackendStub.str(body, "paymentType"));
        o.addProperty("status", stub.paymentsApproved ? "PAID" : "WAITING_PAYMENT");
        o.addProperty("qrCode", (stub.paymentsApproved ? "BOOKING-" : "PIX-") + id);
        orders.put(id, o);
        // A booking goes by its order's id (the app cancels a ticket by its order's id).
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("userId", userId);
        b.addProperty("type", BackendStub.str(local, "type"));
        b.addProperty("status", stub.paymentsApproved ? "BOOKED" : "WAITING_PAYMENT");
        for (String key : new String[] {"localId", "initialDateTime", "finishDateTime", "registrationPlate"}) {
            if (body.has(key)) {
                b.add(key, body.get(key));
            }
        }
        bookings.put(id, b);
        return BackendStub.ok(o);
    }

    /**
     * The wallet pass of a booking that still holds its place, as a signed JWT (plain text): the
     * ticket's code and plate as one pass object; signed here with the stand-in's own key.
     */
    private BackendStub.Reply walletPass(JsonObject b) {
        if (!"BOOKED".equals(BackendStub.str(b, "status"))) {
            return new BackendStub.Reply(409, BackendStub.error("Reserva sem lugar garantido."));
        }
        JsonObject pass = new JsonObject();
        pass.addProperty("id", "booking-" + b.get("id").getAsLong());
        pass.addProperty("cardTitle", BackendStub.str(b, "type"));
        pass.addProperty("header", BackendStub.str(b, "registrationPlate"));
        JsonObject barcode = new JsonObject();
        barcode.addProperty("type", "QR_CODE");
        barcode.addProperty("value", BackendStub.str(orders.get(b.get("id").getAsLong()), "qrCode"));
        pass.add("barcode", barcode);
        JsonArray objects = new JsonArray();
        objects.add(pass);
        JsonObject payload = new JsonObject();
        payload.add("genericObjects", objects);
        JsonObject claims = new JsonObject();
        claims.addProperty("typ", "savetowallet");
        claims.add("payload", payload);
        java.util.Base64.Encoder url = java.util.Base64.getUrlEncoder().withoutPadding();
        String signed = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + url.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec("booking-stand-in".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            signed += "." + url.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        BackendStub.Reply reply = new BackendStub.Reply(200, null);
        reply.text = signed;
        return reply;
    }

    /**
     * The booking as the app's BookedTicket reads it: its type, its order and its status; a booked
     * one tells how it can be cancelled (the reasons the user may give), a cancelled one the reason given.
     */
    private JsonObject ticket(JsonObject b) {
        JsonObject t = new JsonObject();
        t.addProperty("type", BackendStub.str(b, "type"));
        t.addProperty("status", BackendStub.str(b, "status"));
        t.add("order", orders.get(b.get("id").getAsLong()));
        if (b.has("registrationPlate")) {
            JsonObject vehicle = new JsonObject();
            vehicle.add("registrationPlate", b.get("registrationPlate"));
            t.add("vehicle", vehicle);
        }
        if ("BOOKED".equals(BackendStub.str(b, "status"))) {
            JsonObject cancelation = new JsonObject();
            cancelation.addProperty("title", "Cancelar reserva");
            cancelation.addProperty("subtitle", "O valor pago volta ao meio de pagamento.");
            cancelation.addProperty("text", "Deseja cancelar?");
            JsonArray reasons = new JsonArray();
            String[][] all = {{"PLANS", "Mudei de planos"}, {"PRICE", "Achei caro"}};
            for (String[] r : all) {
                JsonObject reason = new JsonObject();
                reason.addProperty("key", r[0]);
                reason.addProperty("title", r[1]);
                reasons.add(reason);
            }
            cancelation.add("cancellationReasons", reasons);
            t.add("cancelation", cancelation);
        } else {
            t.add("cancellationReason", b.get("cancellationReason"));
        }
        return t;
    }
}
