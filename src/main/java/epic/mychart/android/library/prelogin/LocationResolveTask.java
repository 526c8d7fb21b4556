package epic.mychart.android.library.prelogin;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the country of a location in the background and selects it in the organization list.
 */
class LocationResolveTask extends AsyncTask<Location, Void, String> {
    private final WebServerListActivity activity;
    private final Geocoder geocoder;

    /**
     * @param showServerDialogAfterUpdate whether the lookup follows a visit to the location
     *                                    settings; the country is selected the same way
     */
    LocationResolveTask(WebServerListActivity activity, boolean showServerDialogAfterUpdate) {
        this.activity = activity;
        this.geocoder = new Geocoder(activity, Locale.getDefault());
    }

    @Override
    protected String doInBackground(Location... locations) {
        try {
            // At least one location must be passed to execute, and only the first is read. One
            // address is enough for its country.
            List<Address> addresses = geocoder.getFromLocation(locations[0].getLatitude(), locations[0].getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getCountryCode();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String countryCode) {
        // The lookup may outlive the screen, so a finishing activity is left alone.
        if (activity.isFinishing()) {
            return;
        }
        if (countryCode == null) {
            activity.showLocationError();
        } else {
            activity.selectCountry(countryCode);
        }
    }
}
