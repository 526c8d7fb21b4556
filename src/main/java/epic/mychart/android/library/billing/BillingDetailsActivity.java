package epic.mychart.android.library.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ItemList;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.ActivityUtil;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ColorUtil;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.webapp.MyChartWebManager;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The Activity for Displaying a Bill's details.
 *****************************************************************/
public class BillingDetailsActivity extends TitledMyChartActivity implements View.OnClickListener {

    // wrapper for the callback-based request methods for bill details
    private BillDetailsRequests.Callback refreshCallback = new BillDetailsRequestListener(this);
    /**
     * Filled by the request listener. It stays null until the first response, and bindPayCard
     * returns early while it is null.
     */
    BillDetail billDetail;
    /**
     * Reported through needsRefresh, so the base class decides whether to reload this screen.
     */
    boolean refreshable;
    private View loadingView;
    private boolean contentLoaded;
    private BillSummary selectedBill;
    private Account account;
    private boolean paperlessAllowCancel;
    private PaperlessStatus paperlessStatus;
    private boolean paperlessChanged;
    /**
     * This is the launching intent, reused as the result intent. Extras such as AccountPaymentMade
     * and StatementRead are added to it and returned in finish.
     */
    private Intent resultIntent;
    // View formatting
    private int iconColor;
    private int disabledTextColor;
    private int iconSize;

    /**
     * Empty constructor.
     */
    public BillingDetailsActivity() {
    }

    /**
     * Loads the bill details.
     *
     * @param forceRefresh True to force the activity to refresh, false to not.
     */
    private void requestBillDetails(boolean forceRefresh) {
        // The account type is sent as its ordinal, so the request side depends on the AccountType
        // enum order. forceRefresh true skips any cached details.
        BillDetailsRequests.request(refreshCallback, forceRefresh, selectedBill.getAccount().getId(), selectedBill.getAccountType().ordinal());
    }

    /**
     * Binds the UI Pay Card with the necessary data
     */
    private void bindPayCard() {
        // Returns early until the details arrive, so no card is drawn from missing data.
        if (billDetail == null)
            return;
        View payCard = findViewById(R.id.wp_billingaccountdetails_paycard);

        // Check if to show "Pay" section or not
        if (selectedBill.isPayable()) {
            // Displays the amount to pay
            TextView tvPayAmountText = payCard.findViewById(R.id.wp_billingaccountdetails_payamount);
            // The text colour is chosen from the detail by BillingTypes, so it changes with the
            // amount state instead of staying one theme colour.
            tvPayAmountText.setText(CodingUtil.formatAmount(billDetail.getPayAmount()));
            tvPayAmountText.setTextColor(BillingTypes.getPayAmountColor(getBaseContext(), billDetail));
            // Sets the button text
            ((TextView) payCard.findViewById(R.id.wp_billingaccountdetails_paytext)).setText(BillingTypes.getPayText(this.getBaseContext(), billDetail));
            // Sets the pay button image and code
            ActivityUtil.setTextViewIcon(this, (TextView) payCard.findViewById(R.id.BillingAccountDetails_PayButtonText),
                    LocaleUtil.isUsLocale() ? R.drawable.wp_icon_pay_copay : R.drawable.wp_icon_pay_copay_world, iconSize, iconColor);

            // Both the card and its button frame route to onClick, which handles them with the
            // same payment branch.
            payCard.setOnClickListener(this);
            payCard.findViewById(R.id.wp_billingaccountdetails_paybuttonframe).setOnClickListener(this);
            payCard.setVisibility(View.VISIBLE);
        } else {
            payCard.setVisibility(View.GONE);
        }

        // Binds to the outstanding text
        findViewById(R.id.wp_billingaccountdetails_outstandingcard).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.wp_billingaccountdetails_outstandingamount)).
                setText(CodingUtil.formatAmount(billDetail.getOutstandingAmount()));
    }

    /**
     * Binds the UI Past Payment Card with the necessary data.
     */
    private void bindPastPaymentCard() {
        // Made visible at once, then hidden again below when the user lacks ACCOUNTRECENTPAYMENTS.
        View pastPaymentCard = findViewById(R.id.wp_billingaccountdetails_pastpaymentcard);
        pastPaymentCard.setVisibility(View.VISIBLE);
        TextView tvPastPaymentAmountText = pastPaymentCard.findViewById(R.id.wp_billingaccountdetails_pastpaymentamount);
        TextView pastPaymentText = pastPaymentCard.findViewById(R.id.wp_billingaccountdetails_pastpaymenttext);
        View buttonFrame = pastPaymentCard.findViewById(R.id.wp_billingaccountdetails_pastpaymentbuttonframe);
        TextView buttonText = pastPaymentCard.findViewById(R.id.wp_billingaccountdetails_pastpaymentbuttontext);

        // Check if we should include the recent payment section
        if (AppSession.hasSecurityPoint("ACCOUNTRECENTPAYMENTS")) {
            // Only the first item is shown, so the list is expected to be ordered newest first.
            ItemList pastPaymentsList = billDetail.getRecentPayments();

            pastPaymentCard.setVisibility(View.VISIBLE);
            // Uses the world icon by default and switches to the US payment icon only in the US
            // locale.
            int resID = R.drawable.wp_icon_payments_world;
            if (LocaleUtil.isUsLocale())
                resID = R.drawable.wp_icon_payments;

            // Set the past payments information for last recent payment, if there is one. Otherwise,
            // set the empty values
            if ((pastPaymentsList != null) && (pastPaymentsList.getItems().size() > 0)) {
                // Re-enabled here because an earlier bind with no payments may have disabled the
                // card and frame.
                buttonFrame.setEnabled(true);
                pastPaymentCard.setEnabled(true);

                // Shows the amount text view
                tvPastPaymentAmountText.setVisibility(View.VISIBLE);

                tvPastPaymentAmountText.setText(CodingUtil.formatAmount(((RecentPayment) pastPaymentsList.getItems().get(0)).getAmount()));
                pastPaymentText.setText(getString(R.string.wp_billing_accountlastrecentpayment,
                        DateFormatter.formatDate(this.getBaseContext(), ((RecentPayment) pastPaymentsList.getItems().get(0)).getPaymentDate(),
                                DateFormatter.DateFormatStyle.DATE)));

                ActivityUtil.setTextViewIcon(this, buttonText, resID, iconSize, iconColor);
                buttonFrame.setOnClickListener(this);
                pastPaymentCard.setOnClickListener(this);
            }

            // Otherwise show empty data and disable the button
            else {
                // With no payments, the card shows placeholder text and is disabled, and no click
                // listener is attached in this branch.
                tvPastPaymentAmountText.setText(R.string.wp_billing_accountsummarynoamount);
                tvPastPaymentAmountText.setTextColor(ColorUtil.getColor(this, R.color.wp_general_dark_text_color));
                pastPaymentText.setText(R.string.wp_billing_accountdetailsnorecentpayments);
                ActivityUtil.setTextViewIcon(this, buttonText, resID, iconSize, disabledTextColor);
                buttonFrame.setEnabled(false);
                pastPaymentCard.setEnabled(false);
            }
        } else {
            pastPaymentCard.setVisibility(View.GONE);
        }
    }

    private void bindStatementCard() {
        // Read before the enabled check; a null list is handled below.
        ItemList statementList = billDetail.getStatements();
        View statementCard = findViewById(R.id.wp_billingaccountdetails_statementcard);
        TextView statementAmount = statementCard.findViewById(R.id.wp_billingaccountdetails_statementamount);
        TextView statementText = statementCard.findViewById(R.id.wp_billingaccountdetails_statementtext);
        View buttonFrame = statementCard.findViewById(R.id.wp_billingaccountdetails_statementbuttonframe);
        TextView buttonText = statementCard.findViewById(R.id.BillingAccountDetails_StatementButtonText);

        // Shows the statement button if eStatements are enabled
        if (billDetail.isStatementsEnabled()) {
            statementCard.setVisibility(View.VISIBLE);
            statementAmount.setVisibility(View.VISIBLE);

            // Checks if we have data from the statement list
            if ((statementList != null) && (statementList.getItems().size() > 0)) {
                buttonFrame.setEnabled(true);
                statementCard.setEnabled(true);

                // Shows the first statement's amount and date, so the list is expected to be
                // ordered newest first.
                statementAmount.setText(CodingUtil.formatAmount(((Statement) statementList.getItems().get(0)).getAmount()));
                buttonFrame.setOnClickListener(this);
                statementCard.setOnClickListener(this);

                statementText.setText(getString(R.string.wp_billing_accountlaststatementdate,
                        DateFormatter.formatDate(this.getBaseContext(), ((Statement) statementList.getItems().get(0)).getStatementDate(),
                                DateFormatter.DateFormatStyle.DATE)));
                ActivityUtil.setTextViewIcon(this, buttonText, R.drawable.wp_icon_statements, iconSize, iconColor);
            }

            // Otherwise show the empty data
            else {
                statementAmount.setText(R.string.wp_billing_accountsummarynoamount);
                statementAmount.setTextColor(ColorUtil.getColor(this, R.color.wp_general_dark_text_color));

                // If statements are available on the web, show that information
                if (billDetail.hasWebStatements()) {
                    statementText.setText(R.string.wp_billing_accountdetailswebstatements);
                    buttonFrame.setOnClickListener(this);
                    statementCard.setOnClickListener(this);
                }

                // If we cannot enable it, disable any view clicks
                else {
                    statementCard.setEnabled(false);
                    buttonFrame.setEnabled(false);
                    statementText.setText(R.string.wp_billing_accountdetailsnostatements);
                }
                // The icon is drawn in the disabled colour in both empty cases, even while the
                // web-statements card stays clickable.
                ActivityUtil.setTextViewIcon(this, buttonText, R.drawable.wp_icon_statements, iconSize, disabledTextColor);
            }
        }

        // Otherwise, hide the button
        else
            statementCard.setVisibility(View.GONE);
    }

    private void bindHeader() {
        // Displays the account name
        TextView tvAccountName = findViewById(R.id.wp_billingaccountdetails_title);
        tvAccountName.setText(account.getName());

        // Displays the service area
        TextView serviceArea = findViewById(R.id.wp_billingaccountdetails_servicearea);
        serviceArea.setText(account.getServiceArea());
        serviceArea.setTextColor(AppSession.getSubtitleColor());

        // Displays the account type, if there is one
        int accountTypeID = BillingTypes.getAccountTypeStringId(selectedBill.getAccountType());
        TextView tvAccountType = findViewById(R.id.wp_billingaccountdetails_accounttype);
        tvAccountType.setTextColor(AppSession.getSubtitleColor());
        // A string id of 0 means no label for this account type, so the view is hidden.
        if (accountTypeID != 0) {
            tvAccountType.setText(accountTypeID);
        } else {
            tvAccountType.setVisibility(View.GONE);
        }

        // Displays the account number
        String accountNumberString = BillingTypes.getAccountNumberText(this.getBaseContext(), account);
        TextView tvAccountNumber = findViewById(R.id.wp_billingaccountdetails_accountnumber);
        tvAccountNumber.setText(accountNumberString);
    }

    /**
     * Opens the recent statements page
     */
    private void openRecentStatements() {
        // Request code 2 brings back the ids of statements read, which mark local items read and
        // flag StatementRead.
        startActivityForResult(RecentStatementActivity.createIntent(this, billDetail.getStatements().getItems(), billDetail.hasWebStatements()), 2);
    }

    /**
     * Binds the paperless card in the UI to take the user to either sign up or to modify paperless settings.
     */
    private void bindPaperlessCard() {
        // Null when the argument was missing or could not be parsed; the card is then left as the
        // layout defines it.
        if (paperlessStatus == null)
            return;

        View paperlessCard = findViewById(R.id.wp_billingaccountdetails_paperlesscard);
        TextView title = paperlessCard.findViewById(R.id.wp_paperlessbilling_title);
        TextView text = paperlessCard.findViewById(R.id.wp_paperlessbilling_text);
        TextView buttonText = paperlessCard.findViewById(R.id.wp_paperlessbutton_text);
        buttonText.setTextColor(iconColor);

        // If the user is not signed up, offer the signup
        if (paperlessStatus == PaperlessStatus.Declined || paperlessStatus == PaperlessStatus.NoResponse) {
            paperlessCard.setVisibility(View.VISIBLE);

            // Set the title
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.wp_paperlessbilling_buttonlabel);

            // Set the text
            text.setVisibility(View.VISIBLE);
            text.setText(R.string.wp_billing_accountdetailspaperlesssignup);

            // Set the button text
            buttonText.setText(R.string.wp_paperlessbilling_signup_button);
            ActivityUtil.setTextViewIcon(this, buttonText, R.drawable.wp_icon_paperless, iconSize, iconColor);
            buttonText.setVisibility(View.VISIBLE);
        }

        // Otherwise, if we are signed up, give the user the ability to modify paperless
        else if (paperlessStatus == PaperlessStatus.SignedUp) {
            // Configure the view
            paperlessCard.setVisibility(View.VISIBLE);

            // Set the title
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.wp_billing_accountdetailspaperlesstitle);

            // Set the text
            text.setVisibility(View.VISIBLE);
            text.setText(R.string.wp_billing_accountdetailspaperlesscancel);

            // Set the button text
            if (paperlessAllowCancel) {
                buttonText.setText(R.string.wp_paperlessbilling_cancel_button);
                ActivityUtil.setTextViewIcon(this, buttonText, R.drawable.wp_icon_cancel, iconSize, iconColor);
                buttonText.setVisibility(View.VISIBLE);
            }
            // Hide the button if it is not allowed.
            else
                buttonText.setVisibility(View.GONE);
        }

        // Set the click listener for all paperless stuff
        paperlessCard.setOnClickListener(new PaperlessCardClickListener(this));
        findViewById(R.id.wp_paperlessbutton_frame).setOnClickListener(new PaperlessButtonClickListener(this));
    }

    /**
     * Fill in the content using the returned results.
     */
    @Override
    protected void showLoadedContent() {
        // Hidden first, so the spinner is gone even if a bind step below ends early.
        loadingView.setVisibility(View.GONE);

        // The header must come first, since it reads account and selectedBill from the arguments,
        // not from billDetail.
        bindHeader();
        bindPayCard();
        bindPaperlessCard();
        bindStatementCard();
        bindPastPaymentCard();

        // We are ready to be refreshed
        contentLoaded = true;
    }

    /**
     * Request the data to fill the UI.
     */
    @Override
    protected void loadData() {
        // A normal load may use cached details. Only a completed payment forces a fresh request.
        requestBillDetails(false);
    }

    @Override
    protected boolean isContentShown() {
        return contentLoaded;
    }

    @Override
    protected boolean isDataInitialized() {
        return refreshable;
    }

    @Override
    protected Object getRetainedData() {
        // This screen keeps nothing across recreation, so it always reloads from the service.
        return null;
    }

    @Override
    protected boolean restoreRetainedData(Object refreshData) {
        return false;
    }

    /**
     * Recreates the activity's previous state defined by saveState.
     *
     * @param state The bundle.
     */
    @Override
    protected void restoreInstanceState(Bundle state) {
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
        // Keeps the launching intent so its extras, including SelectBill, go back to the caller
        // with any added flags.
        resultIntent = getIntent();

        LayoutInflater inflater = getLayoutInflater();
        // Inflated into the container, and only the inner loading container is kept for the
        // visibility toggles.
        loadingView =
                inflater.inflate(R.layout.wp_loading_dialog, (ViewGroup) findViewById(R.id.wp_billingaccountdetails_container));
        loadingView = loadingView.findViewById(R.id.Loading_Container);

        //set title
        setTitle(SpringboardFeature.BILLING_ACCOUNTS_LIST.getName(this));

        // set full page background color
        View root = findViewById(R.id.wp_billingaccountdetails_container);
        root.setBackgroundColor(AppSession.getBackgroundColor());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_bil_account_details;
    }

    /**
     * Reads Intent arguments and sets up activity state.
     */
    @Override
    public void onInitialize(Bundle state) {
        super.onInitialize(state);

        // Get the arguments for the instance, if any
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Without SelectBill, account stays null, and later calls on selectedBill or account
            // would fail.
            selectedBill = args.<BillSummary>getParcelable("SelectBill");
            if (selectedBill != null)
                account = selectedBill.getAccount();
            try {
                // A missing or unknown status leaves paperlessStatus null, and bindPaperlessCard
                // then skips the card.
                paperlessStatus = PaperlessStatus.getEnum(args.getString("PaperlessStatus"));
            } catch (Exception e) {
                paperlessStatus = null;
            }
            paperlessAllowCancel = args.getBoolean("PaperlessAllowCancel");
        }

        // Get UI themes
        iconColor = AppSession.getIconColor();
        disabledTextColor = UiUtil.getColorFromAttribute(this, R.attr.wpTextColorDisabled);
        // getDimension returns pixels as a float, and the cast drops the fraction for the icon
        // size in pixels.
        iconSize = (int) getResources().getDimension(R.dimen.wp_textview_icon_size);
    }

    /**
     * Updates the resultIntent.
     */
    @Override
    public void finish() {
        // Update the paperless status, if necessary
        if (paperlessChanged)
            resultIntent.putExtra("PaperlessStatus", paperlessStatus.getID());

        // set the result of the activity, and finish
        this.setResult(Activity.RESULT_OK, resultIntent);
        // The result is set before super.finish so the caller receives the extras gathered during
        // this session.
        super.finish();
    }

    /**
     * Handles any click events on this activity.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // These checks are separate ifs, not else-ifs, so each id is tested independently; the ids
        // differ, so at most one branch runs.
        if (viewId == R.id.wp_billingaccountdetails_paybuttonframe || viewId == R.id.wp_billingaccountdetails_paycard) {

            // If we should use the external billing page
            if (AppSession.isFeatureAvailable(AuthenticateResponse.Feature.EXTERNALBILLINGPAGE) && MyChartWebManager.isWebAppAvailable())
                startActivityForResult(WebBillPaymentActivity.createIntent(this, selectedBill), 1);

            // Otherwise, move to the native page
            else {
                Intent i = new Intent(this, BillPaymentActivity.class);
                i.putExtra("SelectBill", selectedBill);
                startActivityForResult(i, 1);
            }
        }

        if (viewId == R.id.wp_billingaccountdetails_pastpaymentbuttonframe
                || viewId == R.id.wp_billingaccountdetails_pastpaymentcard) {
            // Runs only when the card was enabled with listeners, which happens only when recent
            // payments exist.
            startActivity(RecentPaymentsActivity.createIntent(this, billDetail.getRecentPayments().getItems()));
        }

        if (viewId == R.id.wp_billingaccountdetails_statementbuttonframe
                || viewId == R.id.wp_billingaccountdetails_statementcard) {
            ItemList statementList = billDetail.getStatements();
            // Local statements open the list. Web-only statements show a message, and with
            // neither, the click does nothing.
            if ((statementList != null) && (statementList.getItems().size() > 0)) {
                openRecentStatements();
            } else if (billDetail.hasWebStatements()) {
                showAlertMessage(R.string.wp_billing_accountdetailsunviewstatavailable);
            }
        }
    }

    /**
     * Handle paperless click from anywhere within the paperless section.
     *
     * @param view The view which was clicked.
     */
    public void paperlessClick(View view) {
        Intent i = new Intent(this, PaperlessSignupActivity.class);
        // Request code 3 returns the new status, which is shown in the card and returned to the
        // caller through finish.
        startActivityForResult(i, 3);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Bill payment request
        if (requestCode == 1) {
            // Only 101 counts as a completed payment. It marks the result, refreshes alerts and
            // forces fresh details.
            if (resultCode == 101) {
                resultIntent.putExtra("AccountPaymentMade", true);
                // Refreshes the alerts
                AlertManager.getInstance().refreshAlerts(this, AppSession.getCurrentUser());
                requestBillDetails(true);
                showLoadedContent();
            }
        }

        // Paperless signup request
        if (requestCode == 3) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The status is applied only on reported success. A value that cannot be
                    // parsed leaves the previous status and the changed flag untouched.
                    if (bundle.getBoolean("PaperlessUpdateSuccess")) {
                        try {
                            paperlessStatus = PaperlessStatus.getEnum(bundle.getString("PaperlessStatus"));
                            paperlessChanged = true;
                            bindPaperlessCard();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        // Used on the recent statements screen
        if (requestCode == 2) {
            if (data != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    String[] readIDs = b.getStringArray("readIDs");
                    HashSet<String> readIDSet = new HashSet<String>();
                    readIDSet.addAll(Arrays.asList(readIDs));
                    // Any statement read tells the caller to refresh, and alerts are refreshed
                    // because read state can change them.
                    if (readIDSet.size() > 0) {
                        resultIntent.putExtra("StatementRead", true);

                        // Refreshes the alerts
                        AlertManager.getInstance().refreshAlerts(this, AppSession.getCurrentUser());
                    }

                    // Mark the statements read
                    if (billDetail != null && billDetail.getStatements() != null)
                        for (Statement s : billDetail.getStatements().getItems())
                            if (readIDSet.contains(s.getId()))
                                s.setRead(true);

                    // The app badge is updated after local read flags change, so its count matches
                    // the statements marked read here.
                    DeviceUtil.updateBadge(this);
                }
            }
        }
    }
}
