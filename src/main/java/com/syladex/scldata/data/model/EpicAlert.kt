package com.syladex.scldata.data.model

/**
 * The kind of library alert behind a home card; stored with a dismissed Alert.
 */
enum class EpicAlert {
    Telemedicine,
    BillingBalanceDue
}
