/*
 * Runs the web-based appointment scheduling workflow inside a JavaScript-enabled web view and
 * turns what the pages report into native navigation. The static factory methods build launch
 * intents. Each carries a mode number, an optional organization parcel and a parameter list under
 * "extraParameters". onIntentReceive reads these back, merges them with any "queryparameters"
 * extra, picks the title and loads the web mode named by the enum. As pages load, onUrlLoaded
 * reads query parameters such as workflowcomplete, mode and csn to show toasts, return a
 * rescheduled appointment ID to the caller, or open the details or visits list screens. The
 * completionHandled flag lets the appointment branch run at most once per activity.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.campaigns.CampaignCard;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.location.LocationHelper;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.UriUtils;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

public class WebSchedulingActivity extends JavaScriptWebViewActivity
{
    /**
     * Script expression that evaluates to the number of elements with id "calendar".
     */
    protected final String calendarLengthScript = "$('#calendar').length";
    /**
     * Clicks the last anchor inside the calendar element. If the lookup or click throws, for
     * example when there are no anchors and index -1 is undefined, it calls closeWindow on the
     * page's Android bridge object instead.
     */
    protected final String clickLastCalendarLinkScript = "try{var calendarAnchors = $('#calendar a'); calendarAnchors[calendarAnchors.length-1].click();}catch(err){Android.closeWindow();}";

    /**
     * Intent extra key for a SchedulingMode's integer value. Bundle.getInt returns 0 when the key
     * is absent, and 0 maps to Scheduling.
     */
    public static final String SCHEDULING_MODE = "epic.mychart.android.library.appointments.WebSchedulingActivity#extramode";
    /**
     * Intent extra key for an OrganizationInfo parcelable. onIntentReceive substitutes an empty,
     * non-external organization when a non-null extras bundle lacks it.
     */
    public static final String ORGANIZATIONINFO = "epic.mychart.android.library.appointments.WebSchedulingActivity#extraorgkey";

    /**
     * Set in onIntentReceive. It picks the title, decides whether completion returns a result
     * (Reschedule) or opens the details screen, and suppresses the success toasts for Reschedule.
     */
    private SchedulingMode schedulingMode;
    // Whether the completed workflow's appointment has already been handled
    private boolean completionHandled = false;

    /**
     * Each constant carries the integer that travels through intents. getMode turns it into the
     * web mode name passed to loadWebMode.
     */
    public enum SchedulingMode
    {
        Unknown(-1),
        Scheduling(0),
        Reschedule(1),
        CareTeamDirectScheduling(2),
        CareTeamApptRequest(3),
        MessageScheduling(4),
        OnDemandTelehealth(5),
        CampaignsScheduling(6),
        TicketScheduling(7);

        private int _value;

        SchedulingMode(int value)
        {
            _value = value;
        }

        public String getMode()
        {
            // Looks the constant up by its own value, so each case matches the constant itself.
            // OnDemandTelehealth and CampaignsScheduling both map to "Scheduling", and
            // MessageScheduling maps to "MessageAppointmentMake". Unknown reaches the default case
            // and yields null.
            switch (SchedulingMode.valueOf(_value))
            {
                case Scheduling:
                    return "Scheduling";
                case Reschedule:
                    return "Reschedule";
                case CareTeamDirectScheduling:
                    return "CareTeamDirectScheduling";
                case CareTeamApptRequest:
                    return "CareTeamApptRequest";
                case MessageScheduling:
                    return "MessageAppointmentMake";
                case OnDemandTelehealth:
                    return "Scheduling";
				case TicketScheduling:
					return "Ticket";
                case CampaignsScheduling:
                    return "Scheduling";
                default:
                    return null;
            }
        }

        public int getValue() {
            return _value;
        }

        /**
         * Linear search over values(). An unmatched integer, such as 42, returns Unknown instead
         * of throwing the way the generated valueOf(String) does.
         */
        public static SchedulingMode valueOf(int value) {
            for (SchedulingMode mode : SchedulingMode.values()) {
                if (mode.getValue() == value) {
                    return mode;
                }
            }
            return Unknown;
        }

	}


    /**
     * Appends supportsmobilebannerlinks=1 to the given list, or to a new list when given null, and
     * returns that same list.
     */
    private List<Parameter> addBannerLinksParameter(List<Parameter> params) {
        if (params == null) {
            params = new ArrayList<Parameter>();
        }
        params.add(new Parameter("supportsmobilebannerlinks", "1"));

        return params;
    }

    @Override
    protected void setUpWebView() {
        // The JavaScript handler is installed before the script runs, so the script's call to
        // Android.findElement, which receives the calendar element count, has a handler to reach.
        webView.setJavaScriptHandler(new WebSchedulingJavaScriptInterface(this));
        loadJavaScriptUrl("javascript:(function(){Android.findElement($('#calendar').length);})()");
    }
     @Override
    protected void updateTitle()
    {
        setTitle(title);
    }

    /**
     * Missing query parameters read as null. No parameter is required, and a URL without
     * completion markers does nothing.
     */
    @Override
    protected void onUrlLoaded(String url)
    {
        //If we are in the middle of closing this activity, don't bother handling any URLs we get from WPAPP.
        if (isClosing)
        {
            return;
        }
        Uri uri = Uri.parse(url);
        String complete = uri.getQueryParameter("workflowcomplete");
        String mode = uri.getQueryParameter("mode");
        String scheduled = uri.getQueryParameter("scheduled");
        String apptListRequested = uri.getQueryParameter("visitslist");
        String xOrgId = uri.getQueryParameter("xorgid");

        // Completion is signalled by workflowcomplete=1 or by mode=visitdetails
        // (case-insensitive). Either one starts the finishing path.
        if ((complete != null && complete.equals("1")) || "visitdetails".equalsIgnoreCase(mode))
        {
            // Activity is being finished in some way.
            LocationHelper.setEnabled(false);

            AlertManager.getInstance().refreshAlerts(this, AppSession.getCurrentPatient());

             if (schedulingMode != SchedulingMode.Reschedule)
            {
                String apptCountParam = uri.getQueryParameter("apptcount");
                // A missing or blank apptcount defaults to 1, so the singular quantity string is
                // chosen. For example, apptcount=3 selects the plural form for 3.
                Integer apptCount = !StringUtils.isNullOrWhiteSpace(apptCountParam) ? Integer.valueOf(apptCountParam) : 1;

                // mode=apptmake means an appointment was booked directly. Otherwise the request
                // message shows only when no "scheduled" parameter is present and the mode is not
                // OnDemandTelehealth.
                if ("apptmake".equalsIgnoreCase(mode))
                {
                    //Use a text resource and quantity string with placeholder to allow for translation.
                    Toast.makeText(this, getResources().getQuantityString(R.plurals.wp_appointment_direct_scheduled_success_message, apptCount), Toast.LENGTH_SHORT).show();
                }
                else if (scheduled == null && !"OnDemandTelehealth".equalsIgnoreCase(mode))
                {
                    //Don't bother showing this if scheduling succeeded. If we're not handling OnDemandTelehealth, we know this is about
                    //scheduling an appointment request. Otherwise, the "visitdetails" case handles this.
                    Toast.makeText(this, getResources().getQuantityString(R.plurals.wp_appointment_request_scheduled_success_message, apptCount), Toast.LENGTH_SHORT).show();
                }
            }

            // Send an appointment ID to AppointmentDetailsActivity if we have one
            String csn = uri.getQueryParameter("eCSN");
            // Prefers eCSN and falls back to the csn parameter.
            if (csn == null)
            {
                csn = uri.getQueryParameter("csn");
            }

            // Because completionHandled is set after the first pass, repeated completion URLs
            // cannot start a second details screen or finish with a second result.
            if (!StringUtil.isNullOrEmpty(csn) && !completionHandled)
            {
                if (schedulingMode == SchedulingMode.Reschedule)
                {
                    Intent data = new Intent();
                    data.putExtra("eCSN", csn);
                    // Hands the appointment ID back to the caller that started the reschedule,
                    // under the extra "eCSN".
                    finishWithResult(true, data);
                }
                //Otherwise, send them to the appointment details screen.
                else
                {
                    if (AppointmentDetailsActivity.canShowDetails())
                    {
                        OrganizationInfo appointmentOrg = null;
                        // A non-blank xorgid marks the appointment as belonging to an external
                        // organization. Otherwise null is passed as the organization.
                        if (!StringUtils.isNullOrWhiteSpace(xOrgId))
                        {
                            appointmentOrg = new OrganizationInfo();
                            appointmentOrg.setOrganizationId(xOrgId);
                            appointmentOrg.setIsExternal(true);
                        }
                        Intent appointmentIntent = AppointmentDetailsActivity.makeIntent(this, csn, true, appointmentOrg, null, true);
                        // When makeIntent returns null, no screen opens, but the workflow is still
                        // marked complete below.
                        if (appointmentIntent != null) {
                            startActivity(appointmentIntent);
                        }

                    }
                    // When we get the "visitdetails" mode, we finish the activity
                    if ("visitdetails".equalsIgnoreCase(mode))
                    {
                        // Only the visitdetails mode closes this screen here. setWorkflowComplete
                        // still runs after finish.
                        finish();
                    }
                    setWorkflowComplete(true);
                }
                completionHandled = true;
            }
            else
            {
                //Open the appt list if it was requested
                if (!StringUtil.isNullOrEmpty(apptListRequested))
                {
                    Intent appointmentsIntent = VisitsListIntentFactory.makeIntent(this);
                    if (appointmentsIntent != null)
                    {
                        startActivity(appointmentsIntent);
                    }
                }
                setWorkflowComplete(true);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Before any page has loaded, back simply closes the activity.
        if (!pageLoaded.get())
        {
            finish();
        }
        else if (!backNavigationStarted.getAndSet(true))
        {
            // getAndSet lets only the first press start back navigation. Later presses do nothing
            // while the flag stays true.
            backPressed = true;
            // Re-runs the calendar check with backPressed set, so the handler's findElement
            // callback sees that back was requested.
            setUpWebView();
        }
    }

    public static Intent createMessageIntent(Context context, String mid, String task, OrganizationInfo xorgKey)
    {
        // Message scheduling always sends mid and task as parameters, even when they are null.
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(SCHEDULING_MODE, SchedulingMode.MessageScheduling.getValue());
        intent.putExtra(ORGANIZATIONINFO, xorgKey);
        ArrayList<Parameter> queryParameters = new ArrayList<>();
        queryParameters.add(new Parameter("mid", mid));
        queryParameters.add(new Parameter("task", task));
        intent.putParcelableArrayListExtra("extraParameters", queryParameters);

        return intent;
    }

	public static Intent createTicketIntent(Context context, String ticketId, String mid, String task, OrganizationInfo xorgKey)
	{
		Intent intent = new Intent(context, WebSchedulingActivity.class);

		// A non-blank mid selects MessageScheduling; otherwise the mode is TicketScheduling.
		if (!StringUtils.isNullOrWhiteSpace(mid))
		{
			intent.putExtra(SCHEDULING_MODE, SchedulingMode.MessageScheduling.getValue());
		}
		else
		{
            intent.putExtra(SCHEDULING_MODE, SchedulingMode.TicketScheduling.getValue());
		}
		intent.putExtra(ORGANIZATIONINFO, xorgKey);
		// Parameters are attached only when ticketId is non-empty. For example, ticketId "T" with
		// a blank mid gives Ticket mode with only ticketId. task is added only when mid is also
		// non-blank.
		if (!StringUtil.isNullOrEmpty(ticketId))
		{
			ArrayList<Parameter> queryParameters = new ArrayList<>();
			queryParameters.add(new Parameter("ticketId", ticketId));
			// For the message scheduling, we need to send additional parameters "mid" and "task" to the WPAPP
			if (!StringUtils.isNullOrWhiteSpace(mid))
			{
				queryParameters.add(new Parameter("mid", mid));
				if (!StringUtils.isNullOrWhiteSpace(task)) {
					queryParameters.add(new Parameter("task", task));
				}
			}
			intent.putParcelableArrayListExtra("extraParameters", queryParameters);
		}

		return intent;
	}

	public static Intent createDefaultIntent(Context context)
    {
        // With every argument null, this yields TicketScheduling with no extraParameters and a
        // non-external organization, so the web mode is "Ticket".
        return createTicketIntent(context, null, null, null, new OrganizationInfo(false));
    }

    public static Intent createCareTeamIntent(Context context, IAppointmentComponentAPI.IAppointmentProvider careTeamMember)
    {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        // Providers who allow direct booking use CareTeamDirectScheduling. All others go through
        // the appointment request mode.
        if (careTeamMember.canDirectSchedule())
        {
            intent.putExtra(SCHEDULING_MODE, SchedulingMode.CareTeamDirectScheduling.getValue());
        }
        else
        {
            intent.putExtra(SCHEDULING_MODE, SchedulingMode.CareTeamApptRequest.getValue());
        }

        // The organization is attached only in multi-organization sessions. Otherwise
        // onIntentReceive falls back to the empty organization.
        if (AppSession.isMultiOrganization())
        {
            PEOrganizationInfo peOrg = careTeamMember.getPEOrganization();
            intent.putExtra(ORGANIZATIONINFO, new OrganizationInfo(peOrg));
        }

        ArrayList<Parameter> queryParameters = new ArrayList<>();
        queryParameters.add(new Parameter("prov", careTeamMember.getId()));
        intent.putParcelableArrayListExtra("extraParameters", queryParameters);

        return intent;
    }

    public static Intent createProcedureIntent(Context context, String rfvId, String topicId, boolean dontEncryptTopic)
    {
        // No mode or organization extra is set. The extras bundle is still non-null because of the
        // parameter list, so the mode reads as 0 (Scheduling) and the organization defaults to the
        // empty one.
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        ArrayList<Parameter> queryParameters = new ArrayList<>();
        queryParameters.add(new Parameter("rfvId",rfvId));
        queryParameters.add(new Parameter("workflow", "procedure"));
        queryParameters.add(new Parameter("topic",topicId));
        // Sends "1" when true and an empty string when false.
        queryParameters.add(new Parameter("dontEncryptTopic",dontEncryptTopic?"1":"")); //Skip encryption.
        intent.putParcelableArrayListExtra("extraParameters", queryParameters);

        return intent;
    }

    public static Intent createRescheduleIntent(Context context, String csn, OrganizationInfo xorgKey)
    {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(SCHEDULING_MODE, SchedulingMode.Reschedule.getValue());
        intent.putExtra(ORGANIZATIONINFO, xorgKey);
        ArrayList<Parameter> queryParameters = new ArrayList<>();
        queryParameters.add(new Parameter("csn",csn));
        intent.putParcelableArrayListExtra("extraParameters", queryParameters);

        return intent;
    }

    public static Intent createCampaignIntent(Context context, CampaignCard card)
    {
        Intent intent = new Intent(context, WebSchedulingActivity.class);
        intent.putExtra(SCHEDULING_MODE, SchedulingMode.CampaignsScheduling.getValue());
        ArrayList<Parameter> queryParameters = new ArrayList<>();
        String workflow = card.getSchedulingInfo().getWorkflow();
        if (!StringUtil.isNullOrEmpty(workflow))
        {
            queryParameters.add(new Parameter("workflow", workflow));
        }

        String rfvId = card.getSchedulingInfo().getReasonForVisitId();
        // A pre-selected reason for visit is sent together with rfvStep=hide.
        if (!StringUtils.isNullOrWhiteSpace(rfvId))
        {
            //The selected ID and step are needed when creating an appt. based on a pre-selected RFV
            queryParameters.add(new Parameter("selRfvId", rfvId));
            queryParameters.add(new Parameter("rfvStep","hide"));
        }

        // campaignID is always added, whether or not workflow or rfvId were present.
        queryParameters.add(new Parameter("campaignID", card.getCampaignId()));
        intent.putParcelableArrayListExtra("extraParameters", queryParameters);

        return intent;
    }

    @Override
    protected void onIntentReceive(Intent intent)
    {
        // Setup the progress view
        loadingViewMode = 1;
        loadingView = findViewById(R.id.Loading_Container);

        // Get all the WebApp parameters from the Intent extras
        List<Parameter> parameters = new ArrayList<>();

        // Default for an intent without extras. With extras, it is overwritten from
        // SCHEDULING_MODE.
        schedulingMode = SchedulingMode.Scheduling;

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            schedulingMode = SchedulingMode.valueOf(getIntent().getExtras().getInt(SCHEDULING_MODE));


            organization = ((OrganizationInfo) extras.getParcelable(ORGANIZATIONINFO));

            if(organization == null ) {
                organization = new OrganizationInfo("","",false);
            }

            if (schedulingMode == SchedulingMode.Unknown)
            {
                // An unrecognized mode number stops setup before any title is set or any page is
                // loaded.
                handleLoadFailure();
                return;
            }
        }

        if (schedulingMode == SchedulingMode.Reschedule)
        {
            title = getString(R.string.wp_futureappointment_rescheduletitle);
        }
        else if (schedulingMode == SchedulingMode.OnDemandTelehealth)
        {
            title = SpringboardFeature.QUICKSCHEDULE.getName(this);
        }
        else
        {
            title = SpringboardFeature.WEB_SCHEDULE_APPOINTMENT.getName(this);
        }

        // Parameters from "queryparameters" come first. Each extra parameter is added only if no
        // existing parameter has the same name. For example, a "csn" in both lists keeps the
        // queryparameters value.
        if (intent.hasExtra("queryparameters"))
        {
            parameters = intent.getParcelableArrayListExtra("queryparameters");
            if (parameters != null && parameters.size() > 0) {
                for (Parameter parameter : parameters) {
                    parameter.setValue(parameter.getValue());
                }
            }
        }

        if (intent.hasExtra("extraParameters"))
        {
            List<Parameter> extraParams = intent.getParcelableArrayListExtra("extraParameters");
            for (Parameter extraParam : extraParams)
            {
                boolean isPresent = false;
                for (Parameter p : parameters)
                {
                    if (p.getName().equals(extraParam.getName()))
                    {
                        isPresent = true;
                    }
                }

                if (!isPresent)
                {
                    parameters.add(extraParam);
                }
            }
        }

        // Now that we've retrieved the query parameters from the intent, start loading the WebApp page
        List<Parameter> parametersWithHeadline = addBannerLinksParameter(parameters);
        // Loads the web mode named by getMode, with the organization's external flag and ID.
        loadWebMode(schedulingMode.getMode(), parametersWithHeadline, true, organization.isExternalOrganization(), organization.getOrganizationId());
    }

    @Override
    protected boolean shouldOverrideUrlLoading(String url)
    {
        // Special URLs are consumed here. All others get providerbio=true appended before the base
        // class decides how to load them.
        if (handleSpecialUrl(url))
        {
            return true;
        }

        // Append the providerbio parameter before passing the URL on
        return super.shouldOverrideUrlLoading(UriUtils.addQueryParameter(Uri.parse(url), "providerbio", "true").toString());
    }
}
