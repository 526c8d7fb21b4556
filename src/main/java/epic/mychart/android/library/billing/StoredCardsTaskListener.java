/*
 * Listens for the task that loads a user's saved cards and payment settings, and fills the bill
 * payment screen's fields from its answer. On success it stores the answer and card count, lets
 * the screen build its payment data from them, marks the data ready and shows the content; on
 * failure it shows the screen's error alert.
 */
package epic.mychart.android.library.billing;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Sets up the payment screen with the loaded stored cards and payment settings.
 */
class StoredCardsTaskListener implements ServiceTask.Listener<CreditCardsAndSettings> {
    private final BillPaymentActivity activity;

    StoredCardsTaskListener(BillPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(CreditCardsAndSettings cardsAndSettings) {
        activity.cardsAndSettings = cardsAndSettings;
        // The count is taken once, from the list as loaded; later changes to the card list do not
        // update it.
        activity.savedCardCount = cardsAndSettings.getCards().size();
        // cardsAndSettings and savedCardCount are set first because initPaymentData runs with
        // them, and dataInitialized is set before showLoadedContent shows what it built.
        activity.initPaymentData();
        activity.dataInitialized = true;
        activity.showLoadedContent();
    }

    @Override
    public void onTaskFailed(ErrorInfo error) {
        activity.showErrorAlert(error, true);
    }
}
