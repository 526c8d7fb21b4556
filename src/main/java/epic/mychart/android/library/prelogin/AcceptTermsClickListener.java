package epic.mychart.android.library.prelogin;

import android.view.View;

/**
 * Accept on the terms screen: the session is kept, and the acceptance goes to the server.
 */
class AcceptTermsClickListener implements View.OnClickListener {
    private final TermsConditionsActivity activity;

    AcceptTermsClickListener(TermsConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before proceed(), so destroying the screen from here on keeps the session.
        activity.mClearSessionOnDestroy = false;
        activity.proceed();
    }
}
