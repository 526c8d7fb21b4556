package epic.mychart.android.library.evisit;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.appointments.VisitDetailsIntentFactory;
import epic.mychart.android.library.appointments.VisitsListIntentFactory;
import epic.mychart.android.library.appointments.WebCheckInOnlineActivity;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;


/**
 * An Activity to display eVisit Workflows.
 */
public class EVisitWebViewActivity extends JavaScriptWebViewActivity {
    /**
     * Sets up this Activity upon creation.
     *
     * @param extras The values that were sent into the Activity.
     */
    @Override
    protected void onIntentReceive(Intent extras) {
        mode = 1;
        // Save the eVisit name to use for Title
        title = SpringboardFeature.EVISIT.getName(this);

        // Find the layout view for the loading throbber, and set up the WebView.
        loadingContainer = findViewById(R.id.Loading_Container);

        loadWebMode("evisit", null, true);

        // Dismiss Notification If one is active
        AlertManager.getInstance().dismissNotification(this, AppSession.getCurrentPatient());

    }

    @Override
    protected void updateTitle() {
        this.setTitle(title);
    }

    /**
     * Pauses current activity. The purpose of this is to trigger the workflowcontroller's beforeUnload event in js
     */
    @Override
    protected void pauseActivity()
    {
        String eval = "$$WP.EVisit.EVisitWorkflowController.triggerBeforeUnload()";
        // The script runs asynchronously; the callback receives its result after this method has
        // returned.
        webView.evaluateJavascript(eval, new EVisitUnloadCallback(this));
    }

    /**
     * Called when an url is loaded
     *
     * @param url The url that was loaded
     */
    @Override
    protected void onUrlLoaded(String url)
    {
        Uri Url = Uri.parse(url);
        // Both checks read the raw query value and compare it exactly, so "Finished" or an absent
        // parameter leaves the workflow running; a null value is guarded before equals is called.
        boolean isFinished = Url.getQueryParameter("status") != null && Url.getQueryParameter("status").equals("finished");
        boolean isCompleteAndClose = Url.getQueryParameter("moworkflow") != null && Url.getQueryParameter("moworkflow").equals("completeandclose");
        if (isFinished) {
            // If isFinished is true, Notifies the user that workflow is finished
            Toast.makeText(EVisitWebViewActivity.this, R.string.wp_evisit_submitted, Toast.LENGTH_SHORT).show();
        }
        // Completing with "completeandclose" closes the screen without the submitted toast, which
        // only shows for status=finished.
        if (isFinished || isCompleteAndClose) {
            // if workflow is finished, end the activity
            setWorkflowComplete(true);
            closeActivity();
        }

        // check if loaded link is web check-in, visits list or visit details
        boolean echeckinAction = Url.toString().toLowerCase().contains("echeckin");
        // These are plain substring tests on the whole lowercased URL, so a match in any path
        // segment or query value counts, and the first match in the chain below wins when several
        // are present.
        boolean visitsListAction = Url.toString().toLowerCase().contains("visitslist");
        boolean visitDetailsAction = Url.toString().toLowerCase().contains("visitdetails");

        // get Contact Serial Number, for Web-EcheckIn/Visit Details
        String csn = Url.getQueryParameter("csn");

        // perform no action unless one of these actions was found
        if(!echeckinAction && !visitDetailsAction && !visitsListAction){
            // Only a URL matching one of the three links reaches the launch and finish steps
            // below; any other page stays open in the WebView.
            return;
        }
        // launch web check-in activity
        else if (echeckinAction) {
            // csn comes from the query and may be null when the URL carries no csn parameter; it
            // is passed on as is.
            startActivity(WebCheckInOnlineActivity.createCheckInIntent(this, csn, new OrganizationInfo(false), null, Boolean.TRUE, Boolean.TRUE));
        }
        // launch visits list activity
        else if (visitsListAction) {
            startActivity(VisitsListIntentFactory.makeIntent(this));
        }
        // launch visit details activity
        else if (visitDetailsAction) {
            startActivity(VisitDetailsIntentFactory.makeIntent(this, csn, true, null, null, false));
        }
        // kill this activity
        setWorkflowComplete(true);
        // After launching the linked screen, this activity is always marked finished and closed,
        // so pressing back from that screen does not return to the eVisit.
        closeActivity();
    }

    /**
     * Called when the back button is pressed.
     */
    @Override
    protected void navigateBackInWebView() {
        if (webView.canGoBack()) {
            // Go Back
            webView.goBack();
            // Going back loads a new page, so the finished flag is reset until that page reports
            // it has loaded.
            pageFinished.set(false);
        }
        else
        {
            // end activity
            closeActivity();
        }
    }

    /**
     * See if there is still a previous step button.
     * No previous step meaning eCheckin page, in this case...
     * execution of : findElement( 1| 0 = true|false );, in Android java
     */
    @Override
    protected void handleBackPress()
    {
        //Bind the JavaScript call to a callback interface
        javaScriptInterface.setCallback(new EVisitFindElementCallback(this));
        // check if there is still a "previous step exists"
        String eval = "javascript:(function(){Android.findElement((function(){try{var n=0;$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')!=='none'){n=1;return;}});return n;}catch(err){return 0;}})());})()";
        // The script reports 1 through Android.findElement when any visible previous-step button
        // exists and 0 otherwise, including when the lookup throws; the callback must be bound
        // before loading so it receives that value.
        loadJavaScriptUrl(eval);
    }
}
