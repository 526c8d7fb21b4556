/*
 * Exercises the billing screens end to end against the test server, building each activity with
 * Robolectric and waiting on visible state before acting. The helpers chain together: accounts
 * opens the account list for the current patient index and waits for loading to end, and bill
 * picks one account's summary from it. payment and details then open their screens for that
 * summary. Because bill opens a fresh list on each call, calling it again rereads server state
 * after a change. The stub declines payments unless Billing.setApprovePayments(true) is called,
 * and the After hook turns approval off again after every test.
 */
package epic.mychart.android.library.billing

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.syladex.scldata.data.mychart.AppointmentType
import epic.mychart.android.library.PortalTest
import epic.mychart.android.library.R
import epic.mychart.android.library.utilities.AppSession
import epic.mychart.android.library.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.dalradex.dfd.ui.BaseFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import portalstub.Billing
import epic.mychart.android.library.appointments.Models.Appointment
import java.math.BigDecimal
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BillingTest : PortalTest() {

    /**
     * Runs after every test, so an approval set by one test does not carry into the next.
     */
    @After
    fun declineAgain() = Billing.setApprovePayments(false)

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    private fun accounts(): BillingActivity {
        // The intent is forced non-null here; the first test shows that createIntent returns null
        // for an account without billing.
        val activity = start(BillingActivity::class.java, BillingActivity.createIntent(app, AppSession.getCurrentPatientIndex())!!)
        // The list is read only after the loading container is hidden, once the summary has
        // arrived.
        waitFor { activity.findViewById<View>(R.id.Loading_Container).visibility == View.GONE }
        return activity
    }

    /**
     * single fails unless exactly one bill has that account id.
     */
    private fun bill(id: String) = accounts().summary.bills.items.single { it.account.id == id }

    private fun payment(bill: BillSummary): BillPaymentActivity {
        // The bill goes under the SelectBill extra, the same key the details helper uses.
        val activity = start(BillPaymentActivity::class.java, Intent(app, BillPaymentActivity::class.java).putExtra("SelectBill", bill))
        waitFor { activity.isContentShown }
        return activity
    }

    /**
     * The pay button opens the confirmation dialog, and its positive button sends the payment, so
     * confirmDialog must exist after the first click.
     */
    private fun BillPaymentActivity.payAndConfirm() {
        findViewById<View>(R.id.wp_billpayment_makepaymentbutton).performClick()
        confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun details(bill: BillSummary): BillingDetailsActivity {
        // The details screen also gets a PaperlessStatus id; Declined is passed.
        val activity = start(BillingDetailsActivity::class.java, Intent(app, BillingDetailsActivity::class.java)
            .putExtra("SelectBill", bill).putExtra("PaperlessStatus", PaperlessStatus.Declined.getID()))
        // billDetail becomes non-null once the details have loaded.
        waitFor { activity.billDetail != null }
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Signs in and hosts an app section, as the app's screens open the library's sections. */
    private fun homeSection(username: String, password: String): HomeSection {
        assertNull(signIn(username, password))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so it already has an activity when sections are
        // opened from it.
        return HomeSection().also { host.supportFragmentManager.beginTransaction().add(it, "home").commitNow() }
    }

    @Test
    fun accountsListTheServersAccountsAndPaperlessSignUpChangesTheStatus() {
        assertNull(signIn("pbasic", "Basic-2027"))
        // This account has no billing, so createIntent returns null; the test then switches to an
        // account that has billing.
        assertNull(BillingActivity.createIntent(app, 0))
        logoutAndSignIn()

        val list = accounts()
        // Two accounts come back in server order, and the header list shows one row for each.
        assertEquals(listOf("Riverbend Health Partners", "Riverbend General Hospital"),
            (0 until 2).map { list.summary.bills.items[it].account.serviceArea })
        assertEquals(2, list.findViewById<ListView>(R.id.BillingAccounts_AccountsHeaderList).adapter.count)
        val banner = list.findViewById<View>(R.id.BillingAccounts_PaperlessSignup)
        assertEquals(View.VISIBLE, banner.visibility)

        banner.performClick()
        // The sign-up screen is built by hand from the intent the banner requested, since
        // Robolectric only records started activities.
        val signUp = start(PaperlessSignupActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
        waitFor { signUp.findViewById<View>(R.id.Loading_Container).visibility == View.GONE }
        signUp.findViewById<View>(R.id.wp_paperless_button).performClick()
        waitFor { signUp.isFinishing }
        // Result code 100 comes back from sign-up. Feeding it to the list hides the banner, and a
        // fresh load then reports SignedUp.
        assertEquals(100, shadowOf(signUp).resultCode)
        shadowOf(list).receiveResult(Intent(app, PaperlessSignupActivity::class.java), 100, shadowOf(signUp).resultIntent)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(PaperlessStatus.SignedUp, accounts().summary.paperlessStatus)
    }

    private fun logoutAndSignIn() {
        epic.mychart.android.library.api.authentication.WPAPIAuthentication.logout(null)
        assertNull(signIn("jtaylor", "Walk-2027"))
    }

    @Test
    fun oneAccountWithItsDetailsPointOpensTheDetailsDirectly() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // Patient index 1 has a single account, so the list finishes at once and opens that
        // account's details instead.
        AppSession.setCurrentPatientIndex(app, 1)
        val list = accounts()
        assertTrue(list.isFinishing)
        val details = shadowOf(list).nextStartedActivity
        assertEquals(BillingDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("BA-80214", details.getParcelableExtra<BillSummary>("SelectBill")!!.account.id)
    }

    @Test
    fun detailsShowTheAccountAndOpenItsStatementsAndPayments() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val details = details(bill("BA-77120"))
        // Each card shows its own amount from the server account; the past payment card later
        // opens a list of two recent payments.
        assertEquals("$42.50", details.text(R.id.wp_billingaccountdetails_payamount))
        assertEquals("$180.00", details.text(R.id.wp_billingaccountdetails_outstandingamount))
        assertEquals("$120.00", details.text(R.id.wp_billingaccountdetails_statementamount))
        assertEquals("$60.00", details.text(R.id.wp_billingaccountdetails_pastpaymentamount))

        details.findViewById<View>(R.id.wp_billingaccountdetails_pastpaymentcard).performClick()
        val payments = start(RecentPaymentsActivity::class.java, shadowOf(details).nextStartedActivity)
        assertEquals(2, payments.findViewById<ListView>(R.id.RecentPayments_HeaderList).adapter.count)

        details.findViewById<View>(R.id.wp_billingaccountdetails_statementcard).performClick()
        // The statement screen is started for a result, which carries the ids of the statements
        // read while it was open.
        val statements = start(RecentStatementActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent)
        val list = statements.findViewById<ListView>(R.id.wp_recentstatements_list)
        assertEquals(2, list.adapter.count)
        list.performItemClick(null, 0, 0)
        // Clicking the first statement marks it read asynchronously, so the test waits on the
        // item's flag before finishing.
        waitFor { (list.adapter.getItem(0) as Statement).isRead }
        statements.finish()
        // Finishing returns readIDs with only the opened statement, and a freshly loaded account
        // summary also shows it as read.
        assertEquals(listOf("ST-9002"), shadowOf(statements).resultIntent.getStringArrayExtra("readIDs")!!.toList())
        assertTrue(bill("BA-77120").statement.isRead)
    }

    @Test
    fun aPaymentIsDeclinedUnlessApprovedAndAnApprovedOneLowersTheBalance() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val pay = payment(bill("BA-77120"))
        // The stored Visa is chosen; the settings ask for its security code.
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.wp_billpayment_cvvcard).visibility)
        pay.findViewById<EditText>(R.id.wp_billpayment_txtcvv).setText("123")

        // Another amount must be above zero.
        pay.amountSpinner.setSelection(pay.amountOptions.size - 1)
        // The spinner's last option is another amount; idling the looper lets the selection take
        // effect before the amount is typed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        pay.amountInput.setText("0")
        pay.findViewById<View>(R.id.wp_billpayment_makepaymentbutton).performClick()
        // Zero is rejected with an error on the amount field.
        assertNotNull(pay.amountInput.error)
        // More than the balance: only the warning, and after "Pay $500.00" the next Pay confirms.
        pay.amountInput.setText("500.00")
        pay.findViewById<View>(R.id.wp_billpayment_makepaymentbutton).performClick()
        // Over the balance, the pay button shows only a warning dialog, and confirmDialog stays
        // null until the warning is accepted.
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertNull(pay.confirmDialog)
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Once the warning is accepted, the next tap shows the confirmation for the larger amount;
        // it is dismissed without paying.
        pay.findViewById<View>(R.id.wp_billpayment_makepaymentbutton).performClick()
        assertTrue(pay.confirmDialog.isShowing)
        pay.confirmDialog.dismiss()
        pay.amountInput.setText("20.00")

        pay.payAndConfirm()
        // The next dialog after confirming holds the result; with approvals off it shows the
        // declined message, and the screen stays open.
        waitFor { ShadowDialog.getLatestDialog() != pay.confirmDialog }
        assertEquals(pay.getString(R.string.wp_billing_paymentdeclined),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(pay.isFinishing)

        Billing.setApprovePayments(true)
        pay.payAndConfirm()
        waitFor { pay.isFinishing }
        // A bill payment finishes with result code 101, where the visit copay test gets 100; the
        // confirmation screen shows the amount and the masked card.
        assertEquals(101, shadowOf(pay).resultCode)
        val confirmation = shadowOf(pay).nextStartedActivity
        assertEquals(PaymentConfirmationActivity::class.java.name, confirmation.component!!.className)
        assertTrue(start(PaymentConfirmationActivity::class.java, confirmation).text(R.id.wp_paymentconfirmation_text).startsWith("You paid $20.00 with Visa ending *1111"))
        // The 180.00 outstanding balance less the 20.00 payment leaves 160.00 on a fresh load.
        assertEquals("160.00", bill("BA-77120").outstandingBalance.toPlainString())
    }

    @Test
    fun aVisitsCopayIsPaidWithAStoredCard() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        Billing.setApprovePayments(true)
        val visit = Appointment("CSN-880041", Date())
        // The 25.00 copay set on the visit becomes the payment amount, as the confirmation extra
        // shows.
        visit.setVisit("DAT-64123", "Office Visit", TimeZone.getTimeZone("UTC"), null, null, BigDecimal("25.00"))
        val pay = start(BillPaymentActivity::class.java, Intent(app, BillPaymentActivity::class.java)
            .putExtra("PaymentContext", BillingTypes.PaymentContext.VISIT_PAYMENT.ordinal).putExtra("SelectedAppt", visit))
        waitFor { pay.isContentShown }
        // Only a security code is entered, since the stored card is already selected.
        pay.cvvInput.setText("123")
        pay.payAndConfirm()
        waitFor { pay.isFinishing }
        assertEquals(100, shadowOf(pay).resultCode)
        val confirmation = shadowOf(pay).nextStartedActivity.getParcelableExtra<PaymentResponse>("ConfirmationDetails")!!
        assertEquals("25.00", confirmation.amount.toPlainString())
    }

    @Test
    fun aNewCardIsCheckedAndOnlyStoredWhenAskedAndPaid() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        val pay = payment(bill("BA-77120"))
        pay.onAddCardButtonClick(null)
        val add = start(AddNewCardActivity::class.java, shadowOf(pay).nextStartedActivityForResult.intent)
        add.cardHolderNameEditText.setText("Jordan Taylor")
        // This number differs from the valid one below only in its last digit and is rejected as
        // invalid, so the screen stays open.
        add.cardNumberEditText.setText("4111111111111112")
        add.cvvEditText.setText("321")
        add.findViewById<View>(R.id.wp_newcard_addbutton).performClick()
        assertEquals(add.getString(R.string.wp_billing_newcardinvalidcarderror), add.cardNumberEditText.error.toString())
        assertFalse(add.isFinishing)

        // Dashes in the number are accepted, and a valid number shows the card brand.
        add.cardNumberEditText.setText("4111-1111-1111-1111")
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.wp_newcard_cardbrand).visibility)
        // Save marks the card to be stored; the add button then returns it with RESULT_OK.
        add.findViewById<View>(R.id.wp_newcard_save).performClick()
        add.findViewById<View>(R.id.wp_newcard_addbutton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val card = shadowOf(add).resultIntent.getParcelableExtra<CreditCard>("newCard")!!
        // The new card has id -1 and is masked to its last four digits, and brand id 1 and the
        // save request come back with it.
        assertEquals(listOf(-1L, "*1111", 1, true), listOf(card.cardId, card.maskedNumber, card.brand.id, card.isSaveRequested))

        shadowOf(pay).receiveResult(Intent(app, AddNewCardActivity::class.java), Activity.RESULT_OK, shadowOf(add).resultIntent)
        // Returning the card to the payment screen selects it at index 1, after the one stored
        // card.
        assertEquals(1, pay.selectedCardIndex)
        // A declined payment stores nothing; an approved one stores the card.
        pay.payAndConfirm()
        waitFor { ShadowDialog.getLatestDialog() != pay.confirmDialog }
        // After a decline, a fresh payment screen still lists one stored card; after an approved
        // payment it lists two, so the card is stored only when the payment succeeds.
        assertEquals(1, payment(bill("BA-77120")).cardsAndSettings.cards.size)
        Billing.setApprovePayments(true)
        pay.payAndConfirm()
        waitFor { pay.isFinishing }
        assertEquals(2, payment(bill("BA-77120")).cardsAndSettings.cards.size)
    }

    @Test
    fun webBillingOpensTheNativeStatementAndPaperlessScreens() {
        assertNull(signIn("jtaylor", "Walk-2027"))
        // The intent for account 0 of this patient is forced non-null.
        val web = start(WebBillingSummaryActivity::class.java, WebBillingSummaryActivity.getIntentForAccount(app, 0)!!)
        epic.mychart.android.library.awaitPageUrl(web)
        // A statement link on the web page opens the native statement screen, which then lists
        // only that statement.
        epic.mychart.android.library.followLink(web, "Statement of 2026-11-01")
        val statement = shadowOf(web).nextStartedActivity
        assertEquals(RecentStatementActivity::class.java.name, statement.component!!.className)
        val shown = start(RecentStatementActivity::class.java, statement).findViewById<ListView>(R.id.wp_recentstatements_list)
        waitFor { shown.adapter.count == 1 }
        assertEquals("ST-9002", (shown.adapter.getItem(0) as Statement).id)

        // The paperless link starts the sign-up screen for a result.
        epic.mychart.android.library.followLink(web, "Go paperless")
        assertEquals(PaperlessSignupActivity::class.java.name, shadowOf(web).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun theAppsBillingAndPaperlessSectionsOpenTheBillingScreens() {
        val home = homeSection("jtaylor", "Walk-2027")
        val host = home.requireActivity()
        // Each section type starts its native billing screen from the host activity.
        home.navigateToSection(AppointmentType.BillingSummary)
        assertEquals(BillingActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        home.navigateToSection(AppointmentType.PaperlessBilling)
        assertEquals(PaperlessSignupActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOrganizationWithTheExternalBillingPageOpensTheWebBillingScreens() {
        // This account's organization has the external billing page, so the same section opens the
        // web summary instead.
        val home = homeSection("hwebbill", "Bills-2027")
        home.navigateToSection(AppointmentType.BillingSummary)
        val summary = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(WebBillingSummaryActivity::class.java.name, summary.component!!.className)
        val web = start(WebBillingSummaryActivity::class.java, summary)
        epic.mychart.android.library.awaitPageUrl(web)
        epic.mychart.android.library.followLink(web, "Statement of 2026-11-20")
        assertEquals(RecentStatementActivity::class.java.name, shadowOf(web).nextStartedActivity.component!!.className)
        epic.mychart.android.library.followLink(web, "Go paperless")
        assertEquals(PaperlessSignupActivity::class.java.name, shadowOf(web).nextStartedActivityForResult.intent.component!!.className)

        // Paying the account opens the organization's payment page, which reports the payment made.
        val details = details(bill("BA-91007"))
        // The pay card starts the web payment screen for a result, and following Done sets result
        // code 101, the same code as a native bill payment.
        details.findViewById<View>(R.id.wp_billingaccountdetails_paycard).performClick()
        val pay = start(WebBillPaymentActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent)
        epic.mychart.android.library.awaitPageUrl(pay)
        epic.mychart.android.library.followLink(pay, "Done")
        assertEquals(101, shadowOf(pay).resultCode)
    }
}

/** A screen of the app, as the signed-in home is, that opens library sections. */
class HomeSection : BaseFragment()
