package epic.mychart.android.library.location.interfaces;

import com.brivitra.patientengagement.core.session.UserContext;

/**
 * The screen that hosts an arrival reminder set-up page and acts on the user's answer.
 */
public interface ArrivalSetupView {
    /**
     * Implemented by the host activity; ArrivalSetupFragment calls only the two methods below,
     * never this one.
     */
    UserContext getUserContext();

    /**
     * The user left the set-up without choosing; counts as declining.
     */
    void skipSetup();

    /**
     * @param isApproved true when the user wants to be reminded to check in on arrival
     */
    void onArrivalResponse(boolean isApproved);
}
