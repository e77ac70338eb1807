/*
 * Reads and writes song rows in tbl_songs_novas and shared settings in tbl_variavel through a
 * RoomDatabase, implementing AppContainer. Each public method pairs a fixed SQL string with a
 * private static helper. The helper prepares the statement on the connection Room hands it, binds
 * the arguments, steps it and closes it in a finally block. Reads run read-only outside a
 * transaction and writes run inside one. The two setters block the calling thread, other one-shot
 * calls suspend, and Flow methods rerun their query whenever a listed table changes.
 */
package app.song;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class SongDao implements AppContainer {
    public static final Companion Companion = new Companion(null);
    /**
     * Every operation runs against this database; the constructor throws if it is given null.
     */
    private final RoomDatabase __db;
    /**
     * Used only by insertSong; it binds a Song's fields and returns the inserted row id.
     */
    private final EntityInsertAdapter insertAdapter;
    private final EntityDeleteOrUpdateAdapter statementAdapter;

    /**
     * Both adapters are built once here and reused for every call on this instance.
     */
    public SongDao(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.insertAdapter = new SongInsertAdapter();
        this.statementAdapter = new SongStatementAdapter();
    }

    /**
     * Binds name to the single placeholder, runs the delete and returns the change count the
     * connection reports. For example, 0 means no exercise-part-0 row had that name and 2 means
     * two were removed.
     */
    private static final int deleteSongByName$lambda$7(String sql, String name, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindText(1, name);
            // A DELETE yields no result row, so the boolean from step is ignored.
            _stmt.step();
            return SQLiteConnectionUtil.getTotalChangedRows(_connection);
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws;
            // every helper below follows the same pattern.
            _stmt.close();
        }
    }

    /**
     * Returns the first row matching both name and exercise_part, or null when none does; any
     * further matches are left unread.
     */
    private static final Song findSongByNameAndPart$lambda$30(String sql, String name, int exercisePart, SQLiteConnection _connection) {
        Song song;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindText(1, name);
            prepare.bindLong(2, exercisePart);
            // Positions are looked up by name once, before any row is read, and each lookup throws
            // if the result lacks that column, so a renamed column fails here rather than reading
            // the wrong value.
            int index = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lyric");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "notes");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "durations");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "author");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "exercise_part");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "standard_bpm");
            int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "number_repetition");
            int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tone_variation_per_repetition");
            int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats");
            int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats_type");
            int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time");
            int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pontuacao");
            // A false step means the query matched nothing, which this helper reports as null
            // instead of throwing.
            if (prepare.step()) {
                // The constructor call only produces a blank instance; each of the fourteen
                // columns then overwrites one field below.
                Song song2 = new Song(0, 0, null, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, false, 524287, null);
                // The long is narrowed to int, keeping only the low 32 bits, so a stored value
                // beyond int range comes back altered; the same applies to every int column here.
                song2.setLocalId((int) prepare.getLong(index));
                song2.setSongName(prepare.getText(index2));
                song2.setSongLyric(prepare.getText(index3));
                song2.setSongNotes(prepare.getText(index4));
                song2.setSongDurations(prepare.getText(index5));
                // author, time and pontuacao are the only columns checked for NULL, so they alone
                // can leave a field null; the rest are read directly.
                if (prepare.isNull(index6)) {
                    song2.setSongAuthorName(null);
                } else {
                    song2.setSongAuthorName(prepare.getText(index6));
                }
                song2.setOnlyExercise((int) prepare.getLong(index7));
                song2.setBpm((int) prepare.getLong(index8));
                song2.setNumberRepetition((int) prepare.getLong(index9));
                song2.setToneVariationPerRepetition((int) prepare.getLong(index10));
                song2.setTimeBeats((int) prepare.getLong(index11));
                song2.setTimeBeatsType((int) prepare.getLong(index12));
                if (prepare.isNull(index13)) {
                    song2.setTime(null);
                } else {
                    // time stays a Long, so it is not narrowed like the int columns.
                    song2.setTime(Long.valueOf(prepare.getLong(index13)));
                }
                if (prepare.isNull(index14)) {
                    song2.setSongScore(null);
                } else {
                    // pontuacao becomes the song score, boxed as Integer so that a NULL column
                    // stays distinct from a score of 0.
                    song2.setSongScore(Integer.valueOf((int) prepare.getLong(index14)));
                }

                song = song2;
            } else {
                song = null;
            }
            return song;
        } finally {
            prepare.close();
        }
    }

    /**
     * Same mapping as findSongByNameAndPart, but it binds only the name. The exercise_part filter
     * comes from the SQL passed in by findSongByName, and the result is the first matching row or
     * null.
     */
    private static final Song findSongByName$lambda$31(String sql, String name, SQLiteConnection _connection) {
        Song song;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindText(1, name);
            int index = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lyric");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "notes");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "durations");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "author");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "exercise_part");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "standard_bpm");
            int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "number_repetition");
            int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tone_variation_per_repetition");
            int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats");
            int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats_type");
            int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time");
            int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pontuacao");
            if (prepare.step()) {
                Song song2 = new Song(0, 0, null, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, false, 524287, null);
                song2.setLocalId((int) prepare.getLong(index));
                song2.setSongName(prepare.getText(index2));
                song2.setSongLyric(prepare.getText(index3));
                song2.setSongNotes(prepare.getText(index4));
                song2.setSongDurations(prepare.getText(index5));
                if (prepare.isNull(index6)) {
                    song2.setSongAuthorName(null);
                } else {
                    song2.setSongAuthorName(prepare.getText(index6));
                }
                song2.setOnlyExercise((int) prepare.getLong(index7));
                song2.setBpm((int) prepare.getLong(index8));
                song2.setNumberRepetition((int) prepare.getLong(index9));
                song2.setToneVariationPerRepetition((int) prepare.getLong(index10));
                song2.setTimeBeats((int) prepare.getLong(index11));
                song2.setTimeBeatsType((int) prepare.getLong(index12));
                if (prepare.isNull(index13)) {
                    song2.setTime(null);
                } else {
                    song2.setTime(Long.valueOf(prepare.getLong(index13)));
                }
                if (prepare.isNull(index14)) {
                    song2.setSongScore(null);
                } else {
                    song2.setSongScore(Integer.valueOf((int) prepare.getLong(index14)));
                }

                song = song2;
            } else {
                song = null;
            }
            return song;
        } finally {
            prepare.close();
        }
    }

    /**
     * Reads column 0 of the first row, giving null when the table has no row or the value is NULL
     * and the stored text otherwise.
     */
    private static final String getUserType$lambda$26(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            return (!prepare.step() || prepare.isNull(0)) ? null : prepare.getText(0);
        } finally {
            prepare.close();
        }
    }

    /**
     * Builds one GeneralData from the first row of tbl_variavel and throws IllegalStateException
     * when the table is empty, so that row must exist before getVariable is called.
     */
    private static final GeneralData getVariable$lambda$12(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            int index = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "bpm");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tom");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "metronome");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "min_tom");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "max_tom");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_type");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "propaganda");
            if (prepare.step()) {
                int i8 = (int) prepare.getLong(index);
                int i9 = (int) prepare.getLong(index2);
                int i10 = (int) prepare.getLong(index3);
                // metronome is read as a double and narrowed to float, matching the float that
                // updateTempoSettings widens when binding.
                float d8 = (float) prepare.getDouble(index4);
                Integer num = null;
                // min_tom, max_tom and user_type may be NULL and are passed on as null rather than
                // as 0 or text.
                Integer valueOf = prepare.isNull(index5) ? null : Integer.valueOf((int) prepare.getLong(index5));
                if (!prepare.isNull(index6)) {
                    num = Integer.valueOf((int) prepare.getLong(index6));
                }
                String M0 = prepare.isNull(index7) ? null : prepare.getText(index7);
                // propaganda becomes a boolean by comparison with 0: 0 gives false, while 1 or any
                // other nonzero value such as 2 gives true.
                return new GeneralData(i8, i9, i10, d8, valueOf, num, M0, ((int) prepare.getLong(index8)) != 0);
            } else {
                throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.allelia.`data`.GeneralData'.");
            }
        } finally {
            prepare.close();
        }
    }

    /**
     * Collects every row returned by the exercise_part = 0 query into a fresh list; an empty
     * result gives an empty list, not null.
     */
    private static final List getNewSongsExercise0Flow$lambda$24(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            int index = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lyric");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "notes");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "durations");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "author");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "exercise_part");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "standard_bpm");
            int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "number_repetition");
            int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tone_variation_per_repetition");
            int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats");
            int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats_type");
            int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time");
            int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pontuacao");
            ArrayList arrayList = new ArrayList();
            // Each step advances one row and returns false after the last one, which ends the
            // loop.
            while (prepare.step()) {
                Song song = new Song(0, 0, null, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, false, 524287, null);
                song.setLocalId((int) prepare.getLong(index));
                song.setSongName(prepare.getText(index2));
                song.setSongLyric(prepare.getText(index3));
                song.setSongNotes(prepare.getText(index4));
                song.setSongDurations(prepare.getText(index5));
                if (prepare.isNull(index6)) {
                    song.setSongAuthorName(null);
                } else {
                    song.setSongAuthorName(prepare.getText(index6));
                }
                song.setOnlyExercise((int) prepare.getLong(index7));
                song.setBpm((int) prepare.getLong(index8));
                song.setNumberRepetition((int) prepare.getLong(index9));
                song.setToneVariationPerRepetition((int) prepare.getLong(index10));
                song.setTimeBeats((int) prepare.getLong(index11));
                song.setTimeBeatsType((int) prepare.getLong(index12));
                if (prepare.isNull(index13)) {
                    song.setTime(null);
                } else {
                    song.setTime(Long.valueOf(prepare.getLong(index13)));
                }
                if (prepare.isNull(index14)) {
                    song.setSongScore(null);
                } else {
                    song.setSongScore(Integer.valueOf((int) prepare.getLong(index14)));
                }

                arrayList.add(song);
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }

    /**
     * Same row-to-Song mapping as the exercise-0 helper, applied to every row of the table with no
     * filter.
     */
    private static final List getNewSongsFlow$lambda$18(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            int index = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int index2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name");
            int index3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lyric");
            int index4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "notes");
            int index5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "durations");
            int index6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "author");
            int index7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "exercise_part");
            int index8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "standard_bpm");
            int index9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "number_repetition");
            int index10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "tone_variation_per_repetition");
            int index11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats");
            int index12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time_beats_type");
            int index13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "time");
            int index14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pontuacao");
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                Song song = new Song(0, 0, null, null, null, null, null, 0, 0, 0, 0, 0, 0, null, null, null, null, 0, false, 524287, null);
                song.setLocalId((int) prepare.getLong(index));
                song.setSongName(prepare.getText(index2));
                song.setSongLyric(prepare.getText(index3));
                song.setSongNotes(prepare.getText(index4));
                song.setSongDurations(prepare.getText(index5));
                if (prepare.isNull(index6)) {
                    song.setSongAuthorName(null);
                } else {
                    song.setSongAuthorName(prepare.getText(index6));
                }
                song.setOnlyExercise((int) prepare.getLong(index7));
                song.setBpm((int) prepare.getLong(index8));
                song.setNumberRepetition((int) prepare.getLong(index9));
                song.setToneVariationPerRepetition((int) prepare.getLong(index10));
                song.setTimeBeats((int) prepare.getLong(index11));
                song.setTimeBeatsType((int) prepare.getLong(index12));
                if (prepare.isNull(index13)) {
                    song.setTime(null);
                } else {
                    song.setTime(Long.valueOf(prepare.getLong(index13)));
                }
                if (prepare.isNull(index14)) {
                    song.setSongScore(null);
                } else {
                    song.setSongScore(Integer.valueOf((int) prepare.getLong(index14)));
                }

                arrayList.add(song);
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }

    /**
     * Gives false when tbl_variavel has no row; otherwise it reports whether the first row's
     * propaganda value is nonzero.
     */
    private static final boolean getPropagandaFlow$lambda$22(String str, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(str);
        try {
            return prepare.step() && ((int) prepare.getLong(0)) != 0;
        } finally {
            prepare.close();
        }
    }

    /**
     * Delegates to the shared insert adapter, which binds the song and returns the row id of the
     * inserted row.
     */
    private static final long insertSong$lambda$1(SongDao songDao, Song song, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        return songDao.insertAdapter.insertAndReturnId(_connection, song);
    }

    /**
     * Stores the flag as 1 or 0, the encoding that getVariable and getPropagandaFlow read back.
     */
    private static final Unit setPropaganda$lambda$15(String str, boolean z, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(str);
        try {
            prepare.bindLong(1, z ? 1L : 0);
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * The UPDATE has no WHERE clause, so every row of tbl_variavel receives the same user type.
     */
    private static final Unit setUserType$lambda$27(String sql, String userType, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindText(1, userType);
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * score is bound twice, once as the SET value and once in the comparison, so score and time
     * change only when no score is stored or the new one is strictly larger. With a stored 80, a
     * score of 95 updates both columns, while 80 or 70 leaves the row untouched.
     */
    private static final Unit updateScoreIfHigher$lambda$36(String sql, int score, long time, String name, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindLong(1, score);
            prepare.bindLong(2, time);
            prepare.bindText(3, name);
            prepare.bindLong(4, score);
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * Placeholders 1 to 3 follow the SET order bpm, tom, metronome; the float is widened to double
     * for bindDouble.
     */
    private static final Unit updateTempoSettings$lambda$17(String sql, int bpm, int tom, float metronome, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindLong(1, bpm);
            prepare.bindLong(2, tom);
            prepare.bindDouble(3, metronome);
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * The WHERE tests name only, so every row with that name gets the new time whatever its
     * exercise_part.
     */
    private static final Unit updateTimeByName$lambda$34(String sql, long time, String name, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindLong(1, time);
            prepare.bindText(2, name);
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * Both bounds are written as given, without being compared, to every row of tbl_variavel.
     */
    private static final Unit updateToneRange$lambda$14(String sql, int minTom, int maxTom, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement prepare = _connection.prepare(sql);
        try {
            prepare.bindLong(1, minTom);
            prepare.bindLong(2, maxTom);
            prepare.step();
            return Unit.INSTANCE;
        } finally {
            prepare.close();
        }
    }

    /**
     * Runs on the calling thread and blocks it until the write commits; the arguments false, true
     * request a writable connection inside a transaction.
     */
    @Override
    public void setUserType(final String userType) {
        Intrinsics.checkNotNullParameter(userType, "userType");
        DBUtil.performBlocking(__db, false, true,
                connection -> setUserType$lambda$27("Update tbl_variavel SET user_type = ?", userType, (SQLiteConnection) connection));
    }

    /**
     * Suspends until the read-only query finishes; an empty tbl_variavel surfaces as the exception
     * raised by the helper.
     */
    @Override
    public Object getVariable(Continuation continuation) {
        return DBUtil.performSuspending(__db, true, false,
                connection -> getVariable$lambda$12("Select * FROM tbl_variavel", (SQLiteConnection) connection), continuation);
    }

    @Override
    public Flow getNewSongsFlow() {
        // The false argument keeps each query outside a transaction. The array names the table
        // whose changes make Room rerun the query and emit a fresh list.
        return FlowUtil.createFlow(__db, false, new String[]{"tbl_songs_novas"},
                connection -> getNewSongsFlow$lambda$18("Select * FROM tbl_songs_novas", (SQLiteConnection) connection));
    }

    /**
     * Watches the same table as getNewSongsFlow but emits only rows whose exercise_part is 0.
     */
    @Override
    public Flow getNewSongsExercise0Flow() {
        return FlowUtil.createFlow(__db, false, new String[]{"tbl_songs_novas"},
                connection -> getNewSongsExercise0Flow$lambda$24("Select * FROM tbl_songs_novas WHERE exercise_part = 0", (SQLiteConnection) connection));
    }

    /**
     * Blocks the calling thread like setUserType and, with no WHERE clause, sets the flag on each
     * row of tbl_variavel.
     */
    @Override
    public void setPropaganda(final boolean propaganda) {
        DBUtil.performBlocking(__db, false, true,
                connection -> setPropaganda$lambda$15("Update tbl_variavel SET propaganda = ?", propaganda, (SQLiteConnection) connection));
    }

    /**
     * Emits the first song with this name whose exercise_part is 1 to 4, or null, and queries
     * again after changes to tbl_songs_novas.
     */
    @Override
    public Flow findSongByName(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return FlowUtil.createFlow(__db, false, new String[]{"tbl_songs_novas"},
                connection -> findSongByName$lambda$31("Select * FROM tbl_songs_novas WHERE name=? and (exercise_part = 1 or exercise_part = 2 or exercise_part = 3 or exercise_part = 4) ",
                        name, (SQLiteConnection) connection));
    }

    /**
     * Removes only exercise_part 0 rows with this name, so songs in parts 1 to 4 sharing the name
     * survive. Running inside a transaction keeps the change count on the same connection as the
     * delete.
     */
    @Override
    public Object deleteSongByName(final String name, Continuation continuation) {
        return DBUtil.performSuspending(__db, false, true,
                connection -> deleteSongByName$lambda$7("Delete FROM tbl_songs_novas WHERE name=? and exercise_part = 0", name, (SQLiteConnection) connection),
                continuation);
    }

    /**
     * Overwrites bpm, tom and metronome on every row of tbl_variavel in one write transaction.
     */
    @Override
    public Object updateTempoSettings(final int bpm, final int tom, final float metronome, Continuation continuation) {
        Object result = DBUtil.performSuspending(__db, false, true,
                connection -> updateTempoSettings$lambda$17("Update tbl_variavel SET bpm = ?, tom = ?, metronome = ?", bpm, tom, metronome, (SQLiteConnection) connection),
                continuation);
        // Hand the suspension marker back to the caller; otherwise the update has finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Rereads the flag after each change to tbl_variavel, so a setPropaganda call is followed by a
     * new emission.
     */
    @Override
    public Flow getPropagandaFlow() {
        return FlowUtil.createFlow(__db, false, new String[]{"tbl_variavel"},
                connection -> getPropagandaFlow$lambda$22("Select propaganda FROM tbl_variavel", (SQLiteConnection) connection));
    }

    /**
     * Completes with Unit once the update finishes, whether or not any row matched the name.
     */
    @Override
    public Object updateTimeByName(final String name, final long time, Continuation continuation) {
        Object result = DBUtil.performSuspending(__db, false, true,
                connection -> updateTimeByName$lambda$34("Update tbl_songs_novas SET time = ? WHERE name = ?", time, name, (SQLiteConnection) connection),
                continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Writes the tone range in a write transaction and completes with Unit unless it suspends.
     */
    @Override
    public Object updateToneRange(final int minTom, final int maxTom, Continuation continuation) {
        Object result = DBUtil.performSuspending(__db, false, true,
                connection -> updateToneRange$lambda$14("Update tbl_variavel SET min_tom = ?, max_tom = ?", minTom, maxTom, (SQLiteConnection) connection),
                continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Completes with Unit even when the helper's condition leaves the stored score unchanged.
     */
    @Override
    public Object updateScoreIfHigher(final String name, final int score, final long time, Continuation continuation) {
        Object result = DBUtil.performSuspending(__db, false, true,
                connection -> updateScoreIfHigher$lambda$36("Update tbl_songs_novas SET pontuacao = ?, time = ? WHERE name = ? AND (pontuacao IS NULL OR ? > pontuacao)",
                        score, time, name, (SQLiteConnection) connection),
                continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    /**
     * Read-only; unlike getVariable, it resolves to null rather than throwing when tbl_variavel is
     * empty.
     */
    @Override
    public Object getUserType(Continuation continuation) {
        return DBUtil.performSuspending(__db, true, false,
                connection -> getUserType$lambda$26("Select user_type FROM tbl_variavel", (SQLiteConnection) connection), continuation);
    }

    /**
     * One-shot counterpart of findSongByName; exercisePart is bound by the caller, so any part,
     * including 0, can be looked up.
     */
    @Override
    public Object findSongByNameAndPart(final String name, final int exercisePart, Continuation continuation) {
        return DBUtil.performSuspending(__db, true, false,
                connection -> findSongByNameAndPart$lambda$30("Select * FROM tbl_songs_novas WHERE name=? and exercise_part=?", name, exercisePart,
                        (SQLiteConnection) connection),
                continuation);
    }

    /**
     * Resolves to the row id from the helper inside a write transaction. An id conflict aborts the
     * insert, and the error propagates to the caller.
     */
    @Override
    public Object insertSong(final Song song, Continuation continuation) {
        return DBUtil.performSuspending(__db, false, true,
                connection -> insertSong$lambda$1(this, song, (SQLiteConnection) connection), continuation);
    }

    /**
     * Holds only getEmptyList, which returns a read-only empty list from the Kotlin standard
     * library.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List getEmptyList() {
            return CollectionsKt.emptyList();
        }

        private Companion() {
        }
    }
}
