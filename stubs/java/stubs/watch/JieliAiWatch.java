// Part of the watch stand-in (see WatchStandIn): a Jieli watch with the AI chat and AI face apps
// (feature bits chatGPT and aiGarveBex). It advertises the Jieli service UUID 0x0206 and speaks:
// its microphone's PCM (16 kHz, 16-bit little-endian mono, voice type 0) goes to the app in Jieli
// recording frames, and what it "says" is the tone code that the speech engine stand-in
// (app.audio.AudioEncoder) reads: each UTF-8 byte of the text one dual tone, then a short silence.
package stubs.watch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.audio.AudioEncoder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JieliAiWatch extends WatchStandIn {
    /** 16-bit service UUID that a Jieli watch advertises (BleConfig secondary UUIDs). */
    public static final int JIELI_UUID16 = 0x0206;
    /** Record types of 04 1B: the AI chat and the AI face app. */
    public static final int CHAT = 1, FACE = 2;
    /** Bytes of PCM in one recording frame: 20 ms. */
    private static final int BLOCK = AudioEncoder.RATE / 50 * 2;

    /** Characters the watch shows of a message (sent as twice this in 04 1B). */
    public int maxChars = 504;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JieliAiWatch(Context context, String name, String mac) {
        super(context, name, mac);
        features |= 3L << 32;
    }

    @Override
    public byte[] advertisement() {
        byte[] record = super.advertisement();
        for (int at = 0; at + 3 < record.length; at += (record[at] & 0xFF) + 1) {
            if (record[at + 1] == 0x03) {
                record[at + 2] = (byte) JIELI_UUID16;
                record[at + 3] = (byte) (JIELI_UUID16 >> 8);
            }
        }
        return record;
    }

    /** 04 1B: the user opens an AI app on the watch (CHAT or FACE), or 0 when it closes. */
    public void openApp(int type) {
        reply(new byte[]{0x04, 0x1B, (byte) type, (byte) (maxChars * 2 >> 8), (byte) (maxChars * 2)});
    }

    /** 04 1C: a key of the AI face app: 1 make the face from the prompt, 2 put it on the watch, 0 close. */
    public void faceKey(int value) {
        reply(new byte[]{0x04, 0x1C, (byte) value});
    }

    /** The microphone hears the text: a recording of it, 20 ms a frame in real time, start to stop. */
    public void speak(String text) {
        byte[] pcm = voice(text);
        sendJieli(JieliWatchSide.recordFrame(1, 0, 0, null));
        for (int at = 0; at < pcm.length; at += BLOCK) {
            byte[] block = Arrays.copyOfRange(pcm, at, Math.min(pcm.length, at + BLOCK));
            main.postDelayed(() -> sendJieli(JieliWatchSide.recordFrame(2, 0, 0, block)), at / BLOCK * 20L);
        }
        main.postDelayed(() -> sendJieli(JieliWatchSide.recordFrame(0, 0, 0, null)), pcm.length / BLOCK * 20L + 20);
    }

    /** The text as tones (Speech.tones): 200 ms of silence, a tone and a gap per UTF-8 byte, 600 ms of silence. */
    public static byte[] voice(String text) {
        byte[] tones = stubs.server.Speech.tones(text);
        int lead = 2 * (AudioEncoder.RATE / 5);
        byte[] pcm = new byte[lead + tones.length + 2 * (AudioEncoder.RATE / 5)];
        System.arraycopy(tones, 0, pcm, lead, tones.length);
        return pcm;
    }

    /** The texts of the app's commands 03 49 (chat messages: page, state, length (2), UTF-16LE) in order. */
    public List<String> chatMessages() {
        List<String> out = new ArrayList<>();
        for (Command c : commands(0x03, 0x49)) {
            out.add(new String(c.data, 4, c.data.length - 4, StandardCharsets.UTF_16LE));
        }
        return out;
    }

    /** The app's 03 52 states of the AI face app (state, length, UTF-16LE text) as "state:text", in order. */
    public List<String> faceStates() {
        List<String> out = new ArrayList<>();
        for (Command c : commands(0x03, 0x52)) {
            out.add(c.data[0] + ":" + new String(c.data, 2, c.data.length - 2, StandardCharsets.UTF_16LE));
        }
        return out;
    }

    /**
     * What a user does for the host's say step: "face PROMPT" opens the AI face app and speaks the
     * prompt, asks for the face once the app shows the prompt back (03 52 state 0), and puts it on
     * the watch once the app offers the picture (03 44); any other words are asked in the AI chat.
     */
    public void say(String words) {
        boolean face = words.startsWith("face ");
        openApp(face ? FACE : CHAT);
        speak(face ? words.substring(5).trim() : words);
        if (face) {
            int shown = commands(0x03, 0x52).size();
            int offered = commands(0x03, 0x44).size();
            main.postDelayed(new Runnable() {
                private int key = 1;
                private int tries = 600;

                @Override
                public void run() {
                    if (key == 1 && commands(0x03, 0x52).size() > shown && commands(0x03, 0x52).get(shown).data[0] == 0) {
                        faceKey(key++);
                    } else if (key == 2 && commands(0x03, 0x44).size() > offered) {
                        faceKey(key++);
                    }
                    if (key < 3 && --tries > 0) {
                        main.postDelayed(this, 200);
                    }
                }
            }, 200);
        }
    }
}
