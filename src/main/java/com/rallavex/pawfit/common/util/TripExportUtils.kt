/*
 * Writes a list of trip location records to a file, either as a GPX track or as a KML folder of
 * placemarks, using an Android XML serializer over the file's output stream. Both exporters follow
 * the same path: open the stream, start a UTF-8 document, nest child elements inside writeElement
 * blocks, end the document, then return the same file they were given.
 */
package com.rallavex.pawfit.common.util

import android.util.Xml
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getYearMonthDayHourMinFormat
import com.rallavex.pawfit.ext.writeElement
import com.rallavex.pawfit.mvp.model.room.record.TripRecord
import java.io.File
import java.text.SimpleDateFormat

object TripExportUtils {

    /**
     * Shared by every GPX export for the time element; the quoted T and Z are literal text, so the
     * pattern itself adds no zone offset.
     */
    private val isoDateFormat: SimpleDateFormat =
        createFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    fun exportGpx(file: File, trips: List<TripRecord>): File {
        // use closes the stream when the block ends, including on an exception, so a failed export
        // can leave a partly written file behind.
        file.outputStream().use { output ->
            val nameDf by lazy { createFormat(getYearMonthDayHourMinFormat()) }
            val serializer = Xml.newSerializer()
            serializer.setOutput(output, "UTF-8")
            serializer.startDocument("UTF-8", null)

            serializer.writeElement(
                tag = "gpx",
                attributes = mapOf(
                    "creator" to "Pawfit",
                    "version" to "30407",
                    "os" to "Android",
                    "xmlns" to "http://www.topografix.com/GPX/1/0"
                )
            ) {
                serializer.writeElement("trk") {
                    serializer.writeElement("trkseg") {
                        // All trips go into one segment in list order, so the caller's ordering
                        // becomes the track order.
                        for (trip in trips) {
                            serializer.writeElement(
                                tag = "trkpt",
                                attributes = mapOf(
                                    "lat" to trip.latitude.toString(),
                                    "lon" to trip.longitude.toString()
                                )
                            ) {
                                serializer.writeElement(
                                    tag = "time",
                                    text = isoDateFormat.format(trip.updateTime)
                                )
                                serializer.writeElement(
                                    tag = "name",
                                    text = nameDf.format(trip.updateTime)
                                )
                                // Accuracy strictly below 10.0 reads as good: 9.9 gives good,
                                // while 10.0 gives poor.
                                serializer.writeElement(
                                    tag = "desc",
                                    text = if (trip.accuracy < 10.0) getString2(R.string.text_locate_good)
                                    else getString2(R.string.text_locate_poor)
                                )
                            }
                        }
                    }
                }
            }

            serializer.endDocument()
        }
        return file
    }

    fun exportKML(file: File, trips: List<TripRecord>): File {
        file.outputStream().use { output ->
            val nameDf by lazy { createFormat(getYearMonthDayHourMinFormat()) }
            val serializer = Xml.newSerializer()
            serializer.setOutput(output, "UTF-8")
            serializer.startDocument("UTF-8", null)

            serializer.writeElement(
                tag = "kml",
                attributes = mapOf("xmlns" to "http://www.opengis.net/kml/2.2")
            ) {
                serializer.writeElement("Folder") {
                    // Each trip becomes its own Placemark point rather than part of a path, and
                    // all of them sit inside one Folder.
                    for (trip in trips) {
                        serializer.writeElement("Placemark") {
                            serializer.writeElement(
                                tag = "name",
                                text = nameDf.format(trip.updateTime)
                            )
                            serializer.writeElement(
                                tag = "description",
                                text = if (trip.accuracy < 10.0) getString2(R.string.text_locate_good)
                                else getString2(R.string.text_locate_poor)
                            )
                            serializer.writeElement("Point") {
                                // KML puts longitude first and altitude here is fixed at 0, so
                                // latitude 31.2 and longitude 121.5 become 121.5,31.2,0.
                                serializer.writeElement(
                                    tag = "coordinates",
                                    text = "${trip.longitude},${trip.latitude},0"
                                )
                            }
                        }
                    }
                }
            }

            // Called after the root element block returns, so every opened tag is already closed
            // before the document ends.
            serializer.endDocument()
        }
        return file
    }
}
