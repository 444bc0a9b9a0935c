package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The credit (CAD) activations of the backend stand-in (see BackendStub), the cad/ paths of
 * ActivationApi: one CAD is an hour of parking at the price of the "CAD 1" product, paid from the
 * wallet's balance; an activation runs its CADs from its start, can be extended by one CAD while it
 * is active, and stopped; each CAD is a coupon, given back while its hour has not begun; its
 * micro-insurance is bought through billing (unpaid unless a test approved payments); the heat map
 * shows where the active ones were made. The activations are BackendStub's, so a vehicle's
 * dashboard shows them.
 */
final class ActivationBackend {

    /** The price and the time of one CAD. */
    static final BigDecimal CAD_PRICE = new BigDecimal("2.50");
    static final long CAD_SECONDS = 3600;

    private final BackendStub stub;

    ActivationBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** cad/...; null when the path is not one of them. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (!s[0].equals("cad")) {
            return null;
        }
        if (s.length == 2 && s[1].equals("activation") && method.equals("POST")) {
            return create(userId, body);
        }
        if (s.length == 3 && s[1].equals("activation") && s[2].equals("prepare") && method.equals("POST")) {
            return prepare(userId, body);
        }
        if (s.length == 5 && s[1].equals("activation") && s[2].equals("coupon") && s[3].matches("\\d+")
                && s[4].equals("cancel") && method.equals("POST")) {
            return cancelCoupon(Long.parseLong(s[3]), userId);
        }
        if (s.length == 2 && s[1].equals("heat-map") && method.equals("GET")) {
            return BackendStub.ok(heatMap());
        }
        if (s.length == 3 && s[1].equals("activation") && s[2].equals("funds") && method.equals("GET")) {
            JsonObject funds = stub.funds(userId);
            funds.addProperty("cads", stub.balances.get(userId).divideToIntegralValue(CAD_PRICE).intValue());
            return BackendStub.ok(funds);
        }
        if (s.length >= 2 && s[1].equals("auto-activation")) {
            return autoActivation(method, s, userId, body);
        }
        if (s.length >= 3 && s[1].equals("activation") && s[2].matches("\\d+")) {
            JsonObject a = stub.activations.get(Long.parseLong(s[2]));
            if (a == null || a.get("userId").getAsLong() != userId || !a.has("totalTime")) {
                return BackendStub.notFound();
            }
            if (s.length == 3 && method.equals("GET")) {
                return BackendStub.ok(answer(a, userId));
            }
            if (s.length == 4 && s[3].equals("stop") && method.equals("POST")) {
                return stop(a, userId);
            }
            if (s.length == 4 && s[3].equals("extend") && method.equals("POST")) {
                return extend(a, userId);
            }
            if (s.length == 4 && s[3].equals("micro-insurance") && method.equals("POST")) {
                return microInsurance(a, userId, body);
            }
        }
        return BackendStub.notFound();
    }

    private BackendStub.Reply create(long userId, JsonObject body) {
        JsonObject v = stub.vehicles.get(BackendStub.lng(body, "vehicleId"));
        if (v == null || v.get("userId").getAsLong() != userId) {
            return new BackendStub.Reply(404, BackendStub.error("Veículo ou meio de pagamento não encontrado."));
        }
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
        if (quantity < 1) {
            return new BackendStub.Reply(400, BackendStub.error("Quantidade inválida."));
        }
        for (JsonObject a : stub.activations.values()) {
            if (a.get("vehicleId").getAsLong() == v.get("id").getAsLong() && "ACTIVE".equals(BackendStub.str(a, "status"))) {
                return new BackendStub.Reply(409, BackendStub.error("Veículo já possui uma ativação em andamento."));
            }
        }
        BigDecimal amount = CAD_PRICE.multiply(BigDecimal.valueOf(quantity));
        if (stub.balances.get(userId).compareTo(amount) < 0) {
            return new BackendStub.Reply(402, BackendStub.error("Saldo insuficiente."));
        }
        stub.balances.merge(userId, amount.negate(), BigDecimal::add);
        long id = stub.ids.getAndIncrement();
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("userId", userId);
        a.addProperty("vehicleId", v.get("id").getAsLong());
        a.addProperty("status", "ACTIVE");
        a.addProperty("startTime", System.currentTimeMillis());
        a.addProperty("totalTime", quantity * CAD_SECONDS);
        a.add("coupons", new JsonArray());
        for (int i = 0; i < quantity; i++) {
            addCoupon(a);
        }
        a.addProperty("lat", BackendStub.str(body, "lat"));
        a.addProperty("lng", BackendStub.str(body, "lng"));
        if (stub.microInsurancePrice != null) {
            a.addProperty("microInsurancePrice", stub.microInsurancePrice);
        }
        stub.activations.put(id, a);
        stub.record(userId, "PARKING", amount.negate(), "Ativação " + BackendStub.str(v, "registrationPlate"));
        return BackendStub.ok(answer(a, userId));
    }

    /** The choices of an activation for the vehicle: the CADs the balance pays for, at their price. */
    private BackendStub.Reply prepare(long userId, JsonObject body) {
        JsonObject v = stub.vehicles.get(BackendStub.lng(body, "vehicleId"));
        if (v == null || v.get("userId").getAsLong() != userId) {
            return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
        }
        JsonObject options = new JsonObject();
        options.addProperty("cadPrice", CAD_PRICE);
        options.addProperty("availableCads", stub.balances.get(userId).divideToIntegralValue(CAD_PRICE).intValue());
        options.add("userFunds", stub.funds(userId));
        return BackendStub.ok(options);
    }

    /** Stops an active activation: its time is what it ran (the CADs it took are not given back). */
    private BackendStub.Reply stop(JsonObject a, long userId) {
        if ("ACTIVE".equals(BackendStub.str(a, "status"))) {
            a.addProperty("status", "FINISHED");
            a.addProperty("totalTime", (System.currentTimeMillis() - a.get("startTime").getAsLong()) / 1000);
        }
        return BackendStub.ok(answer(a, userId));
    }

    /** One CAD more for an active activation: refused (428) once it ended, unpaid (402) without balance. */
    private BackendStub.Reply extend(JsonObject a, long userId) {
        if (!"ACTIVE".equals(BackendStub.str(a, "status"))) {
            return new BackendStub.Reply(428, BackendStub.error("Ativação não pode ser estendida."));
        }
        if (stub.balances.get(userId).compareTo(CAD_PRICE) < 0) {
            return new BackendStub.Reply(402, BackendStub.error("Saldo insuficiente."));
        }
        stub.balances.merge(userId, CAD_PRICE.negate(), BigDecimal::add);
        a.addProperty("totalTime", a.get("totalTime").getAsLong() + CAD_SECONDS);
        addCoupon(a);
        return BackendStub.ok(answer(a, userId));
    }

    /** Where cars are parked now: one point for each active activation that was made at a place. */
    private JsonArray heatMap() {
        JsonArray points = new JsonArray();
        for (JsonObject a : stub.activations.values()) {
            if ("ACTIVE".equals(BackendStub.str(a, "status")) && BackendStub.str(a, "lat") != null && BackendStub.str(a, "lng") != null) {
                JsonObject p = new JsonObject();
                p.addProperty("lat", Double.parseDouble(BackendStub.str(a, "lat")));
                p.addProperty("lng", Double.parseDouble(BackendStub.str(a, "lng")));
                points.add(p);
            }
        }
        // The app reads an area's points from coordinatesFormat, a JSON array in a string.
        JsonObject area = new JsonObject();
        area.addProperty("coordinatesFormat", points.toString());
        JsonArray map = new JsonArray();
        if (stub.heatMapAreaWithoutCoordinates) {
            map.add(new JsonObject());
        }
        map.add(area);
        return map;
    }

    /**
     * The micro-insurance of an active activation: the answer to its offer ("true" buys it from the
     * balance when the balance pays for it, else leaves it to be paid; any other answer declines it),
     * or a product bought through billing: unpaid (402) unless approved.
     */
    private BackendStub.Reply microInsurance(JsonObject a, long userId, JsonObject body) {
        String answer = BackendStub.str(body, "answer");
        if ("ACTIVE".equals(BackendStub.str(a, "status")) && a.has("microInsurancePrice") && !a.has("microInsuranceAnswer") && answer != null
                && BackendStub.str(body, "microInsuranceProductId") == null) {
            BigDecimal price = a.get("microInsurancePrice").getAsBigDecimal();
            boolean paid = answer.equals("true") && stub.balances.get(userId).compareTo(price) >= 0;
            if (paid) {
                stub.balances.merge(userId, price.negate(), BigDecimal::add);
                stub.record(userId, "MICRO_INSURANCE", price.negate(), "Seguro da ativação " + a.get("id").getAsLong());
            }
            a.addProperty("microInsuranceAnswer", paid ? "BOUGHT" : answer);
            return BackendStub.ok(answer(a, userId));
        }
        if (!"ACTIVE".equals(BackendStub.str(a, "status")) || BackendStub.str(body, "microInsuranceProductId") == null) {
            return new BackendStub.Reply(400, BackendStub.error("Ativação ou produto inválido."));
        }
        if (!stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Pagamento não aprovado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        a.addProperty("microInsuranceProductId", BackendStub.str(body, "microInsuranceProductId"));
        return BackendStub.ok(answer(a, userId));
    }

    /** One CAD of the activation: a coupon of the CAD's price, for the hour after the ones before it. */
    private void addCoupon(JsonObject a) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", stub.ids.getAndIncrement());
        coupon.addProperty("value", CAD_PRICE);
        a.getAsJsonArray("coupons").add(coupon);
    }

    /**
     * Gives back a CAD of an active activation whose hour has not begun: its price returns to the
     * balance and the activation is an hour shorter. A CAD in use or used (410) is not given back.
     */
    private BackendStub.Reply cancelCoupon(long couponId, long userId) {
        for (JsonObject a : stub.activations.values()) {
            if (a.get("userId").getAsLong() != userId || !a.has("coupons")) {
                continue;
            }
            JsonArray coupons = a.getAsJsonArray("coupons");
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getAsJsonObject().get("id").getAsLong() != couponId) {
                    continue;
                }
                long hourStarts = a.get("startTime").getAsLong() + i * CAD_SECONDS * 1000;
                if (!"ACTIVE".equals(BackendStub.str(a, "status")) || hourStarts <= System.currentTimeMillis()) {
                    return new BackendStub.Reply(410, BackendStub.error("CAD já utilizado."));
                }
                coupons.remove(i);
                a.addProperty("totalTime", a.get("totalTime").getAsLong() - CAD_SECONDS);
                stub.balances.merge(userId, CAD_PRICE, BigDecimal::add);
                return BackendStub.ok(answer(a, userId));
            }
        }
        return BackendStub.notFound();
    }

    /** The automatic-activation contracts, one at most per user: its vehicles and the card that pays. */
    private final Map<Long, JsonObject> contracts = new java.util.HashMap<>();

    /**
     * cad/auto-activation...: the home (the contract, else the landing page), the vehicles to pick,
     * a contract made from a card and vehicles of the user (409 when there is one already), its
     * vehicles or card changed, its plan, and its cancellation.
     */
    private BackendStub.Reply autoActivation(String method, String[] s, long userId, JsonObject body) {
        JsonObject contract = contracts.get(userId);
        if (s.length == 2 && method.equals("GET")) {
            JsonObject home = new JsonObject();
            if (contract != null) {
                home.add("autoActivation", contractJson(contract));
            } else {
                JsonObject landing = new JsonObject();
                landing.addProperty("description", "Estacione sem abrir o app: a ativação é feita e paga no cartão.");
                home.add("landing", landing);
            }
            return BackendStub.ok(home);
        }
        if (s.length == 3 && s[2].equals("vehicles") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject v : stub.vehicles.values()) {
                if (v.get("userId").getAsLong() == userId) {
                    JsonObject copy = v.deepCopy();
                    copy.addProperty("selected", contract != null && contract.getAsJsonArray("vehicleIds").contains(v.get("id")));
                    list.add(copy);
                }
            }
            JsonObject select = new JsonObject();
            select.addProperty("title", "Escolha os veículos");
            select.add("vehicles", list);
            return BackendStub.ok(select);
        }
        if (s.length == 2 && method.equals("POST")) {
            if (contract != null) {
                return new BackendStub.Reply(409, BackendStub.error("Você já possui um plano de ativação automática."));
            }
            JsonObject made = new JsonObject();
            made.addProperty("id", stub.ids.getAndIncrement());
            BackendStub.Reply refused = setContract(made, userId, body, true, true);
            if (refused != null) {
                return refused;
            }
            contracts.put(userId, made);
            return BackendStub.ok(sheet("Plano contratado", "A ativação automática está ativa para " + made.getAsJsonArray("vehicleIds").size() + " veículo(s)."));
        }
        if (s.length >= 3 && s[2].matches("\\d+")) {
            if (contract == null || contract.get("id").getAsLong() != Long.parseLong(s[2])) {
                return BackendStub.notFound();
            }
            if (s.length == 3 && method.equals("DELETE")) {
                contracts.remove(userId);
                return BackendStub.ok(sheet("Plano cancelado", "A ativação automática foi cancelada."));
            }
            if (s.length == 4 && s[3].equals("plan-detail") && method.equals("GET")) {
                JsonObject detail = new JsonObject();
                detail.addProperty("title", "Seu plano");
                detail.addProperty("description", contractJson(contract).get("description").getAsString());
                JsonObject plan = new JsonObject();
                plan.add("detail", detail);
                plan.add("sheet", sheet("Cancelar plano", "Deseja cancelar a ativação automática?"));
                return BackendStub.ok(plan);
            }
            boolean vehicles = s.length == 4 && s[3].equals("vehicles");
            if ((vehicles || s.length == 4 && s[3].equals("payment-method")) && method.equals("PUT")) {
                JsonObject changed = contract.deepCopy();
                BackendStub.Reply refused = setContract(changed, userId, body, vehicles, !vehicles);
                if (refused != null) {
                    return refused;
                }
                contracts.put(userId, changed);
                return BackendStub.ok(sheet("Plano alterado", "As alterações foram salvas."));
            }
        }
        return BackendStub.notFound();
    }

    /** Sets the contract's vehicles (the user's, at least one) and card (required); a 400 when they are not. */
    private BackendStub.Reply setContract(JsonObject contract, long userId, JsonObject body, boolean vehicles, boolean card) {
        if (card) {
            if (BackendStub.lng(body, "paymentMethodId") == null) {
                return new BackendStub.Reply(400, BackendStub.error("Escolha um cartão."));
            }
            contract.addProperty("paymentMethodId", BackendStub.lng(body, "paymentMethodId"));
        }
        if (vehicles) {
            JsonArray ids = body.has("vehicleIds") && body.get("vehicleIds").isJsonArray() ? body.getAsJsonArray("vehicleIds") : new JsonArray();
            for (int i = 0; i < ids.size(); i++) {
                JsonObject v = stub.vehicles.get(ids.get(i).getAsLong());
                if (v == null || v.get("userId").getAsLong() != userId) {
                    return new BackendStub.Reply(400, BackendStub.error("Veículo não encontrado."));
                }
            }
            if (ids.size() == 0) {
                return new BackendStub.Reply(400, BackendStub.error("Escolha ao menos um veículo."));
            }
            contract.add("vehicleIds", ids.deepCopy());
        }
        return null;
    }

    private JsonObject contractJson(JsonObject contract) {
        StringBuilder plates = new StringBuilder();
        for (int i = 0; i < contract.getAsJsonArray("vehicleIds").size(); i++) {
            JsonObject v = stub.vehicles.get(contract.getAsJsonArray("vehicleIds").get(i).getAsLong());
            plates.append(plates.length() > 0 ? ", " : "").append(v == null ? "?" : BackendStub.str(v, "registrationPlate"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", contract.get("id").getAsLong());
        c.addProperty("title", "Ativação automática");
        c.addProperty("description", "Veículos: " + plates);
        return c;
    }

    private static JsonObject sheet(String title, String description) {
        JsonObject sheet = new JsonObject();
        sheet.addProperty("title", title);
        sheet.addProperty("description", description);
        return sheet;
    }

    /** The activation as the app's CompleteActivation reads it, with the user's funds now. */
    private JsonObject answer(JsonObject a, long userId) {
        JsonObject c = new JsonObject();
        c.addProperty("id", a.get("id").getAsLong());
        c.addProperty("status", BackendStub.str(a, "status"));
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        c.addProperty("startDate", iso.format(new Date(a.get("startTime").getAsLong())));
        c.addProperty("totalTime", a.get("totalTime").getAsLong());
        c.add("userFunds", stub.funds(userId));
        c.add("coupons", a.has("coupons") ? a.get("coupons").deepCopy() : new JsonArray());
        // The satisfaction survey is asked for once, with the user's first activation; no brand ambassador invitation.
        c.addProperty("showBrandAmbassador", false);
        c.addProperty("npsReview", stub.activations.values().stream().noneMatch(o -> o.get("userId").getAsLong() == userId
                && o.has("totalTime") && o.get("id").getAsLong() < a.get("id").getAsLong()));
        if ("ACTIVE".equals(BackendStub.str(a, "status"))) {
            // What extending it buys (one CAD at its price) and whether the balance pays for it.
            JsonObject product = new JsonObject();
            product.addProperty("value", CAD_PRICE);
            JsonObject extend = new JsonObject();
            extend.add("product", product);
            extend.addProperty("hasFunds", stub.balances.get(userId).compareTo(CAD_PRICE) >= 0);
            c.add("extend", extend);
        }
        if (a.has("microInsurancePrice")) {
            // The offer's banner opens by itself until it is answered; the balance put toward it is its price once
            // the balance paid it, else the balance when that pays for it, 0 when it doesn't.
            BigDecimal price = a.get("microInsurancePrice").getAsBigDecimal();
            JsonObject micro = new JsonObject();
            if ("ACTIVE".equals(BackendStub.str(a, "status")) && !a.has("microInsuranceAnswer")) {
                JsonObject banner = new JsonObject();
                banner.addProperty("title", "Seguro para o carro estacionado");
                banner.addProperty("subtitle", "Proteção contra roubo e danos por R$ " + price.toPlainString().replace('.', ','));
                banner.addProperty("autoOpen", true);
                micro.add("banner", banner);
            }
            BigDecimal balance = stub.balances.get(userId);
            micro.addProperty("balanceValue", "BOUGHT".equals(BackendStub.str(a, "microInsuranceAnswer")) ? price.floatValue()
                    : balance.compareTo(price) >= 0 ? balance.floatValue() : 0f);
            c.add("microInsurance", micro);
        }
        return c;
    }
}
