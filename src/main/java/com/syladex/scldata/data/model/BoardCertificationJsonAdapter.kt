/*
 * Converts BoardCertification to and from JSON using the snake_case keys from its @Json
 * annotations. The five string fields share stringAdapter, and the two Long fields share
 * longAdapter. fromJson accepts the keys in any order and clears one mask bit for each key it
 * finds. It then passes the values and the mask to the synthetic defaults constructor, which is
 * cached in constructorRef after the first reflective lookup. toJson writes all seven keys in
 * declaration order.
 */
package com.syladex.scldata.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoardCertificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardCertification>() {
  /**
   * Key positions 0 to 6 match the when branches and the constructor parameter order, so adding a
   * field means updating all three and the mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("board_name", "board_specialty",
      "certification_type", "certifying_board", "rank", "specialty_name", "year_certified")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "boardName")

  /**
   * Long::class.javaObjectType asks for the boxed Long adapter, so a JSON null comes back as null
   * instead of failing as a primitive.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "rank")

  @Volatile
  private var constructorRef: Constructor<BoardCertification>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BoardCertification").append(')')
  }

  override fun fromJson(reader: JsonReader): BoardCertification {
    var boardName: String? = null
    var boardSpecialty: String? = null
    var certificationType: String? = null
    var certifyingBoard: String? = null
    var rank: Long? = null
    var specialtyName: String? = null
    var yearCertified: Long? = null
    // Bit i stands for key i; e.g. reading only rank (4) and year_certified (6) clears bits 4 and
    // 6, giving 0xffffffaf, so the other five fields take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that appears twice is read twice: the last value wins and its bit is simply
          // cleared again.
          boardName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          boardSpecialty = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          certificationType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          certifyingBoard = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          rank = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          specialtyName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          yearCertified = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        BoardCertification::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker slot, which exists only to make the synthetic
    // constructor's signature distinct.
    return localConstructor.newInstance(
        boardName,
        boardSpecialty,
        certificationType,
        certifyingBoard,
        rank,
        specialtyName,
        yearCertified,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BoardCertification?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("board_name")
    stringAdapter.toJson(writer, value.boardName)
    writer.name("board_specialty")
    stringAdapter.toJson(writer, value.boardSpecialty)
    writer.name("certification_type")
    stringAdapter.toJson(writer, value.certificationType)
    writer.name("certifying_board")
    stringAdapter.toJson(writer, value.certifyingBoard)
    writer.name("rank")
    longAdapter.toJson(writer, value.rank)
    writer.name("specialty_name")
    stringAdapter.toJson(writer, value.specialtyName)
    writer.name("year_certified")
    longAdapter.toJson(writer, value.yearCertified)
    writer.endObject()
  }
}
