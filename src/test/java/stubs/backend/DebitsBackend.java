package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The vehicle debts part of the backend stand-in (see BackendStub): a plate's open debts of a service
 * (IPVA, licensing…, set up by tests with addDebt) as its checkout, with the service fee and the
 * installment options (the user's first saved card preferred; 412 when asked in another state than the user's vehicle's); tax orders for those debts (all the service's open debts when the order names
 * none; refused with no payment method named), paid through the billing stand-in, which refuses them (402, the order PAYMENT_REJECTED)
 * unless a test approved payments, and a paid order settles its debts; an order as it stands; a plate's open
 * fines (taxes/vehicle/debits); and a plate's debts dashboard (the total still unpaid, one entry per service with what it owes,
 * then the vehicle report and the IPVA calculator).
 */
final class DebitsBackend {

    /** The service fee the stand-in adds to a tax order, as a fraction of its subtotal. */
    private static final BigDecimal SERVICE_FEE = new BigDecimal("0.05");

    private final BackendStub stub;
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Long, JsonObject> debts = new LinkedHashMap<>();
    private final Map<Long, JsonObject> appeals = new LinkedHashMap<>();
    /** The documents each paid order still needs, in the order they are asked, and those it received. */
    private final Map<Long, java.util.List<String>> documentsAsked = new LinkedHashMap<>();
    private final Map<Long, java.util.List<JsonObject>> documentsReceived = new LinkedHashMap<>();

    DebitsBackend(BackendStub stub) {
        this.stub = stub;
    }

    /** taxes/{category}/debits, taxes/{category}/order[/{id}], taxes/tickets, taxes/documents; null when the path is not one of them. */
    BackendStub.Reply route(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (s[0].equals("fine-appeal") && s.length >= 2) {
            return fineAppeal(method, s, userId, query, body);
        }
        if (!s[0].equals("taxes") || s.length < 2) {
            return null;
        }
        if (s.length == 2 && s[1].equals("tickets") && method.equals("POST")) {
            return tickets(userId, BackendStub.normalPlate(query.get("registrationPlate")));
        }
        if (s.length == 3 && s[2].equals("order") && method.equals("POST")) {
            return createOrder(userId, s[1].toUpperCase(java.util.Locale.ROOT), body);
        }
        if (s.length >= 3 && s[1].equals("documents") && method.equals("POST")) {
            return documents(s, userId, query, body);
        }
        if (s.length == 2 && s[1].equals("documents") && method.equals("POST")) {
            // The documents a paid order still needs (204: none); an unpaid order 409.
            JsonObject o = body.has("orderId") && !body.get("orderId").isJsonNull() ? orders.get(body.get("orderId").getAsLong()) : null;
            if (o == null || o.get("userId").getAsLong() != userId) {
                return BackendStub.notFound();
            }
            if (!"PAYMENT_APPROVED".equals(BackendStub.str(o, "status"))) {
                return new BackendStub.Reply(409, BackendStub.error("Pedido não pago."));
            }
            java.util.List<String> asked = documentsAsked.getOrDefault(o.get("id").getAsLong(), java.util.Collections.emptyList());
            if (asked.isEmpty()) {
                return new BackendStub.Reply(204, null);
            }
            JsonObject required = new JsonObject();
            required.addProperty("title", "Envie seus documentos");
            required.add("requiredDocuments", stub.gson.toJsonTree(asked));
            return BackendStub.ok(required);
        }
        if (s.length == 3 && s[1].equals("vehicle") && s[2].equals("debits") && method.equals("POST")) {
            return vehicleDebits(userId, BackendStub.normalPlate(query.get("registrationPlate")));
        }
        if (s.length == 3 && s[2].equals("debits") && !s[1].equals("vehicle") && method.equals("POST")) {
            // Asked without a plate: 400.
            if (BackendStub.normalPlate(BackendStub.str(body, "registrationPlate")) == null) {
                return new BackendStub.Reply(400, BackendStub.error("Placa é obrigatória."));
            }
            // Asked in another state than the one the user's vehicle of that plate is registered in: 412.
            for (JsonObject v : stub.vehicles.values()) {
                String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate")), state = BackendStub.str(body, "state");
                if (v.get("userId").getAsLong() == userId && BackendStub.str(v, "registrationPlate").equals(plate)
                        && state != null && BackendStub.str(v, "state") != null && !state.equalsIgnoreCase(BackendStub.str(v, "state"))) {
                    return new BackendStub.Reply(412, BackendStub.error("O veículo está registrado em outro estado."));
                }
            }
            return checkout(userId, s[1].toUpperCase(java.util.Locale.ROOT), BackendStub.normalPlate(BackendStub.str(body, "registrationPlate")), query.get("id"));
        }
        if (s.length == 4 && s[2].equals("order") && method.equals("GET")) {
            JsonObject o = orders.get(Long.parseLong(s[3]));
            return o != null && o.get("userId").getAsLong() == userId && s[1].equalsIgnoreCase(BackendStub.str(o, "category"))
                    ? BackendStub.ok(o) : BackendStub.notFound();
        }
        return BackendStub.notFound();
    }

    void requireDocuments(long orderId, String... types) {
        documentsAsked.put(orderId, new java.util.ArrayList<>(java.util.Arrays.asList(types)));
    }

    java.util.List<JsonObject> receivedDocuments(long orderId) {
        return documentsReceived.getOrDefault(orderId, java.util.Collections.emptyList());
    }

    /**
     * The document screen of a paid order (the body's orderId): documents/status the document asked
     * next (204: none); documents/{type}/upload-url where to PUT its photo; documents/{type}?image=
     * hands the uploaded photo over (the owner's licence needs the relation to the owner too) and
     * answers the next document; documents/cancel drops what is still asked.
     */
    private BackendStub.Reply documents(String[] s, long userId, Map<String, String> query, JsonObject body) {
        Long id = BackendStub.lng(body, "orderId");
        JsonObject o = id == null ? null : orders.get(id);
        if (o == null || o.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        if (!"PAYMENT_APPROVED".equals(BackendStub.str(o, "status"))) {
            return new BackendStub.Reply(409, BackendStub.error("Pedido não pago."));
        }
        java.util.List<String> asked = documentsAsked.computeIfAbsent(id, k -> new java.util.ArrayList<>());
        if (s.length == 3 && s[2].equals("status")) {
            return nextDocument(asked);
        }
        if (s.length == 3 && s[2].equals("cancel")) {
            asked.clear();
            return BackendStub.ok(new JsonObject());
        }
        if (asked.isEmpty() || !asked.get(0).equals(s[2])) {
            return new BackendStub.Reply(409, BackendStub.error("Documento não solicitado."));
        }
        if (s.length == 4 && s[3].equals("upload-url")) {
            String key = "documents/" + id + "/" + s[2] + "/" + stub.ids.getAndIncrement();
            JsonObject u = new JsonObject();
            u.addProperty("image", key);
            u.addProperty("url", "http://127.0.0.1:" + stub.port() + "/uploads/" + key);
            return BackendStub.ok(u);
        }
        String image = query.get("image");
        if (s.length != 3 || image == null || !stub.uploads.containsKey("uploads/" + image)) {
            return new BackendStub.Reply(400, BackendStub.error("A foto do documento não foi recebida."));
        }
        if (s[2].equals("CNH_OWNER") && (query.get("relation") == null || query.get("relation").isBlank())) {
            return new BackendStub.Reply(400, BackendStub.error("Informe o parentesco com o proprietário."));
        }
        JsonObject received = new JsonObject();
        received.addProperty("type", s[2]);
        received.addProperty("image", "uploads/" + image);
        received.addProperty("relation", query.get("relation"));
        documentsReceived.computeIfAbsent(id, k -> new java.util.ArrayList<>()).add(received);
        asked.remove(0);
        return nextDocument(asked);
    }

    private static BackendStub.Reply nextDocument(java.util.List<String> asked) {
        if (asked.isEmpty()) {
            return new BackendStub.Reply(204, null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", "OPEN");
        d.addProperty("type", asked.get(0));
        JsonArray modes = new JsonArray();
        modes.add("CAMERA");
        modes.add("PHOTO_LIBRARY");
        d.add("supportedModes", modes);
        JsonObject message = new JsonObject();
        message.addProperty("title", "Envie a foto do documento " + asked.get(0));
        d.add("message", message);
        return BackendStub.ok(d);
    }

    /** A debt of a plate's service (what the state's registry holds); its id. */
    long addDebt(String plate, String category, String title, BigDecimal amount) {
        long id = stub.ids.getAndIncrement();
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("registrationPlate", BackendStub.normalPlate(plate));
        d.addProperty("category", category.toUpperCase(java.util.Locale.ROOT));
        d.addProperty("title", title);
        d.addProperty("amount", amount);
        d.addProperty("paid", false);
        debts.put(id, d);
        return id;
    }

    /** An entry the registry lists under the debt [id] (a fine grouped with it). */
    void addGrouped(long id, String title, BigDecimal amount) {
        JsonObject d = debts.get(id);
        if (!d.has("grouped")) d.add("grouped", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("id", stub.ids.getAndIncrement());
        entry.addProperty("title", title);
        entry.addProperty("amount", amount);
        d.getAsJsonArray("grouped").add(entry);
    }

    /** The plate's unpaid debts of the service; the CRLV's are the plate's fines, which hold its document back. */
    private JsonArray openDebts(String plate, String category) {
        JsonArray list = new JsonArray();
        for (JsonObject d : debts.values()) {
            if (!d.get("paid").getAsBoolean() && BackendStub.str(d, "registrationPlate").equals(plate)
                    && BackendStub.str(d, "category").equals(category.equals("CRLV") ? "FINES" : category)) {
                list.add(d);
            }
        }
        return list;
    }

    /** taxes/vehicle/debits: the open fines of one of the user's plates (what holds its CRLV back), each payable; another plate is refused. */
    private BackendStub.Reply vehicleDebits(long userId, String plate) {
        if (!stub.ownsPlate(userId, plate)) {
            return new BackendStub.Reply(404, BackendStub.error("Veículo não encontrado."));
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : openDebts(plate, "FINES")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", d.get("id").getAsLong());
            item.addProperty("title", BackendStub.str(d, "title"));
            item.addProperty("referenceCode", BackendStub.str(d, "category") + "-" + d.get("id").getAsLong());
            item.addProperty("amount", d.get("amount").getAsBigDecimal());
            item.addProperty("paymentEnabled", true);
            item.addProperty("selected", false);
            if (d.has("grouped")) item.add("grouped", d.get("grouped"));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("debits", list);
        return BackendStub.ok(answer);
    }

    /**
     * The plate's open debts of the service (only those of the "id" query, comma-separated, when it
     * names some) with the subtotal, fee, total and the card option (paid together: no single choice
     * among them; the user's first saved card preferred, and its installments); none: a success message.
     */
    private BackendStub.Reply checkout(long userId, String category, String plate, String ids) {
        JsonArray open = new JsonArray();
        for (JsonElement e : openDebts(plate, category)) {
            if (ids == null || java.util.Arrays.asList(ids.split(",")).contains(e.getAsJsonObject().get("id").getAsString())) {
                open.add(e);
            }
        }
        JsonObject c = new JsonObject();
        JsonArray items = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement e : open) {
            JsonObject d = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", d.get("id").getAsLong());
            item.addProperty("title", BackendStub.str(d, "title"));
            item.addProperty("amount", d.get("amount").getAsBigDecimal());
            item.addProperty("total", d.get("amount").getAsBigDecimal());
            item.addProperty("totalDisplay", money(d.get("amount").getAsBigDecimal()));
            item.addProperty("selectedValue", true);
            items.add(item);
            subtotal = subtotal.add(d.get("amount").getAsBigDecimal());
        }
        c.add("items", items);
        if (open.isEmpty()) {
            JsonObject done = new JsonObject();
            done.addProperty("title", "Nenhum débito");
            done.addProperty("text", "Não há débitos de " + category + " para a placa " + plate + ".");
            c.add("successMessage", done);
            return BackendStub.ok(c);
        }
        BigDecimal fee = subtotal.multiply(SERVICE_FEE).setScale(2, RoundingMode.HALF_UP);
        BigDecimal total = subtotal.add(fee);
        c.addProperty("subtotal", subtotal);
        c.addProperty("serviceFee", fee);
        c.addProperty("total", total);
        c.addProperty("totalDisplay", money(total));
        c.addProperty("paymentEnabled", true);
        c.addProperty("singleChoice", false);
        JsonObject option = new JsonObject();
        stub.insurer.paymentMethodsOf(userId).stream().findFirst().ifPresent(card -> option.add("preferredPaymentMethod", card));
        option.addProperty("paymentType", "CREDIT_CARD");
        option.addProperty("subtotal", subtotal);
        option.addProperty("serviceFee", fee);
        option.addProperty("total", total);
        option.addProperty("totalDisplay", money(total));
        JsonArray installments = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            JsonObject m = new JsonObject();
            m.addProperty("installments", n);
            m.addProperty("installmentValue", total.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP));
            installments.add(m);
        }
        option.add("monthlyPayments", installments);
        JsonArray options = new JsonArray();
        options.add(option);
        c.add("paymentOptions", options);
        return BackendStub.ok(c);
    }

    private BackendStub.Reply createOrder(long userId, String category, JsonObject body) {
        String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
        JsonElement debts = body.get("id");
        BigDecimal subtotal = body.has("subtotal") && !body.get("subtotal").isJsonNull()
                ? body.get("subtotal").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if ((debts == null || debts.isJsonNull()) && plate != null) {
            // No debts named: the order is for all of the service's open debts.
            JsonArray ids = new JsonArray();
            for (JsonElement e : openDebts(plate, category)) {
                ids.add(e.getAsJsonObject().get("id").getAsLong());
            }
            debts = ids;
        }
        if (debts != null && debts.isJsonArray() && subtotal.signum() <= 0) {
            // An order that names its debts and no value costs what those debts owe.
            for (JsonElement e : debts.getAsJsonArray()) {
                JsonObject d = this.debts.get(e.getAsLong());
                subtotal = d == null ? subtotal : subtotal.add(d.get("amount").getAsBigDecimal());
            }
        }
        if (plate == null || debts == null || !debts.isJsonArray() || debts.getAsJsonArray().isEmpty() || subtotal.signum() <= 0) {
            return new BackendStub.Reply(400, BackendStub.error("Placa, débitos e valor são obrigatórios."));
        }
        if (BackendStub.noPaymentMethod(body) != null) {
            return BackendStub.noPaymentMethod(body);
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
        if (body.has("monthlyInstallments") && !body.get("monthlyInstallments").isJsonNull()) {
            o.add("monthlyInstallments", body.get("monthlyInstallments"));
            o.add("monthlyInstallmentValue", body.get("monthlyInstallmentValue"));
        }
        o.addProperty("status", stub.paymentsApproved ? "PAYMENT_APPROVED" : "PAYMENT_REJECTED");
        o.addProperty("title", stub.paymentsApproved ? "Pagamento aprovado" : "Pagamento recusado");
        orders.put(id, o);
        if (!stub.paymentsApproved) {
            JsonObject refused = BackendStub.error("Pagamento não realizado.");
            refused.addProperty("status", "REFUSED");
            return new BackendStub.Reply(402, refused);
        }
        for (JsonElement e : debts.getAsJsonArray()) {
            JsonObject d = this.debts.get(e.getAsLong());
            if (d != null) {
                d.addProperty("paid", true);
            }
        }
        return BackendStub.ok(o);
    }

    /** The services of the taxes hub, one menu entry each, and their names as the user reads them. */
    private static final String[][] SERVICES = {{"IPVA", "IPVA"}, {"LICENSING", "Licenciamento"}, {"FINES", "Multas"}, {"CRLV", "CRLV"}};

    /**
     * The plate's debts dashboard: TOTAL_DEBTS (what its open debts add up to), then each service with what it owes,
     * the vehicle report (CHECKPRICE, one of the hub's own) and the IPVA calculator (a page on the help pages' host).
     */
    private BackendStub.Reply tickets(long userId, String plate) {
        BigDecimal unpaid = BigDecimal.ZERO;
        for (JsonObject d : debts.values()) {
            if (!d.get("paid").getAsBoolean() && BackendStub.str(d, "registrationPlate").equals(plate)) {
                unpaid = unpaid.add(d.get("amount").getAsBigDecimal());
            }
        }
        JsonArray all = new JsonArray();
        all.add(entry("TOTAL_DEBTS", "Total a pagar " + money(unpaid)));
        for (String[] service : SERVICES) {
            JsonArray open = openDebts(plate, service[0]);
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : open) {
                sum = sum.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
            }
            all.add(entry(service[0], service[1] + ": " + (open.isEmpty() ? "nenhum débito"
                    : open.size() + (open.size() == 1 ? " débito, " : " débitos, ") + money(sum) + " a pagar")));
        }
        all.add(entry("CHECKPRICE", "Relatório veicular"));
        JsonObject calculator = entry("IPVA_CALCULATOR", "Calculadora de IPVA");
        calculator.addProperty("type", "WEBVIEW");
        calculator.addProperty("url", "http://127.0.0.1:" + stub.port() + "/help?section=IPVA_CALCULATOR");
        all.add(calculator);
        return BackendStub.ok(all);
    }

    /** An amount as the user reads it: "R$ 1.234,50". */
    private static String money(BigDecimal amount) {
        return "R$ " + new java.text.DecimalFormat("#,##0.00", java.text.DecimalFormatSymbols.getInstance(new java.util.Locale("pt", "BR"))).format(amount);
    }

    /**
     * fine-appeal/home (the form's address and the user's appeals), create (an appeal from the form's
     * answers for a plate: PROCESSING while its document is written, READY once it has been looked at),
     * item/{id} (as it stands), item/{id}/download?type= (its document: the plate and the answers),
     * item/{id}/share (the document sent to an e-mail address) and DELETE item/{id}.
     */
    private BackendStub.Reply fineAppeal(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (s.length == 2 && s[1].equals("home") && method.equals("GET")) {
            JsonObject home = new JsonObject();
            home.addProperty("typeformUrl", "http://127.0.0.1:" + stub.port() + "/forms/fine-appeal");
            home.addProperty("showTermsOnAdd", false);
            JsonArray items = new JsonArray();
            appeals.values().stream().filter(a -> a.get("userId").getAsLong() == userId).forEach(a -> items.add(appealItem(a)));
            home.add("items", items);
            return BackendStub.ok(home);
        }
        if (s.length == 2 && s[1].equals("create") && method.equals("POST")) {
            String plate = BackendStub.normalPlate(BackendStub.str(body, "registrationPlate"));
            if (plate == null || !body.has("answers") || !body.get("answers").isJsonObject() || body.getAsJsonObject("answers").isEmpty()) {
                return new BackendStub.Reply(400, BackendStub.error("Placa e respostas são obrigatórias."));
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", stub.ids.getAndIncrement());
            a.addProperty("userId", userId);
            a.addProperty("registrationPlate", plate);
            a.add("answers", body.getAsJsonObject("answers"));
            a.addProperty("reads", 0);
            appeals.put(a.get("id").getAsLong(), a);
            JsonObject appeal = new JsonObject();
            appeal.add("item", appealItem(a));
            return BackendStub.ok(appeal);
        }
        JsonObject a = s.length >= 3 && s[1].equals("item") ? appeals.get(Long.parseLong(s[2])) : null;
        if (a == null || a.get("userId").getAsLong() != userId) {
            return BackendStub.notFound();
        }
        if (s.length == 3 && method.equals("DELETE")) {
            appeals.remove(a.get("id").getAsLong());
            return new BackendStub.Reply(204, null);
        }
        if (s.length == 3 && method.equals("GET")) {
            a.addProperty("reads", a.get("reads").getAsInt() + 1);
            JsonObject appeal = new JsonObject();
            appeal.add("item", appealItem(a));
            return BackendStub.ok(appeal);
        }
        boolean ready = a.get("reads").getAsInt() >= 1;
        if (s.length == 4 && s[3].equals("download") && method.equals("GET")) {
            String type = query.get("type");
            if (!ready || type == null || !(type.startsWith("PDF") || type.startsWith("DOCX"))) {
                return new BackendStub.Reply(409, BackendStub.error("Documento indisponível."));
            }
            return BackendStub.ok(new com.google.gson.JsonPrimitive("Recurso de multa " + BackendStub.str(a, "registrationPlate") + " " + a.get("answers")));
        }
        if (s.length == 4 && s[3].equals("share") && method.equals("POST")) {
            String email = BackendStub.str(body, "email");
            return ready && email != null && email.contains("@")
                    ? new BackendStub.Reply(204, null) : new BackendStub.Reply(400, BackendStub.error("E-mail inválido."));
        }
        return BackendStub.notFound();
    }

    private static JsonObject appealItem(JsonObject a) {
        JsonObject item = new JsonObject();
        item.addProperty("id", a.get("id").getAsLong());
        item.addProperty("title", "Recurso de multa " + BackendStub.str(a, "registrationPlate"));
        item.addProperty("status", a.get("reads").getAsInt() >= 1 ? "READY" : "PROCESSING");
        return item;
    }

    private static JsonObject entry(String id, String title) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("title", title);
        e.addProperty("type", "TAXES");
        return e;
    }
}
