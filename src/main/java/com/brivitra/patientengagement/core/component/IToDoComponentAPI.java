package com.brivitra.patientengagement.core.component;

import android.content.Context;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * The To Do component's API: the patient's tasks.
 */
public interface IToDoComponentAPI extends IComponentAPI {
    /**
     * Records a new status for one occurrence of a task.
     *
     * @param taskInstant the occurrence of the task
     * @param taskType    the kind of task, as the To Do component numbers them
     * @param status      the new status, as the To Do component numbers them
     */
    void updateTaskStatus(PatientContext patientContext, Context context, String taskId, String taskInstant, int taskType, int status);
}
