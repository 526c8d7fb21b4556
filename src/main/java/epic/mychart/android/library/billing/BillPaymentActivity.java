/*
 * Runs the payment screen for a billing account, a visit copay or a medication refill, picking the
 * context from an ordinal in the launching intent. onInitialize reads the context and its data.
 * loadData then either requests stored cards from the billing/storedcards service or reuses card
 * data that came in the intent or saved state, after which initPaymentData builds the
 * context-specific layout and showLoadedContent fills the card spinner. Shared fields such as
 * isOtherAmount, selectedCardIndex, savedCardCount and securityCode feed the validation methods,
 * which re-run on text and selection changes to update the pay button. Pressing pay validates,
 * builds a confirmation dialog, and its confirm button posts the XML from buildPaymentRequest to
 * billing/payment; an approved payment opens PaymentConfirmationActivity and finishes this screen
 * with a result code.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.customviews.CustomSpinner;
import epic.mychart.android.library.general.AppTitles;
import epic.mychart.android.library.medications.Medication;
import epic.mychart.android.library.medications.MedicationFormatter;
import epic.mychart.android.library.medications.MedicationLookup;
import epic.mychart.android.library.medications.Pharmacy;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the payment details for a bill, a visit copay or a medication refill.
 */
public class BillPaymentActivity extends TitledMyChartActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Maps each accepted card brand to the integer held in the allowed-brand category values;
     * showCardBrands parses each category value and looks up the matching brand image through
     * getViewId.
     */
    public enum CardBrand {
        VISA(1),
        MASTERCARD(2),
        AMERICAN_EXPRESS(3),
        DISCOVER(4),
        DINNER_CLUB(5);

        private int value;

        private CardBrand(int value) {
            this.value = value;
        }

        /**
         * Switches on the raw integer rather than on the enum, so these case numbers must stay in
         * step with the constructor values above; for example 3 gives the American Express image
         * id. Any other value returns 0, and showCardBrands only shows a view when its lookup is
         * not null.
         */
        public static int getViewId(int brandValue) {
            switch (brandValue) {
                case 5:
                    return R.id.wp_allowedcardbrand_dinersclub;
                case 4:
                    return R.id.wp_allowedcardbrand_discover;
                case 3:
                    return R.id.wp_allowedcardbrand_americanexpress;
                case 2:
                    return R.id.wp_allowedcardbrand_mastercard;
                case 1:
                    return R.id.wp_allowedcardbrand_visa;
                default:
                    return 0;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Upper limit for a typed amount, in currency units because getEnteredAmount has already
     * divided the digits by 100; validateAmountField checks it only once the entry exceeds what is
     * owed.
     */
    private static final BigDecimal MAX_AMOUNT = new BigDecimal(1000000000);

    private View loadingView;
    private LinearLayout container;
    private CustomButton payButton;
    private CustomSpinner cardSpinner;
    private View cardSpinnerContainer;
    CustomSpinner amountSpinner;
    private CreditCardAdapter cardAdapter;
    CreditCardsAndSettings cardsAndSettings;
    PaymentAmountAdapter amountAdapter;
    /**
     * Options shown in the amount spinner, built by buildPaymentOptions; the amount due is its
     * first entry and the other-amount choice its last.
     */
    List<PaymentAmountOption> amountOptions;
    View amountToPayLabel;
    EditText amountInput;
    View cvvContainer;
    EditText cvvInput;
    private TextView titleView;
    /**
     * Last CVV text seen, stored by the CVV watcher and validateCvv and, for refills, taken from
     * the launching intent, so showLoadedContent can put it back into the field.
     */
    String securityCode;
    /**
     * Reported by isDataInitialized; loadData sets it when card data was already at hand and the
     * screen was built at once.
     */
    boolean dataInitialized;
    /**
     * Becomes true at the end of showLoadedContent and is what isContentShown reports.
     */
    private boolean cardsLoaded;
    /**
     * True once the user accepts the over-owed warning; showAmountInput resets it, so each new
     * entry needs its own confirmation before validation and readiness can pass.
     */
    boolean amountErrorConfirmed;
    /**
     * Chosen in onInitialize from the intent ordinal; layout, request building, validation and
     * result codes all branch on it.
     */
    BillingTypes.PaymentContext paymentContext;
    private BillSummary billSummary;
    private Appointment appointment;
    private List<String> refillMedications;
    private BigDecimal refillAmountDue;
    private Pharmacy pharmacy;
    /**
     * True while the free-entry amount field is in use instead of a fixed spinner option; it is
     * saved and restored across recreation.
     */
    boolean isOtherAmount = false;
    /**
     * Position of the chosen card, -1 until one is picked; the CVV checks compare it with
     * savedCardCount and treat lower positions as saved cards needing a CVV.
     */
    int selectedCardIndex = -1;
    private ArrayList<Category> cardCategories;
    /**
     * Number of cards counted as saved; positions below it show the CVV field when the settings
     * ask for CVV, while cards appended after them take their code from the card object.
     */
    int savedCardCount;
    /**
     * Text for the over-owed warning dialog, rewritten on every isAmountOverDue call to name the
     * bound that was used.
     */
    private String amountErrorMessage;
    /**
     * Card read from the spinner when the confirmation dialog is built, then passed to the
     * confirmation screen by navigateToConfirmation.
     */
    private CreditCard selectedCard;
    InputMethodManager inputMethodManager;
    String cachedText = "";
    /**
     * Created by showConfirmDialog and shown by the pay button handler; its cancel button
     * dismisses it through this field.
     */
    AlertDialog confirmDialog;
    /**
     * Amount fixed in showConfirmDialog and read by buildPaymentRequest for bill payments, so the
     * dialog must be built before the request is sent.
     */
    private BigDecimal paymentAmount;

    /**
     * Gets the amount entered by the user as a BigDecimal
     *
     * @return The amount entered where the last 2 digits are the cents
     */
    final BigDecimal getEnteredAmount() {
        String amountText;
        BigDecimal enteredBal;
        try {
            // Every non-digit is stripped, so currency symbols, separators and the decimal point
            // vanish and the digits are read as cents: "$12.34" becomes 1234 and then 12.34 after
            // scaling by ten to the minus two, and a typed "5" gives 0.05.
            amountText = amountInput.getText().toString().replaceAll("\\D", "");
            enteredBal = new BigDecimal(amountText).scaleByPowerOfTen(-2);
        }
        catch (Exception e) {
            // An empty digit string makes the BigDecimal constructor throw, so a blank or
            // symbol-only field yields zero instead of failing.
            enteredBal = BigDecimal.ZERO;
        }
        return enteredBal;
    }

    /**
     * Build the list of payment options for the amount spinner
     */
    private List<PaymentAmountOption> buildPaymentOptions() {
        List<PaymentAmountOption> amountOptions = new ArrayList<>();
        BigDecimal bal;
        // The amount due is added first, so it is the spinner's initial selection.
        bal = billSummary.getAmountDue();
        amountOptions.add(new PaymentAmountOption(getString(R.string.wp_billing_amountdueselectionlabel), bal));
        // The outstanding balance is offered only when one exists and isFullBalanceDue says it is
        // not already the full amount due.
        if (billSummary.hasOutstandingBalance() && !billSummary.isFullBalanceDue()) {
            bal = billSummary.getOutstandingBalance();
            amountOptions.add(new PaymentAmountOption(getString(R.string.wp_billing_outstandingbalancelabelsetencecase), bal));
        }
        Statement stmt = billSummary.getStatement();
        // A statement balance is added only when it is below the outstanding balance: a statement
        // of 40.00 against 100.00 outstanding adds an option, while 100.00 or more adds nothing.
        if (stmt != null && stmt.hasBalance() && billSummary.hasOutstandingBalance()) {
            bal = stmt.getBalance();
            if (bal.compareTo(billSummary.getOutstandingBalance()) < 0) {
                amountOptions.add(new PaymentAmountOption(getString(R.string.wp_billing_statementbalancelabel), bal));
            }
        }
        // The other-amount option carries no amount and is added last; selecting it opens the
        // free-entry field.
        amountOptions.add(new PaymentAmountOption(getString(R.string.wp_billing_otheramountlabel)));

        return amountOptions;
    }

    /**
     * Sets xml view's title layout with account or bill information as well as other appropriate information related to bill pay.
     */
    private void setupBillPaymentView() {
        Account account;

        account = billSummary.getAccount();
        LayoutInflater layoutInflater = getLayoutInflater();
        LinearLayout billPaymentView;
        // Inflated with container supplying layout parameters but not attached; it is added at the
        // end, after the listeners are registered.
        billPaymentView = (LinearLayout)layoutInflater.inflate(R.layout.wp_bil_pay_layout, container, false);
        setTitle(getString(R.string.wp_billing_billpaymenttitle));
        // Assigned before showAmountInput can run below, since that method reads and rewrites this
        // field.
        amountInput = billPaymentView.findViewById(R.id.wp_billpayment_txtpaymentamount);
        titleView = billPaymentView.findViewById(R.id.wp_billpayment_title);
        titleView.setText(account.getName());
        TextView organizationTextView;
        organizationTextView = billPaymentView.findViewById(R.id.wp_billpayment_servicearea);
        organizationTextView.setText(account.getServiceArea());
        organizationTextView.setTextColor(AppSession.getThemeColor());
        TextView accountText;
        accountText = billPaymentView.findViewById(R.id.wp_billpayment_accountnumber);
        accountText.setText(getString(R.string.wp_billing_accountnumber, account.getId()));
        // A result of 0 is treated as having no description and hides the account-type line
        // instead of setting its text.
        int accountTypeDesctiptionId = BillingTypes.getBillTypeDescription(billSummary.getBillType());
        TextView billTypeDescription;
        billTypeDescription = billPaymentView.findViewById(R.id.wp_billpayment_accounttype);
        if (accountTypeDesctiptionId != 0) {
            billTypeDescription.setText(accountTypeDesctiptionId);
            billTypeDescription.setTextColor(AppSession.getThemeColor());
        }
        else {
            billTypeDescription.setVisibility(View.GONE);
        }
        View cardContainer;
        cardContainer = billPaymentView.findViewById(R.id.wp_billpayment_billingcard);
        cardContainer.setVisibility(View.VISIBLE);
        amountToPayLabel = billPaymentView.findViewById(R.id.wp_billpayment_amounttopaylabel);
        amountToPayLabel.setVisibility(View.VISIBLE);
        amountOptions = buildPaymentOptions();
        amountAdapter = new PaymentAmountAdapter(amountOptions, this);
        amountSpinner = billPaymentView.findViewById(R.id.wp_billpayment_paymentamountselection);
        amountSpinner.setAdapter(amountAdapter);
        // With more than one option the spinner is shown, and a restored isOtherAmount reopens the
        // entry field with its earlier digits.
        if (amountOptions.size() > 1) {
            amountSpinner.setVisibility(View.VISIBLE);
            if (isOtherAmount) {
                showAmountInput();
            }
            amountSpinner.setSpinnerEventsListener(new CustomSpinner.SpinnerEventsListener() {

                @Override
                public void onPopupWindowOpened() {
                    // When the amount popup opens, the soft keyboard is hidden from whichever view
                    // holds focus; the catch covers getCurrentFocus returning null between the
                    // check and the second call.
                    new Thread(new Runnable() {
                        InputMethodManager inputMethodManager;

                        @Override
                        public void run() {
                            try {
                                if (getCurrentFocus() != null) {
                                    inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                }
                            }
                            catch (NullPointerException ne) {
                                // Do nothing
                            }
                        }
                    }).start();
                }
            });
            // Cleared after any restored entry field was shown; the spinner's selection listener
            // sets it again when the other-amount option is chosen.
            isOtherAmount = false;
        }
        else {
            amountSpinner.setVisibility(View.GONE);
            isOtherAmount = true;
            showAmountInput();
        }

        // Needs amountToPayLabel, amountSpinner and amountInput assigned above, because it
        // attaches listeners to all three.
        registerListeners();
        container.addView(billPaymentView);
    }

    /**
     * Sets xml view's title layout with visit, financial department, and other information related to a copay visit.
     */
    private void setupCopayView() {
        Department financialDepartment;
        LayoutInflater l = getLayoutInflater();
        setTitle(getString(R.string.wp_billing_copaypaymenttitle));
        LinearLayout copayview = (LinearLayout)l.inflate(R.layout.wp_bil_copay_layout, container, false);

        titleView = copayview.findViewById(R.id.wp_billpayment_copaytitle);
        // The title joins the visit type's display name with the appointment date and time,
        // formatted in the appointment's own time zone.
        titleView.setText(getString(R.string.wp_billing_copaytitle,
                appointment.getVisitType().getDisplayName(this),
                DateFormatter.format(this,
                        appointment.getDate(),
                        DateFormatter.DateFormatStyle.DATETIME,
                        appointment.getTimeZone())));
        titleView.setTextColor(AppSession.getThemeColor());
        TextView providerText = copayview.findViewById(R.id.wp_billpayment_copayprovider);
        // Provider and department are optional; when absent, their text views keep whatever the
        // layout gives them.
        if (appointment.getProvider() != null) {
            providerText.setText(appointment.getProvider().getName());
        }
        providerText.setTextColor(AppSession.getSubtitleColor());
        TextView departmentText;
        departmentText = copayview.findViewById(R.id.wp_billpayment_copaydepartment);
        financialDepartment = appointment.getDepartment();
        if (financialDepartment != null) {
            departmentText.setText(financialDepartment.getName());
        }
        View simpleBillview = copayview.findViewById(R.id.wp_billpayment_copaycard);
        TextView copayAmt;
        copayAmt = simpleBillview.findViewById(R.id.wp_billpayment_copayamount);
        // The copay is only displayed here; showConfirmDialog and buildPaymentRequest read the
        // amount again from the appointment.
        copayAmt.setText(CodingUtil.formatCurrency(appointment.getCopay().getAmount()));

        container.addView(copayview);
    }

    /**
     * Sets up view for a medication refill payment.
     */
    private void setupRxRefillView() {
        LayoutInflater l = getLayoutInflater();
        setTitle(AppTitles.getLocalizedString(this, AppTitles.LocalizedStringKey.RxRefillBillingPaymentTitle));
        LinearLayout refillview = (LinearLayout)l.inflate(R.layout.wp_bil_refill_layout, container, false);

        titleView = refillview.findViewById(R.id.wp_billpayment_medtitle);
        TextView description = refillview.findViewById(R.id.wp_billpayment_meddescription);
        // With several medications the title shows their count; with exactly one, the string is
        // looked up in the session medication list to show its name and, when not blank, its
        // description. A null or empty list leaves the title as the layout has it.
        if (refillMedications != null && refillMedications.size() > 0) {
            if (refillMedications.size() > 1) {
                titleView.setText(getString(R.string.wp_billing_medrefillpaymenttitle, String.valueOf(refillMedications.size())));
            }
            else {
                Medication med;
                med = MedicationLookup.findMedication(refillMedications.get(0), AppSession.getMedicationList());
                titleView.setText(MedicationFormatter.getName(med, this));

                String descriptiontext = MedicationFormatter.getDescription(med, this);
                if (!StringUtils.isNullOrWhiteSpace(descriptiontext)) {
                    description.setTextColor(AppSession.getThemeColor());
                    description.setText(descriptiontext);
                }
                else {
                    description.setVisibility(View.GONE);
                }
            }
        }
        titleView.setTextColor(AppSession.getThemeColor());
        titleView.setVisibility(View.VISIBLE);

        // The amount-due line is filled only when the intent supplied an amount.
        if (refillAmountDue != null) {
            TextView amountDue = refillview.findViewById(R.id.wp_billpayment_refillamountdue);
            amountDue.setText(CodingUtil.formatCurrency(refillAmountDue));
        }

        container.addView(refillview);
        // payButton comes from initViews, so views must be initialized before this layout is
        // built.
        payButton.setText(getString(R.string.wp_billing_medrefillpaymentselectionButton));
    }

    ///// Helper methods /////

    /**
     * Goes through all the card types and shows their image representations
     */
    private void showCardBrands() {
        ImageView cardImageview;
        // Called when no cards exist, to show which brands may be added; Integer.parseInt throws
        // on a category value that is not a number.
        for (Category allowedCardBrand : cardCategories) {
            int viewId = CardBrand.getViewId(Integer.parseInt(allowedCardBrand.getValue()));
            cardImageview = findViewById(viewId);
            if (cardImageview != null)
                cardImageview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the bill payment window after the initial get credit card data call has completed.
     */
    final void initPaymentData() {
        // Requires cardsAndSettings to be set already, from the intent, saved state or the
        // stored-cards request; the adapter and brand list are taken before setupLayout builds the
        // context view.
        cardAdapter = new CreditCardAdapter(cardsAndSettings.getCards(), this);
        cardCategories = cardsAndSettings.getAllowedCardBrands();
        setupLayout();
    }

    /**
     * Sets up the layout after retrieving the get credit card data call
     */
    private void setupLayout() {
        // The section container must be found before any setup view method adds its layout to it.
        container = findViewById(R.id.wp_billpayment_sectioncontainer);

        switch (paymentContext) {
            case BILL_PAYMENT:
                setupBillPaymentView();
                break;
            case VISIT_PAYMENT:
                setupCopayView();
                break;
            case RX_REFILL:
                setupRxRefillView();
                break;
            default:
                break;
        }

        payButton.setVisibility(View.VISIBLE);

        // The CVV watcher is attached only when CVV is required; each edit stores the text in
        // securityCode and rechecks whether the pay button can be enabled.
        if (cardsAndSettings.shouldDisplayCvv()) {
            cvvInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int olddigits, int newdigits) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    securityCode = editable.toString();
                    setButtonEnabled(isPaymentReady());
                }
            });
        }
    }

    /**
     * Loads the stored credit cards
     */
    private void loadStoredCards() {
        // The response is handed to StoredCardsTaskListener, which holds this activity and carries
        // on from there.
        ServiceTask<CreditCardsAndSettings> serviceTask = new ServiceTask<CreditCardsAndSettings>(
                BillPaymentActivity.this, new StoredCardsTaskListener(this));

        // The task shows no progress dialog; the screen's own loading view stays up until
        // showLoadedContent hides it.
        serviceTask.setShowProgress(false);

        serviceTask.setServiceType(ServiceTask.ServiceType.MyChart_2012_Service);
        // The request may be served from cache with the session timeout, except for bill payments
        // when billing caching is turned off; in every other case -1 is passed as the timeout
        // argument.
        if (AppSession.isCachingEnabled() &&
                ! (AppSession.isBillingCacheDisabled() && paymentContext == BillingTypes.PaymentContext.BILL_PAYMENT) ) {
            serviceTask.execute("billing/storedcards", buildStoredCardsRequest(), AppSession.getCacheTimeout());
        }
        else {
            serviceTask.execute("billing/storedcards", buildStoredCardsRequest(), -1);
        }
    }

    /**
     * Retrieves the XML string request to get the stored credit cards
     *
     * @return the XML string request to get the stored credit cards
     * @see #loadStoredCards
     */
    private String buildStoredCardsRequest() {
        // The XML is built by concatenation: a header, one context key, the workflow number and a
        // closing tag whose name must match the header's element name.
        StringBuilder request = new StringBuilder();
        request.append(XmlParserUtil.createRequestHeader("StoredCardsAndSettingsRequest", ServiceTask.ServiceType.MyChart_2012_Service));

        // Each context sends its own key: the billing account id, the appointment DAT or the
        // pharmacy id.
        switch (paymentContext) {
            case BILL_PAYMENT:
                request.append(XmlParserUtil.createElement("BillingAccountID", billSummary.getAccount().getId()));
                break;

            case VISIT_PAYMENT:
                request.append(XmlParserUtil.createElement("AppointmentDAT", appointment.getDat()));
                break;

            case RX_REFILL:
                request.append(XmlParserUtil.createElement("PharmacyID", pharmacy.getId()));
                break;
        }

        // The workflow goes out as the ordinal from getWorkflowType, so a copay sends the position
        // of the Copay constant.
        request.append(XmlParserUtil.createElement("Workflow", Integer.toString(getWorkflowType())));

        request.append("</StoredCardsAndSettingsRequest>");
        return request.toString();
    }

    ///// UI event handlers /////

    private boolean validateCardSelected(final boolean showDialog) {
        // Fails when the adapter holds one entry or fewer, when the spinner is missing, or when no
        // card has been picked. With showDialog the user gets a non-cancelable alert whose OK
        // button only closes it.
        if (cardAdapter.getCount() <= 1 || cardSpinner == null || selectedCardIndex <= -1) {
            if (showDialog) {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
                dlgAlert.setMessage(getString(R.string.wp_billing_billpaymentnocreditcarderror));
                dlgAlert.setCancelable(false);
                dlgAlert.setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dlgAlert.show();
            }
            return false;
        }
        return true;
    }

    private boolean validateCvv(boolean showError) {
        // An empty field fails; with showError the field is marked, the scroll view jumps to its
        // bottom and the field takes focus.
        if (cvvInput.getText().toString().length() <= 0) {
            if (showError) {
                cvvInput.setError(getString(R.string.wp_billing_billpaymentnocvverror));
                final ScrollView svContainer = findViewById(R.id.wp_billpayment_scrollview);
                svContainer.fullScroll(ScrollView.FOCUS_DOWN);
                cvvInput.requestFocus();
            }
            // securityCode mirrors the field in both outcomes, so it is blank after a failed
            // check.
            securityCode = "";
            return false;
        }
        else {
            securityCode = cvvInput.getText().toString();
            return true;
        }
    }


    private boolean validateAmountField(EditText editText) {
        // Only a typed amount is checked; a fixed spinner option always passes here.
        if (isOtherAmount) {
            if (editText.getText().toString().length() <= 0) {
                editText.setError(getString(R.string.wp_billing_billpaymentnoamounterror));
                return false;
            }
            try {
                BigDecimal newAmount = getEnteredAmount();
                // Zero or a negative value fails, which includes a field holding only symbols,
                // since getEnteredAmount turns that into zero.
                if (newAmount.compareTo(BigDecimal.ZERO) <= 0) {
                    editText.setError(getString(R.string.wp_billing_billpaymentinvalidamounterror));
                    return false;
                }
                else if (isAmountOverDue()) {
                    // ensure the amount does not exceed the upper bound
                    if (newAmount.compareTo(MAX_AMOUNT) > 0) {
                        editText.setError(getString(R.string.wp_billing_billpaymentamounterrorupperbound, CodingUtil.formatCurrency(MAX_AMOUNT)));
                        return false;
                    }

                    // Confirm payment amount that is greater than current amount owed
                    if (!amountErrorConfirmed) {
                        showAmountErrorDialog();
                        return false;
                    }
                }
            }
            catch (NumberFormatException numEx) {
                editText.setError(getString(R.string.wp_billing_billpaymentinvalidamounterror));
                return false;
            }
        }
        return true;
    }

    final boolean isInputValid () {
        // BILL_PAYMENT does more validation than VISIT_PAYMENT or RX_REFILL
        if (paymentContext == BillingTypes.PaymentContext.BILL_PAYMENT) {
            return
                    validateAmountField(amountInput)
                    && validateCardSelected(true)
                    && (!cardsAndSettings.shouldDisplayCvv() || selectedCardIndex >= savedCardCount || validateCvv(true));
        }
        else {
            // Other contexts skip the amount; when CVV is not required they pass without a card
            // check here, and the pay button handler then checks the card on its own.
            return !cardsAndSettings.shouldDisplayCvv() || (validateCardSelected(true) && ( selectedCardIndex >= savedCardCount || validateCvv(true) ));
        }
    }

    /**
     * Quietly decides whether the amount part is complete. A fixed option needs a non-null
     * selected item; a typed amount must be positive and either within what is owed or already
     * confirmed, so with 50.00 owed, 60.00 stays invalid until the warning is accepted.
     */
    private boolean isPaymentSelectionValid() {
        if (paymentContext == BillingTypes.PaymentContext.BILL_PAYMENT) {
            if (!isOtherAmount) {
                return ((PaymentAmountOption)amountSpinner.getSelectedItem()) != null;
            }
            else {
                if (getEnteredAmount().compareTo(BigDecimal.ZERO) <= 0) {
                    return false;
                }
                // amount not over due, return true
                else if (!isAmountOverDue()) {
                    return true;
                }
                else {
                    return amountErrorConfirmed;
                }
            }
        }
        else {
            return true;
        }
    }

    /**
     * Check without dialogs used to enable the pay button; the CVV is required only while its
     * container is actually shown on screen.
     */
    final boolean isPaymentReady () {
        if (!isPaymentSelectionValid()) {
            return false;
        }
        return validateCardSelected(false) && (!cvvContainer.isShown() || validateCvv(false));
    }

    private void updateCvvVisibility() {
        // Shows CVV for a saved card when settings ask for it and saved cards exist; -1 counts as
        // below savedCardCount, so with two saved cards and nothing chosen the field still shows.
        // Each showing clears the field, which also clears securityCode through the watcher.
        if ( selectedCardIndex < savedCardCount && cardsAndSettings.shouldDisplayCvv() && savedCardCount > 0 ) {
            cvvContainer.setVisibility(View.VISIBLE);
            cvvInput.setText("");
        }
        else {
            cvvContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Enables payment button
     *
     * @param isEnabled <code>true</code> if the button is to be enabled, <code>false</code> if otherwise
     */
    private void setButtonEnabled (boolean isEnabled) {
        // Uses CustomButton's pseudo-enabled state; the click handler still re-validates with
        // visible errors when pressed.
        payButton.setPseudoEnabled(isEnabled);
    }

    ///// Event handlers /////

    /**
     * Initializes fields and event handlers
     */
    private void registerListeners() {
        amountToPayLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the label opens the amount spinner's popup.
                amountSpinner.performClick();
            }
        });

        // This listener fires even when the same option is picked again, so reselecting other
        // amount reopens the entry field.
        amountSpinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                PaymentAmountOption item = (PaymentAmountOption)adapterView.getItemAtPosition(pos);

                // set view and amount based on selection
                if (!item.isOtherAmount()) {
                    // For a fixed option the hidden input is filled with the option's formatted
                    // amount, which keeps getEnteredAmount in step with the selection.
                    amountInput.setVisibility(View.GONE);
                    amountInput.setText(CodingUtil.formatCurrency(item.getAmount()));
                    isOtherAmount = false;
                    setButtonEnabled(isPaymentReady());
                }
                else {
                    // showAmountInput reformats the digits already in the field, so switching from
                    // a fixed 120.00 option starts from 120.00; when the field gains focus in this
                    // mode, the focus listener empties it.
                    isOtherAmount = true;
                    showAmountInput();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });

        amountInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                        // do nothing
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every edit re-runs the readiness check so the pay button follows the
                        // typed amount.
                        setButtonEnabled(isPaymentReady());
                    }
                });

        amountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, an entry of zero is replaced by a zero string resource, and a
                // bill payment entry at or below the outstanding balance is rewritten as currency:
                // with 100.00 outstanding, typed "2500" becomes the formatted 25.00. A larger
                // entry keeps its raw text.
                if (!hasFocus) {
                    if (getEnteredAmount().compareTo(BigDecimal.ZERO) == 0) {
                        ((EditText)v).setText(R.string.wp_bil_zero);
                    }
                    else if (paymentContext == BillingTypes.PaymentContext.BILL_PAYMENT && getEnteredAmount().compareTo(billSummary.getOutstandingBalance()) <= 0) {
                        ((EditText)v).setText(CodingUtil.formatCurrency(getEnteredAmount()));
                    }
                }
                else {
                    // On gaining focus in free-entry mode the field is emptied so typing starts
                    // from nothing.
                    if (isOtherAmount) {
                        amountInput.setText("");
                    }
                }
            }
        });

        amountInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The Done key drops focus and hides the keyboard; returning false lets the
                // default editor handling continue.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    removeFocus(textView); // Canceling keyboard
                }
                return false;
            }
        });
    }

    /**
     * The Listener for the add card dialogue. Adds the newly added card to the list.
     *
     * @param requestCode     request code for operation.
     * @param resultCode      indication whether the request succeeded or failed.
     * @param data            data from new card dialogue
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the return from AddNewCardActivity; every request code is treated the same way,
        // and the loading view is hidden first.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        CreditCard newCard;

        // A returned intent carries the new card under "newCard". Into an empty list it goes
        // first, the spinner appears and the add button is hidden; otherwise it is appended after
        // the existing cards and selected, and the adapter is told which position to mark.
        if (data != null) {
            newCard = data.getExtras().getParcelable("newCard");
            if (cardsAndSettings.getCards().size() == 0) {
                cardsAndSettings.getCards().add(0, newCard);
                cardSpinner.setVisibility(View.VISIBLE);
                cardSpinner.setSelection(0, true);
                findViewById(R.id.wp_billpayment_addnewcardbutton).setVisibility(View.GONE);
                selectedCardIndex = 0;
            }
            else {
                cardsAndSettings.getCards().add(cardsAndSettings.getCards().size(), newCard);
                cardSpinner.setSelection(cardsAndSettings.getCards().size() - 1, true);
                selectedCardIndex = cardsAndSettings.getCards().size() - 1;
            }

            cardAdapter.setSelectedIndex(selectedCardIndex);
            cardAdapter.notifyDataSetChanged();
        }
        else if (cardsAndSettings.getCards().size() > 0) {
            cardSpinner.setSelection(selectedCardIndex, true);
            cardAdapter.notifyDataSetChanged();
        }
        else {
            // Cancelled with no cards: a refill screen closes, while other contexts stay open.
            if (paymentContext == BillingTypes.PaymentContext.RX_REFILL) {
                finish();
            }
        }

        // CVV visibility and the pay button are refreshed for whatever selection resulted above.
        updateCvvVisibility();
        setButtonEnabled(isPaymentReady());
    }

    ///// Required overrides /////

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getRetainedData() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean restoreRetainedData(Object obj) {
        return false;
    }

    /**
     * @return True once the loaded content has been shown, false otherwise.
     */
    @Override
    protected boolean isContentShown() {
        return cardsLoaded;
    }

    /**
     * @return True once the payment data has been initialized, false otherwise.
     */
    @Override
    protected boolean isDataInitialized() {
        return dataInitialized;
    }

    /**
     * Restores the values saved by saveState.
     */
    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        // Reads the keys written by saveInstanceState, so both must use the same strings; a
        // restored cardsAndSettings makes loadData skip the stored-cards request.
        cardsAndSettings = savedInstanceState.getParcelable(".billing.BillPaymentActivity#_cardsAndSettings");
        isOtherAmount = savedInstanceState.getBoolean(".billing.BillPaymentActivity#_isOtherAmount");
        selectedCardIndex = savedInstanceState.getInt(".billing.BillPaymentActivity#_selectedCardIndex");
        savedCardCount = savedInstanceState.getInt(".billing.BillPaymentActivity#_savedCardCount");
    }

    /**
     * Common initialization for the billing activities. Retrieves the necessary components from the intent
     */
    @Override
    public void onInitialize(Bundle savedInstanceState)  {
        super.onInitialize(savedInstanceState);
        Bundle activityData = getIntent().getExtras();
        if (activityData != null) {
            // The context arrives as an enum ordinal, so sender and PaymentContext must agree on
            // constant order; a missing key reads as 0, the first constant, and an out-of-range
            // value throws.
            int contextType = activityData.getInt("PaymentContext");
            paymentContext = BillingTypes.PaymentContext.values()[contextType];
            switch (paymentContext) {
                case BILL_PAYMENT:
                    billSummary = activityData.getParcelable("SelectBill");
                    break;
                case VISIT_PAYMENT:
                    appointment = activityData.getParcelable("SelectedAppt");
                    break;
                case RX_REFILL:
                    // A refill arrives with its card data, selection, saved-card count and CVV
                    // already chosen, so loadData can build the screen without a request.
                    refillMedications = activityData.getStringArrayList("RefillMedicationInformation");
                    refillAmountDue = (BigDecimal)activityData.getSerializable("RefillPaymentInformation");
                    pharmacy = activityData.getParcelable("SelectedPharmacy");
                    cardsAndSettings = activityData.getParcelable("CreditCardsAndSettings");
                    selectedCardIndex = activityData.getInt("SelectedCardIndex");
                    savedCardCount = activityData.getInt("SavedCardCount");
                    securityCode = activityData.getString("SecurityCode");
                    break;
            }
        }
        // Keyboard manager used by the CVV label click and by removeFocus.
        inputMethodManager = (InputMethodManager)getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Loading the view
     */
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_bil_credit_card_payment;
    }


    /**
     * Fetches the credit cards.
     */
    @Override
    public void loadData() {
        // Without card data the stored cards are fetched and the listener takes over; otherwise
        // the screen is built at once and marked initialized before showLoadedContent, which reads
        // the adapter made by initPaymentData.
        if (cardsAndSettings == null) {
            loadStoredCards();
        }
        else {
            initPaymentData();
            dataInitialized = true;
            showLoadedContent();
        }
    }

    /**
     * Initializes components and event handlers.
     */
    @Override
    protected void initViews() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflating with the root as parent attaches the loading layout to it; the returned root
        // is searched for the loading container, kept until showLoadedContent hides it.
        loadingView = layoutInflater.inflate(R.layout.wp_loading_dialog, (ViewGroup)findViewById(R.id.wp_billpayment_rootparent)).findViewById(R.id.Loading_Container);
        findViewById(R.id.wp_billpayment_rootparent).setBackgroundColor(AppSession.getBackgroundColor());
        cvvContainer = findViewById(R.id.wp_billpayment_cvvcard);
        View labelView = cvvContainer.findViewById(R.id.wp_billpayment_txtcvvlabel);
        cvvInput = cvvContainer.findViewById(R.id.wp_billpayment_txtcvv);
        cardSpinnerContainer = findViewById(R.id.wp_billpayment_creditcardcard);
        cardSpinner = cardSpinnerContainer.findViewById(R.id.wp_billpayment_cardsspinner);
        payButton = findViewById(R.id.wp_billpayment_makepaymentbutton);

        // The pay handler validates with visible errors, checks the card once more, then builds a
        // fresh confirmation dialog and shows it.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate the input, then display the confirmation dialog
                if (isInputValid()) {
                    if (validateCardSelected(true)) {
                        showConfirmDialog();
                        confirmDialog.show();
                    }
                }
            }
        });

        // Card choices, including the add-card entry after the last card, are handled by this
        // activity's onItemSelected.
        cardSpinner.setOnItemSelectedEvenIfUnchangedListener(this);

        labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvvInput.requestFocus();
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Masks the CVV characters as they are typed.
        cvvInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View selected, int position, long id) {
        View v = cardSpinner.getSelectedView();
        // The position equal to the card count is the entry after the last card: with two cards,
        // position 2 opens the add-card screen and leaves selectedCardIndex as it was, and
        // handleActivityResult later restores or moves the selection.
        if (position == cardsAndSettings.getCards().size()) {
            onAddCardButtonClick(v);
        }
        else {
            selectedCardIndex = position;
            cardAdapter.setSelectedIndex(position);
        }
        updateCvvVisibility();
        setButtonEnabled(isPaymentReady());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}

    /**
     * Starts the add new card window.
     *
     * @param view Object that contains the click data for the onClick event. Unused.
     */
    public void onAddCardButtonClick(View view) {
        // Passes the CVV, card-saving and allowed-brand settings to the add screen; request code 1
        // comes back through handleActivityResult.
        Intent addCard = new Intent(this, AddNewCardActivity.class);
        addCard.putExtra("DisplayCVV", cardsAndSettings.shouldDisplayCvv());
        addCard.putExtra("AllowedSavingCard", cardsAndSettings.isSavingCardAllowed());
        addCard.putParcelableArrayListExtra("AllowedCardBrands", cardsAndSettings.getAllowedCardBrands());
        startActivityForResult(addCard, 1);
    }

    /**
     * Overriding this in order to remove spinner focus upon receiving focus again.
     */
    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the window regains focus after the amount popup was opened, the spinner is told its
        // popup has closed.
        if (amountSpinner != null && amountSpinner.hasBeenOpened() && hasFocus) {
            amountSpinner.performClosedEvent();
        }
    }

    /**
     * Removes focus from an edit box and hides the keyboard
     *
     * @param view View whose window token is used to hide the keyboard.
     */
    public void removeFocus(View view) {
        // Acts only when the amount or CVV field holds focus; other focused views are left alone,
        // and the keyboard is hidden using the given view's window token.
        if (getCurrentFocus() != null) {
            if (getCurrentFocus().getId() == R.id.wp_billpayment_txtpaymentamount) {
                amountInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            else if (getCurrentFocus().getId() == R.id.wp_billpayment_txtcvv) {
                cvvInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Displays an alert dialog to warn the user that the entered amount is greater than the amount owed.
     */
    private void showAmountErrorDialog() {
        // amountErrorMessage must already be set by an isAmountOverDue call, which
        // validateAmountField makes just before calling this.
        AlertDialog.Builder amountErrorDialog = new AlertDialog.Builder(BillPaymentActivity.this);
        amountErrorDialog.setMessage(amountErrorMessage);
        amountErrorDialog.setTitle(R.string.wp_billing_billpaymentamounterrortitle);

        // Deny reopens the entry field through showAmountInput, which also clears
        // amountErrorConfirmed.
        amountErrorDialog.setNegativeButton(R.string.wp_billing_billpaymentamountdeny, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                showAmountInput();
            }
        });

        // The confirm label includes the field text as typed; accepting sets the flag that lets
        // validation and readiness pass for this entry.
        amountErrorDialog.setPositiveButton(getString(R.string.wp_billing_billpaymentamountconfirm, amountInput.getText().toString()), new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                amountErrorConfirmed = true;
                setButtonEnabled(isPaymentReady());
            }
        });

        amountErrorDialog.show();
    }

    /**
     * Displays the amount input field filled with the formatted entered amount
     */
    final void showAmountInput() {
        // Resets the confirmation, shows the field and rewrites its text as formatted currency
        // from its current digits, so "1234" becomes 12.34 formatted, then puts the cursor at the
        // end and requests focus.
        amountErrorConfirmed = false;
        amountInput.setVisibility(View.VISIBLE);
        amountInput.setText(CodingUtil.formatCurrency(getEnteredAmount()));
        amountInput.setSelection(amountInput.getText().length());
        amountInput.requestFocus();
    }

    /**
     * Returns true if entered amount is greater than current amount owed
     */
    final boolean isAmountOverDue () {
        // Only bill payments can exceed what is owed; other contexts pay a fixed amount.
        if (paymentContext != BillingTypes.PaymentContext.BILL_PAYMENT)
            return false;

        BigDecimal owing;

        // The bound is the amount-due detail when it exceeds the outstanding balance, otherwise
        // the outstanding balance; details of 80.00 against 50.00 outstanding give 80.00, so 90.00
        // is over and 70.00 is not. The message names the bound, or is the plain text when the
        // balance is zero or less.
        if (billSummary.getAmountDueDetails() != null) {
            if (billSummary.getAmountDueDetails().getAmount().compareTo(billSummary.getOutstandingBalance()) > 0) {
                owing = billSummary.getAmountDueDetails().getAmount();
                amountErrorMessage = getString(R.string.wp_billing_billpaymentamounterrorwithamountdue, CodingUtil.formatCurrency(billSummary.getAmountDueDetails().getAmount()));
            }
            else {
                owing = billSummary.getOutstandingBalance();
                if (owing.compareTo(BigDecimal.ZERO) > 0) {
                    amountErrorMessage = getString(R.string.wp_billing_billpaymentamounterrorwithoutstandingbalancevalue, CodingUtil.formatCurrency(billSummary.getOutstandingBalance()));
                }
                else {
                    amountErrorMessage = getString(R.string.wp_billing_billpaymentamounterror);
                }
            }
        }
        else {
            owing = billSummary.getOutstandingBalance();
            if (owing.compareTo(BigDecimal.ZERO) > 0) {
                amountErrorMessage = getString(R.string.wp_billing_billpaymentamounterrorwithoutstandingbalancevalue, CodingUtil.formatCurrency(billSummary.getOutstandingBalance()));
            }
            else {
                amountErrorMessage = getString(R.string.wp_billing_billpaymentamounterror);
            }
        }

        // Only a strictly greater entry counts, so paying exactly the bound is allowed.
        return getEnteredAmount().compareTo(owing) > 0;
    }

    /**
     * Sets the not loading content and initializes the adapters.
     */
    @Override
    protected void showLoadedContent() {
        // Needs cardAdapter from initPaymentData and the views found in initViews.
        loadingView.setVisibility(View.GONE);
        cardSpinnerContainer.setVisibility(View.VISIBLE);
        cardSpinner.setAdapter(cardAdapter);

        boolean cardsPresent = cardsAndSettings.getCards().size() > 0;

        if (cardsPresent) {
            cardSpinner.setVisibility(View.VISIBLE);
            // A restored or passed-in selection is reapplied to both adapter and spinner before
            // the adapter refreshes.
            if (selectedCardIndex > -1) {
                cardAdapter.setSelectedIndex(selectedCardIndex);
                cardSpinner.setSelection(selectedCardIndex, true);
            }
            cardAdapter.notifyDataSetChanged();

            // The CVV field shows for a saved card when required and is refilled from
            // securityCode, so a refill that arrived with a code keeps it.
            if (cardsAndSettings.shouldDisplayCvv() && selectedCardIndex < savedCardCount) {
                cvvContainer.setVisibility(View.VISIBLE);

                if (!StringUtils.isNullOrWhiteSpace(securityCode)) {
                    cvvInput.setText(securityCode);
                }
            }
            else {
                cvvContainer.setVisibility(View.GONE);
            }
        }
        else {
            // With no cards, the add button and the accepted brand images take the spinner's
            // place.
            cardSpinner.setVisibility(View.GONE);
            findViewById(R.id.wp_billpayment_addnewcardbutton).setVisibility(View.VISIBLE);
            showCardBrands();
        }

        setButtonEnabled(isPaymentReady());

        cardsLoaded = true;
    }

    /**
     * Retrieves the type of workflow to use when building payment request
     *
     * @return the ordinal of the workflow type to use when making payment request
     */
    private int getWorkflowType() {
        // Returns the ordinal of the matching BillWorkflowType, so the number sent depends on that
        // enum's declaration order; an unmatched bill type gives 0.
        switch (paymentContext) {
            case BILL_PAYMENT:
                switch (billSummary.getBillType()) {
                    case PB:
                        return PaymentRequestBuilder.BillWorkflowType.ProfessionalBill.ordinal();
                    case HB:
                        return PaymentRequestBuilder.BillWorkflowType.HospitalBill.ordinal();
                    case SBO:
                        return PaymentRequestBuilder.BillWorkflowType.SBO.ordinal();
                    default:
                        return 0;
                }

            case VISIT_PAYMENT:
                return PaymentRequestBuilder.BillWorkflowType.Copay.ordinal();

            case RX_REFILL:
                return PaymentRequestBuilder.BillWorkflowType.MedRefill.ordinal();
        }

        return 0;
    }

    /**
     * Retrieves the XML string request based on the entered payment info
     *
     * @return the XML string request for the entered payment info
     */
    public String buildPaymentRequest() {
        // This local card comes from the spinner's current position; the field of the same name is
        // set separately in showConfirmDialog.
        CreditCard selectedCard = cardAdapter.getItem(cardSpinner.getSelectedItemPosition());
        String wfString;

        switch (paymentContext) {
            case BILL_PAYMENT:
                PaymentRequestBuilder billPaymentRequestBuilder = new PaymentRequestBuilder();
                // Bill payments send paymentAmount, which only showConfirmDialog assigns.
                billPaymentRequestBuilder.setAmount(paymentAmount);
                // The CVV comes from the field for a saved card and from the card object for a
                // card added after the saved ones.
                if (selectedCardIndex < savedCardCount) {
                    billPaymentRequestBuilder.setSecurityCode(cvvInput.getText().toString());
                }
                else {
                    billPaymentRequestBuilder.setSecurityCode(selectedCard.getSecurityCode());
                }
                billPaymentRequestBuilder.setAccountId(billSummary.getAccount().getId());
                switch (billSummary.getBillType()) {
                    case PB:
                        billPaymentRequestBuilder.setWorkflowType(PaymentRequestBuilder.BillWorkflowType.ProfessionalBill);
                        break;

                    case HB:
                        billPaymentRequestBuilder.setWorkflowType(PaymentRequestBuilder.BillWorkflowType.HospitalBill);
                        break;

                    case SBO:
                        billPaymentRequestBuilder.setWorkflowType(PaymentRequestBuilder.BillWorkflowType.SBO);
                        break;

                    default:
                        break;
                }

                // A card id of -1 marks a card entered here: its details and save choice are sent,
                // while a saved card is sent by id and never saved again.
                if (selectedCard.getCardId() == -1) { //new card
                    billPaymentRequestBuilder.setCard(selectedCard);
                    billPaymentRequestBuilder.setSaveCard(selectedCard.isSaveRequested());

                    wfString = billPaymentRequestBuilder.buildRequest();
                }
                else {//otherwise, a saved card
                    billPaymentRequestBuilder.setCardId( selectedCard.getCardId() );
                    billPaymentRequestBuilder.setSaveCard(false);

                    wfString = billPaymentRequestBuilder.buildRequest();
                }

                return wfString;

            case VISIT_PAYMENT:
                CopayPaymentRequestBuilder copayPaymentRequestBuilder = new CopayPaymentRequestBuilder();
                // A copay always pays the appointment's full copay, and here the CVV source
                // follows the card id rather than the index comparison.
                copayPaymentRequestBuilder.setAmount(appointment.getCopay().getAmount());
                copayPaymentRequestBuilder.setAppointmentDat(appointment.getDat());
                copayPaymentRequestBuilder.setWorkflowType(PaymentRequestBuilder.BillWorkflowType.Copay);
                if (selectedCard.getCardId() == -1) { //new card
                    copayPaymentRequestBuilder.setCard(selectedCard);
                    copayPaymentRequestBuilder.setSaveCard(selectedCard.isSaveRequested());
                    copayPaymentRequestBuilder.setSecurityCode(selectedCard.getSecurityCode());
                }
                else {//otherwise, a saved card
                    copayPaymentRequestBuilder.setCardId(selectedCard.getCardId());
                    copayPaymentRequestBuilder.setSaveCard(false);
                    copayPaymentRequestBuilder.setSecurityCode(cvvInput.getText().toString());
                }
                wfString = copayPaymentRequestBuilder.buildCopayRequest();
                return wfString;

            default:
                return "";
        }
    }

    /**
     * Builds the payment confirmation dialog
     */
    final void showConfirmDialog () {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        switch (paymentContext) {
            case BILL_PAYMENT:
                // A fixed option pays its own amount; a typed amount is read again, and a value of
                // zero or less shows an alert and returns before the dialog is created.
                if (!isOtherAmount) {
                    paymentAmount = ((PaymentAmountOption)amountSpinner.getSelectedItem()).getAmount();
                }
                else {
                    paymentAmount = getEnteredAmount();

                    if (paymentAmount.compareTo(BigDecimal.ZERO) <= 0) {// Invalid amount
                        showAlertMessage(R.string.wp_billing_billpaymentinvalidamounterror);
                        return;
                    }
                }
                break;

            case VISIT_PAYMENT:
                paymentAmount = appointment.getCopay().getAmount();
                break;

            case RX_REFILL:
                paymentAmount = refillAmountDue;
                break;

            default:
                break;
        }

        String paymentAmountString = CodingUtil.formatCurrency(paymentAmount);
        // Sets the selectedCard field that navigateToConfirmation later passes on.
        selectedCard = cardAdapter.getItem(cardSpinner.getSelectedItemPosition());
        String cardBrandname = getString(BillingTypes.getCardBrandName(selectedCard.getBrand().getId()));
        // The message shows the formatted amount, the brand name looked up from the brand id and
        // the masked card number.
        String dialogString =  getString(R.string.wp_billing_confirmpaymentpopupheader, paymentAmountString, cardBrandname, selectedCard.getMaskedNumber());

        // Set dialog message body
        builder.setMessage(dialogString);
        builder.setCancelable(false);
        // Set the title
        builder.setTitle(getString(R.string.wp_billing_confirmpaymentpopuptitle));
        // Handle button events
        builder.setPositiveButton(R.string.wp_billing_confirmpaymentpopupbtn, new MakePaymentClickListener(this));

        builder.setNegativeButton(R.string.wp_billing_confirmpaymentpopupcancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog = builder.create();
    }

    /**
     * Directs user to confirmation view, closes current activity.
     */
    private void navigateToConfirmation(final PaymentResponse confirmationDetails) {
        Intent confirmationIntent;
        confirmationIntent = new Intent(this, PaymentConfirmationActivity.class);

        confirmationIntent.putExtra("CreditCard", selectedCard);
        confirmationIntent.putExtra("ConfirmationDetails", confirmationDetails);

        if (paymentContext == BillingTypes.PaymentContext.BILL_PAYMENT) {
            confirmationIntent.putExtra("PaymentContext", BillingTypes.PaymentContext.BILL_PAYMENT.ordinal());
            confirmationIntent.putExtra("SelectBill", billSummary);

            // Bill payments also refresh the current user's alerts.
            AlertManager.getInstance().refreshAlerts(this, AppSession.getCurrentUser());
        }
        else if (paymentContext == BillingTypes.PaymentContext.VISIT_PAYMENT) {
            confirmationIntent.putExtra("PaymentContext", BillingTypes.PaymentContext.VISIT_PAYMENT.ordinal());
            confirmationIntent.putExtra("SelectedAppt", appointment);
        }

        startActivity(confirmationIntent);

        // Result codes tell the caller what was paid: 100 with CopayPaymentMade for a copay, 101
        // with AccountPaymentMade for a bill, RESULT_OK with Success set to 1 for a refill.
        if (paymentContext == BillingTypes.PaymentContext.VISIT_PAYMENT) {
            Intent visitsIntent = new Intent();

            visitsIntent.putExtra("CopayPaymentMade", true);
            setResult(100, visitsIntent);
        }
        else if (paymentContext == BillingTypes.PaymentContext.BILL_PAYMENT) {
            Intent billsIntent = new Intent();

            billsIntent.putExtra("AccountPaymentMade", true);
            setResult(101, billsIntent);
        }
        else if (paymentContext == BillingTypes.PaymentContext.RX_REFILL) {
            Intent rxRefillIntent = new Intent();

            rxRefillIntent.putExtra("Success", 1);
            setResult(RESULT_OK, rxRefillIntent);
        }

        // Finishing after setResult hands that result back to the calling screen.
        finish();
    }

    /**
     * Saves variables before the app exits.
     */
    @Override
    protected void saveInstanceState(Bundle bundle) {
        // Only card data and selection state are saved; the context and its bill, appointment or
        // refill data come back from the intent in onInitialize.
        bundle.putParcelable(".billing.BillPaymentActivity#_cardsAndSettings", cardsAndSettings);
        bundle.putBoolean(".billing.BillPaymentActivity#_isOtherAmount", isOtherAmount);
        bundle.putInt(".billing.BillPaymentActivity#_selectedCardIndex", selectedCardIndex);
        bundle.putInt(".billing.BillPaymentActivity#_savedCardCount", savedCardCount);
    }

    /**
     * Sends the confirmed payment: an approved one opens its confirmation, a declined one is shown
     * and the screen stays.
     */
    static class MakePaymentClickListener implements DialogInterface.OnClickListener {
        /**
         * Held so the response callbacks can call the activity's navigation and alert methods.
         */
        private final BillPaymentActivity activity;

        MakePaymentClickListener(BillPaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ServiceTask<PaymentResponse> task = new ServiceTask<>(activity, new ServiceTask.Listener<PaymentResponse>() {
                @Override
                public void onTaskCompleted(PaymentResponse response) {
                    // A completed but unapproved payment shows the declined alert and leaves this
                    // screen open; only approval moves on.
                    if (response.isApproved()) {
                        activity.navigateToConfirmation(response);
                    } else {
                        activity.showAlertMessage(R.string.wp_billing_paymentdeclined);
                    }
                }

                @Override
                public void onTaskFailed(epic.mychart.android.library.customobjects.ErrorInfo error) {
                    activity.showErrorAlert(error, false);
                }
            });
            task.setServiceType(ServiceTask.ServiceType.MyChart_2012_Service);
            // buildPaymentRequest runs at click time, after showConfirmDialog has set
            // paymentAmount; the reply is parsed from a PaymentResponse element, with -1 as the
            // last argument.
            task.sendRequest("billing/payment", activity.buildPaymentRequest(), PaymentResponse.class, "PaymentResponse", -1);
        }
    }
}
