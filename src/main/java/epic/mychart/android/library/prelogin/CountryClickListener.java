/*
 * Lists the country codes in activity.countries by their display names in the device's language,
 * and passes the code of the tapped name to selectCountry.
 */
package epic.mychart.android.library.prelogin;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Offers the countries of the organization directory, by name, and selects the one picked.
 */
class CountryClickListener implements View.OnClickListener {
    private final WebServerListActivity activity;

    CountryClickListener(WebServerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String[] codes = activity.countries.toArray(new String[0]);
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // With language "en", the code "US" displays as "United States". The names keep the
            // order of the codes, so the tapped index maps back to its code.
            names[i] = new Locale(Locale.getDefault().getLanguage(), codes[i]).getDisplayCountry();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> activity.selectCountry(codes[which]))
                .show();
    }
}
