package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that serves the paths of the app's Retrofit interfaces
 * (api/*.kt) with JSON, keeping its state in memory: accounts with access and refresh tokens,
 * vehicles, the wallet balance, credit orders, on-street activations and parking orders, and the
 * history they leave; the cities, a vehicle's dashboard cards (from its parking) and the app-version
 * check (against the versions a test sets); the fuel services, toll tags and monthly parking are
 * served by FuelBackend, TollTagBackend and MonthlyBackend with the same state. Payments, card
 * tokenizing and 3-D Secure belong to a billing service that is not rebuilt: its stand-in answers
 * unpaid unless a test's own call ({@link #setPaymentsApproved}) says otherwise. {@link #setDelayMillis} lets a test make every answer late (a timeout).
 *
 * Run it alone (port from the first argument, else 18080, the port of R.string.base_url):
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar stubs.backend.BackendStub
 */
public final class BackendStub {

    public static final int DEFAULT_PORT = 18080;

    /** Price of one minute of on-street parking. */
    static final BigDecimal PRICE_PER_MINUTE = new BigDecimal("0.05");

    private static final Pattern ID = Pattern.compile("\\d+");

    final Gson gson = new Gson();
    final AtomicLong ids = new AtomicLong(1);
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    final Map<Long, BigDecimal> balances = new HashMap<>();
    /** The price of the micro-insurance offered with the activations made from now on; none unless a test offers it. */
    BigDecimal microInsurancePrice;
    /** Whether the heat map also lists an area that comes without its coordinates; not unless a test adds one. */
    volatile boolean heatMapAreaWithoutCoordinates;
    /** Whether a booking order that billing refuses is answered as an order (200) with the status REFUSED; a 402 unless a test asks. */
    volatile boolean bookingRefusedAsOrder;
    final Map<Long, JsonObject> vehicles = new LinkedHashMap<>();
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    final Map<Long, JsonObject> activations = new LinkedHashMap<>();
    private final Map<Long, JsonObject> parkingOrders = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> history = new HashMap<>();
    /** The alert settings each user saved (key → on). */
    final Map<Long, JsonObject> alertSettings = new HashMap<>();
    private final Map<Long, JsonObject> products = new LinkedHashMap<>();
    /** Gift card codes not yet redeemed, with the credit each one gives. */
    private final Map<String, BigDecimal> giftCards = new HashMap<>();
    private final List<JsonObject> cities = new ArrayList<>();
    private final FuelBackend fuel = new FuelBackend(this);
    private final TollTagBackend tollTag = new TollTagBackend(this);
    private final MonthlyBackend monthly = new MonthlyBackend(this);
    private final DebitsBackend debits = new DebitsBackend(this);
    final InsurerBackend insurer = new InsurerBackend(this);
    private final AccountBackend account = new AccountBackend();
    private final ActivationBackend cad = new ActivationBackend(this);
    private final BookingBackend booking = new BookingBackend(this);
    private final MagazineBackend magazine = new MagazineBackend();
    private final CreditsBackend credits = new CreditsBackend(this);
    /** The survey forms (form/forms/{id}) that tests set up with addForm, and the responses sent to each. */
    private final Map<String, JsonObject> forms = new java.util.concurrent.ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> formResponses = new java.util.concurrent.ConcurrentHashMap<>();
    /** The Clube leads received (clube/leads), by the offer they came from. */
    public final List<String> leads = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The files PUT to the upload addresses, by path ("uploads/…"). */
    public final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    /** The complement written to each monthly plan's cancellation (monthly-parking/cancellation), by credential id. */
    public final Map<Long, String> cancellationComplements = new java.util.concurrent.ConcurrentHashMap<>();

    volatile boolean paymentsApproved;
    private volatile String minimumVersion = "4.13.0";
    private volatile String latestVersion = "4.13.0";
    private volatile long delayMillis;
    private HttpServer server;

    public BackendStub() {
        // The credit packs that the wallet sells (the catalogue is data, not an answer).
        addProduct("CAD 1", "2.50", 1);
        addProduct("CAD 2", "5.00", 2);
        addProduct("CAD 5", "12.50", 5);
        // The cities where the app sells parking (data, as the catalogue).
        addCity("1", "São Paulo", "SAO", "SP");
        addCity("2", "Rio de Janeiro", "RIO", "RJ");
    }

    private void addCity(String id, String name, String code, String state) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("city", name);
        c.addProperty("cityCode", code);
        c.addProperty("state", state);
        cities.add(c);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + stub.port() + "/");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets up a magazine article (its slug, category and tag). */
    public void addMagazineArticle(String slug, String category, String tag) {
        magazine.add(slug, category, tag);
    }

    /** Sets up a survey form: its questions and closing screens, as the form service describes them. */
    public void addForm(String id, String json) {
        forms.put(id, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The billing stand-in: payments stay unpaid unless a test approves them. */
    public void setPaymentsApproved(boolean approved) {
        paymentsApproved = approved;
    }

    /** Answers a booking order that billing refuses as an order whose status is REFUSED, not as a 402. */
    public void answerRefusedBookingAsOrder() {
        bookingRefusedAsOrder = true;
    }

    /** Offers micro-insurance at [price] with the activations made from now on. */
    public void offerMicroInsurance(String price) {
        microInsurancePrice = new BigDecimal(price);
    }

    /** Lists on the heat map, before the parked cars' area, an area that has no coordinatesFormat. */
    public void addHeatMapAreaWithoutCoordinates() {
        heatMapAreaWithoutCoordinates = true;
    }

    /** Issues a gift card: redeeming the code once credits the amount to the user's wallet. */
    /** A parking notice issued to the plate, waiting for its regularization (its value in reais). */
    public void addParkingNotice(String plate, String code, String value) {
        credits.addParkingNotice(plate, code, value);
    }

    /** A monthly plan held for the plate at the garage's own desk, which the app can migrate. */
    public void addDeskPlan(String plate, long garageId, long planId) {
        monthly.addDeskPlan(plate, garageId, planId);
    }

    public void addGiftCard(String code, String amount) {
        synchronized (giftCards) {
            giftCards.put(code, new BigDecimal(amount));
        }
    }

    /** The app versions that the version check compares with: the oldest accepted, and the newest. */
    public void setAppVersions(String minimum, String latest) {
        minimumVersion = minimum;
        latestVersion = latest;
    }

    /** Makes every answer wait this long, so that a client with a shorter timeout gives up. */
    public void setDelayMillis(long millis) {
        delayMillis = millis;
    }

    private void addProduct(String name, String value, int credits) {
        long id = ids.getAndIncrement();
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("value", new BigDecimal(value));
        p.addProperty("credits", credits);
        products.put(id, p);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (delayMillis > 0) {
                Thread.sleep(delayMillis);
            }
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String[] seg = path.split("/");
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] bytes = ex.getRequestBody().readAllBytes();
            if (method.equals("PUT") && seg[0].equals("uploads")) {
                // An upload address handed out by an upload-url call: the file is kept as sent.
                uploads.put(path, bytes);
                // The app PUTs through HttpURLConnection, which can't send a streamed body again
                // over a kept-alive connection that a restarted stand-in has closed: none is kept.
                ex.getResponseHeaders().set("Connection", "close");
                send(ex, 200, null);
                return;
            }
            String raw = new String(bytes, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? formToJson(parseForm(raw)) : parseJson(raw);
            Reply reply;
            synchronized (this) {
                reply = route(ex, method, seg, query, body);
            }
            if (reply.text != null) {
                byte[] text = reply.text.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                ex.sendResponseHeaders(reply.status, text.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(text);
                }
            } else {
                send(ex, reply.status, reply.body);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            send(ex, 400, error(String.valueOf(e.getMessage())));
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, String method, String[] s, Map<String, String> query, JsonObject body) {
        String first = s[0];
        // Calls that need no account.
        if (first.equals("auth") && s.length == 2 && method.equals("POST")) {
            switch (s[1]) {
                case "signup": return signUp(body, true);
                case "validate": return validateUser(body);
                case "login": return logIn(body);
                case "refreshToken": return refresh(body);
                case "user": return authUser(body);
                default: return notFound();
            }
        }
        if (first.equals("user") && s.length == 1 && method.equals("POST")) {
            return signUp(body, false);
        }
        if (first.equals("auth") && s.length == 3 && s[1].equals("password") && method.equals("POST")) {
            switch (s[2]) {
                case "reset": return passwordReset(body);
                case "recovery": return passwordRecovery(body);
                default: return notFound();
            }
        }
        if (first.equals("cities") && s.length == 1 && method.equals("GET")) {
            return ok(gson.toJsonTree(cities));
        }
        if (first.equals("cities") && s.length == 2 && s[1].equals("search") && method.equals("POST")) {
            return ok(searchCities(str(body, "q")));
        }
        if (first.equals("cities") && s.length == 2 && s[1].equals("detail")) {
            return city(query.get("cityId"), query.get("cityCode"));
        }
        if (first.equals("magazine")) {
            return magazine.route(method, s, query);
        }
        if (first.equals("form") && s.length >= 3 && s[1].equals("forms")) {
            JsonObject form = forms.get(s[2]);
            if (form == null) {
                return notFound();
            }
            if (s.length == 3 && method.equals("GET")) {
                return ok(form);
            }
            if (s.length == 4 && s[3].equals("responses") && method.equals("POST")) {
                formResponses.computeIfAbsent(s[2], k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(body);
                return ok(new JsonObject());
            }
            if (s.length == 6 && s[3].equals("fields") && s[5].equals("upload-url") && method.equals("POST")) {
                // Where a file question's file goes (PUT) and the address it is read from later.
                String key = "forms/" + s[2] + "/" + s[4] + "/" + ids.getAndIncrement() + "/" + str(body, "file_name");
                JsonObject u = new JsonObject();
                u.addProperty("upload_url", "http://127.0.0.1:" + port() + "/uploads/" + key);
                u.addProperty("preview_url", "http://127.0.0.1:" + port() + "/uploads/" + key);
                return ok(u);
            }
            return notFound();
        }
        if (first.equals("clube") && s.length == 2 && s[1].equals("leads") && method.equals("POST")) {
            leads.add(str(body, "source"));
            return ok(new JsonObject());
        }
        Reply otp = account.otp(method, s, body);
        if (otp != null) {
            return otp;
        }
        if (first.equals("app-version") && s.length == 2 && method.equals("GET")) {
            return appVersion(s[1]);
        }
        if (first.equals("vehicle") && s.length == 2 && s[1].equals("types")) {
            return ok(vehicleTypes());
        }
        if (first.equals("vehicle") && s.length == 2 && method.equals("GET") && (s[1].equals("models") || s[1].equals("brands"))) {
            return ok(s[1].equals("models") ? vehicleModels(query.get("query")) : vehicleBrands());
        }
        if (first.equals("vehicle") && s.length == 3 && s[1].equals("valuation")) {
            return valuation(method, s[2], query, body);
        }
        if (first.equals("order") && s.length == 2 && s[1].equals("products")) {
            return ok(productsOnSale(user(ex)));
        }
        Long userId = user(ex);
        if (userId == null) {
            return new Reply(401, error("Sessão expirada."));
        }
        if (ex.getRequestHeaders().containsKey("X-PARTNER-ID")) {
            return booking.route(method, s, userId, body);
        }
        Reply own = credits.route(method, s, userId, body, query);
        if (own != null) {
            return own;
        }
        switch (first) {
            case "user": return user(method, s, userId, body);
            case "wallet": return ok(wallet(userId));
            case "vehicle": return vehicle(method, s, userId, query, body);
            case "order": return order(method, s, userId, body);
            case "activation": return activation(method, s, userId, body);
            case "parking": return parking(method, s, userId, body);
            case "history": return history(method, s, userId, query, body);
            case "payment": return payment(method, s, userId);
            case "dashboard": return s.length == 1 && method.equals("POST") ? dashboards(userId, body) : notFound();
            case "booking": return booking.route(method, s, userId, body);
            case "actions": return s.length == 2 && s[1].equals("send-email") && method.equals("POST") ? sendEmail(query) : notFound();
            case "alerts":
                if (s.length == 1 && method.equals("POST")) {
                    alertSettings.computeIfAbsent(userId, k -> new JsonObject()).asMap().putAll(body.asMap());
                    return ok(alerts(userId, null));
                }
                return s.length <= 2 && method.equals("GET") ? ok(alerts(userId, s.length == 2 ? normalPlate(s[1]) : null)) : notFound();
            default:
                Reply reply = fuel.route(method, s, userId, query, body);
                reply = reply != null ? reply : tollTag.route(method, s, userId, query, body);
                reply = reply != null ? reply : monthly.route(method, s, userId, query, body);
                reply = reply != null ? reply : debits.route(method, s, userId, query, body);
                reply = reply != null ? reply : insurer.route(method, s, userId, query, body);
                reply = reply != null ? reply : cad.route(method, s, userId, query, body);
                reply = reply != null ? reply : account.route(method, s, userId, body);
                return reply != null ? reply : notFound();
        }
    }

    /** A message the user writes to the service (SendMailActivity): the sender's address ("first") and the text ("second"). */
    private static Reply sendEmail(Map<String, String> query) {
        String email = query.get("first");
        String message = query.get("second");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || message == null || message.trim().isEmpty()) {
            return new Reply(400, error("E-mail e mensagem são obrigatórios."));
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("to", email);
        return ok(sent);
    }

    /** Whether the (normalised) plate is one of the user's vehicles. */
    boolean ownsPlate(long userId, String plate) {
        for (JsonObject v : vehicles.values()) {
            if (v.get("userId").getAsLong() == userId && str(v, "registrationPlate").equals(plate)) {
                return true;
            }
        }
        return false;
    }

    /** Reports a passage of the plate's active toll tag at a toll plaza (what the toll operator sends). */
    public void addTollPassage(String plate, String merchantName, String value, java.time.LocalDateTime at) {
        tollTag.addPassage(plate, merchantName, new BigDecimal(value), at);
    }

    /** A debt of the plate's tax service (IPVA, LICENSING…) that the taxes screens find; its id. */
    /** The documents (types, in the order asked) that the paid tax order [orderId] needs. */
    public void requireDocuments(long orderId, String... types) {
        debits.requireDocuments(orderId, types);
    }

    /** The documents the tax order [orderId] received: type, image (the upload's path) and relation. */
    public List<JsonObject> receivedDocuments(long orderId) {
        return debits.receivedDocuments(orderId);
    }

    public long addVehicleDebt(String plate, String category, String title, String amount) {
        return debits.addDebt(plate, category, title, new BigDecimal(amount));
    }

    /** An entry listed under the debt [id] (a fine grouped with it). */
    public void addGroupedDebt(long id, String title, String amount) {
        debits.addGrouped(id, title, new BigDecimal(amount));
    }

    /** Opens a toll plaza at a place, with the fare a car pays there (what the planner's routes cross). */
    public void addTollPlaza(String name, double latitude, double longitude, String fare) {
        tollTag.addPlaza(name, latitude, longitude, new BigDecimal(fare));
    }

    /** A fuel pump whose code starts a fueling, selling at pricePerLiter. */
    public void addPump(String code, String pricePerLiter) {
        fuel.addPump(code, new BigDecimal(pricePerLiter));
    }

    /** The pump reports the fueling of a started session done, with the liters it gave. */
    public void pumpFueled(long sessionId, String liters) {
        fuel.fueled(sessionId, new BigDecimal(liters));
    }

    // ---------------------------------------------------------------- cities and dashboards

    /** A city by its id, else by its code. */
    private Reply city(String id, String code) {
        for (JsonObject c : cities) {
            if (id != null ? id.equals(str(c, "id")) : code != null && code.equalsIgnoreCase(str(c, "cityCode"))) {
                return ok(c);
            }
        }
        return notFound();
    }

    /** The cities whose name holds the query, accents and case aside. */
    private JsonArray searchCities(String q) {
        JsonArray found = new JsonArray();
        for (JsonObject c : cities) {
            if (q == null || plain(str(c, "city")).contains(plain(q))) {
                found.add(c);
            }
        }
        return found;
    }

    static String plain(String text) {
        return java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase();
    }

    /** The cards of the features every vehicle has, after its parking and restriction: id, title. */
    private static final String[][] FEATURE_CARDS = {
        {"TAXES", "IPVA E LICENCIAMENTO"}, {"FUEL", "ABASTECIMENTO"}, {"TAG", "TAG DE PEDÁGIO"},
        {"TOLL", "PEDÁGIOS DA VIAGEM"}, {"INSURER", "SEGURO AUTO"}, {"CAR_VALUATION", "VALOR DO CARRO"},
        {"MAINTENANCE", "MANUTENÇÃO"}, {"ESTAPAR", "ESTACIONAMENTOS"}, {"DEALERSHIPS", "CONCESSIONÁRIAS"},
        {"PREBOOKING", "RESERVAS"}, {"MAGAZINE", "REVISTA"}, {"MONTHLY_PARKING", "MENSALISTA"},
        {"FIND_PARKING", "ENCONTRAR ESTACIONAMENTO"}, {"INSURANCE", "SEGURO"},
    };

    /**
     * The cards of one of the user's vehicles (by plate): its on-street parking (ZONA_AZUL), active
     * or not, for a vehicle of São Paulo state (SP) the traffic restriction (rodízio), whose status
     * the app works out from the plate, then the features that have screens in the app.
     */
    private Reply dashboards(long userId, JsonObject body) {
        String plate = normalPlate(str(body, "registrationPlate"));
        for (JsonObject v : vehicles.values()) {
            if (v.get("userId").getAsLong() == userId && str(v, "registrationPlate").equals(plate)) {
                boolean parked = false;
                for (JsonObject a : activations.values()) {
                    parked |= a.get("vehicleId").getAsLong() == v.get("id").getAsLong() && "ACTIVE".equals(str(a, "status"));
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", "ZONA_AZUL");
                d.addProperty("type", "PARKING");
                d.addProperty("title", plate);
                d.addProperty("status", parked ? "ACTIVE" : "INACTIVE");
                d.addProperty("statusText", parked ? "Estacionado" : "Não estacionado");
                JsonArray list = new JsonArray();
                list.add(d);
                if ("SP".equalsIgnoreCase(str(body, "state"))) {
                    JsonObject restriction = new JsonObject();
                    restriction.addProperty("id", "TRAFFIC_RESTRICTION");
                    restriction.addProperty("title", "RODÍZIO");
                    list.add(restriction);
                }
                for (String[] feature : FEATURE_CARDS) {
                    JsonObject card = new JsonObject();
                    card.addProperty("id", feature[0]);
                    card.addProperty("title", feature[1]);
                    list.add(card);
                }
                return ok(list);
            }
        }
        return new Reply(404, error("Veículo não encontrado."));
    }

    // ---------------------------------------------------------------- app version

    /** 204 for a current version, 202 when a newer one is offered, 406 below the minimum. */
    private Reply appVersion(String version) {
        JsonObject v = new JsonObject();
        v.addProperty("version", latestVersion);
        v.addProperty("minimumVersion", minimumVersion);
        if (compareVersions(version, minimumVersion) < 0) {
            return new Reply(406, v);
        }
        return compareVersions(version, latestVersion) < 0 ? new Reply(202, v) : new Reply(204, null);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- accounts

    /** The sign-up form's check: 400 for a missing document or a malformed e-mail, 409 / 412 when the document / e-mail has an account. */
    private Reply validateUser(JsonObject body) {
        String document = str(body, "document");
        String email = str(body, "email");
        if (document == null || email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new Reply(400, error("Documento e e-mail são obrigatórios."));
        }
        for (JsonObject u : users.values()) {
            if (document.equals(str(u, "document"))) {
                return new Reply(409, error("Documento já cadastrado."));
            }
            if (email.equalsIgnoreCase(str(u, "email"))) {
                return new Reply(412, error("E-mail já cadastrado."));
            }
        }
        return ok(new JsonObject());
    }

    /** The code of the last SMS sent to phone (digits only), as the user reads it; null when none was sent. */
    public String sentOtpCode(String phone) {
        return account.code(phone);
    }

    /**
     * Creates the account; with verify (auth/signup) an account with a phone answers 202 with the
     * sheet of the phone to verify (the app then asks for its code), else 201 with the session.
     */
    private Reply signUp(JsonObject body, boolean verify) {
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || password == null || str(body, "name") == null) {
            return new Reply(400, error("Nome, e-mail e senha são obrigatórios."));
        }
        for (JsonObject u : users.values()) {
            if (email.equalsIgnoreCase(str(u, "email"))) {
                return new Reply(409, error("E-mail já cadastrado."));
            }
        }
        long id = ids.getAndIncrement();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", str(body, "name"));
        user.addProperty("email", email);
        user.addProperty("phoneNumber", str(body, "phoneNumber"));
        user.addProperty("document", str(body, "document"));
        users.put(id, user);
        passwords.put(id, password);
        balances.put(id, BigDecimal.ZERO.setScale(2));
        String phone = str(body, "phoneNumber");
        if (verify && phone != null && phone.replaceAll("\\D", "").length() >= 10) {
            String digits = phone.replaceAll("\\D", "");
            JsonObject sheet = new JsonObject();
            sheet.addProperty("title", "Confirme seu celular");
            sheet.addProperty("text", "Enviaremos um código por SMS para");
            sheet.addProperty("maskedPhoneNumber", "(" + digits.substring(0, 2) + ") *****-" + digits.substring(digits.length() - 4));
            return new Reply(202, sheet);
        }
        return new Reply(201, session(id));
    }

    private Reply logIn(JsonObject body) {
        String login = str(body, "email") != null ? str(body, "email") : str(body, "phoneNumber");
        for (JsonObject u : users.values()) {
            long id = u.get("id").getAsLong();
            boolean match = login != null && (login.equalsIgnoreCase(str(u, "email")) || login.equals(str(u, "phoneNumber")));
            if (match && passwords.get(id).equals(str(body, "password"))) {
                return ok(session(id));
            }
        }
        return new Reply(401, error("Usuário ou senha inválidos."));
    }

    /**
     * The app's log-in (ParkingServiceApi.searchServices, a form): the e-mail comes as "name", the
     * document as "type" and the password as "status"; 406 when no account matches both.
     */
    private Reply authUser(JsonObject body) {
        if (str(body, "extra") != null) {
            // The phone's one-time code ("value" the phone, or none when the app knows it only masked).
            String phone = account.phoneOfCode(str(body, "value"), str(body, "extra"));
            for (JsonObject u : users.values()) {
                if (phone != null && phone.equals(String.valueOf(str(u, "phoneNumber")).replaceAll("\\D", ""))) {
                    return ok(session(u.get("id").getAsLong()));
                }
            }
            return new Reply(406, error("Código inválido."));
        }
        JsonObject byLogin = new JsonObject();
        byLogin.addProperty("email", str(body, "name"));
        byLogin.addProperty("document", str(body, "type"));
        JsonObject u = account(byLogin);
        if (u == null || !passwords.get(u.get("id").getAsLong()).equals(str(body, "status"))) {
            return new Reply(406, error("Dados de acesso inválidos."));
        }
        return ok(session(u.get("id").getAsLong()));
    }

    private Reply refresh(JsonObject body) {
        Long id = refreshTokens.remove(str(body, "refreshToken"));
        if (id == null) {
            return new Reply(401, error("Sessão expirada."));
        }
        accessTokens.values().removeIf(id::equals);
        return ok(session(id));
    }

    /** The account of the document (its digits, typed with or without the mask), else of the e-mail; null when there is none. */
    private JsonObject account(JsonObject body) {
        String document = str(body, "document") == null ? null : AccountBackend.digits(str(body, "document"));
        String email = str(body, "email");
        for (JsonObject u : users.values()) {
            if (document != null ? !document.isEmpty() && document.equals(AccountBackend.digits(str(u, "document"))) : email != null && email.equalsIgnoreCase(str(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** The e-mail as a message shows it: its first letter and its domain. */
    private static String masked(String email) {
        int at = email.indexOf('@');
        return email.charAt(0) + "***" + email.substring(at);
    }

    /**
     * The first step of a password reset: 202 with the message that asks to confirm the account's
     * e-mail, 204 when no account has the document or e-mail (the app offers a sign-up).
     */
    private Reply passwordReset(JsonObject body) {
        JsonObject u = account(body);
        if (u == null) {
            return new Reply(204, null);
        }
        JsonObject m = new JsonObject();
        m.addProperty("title", "Redefinir senha");
        m.addProperty("body", "Enviaremos as instruções para " + masked(str(u, "email")) + ".");
        return new Reply(202, m);
    }

    /** Sends the account's password recovery e-mail (kept as the account's last reset request). */
    private Reply passwordRecovery(JsonObject body) {
        JsonObject u = account(body);
        if (u == null) {
            return notFound();
        }
        u.addProperty("passwordResetRequestedAt", System.currentTimeMillis());
        JsonObject m = new JsonObject();
        m.addProperty("title", "E-mail enviado");
        m.addProperty("body", "Enviamos as instruções para <b>" + masked(str(u, "email")) + "</b>.");
        return ok(m);
    }

    /** The user as sign-up and log-in answer it: with a fresh access token and refresh token. */
    private JsonObject session(long userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject s = withPendingOrder(users.get(userId).deepCopy(), userId);
        s.addProperty("token", access);
        s.addProperty("refreshToken", refresh);
        s.add("configs", configs(userId));
        return s;
    }

    /** The user's alert settings (key, description, selected): each on until the user turns it off (POST alerts). */
    private JsonArray configs(long userId) {
        String[][] all = {{"PARKING_END", "Aviso de fim do estacionamento"}, {"OFFERS", "Ofertas e novidades"}};
        JsonObject turned = alertSettings.getOrDefault(userId, new JsonObject());
        JsonArray configs = new JsonArray();
        for (String[] c : all) {
            JsonObject config = new JsonObject();
            config.addProperty("key", c[0]);
            config.addProperty("description", c[1]);
            config.addProperty("selected", !turned.has(c[0]) || turned.get(c[0]).getAsBoolean());
            configs.add(config);
        }
        return configs;
    }

    private Long user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            return null;
        }
        return accessTokens.get(auth.replaceFirst("^Bearer\\s+", ""));
    }

    private Reply user(String method, String[] s, long userId, JsonObject body) {
        JsonObject user = users.get(userId);
        if (s.length == 1 && method.equals("GET")) {
            return ok(withPendingOrder(user.deepCopy(), userId));
        }
        if (s.length == 1 && method.equals("PUT")) {
            for (String key : new String[] {"name", "email", "phoneNumber", "document", "birthdate"}) {
                if (body.has(key)) {
                    user.add(key, body.get(key));
                }
            }
            return ok(user);
        }
        if (s.length == 2 && s[1].equals("sync") && method.equals("GET")) {
            return ok(withPendingOrder(user.deepCopy(), userId));
        }
        if (s.length == 1 && method.equals("DELETE")) {
            // The account is gone: it can no longer log in and its sessions end.
            users.remove(userId);
            passwords.remove(userId);
            accessTokens.values().removeIf(id -> id == userId);
            refreshTokens.values().removeIf(id -> id == userId);
            return ok(new JsonObject());
        }
        if (s.length == 3 && s[1].equals("payment-method") && ID.matcher(s[2]).matches() && method.equals("DELETE")) {
            // A saved payment method leaves the user's cards; the removed one is answered.
            JsonObject removed = insurer.removePaymentMethod(userId, Long.parseLong(s[2]));
            return removed != null ? ok(removed) : notFound();
        }
        Reply reply = account.route(method, s, userId, body);
        return reply != null ? reply : notFound();
    }

    private JsonObject wallet(long userId) {
        JsonObject w = new JsonObject();
        w.addProperty("balance", balances.get(userId));
        w.addProperty("currency", "BRL");
        // The same balance in cents, as the app keeps a user's funds.
        w.addProperty("lastKnownCads", balances.get(userId).movePointRight(2).intValue());
        return w;
    }

    // ---------------------------------------------------------------- vehicles

    private JsonElement vehicleTypes() {
        List<JsonObject> types = new ArrayList<>();
        String[][] all = {{"CAR", "Carro"}, {"MOTORCYCLE", "Moto"}, {"TRUCK", "Caminhão"}};
        for (int i = 0; i < all.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", i + 1);
            t.addProperty("vehicleType", all[i][0]);
            t.addProperty("name", all[i][1]);
            types.add(t);
        }
        return gson.toJsonTree(types);
    }

    /** The vehicle catalogue (catalogue data): brand, brand id, model, model id, the newest year's valuation of its first version. */
    private static final String[][] CATALOGUE = {
            {"Volkswagen", "1", "Gol", "11", "52000"}, {"Volkswagen", "1", "Polo", "12", "78000"},
            {"Fiat", "2", "Uno", "21", "48000"}, {"Chevrolet", "3", "Onix", "31", "69000"}};
    /** The versions of every model in the valuation, with their price against the first. */
    private static final String[][] VERSIONS = {{"1.0", "1.00"}, {"1.6", "1.18"}};
    /** A model year older than the newest is worth this much of the next one. */
    private static final BigDecimal YEAR_DEPRECIATION = new BigDecimal("0.90");
    private static final int[] CATALOGUE_YEARS = {2019, 2020, 2021};
    /** The photo slots of a vehicle's upload gallery, by position. */
    private static final String[] PICTURE_SLOTS = {"Frente", "Traseira", "Lateral esquerda", "Lateral direita", "Interior"};

    /** The catalogue's models whose brand and model hold every word of [text]. */
    private JsonArray vehicleModels(String text) {
        JsonArray found = new JsonArray();
        if (text == null || text.trim().isEmpty()) {
            return found;
        }
        for (String[] m : CATALOGUE) {
            String name = (m[0] + " " + m[2]).toLowerCase();
            boolean all = true;
            for (String word : text.trim().toLowerCase().split("\\s+")) {
                all &= name.contains(word);
            }
            if (all) {
                found.add(catalogueEntry(m, true));
            }
        }
        return found;
    }

    /** The catalogue's brands, once each. */
    private JsonArray vehicleBrands() {
        JsonArray brands = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (String[] m : CATALOGUE) {
            if (seen.add(m[1])) {
                brands.add(catalogueEntry(m, false));
            }
        }
        return brands;
    }

    private JsonObject catalogueEntry(String[] m, boolean withModel) {
        JsonObject e = new JsonObject();
        e.addProperty("brand", m[0]);
        e.addProperty("brandId", m[1]);
        if (withModel) {
            e.addProperty("model", m[2]);
            e.addProperty("modelId", m[3]);
            e.add("years", gson.toJsonTree(CATALOGUE_YEARS));
            // The model's picture, one url a screen density (the stand-in serves no pictures).
            JsonObject image = new JsonObject();
            for (String density : new String[] {"mdpi", "xhdpi", "xxhdpi"}) {
                image.addProperty(density, "http://127.0.0.1:" + port() + "/pictures/models/" + m[3] + "-" + density + ".png");
            }
            e.add("image", image);
        }
        return e;
    }

    /**
     * The valuation: GET years?modelId= gives the model's years (newest first), each with its
     * versions (id "model-year-index"); POST price with a version id and year gives its price, the
     * model's valuation lowered by YEAR_DEPRECIATION for each year older than the newest.
     */
    private Reply valuation(String method, String what, Map<String, String> query, JsonObject body) {
        if (what.equals("years") && method.equals("GET")) {
            String[] m = catalogueModel(query.get("modelId"));
            if (m == null) {
                return notFound();
            }
            JsonObject result = catalogueEntry(m, true);
            JsonArray years = new JsonArray();
            for (int i = CATALOGUE_YEARS.length - 1; i >= 0; i--) {
                JsonObject year = new JsonObject();
                year.addProperty("year", CATALOGUE_YEARS[i]);
                JsonArray versions = new JsonArray();
                for (int v = 0; v < VERSIONS.length; v++) {
                    JsonObject version = new JsonObject();
                    version.addProperty("id", m[3] + "-" + CATALOGUE_YEARS[i] + "-" + v);
                    version.addProperty("versionId", m[3] + "-" + CATALOGUE_YEARS[i] + "-" + v);
                    version.addProperty("version", m[2] + " " + VERSIONS[v][0]);
                    versions.add(version);
                }
                year.add("versions", versions);
                years.add(year);
            }
            result.add("years", years);
            return ok(result);
        }
        if (what.equals("price") && method.equals("POST")) {
            String[] id = str(body, "versionId") == null ? new String[0] : str(body, "versionId").split("-");
            String[] m = id.length == 3 ? catalogueModel(id[0]) : null;
            int newest = CATALOGUE_YEARS[CATALOGUE_YEARS.length - 1];
            Integer year = body.has("year") && !body.get("year").isJsonNull() ? body.get("year").getAsInt() : null;
            if (m == null || year == null || year > newest || year < CATALOGUE_YEARS[0]
                    || !id[2].matches("\\d+") || Integer.parseInt(id[2]) >= VERSIONS.length) {
                return notFound();
            }
            String[] version = VERSIONS[Integer.parseInt(id[2])];
            BigDecimal value = new BigDecimal(m[4]).multiply(new BigDecimal(version[1]))
                    .multiply(YEAR_DEPRECIATION.pow(newest - year)).setScale(2, RoundingMode.HALF_UP);
            JsonObject price = new JsonObject();
            price.addProperty("versionId", str(body, "versionId"));
            price.addProperty("year", year);
            price.addProperty("brand", m[0]);
            price.addProperty("model", m[2]);
            price.addProperty("version", m[2] + " " + version[0]);
            price.addProperty("value", value);
            price.addProperty("referenceMonth", java.time.YearMonth.now().toString());
            return ok(price);
        }
        return notFound();
    }

    private static String[] catalogueModel(String modelId) {
        for (String[] m : CATALOGUE) {
            if (m[3].equals(modelId)) {
                return m;
            }
        }
        return null;
    }

    /**
     * The gallery slots of a vehicle with the photo each holds; DELETE …/pictures/{position} empties one.
     * POST …/pictures with a position gives the address its photo goes up to; with that address as url
     * too, the photo received there becomes the slot's.
     */
    private Reply pictures(String method, String[] s, JsonObject v, JsonObject body) {
        if (!v.has("pictures")) {
            v.add("pictures", new JsonObject());
        }
        JsonObject urls = v.getAsJsonObject("pictures");
        if (s.length == 3 && method.equals("POST")) {
            Long position = lng(body, "position");
            String url = str(body, "url");
            if (position == null || position < 0 || position >= PICTURE_SLOTS.length) {
                return new Reply(400, error("Posição inválida."));
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("position", position);
            if (url == null) {
                slot.addProperty("url", "http://127.0.0.1:" + port() + "/uploads/pictures/" + s[1] + "/" + ids.getAndIncrement());
                return ok(slot);
            }
            if (!uploads.containsKey(url.replaceFirst("^https?://[^/]+/", ""))) {
                return new Reply(400, error("A foto não foi recebida."));
            }
            urls.addProperty(String.valueOf(position), url);
            slot.addProperty("url", url);
            slot.addProperty("status", "DONE");
            return ok(slot);
        }
        if (s.length == 4 && method.equals("DELETE")) {
            return urls.remove(s[3]) != null ? new Reply(204, null) : notFound();
        }
        if (s.length != 3 || !method.equals("GET")) {
            return notFound();
        }
        JsonArray slots = new JsonArray();
        for (int i = 0; i < PICTURE_SLOTS.length; i++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("position", i);
            slot.addProperty("title", PICTURE_SLOTS[i]);
            if (urls.has(String.valueOf(i))) {
                slot.addProperty("url", urls.get(String.valueOf(i)).getAsString());
                slot.addProperty("status", "DONE");
            }
            slots.add(slot);
        }
        return ok(slots);
    }

    private Reply vehicle(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        if (s.length == 3 && ID.matcher(s[1]).matches() && s[2].equals("maintenance") && method.equals("GET")) {
            JsonObject v = vehicles.get(Long.parseLong(s[1]));
            if (v == null || v.get("userId").getAsLong() != userId) {
                return notFound();
            }
            // The reviews recorded on the vehicle (none until one is).
            JsonObject timeline = new JsonObject();
            timeline.add("items", v.has("maintenance") ? v.get("maintenance") : new JsonArray());
            return ok(timeline);
        }
        if (s.length >= 3 && ID.matcher(s[1]).matches() && s[2].equals("pictures")) {
            JsonObject v = vehicles.get(Long.parseLong(s[1]));
            return v == null || v.get("userId").getAsLong() != userId ? notFound() : pictures(method, s, v, body);
        }
        if (s.length == 1 && method.equals("GET")) {
            return ok(gson.toJsonTree(ownVehicles(userId)));
        }
        if (s.length == 1 && method.equals("POST")) {
            String plate = normalPlate(str(body, "registrationPlate"));
            if (plate == null || !plate.matches("[A-Z]{3}[0-9][A-Z0-9][0-9]{2}")) {
                return new Reply(400, error("Placa inválida."));
            }
            for (JsonObject v : ownVehicles(userId)) {
                if (plate.equals(str(v, "registrationPlate"))) {
                    return new Reply(409, error("Veículo já cadastrado."));
                }
            }
            long id = ids.getAndIncrement();
            JsonObject v = body.deepCopy();
            v.addProperty("id", id);
            v.addProperty("userId", userId);
            v.addProperty("registrationPlate", plate);
            if (!v.has("type")) {
                v.addProperty("type", "CAR");
            }
            vehicles.put(id, v);
            return new Reply(201, v);
        }
        if (s.length == 2 && s[1].equals("location") && method.equals("POST")) {
            JsonObject user = users.get(userId);
            user.addProperty("parkedLatitude", Double.parseDouble(query.getOrDefault("lat", str(body, "lat"))));
            user.addProperty("parkedLongitude", Double.parseDouble(query.getOrDefault("lng", str(body, "lng"))));
            return new Reply(204, null);
        }
        if (s.length == 2 && s[1].equals("search")) {
            String plate = normalPlate(query.get("registrationPlate"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject v : ownVehicles(userId)) {
                boolean plateOk = plate == null || str(v, "registrationPlate").startsWith(plate);
                boolean stateOk = query.get("state") == null || query.get("state").equalsIgnoreCase(str(v, "state"));
                if (plateOk && stateOk) {
                    found.add(v);
                }
            }
            return ok(gson.toJsonTree(found));
        }
        if (s.length == 3 && s[1].equals("plate")) {
            String plate = normalPlate(s[2]);
            for (JsonObject v : ownVehicles(userId)) {
                if (plate.equals(str(v, "registrationPlate"))) {
                    return ok(v);
                }
            }
            return notFound();
        }
        if (s.length == 2 && ID.matcher(s[1]).matches()) {
            JsonObject v = vehicles.get(Long.parseLong(s[1]));
            if (v == null || v.get("userId").getAsLong() != userId) {
                return notFound();
            }
            switch (method) {
                case "GET":
                    return ok(v);
                case "PATCH":
                    for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                        if (!e.getKey().equals("id") && !e.getKey().equals("userId")) {
                            v.add(e.getKey(), e.getValue());
                        }
                    }
                    return ok(v);
                case "DELETE":
                    vehicles.remove(v.get("id").getAsLong());
                    return new Reply(204, null);
                default:
                    return notFound();
            }
        }
        return notFound();
    }

    private List<JsonObject> ownVehicles(long userId) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject v : vehicles.values()) {
            if (v.get("userId").getAsLong() == userId) {
                own.add(v);
            }
        }
        return own;
    }

    static String normalPlate(String plate) {
        return plate == null ? null : plate.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    // ---------------------------------------------------------------- wallet orders

    /** The credit products on sale, and (for a signed-in user) the order still waiting for payment. */
    private JsonObject productsOnSale(Long userId) {
        JsonObject page = new JsonObject();
        page.add("products", gson.toJsonTree(new ArrayList<>(products.values())));
        for (JsonObject o : orders.values()) {
            if (userId != null && o.get("userId").getAsLong() == userId && "WAITING_PAYMENT".equals(str(o, "status"))) {
                page.add("pendingOrder", o);
            }
        }
        return page;
    }

    /** [user] (a copy) as the app reads it: with the latest of its Pix or bank slip orders still waiting for payment, if any. */
    private JsonObject withPendingOrder(JsonObject user, long userId) {
        JsonObject waiting = null;
        for (JsonObject o : orders.values()) {
            if (o.get("userId").getAsLong() == userId && o.has("paymentType") && "WAITING_PAYMENT".equals(str(o, "status"))
                    && (waiting == null || o.get("id").getAsLong() > waiting.get("id").getAsLong())) {
                waiting = o;
            }
        }
        if (waiting != null) {
            user.add("pendingOrder", waiting.deepCopy());
        }
        return user;
    }

    private JsonObject productPriced(JsonObject body) {
        if (!body.has("amount")) {
            return null;
        }
        BigDecimal amount = body.get("amount").getAsBigDecimal();
        for (JsonObject p : products.values()) {
            if (p.get("value").getAsBigDecimal().compareTo(amount) == 0) {
                return p;
            }
        }
        return null;
    }

    private Reply order(String method, String[] s, long userId, JsonObject body) {
        if (s.length == 3 && ID.matcher(s[1]).matches() && s[2].equals("resend-invoice") && method.equals("POST")) {
            JsonObject o = orders.get(Long.parseLong(s[1]));
            if (o == null || o.get("userId").getAsLong() != userId || !"PAID".equals(str(o, "status"))) {
                return notFound();
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("sentTo", str(users.get(userId), "email"));
            return ok(sent);
        }
        if (s.length == 1 && method.equals("POST") && body.has("redeemCode")) {
            // A gift card: the code is spent once and its credit goes to the wallet, with no payment.
            BigDecimal credit;
            synchronized (giftCards) {
                credit = giftCards.remove(str(body, "redeemCode"));
            }
            if (credit == null) {
                return new Reply(404, error("Código inválido ou já resgatado."));
            }
            long id = ids.getAndIncrement();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("userId", userId);
            o.addProperty("category", "CREDIT");
            o.addProperty("title", "Vale-presente");
            o.addProperty("total", credit);
            o.addProperty("status", "PAID");
            orders.put(id, o);
            balances.merge(userId, credit, BigDecimal::add);
            record(userId, "ORDER", credit, "Resgate de vale-presente");
            o.add("userFunds", funds(userId));
            return ok(o);
        }
        if (s.length == 1 && method.equals("POST")) {
            // The app's order request (WalletOrderRequest) names the amount: a product's value, or
            // another value of balance (the lists' "Outro valor").
            JsonObject product = body.has("productId") ? products.get(lng(body, "productId")) : productPriced(body);
            if (product == null && (body.has("productId") || !body.has("amount"))) {
                return new Reply(404, error("Produto não encontrado."));
            }
            int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 1;
            if (quantity < 1) {
                return new Reply(400, error("Quantidade inválida."));
            }
            BigDecimal value = product != null ? product.get("value").getAsBigDecimal() : body.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
            if (value.signum() <= 0) {
                return new Reply(400, error("Valor inválido."));
            }
            long id = ids.getAndIncrement();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("userId", userId);
            String bought = product != null ? quantity + "x " + str(product, "name") : "saldo de R$ " + value;
            if (product != null) {
                o.addProperty("productId", product.get("id").getAsLong());
            }
            o.addProperty("quantity", quantity);
            BigDecimal amount = value.multiply(BigDecimal.valueOf(quantity));
            o.addProperty("category", "CAD");
            o.addProperty("title", bought);
            o.addProperty("total", amount);
            orders.put(id, o);
            String paymentType = str(body, "paymentType");
            if ("PIX".equals(paymentType) || "BANKSLIP".equals(paymentType)) {
                // Pix and bank slip are paid outside the app: the order waits for its payment.
                o.addProperty("paymentType", paymentType);
                o.addProperty("status", "WAITING_PAYMENT");
                if (paymentType.equals("PIX")) {
                    o.addProperty("qrCode", "PIX-" + id);
                } else {
                    o.addProperty("documentNumber", "34191.79001 01043.510047 91020." + id);
                    o.addProperty("dueDate", java.time.LocalDate.now().plusDays(3).toString());
                }
            } else if (body.has("productId") && body.has("paymentMethodId") && !body.has("deviceData")) {
                // A saved card pays after the issuer's 3-D Secure step (payment/3ds/...).
                o.addProperty("status", "AUTH_FINGERPRINT");
            } else if (paymentsApproved) {
                o.addProperty("status", "PAID");
                balances.merge(userId, amount, BigDecimal::add);
                record(userId, "ORDER", amount, "Compra de " + bought);
            } else {
                o.addProperty("status", "WAITING_PAYMENT");
            }
            o.add("userFunds", funds(userId));
            return ok(CreditsBackend.inAppWords(o));
        }
        if (s.length == 2 && ID.matcher(s[1]).matches()) {
            JsonObject o = orders.get(Long.parseLong(s[1]));
            if (o == null && method.equals("DELETE")) {
                // A booking's order awaiting its Pix is dropped the same way (the Pix screen's cancel).
                return booking.route(method, s, userId, body);
            }
            if (o == null || o.get("userId").getAsLong() != userId) {
                return notFound();
            }
            if (method.equals("GET")) {
                return ok(o);
            }
            if (method.equals("DELETE")) {
                if ("PAID".equals(str(o, "status"))) {
                    return new Reply(409, error("Pedido já pago."));
                }
                o.addProperty("status", "CANCELLED");
                return ok(o);
            }
        }
        return notFound();
    }

    // ---------------------------------------------------------------- on-street activations

    /** The timer alarms of the user's running activations (of one plate, when given). */
    private JsonArray alerts(long userId, String plate) {
        JsonArray alarms = new JsonArray();
        for (JsonObject a : activations.values()) {
            boolean own = a.get("userId").getAsLong() == userId && "ACTIVE".equals(str(a, "status"));
            if (own && (plate == null || plate.equals(str(a, "registrationPlate")))) {
                JsonObject alarm = new JsonObject();
                alarm.addProperty("timerId", a.get("id").getAsLong());
                alarms.add(alarm);
            }
        }
        return alarms;
    }

    private Reply activation(String method, String[] s, long userId, JsonObject body) {
        if (s.length == 2 && s[1].equals("dismissed") && method.equals("GET")) {
            // The activation screen dismissed: the app reads the user again (its funds and order waiting for payment as they are now).
            JsonObject user = withPendingOrder(users.get(userId).deepCopy(), userId);
            user.add("funds", funds(userId));
            return ok(user);
        }
        if (s.length == 2 && s[1].equals("prepare")) {
            int minutes = body.has("duration") ? body.get("duration").getAsInt() : 0;
            if (minutes <= 0) {
                return new Reply(400, error("Tempo inválido."));
            }
            JsonObject p = new JsonObject();
            p.addProperty("duration", minutes);
            p.addProperty("amount", price(minutes));
            p.add("userFunds", funds(userId));
            p.addProperty("enoughFunds", balances.get(userId).compareTo(price(minutes)) >= 0);
            return ok(p);
        }
        if (s.length == 1 && method.equals("GET")) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject a : activations.values()) {
                if (a.get("userId").getAsLong() == userId) {
                    own.add(a);
                }
            }
            return ok(gson.toJsonTree(own));
        }
        if (s.length == 1 && method.equals("POST")) {
            JsonObject v = vehicles.get(lng(body, "vehicleId"));
            if (v == null || v.get("userId").getAsLong() != userId) {
                return new Reply(404, error("Veículo ou meio de pagamento não encontrado."));
            }
            int minutes = body.has("duration") ? body.get("duration").getAsInt() : 0;
            if (minutes <= 0) {
                return new Reply(400, error("Tempo inválido."));
            }
            for (JsonObject a : activations.values()) {
                if (a.get("vehicleId").getAsLong() == v.get("id").getAsLong() && "ACTIVE".equals(str(a, "status"))) {
                    return new Reply(409, error("Veículo já está estacionado."));
                }
            }
            BigDecimal amount = price(minutes);
            if (balances.get(userId).compareTo(amount) < 0) {
                return new Reply(402, error("Saldo insuficiente."));
            }
            balances.merge(userId, amount.negate(), BigDecimal::add);
            long id = ids.getAndIncrement();
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("userId", userId);
            a.addProperty("vehicleId", v.get("id").getAsLong());
            a.addProperty("registrationPlate", str(v, "registrationPlate"));
            a.addProperty("duration", minutes);
            a.addProperty("amount", amount);
            a.addProperty("startTime", System.currentTimeMillis());
            a.addProperty("endTime", System.currentTimeMillis() + minutes * 60_000L);
            a.addProperty("status", "ACTIVE");
            a.add("userFunds", funds(userId));
            activations.put(id, a);
            record(userId, "PARKING", amount.negate(), "Estacionamento " + str(v, "registrationPlate"));
            return new Reply(201, a);
        }
        if (s.length == 2 && ID.matcher(s[1]).matches()) {
            JsonObject a = activations.get(Long.parseLong(s[1]));
            if (a == null || a.get("userId").getAsLong() != userId) {
                return notFound();
            }
            if (method.equals("DELETE") && "ACTIVE".equals(str(a, "status"))) {
                a.addProperty("status", "FINISHED");
                a.addProperty("endTime", System.currentTimeMillis());
            }
            return ok(a);
        }
        return notFound();
    }

    private static BigDecimal price(int minutes) {
        return PRICE_PER_MINUTE.multiply(BigDecimal.valueOf(minutes)).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- parking orders (garages)

    private Reply parking(String method, String[] s, long userId, JsonObject body) {
        Reply access = s.length >= 3 && s[1].equals("access") ? monthly.access(method, s, userId, body) : null;
        if (access != null) {
            return access;
        }
        if (s.length == 3 && s[1].equals("access") && s[2].equals("dashboard")) {
            JsonObject d = new JsonObject();
            d.addProperty("title", "Saldo R$ " + balances.get(userId).toPlainString().replace('.', ','));
            // The accesses bought, counted by vehicle type.
            Map<String, Integer> left = new java.util.TreeMap<>();
            for (JsonObject o : monthly.accessesOf(userId)) {
                left.merge(str(o, "vehicle"), 1, Integer::sum);
            }
            JsonArray accessBalances = new JsonArray();
            left.forEach((type, quantity) -> {
                JsonObject b = new JsonObject();
                b.addProperty("vehicleType", type);
                b.addProperty("quantity", quantity);
                accessBalances.add(b);
            });
            d.add("balances", accessBalances);
            return ok(d);
        }
        if (s.length == 4 && s[1].equals("access") && s[3].equals("statement")) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject o : parkingOrders.values()) {
                if (o.get("userId").getAsLong() == userId && s[2].equals(str(o, "parkingId"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", o.get("id").getAsLong());
                    item.addProperty("title", "Pedido " + o.get("id").getAsLong() + " (" + str(o, "status") + ")");
                    items.add(item);
                }
            }
            JsonObject statement = new JsonObject();
            statement.add("items", gson.toJsonTree(items));
            return ok(statement);
        }
        if (s.length == 2 && s[1].equals("times")) {
            return ok(null);
        }
        if (s.length == 2 && s[1].equals("order") && method.equals("POST")) {
            long id = ids.getAndIncrement();
            JsonObject o = body.deepCopy();
            o.addProperty("id", id);
            o.addProperty("userId", userId);
            // The garage is paid through billing: unpaid unless a test approved payments.
            o.addProperty("status", paymentsApproved ? "PAID" : "WAITING_PAYMENT");
            parkingOrders.put(id, o);
            return new Reply(201, o);
        }
        if (s.length == 3 && s[1].equals("order") && ID.matcher(s[2]).matches()) {
            JsonObject o = parkingOrders.get(Long.parseLong(s[2]));
            if (o == null || o.get("userId").getAsLong() != userId) {
                return notFound();
            }
            if (method.equals("DELETE")) {
                o.addProperty("status", "CANCELLED");
            }
            return ok(o);
        }
        return notFound();
    }

    // ---------------------------------------------------------------- history

    void record(long userId, String type, BigDecimal amount, String description) {
        JsonObject h = new JsonObject();
        h.addProperty("id", ids.getAndIncrement());
        h.addProperty("type", type);
        h.addProperty("amount", amount);
        h.addProperty("description", description);
        h.addProperty("date", System.currentTimeMillis());
        history.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, h);
    }

    private Reply history(String method, String[] s, long userId, Map<String, String> query, JsonObject body) {
        List<JsonObject> all = history.getOrDefault(userId, new ArrayList<>());
        if (s.length == 2 && s[1].equals("account") && method.equals("POST")) {
            // The account holder's contact data: what is sent replaces what is kept.
            JsonObject u = users.get(userId);
            for (String[] field : new String[][] {{"name", "name"}, {"email", "email"}, {"phone", "phoneNumber"}}) {
                if (str(body, field[0]) != null) {
                    u.addProperty(field[1], str(body, field[0]));
                }
            }
            return ok(u);
        }
        if (s.length == 2 && s[1].equals("payment") && method.equals("POST")) {
            return historyPayment(userId, body);
        }
        if (s.length == 3 && s[2].equals("receipt") && ID.matcher(s[1]).matches()) {
            for (JsonObject h : all) {
                if (h.get("id").getAsLong() == Long.parseLong(s[1])) {
                    JsonObject receipt = h.deepCopy();
                    receipt.addProperty("receiptCode", "R" + h.get("id").getAsLong() + "-" + userId);
                    // What the app asks to print on it (a note, the payment method) joins the item's data.
                    body.entrySet().forEach(e -> {
                        if (!receipt.has(e.getKey())) {
                            receipt.add(e.getKey(), e.getValue());
                        }
                    });
                    return ok(receipt);
                }
            }
            return notFound();
        }
        String type = s.length == 3 ? s[2] : null;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject h : all) {
            if (type == null || type.equalsIgnoreCase(str(h, "type"))) {
                items.add(h);
            }
        }
        int page = query.get("page") != null ? Integer.parseInt(query.get("page")) : 0;
        int size = 20;
        JsonObject paged = new JsonObject();
        paged.add("items", gson.toJsonTree(items.subList(Math.min(page * size, items.size()), Math.min((page + 1) * size, items.size()))));
        paged.addProperty("page", page);
        paged.addProperty("hasNext", (page + 1) * size < items.size());
        return ok(paged);
    }

    /** A payment of an amount with a saved payment method, in installments: the billing stand-in's. */
    private Reply historyPayment(long userId, JsonObject body) {
        BigDecimal amount = body.has("amount") ? body.get("amount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        int installments = body.has("installments") ? body.get("installments").getAsInt() : 1;
        if (amount.signum() <= 0 || lng(body, "paymentMethodId") == null || installments < 1 || installments > 12) {
            return new Reply(400, error("Valor, meio de pagamento e parcelas (1 a 12) são obrigatórios."));
        }
        if (!paymentsApproved) {
            JsonObject refused = error("Pagamento não realizado.");
            refused.addProperty("status", "REFUSED");
            return new Reply(402, refused);
        }
        long id = ids.getAndIncrement();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("userId", userId);
        o.addProperty("category", "PAYMENT");
        o.addProperty("title", str(body, "description"));
        o.addProperty("total", amount);
        o.addProperty("status", "PAID");
        o.addProperty("message", installments + "x de " + amount.divide(BigDecimal.valueOf(installments), 2, RoundingMode.HALF_UP));
        orders.put(id, o);
        record(userId, "PAYMENT", amount, str(body, "description"));
        return ok(o);
    }

    // ---------------------------------------------------------------- billing stand-in

    /**
     * Charged-back items and the 3-D Secure steps of an order (payment/3ds/{orderId}/{category}/...).
     * The card authentication itself is the billing service's: it stays refused unless a test
     * approved payments, and an approved step pays the order.
     */
    private Reply payment(String method, String[] s, long userId) {
        if (s.length >= 3 && s[1].equals("chargedback")) {
            if (s[2].equals("list")) {
                JsonObject paged = new JsonObject();
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject h : history.getOrDefault(userId, new ArrayList<>())) {
                    if ("CHARGEBACK".equals(str(h, "type"))) {
                        items.add(h);
                    }
                }
                paged.add("items", gson.toJsonTree(items));
                paged.addProperty("page", 0);
                paged.addProperty("hasNext", false);
                return ok(paged);
            }
            return notFound();
        }
        if (s.length == 5 && s[1].equals("3ds") && ID.matcher(s[2]).matches() && s[3].equals("PARKING_ACCESS") && s[4].equals("challenge")) {
            return monthly.accessChallenge(method, Long.parseLong(s[2]), userId);
        }
        if (s.length == 5 && s[1].equals("3ds") && ID.matcher(s[2]).matches()) {
            JsonObject o = orders.get(Long.parseLong(s[2]));
            if (o == null || o.get("userId").getAsLong() != userId) {
                return notFound();
            }
            String step = s[4];
            if (step.equals("cancel")) {
                if (!"PAID".equals(str(o, "status"))) {
                    o.addProperty("status", "CANCELLED");
                }
                return new Reply(204, null);
            }
            if (!paymentsApproved) {
                JsonObject refused = error("Pagamento não realizado.");
                refused.addProperty("status", "REFUSED");
                return new Reply(402, refused);
            }
            if (method.equals("GET")) {
                JsonObject data = new JsonObject();
                data.addProperty("orderId", o.get("id").getAsLong());
                data.addProperty("category", s[3]);
                data.addProperty("step", step);
                return ok(data);
            }
            if (!"PAID".equals(str(o, "status"))) {
                o.addProperty("status", "PAID");
                BigDecimal amount = o.get("total").getAsBigDecimal();
                balances.merge(userId, amount, BigDecimal::add);
                record(userId, "ORDER", amount, "Pedido " + o.get("id").getAsLong());
            }
            o.add("userFunds", funds(userId));
            return ok(o);
        }
        return notFound();
    }

    // ---------------------------------------------------------------- plumbing

    static final class Reply {
        final int status;
        final JsonElement body;
        /** A plain-text answer, sent instead of the JSON body when set. */
        String text;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The user's balance as the app's Funds object reads it: lastKnownCads, in cents. */
    JsonObject funds(long userId) {
        JsonObject f = new JsonObject();
        f.addProperty("lastKnownCads", balances.get(userId).movePointRight(2).intValue());
        return f;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply notFound() {
        return new Reply(404, error("Não encontrado."));
    }

    /**
     * A payment service's first check of an order: it names how it is paid (a card, a wallet token,
     * or Pix or a bank slip paid outside the app); null when it does, else the refusal (400).
     */
    static Reply noPaymentMethod(JsonObject body) {
        String type = str(body, "paymentType");
        boolean named = lng(body, "paymentMethodId") != null || str(body, "token") != null || "PIX".equals(type) || "BANKSLIP".equals(type);
        return named ? null : new Reply(400, error("Forma de pagamento é obrigatória."));
    }

    static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        return e;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Long lng(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : null;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject parseJson(String raw) {
        if (raw.isBlank()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(raw);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            Matcher m = Pattern.compile("([^=]*)=?(.*)").matcher(pair);
            if (m.matches()) {
                map.put(URLDecoder.decode(m.group(1), StandardCharsets.UTF_8), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static JsonObject formToJson(Map<String, String> form) {
        JsonObject o = new JsonObject();
        form.forEach(o::addProperty);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
