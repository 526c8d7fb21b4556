package epic.mychart.android.library.api.appointments;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.api.general.WPAccessResult;
import epic.mychart.android.library.api.geolocation.IWPAppointment;
import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.api.shared.WPAPIActivity;
import epic.mychart.android.library.api.springboard.WPAPIHomepage;
import epic.mychart.android.library.appointments.AppointmentAvsWebViewActivity;
import epic.mychart.android.library.appointments.VisitDetailsIntentFactory;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.appointments.WebSchedulingActivity;
import epic.mychart.android.library.appointments.VisitsListIntentFactory;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.DeepLinkFactory;
import epic.mychart.android.library.location.ArrivalReminderManager;
import epic.mychart.android.library.scheduling.ScheduleStartActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.webapp.MyChartWebManager;

import java.util.Date;

/**
 * Provides access to MyChart appointments
 */
public final class WPAPIAppointments {
    /** Private constructor to ensure static utility class */
    private WPAPIAppointments() {
    } //private constructor


    /** Returns the access result for scheduling an appointment */
    private static WPAccessResult accessResultForScheduleAppointment() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            // The checks run in order: authentication, then server support, then security. The
            // first one that fails is returned.
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if server doesn't support scheduling appointments
        SpringboardFeature f = SpringboardFeature.SCHEDULE_APPOINTMENT;
        if (!f.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        //Return missing security, if scheduling appointment not in form response security
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for appointment after visit summary */
    public static WPAccessResult accessResultForAppointmentAVS() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing security, if past appointments not in form response
        SpringboardFeature f = SpringboardFeature.PAST_APPOINTMENT;
        // After visit summary access checks only authentication and security, not server support.
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for checking into an appointment */
    public static WPAccessResult accessResultForAppointmentCheckIn() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if server doesn't support geolocation sign-in
        if (!AppSession.hasCapability(AuthenticateResponse.Capability.GEOLOCATION_SIGNIN)) {
            // Check-in is gated on a session capability rather than a SpringboardFeature, so it
            // has no separate security check.
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for viewing the appointments list */
    public static WPAccessResult accessResultForAppointmentsList() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if server doesn't support the appointments list
        SpringboardFeature f = SpringboardFeature.APPOINTMENTS_LIST;
        if (!f.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        //Return missing security, if appointments list not in form response security
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for eCheckIn. */
    public static WPAccessResult accessResultForECheckIn() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if the web app isn't available
        if (!MyChartWebManager.isWebAppAvailable()) {
            // For eCheckIn, web app availability stands in for the server support check. Security
            // is checked through the "ECHECKIN" security point.
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        // Return missing security, if eCheckIn capability is not in form response
        if (!AppSession.hasSecurityPoint("ECHECKIN")) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for future appointment */
    public static WPAccessResult accessResultForFutureAppointment() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing security, if future appointments not in form response
        SpringboardFeature f = SpringboardFeature.FUTURE_APPOINTMENT;
        // Like the after visit summary check, this checks only authentication and security.
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for the on demand video visit feature */
    public static WPAccessResult accessResultForOnDemandVideoVisit() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if server doesn't support on demand video visit
        SpringboardFeature f = SpringboardFeature.QUICKSCHEDULE;
        if (!f.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        //Return missing security, if on demand video visit capability is not in form
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /** Returns the access result for scheduling appointment, including web scheduling */
    public static WPAccessResult accessResultForScheduling() {
        // Native scheduling is checked first and web scheduling is the fallback. If both are
        // denied, the native reason is returned and the web reason is dropped. For example, native
        // MISSING_SECURITY and web MISSING_SERVER_UPDATE returns MISSING_SECURITY.
        WPAccessResult schedulingResult = accessResultForScheduleAppointment();
        if (schedulingResult == WPAccessResult.ACCESS_ALLOWED) {
            return WPAccessResult.ACCESS_ALLOWED;
        } // No reason to check web scheduling when we've already satisfied scheduling.

        // Try web scheduling as well.
        WPAccessResult webSchedulingResult = accessResultForWebScheduling();

        if (webSchedulingResult == WPAccessResult.ACCESS_ALLOWED) {
            return WPAccessResult.ACCESS_ALLOWED;
        }

        // We haven't found any reason to allow access. Return the original result.
        return schedulingResult;
    }

    /** Returns the access result for scheduling appointment via web */
    private static WPAccessResult accessResultForWebScheduling() {
        //Return not authenticated, if we're not yet authenticated
        if (!CodingUtil.isAuthenticated()) {
            return WPAccessResult.NOT_AUTHENTICATED;
        }
        //Return missing server update, if server doesn't support web scheduling
        SpringboardFeature f = SpringboardFeature.WEB_SCHEDULE_APPOINTMENT;
        if (!f.isServerSupported()) {
            return WPAccessResult.MISSING_SERVER_UPDATE;
        }
        //Return missing security, if web scheduling not in form response security
        if (!f.isSecurityEnabled()) {
            return WPAccessResult.MISSING_SECURITY;
        }
        return WPAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Returns an intent to check into an appointment with the given appointment CSN and patient.
     */
    public static Intent getCheckInIntentForCSN(Context context, String appointmentCsn, Date displayTime, IWPPatient patient, boolean isInitiatedWithBeacons) {
        // Denied access, a null or whitespace-only CSN, a null display time or a null patient all
        // produce null.
        if ((accessResultForAppointmentCheckIn() != WPAccessResult.ACCESS_ALLOWED)
                || StringUtils.isNullOrWhiteSpace(appointmentCsn) || displayTime == null || patient == null) {
            return null;
        }

        // The patient must be a PatientAccess, because this cast throws ClassCastException for any
        // other IWPPatient implementation.
        return ArrivalReminderManager.makeCheckInIntent(context, appointmentCsn, displayTime, (PatientAccess) patient, isInitiatedWithBeacons);
    }

    /** Returns an intent to check into a monitored appointment */
    public static Intent getCheckInIntentForMonitoredAppointment(Context context, IWPAppointment monitoredAppointment) {
        // monitoredAppointment is dereferenced directly, so a null argument throws instead of
        // returning null.
        return getCheckInIntentForCSN(
                context,
                monitoredAppointment.getCsn(),
                monitoredAppointment.getDisplayTime(),
                monitoredAppointment.getPatient(),
                monitoredAppointment.isInitiatedWithBeacons());
    }

    /**
     * Makes an Intent to be used in a call to startActivity.
     * <p/>
     * */
    public static Intent makeAppointmentAVSIntent(Context context, String appointmentCsn) {
        if (StringUtils.isNullOrWhiteSpace(appointmentCsn)) {
            return null;
        }

        // When the homepage is accessible, it takes precedence and the request becomes a deep link
        // for the current person. The standalone after visit summary activity is only used when
        // the homepage is not available.
        WPAccessResult result = WPAPIHomepage.accessResultForHomepage();
        if (result == WPAccessResult.ACCESS_ALLOWED) {
            IPEPerson patient = AppSession.getCurrentPerson();
            WPAPIActivity activity = WPAPIActivity.AppointmentAVS(appointmentCsn);
            return DeepLinkFactory.makeIntent(activity, patient, context);
        } else if (accessResultForAppointmentAVS() == WPAccessResult.ACCESS_ALLOWED) {
            return AppointmentAvsWebViewActivity.createAvsIntent(context, appointmentCsn, new OrganizationInfo(false), false, true, null);
        }

        // Null is returned when neither the homepage nor after visit summary access is allowed.
        return null;
    }

    /**
     * Makes an Intent to be used in a call to startActivity.
     * <p/>
     * */
    public static Intent makeAppointmentsListIntent(Context context) {
        if (accessResultForAppointmentsList() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        return VisitsListIntentFactory.makeIntent(context);
    }

    /**
     * Makes an Intent to be used in a call to startActivity.
     * <p/>
     * */
    public static Intent makeECheckInIntent(Context context, String appointmentCsn, boolean isGeofenceCheckin) {
        if (StringUtils.isNullOrWhiteSpace(appointmentCsn)) {
            return null;
        }

        // Same precedence as the other detail intents: a homepage deep link first, then the web
        // check-in activity if eCheckIn access is allowed on its own.
        WPAccessResult result = WPAPIHomepage.accessResultForHomepage();
        if (result == WPAccessResult.ACCESS_ALLOWED) {
            IPEPerson patient = AppSession.getCurrentPerson();
            WPAPIActivity activity = WPAPIActivity.ECheckIn(appointmentCsn, isGeofenceCheckin);
            return DeepLinkFactory.makeIntent(activity, patient, context);
        } else if (accessResultForECheckIn() == WPAccessResult.ACCESS_ALLOWED) {
            // This fallback is only reached when the homepage is unavailable. The geofence flag is
            // forwarded unchanged.
            return WebCheckInOnlineActivity.createCheckInIntent(
                context,
                appointmentCsn,
                new OrganizationInfo(false),
                null,
                isGeofenceCheckin,
                false);
        }

        return null;
    }

    /**
     * Makes an Intent to be used in a call to startActivity.
     * <p/>
     * */
    public static Intent makeFutureAppointmentDetailIntent(Context context, String appointmentCsn) {
        if (StringUtils.isNullOrWhiteSpace(appointmentCsn)) {
            return null;
        }

        // A homepage deep link is used first. The visit details screen is the fallback when only
        // future appointment security is granted.
        WPAccessResult result = WPAPIHomepage.accessResultForHomepage();
        if (result == WPAccessResult.ACCESS_ALLOWED) {
            IPEPerson patient = AppSession.getCurrentPerson();
            WPAPIActivity activity = WPAPIActivity.FutureAppointmentDetails(appointmentCsn);
            return DeepLinkFactory.makeIntent(activity, patient, context);
        } else if (accessResultForFutureAppointment() == WPAccessResult.ACCESS_ALLOWED) {
            return VisitDetailsIntentFactory.makeIntent(context, appointmentCsn, false, null, null, false);
        }

        return null;
    }

    /** Makes an Intent to be used in a call to startActivity */
    public static Intent makeOnDemandVideoVisitIntent(Context context) {
        //Return null if we can't access on demand video visit.
        if (accessResultForOnDemandVideoVisit() != WPAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        // Uses the same feature that accessResultForOnDemandVideoVisit checked, so the activity
        // launched matches the access that was granted. modifyIntent runs after the target class
        // is set.
        SpringboardFeature f = SpringboardFeature.QUICKSCHEDULE;
        Intent i = new Intent(context, f.getActivityClass());
        f.modifyIntent(i);

        return i;
    }

    /**
     * Makes an Intent to be used in a call to startActivity.
     * <p/>
     * */
    public static Intent makeSchedulingIntent(Context context) {
        // The order matches accessResultForScheduling: native is preferred, then web. This method
        // therefore returns an intent whenever that check allows access.
        if (accessResultForScheduleAppointment() == WPAccessResult.ACCESS_ALLOWED) {
            return ScheduleStartActivity.makeIntent(context, ScheduleStartActivity.ScheduleOrigin.LIBRARY);
        }

        if (accessResultForWebScheduling() == WPAccessResult.ACCESS_ALLOWED) {
            return new Intent(context, WebSchedulingActivity.class);
        }

        return null;
    }

    /** Returns an intent to check into an appointment with the given IWPAppointment. */
    public static Intent makeECheckInIntent(Context context, IWPAppointment appointment) {
        // A null appointment returns null before any access check runs.
        if (appointment == null) {
            return null;
        }

        // This overload always passes false for the geofence flag.
        return makeECheckInIntent(context, appointment.getCsn(), false);
    }
}
