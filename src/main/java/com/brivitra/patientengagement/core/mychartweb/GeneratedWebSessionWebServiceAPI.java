/*
 * Builds the XML body of each web-session request and wraps it in an IWebService that sends
 * nothing until its run method is called. The four public methods differ only in whether a patient
 * is passed on: the user-only variants pass null, which leaves the Patient element out, and none
 * of them reads the user context. The loginToken and myChartUrl methods assemble the body from the
 * common prefix and the Parameters block. The call method binds that body to its path, response
 * class and root tag, so the request text is fixed when the service object is made.
 */
package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.util.List;

/**
 * The web-session service over the library's {@link ServiceTask}: each call posts an XML request
 * to the organization's server with the session token.
 * <ul>
 * <li>{@code api/WebSession/LoginToken}: {@code <GetLoginTokenRequest>} with Mode, Patient (left
 * out for the user alone), AccessType, HostName, IsExternal, OrganizationID and Parameters; the
 * answer is {@code <GetLoginTokenResponse>}.</li>
 * <li>{@code api/WebSession/MyChartUrl}: {@code <GetMyChartUrlRequest>} with Mode, Patient,
 * AccessType, HostName and Parameters; the answer is {@code <GetMyChartUrlResponse>}.</li>
 * </ul>
 */
public final class GeneratedWebSessionWebServiceAPI implements IWebSessionWebServiceAPI {
    /**
     * The class keeps no fields, so one shared instance serves every caller.
     */
    private static final GeneratedWebSessionWebServiceAPI INSTANCE = new GeneratedWebSessionWebServiceAPI();

    private GeneratedWebSessionWebServiceAPI() {
    }

    /**
     * The return type is the interface, so callers depend only on IWebSessionWebServiceAPI.
     */
    public static IWebSessionWebServiceAPI getApi() {
        return INSTANCE;
    }

    @Override
    public IWebService<GetLoginTokenResponse> getLoginTokenForNPP(UserContext userContext, String mode, List<Parameter> parameters,
                                                                  String accessType, String hostName, boolean isExternal, String organizationId) {
        // The user context is never read; the null patient is what makes common leave the Patient
        // element out.
        return loginToken(null, mode, parameters, accessType, hostName, isExternal, organizationId);
    }

    @Override
    public IWebService<GetLoginTokenResponse> getLoginTokenForPatient(PatientContext patientContext, String mode, List<Parameter> parameters,
                                                                      String accessType, String hostName, boolean isExternal, String organizationId) {
        // The patient is read here, when the service object is built, so a null patientContext
        // throws NullPointerException before any request is made.
        return loginToken(patientContext.getPatient(), mode, parameters, accessType, hostName, isExternal, organizationId);
    }

    @Override
    public IWebService<GetMyChartUrlResponse> requestMyChartUrlForUser(UserContext userContext, String mode, String hostName,
                                                                       String accessType, List<Parameter> parameters) {
        return myChartUrl(null, mode, hostName, accessType, parameters);
    }

    @Override
    public IWebService<GetMyChartUrlResponse> requestMyChartUrlForPatient(PatientContext patientContext, String mode, String hostName,
                                                                          String accessType, List<Parameter> parameters) {
        return myChartUrl(patientContext.getPatient(), mode, hostName, accessType, parameters);
    }

    private static IWebService<GetLoginTokenResponse> loginToken(@Nullable IPEPatient patient, String mode, List<Parameter> parameters,
                                                                 String accessType, String hostName, boolean isExternal, String organizationId) {
        // Element order is Mode, the optional Patient, AccessType, HostName, IsExternal,
        // OrganizationID, then Parameters; String.valueOf writes isExternal as true or false.
        String request = "<GetLoginTokenRequest>" + common(patient, mode, accessType, hostName)
                + XmlParserUtil.createElement("IsExternal", String.valueOf(isExternal))
                + XmlParserUtil.createElement("OrganizationID", organizationId)
                + parameters(parameters) + "</GetLoginTokenRequest>";
        return call("api/WebSession/LoginToken", request, GetLoginTokenResponse.class, "GetLoginTokenResponse");
    }

    private static IWebService<GetMyChartUrlResponse> myChartUrl(@Nullable IPEPatient patient, String mode, String hostName,
                                                                 String accessType, List<Parameter> parameters) {
        // Unlike the login-token body, this one carries no IsExternal or OrganizationID element.
        String request = "<GetMyChartUrlRequest>" + common(patient, mode, accessType, hostName)
                + parameters(parameters) + "</GetMyChartUrlRequest>";
        return call("api/WebSession/MyChartUrl", request, GetMyChartUrlResponse.class, "GetMyChartUrlResponse");
    }

    /**
     * A null patient adds an empty string, so the other three elements keep their order with or
     * without a patient.
     */
    private static String common(@Nullable IPEPatient patient, String mode, String accessType, String hostName) {
        return XmlParserUtil.createElement("Mode", mode)
                + (patient == null ? "" : XmlParserUtil.createElement("Patient", patient.getWPRID()))
                + XmlParserUtil.createElement("AccessType", accessType)
                + XmlParserUtil.createElement("HostName", hostName);
    }

    /**
     * Each parameter becomes a Parameter element holding Name and then Value, in list order; an
     * empty list still yields an empty Parameters element, and a null list throws
     * NullPointerException in the loop.
     */
    private static String parameters(List<Parameter> parameters) {
        StringBuilder xml = new StringBuilder("<Parameters>");
        for (Parameter parameter : parameters) {
            xml.append("<Parameter>")
                    .append(XmlParserUtil.createElement("Name", parameter.getName()))
                    .append(XmlParserUtil.createElement("Value", parameter.getValue()))
                    .append("</Parameter>");
        }
        return xml.append("</Parameters>").toString();
    }

    /**
     * Only the finished request text is captured, so later changes to the parameter objects do not
     * alter a service that was already built.
     */
    private static <T> IWebService<T> call(final String path, final String request, final Class<T> responseClass, final String rootTag) {
        return new IWebService<T>() {
            @Override
            public void run(ServiceTask.Listener<T> listener) {
                // Each run creates a new ServiceTask with the application context rather than a
                // screen's, so running the same service twice sends two requests.
                new ServiceTask<>(AppSession.getApplicationContext(), listener).sendRequest(path, request, responseClass, rootTag);
            }
        };
    }
}
