// Stand-in for the offline speech-recognition engine behind AudioRecorder (model directory, PCM
// in, text out): not the engine; called members only. It takes the audio and recognizes nothing,
// so the listener hears no text.
package app.audio;

import java.io.ByteArrayOutputStream;

public class AudioEncoder {
    public final AudioEncoderListener listener;
    public final String modelDir;
    public final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    public AudioEncoder(AudioEncoderListener listener, String modelDir) {
        this.listener = listener;
        this.modelDir = modelDir;
    }

    public void start() {
        audio.reset();
    }

    public void restart() {
        audio.reset();
    }

    public void encode(byte[] pcm) {
        audio.write(pcm, 0, pcm.length);
    }

    public interface AudioEncoderListener {
        void onPartial(String text);

        void onFinal(String text);

        void onStop();
    }
}
