package com.allelia.dranomex;

/**
 * Holds the exercise's MIDI playback; reset() stops it when the exercise screen goes away.
 */
public final class PlaybackHolder {
    private PlaybackHolder() {
    }

    public static void reset() {
        MidiPlayer.Companion.stop();
    }
}
