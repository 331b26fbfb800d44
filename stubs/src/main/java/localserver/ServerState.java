// Stand-in for the state of the app's backend (see LocalServer): users, tokens, SMS codes,
// catalogue, favourites, wallet, scratch orders and tickets, kept in memory and seeded from
// localserver/seed.json. Tests read the SMS outbox and set wallet balances through this class.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

public class ServerState {

    public final String base;
    public final JsonObject config;
    public final JsonObject seed;
    public final Map<Long, JsonObject> media = new LinkedHashMap<>();
    public final List<JsonObject> audios = new ArrayList<>();
    public final List<JsonObject> videos = new ArrayList<>();
    public final List<JsonObject> singers = new ArrayList<>();
    public final Map<String, JsonObject> products = new LinkedHashMap<>();
    public final Map<String, JsonObject> options = new HashMap<>();
    public final Map<String, JsonObject> scratchGames = new LinkedHashMap<>();
    public final Map<String, JsonObject> redeemCodes = new LinkedHashMap<>();
    public final List<JsonObject> users = new ArrayList<>();
    /** token -> {user_id, expires} */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** tump_token / pwd_token -> {mobile, code, verified, expires} */
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** user id -> the latest /pwd/getCaptcha session {mobile, code, verified, expires} */
    public final Map<Long, JsonObject> payCaptchas = new HashMap<>();
    /** mobile -> SMS codes "sent" to it, oldest first */
    public final Map<String, List<String>> outbox = new LinkedHashMap<>();
    public final Map<Long, List<JsonObject>> favourites = new HashMap<>();
    public final Map<Long, List<JsonObject>> recents = new HashMap<>();
    public final Map<Long, List<JsonObject>> transactions = new HashMap<>();
    public final List<JsonObject> withdrawals = new ArrayList<>();
    public final List<JsonObject> topups = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** serial number -> free promotion ticket not yet claimed by a registration */
    public final Map<String, JsonObject> freeTickets = new HashMap<>();
    /** "userId:productOrOptionId" -> purchases */
    public final Map<String, Integer> useTimes = new HashMap<>();
    public final Map<String, Integer> counters = new HashMap<>();
    public final Map<String, String> gameSessions = new HashMap<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final long startedAt = System.currentTimeMillis() / 1000;
    final Random random = new Random();
    private long seq = 1000;

    public ServerState(String base) {
        this.base = base;
        String text;
        try (InputStream in = ServerState.class.getResourceAsStream("/localserver/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("singers")) add(singers, e, "3");
        for (JsonElement e : seed.getAsJsonArray("audios")) add(audios, e, "1");
        for (JsonElement e : seed.getAsJsonArray("videos")) add(videos, e, "2");
        for (JsonElement e : seed.getAsJsonArray("scratch_games")) {
            scratchGames.put(str(e.getAsJsonObject(), "key"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(str(p, "id"), p);
            for (JsonElement o : p.getAsJsonArray("options")) {
                o.getAsJsonObject().addProperty("product_id", str(p, "id"));
                options.put(str(o.getAsJsonObject(), "id"), o.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("redeem_codes")) {
            redeemCodes.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            seq = Math.max(seq, u.get("id").getAsLong());
            fillUser(u);
            users.add(u);
        }
        seedTransactions();
    }

    /**
     * The wallet history of the seeded users (seed "transactions", oldest first, "days" ago, ids of
     * their own), ending at the seeded balance; a pending withdrawal among them can be cancelled.
     */
    private void seedTransactions() {
        JsonArray list = seed.getAsJsonArray("transactions");
        for (JsonObject u : users) {
            String balance = str(u, "balance");
            BigDecimal before = money(balance);
            for (JsonElement e : list) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("user_id").getAsLong() != u.get("id").getAsLong()) continue;
                before = "1".equals(str(s, "trans_type")) ? before.subtract(money(str(s, "amount"))) : before.add(money(str(s, "amount")));
            }
            for (int i = 0; i < list.size(); i++) {
                JsonObject s = list.get(i).getAsJsonObject();
                if (s.get("user_id").getAsLong() != u.get("id").getAsLong()) continue;
                boolean credit = "1".equals(str(s, "trans_type"));
                u.addProperty("balance", plain(before));
                JsonObject t = addTransaction(u, str(s, "type"), credit, money(str(s, "amount")), str(s, "name"), str(s, "status"),
                        "" + (101 + i), now() - 86400L * s.get("days").getAsLong() - 60L * (list.size() - i));
                if ("2".equals(str(s, "type")) && "0".equals(str(s, "status"))) {
                    withdrawals.add(Api.obj("id", str(t, "id"), "user_id", u.get("id"), "account", str(s, "name").replace("Withdraw to ", ""),
                            "amount", str(s, "amount"), "total", str(s, "amount"), "status", "0", "transaction", t));
                }
                before = credit ? before.add(money(str(s, "amount"))) : before.subtract(money(str(s, "amount")));
            }
            u.addProperty("balance", balance);
        }
    }

    private void add(List<JsonObject> list, JsonElement e, String kind) {
        JsonObject m = e.getAsJsonObject();
        m.addProperty("music_type", kind);
        m.addProperty("fav", 0);
        list.add(m);
        media.put(m.get("id").getAsLong(), m);
    }

    private void fillUser(JsonObject u) {
        long id = u.get("id").getAsLong();
        String[][] defaults = {{"uid", "" + (100000 + id)}, {"avatar", base + "/files/img/avatar_" + id + ".png"},
                {"phone", ""}, {"login_pwd", ""}, {"pay_pwd", ""}, {"balance", "0"}, {"available_cash", "0"},
                {"fb_id", ""}, {"tiktok_id", ""}, {"login_identify", "0"}, {"is_google_review", "0"},
                {"channel_id", "2"}, {"device_token", ""}};
        for (String[] d : defaults) {
            if (!u.has(d[0])) u.addProperty(d[0], d[1]);
        }
        if (!u.has("game_items")) u.addProperty("game_items", 0);
    }

    // ---- access for tests and the start command ----

    /** SMS codes the server would have sent, per mobile number, oldest first. */
    public synchronized Map<String, List<String>> outbox() {
        Map<String, List<String>> copy = new LinkedHashMap<>();
        outbox.forEach((k, v) -> copy.put(k, new ArrayList<>(v)));
        return copy;
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSms(String mobile) {
        List<String> codes = outbox.get(mobile);
        return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1);
    }

    /** How many calls the server counted under this key: "call <path>" (every API call), "init <unique_token>",
     *  "operation <unique_token>", "use <unique_token>", "skip <skip_id>". */
    public synchronized int count(String key) {
        return counters.getOrDefault(key, 0);
    }

    /** Sets the wallet of the (active) user with this phone number: balance and withdrawable cash. */
    public synchronized void setBalance(String phone, String amount) {
        JsonObject u = userByPhone(phone);
        if (u == null) throw new IllegalArgumentException("no user with phone " + phone);
        u.addProperty("balance", plain(money(amount)));
        u.addProperty("available_cash", plain(money(amount)));
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (!u.has("cancelled") && !str(u, "phone").isEmpty() && str(u, "phone").equals(phone)) return u;
        }
        return null;
    }

    // ---- users, tokens, captchas ----

    JsonObject userById(long id) {
        for (JsonObject u : users) if (u.get("id").getAsLong() == id) return u;
        return null;
    }

    JsonObject userByToken(String token) {
        JsonObject t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if (t.get("expires").getAsLong() < System.currentTimeMillis() / 1000) {
            tokens.remove(token);
            return null;
        }
        JsonObject u = userById(t.get("user_id").getAsLong());
        return u == null || u.has("cancelled") ? null : u;
    }

    String issueToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("user_id", u.get("id").getAsLong());
        t.addProperty("expires", System.currentTimeMillis() / 1000 + 86400L * Long.parseLong(str(config, "token_ttl_days")));
        tokens.put(token, t);
        return token;
    }

    void dropTokens(JsonObject u) {
        tokens.values().removeIf(t -> t.get("user_id").getAsLong() == u.get("id").getAsLong());
    }

    JsonObject newUser(String phone, String username) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("phone", phone);
        u.addProperty("username", username == null || username.isEmpty() ? "User" + (seq % 10000) : username);
        u.addProperty("created", now());
        fillUser(u);
        users.add(u);
        return u;
    }

    /** "Sends" a 6-digit code: keeps it in the outbox and prints it. */
    String sendSms(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(code);
        System.out.println("[localserver] SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    JsonObject newCaptchaSession(String mobile, String code) {
        JsonObject s = new JsonObject();
        s.addProperty("mobile", mobile);
        s.addProperty("code", code);
        s.addProperty("verified", false);
        s.addProperty("expires", now() + Long.parseLong(str(config, "captcha_ttl_seconds")));
        return s;
    }

    // ---- money ----

    JsonObject addTransaction(JsonObject u, String type, boolean credit, BigDecimal amount, String name, String status) {
        return addTransaction(u, type, credit, amount, name, status, "" + nextId(), now());
    }

    private JsonObject addTransaction(JsonObject u, String type, boolean credit, BigDecimal amount, String name, String status,
                                      String id, long time) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("type", type);
        t.addProperty("trans_type", credit ? "1" : "2");
        t.addProperty("before_amount", str(u, "balance"));
        t.addProperty("amount", plain(amount));
        t.addProperty("name", name);
        t.addProperty("info", name);
        t.addProperty("status", status);
        t.addProperty("img", base + "/files/img/trans_" + type + ".png");
        t.addProperty("timestamp", "" + time);
        t.addProperty("add_time", format(time, "HH:mm:ss dd-MM-yyyy"));
        transactions.computeIfAbsent(u.get("id").getAsLong(), k -> new ArrayList<>()).add(0, t);
        return t;
    }

    /** Adds to the wallet; winnings and rewards also become withdrawable. */
    void credit(JsonObject u, BigDecimal amount, String type, String name, boolean withdrawable) {
        addTransaction(u, type, true, amount, name, "2");
        u.addProperty("balance", plain(money(str(u, "balance")).add(amount)));
        if (withdrawable) u.addProperty("available_cash", plain(money(str(u, "available_cash")).add(amount)));
    }

    /** Takes from the wallet; the withdrawable part never exceeds what is left. */
    JsonObject debit(JsonObject u, BigDecimal amount, String type, String name, String status) {
        JsonObject t = addTransaction(u, type, false, amount, name, status);
        BigDecimal left = money(str(u, "balance")).subtract(amount);
        u.addProperty("balance", plain(left));
        u.addProperty("available_cash", plain(money(str(u, "available_cash")).min(left)));
        return t;
    }

    // ---- scratch tickets ----

    /** A ticket of the given scratch game with a drawn prize level and a face matching it. */
    JsonObject newTicket(String key, String orderId, Long userId) {
        JsonObject game = scratchGames.get(key);
        int total = 0;
        for (JsonElement p : game.getAsJsonArray("prizes")) total += p.getAsJsonObject().get("weight").getAsInt();
        int pick = random.nextInt(total);
        JsonObject prize = null;
        for (JsonElement p : game.getAsJsonArray("prizes")) {
            prize = p.getAsJsonObject();
            pick -= prize.get("weight").getAsInt();
            if (pick < 0) break;
        }
        long id = nextId();
        JsonObject t = new JsonObject();
        t.addProperty("id", "" + id);
        t.addProperty("order_id", orderId);
        if (userId != null) t.addProperty("user_id", userId);
        t.addProperty("name", str(game, "name"));
        t.addProperty("scratch_key", key);
        t.addProperty("serial_number", String.format("%s%010d", key.substring(0, 2), id));
        t.addProperty("prize_level", str(prize, "level"));
        t.addProperty("pay_out_money", str(prize, "money"));
        t.addProperty("status", "0");
        t.add("scratch_info", face(game, str(prize, "level").isEmpty() ? null : str(prize, "money")));
        return t;
    }

    /** Six amounts for the template's six coins: three equal ones only on a winning ticket. */
    private JsonObject face(JsonObject game, String win) {
        List<String> values = new ArrayList<>();
        for (JsonElement v : game.getAsJsonArray("values")) values.add(v.getAsString());
        List<String> cells = new ArrayList<>();
        if (win != null) {
            Collections.addAll(cells, win, win, win);
            values.remove(win);
        }
        while (cells.size() < 6) {
            String v = values.get(random.nextInt(values.size()));
            if (Collections.frequency(cells, v) < 2) cells.add(v);
        }
        Collections.shuffle(cells, random);
        JsonObject info = new JsonObject();
        JsonArray list = new JsonArray();
        cells.forEach(list::add);
        info.add("list", list);
        info.addProperty("a", win == null ? "" : win);
        info.addProperty("m", "");
        return info;
    }

    // ---- small helpers ----

    long nextId() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String format(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("GMT+7:00"));
        return f.format(new Date(seconds * 1000));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal money(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.replace(",", ""));
    }

    static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
