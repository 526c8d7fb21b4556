package epic.mychart.android.library.location.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.UserContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.interfaces.ArrivalSetupView;

/**
 * The arrival reminder set-up page: asks whether the user wants to be reminded to check in on
 * arriving for the appointment, and hands the answer to the hosting {@link ArrivalSetupView}.
 */
public class ArrivalSetupFragment extends Fragment {
    static final String ARG_USER_CONTEXT = "userContext";

    public static ArrivalSetupFragment newInstance(UserContext userContext) {
        return withUserContext(new ArrivalSetupFragment(), userContext);
    }

    static <T extends Fragment> T withUserContext(T fragment, UserContext userContext) {
        Bundle arguments = new Bundle();
        // The arguments keep the user context when the fragment is recreated. The cast throws
        // ClassCastException if the given context is not Parcelable.
        arguments.putParcelable(ARG_USER_CONTEXT, (Parcelable) userContext);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_arrival_setup_fragment, container, false);
        view.findViewById(R.id.wp_arrival_setup_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        view.findViewById(R.id.wp_arrival_setup_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
        return view;
    }

    /**
     * Hands the answer to the hosting set-up screen, or, in any other host (the account
     * settings), returns it as RESULT_OK or RESULT_CANCELED; then closes the host.
     */
    private void answer(boolean approved) {
        Activity host = requireActivity();
        // A set-up screen gets approval and skipping as separate calls; this method never reports
        // a decline as onArrivalResponse(false).
        if (host instanceof ArrivalSetupView) {
            if (approved) {
                ((ArrivalSetupView) host).onArrivalResponse(true);
            } else {
                ((ArrivalSetupView) host).skipSetup();
            }
        } else {
            // Any other host only gets a result code, which goes to whoever started it.
            host.setResult(approved ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
        // The host is closed in every case, once the answer has been handed over or the result
        // set.
        host.finish();
    }
}
