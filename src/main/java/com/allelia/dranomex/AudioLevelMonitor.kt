package com.allelia.dranomex

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import app.dranomex.viewmodel.SingViewModel
import app.exercise.PitchDetector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max

/**
 * Reads the microphone, off the caller's thread, until the coroutine is cancelled and hands each buffer to the pitch detector,
 * which publishes the sung note to the view model. The buffer's level (0..100) goes to micLevel;
 * a buffer below the threshold SingViewModel.silenceLevel counts as silence.
 */
class AudioLevelMonitor(private val context: Context, private val viewModel: SingViewModel) {

    @SuppressLint("MissingPermission")
    suspend fun startRecording(): Unit = withContext(Dispatchers.Default) {
        // Without the permission it returns at once and nothing is recorded.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) return@withContext
        val minSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        // 4096 16-bit samples take 8192 bytes, so the buffer holds at least one full read.
        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, max(minSize, BUFFER_SIZE * 2)
        )
        val detector = PitchDetector(BUFFER_SIZE)
        val samples = ShortArray(BUFFER_SIZE)
        val audio = DoubleArray(BUFFER_SIZE)
        try {
            record.startRecording()
            // Cancellation is checked between buffers only.
            while (currentCoroutineContext().isActive) {
                var read = 0
                // read may return fewer samples than asked for, so the buffer is filled in steps.
                while (read < BUFFER_SIZE) {
                    val count = record.read(samples, read, BUFFER_SIZE - read)
                    // 0 or an error code ends recording; finally still releases the recorder.
                    if (count <= 0) return@withContext
                    read += count
                }
                var peak = 0
                for (i in 0 until BUFFER_SIZE) {
                    // Samples are scaled to -1..1 for the detector.
                    audio[i] = samples[i] / 32768.0
                    peak = max(peak, abs(samples[i].toInt()))
                }
                // e.g. a peak of 16384 gives 50; -32768 gives 100.
                val level = peak * 100 / 32768
                viewModel.micLevel.postValue(level)
                // below the threshold nothing is sung: no note (-1) instead of a pitch found in the noise
                if (level < SingViewModel.silenceLevel) viewModel.setPitchIndex(-1)
                else detector.processAudio(audio, SAMPLE_RATE)
            }
        } finally {
            // The recorder is released on cancellation, error and normal end.
            record.release()
        }
    }

    companion object {
        private const val SAMPLE_RATE = 44100
        /**
         * 4096 samples at 44100 Hz is about 93 ms per buffer.
         */
        private const val BUFFER_SIZE = 4096
    }
}
