/*
 * Records a to-do task's new status on the server. updateTaskStatus builds an UpdateTaskStatus XML
 * body and sends it for the context's patient; the caller gets no result back, since success is
 * ignored and a failure is only logged.
 */
package epic.mychart.android.library.components;

import android.content.Context;

import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import timber.log.Timber;

/**
 * The patient's to-do tasks: a task's new status is recorded on the organization's server.
 */
public class ToDoComponent implements IToDoComponentAPI {
    @Override
    public void updateTaskStatus(PatientContext patientContext, Context context, String taskId, String taskInstant, int taskType, int status) {
        // The elements go in the order TaskID, TaskInstant, TaskType, Status, with the two ints
        // written as decimal text.
        String request = "<UpdateTaskStatus>" + XmlParserUtil.createElement("TaskID", taskId)
                + XmlParserUtil.createElement("TaskInstant", taskInstant)
                + XmlParserUtil.createElement("TaskType", String.valueOf(taskType))
                + XmlParserUtil.createElement("Status", String.valueOf(status)) + "</UpdateTaskStatus>";
        // The request goes to the TaskStatus path with the patient's WPRID as a query value, and
        // the answer is expected as a string under TaskStatusResponse.
        new ServiceTask<>(context, new ServiceTask.Listener<String>() {
            @Override
            public void onTaskCompleted(String response) {
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // The log names the task id, so a status that was not recorded can be traced to
                // its task.
                Timber.w("Task %s status not recorded: %s", taskId, error.getMessage());
            }
        }).sendRequest("api/ToDo/TaskStatus?patient=" + patientContext.getPatient().getWPRID(), request, String.class, "TaskStatusResponse");
    }
}
