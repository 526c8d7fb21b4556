/*
 * Gives the test screen one click handler per button, and each handler fires its own private
 * ActionLiveEvent. The events are exposed only as read-only LiveData, so only this class can fire
 * them. A handler's name does not always match the event it fires.
 */
package org.dalradex.dfd.ui.epictestscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import org.dalradex.dfd.ui.util.ActionLiveEvent

/** The test screen: one button per library entry point. */
class TestViewModel : ViewModel() {
    private val scheduling = ActionLiveEvent()
    private val eVisit = ActionLiveEvent()
    private val videoVisit = ActionLiveEvent()
    private val toDo = ActionLiveEvent()
    private val careTeam = ActionLiveEvent()
    private val placeholder = ActionLiveEvent()
    private val healthSummary = ActionLiveEvent()
    private val questionnaires = ActionLiveEvent()
    private val accountSettings = ActionLiveEvent()

    fun schedulingClicked(): LiveData<Unit> = scheduling
    fun eVisitClicked(): LiveData<Unit> = eVisit
    fun videoVisitClicked(): LiveData<Unit> = videoVisit
    fun toDoClicked(): LiveData<Unit> = toDo
    fun careTeamClicked(): LiveData<Unit> = careTeam
    fun placeholderClicked(): LiveData<Unit> = placeholder
    fun healthSummaryClicked(): LiveData<Unit> = healthSummary
    fun questionnairesClicked(): LiveData<Unit> = questionnaires
    fun accountSettingsClicked(): LiveData<Unit> = accountSettings

    fun onScheduleClicked() = scheduling.call()
    fun onEvisitClicked() = eVisit.call()
    fun onOnDemandClicked() = videoVisit.call()
    fun onTodoClicked() = toDo.call()
    fun onCareTeamClicked() = careTeam.call()
    /**
     * Check-in fires the placeholder event.
     */
    fun onCheckinClicked() = placeholder.call()
    /**
     * Appointments fires the health-summary event, and on-demand above fires the video-visit
     * event.
     */
    fun onAppointmentsClicked() = healthSummary.call()
    fun onQuestionnairesClicked() = questionnaires.call()
    fun onSettingsClicked() = accountSettings.call()
}
