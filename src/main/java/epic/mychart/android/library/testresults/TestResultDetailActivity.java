package epic.mychart.android.library.testresults;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * One test result, on the portal's result page.
 */
public class TestResultDetailActivity extends WebModeActivity {
    public static final String MODE = "testresult";

    /**
     * @deprecated the patient is the session's current one; use the test results façade
     */
    @Deprecated
    public static Intent makeIntent(Context context, int patientIndex, String resultId) {
        // Both values travel as strings under these keys; a patient index of 2 goes out as "2".
        // The web-mode screen receives them with MODE.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("resultId", resultId);
        parameters.put("patientIndex", String.valueOf(patientIndex));
        return makeIntent(context, TestResultDetailActivity.class, MODE, parameters);
    }
}
