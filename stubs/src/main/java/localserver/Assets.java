// Stand-in for the files the app's backend hosts (see LocalServer): images as solid-colour PNG
// placeholders, media as short silent WAV files, the scratch resource zips built from the seed's
// scratch games, and the web pages (top-up, withdraw, terms, privacy, about, games, payment,
// promotion scratch, share) as plain HTML made from the server's state.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static localserver.ServerState.str;

class Assets {

    /** Size of a ticket's _pre/_open image; the template's coordinates are in its pixels. */
    static final int TICKET_W = 360, TICKET_H = 480;
    static final int[][] COINS = {{70, 200}, {180, 200}, {290, 200}, {70, 320}, {180, 320}, {290, 320}};

    private final ServerState st;

    Assets(ServerState st) {
        this.st = st;
    }

    /** {content type, bytes} for a /files/ or /page/ path, or null when there is no such file. */
    Object[] serve(String path, Map<String, String> q) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        synchronized (st) {
            if (path.startsWith("/files/img/") && name.endsWith(".png")) {
                String key = name.substring(0, name.length() - 4);
                boolean ticket = key.endsWith("_pre") || key.endsWith("_open");
                int size = key.contains("_money_") ? 90 : 240;
                java.util.regex.Matcher sized = java.util.regex.Pattern.compile("_w_(\\d+)_h_(\\d+)$").matcher(key);
                if (sized.find()) {
                    return new Object[]{"image/png", png(Integer.parseInt(sized.group(1)), Integer.parseInt(sized.group(2)), colour(key))};
                }
                return new Object[]{"image/png", png(ticket ? TICKET_W : size, ticket ? TICKET_H : size, colour(key))};
            }
            if (path.startsWith("/files/upload/") && st.uploads.containsKey(name)) {
                return new Object[]{"image/jpeg", st.uploads.get(name)};
            }
            if (path.startsWith("/files/media/")) return new Object[]{"audio/wav", wav()};
            if (path.equals("/files/res/Template-V" + str(st.config, "resource_version") + ".zip")) {
                return new Object[]{"application/zip", resourceZip()};
            }
            if (path.startsWith("/page/")) {
                String body = page(name, q);
                return body == null ? null : new Object[]{"text/html; charset=utf-8", html(name, body)};
            }
        }
        return null;
    }

    // ---- scratch resources ----

    /** Template-V<version>/<scratch_key>/ with rule and template JSON, _pre, _open and coin images. */
    byte[] resourceZip() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            String dir = "Template-V" + str(st.config, "resource_version") + "/";
            zip.putNextEntry(new ZipEntry(dir));
            for (JsonObject game : st.scratchGames.values()) {
                String key = str(game, "key");
                String folder = dir + key + "/";
                zip.putNextEntry(new ZipEntry(folder));
                JsonArray prize = new JsonArray();
                for (JsonElement p : game.getAsJsonArray("prizes")) {
                    if (!str(p.getAsJsonObject(), "level").isEmpty()) {
                        // The app lists each prize as "<rank>-<amount>" and formats the amount.
                        prize.add(str(p.getAsJsonObject(), "money"));
                    }
                }
                entry(zip, folder + key + "_rule.json", Api.obj("prize", prize, "rule_en", game.get("rule_en"),
                        "rule_khr", game.get("rule_khr")).toString().getBytes(StandardCharsets.UTF_8));
                JsonArray list = new JsonArray();
                for (int[] c : COINS) list.add(c[0] + " " + c[1] + " 90 90");
                entry(zip, folder + key + "_template.json", Api.obj("type", "1", "serial_number", "180 440 300 30 22",
                        "list", list, "min", "", "m", "", "a_w", "", "win_size", "100 100").toString().getBytes(StandardCharsets.UTF_8));
                entry(zip, folder + key + "_pre.png", png(TICKET_W, TICKET_H, colour(key + "_pre")));
                entry(zip, folder + key + "_open.png", png(TICKET_W, TICKET_H, colour(key + "_open")));
                for (JsonElement v : game.getAsJsonArray("values")) {
                    entry(zip, folder + key + "_money_" + v.getAsString() + ".png", png(90, 90, colour(key + "_money_" + v.getAsString())));
                }
            }
        }
        return out.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    // ---- generated files ----

    static int colour(String key) {
        int h = key.hashCode();
        return 0x404040 | (h & 0xbfbfbf);
    }

    /** A w x h PNG of one RGB colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", raw.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    /** One second of silence: 8 kHz, 8-bit mono PCM. */
    static byte[] wav() {
        int n = 8000;
        byte[] b = new byte[44 + n];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, b, 0, 4);
        le(b, 4, 36 + n);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, b, 8, 8);
        le(b, 16, 16);
        b[20] = 1;
        b[22] = 1;
        le(b, 24, 8000);
        le(b, 28, 8000);
        b[32] = 1;
        b[34] = 8;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, b, 36, 4);
        le(b, 40, n);
        for (int i = 44; i < b.length; i++) b[i] = (byte) 0x80;
        return b;
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    // ---- web pages ----

    private String page(String name, Map<String, String> q) {
        JsonObject u = st.userByToken(q.get("token"));
        String who = u == null ? "<p>Not signed in.</p>" : "<p>Account: " + esc(str(u, "username")) + " (" + esc(str(u, "phone")) + ")</p>";
        String contact = "<p>Customer service: " + esc(str(st.config, "contact_number")) + "</p>";
        switch (name) {
            case "topup": {
                StringBuilder b = new StringBuilder(who);
                if (u != null) b.append("<p>Wallet balance: ").append(esc(str(u, "balance"))).append("</p>");
                b.append("<p>Top-up amounts are multiples of ").append(esc(str(st.config, "unit_topup_amount"))).append(".</p><ul>");
                for (JsonElement e : st.seed.getAsJsonArray("channels")) {
                    JsonObject c = e.getAsJsonObject();
                    if ("1".equals(str(c, "kind"))) b.append("<li>").append(esc(str(c, "name"))).append(": ").append(esc(str(c, "description"))).append("</li>");
                }
                return b.append("</ul><p>Payments go through the billing service, which is not connected here: top-ups stay unpaid.</p>").toString();
            }
            case "withdraw": {
                StringBuilder b = new StringBuilder(who);
                if (u != null) {
                    b.append("<p>Withdrawable: ").append(esc(str(u, "available_cash"))).append("</p><ul>");
                    for (JsonObject w : st.withdrawals) {
                        if (w.get("user_id").getAsLong() != u.get("id").getAsLong()) continue;
                        b.append("<li>").append(esc(str(w, "amount"))).append(" to ").append(esc(str(w, "account")))
                                .append(": ").append("0".equals(str(w, "status")) ? "pending" : "cancelled").append("</li>");
                    }
                    b.append("</ul>");
                }
                return b.append("<p>Withdrawal amounts are multiples of ").append(esc(str(st.config, "unit_withdraw_amount"))).append(".</p>").toString();
            }
            case "pay":
                for (JsonObject t : st.topups) {
                    if (str(t, "id").equals(q.get("id"))) {
                        return "<p>Top-up " + esc(str(t, "id")) + ": " + esc(str(t, "amount")) + "</p><p>Status: " + esc(str(t, "status")) + "</p>"
                                + "<p>The billing service is not connected here, so this payment stays unpaid.</p>";
                    }
                }
                return "<p>Payment not found.</p>";
            case "terms":
                return "<p>By using Asia Music you agree to use the service lawfully and to keep your password private.</p>" + contact;
            case "privacy":
                return "<p>We keep your phone number, user name and wallet records to run your account.</p>" + contact;
            case "about":
                return "<p>Asia Music: songs, videos and scratch tickets.</p><p>Version " + esc(str(st.config.getAsJsonObject("update_info"), "new_version")) + "</p>" + contact;
            case "game":
                for (JsonElement e : st.seed.getAsJsonArray("games")) {
                    JsonObject g = e.getAsJsonObject();
                    if (str(g, "id").equals(q.get("id"))) {
                        return "<h2>" + esc(str(g, "name")) + "</h2><p>" + esc(str(g, "desc")) + "</p>" + who
                                + ("1".equals(q.get("logout")) ? "<p>You left the game.</p>" : "");
                    }
                }
                return "<p>Game not found.</p>";
            case "scratch": {
                JsonObject game = st.scratchGames.get(q.get("key"));
                if (game == null) return "<p>This promotion has ended.</p>";
                StringBuilder b = new StringBuilder("<h2>" + esc(str(game, "name")) + "</h2><ul>");
                for (JsonElement r : game.getAsJsonArray("rule_en")) b.append("<li>").append(esc(r.getAsString())).append("</li>");
                return b.append("</ul><p>Register to claim the prize of your free ticket.</p>").toString();
            }
            case "share": {
                String id = q.getOrDefault("id", "");
                JsonObject m = id.matches("\\d+") ? st.media.get(Long.parseLong(id)) : null;
                return "<p>" + esc(m == null ? "Asia Music" : str(m, m.has("name") ? "name" : "singer_name")) + "</p><p>Listen on Asia Music.</p>";
            }
            default:
                return null;
        }
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
