package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.ActivityUtil;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.webapp.MyChartWebManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * Activity used to show Bill Account Summaries. After clicking the bill summary, this activity
 * will send the user to the bill details activity.
 *****************************************************************/
public class BillingActivity extends TitledMyChartActivity implements AdapterView.OnItemClickListener {

    /**
     * Computed once per class load; createIntent checks the caller's security point against this
     * fixed set, so changes to the feature's points after load are not seen here.
     */
    final static Set<String> billingSecurityPoints = Collections.unmodifiableSet(SpringboardFeature.BILLING_ACCOUNTS_LIST.getSecurityPointStrings());

    // Request billing results
    BillingAccountsSummary summary = new BillingAccountsSummary();
    // Main views
    private View loadingView;
    /**
     * Shown only when the paperless status is Declined or NoResponse; updatePaperlessView hides it
     * first on every call.
     */
    private LinearLayout paperlessSignupLayout;
    private ListView accountsList;
    // Adapter to present any accounts
    private BillingAccountsAdapter adapter;
    // Data set flags
    boolean refreshNeeded;
    /**
     * Set only by setRefreshData with a non-null summary; needsRefresh reports it so the base
     * class can reuse the retained summary instead of asking the service again.
     */
    private boolean summaryLoaded;
    /**
     * Becomes true only once the adapter is attached to the list. It stays false when the single
     * account jumps straight to details or when there are no bills.
     */
    private boolean listShown;

    public BillingActivity() {
    }

    /**
     * Static factory method to create the intent; takes a context and a security point
     *
     * @param context       The context used to create this
     * @param securityPoint Security point
     * @return the generated intent
     */
    public static Intent createIntent(Context context, int securityPoint) {
        // If the user does not have any security points, don't allow the intent to be created
        if (!AppSession.hasAnySecurityPoint(billingSecurityPoints, securityPoint))
            return null;

        // Otherwise, create the intent
        else
            return new Intent(context, BillingActivity.class);
    }

    /**
     * Handles the onCreate action.
     *
     * @param icicle Bundle
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    /**
     * Recreates the activity's previous state defined by saveState.
     *
     * @param state The bundle.
     */
    @Override
    protected void restoreInstanceState(Bundle state) {
    }

    /**
     * Checks the result from a bill details, bill payment or paperless signup activity
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Bill details request
        if (requestCode == 1) {
            // Bill details finishes with RESULT_OK and its own intent, but a back press through
            // other paths can still return null data, so every level is checked before reading
            // extras.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {

                    // If the payment was made, or a statement was read, refresh the summary
                    if (bundle.getBoolean("AccountPaymentMade") || bundle.getBoolean("StatementRead"))
                        refreshAfterPayment();

                        // Otherwise, just check if paperless has changed
                    else
                        updatePaperlessStatus(bundle);
                }
            }
        }

        // Bill payment request
        else if (requestCode == 2) {
            // Only result code 101 from the payment screen counts as a completed payment. Any
            // other code leaves the summary as it is.
            if (resultCode == 101 && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getBoolean("AccountPaymentMade")) {
                        refreshAfterPayment();
                    }
                }
            }
        }

        // Signup request
        else if (requestCode == 3) {
            // The signup screen reports success through result code 100 and a
            // PaperlessUpdateSuccess flag. The status is updated only when both are present.
            if (data != null) {
                Bundle bundle = data.getExtras();

                // Check paperless status
                if (resultCode == 100)
                    if (bundle != null)
                        if (bundle.getBoolean("PaperlessUpdateSuccess"))
                            updatePaperlessStatus(bundle);
            }
        }
    }

    /**
     * Requests the billing accounts from the webservice
     */
    @Override
    public void loadData() {
        // The listener receives the parsed BillingAccountsSummary. It is created with this
        // activity so the result can be stored back into the summary field.
        ServiceTask task = new ServiceTask<BillingAccountsSummary>(this, new BillingAccountsRequestListener(this));
        // The page shows its own inline loading view, so the task's progress dialog is turned off.
        task.setShowProgress(false);
        task.setServiceType(ServiceTask.ServiceType.MyChart_2012_Service);
        // The response root is BillsAndStatementsSummary, and the payload is parsed into
        // BillingAccountsSummary. The final -1 is passed through to ServiceTask unchanged.
        task.sendRequest("billing/billsandstatements", null, BillingAccountsSummary.class, "BillsAndStatementsSummary", -1);
    }

    /**
     * Populates the UI with the bill summaries. This occurs after a successful web service call.
     */
    @Override
    protected void showLoadedContent() {
        // Hidden before any branch, so the spinner is gone whether the list, the empty text or the
        // auto-opened details follow.
        loadingView.setVisibility(View.GONE);
        // A null bill list leaves the screen with only the spinner removed. Neither the list nor
        // the empty message is changed.
        if (summary.getBills() != null) {
            ArrayList<BillSummary> bills = summary.getBills().getItems();
            if (bills != null && bills.size() > 0) {
                // If we only have one account, go directly to the details from here
                boolean openBillDetails = false;
                // The screen auto-opens details only when there is exactly one account and the
                // user holds the details security point for that account type. Any other type
                // leaves openBillDetails false, so the list is shown.
                if (bills.size() == 1) {
                    switch (bills.get(0).getAccountType()) {
                        case PB:
                            openBillDetails = AppSession.hasSecurityPointForPatient("ACCOUNTDETAILS", AppSession.getCurrentPatient());
                            break;
                        case HB:
                            openBillDetails = AppSession.hasSecurityPointForPatient("HBACCOUNTDETAILS", AppSession.getCurrentPatient());
                            break;
                        case SBO:
                            openBillDetails = AppSession.hasSecurityPointForPatient("SBOACCOUNTDETAILS", AppSession.getCurrentPatient());
                            break;
                    }
                }

                // If we are only showing one account, open bill details
                if (openBillDetails) {
                    // This opens details for request code 1. Because this activity then finishes,
                    // any result from details is never delivered here.
                    openBillingDetails(bills.get(0));
                    // With zero durations, the list screen disappears without animation, so the
                    // user appears to land directly on the details.
                    overridePendingTransition(0, 0);
                    finish();
                }

                // Otherwise, add the accounts adapter
                else {
                    adapter = new BillingAccountsAdapter(this, bills);
                    accountsList.setAdapter(adapter);
                    // Paperless status comes from the summary and decides whether the signup
                    // banner above the list is shown.
                    updatePaperlessView(summary.getPaperlessStatus());
                    listShown = true;
                }
            } else {
                // An empty bill list shows the empty message and hides the list. listShown stays
                // false.
                findViewById(R.id.BillingAccounts_Empty).setVisibility(View.VISIBLE);
                accountsList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isContentShown() {
        return listShown;
    }

    @Override
    protected boolean isDataInitialized() {
        // True when a retained summary was restored or when a caller set refreshNeeded; either
        // lets the base class drive a refresh.
        return summaryLoaded || refreshNeeded;
    }

    @Override
    protected Object getRetainedData() {
        // Returns the whole summary object so it can be handed back through setRefreshData when
        // the activity is recreated.
        return summary;
    }

    @Override
    protected boolean restoreRetainedData(Object refreshData) {
        // A null value keeps the current summary and the previous loaded flag. The return value
        // reports whether usable data is held.
        if (refreshData != null) {
            summary = (BillingAccountsSummary) refreshData;
            summaryLoaded = true;
        }
        return summaryLoaded;
    }

    /***
     * Save the activity state.
     *
     * @param state The bundle to update save the state to.
     */
    @Override
    protected void saveInstanceState(Bundle state) {
    }

    @Override
    protected void initViews() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates the loading layout into the root and keeps only its inner container, so
        // visibility toggles affect just the spinner.
        loadingView = inflater.inflate(R.layout.wp_loading_dialog, (ViewGroup) findViewById(R.id.BillingAccount_Root));
        loadingView = loadingView.findViewById(R.id.Loading_Container);

        //set title
        setTitle(SpringboardFeature.BILLING_ACCOUNTS_LIST.getName(this));

        // set the background color
        View billingRoot = findViewById(R.id.BillingAccount_Root);
        billingRoot.setBackgroundColor(AppSession.getBackgroundColor());

        paperlessSignupLayout = findViewById(R.id.BillingAccounts_PaperlessSignup);

        // Set the list
        accountsList = findViewById(R.id.BillingAccounts_AccountsHeaderList);
        // Taps on a row go to onItemClick, which opens that row's details.
        accountsList.setOnItemClickListener(this);
        // Rows contain clickable children such as the pay button. Letting items take focus keeps
        // those children tappable.
        accountsList.setItemsCanFocus(true);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_bil_accounts;
    }

    /**
     * Refresh the summary after a payment is made from the details
     */
    public void refreshAfterPayment() {
        // The spinner is shown again while the summary reloads; populateDetails hides it when data
        // arrives.
        loadingView.setVisibility(View.VISIBLE);

        //clear the adapter and refresh the summaries
        adapter.clear();
        adapter.notifyDataSetChanged();

        // Reloads the full summary. The response replaces the list through populateDetails.
        loadData();
    }

    /**
     * Handles the clicking of a billing accounts summary header to allow the user to drill into it.
     */
    @Override
    public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
        // The position maps straight into the adapter, so this assumes the list has no header rows
        // that would shift positions.
        selectAccount(position);
    }

    /**
     * Selects an item to view (when an item is tapped on).
     *
     * @param position : The selected item's position
     */
    private void selectAccount(int position) {
        BillSummary summary = adapter.getItem(position);
        openBillingDetails(summary);
    }

    /**
     * Opens the given bill
     *
     * @param bill : BillSummary object
     */
    private void openBillingDetails(BillSummary bill) {
        Intent i = new Intent(this, BillingDetailsActivity.class);
        i.putExtra("SelectBill", bill);
        // The details screen needs both the current paperless status and the cancel setting to
        // draw its paperless card.
        i.putExtra("PaperlessStatus", summary.getPaperlessStatus().getID());
        i.putExtra("PaperlessAllowCancel", summary.isAllowCancelPaperless());
        startActivityForResult(i, 1);
    }

    /**
     * Action used to bring the bill payment activity based on the context
     */
    public void startBillPaymentActivity(View sender) {
        ActivityUtil.hideKeyboard(sender);

        // Pay buttons in the list rows carry their BillSummary as the view tag. A view without
        // that tag would fail the cast.
        BillSummary summary = (BillSummary) sender.getTag();

        // If we should use the external billing page
        if (AppSession.isFeatureAvailable(AuthenticateResponse.Feature.EXTERNALBILLINGPAGE) && MyChartWebManager.isWebAppAvailable())
            startActivityForResult(WebBillPaymentActivity.createIntent(this, summary), 2);

            // Otherwise, move to the native page
        else {
            // create an intent for a bill payment activity and include the summary into it
            Intent intent = new Intent(this, BillPaymentActivity.class);
            // The payment context is sent as its ordinal, so the receiving screen must map it back
            // using the same enum order.
            intent.putExtra("PaymentContext", BillingTypes.PaymentContext.BILL_PAYMENT.ordinal());
            intent.putExtra("SelectBill", summary);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Reads any updates about paperless status.
     */
    private void updatePaperlessStatus(Bundle b) {
        // A status string that cannot be parsed is ignored, and the current status and banner stay
        // unchanged.
        try {
            PaperlessStatus newStatus = PaperlessStatus.getEnum(b.getString("PaperlessStatus"));
            // The banner is redrawn only when the status actually changes.
            if (newStatus != summary.getPaperlessStatus()) {
                summary.setPaperlessStatus(newStatus);
                updatePaperlessView(newStatus);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Updates the paperless view based on the given status
     */
    private void updatePaperlessView(PaperlessStatus status) {
        // Reset the view to the default state
        paperlessSignupLayout.setVisibility(View.GONE);

        // If we need to enroll the user, show the layout
        if (status == PaperlessStatus.Declined || status == PaperlessStatus.NoResponse) {
            // The listener is attached only while the banner is visible, and the banner is the
            // entry point to signup with request code 3.
            paperlessSignupLayout.setVisibility(View.VISIBLE);
            paperlessSignupLayout.setOnClickListener(new PaperlessSignupClickListener(BillingActivity.this));
        }
    }
}
