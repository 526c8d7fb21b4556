package epic.mychart.android.library.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import epic.mychart.android.library.R;

import java.util.ArrayList;

/**
 * The cards a payment can be made with, followed by a last row to add a card. It shows the list
 * it is given, so cards added to that list show after notifyDataSetChanged.
 */
public class CreditCardAdapter extends BaseAdapter {
    private final ArrayList<CreditCard> cards;
    private final Context context;
    /**
     * -1 highlights no row in the drop-down.
     */
    private int selectedIndex = -1;

    public CreditCardAdapter(ArrayList<CreditCard> cards, Context context) {
        this.cards = cards;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One more than the cards for the add row, so an empty list still shows that row.
        return cards.size() + 1;
    }

    /**
     * @return the card at the position, null for the add row
     */
    @Override
    public CreditCard getItem(int position) {
        // Positions at or past the card count give null, which row treats as the add row.
        return position < cards.size() ? cards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
        view.setSelected(position == selectedIndex);
        return view;
    }

    private TextView row(int layout, int position, View convertView, ViewGroup parent) {
        // The recycled view is reused as is, so both layouts must be plain TextViews for the cast.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false));
        CreditCard card = getItem(position);
        // A card shown here must have a brand, since its id picks the brand's name string.
        view.setText(card == null ? context.getString(R.string.wp_billing_addnewcard)
                : context.getString(R.string.wp_billing_cardrow,
                context.getString(BillingTypes.getCardBrandName(card.getBrand().getId())), card.getMaskedNumber()));
        return view;
    }
}
