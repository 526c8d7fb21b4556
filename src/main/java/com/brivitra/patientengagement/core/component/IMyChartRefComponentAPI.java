package com.brivitra.patientengagement.core.component;

/**
 * The reference component's API: the person a user's screens open for by default.
 */
public interface IMyChartRefComponentAPI extends IComponentAPI {
    /**
     * @return the identifier of the user's default person, or null when none is set
     */
    String getDefaultPersonWprId(String userId);

    /**
     * Stored per user; getDefaultPersonWprId returns it for the same user ID.
     */
    void setDefaultPersonWprId(String userId, String personId);
}
