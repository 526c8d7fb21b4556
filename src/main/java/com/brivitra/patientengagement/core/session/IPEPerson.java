package com.brivitra.patientengagement.core.session;

import android.content.Context;

import com.brivitra.patientengagement.core.alerts.IPEAlert;

import java.util.List;

/**
 * A person the signed-in user acts for: the user's own record or a proxy subject.
 */
public interface IPEPerson {
    String getIdentifier();

    String getFullname();

    String getNickname();

    /**
     * Both colours are resolved through the given Context, as colour resources are.
     */
    int getColor(Context context);

    int getTextColor(Context context);

    List<? extends IPEAlert> getAlerts();
}
