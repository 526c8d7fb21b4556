/*
 * Shows a patient-education web page tied to a to-do task and turns the page's final choice into a
 * task status. createIntent packs the education id, task id, task instant and title as extras.
 * onIntentReceive reads them back and fails the load when any id is missing, and otherwise loads
 * the patienteducation web mode with the education id as its only parameter. As pages load,
 * onUrlLoaded reads the result query parameter and reports a status through reportTaskStatus,
 * which also finishes the activity.
 */
package epic.mychart.android.library.todo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.dialogs.DialogUtil;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.springboard.SpringboardFeature;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.webapp.Parameter;
import epic.mychart.android.library.webapp.WebAppBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The web view for viewing care plan education information
 */
public class EducationWebViewActivity extends JavaScriptWebViewActivity implements WebAppBridge.Callback
{
    /**
     * All four are copied from the launching intent in onIntentReceive. taskId and taskInstant
     * identify the task whose status is reported, and educationTitle is passed twice to the
     * message composer.
     */
    private String iedId;
    private String taskId;
    private String taskInstant;
    private String educationTitle;

    /**
     * Report the task status and then exit the activity
     *
     * @param taskStatus The task status
     */
    private void reportTaskStatus(int taskStatus)
    {
        final IToDoComponentAPI toDoComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
        if (toDoComponentAPI != null)
        {
            toDoComponentAPI.updateTaskStatus(ContextProvider.get().getContext(AppSession.getCurrentOrganization(), AppSession.getCurrentUser(), AppSession.getCurrentPatient()), this, taskId, taskInstant, 1, taskStatus);
        }
        // Finishes even when no to-do component is registered, so the screen closes whether or not
        // the status was sent.
        finish();
    }

    /**
     * Return a new intent to be launched by the activity.
     *
     * @param context  The context that will allow this activity to call startActivity.
     * @param iedId The IED Id for the education resource.
     * @param taskId The task ID for the education resource.
     * @param taskInstant The task instant for the education resource.
     * @param educationTitle The title describing the education resource.
     */
    public static Intent createIntent(Context context, String iedId, String taskId, String taskInstant, String educationTitle)
    {
        // Returns null instead of an intent when there is no context or the education id is blank,
        // so callers must check before starting it. Task id, instant and title are not checked
        // here, but onIntentReceive fails the load when the task id or instant is empty.
        if(context == null || StringUtils.isNullOrWhiteSpace(iedId))
        {
            return null;
        }

        Intent intent = new Intent(context, EducationWebViewActivity.class);
        // These extra keys must match the ones read in onIntentReceive.
        intent.putExtra("iedID", iedId);
        intent.putExtra("taskID", taskId);
        intent.putExtra("taskInstant", taskInstant);
        intent.putExtra("title", educationTitle);

        return intent;
    }

    @Override
    protected void navigateBackInWebView()
    {
        // Steps back through the web history first, clearing the page-loaded flag so the previous
        // page counts as loading again. Back closes the activity only when there is no earlier
        // page.
        if (webView.canGoBack())
        {
            webView.goBack();
            pageLoaded.set(false);
        }
        else
        {
            closeActivity();
        }
    }

    @Override
    public void resetIdleTimer()
    {
        IApplicationComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (componentAPI != null)
        {
            componentAPI.resetIdleTimer();
        }
    }

    @Override
    protected void onResumeWebView()
    {
        super.onResumeWebView();
        // Registers this activity as the web-app bridge callback each time the web view resumes.
        webAppHelper.register(this);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(String url)
    {
        if (url == null)
        {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri == null)
        {
            return false;
        }

        // Links on the start page's host go to the base class; other hosts are blocked unless the app may handle them.
        final String urlHost = uri.getHost();
        if (!StringUtil.isNullOrEmpty(urlHost))
        {
            // Only the link's host is lowercased, and the start URL's host is compared as Uri
            // returns it.
            if (urlHost.toLowerCase(Locale.US).equals(Uri.parse(startUrl).getHost()))
            {
                return super.shouldOverrideUrlLoading(url);
            }
            else if (!WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHosts))
            {
                // Off-site links the app may not handle are reported as overridden.
                return true;
            }
        }

        // Links with no host fall through to false, and so do off-site links the app may handle.
        return false;
    }

    @Override
    protected void updateTitle()
    {
        setTitle(activityTitle);
    }

    @Override
    protected void onUrlLoaded(String url)
    {
        // Once a result has been handled, later page loads are ignored.
        if (resultHandled)
        {
            return;
        }

        Uri uri = Uri.parse(url);
        // For example, a URL ending in ?result=understand reports status 2 and closes the
        // activity. Any other value, or no result parameter at all, does nothing.
        String result = uri.getQueryParameter("result");
        if (result != null)
        {
            if (result.equals("questions"))
            {
                if (SpringboardFeature.GET_MEDICAL_ADVICE.isFeatureEnabled())
                {
                    // The composer is started before reportTaskStatus calls finish, so the new
                    // screen takes this one's place.
                    startActivity(ComposeActivity.makeIntent(this, educationTitle, educationTitle, 4));
                    setWorkflowComplete(true);
                    reportTaskStatus(4);
                }
                else
                {
                    // On this path no task status is reported and the activity stays open, and the
                    // dialog listener handles what follows.
                    DialogUtil.showAlertDialog(this, R.string.wp_todo_education_question, R.string.wp_todo_education_question_contact, R.string.wp_generic_ok, new EducationQuestionDialogListener(this));
                }
            }
            else if (result.equals("understand"))
            {
                setWorkflowComplete(true);
                reportTaskStatus(2);
            }
        }
    }

    @Override
    protected void onIntentReceive(Intent intent)
    {
        helpItem = 4;

        activityTitle = getResources().getString(R.string.wp_todo_education_title);

        loadingContainer = findViewById(R.id.Loading_Container);

        iedId = intent.getStringExtra("iedID");
        taskId = intent.getStringExtra("taskID");
        taskInstant = intent.getStringExtra("taskInstant");
        educationTitle = intent.getStringExtra("title");
        // The education id must not be blank, and the task id and instant must not be empty,
        // because reportTaskStatus needs them later.
        if (StringUtils.isNullOrWhiteSpace(iedId) || StringUtil.isNullOrEmpty(taskId) || StringUtil.isNullOrEmpty(taskInstant))
        {
            handleLoadFailure();
        }
        else
        {
            List<Parameter> parameters = new ArrayList<>();
            parameters.add(new Parameter("iedID", iedId));

            loadWebMode("patienteducation", parameters, true);
        }

        // Alerts are checked for the current patient whether or not the load failed.
        AlertManager.getInstance().checkForAlerts(this, AppSession.getCurrentPatient());
    }
}
