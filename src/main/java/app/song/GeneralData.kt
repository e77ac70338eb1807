package app.song

/**
 * The settings row (tbl_variavel): bpm offset, semitone shift, speed factor,
 * vocal range, user type and whether the ads were removed.
 */
data class GeneralData(
    var id: Int = 0,
    var bpm: Int = 0,
    var tom: Int = 0,
    var metronome: Float = 1.0f,
    var minTom: Int? = null,
    var maxTom: Int? = null,
    var userType: String? = null,
    var propaganda: Boolean = false
)
