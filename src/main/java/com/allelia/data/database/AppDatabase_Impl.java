/*
 * Implements AppDatabase for Room at schema version 2 with two tables, tbl_songs_novas and
 * tbl_variavel. The open delegate creates these tables in a new file, records an identity hash,
 * and on every open compares the actual columns and indices against the expected ones, rejecting a
 * database that differs. It also registers both tables with the invalidation tracker and hands out
 * one SongDao built on first use.
 */
package com.allelia.data.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.song.SongDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Kotlin lazy, synchronized by default, so the first getSongDao call creates the SongDao and
  // every later call gets the same instance.
  private final Lazy _songDao = LazyKt.lazy(() -> createSongDao(this));

  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 2 is the target of AppDatabase's 1 to 2 migration; the first hash is the one stored
    // in room_master_table and compared on later opens to notice a schema change.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "0bdf3e23df74e6a7b589c13f089ccc8b", "70b161418b688d3a82aa38c273f45219") {
      @Override
      public void createAllTables(final SQLiteConnection connection) {
        // Defaults let inserts name only some columns, as the migration's inserts do, and still
        // satisfy NOT NULL: text columns get '' and integers get 0. Only author, time and
        // pontuacao may be NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tbl_songs_novas` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `lyric` TEXT NOT NULL DEFAULT '', `notes` TEXT NOT NULL DEFAULT '', `durations` TEXT NOT NULL DEFAULT '', `author` TEXT, `exercise_part` INTEGER NOT NULL DEFAULT 0, `standard_bpm` INTEGER NOT NULL DEFAULT 0, `number_repetition` INTEGER NOT NULL DEFAULT 0, `tone_variation_per_repetition` INTEGER NOT NULL DEFAULT 0, `time_beats` INTEGER NOT NULL DEFAULT 0, `time_beats_type` INTEGER NOT NULL DEFAULT 0, `time` INTEGER, `pontuacao` INTEGER)");
        // Makes name unique, so inserting a second song with the same name fails.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_tbl_songs_novas_name` ON `tbl_songs_novas` (`name`)");
        // The migration's UPDATEs write bpm, tom, min_tom, max_tom and propaganda here, plus
        // user_type for the two known user types.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tbl_variavel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bpm` INTEGER NOT NULL DEFAULT 0, `tom` INTEGER NOT NULL DEFAULT 0, `metronome` REAL NOT NULL DEFAULT 1.0, `min_tom` INTEGER, `max_tom` INTEGER, `user_type` TEXT, `propaganda` INTEGER NOT NULL DEFAULT false)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that Room checks against the hash given to the delegate.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0bdf3e23df74e6a7b589c13f089ccc8b')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection connection) {
        // Drops only the two entity tables; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tbl_songs_novas`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tbl_variavel`");
      }

      @Override
      public void onCreate(final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(final SQLiteConnection connection) {
        // Starts change tracking for this connection through callOnOpen.
        callOnOpen(AppDatabase_Impl.this, connection);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection connection) {
      }

      @Override
      public void onPreMigrate(final SQLiteConnection connection) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        // Expected columns of tbl_songs_novas as name, type, not-null, primary key position,
        // default text and origin; these must match the CREATE statement above exactly, defaults
        // included.
        final Map<String, TableInfo.Column> _columnsTblSongsNovas = new LinkedHashMap<String, TableInfo.Column>();
        _columnsTblSongsNovas.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTblSongsNovas.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
        _columnsTblSongsNovas.put("lyric", new TableInfo.Column("lyric", "TEXT", true, 0, "''", 1));
        _columnsTblSongsNovas.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, "''", 1));
        _columnsTblSongsNovas.put("durations", new TableInfo.Column("durations", "TEXT", true, 0, "''", 1));
        _columnsTblSongsNovas.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsTblSongsNovas.put("exercise_part", new TableInfo.Column("exercise_part", "INTEGER", true, 0, "0", 1));
        _columnsTblSongsNovas.put("standard_bpm", new TableInfo.Column("standard_bpm", "INTEGER", true, 0, "0", 1));
        _columnsTblSongsNovas.put("number_repetition", new TableInfo.Column("number_repetition", "INTEGER", true, 0, "0", 1));
        _columnsTblSongsNovas.put("tone_variation_per_repetition", new TableInfo.Column("tone_variation_per_repetition", "INTEGER", true, 0, "0", 1));
        _columnsTblSongsNovas.put("time_beats", new TableInfo.Column("time_beats", "INTEGER", true, 0, "0", 1));
        _columnsTblSongsNovas.put("time_beats_type", new TableInfo.Column("time_beats_type", "INTEGER", true, 0, "0", 1));
        _columnsTblSongsNovas.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsTblSongsNovas.put("pontuacao", new TableInfo.Column("pontuacao", "INTEGER", false, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTblSongsNovas = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesTblSongsNovas = new LinkedHashSet<TableInfo.Index>();
        _indicesTblSongsNovas.add(new TableInfo.Index("index_tbl_songs_novas_name", true, CollectionsKt.listOf("name"), CollectionsKt.listOf("ASC")));
        final TableInfo _infoTblSongsNovas = new TableInfo("tbl_songs_novas", _columnsTblSongsNovas, _foreignKeysTblSongsNovas, _indicesTblSongsNovas);
        // Reads the table as it exists in the file; any difference in columns, types, defaults or
        // the name index fails validation with an expected-versus-found message, and Room refuses
        // the open. A migrated or asset-copied file must therefore end up with exactly this shape.
        final TableInfo _existingTblSongsNovas = TableInfo.Companion.read(connection, "tbl_songs_novas");
        if (!_infoTblSongsNovas.equals(_existingTblSongsNovas)) {
          return new RoomOpenDelegate.ValidationResult(false, "tbl_songs_novas(com.allelia.data.Song).\n"
                  + " Expected:\n" + _infoTblSongsNovas + "\n"
                  + " Found:\n" + _existingTblSongsNovas);
        }
        final Map<String, TableInfo.Column> _columnsTblVariavel = new LinkedHashMap<String, TableInfo.Column>();
        _columnsTblVariavel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsTblVariavel.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, "0", 1));
        _columnsTblVariavel.put("tom", new TableInfo.Column("tom", "INTEGER", true, 0, "0", 1));
        _columnsTblVariavel.put("metronome", new TableInfo.Column("metronome", "REAL", true, 0, "1.0", 1));
        _columnsTblVariavel.put("min_tom", new TableInfo.Column("min_tom", "INTEGER", false, 0, null, 1));
        _columnsTblVariavel.put("max_tom", new TableInfo.Column("max_tom", "INTEGER", false, 0, null, 1));
        _columnsTblVariavel.put("user_type", new TableInfo.Column("user_type", "TEXT", false, 0, null, 1));
        // The default is compared as the text "false", the same text used in the CREATE statement.
        _columnsTblVariavel.put("propaganda", new TableInfo.Column("propaganda", "INTEGER", true, 0, "false", 1));
        final Set<TableInfo.ForeignKey> _foreignKeysTblVariavel = new LinkedHashSet<TableInfo.ForeignKey>();
        final Set<TableInfo.Index> _indicesTblVariavel = new LinkedHashSet<TableInfo.Index>();
        final TableInfo _infoTblVariavel = new TableInfo("tbl_variavel", _columnsTblVariavel, _foreignKeysTblVariavel, _indicesTblVariavel);
        final TableInfo _existingTblVariavel = TableInfo.Companion.read(connection, "tbl_variavel");
        if (!_infoTblVariavel.equals(_existingTblVariavel)) {
          return new RoomOpenDelegate.ValidationResult(false, "tbl_variavel(com.allelia.data.GeneralData).\n"
                  + " Expected:\n" + _infoTblVariavel + "\n"
                  + " Found:\n" + _existingTblVariavel);
        }
        // Reached only when both tables match.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new LinkedHashMap<String, String>();
    final Map<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>();
    // Observers of these two tables are told when writes change them; there are no shadow or view
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_songs_novas", "tbl_variavel");
  }

  @Override
  public List<Migration> createAutoMigrations(final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations, so the 1 to 2 upgrade depends only on the migration AppDatabase
    // registers.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    return new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _result = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    // SongDao is listed with an empty list, meaning it needs no type converters.
    _result.put(Reflection.getOrCreateKotlinClass(SongDao.class), SongDao.Companion.getEmptyList());
    return _result;
  }

  @Override
  public SongDao getSongDao() {
    return (SongDao)_songDao.getValue();
  }

  @Override
  public void clearAllTables() {
    // Deletes all rows of both tables; false means no foreign keys need handling, since neither
    // table declares any.
    super.performClear(false, "tbl_songs_novas", "tbl_variavel");
  }

  private static SongDao createSongDao(AppDatabase_Impl _this) {
    return new SongDao(_this);
  }

  public static void callOnOpen(AppDatabase_Impl _this, SQLiteConnection it) {
    // Hooks the invalidation tracker to the opened connection so it can record table changes.
    _this.internalInitInvalidationTracker(it);
  }
}
