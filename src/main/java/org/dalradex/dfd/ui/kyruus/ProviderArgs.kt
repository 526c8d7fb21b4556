/*
 * Navigation arguments for the provider screens, stored in a Bundle under their field names.
 */
package org.dalradex.dfd.ui.kyruus

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the provider results: the search and its optional narrowing, such as the insurance plan. */
data class ProviderResultsArgs(
    val searchText: String,
    val searchType: String,
    val zipCode: String? = null,
    val specialties: String? = null,
    val distance: String = "",
    val networks: String? = null,
    val insurance: String? = null
) : NavArgs {
    /**
     * Optional fields with no value are written as null strings, which fromBundle reads back as
     * null.
     */
    fun toBundle() = Bundle().apply {
        putString("searchText", searchText)
        putString("searchType", searchType)
        putString("zipCode", zipCode)
        putString("specialties", specialties)
        putString("distance", distance)
        putString("networks", networks)
        putString("insurance", insurance)
    }

    companion object {
        /**
         * A missing search text or type reads as an empty string, and a missing distance as "",
         * matching its default. The other fields stay null.
         */
        @JvmStatic
        fun fromBundle(b: Bundle) = ProviderResultsArgs(
            b.getString("searchText").orEmpty(), b.getString("searchType").orEmpty(), b.getString("zipCode"),
            b.getString("specialties"), b.getString("distance") ?: "", b.getString("networks"), b.getString("insurance"))
    }
}

/** Arguments of a provider's details: its id. */
data class ProviderDetailArgs(val providerId: String) : NavArgs {
    companion object {
        /**
         * A missing id reads as an empty string.
         */
        @JvmStatic
        fun fromBundle(b: Bundle) = ProviderDetailArgs(b.getString("providerId").orEmpty())
    }
}
