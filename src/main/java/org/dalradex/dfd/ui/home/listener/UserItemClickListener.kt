package org.dalradex.dfd.ui.home.listener

import epic.mychart.android.library.api.patient.IWPPatient

/** Receives a tap on a user row of the switch-user sheet (or on its add-proxy row). */
interface UserItemClickListener {
    /**
     * Both arguments may be null, and implementations have to accept that.
     */
    fun onChangeUserClick(user: IWPPatient?, isAddProxy: Boolean?)
}
