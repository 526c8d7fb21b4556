/*
 * Puts a component's fragment inside a wrapper fragment as a child, in a FrameLayout the wrapper
 * makes. wrap keeps the content, onCreateView makes the frame with a stable id, and onViewCreated
 * adds the content to that frame once. The frame id is saved with the state so that, after
 * re-creation, the child fragment manager finds the same container for the child it restores.
 */
package epic.mychart.android.library.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Hosts a component's fragment as its own child, so the app can place it like any fragment and
 * the component's fragment keeps its own fragment manager.
 */
public class FragmentWrapper extends Fragment {
    private static final String KEY_FRAME_ID = "frameId";

    /**
     * Set only by wrap; a wrapper re-created by the system has no content, and its child comes
     * back through the child fragment manager instead.
     */
    private Fragment content;
    private int frameId = View.NO_ID;

    public static Fragment wrap(Fragment content) {
        FragmentWrapper wrapper = new FragmentWrapper();
        wrapper.content = content;
        return wrapper;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The saved id is used only when this instance has none yet, so a view rebuilt on the same
        // instance keeps its id.
        if (frameId == View.NO_ID && savedInstanceState != null) {
            frameId = savedInstanceState.getInt(KEY_FRAME_ID, View.NO_ID);
        }
        if (frameId == View.NO_ID) {
            frameId = View.generateViewId();
        }
        frame.setId(frameId);
        return frame;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAME_ID, frameId);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Checking for a fragment already in the frame stops a second add when the view is rebuilt
        // or the child was restored; commitNow adds it at once.
        if (content != null && getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction().add(view.getId(), content).commitNow();
        }
    }
}
