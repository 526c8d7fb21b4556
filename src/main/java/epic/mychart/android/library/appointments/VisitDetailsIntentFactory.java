/*
 * Builds the visit details intent by passing every argument unchanged to
 * AppointmentDetailsActivity.makeIntent. Like that method, it returns null when csn is null.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;

/**
 * Builds the intent of the visit details screen.
 */
public final class VisitDetailsIntentFactory {
    /**
     * The constructor is private, so no code outside the class can create an instance.
     */
    private VisitDetailsIntentFactory() {
    }

    /**
     * See {@link AppointmentDetailsActivity#makeIntent}.
     */
    @Nullable
    public static Intent makeIntent(Context context, String csn, boolean isCsnEncrypted, @Nullable OrganizationInfo organization,
                                    @Nullable String referenceId, boolean isNewAppointment) {
        return AppointmentDetailsActivity.makeIntent(context, csn, isCsnEncrypted, organization, referenceId, isNewAppointment);
    }
}
