// Stand-in for the app's backend API (see LocalServer): answers every first-party endpoint the app
// calls (../shared/gaps/server.md §5-§6) from ServerState and changes that state. Replies are
// {code, msg, data}; the result codes are the app's ResultCode values.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static localserver.ServerState.money;
import static localserver.ServerState.now;
import static localserver.ServerState.plain;
import static localserver.ServerState.str;

/**
 * Answers the app's API calls against one shared ServerState. handle takes the lock on that state,
 * stores the call's parameters in p, runs the maintenance and app-version checks, and then route
 * picks the case by exact path. Each case returns the reply's data or throws Fail, and handle
 * turns either outcome into the {code, msg, data} object. Helpers read parameters only through q,
 * so they must run inside handle while p holds the current call.
 */
class Api {

    // Result codes: the values of com.lorvonia.asiamusic.http.model.ResultCode.
    static final String SUCCESS = "200";
    static final String UN_LOGIN = "401";
    static final String BALANCE_NOT_ENOUGH = "3000";
    /**
     * How the codes are used below: 1004 for maintenance, 4005 for an app that is too old, 2012
     * and 2029 for a number already registered, 2025 for money left at cancellation, 2026 for game
     * items left, 2027 for a blocked account, 2028 for a cancellation that needs confirming, 3100
     * for a ticket already paid out, 3101 for a ticket that cannot be paid or won nothing, and
     * 3301 for the daily payout limit.
     */
    static final String CODE_1004 = "1004";
    static final String CODE_2012 = "2012";
    static final String CODE_2025 = "2025";
    static final String CODE_2026 = "2026";
    static final String CODE_2027 = "2027";
    static final String CODE_2028 = "2028";
    static final String CODE_2029 = "2029";
    static final String CODE_3100 = "3100";
    static final String CODE_3101 = "3101";
    static final String CODE_3301 = "3301";
    static final String CODE_4005 = "4005";
    /** Any other refusal (wrong password, wrong code ...): the app toasts msg. */
    static final String ERROR = "400";

    /**
     * Unchecked, so any helper can throw it from any depth to end the call. handle catches it and
     * replies with its code, its message as msg and its data as data. Changes made to the state
     * before the throw are not undone, so a new check must come before the state change it guards.
     */
    static class Fail extends RuntimeException {
        final String code;
        /**
         * Payload sent along with the refusal. /redeem uses it to send the ticket's details with
         * 3100 and 3101; a null here is sent as JSON null.
         */
        final JsonElement data;

        Fail(String code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Every read and write of it happens inside handle's synchronized block.
     */
    private final ServerState st;
    /**
     * Prefix of every page and file URL in the replies. It is copied once at construction, so a
     * later reassignment of st.base is not seen here.
     */
    private final String base;
    /**
     * Parameters of the call in progress. They are set at the start of handle and read through q,
     * so they are stale outside handle.
     */
    private Map<String, String> p;
    /**
     * Reply message. It is reset to "Success" for each call, set by routes that succeed with their
     * own text, and replaced by the Fail message on a refusal.
     */
    private String msg;

    Api(ServerState st) {
        this.st = st;
        this.base = st.base;
    }

    /** Answers one call; null when the path is not part of the API. */
    JsonObject handle(String path, Map<String, String> params, Map<String, byte[]> files) {
        // One lock on the state means a call's use of p and msg, and every state change it makes,
        // cannot interleave with another call that locks the same state.
        synchronized (st) {
            p = params;
            msg = "Success";
            String code = SUCCESS;
            JsonElement data;
            try {
                // Counted before any check, so calls to unknown paths and calls refused for
                // maintenance or version are still counted under "call <path>".
                count("call " + path);
                // A non-empty maintenance text in config refuses every path, unknown ones
                // included, with 1004 and that text as msg.
                if (!str(st.config, "maintenance").isEmpty()) throw new Fail(CODE_1004, str(st.config, "maintenance"), null);
                // The resource download sends its own "version" (the resource version) in place of the app's.
                boolean appVersion = !path.equals("/scratch/resource/download") && !q("version").isEmpty();
                // Skipped when no version is sent. Example: version "2.9" against min_version
                // "3.0" makes older true and gives 4005, while "3.0" against "3.0" passes.
                if (appVersion && older(q("version"), str(st.config, "min_version"))) {
                    throw new Fail(CODE_4005, "Please update the app to the latest version", null);
                }
                // A null from route means the path is not part of the API, so handle passes null
                // up instead of building a reply.
                data = route(path, files);
                if (data == null) return null;
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                data = f.data;
            }
            // The data key is always present, because a null data becomes JSON null.
            return obj("code", code, "msg", msg, "data", data == null ? JsonNull.INSTANCE : data);
        }
    }

    /**
     * Each case sets u to the acting user where it needs one: need() refuses with 401 when the
     * token is unknown, and opt() lets the call go on with null. A case may set msg before
     * returning, and that text becomes the reply message.
     */
    private JsonElement route(String path, Map<String, byte[]> files) {
        JsonObject u;
        switch (path) {
            // ---- start-up and reports ----
            case "/initConfig": {
                // Each unique_token gets its own "init" counter.
                count("init " + q("unique_token"));
                // copy deep-copies only the keys config has. Later edits to c therefore leave
                // config alone, and a key missing from config is left out of the reply.
                JsonObject c = copy(st.config, "contact_number", "bit_rate", "komsan_switch", "ip_komsan_switch",
                        "discovery_switch", "unit_topup_amount", "unit_withdraw_amount", "unit_transfer_amount");
                // The fixed pages and the top-up and withdraw pages are all served under base. The
                // {token} and {lang} parts of the payment URLs are sent as literal placeholders;
                // nothing here fills them in.
                c.addProperty("about_us_page", base + "/page/about");
                c.addProperty("private_police", base + "/page/privacy");
                c.addProperty("user_agreement", base + "/page/terms");
                // The top-up page is a single-page app whose home route is "usd-topup-home" (WebviewActivityClient).
                c.add("payment_service", obj("topup_url", base + "/page/topup?token={token}&lang={lang}#/usd-topup-home",
                        "withdraw_url", base + "/page/withdraw?token={token}&lang={lang}"));
                c.add("update_info", st.config.get("update_info").deepCopy());
                return c;
            }
            // These three report calls only bump a counter keyed by the id that was sent, and
            // reply with empty data.
            case "/point/addOperationCounts":
                count("operation " + q("unique_token"));
                return JsonNull.INSTANCE;
            case "/point/addUseTime":
                count("use " + q("unique_token"));
                return JsonNull.INSTANCE;
            case "/skipDownload":
                count("skip " + q("skip_id"));
                return new JsonArray();

            // ---- sign-in and registration ----
            case "/auth/checkMobile":
                // The blocked check comes first, so a blocked number gets 2027 rather than 2012.
                notBlocked(q("mobile"));
                if (st.userByPhone(q("mobile")) != null) throw new Fail(CODE_2012, "This number is already registered", null);
                return JsonNull.INSTANCE;
            // Step one of registration, and the number must be free. A new random token keys a
            // captcha session for the number, and the app must send that token back as tump_token
            // in the checkCaptcha, checkLoginPwd and finish steps. Each call makes a new session;
            // earlier ones stay in the map.
            case "/auth/getCaptcha": {
                String mobile = required("mobile", "Please enter your phone number");
                notBlocked(mobile);
                if (st.userByPhone(mobile) != null) throw new Fail(CODE_2029, "This number is already registered, please sign in", null);
                String token = UUID.randomUUID().toString();
                st.sessions.put(token, st.newCaptchaSession(mobile, st.sendSms(mobile, "register")));
                msg = "The verification code has been sent";
                return obj("tump_token", token);
            }
            // session refuses an unknown or expired token with the expired message. When the
            // captcha matches, checkCode marks the session verified.
            case "/auth/checkCaptcha":
                checkCode(session("tump_token"), q("captcha"));
                return JsonNull.INSTANCE;
            // Only checks that the session is verified and that a user name was sent. Nothing is
            // stored here; the password is taken at the finish step.
            case "/auth/checkLoginPwd":
                verified("tump_token");
                required("username", "Please enter a user name");
                return JsonNull.INSTANCE;
            // Both paths finish registration from a verified session. The number is checked again
            // because another account may have taken it after the code was sent.
            case "/auth/registerFinish":
            case "/auth/saveBaseInfo": {
                JsonObject s = verified("tump_token");
                if (st.userByPhone(str(s, "mobile")) != null) throw new Fail(CODE_2029, "This number is already registered, please sign in", null);
                // The length counts Java chars (UTF-16 units). An empty name is not refused here.
                if (q("username").length() > 16) throw fail("The user name can have at most 16 characters");
                // At least one of the two passwords is needed; the other can be set later through
                // the /pwd paths.
                if (q("login_pwd").isEmpty() && q("pay_pwd").isEmpty()) throw fail("Please enter a password");
                u = st.newUser(str(s, "mobile"), q("username"));
                // Only parameters that were sent are stored on the new user, so absent ones keep
                // whatever newUser gave them.
                for (String k : new String[]{"login_pwd", "pay_pwd", "channel_id", "device_token", "serial_number", "scan_info", "skip_id"}) {
                    if (!q(k).isEmpty()) u.addProperty(k, q(k));
                }
                // Removing the session stops the same token from registering a second account.
                st.sessions.remove(q("tump_token"));
                msg = "Registration successful";
                // created is true here, so signIn also grants the registration reward.
                return signIn(u, true);
            }
            // account is the phone number. The refusals come in this order: unregistered, then
            // blocked (2027), then password. An empty stored login password always fails, so an
            // account with only a payment password or a social link cannot sign in here.
            case "/auth/login": {
                u = st.userByPhone(q("account"));
                if (u == null) throw fail("This number is not registered");
                notBlocked(q("account"));
                if (str(u, "login_pwd").isEmpty() || !str(u, "login_pwd").equals(q("login_pwd"))) throw fail("Wrong phone number or password");
                // Device details sent with the sign-in overwrite the stored ones; details that are
                // not sent are kept.
                for (String k : new String[]{"model", "sys_version", "skip_id"}) if (!q(k).isEmpty()) u.addProperty(k, q(k));
                msg = "Signed in";
                return signIn(u, false);
            }
            // Social sign-in. type picks the field (1 is fb_id, 3 is tiktok_id, and any other type
            // is refused), and only_id is matched against that field among accounts that are not
            // cancelled. With no match, a new account without a phone is made and marked with the
            // type in login_identify, which later guards unlinking.
            case "/OAuth": {
                String field = idField(q("type"));
                String onlyId = required("only_id", "Sign-in failed, please try again");
                u = null;
                // There is no break, so if several accounts carry the same id, the last one in
                // st.users wins.
                for (JsonObject x : st.users) if (!x.has("cancelled") && onlyId.equals(str(x, field))) u = x;
                boolean created = u == null;
                if (created) {
                    u = st.newUser("", q("username"));
                    u.addProperty(field, onlyId);
                    u.addProperty("login_identify", q("type"));
                    // The parameter is spelled avator and is stored as avatar.
                    if (!q("avator").isEmpty()) u.addProperty("avatar", q("avator"));
                    for (String k : new String[]{"channel_id", "serial_number", "skip_id"}) if (!q(k).isEmpty()) u.addProperty(k, q(k));
                }
                // Checked after the lookup and any creation, so an existing blocked account gets
                // 2027.
                if (u.has("blocked")) throw blocked();
                msg = "Signed in";
                return signIn(u, created);
            }
            // Removes only the token that was sent. The need() before it makes an unknown token
            // answer 401.
            case "/auth/logout":
                need();
                st.tokens.remove(q("token"));
                msg = "Signed out";
                return JsonNull.INSTANCE;

            // ---- passwords and phone ----
            case "/pwd/getLoginPwdCaptcha": {
                String mobile = required("mobile", "Please enter your phone number");
                notBlocked(mobile);
                if (st.userByPhone(mobile) == null) throw fail("This number is not registered");
                String token = UUID.randomUUID().toString();
                st.sessions.put(token, st.newCaptchaSession(mobile, st.sendSms(mobile, "password")));
                msg = "The verification code has been sent";
                return obj("pwd_token", token);
            }
            case "/pwd/checkPwdCaptcha":
                checkCode(session("pwd_token"), q("captcha"));
                return JsonNull.INSTANCE;
            // Needs the pwd_token session to have been verified by /pwd/checkPwdCaptcha. The
            // session is removed afterwards, so one code can set the password only once.
            case "/pwd/forgetAndUpdateLoginPwd": {
                JsonObject s = verified("pwd_token");
                u = st.userByPhone(str(s, "mobile"));
                if (u == null) throw fail("This number is not registered");
                u.addProperty("login_pwd", required("login_pwd", "Please enter a password"));
                st.dropTokens(u);
                st.sessions.remove(q("pwd_token"));
                msg = "Password changed, please sign in again";
                return JsonNull.INSTANCE;
            }
            // Compares the sent password with the stored login password and changes nothing.
            case "/pwd/checkCurrentLoginPwd":
                u = need();
                if (!str(u, "login_pwd").equals(q("login_pwd"))) throw fail("Wrong password");
                return JsonNull.INSTANCE;
            // Both paths overwrite the login password without checking the old one here.
            // bindVerifiedPhone then attaches a phone verified through /pwd/getCaptcha and
            // /pwd/checkCaptcha when the account has none.
            case "/pwd/updateLoginPwd":
            case "/pwd/setCheckLoginPwd":
                u = need();
                u.addProperty("login_pwd", required("login_pwd", "Please enter a password"));
                bindVerifiedPhone(u);
                msg = "Password saved";
                return JsonNull.INSTANCE;
            // Compares old_pwd with the stored payment password and changes nothing.
            case "/pwd/checkOldPayPwd":
                u = need();
                if (!str(u, "pay_pwd").equals(q("old_pwd"))) throw fail("Wrong payment password");
                return JsonNull.INSTANCE;
            // Both paths overwrite the payment password; the old one is not checked here.
            case "/pwd/updatePayPwd":
            case "/pwd/setLoginorPay":
                u = need();
                u.addProperty("pay_pwd", required("pay_pwd", "Please enter a payment password"));
                msg = "Payment password saved";
                return JsonNull.INSTANCE;
            // Phone code for a signed-in user, where mobile defaults to the account's own phone. A
            // number held by another account is refused with 2012, but the user's own number is
            // allowed. The session is kept per user id in payCaptchas, replacing any earlier one,
            // so no token is returned.
            case "/pwd/getCaptcha": {
                u = need();
                String mobile = q("mobile").isEmpty() ? str(u, "phone") : q("mobile");
                if (mobile.isEmpty()) throw fail("Please enter your phone number");
                notBlocked(mobile);
                JsonObject owner = st.userByPhone(mobile);
                if (owner != null && owner != u) throw new Fail(CODE_2012, "This number is already registered", null);
                st.payCaptchas.put(u.get("id").getAsLong(), st.newCaptchaSession(mobile, st.sendSms(mobile, "verify")));
                msg = "The verification code has been sent";
                return JsonNull.INSTANCE;
            }
            // Verifies that user's latest code, which marks the session verified, and then binds
            // the number if the account has no phone yet.
            case "/pwd/checkCaptcha":
                u = need();
                checkCode(live(st.payCaptchas.get(u.get("id").getAsLong())), q("code"));
                bindVerifiedPhone(u);
                return JsonNull.INSTANCE;
            // Changing the phone asks for the code again and re-checks ownership at this moment,
            // because another account may have taken the number after the code was sent. Removing
            // the session afterwards makes the code single-use.
            case "/pwd/updatePhone": {
                u = need();
                JsonObject s = live(st.payCaptchas.get(u.get("id").getAsLong()));
                checkCode(s, q("code"));
                JsonObject owner = st.userByPhone(str(s, "mobile"));
                if (owner != null && owner != u) throw new Fail(CODE_2012, "This number is already registered", null);
                u.addProperty("phone", str(s, "mobile"));
                st.payCaptchas.remove(u.get("id").getAsLong());
                msg = "Phone number changed";
                return JsonNull.INSTANCE;
            }

            // ---- user ----
            case "/user/getInfo":
                return userInfo(need());
            // balance is sent twice, as balance and as wallet. available_cash is separate, and a
            // withdrawal needs both to cover its total.
            case "/user/getBalance":
                u = need();
                return obj("balance", str(u, "balance"), "wallet", str(u, "balance"), "available_cash", str(u, "available_cash"));
            // Same 16-char limit as at registration, but here an empty name is refused.
            case "/user/updateUsername": {
                u = need();
                String name = required("username", "Please enter a user name");
                if (name.length() > 16) throw fail("The user name can have at most 16 characters");
                u.addProperty("username", name);
                msg = "User name changed";
                return JsonNull.INSTANCE;
            }
            // The file must come as the img part. It is stored under a fresh id with a .jpg name
            // whatever its format, and its URL becomes both the avatar and the reply's path.
            case "/uploadImg": {
                u = need();
                byte[] img = files.get("img");
                if (img == null || img.length == 0) throw fail("Please choose a picture");
                String name = st.nextId() + ".jpg";
                st.uploads.put(name, img);
                u.addProperty("avatar", base + "/files/upload/" + name);
                msg = "Picture uploaded";
                return obj("path", str(u, "avatar"));
            }
            // Links a social id to the signed-in account. It is refused when any other
            // non-cancelled account already holds that id in the same field; a link already on
            // this account is overwritten.
            case "/user/setFacePwd": {
                u = need();
                String field = idField(q("type"));
                String onlyId = required("only_id", "Linking failed, please try again");
                for (JsonObject x : st.users) {
                    if (x != u && !x.has("cancelled") && onlyId.equals(str(x, field))) throw fail("This account is already linked to another user");
                }
                u.addProperty(field, onlyId);
                msg = "Account linked";
                return JsonNull.INSTANCE;
            }
            // Refused only when the account has no phone and the type is the one it signed up
            // with, so the account's last way to sign in is kept. Unlinking writes an empty id
            // rather than removing the field.
            case "/user/relieveFacePwd": {
                u = need();
                String field = idField(q("type"));
                if (str(u, "phone").isEmpty() && q("type").equals(str(u, "login_identify"))) {
                    throw fail("This is your only way to sign in, please bind a phone number first");
                }
                u.addProperty(field, "");
                msg = "Account unlinked";
                return JsonNull.INSTANCE;
            }
            // The password is asked only of accounts that have both a phone and a login password.
            // The refusals come in this order: password, money left (2025), game items left
            // (2026), then 2028 unless is_confirm is "1". The app therefore shows the 2028 message
            // and calls again with is_confirm=1.
            case "/user/cancellation":
                u = need();
                if (!str(u, "phone").isEmpty() && !str(u, "login_pwd").isEmpty() && !str(u, "login_pwd").equals(q("login_pwd"))) {
                    throw fail("Wrong password");
                }
                if (money(str(u, "balance")).signum() > 0) throw new Fail(CODE_2025, "Please withdraw the money in your wallet first", null);
                if (u.get("game_items").getAsInt() > 0) throw new Fail(CODE_2026, "Please collect the items in your game box first", null);
                if (!"1".equals(q("is_confirm"))) throw new Fail(CODE_2028, "Your account and its data will be deleted. Continue?", null);
                // The account stays in st.users, marked with the cancel time. OAuth and setFacePwd
                // skip accounts that carry this mark.
                u.addProperty("cancelled", now());
                st.dropTokens(u);
                msg = "Your account has been cancelled";
                return JsonNull.INSTANCE;

            // ---- media ----
            case "/home/index": {
                u = opt();
                JsonArray banners = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("img", base + "/files/img/banner_" + str(b, "id") + ".png");
                    if ("4".equals(str(b, "type"))) b.add("info", commodity(st.products.get(str(b, "source_id")), u));
                    banners.add(b);
                }
                JsonArray columns = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("columns")) {
                    JsonObject c = e.getAsJsonObject();
                    columns.add(obj("id", c.get("id"), "name", str(c, "name"), "type", c.get("type"), "list", beans(columnItems(c), u)));
                }
                return obj("banner", banners, "column", columns);
            }
            // type "8" pages singers and returns a bare array, "9" pages audios by plays, and any
            // other type pages the seed recommendations; those last two return list and total. A
            // page holds ten items: page 3 gives indexes 20 to 29. Page 0 or a non-number counts
            // as page 1, and a page past the end gives an empty list because both bounds are
            // capped at the size.
            case "/home/list": {
                u = opt();
                List<JsonObject> all = "8".equals(q("type")) ? st.singers : "9".equals(q("type")) ? byPlays(st.audios) : recommended();
                int page = Math.max(1, num(q("page")));
                List<JsonObject> list = all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
                return "8".equals(q("type")) ? beans(list, u) : obj("list", beans(list, u), "total", all.size());
            }
            // Works on a copy, so sorting does not reorder st.audios. Type "1" is newest first by
            // id; other types keep the order of st.audios. Paging works as in /home/list.
            case "/home/getNew": {
                u = opt();
                List<JsonObject> all = new ArrayList<>(st.audios);
                if ("1".equals(q("type"))) all.sort(Comparator.comparingLong((JsonObject m) -> m.get("id").getAsLong()).reversed());
                int page = Math.max(1, num(q("page")));
                List<JsonObject> list = all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10));
                return obj("list", beans(list, u), "total", all.size());
            }
            // type 0 gives every recent record. Pages of 20 start after the record whose id equals
            // last_id.
            case "/home/recently": {
                u = need();
                List<JsonObject> recs = records(st.recents, u, num(q("type")));
                return obj("list", recordBeans(after(recs, q("last_id"), "id", 20), u), "total", recs.size());
            }
            // If two seed columns share an id, the last one wins. Pages of ten run by media id
            // after last_id.
            case "/home/columnList": {
                u = opt();
                JsonObject c = null;
                for (JsonElement e : st.seed.getAsJsonArray("columns")) if (str(e.getAsJsonObject(), "id").equals(q("column_id"))) c = e.getAsJsonObject();
                if (c == null) throw fail("Column not found");
                List<JsonObject> items = columnItems(c);
                return obj("list", beans(after(items, q("last_id"), "id", 10), u), "total", items.size());
            }
            // Matches the lower-cased keyword as a substring of "<name> <singer name>", so "ab"
            // also matches a song by a singer whose name contains "ab". An empty keyword matches
            // nothing, yet the call is still counted and the four most played audios are still
            // sent as recommen.
            case "/home/search": {
                u = opt();
                String key = q("keyword").trim().toLowerCase();
                List<JsonObject> audio = new ArrayList<>(), video = new ArrayList<>(), singer = new ArrayList<>();
                // Media with music_type "1" go to audio, "2" to video, and every other type to
                // singer.
                for (JsonObject m : st.media.values()) {
                    if (key.isEmpty() || !(str(m, "name") + " " + singerName(m)).toLowerCase().contains(key)) continue;
                    ("1".equals(str(m, "music_type")) ? audio : "2".equals(str(m, "music_type")) ? video : singer).add(m);
                }
                count("search " + key);
                return obj("audio", obj("list", beans(audio, u), "total", audio.size()),
                        "video", obj("list", beans(video, u), "total", video.size()),
                        "singer", beans(singer, u), "recommen", beans(byPlays(st.audios).subList(0, 4), u));
            }
            // Each detail fetch counts as a play. For a signed-in user, the song also moves to the
            // front of the recent list.
            case "/source/audioDetail": {
                u = opt();
                JsonObject m = item(q("audio_id"), "1", "Song not found");
                m.addProperty("number", m.get("number").getAsLong() + 1);
                if (u != null) addRecent(u, m);
                return bean(m, u);
            }
            // Unlike audioDetail, this does not count a play; /source/incrementView does that.
            // recommend holds up to four other videos, in st.videos order.
            case "/source/videoDetail": {
                u = opt();
                JsonObject m = item(q("video_id"), "2", "Video not found");
                if (u != null) addRecent(u, m);
                List<JsonObject> others = new ArrayList<>(st.videos);
                others.remove(m);
                return obj("videoInfo", bean(m, u), "recommend", beans(others.subList(0, Math.min(4, others.size())), u));
            }
            // An unknown id is ignored without refusing the call.
            case "/source/incrementView": {
                JsonObject m = st.media.get((long) num(q("source_id")));
                if (m != null) m.addProperty("number", m.get("number").getAsLong() + 1);
                return JsonNull.INSTANCE;
            }
            // data_type "3" pages the user's recent records of the given type, by media id after
            // last_id. Otherwise the given kind is ranked by plays, and number works as a cursor:
            // only items with strictly fewer plays than number are kept, and then the first ten.
            // Example: number=500 gives the ten most played items below 500.
            case "/source/getSourceData": {
                String type = q("type");
                List<JsonObject> list;
                if ("3".equals(q("data_type"))) {
                    u = need();
                    List<JsonObject> ms = new ArrayList<>();
                    for (JsonObject r : records(st.recents, u, num(type))) ms.add(st.media.get(r.get("source_id").getAsLong()));
                    list = after(ms, q("last_id"), "id", 10);
                } else {
                    u = opt();
                    list = new ArrayList<>();
                    for (JsonObject m : byPlays("1".equals(type) ? st.audios : "2".equals(type) ? st.videos : st.singers)) {
                        if (q("number").isEmpty() || plays(m) < Long.parseLong(q("number"))) list.add(m);
                    }
                    list = list.subList(0, Math.min(10, list.size()));
                }
                // All three keys are always present; only the requested kind is filled.
                JsonObject d = obj("audio", new JsonArray(), "video", new JsonArray(), "singer", new JsonArray());
                d.add("1".equals(type) ? "audio" : "2".equals(type) ? "video" : "singer", beans(list, u));
                return d;
            }
            // from picks the queue: 1 is recent songs and 3 is favourite songs (both need
            // sign-in), 2 is the ranking (type "9") or the recommendations, 4 is a singer's songs,
            // 5 is the songs of one column, and anything else is every song. The whole queue is
            // returned without paging.
            case "/source/playAtAll": {
                List<JsonObject> list = new ArrayList<>();
                int from = num(q("from"));
                u = from == 1 || from == 3 ? need() : opt();
                if (from == 1 || from == 3) {
                    for (JsonObject r : records(from == 1 ? st.recents : st.favourites, u, 1)) list.add(st.media.get(r.get("source_id").getAsLong()));
                } else if (from == 2) {
                    list = "9".equals(q("type")) ? byPlays(st.audios) : recommended();
                } else if (from == 4) {
                    list = songsOf(q("singer_id"));
                } else if (from == 5) {
                    for (JsonElement e : st.seed.getAsJsonArray("columns")) {
                        if (!str(e.getAsJsonObject(), "id").equals(q("column_id"))) continue;
                        for (JsonObject m : columnItems(e.getAsJsonObject())) if ("1".equals(str(m, "music_type"))) list.add(m);
                    }
                } else {
                    list = st.audios;
                }
                return beans(list, u);
            }
            // count covers all of the singer's songs, while list is the page of ten after last_id.
            case "/source/singerDetail": {
                u = opt();
                JsonObject s = item(q("singer_id"), "3", "Singer not found");
                List<JsonObject> songs = songsOf(q("singer_id"));
                return obj("count", songs.size(), "singerInfo", bean(s, u), "list", beans(after(songs, q("last_id"), "id", 10), u));
            }

            // ---- favourites ----
            case "/favorites/list": {
                // Same shape and paging as /home/recently, but over favourite records.
                u = need();
                List<JsonObject> recs = records(st.favourites, u, num(q("type")));
                return obj("list", recordBeans(after(recs, q("last_id"), "id", 20), u), "total", recs.size());
            }
            // id may list several media ids separated by commas, and type, when sent, must equal
            // each one's music_type. Unknown or mismatched ids are skipped, and ones already in
            // favourites count as found but are not added. Example: "5,6,99", with 99 unknown and
            // 5 already a favourite, gives found 2 and added 1. Only found 0 is an error; the
            // reply data is the number added.
            case "/favorites/add": {
                u = need();
                List<JsonObject> favs = st.favourites.computeIfAbsent(u.get("id").getAsLong(), k -> new ArrayList<>());
                int added = 0, found = 0;
                for (String id : q("id").split(",")) {
                    JsonObject m = st.media.get((long) num(id.trim()));
                    if (m == null || (!q("type").isEmpty() && !q("type").equals(str(m, "music_type")))) continue;
                    found++;
                    if (favourite(u, m)) continue;
                    // New records go to the front with their own record id, so the lists are
                    // newest first. The media's fav count rises by one for each record added.
                    favs.add(0, obj("id", st.nextId(), "type", num(str(m, "music_type")), "source_id", m.get("id"), "time", now()));
                    m.addProperty("fav", m.get("fav").getAsInt() + 1);
                    added++;
                }
                if (found == 0) throw fail("Item not found");
                msg = added > 0 ? "Added to favourites" : "Already in your favourites";
                return new JsonPrimitive(added);
            }
            // source_id wins when it is non-zero. Otherwise id matches either a record's media id
            // or its record id: id=7 with no source_id removes the records of media 7 and the
            // record numbered 7. type 0 means any kind. The loop runs over a copy because favs
            // shrinks inside it. Removing nothing is not an error; the reply data is the count
            // removed.
            case "/favorites/remove": {
                u = need();
                long id = num(q("id")), sourceId = num(q("source_id")), type = num(q("type"));
                long target = sourceId != 0 ? sourceId : id;
                int removed = 0;
                // When the user has no list, a throwaway empty list is used, so nothing is removed
                // and no entry is created.
                List<JsonObject> favs = st.favourites.getOrDefault(u.get("id").getAsLong(), new ArrayList<>());
                for (JsonObject r : new ArrayList<>(favs)) {
                    boolean match = r.get("source_id").getAsLong() == target || (sourceId == 0 && r.get("id").getAsLong() == id);
                    if (match && (type == 0 || r.get("type").getAsLong() == type)) {
                        favs.remove(r);
                        JsonObject m = st.media.get(r.get("source_id").getAsLong());
                        // The fav count never goes below zero.
                        m.addProperty("fav", Math.max(0, m.get("fav").getAsInt() - 1));
                        removed++;
                    }
                }
                msg = removed > 0 ? "Removed from favourites" : "Not in your favourites";
                return new JsonPrimitive(removed);
            }

            // ---- money ----
            case "/finance/channels": {
                // Only channels whose kind equals the type parameter are listed. Each logo URL is
                // built from the channel id.
                JsonArray list = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("channels")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!str(c, "kind").equals(q("type"))) continue;
                    JsonObject b = copy(c, "id", "name", "type", "description", "description_kh", "biller_code", "is_online");
                    b.addProperty("logo", base + "/files/img/channel_" + str(c, "id") + ".png");
                    list.add(b);
                }
                return list;
            }
            case "/finance/topup": {
                // The amount must be a positive multiple of unit_topup_amount, and channel type
                // "1" also needs an account. The top-up is recorded as unpaid and the balance is
                // not changed here; the pay page gets the record's id.
                u = need();
                BigDecimal amount = amount("unit_topup_amount");
                if ("1".equals(q("type_id")) && q("account").isEmpty()) throw fail("Please enter your account");
                String id = "" + st.nextId();
                st.topups.add(obj("id", id, "user_id", u.get("id"), "type_id", q("type_id"), "account", q("account"),
                        "amount", plain(amount), "status", "unpaid"));
                msg = "Top-up created, waiting for payment";
                return obj("pay_url", base + "/page/pay?id=" + id);
            }
            case "/finance/checkWithdraw": {
                // A quote only: the fee is added, and the total must fit within both available
                // cash and balance. Nothing changes.
                u = need();
                BigDecimal amount = amount("unit_withdraw_amount");
                BigDecimal fee = fee(amount);
                enough(u, amount.add(fee));
                return obj("amount", plain(amount), "fee", plain(fee), "total", plain(amount.add(fee)));
            }
            case "/finance/withdraw": {
                // Needs a payment password that is set and matches. The total is amount plus fee:
                // amount 10000 at a fee rate of 0.02 gives fee 200 and total 10200. That total is
                // debited and also taken off available_cash.
                u = need();
                if (str(u, "pay_pwd").isEmpty()) throw fail("Please set a payment password first");
                if (!str(u, "pay_pwd").equals(q("pay_pwd"))) throw fail("Wrong payment password");
                BigDecimal amount = amount("unit_withdraw_amount");
                BigDecimal total = amount.add(fee(amount));
                enough(u, total);
                // Read before st.debit and written back afterwards as cash minus total, so this
                // step decides available_cash whatever debit did to it.
                BigDecimal cash = money(str(u, "available_cash"));
                // With no account sent, the name of the channel whose id equals type_id labels the
                // transaction.
                String to = q("account");
                for (JsonElement e : st.seed.getAsJsonArray("channels")) {
                    if (to.isEmpty() && str(e.getAsJsonObject(), "id").equals(q("type_id"))) to = str(e.getAsJsonObject(), "name");
                }
                JsonObject t = st.debit(u, total, "2", "Withdraw to " + to, "0");
                u.addProperty("available_cash", plain(cash.subtract(total)));
                // The record keeps the object st.debit returned, not a copy, so a cancel can set
                // that transaction's status. Status "0" means pending.
                st.withdrawals.add(obj("id", str(t, "id"), "user_id", u.get("id"), "account", q("account"), "type_id", q("type_id"),
                        "amount", plain(amount), "total", plain(total), "status", "0", "transaction", t));
                msg = "Withdrawal submitted";
                return JsonNull.INSTANCE;
            }
            case "/finance/cancelWithdraw": {
                // Only a pending ("0") withdrawal of the signed-in user whose id equals log_id can
                // be cancelled. The full total, fee included, goes back to both balance and
                // available_cash, and both records are set to "1".
                u = need();
                for (JsonObject w : st.withdrawals) {
                    if (!str(w, "id").equals(q("log_id")) || w.get("user_id").getAsLong() != u.get("id").getAsLong()) continue;
                    if (!"0".equals(str(w, "status"))) throw fail("This withdrawal can no longer be cancelled");
                    w.addProperty("status", "1");
                    w.getAsJsonObject("transaction").addProperty("status", "1");
                    BigDecimal total = money(str(w, "total"));
                    u.addProperty("balance", plain(money(str(u, "balance")).add(total)));
                    u.addProperty("available_cash", plain(money(str(u, "available_cash")).add(total)));
                    msg = "Withdrawal cancelled";
                    return JsonNull.INSTANCE;
                }
                throw fail("Withdrawal not found");
            }
            case "/transaction/getType":
                return st.seed.getAsJsonArray("transaction_types").deepCopy();
            case "/transaction/getRecord": {
                // An empty type or "0" lists every transaction. Each row on the page is a deep
                // copy; count is the filtered total and wallet is the balance.
                u = need();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : st.transactions.getOrDefault(u.get("id").getAsLong(), new ArrayList<>())) {
                    if (q("type").isEmpty() || "0".equals(q("type")) || q("type").equals(str(t, "type"))) list.add(t);
                }
                JsonArray page = new JsonArray();
                after(list, q("last_id"), "id", 20).forEach(t -> page.add(t.deepCopy()));
                return obj("count", list.size(), "wallet", str(u, "balance"), "list", page);
            }

            // ---- promotions, red dots, games ----
            case "/activity/tips": {
                // Lists active promotions that have a page. child_type "4" is shown only to
                // signed-in users.
                u = opt();
                JsonArray list = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("promotions")) {
                    JsonObject pr = e.getAsJsonObject();
                    if (active(pr) && !str(pr, "page").isEmpty() && (u != null || !"4".equals(str(pr, "child_type")))) {
                        list.add(obj("page", str(pr, "page"), "info", promotion(pr, u)));
                    }
                }
                return list;
            }
            case "/activity/list": {
                // Always four groups, titled "1" to "4". Each holds the active promotions of that
                // category and may be empty.
                u = opt();
                JsonArray list = new JsonArray();
                for (String title : new String[]{"1", "2", "3", "4"}) {
                    JsonArray items = new JsonArray();
                    for (JsonElement e : st.seed.getAsJsonArray("promotions")) {
                        JsonObject pr = e.getAsJsonObject();
                        if (active(pr) && title.equals(str(pr, "category"))) items.add(promotion(pr, u));
                    }
                    list.add(obj("title", title, "list", items));
                }
                return list;
            }
            case "/activity/getRedDot": {
                // order_dot stays set while the user has an order of type "0";
                // /scratch/ticket/payout turns an order's type to "1" when its last ticket is
                // scratched. topup_dot needs a signed-in user and an active promotion of type "3",
                // while promotion_dot needs only any active promotion.
                u = opt();
                boolean order = false, topup = false, any = false;
                for (JsonObject o : st.orders) order |= u != null && o.get("user_id").getAsLong() == u.get("id").getAsLong() && "0".equals(str(o, "type"));
                for (JsonElement e : st.seed.getAsJsonArray("promotions")) {
                    any |= active(e.getAsJsonObject());
                    topup |= u != null && active(e.getAsJsonObject()) && "3".equals(str(e.getAsJsonObject(), "type"));
                }
                return obj("order_dot", order ? "1" : "0", "topup_dot", topup ? "1" : "0", "promotion_dot", any ? "1" : "0");
            }
            case "/gameList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("games")) {
                    JsonObject g = copy(e.getAsJsonObject(), "id", "name", "type", "desc");
                    // The app sizes a game's cover from the "_w_<width>_h_<height>" its image URL carries.
                    g.addProperty("bg_img", base + "/files/img/game_" + str(g, "id") + "_w_640_h_360.png");
                    list.add(g);
                }
                return list;
            }
            case "/getGameUrl": {
                // The last seed game with a matching id is used. The token goes into the URL and
                // into gameSessions only when it belongs to a user; product_id is passed through
                // when sent.
                u = opt();
                JsonObject g = null;
                for (JsonElement e : st.seed.getAsJsonArray("games")) if (str(e.getAsJsonObject(), "id").equals(q("game_id"))) g = e.getAsJsonObject();
                if (g == null) throw fail("Game not found");
                String url = base + "/page/game?id=" + q("game_id") + (u == null ? "" : "&token=" + q("token"))
                        + (q("product_id").isEmpty() ? "" : "&product_id=" + q("product_id"));
                if (u != null) st.gameSessions.put(q("token"), q("game_id"));
                JsonObject d = copy(g, "id", "if_btn", "status_bar", "is_full", "screen_direction", "screen_rotation", "if_call");
                d.addProperty("url", url);
                d.addProperty("top", "0");
                d.addProperty("logout_url", base + "/page/game?id=" + q("game_id") + "&logout=1");
                return d;
            }
            case "/smallGame/GameLogout":
                // Removes the game session by token without checking sign-in.
                st.gameSessions.remove(q("token"));
                return JsonNull.INSTANCE;

            // ---- scratch ----
            case "/scratch/dashboard": {
                // One pass over the products builds a tile for each. A product goes into banner,
                // recommend or promotion when it has that key, whatever the key's value, and into
                // product when it belongs to the first menu. Column times are epoch seconds sent
                // as strings, running from one day before startedAt to days days after it, the
                // same window active() uses.
                u = opt();
                JsonArray banner = new JsonArray(), recommend = new JsonArray(), promotion = new JsonArray(), product = new JsonArray();
                String firstMenu = str(st.seed.getAsJsonArray("menus").get(0).getAsJsonObject(), "id");
                for (JsonObject pr : st.products.values()) {
                    JsonObject c = commodity(pr, u);
                    JsonObject tile = obj("id", str(pr, "id"), "type", str(pr, "type"), "product_id", str(pr, "id"), "info", c,
                            "name", str(pr, "name"), "amount", str(pr, "amount"), "img", base + "/files/img/scratch_banner_" + str(pr, "id") + ".png");
                    if (pr.has("banner")) banner.add(tile);
                    if (pr.has("recommend")) recommend.add(tile);
                    if (pr.has("promotion")) promotion.add(tile);
                    if (firstMenu.equals(str(pr, "menu_id"))) product.add(c);
                }
                JsonArray column = new JsonArray();
                for (JsonElement e : st.seed.getAsJsonArray("scratch_columns")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonArray list = new JsonArray();
                    for (JsonElement id : c.getAsJsonArray("products")) list.add(commodity(st.products.get(id.getAsString()), u));
                    column.add(obj("id", str(c, "id"), "title", str(c, "title"), "start_time", "" + (st.startedAt - 86400),
                            "end_time", "" + (st.startedAt + 86400L * c.get("days").getAsLong()), "list", list));
                }
                return obj("banner", banner, "recommend", recommend, "promotion", promotion,
                        "menu", st.seed.getAsJsonArray("menus").deepCopy(), "product", product, "column", column);
            }
            case "/scratch/product/menu":
                return st.seed.getAsJsonArray("menus").deepCopy();
            case "/scratch/product/list": {
                // Lists the menu's products, paged ten at a time by product id after last_id.
                u = opt();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject pr : st.products.values()) if (str(pr, "menu_id").equals(q("menu_id"))) list.add(pr);
                JsonArray out = new JsonArray();
                for (JsonObject pr : after(list, q("last_id"), "id", 10)) out.add(commodity(pr, u));
                return out;
            }
            case "/scratch/product/info": {
                // The ticket screen asks with the id it bought under: a price option's id stands for its product.
                JsonObject option = st.options.get(q("product_id"));
                JsonObject pr = st.products.get(option != null ? str(option, "product_id") : q("product_id"));
                if (pr == null) throw fail("Product not found");
                return commodity(pr, opt());
            }
            case "/scratch/product/buy":
                return buy(need());
            // Only the signed-in user's bought tickets are found. Free tickets live in freeTickets
            // and are not found here.
            case "/scratch/ticket/info":
                return ticketBean(ownTicket(need()));
            case "/scratch/ticket/payout": {
                // Scratches one ticket of an order. The first call on an unscratched ticket marks
                // it "1" and counts it on the order. When the ticket has a prize level and a
                // positive amount, that call also credits the prize and adds it to the order's
                // payout; later calls on the same ticket pay nothing. The reply points at the
                // order's next unscratched ticket with type "1". When none is left, the order gets
                // type "1" (done).
                u = need();
                JsonObject t = ownTicket(u);
                JsonObject order = order(u, str(t, "order_id"));
                if ("0".equals(str(t, "status"))) {
                    t.addProperty("status", "1");
                    order.addProperty("scratch_pcs", order.get("scratch_pcs").getAsInt() + 1);
                    BigDecimal win = money(str(t, "pay_out_money"));
                    if (!str(t, "prize_level").isEmpty() && win.signum() > 0) {
                        st.credit(u, win, "4", "Prize: " + str(t, "name"), true);
                        order.addProperty("payout", plain(money(str(order, "payout")).add(win)));
                    }
                }
                String next = nextTicket(order);
                if (next != null) return obj("id", next, "type", "1");
                order.addProperty("type", "1");
                // The order is done: "2" offers to buy again, "3" (no more to buy: purchase limit reached) counts down home.
                JsonObject pr = st.products.get(str(order, "product_id"));
                // A missing or non-numeric all_times reads as 0, which means no limit, so the
                // reply is "2". Example: all_times 3 after three purchases gives "3".
                int all = num(str(pr, "all_times"));
                return obj("id", str(t, "id"), "type", all > 0 && uses(u, str(pr, "id")) >= all ? "3" : "2");
            }
            case "/scratch/order/list": {
                // type "1" means today, "0" the last seven days counting today (from the start of
                // the day six days back), and anything else all time; days are counted in GMT+7.
                // Orders are walked from the end, so the list is newest first, and it is then
                // paged ten at a time after last_id.
                u = need();
                long since = "1".equals(q("type")) ? startOfDay() : "0".equals(q("type")) ? startOfDay() - 6 * 86400L : 0;
                List<JsonObject> list = new ArrayList<>();
                for (int i = st.orders.size() - 1; i >= 0; i--) {
                    JsonObject o = st.orders.get(i);
                    if (o.get("user_id").getAsLong() == u.get("id").getAsLong() && o.get("time").getAsLong() >= since) list.add(o);
                }
                JsonArray out = new JsonArray();
                for (JsonObject o : after(list, q("last_id"), "id", 10)) out.add(orderRow(o));
                return out;
            }
            case "/scratch/order/detail": {
                // net_pay is payout minus price and is negative when the prizes come to less:
                // payout 5000 on amount 2000 gives 3000. A ticket's payout is shown only once it
                // is scratched.
                u = need();
                JsonObject o = order(u, q("order_list_id"));
                JsonObject info = copy(orderRow(o), "p_type", "type", "p_img", "p_name", "send", "buy", "payout", "amount", "add_time", "product_id");
                info.addProperty("net_pay", plain(money(str(o, "payout")).subtract(money(str(o, "amount")))));
                JsonArray list = new JsonArray();
                for (JsonElement id : o.getAsJsonArray("tickets")) {
                    JsonObject t = st.tickets.get(id.getAsString());
                    list.add(obj("scratch_id", str(t, "id"), "serial_number", str(t, "serial_number"), "level", str(t, "prize_level"),
                            "status", str(t, "status"), "payout", "1".equals(str(t, "status")) ? str(t, "pay_out_money") : "0",
                            "p_img", str(o, "p_img"), "p_name", str(o, "p_name")));
                }
                return obj("info", info, "list", list);
            }
            case "/scratch/order/info":
                u = need();
                return orderRow(order(u, q("order_list_id")));
            case "/scratch/ticketInfo": {
                // Makes a free ticket for a promotion, with no order and no user, and keeps it by
                // serial number. A registration that sends this serial_number can then claim its
                // prize in signIn. The call is refused when scratch_type is not a known scratch
                // game.
                if (!st.scratchGames.containsKey(q("scratch_type"))) throw fail("This promotion has ended");
                JsonObject t = st.newTicket(q("scratch_type"), "", null);
                st.freeTickets.put(str(t, "serial_number"), t);
                return ticketBean(t);
            }
            case "/scratch/resource/download": {
                // Here version is the resource version the app already has; a missing one counts
                // as "0", so any resource_version above 0 offers the download. Only the zip of the
                // latest version is listed.
                String last = str(st.config, "resource_version");
                boolean upgrade = older(q("version").isEmpty() ? "0" : q("version"), last);
                JsonArray urls = new JsonArray();
                if (upgrade) urls.add(base + "/files/res/Template-V" + last + ".zip");
                return obj("isUpgrade", upgrade ? "1" : "0", "lastVersion", last, "upgradeList", urls);
            }
            case "/redeem": {
                // Pays a scanned ticket code into the wallet. An unknown code gives 3101, an
                // already-paid one 3100 and a zero amount 3101; the last two carry the ticket's
                // details as data. The daily limit counts the codes paid to this user since the
                // start of the day in GMT+7. A missing limit reads as 0 and refuses every payout.
                u = need();
                JsonObject r = st.redeemCodes.get(q("scan_info"));
                if (r == null) throw new Fail(CODE_3101, "This ticket cannot be paid out", null);
                if (r.has("paid_at")) throw new Fail(CODE_3100, "This ticket has already been paid out", payoutBean(r, u));
                if (money(str(r, "amount")).signum() == 0) throw new Fail(CODE_3101, "This ticket did not win a prize", payoutBean(r, u));
                int today = 0;
                for (JsonObject x : st.redeemCodes.values()) {
                    if (x.has("paid_at") && str(x, "user_id").equals(str(u, "id")) && x.get("paid_at").getAsLong() >= startOfDay()) today++;
                }
                if (today >= num(str(st.config, "redeem_daily_limit"))) throw new Fail(CODE_3301, "You have reached today's payout limit", null);
                st.credit(u, money(str(r, "amount")), "6", "Payout: " + str(r, "name"), true);
                // paid_at and user_id are stored after crediting, so the same code cannot be paid
                // again and it counts toward today's limit.
                r.addProperty("paid_at", now());
                r.addProperty("user_id", str(u, "id"));
                msg = "Payout successful";
                return payoutBean(r, u);
            }
            default:
                return null;
        }
    }

    // ---- sign-in helpers ----

    /** Token and user info, plus the registration reward for a new account. */
    private JsonObject signIn(JsonObject u, boolean created) {
        // Token and user info are sent on every sign-in, but only a new account (created) can get
        // a reward.
        JsonObject d = obj("token", st.issueToken(u), "userInfo", userInfo(u), "is_success_activity", "0");
        if (!created) return d;
        // A free ticket whose serial number the account sent at sign-up is taken out of
        // freeTickets, so it can be claimed only once. It pays its prize when it has a prize
        // level; otherwise the first active promotion of type "1" and child_type "1" credits its
        // configured money.
        JsonObject free = st.freeTickets.remove(str(u, "serial_number"));
        JsonObject reward = null;
        if (free != null && !str(free, "prize_level").isEmpty()) {
            st.credit(u, money(str(free, "pay_out_money")), "5", "Registration ticket prize", true);
            reward = obj("child_type", "2", "type", "1", "share_url", base + "/page/share?type=register",
                    "info", obj("amount", str(free, "pay_out_money"), "money", str(free, "pay_out_money"), "scratch_id", str(free, "id"),
                            "s_img", base + "/files/img/" + str(free, "scratch_key") + "_pre.png", "type", "2"));
        } else {
            for (JsonElement e : st.seed.getAsJsonArray("promotions")) {
                JsonObject pr = e.getAsJsonObject();
                // Once the first matching promotion has paid, reward is no longer null and the
                // remaining promotions are skipped, so at most one is credited.
                if (reward != null || !active(pr) || !"1".equals(str(pr, "type")) || !"1".equals(str(pr, "child_type"))) continue;
                String money = str(pr.getAsJsonObject("config"), "money");
                st.credit(u, money(money), "5", "Registration reward", true);
                reward = obj("child_type", "1", "type", "1", "share_url", str(pr.getAsJsonObject("config"), "share_url"),
                        "info", obj("amount", money, "money", money, "id", str(pr, "id"), "type", "1"));
            }
        }
        if (reward != null) {
            // The game the registration success page offers to play: the first game.
            reward.getAsJsonObject("info").addProperty("game_id", str(st.seed.getAsJsonArray("games").get(0).getAsJsonObject(), "id"));
            d.addProperty("is_success_activity", "1");
            d.add("activity_info", reward);
            // userInfo is taken again after the credit, so the reply shows the account as it
            // stands after the reward.
            d.add("userInfo", userInfo(u));
        }
        return d;
    }

    private JsonObject userInfo(JsonObject u) {
        // Starts from the stored fields, then sends id as a string and wallet equal to balance.
        // Each is_ flag is "1" when its field is non-empty, and oauth is "1" when either social id
        // is linked. is_appid and no_withdraw are always "0".
        JsonObject i = copy(u, "id", "uid", "username", "avatar", "phone", "balance", "available_cash", "login_identify",
                "is_google_review", "channel_id", "device_token");
        i.addProperty("id", str(u, "id"));
        i.addProperty("wallet", str(u, "balance"));
        i.addProperty("is_phone", flag(!str(u, "phone").isEmpty()));
        i.addProperty("is_login_pwd", flag(!str(u, "login_pwd").isEmpty()));
        i.addProperty("is_pay_pwd", flag(!str(u, "pay_pwd").isEmpty()));
        i.addProperty("is_fb", flag(!str(u, "fb_id").isEmpty()));
        i.addProperty("is_tiktok", flag(!str(u, "tiktok_id").isEmpty()));
        i.addProperty("oauth", flag(!str(u, "fb_id").isEmpty() || !str(u, "tiktok_id").isEmpty()));
        i.addProperty("is_appid", "0");
        i.addProperty("no_withdraw", "0");
        return i;
    }

    private void notBlocked(String mobile) {
        // A number with no account passes.
        JsonObject u = st.userByPhone(mobile);
        if (u != null && u.has("blocked")) throw blocked();
    }

    private Fail blocked() {
        // The message carries the configured contact number.
        return new Fail(CODE_2027, "This account has been blocked. Please contact customer service: "
                + str(st.config, "contact_number"), null);
    }

    private JsonObject session(String key) {
        // The session token comes from the parameter named key.
        return live(st.sessions.get(q(key)));
    }

    private JsonObject live(JsonObject s) {
        // An unknown token and an expired session give the same message.
        if (s == null || s.get("expires").getAsLong() < now()) throw fail("The verification code has expired, please request a new one");
        return s;
    }

    private void checkCode(JsonObject s, String code) {
        // A wrong code leaves the verified flag as it was, so a session that was once verified
        // stays verified.
        if (!str(s, "code").equals(code)) throw fail("Wrong verification code");
        s.addProperty("verified", true);
    }

    private JsonObject verified(String key) {
        // Looks only at the flag checkCode sets. Expiry is checked by live at the code step, not
        // here.
        JsonObject s = st.sessions.get(q(key));
        if (s == null || !s.get("verified").getAsBoolean()) throw fail("Please verify your phone number first");
        return s;
    }

    /** Bind-phone flow: a verified /pwd/getCaptcha number becomes the phone of an account without one. */
    private void bindVerifiedPhone(JsonObject u) {
        // Does nothing unless all four hold: a session exists, it was verified, the account has no
        // phone, and no account holds the number. The session is kept.
        JsonObject s = st.payCaptchas.get(u.get("id").getAsLong());
        if (s != null && s.get("verified").getAsBoolean() && str(u, "phone").isEmpty() && st.userByPhone(str(s, "mobile")) == null) {
            u.addProperty("phone", str(s, "mobile"));
        }
    }

    private String idField(String type) {
        // Any other type is refused, so callers never get a null field name.
        if ("1".equals(type)) return "fb_id";
        if ("3".equals(type)) return "tiktok_id";
        throw fail("Unknown sign-in type");
    }

    // ---- media helpers ----

    private JsonObject bean(JsonObject m, JsonObject u) {
        // Builds the media bean in one of three shapes, chosen by music_type. Singers ("3") send
        // their fav count as number and count their songs by singer_id. Songs and videos take the
        // singer's name and avatar from the singer media their singer_id points to. A song links
        // its own audio and, when it has a video_id, that video as mv_url; a video links itself at
        // four quality levels of one file.
        long id = m.get("id").getAsLong();
        String kind = str(m, "music_type");
        JsonObject b = obj("id", id, "source_id", id, "music_type", kind, "is_favorites", flag(u != null && favourite(u, m)),
                "favorites_num", "" + m.get("fav").getAsInt(), "share_url", base + "/page/share?type=" + kind + "&id=" + id);
        if ("3".equals(kind)) {
            String avatar = base + "/files/img/singer_" + id + ".png";
            put(b, "name", str(m, "singer_name"), "singer_name", str(m, "singer_name"), "singer_avatar", avatar, "thumb", avatar,
                    "hd_photo", avatar, "singer_summary", str(m, "singer_summary"), "song_number", "" + songsOf("" + id).size(),
                    "number", "" + m.get("fav").getAsInt());
            return b;
        }
        JsonObject singer = st.media.get(m.get("singer_id").getAsLong());
        String thumb = base + "/files/img/" + ("1".equals(kind) ? "audio_" : "video_") + id + ".png";
        // audioDescribe: the music-player bean's line under a song's or video's name in list rows
        put(b, "name", str(m, "name"), "singer_name", str(singer, "singer_name"), "audioDescribe", str(singer, "singer_name"),
                "singer_avatar", base + "/files/img/singer_" + str(singer, "id") + ".png",
                "thumb", thumb, "hd_photo", thumb, "play_time", str(m, "play_time"), "number", str(m, "number"));
        if ("1".equals(kind)) {
            put(b, "play_url", base + "/files/media/audio_" + id + ".wav", "video_id", str(m, "video_id"),
                    "mv_url", str(m, "video_id").isEmpty() ? "" : base + "/files/media/video_" + str(m, "video_id") + ".wav");
        } else {
            String url = base + "/files/media/video_" + id + ".wav";
            JsonObject bitrate = new JsonObject();
            // Inside this loop, the loop variable q hides the method q.
            for (String q : new String[]{"360", "480", "720", "1080"}) bitrate.addProperty(q, url + "?q=" + q);
            put(b, "play_url", url, "mv_url", url, "video_id", "" + id, "bitrate", bitrate);
        }
        return b;
    }

    private JsonArray beans(List<JsonObject> list, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) a.add(bean(m, u));
        return a;
    }

    /** Favourite and recently-played rows: id is the record id, source_id the media id. */
    private JsonArray recordBeans(List<JsonObject> records, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            // The bean is built from the media, and then its id is replaced by the record id:
            // record 57 for media 12 gives id 57 and source_id 12. That record id is what after
            // pages by and /favorites/remove can match.
            JsonObject b = bean(st.media.get(r.get("source_id").getAsLong()), u);
            b.add("id", r.get("id"));
            b.addProperty("add_time", ServerState.format(r.get("time").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
            a.add(b);
        }
        return a;
    }

    private List<JsonObject> records(Map<Long, List<JsonObject>> lists, JsonObject u, int type) {
        // type 0 keeps every record. The stored order is kept, which is newest first because
        // records are inserted at the front.
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : lists.getOrDefault(u.get("id").getAsLong(), new ArrayList<>())) {
            if (type == 0 || r.get("type").getAsInt() == type) out.add(r);
        }
        return out;
    }

    private boolean favourite(JsonObject u, JsonObject m) {
        // A linear scan of the user's favourites, comparing media ids.
        for (JsonObject r : st.favourites.getOrDefault(u.get("id").getAsLong(), new ArrayList<>())) {
            if (r.get("source_id").getAsLong() == m.get("id").getAsLong()) return true;
        }
        return false;
    }

    private void addRecent(JsonObject u, JsonObject m) {
        // Any older record of the same media is dropped first, so each media appears once, and the
        // new record goes to the front with a fresh id. Each call adds only one record, so the
        // list is at most one over 100, and removing index 100 brings it back to 100.
        List<JsonObject> recs = st.recents.computeIfAbsent(u.get("id").getAsLong(), k -> new ArrayList<>());
        recs.removeIf(r -> r.get("source_id").getAsLong() == m.get("id").getAsLong());
        recs.add(0, obj("id", st.nextId(), "type", num(str(m, "music_type")), "source_id", m.get("id"), "time", now()));
        if (recs.size() > 100) recs.remove(100);
    }

    private JsonObject item(String id, String kind, String missing) {
        // A non-numeric id reads as 0. The kind check refuses, for example, a video id sent to
        // audioDetail.
        JsonObject m = st.media.get((long) num(id));
        if (m == null || !kind.equals(str(m, "music_type"))) throw fail(missing);
        return m;
    }

    private List<JsonObject> columnItems(JsonObject c) {
        // Items come in the column's seed order, looked up by media id.
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : c.getAsJsonArray("items")) list.add(st.media.get(id.getAsLong()));
        return list;
    }

    private List<JsonObject> recommended() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : st.seed.getAsJsonArray("recommend")) list.add(st.media.get(id.getAsLong()));
        return list;
    }

    private List<JsonObject> songsOf(String singerId) {
        // Matches on the singer_id string and keeps the order of st.audios.
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.audios) if (str(a, "singer_id").equals(singerId)) list.add(a);
        return list;
    }

    private String singerName(JsonObject m) {
        // Songs and videos name their singer through singer_id; singers carry singer_name
        // themselves.
        return m.has("singer_id") ? str(st.media.get(m.get("singer_id").getAsLong()), "singer_name") : str(m, "singer_name");
    }

    /** Most played first; singers by followers. */
    private List<JsonObject> byPlays(List<JsonObject> list) {
        // Sorts a copy, so the source list keeps its order. The sort is stable, so items with
        // equal counts keep their original order.
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort(Comparator.comparingLong(this::plays).reversed());
        return sorted;
    }

    private long plays(JsonObject m) {
        // Uses number (plays) when present and otherwise fav, which is how singers are ranked.
        return m.has("number") ? m.get("number").getAsLong() : m.get("fav").getAsLong();
    }

    // ---- money helpers ----

    private BigDecimal amount(String unitKey) {
        // A bad number is refused. The amount must be positive and an exact multiple of the
        // configured unit: with unit 100, 2500 passes while 2550 or 0 are refused.
        BigDecimal amount;
        try {
            amount = money(q("amount"));
        } catch (NumberFormatException e) {
            throw fail("Please enter a valid amount");
        }
        BigDecimal unit = money(str(st.config, unitKey));
        if (amount.signum() <= 0 || amount.remainder(unit).signum() != 0) throw fail("The amount must be a multiple of " + plain(unit));
        return amount;
    }

    private BigDecimal fee(BigDecimal amount) {
        // The configured fee rate, rounded up to a whole unit: 1050 at 0.015 is 15.75, which
        // becomes 16.
        return amount.multiply(money(str(st.config, "withdraw_fee_rate"))).setScale(0, RoundingMode.UP);
    }

    private void enough(JsonObject u, BigDecimal total) {
        // Both available_cash and balance must cover the total.
        if (money(str(u, "available_cash")).compareTo(total) < 0 || money(str(u, "balance")).compareTo(total) < 0) {
            throw new Fail(BALANCE_NOT_ENOUGH, "Your withdrawable balance is not enough", null);
        }
    }

    // ---- promotions ----

    private boolean active(JsonObject pr) {
        // The window runs from one day before startedAt to days days after it, in seconds; both
        // bounds are inclusive.
        return now() >= st.startedAt - 86400 && now() <= st.startedAt + 86400L * pr.get("days").getAsLong();
    }

    /** A promotion window; times = the purchase limit of its product and the user's purchases ("-1" = none). */
    private JsonObject promotion(JsonObject pr, JsonObject u) {
        JsonObject i = copy(pr, "id", "type", "child_type", "location", "location_info");
        i.addProperty("range", "");
        // The app reads the range as "yyyy-MM-dd HH:mm:ss" (GMT+7).
        i.add("date_range", obj("start", ServerState.format(st.startedAt - 86400, "yyyy-MM-dd HH:mm:ss"),
                "end", ServerState.format(st.startedAt + 86400L * pr.get("days").getAsLong(), "yyyy-MM-dd HH:mm:ss")));
        i.add("config", pr.get("config").deepCopy());
        JsonObject product = st.products.get(str(pr.getAsJsonObject("config"), "product_id"));
        // Without a matching product, or with no limit set, all is "-1". already is 0 for
        // signed-out users.
        int all = product == null ? 0 : num(str(product, "all_times"));
        i.add("times", obj("all", all > 0 ? "" + all : "-1", "already", "" + (product == null ? 0 : uses(u, str(product, "id")))));
        i.add("tips_info", pr.get("tips_info").deepCopy());
        return i;
    }

    // ---- scratch helpers ----

    private JsonObject commodity(JsonObject pr, JsonObject u) {
        // Copies the product and then each price option as a deep copy. product_id is dropped,
        // scratch_key falls back to the product's, the game name and preview image come from that
        // key, and number is at least 1. use_times counts this user's purchases of that option id.
        JsonObject c = copy(pr, "id", "name", "type", "amount", "old_amount", "discount_type", "discount", "label", "rate", "scratch_key", "all_times");
        c.addProperty("img", base + "/files/img/product_" + str(pr, "id") + ".png");
        c.addProperty("use_times", "" + uses(u, str(pr, "id")));
        JsonArray list = new JsonArray();
        for (JsonElement e : pr.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String key = o.has("scratch_key") ? str(o, "scratch_key") : str(pr, "scratch_key");
            o.remove("product_id");
            o.addProperty("scratch_key", key);
            o.addProperty("scratch_name", str(st.scratchGames.get(key), "name"));
            o.addProperty("img", base + "/files/img/" + key + "_pre.png");
            o.addProperty("use_times", "" + uses(u, str(o, "id")));
            o.addProperty("number", Math.max(1, num(str(o, "number"))));
            list.add(o);
        }
        c.add("info", obj("list", list));
        return c;
    }

    private int uses(JsonObject u, String id) {
        // Counts are keyed "userId:itemId" and shared by products and options. Signed-out users
        // get 0.
        return u == null ? 0 : st.useTimes.getOrDefault(str(u, "id") + ":" + id, 0);
    }

    private void limit(JsonObject u, JsonObject x) {
        // An all_times of 0 or missing means no limit.
        int all = num(str(x, "all_times"));
        if (all > 0 && uses(u, str(x, "id")) >= all) throw fail("You have reached the purchase limit for this item");
    }

    /** Buys a price option (or a product: one ticket, or a whole gift pack): order + tickets. */
    private JsonObject buy(JsonObject u) {
        // id is either a price option id or a product id. Ticket keys are gathered first and the
        // limits and balance are checked; only then is money debited and the tickets, order and
        // use counts written, so a refusal changes nothing.
        JsonObject option = st.options.get(q("id"));
        JsonObject pr = st.products.get(option != null ? str(option, "product_id") : q("id"));
        if (pr == null) throw fail("Product not found");
        List<String> keys = new ArrayList<>();
        BigDecimal price;
        int buy, send = 0;
        if (option != null) {
            price = money(str(option, "amount"));
            buy = num(str(option, "buy"));
            send = num(str(option, "send"));
            // Tickets per option are (buy + send) times number: buy 5, send 1 and number 2 give 12
            // tickets for the option's price.
            int copies = (buy + send) * Math.max(1, num(str(option, "number")));
            for (int i = 0; i < copies; i++) keys.add(option.has("scratch_key") ? str(option, "scratch_key") : str(pr, "scratch_key"));
        } else {
            price = money(str(pr, "amount"));
            buy = 1;
            // A product of type "2" is a pack, giving number tickets (at least one) of each
            // option's key. Any other product bought directly gives one ticket.
            if ("2".equals(str(pr, "type"))) {
                for (JsonElement e : pr.getAsJsonArray("options")) {
                    JsonObject o = e.getAsJsonObject();
                    for (int i = 0; i < Math.max(1, num(str(o, "number"))); i++) keys.add(str(o, "scratch_key"));
                }
            } else {
                keys.add(str(pr, "scratch_key"));
            }
        }
        limit(u, pr);
        if (option != null) limit(u, option);
        // Buying checks balance only, whereas withdrawals also need available_cash.
        if (money(str(u, "balance")).compareTo(price) < 0) throw new Fail(BALANCE_NOT_ENOUGH, "Your balance is not enough, please top up", null);
        st.debit(u, price, "3", "Buy " + str(pr, "name"), "2");
        String orderId = "" + st.nextId();
        JsonArray ids = new JsonArray();
        for (String key : keys) {
            JsonObject t = st.newTicket(key, orderId, u.get("id").getAsLong());
            st.tickets.put(str(t, "id"), t);
            ids.add(str(t, "id"));
        }
        st.orders.add(obj("id", orderId, "order_id", "SO" + orderId, "user_id", u.get("id"), "product_id", str(pr, "id"),
                "p_type", "1".equals(str(pr, "type")) && send > 0 ? "3" : str(pr, "type"), "p_name", str(pr, "name"),
                "p_img", base + "/files/img/product_" + str(pr, "id") + ".png", "buy", "" + buy, "send", send > 0 ? "" + send : "",
                "amount", plain(price), "payout", "0", "scratch_pcs", 0, "type", "0", "time", now(), "tickets", ids));
        // The product and, if there is one, the option each count one use. The null option of a
        // direct product purchase is skipped.
        for (JsonObject x : new JsonObject[]{pr, option}) {
            if (x != null) st.useTimes.merge(str(u, "id") + ":" + str(x, "id"), 1, Integer::sum);
        }
        msg = "Purchase successful";
        return obj("id", ids.get(0).getAsString());
    }

    private JsonObject ownTicket(JsonObject u) {
        JsonObject t = st.tickets.get(q("id"));
        // Another user's ticket answers as not found.
        if (t == null || t.get("user_id").getAsLong() != u.get("id").getAsLong()) throw fail("Ticket not found");
        return t;
    }

    private JsonObject ticketBean(JsonObject t) {
        return copy(t, "id", "name", "scratch_key", "scratch_info", "serial_number", "prize_level", "pay_out_money", "status");
    }

    private JsonObject order(JsonObject u, String id) {
        for (JsonObject o : st.orders) {
            if (str(o, "id").equals(id) && o.get("user_id").getAsLong() == u.get("id").getAsLong()) return o;
        }
        throw fail("Order not found");
    }

    private String nextTicket(JsonObject order) {
        // Finds the first unscratched ticket in purchase order, or null once all are scratched.
        for (JsonElement id : order.getAsJsonArray("tickets")) {
            if ("0".equals(str(st.tickets.get(id.getAsString()), "status"))) return id.getAsString();
        }
        return null;
    }

    private JsonObject orderRow(JsonObject o) {
        JsonObject r = copy(o, "id", "order_id", "product_id", "p_type", "p_img", "p_name", "buy", "send", "payout", "amount", "type");
        // scratch_id is the next unscratched ticket, or the last ticket once all are done.
        // add_time is day-first here, unlike the record lists.
        String next = nextTicket(o);
        JsonArray ids = o.getAsJsonArray("tickets");
        r.addProperty("scratch_id", next != null ? next : ids.get(ids.size() - 1).getAsString());
        r.addProperty("scratch_pcs", "" + o.get("scratch_pcs").getAsInt());
        r.addProperty("total_pcs", "" + ids.size());
        r.addProperty("add_time", ServerState.format(o.get("time").getAsLong(), "dd-MM-yyyy HH:mm:ss"));
        return r;
    }

    private JsonObject payoutBean(JsonObject r, JsonObject u) {
        // cashStatus is "Paid" once paid_at is set and "1" before that; cashTime is the raw
        // paid_at value.
        return obj("is_p", str(r, "is_p"), "amount", str(r, "amount"), "balance", str(u, "balance"), "sName", str(r, "name"), "sSerialNum", str(r, "serial"),
                "sSafeCode", str(r, "safe_code"), "level", str(r, "level"), "cashStatus", r.has("paid_at") ? "Paid" : "1",
                "cashTime", r.has("paid_at") ? str(r, "paid_at") : "");
    }

    private long startOfDay() {
        // Start of the current day in GMT+7, in epoch seconds: shift by seven hours, cut to whole
        // days, then shift back. Example: now 1000000 gives 1025200, which is 11 whole days or
        // 950400, minus 25200 is 925200.
        long offset = 7 * 3600;
        return (now() + offset) / 86400 * 86400 - offset;
    }

    // ---- generic helpers ----

    private String q(String key) {
        // Missing parameters read as "", so callers test isEmpty and never null.
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private String required(String key, String missing) {
        if (q(key).isEmpty()) throw fail(missing);
        return q(key);
    }

    private JsonObject opt() {
        // Returns null when no token is sent or the token matches no user.
        return st.userByToken(q("token"));
    }

    private JsonObject need() {
        JsonObject u = opt();
        // Signed-in routes refuse with 401 rather than the generic 400.
        if (u == null) throw new Fail(UN_LOGIN, "Please sign in first", null);
        return u;
    }

    private void count(String key) {
        // A counter starts at 1 on first use.
        st.counters.merge(key, 1, Integer::sum);
    }

    private static Fail fail(String msg) {
        // The generic refusal: code 400 with msg shown.
        return new Fail(ERROR, msg, null);
    }

    private static int num(String s) {
        try {
            // Null, empty and non-numeric text read as 0, and surrounding spaces are trimmed: " 12
            // " gives 12, "1.5" gives 0.
            return s == null || s.isEmpty() ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    /** True when version a is lower than b ("2.9" < "3.0" < "3.0.1"). */
    static boolean older(String a, String b) {
        // Compares the dot-separated parts as numbers from the left, treating missing parts as 0.
        // "3.0" and "3.0.0" are equal, so the result is false; "2.9" against "3.0" stops at 2 < 3
        // and gives true. Non-numeric parts read as 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c < 0;
        }
        return false;
    }

    /** The page of list after the element whose key equals lastId (from the start when not found). */
    private static List<JsonObject> after(List<JsonObject> list, String lastId, String key, int size) {
        // The page is a view of list, so changes to it reach the list. With a repeated key, the
        // last match wins. Example: ids 1 to 25, lastId "10" and size 10 give ids 11 to 20.
        int from = 0;
        for (int i = 0; i < list.size() && !lastId.isEmpty(); i++) {
            if (str(list.get(i), key).equals(lastId)) from = i + 1;
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    static JsonObject obj(Object... kv) {
        // kv alternates keys and values and must have an even length.
        return put(new JsonObject(), kv);
    }

    private static JsonObject put(JsonObject o, Object... kv) {
        // JsonElements are added as they are, without a copy; Numbers go in as JSON numbers, null
        // as JSON null, and anything else, Booleans included, as its toString text.
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    private static JsonObject copy(JsonObject src, String... keys) {
        // Keys the source lacks are left out, and present values are deep-copied, so the copied
        // values are not shared with the state.
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }
}
