package epic.mychart.android.library.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts a component's fragment as a screen of its own. The fragment ends the screen itself and
 * sets its result; a component that closes its whole flow returns 10001.
 */
public class ComponentActivity extends AppCompatActivity {
    private static final String EXTRA_FRAGMENT = "epic.mychart.android.library.components.ComponentActivity#fragment";
    private static final String EXTRA_ACTION_BAR = "epic.mychart.android.library.components.ComponentActivity#actionBar";
    private static final String EXTRA_UP = "epic.mychart.android.library.components.ComponentActivity#up";

    /** Fragments handed to createIntent, until their screen takes them. */
    private static final Map<String, Fragment> PENDING = new HashMap<>();
    /**
     * Fragments cannot travel in an Intent, so they wait here in memory under a numbered ID.
     */
    private static int nextId;

    /**
     * @param showActionBar whether the screen shows its action bar
     * @param showUp        whether the action bar has an up arrow that closes the screen
     */
    public static Intent createIntent(Context context, Fragment fragment, boolean showActionBar, boolean showUp) {
        String id;
        // The lock gives concurrent callers distinct IDs and keeps the map consistent with
        // onCreate's removal.
        synchronized (PENDING) {
            // IDs start at 1 and live only as long as the process. After the process restarts, the
            // map is empty.
            id = String.valueOf(++nextId);
            PENDING.put(id, fragment);
        }
        return new Intent(context, ComponentActivity.class)
                .putExtra(EXTRA_FRAGMENT, id)
                .putExtra(EXTRA_ACTION_BAR, showActionBar)
                .putExtra(EXTRA_UP, showUp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow shows only when both the action bar and up are asked for. Without an
            // action bar, it is hidden.
            if (getIntent().getBooleanExtra(EXTRA_ACTION_BAR, false)) {
                actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_UP, false));
            } else {
                actionBar.hide();
            }
        }
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment;
            synchronized (PENDING) {
                // The fragment is removed so it is added only once. A second screen from the same
                // intent finds nothing.
                fragment = PENDING.remove(getIntent().getStringExtra(EXTRA_FRAGMENT));
            }
            // Happens when the process restarted or the intent was used twice. The screen closes
            // with no result set.
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes without setting a result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
