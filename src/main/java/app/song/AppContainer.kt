/*
 * Declares the operations the screens run on stored songs and on the settings row, either as
 * suspend calls or as Flows. The companion adds writeXml, which serialises one Song. writeXml
 * builds the whole MusicXML text in a StringBuilder, with one note element per entry of the first
 * note group, and writes it out once through the ContentResolver.
 */
package app.song

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import kotlinx.coroutines.flow.Flow

/**
 * Data access of the main database (tbl_songs_novas and the settings row tbl_variavel);
 * SongDao implements it.
 */
interface AppContainer {
    fun setUserType(userType: String)

    suspend fun getVariable(): GeneralData

    fun getNewSongsFlow(): Flow<List<Song>>

    fun getNewSongsExercise0Flow(): Flow<List<Song>>

    fun setPropaganda(propaganda: Boolean)

    fun findSongByName(name: String): Flow<Song?>

    suspend fun deleteSongByName(name: String): Int

    suspend fun updateTempoSettings(bpm: Int, tom: Int, metronome: Float)

    fun getPropagandaFlow(): Flow<Boolean>

    suspend fun updateTimeByName(name: String, time: Long)

    suspend fun updateToneRange(minTom: Int, maxTom: Int)

    suspend fun updateScoreIfHigher(name: String, score: Int, time: Long)

    suspend fun getUserType(): String?

    suspend fun findSongByNameAndPart(name: String?, exercisePart: Int): Song?

    suspend fun insertSong(song: Song): Long

    companion object {
        /**
         * Writes the song to uri as MusicXML, the subset MusicXmlImporter reads: one part, one
         * measure, 480 divisions a quarter, a pitch index i (0 = F2) as step/alter/octave of i + 41.
         */
        fun writeXml(song: Song, context: Context, uri: Uri) {
            // Each sharp repeats the natural name at the next index, so a step equal to the one
            // before it marks an alteration.
            val steps = arrayOf("C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "B")
            // Durations and lyrics are read at the same index i as the notes, so the first
            // durations row needs at least as many entries as songNotesGroups[0].
            val durations = song.durationValues[0]
            // With no note groups, lyrics is empty and no note gets a lyric.
            val lyrics = song.noteGroups.firstOrNull() ?: arrayListOf()
            val xml = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<score-partwise version=\"4.0\">\n")
            xml.append("<work><work-title>${TextUtils.htmlEncode(song.songName)}</work-title></work>\n<identification>")
            // songAuthorName holds "type, name" pairs, as the importer joins them
            (song.songAuthorName ?: "").split(", ").chunked(2).filter { it.size == 2 }.forEach {
                // A name left without a partner is dropped: "composer, A, lyricist" gives one
                // creator, and an empty author gives none.
                xml.append("<creator type=\"${TextUtils.htmlEncode(it[0])}\">${TextUtils.htmlEncode(it[1])}</creator>")
            }
            xml.append("</identification>\n<part-list><score-part id=\"P1\"><part-name>Voice</part-name></score-part></part-list>\n")
            xml.append("<part id=\"P1\"><measure number=\"1\"><attributes><divisions>480</divisions><time><beats>")
            xml.append("${song.timeBeats}</beats><beat-type>${song.timeBeatsType}</beat-type></time></attributes>\n")
            song.songNotesGroups[0].forEachIndexed { i, note ->
                xml.append("<note>")
                // Negative entries are rests; they keep their duration but never get a lyric.
                if (note < 0) {
                    xml.append("<rest/>")
                } else {
                    // Shifting by 5 puts index 0 on F. Note 0 gives n = 5, step F with no alter
                    // and octave 5 / 12 + 2 = 2, so F2. Note 1 gives n = 6, F again with alter 1,
                    // so F#2. Note 7 gives n = 12, C in octave 3.
                    val n = note + 5
                    xml.append("<pitch><step>${steps[n % 12]}</step>")
                    if (steps[n % 12] == steps[(n + 11) % 12]) xml.append("<alter>1</alter>")
                    xml.append("<octave>${n / 12 + 2}</octave></pitch>")
                }
                xml.append("<duration>${durations[i]}</duration>")
                val lyric = lyrics.getOrNull(i) ?: ""
                if (note >= 0 && lyric.isNotEmpty()) xml.append("<lyric><text>${TextUtils.htmlEncode(lyric)}</text></lyric>")
                xml.append("</note>\n")
            }
            xml.append("</measure></part>\n</score-partwise>\n")
            // If the resolver returns no stream, nothing is written and no error is raised; use
            // closes the stream, and toByteArray encodes UTF-8, as the header declares.
            context.contentResolver.openOutputStream(uri)?.use { it.write(xml.toString().toByteArray()) }
        }
    }
}
