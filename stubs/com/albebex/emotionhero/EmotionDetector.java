/*
 * A plain stand-in for the front camera and its emotion detection, a device that is not here.
 * show() is a face in front of the camera: its reading goes to the listener of the detector that
 * is started, and nowhere while none is.
 */
package com.albebex.emotionhero;

public class EmotionDetector {
    public interface Listener {
        /** emotion as a word such as "happy"; value from 0 to 100. */
        void onEmotion(String emotion, float value);
    }

    private static EmotionDetector started;
    private final Listener listener;

    public EmotionDetector(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        started = this;
    }

    public void stop() {
        if (started == this) started = null;
    }

    public static void show(String emotion, float value) {
        if (started != null) started.listener.onEmotion(emotion, value);
    }
}
