/*
 * Feeds a spinner from the list of payment amount options it is given. It keeps a reference to
 * that list rather than a copy, so changes show after notifyDataSetChanged. The closed spinner and
 * its drop-down share one row builder and differ only in layout.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import epic.mychart.android.library.utilities.CodingUtil;

import java.util.List;

/**
 * The amounts a bill can be paid with, each as its label and amount.
 */
public class PaymentAmountAdapter extends BaseAdapter {
    private final List<PaymentAmountOption> options;
    private final Context context;

    public PaymentAmountAdapter(List<PaymentAmountOption> options, Context context) {
        this.options = options;
        this.context = context;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public PaymentAmountOption getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Reuses convertView when one is given; the cast holds because both platform spinner layouts
     * are a single TextView.
     */
    private View row(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        PaymentAmountOption option = getItem(position);
        // The other-amount option has a null amount, so only its label shows. Any other option
        // reads as its label, a colon and the amount formatted by CodingUtil.formatCurrency, for
        // example "Balance: " followed by the formatted 50.00.
        view.setText(option.isOtherAmount() ? option.getLabel() : option.getLabel() + ": " + CodingUtil.formatCurrency(option.getAmount()));
        return view;
    }
}
