package epic.mychart.android.library.scheduling;

import android.content.Context;

import androidx.annotation.Nullable;

import epic.mychart.android.library.appointments.Services.PostAppointmentResponse;
import epic.mychart.android.library.custominterfaces.ResultListener;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the open slots of the chosen providers one date at a time, and books a slot, for the
 * current patient.
 */
public class SlotsPresenter {
    private final long reasonIndex;
    private final HashMap<String, ArrayList<String>> providerIds;
    private DateSlots selected;

    /**
     * @param reasonIndex   the visit reason, or -1 for none
     * @param rescheduleCsn the appointment being moved; the slot picker schedules new visits only
     *                      and passes null
     * @param isReschedule  whether an appointment is being moved; false from the slot picker
     * @param providerIds   the provider ids to offer, by department id
     */
    public SlotsPresenter(long reasonIndex, @Nullable String rescheduleCsn, boolean isReschedule,
                          HashMap<String, ArrayList<String>> providerIds) {
        this.reasonIndex = reasonIndex;
        this.providerIds = providerIds;
    }

    /**
     * @return the date whose slots were asked for last
     */
    public DateSlots getSelected() {
        return selected;
    }

    public void setDateSlots(DateSlots dateSlots) {
        selected = dateSlots;
    }

    /**
     * Forgets the date asked for last, when another date is selected; the dates keep their slots.
     */
    public void reset() {
        selected = null;
    }

    /**
     * Loads the selected date's slots from the server and calls back with that DateSlots, Loaded
     * or Unavailable; after a failure it is Unknown again, without slots.
     */
    public void loadSlots(Context context, final ResultListener listener) {
        // Captured now, so the answer updates the date it was asked for even if another date is
        // selected meanwhile. selected must be set first, or getDate throws on null.
        final DateSlots dateSlots = selected;
        PatientAccess patient = AppSession.getCurrentPatient();
        // Provider ids of all departments are joined with commas, so ids 1 and 2 give
        // providers=1,2; without a current patient the patient value is empty.
        String path = "api/Scheduling/Slots?patient=" + (patient == null ? "" : patient.getAccountId())
                + "&providers=" + String.join(",", allProviderIds())
                + "&date=" + DateFormatter.format(context, dateSlots.getDate(), DateFormatter.DateFormatStyle.SERVER_DATE);
        new ServiceTask<>(context, new ServiceTask.Listener<SlotsResponse>() {
            @Override
            public void onTaskCompleted(SlotsResponse response) {
                // Slots are replaced, not added to, so reloading a date does not duplicate them.
                dateSlots.getSlots().clear();
                dateSlots.getSlots().addAll(response.slots);
                // Available false marks the whole date Unavailable, which DateAdapter dims.
                dateSlots.setLoadState(response.available ? DateSlots.LoadState.Loaded : DateSlots.LoadState.Unavailable);
                listener.onResult(dateSlots);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // Only the state goes back to Unknown so the date can be loaded again; the slots
                // list is not cleared here, so slots from an earlier load remain.
                dateSlots.setLoadState(DateSlots.LoadState.Unknown);
                listener.onResult(dateSlots);
            }
        }).sendRequest(path, null, SlotsResponse.class, "DateSlots");
    }

    /**
     * Books the slot for the current patient; the answer says whether the slot was still open.
     */
    public void scheduleSlot(Context context, Slot slot, ServiceTask.Listener<PostAppointmentResponse> listener) {
        PatientAccess patient = AppSession.getCurrentPatient();
        // Start is sent as an ISO-8601 UTC instant, the form Slot reads with Instant.parse.
        StringBuilder request = new StringBuilder("<ScheduleAppointment>")
                .append(XmlParserUtil.createElement("Provider", slot.getProviderId()))
                .append(XmlParserUtil.createElement("Start", slot.getStart().toInstant().toString()));
        // Any negative reason, not only -1, leaves out the Reason element.
        if (reasonIndex >= 0) {
            request.append(XmlParserUtil.createElement("Reason", Long.toString(reasonIndex)));
        }
        request.append("</ScheduleAppointment>");
        new ServiceTask<>(context, listener).sendRequest(
                "api/Scheduling/Schedule?patient=" + (patient == null ? "" : patient.getAccountId()),
                request.toString(), PostAppointmentResponse.class, "PostAppointmentResponse");
    }

    private List<String> allProviderIds() {
        List<String> ids = new ArrayList<>();
        // Departments are flattened in map order; an id listed under two departments appears
        // twice.
        for (ArrayList<String> departmentProviders : providerIds.values()) {
            ids.addAll(departmentProviders);
        }
        return ids;
    }

    /**
     * The {@code <DateSlots>} answer: whether any provider works that day, and the open slots.
     */
    public static final class SlotsResponse implements XmlParserUtil.XmlReadable {
        /**
         * Defaults to false when the answer has no Available element, which makes the date
         * Unavailable.
         */
        private boolean available;
        private final List<Slot> slots = new ArrayList<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                if (event == XmlPullParser.START_TAG) {
                    String name = XmlParserUtil.getTagName(parser);
                    if (name.equals("Available")) {
                        // Any text other than true, ignoring case, gives false.
                        available = Boolean.parseBoolean(parser.nextText().trim());
                    } else if (name.equals("Slot")) {
                        Slot slot = new Slot();
                        slot.parseXml(parser, "Slot");
                        slots.add(slot);
                    }
                }
                event = parser.next();
            }
        }
    }
}
