package epic.mychart.android.library.location.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;

/**
 * Base of the appointment arrival screens: one page, a fragment, under the arrival title. The
 * intent is read through {@link #readExtras} before {@link #createFragment} builds the page.
 */
public abstract class AppointmentArrivalActivity extends TitledMyChartActivity {

    /**
     * @return the page of this screen; called once, when the screen is first created
     */
    public abstract Fragment createFragment();

    /**
     * Reads the screen's extras; called on every creation, before {@link #createFragment}.
     */
    public abstract void readExtras(Intent intent);

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_arrival_activity;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        // Extras are read on every creation, including recreation, when createFragment is not
        // called.
        readExtras(getIntent());
        // A recreated screen gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            // commitNow adds the page synchronously, so it exists by the time onInitialize
            // returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.wp_arrival_container, createFragment())
                    .commitNow();
        }
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wp_appointment_arrival_title);
    }
}
