package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.List;

/**
 * What a web-session request is for: the signed-in user, the patient (none for a request made for
 * the user alone), the web mode and its parameters.
 */
public class MyChartWebArgs {
    private final UserContext userContext;
    /**
     * Null for a request made for the user alone.
     */
    private final PatientContext patientContext;
    private final String mode;
    /**
     * Null when the mode takes no parameters.
     */
    private final List<Parameter> parameters;

    public MyChartWebArgs(UserContext userContext, @Nullable PatientContext patientContext, String mode,
                          @Nullable List<Parameter> parameters) {
        this.userContext = userContext;
        this.patientContext = patientContext;
        this.mode = mode;
        // Kept as given, not copied: the caller and the helper share one list, so changes by
        // either show in the other.
        this.parameters = parameters;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    @Nullable
    public PatientContext getPatientContext() {
        return patientContext;
    }

    public String getMode() {
        return mode;
    }

    /**
     * @return the caller's list itself (the helper adds to it), or null
     */
    @Nullable
    public List<Parameter> getParameters() {
        return parameters;
    }
}
