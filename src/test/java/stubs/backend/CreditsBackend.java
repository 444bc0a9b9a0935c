package stubs.backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The credits' payment pieces of the backend stand-in (see BackendStub): the gateway that takes a
 * new card (payment/gateway), saving a card by its sealed token (POST user/payment-method: billing,
 * so refused unless a test approved payments) and a credit order's cancellation
 * (order/{id}/cancel: its terms, then the cancellation, which takes back from the balance the
 * credits it gave), and a credit order's status as the Pix screen polls it
 * (checkout/status/{category}/{id}: a Pix is paid there once a test approved payments). The orders
 * and the saved cards are BackendStub's and InsurerBackend's. Also the regularization of parking
 * notices (regularization/…): the notices of a plate that a test issued (addParkingNotice) wait unpaid, and are answered as a 402 with them; an order for a notice's code
 * pays it from the balance (402 without enough) and answers the paid order.
 */
final class CreditsBackend {

    private final BackendStub stub;

    /** The parking notices by code: plate, value, and the order that paid it once paid. */
    private final Map<String, JsonObject> notices = new LinkedHashMap<>();

    /** The regularization orders by id. */
    private final Map<Long, JsonObject> regularizations = new LinkedHashMap<>();

    CreditsBackend(BackendStub stub) {
        this.stub = stub;
    }

    void addParkingNotice(String plate, String code, String value) {
        JsonObject n = new JsonObject();
        n.addProperty("plate", plate);
        n.addProperty("code", code);
        n.addProperty("value", new BigDecimal(value));
        synchronized (notices) {
            notices.put(code, n);
        }
    }

    /** null when the path is not one of these. */
    BackendStub.Reply route(String method, String[] s, long userId, JsonObject body, Map<String, String> query) {
        if (s.length >= 2 && s[0].equals("regularization")) {
            synchronized (notices) {
                return regularization(method, s, userId, body, query);
            }
        }
        if (s.length == 2 && s[0].equals("payment") && s[1].equals("gateway") && method.equals("GET")) {
            JsonObject gateway = new JsonObject();
            gateway.addProperty("gateway", "ADYEN");
            return BackendStub.ok(gateway);
        }
        if (s.length == 2 && s[0].equals("user") && s[1].equals("payment-method") && method.equals("POST")) {
            return saveCard(userId, body);
        }
        if (s.length == 4 && s[0].equals("checkout") && s[1].equals("status") && s[3].matches("\\d+") && method.equals("GET")) {
            JsonObject o = stub.orders.get(Long.parseLong(s[3]));
            // Other orders (the tag checkout's) are TollTagBackend's.
            if (o == null || o.get("userId").getAsLong() != userId || !s[2].equalsIgnoreCase(BackendStub.str(o, "category"))) {
                return null;
            }
            return BackendStub.ok(inAppWords(paidPix(userId, o)));
        }
        if (s.length == 3 && s[0].equals("order") && s[2].equals("cancel") && s[1].matches("\\d+")) {
            JsonObject o = stub.orders.get(Long.parseLong(s[1]));
            if (o == null || o.get("userId").getAsLong() != userId) {
                return BackendStub.notFound();
            }
            return method.equals("GET") ? terms(userId, o) : method.equals("POST") ? cancel(userId, o) : null;
        }
        return null;
    }

    /**
     * A credit order's Pix or bank slip waiting for its payment is paid by the payer's bank: the billing's
     * part, so only once a test approved payments. The balance gets the order's credits.
     */
    private JsonObject paidPix(long userId, JsonObject o) {
        if (BackendStub.str(o, "paymentType") != null && "WAITING_PAYMENT".equals(BackendStub.str(o, "status")) && stub.paymentsApproved) {
            o.addProperty("status", "PAID");
            BigDecimal total = o.get("total").getAsBigDecimal();
            stub.balances.merge(userId, total, BigDecimal::add);
            stub.record(userId, "ORDER", total, "Pix do pedido " + o.get("id").getAsLong());
        }
        return o;
    }

    /** An order as the app's checkout and order screens read its status: a paid one is PAYMENT_APPROVED. */
    static JsonObject inAppWords(JsonObject o) {
        JsonObject answer = o.deepCopy();
        if ("PAID".equals(BackendStub.str(o, "status"))) {
            answer.addProperty("status", "PAYMENT_APPROVED");
        }
        return answer;
    }

    private BackendStub.Reply regularization(String method, String[] s, long userId, JsonObject body, Map<String, String> query) {
        if (s.length == 2 && s[1].equals("all") && method.equals("GET")) {
            String plate = query.get("registrationPlate");
            JsonArray items = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject n : notices.values()) {
                if (!n.has("orderId") && (plate == null || plate.equalsIgnoreCase(BackendStub.str(n, "plate")))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("code", BackendStub.str(n, "code"));
                    item.add("value", n.get("value"));
                    items.add(item);
                    total = total.add(n.get("value").getAsBigDecimal());
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("registrationPlate", plate);
            r.add("items", items);
            r.addProperty("total", total);
            return new BackendStub.Reply(items.size() > 0 ? 402 : 200, r);
        }
        if (s.length == 2 && s[1].equals("order") && method.equals("POST")) {
            JsonObject n = notices.get(BackendStub.str(body, "code"));
            String plate = BackendStub.str(body, "registrationPlate");
            if (n == null || (plate != null && !plate.equalsIgnoreCase(BackendStub.str(n, "plate")))) {
                return new BackendStub.Reply(404, BackendStub.error("Aviso não encontrado."));
            }
            if (n.has("orderId")) {
                return new BackendStub.Reply(409, BackendStub.error("Aviso já regularizado."));
            }
            BigDecimal value = n.get("value").getAsBigDecimal();
            if (stub.balances.get(userId).compareTo(value) < 0) {
                return new BackendStub.Reply(402, BackendStub.error("Saldo insuficiente."));
            }
            stub.balances.merge(userId, value.negate(), BigDecimal::add);
            stub.record(userId, "REGULARIZATION", value.negate(), "Regularização " + BackendStub.str(n, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("id", stub.ids.getAndIncrement());
            o.addProperty("userId", userId);
            o.addProperty("status", "PAID");
            o.addProperty("category", "REGULARIZATION");
            o.addProperty("title", "Aviso " + BackendStub.str(n, "code") + " regularizado");
            o.add("total", n.get("value"));
            n.addProperty("orderId", o.get("id").getAsLong());
            regularizations.put(o.get("id").getAsLong(), o);
            return BackendStub.ok(o);
        }
        if (s.length == 3 && s[1].equals("order") && s[2].matches("\\d+")) {
            JsonObject o = regularizations.get(Long.parseLong(s[2]));
            if (o == null || o.get("userId").getAsLong() != userId) {
                return BackendStub.notFound();
            }
            return method.equals("GET") ? BackendStub.ok(o) : BackendStub.notFound();
        }
        return BackendStub.notFound();
    }

    private BackendStub.Reply saveCard(long userId, JsonObject form) {
        String token = BackendStub.str(form, "token");
        if (token == null || !token.startsWith("sealed:")) {
            return new BackendStub.Reply(400, BackendStub.error("Cartão inválido."));
        }
        String[] card = new String(Base64.getDecoder().decode(token.substring(7)), StandardCharsets.UTF_8).split("\\|", -1);
        if (!stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Cartão não aprovado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        String number = card[0];
        String last = number.substring(Math.max(0, number.length() - 4));
        String name = "Cartão final " + last;
        for (JsonObject saved : stub.insurer.paymentMethodsOf(userId)) {
            if (name.equals(BackendStub.str(saved, "name")) && (card[1] + "/" + card[2]).equals(BackendStub.str(saved, "expiry"))) {
                return new BackendStub.Reply(409, BackendStub.error("Cartão já cadastrado."));
            }
        }
        JsonObject method = new JsonObject();
        method.addProperty("id", stub.ids.getAndIncrement());
        method.addProperty("userId", userId);
        String type = BackendStub.str(form, "type");
        method.addProperty("type", "debit".equalsIgnoreCase(type) ? "DEBIT_CARD" : "CREDIT_CARD");
        method.addProperty("name", name);
        method.addProperty("expiry", card[1] + "/" + card[2]);
        stub.insurer.savePaymentMethod(method);
        return BackendStub.ok(method);
    }

    /**
     * An unpaid order can be cancelled, and a paid one while the balance still holds its credits;
     * any other answers 202.
     */
    private boolean cancellable(long userId, JsonObject o) {
        String status = BackendStub.str(o, "status");
        if ("PAID".equals(status)) {
            return stub.balances.get(userId).compareTo(o.get("total").getAsBigDecimal()) >= 0;
        }
        return status != null && !status.equals("CANCELLED");
    }

    private String refund(JsonObject o) {
        BigDecimal total = o.get("total").getAsBigDecimal();
        return "PAID".equals(BackendStub.str(o, "status"))
                ? String.format(Locale.ROOT, "O valor de R$ %.2f volta para o seu meio de pagamento.", total).replace('.', ',')
                : "O pedido ainda não foi pago e nada será cobrado.";
    }

    private BackendStub.Reply terms(long userId, JsonObject o) {
        if (!cancellable(userId, o)) {
            return new BackendStub.Reply(202, new JsonObject());
        }
        JsonObject terms = new JsonObject();
        terms.addProperty("description", "Cancelar " + BackendStub.str(o, "title") + ". " + refund(o));
        JsonObject message = new JsonObject();
        message.addProperty("title", "Cancelar compra");
        message.addProperty("body", "Deseja mesmo cancelar esta compra?");
        terms.add("message", message);
        return new BackendStub.Reply(206, terms);
    }

    private BackendStub.Reply cancel(long userId, JsonObject o) {
        if (!cancellable(userId, o)) {
            return new BackendStub.Reply(409, BackendStub.error("Este pedido não pode mais ser cancelado."));
        }
        JsonObject done = new JsonObject();
        done.addProperty("description", "Compra cancelada. " + refund(o));
        if ("PAID".equals(BackendStub.str(o, "status"))) {
            BigDecimal total = o.get("total").getAsBigDecimal();
            stub.balances.merge(userId, total.negate(), BigDecimal::add);
            stub.record(userId, "REFUND", total, "Cancelamento do pedido " + o.get("id").getAsLong());
        }
        o.addProperty("status", "CANCELLED");
        return BackendStub.ok(done);
    }
}
