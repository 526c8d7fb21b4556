package epic.mychart.android.library.prelogin;

import android.view.View;

/**
 * Decline on the terms screen: the sign-in ends without completing, and the session is cleared
 * when the screen is destroyed.
 */
class DeclineTermsClickListener implements View.OnClickListener {
    private final TermsConditionsActivity activity;

    DeclineTermsClickListener(TermsConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before finishing, so that destroying the screen clears the unfinished sign-in's
        // session. The caller reads TERMS_NOT_ACCEPTED from the result.
        activity.mClearSessionOnDestroy = true;
        activity.finishWithResult(false, LoginHelper.LoginResult.TERMS_NOT_ACCEPTED);
    }
}
