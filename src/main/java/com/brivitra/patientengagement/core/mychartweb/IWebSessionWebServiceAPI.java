package com.brivitra.patientengagement.core.mychartweb;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.List;

/**
 * The organization server's web-session service: it hands out a login token, or a whole URL, that
 * opens a web mode of the patient website for the signed-in user.
 */
public interface IWebSessionWebServiceAPI {
    /**
     * A login token for a web mode, for the user alone (no patient).
     */
    IWebService<GetLoginTokenResponse> getLoginTokenForNPP(UserContext userContext, String mode, List<Parameter> parameters,
                                                           String accessType, String hostName, boolean isExternal, String organizationId);

    /**
     * A login token for a web mode, for the given patient.
     */
    IWebService<GetLoginTokenResponse> getLoginTokenForPatient(PatientContext patientContext, String mode, List<Parameter> parameters,
                                                               String accessType, String hostName, boolean isExternal, String organizationId);

    /**
     * The URL of a web mode, for the user alone (no patient).
     */
    IWebService<GetMyChartUrlResponse> requestMyChartUrlForUser(UserContext userContext, String mode, String hostName,
                                                                String accessType, List<Parameter> parameters);

    /**
     * The URL of a web mode, for the given patient.
     */
    IWebService<GetMyChartUrlResponse> requestMyChartUrlForPatient(PatientContext patientContext, String mode, String hostName,
                                                                   String accessType, List<Parameter> parameters);
}
