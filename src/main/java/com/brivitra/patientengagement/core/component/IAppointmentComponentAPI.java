package com.brivitra.patientengagement.core.component;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

/**
 * The appointments component's API.
 */
public interface IAppointmentComponentAPI extends IComponentAPI {
    /**
     * A provider the patient may schedule with, such as a care team member.
     */
    interface IAppointmentProvider {
        /**
         * @return true when the patient may book with the provider directly, false when only a
         * request can be sent
         */
        boolean canDirectSchedule();

        /**
         * The provider's organization; its isExternal flag tells whether it is another one than
         * the user's own.
         */
        PEOrganizationInfo getPEOrganization();

        String getId();
    }
}
