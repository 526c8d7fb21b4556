package com.brivitra.patientengagement.todo.component;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.session.IPEPatient;

/**
 * A patient as the to-do component shows it.
 */
public interface IPEToDoPatient extends IPEPatient {
    /**
     * @return the patient's photo, or null when there is none
     */
    Bitmap getPhoto(Context context);
}
