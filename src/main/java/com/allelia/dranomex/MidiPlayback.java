package com.allelia.dranomex;

/**
 * Stops the exercise's MIDI playback (MidiPlayer): reset() is called when the exercise screen goes away.
 */
public final class MidiPlayback {
    /**
     * Not instantiable: the class only holds the static reset().
     */
    private MidiPlayback() {
    }

    public static void reset() {
        MidiPlayer.Companion.stop();
    }
}
