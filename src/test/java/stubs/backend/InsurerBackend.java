package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The insurance part of the backend stand-in (see BackendStub): a quote made for a plate with a
 * form's answers issues the insurer's card as a payment method of the user. Issuing a card is the
 * billing stand-in's: refused (402) unless a test approved payments. The insurers a user can name
 * as their current one are catalogue data.
 */
final class InsurerBackend {

    private final BackendStub stub;
    private final Map<Long, JsonObject> paymentMethods = new LinkedHashMap<>();

    InsurerBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** insurer/insurers and insurer/quote; null when the path is not the insurer's. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (!s[0].equals("insurer")) {
            return null;
        }
        if (s.length == 2 && s[1].equals("insurers") && method.equals("GET")) {
            JsonArray insurers = new JsonArray();
            String[] names = {"Seguradora Alfa", "Seguradora Beta", "Seguradora Gama"};
            for (int i = 0; i < names.length; i++) {
                JsonObject insurer = new JsonObject();
                insurer.addProperty("insurerId", i + 1);
                insurer.addProperty("name", names[i]);
                insurers.add(insurer);
            }
            return BackendStub.ok(insurers);
        }
        if (s.length == 2 && s[1].equals("quote") && method.equals("POST")) {
            return quote(userId, body);
        }
        return BackendStub.notFound();
    }

    private BackendStub.Reply quote(long userId, JsonObject body) {
        String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        if (plate == null || !body.has("answers") || !body.get("answers").isJsonObject()) {
            return new BackendStub.Reply(400, BackendStub.error("Placa e respostas do formulário são obrigatórias."));
        }
        if (!stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Cartão não aprovado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        long id = stub.ids.getAndIncrement();
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("type", "CREDIT_CARD");
        card.addProperty("name", "Cartão do seguro " + plate);
        card.addProperty("userId", userId);
        paymentMethods.put(id, card);
        return BackendStub.ok(card);
    }
}
