/*
 * Simulates the fuel endpoints in memory for tests. route dispatches on the first path segment to
 * catalogue lookups, the per-user fuel log, pump sessions and their payment orders, and returns
 * null for paths it does not own. Fuel types, brands and stations are seeded in the constructor
 * and nothing here adds to them later; fuelings, sessions and orders live in insertion-ordered
 * maps keyed by ids from the stub's shared counter. A pump payment needs a set order of calls: a
 * test registers a pump with addPump, the client starts a session with that code, the test calls
 * fueled to fix the total, and only then does an order for exactly that total mark the session
 * PAID.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fuel part of the backend stand-in (see BackendStub): the fuel types and the questions a
 * fueling entry asks, the gas stations and their brands (catalogue data), the user's fuel control
 * (fuelings registered per vehicle, paged per plate) and fueling orders, which the billing
 * stand-in refuses unless a test approved payments. Paying at the pump: the fuel services
 * offered (fuel/dashboard), the pumps a test sets up (addPump), fueling sessions started by a
 * pump's code, followed until the pump reports the fueling (fueled), cancelled or paid, and the
 * paid order's receipt.
 */
final class FuelBackend {

    /**
     * Fuelings per dashboard page; totalPages rounds up, so 21 fuelings make 3 pages.
     */
    private static final int PAGE_SIZE = 10;

    private final BackendStub stub;
    /**
     * Each entry's parent is null for a top-level fuel, or the code of its fuel for a subtype;
     * fuelTypes and fuelName scan it in insertion order.
     */
    private final List<JsonObject> fuelTypes = new ArrayList<>();
    private final List<JsonObject> brands = new ArrayList<>();
    private final List<JsonObject> stations = new ArrayList<>();
    /**
     * The fuel log by id; the dashboard reverses insertion order so the newest entry comes first.
     */
    private final Map<Long, JsonObject> fuelings = new LinkedHashMap<>();
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /**
     * Price per liter by pump code; fueled multiplies by it, and while the map is empty
     * fueling/home reports the service unavailable.
     */
    private final Map<String, BigDecimal> pumps = new LinkedHashMap<>();
    /**
     * Pump sessions by id, going from STARTED to FUELED (with a total) to PAID, or to CANCELLED
     * while still STARTED.
     */
    private final Map<Long, JsonObject> sessions = new LinkedHashMap<>();

    FuelBackend(BackendStub stub) {
        this.stub = stub;
        fuelType("gasoline", "Gasolina", null);
        fuelType("ethanol", "Etanol", null);
        fuelType("diesel", "Diesel", null);
        // Subtypes name their parent's code, so types=gasoline on fuel-type/subtypes yields these
        // two gasoline entries.
        fuelType("gasoline_common", "Gasolina comum", "gasoline");
        fuelType("gasoline_premium", "Gasolina aditivada", "gasoline");
        fuelType("diesel_s10", "Diesel S10", "diesel");
        JsonObject azul = brand("Posto Azul");
        JsonObject verde = brand("Posto Verde");
        station("Posto Azul Centro", -23.5505, -46.6333, azul);
        station("Posto Verde Paulista", -23.5614, -46.6559, verde);
    }

    private void fuelType(String type, String name, String parent) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("name", name);
        t.addProperty("title", name);
        t.addProperty("parent", parent);
        fuelTypes.add(t);
    }

    private JsonObject brand(String name) {
        JsonObject b = new JsonObject();
        // Ids are 1-based list positions: Posto Azul gets 1, Posto Verde 2.
        b.addProperty("id", brands.size() + 1L);
        b.addProperty("name", name);
        brands.add(b);
        return b;
    }

    private void station(String name, double lat, double lng, JsonObject brand) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("lat", lat);
        s.addProperty("lng", lng);
        s.addProperty("provider", "FUEL");
        s.addProperty("enabled", true);
        // The brand object itself is added, so each station carries the same id and name that
        // gas-stations/brands lists.
        s.add("gasStationBrand", brand);
        stations.add(s);
    }

    /** fuel-type…, fuel-control…, fueling/order…, gas-stations…; null when the path is not one of them. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        // Each case answers, with 404 if need be, for its own prefix; only an unknown prefix
        // yields null so the caller can try another part.
        switch (s[0]) {
            case "fuel": return s.length == 2 && s[1].equals("dashboard") ? dashboard(userId, query) : BackendStub.notFound();
            case "fuel-type": return fuelTypes(s, query);
            case "fuel-control": return fuelControl(method, s, userId, query, body);
            // Only fueling/order paths go to order; every other fueling path, the bare one
            // included, is treated as a pump session path.
            case "fueling": return s.length >= 2 && s[1].equals("order") ? order(method, s, userId, body) : session(method, s, userId, body);
            case "gas-stations":
                if (s.length == 2 && s[1].equals("brands")) {
                    return BackendStub.ok(stub.gson.toJsonTree(brands));
                }
                // The station list is a POST on the bare path; the body is not read, so every
                // seeded station comes back regardless of criteria.
                return s.length == 1 && method.equals("POST") ? BackendStub.ok(stub.gson.toJsonTree(stations)) : BackendStub.notFound();
            default: return null;
        }
    }

    /** The fuels, or (subtypes) the subtypes of the comma-separated fuels in types. */
    private BackendStub.Reply fuelTypes(String[] s, Map<String, String> query) {
        List<String> parents = new ArrayList<>();
        if (s.length == 2 && s[1].equals("subtypes")) {
            // A missing types parameter becomes the string "null", which matches no parent, so
            // subtypes without types returns an empty list rather than the top-level fuels.
            for (String t : String.valueOf(query.get("types")).split(",")) {
                parents.add(t.trim());
            }
        } else if (s.length != 1) {
            return BackendStub.notFound();
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : fuelTypes) {
            String parent = BackendStub.str(t, "parent");
            // With no parents asked only top-level fuels pass; otherwise only subtypes whose
            // parent was listed, e.g. "gasoline, diesel" (trimmed) gives Gasolina comum, Gasolina
            // aditivada and Diesel S10.
            if (parents.isEmpty() ? parent == null : parents.contains(parent)) {
                list.add(t);
            }
        }
        return BackendStub.ok(list);
    }

    /** The name of the fuel (or subtype) whose code is type, as the fuel type list shows it; null for no known fuel. */
    private String fuelName(String type) {
        // A null or unknown code matches nothing and yields null, which the callers use as the
        // check that a fuel code is valid.
        for (JsonObject t : fuelTypes) {
            if (t.get("type").getAsString().equals(type)) {
                return t.get("name").getAsString();
            }
        }
        return null;
    }

    private BackendStub.Reply fuelControl(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        // Every known fuel or subtype gets the same three questions; an unknown code answers 404.
        if (s.length == 3 && s[1].equals("questions")) {
            if (fuelName(s[2]) == null) {
                return BackendStub.notFound();
            }
            JsonArray questions = new JsonArray();
            // decimal tells answer how far to shift digits typed with separators, e.g. "12,50"
            // liters reads as 12.50.
            questions.add(question("liters", "Quantos litros?", "0,00", 2));
            questions.add(question("value", "Quanto pagou?", "R$ 0,00", 2));
            questions.add(question("odometer", "Quilometragem", "0", 0));
            return BackendStub.ok(questions);
        }
        if (s.length == 2 && s[1].equals("dashboard")) {
            String plate = BackendStub.normalPlate(query.get("registrationPlate"));
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject f : fuelings.values()) {
                // A null plate lists the fuelings of all the user's vehicles; inserting at index 0
                // reverses the order.
                if (f.get("userId").getAsLong() == userId && (plate == null || plate.equals(BackendStub.str(f, "registrationPlate")))) {
                    own.add(0, f);
                }
            }
            // page counts from zero; both subList bounds are clamped to the size, so with 12
            // fuelings page 1 holds the last 2 and page 5 is empty.
            int page = query.get("page") != null ? Integer.parseInt(query.get("page")) : 0;
            JsonObject d = new JsonObject();
            d.add("items", stub.gson.toJsonTree(own.subList(Math.min(page * PAGE_SIZE, own.size()), Math.min((page + 1) * PAGE_SIZE, own.size()))));
            // Ceiling division: (12 + 9) / 10 = 2 pages; no fuelings gives 0.
            d.addProperty("totalPages", (own.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return BackendStub.ok(d);
        }
        if (s.length == 1 && method.equals("POST")) {
            String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
            // Ownership is checked before the body, so a plate the user does not own answers 404
            // even when fuel data is also missing.
            if (!stub.ownsPlate(userId, plate)) {
                return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
            }
            JsonObject answers = body.has("answers") && body.get("answers").isJsonObject() ? body.getAsJsonObject("answers") : new JsonObject();
            // Date and odometer are optional; fuelType may be a top-level fuel or a subtype.
            if (fuelName(BackendStub.str(body, "fuelType")) == null || !answers.has("liters") || !answers.has("value")) {
                return new BackendStub.Reply(400, BackendStub.error("Combustível, litros e valor são obrigatórios."));
            }
            long id = stub.ids.getAndIncrement();
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("userId", userId);
            f.addProperty("registrationPlate", plate);
            f.addProperty("fuelType", BackendStub.str(body, "fuelType"));
            f.addProperty("fuelTypeName", fuelName(BackendStub.str(body, "fuelType")));
            // The brand id is stored as sent, without checking it against the brand list.
            f.addProperty("gasStationBrandId", BackendStub.lng(body, "gasStationBrandId"));
            // Without a date answer the entry is dated today by the system clock, in ISO form.
            f.addProperty("date", answers.has("date") ? answers.get("date").getAsString() : LocalDate.now().toString());
            // Amounts are normalised before storing, e.g. "R$ 50,00" keeps digits 5000 and becomes
            // 50.0.
            f.addProperty("liters", answer(answers, "liters", 2).doubleValue());
            f.addProperty("value", answer(answers, "value", 2).doubleValue());
            if (answers.has("odometer")) {
                f.addProperty("odometer", answer(answers, "odometer", 0).longValue());
            }
            fuelings.put(id, f);
            // The 204 carries no body, so the new id reaches the client only through the
            // dashboard.
            return new BackendStub.Reply(204, null);
        }
        // Only a numeric second segment is treated as a fueling id; anything else falls through to
        // 404.
        if (s.length == 2 && s[1].matches("\\d+")) {
            JsonObject f = fuelings.get(Long.parseLong(s[1]));
            if (f == null || f.get("userId").getAsLong() != userId) {
                return BackendStub.notFound();
            }
            switch (method) {
                case "GET":
                    return BackendStub.ok(f);
                case "PATCH":
                    for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                        if (e.getKey().equals("fuelType") && fuelName(e.getValue().getAsString()) == null) {
                            return new BackendStub.Reply(400, BackendStub.error("Combustível inválido."));
                        }
                        // PATCH copies only these fields, as sent and without going through
                        // answer, so a patched value keeps whatever JSON form the client used;
                        // other keys are ignored.
                        if (List.of("date", "fuelType", "liters", "value", "odometer").contains(e.getKey())) {
                            f.add(e.getKey(), e.getValue());
                        }
                    }
                    // Recomputed after the merge so the shown name follows a changed fuelType.
                    f.addProperty("fuelTypeName", fuelName(BackendStub.str(f, "fuelType")));
                    return new BackendStub.Reply(204, null);
                case "DELETE":
                    fuelings.remove(f.get("id").getAsLong());
                    return new BackendStub.Reply(204, null);
                default:
                    return BackendStub.notFound();
            }
        }
        return BackendStub.notFound();
    }

    /**
     * An answer: a number as it is, or the digits a question's field gives (its separators taken
     * out), read with the question's decimal places.
     */
    private static BigDecimal answer(JsonObject answers, String field, int decimal) {
        JsonElement a = answers.get(field);
        // A string answer keeps only its digits and then moves the point, e.g. "1.234,56" with 2
        // places gives 1234.56 and odometer "45.000" with 0 places gives 45000.
        return a.getAsJsonPrimitive().isNumber() ? a.getAsBigDecimal() : new BigDecimal(a.getAsString().replaceAll("[^0-9]", "")).movePointLeft(decimal);
    }

    private static JsonObject question(String field, String subtitle, String placeholder, int decimal) {
        JsonObject q = new JsonObject();
        q.addProperty("field", field);
        q.addProperty("subtitle", subtitle);
        q.addProperty("placeholder", placeholder);
        q.addProperty("decimal", decimal);
        return q;
    }

    /** fueling/order (pay a fueling session), fueling/order/{id}, fueling/order/{id}/cancel. */
    private BackendStub.Reply order(String method, String[] s, long userId, JsonObject body) {
        if (s.length == 2 && method.equals("POST")) {
            // A missing amount counts as zero and is refused below with 400.
            BigDecimal amount = body.has("amount") ? body.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
            if (amount.signum() <= 0 || BackendStub.lng(body, "sessionId") == null) {
                return new BackendStub.Reply(400, BackendStub.error("Sessão e valor são obrigatórios."));
            }
            JsonObject session = sessions.get(BackendStub.lng(body, "sessionId"));
            // An unknown session id is not refused; the order then has no session to settle. A
            // known one must be the user's, FUELED, and match by compareTo, so 50.0 equals a total
            // of 50.00.
            if (session != null && (session.get("userId").getAsLong() != userId || !"FUELED".equals(BackendStub.str(session, "status"))
                    || amount.compareTo(session.get("total").getAsBigDecimal()) != 0)) {
                return new BackendStub.Reply(409, BackendStub.error("Abastecimento não está pronto para pagamento."));
            }
            long id = stub.ids.getAndIncrement();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("userId", userId);
            o.addProperty("category", "FUELING");
            o.addProperty("title", "Abastecimento " + BackendStub.lng(body, "sessionId"));
            // The stored total is rounded half up to cents, e.g. 12.345 becomes 12.35, though the
            // session check used the amount as sent.
            o.addProperty("total", amount.setScale(2, java.math.RoundingMode.HALF_UP));
            o.addProperty("sessionId", BackendStub.lng(body, "sessionId"));
            // The approval flag is read once here; changing it later leaves stored orders as they
            // are.
            o.addProperty("status", stub.paymentsApproved ? "FINISHED" : "PAYMENT_REJECTED");
            if (!stub.paymentsApproved) {
                o.addProperty("message", "Pagamento não realizado.");
            } else {
                stub.record(userId, "FUELING", amount, o.get("title").getAsString());
                if (session != null) {
                    // PAID takes the session out of fueling/home's active ones and out of reach of
                    // cancel.
                    session.addProperty("status", "PAID");
                }
            }
            // A rejected order is stored and answered with 200 too; the refusal shows only in its
            // status and message.
            orders.put(id, o);
            return BackendStub.ok(o);
        }
        if (s.length >= 3 && s[2].matches("\\d+")) {
            JsonObject o = orders.get(Long.parseLong(s[2]));
            if (o == null || o.get("userId").getAsLong() != userId) {
                return BackendStub.notFound();
            }
            if (s.length == 3 && method.equals("GET")) {
                return BackendStub.ok(o);
            }
            if (s.length == 4 && s[3].equals("receipt") && method.equals("GET")) {
                if (!"FINISHED".equals(BackendStub.str(o, "status"))) {
                    return new BackendStub.Reply(409, BackendStub.error("Pedido não pago."));
                }
                JsonObject receipt = new JsonObject();
                receipt.addProperty("id", o.get("id").getAsLong());
                // The receipt asks for the odometer only while the paid session has none; a PATCH
                // to fueling/session/{id} removes the sheet, and an order without a known session
                // never shows it.
                JsonObject paid = sessions.get(BackendStub.lng(o, "sessionId"));
                if (paid != null && !paid.has("odometer")) {
                    JsonObject sheet = new JsonObject();
                    sheet.addProperty("title", "Quilometragem");
                    sheet.addProperty("text", "Informe a quilometragem do veículo.");
                    sheet.addProperty("actionLabel", "Informar");
                    receipt.add("odometerSheet", sheet);
                }
                return BackendStub.ok(receipt);
            }
            if (s.length == 4 && s[3].equals("cancel") && method.equals("POST")) {
                // Only a FINISHED order is protected; a rejected or already cancelled one can be
                // cancelled again.
                if ("FINISHED".equals(BackendStub.str(o, "status"))) {
                    return new BackendStub.Reply(409, BackendStub.error("Pedido já pago."));
                }
                o.addProperty("status", "CANCELLED");
                return new BackendStub.Reply(204, null);
            }
        }
        return BackendStub.notFound();
    }

    /** The fuel services offered for the user's vehicle (all of them without a plate). */
    private BackendStub.Reply dashboard(long userId, Map<String, String> query) {
        String plate = BackendStub.normalPlate(query.get("registrationPlate"));
        // Without a plate every service is offered; a plate that is not the user's answers 404.
        if (plate != null && !stub.ownsPlate(userId, plate)) {
            return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
        }
        JsonArray items = new JsonArray();
        items.add(submenu("shellbox", "Abastecer pelo app", "NATIVE", null));
        items.add(submenu("control", "Controle de combustível", "NATIVE", null));
        items.add(submenu("FUEL_PRICES", "Preços de combustível", "WEBVIEW", "http://127.0.0.1:" + BackendStub.DEFAULT_PORT + "/fuel-prices"));
        return BackendStub.ok(items);
    }

    private static JsonObject submenu(String id, String title, String type, String url) {
        JsonObject i = new JsonObject();
        i.addProperty("id", id);
        i.addProperty("title", title);
        i.addProperty("type", type);
        i.addProperty("url", url);
        return i;
    }

    /** A pump a fueling can be started at by its code, selling at pricePerLiter. */
    void addPump(String code, BigDecimal pricePerLiter) {
        // Adding a code again replaces its price; fueled reads the price when it runs, so the
        // latest price counts.
        pumps.put(code, pricePerLiter);
    }

    /** The pump of the session reports the fueling done: liters at the pump's price. */
    void fueled(long sessionId, BigDecimal liters) {
        JsonObject session = sessions.get(sessionId);
        // Only a STARTED session changes, so a second call cannot alter a total; e.g. 20 liters at
        // 5.799 give 115.98.
        if (session != null && "STARTED".equals(BackendStub.str(session, "status"))) {
            session.addProperty("total", liters.multiply(pumps.get(BackendStub.str(session, "code"))).setScale(2, java.math.RoundingMode.HALF_UP));
            session.addProperty("status", "FUELED");
        }
    }

    /** fueling/home, fueling/start, fueling/status/{id}, fueling/session/{id} (odometer) and fueling/cancel/{id}. */
    private BackendStub.Reply session(String method, String[] s, long userId, JsonObject body) {
        if (s.length == 2 && s[1].equals("home") && method.equals("GET")) {
            JsonObject home = new JsonObject();
            home.addProperty("serviceUnavailable", pumps.isEmpty());
            // With several active sessions the last in insertion order wins, since each match
            // overwrites sessionId.
            for (JsonObject f : sessions.values()) {
                if (f.get("userId").getAsLong() == userId && List.of("STARTED", "FUELED").contains(BackendStub.str(f, "status"))) {
                    home.addProperty("sessionId", f.get("id").getAsLong());
                }
            }
            for (JsonObject o : orders.values()) {
                if (o.get("userId").getAsLong() == userId && "WAITING_PAYMENT".equals(BackendStub.str(o, "status"))) {
                    home.add("pendingOrder", o);
                }
            }
            return BackendStub.ok(home);
        }
        if (s.length == 2 && s[1].equals("start") && method.equals("POST")) {
            String code = BackendStub.str(body, "code");
            // The plate is not checked against the user's vehicles and may be stored as null.
            if (code == null || !pumps.containsKey(code)) {
                JsonObject error = BackendStub.error("Código da bomba não encontrado.");
                error.addProperty("title", "Bomba não encontrada");
                return new BackendStub.Reply(404, error);
            }
            long id = stub.ids.getAndIncrement();
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("userId", userId);
            f.addProperty("code", code);
            f.addProperty("registrationPlate", BackendStub.normalPlate(BackendStub.str(body, "registrationPlate")));
            f.addProperty("status", "STARTED");
            sessions.put(id, f);
            return BackendStub.ok(f);
        }
        // The remaining paths take the form fueling/{action}/{id} with a numeric id; another
        // user's session answers 404 like a missing one.
        JsonObject f = s.length == 3 && s[2].matches("\\d+") ? sessions.get(Long.parseLong(s[2])) : null;
        if (f == null || f.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        // Action and method are joined into one key, so a wrong method on a known action also
        // falls to 404.
        switch (s[1] + " " + method) {
            case "status GET":
                return BackendStub.ok(f);
            case "session PATCH":
                // A body without odometer, or a negative one, is refused; an odometer can be set
                // in any session status.
                if (!body.has("odometer") || body.get("odometer").getAsLong() < 0) {
                    return new BackendStub.Reply(400, BackendStub.error("Quilometragem inválida."));
                }
                f.addProperty("odometer", body.get("odometer").getAsLong());
                return new BackendStub.Reply(204, null);
            case "cancel POST":
                // Only a STARTED session can be cancelled; once fueled it can only be paid.
                if (!"STARTED".equals(BackendStub.str(f, "status"))) {
                    return new BackendStub.Reply(409, BackendStub.error("O abastecimento não pode mais ser cancelado."));
                }
                f.addProperty("status", "CANCELLED");
                return new BackendStub.Reply(204, null);
            default:
                return BackendStub.notFound();
        }
    }
}
