/*
 * The constants carry no data and are declared in alphabetical order. Inserting a new one in its
 * sorted place shifts the ordinals of those after it.
 */
package com.syladex.scldata.data.mychart

/**
 * The patient-portal library sections the app's screens open.
 */
enum class AppointmentType {
    AccountSettings,
    AppointmentList,
    BillingSummary,
    DocumentHub,
    Evisit,
    HealthSummary,
    Letters,
    Medications,
    Messages,
    MyDocuments,
    PaperlessBilling,
    PatientEstimates,
    PreventiveCare,
    Questionnaires,
    Scheduling,
    ShareEverywhere,
    SharingHub,
    TestResults,
    ToDo,
    TrackMyHealth
}
