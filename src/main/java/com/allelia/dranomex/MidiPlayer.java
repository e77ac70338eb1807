/*
 * Builds a single-track MIDI file from lists of pitches and tick durations, writes it to app
 * storage and plays it through one shared MediaPlayer. createAndPlayMidi first assembles the whole
 * file as a hex string: header, tempo and time signature events, notes with optional metronome
 * clicks between them, and in practice mode a gap and a second pass. It then converts that string
 * to bytes. The static mediaPlayer is shared by every caller and guarded by playerLock: stop
 * releases and clears it, and playback replaces it under the lock before setting the data source,
 * preparing and starting.
 */
package com.allelia.dranomex;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import app.dranomex.viewmodel.SingViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.CharsKt;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class MidiPlayer {
    private static MediaPlayer mediaPlayer;
    /**
     * The only Companion instance. It is made through the public marker constructor with null,
     * because the no-argument constructor is private.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Taken by stop and by createAndPlayMidi around every release or replacement of mediaPlayer.
     */
    private static Lock playerLock = new ReentrantLock();

    public static final Lock accessPlayerLock() {
        return playerLock;
    }

    public static final MediaPlayer accessMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Writes the shared field without locking. Every call from Companion happens while playerLock
     * is held.
     */
    public static final void accessSetMediaPlayer(MediaPlayer player) {
        MidiPlayer.mediaPlayer = player;
    }

    // For the Kotlin callers, which cannot reach the Java field Companion
    public static final void createAndPlayMidi(Context context, ArrayList pitches, ArrayList durations, int bpm,
            String tempo_metronomo, String timeSignature, String songHexDivision, boolean practiceMode,
            boolean siren, int offset) {
        Companion.createAndPlayMidi(context, pitches, durations, bpm, tempo_metronomo, timeSignature,
                songHexDivision, practiceMode, siren, offset);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a player if none is set and gives it music content and media usage attributes.
         * In createAndPlayMidi a fresh player is already installed, so only the attributes step
         * takes effect there, before setDataSource and prepare.
         */
        private final void initPlayer() {
            if (getMediaPlayer() == null) {
                setMediaPlayer(new MediaPlayer());
            }
            MediaPlayer player = getMediaPlayer();
            if (player != null) {
                player.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build());
            }
        }

        // Encodes a delta time as a hexadecimal variable-length quantity
        private final String encodeVarLength(int input) {
            // Expects a non-negative input. A negative int gives 32 binary digits, which
            // Integer.parseInt cannot read back in base 2, so the call throws
            // NumberFormatException.
            String text = Integer.toBinaryString(input);
            String hexString = "";
            // Each pass cuts the lowest seven bits off text and prefixes them with 0 if they are
            // the first group taken, or with 1 otherwise. The groups are built from right to left.
            while (text.length() != 0 && Integer.parseInt(text, 2) > Integer.parseInt("01111111", 2)) {
                String substring = text.substring(text.length() - 7, text.length());
                hexString = (hexString.length() == 0 ? "0" : "1") + substring + hexString;
                text = text.substring(0, text.length() - 7);
            }
            String result;
            // The leftover high bits, at most 127, get 128 added. Example: 200 is 11001000. The
            // loop takes 1001000 as 01001000 and leaves 1, which becomes 10000001; together that
            // gives 0x8148, the string "8148". Values up to 127 are written directly, so 100 gives
            // "64" and 5 is padded to "05".
            if (hexString.length() > 0) {
                String toBinaryString = Integer.toBinaryString(Integer.parseInt(text, 2)
                        + Integer.parseInt("10000000", 2));
                result = Integer.toHexString(Integer.parseInt(toBinaryString + hexString, 2));
            } else {
                result = Integer.toHexString(input);
            }
            return result.length() % 2 != 0 ? "0" + result : result;
        }

        /**
         * Releases and clears the shared player while holding playerLock. Calling it when no
         * player exists just leaves the field null.
         */
        public final synchronized void stop() {
            getPlayerLock().lock();
            MediaPlayer player = getMediaPlayer();
            if (player != null) {
                player.release();
            }
            setMediaPlayer(null);
            getPlayerLock().unlock();
        }

        public final Lock getPlayerLock() {
            return MidiPlayer.accessPlayerLock();
        }

        public final MediaPlayer getMediaPlayer() {
            return MidiPlayer.accessMediaPlayer();
        }

        public final void createAndPlayMidi(Context context, ArrayList pitches, ArrayList durations, int bpm,
                String tempo_metronomo, String timeSignature, String songHexDivision, boolean practiceMode,
                boolean siren, int offset) {
            String tickDivision = songHexDivision;
            double bpmSeconds = bpm;
            // With null durations or null context nothing happens: no file is written, and the
            // current player is neither stopped nor replaced.
            if (durations != null && context != null) {
                // Time signature meta event
                String timecode = "00ff5804" + timeSignature + "0008";
                // Left-pads the division to four hex digits, so "1e0" becomes "01e0".
                for (int length = songHexDivision.length(); 4 - length > 0; length = tickDivision.length()) {
                    tickDivision = "0" + tickDivision;
                }
                // Header chunk: format 0, one track, given division
                String file = "4d5468640000000600000001" + tickDivision;
                file = file + "4d54726b";
                // Gives microseconds per beat. At bpm 120 that is 60 / 120 * 1000000 = 500000, hex
                // "7a120", which the loop below pads to "07a120". bpmSeconds is a double, so the
                // division is not truncated.
                String bpmHex = Integer.toHexString((int) (60 / bpmSeconds * 1000000));
                // Tempo meta event, padded to three bytes
                String bpmSide = "00ff5103";
                for (int i = bpmHex.length(); i < 6; i++) {
                    bpmSide = bpmSide + "0";
                }
                bpmSide = bpmSide + bpmHex;
                // The first delta is twice the division minus the truncated bpm * 1.26. With
                // division 480 and bpm 120 that is 960 - 151 = 809, encoded as "8629". The value
                // must stay non-negative for encodeVarLength.
                String track = bpmSide + timecode + "00c000" + "00c900"
                        + encodeVarLength(Integer.parseInt(tickDivision, 16) * 2 - (int) (bpmSeconds * 1.2600000000000002));
                if (SingViewModel.Companion.getLooping() && !siren) {
                    track = track + "99507f";
                    if (pitches != null) {
                        track = track + "00";
                    }
                }
                // Without pitches no note status is written, and only clicks go into the track.
                if (pitches != null) {
                    track = track + "90";
                }
                // duration holds the ticks left until the next click. It is refilled to the full
                // interval after each click and carried over from one note to the next.
                int duration = Integer.parseInt(tempo_metronomo, 16);
                // Gives one pass over the notes normally and two in practice mode. j is
                // decremented before the test, so the gap block runs only at the start of the
                // second pass, when j becomes -1.
                int j = practiceMode ? 1 : 0;
                String hex = "0";
                int note = 0;
                int nextNote = 0;
                while (j >= 0) {
                    j--;
                    if (practiceMode && j < 0) {
                        SingViewModel.Companion viewModelCompanion = SingViewModel.Companion;
                        // If practice is no longer active, pitches becomes null and the second
                        // pass plays clicks only.
                        if (!viewModelCompanion.getPracticeActive()) {
                            pitches = null;
                        }
                        // Drops the last two hex digits of the track, which after a note are the
                        // zero delta written for the next event. The gap's own delta takes their
                        // place.
                        track = track.substring(0, track.length() - 2);
                        int timeTp;
                        if (siren) {
                            timeTp = Integer.parseInt(tickDivision, 16) * 2;
                        } else {
                            // Gap length is 2 * division for siren, otherwise (int)(division /
                            // 1.2) * 4. For division 480 that is 400 * 4 = 1600 ticks.
                            timeTp = (int) (Integer.parseInt(tickDivision, 16) / 1.2) * 4;
                        }
                        if (viewModelCompanion.getLooping() && !siren) {
                            // With 100 ticks left in the beat, an interval of 480 and a 1600-tick
                            // gap, clicks come after 100, 480, 480 and 480 ticks. The 60 ticks
                            // left over are not written, and the next pass starts with a full
                            // interval.
                            for (; timeTp >= duration; timeTp -= duration, duration = Integer.parseInt(tempo_metronomo,
                                    16)) {
                                track = track + encodeVarLength(duration) + "9950000099507f";
                            }
                            duration = Integer.parseInt(tempo_metronomo, 16);
                            if (pitches != null) {
                                track = track + "0090";
                            }
                        } else {
                            track = track + encodeVarLength(timeTp) + "90";
                        }
                    }
                    int i = 0;
                    while (i < durations.size()) {
                        if (pitches != null) {
                            Integer current = (Integer) pitches.get(i);
                            int restNote = RenderThread.Companion.getRestNote();
                            if (current != null && current.intValue() == restNote) {
                                note = RenderThread.Companion.getRestNote();
                            } else {
                                note = ((Number) pitches.get(i)).intValue() + offset;
                            }
                        }
                        if (pitches != null) {
                            int next = i + 1;
                            // For the last note, nextNote keeps its previous value, which is 0 on
                            // the first note of the run.
                            if (next < pitches.size()) {
                                Integer following = (Integer) pitches.get(next);
                                int restNote = RenderThread.Companion.getRestNote();
                                if (following == null || following.intValue() != restNote) {
                                    nextNote = ((Number) pitches.get(next)).intValue() + offset;
                                } else {
                                    nextNote = ((Number) pitches.get(next)).intValue();
                                }
                            }
                        }
                        if (siren && pitches != null) {
                            // Siren mode skips the last two pitches. With five pitches, only
                            // indices 0 to 2 glide, and index 2 glides toward 3.
                            if (i + 2 >= pitches.size()) {
                                i++;
                                continue;
                            }
                            // Glide from the current note towards the next one in steps of 32 ticks
                            double value = ((Number) durations.get(i)).doubleValue();
                            // The glide is split into duration / 32 steps, and the accumulated
                            // bend is truncated at each step. A 480-tick note gives 15 steps, so a
                            // difference of 4 adds about 0.27 per step and the first three steps
                            // stay on the start note.
                            float pitch = nextNote - note;
                            float steps = (float) (value / 32.0);
                            float velocity = 0.0F;
                            for (int gradient = 0; gradient < steps; gradient++) {
                                velocity += pitch / steps;
                                int bend = (int) velocity;
                                String event;
                                if (note != RenderThread.Companion.getRestNote()) {
                                    hex = Integer.toHexString(note + 41 + bend);
                                    event = track + hex + "7f";
                                } else {
                                    // A rest writes 41 with zero velocity, so it is silent. Other
                                    // notes are written as note + 41.
                                    hex = Integer.toHexString(41);
                                    event = track + hex + "00";
                                }
                                track = event + "20" + hex + "0000";
                            }
                        } else if (!siren) {
                            if (pitches != null) {
                                if (note != RenderThread.Companion.getRestNote()) {
                                    hex = Integer.toHexString(note + 41);
                                    track = track + hex + "6f";
                                } else {
                                    hex = Integer.toHexString(41);
                                    track = track + hex + "00";
                                }
                            }
                            String durationHex = Integer.toHexString(((Number) durations.get(i)).intValue());
                            Integer.parseInt(durationHex, 16);
                            if (SingViewModel.Companion.getLooping()) {
                                // Clicks are written while the note lasts at least the remaining
                                // beat. With a full 480-tick beat left, a 600-tick note gets one
                                // click after 480 ticks, then its note-off 120 ticks later.
                                int remaining;
                                // Insert metronome clicks while the note lasts longer than the remaining beat
                                for (remaining = Integer.parseInt(durationHex, 16); remaining >= duration; remaining -= duration, duration = Integer.parseInt(tempo_metronomo,
                                        16)) {
                                    String beat;
                                    if (pitches != null) {
                                        beat = encodeVarLength(duration) + "9950000099507f";
                                    } else {
                                        // Without pitches each click uses the full interval rather
                                        // than duration, though duration is still reduced after
                                        // the loop.
                                        beat = encodeVarLength(Integer.parseInt(tempo_metronomo, 16)) + "9950000099507f";
                                    }
                                    track = track + beat;
                                }
                                if (pitches != null) {
                                    // The status is written again before the note-off because
                                    // click events sit between it and the note-on.
                                    track = track + encodeVarLength(remaining) + "90" + hex + "0000";
                                }
                                // Carries the unused part of the beat to the next note: in the
                                // 600-tick example, 480 - 120 = 360.
                                duration -= remaining;
                            } else {
                                track = track + encodeVarLength(Integer.parseInt(durationHex, 16)) + hex + "0000";
                            }
                        }
                        i++;
                    }
                }
                track = track.substring(0, track.length() - 2);
                // End-of-track meta event
                track = track + "78ff2f00";
                // Track length in bytes is half the hex length, padded to eight hex digits. For
                // example, 1000 hex characters give 500, written "000001f4".
                String trackHeaderSize = Integer.toHexString(track.length() / 2);
                for (int pad = 8 - trackHeaderSize.length(); pad > 0; pad--) {
                    file = file + "0";
                }
                file = file + trackHeaderSize;
                file = file + track;
                // stop releases the old player under the lock. The lock is then taken again and
                // held until playback has started or failed.
                stop();
                getPlayerLock().lock();
                // another thread may have set a player between stop and lock
                MediaPlayer previous = getMediaPlayer();
                if (previous != null) {
                    previous.release();
                }
                setMediaPlayer(new MediaPlayer());
                initPlayer();
                // Each pair of hex digits becomes one byte as high * 16 + low, so "7f" gives 7 *
                // 16 + 15 = 127. A non-hex character would make digitToIntOrNull return null, and
                // unboxing it would throw NullPointerException.
                byte[] byteArray = new byte[file.length() / 2];
                for (int p = 0; p < file.length(); p += 2) {
                    int index = p / 2;
                    Integer high = CharsKt.digitToIntOrNull(file.charAt(p), 16);
                    int shifted = high.intValue() << 4;
                    Integer low = CharsKt.digitToIntOrNull(file.charAt(p + 1), 16);
                    byteArray[index] = (byte) (shifted + low.intValue());
                }
                try {
                    // MODE_PRIVATE replaces the previous call's file, so every playback overwrites
                    // the same file in app storage.
                    FileOutputStream openFileOutput = context.openFileOutput("arquivo.mid", Context.MODE_PRIVATE);
                    try {
                        openFileOutput.write(byteArray);
                    } finally {
                        openFileOutput.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // without the new file there is nothing to play
                    getPlayerLock().unlock();
                    return;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    // The lock is released here because the finally below covers only the playback
                    // block. Returning while holding it would block later stop and playback calls.
                    getPlayerLock().unlock();
                    return;
                }
                try {
                    // Each step reads the shared field again. prepare runs synchronously, and
                    // start is reached only if setDataSource and prepare did not throw.
                    MediaPlayer player = getMediaPlayer();
                    if (player != null) {
                        player.setDataSource(context, Uri.parse(context.getFilesDir().toString() + "/arquivo.mid"));
                    }
                    MediaPlayer player1 = getMediaPlayer();
                    if (player1 != null) {
                        player1.prepare();
                    }
                    MediaPlayer player2 = getMediaPlayer();
                    if (player2 != null) {
                        player2.start();
                    }
                } catch (IllegalArgumentException e3) {
                    e3.printStackTrace();
                } catch (SecurityException e4) {
                    e4.printStackTrace();
                } catch (IllegalStateException e5) {
                    e5.printStackTrace();
                } catch (IOException e6) {
                    e6.printStackTrace();
                } finally {
                    // Runs after a successful start and after each caught failure, so playback
                    // never leaves the lock held.
                    getPlayerLock().unlock();
                }
            }
        }

        public final void setMediaPlayer(MediaPlayer player) {
            MidiPlayer.accessSetMediaPlayer(player);
        }

        private Companion() {}
    }
}
