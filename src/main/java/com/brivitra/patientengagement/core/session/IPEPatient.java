package com.brivitra.patientengagement.core.session;

import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

/**
 * A person whose record the session can read.
 */
public interface IPEPatient extends IPEPerson {
    /**
     * The identifier sent as the Patient element of web-session requests.
     */
    String getWPRID();

    /**
     * The UrlType picks which of the patient's service addresses is returned.
     */
    String getWebServiceUrl(UrlType urlType);

    /**
     * @param securityPoint a security point name, compared without case
     * @return whether the patient's account allows it
     */
    boolean hasSecurityPoint(String securityPoint);

    int getPatientIndex();

    boolean isAdmitted();

    boolean isInED();

    boolean isCareCompanionEnrolled();

    String getNowContextId();

    void setNowContextId(String id);
}
