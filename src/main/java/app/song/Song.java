/*
 * Holds one song's data in mutable fields and converts it to and from a keyed serial form through
 * the nested serializer, which the companion hands out. On decode, the serializer reads elements
 * by index and records each one it sees as a bit in a mask. The mask constructor then fills every
 * absent field with its default. On encode, writeSelf skips each field that still holds that same
 * default unless the format asks for defaults. The element order set in the descriptor is shared
 * by childSerializers, deserialize and writeSelf, and element i maps to bit 1 << i in the decode
 * mask and in both copy masks. Helpers turn the brace-nested text in songNotes, songDurations and
 * songLyric into lists of groups, and format timing values as hex.
 */
package app.song;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Data class that holds all information related to a song
 */
@Serializable
public final class Song {

    /**
     * Maps a Song to and from a structure of 19 elements; INSTANCE is its single instance, because
     * the constructor is private and only the static block calls it.
     */
    public static final class SongSerializer implements GeneratedSerializer {
        public static final SongSerializer INSTANCE;
        /**
         * Built once in the static block and shared by every encode and decode call, so element
         * indices stay fixed for the life of the process.
         */
        private static final SerialDescriptor descriptor;


        static {
            SongSerializer songSerializer = new SongSerializer();
            INSTANCE = songSerializer;
            // The count 19 must equal the number of addElement calls below, and each index must
            // match the positions used by childSerializers, deserialize and writeSelf; reordering
            // one without the others would put values in the wrong fields.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.allelia.data.Song", songSerializer, 19);
            // Each name is the key written in the serial form, and its position is the element
            // index; true marks the element optional, so input may omit it and the mask
            // constructor supplies the default. Several keys differ from the field names, for
            // example "nome" fills songName and "musica_atual" fills currentMusic.
            pluginGeneratedSerialDescriptor.addElement("localId", true);
            pluginGeneratedSerialDescriptor.addElement("id_song", true);
            pluginGeneratedSerialDescriptor.addElement("nome", true);
            pluginGeneratedSerialDescriptor.addElement("letra", true);
            pluginGeneratedSerialDescriptor.addElement("notas", true);
            pluginGeneratedSerialDescriptor.addElement("intervalos", true);
            pluginGeneratedSerialDescriptor.addElement("author_name", true);
            pluginGeneratedSerialDescriptor.addElement("onlyExercise", true);
            pluginGeneratedSerialDescriptor.addElement("bpm", true);
            pluginGeneratedSerialDescriptor.addElement("numberRepetition", true);
            pluginGeneratedSerialDescriptor.addElement("toneVariationPerRepetition", true);
            pluginGeneratedSerialDescriptor.addElement("timeBeats", true);
            pluginGeneratedSerialDescriptor.addElement("timeBeatsType", true);
            pluginGeneratedSerialDescriptor.addElement("time", true);
            pluginGeneratedSerialDescriptor.addElement("author_note", true);
            pluginGeneratedSerialDescriptor.addElement("acum_rating", true);
            pluginGeneratedSerialDescriptor.addElement("songScore", true);
            pluginGeneratedSerialDescriptor.addElement("musica_atual", true);
            pluginGeneratedSerialDescriptor.addElement("isSirene", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Private so that INSTANCE stays the only serializer object.
         */
        private SongSerializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Song declares no type parameters, so the library's default answer is used.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point from the interface; the cast throws ClassCastException for any
            // object that is not a Song.
            serialize(encoder, (Song) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // One serializer per element, in descriptor index order; entries 6, 13, 14, 15 and 16
            // wrap their base serializer as nullable, matching the fields that may hold null. This
            // array must change together with the descriptor and writeSelf.
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, intSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(intSerializer), intSerializer, BooleanSerializer.INSTANCE};
        }

        @Override
        public final Song deserialize(Decoder decoder) {
            // Bit i is set once element i has been read; the mask constructor uses it to tell
            // decoded values from placeholders.
            int mask;
            int localId;
            int serverId;
            String songName;
            String songLyric;
            String songNotes;
            String songDurations;
            String songAuthorName;
            int onlyExercise;
            int bpm;
            int numberRepetition;
            int toneVariationPerRepetition;
            int timeBeats;
            int timeBeatsType;
            Long time;
            String songAuthorComment;
            Double songRating;
            Integer songScore;
            int currentMusic;
            boolean sirene;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            // Opens the structure; endStructure below must run after every read so the format can
            // finish the object.
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Some formats promise every element in descriptor order, so each one is read by its
            // fixed index with no lookup loop.
            if (compositeDecoder.decodeSequentially()) {
                localId = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                serverId = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                songName = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                songLyric = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                songNotes = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                songDurations = compositeDecoder.decodeStringElement(serialDescriptor, 5);
                // Nullable elements go through the nullable wrapper, so an explicit null in the
                // input is kept as null rather than replaced by a default.
                songAuthorName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, null);
                onlyExercise = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                bpm = compositeDecoder.decodeIntElement(serialDescriptor, 8);
                numberRepetition = compositeDecoder.decodeIntElement(serialDescriptor, 9);
                toneVariationPerRepetition = compositeDecoder.decodeIntElement(serialDescriptor, 10);
                timeBeats = compositeDecoder.decodeIntElement(serialDescriptor, 11);
                timeBeatsType = compositeDecoder.decodeIntElement(serialDescriptor, 12);
                time = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, LongSerializer.INSTANCE, null);
                songAuthorComment = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, null);
                songRating = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, DoubleSerializer.INSTANCE, null);
                songScore = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, IntSerializer.INSTANCE, null);
                currentMusic = compositeDecoder.decodeIntElement(serialDescriptor, 17);
                sirene = compositeDecoder.decodeBooleanElement(serialDescriptor, 18);
                // 524287 is 2^19 - 1, all 19 bits set, so the mask constructor keeps every decoded
                // value and applies no defaults.
                mask = 524287;
            } else {
                // Placeholders for elements that may never arrive; when an element is absent its
                // bit stays clear, and the mask constructor ignores the placeholder and uses the
                // declared default.
                boolean decoding = true;
                mask = 0;
                localId = 0;
                serverId = 0;
                songName = null;
                songLyric = null;
                songNotes = null;
                songDurations = null;
                songAuthorName = null;
                onlyExercise = 0;
                bpm = 0;
                numberRepetition = 0;
                toneVariationPerRepetition = 0;
                timeBeats = 0;
                timeBeatsType = 0;
                time = null;
                songAuthorComment = null;
                songRating = null;
                songScore = null;
                currentMusic = 0;
                sirene = false;
                while (decoding) {
                    // Returns the index of the next element present in the input, or -1 once the
                    // structure is exhausted.
                    int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                    switch (index) {
                        case -1:
                            decoding = false;
                            break;
                        case 0:
                            localId = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                            // Each case sets only its own bit. Example: input holding just "nome"
                            // and "bpm" ends with mask 4 | 256 = 260, so the Song keeps those two
                            // values and every other field takes its default, such as timeBeats 4.
                            mask |= 1;
                            break;
                        case 1:
                            serverId = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                            mask |= 2;
                            break;
                        case 2:
                            songName = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                            mask |= 4;
                            break;
                        case 3:
                            songLyric = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                            mask |= 8;
                            break;
                        case 4:
                            songNotes = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                            mask |= 16;
                            break;
                        case 5:
                            songDurations = compositeDecoder.decodeStringElement(serialDescriptor, 5);
                            mask |= 32;
                            break;
                        case 6:
                            // The current value is passed in as the previous one; if the same key
                            // appears twice, the later read replaces the earlier.
                            songAuthorName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, songAuthorName);
                            mask |= 64;
                            break;
                        case 7:
                            onlyExercise = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                            mask |= 128;
                            break;
                        case 8:
                            bpm = compositeDecoder.decodeIntElement(serialDescriptor, 8);
                            mask |= 256;
                            break;
                        case 9:
                            numberRepetition = compositeDecoder.decodeIntElement(serialDescriptor, 9);
                            mask |= 512;
                            break;
                        case 10:
                            toneVariationPerRepetition = compositeDecoder.decodeIntElement(serialDescriptor, 10);
                            mask |= 1024;
                            break;
                        case 11:
                            timeBeats = compositeDecoder.decodeIntElement(serialDescriptor, 11);
                            mask |= 2048;
                            break;
                        case 12:
                            timeBeatsType = compositeDecoder.decodeIntElement(serialDescriptor, 12);
                            mask |= 4096;
                            break;
                        case 13:
                            time = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, LongSerializer.INSTANCE, time);
                            mask |= 8192;
                            break;
                        case 14:
                            songAuthorComment = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, songAuthorComment);
                            mask |= 16384;
                            break;
                        case 15:
                            songRating = (Double) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, DoubleSerializer.INSTANCE, songRating);
                            mask |= 32768;
                            break;
                        case 16:
                            songScore = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, IntSerializer.INSTANCE, songScore);
                            mask |= 65536;
                            break;
                        case 17:
                            currentMusic = compositeDecoder.decodeIntElement(serialDescriptor, 17);
                            mask |= 131072;
                            break;
                        case 18:
                            sirene = compositeDecoder.decodeBooleanElement(serialDescriptor, 18);
                            mask |= 262144;
                            break;
                        default:
                            // An index outside 0 to 18 fails the whole decode instead of being
                            // skipped.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // The null marker only selects the mask constructor; the mask decides which arguments
            // are kept.
            return new Song(mask, localId, serverId, songName, songLyric, songNotes, songDurations, songAuthorName, onlyExercise, bpm, numberRepetition, toneVariationPerRepetition, timeBeats, timeBeatsType, time, songAuthorComment, songRating, songScore, currentMusic, sirene, (SerializationConstructorMarker) null);
        }

        /**
         * Typed encode path: rejects a null encoder or song, then writes the fields between
         * beginStructure and endStructure.
         */
        public final void serialize(Encoder encoder, Song song) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(song, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Writes the fields while the structure is open, so the end call must come after it.
            Song.writeSelf(song, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }


    /**
     * Static access point for the serializer, so callers can reach it without naming
     * SongSerializer.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Defaults, used when a key is absent on decode or a bit is set in the default-taking
     * constructor: bpm 120, timeBeats 4 and timeBeatsType 4, time null, songRating 0.0, songScore
     * 0, the strings "", and 0 or false for the rest.
     */
    private int bpm;
    private int currentMusic;
    private int localId;
    private int numberRepetition;
    private int onlyExercise;
    private int serverId;
    /**
     * May be null; an explicit null is serialized, while "" counts as the default and is skipped.
     */
    private String songAuthorComment;
    private String songAuthorName;
    /**
     * Brace-nested integer codes, such as "{{1,3},{6}}", that getDurationValues parses and
     * converts.
     */
    private String songDurations;
    /**
     * Brace-nested text items that getNoteGroups parses into lists of strings.
     */
    private String songLyric;
    private String songName;
    /**
     * Brace-nested integers that getSongNotesGroups parses into lists.
     */
    private String songNotes;
    private Double songRating;
    private Integer songScore;
    /**
     * The only field whose default is null; it is written only when not null, unless the format
     * encodes defaults.
     */
    private Long time;
    private int timeBeats;
    private int timeBeatsType;
    private int toneVariationPerRepetition;
    private boolean sirene;
    // Path of the song's own file; none while the song lives only in the database (no column, not sent)
    private String filePath = "";

    /**
     * Builds the argument list for copy. For each of the 19 parameters, a set bit in defaultsMask
     * (0x1 for localId through 0x40000 for sirene) takes the value from song, and a clear bit
     * takes the given argument. Example: mask 0x7FFFE, every bit but localId, with newLocalId 5
     * returns song's values with localId 5. marker is not read.
     */
    public static Song copy$default(final Song song, final int newLocalId, final int newServerId, final String newSongName, final String newSongLyric, final String newSongNotes, final String newSongDurations, final String newSongAuthorName, final int newOnlyExercise, final int newBpm, final int newNumberRepetition, final int newToneVariationPerRepetition, final int newTimeBeats, final int newTimeBeatsType, final Long newTime, final String newSongAuthorComment, final Double newSongRating, final Integer newSongScore, final int newCurrentMusic, final boolean newSirene, final int defaultsMask, final Object marker) {
        int localId = newLocalId;
        if ((defaultsMask & 0x1) != 0x0) {
            localId = song.localId;
        }
        int serverId = newServerId;
        if ((defaultsMask & 0x2) != 0x0) {
            serverId = song.serverId;
        }
        String songName = newSongName;
        if ((defaultsMask & 0x4) != 0x0) {
            songName = song.songName;
        }
        String songLyric = newSongLyric;
        if ((defaultsMask & 0x8) != 0x0) {
            songLyric = song.songLyric;
        }
        String songNotes = newSongNotes;
        if ((defaultsMask & 0x10) != 0x0) {
            songNotes = song.songNotes;
        }
        String songDurations = newSongDurations;
        if ((defaultsMask & 0x20) != 0x0) {
            songDurations = song.songDurations;
        }
        String songAuthorName = newSongAuthorName;
        if ((defaultsMask & 0x40) != 0x0) {
            songAuthorName = song.songAuthorName;
        }
        int onlyExercise = newOnlyExercise;
        if ((defaultsMask & 0x80) != 0x0) {
            onlyExercise = song.onlyExercise;
        }
        int bpm = newBpm;
        if ((defaultsMask & 0x100) != 0x0) {
            bpm = song.bpm;
        }
        int numberRepetition = newNumberRepetition;
        if ((defaultsMask & 0x200) != 0x0) {
            numberRepetition = song.numberRepetition;
        }
        int toneVariationPerRepetition = newToneVariationPerRepetition;
        if ((defaultsMask & 0x400) != 0x0) {
            toneVariationPerRepetition = song.toneVariationPerRepetition;
        }
        int timeBeats = newTimeBeats;
        if ((defaultsMask & 0x800) != 0x0) {
            timeBeats = song.timeBeats;
        }
        int timeBeatsType = newTimeBeatsType;
        if ((defaultsMask & 0x1000) != 0x0) {
            timeBeatsType = song.timeBeatsType;
        }
        Long time = newTime;
        if ((defaultsMask & 0x2000) != 0x0) {
            time = song.time;
        }
        String songAuthorComment = newSongAuthorComment;
        if ((defaultsMask & 0x4000) != 0x0) {
            songAuthorComment = song.songAuthorComment;
        }
        Double songRating = newSongRating;
        if ((defaultsMask & 0x8000) != 0x0) {
            songRating = song.songRating;
        }
        Integer songScore = newSongScore;
        if ((defaultsMask & 0x10000) != 0x0) {
            songScore = song.songScore;
        }
        int currentMusic = newCurrentMusic;
        if ((defaultsMask & 0x20000) != 0x0) {
            currentMusic = song.currentMusic;
        }
        boolean sirene = newSirene;
        if ((defaultsMask & 0x40000) != 0x0) {
            sirene = song.sirene;
        }
        // copy rejects null for songName, songLyric, songNotes and songDurations, so passing null
        // for one of those with its bit clear throws.
        return song.copy(localId, serverId, songName, songLyric, songNotes, songDurations, songAuthorName, onlyExercise, bpm, numberRepetition, toneVariationPerRepetition, timeBeats, timeBeatsType, time, songAuthorComment, songRating, songScore, currentMusic, sirene);
    }

    /**
     * Setters change the Song in place, and equals and hashCode read these fields, so a Song
     * changed while held as a hash key is found under its old hash no more. Int setters accept any
     * value, with no range check.
     */
    public final void setBpm(final int bpm) {
        this.bpm = bpm;
    }

    public final void setLocalId(final int localId) {
        this.localId = localId;
    }

    public final void setCurrentMusic(final int currentMusic) {
        this.currentMusic = currentMusic;
    }

    public final void setNumberRepetition(final int numberRepetition) {
        this.numberRepetition = numberRepetition;
    }

    public final void setOnlyExercise(final int onlyExercise) {
        this.onlyExercise = onlyExercise;
    }

    public final void setSirene(final boolean sirene) {
        this.sirene = sirene;
    }

    public final void setSongAuthorName(final String songAuthorName) {
        this.songAuthorName = songAuthorName;
    }

    /**
     * The four non-null text setters reject null with an exception; the nullable ones (author
     * name, score, time) accept it.
     */
    public final void setSongDurations(final String songDurations) {
        Intrinsics.checkNotNullParameter(songDurations, "<set-?>");
        this.songDurations = songDurations;
    }

    public final void setSongLyric(final String songLyric) {
        Intrinsics.checkNotNullParameter(songLyric, "<set-?>");
        this.songLyric = songLyric;
    }

    public final void setSongName(final String songName) {
        Intrinsics.checkNotNullParameter(songName, "<set-?>");
        this.songName = songName;
    }

    public final void setSongNotes(final String songNotes) {
        Intrinsics.checkNotNullParameter(songNotes, "<set-?>");
        this.songNotes = songNotes;
    }

    /**
     * A null score is not equal to the default 0, so writeSelf will encode it as an explicit null.
     */
    public final void setSongScore(final Integer songScore) {
        this.songScore = songScore;
    }

    public final void setTime(final Long time) {
        this.time = time;
    }

    public final void setTimeBeats(final int timeBeats) {
        this.timeBeats = timeBeats;
    }

    public final void setTimeBeatsType(final int timeBeatsType) {
        this.timeBeatsType = timeBeatsType;
    }

    public final void setToneVariationPerRepetition(final int toneVariationPerRepetition) {
        this.toneVariationPerRepetition = toneVariationPerRepetition;
    }

    /**
     * Parses brace-nested integers into one list per inner group.
     * Inner groups may stand side by side or be separated by commas.
     * Parsing ends at the brace that closes the outer group.
     */
    public final ArrayList<ArrayList<Integer>> parseNumberGroups(final String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        // Characters of the item being read; it is converted only when a comma or a closing brace
        // ends the item.
        String token = "";
        ArrayList<Integer> group = new ArrayList<>();
        final ArrayList<ArrayList<Integer>> groups = new ArrayList<>();
        // Counts items started in the current group; a nonzero value means a group is open and
        // must be stored before the next inner group replaces it.
        int itemCount = 0;
        int depth = 0;
        // Example: "{{1,2},{3}}" opens the outer group, collects 1 and 2, stores [1,2] when the
        // second inner group opens, collects 3, and at the last brace returns [[1,2],[3]].
        for (int index = 0; index < string.length(); index++) {
            final char ch = string.charAt(index);
            // Depth 1 lies inside the outer braces but between inner groups.
            if (ch == ',' && depth == 1) {
                // a comma between inner groups separates no items
                continue;
            }
            if (ch == ',') {
                itemCount++;
                // Integer.valueOf throws NumberFormatException for an empty or space-padded token,
                // so "{{1, 2}}" fails on " 2" and two commas in a row fail on "".
                group.add(Integer.valueOf(token));
                token = "";
            } else if (ch == '{') {
                depth++;
                if (depth == 2) {
                    // a new inner group begins: store the previous one, if any
                    if (itemCount != 0) {
                        groups.add(group);
                        group = new ArrayList<>();
                        itemCount = 0;
                    }
                    // Counting the opening itself marks the group as open, so even a group with
                    // one item and no commas is stored later.
                    itemCount++;
                }
            } else if (ch == '}') {
                depth--;
                // Closing the outer group stores the group still open and returns at once; text
                // after it is ignored, and "{}" yields one empty list.
                if (depth == 0) {
                    groups.add(group);
                    return groups;
                }
                // The last item of an inner group has no comma after it, so the closing brace ends
                // it; an empty group such as "{{}}" fails here on "".
                group.add(Integer.valueOf(token));
                token = "";
            } else {
                // Every other character, spaces included, becomes part of the item.
                token = token + ch;
            }
        }
        // Reached only when the outer group never closes; the group still open is then dropped,
        // and an empty string gives an empty list.
        return groups;
    }

    /**
     * Parses brace-nested strings into one list per inner group.
     * Commas only separate items inside an inner group; other commas are skipped.
     * Parsing ends at the brace that closes the outer group.
     */
    public final ArrayList<ArrayList<String>> parseLyricGroups(final String string) {
        // Same group logic as parseNumberGroups, but items stay text, so empty items are allowed.
        // Example: "{{a,b},{c}}" gives [[a,b],[c]], and "{{}}" gives [[""]].
        Intrinsics.checkNotNullParameter(string, "string");
        String token = "";
        ArrayList<String> group = new ArrayList<>();
        final ArrayList<ArrayList<String>> groups = new ArrayList<>();
        int depth = 0;
        int itemCount = 0;
        for (int index = 0; index < string.length(); index++) {
            final char ch = string.charAt(index);
            if (ch == '{') {
                depth++;
                if (depth == 2) {
                    // a new inner group begins: store the previous one, if any
                    if (itemCount != 0) {
                        groups.add(group);
                        group = new ArrayList<>();
                        itemCount = 0;
                    }
                    itemCount++;
                }
            } else if (ch == '}') {
                depth--;
                if (depth == 0) {
                    groups.add(group);
                    return groups;
                }
                // The item before an inner group's closing brace is added even when empty.
                group.add(token);
                token = "";
            } else if (ch == ',' && depth == 2) {
                // Only commas directly inside an inner group end an item; a comma nested deeper is
                // dropped from the text.
                itemCount++;
                group.add(token);
                token = "";
            } else if (ch != ',') {
                // Commas at depth 1 or below depth 2 reach neither branch and are dropped, while
                // spaces and all other characters are kept.
                token = token + ch;
            }
        }
        // Reached only without a closing outer brace; the group still open is dropped.
        return groups;
    }

    /**
     * Target of deserialize. For each bit of mask that is clear, the field gets its default; for
     * each bit that is set, it gets the decoded value. These defaults must equal the ones
     * writeSelf compares against, so a skipped value returns unchanged: bpm 120 is not written, is
     * absent on read, and comes back as 120. No null checks are made here.
     */
    public Song(final int mask, final int localId, final int serverId, final String songName, final String songLyric, final String songNotes, final String songDurations, final String songAuthorName, final int onlyExercise, final int bpm, final int numberRepetition, final int toneVariationPerRepetition, final int timeBeats, final int timeBeatsType, final Long time, final String songAuthorComment, final Double songRating, final Integer songScore, final int currentMusic, final boolean sirene, final SerializationConstructorMarker serializationConstructorMarker) {
        // filePath has already been set to "" by its initializer before these assignments run.
        if ((mask & 0x1) == 0x0) {
            this.localId = 0;
        }
        else {
            this.localId = localId;
        }
        if ((mask & 0x2) == 0x0) {
            this.serverId = 0;
        }
        else {
            this.serverId = serverId;
        }
        if ((mask & 0x4) == 0x0) {
            this.songName = "";
        }
        else {
            this.songName = songName;
        }
        if ((mask & 0x8) == 0x0) {
            this.songLyric = "";
        }
        else {
            this.songLyric = songLyric;
        }
        if ((mask & 0x10) == 0x0) {
            this.songNotes = "";
        }
        else {
            this.songNotes = songNotes;
        }
        if ((mask & 0x20) == 0x0) {
            this.songDurations = "";
        }
        else {
            this.songDurations = songDurations;
        }
        if ((mask & 0x40) == 0x0) {
            this.songAuthorName = "";
        }
        else {
            this.songAuthorName = songAuthorName;
        }
        if ((mask & 0x80) == 0x0) {
            this.onlyExercise = 0;
        }
        else {
            this.onlyExercise = onlyExercise;
        }
        if ((mask & 0x100) == 0x0) {
            this.bpm = 120;
        }
        else {
            this.bpm = bpm;
        }
        if ((mask & 0x200) == 0x0) {
            this.numberRepetition = 0;
        }
        else {
            this.numberRepetition = numberRepetition;
        }
        if ((mask & 0x400) == 0x0) {
            this.toneVariationPerRepetition = 0;
        }
        else {
            this.toneVariationPerRepetition = toneVariationPerRepetition;
        }
        if ((mask & 0x800) == 0x0) {
            this.timeBeats = 4;
        }
        else {
            this.timeBeats = timeBeats;
        }
        if ((mask & 0x1000) == 0x0) {
            this.timeBeatsType = 4;
        }
        else {
            this.timeBeatsType = timeBeatsType;
        }
        if ((mask & 0x2000) == 0x0) {
            this.time = null;
        }
        else {
            this.time = time;
        }
        if ((mask & 0x4000) == 0x0) {
            this.songAuthorComment = "";
        }
        else {
            this.songAuthorComment = songAuthorComment;
        }
        if ((mask & 0x8000) == 0x0) {
            this.songRating = 0.0;
        }
        else {
            this.songRating = songRating;
        }
        if ((mask & 0x10000) == 0x0) {
            this.songScore = 0;
        }
        else {
            this.songScore = songScore;
        }
        if ((mask & 0x20000) == 0x0) {
            this.currentMusic = 0;
        }
        else {
            this.currentMusic = currentMusic;
        }
        if ((mask & 0x40000) == 0x0) {
            this.sirene = false;
        }
        else {
            this.sirene = sirene;
        }
    }

    /**
     * Writes each element unless it equals its default and the encoder's
     * shouldEncodeElementDefault returns false for that index; deserialize restores skipped
     * elements through the mask. Indices must match the descriptor, and each default tested here
     * must match the mask constructor.
     */
    public static final void writeSelf(final Song song, final CompositeEncoder compositeEncoder, final SerialDescriptor serialDescriptor) {
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || song.localId != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 0, song.localId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || song.serverId != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 1, song.serverId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(song.songName, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 2, song.songName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(song.songLyric, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 3, song.songLyric);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(song.songNotes, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 4, song.songNotes);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(song.songDurations, "")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 5, song.songDurations);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(song.songAuthorName, "")) {
            // A null author name differs from "" and is written as explicit null, which decodes
            // back to null.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, song.songAuthorName);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || song.onlyExercise != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 7, song.onlyExercise);
        }
        // bpm, timeBeats and timeBeatsType have non-zero defaults (120, 4, 4), so their tests
        // compare against those numbers rather than 0.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || song.bpm != 120) {
            compositeEncoder.encodeIntElement(serialDescriptor, 8, song.bpm);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || song.numberRepetition != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 9, song.numberRepetition);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || song.toneVariationPerRepetition != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 10, song.toneVariationPerRepetition);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || song.timeBeats != 4) {
            compositeEncoder.encodeIntElement(serialDescriptor, 11, song.timeBeats);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || song.timeBeatsType != 4) {
            compositeEncoder.encodeIntElement(serialDescriptor, 12, song.timeBeatsType);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 13) || song.time != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, LongSerializer.INSTANCE, song.time);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 14) || !Intrinsics.areEqual(song.songAuthorComment, "")) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, song.songAuthorComment);
        }
        // A null rating is not equal to 0.0 and is written as null; Double equality also tells
        // -0.0 from 0.0, so -0.0 is written too.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 15) || !Intrinsics.areEqual(song.songRating, 0.0)) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 15, DoubleSerializer.INSTANCE, song.songRating);
        }
        // A null score is written as explicit null; the unboxing is reached only when the score is
        // not null, and only 0 is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 16) || song.songScore == null || (int)song.songScore != 0) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 16, IntSerializer.INSTANCE, song.songScore);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 17) || song.currentMusic != 0) {
            compositeEncoder.encodeIntElement(serialDescriptor, 17, song.currentMusic);
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 18) || song.sirene) {
            compositeEncoder.encodeBooleanElement(serialDescriptor, 18, song.sirene);
        }
    }

    /**
     * Builds a new Song from the given values; filePath is not a parameter, so the copy starts
     * with "".
     */
    public final Song copy(final int localId, final int serverId, final String songName, final String songLyric, final String songNotes, final String songDurations, final String songAuthorName, final int onlyExercise, final int bpm, final int numberRepetition, final int toneVariationPerRepetition, final int timeBeats, final int timeBeatsType, final Long time, final String songAuthorComment, final Double songRating, final Integer songScore, final int currentMusic, final boolean sirene) {
        Intrinsics.checkNotNullParameter(songName, "songName");
        Intrinsics.checkNotNullParameter(songLyric, "songLyric");
        Intrinsics.checkNotNullParameter(songNotes, "songNotes");
        Intrinsics.checkNotNullParameter(songDurations, "songDurations");
        return new Song(localId, serverId, songName, songLyric, songNotes, songDurations, songAuthorName, onlyExercise, bpm, numberRepetition, toneVariationPerRepetition, timeBeats, timeBeatsType, time, songAuthorComment, songRating, songScore, currentMusic, sirene);
    }

    public final Song copy() {
        // 524287 sets all 19 bits, so every field comes from this Song and the zeros and nulls
        // passed are ignored. The result equals this Song but is a separate object that shares the
        // same immutable strings and boxed values.
        return copy$default(this, 0, 0, null, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, false, 524287, null);
    }

    public final int getBpm() {
        return this.bpm;
    }

    /**
     * Returns the fixed value 480 in hex
     */
    public final String getBpmHex() {
        // The text is "1e0"; the bpm field is not read.
        final String hexString = Integer.toHexString(480);
        Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
        return hexString;
    }

    /**
     * Parses songDurations into groups and converts every duration code up to 6
     * into 1920 / 2^(code - 1); larger codes are kept as they are
     */
    public final ArrayList<ArrayList<Integer>> getDurationValues() {
        // Converts in place in the freshly parsed lists. set on an ArrayList is not a structural
        // change, so both iterators keep working. groupIndex and valueIndex track the position
        // that for-each does not give.
        final ArrayList<ArrayList<Integer>> arrayList = this.parseNumberGroups(this.songDurations);
        final Iterator<ArrayList<Integer>> iterator = arrayList.iterator();
        int groupIndex = 0;
        while (iterator.hasNext()) {
            final ArrayList<Integer> list = iterator.next();
            int valueIndex = 0;
            for (final int nextInt : list) {
                // Example: codes 1, 3 and 6 become 1920, 480 and 60; code 0 gives 3840, because
                // 2^-1 is 0.5; negative codes also take this branch and grow larger; code 7 stays
                // 7. The int cast truncates any fraction.
                if (nextInt <= 6) {
                    arrayList.get(groupIndex).set(valueIndex, (int) (1920 / Math.pow(2.0, nextInt - 1)));
                }
                ++valueIndex;
            }
            ++groupIndex;
        }
        return arrayList;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares all 19 serialized properties, using null-safe equality for strings and boxed
        // values; filePath is not compared, so two songs that differ only in filePath are equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Song)) {
            return false;
        }
        final Song song = (Song)o;
        return this.localId == song.localId && this.serverId == song.serverId && Intrinsics.areEqual(this.songName, song.songName) && Intrinsics.areEqual(this.songLyric, song.songLyric) && Intrinsics.areEqual(this.songNotes, song.songNotes) && Intrinsics.areEqual(this.songDurations, song.songDurations) && Intrinsics.areEqual(this.songAuthorName, song.songAuthorName) && this.onlyExercise == song.onlyExercise && this.bpm == song.bpm && this.numberRepetition == song.numberRepetition && this.toneVariationPerRepetition == song.toneVariationPerRepetition && this.timeBeats == song.timeBeats && this.timeBeatsType == song.timeBeatsType && Intrinsics.areEqual(this.time, song.time) && Intrinsics.areEqual(this.songAuthorComment, song.songAuthorComment) && Intrinsics.areEqual(this.songRating, song.songRating) && Intrinsics.areEqual(this.songScore, song.songScore) && this.currentMusic == song.currentMusic && this.sirene == song.sirene;
    }

    /**
     * Parses songLyric into groups of strings
     */
    public final ArrayList<ArrayList<String>> getNoteGroups() {
        // Each call parses again and returns new lists, so editing the result leaves songLyric
        // unchanged.
        return this.parseLyricGroups(this.songLyric);
    }

    public final int getLocalId() {
        return this.localId;
    }

    public final int getCurrentMusic() {
        return this.currentMusic;
    }

    @Override
    public int hashCode() {
        // Combines the same 19 fields that equals compares, in the same order, each step
        // multiplying by 31; int overflow wraps silently, a null field counts as 0, and filePath
        // is left out, which keeps the hash consistent with equals.
        final int localId = this.localId;
        final int serverId = this.serverId;
        // These four strings are hashed directly, so the method relies on them never being null.
        final int nameHash = this.songName.hashCode();
        final int lyricHash = this.songLyric.hashCode();
        final int notesHash = this.songNotes.hashCode();
        final int durationsHash = this.songDurations.hashCode();
        final String songAuthorName = this.songAuthorName;
        int authorNameHash;
        if (songAuthorName == null) {
            authorNameHash = 0;
        }
        else {
            authorNameHash = songAuthorName.hashCode();
        }
        final int onlyExercise = this.onlyExercise;
        final int bpm = this.bpm;
        final int numberRepetition = this.numberRepetition;
        final int toneVariationPerRepetition = this.toneVariationPerRepetition;
        final int timeBeats = this.timeBeats;
        final int timeBeatsType = this.timeBeatsType;
        final Long time = this.time;
        int timeHash;
        if (time == null) {
            timeHash = 0;
        }
        else {
            timeHash = time.hashCode();
        }
        final String songAuthorComment = this.songAuthorComment;
        int authorCommentHash;
        if (songAuthorComment == null) {
            authorCommentHash = 0;
        }
        else {
            authorCommentHash = songAuthorComment.hashCode();
        }
        final Double songRating = this.songRating;
        int ratingHash;
        if (songRating == null) {
            ratingHash = 0;
        }
        else {
            ratingHash = songRating.hashCode();
        }
        final Integer songScore = this.songScore;
        int scoreHash;
        if (songScore == null) {
            scoreHash = 0;
        }
        else {
            scoreHash = songScore.hashCode();
        }
        final int currentMusic = this.currentMusic;
        return (((((((((((((((((localId * 31 + serverId) * 31 + nameHash) * 31 + lyricHash) * 31 + notesHash) * 31 + durationsHash) * 31 + authorNameHash) * 31 + onlyExercise) * 31 + bpm) * 31 + numberRepetition) * 31 + toneVariationPerRepetition) * 31 + timeBeats) * 31 + timeBeatsType) * 31 + timeHash) * 31 + authorCommentHash) * 31 + ratingHash) * 31 + scoreHash) * 31 + currentMusic) * 31 + Boolean.hashCode(this.sirene);
    }

    /**
     * Parses songNotes into groups of integers
     */
    public final ArrayList<ArrayList<Integer>> getSongNotesGroups() {
        // Each call parses again, so new lists are returned, and a NumberFormatException from a
        // malformed item reaches the caller.
        return this.parseNumberGroups(this.songNotes);
    }

    public final int getNumberRepetition() {
        return this.numberRepetition;
    }

    public final int getOnlyExercise() {
        return this.onlyExercise;
    }

    public final int getServerId() {
        return this.serverId;
    }

    public final String getSongAuthorComment() {
        return this.songAuthorComment;
    }

    public final String getSongAuthorName() {
        return this.songAuthorName;
    }

    public final String getSongDurations() {
        return this.songDurations;
    }

    public final String getSongLyric() {
        return this.songLyric;
    }

    public final String getSongName() {
        return this.songName;
    }

    public final String getSongNotes() {
        return this.songNotes;
    }

    public final Double getSongRating() {
        return this.songRating;
    }

    public final Integer getSongScore() {
        return this.songScore;
    }

    public final Long getTime() {
        return this.time;
    }

    public final int getTimeBeats() {
        return this.timeBeats;
    }

    /**
     * Returns timeBeats followed by log2(timeBeatsType), each as a two-digit hex value
     */
    public final String getTimeSignatureHex() {
        // Example: timeBeats 3 with timeBeatsType 2 gives "03" + "01" = "0301", and timeBeats 12
        // gives "0c". Values above 255 give more than two digits, and negative values give eight,
        // because toHexString uses two's complement.
        final String hexString = Integer.toHexString(this.timeBeats);
        Intrinsics.checkNotNullExpressionValue(hexString, "toHexString(...)");
        String s;
        if (hexString.length() == 1) {
            s = "0" + hexString;
        } else {
            s = hexString;
        }
        // log2 is taken as a ratio of base-10 logs, and the int cast truncates toward zero, so 2
        // gives 1 and 6 (about 2.58) gives 2. For a timeBeatsType of 0 the ratio is -Infinity,
        // which casts to Integer.MIN_VALUE ("80000000"); a negative one gives NaN, which casts to
        // 0.
        final String hexString2 = Integer.toHexString((int)(Math.log10((double)this.timeBeatsType) / Math.log10((double)2)));
        Intrinsics.checkNotNullExpressionValue(hexString2, "toHexString(...)");
        String s2 = hexString2;
        if (hexString2.length() == 1) {
            s2 = "0" + hexString2;
        }
        return s + s2;
    }

    public final int getTimeBeatsType() {
        return this.timeBeatsType;
    }

    public final int getToneVariationPerRepetition() {
        return this.toneVariationPerRepetition;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final boolean getSirene() {
        return this.sirene;
    }

    @Override
    public String toString() {
        final int localId = this.localId;
        final int serverId = this.serverId;
        final String songName = this.songName;
        final String songLyric = this.songLyric;
        final String songNotes = this.songNotes;
        final String songDurations = this.songDurations;
        final String songAuthorName = this.songAuthorName;
        final int onlyExercise = this.onlyExercise;
        final int bpm = this.bpm;
        final int numberRepetition = this.numberRepetition;
        final int toneVariationPerRepetition = this.toneVariationPerRepetition;
        final int timeBeats = this.timeBeats;
        final int timeBeatsType = this.timeBeatsType;
        final Long time = this.time;
        final String songAuthorComment = this.songAuthorComment;
        final Double songRating = this.songRating;
        final Integer songScore = this.songScore;
        final int currentMusic = this.currentMusic;
        final boolean sirene = this.sirene;
        final StringBuilder sb = new StringBuilder("Song(localId=");
        sb.append(localId);
        sb.append(", serverId=");
        sb.append(serverId);
        sb.append(", songName=");
        sb.append(songName);
        sb.append(", songLyric=");
        sb.append(songLyric);
        sb.append(", songNotes=");
        sb.append(songNotes);
        sb.append(", songDurations=");
        sb.append(songDurations);
        sb.append(", songAuthorName=");
        sb.append(songAuthorName);
        sb.append(", onlyExercise=");
        sb.append(onlyExercise);
        sb.append(", bpm=");
        sb.append(bpm);
        sb.append(", numberRepetition=");
        sb.append(numberRepetition);
        sb.append(", toneVariationPerRepetition=");
        sb.append(toneVariationPerRepetition);
        sb.append(", timeBeats=");
        sb.append(timeBeats);
        sb.append(", timeBeatsType=");
        sb.append(timeBeatsType);
        sb.append(", time=");
        sb.append(time);
        sb.append(", songAuthorComment=");
        sb.append(songAuthorComment);
        sb.append(", songRating=");
        sb.append(songRating);
        sb.append(", songScore=");
        sb.append(songScore);
        sb.append(", musica_atual=");
        sb.append(currentMusic);
        sb.append(", isSirene=");
        sb.append(sirene);
        sb.append(")");
        return sb.toString();
    }


    /**
     * Rejects null only for the four non-null text fields; the nullable ones may be null, and
     * numbers are stored without range checks.
     */
    public Song(final int localId, final int serverId, final String songName, final String songLyric, final String songNotes, final String songDurations, final String songAuthorName, final int onlyExercise, final int bpm, final int numberRepetition, final int toneVariationPerRepetition, final int timeBeats, final int timeBeatsType, final Long time, final String songAuthorComment, final Double songRating, final Integer songScore, final int currentMusic, final boolean sirene) {
        Intrinsics.checkNotNullParameter(songName, "songName");
        Intrinsics.checkNotNullParameter(songLyric, "songLyric");
        Intrinsics.checkNotNullParameter(songNotes, "songNotes");
        Intrinsics.checkNotNullParameter(songDurations, "songDurations");
        this.localId = localId;
        this.serverId = serverId;
        this.songName = songName;
        this.songLyric = songLyric;
        this.songNotes = songNotes;
        this.songDurations = songDurations;
        this.songAuthorName = songAuthorName;
        this.onlyExercise = onlyExercise;
        this.bpm = bpm;
        this.numberRepetition = numberRepetition;
        this.toneVariationPerRepetition = toneVariationPerRepetition;
        this.timeBeats = timeBeats;
        this.timeBeatsType = timeBeatsType;
        this.time = time;
        this.songAuthorComment = songAuthorComment;
        this.songRating = songRating;
        this.songScore = songScore;
        this.currentMusic = currentMusic;
        this.sirene = sirene;
    }

    /**
     * Uses the default value of every parameter whose bit is set in defaultsMask
     */
    public Song(final int localId, final int serverId, final String songName, final String songLyric, final String songNotes, final String songDurations, final String songAuthorName, final int onlyExercise, final int bpm, final int numberRepetition, final int toneVariationPerRepetition, final int timeBeats, final int timeBeatsType, final Long time, final String songAuthorComment, final Double songRating, final Integer songScore, final int currentMusic, final boolean sirene, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bits use the same layout as copy$default, but a set bit takes a fixed default instead of
        // another song's value. Example: defaultsMask 0x100 | 0x800 = 2304 replaces bpm with 120
        // and timeBeats with 4 and keeps the other arguments as given.
        this((defaultsMask & 0x1) != 0x0 ? 0 : localId,
                (defaultsMask & 0x2) != 0x0 ? 0 : serverId,
                (defaultsMask & 0x4) != 0x0 ? "" : songName,
                (defaultsMask & 0x8) != 0x0 ? "" : songLyric,
                (defaultsMask & 0x10) != 0x0 ? "" : songNotes,
                (defaultsMask & 0x20) != 0x0 ? "" : songDurations,
                (defaultsMask & 0x40) != 0x0 ? "" : songAuthorName,
                (defaultsMask & 0x80) != 0x0 ? 0 : onlyExercise,
                (defaultsMask & 0x100) != 0x0 ? 120 : bpm,
                (defaultsMask & 0x200) != 0x0 ? 0 : numberRepetition,
                (defaultsMask & 0x400) != 0x0 ? 0 : toneVariationPerRepetition,
                (defaultsMask & 0x800) != 0x0 ? 4 : timeBeats,
                (defaultsMask & 0x1000) != 0x0 ? 4 : timeBeatsType,
                (defaultsMask & 0x2000) != 0x0 ? null : time,
                (defaultsMask & 0x4000) != 0x0 ? "" : songAuthorComment,
                (defaultsMask & 0x8000) != 0x0 ? Double.valueOf(0.0) : songRating,
                (defaultsMask & 0x10000) != 0x0 ? Integer.valueOf(0) : songScore,
                (defaultsMask & 0x20000) != 0x0 ? 0 : currentMusic,
                (defaultsMask & 0x40000) != 0x0 ? false : sirene);
    }


    /**
     * Holds the static serializer accessor; the public constructor takes a marker that is ignored,
     * and the static field above calls it with null.
     */
    public static final class Companion {
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final KSerializer serializer() {
            // Returns the one shared serializer, the same object on every call.
            return SongSerializer.INSTANCE;
        }
    }

}
