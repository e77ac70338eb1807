/*
 * Supplies the INSERT that insertSong runs. createQuery gives the SQL, and bind copies a Song's
 * fourteen fields into its placeholders in column order before each execution.
 */
package app.song;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SongInsertAdapter extends EntityInsertAdapter<Song> {
    SongInsertAdapter() {
    }

    @Override
    protected String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL so no explicit id is written, while a
        // nonzero id such as 7 is inserted as given. OR ABORT makes a conflicting row fail the
        // statement.
        return "INSERT OR ABORT INTO `tbl_songs_novas` (`_id`,`name`,`lyric`,`notes`,`durations`,`author`,`exercise_part`,`standard_bpm`,`number_repetition`,`tone_variation_per_repetition`,`time_beats`,`time_beats_type`,`time`,`pontuacao`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, Song song) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(song, "entity");
        statement.bindLong(1, song.getLocalId());
        statement.bindText(2, song.getSongName());
        statement.bindText(3, song.getSongLyric());
        statement.bindText(4, song.getSongNotes());
        statement.bindText(5, song.getSongDurations());
        // author, time and score are the nullable fields and bind NULL when absent; the other
        // fields are bound directly.
        String songAuthorName = song.getSongAuthorName();
        if (songAuthorName == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, songAuthorName);
        }
        statement.bindLong(7, song.getOnlyExercise());
        statement.bindLong(8, song.getBpm());
        statement.bindLong(9, song.getNumberRepetition());
        statement.bindLong(10, song.getToneVariationPerRepetition());
        statement.bindLong(11, song.getTimeBeats());
        statement.bindLong(12, song.getTimeBeatsType());
        Long time = song.getTime();
        if (time == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, time.longValue());
        }

        Integer songScore = song.getSongScore();
        if (songScore == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, songScore.intValue());
        }
    }
}
