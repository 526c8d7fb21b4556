package com.brivitra.patientengagement.core.component;

/**
 * What the host application offers the components.
 */
public interface IApplicationComponentAPI extends IComponentAPI {
    /**
     * Restarts the idle-timeout countdown, as user activity in a component's own views does.
     */
    void resetIdleTimer();
}
