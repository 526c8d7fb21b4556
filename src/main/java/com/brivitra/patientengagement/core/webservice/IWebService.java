package com.brivitra.patientengagement.core.webservice;

import epic.mychart.android.library.utilities.ServiceTask;

/**
 * One prepared call to the organization's server. Nothing is sent until {@link #run} is called.
 *
 * @param <T> the answer's type
 */
public interface IWebService<T> {
    /**
     * Sends the request; the answer or the failure reaches the listener on the main thread.
     */
    void run(ServiceTask.Listener<T> listener);
}
