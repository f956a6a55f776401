package com.daltenix.ctc.helper.resultUtils;

import com.daltenix.ctc.base.Cw;
import com.daltenix.ctc.base.Ws;
import com.google.gson.Gson;

import java.util.List;

/**
 * Puts together the text of a speech recognition from its frames. Each frame's text is JSON
 * {"ws":[{"cw":[{"w":word,"sc":score}],"bg":..,"ed":..}]}: one segment a ws, its candidate words
 * in cw; the best-scored candidate of each segment is taken.
 */
public class Decoder {
    private final StringBuilder text = new StringBuilder();

    private static class Frame {
        List<Ws> ws;
    }

    public void decode(String frame) {
        Frame f = new Gson().fromJson(frame, Frame.class);
        if (f == null || f.ws == null) {
            return;
        }
        for (Ws ws : f.ws) {
            if (ws == null || ws.getCw() == null) {
                continue;
            }
            Cw best = null;
            for (Cw cw : ws.getCw()) {
                if (best == null || cw.getSc() > best.getSc()) {
                    best = cw;
                }
            }
            if (best != null && best.getW() != null) {
                text.append(best.getW());
            }
        }
    }

    public String toResultString() {
        return text.toString();
    }

    /** Forgets the frames so far; the next decode starts a new recognition. */
    public void discard() {
        text.setLength(0);
    }
}
