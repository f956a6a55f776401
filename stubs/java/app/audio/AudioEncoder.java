// Stand-in for the offline speech-recognition engine behind AudioRecorder (model directory, PCM
// in, text out): not the engine; called members only. No served package recognises speech, so it
// reads a tone code instead, the one the watch stand-in speaks: 16 kHz 16-bit little-endian mono
// PCM in which each UTF-8 byte of the text is one dual tone of TONE_MS (high nibble on LOW[n], low
// nibble on HIGH[n]) followed by GAP_MS of silence. It finds the tones with Goertzel filters over
// 20 ms frames and answers in the JSON that SpeechRecognizer reads ({"errNo":0,"result":...}): a
// sentence through onPartial once a pause of PAUSE_MS ends it, and when restart() closes the
// utterance that start() (or the first audio) opened, the rest of it through onPartial, the whole
// text through onFinal, then onStop.
package app.audio;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AudioEncoder {
    public static final int RATE = 16000;
    public static final int TONE_MS = 80;
    public static final int GAP_MS = 40;
    public static final int PAUSE_MS = 400;
    /** Tone frequencies (Hz) of the high and the low nibble of a byte. */
    public static final int[] LOW = {600, 700, 800, 900, 1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900, 2000, 2100};
    public static final int[] HIGH = {2400, 2500, 2600, 2700, 2800, 2900, 3000, 3100, 3200, 3300, 3400, 3500, 3600, 3700, 3800, 3900};
    private static final int FRAME = RATE / 50;
    /** Mean power below which a frame is silence (about -40 dB of full scale). */
    private static final double SILENCE = 1e5;

    public final AudioEncoderListener listener;
    public final String modelDir;
    private final double[] frame = new double[FRAME];
    private int filled;
    private int lowByte = -1;
    private boolean open;
    /** How many frames of the tone being heard gave each byte. */
    private final Map<Integer, Integer> tone = new HashMap<>();
    private int toneFrames;
    private int silentFrames;
    private final ByteArrayOutputStream sentence = new ByteArrayOutputStream();
    private final StringBuilder utterance = new StringBuilder();

    public AudioEncoder(AudioEncoderListener listener, String modelDir) {
        this.listener = listener;
        this.modelDir = modelDir;
    }

    /** Opens a new utterance. */
    public void start() {
        reset();
        open = true;
    }

    /** Closes the utterance being heard (its last sentence, final text and stop) and waits for the next. */
    public void restart() {
        if (open) {
            endTone();
            endSentence();
            listener.onFinal(json("final", utterance.toString()));
            listener.onStop();
        }
        reset();
    }

    public void encode(byte[] pcm) {
        open = true;
        for (byte b : pcm) {
            if (lowByte < 0) {
                lowByte = b & 0xFF;
                continue;
            }
            frame[filled++] = (short) (b << 8 | lowByte);
            lowByte = -1;
            if (filled == FRAME) {
                filled = 0;
                hearFrame();
            }
        }
    }

    private void reset() {
        open = false;
        filled = 0;
        lowByte = -1;
        tone.clear();
        toneFrames = 0;
        silentFrames = 0;
        sentence.reset();
        utterance.setLength(0);
    }

    /** A frame whose power lies mostly in one LOW and one HIGH tone adds a vote for that byte; any other ends the tone. */
    private void hearFrame() {
        double power = 0;
        for (double s : frame) {
            power += s * s;
        }
        if (power / FRAME > SILENCE) {
            int hi = strongest(LOW);
            int lo = strongest(HIGH);
            // A pure tone of amplitude A gives a Goertzel power of (A * FRAME / 2)^2, half its
            // share of the frame's power times FRAME.
            double inTones = 2 * (goertzel(LOW[hi]) + goertzel(HIGH[lo])) / FRAME;
            if (inTones > power / 2) {
                tone.merge(hi << 4 | lo, 1, Integer::sum);
                toneFrames++;
                silentFrames = 0;
                return;
            }
        }
        endTone();
        if (++silentFrames == PAUSE_MS * 50 / 1000) {
            endSentence();
        }
    }

    private int strongest(int[] freqs) {
        int best = 0;
        double bestPower = -1;
        for (int i = 0; i < freqs.length; i++) {
            double p = goertzel(freqs[i]);
            if (p > bestPower) {
                bestPower = p;
                best = i;
            }
        }
        return best;
    }

    private double goertzel(int freq) {
        double c = 2 * Math.cos(2 * Math.PI * freq / RATE);
        double s1 = 0;
        double s2 = 0;
        for (double x : frame) {
            double s0 = x + c * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return s1 * s1 + s2 * s2 - c * s1 * s2;
    }

    /** A tone heard for two frames or more (of the four it lasts) is the byte most of its frames gave. */
    private void endTone() {
        if (toneFrames >= 2) {
            int best = -1;
            for (Map.Entry<Integer, Integer> e : tone.entrySet()) {
                if (best < 0 || e.getValue() > tone.get(best)) {
                    best = e.getKey();
                }
            }
            sentence.write(best);
        }
        tone.clear();
        toneFrames = 0;
    }

    private void endSentence() {
        if (sentence.size() == 0) {
            return;
        }
        String text = new String(sentence.toByteArray(), StandardCharsets.UTF_8);
        sentence.reset();
        utterance.append(utterance.length() > 0 ? " " : "").append(text);
        listener.onPartial(json("partial", text));
    }

    private static String json(String type, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errNo", 0);
        m.put("errMsg", "");
        m.put("type", type);
        m.put("result", text);
        return new Gson().toJson(m);
    }

    public interface AudioEncoderListener {
        void onPartial(String text);

        void onFinal(String text);

        void onStop();
    }
}
