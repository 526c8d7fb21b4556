package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.images.ProviderBlobImageResponse;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.ServiceTask;

/**
 * A provider's photo, loaded from the server; the view's own image stays while it loads, and when
 * there is none.
 */
public class ProviderImageView extends ImageView {

    public ProviderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the provider's photo.
     *
     * @param name the provider's name, read out for the photo
     */
    public void setProvider(Provider provider, String name) {
        // Set even when there is no id, so the placeholder is still read out.
        setContentDescription(name);
        // Without an id no request is sent, and the view's own image stays.
        if (provider.getId() == null) {
            return;
        }
        loadPhoto(this, provider.getId());
    }

    /** Shows the photo of the provider with the id in the image view; the placeholder stays on failure. */
    public static void loadPhoto(final ImageView view, String providerId) {
        // The listener holds the view until the task reports back. Only a completed task replaces
        // the image.
        new ServiceTask<>(view.getContext(), new ServiceTask.Listener<ProviderBlobImageResponse>() {
            @Override
            public void onTaskCompleted(ProviderBlobImageResponse response) {
                // The response's bitmap replaces whatever the view shows at that moment.
                view.setImageDrawable(response.toBitmapDrawable(view.getContext()));
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // the placeholder stays
            }
        }).sendRequest("api/ProviderPhoto?provider=" + providerId, null, ProviderBlobImageResponse.class,
                "GetProviderPhotoResponse");
    }
}
