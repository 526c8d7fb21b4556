package epic.mychart.android.library.billing;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * Loads the details of a billing account.
 */
public final class BillDetailsRequests {
    private BillDetailsRequests() {
    }

    /**
     * Asks the server for the account's details. The service task keeps no cache, so every request
     * is answered fresh, whatever forceRefresh says.
     *
     * @param accountType the ordinal of the account's {@link BillingTypes.AccountType}
     */
    public static void request(final Callback callback, boolean forceRefresh, String accountId, int accountType) {
        // The application context ties the task to no single screen.
        ServiceTask<BillDetail> task = new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<BillDetail>() {
            @Override
            public void onTaskCompleted(BillDetail detail) {
                callback.onBillDetailsLoaded(detail);
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                callback.onBillDetailsFailed(error);
            }
        });
        task.setServiceType(ServiceTask.ServiceType.MyChart_2012_Service);
        // The account id is URI-encoded so characters such as & or spaces cannot break the query;
        // the type is the ordinal, e.g. HB sends type=1.
        task.sendRequest("billing/accountdetails?account=" + android.net.Uri.encode(accountId) + "&type=" + accountType,
                null, BillDetail.class, "BillDetail", -1);
    }

    /**
     * Gets the details of an account, on the main thread.
     */
    public interface Callback {
        void onBillDetailsLoaded(BillDetail detail);

        void onBillDetailsFailed(ErrorInfo error);
    }
}
