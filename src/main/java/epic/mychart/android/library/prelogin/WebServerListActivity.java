/*
 * Lets the user pick an organization's web server from a list grouped by country, and for the US
 * also by market, then hands the choice back to the calling activity. loadData asks for location
 * permission and fetches the servers, unless restoreRetainedData already restored them.
 * showLoadedContent then builds the adapters, collects and sorts the country codes, and picks a
 * starting country from a location fix, the saved state or the default locale. Location work runs
 * from requestLocationPermission through startLocationUpdates, onLocationChanged and
 * isBetterLocation to resolveLocation, which starts reverse geocoding. Typing in the action-bar
 * search box filters the flat list through onTextChanged and filterServers, and
 * returnSelectedServer ends the activity with the chosen server.
 */
package epic.mychart.android.library.prelogin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.utilities.ActivityUtil;
import epic.mychart.android.library.utilities.CardBrandImages;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.PermissionHelper;
import epic.mychart.android.library.utilities.PermissionHelper.PermissionErrorMode;
import epic.mychart.android.library.utilities.StringUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * The activity itself serves as the location listener, as the cancel and click listener for its
 * dialogs, and as the search box's TextWatcher, so `this` is what gets registered everywhere.
 */
public class WebServerListActivity extends PreLoginMyChartActivity implements LocationListener,
        DialogInterface.OnCancelListener, DialogInterface.OnClickListener, TextWatcher {
    /**
     * Bundle key under which findingLocation is written in saveInstanceState and read back in
     * restoreInstanceState.
     */
    private static final String findingLocationKey = null;
    /**
     * Full server list, replaced by restoreRetainedData and handed out by getRetainedData; every
     * country and market view is built from it.
     */
    final ArrayList<WebServer> servers = new ArrayList<>();
    /**
     * Distinct country codes taken from servers and sorted by display name; selectCountry moves
     * the selected code to index 0.
     */
    final ArrayList<String> countries = new ArrayList<>();
    ImageButton countryButton;
    View noResultsView;
    EditText searchBox;
    /**
     * Expandable list of US servers keyed by market, built in populateAdapters.
     */
    SectionedServerAdapter sectionedAdapter;
    /**
     * Flat list adapter that updateForCountry fills with one country's servers and the search box
     * filters.
     */
    ProviderAdapter serverListAdapter;
    protected boolean filterByLocation;
    /**
     * An empty string means no country is chosen, which makes updateForCountry show the error
     * layout.
     */
    String selectedCountry = "";
    ListView serverList;

    /**
     * Country restored from the "cc" bundle entry and applied once content loads; "empty" marks a
     * saved state that had no country.
     */
    private String savedCountry = "";
    private LinearLayout dataLayout;
    /**
     * Set only at the end of showLoadedContent; until then text changes are ignored and location
     * fixes are stored without being resolved.
     */
    private boolean initialized;
    private boolean serversLoaded;
    private LinearLayout errorLayout;
    private LocationManager locationManager;
    private String providerName;
    private ExpandableListView sectionedList;
    /**
     * True while location updates are requested and no fix has been resolved, so showLoadedContent
     * knows to show the progress dialog again.
     */
    private boolean findingLocation;
    private Location currentLocation;
    /**
     * Read by isDataInitialized, onResume and startLocationUpdates.
     */
    boolean locationEnabled;

    private final View.OnClickListener countryClickListener;
    private final View.OnClickListener nameClickListener;

    /**
     * Both listeners are created once, so the country button and its optional link view share a
     * single instance.
     */
    public WebServerListActivity() {
        countryClickListener = new CountryClickListener(this);
        nameClickListener = new NameClickListener(this);
    }

    /**
     * Updates are removed only when permission is held. Clearing currentLocation stops a later
     * showLoadedContent from resolving a fix the user abandoned.
     */
    private void stopLocationUpdates() {
        if (locationManager != null && hasLocationPermission()) {
            locationManager.removeUpdates(this);
        }
        currentLocation = null;
    }

    /**
     * Example: with a default locale of en_CA and "CA" among the loaded countries, Canada is
     * selected; if "CA" is absent, "" is passed and the no-country error layout appears.
     */
    final void selectCountryFromLocale() {
        String defaultCountry = Locale.getDefault().getCountry();
        if (!this.countries.contains(defaultCountry)) {
            defaultCountry = "";
        }
        selectCountry(defaultCountry);
    }

    private boolean hasLocationPermission(){
        return PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Setting empty text fires onTextChanged, which returns early before initialization. The
     * footer is removed so the list does not keep a stale no-results row before updateForCountry
     * rebuilds it.
     */
    private void clearSearch() {
        searchBox.setText("");
        serverList.removeFooterView(noResultsView);
        AccessibilityUtil.announceWithTalkBack(this, R.string.wp_webserver_clearsearch_update);
        updateForCountry(selectedCountry);
    }

    private void showSectionedList() {
        serverList.setVisibility(View.GONE);
        sectionedList.setVisibility(View.VISIBLE);
    }

    final void showFilteredList() {
        sectionedList.setVisibility(View.GONE);
        serverList.setVisibility(View.VISIBLE);
    }

    /**
     * Groups only US servers by market; a server listed under several markets appears in each
     * group, and one with no markets goes under "Other". Because this uses the views and
     * serverListAdapter created in initViews, it must run after initViews.
     */
    private void populateAdapters() {
        HashMap<String,ArrayList<WebServer>> usServers = new HashMap<>();
        for (WebServer ws : servers) {
            if (ws.getCountryCode().equals("US")) {
                String[] markets = ws.getMarkets();
                if (markets == null) {
                    markets = new String[]{"Other"};
                }
                for (String market : markets) {
                    if (!usServers.containsKey(market)) {
                        usServers.put(market, new ArrayList<>());
                    }
                    // The check just above guarantees the list exists, so get never returns null
                    // here.
                    usServers.get(market).add(ws);
                }
            }
        }
        View v = findViewById(R.id.wp_WebServers_Loading);
        if (v != null)
            v.setVisibility(View.GONE);
        sectionedAdapter = new SectionedServerAdapter(this, usServers);
        sectionedList.setOnChildClickListener(new SectionedChildClickListener(this));
        serverList.setOnItemClickListener(new ServerItemClickListener(this));
        // Inflated against serverList for layout params but not attached; updateNoResultsFooter
        // adds it only when a search finds nothing.
        noResultsView = getLayoutInflater().inflate(R.layout.wp_no_org_results_found, serverList, false);
        sectionedList.setAdapter(sectionedAdapter);
        serverList.setAdapter(serverListAdapter);
        // Kept hidden until updateForCountry selects the US.
        sectionedList.setVisibility(View.GONE);
    }

    private void fetchServers() {
        // The callback receives the loaded servers; the activity itself is passed for dialog and
        // lifecycle context.
        OrgDialogs.loadServers(this, new ServersLoadedCallback(this));
    }

    @Override
    protected void showLoadedContent() {
        populateAdapters();

        for (WebServer ws : servers) {
            if (!countries.contains(ws.getCountryCode())) {
                countries.add(ws.getCountryCode());
            }
        }
        Collections.sort(countries, new CountryNameComparator());

        // Priority: an existing fix is resolved first; otherwise an ongoing location search gets
        // its progress dialog back; otherwise the locale decides.
        if (currentLocation != null) {
            resolveLocation(false);
        } else if (findingLocation) {
            // The activity is both the cancel listener and the button listener for this dialog,
            // which routes into onCancel and onClick.
            showProgressDialog(getString(R.string.wp_webserver_findinglocation), this, true,  this);
        } else {
            selectCountryFromLocale();
        }
        // A saved country overrides the choice made above. The "empty" sentinel becomes "" so a
        // restored no-country state beats the locale default.
        if (!StringUtil.isNullOrEmpty(savedCountry)) {
            if (savedCountry.equals("empty")) {
                savedCountry = "";
            }
            selectCountry(savedCountry);
        }

        // Set last so the onTextChanged calls fired by clearSearch during selection are ignored.
        initialized = true;
    }

    @Override
    protected void loadData() {
        // Asks without loading a location afterwards and without a never-ask-again error; the user
        // triggers location filtering from the menu.
        requestLocationPermission(false, false);
        fetchServers();
    }

    @Override
    protected boolean isContentShown() {
        return initialized;
    }

    @Override
    protected boolean isDataInitialized() {
        // Counts as initialized once servers are restored or location is enabled, even if only one
        // of them is true.
        return this.serversLoaded || this.locationEnabled;
    }

    @Override
    protected Object getRetainedData() {
        if (servers.size() == 0) {
            return null;
        }
        return servers;
    }
    /***
     * Initializes views for UI.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.wp_web_servers);
        setTitle(R.string.wp_prelogin_organization_search_title);
        serverList = findViewById(R.id.wp_WebServers_ServerList);
        sectionedList = findViewById(R.id.wp_WebServers_SectionedList);
        serverListAdapter = new ProviderAdapter(this, new ArrayList<>(this.servers), true);

        // Set up searching
        ActionBar actionBar = supportActionBar;
        // The search box exists only inside the action bar's custom view, which is why
        // shouldShowActionBar returns true.
        if (actionBar != null) {
            actionBar.setCustomView(R.layout.wp_web_server_search);
            searchBox = supportActionBar.getCustomView().findViewById(R.id.wp_webserversearch_searchbox);
            SearchBoxAccessibilityDelegate searchBoxAccessibilityDelegate = new SearchBoxAccessibilityDelegate(this);
            searchBox.setAccessibilityDelegate(searchBoxAccessibilityDelegate);
            searchBox.addTextChangedListener(this);
        }

        LinearLayout countryLinkView = findViewById(R.id.wp_WebServers_countryLink);
        countryButton = findViewById(R.id.wp_WebServers_countryButton);
        LinearLayout nameLinkView = findViewById(R.id.wp_WebServers_nameLink);

        this.errorLayout = findViewById(R.id.wp_WebServers_errorText);
        this.dataLayout = findViewById(R.id.wp_WebServers_Data);

        // The button always gets the country listener. The link rows are optional in the layout,
        // and their icons are tinted to the theme's primary color only when present.
        this.countryButton.setOnClickListener(countryClickListener);
        if (countryLinkView != null) {
            ImageView flagIcon = findViewById(R.id.wp_WebServers_countryImage);
            ActivityUtil.tintDrawable(flagIcon.getDrawable(), UiUtil.getColorFromAttribute(this, R.attr.colorPrimary));
            countryLinkView.setOnClickListener(countryClickListener);
        }

        if (nameLinkView != null) {
            ImageView textSearchIcon = findViewById(R.id.wp_WebServers_nameImage);
            ActivityUtil.tintDrawable(textSearchIcon.getDrawable(), UiUtil.getColorFromAttribute(this, R.attr.colorPrimary));
            nameLinkView.setOnClickListener(nameClickListener);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        stopLocationUpdates();
        showLocationError();
    }

    /**
     * Callback method for when a dialog button is clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative comes from the provider dialog's "No" and stops quietly. Neutral is not set on
        // the provider dialog and also shows the location error. Positive opens the location
        // settings.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                // Cancel finding location
                stopLocationUpdates();
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                stopLocationUpdates();
                showLocationError();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Open setting page
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Falls back to an alert if the device has no location settings screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showAlertMessage(R.string.wp_webserver_nosettings);
                }
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the result to cancelled, so leaving without a selection reports
        // RESULT_CANCELED; returnSelectedServer replaces it.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the LocationManager stops calling back into a destroyed
        // activity.
        stopLocationUpdates();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu only once, since this can be called again on the same menu.
        if (menu.findItem(R.id.wp_WebserverList_FilterByLocation) == null) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.wp_web_server_list, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Before initialization a better fix is only stored; showLoadedContent resolves it once
        // the lists exist.
        if (isBetterLocation(location)) {
            currentLocation = location;

            if (initialized) {
                resolveLocation(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.wp_WebserverList_FilterByLocation) {
            // Asks for permission with a location load after it is granted, and shows an error if
            // the user chose never to be asked again.
            this.filterByLocation = true;
            requestLocationPermission(true, true);
            AccessibilityUtil.announceWithTalkBack(this, R.string.wp_webserver_filterbylocation_update);
            return true;
        }

        if (itemId == R.id.wp_WebserverList_Clear) {
            clearSearch();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Reacts only to the provider that findBestProvider chose; other providers turning off are
        // ignored.
        if (provider.equals(providerName)) {
            Toast.makeText(this, R.string.wp_webserver_nolocation, Toast.LENGTH_LONG).show();
            stopLocationUpdates();
            showLocationError();
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers returning from the settings screen: if any provider is enabled, location loading
        // is requested again without error UI.
        if (locationEnabled) {
            // Make sure that location services are still on.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!StringUtils.isNullOrWhiteSpace(locationManager.getBestProvider(new Criteria(), true))) {
                requestLocationPermission(true, false);
            }
        }
    }

    @Override
    protected void onStart() {
        // Finishes before super.onStart for branded apps unless the server type is the custom
        // phonebook, where this list does not apply.
        if (MyChartManager.isBrandedApp() && (WebServer.getServerType() != WebServer.ServerType.CUSTOM_SERVER_PHONEBOOK)) {
            // This activity doesn't apply to the branded apps.
            finish();
        }
        super.onStart();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Nothing to do here
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    /**
     * Method to filter the current list of servers
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored until content is shown, because the adapters and noResultsView do not exist yet.
        if (!initialized) {
            return;
        }

        // count is the number of characters just inserted, so only typing hides the no-country
        // error and reveals results; deleting leaves the layouts as they are.
        if (count != 0) {
            this.errorLayout.setVisibility(View.INVISIBLE);
            this.dataLayout.setVisibility(View.VISIBLE);
        }

        // Switches the country button to a search icon while a query is active; updateForCountry
        // restores the flag.
        this.countryButton.setImageResource(R.drawable.wp_flag_icon_search);
        filterServers(s.toString());
    }

    /**
     * Gets the best enabled location provider; if there is none, offers to open the location settings
     */
    private String findBestProvider(boolean navigateToSettings) {
        // Obtain criteria for selecting the best location provider
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setCostAllowed(false);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setSpeedRequired(false);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);

        // Find the best enabled provider for this criteria; if there is none, look for a disabled one
        String provider = locationManager.getBestProvider(criteria, true);
        if (StringUtils.isNullOrWhiteSpace(provider)) {
            String disabledProvider = locationManager.getBestProvider(criteria, false);
            if (!StringUtils.isNullOrWhiteSpace(disabledProvider)) {
                // Offer to open the location settings if asked to
                if (navigateToSettings) {
                    showProviderDialog(disabledProvider);
                }
            }
        }
        return provider;
    }

    /**
     * Tries the network provider's last known fix first. A fix no more than ten minutes old is
     * resolved at once if content is shown; otherwise it is kept in currentLocation for
     * showLoadedContent. Exceptions from the location service are swallowed and the screen carries
     * on without location.
     */
    void startLocationUpdates(boolean didJustNavigateToSettings) {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (hasLocationPermission()) {
                currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (isLocationStale(currentLocation)) {
                    currentLocation = null;

                    // Last location is either null or older than 10 minutes. We'll request a new one.
                    providerName = findBestProvider(didJustNavigateToSettings);

                    // Only "gps", or "network" while connectivity is available, is used; any other
                    // or blank provider falls through to the locale fallback.
                    if ("gps".equals(providerName) ||
                            ("network".equals(providerName) && CardBrandImages.isNetworkAvailable(this))) {
                        // Use this provider and request location updates every 2 minutes (120000ms), change by 0m
                        locationManager.requestLocationUpdates(providerName, 120000L, 0L, this);

                        // Before initialization the dialog is not shown here; setting
                        // findingLocation lets showLoadedContent show it later.
                        if (initialized) {
                            showProgressDialog(getString(R.string.wp_webserver_findinglocation), this, true,
                                    this);
                        }

                        findingLocation = true;
                    } else {
                        // After a trip to settings the locale is not applied, so the user's
                        // earlier choice is not overwritten.
                        if (locationEnabled && !didJustNavigateToSettings) {
                            selectCountryFromLocale();
                        }
                        // A null manager makes stopLocationUpdates and resolveLocation skip
                        // removeUpdates.
                        locationManager = null;
                    }
                } else if (initialized) {
                    resolveLocation(didJustNavigateToSettings);
                } else {
                    locationManager = null;
                }
            }
        } catch (Exception e) {
            // Location is unavailable; continue without it.
        }
    }

    /**
     * Filters list of servers
     * @param filterText
     */
    private void filterServers(String filterText) {
        if (StringUtils.isNullOrWhiteSpace(filterText)) {
            // If filter is cleared, restore list
            serverList.removeFooterView(noResultsView);
            updateForCountry(selectedCountry);
        } else {
            serverListAdapter.getFilter().filter(filterText, new FilterResultsListener(this, filterText));
        }
    }

    /**
     * The footer is removed first so it is never added twice. It is added as a non-selectable row
     * only when the filtered adapter is empty and the query is non-empty.
     */
    void updateNoResultsFooter(String s) {
        serverList.removeFooterView(noResultsView);
        if (serverListAdapter.getCount() == 0 && !s.isEmpty()) {
            // Add the footer
            serverList.addFooterView(noResultsView, null, false);
        }
    }

    /***
     * Display a dialog letting user know a disabled location provider is available
     *
     * @param provider
     */
    private void showProviderDialog(String provider) {
        // Display message asking to open the location settings
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(getString(R.string.wp_webserver_locationprovider, new Object[] { provider }));
        builder.setPositiveButton(R.string.wp_generic_yes, this);
        builder.setNegativeButton(R.string.wp_generic_no, this);
        builder.create().show();
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        findingLocation = savedInstanceState.getBoolean(findingLocationKey, false);
        savedCountry = savedInstanceState.getString("cc");
    }

    /**
     * A null fix counts as stale. 600000 ms is ten minutes, so a fix taken eleven minutes ago is
     * stale and a new one is requested.
     */
    private boolean isLocationStale(Location location) {
        if (location == null) {
            return true;
        }
        // Location values saved after 10 minutes are considered stale
        return System.currentTimeMillis() - location.getTime() > 600000;
    }

    /**
     * Clears findingLocation and stops updates before geocoding, so each request yields one
     * resolution. The flag is passed through to the task unchanged.
     */
    private void resolveLocation(boolean showServerDialogAfterUpdate) {
        findingLocation = false;
        if (locationManager != null && hasLocationPermission()) {
            locationManager.removeUpdates(this);
        }

        if (currentLocation != null) {
            // Use the most recent lat/lon coordinates to reverse-geocode
            LocationResolveTask task = new LocationResolveTask(this, showServerDialogAfterUpdate);
            task.execute(currentLocation);
        } else {
            showLocationError();
        }
    }

    /**
     * If currentLocation is null, simply return true
     * <p>
     * Otherwise, determine if location is better than the one this class is currently storing. A "better" location is defined as one within
     * certain time threshold and accuracy. A location is considered less accurate if it comes from a different provider.
     *
     * @param location
     */
    private boolean isBetterLocation(Location location) {
        boolean newLocationIsBetter;
        if (currentLocation == null) {
            return true;
        }

        // Check if new location is newer in time.
        long timeDelta = location.getTime() - currentLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 120000;
        boolean isSignificantlyOlder = timeDelta < -120000;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            // If it's been more than two minutes since the current location, use the new location
            return true;
        }

        if (isSignificantlyOlder) {
            // If the new location is more than two minutes older, it must be worse
            return false;
        }

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentLocation.getProvider());

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            newLocationIsBetter = true;
        } else if (isNewer && !isLessAccurate) {
            newLocationIsBetter = true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            newLocationIsBetter = true;
        } else {
            newLocationIsBetter = false;
        }
        return newLocationIsBetter;
    }

    /**
     * Null-safe: two null providers count as the same, and one null with one non-null does not.
     */
    private boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

    @Override
    protected void saveInstanceState(Bundle outState) {
        outState.putBoolean(findingLocationKey, findingLocation);
        if (StringUtil.isNullOrEmpty(selectedCountry)) {
            outState.putString("cc", "empty");
        } else {
            outState.putString("cc", selectedCountry);
        }
    }

    /**
     * clearSearch refreshes the lists through updateForCountry. Then the code moves to the front
     * and the rest are resorted; for example [CA, GB, US] with US selected becomes [US, CA, GB]. A
     * blank code leaves the order unchanged.
     */
    public void selectCountry(String countryCode) {
        // Set the selected country code
        this.selectedCountry = countryCode;

        // Clear existing search
        clearSearch();

        if (!StringUtils.isNullOrWhiteSpace(selectedCountry)) {
            countries.remove(selectedCountry);
            Collections.sort(countries, new CountryNameComparator());
            countries.add(0, selectedCountry);
        }
    }

    @Override
    protected boolean restoreRetainedData(Object selection){
        if(selection!=null){
            servers.clear();
            servers.addAll((Collection<? extends WebServer>)selection);
            serversLoaded = true;
        }

        return serversLoaded;
    }

    private void requestLocationPermission(boolean loadLocationAfterPermissionGranted,
                                           boolean showNeverAskAgainTitle) {
        PermissionErrorMode error;
        // Only menu-triggered requests show the never-ask-again error; background requests stay
        // silent.
        if (showNeverAskAgainTitle) {
            error = PermissionHelper.PermissionErrorMode.SHOW_IF_NEVER_ASK_AGAIN;
        } else {
            error = PermissionHelper.PermissionErrorMode.NEVER_SHOW_ERROR;
        }

        PermissionHelper.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                error,
                R.string.wp_permissions_location_error_title,
                R.string.wp_permissions_location_error_message,
                new PermissionResultCallback(this, loadLocationAfterPermissionGranted));
    }

    /**
     * Persists the server through ServerListStore, returns it as an extra with RESULT_OK, and
     * finishes the activity.
     */
    void returnSelectedServer(WebServer server) {
        ServerListStore.saveServer(server);

        // Return the selected server to the caller as an extra.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("epic.mychart.android.library.prelogin.PreferredProvidersActivity.Extra_addorgid", server);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private void updateForCountry(String country) {
        ArrayList<WebServer> countryServers = new ArrayList<>();

        // An empty code, or one with no loaded servers, shows the error layout instead of the
        // data.
        if (country.equals("") || !countries.contains(country)) {
            this.countryButton.setImageResource(R.drawable.wp_flag_icon_none);
            this.errorLayout.setVisibility(View.VISIBLE);
            this.dataLayout.setVisibility(View.GONE);
        } else {
            this.errorLayout.setVisibility(View.INVISIBLE);
            this.dataLayout.setVisibility(View.VISIBLE);
        }

        int flag = LocaleUtil.getFlagResource(country);
        this.countryButton.setImageResource(flag);

        // The flat list gets the servers whose code matches exactly, so a search filters them. US
        // shows the market-sectioned list until a search; any other country shows the flat list.
        for (WebServer ws : servers) {
            // Matches country codes exactly, so the flat list holds only that country's servers,
            // ready for a search to filter.
            if (ws.getCountryCode().equals(country)) {
                countryServers.add(ws);
            }
        }
        this.serverListAdapter.setServers(countryServers);
        // The US shows the market-sectioned list with US hint text; every other country shows the
        // flat list with the international hint.
        if (!country.equals("US")) {
            this.searchBox.setHint(R.string.wp_webserver_internationalhelptext);
            showFilteredList();
        } else {
            this.searchBox.setHint(R.string.wp_webserver_ushelptext);
            this.showSectionedList();
        }
    }

    @Override
    protected boolean shouldShowActionBar() {
        // Required because the search box lives in the action bar's custom view.
        return true;
    }

    /**
     * Orders country codes by their display names in the default language rather than by code; in
     * English, FR (France) sorts before DE (Germany).
     */
    class CountryNameComparator implements Comparator<String> {
        private final Collator collator;

        public CountryNameComparator() {
            collator = Collator.getInstance(Locale.getDefault());
            // Canonical decomposition makes composed and decomposed accented letters compare
            // equal. Secondary strength ignores case but still separates accents.
            collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
            collator.setStrength(Collator.SECONDARY);
        }

        @Override
        public int compare(String countryCode1, String countryCode2) {

            Locale locale1 = new Locale(Locale.getDefault().getLanguage(), countryCode1);
            Locale locale2 = new Locale(Locale.getDefault().getLanguage(), countryCode2);

            String countryName1 = locale1.getDisplayCountry();
            String countryName2 = locale2.getDisplayCountry();

            return collator.compare(countryName1, countryName2);
        }

    }
}
