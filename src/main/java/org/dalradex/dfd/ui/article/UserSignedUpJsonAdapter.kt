/*
 * Reads and writes UserSignedUp as a JSON object with Moshi. fromJson matches each name by its
 * position in options and records in a bit mask which properties were present. It then builds the
 * object through Kotlin's defaults constructor, so absent properties keep their declared defaults.
 * toJson writes the three fields in a fixed order and refuses a null value.
 */
package org.dalradex.dfd.ui.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSignedUpJsonAdapter(moshi: Moshi) : JsonAdapter<UserSignedUp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hasSignedUp", "userId", "hasDismissed")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "hasSignedUp")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    @Volatile
    private var constructorRef: Constructor<UserSignedUp>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserSignedUp").append(')')
    }

    override fun fromJson(reader: JsonReader): UserSignedUp {
        var hasSignedUp: Boolean? = null
        var userId: String? = null
        var hasDismissed: Boolean? = null

        // Each bit left set tells the defaults constructor to use the property's default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    hasSignedUp = booleanAdapter.fromJson(reader)
                    // Example: the input {"userId":"a"} clears only bit 1, leaving 0xfffffffd.
                    // Bits 0 and 2 stay set, so both booleans take their default of false. An
                    // explicit JSON null still clears its bit and yields null, not the default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    hasDismissed = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the three values, the mask and a marker parameter. It is
        // found by reflection on first use and cached. @Volatile makes the cached reference
        // visible across threads, though two threads racing on the first call may each look it up.
        val localConstructor: Constructor<UserSignedUp> = constructorRef ?:
        UserSignedUp::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }
        // The marker argument is passed as null.
        return localConstructor.newInstance(
            hasSignedUp,
            userId,
            hasDismissed,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSignedUp?) {
        // Null input must be handled by wrapping the adapter with nullSafe() before it reaches
        // this method.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hasSignedUp")
        booleanAdapter.toJson(writer, value.hasSignedUp)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("hasDismissed")
        booleanAdapter.toJson(writer, value.hasDismissed)
        writer.endObject()
    }
}
