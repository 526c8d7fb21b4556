package epic.mychart.android.library.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.webapp.WebModeActivity;

/**
 * Two-factor sign-in, on the patient website's pages for it: setting it up, and turning it on or
 * off. Each screen's result is that of the page (RESULT_OK once the page reports it done).
 */
public class AuthenticationComponent implements IAuthenticationComponentAPI {
    @Override
    public Fragment getFragmentForTwoFactorOnboarding(UserContext userContext) {
        // The user context is not read; the page decides what it shows.
        return WebPageFragment.newInstance("twofactoronboarding");
    }

    @Override
    public Fragment getFragmentForTwoFactorOptIn(UserContext userContext, ITwoFactorInformation info) {
        // Neither the context nor the two-factor info is read.
        return WebPageFragment.newInstance("twofactoroptin");
    }

    /**
     * Opens a web mode's page and ends its host with the page's result.
     */
    public static class WebPageFragment extends Fragment {
        private static final String ARG_MODE = "mode";

        static WebPageFragment newInstance(String mode) {
            WebPageFragment fragment = new WebPageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_MODE, mode);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs only on first creation. After recreation the running page's result still
            // arrives, so starting it again would open a second page.
            if (savedInstanceState == null) {
                // Request code 1, which onActivityResult does not check.
                startActivityForResult(WebModeActivity.makeIntent(requireContext(), requireArguments().getString(ARG_MODE), null), 1);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Activity host = requireActivity();
            // Only the result code is passed on; the data intent is dropped.
            host.setResult(resultCode);
            // The host closes whatever the result, a cancel included.
            host.finish();
        }
    }
}
