/*
 * Shows a patient's care team as one row per provider, each with name, role, specialty and a photo
 * looked up by the provider's id. CareTeamList reads the server's XML answer into CareTeamProvider
 * objects; that list goes to newInstance, which keeps it in the fragment's arguments as
 * parcelables. onCreateView reads the list back from those arguments, so the fragment must be made
 * through newInstance.
 */
package epic.mychart.android.library.careteam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists a patient's care team: each provider's photo, name, role and specialty.
 */
public class CareTeamFragment extends Fragment {
    private static final String ARG_PROVIDERS = "providers";

    public static CareTeamFragment newInstance(ArrayList<CareTeamProvider> providers) {
        CareTeamFragment fragment = new CareTeamFragment();
        Bundle args = new Bundle();
        // Keeping the list in the arguments lets it survive the fragment being re-created by the
        // system.
        args.putParcelableArrayList(ARG_PROVIDERS, providers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wp_care_team_fragment, container, false);
        LinearLayout list = root.findViewById(R.id.wp_care_team_list);
        ArrayList<CareTeamProvider> providers = requireArguments().getParcelableArrayList(ARG_PROVIDERS);
        for (CareTeamProvider provider : providers) {
            // The row is inflated with the list as parent but not attached, so it gets the list's
            // layout parameters, and addView below attaches it once.
            View row = inflater.inflate(R.layout.wp_care_team_item, list, false);
            ((TextView) row.findViewById(R.id.wp_care_team_name)).setText(provider.getName());
            ((TextView) row.findViewById(R.id.wp_care_team_role)).setText(provider.getRole());
            ((TextView) row.findViewById(R.id.wp_care_team_specialty)).setText(provider.getSpecialty());
            // The photo is looked up by the provider's id, not by name.
            ProviderImageView.loadPhoto(row.findViewById(R.id.wp_care_team_photo), provider.getId());
            list.addView(row);
        }
        return root;
    }

    /**
     * The CareTeam answer.
     */
    public static final class CareTeamList implements XmlParserUtil.XmlReadable {
        final ArrayList<CareTeamProvider> providers = new ArrayList<>();

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            // Values of the provider being read; they build up over its child tags until the
            // Provider end tag turns them into one object.
            String id = null;
            String name = null;
            String role = null;
            String specialty = null;
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                // The tag name is read for start and end events alike, since end tags are matched
                // by name below.
                String tag = XmlParserUtil.getTagName(parser);
                if (event == XmlPullParser.START_TAG) {
                    switch (tag) {
                        case "ID":
                            // nextText leaves the parser on this element's own end tag, and the
                            // next() at the bottom moves past it, so end tags of ID, Name, Role
                            // and Specialty never reach the end-tag branch.
                            id = parser.nextText();
                            break;
                        case "Name":
                            name = parser.nextText();
                            break;
                        case "Role":
                            role = parser.nextText();
                            break;
                        case "Specialty":
                            specialty = parser.nextText();
                            break;
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG && "Provider".equals(tag)) {
                    // For example, Provider containing ID "1" and Name "A" adds a provider with id
                    // "1", name "A" and null role and specialty.
                    providers.add(new CareTeamProvider(id, name, role, specialty));
                    // Clearing the values keeps a later provider that lacks a tag from taking the
                    // previous provider's value.
                    id = name = role = specialty = null;
                }
                event = parser.next();
            }
        }

        public ArrayList<CareTeamProvider> getProviders() {
            return providers;
        }
    }
}
