/*
 * Buffers raw audio bytes and passes them to an AudioEncoder in blocks of 5120 bytes, and relays
 * the encoder's partial, final and stop callbacks to the registered RecordListener. One shared
 * instance comes from getInstance. init must run before writeChunk, flushBuffer, setPaused(false)
 * or resume, because each of these uses the encoder that init creates. writeChunk and flushBuffer
 * hold the same lock while they touch the buffer and call the encoder.
 */
package app.audio;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class AudioRecorder implements AudioEncoder.AudioEncoderListener {
    public boolean paused = false;
    public AudioEncoder encoder;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public interface RecordListener {
        void onPartial(String text);
        void onFinal(String text);
        void onStop();
    }
    public RecordListener listener;

    /**
     * Double-checked locking: the volatile instance field lets the unsynchronized first check skip
     * the lock once the instance exists, and the second check stops two threads from each creating
     * one.
     */
    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPartial(String text) {
        if (listener != null) {
            listener.onPartial(text);
        }
    }

    @Override
    public void onFinal(String text) {
        if (listener != null) {
            listener.onFinal(text);
        }
    }

    @Override
    public void onStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public static volatile AudioRecorder instance;
    public Object lock = new Object();
    public boolean waiting = false;
    public boolean writing = false;

    // Collects incoming data and hands it to the encoder in blocks of 5120 bytes
    public void writeChunk(byte[] data) {
        try {
            // At most one 5120-byte block is encoded per call. For example, 4000 buffered bytes
            // plus 3000 new ones make 7000: 5120 are encoded and 1880 stay buffered. A smaller
            // total is only stored until a later call reaches 5120.
            synchronized (lock) {
                if (writing) {
                    try {
                        waiting = true;
                        lock.wait();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                buffer.write(data);
                byte[] allData = buffer.toByteArray();
                if (allData.length == 1024*5) {
                    writing = true;
                    encoder.encode(allData);
                    buffer.reset();
                    writing = false;
                    if (waiting) {
                        lock.notifyAll();
                    }
                    return;
                }
                if (allData.length > 1024*5) {
                    writing = true;
                    byte[] write = new byte[1024*5];
                    System.arraycopy(allData, 0, write, 0, write.length);
                    encoder.encode(write);
                    buffer.reset();
                    // The bytes past the first block go back into the emptied buffer, so no audio
                    // is dropped between blocks.
                    byte[] remaining = new byte[allData.length-write.length];
                    System.arraycopy(allData, write.length, remaining, 0, remaining.length);
                    buffer.write(remaining);
                    writing = false;
                    if (waiting) {
                        lock.notifyAll();
                    }
                    return;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void flushBuffer() {
        synchronized (lock) {
            // Each pass encodes one full block through writeChunk, which puts the rest back in the
            // buffer; a tail under 5120 bytes is encoded whole and ends the loop. For example,
            // 12000 bytes go out as 5120, 5120, then 1760.
            while (buffer.toByteArray().length>0) {
                byte[] pending = buffer.toByteArray();
                buffer.reset();
                if (pending.length < 1024*5) {
                    encoder.encode(pending);
                    break;
                }
                writeChunk(pending);
            }
        }
    }

    public void init(Context context, String modelDir) {
        encoder = new AudioEncoder(this,modelDir);
        paused = false;
    }

    public void setPaused(boolean paused) {
        // Unpausing restarts the encoder; pausing only sets the flag.
        this.paused = paused;
        if (!paused) {
            encoder.restart();
        }
    }

    public void resume() {
        // While paused this returns without starting the encoder.
        if (paused) {
            return;
        }
        encoder.start();
    }

    public void setOnRecordListener(RecordListener listener) {
        this.listener = listener;
    }


}
