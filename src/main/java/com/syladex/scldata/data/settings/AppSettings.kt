package com.syladex.scldata.data.settings

import android.content.Context
import android.content.pm.ApplicationInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.syladex.scldata.data.model.DismissedAlerts
import com.syladex.scldata.data.model.KyruusConfig
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's persisted settings: the environments to choose from and the chosen one (which gives
 * every base URL), the provider-search environments and the chosen one, and the dismissed Home
 * alerts.
 */
class AppSettings(context: Context, moshi: Moshi) {
    /**
     * Renaming PREFERENCES or any key in the companion loses the values already stored under the
     * old name.
     */
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * A missing key or a stored JSON null reads back as an empty list.
     */
    private val kyruusAdapter = moshi.adapter<List<KyruusConfig>>(
        Types.newParameterizedType(List::class.java, KyruusConfig::class.java))
    /**
     * A missing key or a stored JSON null reads back as no dismissed alerts.
     */
    private val dismissedAdapter = moshi.adapter(DismissedAlerts::class.java)

    /** True in a debuggable build: the environment picker is offered only then. */
    val isDebugEnabled: Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** The app environments the picker offers, in order. */
    var environments: List<AppEnvironment>
        get() {
            // A missing key reads as an empty list. A stored value that is not a JSON array throws
            // JSONException.
            val array = JSONArray(preferences.getString(KEY_ENVIRONMENTS, "[]"))
            return (0 until array.length()).map { toEnvironment(array.getJSONObject(it)) }
        }
        set(value) {
            val array = JSONArray()
            value.forEach { array.put(toJson(it)) }
            // apply() updates the in-memory values at once and writes to disk in the background.
            // Replacing the list keeps selectedEnvironmentIndex, so an index past the new end
            // makes environment null.
            preferences.edit().putString(KEY_ENVIRONMENTS, array.toString()).apply()
        }

    /** Index of the chosen app environment in [environments]; the first one until one is chosen. */
    var selectedEnvironmentIndex: Int
        get() = preferences.getInt(KEY_ENVIRONMENT_INDEX, 0)
        set(value) {
            // Throws IllegalArgumentException for an index outside the current list, so
            // environments must be stored first. The getter has no such check and reads back
            // whatever index was last stored.
            require(value in environments.indices) { "No environment at $value" }
            preferences.edit().putInt(KEY_ENVIRONMENT_INDEX, value).apply()
        }

    /** The chosen app environment, or null while none is configured. */
    val environment: AppEnvironment?
        get() = environments.getOrNull(selectedEnvironmentIndex)

    /** The provider-search environments the picker offers, in order. */
    var kyruusConfigs: List<KyruusConfig>
        get() = preferences.getString(KEY_KYRUUS, null)?.let { kyruusAdapter.fromJson(it) }.orEmpty()
        set(value) {
            preferences.edit().putString(KEY_KYRUUS, kyruusAdapter.toJson(value)).apply()
        }

    /** Index of the chosen provider-search environment; the first one until one is chosen. */
    var selectedKyruusIndex: Int
        get() = preferences.getInt(KEY_KYRUUS_INDEX, 0)
        set(value) {
            // Same rule as selectedEnvironmentIndex: store kyruusConfigs before choosing one.
            require(value in kyruusConfigs.indices) { "No provider-search environment at $value" }
            preferences.edit().putInt(KEY_KYRUUS_INDEX, value).apply()
        }

    /** The chosen provider-search environment, or null while none is configured. */
    val kyruusConfig: KyruusConfig?
        get() = kyruusConfigs.getOrNull(selectedKyruusIndex)

    /** The Home alerts the user has dismissed. */
    var dismissedAlerts: DismissedAlerts
        get() = preferences.getString(KEY_DISMISSED_ALERTS, null)?.let { dismissedAdapter.fromJson(it) }
            ?: DismissedAlerts(emptyList())
        set(value) {
            preferences.edit().putString(KEY_DISMISSED_ALERTS, dismissedAdapter.toJson(value)).apply()
        }

    /**
     * putOpt leaves out null values, so an environment without article credentials stores no such
     * keys.
     */
    private fun toJson(environment: AppEnvironment) = JSONObject()
        .put("name", environment.name)
        .put("baseUrl", environment.baseUrl)
        .put("costEstimatorUrl", environment.costEstimatorUrl)
        .put("billPayUrl", environment.billPayUrl)
        .putOpt("articleUsername", environment.articleUsername)
        .putOpt("articlePassword", environment.articlePassword)

    /**
     * getString throws JSONException when a required key is missing. optString gives an empty
     * string for a missing key, which maps to null, so an empty username or password also reads
     * back as null.
     */
    private fun toEnvironment(json: JSONObject) = AppEnvironment(
        name = json.getString("name"),
        baseUrl = json.getString("baseUrl"),
        costEstimatorUrl = json.getString("costEstimatorUrl"),
        billPayUrl = json.getString("billPayUrl"),
        articleUsername = json.optString("articleUsername").ifEmpty { null },
        articlePassword = json.optString("articlePassword").ifEmpty { null }
    )

    private companion object {
        const val PREFERENCES = "scl_app_settings"
        const val KEY_ENVIRONMENTS = "environments"
        const val KEY_ENVIRONMENT_INDEX = "environment_index"
        const val KEY_KYRUUS = "kyruus_configs"
        const val KEY_KYRUUS_INDEX = "kyruus_index"
        const val KEY_DISMISSED_ALERTS = "dismissed_alerts"
    }
}
