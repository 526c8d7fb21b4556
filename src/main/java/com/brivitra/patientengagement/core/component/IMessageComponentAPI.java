package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.Date;

/**
 * IMessageComponentAPI: The component API for messaging
 *
 */
public interface IMessageComponentAPI extends IComponentAPI
{
    /**
     * Provides an Intent to start the secure messaging activity
     *
     * @param patientContext The active patient in the context of the organization
     * @param context A context to instantiate the Intent
     * @param provider The provider to message
     * @return The Intent with given information
     */
    Intent getMessageActivityIntent(PatientContext patientContext, Context context, IMessageProvider provider);

    /**
     * Field-by-field form of the IMessageProvider overload, for callers that hold provider details
     * without a provider object. The flags decide whether messaging, the chat activity,
     * mental-health routing and RPR handling apply, and feature and openAction are passed through
     * to the activity.
     */
    Intent getMessageActivityIntent(PatientContext patientContext,
                                    Context context,
                                    String providerId,
                                    String providerName,
                                    String pcpType,
                                    String providerPhoto,
                                    String organizationId,
                                    boolean isPcp,
                                    boolean canMessage,
                                    boolean canLaunchProFchatActivity,
                                    boolean isMentalHealth,
                                    String mentalHealthDepartmentId,
                                    boolean isInRpr,
                                    String feature,
                                    String openAction);

    /**
     * Interface to represent the caller to the get message activity Intent
     */
    interface IMessageProvider
    {
        /**
         * Returns the provider ID
         * @return The provider ID
         */
        String getId();

        /**
         * Returns the provider name
         * @return The provider name
         */
        String getName();

        /**
         * Returns the provider type
         * @return The provider type
         */
        String getPcpType();

        /**
         * Returns the provider photo URL
         * @return The provider photo URL
         */
        String getPhotoUrl();

        /**
         * Returns whether the provider is the patient's primary care provider
         * @return whether the provider is the patient's primary care provider
         */
        boolean isPcp();

        /**
         * Returns the {@link Date} up to which the patient is out of contact with his/her provider
         * @return the {@link Date} up to which the patient is out of contact with his/her provider
         */
        Date getOutOfContactEndDate();

        /**
         * Returns the PEOrganization for this provider
         * @return the PEOrganization for this provider
         */
        PEOrganizationInfo getPEOrganizationForMessage();
    }

     /**
      * Lets the caller check access before asking for the messaging Intent, so a refused result
      * can be handled without building one.
      */
     ComponentAccessResult hasAccessForMessageActivity(PatientContext patientContext);
}
