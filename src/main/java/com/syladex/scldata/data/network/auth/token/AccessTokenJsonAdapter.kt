/*
 * Reads and writes AccessToken as JSON objects whose keys are the snake_case names used by the
 * data class annotations. fromJson matches each key against the prepared options, reads the value
 * with the string or boxed-int adapter, and clears that field's bit in a mask. It then calls the
 * data class's defaults constructor, found by reflection once and cached. toJson writes all five
 * keys in a fixed order.
 */
package com.syladex.scldata.data.network.auth.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccessTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AccessToken>() {
    /**
     * Key order here sets the indexes that selectName returns, which the when branches in fromJson
     * depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "scopes", "expires_in", "refresh_token", "token_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "accessToken")
    /**
     * The boxed Integer type lets expires_in carry null, which a primitive int could not.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "expiresInSeconds")
    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<AccessToken>? = null

    /**
     * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(AccessToken)": 21 + 11 +
     * 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AccessToken").append(')') }

    override fun fromJson(reader: JsonReader): AccessToken {
        reader.beginObject()
        var access_token: String? = null
        var scopes: String? = null
        var expires_in: Int? = null
        var refresh_token: String? = null
        var token_type: String? = null
        // All bits start set, and each key read clears one bit. If only access_token and
        // expires_in appear, mask is -1 and -2 and -5, which is -6. The other three fields then
        // get their defaults.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the response
                    // never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    access_token = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever value the adapter returns, so an explicit null
                    // replaces the default blank string.
                    mask = mask and -2
                }
                1 -> {
                    scopes = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    expires_in = nullableIntAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    refresh_token = stringAdapter.fromJson(reader)
                    mask = mask and -9
                }
                4 -> {
                    token_type = stringAdapter.fromJson(reader)
                    mask = mask and -17
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in every property whose bit is still set in the mask
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<AccessToken>? = constructorRef
        // The parameter list is the five properties, then the int mask, then the marker type; the
        // final null passed below fills the marker slot.
        val constructor = localConstructor
            ?: AccessToken::class.java.getDeclaredConstructor(String::class.javaObjectType, String::class.javaObjectType, Int::class.javaObjectType, String::class.javaObjectType, String::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        return constructor.newInstance(
            access_token,
            scopes,
            expires_in,
            refresh_token,
            token_type,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessToken?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        // Every key is written even when its value is null, and each adapter decides how a null is
        // written.
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("scopes")
        stringAdapter.toJson(writer, value.scopes)
        writer.name("expires_in")
        nullableIntAdapter.toJson(writer, value.expiresInSeconds)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }
}
