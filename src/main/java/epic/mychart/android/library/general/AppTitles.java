/*
 * Resolves screen titles to text. Each LocalizedStringKey carries a string resource id, and
 * getLocalizedString looks it up in the given context, so the text follows that context's locale.
 */
package epic.mychart.android.library.general;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * Screen titles that depend on the kind of record shown.
 */
public final class AppTitles {
    private AppTitles() {
    }

    /**
     * Needs a context because only its resources turn the id into text.
     */
    public static String getLocalizedString(Context context, LocalizedStringKey key) {
        return context.getString(key.resource);
    }

    /**
     * The titles, each with its string.
     */
    public enum LocalizedStringKey {
        EVisitTitle(R.string.wp_web_title_evisit),
        ECheckInForInpatient(R.string.wp_web_title_echeckin_inpatient),
        ECheckIn(R.string.wp_web_title_echeckin),
        ListSeparatorPrimary(R.string.wp_list_separator_primary),
        RxRefillBillingPaymentTitle(R.string.wp_billing_medrefillpaymenttitle_screen);

        private final int resource;

        LocalizedStringKey(int resource) {
            this.resource = resource;
        }
    }
}
