// Part of the vendor server stand-in (see VendorServer): the speech-synthesis host that the app's
// tts.TtsAudioManager calls (setting tts.api.url): short text to audio (/text2audio, a form with
// tex, tok, aue) and long-text tasks (/rpc/2.0/tts/v1/create and /query, JSON, access_token in the
// URL). Not the host: no served package synthesises speech, so its speech is the tone code that
// the speech engine stand-in (app.audio.AudioEncoder) reads and the watch stand-in speaks, each
// UTF-8 byte of the text one dual tone and a gap, then a pause, as 16 kHz 16-bit mono WAV (aue 6,
// format "wav") or bare PCM (aue 4, "pcm-16k"); MP3 it can't make, and refuses. Tokens are the
// ones the server handed out (speechToken); others are refused in the host's JSON error form.
package stubs.server;

import static stubs.server.Accounts.str;
import static stubs.server.VendorServer.GSON;

import app.audio.AudioEncoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Speech {
    private final File workDir;
    private final Catalog catalog;
    /** Long-text tasks: id to the name of its audio file under workDir/tts. */
    private final Map<String, String> tasks = new HashMap<>();

    public Speech(File workDir, Catalog catalog) {
        this.workDir = workDir;
        this.catalog = catalog;
    }

    void register(VendorServer server) {
        server.route("/text2audio", r -> {
            Map<String, String> form = VendorServer.parseQuery(new String(r.body, StandardCharsets.UTF_8));
            if (!catalog.issued(form.get("tok"))) {
                return error(502, "access token invalid or no longer valid");
            }
            VendorServer.Streamed audio = speak(form.getOrDefault("tex", ""), form.getOrDefault("aue", "3"));
            return audio != null ? audio : error(501, "audio format not supported: aue " + form.get("aue"));
        });
        // The audio is made at once, so a task is done when it is created.
        server.route("/rpc/2.0/tts/v1/create", r -> {
            if (!catalog.issued(r.param("access_token"))) {
                return error(110, "Access token invalid or no longer valid");
            }
            JsonObject body = r.json();
            String format = body.has("format") ? str(body, "format") : "mp3-16k";
            VendorServer.Streamed audio = speak(str(body, "text"), format);
            if (audio == null) {
                return error(501, "audio format not supported: " + format);
            }
            String id = UUID.randomUUID().toString();
            File file = new File(workDir, "tts/" + id + (format.equals("wav") ? ".wav" : ".pcm"));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), audio.bytes);
            synchronized (tasks) {
                tasks.put(id, file.getName());
            }
            return json(Map.of("task_id", id, "task_status", "Created"));
        });
        // {"tasks":[{"task_id","status","detail"}]} on one line, as TtsAudioManager reads it.
        server.route("/rpc/2.0/tts/v1/query", r -> {
            if (!catalog.issued(r.param("access_token"))) {
                return error(110, "Access token invalid or no longer valid");
            }
            JsonObject body = r.json();
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : body.has("task_ids") ? body.getAsJsonArray("task_ids") : new com.google.gson.JsonArray()) {
                String name;
                synchronized (tasks) {
                    name = tasks.get(e.getAsString());
                }
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("task_id", e.getAsString());
                task.put("status", name == null ? "Failure" : "Success");
                task.put("detail", name == null ? Map.of("err_msg", "no such task")
                        : Map.of("speech_url", r.base + "/files/tts/" + name));
                out.add(task);
            }
            return json(Map.of("tasks", out));
        });
    }

    private static VendorServer.Streamed json(Object reply) {
        return new VendorServer.Streamed(GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static VendorServer.Streamed error(int code, String message) {
        return json(Map.of("err_no", code, "err_msg", message));
    }

    /** The text spoken in the format asked (aue 6 or "wav", aue 4 or "pcm-16k"), or null for one it can't make. */
    static VendorServer.Streamed speak(String text, String format) {
        byte[] pcm = tones(text);
        if (format.equals("4") || format.equals("pcm-16k")) {
            return new VendorServer.Streamed(pcm, "audio/basic;codec=pcm;rate=16000;channel=1");
        }
        if (!format.equals("6") && !format.equals("wav")) {
            return null;
        }
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(AudioEncoder.RATE).putInt(AudioEncoder.RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return new VendorServer.Streamed(b.array(), "audio/wav");
    }

    /** 16-bit little-endian PCM: a tone and a gap per UTF-8 byte of the text, then a pause that ends the sentence. */
    public static byte[] tones(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int tone = AudioEncoder.RATE * AudioEncoder.TONE_MS / 1000;
        int step = tone + AudioEncoder.RATE * AudioEncoder.GAP_MS / 1000;
        ByteBuffer pcm = ByteBuffer.allocate(2 * (bytes.length * step + AudioEncoder.RATE * AudioEncoder.PAUSE_MS / 1000))
                .order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < bytes.length; i++) {
            double low = 2 * Math.PI * AudioEncoder.LOW[(bytes[i] >> 4) & 15] / AudioEncoder.RATE;
            double high = 2 * Math.PI * AudioEncoder.HIGH[bytes[i] & 15] / AudioEncoder.RATE;
            for (int t = 0; t < tone; t++) {
                pcm.putShort(2 * (i * step + t), (short) (8000 * (Math.sin(low * t) + Math.sin(high * t))));
            }
        }
        return pcm.array();
    }
}
