package app.song;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SongInsertAdapter extends EntityInsertAdapter<Song> {
    SongInsertAdapter() {
    }

    @Override
    public void a(SQLiteStatement statement, Object entity) {
        bind(statement, (Song) entity);
    }

    @Override
    protected String b() {
        return "INSERT OR ABORT INTO `tbl_songs_novas` (`_id`,`name`,`lyric`,`notes`,`durations`,`author`,`exercise_part`,`standard_bpm`,`number_repetition`,`tone_variation_per_repetition`,`time_beats`,`time_beats_type`,`time`,`pontuacao`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected void bind(SQLiteStatement statement, Song song) {
        Intrinsics.f(statement, "statement");
        Intrinsics.f(song, "entity");
        statement.k(1, song.getLocalId());
        statement.i0(2, song.getSongName());
        statement.i0(3, song.getSongLyric());
        statement.i0(4, song.getSongNotes());
        statement.i0(5, song.getSongDurations());
        String songAuthorName = song.getSongAuthorName();
        if (songAuthorName == null) {
            statement.p(6);
        } else {
            statement.i0(6, songAuthorName);
        }
        statement.k(7, song.getOnlyExercise());
        statement.k(8, song.getBpm());
        statement.k(9, song.getNumberRepetition());
        statement.k(10, song.getToneVariationPerRepetition());
        statement.k(11, song.getTimeBeats());
        statement.k(12, song.getTimeBeatsType());
        Long time = song.getTime();
        if (time == null) {
            statement.p(13);
        } else {
            statement.k(13, time.longValue());
        }

        Integer songScore = song.getSongScore();
        if (songScore == null) {
            statement.p(14);
        } else {
            statement.k(14, songScore.intValue());
        }
    }
}
