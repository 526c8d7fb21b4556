package epic.mychart.android.library.alerts;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import epic.mychart.android.library.api.alerts.IWPAlert;
import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.User;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads patients' alerts from the server and keeps the last ones loaded for each patient.
 */
public final class AlertManager {
    private static final AlertManager INSTANCE = new AlertManager();

    /**
     * Keyed by account id. Having an entry, even an empty list, counts as loaded for
     * checkForAlerts.
     */
    private final Map<String, List<IWPAlert>> alertsByAccount = new HashMap<>();

    private AlertManager() {
    }

    public static AlertManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the alerts last loaded for the patient; empty before a load
     */
    public synchronized List<IWPAlert> getAlerts(PatientAccess patient) {
        List<IWPAlert> alerts = alertsByAccount.get(patient.getAccountId());
        // An empty list is returned but not stored, so the patient still counts as not loaded.
        return alerts == null ? Collections.<IWPAlert>emptyList() : alerts;
    }

    /**
     * Loads the patient's alerts, keeps them, then hands them to the listener.
     */
    public void loadAlerts(Context context, final IWPPatient patient, final ServiceTask.Listener<List<IWPAlert>> listener) {
        new ServiceTask<>(context, new ServiceTask.Listener<String>() {
            @Override
            public void onTaskCompleted(String xml) {
                List<IWPAlert> alerts = new ArrayList<>();
                try {
                    // Each Alert element becomes a map, and its Type picks the class.
                    for (Map<String, String> fields : XmlParserUtil.parse(xml, "Alerts", new AlertList()).items) {
                        alerts.add(create(patient, fields));
                    }
                } catch (XmlPullParserException | IOException e) {
                    // On a parse error nothing is stored, so the patient's earlier alerts stay as
                    // they were.
                    listener.onTaskFailed(new ErrorInfo(e));
                    return;
                }
                // Guarded by the same lock as getAlerts, checkForAlerts and clear.
                synchronized (AlertManager.this) {
                    alertsByAccount.put(patient.getAccountId(), Collections.unmodifiableList(alerts));
                }
                listener.onTaskCompleted(alerts);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                listener.onTaskFailed(error);
            }
        }).sendRequest("api/Alerts?patient=" + patient.getAccountId(), null, String.class, "Alerts");
    }

    /**
     * Loads the patient's alerts again, so the ones kept are current; nothing for no patient.
     */
    public void refreshAlerts(Context context, @Nullable PatientAccess patient) {
        if (patient == null) {
            return;
        }
        // Only the stored alerts matter here, so results and errors are ignored.
        loadAlerts(context, patient, new ServiceTask.Listener<List<IWPAlert>>() {
            @Override
            public void onTaskCompleted(List<IWPAlert> alerts) {
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
            }
        });
    }

    /**
     * Loads the patient's alerts when none have been loaded for the patient yet.
     */
    public void checkForAlerts(Context context, @Nullable PatientAccess patient) {
        boolean loaded;
        synchronized (this) {
            // No patient counts as loaded, so no request is sent.
            loaded = patient == null || alertsByAccount.containsKey(patient.getAccountId());
        }
        if (!loaded) {
            refreshAlerts(context, patient);
        }
    }

    /**
     * Removes the app's notifications from the status bar. Notifications are not kept per patient,
     * so all that are shown are removed.
     */
    public void dismissNotification(Context context, @Nullable PatientAccess patient) {
        // The patient argument is not used.
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * Forgets every patient's alerts, as at sign-out.
     */
    public synchronized void clear() {
        alertsByAccount.clear();
    }

    private static IWPAlert create(IWPPatient patient, Map<String, String> fields) {
        // A missing or unknown Type gives a plain Alert.
        String type = fields.get("Type");
        if ("Telemedicine".equals(type)) {
            return new TelemedicineAlert(patient, fields);
        }
        if ("BillingBalanceDue".equals(type)) {
            return new BillingBalanceDueAlert(patient, fields);
        }
        return new Alert(patient, fields);
    }

    /**
     * The Alerts answer: each Alert's child elements by name.
     */
    static final class AlertList implements XmlParserUtil.XmlReadable {
        final List<Map<String, String>> items = new ArrayList<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            // Elements before the first Alert are skipped. A repeated child name keeps its last
            // value.
            Map<String, String> current = null;
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                if (event == XmlPullParser.START_TAG) {
                    if ("Alert".equals(XmlParserUtil.getTagName(parser))) {
                        current = new HashMap<>();
                        items.add(current);
                    } else if (current != null) {
                        current.put(XmlParserUtil.getTagName(parser), parser.nextText());
                    }
                }
                event = parser.next();
            }
        }
    }

    /**
     * Loads the current patient's alerts again; the user's session decides whose they are.
     */
    public void refreshAlerts(Context context, @Nullable User user) {
        // Without a user, null goes on and nothing is loaded.
        refreshAlerts(context, user == null ? null : AppSession.getCurrentPatient());
    }

    /**
     * Loads the current patient's alerts when none have been loaded for the patient yet.
     */
    public void checkAlerts(Context context, @Nullable User user) {
        checkForAlerts(context, user == null ? null : AppSession.getCurrentPatient());
    }
}
