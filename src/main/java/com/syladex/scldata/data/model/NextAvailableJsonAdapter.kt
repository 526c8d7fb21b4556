/*
 * Reads and writes NextAvailable as a JSON object with the keys date, purpose, start_datetime and
 * start_datetime_utc. fromJson matches each key by its index in options and passes the value to
 * the shared String adapter or to the Purpose adapter. It clears one bit of mask0 for each key it
 * sees. The values and the mask then go to the Kotlin defaults constructor, which is looked up by
 * reflection once and cached in constructorRef. toJson writes all four keys in a fixed order and
 * rejects a null object.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NextAvailableJsonAdapter(moshi: Moshi) : JsonAdapter<NextAvailable>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date",
        "purpose",
        "start_datetime",
        "start_datetime_utc")

    /**
     * One String adapter serves date, start_datetime and start_datetime_utc, even though it is
     * requested under the name date.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    private val purposeAdapter: JsonAdapter<Purpose> = moshi.adapter(Purpose::class.java,
        emptySet(), "purpose")

    /**
     * Volatile so that a constructor found on one thread is seen by the others; two threads racing
     * here may both look it up, and each gets the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NextAvailable>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("NextAvailable").append(')')
    }

    override fun fromJson(reader: JsonReader): NextAvailable {
        var result0: String? = null
        var result1: Purpose? = null
        var result2: String? = null
        var result3: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.stringAdapter.fromJson(reader)
                    // Clearing bit 0 marks date as present, even when its value is null. For
                    // example, reading only date and start_datetime leaves mask0 = 0xFFFFFFFA, so
                    // purpose and start_datetime_utc take their declared defaults.
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    result1 = this.purposeAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                2 -> {
                    result2 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                3 -> {
                    result3 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return run {
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = NextAvailable::class.java.getDeclaredConstructor(String::class.java,
                    Purpose::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(result0, result1, result2, result3, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NextAvailable?) {
        requireNotNull(value) {
            "value was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("date")
        this.stringAdapter.toJson(writer, value.date)
        writer.name("purpose")
        this.purposeAdapter.toJson(writer, value.purpose)
        writer.name("start_datetime")
        this.stringAdapter.toJson(writer, value.startDatetime)
        writer.name("start_datetime_utc")
        this.stringAdapter.toJson(writer, value.startDatetimeUTC)
        writer.endObject()
    }
}
