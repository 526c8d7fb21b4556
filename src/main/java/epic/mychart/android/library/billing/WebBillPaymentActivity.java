package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.Collections;

/**
 * Pays a bill on the organization's external billing page (web mode billpayment). A page that
 * completes the workflow reports the payment as made (result 101, AccountPaymentMade).
 */
public class WebBillPaymentActivity extends WebModeActivity {

    public static Intent createIntent(Context context, BillSummary bill) {
        // The mode is "billpayment", and the bill's account ID goes as the "account" parameter.
        return makeIntent(context, WebBillPaymentActivity.class, "billpayment", Collections.singletonMap("account", bill.getAccount().getId()));
    }

    @Override
    protected void onWorkflowComplete(String url) {
        setWorkflowComplete(true);
        // setWorkflowComplete has just set RESULT_OK. This call replaces it, so the caller gets
        // 101 with the extra.
        setResult(101, new Intent().putExtra("AccountPaymentMade", true));
        closeActivity();
    }
}
