/*
 * Shows the providers the current patient may schedule with and starts slot picking for the one
 * tapped. loadData asks the server for the provider list, which SchedulingProviders parses. On
 * success the providers field is replaced, and showLoadedContent copies each name into the list
 * adapter in the same order. Rows and taps then look up the Provider by position in that field, so
 * the field and the adapter must stay aligned. A tap builds a slot-picker intent for that provider
 * alone, covering today through the next 180 days and carrying along the origin from the starting
 * intent.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * The start of direct scheduling: lists the providers the current patient can schedule with, and
 * opens the slot picker for the chosen one over the next days.
 */
public class ScheduleStartActivity extends TitledMyChartActivity {

    /**
     * Where a scheduling session was started from.
     */
    public enum ScheduleOrigin {
        /** The library's scheduling entry, from the appointments API. */
        LIBRARY
    }

    /**
     * Intent key for the ScheduleOrigin; makeIntent writes it and onInitialize reads it back.
     */
    private static final String EXTRA_ORIGIN = "epic.mychart.android.library.scheduling.ScheduleStartActivity.EXTRA_ORIGIN";

    /**
     * How many days from today the slot picker offers.
     */
    private static final int SCHEDULING_DAYS = 180;

    private final ArrayList<Provider> providers = new ArrayList<>();
    private ArrayAdapter<String> providerAdapter;
    private View loadingView;
    private ListView providerList;
    /**
     * Read from the starting intent; null when the activity was started without the extra.
     */
    private ScheduleOrigin origin;

    public static Intent makeIntent(Context context, ScheduleOrigin origin) {
        return new Intent(context, ScheduleStartActivity.class).putExtra(EXTRA_ORIGIN, origin);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_sch_schedule_start;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        origin = (ScheduleOrigin) getIntent().getSerializableExtra(EXTRA_ORIGIN);
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wp_schedulestart_title);
        loadingView = findViewById(R.id.wp_sch_start_loading);
        providerList = findViewById(R.id.wp_sch_start_providers);
        // The adapter holds only names, which fill the first text line. The second line comes from
        // the Provider at the same position, so a name's index must match its provider's index.
        providerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                Provider provider = providers.get(position);
                ((TextView) view.findViewById(android.R.id.text2)).setText(
                        getString(R.string.wp_slotsview_slot_detail, provider.getSpecialty(), provider.getDepartment().getName()));
                return view;
            }
        };
        providerList.setAdapter(providerAdapter);
        providerList.setEmptyView(findViewById(R.id.wp_sch_start_empty));
        providerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(makeSlotsIntent(providers.get(position)));
            }
        });
    }

    @Override
    protected void loadData() {
        // The list stays hidden while loading. On failure only the loading view is hidden, so the
        // list stays gone behind the error alert.
        loadingView.setVisibility(View.VISIBLE);
        providerList.setVisibility(View.GONE);
        // When no patient is current, the request carries an empty patient value.
        PatientAccess patient = AppSession.getCurrentPatient();
        new ServiceTask<>(this, new ServiceTask.Listener<SchedulingProviders>() {
            @Override
            public void onTaskCompleted(SchedulingProviders response) {
                // Replaced rather than appended, so a reload does not duplicate providers.
                providers.clear();
                providers.addAll(response.providers);
                showLoadedContent();
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                loadingView.setVisibility(View.GONE);
                showErrorAlert(error, true);
            }
        }).sendRequest("api/Scheduling/Providers?patient=" + (patient == null ? "" : patient.getAccountId()),
                null, SchedulingProviders.class, "SchedulingProviders");
    }

    @Override
    protected void showLoadedContent() {
        // Rebuilt from providers in order, which keeps adapter positions equal to provider
        // indices.
        providerAdapter.clear();
        for (Provider provider : providers) {
            providerAdapter.add(provider.getName());
        }
        loadingView.setVisibility(View.GONE);
        providerList.setVisibility(View.VISIBLE);
    }

    /**
     * @return the slot picker for the provider, from today for {@link #SCHEDULING_DAYS} days
     */
    private Intent makeSlotsIntent(Provider provider) {
        Calendar today = Calendar.getInstance();
        // Truncated to local midnight. A tap at 14:35 gives a start of 00:00:00.000 today, and the
        // end passed on is DateFormatter.addDays of that start by 180.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Date start = today.getTime();
        HashMap<String, ArrayList<String>> providerIds = new HashMap<>();
        // The picker takes provider ids grouped by department id; here one department maps to a
        // list holding only this provider.
        providerIds.put(provider.getDepartment().getId(), new ArrayList<>(Collections.singletonList(provider.getId())));
        return SlotsViewActivity.createIntent(this, providerIds, start, DateFormatter.addDays(start, SCHEDULING_DAYS),
                -1, provider, origin);
    }

    /**
     * The {@code <SchedulingProviders>} answer.
     */
    public static final class SchedulingProviders implements XmlParserUtil.XmlReadable {
        /**
         * Filled in document order, which becomes the order of the list shown.
         */
        private final ArrayList<Provider> providers = new ArrayList<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                // Only children named exactly Provider, matched case-sensitively, become
                // providers; each is handed to Provider.parseXml. Other children are stepped over.
                if (event == XmlPullParser.START_TAG && XmlParserUtil.getTagName(parser).equals("Provider")) {
                    Provider provider = new Provider();
                    provider.parseXml(parser, "Provider");
                    providers.add(provider);
                }
                event = parser.next();
            }
        }
    }
}
