/*
 * Serves the monthly-parking and garage-access paths over in-memory JSON maps. route dispatches on
 * the second path segment, and every record takes its id from the shared counter stub.ids. A
 * pre-checkout (or a migration summary) is stored first. order then consumes it: when
 * stub.paymentsApproved is set, the pre-checkout becomes a credential with its first invoice, and
 * the charge is recorded through stub.record. Later subscription calls change that credential in
 * place. Access orders follow their own status path (AUTH_CHALLENGE, PROCESSING, FINISHED). Desk
 * plans feed the migration flow, which reuses order and drops the desk plan once paid.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The monthly parking part of the backend stand-in (see BackendStub): garages and their plans and
 * coupons (catalogue data); a pre-checkout prices a plan for the user's vehicles; its order is paid
 * by the billing stand-in (unpaid unless a test approved payments) and a paid order becomes a
 * subscription (credential) with its invoices (the credentials list also offers the migration of
 * the plans held at a garage's desk), which can change plan, vehicle, payment method and
 * billing day, be renewed (a new invoice) and cancelled.
 */
final class MonthlyBackend {

    /**
     * Shared with the other routes: the id counter, users, payment-approval flag, insurer cards,
     * plate ownership and the cancellation complements all live there.
     */
    private final BackendStub stub;
    /**
     * Each stored garage keeps its plans array; responses go through plain so the array is not
     * exposed except on the plans path.
     */
    private final List<JsonObject> garages = new ArrayList<>();
    /**
     * Upper-case code to discount percent; every lookup upper-cases the code first, so codes match
     * case-insensitively.
     */
    private final Map<String, BigDecimal> coupons = new LinkedHashMap<>();
    /**
     * Filled by both preCheckout and the migration summary, keyed by id; a paid order removes its
     * entry, a refused one leaves it for a retry.
     */
    private final Map<Long, JsonObject> preCheckouts = new LinkedHashMap<>();
    /**
     * Holds refused orders too, so the checkout's status poll finds them.
     */
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /**
     * Subscriptions are never removed: cancel only sets their status to CANCELLED, and the active
     * check filters them.
     */
    private final Map<Long, JsonObject> credentials = new LinkedHashMap<>();
    /**
     * Keyed by order id in creation order, which accessesOf relies on for its oldest-first list.
     */
    private final Map<Long, JsonObject> accessOrders = new LinkedHashMap<>();
    /** Plans held at the garages' desks (plate, garage, plan, protocol), which the app migrates. */
    private final List<JsonObject> deskPlans = new ArrayList<>();
    /** The price of one garage access by vehicle type. */
    private static final Map<String, BigDecimal> ACCESS_PRICES = Map.of("CAR", new BigDecimal("15.00"), "MOTORCYCLE", new BigDecimal("8.00"));

    /**
     * Seeds two garages and one coupon, so the plan ids 11, 12, 21 and 22 exist from the start.
     */
    MonthlyBackend(BackendStub stub) {
        this.stub = stub;
        // Garage 1 gets plan 11 (CAR, 350.00) and plan 12 (MOTORCYCLE, 180.00) through the id * 10
        // rule in garage.
        garage(1, "Garagem Centro", "350.00", "180.00", -23.5475, -46.6361);
        garage(2, "Garagem Paulista", "420.00", "210.00", -23.5614, -46.6559);
        coupons.put("BEMVINDO10", new BigDecimal("10"));
    }

    /**
     * Writes the same number under both id and garageId, so code reading either key finds the
     * garage.
     */
    private void garage(long id, String name, String carPrice, String motorcyclePrice, double lat, double lng) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("garageId", id);
        g.addProperty("name", name);
        // Where the garages map pins it.
        g.addProperty("lat", lat);
        g.addProperty("lng", lng);
        g.addProperty("provider", "ESTAPAR");
        JsonArray plans = new JsonArray();
        // Plan ids are derived from the garage id: garage 2 gives 21 for cars and 22 for
        // motorcycles, so distinct garages get distinct plan ids.
        plans.add(plan(id * 10 + 1, carPrice, "CAR"));
        plans.add(plan(id * 10 + 2, motorcyclePrice, "MOTORCYCLE"));
        g.add("plans", plans);
        garages.add(g);
    }

    private static JsonObject plan(long planId, String value, String vehicleType) {
        JsonObject p = new JsonObject();
        p.addProperty("planId", planId);
        // Built from the string so the value keeps the scale it was written with, e.g. 350.00
        // rather than 350.
        p.addProperty("value", new BigDecimal(value));
        JsonObject type = new JsonObject();
        type.addProperty("type", vehicleType);
        p.add("vehicleType", type);
        return p;
    }

    /**
     * Compares the id's string form with the raw path segment, so a non-numeric segment simply
     * finds nothing instead of failing to parse.
     */
    private JsonObject garageById(String id) {
        for (JsonObject g : garages) {
            if (String.valueOf(g.get("id").getAsLong()).equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject plain(JsonObject garage) {
        // Deep copy first: removing plans from the stored object would wipe the garage's plans for
        // every later call.
        JsonObject g = garage.deepCopy();
        g.remove("plans");
        return g;
    }

    /**
     * Searches every garage's plans; returns null for an unknown plan id.
     */
    private JsonObject planOf(long planId) {
        for (JsonObject g : garages) {
            for (var p : g.getAsJsonArray("plans")) {
                if (p.getAsJsonObject().get("planId").getAsLong() == planId) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** monthly-parking/…; null when the path is not one of them. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        // Null, not 404, lets the caller try its other routes. s[0] is read before the length
        // check, so s must hold at least one segment.
        if (!s[0].equals("monthly-parking") || s.length < 2) {
            return null;
        }
        switch (s[1]) {
            case "garages": return garages(s, userId, query);
            case "coupon": return s.length == 3 ? coupon(s[2]) : BackendStub.notFound();
            case "pre-checkout": return method.equals("POST") ? preCheckout(userId, body) : BackendStub.notFound();
            case "order":
                if (s.length == 3 && method.equals("GET")) {
                    // An order's status, as the checkout polls it.
                    JsonObject o = s[2].matches("\\d+") ? orders.get(Long.parseLong(s[2])) : null;
                    return o != null && o.get("userId").getAsLong() == userId ? BackendStub.ok(o) : BackendStub.notFound();
                }
                return method.equals("POST") && s.length == 2 ? order(userId, body) : BackendStub.notFound();
            case "credentials": return credentialsOf(userId);
            case "migration":
                // Only monthly-parking/migration/{garageId}/billing is a GET; the summary and
                // confirm steps are POSTs on migration/{step}.
                if (method.equals("GET") && s.length == 4 && s[3].equals("billing")) {
                    return migrationBilling(s[2], userId);
                }
                return method.equals("POST") && s.length == 3 ? migration(s[2], userId, body) : BackendStub.notFound();
            case "subscriptions": return subscriptions(method, s, userId, query, body);
            case "cancellation":
                if (s.length == 3 && s[2].equals("reasons")) {
                    JsonArray reasons = new JsonArray();
                    reasons.add(reason("MOVED", "Mudei de endereço"));
                    reasons.add(reason("PRICE", "Achei caro"));
                    reasons.add(reason("OTHER", "Outro motivo"));
                    return BackendStub.ok(reasons);
                }
                // Any POST on cancellation other than the reasons path cancels, with the reason
                // and id taken from the query.
                return method.equals("POST") ? cancel(userId, query) : BackendStub.notFound();
            case "account":
                // The billing account of the user (the company data printed on the invoices).
                if (s.length != 3 || !String.valueOf(userId).equals(s[2])) {
                    return BackendStub.notFound();
                }
                JsonObject legal = new JsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("title", BackendStub.str(stub.users.get(userId), "name"));
                info.addProperty("subtitle", BackendStub.str(stub.users.get(userId), "email"));
                legal.add("invoiceInfo", info);
                return BackendStub.ok(legal);
            default: return BackendStub.notFound();
        }
    }

    /**
     * parking/access/pre-checkout and parking/access/order[/{id}]: garage access bought for a
     * vehicle type, paid through billing (refused unless a test approved payments). A paid order is
     * PROCESSING until the billing service settles it, which the next look-up finds FINISHED.
     */
    BackendStub.Reply access(String method, String[] s, long userId, JsonObject body) {
        if (s.length == 3 && s[2].equals("pre-checkout") && method.equals("POST")) {
            JsonObject pre = new JsonObject();
            JsonArray types = new JsonArray();
            // Map.of has no fixed iteration order, so the keys are sorted to give a stable list:
            // CAR, then MOTORCYCLE.
            ACCESS_PRICES.keySet().stream().sorted().forEach(types::add);
            pre.add("vehicleTypes", types);
            String type = BackendStub.str(body, "vehicle");
            // Without a vehicle the reply lists only the types; an unknown type is a 400 instead
            // of a reply without an order.
            if (type != null && !ACCESS_PRICES.containsKey(type)) {
                return new BackendStub.Reply(400, BackendStub.error("Tipo de veículo inválido."));
            }
            if (type != null) {
                JsonObject order = new JsonObject();
                order.addProperty("title", "Acesso " + type);
                order.addProperty("value", ACCESS_PRICES.get(type));
                pre.add("order", order);
            }
            return BackendStub.ok(pre);
        }
        if (s.length == 3 && s[2].equals("order") && method.equals("POST")) {
            // Map.of's get throws on a null key, so String.valueOf turns a missing vehicle into
            // the text "null", which is simply absent and yields a null price.
            BigDecimal price = ACCESS_PRICES.get(String.valueOf(BackendStub.str(body, "vehicle")));
            // Payment needs either a saved card (methodId) or a card token; either one is enough.
            if (price == null || (!body.has("methodId") && BackendStub.str(body, "token") == null)) {
                return new BackendStub.Reply(400, BackendStub.error("Tipo de veículo e meio de pagamento são obrigatórios."));
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", stub.ids.getAndIncrement());
            o.addProperty("userId", userId);
            o.addProperty("category", "PARKING_ACCESS");
            o.addProperty("title", "Acesso " + BackendStub.str(body, "vehicle"));
            o.addProperty("vehicle", BackendStub.str(body, "vehicle"));
            o.addProperty("value", price);
            // A saved card sent without a fingerprint is parked in AUTH_CHALLENGE and nothing is
            // charged; accessChallenge moves it on later.
            if (body.has("methodId") && !body.has("paymentFingerprint")) {
                // A saved card pays after the issuer's 3-D Secure challenge (payment/3ds/...).
                o.addProperty("status", "AUTH_CHALLENGE");
                accessOrders.put(o.get("id").getAsLong(), o);
                return BackendStub.ok(o);
            }
            // A token, or a saved card with a fingerprint, pays at once: approved orders are
            // recorded and become PROCESSING, refused ones carry a message.
            o.addProperty("status", stub.paymentsApproved ? "PROCESSING" : "PAYMENT_REJECTED");
            if (stub.paymentsApproved) {
                stub.record(userId, "PARKING_ACCESS", price, o.get("title").getAsString());
            } else {
                o.addProperty("message", "Pagamento não autorizado.");
            }
            accessOrders.put(o.get("id").getAsLong(), o);
            return BackendStub.ok(o);
        }
        // Looking the order up is what settles it: a PROCESSING order is changed to FINISHED in
        // place before the reply, so the first poll already sees FINISHED.
        if (s.length == 4 && s[2].equals("order") && s[3].matches("\\d+") && method.equals("GET")) {
            JsonObject o = accessOrders.get(Long.parseLong(s[3]));
            if (o == null || o.get("userId").getAsLong() != userId) {
                return BackendStub.notFound();
            }
            if ("PROCESSING".equals(BackendStub.str(o, "status"))) {
                o.addProperty("status", "FINISHED");
            }
            return BackendStub.ok(o);
        }
        return null;
    }

    /** The garage accesses the user bought (their orders FINISHED), oldest first. */
    List<JsonObject> accessesOf(long userId) {
        // Only orders already polled after payment are FINISHED, so an access paid but never
        // looked up is not listed yet.
        List<JsonObject> bought = new ArrayList<>();
        for (JsonObject o : accessOrders.values()) {
            if (o.get("userId").getAsLong() == userId && "FINISHED".equals(BackendStub.str(o, "status"))) {
                bought.add(o);
            }
        }
        return bought;
    }

    /**
     * payment/3ds/{id}/PARKING_ACCESS/challenge: the issuer's challenge of an access order paid by
     * card; refused unless a test approved payments. The answered challenge pays the order, which
     * stays PROCESSING until the billing service settles it.
     */
    BackendStub.Reply accessChallenge(String method, long id, long userId) {
        JsonObject o = accessOrders.get(id);
        // Only an order still in AUTH_CHALLENGE is served; once paid or refused, further calls on
        // it are 404.
        if (o == null || o.get("userId").getAsLong() != userId || !"AUTH_CHALLENGE".equals(BackendStub.str(o, "status"))) {
            return BackendStub.notFound();
        }
        // The refusal is checked before the method, so even the GET that loads the challenge marks
        // the order PAYMENT_REJECTED and answers 402.
        if (!stub.paymentsApproved) {
            o.addProperty("status", "PAYMENT_REJECTED");
            JsonObject refused = BackendStub.error("Pagamento não realizado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        // GET only describes the challenge and leaves the status alone; any other method answers
        // it and pays.
        if (method.equals("GET")) {
            JsonObject data = new JsonObject();
            data.addProperty("orderId", id);
            data.addProperty("category", "PARKING_ACCESS");
            return BackendStub.ok(data);
        }
        o.addProperty("status", "PROCESSING");
        // The charge is recorded here, and the order then waits in PROCESSING until a GET on the
        // order settles it.
        stub.record(userId, "PARKING_ACCESS", o.get("value").getAsBigDecimal(), o.get("title").getAsString());
        return BackendStub.ok(o);
    }

    private static JsonObject reason(String key, String title) {
        JsonObject r = new JsonObject();
        r.addProperty("key", key);
        r.addProperty("title", title);
        return r;
    }

    private BackendStub.Reply garages(String[] s, long userId, Map<String, String> query) {
        if (s.length == 2) {
            JsonArray found = new JsonArray();
            for (JsonObject g : garages) {
                // Matching compares both names after BackendStub.plain; with no search parameter
                // every garage is listed.
                String q = query.get("search");
                if (q == null || BackendStub.plain(BackendStub.str(g, "name")).contains(BackendStub.plain(q))) {
                    found.add(plain(g));
                }
            }
            return BackendStub.ok(found);
        }
        JsonObject g = garageById(s[2]);
        if (g == null) {
            return BackendStub.notFound();
        }
        if (s.length == 3) {
            return BackendStub.ok(plain(g));
        }
        // monthly-parking/garages/{id}/plans gives the garage, its plans twice (plain and under
        // planInfo), the blocked plates and the migration flag.
        if (s.length == 4 && s[3].equals("plans")) {
            JsonObject plans = new JsonObject();
            plans.add("garage", plain(g));
            plans.add("plans", g.get("plans"));
            // The plan screens read the same plans under planInfo; no plan is recommended here.
            JsonObject info = new JsonObject();
            info.add("plans", g.get("plans"));
            info.addProperty("recommendedPlanUuid", "");
            plans.add("planInfo", info);
            // One vehicle per plan, in line with preCheckout, which accepts exactly one vehicle.
            plans.addProperty("maximumNumberOfVehicles", 1);
            // The user's plates that already have a plan in this garage.
            JsonArray blocked = new JsonArray();
            // Only active credentials block a plate, so after a cancellation the same plate can
            // take a plan at this garage again.
            for (JsonObject c : credentials.values()) {
                if (c.get("userId").getAsLong() == userId && c.get("garageId").getAsLong() == g.get("id").getAsLong() && active(c)) {
                    blocked.add(BackendStub.str(c, "registrationPlate"));
                }
            }
            plans.add("blockedVehicles", blocked);
            // A plan one of the user's vehicles holds at this garage's desk: the plans are chosen to migrate it.
            plans.addProperty("isMigrateFlow", deskPlans.stream().anyMatch(d -> d.get("garageId").getAsLong() == g.get("id").getAsLong()
                    && stub.ownsPlate(userId, BackendStub.str(d, "registrationPlate"))));
            return BackendStub.ok(plans);
        }
        return BackendStub.notFound();
    }

    /**
     * Sets up a plan held at a garage's desk for a plate, which the credentials list, the plans
     * screen and the migration billing then offer.
     */
    void addDeskPlan(String plate, long garageId, long planId) {
        JsonObject d = new JsonObject();
        // The plate is normalised here so that ownsPlate lookups, which are given the stored
        // plate, compare like with like.
        d.addProperty("registrationPlate", BackendStub.normalPlate(plate));
        d.addProperty("garageId", garageId);
        d.addProperty("planId", planId);
        // The protocol takes a number from the shared counter, so each desk plan's protocol is
        // distinct; confirm removes desk plans by it.
        d.addProperty("protocol", "MIG-" + stub.ids.getAndIncrement());
        deskPlans.add(d);
    }

    /**
     * migration/{garageId}/billing: what a plan that one of the user's vehicles holds at the garage's
     * desk costs in the app (the plan's value, and that total), with the migration's protocol.
     */
    private BackendStub.Reply migrationBilling(String garageId, long userId) {
        JsonObject garage = garageById(garageId);
        // The first desk plan at this garage whose plate the user owns wins; other desk plans at
        // the same garage are not priced.
        for (JsonObject d : deskPlans) {
            if (garage != null && d.get("garageId").getAsLong() == garage.get("id").getAsLong()
                    && stub.ownsPlate(userId, BackendStub.str(d, "registrationPlate"))) {
                BigDecimal value = planOf(d.get("planId").getAsLong()).get("value").getAsBigDecimal();
                // Two decimals with a comma: a value of 350.00 is shown as "R$ 350,00", and 8.5 as
                // "R$ 8,50".
                String formatted = "R$ " + value.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
                JsonObject plan = new JsonObject();
                plan.addProperty("title", "Valor do plano");
                plan.addProperty("value", value);
                plan.addProperty("formattedValue", formatted);
                JsonArray items = new JsonArray();
                // The items are copies, so the DEFAULT type added to the first item and the Total
                // title and type on the second do not change the plan object sent alongside.
                items.add(plan.deepCopy());
                items.get(0).getAsJsonObject().addProperty("type", "DEFAULT");
                JsonObject total = plan.deepCopy();
                total.addProperty("title", "Total");
                total.addProperty("type", "TOTAL");
                items.add(total);
                JsonObject billing = new JsonObject();
                billing.add("plan", plan);
                billing.add("discounts", new JsonArray());
                billing.add("billingItems", items);
                billing.addProperty("total", value);
                billing.addProperty("formattedTotal", formatted);
                billing.addProperty("protocol", BackendStub.str(d, "protocol"));
                billing.addProperty("nextPaymentMessage", "Plano de " + BackendStub.str(d, "registrationPlate") + " na " + BackendStub.str(garage, "name"));
                return BackendStub.ok(billing);
            }
        }
        return new BackendStub.Reply(404, BackendStub.error("Nenhum plano no balcão desta garagem."));
    }

    private BackendStub.Reply coupon(String code) {
        // Upper-casing makes "bemvindo10" find the seeded coupon; the reply's title is the
        // upper-cased code.
        BigDecimal percent = coupons.get(code.toUpperCase());
        if (percent == null) {
            return new BackendStub.Reply(404, BackendStub.error("Cupom inválido."));
        }
        JsonObject v = new JsonObject();
        v.addProperty("title", code.toUpperCase());
        v.addProperty("value", percent);
        // Strips the zeros for display: a percent of 10 is shown as "10%", and 12.50 as "12.5%".
        v.addProperty("formattedValue", percent.stripTrailingZeros().toPlainString() + "%");
        return BackendStub.ok(v);
    }

    /** Prices a plan of a garage for one of the user's vehicles, less a coupon's discount. */
    private BackendStub.Reply preCheckout(long userId, JsonObject body) {
        JsonObject plan = body.has("planId") ? planOf(body.get("planId").getAsLong()) : null;
        JsonArray vehicles = body.has("vehicles") ? body.getAsJsonArray("vehicles") : new JsonArray();
        // Exactly one vehicle is accepted; with none or several the plate stays null and the
        // request fails the ownership check.
        String plate = vehicles.size() == 1 ? BackendStub.normalPlate(BackendStub.str(vehicles.get(0).getAsJsonObject(), "registrationPlate")) : null;
        if (plan == null || !stub.ownsPlate(userId, plate)) {
            return new BackendStub.Reply(400, BackendStub.error("Plano e um veículo do usuário são obrigatórios."));
        }
        BigDecimal total = plan.get("value").getAsBigDecimal();
        // An unknown coupon is ignored rather than refused: the total stays at the plan's full
        // value.
        BigDecimal percent = BackendStub.str(body, "couponCode") == null ? null : coupons.get(BackendStub.str(body, "couponCode").toUpperCase());
        if (percent != null) {
            // The discount is rounded to cents first: plan 11 at 350.00 with 10% gives 3500.00 /
            // 100 = 35.00, so the total is 315.00.
            total = total.subtract(total.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        }
        long id = stub.ids.getAndIncrement();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("userId", userId);
        p.addProperty("garageId", BackendStub.lng(body, "garageId"));
        p.addProperty("planId", plan.get("planId").getAsLong());
        p.addProperty("registrationPlate", plate);
        // A billing day not sent defaults to 10.
        p.addProperty("billingDay", body.has("billingDay") ? body.get("billingDay").getAsInt() : 10);
        // Scaled to two decimals even when no coupon applied, so the total always reads as money.
        p.addProperty("total", total.setScale(2, RoundingMode.HALF_UP));
        preCheckouts.put(id, p);
        JsonObject priced = p.deepCopy();
        // Only the returned copy gets the user's first card as the preferred method; the stored
        // pre-checkout never holds it.
        stub.insurer.paymentMethodsOf(userId).stream().findFirst().ifPresent(card -> priced.add("preferredPaymentMethod", card));
        return BackendStub.ok(priced);
    }

    private BackendStub.Reply order(long userId, JsonObject body) {
        // The pre-checkout must exist and belong to the caller; otherwise the order is 404.
        JsonObject p = preCheckouts.get(BackendStub.lng(body, "preCheckoutId"));
        if (p == null || p.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        long id = stub.ids.getAndIncrement();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("category", "MONTHLY_PARKING");
        o.addProperty("title", "Mensalidade " + BackendStub.str(p, "registrationPlate"));
        o.addProperty("total", p.get("total").getAsBigDecimal());
        o.addProperty("paymentType", BackendStub.str(body, "paymentType"));
        o.addProperty("userId", userId);
        // The checkout's words: a paid order is FINISHED, a refused one PAYMENT_REJECTED.
        o.addProperty("status", stub.paymentsApproved ? "FINISHED" : "PAYMENT_REJECTED");
        if (!stub.paymentsApproved) {
            o.addProperty("message", "Pagamento não autorizado.");
        }
        // Stored even when refused, so the GET on the order can report PAYMENT_REJECTED.
        orders.put(id, o);
        if (stub.paymentsApproved) {
            // Removed only on payment, so a paid pre-checkout cannot be ordered twice while a
            // refused one can be retried.
            preCheckouts.remove(p.get("id").getAsLong());
            // The credential is a copy of the pre-checkout, so it keeps the garage, plan, plate,
            // billing day, total and any migration protocol. Ids run in sequence: order, then
            // credential, then its first invoice.
            JsonObject c = p.deepCopy();
            c.addProperty("id", stub.ids.getAndIncrement());
            c.addProperty("paymentMethodId", BackendStub.lng(body, "paymentMethodId"));
            c.addProperty("status", "ACTIVE");
            c.add("order", o);
            c.add("invoices", new JsonArray());
            invoice(c, o);
            credentials.put(c.get("id").getAsLong(), c);
            stub.record(userId, "MONTHLY_PARKING", o.get("total").getAsBigDecimal(), o.get("title").getAsString());
        }
        return BackendStub.ok(o);
    }

    /**
     * migration/summary prices a plan that the user already holds at the garage's desk, for one of
     * the user's vehicles (the plan's value less the discounts sent), with the desk's protocol and how
     * it is paid; migration/confirm pays it through billing (refused unless a test approved payments),
     * the plan becomes a credential and the desk's plan of that protocol is migrated.
     */
    private BackendStub.Reply migration(String step, long userId, JsonObject body) {
        if (step.equals("summary")) {
            // The summary checks the same plan and single owned vehicle as preCheckout, and also
            // requires an address.
            JsonObject plan = body.has("planId") ? planOf(body.get("planId").getAsLong()) : null;
            JsonArray vehicles = body.has("vehicles") ? body.getAsJsonArray("vehicles") : new JsonArray();
            String plate = vehicles.size() == 1 ? BackendStub.normalPlate(BackendStub.str(vehicles.get(0).getAsJsonObject(), "registrationPlate")) : null;
            if (plan == null || !stub.ownsPlate(userId, plate) || !body.has("address")) {
                return new BackendStub.Reply(400, BackendStub.error("Plano, endereço e um veículo do usuário são obrigatórios."));
            }
            BigDecimal total = plan.get("value").getAsBigDecimal();
            if (body.has("discounts")) {
                // Discounts are amounts, not percents, subtracted in turn: 350.00 less 50 and 20
                // leaves 280.00.
                for (var d : body.getAsJsonArray("discounts")) {
                    total = total.subtract(d.getAsJsonObject().get("value").getAsBigDecimal());
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", stub.ids.getAndIncrement());
            p.addProperty("userId", userId);
            p.addProperty("garageId", BackendStub.lng(body, "garageId"));
            p.addProperty("planId", plan.get("planId").getAsLong());
            p.addProperty("registrationPlate", plate);
            p.addProperty("billingDay", body.has("billingDay") ? body.get("billingDay").getAsInt() : 10);
            // Clamped at zero, so discounts larger than the plan price give a total of 0.00 rather
            // than a negative one.
            p.addProperty("total", total.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP));
            p.addProperty("protocol", BackendStub.str(body, "protocol"));
            JsonObject paymentInfo = new JsonObject();
            paymentInfo.addProperty("title", "Pagamento");
            paymentInfo.addProperty("subtitle", "No meio de pagamento escolhido ao confirmar");
            p.add("paymentInfo", paymentInfo);
            // Stored like any pre-checkout, so confirm can hand its id to order.
            preCheckouts.put(p.get("id").getAsLong(), p);
            return BackendStub.ok(p);
        }
        if (!step.equals("confirm")) {
            return BackendStub.notFound();
        }
        JsonObject pay = new JsonObject();
        // Rewrites the confirm body into the shape order reads: the summary's id becomes the
        // preCheckoutId.
        pay.addProperty("preCheckoutId", BackendStub.lng(body, "id"));
        pay.addProperty("paymentType", BackendStub.str(body, "paymentType"));
        pay.add("paymentMethodId", body.get("paymentMethodId"));
        if (!body.has("paymentMethodId") && BackendStub.str(body, "paymentType") == null) {
            return new BackendStub.Reply(400, BackendStub.error("Meio de pagamento obrigatório."));
        }
        // The protocol is read before paying, because a paid order removes the pre-checkout that
        // holds it.
        String protocol = preCheckouts.containsKey(BackendStub.lng(body, "id")) ? BackendStub.str(preCheckouts.get(BackendStub.lng(body, "id")), "protocol") : null;
        BackendStub.Reply paid = order(userId, pay);
        if (paid.status == 200 && stub.paymentsApproved) {
            // The desk's plan now lives in the app: its migration is offered no more.
            deskPlans.removeIf(d -> BackendStub.str(d, "protocol").equals(protocol));
        }
        // order answers a refusal as 200 with PAYMENT_REJECTED; the migration turns it into a 402
        // with its own title.
        if (paid.status == 200 && !stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Pagamento não autorizado.");
            refused.addProperty("title", "Digitalização não concluída");
            return new BackendStub.Reply(402, refused);
        }
        // A paid order is returned as order built it, and a 404 for an unknown or foreign
        // pre-checkout passes through unchanged.
        return paid;
    }

    /**
     * Appends one invoice entry for the order, with its own id from the counter: one at the first
     * payment and one at each renewal.
     */
    private void invoice(JsonObject credential, JsonObject order) {
        JsonObject i = new JsonObject();
        i.addProperty("id", stub.ids.getAndIncrement());
        i.add("order", order);
        credential.getAsJsonArray("invoices").add(i);
    }

    private static boolean active(JsonObject credential) {
        return "ACTIVE".equals(BackendStub.str(credential, "status"));
    }

    /**
     * Lists expose only the id and the current order, not the plate, plan or billing day.
     */
    private static JsonObject credentialOut(JsonObject c) {
        JsonObject out = new JsonObject();
        out.add("id", c.get("id"));
        out.add("order", c.get("order"));
        return out;
    }

    private BackendStub.Reply credentialsOf(long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : credentials.values()) {
            // Cancelled credentials are left out here, though the subscriptions list still shows
            // them.
            if (c.get("userId").getAsLong() == userId && active(c)) {
                list.add(credentialOut(c));
            }
        }
        JsonObject loaded = new JsonObject();
        loaded.add("credentials", list);
        // The garages where one of the user's vehicles holds a plan at the desk: the migration offered.
        JsonArray desk = new JsonArray();
        for (JsonObject d : deskPlans) {
            JsonObject g = garageById(String.valueOf(d.get("garageId").getAsLong()));
            // Each garage appears once even with several desk plans there, because the array's
            // contains compares JSON content.
            if (g != null && stub.ownsPlate(userId, BackendStub.str(d, "registrationPlate")) && !desk.contains(plain(g))) {
                desk.add(plain(g));
            }
        }
        // The migration key is added only when at least one garage qualifies.
        if (!desk.isEmpty()) {
            JsonObject migration = new JsonObject();
            migration.add("garages", desk);
            loaded.add("migration", migration);
        }
        return BackendStub.ok(loaded);
    }

    private JsonObject own(long userId, String id) {
        // Null for a missing or non-numeric id and for another user's credential, which callers
        // treat as not found.
        JsonObject c = id != null && id.matches("\\d+") ? credentials.get(Long.parseLong(id)) : null;
        return c != null && c.get("userId").getAsLong() == userId ? c : null;
    }

    private BackendStub.Reply subscriptions(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (s.length == 2) {
            JsonArray list = new JsonArray();
            String garage = query.get("garageId");
            for (JsonObject c : credentials.values()) {
                // No active filter: cancelled subscriptions are listed too, optionally only those
                // of the garageId in the query.
                if (c.get("userId").getAsLong() == userId && (garage == null || garage.equals(String.valueOf(c.get("garageId").getAsLong())))) {
                    list.add(credentialOut(c));
                }
            }
            return BackendStub.ok(list);
        }
        JsonObject c = own(userId, s[2]);
        if (c == null) {
            return BackendStub.notFound();
        }
        JsonObject order = c.getAsJsonObject("order");
        String step = s.length == 4 ? s[3] : "";
        if (s.length == 3 && method.equals("GET")) {
            return BackendStub.ok(order);
        }
        // Invoices and the plain GET come before the active check, so both still answer after a
        // cancellation.
        if (step.equals("invoices")) {
            JsonObject details = new JsonObject();
            details.add("items", c.get("invoices"));
            return BackendStub.ok(details);
        }
        // Every change below is refused with 409 once the subscription is cancelled.
        if (!active(c)) {
            return new BackendStub.Reply(409, BackendStub.error("Assinatura cancelada."));
        }
        // Keyed by step and method together, e.g. "plan PATCH", so the wrong method on a known
        // step falls to 404.
        switch (step + " " + method) {
            case "plan PATCH": {
                JsonObject plan = query.get("planId") == null ? null : planOf(Long.parseLong(query.get("planId")));
                if (plan == null) {
                    return BackendStub.notFound();
                }
                c.addProperty("planId", plan.get("planId").getAsLong());
                // The order's total becomes the new plan's full value; any coupon from the
                // pre-checkout is not applied again.
                order.addProperty("total", plan.get("value").getAsBigDecimal());
                return BackendStub.ok(order);
            }
            case "vehicle PATCH": {
                String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
                if (!stub.ownsPlate(userId, plate)) {
                    return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
                }
                c.addProperty("registrationPlate", plate);
                // The title follows the plate, so later renewals, which copy this order, carry the
                // new plate.
                order.addProperty("title", "Mensalidade " + plate);
                return BackendStub.ok(order);
            }
            case "payment PATCH":
                if (query.get("paymentMethodId") == null) {
                    return new BackendStub.Reply(400, BackendStub.error("Meio de pagamento obrigatório."));
                }
                c.addProperty("paymentMethodId", Long.parseLong(query.get("paymentMethodId")));
                return BackendStub.ok(order);
            case "billing-day PUT": {
                int day = body.has("billingDay") ? body.get("billingDay").getAsInt() : 0;
                // A missing billingDay reads as 0 and is refused like any day outside 1 to 28.
                if (day < 1 || day > 28) {
                    return new BackendStub.Reply(400, BackendStub.error("Dia de cobrança entre 1 e 28."));
                }
                c.addProperty("billingDay", day);
                JsonObject d = new JsonObject();
                d.addProperty("billingDay", day);
                d.addProperty("title", "Todo dia " + day);
                return BackendStub.ok(d);
            }
            case "renew POST": {
                // A refused renewal leaves the credential, its order and its invoices untouched.
                if (!stub.paymentsApproved) {
                    JsonObject refused = BackendStub.error("Pagamento não realizado.");
                    refused.addProperty("status", "REFUSED");
                    return new BackendStub.Reply(402, refused);
                }
                // The renewal copies the current order with a fresh id and the current plan's full
                // value, marks it PAID, makes it the current order and adds its invoice.
                JsonObject renewed = order.deepCopy();
                renewed.addProperty("id", stub.ids.getAndIncrement());
                renewed.addProperty("total", planOf(c.get("planId").getAsLong()).get("value").getAsBigDecimal());
                renewed.addProperty("status", "PAID");
                c.add("order", renewed);
                invoice(c, renewed);
                stub.record(userId, "MONTHLY_PARKING", renewed.get("total").getAsBigDecimal(), renewed.get("title").getAsString());
                return BackendStub.ok(renewed);
            }
            default:
                return BackendStub.notFound();
        }
    }

    /** Cancels the named subscription, else the user's active one, for one of the reasons' keys. */
    private BackendStub.Reply cancel(long userId, Map<String, String> query) {
        // String.valueOf turns a missing reason into "null", which is not a known key and is
        // refused.
        if (!List.of("MOVED", "PRICE", "OTHER").contains(String.valueOf(query.get("reason")))) {
            return new BackendStub.Reply(400, BackendStub.error("Motivo do cancelamento obrigatório."));
        }
        // With an id, only that credential of the user is considered. Without one, the loop keeps
        // the last active credential in creation order, so the newest is cancelled.
        JsonObject c = query.get("id") != null ? own(userId, query.get("id")) : null;
        if (query.get("id") == null) {
            for (JsonObject x : credentials.values()) {
                c = x.get("userId").getAsLong() == userId && active(x) ? x : c;
            }
        }
        // A credential that is already cancelled answers 404, so a second cancellation is refused.
        if (c == null || !active(c)) {
            return BackendStub.notFound();
        }
        c.addProperty("status", "CANCELLED");
        c.addProperty("cancellationReason", query.get("reason"));
        if (query.get("complement") != null) {
            // The optional complement is kept by the shared stub, keyed by the credential's id.
            stub.cancellationComplements.put(c.get("id").getAsLong(), query.get("complement"));
        }
        JsonObject status = new JsonObject();
        status.addProperty("title", "Plano cancelado");
        status.addProperty("subtitle", "O acesso à garagem segue até o fim do mês pago.");
        return BackendStub.ok(status);
    }
}
