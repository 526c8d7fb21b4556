/*
 * Turns each BillSummary into a list row showing its account's name and service area and the
 * amount due formatted as currency. The list may pass back an old row as convertView, so every
 * view in the row is set again for each position, including the pay button's tag and visibility.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.CodingUtil;

import java.util.ArrayList;

/**
 * The rows of the billing accounts: name, service area, amount due, and a pay button that carries
 * the account's summary as its tag.
 */
public class BillingAccountsAdapter extends ArrayAdapter<BillSummary> {

    public BillingAccountsAdapter(Context context, ArrayList<BillSummary> bills) {
        super(context, R.layout.wp_bil_account_row, bills);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is filled as is; a new row is inflated without attaching it, as ListView
        // requires.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.wp_bil_account_row, parent, false);
        BillSummary bill = getItem(position);
        ((TextView) row.findViewById(R.id.wp_billingaccount_name)).setText(bill.getAccount().getName());
        ((TextView) row.findViewById(R.id.wp_billingaccount_servicearea)).setText(bill.getAccount().getServiceArea());
        ((TextView) row.findViewById(R.id.wp_billingaccount_amountdue)).setText(
                getContext().getString(R.string.wp_billing_amountduerow, CodingUtil.formatCurrency(bill.getAmountDue())));
        View payButton = row.findViewById(R.id.wp_billingaccount_paybutton);
        // The tag lets a click handler find the bill of the tapped row.
        payButton.setTag(bill);
        // Both branches set visibility, because a reused row may still carry the other state.
        // GONE, unlike INVISIBLE, also frees the button's space.
        payButton.setVisibility(bill.isPayable() ? View.VISIBLE : View.GONE);
        return row;
    }
}
