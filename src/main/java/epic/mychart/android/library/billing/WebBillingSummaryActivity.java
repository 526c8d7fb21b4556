/*
 * Hosts the billing summary as a web page and routes some in-page navigation to native screens.
 * onIntentReceive picks a mode (default "accounts") and optional query parameters from the intent,
 * then loads that web mode. handleDestinationUri opens RecentStatementActivity for account and
 * statement modes, and opens paperless signup for result under request code 3.
 * handleActivityResult reloads the page after a successful paperless update. getIntentForAccount
 * only builds an intent when the user holds the billing-accounts security points.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class WebBillingSummaryActivity extends JavaScriptWebViewActivity
{
    /**
     * Security point strings of the billing accounts feature, wrapped read-only;
     * getIntentForAccount checks them for the requested mode.
     */
    private static final Set<String> billingAccountPoints = Collections.unmodifiableSet(SpringboardFeature.BILLING_ACCOUNTS_LIST.getSecurityPointStrings());

    /**
     * Marks the page's level in the billing navigation.
     */
    int navigationLevel;

    @Override
    protected void updateTitle()
    {
        setTitle(title);
    }

    @Override
    protected void onIntentReceive(Intent intent)
    {
        String mode = "accounts";
        List<Parameter> params = null;

        // Every received intent resets the page to the first level and the accounts title.
        navigationLevel = 1;

        title = SpringboardFeature.BILLING_ACCOUNTS_LIST.getName(this);

        loadingContainer = findViewById(R.id.Loading_Container);

        // Parameters are optional; without the extra, params stays null and is passed on as null.
        if(intent.hasExtra("queryparameters"))
        {
            params = intent.getParcelableArrayListExtra("queryparameters");

            // Re-applies each parameter's own value
            for(Parameter p : params)
            {
                p.setValue(p.getValue());
            }
        }

        if(intent.hasExtra("billing_mode_key"))
        {
            mode = intent.getStringExtra("billing_mode_key");
        }

        // Without a "billing_mode_key" extra the mode stays "accounts", as for intents from
        // getIntentForAccount.
        loadWebMode(mode, params, true, getPatientIndex());
    }

    @Override
    protected void setUpWebView()
    {
        // Alerts are checked before the base class sets up the web view.
        AlertManager.getInstance().checkAlerts(this, AppSession.getCurrentUser());

        super.setUpWebView();
    }

    @Override
    protected int getPatientIndex()
    {
        // With the home page feature the base class picks the patient; otherwise the default mode
        // id is used, or -1 when default mode is disabled.
        if((AppSession.getCurrentOrganization() != null && AppSession.getCurrentOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)))
        {
            return super.getPatientIndex();
        }

        return AppSession.isDefaultModeDisabled() ? -1 : AppSession.getDefaultModeId();
    }

    @Override
    protected boolean handleDestinationUri(Uri uri)
    {
        if(uri.getQueryParameterNames().contains("mode") && uri.getQueryParameter("mode") != null)
        {
            // Lower-cased so matching ignores case, e.g. "AccountDetail" matches "accountdetail".
            String mode = uri.getQueryParameter("mode").toLowerCase();
            switch(mode)
            {
                case "accountdetail":
                case "sbostatementimage":
                case "hbstatementimage":
                case "sbostatementdetail":
                case "hbstatementdetail":
                    String id = uri.getQueryParameter("id");
                    String billingContext = uri.getQueryParameter("context");

                    // A null or empty id, or a null or blank context, returns false without
                    // falling back to the base handler, so the link is not opened at all.
                    if(StringUtil.isNullOrEmpty(id) || StringUtils.isNullOrWhiteSpace(billingContext))
                    {
                        return false;
                    }

                    Intent intent = RecentStatementActivity.createIntent(this, id, billingContext);
                    startActivity(intent);

                    return true;
                case "paperless":
                    // Request code 3 is the one handleActivityResult matches to reload the page.
                    startActivityForResult(new Intent(this, PaperlessSignupActivity.class), 3);

                    return true;
            }
        }
        // Any other mode, or a link without one, is left to the base class.
        return super.handleDestinationUri(uri);
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode)
        {
            case 3:
                if(data != null)
                {
                    Bundle extras = data.getExtras();
                    // Reloads only when the result code is 100 and the extras flag
                    // PaperlessUpdateSuccess is true; the web view may already be gone, hence the
                    // null check.
                    if(resultCode == 100 && extras != null)
                    {
                        if(extras.getBoolean("PaperlessUpdateSuccess"))
                        {
                            WebView view = webView;
                            if(view != null)
                            {
                                view.reload();
                            }
                        }
                    }
                }
                break;
        }

        // The base class still receives every result, including request code 3.
        super.handleActivityResult(requestCode, resultCode, data);
    }

    public static Intent getIntentForAccount(Context context, int mode)
    {
        // Returns null when the current user lacks the billing-accounts points for the given mode.
        if(!AppSession.hasSecurityPoints(billingAccountPoints, mode))
        {
            return null;
        }

        return new Intent(context, WebBillingSummaryActivity.class);
    }
}
