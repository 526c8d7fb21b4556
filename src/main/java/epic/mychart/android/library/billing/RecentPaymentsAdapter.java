/*
 * Shows each recent payment as a row with its date and formatted amount, inflating the row layout
 * given to the constructor.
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
import epic.mychart.android.library.utilities.DateFormatter;

import java.util.ArrayList;

/**
 * The rows of recent payments: the date and the amount.
 */
public class RecentPaymentsAdapter extends ArrayAdapter<RecentPayment> {
    private final int rowLayout;

    public RecentPaymentsAdapter(Context context, int rowLayout, ArrayList<RecentPayment> payments) {
        super(context, rowLayout, payments);
        // Kept because this class inflates the row itself; the layout must contain the
        // wp_recentpayment_date and wp_recentpayment_amount TextViews.
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        RecentPayment payment = getItem(position);
        ((TextView) row.findViewById(R.id.wp_recentpayment_date)).setText(
                DateFormatter.formatDate(getContext(), payment.getPaymentDate(), DateFormatter.DateFormatStyle.DATE));
        ((TextView) row.findViewById(R.id.wp_recentpayment_amount)).setText(CodingUtil.formatCurrency(payment.getAmount()));
        return row;
    }
}
