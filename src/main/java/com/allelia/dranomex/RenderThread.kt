package com.allelia.dranomex

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import app.dranomex.viewmodel.SingViewModel
import app.song.GeneralData
import app.song.Song
import java.lang.ref.WeakReference

// Gerencia a thread de renderização da aula, coordena o acompanhamento do cantor durante a música, sincronizando todas as informações.
class RenderThread(
    private val context: Context,
    private var song: Song,
    surfaceView: SurfaceView,
    private val viewModel: SingViewModel,
    private val resources: Resources?
) : Thread("Render Thread") {

    private lateinit var noteImage: Bitmap //Contém a imagem da nota tocada pelo usuário.
    private var canvasHeight: Int = 0
    private var canvasWidth: Int = 0
    private var showingHint: Boolean = false
    private var noteRadius: Int = 0
    private var ready = false //Flag que indica se a thread está inicializada e pronta para receber comandos.
    lateinit var noteLabels: ArrayList<String> //Contém os textos exibidos sobre as notas.
    private var pitches = arrayListOf<Int>() //Mantém as alturas das notas (pitches) usadas para criar informações visuais.
    private var durations = arrayListOf<Int>() //Armazena as durações das notas.
    private var noteIndex: Int = 0 //Índice da nota atual que está sendo tocada.
    private var scrollOffset: Double = 0.0 //Quantidade de pixels que a música deve ser deslocada para a esquerda para manter a nota atual em foco.
    private var scrollStep: Double = 0.0 // Quantidade de pixels para mover a música em cada frame.
    private var targetPitch: Int = NO_NOTE //Armazena a altura da nota que deve ser tocada no momento atual.
    private var currentPitchPos: Float = 0.0f //Armazena o valor atual do pitch usado para traçar a curva no caso da linha melódica.
    private var needsReset: Boolean = false
    lateinit var path: Path
    private val tolerance: Int = 3
    private var noteUnit: Float = 0.0f //Escala qualquer valor em escala MIDI para o número de pixels no eixo.
    private var upperY: Float = 0.0f
    private var bottomY: Float = 0.0f
    private var midY: Float = 0.0f
    private var labelY: Float = 0.0f
    private var offsetY: Float = 0.0f
    private var maxPitch: Int = 0 //Maior altura de nota que está contida na música.
    private var pixelsPerMs: Double = 0.0 //Calcula quantos pixels cada unidade de duração representa na tela.
    private var xCursor: Double = 0.0 //Posição horizontal atual de cada nota no modo de barras, essa variável é definida no loop de renderização para posicionar as notas corretamente na tela.
    private var cursor: Int = 0 // Variável usada como índice da nota que está sendo desenhada no frame que está sendo processado.
    private var frameCount: Int = 0  //Contar o número de frames desde o início da execução.
    private var startTime: Long = 0 //Armazena o timestamp do momento em que a animação se inicia, executada para inicializar ou resetar a contagem de tempo
    private var elapsedFrames: Double = 0.0  //Calcula o número de frames que se passaram desde o tempo inicial, comparando o intervalo de tempo atual com o tempo que cada frame deve levar para completar.
    private var repeatCount: Int = 0
    private var pathX: Float = 0.0f  // Contador para as coordenada X
    private var strokeOffset: Float = 0.0f //Meia espessura da faixa da linha melódica.
    private var pathStep: Float = 0.0f
    private var pathDelta: Float = 0.0f
    private var flipFlag = false  //Alterna a cada chamada; em chamadas alternadas registra NO_NOTE em vez da altura cantada.
    private var repeatsLeft = song.numberRepetition //Número de repetições do trecho atual que ainda faltam antes de avançar para o próximo.
    private var toneOffset = 0 //Deslocamento de tom somado às notas, aumentado a cada repetição.
    @Volatile
    private var holder: SurfaceHolder? = surfaceView.holder //Uma instância “global” de SurfaceHolder da SurfaceView passada pela atividade
    @Volatile
    var handler: RenderHandler? = null
        private set

    private var playedPitches = arrayListOf<Int>() //Lista que guarda as alturas das notas que já foram tocadas ao longo da música.
    private var currentPitch: Int = 0 //A altura atual da nota musical que está sendo tocada.
    private var noteName: String = ""
    private var metronomeBeat = viewModel.getWidthCode() //Código repassado ao MidiPlayer ao criar o MIDI.
    private var modeFull = 0 //Modo aula: a nota alvo é exibida como se fosse cantada.
    private var modeStep = 1 //Modo treinamento: a voz do usuário é avaliada.
    private var currentMode = 0 //Modo atual.
    var practiceMode: Boolean = false //Modo de prática: cada trecho passa pelo modo aula e depois pelo modo treinamento.
        set(value) {
            field = value
            // Practice mode starts each section in lesson mode. Otherwise only training mode runs.
            currentMode = if (value) modeFull else modeStep //Define qual modo devemos executar.
        }

    fun setHasChanges(hasChanges: Boolean) { //Resposta do diálogo inicial: confirmada, cada trecho passa pelo modo aula antes do treinamento.
        practiceMode = hasChanges
    }

    fun setSettings(settings: GeneralData?) { //Ajustes da tela anterior; a resposta do diálogo inicial fica no ViewModel.
        setHasChanges(viewModel.hasChanges)
    }
    private var noteHeld: Boolean = false //Flag que indica se a nota atual está sendo acertada continuamente.
    private var textSize: Float = 0.0f //Tamanho do texto dos nomes das notas musicais.
    private var refreshRate: Float = 0.0f  //Taxa de atualização da tela (FPS).
    private var nanosPerFrame = 0.0 //Variável utilizada para converter os "frames" esperados em nanossegundos.
    private val textPaint = Paint() //Caneta para o texto Tela do modo de treinamento.
    private val dotPaint = Paint().apply { color = Color.GREEN} //Colore o ponto da nota tocada pelo usuário.
    private val notePaint = Paint() //Caneta para as barras e para a linha melódica.
    private val lineStrokePaint = Paint() //Caneta para o contorno da barra.
    private val centerLinePaint = Paint() //Caneta para desenhar a linha central (CAnvas).

    private val highlightPaint = Paint()
    private val labelPaint = Paint()
    private val statusPaint = Paint()
    private val lock = Object()





    companion object {
        private const val REST_NOTE = -2000 //Indica uma pausa.
        private const val BASE_NOTE = -17 //Altura base para os nomes das notas (C1).
        private const val NO_NOTE = -500  //Indica que nenhuma nota válida foi detectada.
        private const val END_MARKER = -1000 //Indica o fim da música ou a necessidade de um reinício.

        fun getRestNote() = REST_NOTE

        fun getBaseNote() = BASE_NOTE

        fun getNoNote() = NO_NOTE
    }

    init {
        // This changes the shared Song, so every RenderThread built for the same Song adds the
        // offset again.
        song.bpm += viewModel.bpmOffset.value ?: 0
        //Em seguida iniciamos um objeto da View de Janela (WindowManager) para pegar a taxa de atualização da tela e calcular
        //o número de nanossegundos em cada frame.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        refreshRate = display.refreshRate //Taxa de Atualização da Tela (Se a tela tiver uma taxa de  atualização de 60 Hz, o refreshRate será 60.0f.)
        // 60 Hz gives about 16,666,667 ns per frame. The division is done in Float before
        // widening.
        nanosPerFrame = (1000000000 / display.refreshRate).toDouble() //Calcula quantos nanossegundos cada quadro da tela deve “durar” com base na taxa de atualização da tela.: 1000000000 / refreshRate
        textSize = 50f * (resources?.displayMetrics?.scaledDensity ?: 2.0f)
        statusPaint.textSize = textSize
        textPaint.textSize = resources?.displayMetrics?.scaledDensity?.times(20) ?: 40.0f
        textPaint.color = Color.BLACK
        textPaint.alpha = 150
    }

    private fun updateScore() {
        viewModel.totalCount++
        if (viewModel.currentSongLive.value?.sirene == true) {
            // In melodic-line mode a hit is within ±tolerance (3 units). A frame that keeps a hit
            // adds 1, the first hit frame adds 2, and the frame that leaves a hit adds 1.
            // totalCount rises by 1 every scored frame.
            if (targetPitch <= (currentPitch + tolerance) && targetPitch >= (currentPitch - tolerance)) {
                viewModel.correctCount++
                if (!noteHeld) {
                    viewModel.correctCount++
                }
                noteHeld = true
            } else if (targetPitch > (currentPitch + tolerance)) {
                if (noteHeld) {
                    viewModel.correctCount++
                }
                noteHeld = false
            } else if (targetPitch < (currentPitch - tolerance)) {
                if (noteHeld) {
                    viewModel.correctCount++
                }
                noteHeld = false
            }
        } else {
            // In bar mode only an exact pitch match counts as a hit, with the same per-frame
            // increments.
            if (targetPitch == currentPitch) {
                viewModel.correctCount++
                if (!noteHeld) {
                    viewModel.correctCount++
                }
                noteHeld = true
            } else if (targetPitch > currentPitch) {
                if (noteHeld) {
                    viewModel.correctCount++
                }
                noteHeld = false
            } else if (targetPitch < currentPitch) {
                if (noteHeld) {
                    viewModel.correctCount++
                }
                noteHeld = false
            }
        }
    }

    private fun updateFrame(frameTimeNanos: Long) {
        if (viewModel.recordingJob?.isCancelled == true || viewModel.recordingJob == null) {
            release()
            return
        }
        MidiPlayer.accessPlayerLock().lock()
        // While the player is playing but still at position 0, the frame clock is not started and
        // nothing is drawn. This keeps the scroll timing aligned with the moment audio actually
        // starts. The lock is released on both paths.
        if (MidiPlayer.accessMediaPlayer()?.isPlaying == true && MidiPlayer.accessMediaPlayer()?.currentPosition == 0 && startTime == 0L) {
            MidiPlayer.accessPlayerLock().unlock()
            return
        }
        MidiPlayer.accessPlayerLock().unlock()
        frameCount++
        if (startTime == 0L) {
            startTime = System.nanoTime()
        } else {
            // Counts frames that should have elapsed by wall time, plus one. At 60 Hz (about
            // 16,666,667 ns per frame) and 50 ms after start, this gives 3 + 1 = 4. If that
            // exceeds frameCount by more than 1, one extra scroll step is applied so the drawing
            // catches up with the audio.
            elapsedFrames = (System.nanoTime() - startTime) / nanosPerFrame + 1
            if (elapsedFrames - frameCount > 1) { //Compensa um quadro atrasado.
                ++frameCount
                advanceScroll()
                ++repeatCount
            }
        }
        currentPitch = SingViewModel.pitchIndex.value ?: NO_NOTE //Obtém a altura detectada no momento; usa NO_NOTE quando não há valor.
        updateState(frameTimeNanos)
        drawFrame()
    }

    private fun drawFrame() {
        val holder = this.holder ?: return
        if (holder.surface == null || !holder.surface.isValid) {
            return
        }
        val canvas = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                holder.lockHardwareCanvas()
            } else {
                holder.lockCanvas()
            }
        } catch (e: Exception) {
            return
        }

        if (canvas == null) {
            return
        }

        try {
            canvas.save()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            if (canvasHeight != canvas.height || canvasWidth != canvas.width) {
                canvasHeight = canvas.height
                canvasWidth = canvas.width
                // One pitch unit is 1/25 of the height, so a 1000 px height gives 40 px. If
                // maxPitch would pass 5/6 of the height, the unit shrinks to fit: with maxPitch
                // 30, 30 × 40 = 1200 > 833.3, so the unit becomes 833.3 / 30 ≈ 27.8 px.
                noteUnit = (canvasHeight / 25.0).toFloat()
                if (viewModel.currentSongLive.value?.sirene == true) {
                    // A duration of 1920 spans the full width here and 1.5 widths in bar mode.
                    // scrollStep at 120 bpm, 1920 px wide and 60 Hz is 1 × 32 × 0.5 = 16 px per
                    // frame, or 24 px in bar mode. Both scale linearly with bpm and inversely with
                    // the refresh rate.
                    pixelsPerMs = canvas.width / 1920.0
                    scrollStep =
                        song.bpm / 120.0 * (canvasWidth / 60.0) * (30.0 / refreshRate)
                } else {
                    pixelsPerMs = canvas.width * 1.5 / 1920.0
                    scrollStep =
                        song.bpm / 120.0 * 1.5 * (canvasWidth.toDouble() / 60) * (30.0 / refreshRate)
                }
                strokeOffset = (tolerance * canvasHeight / 25.0).toFloat()
                if (maxPitch * noteUnit > canvasHeight - canvasHeight / 6.0) {
                    noteUnit = ((canvasHeight - canvasHeight / 6.0) / maxPitch).toFloat()
                }

                upperY = canvasHeight - noteUnit * 2.0f
                // -noteUnit + noteUnit cancels out, so bottomY equals canvasHeight.
                bottomY = canvasHeight - noteUnit + noteUnit
                midY = canvasHeight - noteUnit + noteUnit / 2.0f
                labelY = canvasHeight - noteUnit * 2.0f - 2.0f
                noteRadius = noteUnit.toInt()
                val decodedNoteImage = BitmapFactory.decodeResource(resources, R.drawable.nota)
                if (decodedNoteImage == null) {
                    // Returning here still posts the canvas through the finally block. noteImage
                    // stays unset until a later resize decodes it.
                    return
                }
                noteImage = decodedNoteImage
                noteImage =
                    Bitmap.createScaledBitmap(noteImage, noteRadius * 2, noteRadius * 2, false)
            }
            if (viewModel.currentSongLive.value?.sirene == true) {
                drawPath(canvas)
            } else {
                drawBars(canvas)
            }
            drawNotes(canvas)
            advanceScroll()
            if (noteHeld) {
                statusPaint.color = Color.BLUE
            } else {
                statusPaint.color = Color.RED
            }
            canvas.drawText(noteName, 0f, textSize, statusPaint)
            // Shows the lesson-mode label when exactly one of isModeFull() and showingHint is
            // true. showingHint announces the upcoming mode change before it happens.
            if ((isModeFull() && !showingHint) || (!isModeFull() && showingHint)) {
                canvas.drawText(
                    context.getString(R.string.modo_aula),
                    0f,
                    (textSize * 1.5).toFloat(),
                    textPaint
                )
            } else {
                canvas.drawText(
                    context.getString(R.string.modo_treinamento),
                    0f,
                    (textSize * 1.5).toFloat(),
                    textPaint
                )
            }
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
        } finally {
            try {
                holder.unlockCanvasAndPost(canvas)
            } catch (e: Exception) {
            }
        }
    }

    private fun drawPath(canvas: Canvas) {
        // Builds the melodic line once per section as a closed band of height 2 × strokeOffset.
        // The top edge runs forward through notes 1..size-2 and the bottom edge runs back to x =
        // 0. The last entry is never plotted, and pitches[1] must exist.
        if (needsReset) {
            needsReset = false
            scrollOffset = -(pixelsPerMs * 1920)
            notePaint.strokeWidth = noteRadius.toFloat()
            notePaint.style = Paint.Style.FILL
            pathX = 0.0f
            path = Path()
            path.moveTo(
                0.0f,
                (canvasHeight - pitches[0] * canvasHeight / 25.0 + strokeOffset).toFloat()
            )
            path.lineTo(
                0.0f,
                (canvasHeight - pitches[0] * canvasHeight / 25.0 - strokeOffset).toFloat()
            )
            for (i in 1 until durations.size - 1) {
                pathX += (pixelsPerMs * durations[i - 1]).toFloat()
                path.lineTo(pathX, (canvasHeight - pitches[i] * canvasHeight / 25.0 - strokeOffset).toFloat())
            }
            cursor = durations.size - 2
            path.lineTo(
                pathX,
                (canvasHeight - pitches[cursor] * canvasHeight / 25.0 + strokeOffset).toFloat()
            )
            cursor--
            while (cursor > 0) {
                pathX = (pathX - pixelsPerMs * durations[cursor - 1]).toFloat()
                path.lineTo(
                    pathX,
                    (canvasHeight - pitches[cursor] * canvasHeight / 25.0 + strokeOffset).toFloat()
                )
                cursor--
            }
            path.lineTo(
                0.0f,
                (canvasHeight - pitches[cursor] * canvasHeight / 25.0 + strokeOffset).toFloat()
            )
            pathDelta = (pitches[1] - pitches[0]).toFloat()
            pathStep = (pixelsPerMs * durations[0] / scrollStep).toFloat()
            currentPitchPos = pitches[0].toFloat()
            // Shifts the band one full width (pixelsPerMs × 1920) to the right, so it enters from
            // the right edge. advanceScroll moves it left by scrollStep each frame.
            path.offset((-scrollOffset).toFloat(), 0.0f)
        }
        if (noteIndex < pitches.size - 2) {
            // Interpolation starts only once the band's start reaches the center line. pathStep is
            // the note's frame count: duration 480 at 1 px/ms and 16 px/frame gives 30 frames. A
            // pitch delta of 3 then moves the target by 0.1 per frame.
            if (scrollOffset > -(pixelsPerMs * 1920) / 2.0) {
                currentPitchPos += pathDelta / pathStep
                targetPitch = currentPitchPos.toInt() + (viewModel.keyShift.value ?: 0)
            }
            canvas.drawPath(path, notePaint)
            // Moves to the next note one step before the current note's width is fully scrolled
            // past center. scrollOffset restarts at -half the full width so that center stays the
            // reference.
            if (scrollOffset + pixelsPerMs * 1920.0 / 2.0 > pixelsPerMs * durations[noteIndex] - scrollStep) {
                ++noteIndex
                scrollOffset = -(pixelsPerMs * 1920.0) / 2.0
                pathDelta = (pitches[noteIndex + 1] - pitches[noteIndex]).toFloat()
                pathStep = (pixelsPerMs * durations[noteIndex] / scrollStep).toFloat()
                // The melodic line ends at size-2, matching the last vertex of the band.
                // END_MARKER then triggers the section change in updateState.
                if (noteIndex >= pitches.size - 2) {
                    targetPitch = END_MARKER
                }
            }
        }
    }

    private fun drawBars(canvas: Canvas) {
        canvas.drawLine(
            (canvasWidth / 2.0).toFloat(),
            0.0f,
            (canvasWidth / 2.0).toFloat(),
            canvasHeight.toFloat(),
            centerLinePaint
        )
        if (needsReset) {
            needsReset = false
            // In bar mode pixelsPerMs × 1920 is 1.5 widths, so the first note starts 1.25 widths
            // to the right of the canvas edge.
            scrollOffset = -(pixelsPerMs * 1920) / 1.2
        }
        if (noteIndex < pitches.size) {
            cursor = noteIndex
            xCursor = -scrollOffset
            targetPitch = NO_NOTE
            while (xCursor < canvasWidth && cursor < pitches.size) {
                // Only the bar crossing the vertical center line sets the target. A rest there
                // yields REST_NOTE + keyShift, which is below BASE_NOTE, so updateState does not
                // score it.
                if (xCursor <= canvasWidth / 2.0 && xCursor + durations[cursor] * pixelsPerMs > canvasWidth / 2.0 && (cursor != pitches.size - 1 || pitches[cursor] != -1)) {
                    targetPitch = pitches[cursor] + (viewModel.keyShift.value?:0)
                }
                if (pitches[cursor] != REST_NOTE) {
                    offsetY = pitches[cursor].toFloat() * noteUnit
                    canvas.drawRect(
                        xCursor.toFloat(),
                        upperY - offsetY,
                        (xCursor + durations[cursor] * pixelsPerMs).toFloat(),
                        bottomY - offsetY,
                        notePaint
                    )
                    canvas.drawRect(
                        xCursor.toFloat(),
                        midY - offsetY,
                        (xCursor + durations[cursor] * pixelsPerMs).toFloat(),
                        bottomY - offsetY,
                        highlightPaint
                    )
                    canvas.drawLine(
                        xCursor.toFloat(),
                        upperY - offsetY - 2.0f,
                        (xCursor + durations[cursor] * pixelsPerMs).toFloat(),
                        upperY - offsetY - 2.0f,
                        lineStrokePaint
                    )
                    canvas.drawLine(
                        xCursor.toFloat(),
                        bottomY - offsetY + 2.0f,
                        (xCursor + durations[cursor] * pixelsPerMs).toFloat(),
                        bottomY - offsetY + 2.0f,
                        lineStrokePaint
                    )
                    if (xCursor > 0.0 && cursor < noteLabels.size) {
                        canvas.drawText(
                            noteLabels[cursor],
                            xCursor.toFloat() + 10.0f,
                            labelY - offsetY - 5.0f,
                            labelPaint
                        )
                    }
                }
                xCursor += durations[cursor] * pixelsPerMs
                ++cursor
            }
            // True when every note is drawn and the last one ends left of center in practice mode.
            // It flips the mode label ahead of the switch.
            showingHint =
                cursor == pitches.size && xCursor < canvasWidth.toDouble() / 2.0 && practiceMode
            // Once the leftmost note has scrolled fully off, it is dropped and its width
            // subtracted. xCursor therefore keeps the same screen position for the following
            // notes.
            if (scrollOffset > durations[noteIndex] * pixelsPerMs - scrollStep) {
                scrollOffset -= durations[noteIndex] * pixelsPerMs
                ++noteIndex
                if (noteIndex >= pitches.size) {
                    targetPitch = END_MARKER
                }
            }
        }
    }

    fun drawNotes(canvas: Canvas) {
        var i = 0
        while (i < playedPitches.size) {
            if (playedPitches[i] != REST_NOTE) {
                canvas.drawCircle(
                    (canvasWidth / 2 - scrollStep * (playedPitches.size - 1 - i)).toFloat(),
                    -playedPitches[i].toFloat() * noteUnit + canvasHeight - noteUnit,
                    noteRadius.toFloat(), dotPaint
                )
            }
            i++
        }
        if (playedPitches.size >= 1 && currentPitch != REST_NOTE) {
            canvas.drawBitmap(
                noteImage,
                (canvasWidth.toFloat() / 2 - noteRadius),
                -(currentPitch - (viewModel.keyShift.value?:0)).toFloat() * noteUnit + canvasHeight - noteRadius - noteUnit,
                null
            )
        }
        if (playedPitches.size > 1) {
            // Keeps only as many samples as fit in the left half: width 1920 and step 16 give 60
            // entries.
            if (playedPitches.size >= canvasWidth / (2 * scrollStep)) {
                playedPitches.removeAt(0)
            }
        }
    }

    fun isModeFull(): Boolean {
        return currentMode == modeFull
    }

    fun advanceScroll() {
        scrollOffset += scrollStep
        if (viewModel.currentSongLive.value?.sirene == true) {
            // The path exists only in melodic-line mode. Bars are repositioned from scrollOffset
            // instead.
            path.offset((-scrollStep).toFloat(), 0.0f)
        }
        // Every other call records NO_NOTE, which halves the density of the dot trail.
        if (!flipFlag && currentPitch != REST_NOTE) {
            playedPitches.add(currentPitch - (viewModel.keyShift.value ?: 0))
        } else {
            playedPitches.add(NO_NOTE)
        }
        flipFlag = !flipFlag
    }

    fun updateNoteName(pitch: Int) {
        // Pitches below BASE_NOTE (rests, NO_NOTE, END_MARKER) get no name. This also keeps the
        // modulo non-negative. Example: -17 gives "C1", -5 gives "C2", and 0 gives 17 % 12 = 5, so
        // "F2".
        if (pitch < BASE_NOTE) {
            noteName = ""
            return
        }
        when ((pitch - BASE_NOTE) % 12) {
            0 -> noteName = "C"
            1 -> noteName = "C#"
            2 -> noteName = "D"
            3 -> noteName = "D#"
            4 -> noteName = "E"
            5 -> noteName = "F"
            6 -> noteName = "F#"
            7 -> noteName = "G"
            8 -> noteName = "G#"
            9 -> noteName = "A"
            10 -> noteName = "A#"
            11 -> noteName = "B"
        }
        noteName += (pitch - BASE_NOTE) / 12 + 1
    }

    fun resetState() {
        needsReset = true
        targetPitch = NO_NOTE
        scrollOffset = 0.0
        noteIndex = 0
        xCursor = 0.0
        cursor = 0
        playedPitches = arrayListOf()
    }

    fun loadSong(notas: ArrayList<Int>, intervalos: ArrayList<Int>, textos: ArrayList<String>) {
        // Mutates the caller's list in place. Later comparisons only ever test REST_NOTE.
        notas.replaceAll { if (it == -1) REST_NOTE else it } // imported and edited songs store a rest as -1
        var totalDuration = 0
        for (duration in intervalos) {
            totalDuration += duration
        }
        // Pads the section with a rest so that total duration + 1600 is a multiple of 1920. For
        // example, total 3000 gives 4600 % 1920 = 760, so a rest of 1160 is appended, and 4160 +
        // 1600 = 5760 = 3 × 1920. The melodic-line mode is never padded.
        val remainder = (totalDuration + 1600.0) % 1920
        var needsEndRest =
            remainder != 0.0 && viewModel.currentSongLive.value?.sirene != true
        pitches = arrayListOf()
        durations = arrayListOf()
        // An empty notas throws IndexOutOfBoundsException here, which loadAndPlay catches.
        // intervalos must be at least as long as notas.
        maxPitch = notas[0] + toneOffset
        // Notas novas podem pedir outra escala vertical, e zerar a altura força drawFrame a
        // recalcular noteUnit, pixelsPerMs, scrollStep e a imagem.
        canvasHeight = 0 //Notas novas podem pedir outra escala vertical: drawFrame a recalcula.
        var i = 0
        while (i < notas.size) {
            if (maxPitch < notas[i] + toneOffset) {
                maxPitch = notas[i] + toneOffset
            }
            durations.add(intervalos[i])
            if (notas[i] != REST_NOTE) {
                pitches.add(notas[i] + toneOffset)
            } else {
                pitches.add(notas[i])
            }
            i++
        }
        if (needsEndRest) {
            durations.add((1920 - remainder).toInt())
            pitches.add(REST_NOTE)
        }
        noteLabels = textos
        notePaint.color = Color.parseColor("#FF4444")
        highlightPaint.color = Color.parseColor("#FF0000")
        lineStrokePaint.strokeWidth = 5.0f
        lineStrokePaint.color = Color.parseColor("#8B0000")
        centerLinePaint.color = Color.GRAY
        labelPaint.color = Color.BLACK
        labelPaint.textSize = (SingViewModel.getTextScale() * 20).toFloat()
        resetState()
    }

    fun release() {
        song.currentMusic = 0
        holder?.surface?.release()
        viewModel.startLoading()
        // Quits the Looper of the calling thread. Called from the render thread, this ends
        // Looper.loop() in run().
        Looper.myLooper()?.quit()
    }

    fun onSurfaceChanged(width: Int, height: Int) {
    }


    fun loadAndPlay() {
        try {
            loadSong(
                song.songNotesGroups[0], song.durationValues[0],
                song.noteGroups[0]
            )
            if (practiceMode) {
                MidiPlayer.createAndPlayMidi(
                    context,
                    pitches,
                    durations,
                    song.bpm,
                    metronomeBeat,
                    song.timeSignatureHex,
                    song.bpmHex,
                    practiceMode,
                    song.sirene,
                    viewModel.keyShift.value?:0
                )
            } else if (SingViewModel.practiceActive) {
                MidiPlayer.createAndPlayMidi(
                    context,
                    pitches,
                    durations,
                    song.bpm,
                    metronomeBeat,
                    song.timeSignatureHex,
                    song.bpmHex,
                    practiceMode,
                    song.sirene,
                    viewModel.keyShift.value?:0
                )
            } else if (SingViewModel.looping) {
                // Looping mode passes null instead of the notes.
                MidiPlayer.createAndPlayMidi(
                    context,
                    null,
                    durations,
                    song.bpm,
                    metronomeBeat,
                    song.timeSignatureHex,
                    song.bpmHex,
                    practiceMode,
                    song.sirene,
                    viewModel.keyShift.value?:0
                )
            }
        } catch (e: IndexOutOfBoundsException) {
        }
    }

    fun updateState(frameTimeNanos: Long) {
        // Section end. In practice mode the lesson pass is followed by training of the same
        // section; training then either repeats it with a tone offset, moves to the next section,
        // or finishes. The frame clock is zeroed so timing restarts with the next audio.
        if (targetPitch == END_MARKER) {
            showingHint = false
            if (practiceMode) {
                if (currentMode == modeFull) {
                    currentMode = modeStep
                    resetState()
                } else if (currentMode == modeStep) {
                    if (repeatsLeft > 0) {
                        repeatsLeft--
                        toneOffset += song.toneVariationPerRepetition
                        loadSong(
                            song.songNotesGroups[song.currentMusic],
                            song.durationValues[song.currentMusic],
                            song.noteGroups[song.currentMusic]
                        )
                        MidiPlayer.createAndPlayMidi(
                            context,
                            pitches,
                            durations,
                            song.bpm,
                            metronomeBeat,
                            song.timeSignatureHex,
                            song.bpmHex,
                            practiceMode,
                            song.sirene,
                            viewModel.keyShift.value?:0
                        )
                        currentMode = modeFull
                    } else if (song.currentMusic < song.songNotesGroups.size - 1) {
                        song.currentMusic++
                        repeatsLeft = song.numberRepetition //Cada trecho tem as suas repetições.
                        loadSong(
                            song.songNotesGroups[song.currentMusic],
                            song.durationValues[song.currentMusic],
                            song.noteGroups[song.currentMusic]
                        )
                        MidiPlayer.createAndPlayMidi(
                            context,
                            pitches,
                            durations,
                            song.bpm,
                            metronomeBeat,
                            song.timeSignatureHex,
                            song.bpmHex,
                            practiceMode,
                            song.sirene,
                            viewModel.keyShift.value?:0
                        )
                        currentMode = modeFull
                    } else {
                        viewModel.recordingJob?.cancel()
                        viewModel.recordingJob = null
                        viewModel.showSettingsLive.postValue(true) //Fim do exercício: mostra o resultado.
                        release()
                    }
                    frameCount = 0
                    startTime = 0L
                }
            } else {
                // Outside practice mode, repetitions are used only after the last section and
                // replay that section. repeatsLeft is not refilled between sections.
                if (song.currentMusic < song.songNotesGroups.size - 1) {
                    song.currentMusic++
                    loadSong(
                        song.songNotesGroups[song.currentMusic],
                        song.durationValues[song.currentMusic],
                        song.noteGroups[song.currentMusic]
                    )
                    if (SingViewModel.practiceActive) {
                        MidiPlayer.createAndPlayMidi(
                            context,
                            pitches,
                            durations,
                            song.bpm,
                            metronomeBeat,
                            song.timeSignatureHex,
                            song.bpmHex,
                            practiceMode,
                            song.sirene,
                            viewModel.keyShift.value?:0
                        )
                    } else if (SingViewModel.looping) {
                        MidiPlayer.createAndPlayMidi(
                            context,
                            null,
                            durations,
                            song.bpm,
                            metronomeBeat,
                            song.timeSignatureHex,
                            song.bpmHex,
                            practiceMode,
                            song.sirene,
                            viewModel.keyShift.value?:0
                        )
                    }
                } else if (repeatsLeft > 0) {
                    repeatsLeft--
                    toneOffset += song.toneVariationPerRepetition
                    loadSong(
                        song.songNotesGroups[song.currentMusic],
                        song.durationValues[song.currentMusic],
                        song.noteGroups[song.currentMusic]
                    )
                    if (SingViewModel.practiceActive) {
                        MidiPlayer.createAndPlayMidi(
                            context,
                            pitches,
                            durations,
                            song.bpm,
                            metronomeBeat,
                            song.timeSignatureHex,
                            song.bpmHex,
                            practiceMode,
                            song.sirene,
                            viewModel.keyShift.value?:0
                        )
                    } else if (SingViewModel.looping) {
                        MidiPlayer.createAndPlayMidi(
                            context,
                            null,
                            durations,
                            song.bpm,
                            metronomeBeat,
                            song.timeSignatureHex,
                            song.bpmHex,
                            practiceMode,
                            song.sirene,
                            viewModel.keyShift.value?:0
                        )
                    }
                } else {
                    viewModel.recordingJob?.cancel()
                    viewModel.recordingJob = null
                    viewModel.showSettingsLive.postValue(true) //Fim do exercício: mostra o resultado.
                    release()
                }
                frameCount = 0
                startTime = 0L
            }
        }
        // In lesson mode the target is shown as if sung and nothing is scored. Targets without a
        // real note are never scored.
        if (currentMode == modeFull) {
            currentPitch = targetPitch
            noteHeld = true
        } else if (!(targetPitch == NO_NOTE || targetPitch == END_MARKER || targetPitch < BASE_NOTE)) {
            updateScore()
        }
        updateNoteName(currentPitch)
    }

    /**
     * The while loop guards against spurious wakeups. An InterruptedException is swallowed and the
     * wait resumes.
     */
    fun waitReady() { //Bloqueia até que a thread esteja pronta, usando lock como monitor de sincronização.
        synchronized(lock) {
            while (!ready) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    override fun run() {
        Looper.prepare()
        // Handler() binds to the current thread's Looper, so it must be created after
        // Looper.prepare() to receive messages on this thread. It is also set before ready, so a
        // caller returning from waitReady always sees a non-null handler.
        handler = RenderHandler(this)
        synchronized(lock) {
            // ready is set under the lock before notify, so a waiter that enters later does not
            // block.
            ready = true
            lock.notify() // Sinaliza que a thread está pronta para receber mensagens.
        }
        Looper.loop()
        synchronized(lock) {
            ready = false
        }
    }

    class RenderHandler(rt: RenderThread) : Handler() {
        private val renderRef = WeakReference(rt) //Uma referência fraca significa que, se a instância estiver prestes a ser coletada pelo coletor de lixo (GC), o Android pode acabar liberando a memória. Em vez de referenciar diretamente o objeto, podemos obter uma referência através da classe WeakReference. Isso evita possíveis memory leaks, já que o RenderHandler não mantém uma referência forte à RenderThread, o que geralmente é uma prática recomendada para lidar com Handler e referências a instâncias maiores que podem precisar ser coletadas pelo sistema.

        fun sendQuit() {
            sendMessage(obtainMessage(5))
        }

        fun sendSurfaceChanged(format: Int, width: Int, height: Int) {
            // format is not forwarded.
            sendMessage(obtainMessage(1, width, height))
        }

        fun sendTick() {
            sendMessage(obtainMessage(0))
        }

        fun sendTimestamp(frameTimeNanos: Long) {
            // Splits the 64-bit time into its high and low 32 bits, because a Message carries only
            // two Int arguments. handleMessage rebuilds the value from the same two halves.
            sendMessage(obtainMessage(2, (frameTimeNanos shr 32).toInt(), frameTimeNanos.toInt()))
        }

        override fun handleMessage(msg: Message) { //Este método responde às solicitações que a main thread envia para a render thread
            val what = msg.what
            val rt = renderRef.get() ?: return
            when (what) {
                0 -> rt.loadAndPlay()
                1 -> rt.onSurfaceChanged(msg.arg1, msg.arg2)
                2 -> {
                    // The timestamp arrives split across two Ints, so the low half must be masked
                    // with 0xffffffff. Without the mask a negative arg2 would sign-extend and
                    // overwrite the high bits that arg1 restored.
                    val frameTimeNanos = msg.arg1.toLong() shl 32 or (msg.arg2.toLong() and 0xffffffffL)
                    rt.updateFrame(frameTimeNanos)
                }
                5 -> rt.release()
                else -> throw RuntimeException("unknown message $what")
            }
        }

    }

}
