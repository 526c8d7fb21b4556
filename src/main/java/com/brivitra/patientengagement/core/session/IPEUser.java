package com.brivitra.patientengagement.core.session;

/**
 * The signed-in account.
 */
public interface IPEUser {
    /**
     * @return the account's locale, such as en-US
     */
    String getLocaleString();

    /**
     * @return whether the account may view other patients' records
     */
    boolean hasProxySubjects();

    /**
     * @return the account's identifier
     */
    String getIdentifier();
}
