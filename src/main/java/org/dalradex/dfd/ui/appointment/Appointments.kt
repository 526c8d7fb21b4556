/*
 * Builds the upcoming-appointment cards. bindAppointments wraps each appointment in an
 * UpcomingAppointmentViewModel, whose texts are formatted once at construction and whose taps call
 * HomeViewModel with the appointment's csn. Each card is then bound into an
 * upcoming_appointment_item row. The other two functions size a card and pick its visit icon.
 */
package org.dalradex.dfd.ui.appointment

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syladex.scldata.data.model.upcomingappointment.CheckInStatus
import com.syladex.scldata.data.model.upcomingappointment.UpcomingAppointment
import com.syladex.scldata.data.model.upcomingappointment.VisitType
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.dalradex.dfd.databinding.UpcomingAppointmentItemBinding
import org.dalradex.dfd.ui.binding.BindingAdapters
import org.dalradex.dfd.ui.binding.BindingRow
import org.dalradex.dfd.ui.home.HomeViewModel
import org.dalradex.sclmychart.R

/** One upcoming-appointment card: its texts and its actions, which go to Home. */
class UpcomingAppointmentViewModel(
    val appointment: UpcomingAppointment,
    val isFixedWidth: Boolean,
    private val onDetails: (String) -> Unit,
    private val onCheckIn: (String) -> Unit
) {
    val day: String = appointment.date?.dayOfMonth?.toString().orEmpty()
    /**
     * The patterns are fixed to US English, so a March date shows "Mar" and 14:05 shows "2:05 PM"
     * whatever the device locale; a missing date or time gives an empty string.
     */
    val month: String = appointment.date?.format(DateTimeFormatter.ofPattern("MMM", Locale.US)).orEmpty()
    val time: String = appointment.time?.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)).orEmpty()
    val doctorName: String = appointment.doctorName.orEmpty()
    val doctorLocation: String = appointment.location.orEmpty()

    /**
     * Without a csn neither button shows and both click handlers do nothing; with one, check-in
     * also needs Available or InProgress.
     */
    fun showEcheckin(): Boolean = appointment.csn != null &&
        (appointment.checkInStatus == CheckInStatus.Available || appointment.checkInStatus == CheckInStatus.InProgress)
    fun showSeeDetails(): Boolean = appointment.csn != null
    fun onEcheckinClicked() = appointment.csn?.let(onCheckIn)
    fun onSeeDetailsClicked() = appointment.csn?.let(onDetails)
}

/** Upcoming-appointment cards. */
object AppointmentBindingAdapters {
    /** The cards of [appointments] in a sideways list; taps go to [viewModel]. */
    @JvmStatic
    fun bindAppointments(view: RecyclerView, appointments: List<UpcomingAppointment>?, viewModel: HomeViewModel?) {
        if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        val list = appointments.orEmpty()
        // Each call rebuilds every card model. Cards get a fixed width only when there are two or
        // more, so a lone appointment fills the row. With a null viewModel, taps do nothing.
        BindingAdapters.setItems(view, list.map { appointment ->
            val card = UpcomingAppointmentViewModel(appointment, list.size > 1,
                { csn -> viewModel?.showAppointmentDetail(csn) }, { csn -> viewModel?.startECheckIn(csn) })
            BindingRow<UpcomingAppointmentItemBinding>(R.layout.upcoming_appointment_item) { it.dbViewModel = card }
        })
    }

    @JvmStatic
    fun bindCardWidth(view: FrameLayout, fixedWidth: Boolean, widthPx: Float) {
        // Existing layout params are kept and only their width is changed; a view with none gets
        // new ones with wrap-content height. A widthPx of 312.7 gives 312, since toInt truncates.
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)).also {
            it.width = if (fixedWidth) widthPx.toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    @JvmStatic
    fun bindVisitTypeImage(view: ImageView, type: VisitType?) {
        view.setImageResource(when (type) {
            VisitType.Video -> R.drawable.ic_videovisit
            else -> R.drawable.app_ic_generic
        })
    }
}
