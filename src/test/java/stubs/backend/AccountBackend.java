package stubs.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account part of the backend stand-in (see BackendStub): the user's address and the billing
 * address the bank slip sheet sends, a zip code's address (as the addresses saved here know it),
 * the devices that receive push messages, and the one-time codes sent to a phone (a new one only
 * after the wait has passed).
 */
final class AccountBackend {

    /** Seconds before another code may be sent to the same phone. */
    static final long OTP_WAIT_SECONDS = 60;

    private static final String[] ADDRESS_FIELDS = {"zipCode", "city", "state", "district", "street", "number", "complement", "label", "instructions"};

    private final Map<Long, JsonObject> addresses = new HashMap<>();
    private final Map<Long, JsonObject> billingAddresses = new HashMap<>();
    private final Map<Long, Map<String, String>> devices = new HashMap<>();
    private final Map<String, Long> codesSentAt = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final java.util.Random random = new java.util.Random();

    /** user/address, user/device, user/ping and address/zipcode; null when the path is not the account's. */
    BackendStub.Reply route(String method, String[] s, long userId, JsonObject body) {
        if (s[0].equals("user") && s.length == 2 && s[1].equals("address")) {
            switch (method) {
                case "GET":
                    JsonObject address = addresses.get(userId);
                    return address == null ? BackendStub.notFound() : BackendStub.ok(address);
                case "PUT":
                    return save(addresses, userId, body);
                case "POST":
                    return save(billingAddresses, userId, body);
                default:
                    return BackendStub.notFound();
            }
        }
        if (s[0].equals("user") && s.length == 2 && s[1].equals("device") && method.equals("POST")) {
            String deviceId = BackendStub.str(body, "deviceId");
            String token = BackendStub.str(body, "token");
            if (deviceId == null || token == null) {
                return new BackendStub.Reply(400, BackendStub.error("Dispositivo e token são obrigatórios."));
            }
            devices.computeIfAbsent(userId, id -> new HashMap<>()).put(deviceId, token);
            return new BackendStub.Reply(204, null);
        }
        if (s[0].equals("user") && s.length == 2 && s[1].equals("ping") && method.equals("POST")) {
            return new BackendStub.Reply(204, null);
        }
        // address/{zip} is the toll tag form's form of the same lookup.
        if (s[0].equals("address") && (s.length == 3 && s[1].equals("zipcode") || s.length == 2) && method.equals("GET")) {
            return zipCode(digits(s[s.length - 1]));
        }
        return null;
    }

    /** otp/phone, otp/resend and otp/validate (no account needed); null when the path is not theirs. */
    BackendStub.Reply otp(String method, String[] s, JsonObject body) {
        if (!s[0].equals("otp") || s.length != 2 || !method.equals("POST")) {
            return null;
        }
        String phone = digits(BackendStub.str(body, "phoneNumber"));
        if (phone.length() < 10) {
            return new BackendStub.Reply(400, BackendStub.error("Telefone inválido."));
        }
        // otp/validate (a path chosen here): the code typed for the phone, each code once.
        if (s[1].equals("validate")) {
            return phoneOfCode(phone, BackendStub.str(body, "otp")) == null
                    ? new BackendStub.Reply(406, BackendStub.error("Código inválido."))
                    : BackendStub.ok(new JsonObject());
        }
        Long sentAt = codesSentAt.get(phone);
        if (s[1].equals("resend") && sentAt == null) {
            return BackendStub.notFound();
        }
        if (!s[1].equals("phone") && !s[1].equals("resend")) {
            return BackendStub.notFound();
        }
        long now = System.currentTimeMillis();
        if (sentAt != null && now - sentAt < OTP_WAIT_SECONDS * 1000) {
            JsonObject wait = BackendStub.error("Aguarde para pedir um novo código.");
            wait.addProperty("remainingTime", OTP_WAIT_SECONDS - (now - sentAt) / 1000);
            return new BackendStub.Reply(429, wait);
        }
        codesSentAt.put(phone, now);
        codes.put(phone, String.format("%04d", random.nextInt(10000)));
        JsonObject auth = new JsonObject();
        auth.addProperty("remainingTime", OTP_WAIT_SECONDS);
        auth.addProperty("canChangeNumber", s[1].equals("phone"));
        return BackendStub.ok(auth);
    }

    private BackendStub.Reply save(Map<Long, JsonObject> store, long userId, JsonObject body) {
        if (digits(BackendStub.str(body, "zipCode")).length() != 8) {
            return new BackendStub.Reply(400, BackendStub.error("CEP inválido."));
        }
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            if (body.has(field)) {
                address.add(field, body.get(field));
            }
        }
        address.addProperty("zipCode", digits(BackendStub.str(body, "zipCode")));
        store.put(userId, address);
        return BackendStub.ok(address);
    }

    /** The street, district, city and state of the zip code, as a saved address knows them. */
    private BackendStub.Reply zipCode(String zip) {
        for (Map<Long, JsonObject> store : java.util.List.of(addresses, billingAddresses)) {
            for (JsonObject saved : store.values()) {
                if (zip.equals(BackendStub.str(saved, "zipCode"))) {
                    JsonObject found = new JsonObject();
                    found.addProperty("zipCode", zip);
                    for (String field : new String[] {"street", "district", "city", "state"}) {
                        if (saved.has(field)) {
                            found.add(field, saved.get(field));
                        }
                    }
                    return BackendStub.ok(found);
                }
            }
        }
        return BackendStub.notFound();
    }

    /** The code last sent to phone. */
    String code(String phone) {
        return codes.get(digits(phone));
    }

    /**
     * The phone (digits, without the country code) whose last code is code: the given phone's, or
     * with no phone any phone's. A code is used once.
     */
    String phoneOfCode(String phone, String code) {
        String wanted = digits(phone).replaceFirst("^55(?=\\d{10,11}$)", "");
        for (Map.Entry<String, String> sent : codes.entrySet()) {
            if (sent.getValue().equals(code) && (wanted.isEmpty() || sent.getKey().endsWith(wanted))) {
                codes.remove(sent.getKey());
                return sent.getKey().replaceFirst("^55(?=\\d{10,11}$)", "");
            }
        }
        return null;
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
