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
    private Fragment content;

    public static Fragment wrap(Fragment content) {
        FragmentWrapper wrapper = new FragmentWrapper();
        wrapper.content = content;
        return wrapper;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (content != null && getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction().add(view.getId(), content).commitNow();
        }
    }
}
