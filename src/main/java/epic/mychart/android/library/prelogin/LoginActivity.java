package epic.mychart.android.library.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import epic.mychart.android.library.R;

/**
 * The library's screen before sign-in: its page, and a menu button whose menu switches the
 * organization through the organization list. The first time it is shown, the
 * switch-organization onboarding explains that menu.
 */
public class LoginActivity extends AppCompatActivity {
    private View page;
    /**
     * The menu offers its items until the onboarding turns this off.
     */
    private boolean menuVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_login);
        page = findViewById(R.id.wp_login_page);

        // This needs a theme with an action bar; without one, getSupportActionBar returns null and
        // this line throws.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.wp_login_actionbar);
        Button menuButton = actionBar.getCustomView().findViewById(R.id.wp_login_menu_button);
        // The custom view replaces the standard menu affordance, so this button opens the options
        // menu itself.
        menuButton.setOnClickListener(v -> openOptionsMenu());

        // This must come after the menu button exists, because the onboarding hides that button
        // and shows its own.
        SwitchOrganizationOnboardingView.show(this, this, menuButton, actionBar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added every time. Returning false keeps the menu from showing while the
        // onboarding covers the screen.
        menu.add(Menu.NONE, R.id.wp_login_switch_organization, Menu.NONE, R.string.wp_switch_organizations_button);
        return menuVisible;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_login_switch_organization) {
            startActivityForResult(new Intent(this, WebServerListActivity.class), 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Whether screen readers reach the page; not while an overlay covers it.
     */
    public void setPagerAccessible(boolean accessible) {
        // NO_HIDE_DESCENDANTS hides the page's children from screen readers as well, not only the
        // page view.
        page.setImportantForAccessibility(accessible ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void setPageVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the page's space, so the layout does not shift when it
        // returns.
        page.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Whether the options menu offers its items; call invalidateOptionsMenu after a change.
     */
    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
    }
}
