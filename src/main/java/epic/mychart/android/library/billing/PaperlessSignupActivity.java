/*
 * Loads the patient's paperless billing status from billing/paperless, then shows a sign-up or
 * cancel message and button to match. The first load and a change both go through send: with no
 * request body the response is only displayed, and with one the screen returns the new status to
 * its caller and closes. The paperless field holds the latest response and decides which way the
 * button acts.
 */
package epic.mychart.android.library.billing;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

/**
 * Signs the patient up for paperless billing, or cancels it where the organization allows. A
 * change made returns result 100 with PaperlessUpdateSuccess and the new PaperlessStatus (its ID).
 */
public class PaperlessSignupActivity extends TitledMyChartActivity {
    private BillingAccountsSummary paperless;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_bil_paperless_signup;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wp_paperlessbilling_buttonlabel);
        // Sends SignUp=true when the status is NoResponse or Declined and false when it is
        // SignedUp; it reads paperless, which the first load sets.
        findViewById(R.id.wp_paperless_button).setOnClickListener(v -> update(paperless.getPaperlessStatus() != PaperlessStatus.SignedUp));
    }

    @Override
    protected void loadData() {
        // A null request only asks for the current status.
        send(null);
    }

    @Override
    protected void showLoadedContent() {
        findViewById(R.id.Loading_Container).setVisibility(View.GONE);
        boolean signedUp = paperless.getPaperlessStatus() == PaperlessStatus.SignedUp;
        ((TextView) findViewById(R.id.wp_paperless_text)).setText(signedUp
                ? R.string.wp_billing_accountdetailspaperlesscancel : R.string.wp_billing_accountdetailspaperlesssignup);
        Button button = findViewById(R.id.wp_paperless_button);
        button.setText(signedUp ? R.string.wp_paperlessbilling_cancel_button : R.string.wp_paperlessbilling_signup_button);
        // The button offers sign-up, or offers cancel only when the organization allows it; a
        // signed-up patient without that setting sees just the message.
        button.setVisibility(!signedUp || paperless.isAllowCancelPaperless() ? View.VISIBLE : View.GONE);
    }

    private void update(boolean signUp) {
        // The loading cover stays up until the update's response closes the screen or an error
        // shows.
        findViewById(R.id.Loading_Container).setVisibility(View.VISIBLE);
        send("<PaperlessUpdateRequest>" + XmlParserUtil.createElement("SignUp", Boolean.toString(signUp)) + "</PaperlessUpdateRequest>");
    }

    /**
     * Asks for the patient's paperless status (no request) or changes it (a request); a change
     * made closes the screen with the new status.
     */
    private void send(final String request) {
        ServiceTask<BillingAccountsSummary> task = new ServiceTask<>(this, new ServiceTask.Listener<BillingAccountsSummary>() {
            @Override
            public void onTaskCompleted(BillingAccountsSummary response) {
                paperless = response;
                // Only the first status fetch redraws the screen; a change made instead reports to
                // the caller and closes.
                if (request == null) {
                    showLoadedContent();
                    return;
                }
                setResult(100, new Intent().putExtra("PaperlessUpdateSuccess", true)
                        .putExtra("PaperlessStatus", response.getPaperlessStatus().getID()));
                finish();
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // The flag is true only for a failed first load and false for a failed change.
                showErrorAlert(error, request == null);
            }
        });
        task.setServiceType(ServiceTask.ServiceType.MyChart_2012_Service);
        task.sendRequest("billing/paperless", request, BillingAccountsSummary.class, "PaperlessStatusResponse", -1);
    }
}
