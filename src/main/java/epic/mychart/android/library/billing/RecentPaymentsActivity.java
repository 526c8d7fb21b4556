/*
 * Displays a list of recent payments passed in through the launching intent. createIntent stores
 * the list under the "PaymentList" extra, and onInitialize reads it back from the same key.
 * initViews sets the title and background, then binds the list to an adapter. The list stays
 * hidden until showLoadedContent reveals it. getRetainedData hands out the same list, and
 * restoreRetainedData takes it back.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.utilities.AppSession;

import java.util.ArrayList;

/**
 * Shows a list of recent payments.
 */
public class RecentPaymentsActivity extends TitledMyChartActivity
{
    private boolean initialized;
    private ListView headerList;
    private ArrayList<RecentPayment> payments;
    private boolean dataReceived;
    private boolean contentShown;

    private void setupList()
    {
        RecentPaymentsAdapter adapter = new RecentPaymentsAdapter(this, R.layout.wp_bil_recent_payment_list_item, payments);
        headerList = this.findViewById(R.id.RecentPayments_HeaderList);
        headerList.setAdapter(adapter);
        // Starts hidden; showLoadedContent makes it visible and sets contentShown, which
        // isContentShown reports.
        headerList.setVisibility(View.GONE);
    }

    @Override
    protected void showLoadedContent()
    {
        headerList.setVisibility(View.VISIBLE);
        contentShown = true;
    }

    @Override
    protected boolean isContentShown()
    {
        return contentShown;
    }

    @Override
    protected boolean isDataInitialized()
    {
        return initialized;
    }

    @Override
    protected Object getRetainedData()
    {
        return payments;
    }

    @Override
    protected void saveInstanceState(Bundle outState)
    {

    }

    @Override
    protected void loadData()
    {

    }

    @Override
    protected void initViews()
    {
        setTitle(getString(R.string.wp_billing_recentpaymentstitle));

        findViewById(R.id.RecentPayments_Container).setBackgroundColor(AppSession.getBackgroundColor());

        setupList();
    }

    @Override
    protected boolean restoreRetainedData(Object data)
    {
        if (data != null)
        {
            // The cast is unchecked and assumes data is the ArrayList that getRetainedData
            // returned.
            payments = (ArrayList<RecentPayment>) data;
            dataReceived = true;
        }

        // dataReceived is never reset, so once set, a later call with null data still returns
        // true.
        return dataReceived;
    }

    @Override
    protected int getContentViewLayoutId()
    {
        return R.layout.wp_bil_recent_payments;
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState)
    {

    }

    @Override
    public void onInitialize(Bundle savedInstanceState)
    {
        super.onInitialize(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if(b != null)
        {
            // Same key that createIntent writes; with no extras, payments stays unset.
            payments = b.<RecentPayment>getParcelableArrayList("PaymentList");
        }

        initialized = true;
    }

    /**
     * Returns null when payments is null, so callers must check the result before starting it.
     */
    public static Intent createIntent(Context context, ArrayList<RecentPayment> payments)
    {
        Intent i = new Intent(context, RecentPaymentsActivity.class);
        if(payments != null)
        {
            i.putExtra("PaymentList", payments);

            return i;
        }

        return null;
    }
}
