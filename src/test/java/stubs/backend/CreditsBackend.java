package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * The credits' payment pieces of the backend stand-in (see BackendStub): the gateway that takes a
 * new card (payment/gateway), saving a card by its sealed token (POST user/payment-method: billing,
 * so refused unless a test approved payments) and a credit order's cancellation
 * (order/{id}/cancel: its terms, then the cancellation, which takes back from the balance the
 * credits it gave). The orders and the saved cards are BackendStub's and InsurerBackend's.
 */
final class CreditsBackend {

    private final BackendStub stub;

    CreditsBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** null when the path is not one of these. */
    BackendStub.Reply route(String method, String[] s, long userId, JsonObject body) {
        if (s.length == 2 && s[0].equals("payment") && s[1].equals("gateway") && method.equals("GET")) {
            JsonObject gateway = new JsonObject();
            gateway.addProperty("gateway", "ADYEN");
            return BackendStub.ok(gateway);
        }
        if (s.length == 2 && s[0].equals("user") && s[1].equals("payment-method") && method.equals("POST")) {
            return saveCard(userId, body);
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
