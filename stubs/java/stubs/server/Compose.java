// Part of the vendor server stand-in (see VendorServer): the AI host's requests of the app's Kotlin
// AI client (app/ai): chat, pictures, translation, speech synthesis and recognition, and the usage
// records it uploads. Replies are the raw JSON that client reads (code 0 = done). It translates
// nothing itself: a translation hands the text back. Speech is the tone code of the speech stand-in
// (app.audio.AudioEncoder): synthesis speaks it as Speech does, and recognition hears it through that
// stand-in; other audio gives no words.
package stubs.server;

import static stubs.server.Accounts.num;
import static stubs.server.Accounts.str;
import static stubs.server.VendorServer.GSON;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Compose {
    private final File workDir;
    /** Usage records the app has uploaded. */
    public final List<JsonElement> records = new ArrayList<>();

    public Compose(File workDir) {
        this.workDir = workDir;
    }

    void register(VendorServer server) {
        // One JSON frame a line: a directive the client skips, then the answer, which takes up the question.
        server.route("/compose/chat", r -> {
            JsonObject body = r.json();
            String question = body.has("data") && body.get("data").isJsonObject()
                    ? str(body.getAsJsonObject("data"), "query") : str(body, "query");
            return new VendorServer.Streamed(GSON.toJson(Map.of("type", "dcs", "ended", 0)) + "\n"
                    + GSON.toJson(Map.of("type", "response", "ended", 1, "data", Map.of("answer", question))) + "\n");
        });
        server.route("/data/upload/hm", r -> {
            JsonElement list = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
            synchronized (records) {
                list.getAsJsonArray().forEach(records::add);
                return records.size();
            }
        });
        server.route("/compose/translate", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonElement e : r.json().getAsJsonArray("data")) {
                out.add(Map.of("data", str(e.getAsJsonObject(), "text")));
            }
            return new VendorServer.Streamed(GSON.toJson(Map.of("code", 0, "success", true, "data", out)));
        });
        // A picture of the asked size, shaded from its prompt.
        server.route("/compose/picture", r -> {
            JsonObject params = r.json().getAsJsonObject("params");
            int width = Math.max(1, num(params, "width", 240));
            int height = Math.max(1, num(params, "height", 240));
            File file = new File(workDir, "ai/" + UUID.randomUUID() + ".png");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), Catalog.png(width, height, str(params, "query").hashCode()));
            return new VendorServer.Streamed(GSON.toJson(Map.of("code", 0, "data",
                    Map.of("url", r.base + "/files/ai/" + file.getName(), "width", width, "height", height))));
        });
        server.route("/compose/text2audio", r -> {
            JsonObject body = r.json();
            String text = new String(Base64.getDecoder().decode(str(body, "text")), charset(str(body, "language")));
            return new VendorServer.Streamed(GSON.toJson(Map.of("code", 0, "data",
                    Base64.getEncoder().encodeToString(Speech.speak(text, "6").bytes))));
        });
        // The words go one a frame; the last frame has status 2.
        server.route("/compose/audio2text", r -> {
            String heard = heard(Base64.getDecoder().decode(str(r.json(), "audio")));
            String[] words = heard.isEmpty() ? new String[0] : heard.split("(?<= )");
            StringBuilder frames = new StringBuilder();
            for (int i = 0; i <= words.length; i++) {
                List<Object> ws = i < words.length ? List.of(Map.of("cw", List.of(Map.of("w", words[i], "sc", 100)))) : List.of();
                frames.append(GSON.toJson(Map.of("code", 0, "data", Map.of("status", i < words.length ? 1 : 2,
                        "result", Map.of("text", GSON.toJson(Map.of("ws", ws))))))).append('\n');
            }
            return new VendorServer.Streamed(frames.toString());
        });
    }

    /** The charset the client sends a language's text in (Audio2TextBody.ttsEncodingByLanguage). */
    private static Charset charset(String language) {
        return language.toLowerCase().startsWith("zh") ? Charset.forName("GBK") : StandardCharsets.UTF_8;
    }

    /** The words the speech stand-in hears in a WAV's "data" chunk, or "" for audio without one. */
    static String heard(byte[] wav) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        if (wav.length < 12 || !new String(wav, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
            return "";
        }
        for (int at = 12; at + 8 <= wav.length; ) {
            String id = new String(wav, at, 4, StandardCharsets.US_ASCII);
            int size = b.getInt(at + 4);
            if (size < 0 || at + 8 + size > wav.length) {
                return "";
            }
            if (id.equals("data")) {
                String[] heard = {""};
                app.audio.AudioEncoder encoder = new app.audio.AudioEncoder(new app.audio.AudioEncoder.AudioEncoderListener() {
                    @Override public void onPartial(String text) { }
                    @Override public void onFinal(String text) { heard[0] = str(JsonParser.parseString(text).getAsJsonObject(), "result"); }
                    @Override public void onStop() { }
                }, null);
                encoder.start();
                encoder.encode(java.util.Arrays.copyOfRange(wav, at + 8, at + 8 + size));
                encoder.restart();
                return heard[0];
            }
            at += 8 + size + (size & 1);
        }
        return "";
    }
}
