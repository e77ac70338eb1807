/*
 * Draws and edits a one-voice score as a horizontal piano roll. Each note is a bar whose row is
 * its pitch and whose width is its duration in ticks; rests sit on the canvas's middle line, and
 * lyric text can appear above each note. The score is held in five index-aligned lists (pitches,
 * durations, dot counts, widths and texts), which loadSong fills, the touch and menu methods
 * change, and onDraw reads. onDraw stores the canvas size in shared fields before drawing, and
 * touchNote and handleTap turn touch coordinates into rows and notes using those stored sizes, so
 * hit testing depends on an earlier draw.
 */
package com.allelia.criacao

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import app.song.Song

/**
 * Rows are one tenth of the canvas height, and pitch p sits in row 56 - p - posicao_vertical. x
 * positions are the summed widths plus half the canvas width, minus the horizontal scroll.
 */
class EditScoreView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    // reference note durations
    private val wholeNote = 1920
    /**
     * Each reference value is half of the one above it, so a quarter note is 480 ticks.
     */
    private val halfNote = 960
    private val quarterNote = 480
    private val eighthNote = 240
    private val sixteenthNote = 120
    private val thirtySecondNote = 60
    /**
     * Only countDots uses this value; noteDrawable has no image for it, so a sixty-fourth draws no
     * symbol.
     */
    private val sixtyFourthNote = 30
    /**
     * Duration in ticks, one per note; a dotted note stores its dotted length here, and
     * noteDuration recovers the plain value.
     */
    private var intervalos: ArrayList<Int> = ArrayList()
    /**
     * Pitch per note, aligned by index with intervalos, pontos and text; a negative value marks a
     * rest, and applyDuration stores rests as the negated pitch so abs can restore it.
     */
    private var notas: ArrayList<Int> = ArrayList()
    /**
     * Dot count per note; the cycling in handleTap and applyDuration keeps it between 0 and 2.
     */
    private val pontos = ArrayList<Int>()
    /**
     * Drawing widths after a leading 0 added by init, so the width of note i sits at index i + 1.
     */
    private val larguras = ArrayList<Int>()
    /**
     * Lyric text per note; an empty string means no label and no grey box.
     */
    private var text: ArrayList<String> = ArrayList()

    /**
     * Index of the selected note in the note lists, or -1 when nothing is selected.
     */
    var posicao_selecionada = -1
    // offset horizontal de exibicao
    var posicao_horizontal : Int = 0
    /**
     * Number of rows scrolled down; with the default 40 the top row shows pitch 16, since row = 56
     * - 16 - 40 = 0.
     */
    var posicao_vertical = 40

    /**
     * Built once per view. The positive button writes the edited text into the selected note, so
     * it relies on posicao_selecionada still holding the index that opened the dialog.
     */
    private val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context).apply {
        setView(LayoutInflater.from(context).inflate(R.layout.dialog_edit, null))
        setPositiveButton(context.getString(R.string.submit)) { dialog, id ->
            // the button was clicked
            text[posicao_selecionada] = editText?.text.toString()
            invalidate()
        }
        setNegativeButton(context.getString(R.string.cancel)) { dialog, id ->
            // cancel button clicked
        }
    }
    private val dialog = dialogBuilder.create().apply {
        // Not cancelable, so the dialog closes only through its two buttons.
        setCancelable(false)
    }
    private var editText: EditText? = null

    /**
    * Menu atual; no modo 2 a nota selecionada nao e destacada.*/
    private var menuMode = 0

    // paints
    private val gridPaint = Paint().also { it.color = Color.BLACK }
    private val textPaint = Paint().also { it.color = Color.BLACK }
    private val selectedPaint = Paint().also {
        it.color = Color.RED
        it.alpha = 150
    }
    private val cursorPaint = Paint().also { it.color = Color.YELLOW }
    private val dividerPaint = Paint().also {
        it.color = Color.GRAY
        it.alpha = 180
    }
    private val selectionPaint = Paint().also {
        it.color = Color.BLUE
        it.alpha = 100
    }
    private val emptyPaint = Paint().also {
        // The parsed hex value has no alpha byte, so alpha is set to 255 on the next line to make
        // the grey opaque.
        it.color = "bbbbbb".toInt(16)
        it.alpha = 255
    }




    companion object {
        /**
         * These live in the companion, so every instance shares them and they hold the size from
         * the latest onDraw of any instance.
         */
        private var canvasWidth = 0
        private var canvasHeight = 0
    }


    /**
     * Draws a grey line at the start of each note after the first and a yellow cursor line at the
     * end of the last note, which is where touchNote appends new notes. Zero widths, such as the
     * leading 0, are skipped.
     */
    private fun drawDividers(canvas : Canvas) {

        var sum = 0
        var i=0
        while(i<larguras.size-1) {
            if(larguras[i] != 0) {
                sum += larguras[i]
                canvas.drawLine((canvas.width / 2f + sum - posicao_horizontal * 3840.0 / 4).toFloat(), 0f, (sum + canvas.width / 2f - posicao_horizontal * 3840.0 / 4).toFloat(), canvas.height.toFloat(), dividerPaint)
            }
            i++
        }

        // After the loop i is the last index, so adding its width reaches the end of the score.
        sum += larguras[i]
        canvas.drawLine((canvas.width / 2f + sum - posicao_horizontal * 3840.0 / 4).toFloat(), 0f, (sum + canvas.width / 2f - posicao_horizontal * 3840.0 / 4).toFloat(), canvas.height.toFloat(), cursorPaint)

    }

    /**
     * Places each note from summed widths: larguras[0] is 0, so note 0 starts at the half-width
     * origin. Each bar spans the stored duration, so a dotted note is wider than its plain symbol.
     */
    private fun drawNotes(canvas: Canvas) {

        var sum = 0

        for (i in 0..larguras.size - 2) {

            sum += larguras[i]

            val drawable = noteDrawable(i)

            // Example: canvas width 1000, posicao_horizontal 1 and sum 480 give left = 480 - 960 +
            // 500 = 20.
            val left = (sum - posicao_horizontal * 3840.0/4 + canvas.width/2).toFloat()
            val right = (sum + intervalos[i] - posicao_horizontal * 3840.0/4 + (canvas.width / 2)).toFloat()

            // Rests have no pitch row, so their symbol is drawn from the vertical middle of the
            // canvas.
            if (notas[i] < 0) {

                val top = canvas.height.toFloat() / 2
                val bottom = 40 + top

                drawable?.setBounds(left.toInt(), top.toInt(), left.toInt() + 30, bottom.toInt())
                drawable?.draw(canvas)

                // Dots are drawn as text 30 px apart, starting just right of the 30 px wide
                // symbol.
                var dotX = left.toInt() + 31

                var dots = pontos[i]
                while (dots > 0) {
                    canvas.drawText(".", dotX.toFloat(), ((bottom - top) / 2 + top).toInt().toFloat(), textPaint)
                    dots--
                    dotX += 30
                }
            } else {

                // Example: with canvasHeight 1000, pitch 16 and posicao_vertical 40, the bar spans
                // top 0 to bottom 100, exactly one row.
                var top = (56-notas[i]).toFloat() * (canvasHeight / 10f) - posicao_vertical.toFloat() * canvas.height / 10f
                var bottom = (56-notas[i]) * (canvasHeight / 10f) + canvas.height / 10f - posicao_vertical * (canvas.height / 10f)

                // The selected note gets the blue fill, but menu mode 2 turns this off so it draws
                // like the others.
                if ((i < text.size) and (posicao_selecionada == i) and (menuMode != 2)) {
                    if (!text[i].equals("", ignoreCase = true)) {
                        // The grey box fills the row above the note so the label drawn at top - 2
                        // stays readable over the grid lines.
                        canvas.drawRect(left, (top - (canvas.height / 10f)) + 1, right, top, emptyPaint)
                    }
                    canvas.drawText(text[i], left, top - 2, textPaint)

                    canvas.drawRect(left, top, right, bottom, selectionPaint)
                    // The symbol is 41 px tall and centred in the row.
                    val top_note = ((bottom - top) / 2 + top - 20).toInt()
                    val bottom_note = ((bottom - top) / 2 + top + 21).toInt()
                    drawable?.setBounds(left.toInt(), top_note, left.toInt() + 30, bottom_note)
                    drawable?.draw(canvas)

                    var dotX = left.toInt() + 31

                    var dots = pontos[i]
                    while (dots > 0) {
                        canvas.drawText(".", dotX.toFloat(), ((bottom - top) / 2 + top).toInt().toFloat(), textPaint)
                        dots--
                        dotX += 30
                    }

                } else {
                    // text may be shorter than the note lists, so each access checks the index
                    // first.
                    if (i < text.size) {
                        if (!text[i].equals("", ignoreCase = true)) {
                            canvas.drawRect(left, top - (canvas.height / 10f) + 1, right, top, emptyPaint)
                        }
                    }
                    if (i < text.size) {
                        canvas.drawText(text[i], left, top - 2, textPaint)
                    }

                    canvas.drawRect(left, top, right, bottom, selectedPaint)
                    val top_note = (top + ((bottom - top) / 2) - 20).toInt()
                    val bottom_note = (top + ((bottom - top) / 2) + 21).toInt()
                    drawable?.setBounds(left.toInt(), top_note, left.toInt() + 30, bottom_note)
                    drawable?.draw(canvas)

                    var dotX = left.toInt() + 31

                    var dots = pontos[i]
                    while (dots > 0) {
                        canvas.drawText(".", dotX.toFloat(), ((bottom - top) / 2 + top).toInt().toFloat(), textPaint)
                        dots--
                        dotX += 30
                    }
                }
            }
        }
    }

    /**
     * Picks the symbol by exact tick value after removing dots, so a 720-tick note with one dot
     * maps to 480 and gets the quarter image. Any duration matching no image, sixty-fourths
     * included, returns null and nothing is drawn.
     */
    private fun noteDrawable(i : Int) : Drawable?{
        var drawable : Drawable? = null
        var duration = intervalos[i].toDouble()
        if(pontos[i] > 0)
            duration = noteDuration(i)

        if(notas[i] < 0){
            if(duration.toInt() == wholeNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.whole_rest, null)
            else if(duration.toInt() == halfNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.half_rest, null)
            else if(duration.toInt() == quarterNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.quarter_rest, null)
            else if(duration.toInt() == eighthNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.eighth_rest, null)
            else if(duration.toInt() == sixteenthNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.sixteenth_rest, null)
            else if(duration.toInt() == thirtySecondNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.thirty_second_rest, null)
        }else{
            if(duration.toInt() == wholeNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.whole_note, null)
            else if(duration.toInt() == halfNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.half_note, null)
            else if(duration.toInt() == quarterNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.quarter_note, null)
            else if(duration.toInt() == eighthNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.eighth_note, null)
            else if(duration.toInt() == sixteenthNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.sixteenth_note, null)
            else if(duration.toInt() == thirtySecondNote)
                drawable = ResourcesCompat.getDrawable(resources, R.drawable.thirty_second_note, null)
        }
        return drawable
    }

    /**
     * Applies the tool given by selected to the note under the touch: 1 edits its text, 2 deletes
     * it, 3 duplicates it, 4 moves it to the touched pitch, and 5 cycles its dots. Any other value
     * only clears the selection.
     */
    fun handleTap(touchX: Float, touchY: Float, selected: Int){

        var y = touchY
        // Snaps y down to the top of the touched row and adds the scrolled rows, so y / rowHeight
        // is the absolute row, and the pitch is 56 minus that row.
        y -= (touchY%(canvasHeight/10f))
        y += posicao_vertical*(canvasHeight/10f)

        // Only rows holding pitches 0 to 55 are handled; other touches do nothing and leave the
        // selection as it was.
        if(Math.round(56-(y/(canvasHeight/10f))) < 56 && Math.round(56-(y/(canvasHeight/10f))) > -1) {

            posicao_selecionada = -1
            var pos_x = 0
            // The first running width past the touch gives index i, and the note is i - 1 because
            // larguras is shifted by one. A touch left of the score start stops at i = 0 and
            // yields -1.
            for (i in 0..larguras.size-1) {
                pos_x += larguras[i]
                if ((touchX + posicao_horizontal * 3840.0/4) < pos_x + canvasWidth/2f){
                    posicao_selecionada = i-1
                    break
                }
            }

            if ((larguras.size < 2) || (posicao_selecionada == -1))
                return

            when (selected) {

                1 -> {
                    // Rests take no text.
                    if (notas[posicao_selecionada] < 0)
                        return
                    else {
                        // This branch leaves the selection set because the positive button writes
                        // to text[posicao_selecionada] when it is clicked.
                        dialog.show()
                        editText = dialog.findViewById(R.id.editText)
                        editText?.hint = ""
                        editText?.setText(text[posicao_selecionada])
                        editText?.setLines(1)
                    }
                }
                2 -> {
                    // The width is removed at index + 1 to keep larguras one ahead of the other
                    // lists.
                    larguras.removeAt(posicao_selecionada + 1)
                    notas.removeAt(posicao_selecionada)
                    intervalos.removeAt(posicao_selecionada)
                    text.removeAt(posicao_selecionada)
                    pontos.removeAt(posicao_selecionada)
                    posicao_selecionada = -1
                }
                3 -> {
                    // Inserts a copy before the selected note with the same pitch, duration, width
                    // and dots but empty text.
                    larguras.add((posicao_selecionada + 1), larguras[posicao_selecionada + 1])
                    notas.add(posicao_selecionada, notas[posicao_selecionada])
                    intervalos.add(posicao_selecionada, intervalos[posicao_selecionada])
                    pontos.add(posicao_selecionada, pontos[posicao_selecionada])
                    text.add(posicao_selecionada, "")
                    posicao_selecionada = -1
                }
                4 -> {
                    notas[posicao_selecionada] = Math.round(56 - (y / (canvasHeight / 10f)))
                    posicao_selecionada = -1
                }
                5 -> {

                    // dotted notes
                    var duration = noteDuration(posicao_selecionada)
                    // Dots cycle 0, 1, 2, 0, and each dot adds half of the previous addition. A
                    // 480-tick quarter becomes 720 with one dot and 840 with two; from 840,
                    // noteDuration gives back 480 and no dot is added.
                    pontos[posicao_selecionada] = (pontos[posicao_selecionada] + 1) % 3

                    // drawing duration of dotted
                    var dot = duration
                    for(j in pontos[posicao_selecionada] downTo 1) {
                        dot /= 2
                        duration += dot
                    }
                    intervalos[posicao_selecionada] = duration.toInt()
                    // The width follows the new duration, so every later note shifts.
                    larguras[posicao_selecionada+1] = duration.toInt()
                    invalidate()
                    posicao_selecionada = -1
                }
                else -> {
                    posicao_selecionada = -1
                }
            }
        }
    }

    /**
     * Takes the first group of pitches, durations and texts from the song and works out dots and
     * widths from the durations. Returns false if any duration is not a reference value with at
     * most two dots; those notes get 0 dots.
     */
    fun loadSong(song: Song) : Boolean{
        var flag = true
        notas = song.songNotesGroups[0]
        intervalos = song.durationValues[0]
        for(d in intervalos){
            var points = countDots(d)
            if(points < 0){
                pontos.add(0)
                flag = false
            }else{
                pontos.add(points)
            }
            // Appended after the leading 0 from init.
            larguras.add(d)
        }
        text = song.noteGroups[0]
        return flag
    }

    /**
     * Divides the stored length by 1 + 0.5 + 0.25, using one term per dot: 720 with one dot gives
     * 480, and 840 with two gives 840 / 1.75 = 480. The loop variable hides the parameter, but
     * pontos[i] is read before the loop starts.
     */
    fun noteDuration(i: Int) : Double{
        var duration = intervalos[i].toDouble()
        var scale = 1.0
        var dot = 0.5
        for(i in pontos[i] downTo 1) {
            scale = scale + dot
            dot = dot / 2
        }
        duration /= scale
        return duration
    }

    /**
     * Getters return the live lists, so callers see the current score and can change it.
     */
    fun get_intervalos() : ArrayList<Int> {
        return intervalos
    }

    fun get_notas() : ArrayList<Int> {
        return notas
    }

    fun get_text() : ArrayList<String> {
        return text
    }

    fun drawPitchLabels(canvas: Canvas) {

        val rowHeight = canvas.height.toFloat() / 10
        var i = 0
        while (true) {

            val posY = i * rowHeight
            if (!(posY < canvas.height)) return

            canvas.drawLine(0f, posY, canvas.width.toFloat(), posY, gridPaint)
            val letter = pitchName((57-posicao_vertical)-i)
            // Pitches from 56 up get no label, matching the range that touches accept.
            if((57-posicao_vertical)-i < 56){
                // The x position is the width of a view found through the host Activity, so this
                // view must sit in an Activity that contains layoutGroupText.
                canvas.drawText(letter, (context as Activity).findViewById<View>(R.id.layoutGroupText)!!.width.toFloat(), posY-(rowHeight/2) + (textPaint.textSize/2), textPaint)
            }
            i++
        }
    }

    /**
     * Changes the selected note using an exponent where 1 means whole. Width and duration both
     * become 3840 / 2^selectedNote, so selectedNote 3 gives 480. Mode 0 makes a note and mode 1 a
     * rest, both clearing dots; mode 2 with selectedNote 5 cycles the dots.
     */
    fun applyDuration(selectedNote: Int, mode: Int) {

        if (posicao_selecionada == -1)
            return

        when (mode) {
            0 -> {
                larguras[posicao_selecionada + 1] = (3840.0 / Math.pow(2.0, selectedNote.toDouble())).toInt()

                notas[posicao_selecionada] = Math.abs(notas[posicao_selecionada])
                intervalos[posicao_selecionada] = (wholeNote * (1 / Math.pow(2.0, (selectedNote - 1).toDouble()))).toInt()
                pontos[posicao_selecionada] = 0
            }
            1 -> {
                larguras[posicao_selecionada + 1] = (3840.0 / Math.pow(2.0, selectedNote.toDouble())).toInt()
                // Negating 0 would leave 0, which is not a rest, so pitch 0 becomes -1.
                if (notas[posicao_selecionada] != 0)
                    notas[posicao_selecionada] = -Math.abs(notas[posicao_selecionada])
                else
                    notas[posicao_selecionada] = -1
                intervalos[posicao_selecionada] = (wholeNote * (1 / Math.pow(2.0, (selectedNote - 1).toDouble()))).toInt()
                pontos[posicao_selecionada] = 0
            }
            2 -> {
                if (selectedNote == 5) {
                    val undotted = noteDuration(posicao_selecionada)
                    // dotted notes
                    pontos[posicao_selecionada] = (pontos[posicao_selecionada] + 1) % 3

                    // drawing duration of dotted
                    var duration = undotted
                    for (z in pontos[posicao_selecionada] downTo 1) {
                        // Adds undotted/2, then undotted/4: a 480 quarter with two dots becomes
                        // 840, matching handleTap's mode 5.
                        duration += undotted / Math.pow(2.0, z.toDouble())
                    }
                    intervalos[posicao_selecionada] = duration.toInt()
                    larguras[posicao_selecionada + 1] = duration.toInt()
                }
            }
        }
        invalidate()
    }

    /**
     * Shifts the pitch by 5; the remainder picks the letter and the quotient plus 2 gives the
     * octave. Pitch 16 gives 21: remainder 9 is A and 21 / 12 + 2 = 3, so "A3". Negative input
     * returns an empty string.
     */
    fun pitchName(midiNote: Int) : String {
        if(midiNote < 0)
            return ""
        var letter = ""
        var notaMusical = midiNote + 5

        when((notaMusical) % 12){
            0 -> letter = "C"
            1 -> letter = "C#"
            2 -> letter = "D"
            3 -> letter = "D#"
            4 -> letter = "E"
            5 -> letter = "F"
            6 -> letter = "F#"
            7 -> letter = "G"
            8 -> letter = "G#"
            9 -> letter = "A"
            10 -> letter = "A#"
            11 -> letter = "B"
        }

        val octave = (notaMusical / 12) + 2

        return letter + octave
    }

    /**
     * Tries 0, 1 and 2 dots, dividing the duration by 1, 1.5 and 1.75 until a reference value
     * appears: 720 gives 1 and 840 gives 2. Anything else returns -1, including durations that
     * would need three dots.
     */
    fun countDots(duration: Int) : Int{
        var points = 0
        var dotsValue = 0.0
        var undotted = duration.toDouble()
        while(points < 3 && (
                        (undotted != wholeNote.toDouble()) &&
                        (undotted != halfNote.toDouble()) &&
                        (undotted != quarterNote.toDouble()) &&
                        (undotted != eighthNote.toDouble()) &&
                        (undotted != sixteenthNote.toDouble()) &&
                        (undotted != thirtySecondNote.toDouble()) &&
                        (undotted != sixtyFourthNote.toDouble())
                        )
        ){
            dotsValue = dotsValue + 1.0/Math.pow(2.0, (points+1.0))
            undotted = duration/(1.0+dotsValue)
            points++
        }
        if(points == 3){
            return -1
        }
        return points
    }

    // Selects the note under the touch, or appends a new one when touching past the last note
    fun touchNote(touchX: Float, touchY: Float, last_selected: Int, menuMode: Int) : Int{
        // Pitch and column are found as in handleTap. A hit on a note selects it and returns its
        // stored duration; otherwise last_selected is returned unchanged.
        var y = touchY
        y -= (touchY%(canvasHeight/10f))
        y += posicao_vertical*(canvasHeight/10f)

        if(Math.round(56-(y/(canvasHeight/10f))) < 56 && Math.round(56-(y/(canvasHeight/10f))) > -1) {
            // if the touch was within the visible range of notes
            var pos_x = 0
            for (i in 0..larguras.size-1) {
                pos_x += larguras[i]
                if ((touchX + posicao_horizontal*3840.0/4) < pos_x + canvasWidth/2f){
                    posicao_selecionada = i-1
                    if (posicao_selecionada >= 0) {
                        return intervalos[posicao_selecionada]
                    }
                    return last_selected
                }
            }
            // Reached only when no note was hit, so the touch is at or past the end cursor. A
            // last_selected of -1 means no duration is chosen, so nothing is added.
            if ((last_selected != -1) && (pos_x + canvasWidth/2f <= touchX + posicao_horizontal*3840.0/4)){
                posicao_selecionada = -1
                // The new note uses the same width and duration formula as applyDuration, with the
                // touched row's pitch in menu mode 0 or a rest in mode 1.
                larguras.add((3840.0 / Math.pow(2.0, last_selected.toDouble())).toInt())
                text.add("")
                when(menuMode){
                    0 -> notas.add(Math.round(56-(y/(canvasHeight/10f))))
                    1 -> notas.add(-1)
                }
                intervalos.add((wholeNote * (1/Math.pow(2.0, (last_selected-1).toDouble()))).toInt())
                pontos.add(0)
            }
        }
        return last_selected
    }
    init {
        // Runs after the property initializers above, so larguras already exists; this 0 is the
        // origin that drawing and hit tests both start from.
        larguras.add(0)
    }

    public override fun onDraw(canvas: Canvas){

        // Saved for touchNote and handleTap, which run outside drawing.
        EditScoreView.canvasWidth = canvas.width
        EditScoreView.canvasHeight = canvas.height

        // Text is half a row tall.
        textPaint.textSize = (canvas.height.toFloat())/20
        textPaint.alpha = 160

        drawPitchLabels(canvas)
        drawNotes(canvas)
        // Dividers are drawn last so the lines stay visible over the note bars.
        drawDividers(canvas)
    }

    /**
     * Mode 2 hides the selection highlight in drawNotes; the mode given to touchNote is a separate
     * parameter.
     */
    fun set_menu(menu: Int) {
        menuMode = menu
    }

}
