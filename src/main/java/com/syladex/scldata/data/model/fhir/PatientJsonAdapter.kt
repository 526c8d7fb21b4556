/*
 * Converts Patient objects to and from JSON objects with fourteen known keys, passing each value
 * to a per-type Moshi adapter that is fetched once from the given Moshi when the adapter is built.
 * fromJson accepts the keys in any order, matches each one by its position in options, keeps the
 * value in a local and clears that key's bit in mask0. It then builds the Patient through a
 * constructor that also takes the mask, looked up by reflection once and kept in constructorRef.
 * toJson writes the same fourteen names in the same order that options lists them.
 */
package com.syladex.scldata.data.model.fhir

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDate

class PatientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Patient>() {
  /**
   * selectName returns a name's position in this list, so the branch numbers 0 to 13 in fromJson
   * and their mask bits depend on this order; inserting or moving a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resourceType",
      "id",
      "extension",
      "identifier",
      "active",
      "name",
      "telecom",
      "gender",
      "birthDate",
      "deceasedBoolean",
      "address",
      "maritalStatus",
      "communication",
      "careProvider")

  /**
   * This one adapter serves resourceType, id and gender, since all three are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resourceType")

  private val extensionAdapter: JsonAdapter<List<Extension>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Extension::class.java), emptySet(),
      "extension")

  /**
   * identifierAdapter also handles telecom, which is read and written as a list of Identifier.
   */
  private val identifierAdapter: JsonAdapter<List<Identifier>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Identifier::class.java),
      emptySet(), "identifier")

  /**
   * javaObjectType asks for the boxed Boolean, so JSON null can reach the property; the same
   * adapter is reused for deceasedBoolean.
   */
  private val activeAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "active")

  private val nameAdapter: JsonAdapter<List<Name>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Name::class.java), emptySet(),
      "name")

  private val birthDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "birthDate")

  private val addressAdapter: JsonAdapter<List<Address>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Address::class.java), emptySet(),
      "address")

  private val maritalStatusAdapter: JsonAdapter<MaritalStatus?> =
      moshi.adapter(MaritalStatus::class.java, emptySet(), "maritalStatus")

  private val communicationAdapter: JsonAdapter<List<Communication>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Communication::class.java),
          emptySet(), "communication")

  private val careProviderAdapter: JsonAdapter<List<CareProvider>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CareProvider::class.java),
          emptySet(), "careProvider")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads miss at
   * once, both look it up and one result overwrites the other with an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<Patient>? = null

  override fun fromJson(reader: JsonReader): Patient {
    var resourceType: String? = null
    var id: String? = null
    var extension: List<Extension>? = null
    var identifier: List<Identifier>? = null
    var active: Boolean? = null
    var name: List<Name>? = null
    var telecom: List<Identifier>? = null
    var gender: String? = null
    var birthDate: LocalDate? = null
    var deceasedBoolean: Boolean? = null
    var address: List<Address>? = null
    var maritalStatus: MaritalStatus? = null
    var communication: List<Communication>? = null
    var careProvider: List<CareProvider>? = null
    // All bits start set, meaning every property is treated as absent; each key read clears one
    // bit. For example, JSON with only id and gender clears 2 and 128, leaving mask0 = -1 and not
    // 130 = -131. A key present with an explicit null still clears its bit, so that property
    // becomes null rather than its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not found in options give -1.
      when (reader.selectName(options)) {
        0 -> {
          resourceType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          extension = extensionAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          identifier = identifierAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          active = activeAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          name = nameAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // telecom is parsed with the identifier list adapter, so its elements must have
          // Identifier's shape.
          telecom = identifierAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          gender = stringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          birthDate = birthDateAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          // deceasedBoolean shares the Boolean adapter with active but uses its own bit, 512.
          deceasedBoolean = activeAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          address = addressAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          maritalStatus = maritalStatusAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          communication = communicationAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          careProvider = careProviderAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, nested or not, must be skipped so the reader is
          // left at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor fills in every property whose bit is still set in mask0.
    val localConstructor: Constructor<Patient> = this.constructorRef ?:
        Patient::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, List::class.java, Boolean::class.javaObjectType, List::class.java,
        List::class.java, String::class.java, LocalDate::class.java, Boolean::class.javaObjectType,
        List::class.java, MaritalStatus::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup matches fourteen property types, then an int for the mask and a marker type.
        // Any change to Patient's constructor parameters has to be reflected in this list.
        this.constructorRef = it }
    // Arguments go in the same order as the parameter types above; the final null fills the marker
    // slot, and mask0 tells the constructor which properties to default.
    return localConstructor.newInstance(
        resourceType,
        id,
        extension,
        identifier,
        active,
        name,
        telecom,
        gender,
        birthDate,
        deceasedBoolean,
        address,
        maritalStatus,
        communication,
        careProvider,
        mask0,
        null
    )
  }

  /**
   * A null Patient is rejected outright rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Patient?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resourceType")
    stringAdapter.toJson(writer, value.resourceType)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("extension")
    extensionAdapter.toJson(writer, value.extension)
    writer.name("identifier")
    identifierAdapter.toJson(writer, value.identifier)
    writer.name("active")
    activeAdapter.toJson(writer, value.active)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("telecom")
    identifierAdapter.toJson(writer, value.telecom)
    writer.name("gender")
    stringAdapter.toJson(writer, value.gender)
    writer.name("birthDate")
    birthDateAdapter.toJson(writer, value.birthDate)
    writer.name("deceasedBoolean")
    activeAdapter.toJson(writer, value.deceasedBoolean)
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.name("maritalStatus")
    maritalStatusAdapter.toJson(writer, value.maritalStatus)
    writer.name("communication")
    communicationAdapter.toJson(writer, value.communication)
    writer.name("careProvider")
    careProviderAdapter.toJson(writer, value.careProvider)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of the result: 21 for the prefix with its opening
   * parenthesis, 7 for Patient and 1 for the closing one.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Patient").append(')')
  }
}
