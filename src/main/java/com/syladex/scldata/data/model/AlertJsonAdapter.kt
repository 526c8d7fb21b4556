/*
 * Converts Alert objects to and from JSON objects keyed by alertIdentifier, balanceDueData,
 * alertCount, patientName and epicAlert, handing each value to an adapter fetched from the Moshi
 * instance when this adapter is built. fromJson collects the fields and records in a bitmask which
 * of the first four were present. It then builds the Alert through a reflected defaults-aware
 * constructor that is looked up once and cached. epicAlert is required on input, so a JSON null or
 * an absent key throws, and toJson writes the same five names in a fixed order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Alert>() {
    public override fun fromJson(reader: JsonReader): Alert {
        var alertIdentifier: String? = null
        var balanceDueData: BalanceDue? = null
        var alertCount: Int? = null
        var patientName: String? = null
        var epicAlert: EpicAlert? = null
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for any other name, which is
            // skipped with its value so unknown keys are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    null
                }
                0 -> { alertIdentifier = stringAdapter.fromJson(reader)
                       // Bit 0 matches the first constructor parameter, and a key present with a
                       // JSON null still clears its bit, so null replaces the default. Reading
                       // only alertIdentifier and alertCount leaves mask0 as -1 & ~1 & ~4 = -6.
                       mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { balanceDueData = balanceDueAdapter.fromJson(reader)
                       mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { alertCount = intAdapter.fromJson(reader)
                       mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> { patientName = stringAdapter.fromJson(reader)
                       mask0 = mask0 and 0xfffffff7.toInt() }
                // epicAlert has no mask bit because it has no default: an explicit null fails
                // here, and an absent key fails after the loop.
                4 -> epicAlert = epicAlertAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("epicAlert", "epicAlert", reader)
            }
        }
        reader.endObject()
        // The cached constructor takes the five properties, the int mask and the marker parameter;
        // the volatile field shares it across threads, and a race only repeats the lookup.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Alert> = this.constructorRef ?:
                        Alert::class.java.getDeclaredConstructor(String::class.java,
                        BalanceDue::class.java, Int::class.javaObjectType, String::class.java,
                        EpicAlert::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it }
        return localConstructor.newInstance(
                        alertIdentifier,
                        balanceDueData,
                        alertCount,
                        patientName,
                        epicAlert ?: throw Util.missingProperty("epicAlert", "epicAlert", reader),
                        mask0,
                        null)
    }

    @Suppress("ParameterName")
    public override fun toJson(writer: JsonWriter, value: Alert?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("alertIdentifier")
        stringAdapter.toJson(writer, value.alertIdentifier)
        writer.name("balanceDueData")
        balanceDueAdapter.toJson(writer, value.balanceDueData)
        writer.name("alertCount")
        intAdapter.toJson(writer, value.alertCount)
        writer.name("patientName")
        stringAdapter.toJson(writer, value.patientName)
        writer.name("epicAlert")
        epicAlertAdapter.toJson(writer, value.epicAlert)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact length of GeneratedJsonAdapter(Alert).
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Alert").append(')') }

    private val options: JsonReader.Options = JsonReader.Options.of("alertIdentifier", "balanceDueData",
            "alertCount", "patientName", "epicAlert")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "alertIdentifier")

    private val balanceDueAdapter: JsonAdapter<BalanceDue> = moshi.adapter(BalanceDue::class.java, emptySet(),
            "balanceDueData")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "alertCount")

    private val epicAlertAdapter: JsonAdapter<EpicAlert> = moshi.adapter(EpicAlert::class.java, emptySet(),
            "epicAlert")

    @Volatile
    private var constructorRef: Constructor<Alert>? = null
}
