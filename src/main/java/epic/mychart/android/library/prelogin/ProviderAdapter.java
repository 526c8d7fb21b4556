/*
 * Backs a flat organization list with two lists: allServers, the full set, and shownServers, the
 * rows currently displayed. The constructor and setServers point both fields at the same list. A
 * search runs the filter from getFilter, which builds its matches from allServers and swaps them
 * into shownServers. Each new search therefore starts from the full set, not from the previous
 * result.
 */
package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The flat organization list, which a search filters by name.
 */
class ProviderAdapter extends BaseAdapter implements Filterable {
    private final LayoutInflater inflater;
    private final boolean showMarkets;
    /**
     * Filtering only reads this list, so it stays the source that every search scans.
     */
    private ArrayList<WebServer> allServers;
    /**
     * Either the same list as allServers or the latest search's matches; getCount, getItem and
     * getView all read it.
     */
    private ArrayList<WebServer> shownServers;

    /**
     * @param showMarkets whether a row names the organization's markets under its name
     */
    ProviderAdapter(Context context, ArrayList<WebServer> servers, boolean showMarkets) {
        this.inflater = LayoutInflater.from(context);
        this.showMarkets = showMarkets;
        this.allServers = servers;
        this.shownServers = servers;
    }

    /**
     * Lists these organizations, unfiltered.
     */
    void setServers(ArrayList<WebServer> servers) {
        allServers = servers;
        shownServers = servers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shownServers.size();
    }

    @Override
    public WebServer getItem(int position) {
        return shownServers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the shown list, so an organization can get a different
        // id after a search.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one and inflates a new row only otherwise.
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        WebServer server = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(server.getName());
        TextView markets = row.findViewById(android.R.id.text2);
        // Markets are shown only when the adapter was built with showMarkets and the organization
        // has a market list. For example, markets North and South render as "North, South";
        // otherwise the second line is hidden.
        boolean hasMarkets = showMarkets && server.getMarkets() != null;
        markets.setText(hasMarkets ? TextUtils.join(", ", server.getMarkets()) : "");
        markets.setVisibility(hasMarkets ? View.VISIBLE : View.GONE);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching ignores case and surrounding spaces, so " mercy " matches "St. Mercy
                // Hospital". An empty search matches every organization because every name
                // contains the empty string.
                String text = constraint.toString().trim().toLowerCase(Locale.getDefault());
                ArrayList<WebServer> matches = new ArrayList<>();
                for (WebServer server : allServers) {
                    if (server.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                        matches.add(server);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering has run on the filter's worker
                // thread.
                shownServers = (ArrayList<WebServer>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
