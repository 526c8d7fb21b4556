package epic.mychart.android.library.api.user;

import com.brivitra.patientengagement.core.session.IPEUser;

/**
 * The signed-in account.
 */
public interface IWPUser extends IPEUser {
    /**
     * @return false while the account has only limited access (a step of sign-in is left)
     */
    boolean isFullyAuthenticated();
}
