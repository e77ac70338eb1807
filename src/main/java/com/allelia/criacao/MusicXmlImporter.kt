/*
 * Imports a MusicXML score, plain or inside a zip container, from a content Uri and turns each
 * staff of each part into a Song that holds brace-wrapped lists of pitches, durations and lyrics.
 * importScore drives everything: it picks the format from the given file name or the Uri's
 * MIME-derived extension, extracts XML entries from archives into app-private storage, parses the
 * DOM and walks part, measure and note elements in document order. The private helpers read single
 * values out of note and pitch elements, copy zip entries and build the list strings. Parsing
 * state such as divisions, time signature and pending tie data lives in locals shared by all parts
 * of one call, and any exception ends the import with null.
 */
package com.allelia.criacao

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.song.Song
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Holds no instance state; all behaviour sits in the companion, so callers reach importScore
 * through the class name.
 */
abstract class MusicXmlImporter {
    companion object {
        /**
         * Offsets are counted from F, so G is two semitones above it and E one below; any text
         * other than the six listed letters, including "F", falls to 0.
         */
        private fun stepToSemitone(step: String): Int = when (step) {
            "A" -> 4; "B" -> 6; "C" -> -5; "D" -> -3; "E" -> -1; "G" -> 2;
            else -> 0 // "F"
        }

        /**
         * Writes the rest of the zip entry the stream is currently positioned on into an
         * app-private file, replacing any file of that name.
         */
        private fun copyEntryToFile(
            stream: ZipInputStream,
            fileName: String,
            context: Context
        ) {
            var output: BufferedOutputStream? = null
            try {
                output = BufferedOutputStream(
                    context.openFileOutput(fileName, Context.MODE_PRIVATE)
                )
                val buffer = ByteArray(4096)
                // ZipInputStream.read returns -1 at the end of the current entry, not the whole
                // archive, so only this entry's bytes are copied.
                var bytes = stream.read(buffer)
                while (bytes != -1) {
                    output.write(buffer, 0, bytes)
                    bytes = stream.read(buffer)
                }
            } catch (err: IOException) {
                err.printStackTrace()
                // The rethrown error reaches importScore's catch, which turns it into a null
                // result.
                throw err
            } finally {
                // Runs on success and failure so the output file handle is released either way.
                output?.close()
            }
        }

        /**
         * Returns an extension derived from the resolver's MIME type, or "" when the type is
         * unknown or has no known extension.
         */
        private fun getFileExtension(uri: Uri, context: Context): String {
            val cR: ContentResolver = context.contentResolver

            val mime: MimeTypeMap = MimeTypeMap.getSingleton()

            return mime.getExtensionFromMimeType(cR.getType(uri)) ?: ""
        }

        /**
         * Combines alter, step offset and octave into one integer, e.g. C4 gives 0 + (-5) + (4 -
         * 2) * 12 = 19 and F#3 gives 1 + 0 + 12 = 13; step and octave must be present, while a
         * non-integer alter text throws NumberFormatException.
         */
        private fun pitchValue(pitch: Element): Int {
            val alter = if (pitch.getElementsByTagName("alter").length > 0) {
                pitch.getElementsByTagName("alter").item(0).textContent.toInt()
            } else 0
            val step = stepToSemitone(pitch.getElementsByTagName("step").item(0).textContent)
            val octave = pitch.getElementsByTagName("octave").item(0).textContent.toInt()
            return alter + step + (octave - 2) * 12
        }

        /**
         * A note without a duration element throws here, which ends the whole import with null.
         */
        private fun durationOf(note: Element): Int =
            note.getElementsByTagName("duration").item(0).textContent.toInt()

        /**
         * Reads only the first lyric and its first text child; a missing lyric or text gives "".
         */
        private fun lyricOf(note: Element): String {
            val lyrics = note.getElementsByTagName("lyric").item(0) as Element? ?: return ""
            return if (lyrics.getElementsByTagName("text").length > 0) {
                lyrics.getElementsByTagName("text").item(0).textContent
            } else ""
        }

        private fun wrapValues(values: List<*>): String {
            // Builds "{{v1,v2,...}}"; the trailing comma is cut off before closing
            var textToAppend = "{{"
            for (value in values) {
                textToAppend += "$value,"
            }
            // Drops the last character, normally the trailing comma; with an empty list it removes
            // the second opening brace instead, giving "{}}".
            textToAppend = textToAppend.substring(0, textToAppend.length - 1)
            return "$textToAppend}}"
        }

        /**
         * Returns one Song per staff of every part, an empty list when no part elements exist, and
         * null for unsupported formats, a non-partwise root or any failure.
         */
        suspend fun importScore(uri: Uri, context: Context, fileName: String?): ArrayList<Song>? {
            val instrumentNames = ArrayList<String>()
            val creators = ArrayList<String>()
            val partsList = ArrayList<ArrayList<Int>>()
            val durationsList = ArrayList<ArrayList<Int>>()
            val lyricsList = ArrayList<ArrayList<String>>()
            val songsToReturn = ArrayList<Song>()
            var inputStream: InputStream? = null
            try {
                var foundFile: String? = null
                var fileExtension = getFileExtension(uri, context)
                // A name or extension matching both checks is handled as a zip, since isZip is
                // tested first.
                val isZip = fileName?.contains(".zip") == true || fileName?.contains(".mxl") == true || fileExtension.contains("zip") || fileExtension.contains("mxl")
                val isXml = fileName?.contains(".xml") == true || fileName?.contains(".musicxml") == true || fileExtension.contains("xml") || fileExtension.contains("musicxml")
                if (!isZip && !isXml) return null
                // openInputStream can return null, which is checked after the zip branch.
                inputStream = context.contentResolver.openInputStream(uri)
                if (isZip) {
                    val zipStream = ZipInputStream(inputStream)
                    var zipEntry: ZipEntry? = zipStream.nextEntry
                    while (zipEntry != null) {
                        // Because && binds tighter than ||, an entry is skipped when its name has
                        // neither ".xml" nor ".musicxml", or when it lies under META-INF.
                        if (!zipEntry.toString().contains(".xml") && !zipEntry.toString().contains(".musicxml") || zipEntry.toString().startsWith("META-INF")) {
                            zipStream.closeEntry()
                            zipEntry = zipStream.nextEntry
                            continue
                        }
                        // Only the base name is kept, so entries in different folders with the
                        // same name overwrite each other, and the last matching entry is the one
                        // parsed.
                        foundFile = File(zipEntry.name).name
                        if (!zipEntry.isDirectory) {
                            copyEntryToFile(zipStream, foundFile, context)
                        } else {
                            File(foundFile).mkdirs()
                        }
                        zipStream.closeEntry()
                        zipEntry = zipStream.nextEntry
                    }
                    // Closing the zip stream also closes the wrapped content stream, so replacing
                    // inputStream below leaves nothing open.
                    zipStream.close()
                    if (foundFile == null) {
                        return null
                    }
                    inputStream = FileInputStream(context.filesDir.toString() + "/" + foundFile)
                }
                // Here inputStream is either the content stream or the extracted file; it is null
                // only if the resolver gave no stream.
                if (inputStream == null) return null
                val dBuilder = DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder()
                val dom = dBuilder.parse(inputStream)
                dom.documentElement.normalize()
                val rootName = dom.documentElement.nodeName
                // Only roots beginning with "score-partwise" continue, so timewise scores yield
                // null.
                if (!rootName.startsWith("score-partwise")) return null
                // When several work-title elements exist, the last one wins; movement-title, the
                // given file name and the Uri follow as fallbacks in that order.
                val titleList = dom.getElementsByTagName("work-title")
                var title = ""
                for (i in 0 until titleList.length) {
                    val item = titleList.item(i) as Element
                    title = item.textContent
                }
                val movementTitle = dom.getElementsByTagName("movement-title")
                if (title.isEmpty()) {
                    for (i in 0 until movementTitle.length) {
                        val item = movementTitle.item(i) as Element
                        title = item.textContent
                    }
                }
                if (title.isEmpty()) {
                    if (fileName != null) title = fileName
                }
                if (title.isEmpty()) {
                    val uriString = uri.toString()
                    // If "%3A" is absent, indexOf gives -1 and the cut starts at index 2, so this
                    // guard only rejects very short Uri strings.
                    if (uriString.indexOf("%3A") + 3 < uriString.length) {
                        val tempString = uriString.substring(uriString.indexOf("%3A") + 3)
                        // Takes the text after the first "%2F" and decodes spaces, e.g.
                        // "...%3AMusic%2Fmy%20song.xml" becomes "my song.xml".
                        title = tempString.substring(tempString.indexOf("%2F") + 3)
                        title = title.replace("%20", " ")
                    }
                }
                // Creators are stored as type/name pairs, so the joined string reads like
                // "composer, Name, lyricist, Other".
                for (i in 0 until dom.getElementsByTagName("creator").length) {
                    val item = dom.getElementsByTagName("creator").item(i) as Element
                    creators.add(item.getAttribute("type"))
                    creators.add(item.textContent)
                }
                // The fallback label uses the index in the score-part list, e.g. the third part
                // without a name becomes "Part 2.".
                for (i in 0 until dom.getElementsByTagName("score-part").length) {
                    if (dom.getElementsByTagName("score-part")
                            .item(i).nodeType == Node.ELEMENT_NODE
                    ) {
                        val item =
                            dom.getElementsByTagName("score-part").item(i) as Element
                        if (item.getElementsByTagName("score-instrument").length > 0) {
                            val elem = item.getElementsByTagName("score-instrument")
                                .item(0) as Element
                            if (elem.getElementsByTagName("instrument-name").length > 0) {
                                val instName =
                                    elem.getElementsByTagName("instrument-name").item(0)
                                instrumentNames.add(instName.textContent)
                            } else instrumentNames.add("Part $i.")
                        } else {
                            instrumentNames.add("Part $i.")
                        }
                    }
                }
                val partList = dom.getElementsByTagName("part")
                // These locals are declared outside the part loop, so divisions, the time
                // signature and any pending tie carry over from one part to the next.
                var timeSigNr = 4
                var timeSigDr = 4
                var tieState = 0
                var lTie = 0
                var lLyric = ""
                var tieDuration = 0
                var divisions = 1
                for (i in 0 until partList.length) {
                    val part = partList.item(i) as Element
                    val measures = part.getElementsByTagName("measure")
                    var numberStaves = 1
                    // each part gets its own staff lists
                    partsList.clear(); durationsList.clear(); lyricsList.clear()
                    // The staff lists were cleared just above, so each part starts with none until
                    // its first attributes block adds them.
                    for (j in 0 until measures.length) {
                        if (measures.item(j).nodeType == Node.ELEMENT_NODE) {
                            val measure = measures.item(j) as Element
                            if (measure.getElementsByTagName("attributes").length > 0) {
                                val attrs =
                                    measure.getElementsByTagName("attributes").item(0) as Element
                                if (attrs.getElementsByTagName("divisions").length > 0) {
                                    // Divisions stay in force for later measures until another
                                    // attributes block changes them.
                                    divisions =
                                        attrs.getElementsByTagName("divisions").item(0).textContent.toInt()
                                }
                                if (attrs.getElementsByTagName("key").length > 0) {
                                    if ((attrs.getElementsByTagName("key")
                                            .item(0) as Element).getElementsByTagName("fifths").length > 0
                                    ) {
                                        (attrs.getElementsByTagName("key")
                                            .item(0) as Element).getElementsByTagName("fifths")
                                            .item(0).textContent.toInt()
                                    }
                                    if ((attrs.getElementsByTagName("key")
                                            .item(0) as Element).getElementsByTagName("mode").length > 0
                                    ) {
                                        (attrs.getElementsByTagName("key")
                                            .item(0) as Element).getElementsByTagName(
                                            "mode"
                                        ).item(0).textContent
                                    }
                                }
                                if (attrs.getElementsByTagName("time").length > 0) {
                                    if ((attrs.getElementsByTagName("time")
                                            .item(0) as Element).getElementsByTagName(
                                            "beats"
                                        ).length > 0
                                    ) {
                                        timeSigNr = (attrs.getElementsByTagName("time")
                                            .item(0) as Element).getElementsByTagName("beats")
                                            .item(0).textContent.toInt()
                                    }

                                    if ((attrs.getElementsByTagName("time")
                                            .item(0) as Element).getElementsByTagName(
                                            "beat-type"
                                        ).length > 0
                                    ) {
                                        timeSigDr =(attrs.getElementsByTagName("time").item(0) as Element).getElementsByTagName("beat-type").item(0).textContent.toInt()
                                    }
                                    // timeSigNr, numerator - how many beats per measure
                                    // timeSigDr, denominator - which note (1/timeSigDr) gets the beat
                                }
                                if (attrs.getElementsByTagName("clef").length > 0) {
                                    if ((attrs.getElementsByTagName("clef")
                                            .item(0) as Element).getElementsByTagName("sign").length > 0
                                    ) {
                                        (attrs.getElementsByTagName("clef")
                                            .item(0) as Element).getElementsByTagName("sign")
                                            .item(0).textContent
                                    }
                                    if ((attrs.getElementsByTagName("clef")
                                            .item(0) as Element).getElementsByTagName("line").length > 0
                                    ) {
                                        (attrs.getElementsByTagName("clef")
                                            .item(0) as Element).getElementsByTagName("line")
                                            .item(0).textContent.toInt()
                                    }
                                }
                                if (attrs.getElementsByTagName("staves").length > 0) {
                                    // Staves defaults to 1 per part and keeps its last value for
                                    // the Song loop at the end of the part.
                                    numberStaves = attrs.getElementsByTagName("staves")
                                        .item(0).textContent.toInt()
                                }
                                // Notes index these lists by staff, so a part whose notes come
                                // before any attributes block throws, and the outer catch returns
                                // null.
                                for (k in 0 until numberStaves) {
                                    partsList.add(ArrayList())
                                    durationsList.add(ArrayList())
                                    lyricsList.add(ArrayList())
                                }
                            }
                            val notes = measure.getElementsByTagName("note")
                            for (k in 0 until notes.length) {
                                val note = notes.item(k) as Element
                                var staff = 0
                                // MusicXML staff numbers start at 1, so staff 2 maps to index 1.
                                if (note.getElementsByTagName("staff").length > 0) staff =
                                    note.getElementsByTagName("staff")
                                        .item(0).textContent.toInt() - 1
                                // Scales durations so one division becomes 480 / divisions,
                                // truncated, e.g. divisions 3 gives 160 and divisions 7 gives 68.
                                val divRatio = (480 / divisions.toDouble()).toInt()
                                if (note.getElementsByTagName("rest").length > 0) {
                                    // A rest is stored as pitch -1 with an empty lyric so the
                                    // three lists stay aligned.
                                    partsList[staff].add(-1)
                                    durationsList[staff].add(durationOf(note) * divRatio)
                                    lyricsList[staff].add("")
                                } else {
                                    if (note.getElementsByTagName("pitch").length > 0) {
                                        val pitchItem =
                                            note.getElementsByTagName("pitch").item(0)
                                                    as Element
                                        // A pending tie followed by a different pitch is emitted
                                        // on its own with its gathered duration before this note
                                        // is handled.
                                        if (tieState == 1) {
                                            if (lTie != pitchValue(pitchItem)) {
                                                partsList[staff].add(lTie)
                                                durationsList[staff].add(tieDuration * divRatio)
                                                lyricsList[staff].add(lLyric)
                                                tieDuration = 0
                                                tieState = 0
                                            }
                                        }
                                        if (note.getElementsByTagName("tie").length > 0) {
                                            val tieItem =
                                                note.getElementsByTagName("tie")
                                                    .item(0) as Element
                                            // Stop is applied before start, so a note with both a
                                            // stop and a start tie keeps the tie open and keeps
                                            // accumulating.
                                            if (tieItem.getAttribute("type") == "stop") {
                                                tieState = 0
                                            }
                                        }
                                        for (t in 0 until note.getElementsByTagName("tie").length) {
                                            val tieItem =
                                                note.getElementsByTagName("tie")
                                                    .item(t) as Element
                                            if (tieItem.getAttribute("type") == "start") {
                                                lTie = pitchValue(pitchItem)
                                                // The lyric is kept only from the first note of a
                                                // tie chain, while tieDuration is still 0.
                                                if (tieDuration == 0) lLyric = lyricOf(note)
                                                tieState = 1
                                            }
                                        }
                                        // With divisions 1, a quarter (1) tied to a half (2) of
                                        // the same pitch produces one entry: the half closes the
                                        // tie and gets (2 + 1) * 480 = 1440 with the quarter's
                                        // lyric.
                                        if (tieState == 0) {
                                            partsList[staff].add(pitchValue(pitchItem))
                                            durationsList[staff].add(durationOf(note) * divRatio + tieDuration * divRatio)
                                            lyricsList[staff].add(if (tieDuration > 0) lLyric else lyricOf(note))
                                            tieDuration = 0
                                        }
                                        if (tieState != 0) {
                                            // While a tie is open the note's duration is stored in
                                            // raw divisions and scaled only when the chain is
                                            // emitted.
                                            tieDuration += durationOf(note)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The Song takes the title, creators and time signature as they stand after
                    // the part's last measure.
                    for (staff in 0 until numberStaves) {
                        val parts = partsList[staff]
                        val durations = durationsList[staff]
                        val lyrics = lyricsList[staff]
                        songsToReturn.add(
                            Song(
                                0, 0, title, wrapValues(lyrics), wrapValues(parts), wrapValues(durations),
                                creators.joinToString(separator = ", "), 0, 120, 0, 0,
                                timeSigNr, timeSigDr, null, "", 0.0, 0, 0, false
                            )
                        )
                    }
                }
            } catch (err : OutOfMemoryError) {
                // Memory exhaustion on large scores is reported as a null result like any other
                // failure.
                err.printStackTrace()
                return null
            } catch (err: Exception) {
                err.printStackTrace()
                return null
            } finally {
                // Closes either the content stream or the extracted file stream on every exit
                // path, including the early returns inside try.
                inputStream?.close()
            }
            // Any pitches still held in an open tie at the end of the last part are not part of
            // the result.
            return songsToReturn
        }
    }
}
