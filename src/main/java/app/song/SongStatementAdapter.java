/*
 * Supplies a delete-by-id statement for a Song, binding its localId to the single placeholder.
 */
package app.song;

import androidx.room.EntityDeleteOrUpdateAdapter;

import androidx.sqlite.SQLiteStatement;

public final class SongStatementAdapter extends EntityDeleteOrUpdateAdapter<Song> {
    SongStatementAdapter() {
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `tbl_songs_novas` WHERE `_id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, Song song) {
        statement.bindLong(1, song.getLocalId());
    }
}
