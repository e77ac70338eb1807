package app.song

/**
 * The settings row (tbl_variavel): bpm offset, semitone shift, speed factor,
 * vocal range, user type and whether the ads were removed.
 */
data class GeneralData(
    var id: Int,
    var bpm: Int,
    var tom: Int,
    var metronome: Float,
    var minTom: Int?,
    var maxTom: Int?,
    var userType: String?,
    var propaganda: Boolean
)
