package epic.mychart.android.library.prelogin;

import epic.mychart.android.library.utilities.PermissionHelper;

/**
 * With the location permission the organization list may find the user's country; without it
 * the device's locale picks the country.
 */
class PermissionResultCallback implements PermissionHelper.PermissionCallback {
    private final WebServerListActivity activity;
    private final boolean loadLocation;

    PermissionResultCallback(WebServerListActivity activity, boolean loadLocation) {
        this.activity = activity;
        this.loadLocation = loadLocation;
    }

    @Override
    public void onPermissionGranted() {
        // Recorded on every grant, even when no location is asked for now.
        activity.locationEnabled = true;
        if (loadLocation) {
            // A grant starts updates only when the caller asked for a location.
            activity.startLocationUpdates(false);
        }
    }

    @Override
    public void onPermissionDenied() {
        activity.locationEnabled = false;
        // On denial the list still gets a country, from the device's locale.
        activity.selectCountryFromLocale();
    }
}
