package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The vehicle debts part of the backend stand-in (see BackendStub): tax orders (IPVA, licensing…)
 * for a plate's debts, paid through the billing stand-in, which refuses them (402, the order left
 * waiting for payment) unless a test approved payments; an order as it stands; and a plate's debts
 * dashboard (the total still unpaid, then one entry per order).
 */
final class DebitsBackend {

    /** The service fee the stand-in adds to a tax order, as a fraction of its subtotal. */
    private static final BigDecimal SERVICE_FEE = new BigDecimal("0.05");

    private final BackendStub stub;
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();

    DebitsBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** taxes/{category}/order[/{id}], taxes/tickets; null when the path is not one of them. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (!s[0].equals("taxes") || s.length < 2) {
            return null;
        }
        if (s.length == 2 && s[1].equals("tickets") && method.equals("POST")) {
            return tickets(userId, BackendStub.normalPlate(query.get("registrationPlate")));
        }
        if (s.length == 3 && s[2].equals("order") && method.equals("POST")) {
            return createOrder(userId, s[1], body);
        }
        if (s.length == 4 && s[2].equals("order") && method.equals("GET")) {
            JsonObject o = orders.get(Long.parseLong(s[3]));
            return o != null && o.get("userId").getAsLong() == userId && s[1].equals(BackendStub.str(o, "category"))
                    ? BackendStub.ok(o) : BackendStub.notFound();
        }
        return BackendStub.notFound();
    }

    private BackendStub.Reply createOrder(long userId, String category, JsonObject body) {
        String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        JsonElement debts = body.get("id");
        BigDecimal subtotal = body.has("subtotal") && !body.get("subtotal").isJsonNull()
                ? body.get("subtotal").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if (plate == null || debts == null || !debts.isJsonArray() || debts.getAsJsonArray().isEmpty() || subtotal.signum() <= 0) {
            return new BackendStub.Reply(400, BackendStub.error("Placa, débitos e valor são obrigatórios."));
        }
        BigDecimal fee = subtotal.multiply(SERVICE_FEE).setScale(2, RoundingMode.HALF_UP);
        long id = stub.ids.getAndIncrement();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", userId);
        o.addProperty("registrationPlate", plate);
        o.addProperty("category", category);
        o.addProperty("paymentType", BackendStub.str(body, "paymentType"));
        o.addProperty("subtotal", subtotal);
        o.addProperty("serviceFee", fee);
        o.addProperty("total", subtotal.add(fee));
        o.add("debits", debts);
        o.addProperty("status", stub.paymentsApproved ? "PAID" : "WAITING_PAYMENT");
        orders.put(id, o);
        if (!stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Pagamento não realizado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        return BackendStub.ok(o);
    }

    /** The plate's debts dashboard: TOTAL_DEBTS (what its orders still owe), then each order. */
    private BackendStub.Reply tickets(long userId, String plate) {
        JsonArray list = new JsonArray();
        BigDecimal unpaid = BigDecimal.ZERO;
        for (JsonObject o : orders.values()) {
            if (o.get("userId").getAsLong() != userId || !BackendStub.str(o, "registrationPlate").equals(plate)) {
                continue;
            }
            boolean paid = "PAID".equals(BackendStub.str(o, "status"));
            if (!paid) {
                unpaid = unpaid.add(o.get("total").getAsBigDecimal());
            }
            list.add(entry(BackendStub.str(o, "category") + "-" + o.get("id").getAsLong(),
                    BackendStub.str(o, "category") + (paid ? ": pago" : ": a pagar R$ " + o.get("total").getAsBigDecimal())));
        }
        JsonArray all = new JsonArray();
        all.add(entry("TOTAL_DEBTS", "Total a pagar R$ " + unpaid));
        all.addAll(list);
        return BackendStub.ok(all);
    }

    private static JsonObject entry(String id, String title) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("title", title);
        e.addProperty("type", "TAXES");
        return e;
    }
}
