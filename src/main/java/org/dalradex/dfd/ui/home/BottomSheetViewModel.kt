/*
 * Fills the switch-user sheet from the library's person and patient managers when load is called.
 * The current person goes into LiveData fields, and each patient becomes a BindingRow that uses
 * this view model as its click listener. A row click comes back to onChangeUserClick, which makes
 * that patient current and posts userChosen. The users list is a plain list, not LiveData, so it
 * must be read after load.
 */
package org.dalradex.dfd.ui.home

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.xwray.groupie.Group
import epic.mychart.android.library.api.patient.IWPPatient
import epic.mychart.android.library.api.shared.WPAPIPersonManager
import epic.mychart.android.library.api.patient.WPAPIPatientManager
import org.dalradex.dfd.databinding.UserInfoItemBinding
import org.dalradex.dfd.ui.binding.BindingRow
import org.dalradex.dfd.ui.home.listener.UserItemClickListener
import org.dalradex.dfd.ui.util.ActionLiveEvent
import org.dalradex.sclmychart.R

/**
 * The switch-user sheet: the current user, the patients the user may act for, sign-out and
 * personalize.
 */
class BottomSheetViewModel(application: Application) : AndroidViewModel(application), UserItemClickListener {

    /** One patient row of the sheet. */
    data class UserViewData(
        val user: IWPPatient?,
        val name: String?,
        val nameTalkBackText: String?,
        val userImage: Drawable?,
        val cardBackgroundColor: Int
    )

    val userName = MutableLiveData<String?>()
    val userImage = MutableLiveData<BitmapDrawable?>()
    val userImageColor = MutableLiveData<Int?>()
    /**
     * A plain list rebuilt by load; changing it does not notify any observer.
     */
    val users = mutableListOf<Group>()
    val userChosen = MutableLiveData<IWPPatient?>()
    val signOutEvent = ActionLiveEvent()
    val personalizeEvent = ActionLiveEvent()
    val cancelEvent = ActionLiveEvent()

    /** Reads the current user and the patients of the account into the sheet. */
    fun load() {
        val context = getApplication<Application>()
        /**
         * With no current person, the name, image and colour all become null.
         */
        val current = WPAPIPersonManager.getCurrentPerson()
        userName.value = current?.name
        userImage.value = current?.let { BitmapDrawable(context.resources, it.getPhoto(context, true)) }
        userImageColor.value = current?.getTextColor(context)
        /**
         * The list is cleared first, so calling load again does not duplicate rows.
         */
        users.clear()
        /**
         * A null patient list is treated as empty.
         */
        WPAPIPatientManager.getPatients().orEmpty().forEach { patient ->
            val data = UserViewData(patient, patient.name, context.getString(R.string.app_switch_to, patient.name),
                BitmapDrawable(context.resources, patient.getPhoto(context, true)), patient.getTextColor(context))
            users.add(BindingRow<UserInfoItemBinding>(R.layout.user_info_item) {
                it.userViewData = data
                // This view model is the click listener for each row.
                it.changeUserClick = this
                // Rows are never marked as add-proxy, so their clicks pass the check in
                // onChangeUserClick.
                it.isAddProxy = false
            })
        }
    }

    override fun onChangeUserClick(user: IWPPatient?, isAddProxy: Boolean?) {
        // Clicks with a null user, or from an add-proxy row, are ignored.
        if (user != null && isAddProxy != true) {
            // The patient is made current before userChosen is posted, so observers already see
            // the new current patient.
            WPAPIPatientManager.setCurrentPatient(getApplication(), user)
            userChosen.value = user
        }
    }

    fun onPersonalizeClick() = personalizeEvent.call()
    fun onSignOutClick() = signOutEvent.call()
    fun onCancelClick() = cancelEvent.call()
}
