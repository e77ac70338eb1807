package app.dranomex

object NoteDefaults {
    /** Duration in ticks (480 a quarter note, Song.getBpmHex) given to an interval that has none. */
    fun restInterval() = 480
}
