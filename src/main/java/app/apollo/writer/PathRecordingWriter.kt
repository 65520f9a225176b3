/*
 * Wraps another JsonWriter and forwards every write to it, except that an Upload is written as
 * null and stored in values under the wrapped writer's current path. Each override returns this
 * wrapper rather than what the wrapped writer returns, so chained calls stay on this writer and a
 * later upload in the chain is still recorded.
 */
package app.apollo.writer

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes uploads as null and remembers each upload under the path it was written at.
 */
class PathRecordingWriter(private val wrappedWriter: JsonWriter) : JsonWriter by wrappedWriter {

    /**
     * Keyed by the wrapped writer's path string at the moment an upload is written; a second
     * upload at the same path replaces the first.
     */
    val values = mutableMapOf<String, Upload>()

    override fun nullValue(): PathRecordingWriter {
        wrappedWriter.nullValue()
        return this
    }

    override fun value(value: Int): PathRecordingWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Long): PathRecordingWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Double): PathRecordingWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Boolean): PathRecordingWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: JsonNumber): PathRecordingWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: String): PathRecordingWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Upload): PathRecordingWriter {
        // The path is read before the null is written, so the key names the slot this upload fills
        // rather than wherever the writer points after the write.
        values[wrappedWriter.path] = value
        wrappedWriter.nullValue()
        return this
    }

    override fun beginObject(): PathRecordingWriter {
        wrappedWriter.beginObject()
        return this
    }

    override fun endObject(): PathRecordingWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun beginArray(): PathRecordingWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): PathRecordingWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun name(name: String): PathRecordingWriter {
        wrappedWriter.name(name)
        return this
    }
}
