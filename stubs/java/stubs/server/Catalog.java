// Part of the vendor server stand-in (see VendorServer): app and firmware versions, dial market,
// system data, weather and the AIGC jobs. What the server publishes is read from its data folder
// (layout in the README); counters, statistics and jobs are kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import static stubs.server.Accounts.num;
import static stubs.server.Accounts.str;
import static stubs.server.VendorServer.ApiError;
import static stubs.server.VendorServer.Request;
import static stubs.server.VendorServer.TOKEN_INVALID;

public class Catalog {

    private final File dataDir;
    private final File workDir;
    private final Map<String, Integer> downloads = new HashMap<>();
    /** Usage statistics the app has sent. */
    public final List<JsonObject> statistics = new ArrayList<>();
    private final List<String> aiSigns = new ArrayList<>();
    private final List<String> chatTokens = new ArrayList<>();
    private final Map<String, JsonObject> jobs = new HashMap<>();
    private final Map<String, Integer> jobPolls = new HashMap<>();

    public Catalog(File dataDir, File workDir) {
        this.dataDir = dataDir;
        this.workDir = workDir;
    }

    void register(VendorServer server) {
        // versions/app.json: {"version","forceUpgrade","fileName","isZip"}; the file lies beside it.
        server.route("/api/version/open/checkApp", r -> {
            JsonObject app = object("versions/app.json");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", app == null ? r.param("version") : str(app, "version"));
            m.put("forceUpgrade", app == null ? 0 : num(app, "forceUpgrade", 0));
            m.put("fileName", app == null ? "" : str(app, "fileName"));
            m.put("filePath", app == null ? "" : fileUrl(r, "versions/" + str(app, "fileName")));
            m.put("isZip", app == null ? 0 : num(app, "isZip", 0));
            return m;
        });
        // firmware/index.json: [{"wareSoft","version","fileName","forceUpgrade"}], the newest last.
        server.route("/api/version/open/updateVersion", r -> {
            JsonObject fw = last(array("firmware/index.json"), "wareSoft", r.param("wareSoft"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", fw == null ? r.param("version") : str(fw, "version"));
            m.put("filePath", fw == null ? "" : fileUrl(r, "firmware/" + str(fw, "fileName")));
            m.put("forceUpgrade", fw == null ? 0 : num(fw, "forceUpgrade", 2));
            return m;
        });
        // firmware/jieli.json: [{"pidVid","version","fileName"}], the newest last.
        server.route("/api/version/open/getFirmware", r -> {
            JsonObject fw = last(array("firmware/jieli.json"), "pidVid", r.param("pidVid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", fw == null ? r.param("version") : str(fw, "version"));
            m.put("filePath", fw == null ? "" : fileUrl(r, "firmware/" + str(fw, "fileName")));
            return m;
        });

        server.route("/api/system/open/getMet", r -> orEmpty(array("system/met.json")));
        server.route("/api/system/open/collect", r -> {
            synchronized (statistics) {
                statistics.add(r.json());
            }
            return "";
        });
        server.route("/api/system/open/getMac", r -> {
            File list = new File(dataDir, "system/alipay_macs.txt");
            boolean listed = list.isFile() && Files.readAllLines(list.toPath()).stream()
                    .anyMatch(line -> line.trim().equalsIgnoreCase(r.param("mac")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("legal", listed ? 1 : 0);
            m.put("mac", r.param("mac"));
            return m;
        });
        server.route("/api/system/open/getDeviceImg", r -> {
            List<Map<String, Object>> images = new ArrayList<>();
            String[] names = new File(dataDir, "nfc").list();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("imagePath", fileUrl(r, "nfc/" + name));
                    m.put("preview", fileUrl(r, "nfc/" + name));
                    images.add(m);
                }
            }
            return images;
        });
        server.route("/api/system/open/deviceInfo", r -> {
            String rel = "device/" + r.param("firmwareType") + ".png";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image", new File(dataDir, rel).isFile() ? fileUrl(r, rel) : "");
            return m;
        });
        server.route("/api/weather/auth/3d", r -> weather(r.json()));

        // dials/dials.json: [{"dialId","dialName","dialDesc","dialFormat","dialStyle","dialType",
        // "screenSize","screenType","md5","fileName","imageName"}]; files in dials/.
        server.route("/api/dial/auth/getDialList", r -> dials(r));
        server.route("/api/dial/auth/page", r -> {
            List<Map<String, Object>> all = dials(r);
            int size = r.param("pageSize").isEmpty() ? 12 : Integer.parseInt(r.param("pageSize"));
            // Pages count from 1, as the app's dial lists ask for them.
            int from = Math.max(0, (r.param("pageNum").isEmpty() ? 1 : Integer.parseInt(r.param("pageNum"))) - 1) * size;
            return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        });
        server.route("/api/dial/auth/new", r -> {
            List<Map<String, Object>> all = dials(r);
            return new ArrayList<>(all.subList(Math.max(0, all.size() - 6), all.size()));
        });
        server.route("/api/dial/auth/getDialMarketList", r -> {
            Map<String, Map<String, Object>> markets = new LinkedHashMap<>();
            for (Map<String, Object> dial : dials(r)) {
                String style = String.valueOf(dial.get("dialStyle"));
                Map<String, Object> market = markets.computeIfAbsent(style, s -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", s);
                    m.put("dialStyle", s);
                    m.put("result", new ArrayList<>());
                    return m;
                });
                ((List<Object>) market.get("result")).add(dial);
            }
            return new ArrayList<>(markets.values());
        });
        // dials/banners.json: [{"id","imageName"}]
        server.route("/api/dial/auth/getDialBanner", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (JsonElement e : orEmpty(array("dials/banners.json"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(e.getAsJsonObject(), "id", 0));
                m.put("imagePath", fileUrl(r, "dials/" + str(e.getAsJsonObject(), "imageName")));
                banners.add(m);
            }
            return banners;
        });
        server.route("/api/dial/auth/list", r -> {
            List<String> ids = Arrays.asList(r.param("dialId").split(","));
            List<Map<String, Object>> previews = new ArrayList<>();
            for (Map<String, Object> dial : dials(null)) {
                if (ids.contains(String.valueOf(dial.get("dialId")))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("dialId", dial.get("dialId"));
                    m.put("imagePath", dial.get("imagePath"));
                    previews.add(m);
                }
            }
            return previews;
        });
        server.route("/api/dial/auth/downloadDial", r -> {
            synchronized (downloads) {
                downloads.merge(str(r.json(), "dialId"), 1, Integer::sum);
            }
            return "";
        });
        // dials/custom.json: the default custom dial (CustomDialDataRes) with "fileName"/"imageName".
        server.route("/api/dial/auth/getDefaultDial", r -> {
            JsonObject custom = object("dials/custom.json");
            if (custom == null) {
                return null;
            }
            custom.addProperty("filePath", fileUrl(r, "dials/" + str(custom, "fileName")));
            custom.addProperty("imagePath", fileUrl(r, "dials/" + str(custom, "imageName")));
            return custom;
        });
        // dials/ai_styles.json: [{"name","style"}]
        server.route("/api/dial/auth/getAIStyle", r -> orEmpty(array("dials/ai_styles.json")));

        server.route("/api/dcschat/open/token", r -> chatToken());
        server.route("/api/dcschat/open/speechToken", r -> chatToken());
        server.route("/api/dcschat/open/aiSign", r -> {
            String sign = UUID.randomUUID().toString().replace("-", "");
            synchronized (aiSigns) {
                aiSigns.add(sign);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sign", sign);
            m.put("clientId", "watch-app");
            return m;
        });
        server.route("/botwatch/api/operation/aigc/create_job", r -> {
            checkSign(r);
            String jobId = UUID.randomUUID().toString();
            synchronized (jobs) {
                jobs.put(jobId, r.json().getAsJsonObject("params"));
                jobPolls.put(jobId, 0);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("jobId", jobId);
            return m;
        });
        server.route("/botwatch/api/operation/aigc/job_detail", r -> {
            checkSign(r);
            return jobDetail(r, str(r.json(), "jobId"));
        });
        server.route("/botwatch/api/operation/aigc/stream/dcschat", r -> {
            String auth = r.header("Authorization");
            if (auth == null || !issued(auth.replace("Bearer ", ""))) {
                throw new ApiError(TOKEN_INVALID, "token invalid");
            }
            String question = str(r.json(), "query");
            // Unlike a real chat service, which composes an answer, this stub sends the query back
            // as the result, in a single event already marked as the end.
            return new VendorServer.Streamed("data: " + VendorServer.GSON.toJson(Map.of("result", question, "is_end", true)) + "\n\n");
        });
    }

    private Map<String, Object> chatToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (chatTokens) {
            chatTokens.add(token);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessToken", token);
        m.put("clientId", "watch-app");
        return m;
    }

    /** Whether the server handed out this chat or speech token. */
    boolean issued(String token) {
        synchronized (chatTokens) {
            return chatTokens.contains(token);
        }
    }

    private void checkSign(Request r) {
        synchronized (aiSigns) {
            if (!aiSigns.contains(String.valueOf(r.header("sign")))) {
                throw new ApiError(TOKEN_INVALID, "sign invalid");
            }
        }
    }

    /** A job runs until it has been asked about once, then holds one picture drawn from its prompt. */
    private Map<String, Object> jobDetail(Request r, String jobId) throws IOException {
        JsonObject params;
        int polls;
        synchronized (jobs) {
            params = jobs.get(jobId);
            if (params == null) {
                throw new ApiError(2, "no such job");
            }
            polls = jobPolls.merge(jobId, 1, Integer::sum);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (polls < 2) {
            m.put("jobStatus", 1);
            return m;
        }
        int width = Math.max(1, num(params, "width", 240));
        int height = Math.max(1, num(params, "height", 240));
        File file = new File(workDir, "ai/" + jobId + ".png");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            // Unlike a real image-generation service, which draws from the prompt, this stub
            // writes a plain colour gradient whose colours come only from the hash of the query
            // and style. The same prompt therefore always gives the same picture.
            Files.write(file.toPath(), png(width, height, (str(params, "query") + str(params, "style")).hashCode()));
        }
        String url = fileUrl(r, "ai/" + file.getName());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("images", List.of(url));
        result.put("resizedImages", Map.of(width + "x" + height, url));
        result.put("imageSign", UUID.randomUUID().toString().replace("-", ""));
        m.put("jobStatus", 3);
        m.put("jobResult", result);
        return m;
    }

    /** A picture shading from the prompt's colour to its complement, as an RGB PNG. */
    static byte[] png(int width, int height, int seed) throws IOException {
        int r0 = (seed >> 16) & 0xff, g0 = (seed >> 8) & 0xff, b0 = seed & 0xff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                int t = (x + y) * 255 / Math.max(1, width + height - 2);
                raw.write(r0 + (255 - 2 * r0) * t / 255);
                raw.write(g0 + (255 - 2 * g0) * t / 255);
                raw.write(b0 + (255 - 2 * b0) * t / 255);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    /**
     * Days of weather from the place's latitude and the season (this stand-in has no weather
     * service): warmer towards the equator and in the local summer, varying from day to day.
     */
    private List<Map<String, Object>> weather(JsonObject req) {
        String location = str(req, "location");
        String[] lonLat = location.split(",");
        double lat = lonLat.length > 1 ? Double.parseDouble(lonLat[1].trim()) : 0;
        int days = Math.max(1, num(req, "day", 3));
        int[] codes = {100, 101, 104, 305, 306, 400};
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate date = LocalDate.now();
        for (int i = 0; i < days; i++, date = date.plusDays(1)) {
            int h = Math.abs((location + date).hashCode());
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 196) / 365.0) * (lat >= 0 ? 1 : -1);
            int mid = (int) Math.round(28 - Math.abs(lat) * 0.4 + season * Math.min(15, Math.abs(lat) * 0.3));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("location", location);
            m.put("date", date.toString());
            m.put("condCode", String.valueOf(codes[h % codes.length]));
            m.put("tmp", String.valueOf(mid + h % 3));
            m.put("tmpMax", String.valueOf(mid + 4 + h % 3));
            m.put("tmpMin", String.valueOf(mid - 4 - h % 2));
            m.put("humidity", 40 + h % 50);
            m.put("uv", h % 11);
            m.put("windDir", h % 8);
            m.put("windSpeed", String.valueOf(5 + h % 20));
            list.add(m);
        }
        return list;
    }

    /** The published dials, with file URLs and download counts, filtered by the request's screen. */
    private List<Map<String, Object>> dials(Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : orEmpty(array("dials/dials.json"))) {
            JsonObject d = e.getAsJsonObject();
            if (r != null && (!matches(d, "screenType", r.param("screenType"))
                    || !matches(d, "screenSize", r.param("screenSize"))
                    || !matches(d, "dialStyle", r.param("dialStyle")))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (String key : d.keySet()) {
                m.put(key, d.get(key).getAsString());
            }
            File file = new File(dataDir, "dials/" + str(d, "fileName"));
            m.put("filePath", r == null ? "" : fileUrl(r, "dials/" + str(d, "fileName")));
            m.put("imagePath", r == null ? "/files/dials/" + str(d, "imageName") : fileUrl(r, "dials/" + str(d, "imageName")));
            m.put("fileSize", file.length());
            synchronized (downloads) {
                m.put("downNum", downloads.getOrDefault(str(d, "dialId"), 0));
            }
            list.add(m);
        }
        return list;
    }

    private static boolean matches(JsonObject d, String key, String wanted) {
        return wanted.isEmpty() || str(d, key).isEmpty() || str(d, key).equals(wanted);
    }

    private static JsonObject last(JsonArray array, String key, String value) {
        JsonObject found = null;
        for (JsonElement e : orEmpty(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    private static String fileUrl(Request r, String rel) {
        return r.base + "/files/" + rel;
    }

    private static JsonArray orEmpty(JsonArray a) {
        return a == null ? new JsonArray() : a;
    }

    private JsonElement read(String rel) {
        File f = new File(dataDir, rel);
        try {
            return f.isFile() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private JsonObject object(String rel) {
        JsonElement e = read(rel);
        return e == null ? null : e.getAsJsonObject();
    }

    private JsonArray array(String rel) {
        JsonElement e = read(rel);
        return e == null ? null : e.getAsJsonArray();
    }
}
