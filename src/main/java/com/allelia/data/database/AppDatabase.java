/*
 * Creates and holds the single Room database stored as MainDatabase.db, and before building it
 * moves data out of two older SQLite files. getDatabase first runs loadLegacyPreferences and
 * loadLegacySongs, which copy user type, the tbl_vale flag, bpm, tom, scores and user songs into
 * static fields and then delete the old files. When Room finds the stored database at version 1,
 * the migration object reads those same static fields and writes them into tbl_variavel and
 * tbl_songs_novas. The staged fields must therefore be filled before Room opens the database.
 */
package com.allelia.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.song.Song;
import app.song.SongDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

// To Do: melhorar essa classe!!!

// Banco de dados principal - MainDatabase.db
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Single Companion instance; getDatabase synchronizes on it, so it also serves as the lock for
     * building the database.
     */
    public static final Companion Companion = new Companion();

    // Nome e versão do banco antigo
    private static final String singDatabaseName = "SingDatabase.db";
    /**
     * Handed to OpenHelper, whose create and upgrade hooks do nothing, so a version mismatch
     * changes no table in the old file.
     */
    private static final int singDatabaseVersion = 3;

    // Nome e versão do banco antigo contendo coleção de músicas personalizadas
    private static final String novaDatabaseName = "Song_novaListDatabase.db";
    private static final int novaDatabaseVersion = 1;

    // Declaração de variáveis usadas para migração do banco de dados
    private static int tom;
    private static int bpm;
    private static String userType;
    /**
     * Only ever appended to, by loadLegacySongs, one Song per row of the old tbl_songs_novas.
     */
    private static final List<Song> novaSongs = new ArrayList<>();
    /**
     * Stays 0 unless the old tbl_vale has at least one row, then 1; written into the propaganda
     * column.
     */
    private static int hasVale;
    /**
     * Filled in row order by loadLegacyPreferences and later sorted in place by the migration.
     */
    private static final List<SongScore> scores = new ArrayList<>();

    /**
     * Volatile so a thread that reads a non-null value outside the lock in getDatabase sees the
     * fully built database.
     */
    private static volatile AppDatabase instance;

    /**
     * Moves the staged legacy data into the schema when Room upgrades a database from version 1 to
     * 2.
     */
    private static final Migration migration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {

            // Ids das músicas em tbl_songs_novas, na ordem usada para distribuir as pontuações
            List<Integer> correctMusicsId = CollectionsKt.listOf(new Integer[]{12, 26, 16, 44, 4, 5, 6, 7, 9, 10, 11, 18, 19, 20, 21, 22, 23, 24, 25,
                    29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 40, 41, 42, 43, 2, 8, 13, 39, 15, 28, 46, 1, 3, 17, 14,
                    27, 45, 47});
            // One flag per position of correctMusicsId, all false at first; a true flag means the
            // song at that position receives a score.
            ArrayList<Boolean> markTableSongs = new ArrayList<>(47);
            for (int i = 0; i < 47; i++) {
                markTableSongs.add(Boolean.FALSE);
            }

            // Transfere as configurações prévias para o MainDatabase.db
            String currentUserType = AppDatabase.getUserType();
            // The user type prefix chooses the tone range: "(C4-F5)" gives 19 to 36 and stores the
            // type, "(C3-E4)" gives 7 to 23 and stores the type, and anything else, null included,
            // gives 7 to 23 and leaves user_type unchanged. None of the three UPDATEs has a WHERE
            // clause, so every row of tbl_variavel is changed.
            if (currentUserType != null && StringsKt.startsWith(currentUserType, "(C4-F5)", false)) {
                db.execSQL("UPDATE tbl_variavel SET propaganda=" + AppDatabase.getHasVale() + ", bpm=" + AppDatabase.getBpm()
                        + ", tom=" + AppDatabase.getTom() + ", min_tom=19, max_tom=36, user_type=\"(C4-F5)\"");
            }
            else {
                String otherUserType = AppDatabase.getUserType();
                if (otherUserType != null && StringsKt.startsWith(otherUserType, "(C3-E4)", false)) {
                    db.execSQL("UPDATE tbl_variavel SET propaganda=" + AppDatabase.getHasVale() + ", bpm=" + AppDatabase.getBpm()
                            + ", tom=" + AppDatabase.getTom() + ", min_tom=7,max_tom=23, user_type=\"(C3-E4)\"");
                }
                else {
                    db.execSQL("UPDATE tbl_variavel SET propaganda=" + AppDatabase.getHasVale() + ", bpm=" + AppDatabase.getBpm()
                            + ", tom=" + AppDatabase.getTom() + ", min_tom=7,max_tom=23");
                }
            }

            // Inserts each legacy song with standard_bpm fixed at 120; because tbl_songs_novas has
            // a unique index on name, a song whose name already exists makes execSQL throw.
            for (Song song : AppDatabase.getNovaSongs()) {

                // Acima de 100 pontos vira 100; abaixo de zero vira zero
                Integer valuePercent = song.getSongScore();
                // A null score is left null and inserted as NULL.
                if (valuePercent != null && valuePercent.intValue() > 100) {
                    valuePercent = 100;
                } else if (valuePercent != null && valuePercent.intValue() < 0) {
                    valuePercent = 0;
                }

                // The two inserts differ only in author: when it is null, the SQL writes a literal
                // null instead of binding a parameter.
                if (song.getSongAuthorName() != null) {
                    db.execSQL("INSERT INTO tbl_songs_novas(name, lyric, notes, durations, author, pontuacao, standard_bpm) "
                            + "values(?,?,?,?,?,?, 120)",
                            new Object[]{song.getSongName(), song.getSongLyric(), song.getSongNotes(),
                                    song.getSongDurations(), song.getSongAuthorName(), valuePercent});
                }
                else {
                    db.execSQL("INSERT INTO tbl_songs_novas(name, lyric, notes, durations, author, pontuacao, standard_bpm) "
                            + "values(?,?,?,?,null,?, 120)",
                            new Object[]{song.getSongName(), song.getSongLyric(), song.getSongNotes(),
                                    song.getSongDurations(), valuePercent});
                }
            }

            int lastScoreSong;
            // Caps the number of songs that get a score at 47, the length of correctMusicsId: 10
            // scores give 10, and 60 scores give 47.
            if (AppDatabase.getScores().size() < 47) {
                lastScoreSong = AppDatabase.getScores().size();
            } else {
                lastScoreSong = 47;
            }

            // Marca as posições dos ids de 1 até a quantidade de pontuações
            for (int i = 1; i <= lastScoreSong; i++) {
                // correctMusicsId holds each id from 1 to 47 exactly once, so indexOf always finds
                // i. With 3 scores, ids 1, 2 and 3 mark positions 40, 33 and 41.
                markTableSongs.set(correctMusicsId.indexOf(i), Boolean.TRUE);
            }

            // Se o tamanho for maior do que 1, é necessário ordenar a lista! (Ignorar para tamanho 1)
            List<SongScore> sortedScores = AppDatabase.getScores();
            if (sortedScores.size() > 1) {
                // Sorts the shared static list itself in ascending idExercicio order, so the
                // getScores() calls in the next loop read the sorted order.
                CollectionsKt.sortWith(sortedScores, new ScoreComparator());
            }

            // j walks the sorted scores while the loop visits marked positions in list order. With
            // 3 scores, position 33 (song 2) gets the lowest idExercicio, position 40 (song 1) the
            // next, and position 41 (song 3) the highest.
            int j = 0;
            for (int i = 0; i < 47; i++) {
                if (markTableSongs.get(i)) {
                    int songId = correctMusicsId.get(i).intValue();
                    SongScore score = AppDatabase.getScores().get(j);
                    j++;
                    if (songId != 0) {
                        try {
                            // A failing update is swallowed, so the remaining songs still receive
                            // their scores.
                            db.execSQL("UPDATE tbl_songs_novas SET pontuacao = " + score.getPontuacao() + ", time =" + score.getTime()
                                    + " WHERE _id=" + songId);
                        } catch (SQLException ex) {}
                    }
                }
            }
        }
    };

    public static final int getBpm() {
        return bpm;
    }

    public static final int getTom() {
        return tom;
    }

    public static final String getSingDatabaseName() {
        return singDatabaseName;
    }

    public static final String getNovaDatabaseName() {
        return novaDatabaseName;
    }

    public static final int getSingDatabaseVersion() {
        return singDatabaseVersion;
    }

    public static final int getNovaDatabaseVersion() {
        return novaDatabaseVersion;
    }

    /**
     * Null until getDatabase has built the database once.
     */
    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final Migration getMigration() {
        return migration;
    }

    public static final int getHasVale() {
        return hasVale;
    }

    /**
     * Returns the mutable shared list itself, so anything a caller adds or reorders is what the
     * migration distributes.
     */
    public static final List<SongScore> getScores() {
        return scores;
    }

    public static final List<Song> getNovaSongs() {
        return novaSongs;
    }

    public static final String getUserType() {
        return userType;
    }

    public static final void setBpm(int bpm) {
        AppDatabase.bpm = bpm;
    }

    public static final void setTom(int tom) {
        AppDatabase.tom = tom;
    }

    public static final void setInstance(AppDatabase instance) {
        AppDatabase.instance = instance;
    }

    public static final void setHasVale(int hasVale) {
        AppDatabase.hasVale = hasVale;
    }

    public static final void setUserType(String userType) {
        AppDatabase.userType = userType;
    }

    /**
     * Implemented by AppDatabase_Impl, which returns one lazily created SongDao.
     */
    public abstract SongDao getSongDao();

    /**
     * One score row read from the old tbl_pontuacao; equals and hashCode use all three fields, so
     * two rows with the same exercise id but different points or time are different values.
     */
    public static final class SongScore {
        private final int idExercicio;
        private final int pontuacao;
        private final long time;

        public SongScore(int idExercicio, int pontuacao, long time) {
            this.idExercicio = idExercicio;
            this.pontuacao = pontuacao;
            this.time = time;
        }

        public final int getIdExercicio() {
            return idExercicio;
        }

        public final int getPontuacao() {
            return pontuacao;
        }

        public final long getTime() {
            return time;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SongScore)) {
                return false;
            }
            SongScore other = (SongScore) o;
            if (idExercicio != other.idExercicio) {
                return false;
            }
            if (pontuacao != other.pontuacao) {
                return false;
            }
            return time == other.time;
        }

        @Override
        public int hashCode() {
            return (idExercicio * 31 + pontuacao) * 31 + Long.hashCode(time);
        }

        @Override
        public String toString() {
            return "scoreSongs(idexercicio=" + idExercicio + ", pontuacao=" + pontuacao + ", time=" + time + ")";
        }
    }

    /**
     * The private constructor keeps the instance at Companion the only one; database access goes
     * through getDatabase.
     */
    public static final class Companion {

        private Companion() {}

        /**
         * Reads the old settings database into the static staging fields. Only the first row of
         * tbl_usuario and of tbl_variavel is used, and every row of tbl_pontuacao is appended to
         * scores. An SQLiteException stops the reading at that point, keeping whatever was already
         * staged. The file is deleted in finally whether or not reading succeeded, so a later call
         * gets an empty file whose first query throws, and nothing new is staged.
         */
        private final void loadLegacyPreferences(Context context) {

            SQLiteDatabase singDatabase = null;

            try {

                // Backup do banco de dados "tbl_usuario" - export configurações do usuário
                singDatabase = new OpenHelper(context, null, AppDatabase.getSingDatabaseName(), AppDatabase.getSingDatabaseVersion())
                        .getReadableDatabase();

                Cursor userCursor = singDatabase.query("tbl_usuario", new String[]{"tipo"}, null, null, null, null, null);
                if (userCursor.getCount() > 0) {
                    userCursor.moveToFirst();
                    AppDatabase.setUserType(userCursor.getString(0));
                }
                userCursor.close();

                // Only whether any row exists matters; the item values are never read.
                Cursor valeCursor = singDatabase.query("tbl_vale", new String[]{"item"}, null, null, null, null, null);
                if (valeCursor.getCount() > 0) {
                    AppDatabase.setHasVale(1);
                }
                valeCursor.close();

                // Backup do banco de dados "tbl_variavel"
                Cursor variavelCursor = singDatabase.query("tbl_variavel", new String[]{"bpm", "tom"}, null, null, null, null, null);
                if (variavelCursor.getCount() > 0) {
                    variavelCursor.moveToFirst();
                    AppDatabase.setBpm(variavelCursor.getInt(0));
                    AppDatabase.setTom(variavelCursor.getInt(1));
                }
                variavelCursor.close();

                // Backup do banco de dados "tbl_pontuacao"
                Cursor pontuacaoCursor = singDatabase.query("tbl_pontuacao", new String[]{"_idexercicio", "pontos", "time"},
                        null, null, null, null, null);
                if (pontuacaoCursor.getCount() > 0) {

                    pontuacaoCursor.moveToFirst();
                    // moveToFirst is guaranteed to succeed here by the count check, and the loop
                    // then reads each row until the cursor passes the last one.
                    while (!pontuacaoCursor.isAfterLast()) {

                        SongScore ss = new SongScore(pontuacaoCursor.getInt(0), pontuacaoCursor.getInt(1),
                                pontuacaoCursor.getLong(2));
                        AppDatabase.getScores().add(ss);
                        pontuacaoCursor.moveToNext();
                    }
                }
                pontuacaoCursor.close();
            }
            catch (SQLiteException ex) {
                // Falhas ao ler o banco antigo são ignoradas
            }
            finally {
                if (singDatabase != null) {
                    singDatabase.close();
                }
                // Runs even after an exception, so the old file is removed on every call.
                context.deleteDatabase(AppDatabase.getSingDatabaseName());
            }
        }

        /**
         * Reads every user song from the old song database into novaSongs, with the same error
         * handling and deletion as loadLegacyPreferences. Columns are read by position in the
         * order of the projection, so changing the column array shifts the indices used below.
         */
        private final void loadLegacySongs(Context context) {

            SQLiteDatabase novaListDatabase = null;

            try {
                // Backup das novaSongs criadas pelo usuário
                novaListDatabase = new OpenHelper(context, null, AppDatabase.getNovaDatabaseName(), AppDatabase.getNovaDatabaseVersion())
                        .getReadableDatabase();

                Cursor cursor = novaListDatabase.query("tbl_songs_novas",
                        new String[]{"_id", "song_nome", "song_text", "song_nota", "song_intervalo", "rating",
                                "author", "pontuacao"}, null, null, null, null, null);

                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {

                        String name = cursor.getString(1);
                        String lyric = cursor.getString(2);
                        String notes = cursor.getString(3);
                        String durations = cursor.getString(4);
                        Integer ratingValue;
                        // The isNull check keeps a NULL rating as null instead of turning it into
                        // a number; a present rating is then widened to a Double.
                        if (cursor.isNull(5)) {
                            ratingValue = null;
                        } else {
                            ratingValue = cursor.getInt(5);
                        }
                        Double rating = ratingValue != null ? Double.valueOf(ratingValue.intValue()) : null;
                        String author = cursor.getString(6);
                        Integer songScore = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));

                        AppDatabase.getNovaSongs().add(new Song(0, 0, name, lyric, notes, durations, author, 0, 0, 0, 0, 0, 0,
                                null, null, rating, songScore, 0, false, 425859, null));

                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }
            catch (SQLiteException ex) {
                // Falhas ao ler o banco antigo são ignoradas
            }
            finally {
                if (novaListDatabase != null) {
                    novaListDatabase.close();
                }
                context.deleteDatabase(AppDatabase.getNovaDatabaseName());
            }
        }

        /**
         * Builds the database once per process with double-checked locking: the fast path returns
         * an existing instance without locking. The first caller holding the lock stages the
         * legacy data, builds Room with MainDatabase.db seeded from the migracao.db asset,
         * registers the 1 to 2 migration and publishes the result.
         */
        public final AppDatabase getDatabase(Context context) {
            AppDatabase current = AppDatabase.getInstance();
            if (current == null) {
                AppDatabase db;
                synchronized (this) {
                    // another thread may have built it while this one waited for the lock
                    if (AppDatabase.getInstance() != null) {
                        return AppDatabase.getInstance();
                    }

                    // Both loaders must finish before Room can open the database, because the
                    // migration reads only the static fields they fill.
                    AppDatabase.Companion.loadLegacyPreferences(context);
                    AppDatabase.Companion.loadLegacySongs(context);

                    db = Room.databaseBuilder(context, AppDatabase.class, "MainDatabase.db")
                            .createFromAsset("migracao.db")
                            .addMigrations(AppDatabase.getMigration())
                            .build();

                    // Published only after build returns, so no other thread can see a partly set
                    // up instance.
                    AppDatabase.setInstance(db);
                }
                return db;
            }
            return current;
        }

        /**
         * Opens the old files without touching their schema, since both hooks are empty; when a
         * file does not exist, SQLiteOpenHelper creates an empty one, and the queries on it then
         * fail.
         */
        private static final class OpenHelper extends SQLiteOpenHelper {

            public OpenHelper(Context context, SQLiteDatabase.CursorFactory factory, String nameDB, int version) {
                super(context, nameDB, factory, version);
            }

            @Override
            public void onCreate(SQLiteDatabase _db) {}

            @Override
            public void onUpgrade(SQLiteDatabase _db, int version1, int version2) {}
        }
    }
}
