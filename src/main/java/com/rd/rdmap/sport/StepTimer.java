/*
 * Drives the session clock: a java.util.Timer calls run once a second on its own background
 * thread, and run raises tickCount and passes it to the listener only while running is true. pause
 * and resume switch running without touching the count, while startTimer and stopTimer cancel the
 * timer and zero it.
 */
package com.rd.rdmap.sport;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts ticks once per second and reports them to a listener
 */

public class StepTimer extends TimerTask {

    public volatile boolean running = false;
    public Timer timer = null;
    public TickListener listener = null;
    public int tickCount = 0;

    public StepTimer(boolean running) {
        startTimer(running);
    }

    public final void startTimer(boolean start) {
        // Any earlier timer is cancelled first so one schedule replaces the other; the first run
        // comes at once, with delay 0.
        if (timer == null) {
            timer = new Timer();
        } else {
            stopTimer();
            timer = new Timer();
        }

        tickCount = 0;
        running = start;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                StepTimer.this.run();
            }
        }, 0L, 1000L);
    }

    public void pause() {
        running = false;
    }

    public void setListener(TickListener tickListener) {
        listener = tickListener;
    }

    public void resume() {
        running = true;
    }

    public void stopTimer() {
        running = false;
        tickCount = 0;
        Timer current = timer;
        if (current != null) {
            current.cancel();
            // After this only startTimer schedules ticks again.
            timer = null;
        }

    }

    @Override
    public void run() {
        if (running) {
            int tick = tickCount + 1;
            tickCount = tick;
            if (listener != null) {
                listener.onTick(tick);
            }
        }

    }

    public interface TickListener {
        void onTick(int tick);
    }
}
