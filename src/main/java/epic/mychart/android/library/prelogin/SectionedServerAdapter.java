/*
 * Adapts a map from market name to organizations into expandable groups: each group is a market,
 * and its children are that market's organizations. The constructor copies the map's keys through
 * a TreeSet into the markets list, which fixes an alphabetical order. Each group position is an
 * index into that list, and the market name at that index is the key back into the map.
 */
package epic.mychart.android.library.prelogin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * The US organization list: the markets, in alphabetical order, each with its organizations.
 */
class SectionedServerAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final HashMap<String, ArrayList<WebServer>> serversByMarket;
    private final ArrayList<String> markets;

    SectionedServerAdapter(WebServerListActivity activity, HashMap<String, ArrayList<WebServer>> serversByMarket) {
        this.inflater = activity.getLayoutInflater();
        this.serversByMarket = serversByMarket;
        // The TreeSet sorts by natural String order, which is case-sensitive, so "Zion" comes
        // before "austin". The HashMap's own key order would not be fixed.
        this.markets = new ArrayList<>(new TreeSet<>(serversByMarket.keySet()));
    }

    @Override
    public int getGroupCount() {
        return markets.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 is the first market in sorted order, and the size of its list in the map is the
        // child count.
        return serversByMarket.get(markets.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return markets.get(groupPosition);
    }

    @Override
    public WebServer getChild(int groupPosition, int childPosition) {
        return serversByMarket.get(markets.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getGroup(groupPosition));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).getName());
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every organization row can be tapped, and SectionedChildClickListener turns the tap into
        // a selection.
        return true;
    }
}
