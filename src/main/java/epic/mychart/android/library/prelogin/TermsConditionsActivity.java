/*
 * Shows the terms-and-conditions HTML in a WebView with Accept and Decline buttons whose listeners
 * are defined outside this class. The terms object is kept across recreation through
 * getRetainedData and restoreRetainedData, and showLoadedContent renders it. onCreate picks an
 * alert from the session's terms action, and proceed later reads that choice to decide the result
 * passed to LoginHelper. Every exit goes through finishWithResult, which broadcasts the outcome,
 * sets the activity result and finishes; onDestroy then ends the session unless
 * mClearSessionOnDestroy was turned off.
 */
package epic.mychart.android.library.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.general.AppTitles;
import epic.mychart.android.library.general.NicknameUtil;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.general.TermsConditionsAction;
import epic.mychart.android.library.timer.IdleTimerManager;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.OrgPreferences;
import epic.mychart.android.library.utilities.StringUtil;

import java.util.List;

/**
 * An activity displaying the terms and conditions of MyChart for the user and providing controls to accept or
 * decline those terms.
 */
public class TermsConditionsActivity extends PreLoginMyChartActivity
{
    /**
     * Must be set before showLoadedContent runs, since that method calls getHtml on it without a
     * null check.
     */
    TermsConditions mTermsConditions;
    /**
     * Zero means no alert was shown; proceed compares this against the proxy disclaimer string id.
     */
    private int mAlertMessageId;
    private boolean mTermsLoaded;
    /**
     * Either this or mTermsLoaded being true makes isDataInitialized report the data as ready.
     */
    boolean mUpdatedTerms;

    /**
     * Starts true, so destroying the activity ends the session unless this is cleared first.
     */
    boolean mClearSessionOnDestroy = true;

    @Override
    protected void saveInstanceState(Bundle outState)
    {

    }

    @Override
    protected void restoreInstanceState(Bundle savedState)
    {

    }

    @Override
    protected boolean isDataInitialized()
    {
        return mTermsLoaded || mUpdatedTerms;
    }

    @Override
    protected boolean restoreRetainedData(Object obj)
    {
        // A null retained object leaves mTermsLoaded unchanged, so the return value reflects any
        // earlier load.
        if (obj != null)
        {
            mTermsConditions = (TermsConditions)obj;
            mTermsLoaded = true;
        }

        return mTermsLoaded;
    }

    private int getAlertMessageResId()
    {
        TermsConditionsAction action = AppSession.getTermsConditionsAction();
        // Any action other than the two cases falls through to 0, which means no alert.
        switch (action)
        {
            case UPDATEDTERMS:
                return R.string.wp_login_updatedtermsconditionsalert;
            case PROXYDISCLAIMERONLY:
                return R.string.wp_login_proxydisclaimeralert;
        }

        return 0;
    }

    @Override
    protected Object getRetainedData()
    {
        return mTermsConditions;
    }

    @Override
    protected boolean canProceedToLogin()
    {
        return false;
    }

    @Override
    protected void initViews()
    {
        Button accept = findViewById(R.id.TermsConditions_Accept);
        accept.setOnClickListener(new AcceptTermsClickListener(this));

        Button decline = findViewById(R.id.TermsConditions_Decline);
        decline.setOnClickListener(new DeclineTermsClickListener(this));
    }

    @Override
    protected void showLoadedContent()
    {
        // For example "100% sure" becomes "100%25 sure", while "%20" is kept because two hex
        // digits follow it.
        String htmlText = mTermsConditions.getHtml();
        // Escape percent signs that don't start a URL-encoded character.
        htmlText = htmlText.replaceAll("%(?![0-9a-fA-F]{2})", "%25");

        WebView content = findViewById(R.id.TermsConditions_Text);
        // Skips rendering if the layout has no view with this id.
        if (content != null)
        {
            content.loadDataWithBaseURL(null, StringUtil.formatHtml(getApplicationContext(), htmlText), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_terms_conditions);

        // A finishing or recreated activity returns before the alert is chosen, so mAlertMessageId
        // stays 0.
        if (isFinishing() || CodingUtil.handleRecreation(savedInstanceState, this))
        {
            return;
        }

        // Show the alert message for the current terms action, if any.
        mAlertMessageId = getAlertMessageResId();
        if (mAlertMessageId != 0)
        {
            showAlertMessage(mAlertMessageId);
        }
    }

    /**
     * Escaping makes HTML characters in a name show as text inside the markup built by
     * insertPatientNames.
     */
    private String getPatientDisplayName(PatientAccess p) {
        if(p.hasNickname()) {
            return Html.escapeHtml(NicknameUtil.getNickname(this, p, false));
        } else {
            return Html.escapeHtml(NicknameUtil.getName(p));
        }
    }

    @Override
    protected void proceed()
    {
        // Clears the stored value for the current user's account before the terms result is
        // processed.
        OrgPreferences.setAccountValue(AppSession.getCurrentUser().getAccountId(), null);
        // The result is true only when the proxy disclaimer alert was shown; the updated-terms
        // alert or no alert gives false.
        boolean isDisclaimer = mAlertMessageId == R.string.wp_login_proxydisclaimeralert;
        handleTermsResult(isDisclaimer);
    }

    private void handleTermsResult(boolean termsResult)
    {
        // Success finishes with the workflow complete; an error finishes incomplete and carries
        // the helper's login result.
        LoginHelper.processTermsResult(termsResult, new LoginHelper.LoginHelperCallback<LoginInfo>()
        {
            @Override
            public void onProcessingSuccess(LoginInfo loginInfo)
            {
                finishWithResult(true, loginInfo.getLoginResult());
            }

            @Override
            public void onProcessingError(LoginInfo loginInfo)
            {
                finishWithResult(false, loginInfo.getLoginResult());
            }
        });
    }

    /**
     * Replaces the patient list placeholder in the given text with the bold, escaped names of the accessible patients.
     */
    final String insertPatientNames(String text)
    {
        List list = AppSession.getPatients();
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
            if (builder.length() > 0)
            {
                // The last name gets the localized "and" and earlier ones the list separator, e.g.
                // A, B, C gives "A, B and C" (with the locale's separator).
                if (i == size - 1)
                {
                    builder.append(" " + getString(R.string.wp_general_and) + " ");
                }
                else
                {
                    builder.append(AppTitles.getLocalizedString(this, AppTitles.LocalizedStringKey.ListSeparatorPrimary));
                }
            }
            // The first patient is only listed when the current user isn't proxy-only.
            if (i == 0 && !AppSession.getCurrentUser().isProxyOnly() || i > 0)
            {
                builder.append("<b>");
                builder.append(getPatientDisplayName((PatientAccess) list.get(i)));
                builder.append("</b>");
            }
        }
        // \Q and \E make the placeholder match literally, and every occurrence is replaced.
        return text.replaceAll("\\Q@MYCHART@PATIENTLIST@\\E", builder.toString());
    }

    /**
     * Finish the terms and conditions workflow.
     *
     * @param workflowComplete   true if all terms and conditions have been accepted.
     */
    void finishWithResult(boolean workflowComplete, LoginHelper.LoginResult result)
    {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Completion sends a bare intent; failure uses the helper's intent built from the result.
        Intent broadcastIntent = (workflowComplete) ? new Intent() : LoginHelper.createResultIntent(result);
        broadcastIntent.setAction("termsConditionsFinished");
        broadcastIntent.putExtra("termsConditionsWorkflowComplete", workflowComplete);
        localBroadcastManager.sendBroadcast(broadcastIntent);
        prepareToFinish();
        // 10000 marks a completed workflow to the caller, 0 marks one that was not completed.
        int resultId = workflowComplete ? 10000 : 0;
        setResult(resultId, broadcastIntent);
        finish();
    }

    /**
     * Back ends the workflow as not accepted, as Decline does.
     */
    @Override
    public void onBackPressed()
    {
        finishWithResult(false, LoginHelper.LoginResult.TERMS_NOT_ACCEPTED);
    }

    /**
     * Clears the application state when this activity is destroyed, unless {@code mClearSessionOnDestroy} is false.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(mClearSessionOnDestroy)
        {
            // End this user's session
            IdleTimerManager.stopTimer();
            AppSession.clear();
        }
    }
}
