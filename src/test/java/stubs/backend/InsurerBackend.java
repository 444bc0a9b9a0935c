package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The insurance part of the backend stand-in (see BackendStub): a quote made for a plate with its
 * chassis and zip code issues the insurer's card as a payment method of the user. Issuing a card is the
 * billing stand-in's: refused (402) unless a test approved payments. The insurers a user can name
 * as their current one are catalogue data.
 */
final class InsurerBackend {

    private final BackendStub stub;
    private final Map<Long, JsonObject> paymentMethods = new LinkedHashMap<>();
    private final Map<Long, JsonObject> preCheckouts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> assistanceOrders = new LinkedHashMap<>();
    private final Map<Long, java.util.List<String>> chats = new LinkedHashMap<>();
    /** The policies users hold from other insurers, by user and plate ("userId/plate"). */
    private final Map<String, JsonObject> ownPolicies = new LinkedHashMap<>();

    InsurerBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** The vehicle models a quote can be made for (catalogue data): brand and model, and their model years. */
    private static final String[] MODELS = {"Volkswagen Gol", "Volkswagen Polo", "Fiat Uno", "Chevrolet Onix"};
    private static final int[] MODEL_YEARS = {2019, 2020, 2021};
    private static final String[] INSURERS = {"Seguradora Alfa", "Seguradora Beta", "Seguradora Gama"};

    /** The banks that take a quote's direct debit (catalogue data). */
    private static final String[] BANKS = {"Banco do Brasil", "Bradesco", "Itaú", "Santander", "Caixa"};

    /**
     * insurer/insurers, insurer/banks, insurer/quote, insurer/dashboard, a model's quotes (insurer/quotation),
     * insurer/pre-checkout and its payment (by card, insurer/direct-debit/checkout by debit)
     * (insurer/form/{formId}/answers), the policy's document (insurer/policy/…), and the quote's model search
     * (insurance/vehicle-models and their years); null when the path is not the insurer's.
     */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (s[0].equals("insurance") && s.length >= 2 && s[1].equals("vehicle-models") && method.equals("GET")) {
            return s.length == 2 ? models(query.get("query")) : s.length == 3 && s[2].equals("years") ? modelYears(query.get("model")) : BackendStub.notFound();
        }
        if (!s[0].equals("insurer")) {
            return null;
        }
        if (s.length >= 3 && s[1].equals("assistance")) {
            return assistance(method, s, userId, query, body);
        }
        if (s.length == 2 && s[1].equals("insurers") && method.equals("GET")) {
            JsonArray insurers = new JsonArray();
            for (int i = 0; i < INSURERS.length; i++) {
                JsonObject insurer = new JsonObject();
                insurer.addProperty("insurerId", i + 1);
                insurer.addProperty("name", INSURERS[i]);
                insurers.add(insurer);
            }
            return BackendStub.ok(insurers);
        }
        if (s.length == 2 && s[1].equals("banks") && method.equals("GET")) {
            JsonArray banks = new JsonArray();
            for (String name : BANKS) {
                JsonObject bank = new JsonObject();
                bank.addProperty("name", name);
                banks.add(bank);
            }
            return BackendStub.ok(banks);
        }
        if (s.length == 2 && s[1].equals("quote") && method.equals("POST")) {
            return quote(userId, body);
        }
        if (s.length == 2 && s[1].equals("dashboard") && method.equals("GET")) {
            return dashboard(userId, query.get("fipeCode"));
        }
        if (s.length == 2 && s[1].equals("quotation") && method.equals("GET")) {
            return quotation(query.get("fipeCode"));
        }
        if (s.length == 2 && s[1].equals("pre-checkout") && method.equals("POST")) {
            return preCheckout(userId, body);
        }
        if (s.length == 4 && s[1].equals("form") && s[3].equals("answers") && method.equals("POST")) {
            return payPreCheckout(userId, s[2], body);
        }
        if (s.length == 3 && s[1].equals("direct-debit") && s[2].equals("checkout") && method.equals("POST")) {
            return directDebit(userId, body);
        }
        if (s.length == 4 && s[1].equals("pre-checkout") && s[3].equals("quotes") && method.equals("GET")) {
            return preCheckoutQuotes(userId, s[2]);
        }
        if (s.length == 2 && s[1].equals("card-offer") && method.equals("GET")) {
            return cardOffer(userId);
        }
        if (s.length == 2 && s[1].equals("chat") && method.equals("POST")) {
            return chat(userId, body);
        }
        if (s.length == 3 && s[1].equals("policy") && method.equals("POST")) {
            return policy(userId, s[2], query, body);
        }
        return BackendStub.notFound();
    }

    /** The roadside assistance packages (catalogue data): id, title, price and the services each covers. */
    private static final String[][] PACKAGES = {
            {"1", "Assistência 24h Essencial", "19.90", "Guincho até 100 km", "Chaveiro"},
            {"2", "Assistência 24h Completa", "39.90", "Guincho ilimitado", "Chaveiro", "Troca de pneu", "Carro reserva"},
    };

    private static String[] packageOf(String id) {
        for (String[] p : PACKAGES) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject services(String[] p) {
        JsonArray items = new JsonArray();
        for (int i = 3; i < p.length; i++) {
            items.add(option("SERVICE", p[i]));
        }
        JsonObject services = new JsonObject();
        services.addProperty("title", "Serviços");
        services.add("items", items);
        return services;
    }

    /**
     * insurer/assistance/pre-checkout?packageId= (a package to buy), POST insurer/assistance/order
     * (buys it for a plate through billing: refused with 402 unless a test approved payments),
     * insurer/assistance/order/{id} (the user's order) and insurer/assistance/hired/{plate} (the
     * package last bought for the plate, 404 when none).
     */
    private BackendStub.Reply assistance(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (s[2].equals("pre-checkout") && method.equals("GET")) {
            String[] p = packageOf(query.get("packageId"));
            if (p == null) {
                return BackendStub.notFound();
            }
            JsonObject a = new JsonObject();
            a.addProperty("productId", Long.parseLong(p[0]));
            a.addProperty("title", p[1]);
            a.addProperty("total", Float.parseFloat(p[2]));
            a.add("services", services(p));
            paymentMethodsOf(userId).stream().findFirst().ifPresent(card -> a.add("preferredPaymentMethod", card));
            return BackendStub.ok(a);
        }
        if (s[2].equals("order") && s.length == 3 && method.equals("POST")) {
            Long packageId = BackendStub.lng(body, "packageId");
            String[] p = packageId == null ? null : packageOf(packageId.toString());
            String plate = BackendStub.normalPlate(BackendStub.str(body, "platePrefix"));
            if (p == null || plate == null) {
                return new BackendStub.Reply(400, BackendStub.error("Pacote e placa são obrigatórios."));
            }
            if (!stub.paymentsApproved) {
                JsonObject refused = BackendStub.error("Pagamento não aprovado.");
                refused.addProperty("status", "REFUSED");
                return new BackendStub.Reply(402, refused);
            }
            long id = stub.ids.getAndIncrement();
            JsonObject order = new JsonObject();
            order.addProperty("id", id);
            order.addProperty("status", "PAID");
            order.addProperty("packageId", packageId);
            order.addProperty("registrationPlate", plate);
            order.addProperty("userId", userId);
            assistanceOrders.put(id, order);
            return BackendStub.ok(order);
        }
        if (s[2].equals("order") && s.length == 4 && method.equals("GET")) {
            JsonObject order = s[3].matches("\\d+") ? assistanceOrders.get(Long.parseLong(s[3])) : null;
            return order == null || order.get("userId").getAsLong() != userId ? BackendStub.notFound() : BackendStub.ok(order);
        }
        if (s[2].equals("hired") && s.length == 4 && method.equals("GET")) {
            String plate = BackendStub.normalPlate(s[3]);
            JsonObject last = null;
            for (JsonObject order : assistanceOrders.values()) {
                if (order.get("userId").getAsLong() == userId && order.get("registrationPlate").getAsString().equals(plate)) {
                    last = order;
                }
            }
            if (last == null) {
                return BackendStub.notFound();
            }
            String[] p = packageOf(last.get("packageId").getAsString());
            JsonObject hired = new JsonObject();
            hired.addProperty("title", p[1]);
            hired.add("services", services(p));
            return BackendStub.ok(hired);
        }
        return BackendStub.notFound();
    }

    /** The catalogue's models whose name holds every word of [text]. */
    private static BackendStub.Reply models(String text) {
        JsonArray found = new JsonArray();
        for (String model : MODELS) {
            if (matches(model, text)) {
                JsonObject m = new JsonObject();
                m.addProperty("brandName", model);
                found.add(m);
            }
        }
        return BackendStub.ok(found);
    }

    private static boolean matches(String model, String text) {
        if (text == null) {
            return false;
        }
        for (String word : text.trim().toLowerCase().split("\\s+")) {
            if (!model.toLowerCase().contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** The model years of a catalogue model, each a model value with its price-table code; 404 for an unknown model. */
    private static BackendStub.Reply modelYears(String model) {
        for (int i = 0; i < MODELS.length; i++) {
            if (MODELS[i].equalsIgnoreCase(model)) {
                JsonArray years = new JsonArray();
                for (int year : MODEL_YEARS) {
                    JsonObject v = new JsonObject();
                    v.addProperty("name", MODELS[i] + " " + year);
                    v.addProperty("model", MODELS[i]);
                    v.addProperty("modelManufacturer", MODELS[i].split(" ")[0]);
                    v.addProperty("vehicleType", "CAR");
                    v.addProperty("fipeCode", String.format("%03d%03d-%d", i + 1, 100 + i, year));
                    v.addProperty("exactMatch", true);
                    years.add(v);
                }
                return BackendStub.ok(years);
            }
        }
        return BackendStub.notFound();
    }

    /** The catalogue model of a price-table code as modelYears codes it, -1 for none. */
    private static int modelOf(String fipeCode) {
        if (fipeCode == null || !fipeCode.matches("\\d{6}-\\d{4}")) {
            return -1;
        }
        int index = Integer.parseInt(fipeCode.substring(0, 3)) - 1;
        return index < MODELS.length ? index : -1;
    }

    /** insurer/quotation?fipeCode=: a quote of each insurer for the model, priced by model and year; 404 for a code of no model. */
    private static BackendStub.Reply quotation(String fipeCode) {
        int index = modelOf(fipeCode);
        if (index < 0) {
            return BackendStub.notFound();
        }
        int year = Integer.parseInt(fipeCode.substring(7));
        JsonArray quotes = new JsonArray();
        for (int i = 0; i < INSURERS.length; i++) {
            JsonObject quote = new JsonObject();
            quote.addProperty("id", "q-" + fipeCode + "-" + (i + 1));
            quote.addProperty("requestId", "r-" + fipeCode);
            quote.addProperty("title", String.format("%s: %s %d, R$ %d por ano", INSURERS[i], MODELS[index], year, 1500 + 300 * index + 100 * i + (year - 2019) * 50));
            quote.addProperty("type", "AUTO");
            quotes.add(quote);
        }
        JsonObject quotation = new JsonObject();
        quotation.add("quotes", quotes);
        return BackendStub.ok(quotation);
    }

    private BackendStub.Reply quote(long userId, JsonObject body) {
        String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        if (plate == null || BackendStub.str(body, "chassis") == null || BackendStub.str(body, "zipcode") == null) {
            return new BackendStub.Reply(400, BackendStub.error("Placa, chassi e CEP são obrigatórios."));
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
        card.addProperty("insurer", true);
        paymentMethods.put(id, card);
        return BackendStub.ok(card);
    }

    /** Keeps a card the user saved (its "id" and "userId" set) beside the insurer's. */
    void savePaymentMethod(JsonObject card) {
        paymentMethods.put(card.get("id").getAsLong(), card);
    }

    /** The user's saved cards. */
    java.util.List<JsonObject> paymentMethodsOf(long userId) {
        java.util.List<JsonObject> cards = new java.util.ArrayList<>();
        for (JsonObject card : paymentMethods.values()) {
            if (card.get("userId").getAsLong() == userId) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Removes the user's saved card {@code id}; null when the user has no such card. */
    JsonObject removePaymentMethod(long userId, long id) {
        JsonObject card = paymentMethods.get(id);
        if (card == null || card.get("userId").getAsLong() != userId) {
            return null;
        }
        return paymentMethods.remove(id);
    }

    /** The insurer's card issued to the user by a quote, if any. */
    private JsonObject cardOf(long userId) {
        for (JsonObject card : paymentMethods.values()) {
            if (card.get("userId").getAsLong() == userId && card.has("insurer")) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject option(String type, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        return o;
    }

    /** The insurer (its index) of a quote that insurer/quotation gave ("q-" + fipeCode + "-" + its number); -1 for another id. */
    private static int insurerOf(String quoteId) {
        if (quoteId == null || !quoteId.matches("q-\\d{6}-\\d{4}-[1-9]") || modelOf(quoteId.substring(2, 13)) < 0) {
            return -1;
        }
        int n = quoteId.charAt(14) - '1';
        return n < INSURERS.length ? n : -1;
    }

    /**
     * The pre-checkout of a quote (its id is required, 404 for a quote never given): the ways to pay it. The insurer's card is
     * offered as the card the user holds when a quote issued one, else as a new card.
     */
    private BackendStub.Reply preCheckout(long userId, JsonObject body) {
        if (BackendStub.str(body, "id") == null) {
            return new BackendStub.Reply(400, BackendStub.error("Cotação obrigatória."));
        }
        if (insurerOf(BackendStub.str(body, "id")) < 0) {
            return new BackendStub.Reply(404, BackendStub.error("Cotação não encontrada."));
        }
        long id = stub.ids.getAndIncrement();
        JsonArray options = new JsonArray();
        options.add(option("CREDIT_CARD", "Cartão de crédito"));
        options.add(option("DIRECT_DEBIT", "Débito automático"));
        JsonObject porto = option("PORTO_CARD", "Cartão da seguradora");
        JsonArray sub = new JsonArray();
        sub.add(cardOf(userId) != null ? option("EXISTING_PORTO_CARD", "Meu cartão da seguradora") : option("NEW_PORTO_CARD", "Pedir o cartão da seguradora"));
        porto.add("suboptions", sub);
        options.add(porto);
        JsonObject checkout = new JsonObject();
        checkout.addProperty("id", id);
        checkout.addProperty("quoteId", BackendStub.str(body, "id"));
        checkout.addProperty("userId", userId);
        checkout.add("paymentOptions", options);
        preCheckouts.put(id, checkout);
        return BackendStub.ok(checkout);
    }

    /**
     * Pays a pre-checkout of the user with the card kind [formId]: the insurer's card the user
     * holds (EXISTING_PORTO_CARD) or a saved card of the user it names (paymentMethodId, 400 without)
     * charged through billing, refused (402) unless a test approved payments.
     */
    private BackendStub.Reply payPreCheckout(long userId, String formId, JsonObject body) {
        Long id = BackendStub.lng(body, "preCheckoutId");
        JsonObject checkout = id == null ? null : preCheckouts.get(id);
        if (checkout == null || checkout.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        if (formId.equals("EXISTING_PORTO_CARD") && cardOf(userId) == null) {
            return new BackendStub.Reply(400, BackendStub.error("Você não tem o cartão da seguradora."));
        }
        if ((formId.equals("CREDIT_CARD") || formId.equals("BRADESCO_CARD"))
                && paymentMethodsOf(userId).stream().noneMatch(card -> card.get("id").getAsString().equals(BackendStub.str(body, "paymentMethodId")))) {
            return new BackendStub.Reply(400, BackendStub.error("Escolha um cartão seu."));
        }
        if (!stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Pagamento não aprovado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        checkout.addProperty("status", "PAID");
        checkout.addProperty("paymentType", formId);
        return BackendStub.ok(checkout);
    }

    /**
     * insurer/direct-debit/checkout: pays a pre-checkout of the user by debit from the account in
     * forms.DIRECT_DEBIT (bank, agency and account, all required: 400), through billing as
     * payPreCheckout does; the account is kept on the paid pre-checkout.
     */
    private BackendStub.Reply directDebit(long userId, JsonObject body) {
        JsonObject forms = body != null && body.has("forms") && body.get("forms").isJsonObject() ? body.getAsJsonObject("forms") : null;
        JsonObject account = forms != null && forms.has("DIRECT_DEBIT") && forms.get("DIRECT_DEBIT").isJsonObject() ? forms.getAsJsonObject("DIRECT_DEBIT") : null;
        if (account == null || BackendStub.str(account, "bank") == null || BackendStub.str(account, "agency") == null || BackendStub.str(account, "account") == null) {
            return new BackendStub.Reply(400, BackendStub.error("Banco, agência e conta são obrigatórios."));
        }
        BackendStub.Reply paid = payPreCheckout(userId, "DIRECT_DEBIT", body);
        if (paid.status == 200) {
            preCheckouts.get(BackendStub.lng(body, "preCheckoutId")).add("directDebit", account);
        }
        return paid;
    }

    /**
     * The user's insurance home: the catalogue model of [fipeCode] (as modelYears codes it), and the
     * policy of the last pre-checkout the user paid, which waits for its document.
     */
    private BackendStub.Reply dashboard(long userId, String fipeCode) {
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("title", "Seguro auto");
        dashboard.add("products", new JsonArray());
        int index = modelOf(fipeCode);
        if (index >= 0) {
            JsonObject vehicle = new JsonObject();
            vehicle.addProperty("name", MODELS[index] + " " + fipeCode.substring(7));
            vehicle.addProperty("fipeCode", fipeCode);
            dashboard.add("vehicle", vehicle);
        }
        JsonObject paid = lastPaid(userId);
        if (paid != null) {
            JsonObject policy = new JsonObject();
            policy.addProperty("id", paid.get("id").getAsLong());
            dashboard.add("policy", policy);
            dashboard.addProperty("showPolicyUpload", !paid.has("policyDocument"));
        }
        return BackendStub.ok(dashboard);
    }

    /** The pre-checkout the user paid last (its policy), null when none. */
    private JsonObject lastPaid(long userId) {
        JsonObject paid = null;
        for (JsonObject checkout : preCheckouts.values()) {
            if (checkout.get("userId").getAsLong() == userId && "PAID".equals(BackendStub.str(checkout, "status"))) {
                paid = checkout;
            }
        }
        return paid;
    }

    /**
     * insurer/policy/upload-url: where to PUT the PDF of the user's policy that waits for its document,
     * else of the policy the user holds from another insurer for the plate sent (the insurance form's;
     * 404 with neither); insurer/policy/document?image= hands the uploaded PDF over (400 when it was not
     * received), and the dashboard asks for it no more.
     */
    private BackendStub.Reply policy(long userId, String action, Map<String, String> query, JsonObject body) {
        JsonObject paid = lastPaid(userId);
        if (paid == null || paid.has("policyDocument")) {
            String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
            if (plate == null) {
                return BackendStub.notFound();
            }
            paid = ownPolicies.computeIfAbsent(userId + "/" + plate, k -> {
                JsonObject own = new JsonObject();
                own.addProperty("id", stub.ids.getAndIncrement());
                return own;
            });
        }
        if (action.equals("upload-url")) {
            String key = "policies/" + paid.get("id").getAsLong() + "/" + stub.ids.getAndIncrement();
            JsonObject u = new JsonObject();
            u.addProperty("image", key);
            u.addProperty("url", "http://127.0.0.1:" + stub.port() + "/uploads/" + key);
            return BackendStub.ok(u);
        }
        String image = query.get("image");
        if (!action.equals("document") || image == null || !stub.uploads.containsKey("uploads/" + image)) {
            return new BackendStub.Reply(400, BackendStub.error("A apólice não foi recebida."));
        }
        paid.addProperty("policyDocument", "uploads/" + image);
        return BackendStub.ok(new JsonObject());
    }

    /** insurer/pre-checkout/{id}/quotes: the quote of the user's pre-checkout with its insurer and the terms of its direct debit. */
    private BackendStub.Reply preCheckoutQuotes(long userId, String id) {
        JsonObject checkout = id.matches("\\d+") ? preCheckouts.get(Long.parseLong(id)) : null;
        if (checkout == null || checkout.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        JsonObject field = new JsonObject();
        field.addProperty("title", "Pagamento");
        field.addProperty("text", "Débito automático em conta");
        JsonArray fields = new JsonArray();
        fields.add(field);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("directDebitTermConditionPdf", "http://127.0.0.1:" + stub.port() + "/insurer/terms/direct-debit.pdf");
        JsonObject partner = new JsonObject();
        partner.addProperty("name", INSURERS[insurerOf(BackendStub.str(checkout, "quoteId"))]);
        partner.add("metadata", metadata);
        JsonObject quote = new JsonObject();
        quote.addProperty("title", "Cotação " + BackendStub.str(checkout, "quoteId"));
        quote.add("fields", fields);
        quote.add("partner", partner);
        JsonArray quotes = new JsonArray();
        quotes.add(quote);
        return BackendStub.ok(quotes);
    }

    /** insurer/card-offer: the insurer's card offered to a user who holds none (409 once a quote issued it). */
    private BackendStub.Reply cardOffer(long userId) {
        if (cardOf(userId) != null) {
            return new BackendStub.Reply(409, BackendStub.error("Você já tem o cartão da seguradora."));
        }
        JsonArray bullets = new JsonArray();
        bullets.add("Anuidade grátis no primeiro ano");
        bullets.add("Parcele o seguro em até 10 vezes sem juros");
        JsonArray notes = new JsonArray();
        notes.add("Sujeito à análise de crédito.");
        JsonObject moreInfo = new JsonObject();
        moreInfo.addProperty("title", "Sobre o cartão da seguradora");
        moreInfo.add("bullets", bullets);
        moreInfo.add("footerNotes", notes);
        JsonObject form = new JsonObject();
        form.addProperty("title", "Cartão da seguradora");
        JsonObject offer = new JsonObject();
        offer.addProperty("title", "Cartão da seguradora");
        offer.add("bullets", bullets);
        offer.add("moreInfo", moreInfo);
        offer.add("form", form);
        return BackendStub.ok(offer);
    }

    /** insurer/chat: an agent is asked to talk to the user about a plate's insurance (the plate is required, once a plate). */
    private BackendStub.Reply chat(long userId, JsonObject body) {
        String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        if (plate == null) {
            return new BackendStub.Reply(400, BackendStub.error("Placa obrigatória."));
        }
        java.util.List<String> plates = chats.computeIfAbsent(userId, k -> new java.util.ArrayList<>());
        if (plates.contains(plate)) {
            return new BackendStub.Reply(409, BackendStub.error("Um corretor já vai falar com você sobre este veículo."));
        }
        plates.add(plate);
        return BackendStub.ok(new JsonObject());
    }
}
