/*
 * Converts FhirToken to and from JSON objects using one String adapter and one Long adapter.
 * fromJson matches each key against a name table, decodes its value and clears the key's bit in a
 * mask. The values and the mask then go to FhirToken's default-arguments constructor, which is
 * looked up once by reflection and cached. toJson writes all eleven keys in a fixed order, using
 * the dotted key for epicDstu2Patient.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FhirTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FhirToken>() {
    /**
     * The position of each name here must match the when branch, the mask bit and the constructor
     * parameter index. The dotted name is matched as one literal key, not as a path.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token", "token_type", "expires_in", "scope", "state", "wprid",
        "__epic.dstu2.patient", "id_token", "need_patient_banner", "patient", "smart_style_url"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "access_token"
    )

    /**
     * The boxed Long class matches the nullable expires_in parameter, so a missing or JSON-null
     * expiry stays null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "expires_in"
    )

    /**
     * A cached constructor is shared by all calls. A race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FhirToken>? = null

    override fun fromJson(reader: JsonReader): FhirToken {
        var accessToken: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null
        var scope: String? = null
        var state: String? = null
        var wprid: String? = null
        var epicDstu2Patient: String? = null
        var idToken: String? = null
        var needPatientBanner: String? = null
        var patient: String? = null
        var smartStyleUrl: String? = null
        // Every FhirToken default is null, so an absent key and an explicit JSON null give the
        // same property value. For example, a body with only access_token and expires_in leaves -1
        // and ~1 and ~4 = 0xFFFFFFFA, so bits 1 and 3 through 10 request their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1. A duplicate key overwrites the earlier value, and the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // Clears bit 2, matching expires_in's position in options and in the
                    // constructor.
                    expiresIn = longAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    scope = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    state = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    wprid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    epicDstu2Patient = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    idToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    needPatientBanner = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    patient = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    smartStyleUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value drops an unknown key's whole value, even a nested object,
                    // before the next key is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The eleven property types in declaration order are followed by the int mask and
        // DefaultConstructorMarker that Kotlin adds for default arguments. Changing FhirToken's
        // properties without changing this list makes the lookup fail.
        val localConstructor = this.constructorRef ?: FhirToken::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { this.constructorRef = it }
        // The final null fills the marker slot, and mask0 tells the constructor which parameters
        // take their defaults.
        val instance = localConstructor.newInstance(
            accessToken,
            tokenType,
            expiresIn,
            scope,
            state,
            wprid,
            epicDstu2Patient,
            idToken,
            needPatientBanner,
            patient,
            smartStyleUrl,
            mask0,
            null
        )
        return instance
    }

    /**
     * Every key is written even when its property is null, so the output never depends on which
     * keys the input had.
     */
    override fun toJson(writer: JsonWriter, value: FhirToken?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.token_type)
        writer.name("expires_in")
        longAdapter.toJson(writer, value.expires_in)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("wprid")
        stringAdapter.toJson(writer, value.wprid)
        // Writes the dotted name so that the output uses the same key that fromJson matches.
        writer.name("__epic.dstu2.patient")
        stringAdapter.toJson(writer, value.epicDstu2Patient)
        writer.name("id_token")
        stringAdapter.toJson(writer, value.id_token)
        writer.name("need_patient_banner")
        stringAdapter.toJson(writer, value.need_patient_banner)
        writer.name("patient")
        stringAdapter.toJson(writer, value.patient)
        writer.name("smart_style_url")
        stringAdapter.toJson(writer, value.smart_style_url)
        writer.endObject()
    }

    /**
     * The capacity of 31 is 21 characters for GeneratedJsonAdapter(, 9 for FhirToken and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FhirToken").append(')')
    }
}
