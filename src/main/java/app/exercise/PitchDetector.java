/*
 * Estimates the pitch of one audio frame and publishes it as a note offset to the shared
 * SingViewModel. computePitch loads the samples in bit-reversed order and runs forwardButterfly as
 * a radix-2 FFT. It turns the result into a power spectrum and runs inverseButterfly on it,
 * leaving the frame's autocorrelation in _powerSpectrum, since the inverse transform of a power
 * spectrum is the autocorrelation. It then scans the normalized autocorrelation for positive
 * lobes, refines each peak with parabolicPeak, and maps the first strong lag through
 * nearestNoteIndex. All buffers are fields reused across calls, so one instance should serve one
 * audio stream at a time.
 */
package app.exercise;

import app.dranomex.viewmodel.SingViewModel;

public final class PitchDetector {
    // states of the peak search in computePitch
    private static final int X_ZERO = -1;
    /**
     * X_ZERO is the start, still inside the lobe around lag zero; X_MINUS means the scan is in a
     * stretch of negative levels; X_PLUS means it is in a positive lobe after such a stretch,
     * where a peak is being tracked.
     */
    private static final int X_MINUS = 0;
    private static final int X_PLUS = 1;

    /**
     * FFT length; must be a power of two, because _stageCount is its base-2 logarithm and the bit
     * reversal works on exactly that many bits.
     */
    private final int _size;
    private int _firstStage;
    private int _stageCount;
    private double _averagePower;
    private int _frameCount;
    private double _lastReal;
    private double _lastImaginary;
    private double _productReal;
    private double _productImaginary;
    private double _maxPeak;
    private int _peakCount;
    private boolean _done;
    private double _totalPower;
    private double[] _levels;
    private double[] _peakLevels;
    private double[] _peakPositions;
    /**
     * Holds the power spectrum in bit-reversed order, then after inverseButterfly the
     * autocorrelation by lag, each entry as [real, imaginary].
     */
    private double[][] _powerSpectrum;
    private double[][] _complexBuffer;
    private int[] _bitReversed;
    private double[][] _cosTable;
    private double[][] _sinTable;
    private int currentIndex;
    /**
     * Sorted ascending, which the binary search in nearestNoteIndex relies on; the large last
     * entry gives the search an upper bracket above any accepted frequency.
     */
    private final double[] _noteFrequencies = {
            30.8677,   // 0 index, note B0
            32.7032,   // 1, note C1
            34.6478,   // 2, note C#1
            36.7081,   // 3, note D1
            38.8909,   // 4, note D#1
            41.2035,   // 5, note E1
            43.6535,   // 6, note F1
            46.2493,   // 7, note F#1
            48.9994,   // 8, note G1
            51.9131,   // 9, note G#1
            55.0,      // 10, note A1
            58.2705,   // 11, note A#1
            61.7354,   // 12, note B1
            65.4064,   // 13, note C2
            69.2957,   // 14, note C#2
            73.4162,   // 15, note D2
            77.7818,   // 16, note D#2
            82.4069,   // 17, note E2
            87.3071,   // 18, note F2  (returned offsets are relative to this index)
            92.4986,   // 19,  ....
            97.9989,
            103.8262,
            110.0,
            116.5410,
            123.4708,
            130.8128,
            138.5913,
            146.8324,
            155.5635,
            164.8138,
            174.6141,
            184.9972,
            195.9977,
            207.6524,
            220.0,      // A3
            233.0819,
            246.9417,
            261.6256,   // C4
            277.1826,
            293.6648,
            311.127,    //  40 index
            329.6276,   //  41 index
            349.0,
            370.0,
            392.0, // G4
            415.0,
            440.0, // A4
            466.0,
            493.0, // B4
            523.0, // C5
            554.0,
            587.0, // D5
            622.0,
            659.0, // E5
            698.0, // F5
            740.0,
            784.0, // G5
            831.0,
            880.0, // A5
            932.0,
            988.0, // B5
            1047.0, // C6
            1109.0,
            1175.0, // D6
            1245.0,
            1319.0, // E6
            1397.0, // F6
            1480.0,
            1568.0, // G6
            1661.0,
            1760.0, // A6
            1864.0,
            1976.0, // B6
            2093.0, // C7
            9999.00 // return an invalid note if needed.
    };

    public PitchDetector(int size) {
        int i, j;
        double theta;
        _size = size;
        _firstStage = 0;
        _frameCount = 1;
        _powerSpectrum = new double[_size][];
        for (i = 0; i < _size; i++) {
            _powerSpectrum[i] = new double[2];
        }
        _levels = new double[_size];
        _complexBuffer = new double[_size][];
        for (i = 0; i < _size; i++) {
            _complexBuffer[i] = new double[2];
        }
        _peakLevels = new double[_size / 2];
        _peakPositions = new double[_size];
        _bitReversed = new int[_size];
        _stageCount = (int) (Math.log(size) / Math.log(2.0));

        _cosTable = new double[_stageCount - _firstStage][];
        for (i = 0; i < _stageCount - _firstStage; i++) {
            _cosTable[i] = new double[_size];
        }
        _sinTable = new double[_stageCount - _firstStage][];
        for (i = 0; i < _stageCount - _firstStage; i++) {
            _sinTable[i] = new double[_size];
        }
        for (j = _firstStage; j < _stageCount; j++) {
            for (i = 0; i < size; i++) {
                // For stage j the angle grows by 2π·2^(n−1−j)/size per position, a full turn
                // divided by 2^(j+1). Example: size 8, stage 0 steps by π, giving factors of ±1;
                // the last stage steps by π/4.
                theta = (2 * Math.PI * i) * Math.pow(2.0, _stageCount - 1 - j);
                _cosTable[j - _firstStage][i] = Math.cos(-theta / size);
                _sinTable[j - _firstStage][i] = Math.sin(-theta / size);
                if (Math.abs(_cosTable[j - _firstStage][i]) < 1.0e-10) {
                    _cosTable[j - _firstStage][i] = 0;
                }
                if (Math.abs(_sinTable[j - _firstStage][i]) < 1.0e-10) {
                    _sinTable[j - _firstStage][i] = 0;
                }
            }
        }
        for (i = 0; i < size; i++) {
            // Integer.reverse moves bit 0 to bit 31, and rotating right by 32−n is a left rotation
            // by n that brings the reversed bits down to the low n. Example: size 8 (n = 3) maps 1
            // to 4 and 3 to 6.
            _bitReversed[i] = Integer.rotateRight(Integer.reverse(i), 32 - _stageCount);
        }
    }

    /**
     * In-place decimation-in-time FFT over _complexBuffer: bit-reversed input gives natural-order
     * output. halfSize is called with the full size and bounds the scan over positions, not the
     * number of butterflies.
     */
    private void forwardButterfly(int halfSize, int stageCount) {
        int stage, butterfly, step;
        double cos, sin;
        stage = _firstStage;
        step = 0;
        // index and _done carry over from one stage to the next
        int index = 0;
        _done = false;
        while (stage < stageCount) {
            int span = (int) Math.pow(2.0, stage);
            for (butterfly = 0; butterfly < halfSize; butterfly++) {
                // Within each block of 2·span positions the first span are processed, counting
                // index up, and the next span are skipped, counting it down; _done keeps skipping
                // until index is back at 0. Example: with span 2, positions 0 and 1 pair with 2
                // and 3, positions 2 and 3 are skipped, then 4 and 5 are processed.
                if (index != span && !_done) {
                    _lastReal = _complexBuffer[butterfly][0];
                    _lastImaginary = _complexBuffer[butterfly][1];
                    // Tables are indexed by absolute position b. Because b is a block start plus
                    // m, and the block start is a multiple of 2^(j+1), the extra angle is whole
                    // turns and the factor equals the one for m.
                    cos = _cosTable[step][butterfly];
                    sin = _sinTable[step][butterfly];
                    _productReal = (_complexBuffer[span + butterfly][0] * cos) - (_complexBuffer[span + butterfly][1] * sin);
                    _productImaginary = (_complexBuffer[span + butterfly][0] * sin) + (_complexBuffer[span + butterfly][1] * cos);
                    _complexBuffer[butterfly][0] = _lastReal + _productReal;
                    _complexBuffer[butterfly][1] = _lastImaginary + _productImaginary;
                    _complexBuffer[span + butterfly][0] = _lastReal - _productReal;
                    _complexBuffer[span + butterfly][1] = _lastImaginary - _productImaginary;
                    index++;
                } else {
                    index--;
                    _done = index != 0;
                }
            }
            stage++;
            step++;
        }
    }

    /**
     * Same pass over _powerSpectrum with the conjugate twiddle, sine negated, giving an inverse
     * transform without the 1/size scale; computePitch uses only ratios of its output, so the
     * scale cancels.
     */
    private void inverseButterfly(int halfSize, int stageCount) {
        int stage, butterfly, step;
        double cos, sin;
        step = 0;
        // index and _done carry over from one stage to the next
        int index = 0;
        _done = false;
        for (stage = _firstStage; stage < stageCount; stage++) {
            int span = (int) Math.pow(2.0, stage);
            for (butterfly = 0; butterfly < halfSize; butterfly++) {
                if (index != span && !_done) {
                    _lastReal = _powerSpectrum[butterfly][0];
                    _lastImaginary = _powerSpectrum[butterfly][1];
                    cos = _cosTable[step][butterfly];
                    sin = _sinTable[step][butterfly];
                    _productReal = (_powerSpectrum[span + butterfly][0] * cos) + (_powerSpectrum[span + butterfly][1] * sin);
                    _productImaginary = (-_powerSpectrum[span + butterfly][0] * sin) + (_powerSpectrum[span + butterfly][1] * cos);
                    _powerSpectrum[butterfly][0] = _lastReal + _productReal;
                    _powerSpectrum[butterfly][1] = _lastImaginary + _productImaginary;
                    _powerSpectrum[span + butterfly][0] = _lastReal - _productReal;
                    _powerSpectrum[span + butterfly][1] = _lastImaginary - _productImaginary;
                    index++;
                } else {
                    index--;
                    _done = index != 0;
                }
            }
            step++;
        }
    }

    /**
     * Fits a parabola through the points at −1, 0 and +1 and returns the vertex offset and its
     * height. Example: 80, 90, 86 give d1 = 6, d2 = −28, offset ≈ 0.214 and height ≈ 90.32. For
     * three collinear points d2 is 0, and the double division yields an infinite or NaN offset
     * instead of throwing.
     */
    private double[] parabolicPeak(double y1, double y2, double y3) {
        double[] res = new double[2];
        double d1, d2;
        double offset, power;
        d1 = y3 - y1;
        d2 = 2 * (y1 + y3) - 4 * y2;
        offset = -(d1 / d2);
        power = ((y1 + y3) / 2 - y2) * (offset * offset) + (d1 / 2 * offset) + y2;
        res[0] = offset;
        res[1] = power;
        return res;
    }

    public int nearestNoteIndex(double frequency) {
        int index = -1;
        int begin = 0;
        int end = _noteFrequencies.length - 1;
        int mid;


        if (frequency > 2094 || frequency < 30.8677) {
            return -1;
        }
        while ((end - begin) != 1) {
            mid = (end + begin) / 2;
            if (_noteFrequencies[mid] == frequency) {
                return mid - 18;
            } else if (_noteFrequencies[mid] > frequency) {
                end = mid;
            } else if (_noteFrequencies[mid] < frequency) {
                begin = mid;
            }
        }

        //Acha a frequencia mais proxima
        if (Math.abs(_noteFrequencies[begin] - frequency) <= Math.abs((_noteFrequencies[end] - frequency))) {
            // Ties go to the lower note. Example: 445 Hz lies between 440 (index 46) and 466
            // (index 47), is nearer the first, and returns 28.
            index = begin - 18;
        } else {
            index = end - 18;
        }
        return index;
    }

    /**
     * Needs at least _size samples in audio, and sampleRate / 30 must not exceed _size, because
     * _levels has _size entries. The result goes to SingViewModel, not to the caller.
     */
    public void computePitch(double[] audio, int sampleRate) {
        int i;
        double prev;
        prev = audio[0];
        // load the samples into the FFT buffer in bit-reversed order
        for (i = 0; i < _size; i++) {
            if (prev * audio[i] < 0) {
                prev = audio[i];
            }
            _complexBuffer[i][1] = 0;
            _complexBuffer[i][0] = audio[_bitReversed[i]];
        }
        // go do FFT
        forwardButterfly(_size, _stageCount);
        _maxPeak = 0;
        _peakCount = 0;
        _totalPower = 0;
        // calculate power spectrum (mag^2) for each point in the FFT
        for (i = 0; i < _size; i++) {
            _powerSpectrum[i][1] = 0;
            // Reading through _bitReversed turns the natural-order FFT output back into
            // bit-reversed order, the input order inverseButterfly needs; the squared magnitude is
            // real, so the imaginary part stays 0.
            _powerSpectrum[i][0] = (Math.pow(_complexBuffer[_bitReversed[i]][0], 2.0) +
                    Math.pow(_complexBuffer[_bitReversed[i]][1], 2.0)) / _size;
        }
        _averagePower = (_totalPower + (_averagePower * (_frameCount - 1))) / _frameCount;
        _frameCount++;
        // do autocorrelation
        inverseButterfly(_size, _stageCount);
//process results
        int decimation = 30;
        int countPeak = -1;
        int state = X_ZERO;
        // Lags up to sampleRate / 30 are scanned, so the lowest frequency that can be found is
        // about 30 Hz; at 44100 Hz that is 1470 lags.
        for (i = 0; i < (sampleRate / decimation); i++) {
            _levels[i] = 100 * _powerSpectrum[i][0] / _powerSpectrum[0][0];
            if (_levels[i] > 0 && state == X_MINUS) {
                state = X_PLUS;
            }
            // A negative level closes the current lobe. The first one, reached from X_ZERO, only
            // ends the lag-zero lobe; later ones refine the tracked peak with its two neighbours
            // and open a new slot.
            if (_levels[i] < 0 && (state == X_PLUS || state == X_ZERO)) {
                double[] temp = null;
                if (countPeak >= 0 && _peakPositions[countPeak] >= 1) {
                    temp = parabolicPeak(_levels[(int) (_peakPositions[countPeak] - 1)], _levels[(int) _peakPositions[countPeak]], _levels[(int) (_peakPositions[countPeak] + 1)]);
                    _peakPositions[countPeak] += temp[0];
                    _peakLevels[countPeak] = temp[1];
                    if (temp[1] > _maxPeak) {
                        _maxPeak = temp[1];
                    }
                }
                countPeak++;
                _peakLevels[countPeak] = 0;
                _peakPositions[countPeak] = 0;
                state = X_MINUS;
            }
            if (state == X_PLUS) {
                if (_levels[i] > _peakLevels[countPeak]) {
                    _peakLevels[countPeak] = _levels[i];
                    _peakPositions[countPeak] = i;
                    if (_levels[i] > _maxPeak) {
                        _maxPeak = _levels[i];
                    }
                }
            }
        }
        // Any peak within 4% of the highest qualifies and the earliest such lag wins, so a later
        // peak of similar height at a multiple of the period does not pull the note down an octave
        // or more.
        _maxPeak = _maxPeak * 0.96;
        // no qualifying peak in this frame: no note, not the previous frame's
        currentIndex = -1;
        // i < countPeak covers only lobes already closed and refined; the last slot is still open.
        for (i = 0; i < countPeak; i++) {
            if (_maxPeak <= _peakLevels[i]) {
                // Lag in samples becomes a frequency: at 44100 Hz a peak at 100.2 gives about
                // 440.1 Hz, which maps to offset 28.
                currentIndex = nearestNoteIndex(sampleRate / _peakPositions[i]);
                break;
            }
        }
        SingViewModel.Companion.getInstance().setPitchIndex(currentIndex);
    }

    public void processAudio(double[] audio, int sampleRate) {
        computePitch(audio, sampleRate);
    }
}
