/*
 * Runs a video visit screen: it logs into the video call manager with a login task, joins the
 * conference with a SOAP request, then shows the provider's waiting room and can switch to a
 * fullscreen video view. Messages from chartManager are posted to an ActivityHandler on the main
 * thread, which calls back into the activity for call start, waiting room, video display, logout,
 * errors and mute changes. Mute changes move streamingState between Play and the three paused
 * states, and each accepted change is reported to the server through one ServiceTask or, while
 * pausing, through StreamingStatusService. Accelerometer and magnetic readings are turned into an
 * orientation value for the call manager, and configuration changes rearrange the video, top view
 * and toolbar for portrait or landscape. The first error reason is returned as the activity
 * result, and a logout either finishes at once or waits for an open alert to close.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vidyo.LmiDeviceManager.LmiDeviceManagerView;
import com.vidyo.LmiDeviceManager.LmiVideoCapturer;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertManager;
import epic.mychart.android.library.api.timer.WPAPIIdleTimer;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.dialogs.DialogHelper.VisitListener;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.customviews.ToolbarImageButton;
import epic.mychart.android.library.general.AnalyticsEvent;
import epic.mychart.android.library.telemedicine.InitVideoResponse;
import epic.mychart.android.library.telemedicine.StreamingState;
import epic.mychart.android.library.telemedicine.StreamingStatusService;
import epic.mychart.android.library.telemedicine.TelemedicineApi;
import epic.mychart.android.library.telemedicine.VideoUser;
import epic.mychart.android.library.timer.IdleTimerManager;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.PauseHelper;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.SoapEnvelopeBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity for displaying and managing a video visit
 */
public class VidyoVisitActivity extends TitledMyChartActivity implements LmiDeviceManagerView.Callback, SensorEventListener, VisitListener
{
    /***********************************************************************************************
     * Nested Classes/Interfaces                                                                   *
     **********************************************************************************************/

    /**
     * Activity message handler, to avoid leaking the activity
     */
    private static class ActivityHandler extends Handler
    {
        /**
         * Held weakly so that queued messages do not keep a destroyed activity in memory; messages
         * that arrive after it is collected are dropped.
         */
        private final WeakReference<VidyoVisitActivity> mActivity;

        /**
         * Constructor
         *
         * @param activity the VidyoVisitActivity to make a weak reference to
         */
        ActivityHandler(VidyoVisitActivity activity)
        {
            // Bound to the main looper, so handleMessage always runs on the UI thread, whichever
            // thread the call manager posts from.
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        /*******************************************************************************************
         * Handler Overrides                                                                       *
         ******************************************************************************************/

        @Override
        public void handleMessage(Message msg)
        {
            // Null once the activity has been collected; the message is then ignored.
            final VidyoVisitActivity activity = mActivity.get();
            if (activity != null)
            {
                // msg.what is translated through VidyoMessageType.valueOf. Any value that matches
                // none of the listed cases falls to the default branch, which only logs an
                // analytics event.
                VidyoMessageType message = VidyoMessageType.valueOf(msg.what);

                switch (message) {

                    // CALL_ENDED, LINKENDPOINT_SUCCESSFUL, MSG_BOX and SWITCH_CAMERA are accepted
                    // but cause no action here.
                    case CALL_ENDED:
                        break;

                    case CALL_STARTED:
                        // Sends the join notice, starts video and selects the default camera; see
                        // onCallStarted.
                        activity.onCallStarted();
                        break;

                    case LINKENDPOINT_SUCCESSFUL:
                        break;

                    case SHOW_WAITINGROOM:
                    {
                        activity.showWaitingRoom();
                        break;
                    }
                    case SHOW_VIDEO:
                        // Goes fullscreen only once the dismissed flag is set: the camera is set
                        // to defaultMode, rendering starts and the flags are updated. Otherwise,
                        // if video is not yet shown, only dialogShown is recorded and nothing
                        // visible changes in this method.
                        if (activity.isDismissed()) {
                            activity.chartManager.setCameraDevice(activity.defaultMode);
                            activity.startVideo();
                            activity.setVideoShown(true);
                            activity.setDialogShown(false);
                            // Convert to a fullscreen display
                            activity.showVideo();
                        }
                        else if (!activity.isVideoShown()) {
                            activity.setDialogShown(true);
                        }
                        break;

                    case MSG_BOX:
                        break;

                    case SWITCH_CAMERA:
                    {
                        break;
                    }

                    case LOGIN_SUCCESSFUL:
                        // joinConference sets joinRequested, so a repeated login message does not
                        // send a second join request.
                        if (!activity.joinRequested)
                            activity.joinConference();
                        break;

                    case LOGOUT:
                        // handleLogout blocks status updates, stops video and sends the leave
                        // notice. After that, unless retries are disabled or the activity is
                        // already finishing, a lost-internet reason is recorded when the user did
                        // not hang up. Because setErrorResult keeps only the first reason, an
                        // earlier reason such as kicked out is not replaced.
                        activity.handleLogout();
                        if (activity.isRetryAllowed() && !activity.isFinishing()) {
                            if (!activity.isHungUp())
                                activity.setErrorResult("vidyo_error_lost_internet");
                            // While an error/end dialog is up (callEnded), finishing waits for the
                            // dialog to close. onAlertClosed and onAlertCancelled finish once finishWhenDone is set.
                            if (activity.isCallEnded())
                                activity.setFinishWhenDone(true);
                            else
                                activity.finish();
                        }
                        break;

                    case VIDYO_ERROR:
                        // Showing an alert goes through the showAlert override, which sets
                        // callEnded, so a LOGOUT that follows waits for this alert to close before
                        // finishing.
                        activity.showAlertMessage(R.string.wp_videovisit_errormsg, R.string.wp_videovisit_errortitle, true);
                        break;

                    case VIDYO_KICKED_OUT:
                        // Only recorded if no reason was set before; the activity keeps running.
                        activity.setErrorResult("vidyo_error_kicked_out");
                        break;

                    case VIDYO_LOST_CONNECTION:
                        activity.setErrorResult("vidyo_error_lost_internet");
                        break;

                    case UNMUTE_VIDEO:
                    {
                        // The four mute messages move streamingState through Play,
                        // PauseVideoOriginator, PauseAudioOriginator and PauseBothOriginator,
                        // treating video and audio as two independent flags. For example,
                        // PauseBothOriginator plus UNMUTE_VIDEO gives PauseAudioOriginator. In any
                        // other state, such as Undefined, the message is ignored. While status
                        // updates are blocked, updateStreamingState leaves the state unchanged.
                        if (activity.getStreamingState() == StreamingState.PauseVideoOriginator)
                            activity.updateStreamingState(StreamingState.Play);
                        else if (activity.getStreamingState() == StreamingState.PauseBothOriginator)
                            activity.updateStreamingState(StreamingState.PauseAudioOriginator);
                        break;
                    }
                    case MUTE_VIDEO:
                    {
                        // Play becomes PauseVideoOriginator, and PauseAudioOriginator becomes
                        // PauseBothOriginator; a state where video is already paused is left as it
                        // is.
                        if (activity.getStreamingState() == StreamingState.Play)
                            activity.updateStreamingState(StreamingState.PauseVideoOriginator);
                        else if (activity.getStreamingState() == StreamingState.PauseAudioOriginator)
                            activity.updateStreamingState(StreamingState.PauseBothOriginator);
                        break;
                    }
                    case UNMUTE_AUDIO:
                    {
                        // Clears the audio pause: PauseAudioOriginator becomes Play, and
                        // PauseBothOriginator becomes PauseVideoOriginator.
                        if (activity.getStreamingState() == StreamingState.PauseAudioOriginator)
                            activity.updateStreamingState(StreamingState.Play);
                        else if (activity.getStreamingState() == StreamingState.PauseBothOriginator)
                            activity.updateStreamingState(StreamingState.PauseVideoOriginator);
                        break;
                    }
                    case MUTE_AUDIO:
                    {
                        // Sets the audio pause: Play becomes PauseAudioOriginator, and
                        // PauseVideoOriginator becomes PauseBothOriginator.
                        if (activity.getStreamingState() == StreamingState.Play)
                            activity.updateStreamingState(StreamingState.PauseAudioOriginator);
                        else if (activity.getStreamingState() == StreamingState.PauseVideoOriginator)
                            activity.updateStreamingState(StreamingState.PauseBothOriginator);
                        break;
                    }

                    case SERVER_MUTED_VIDEO:
                    {
                        // msg.obj is cast to a String. Boolean.valueOf yields true only for "true"
                        // in any letter case; null or any other text counts as unmuted.
                        activity.setServerCameraMuted(Boolean.valueOf((String) msg.obj));
                        break;
                    }

                    case SERVER_MUTED_AUDIO:
                    {
                        // Same parsing as the camera case, applied to the microphone.
                        activity.setServerMicMuted(Boolean.valueOf((String) msg.obj));
                        break;
                    }

                    default:
                        // Includes the translated message value in the event text.
                        CodingUtil.logAnalyticsEvent(new AnalyticsEvent(AnalyticsEvent.EventCategory.Other, AnalyticsEvent.EventAction.Put, "Telemedicine error, received unknown message: " + message));
                        break;
                }
            }
        }
    }

    /***********************************************************************************************
     * Finals                                                                                      *
     **********************************************************************************************/

    public final int defaultMode = 1;

    // Callback for the audio focus changes
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusHandler(this);

    // Broadcast receiver for the headphone plugged state
    private final BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);

    // Runnable to initiate retry to trying login again
    final Runnable delayedRunnable = new RetryRunnable(this);

    // Listener for the idle timeout
    private final WPAPIIdleTimer.IWPOnIdleTimeoutListener idleTimeoutListener = new IdleTimeoutListener(this);

    // Runnable to hide the toolbar
    private final Runnable hideToolbarRunnable = new HideToolbarRunnable(this);

    /***********************************************************************************************
     * Members                                                                                     *
     **********************************************************************************************/

    // The view that actually displays the video
    private LmiDeviceManagerView videoView;
    // The layout containing the doctor icon and status label
    private View topView;
    // The status label
    private TextView statusLabel;
    // The main layout
    private LinearLayout mainLayout;
    // The camera button in the toolbar
    ToolbarImageButton cameraButton;
    // The mic button in the toolbar
    private ToolbarImageButton microphoneButton;
    // The hang up button in the toolbar
    private ImageButton hangupButton;
    // The toolbar layout
    LinearLayout toolbarLayout;
    // The first view of the portrait mode toolbar
    private View firstPortraitView;
    // Whether the camera has been muted
    boolean cameraMuted;
    // Whether the mic has been muted
    boolean audioMuted;
    // Whether the call is active
    private boolean callActive = false;
    // Whether to show video in full screen
    private boolean videoFullscreen = false;
    // Whether the video is being displayed
    private boolean videoShown;
    // Animation for hiding toolbar in landscape mode
    private Animation hideAnimation;
    // Animation for showing toolbar in landscape mode
    private Animation showAnimation;
    // The audio manager
    AudioManager audioManager;
    // The previously streaming volume control
    private int savedVolumeStream;
    // Whether the telemedicine call ended
    private boolean callEnded;
    // Whether to finish the activity when call/error ends
    private boolean finishWhenDone;
    // The smaller of the screen width and height
    private int videoSize;
    // Whether the video login was requested
    boolean loginRequested;
    // Handle to the vidyo call manager
    MyChartManager chartManager;
    // Handler for the messages from the vidyo call manager
    Handler handler;
    // The info retrieved by InitVideo
    InitVideoResponse initVideoResponse;
    // The single task for all streaming status updates
    ServiceTask<String> serviceTask;
    // The appointment info
    private Appointment appointment;
    // Flag for when the reason for dismissing the activity has been set
    private boolean resultSet = false;
    // Whether the call has been hung up
    private boolean hungUp;
    // The state of the streaming
    private StreamingState streamingState = StreamingState.Undefined;

    /**************** State Flags ****************/

    // Whether streaming status updates may be sent to the server
    private boolean statusUpdatesAllowed = true;
    // Whether the next blocked streaming status update allows updates again
    boolean pendingStatusChange = false;
    // Whether a logout should end the activity
    boolean retryAllowed = true;
    // The current orientation sent to the call manager
    int orientation = -1;
    // Whether to switch to the full video when the video is shown
    boolean dismissed = false;
    // Whether to show alert in dialog
    boolean dialogShown = false;
    // Whether the camera button was clicked while the phone was rotating
    boolean cameraToggleQueued;
    // Whether the camera is muted by the server
    boolean cameraMutedByServer;
    // Whether the join conference request was sent
    private boolean joinRequested = false;
    // Whether headset receiver has been registered
    private boolean headsetReceiverRegistered = false;

    /**************** Needed for dynamic orientation ****************/
    private final float[] accelerometerValues = new float[3];
    /**
     * Hold the most recent three readings from each sensor. Both are needed together to build the
     * rotation matrix, so each event overwrites only its own sensor's array.
     */
    private final float[] magneticValues = new float[3];
    /**
     * Sixteen entries, a 4x4 form accepted by both SensorManager.getRotationMatrix and
     * getOrientation.
     */
    private final float[] rotationMatrix = new float[16];
    private final float[] inclinationMatrix = new float[16];
    /**
     * Azimuth, pitch and roll in radians, written by getOrientation; updateOrientation reads only
     * pitch and roll.
     */
    private final float[] orientationAngles = new float[3];

    private SensorManager sensorManager;

    /***********************************************************************************************
     * Overrides                                                                                   *
     **********************************************************************************************/

    @Override
    public void LmiDeviceManagerViewRender() {
        // Frames are drawn only between startVideo and stopVideo, which set and clear callActive.
        if (callActive)
            chartManager.render();
    }

    @Override
    public void LmiDeviceManagerViewRenderRelease() {
        chartManager.renderRelease();
    }

    @Override
    public void LmiDeviceManagerViewResize(int w, int h) {
        // Forwards the view's new pixel size to the call manager.
        chartManager.resize(w, h);
    }

    @Override
    public void LmiDeviceManagerViewTouchEvent(int action, int x, int y, int pointerIndex) {
    }

    // Whether video visits are supported
    public static boolean isVideoSupported() {
        // Unconditionally reports support; no device check is made.
        return true;
    }

    @Override
    protected void onAlertClosed()
    {
        // Runs when an alert is closed. It clears the callEnded flag set by showAlert and lets the
        // hang-up button be clicked again. If a LOGOUT arrived while the alert was open,
        // finishWhenDone was set, and the deferred finish happens here.
        callEnded = false;
        hangupButton.setClickable(true);
        if (finishWhenDone) {
            finish();
        }
    }

    @Override
    protected Object getRetainedData()
    {
        // Not needed in video visits
        return null;
    }

    @Override
    protected void onAlertCancelled()
    {
        // Same handling as onAlertClosed, so a cancelled alert also completes a deferred finish.
        callEnded = false;
        hangupButton.setClickable(true);
        if (finishWhenDone) {
            finish();
        }
    }

    @Override
    protected boolean isMenuEnabled() {
        return false;
    }

    @Override
    protected boolean restoreRetainedData(Object o) {
        return false;
    }

    @Override
    protected void initViews() {
        // Runs before the sizes are set. With a provider, the title shows the visit type and a
        // subtitle names the provider; without one, a test-video title is shown and the subtitle
        // keeps its layout visibility.
        TextView title = findViewById(R.id.WP_Video_TitleLabel);
        // Set the title and subtitle
        if (appointment.hasProvider()) {
            title.setText(appointment.getVisitType().getDisplayName(this));
            TextView waitingFor = findViewById(R.id.WP_Video_SubtitleLabel);
            waitingFor.setText(getResources().getString(R.string.wp_videovisit_waitingfor, appointment.getProvider().getName()));
            waitingFor.setVisibility(View.VISIBLE);
        } else {
            title.setText(R.string.wp_videovisit_testvideo);
        }
        title.setVisibility(View.VISIBLE);

        // Update video/top sizes
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        // The shorter screen side sets the scale of the waiting-room art. For example, on a
        // 1080x1920 display videoSize is 1080 and the doctor icon is 360 pixels square.
        videoSize = size.x < size.y ? size.x : size.y;
        topView = findViewById(R.id.WP_Video_Top);
        videoView = findViewById(R.id.WP_Video_VideoView);
        int iconSize = videoSize / 3;

        /*************************** Doctor Icon ***************************/

        ProviderImageView doctorIcon = findViewById(R.id.WP_Video_DoctorIcon);
        ViewGroup.LayoutParams params = doctorIcon.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        doctorIcon.setLayoutParams(params);

        /*** Load the provider's image ***/
        doctorIcon.setProvider(appointment.getProvider(), appointment.getProvider().getName());

        /*************************** Halo ***************************/

        ImageView doctorHalo = findViewById(R.id.WP_Video_DoctorHalo);
        // The halo view is larger than the icon by the blur on each side, so the glow has room.
        // With a 360-pixel icon and a blur of 75, the halo view and its bitmap are 510 pixels
        // square.
        int blurSize = 75;
        int haloSize = iconSize + blurSize * 2;
        params = doctorHalo.getLayoutParams();
        params.width = haloSize;
        params.height = haloSize;
        doctorHalo.setLayoutParams(params);
        // The bitmap is built at the same size as the view, so it fills the view without scaling.
        doctorHalo.setImageBitmap(createHaloBitmap(iconSize, blurSize));
        Animation fade = AnimationUtils.loadAnimation(this, R.anim.wp_fade_in_out);
        // Loops the fade animation on the halo while the waiting room is visible.
        doctorHalo.startAnimation(fade);

        /********************** Main View config **********************/

        mainLayout = findViewById(R.id.WP_Video_Main);
        statusLabel = findViewById(R.id.WP_Video_Status);

        /********************** Toolbar **********************/

        toolbarLayout = findViewById(R.id.WP_Video_Toolbar);
        cameraButton = toolbarLayout.findViewById(R.id.WP_Video_CameraButton);
        microphoneButton = toolbarLayout.findViewById(R.id.WP_Video_MicrophoneButton);
        hangupButton = toolbarLayout.findViewById(R.id.WP_Video_HangupButton);
        firstPortraitView = toolbarLayout.findViewById(R.id.WP_Video_FirstPortraitView);
        // Sets the icons shown when each toggle is in its off state; the content descriptions
        // below do the same for accessibility.
        cameraButton.setDrawableOff(R.drawable.wp_icon_camera_off);
        microphoneButton.setDrawableOff(R.drawable.wp_icon_microphone_off);

        /*********************** Accessibility **********************/

        cameraButton.setContentDescriptionOn(getString(R.string.wp_vidyovisit_camerabuttonondescription));
        cameraButton.setContentDescriptionOff(getString(R.string.wp_vidyovisit_camerabuttonoffdescription));
        microphoneButton.setContentDescriptionOn(getString(R.string.wp_vidyovisit_microphonebuttonondescription));
        microphoneButton.setContentDescriptionOff(getString(R.string.wp_vidyovisit_microphonebuttonoffdescription));

        /********************************************************************************************
         * Used for hiding toolbar in landscape mode
         *******************************************************************************************/

        // Get the animations
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.wp_disappear);
        // Played by hideToolbar and showToolbar; the listeners attached next are given this
        // activity.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.wp_appear);

        // Set the animation listeners
        hideAnimation.setAnimationListener(new HideAnimationListener(this));
        showAnimation.setAnimationListener(new ShowAnimationListener(this));

        // The toolbar should be shown when the screen is initially drawn.
        showToolbar();

        /******************************** Hide the camera toggle and the view after it if the device check fails ***************************/

        if (!DeviceUtil.hasCamera(this)) {
            // Without a camera, the camera toggle is hidden together with the view directly after
            // it in the toolbar. For example, if the camera button is child 0, child 1 is also
            // hidden. The layout has to keep a separator in that position.
            cameraButton.setVisibility(View.GONE);
            final int separatorPosition = toolbarLayout.indexOfChild(cameraButton) + 1;
            View separator = toolbarLayout.getChildAt(separatorPosition);
            separator.setVisibility(View.GONE);
        }

        // Callbacks
        setClickListeners();
    }

    @Override
    protected void onConfirmationAccepted() {
        // Reached when the back-button confirmation is accepted.
        hangUp();
    }

    @Override
    protected void restoreInstanceState(Bundle args) {
        // not being used
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_apt_video_view;
    }

    @Override
    protected void saveInstanceState(Bundle state) {
        // not being used
    }

    @Override
    protected void showLoadedContent() {
        // not being used
    }

    @Override
    protected void loadData() {
        // not being used
    }

    @Override
    protected boolean isContentShown() {
        return false;
    }

    @Override
    protected boolean isDataInitialized() {
        return false;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        // not being used
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        // not being used
    }

    @Override
    public void onNeutralClick(DialogInterface dialog, int which) {
        // not being used
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // not being used
    }

    /***********************************************************************************************
     * Public Methods                                                                              *
     **********************************************************************************************/

    // sets up all the initial video configurations
    public void onCallStarted() {
        // Sends the join notice first, then starts rendering and orientation updates, and only
        // then chooses the camera device.
        requestJoinCall();
        this.startVideo();
        chartManager.setCameraDevice(defaultMode);
    }

    // Getter for videoShown
    public boolean isVideoShown() {
        return videoShown;
    }

    // Setter for videoShown
    public void setVideoShown(boolean videoShown) {
        this.videoShown = videoShown;
    }

    public boolean isRetryAllowed() {
        return retryAllowed;
    }

    public StreamingState getStreamingState() {
        return streamingState;
    }

    // Used for hanging up
    protected void showHangupDialog() {
        // Runs only when both the appointment and the init response are present. It then sends the
        // leave notice, clears loginRequested and shows the hang-up layout if that layout exists.
        if (appointment != null && initVideoResponse != null) {
            TelemedicineApi.sendLeaveNotice(appointment, initVideoResponse.getVideoKey(), new ConferenceLeaveCallback(this));
            loginRequested = false;
            LinearLayout dialog = findViewById(R.id.WP_Video_HangupDialog);
            if (dialog != null) {
                dialog.setVisibility(View.VISIBLE);
            }
        }
    }

    // Getter for dismissed flag
    public boolean isDismissed() {
        return dismissed;
    }

    // For programmatically ending call
    public void hangUp() {
        // The LOGOUT handling reads both flags. hungUp stops a lost-internet reason from being
        // recorded, and clearing callEnded lets the activity finish right away unless a later
        // alert sets it again.
        hungUp = true;
        callEnded = false;

        // Show the hang up message
        showStatusMessage(getString(R.string.wp_videovisit_hangup));

        // Make the main layout invisible
        mainLayout.setVisibility(View.GONE);

        // Asks the call manager to sign off; the views have already been replaced by the hang-up
        // status.
        chartManager.signoff();
    }

    // Was the call ended
    public boolean isCallEnded() {
        return callEnded;
    }

    // Was the call ended by hangup
    public boolean isHungUp() {
        return hungUp;
    }

    /**
     * When the back button is pressed, display a dialog.
     */
    @Override
    public void onBackPressed()
    {
        // Shows a confirmation instead of leaving; accepting it runs onConfirmationAccepted, which
        // hangs up.
        showConfirmation(R.string.wp_futureappointment_cancelvideotext,
                R.string.wp_futureappointment_cancelvideotitle,
                R.string.wp_futureappointment_cancelvideoyes,
                R.string.wp_futureappointment_cancelvideono);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Set when the toolbar's current child order does not match the target orientation. In
        // portrait, firstPortraitView should be first; in landscape, the order is reversed.
        boolean reverseChildren = false;

        // Layout params of the video and top views
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();

        // Toolbar layout
        RelativeLayout.LayoutParams toolbarParams = null;

        // In landscape mode
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape places the video and top view side by side, with a vertical toolbar on the
            // right at full height. A rule value of -1 is RelativeLayout.TRUE, while 0 removes the
            // bottom anchor.
            mainLayout.setOrientation(LinearLayout.HORIZONTAL);
            toolbarLayout.setOrientation(LinearLayout.VERTICAL);
            toolbarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            // Checking the current order, rather than reversing every time, keeps repeated calls
            // such as the one from onResume from flipping the toolbar back and forth.
            reverseChildren = isPortraitViewFirst();
            videoParams.weight = getDimensionFloat(R.dimen.wp_video_horizontal_video_weight);
            // A size of zero along the main axis lets the layout weights from dimension resources
            // divide the space.
            videoParams.width = 0;
            videoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            topParams.weight = getDimensionFloat(R.dimen.wp_video_horizontal_top_weight);
            topParams.width = 0;
            topParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait stacks the views vertically and puts a horizontal toolbar across the
            // bottom, anchored with ALIGN_PARENT_BOTTOM.
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
            toolbarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            reverseChildren = !isPortraitViewFirst();
            videoParams.weight = getDimensionFloat(R.dimen.wp_video_vertical_video_weight);
            videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            videoParams.height = 0;
            topParams.weight = getDimensionFloat(R.dimen.wp_video_vertical_top_weight);
            topParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            topParams.height = 0;
        }

        // Apply the new layout params
        videoView.setLayoutParams(videoParams);
        topView.setLayoutParams(topParams);
        // For any other orientation value, toolbarParams stays null, so only the video and top
        // params are reapplied and the toolbar is left as it is.
        if (toolbarParams != null) {
            toolbarLayout.setLayoutParams(toolbarParams);

            // Reverse the toolbar children if needed
            if (reverseChildren) {
                reverseChildViews(toolbarLayout);
            }
        }

        // Update the video view weight again if needed
        if (videoFullscreen) {
            // In fullscreen, the resource weights just applied are overridden so the video takes
            // all the space.
            applyVideoWeights();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The activity cannot run without the extras written by createIntent, so it finishes
        // straight away.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        appointment = extras.getParcelable("appointment");
        initVideoResponse = extras.getParcelable("initvideoresponse");

        // Must exist before setHandler, so that messages produced by the login are delivered to
        // this activity.
        handler = new ActivityHandler(this);
        try {
            // attempt to init
            chartManager = MyChartManager.getMyChartManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        chartManager.setHandler(handler);
        // Login runs asynchronously. LOGIN_SUCCESSFUL then leads to joinConference, and
        // CALL_STARTED leads to onCallStarted.
        this.startLoginTask();

        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);

        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Both sensors feed onSensorChanged, which needs readings from each to compute the
        // orientation; they are unregistered in onDestroy.
        sensorManager.registerListener(this, accelerometer,
                                              SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magneticField,
                                              SensorManager.SENSOR_DELAY_NORMAL);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // register for audio focus changes
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Saved before requestAudioFocus switches the volume control stream to voice call, so
        // onDestroy can restore it.
        savedVolumeStream = getVolumeControlStream();

        requestAudioFocus();

        AlertManager.getInstance().refreshAlerts(this, AppSession.getCurrentPatient());

        // Listen for idle timeouts
        IdleTimerManager.addTimeoutListener(idleTimeoutListener);
    }

    @Override
    public void onDestroy() {
        IdleTimerManager.removeTimeoutListener(idleTimeoutListener);

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        if (chartManager != null) {
            // Passes the same handler given to setHandler in onCreate.
            chartManager.uninitialize(handler);
        }
        loginRequested = false;

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the ongoing-call notification that onPause may have posted.
        if (null != notificationManager)
            notificationManager.cancel(R.id.wp_VideoCallNotification);
        setVolumeControlStream(savedVolumeStream);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the idle timer while the screen is not in front; onResume starts it again.
        IdleTimerManager.stopTimer();

        if (videoView != null)
            videoView.onPause();
        LmiVideoCapturer.onActivityPause();
        // Video streams are disabled while paused and enabled again in onResume.
        chartManager.disableAllVideoStreams();

        // Adds a video pause to the current state and sends it through the external service, which
        // can finish in the background. For example, Play becomes PauseVideoOriginator. Other
        // states send nothing, and while updates are blocked the call does not send a status.
        if (streamingState == StreamingState.PauseAudioOriginator)
            updateStreamingStatus(StreamingState.PauseBothOriginator, true);
        else if (streamingState == StreamingState.Play)
            updateStreamingStatus(StreamingState.PauseVideoOriginator, true);

        // Leaves a notification so the user can return to the ongoing call; it is skipped when the
        // activity is closing.
        if (!isFinishing())
            PauseHelper.postCallNotification(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IdleTimerManager.startTimer();

        if (videoView != null)
            videoView.onResume();
        LmiVideoCapturer.onActivityResume();
        // Mirrors onPause for the view, the capturer and the streams.
        chartManager.enableAllVideoStreams();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager)
            notificationManager.cancel(R.id.wp_VideoCallNotification);

        // Reapplies the portrait or landscape layout for the current configuration.
        onConfigurationChanged(getResources().getConfiguration());
        // While the server has the camera muted, a toggle is queued. setServerCameraMuted sends it
        // once the server unmutes.
        if (cameraMutedByServer)
            cameraToggleQueued = true;
    }

    public void onScreenCoverClicked(View view) {
        // Toggles the toolbar on each tap of the screen cover.
        if (toolbarLayout.getVisibility() == View.VISIBLE) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer and magnetic events update the arrays; any other type returns before
        // the matrix is rebuilt.
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelerometerValues, 0, 3);
        }
        else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magneticValues, 0, 3);
        } else {
            return;
        }

        // Update rotation matrix, which is needed to update orientation angles.
        boolean matrixSuccess = SensorManager.getRotationMatrix(rotationMatrix,
                inclinationMatrix, accelerometerValues, magneticValues);

        // getRotationMatrix returns false when the readings cannot give a rotation, for example in
        // free fall; the last sent orientation is then kept.
        if (!matrixSuccess)
            return;

        updateOrientation();
    }

    // *************************************************** //
    // **************** Private Methods ****************** //
    // *************************************************** //

    protected String buildJoinConferenceSoap() {
        try {
            // A SOAP 1.2 envelope. The v1 prefix is bound to the namespace from the init response,
            // and the body carries the conference ID and the PIN.
            SoapEnvelopeBuilder envBuilder = new SoapEnvelopeBuilder("http://www.w3.org/2003/05/soap-envelope");
            envBuilder.startDocument();
            envBuilder.setPrefix("v1", initVideoResponse.getNamespace());
            envBuilder.startTag("Envelope");
                envBuilder.startTag("Body");
                envBuilder.startTag("v1:JoinConferenceRequest");
                    envBuilder.element("v1:conferenceID", initVideoResponse.getConferenceId());
                    envBuilder.element("v1:pin", initVideoResponse.getPin());
                envBuilder.endTag("v1:JoinConferenceRequest");
                envBuilder.endTag("Body");
            envBuilder.endTag("Envelope");
            envBuilder.endDocument();
            return envBuilder.toString();
        } catch (Exception e) {
            // On failure, an error alert is shown and an empty string is returned; joinConference
            // still sends whatever is returned as the request body.
            ErrorInfo errorInfo = new ErrorInfo(e);
            showErrorAlert(errorInfo, false);
            return "";
        }
    }

    // These methods log into vidyo - should be called after each other
    public void loginToVidyo()
    {
        // On success, loginRequested records that a login is under way. When there is no video
        // user, an error alert is shown instead; that alert also sets callEnded.
        VideoUser user = initVideoResponse.getVideoUser();

        if (user != null) {
            chartManager.login(initVideoResponse.getPortal(), user.getName(), user.getPassword());
            loginRequested = true;
        }
        else
        {
            // Error result
            showAlertMessage(R.string.wp_videovisit_errormsg, R.string.wp_videovisit_errortitle, true);
            loginRequested = false;
        }
    }

    public void joinConference() {

        // Set first, so the LOGIN_SUCCESSFUL branch does not join a second time.
        joinRequested = true;

        /*************************** Send the join conference request ***************************/

        ServiceTask<String> task = new ServiceTask<>(this, new JoinResponseCallback(this));
        task.setServiceType(ServiceTask.ServiceType.MyChart_2013_Service);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type","application/soap+xml; charset=utf-8");
        headers.put("SOAPAction", "joinConference");
        // Basic authentication over "name:password" of the video user, encoded with
        // CodingUtil.encodeBytes; the response goes to JoinResponseCallback.
        String username = initVideoResponse.getVideoUser().getName() + ":" + initVideoResponse.getVideoUser().getPassword();
        headers.put("Authorization", "Basic " + CodingUtil.encodeBytes(username.getBytes(), username.length()));
        task.sendRequest(initVideoResponse.getJoinUrl(), this.buildJoinConferenceSoap(), headers);
    }

    void startVideo() {
        // Enables rendering. The orientation is reset to -1 so the next computed value is sent to
        // the call manager even if it equals the last one.
        callActive = true;
        orientation = -1;
        updateOrientation();
    }

    void stopVideo() {
        callActive = false;
        // Releases the voice-call audio focus. The headset receiver is unregistered only if
        // requestAudioFocus registered it, since unregistering an unknown receiver throws.
        audioManager.abandonAudioFocus(audioFocusListener);
        if (headsetReceiverRegistered) {
            unregisterReceiver(headsetReceiver);
            headsetReceiverRegistered = false;
        }
    }

    // ************************************************************** //
    // **************** Started by activity handler ***************** //
    // ************************************************************** //


    void showVideo() {
        // Blocks status updates and mutes the camera before the view is swapped in;
        // SwitchDelayRunnable runs one second later.
        prepareVideoSwitch();
        videoView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.GONE);
        videoFullscreen = true;

        applyVideoWeights();
    }

    private float getDimensionFloat(int id) {
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        // Reads a float dimension resource, following references because resolveRefs is true; the
        // weight resources used in onConfigurationChanged must be stored as floats.
        return value.getFloat();
    }

    private void applyVideoWeights() {
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();

        // A weight of 2 against 0 gives the video the whole main axis and collapses the top view.
        videoParams.weight = 2f;
        topParams.weight = 0f;

        videoView.setLayoutParams(videoParams);
        topView.setLayoutParams(topParams);
    }

    private void prepareVideoSwitch() {
        statusUpdatesAllowed = false;
        chartManager.muteCamera(true);
        // Sends orientation 2 directly without updating the orientation field. A later
        // updateOrientation therefore resends only when its computed value differs from the stored
        // one.
        chartManager.setOrientation(2);
        handler.postDelayed(new SwitchDelayRunnable(this), 1000);
    }

    final void handleLogout() {
        // Blocking updates first means stopping video and leaving do not report further streaming
        // changes.
        statusUpdatesAllowed = false;
        stopVideo();
        showHangupDialog();
    }

    private void showWaitingRoom() {
        if (callActive) {
            // When a call is active, the camera is muted then unmuted, and both the top and video
            // views are made visible. In every case, fullscreen is dropped and the weights from
            // resources are reapplied.
            chartManager.muteCamera(true);
            chartManager.muteCamera(false);
            topView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
        }
        videoFullscreen = false;
        onConfigurationChanged(getResources().getConfiguration());
    }

    // *********************************************************** //
    // ******************* Internal methods ******************** //
    // *********************************************************** //

    private void startLoginTask() {
        final LoginTask loginTask = new LoginTask(this, this);
        // Runs asynchronously; its result arrives later as a handler message.
        loginTask.execute();
    }

    private boolean isPortraitViewFirst() {
        // True when the toolbar is in portrait order; reference equality on the first child is
        // enough because the views are reordered, not recreated.
        return toolbarLayout.getChildAt(0) == firstPortraitView;
    }

    final void hideToolbar() {
        // Clears any running animation before the hide animation starts; the animation listeners
        // finish the visibility change.
        if (toolbarLayout.getVisibility() != View.GONE) {
            toolbarLayout.clearAnimation();
            toolbarLayout.startAnimation(hideAnimation);
        }
    }

    private void showToolbar() {
        // Any pending auto-hide is cancelled first. If the toolbar is already visible, none is
        // scheduled again, so it stays until it is hidden another way.
        handler.removeCallbacks(hideToolbarRunnable);
        if (toolbarLayout.getVisibility() != View.VISIBLE) {
            toolbarLayout.clearAnimation();
            toolbarLayout.startAnimation(showAnimation);
            // Schedule the toolbar to hide at a later point in time.
            handler.postDelayed(hideToolbarRunnable, 5000); //5 seconds
        }
    }

    private void setClickListeners() {
        cameraButton.setOnClickListener(new CameraClickListener(this));
        microphoneButton.setOnClickListener(new MicClickListener(this));
        hangupButton.setOnClickListener(new HangupClickListener(this));
    }

    // *********************************************************** //
    // ************** Submit request to join call **************** //
    // *********************************************************** //

    @Override
    public void showAlert(int type, int messageId, int titleId, int listener, Object... messageArgs) {
        super.showAlert(type, messageId, titleId, listener, messageArgs);
        // Every alert marks callEnded, so a LOGOUT waits for onAlertClosed or onAlertCancelled
        // before finishing.
        callEnded = true;
    }

    private void requestJoinCall() {
        // Skipped when either the appointment or the init response is missing; the result goes to
        // JoinCallback.
        if (appointment != null && initVideoResponse != null)
        TelemedicineApi.sendJoinNotice(appointment, initVideoResponse.getVideoKey(), new JoinCallback(this));
    }

    public void setFinishWhenDone(boolean finishWhenDone) {
        this.finishWhenDone = finishWhenDone;
    }

    // ***************************************************************** //
    // **************** Streaming state and logging ******************** //
    // ***************************************************************** //

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    public void updateStreamingState(StreamingState state) {
        // send the update through a service task
        updateStreamingStatus(state, false);
    }

    public void setServerCameraMuted(boolean cameraMuted) {
        // A change is applied only when the button's clickability does not match the server state.
        // For example, a clickable button with cameraMuted true is switched off, made unclickable
        // and the video view hidden. A repeated message with the same value leaves the UI
        // unchanged.
        if (cameraButton.isClickable() == cameraMuted)
        {
            this.cameraMuted = cameraMuted;
            cameraButton.setOn(!cameraMuted);
            cameraButton.setClickable(!cameraMuted);
            videoView.setVisibility(cameraMuted ? View.INVISIBLE : View.VISIBLE);
            updateStatusLabel();
        }

        // Tracks the server mute separately from the UI. When the server unmutes, a camera toggle
        // queued in onResume is sent once and the queue is cleared.
        if (cameraMuted)
            cameraMutedByServer = true;
        else {
            cameraMutedByServer = false;
            if (cameraToggleQueued) {
                chartManager.sendToggleCameraEvent();
                cameraToggleQueued = false;
            }
        }
    }

    public void setServerMicMuted(boolean audioMuted) {
        // Runs only when the button disagrees with the server, as for the camera. Any pending
        // streaming status request is cancelled, and audioMuted briefly takes the server value so
        // the label and button reflect it. The user's own mute flag is then restored.
        if (microphoneButton.isClickable() == audioMuted)
        {
            if (serviceTask != null) {
                serviceTask.cancel(true);
                serviceTask = null;
            }
            // Show the server state on the button, then restore the user's own mute flag
            boolean pr = this.audioMuted;
            this.audioMuted = audioMuted;
            microphoneButton.setOn(!audioMuted);
            microphoneButton.setClickable(!audioMuted);
            updateStatusLabel();
            this.audioMuted = pr;
        }
        boolean pr = this.audioMuted;
        // If the user had muted and the server now unmutes, the re-enabled button is shown off
        // again. For example, user mute, server mute, then server unmute leaves the button
        // clickable but off.
        if (pr && !audioMuted) {
            microphoneButton.setOn(!pr);
            updateStatusLabel();
        }
    }

    void setMicMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
        // User-driven mute: the flag, the call manager's microphone, the button and the label are
        // updated together.
        chartManager.muteMicrophone(audioMuted);
        microphoneButton.setOn(!audioMuted);
        updateStatusLabel();
    }

    // Updates the status label
    void updateStatusLabel()
    {
        // There is no video and/or audio
        if (audioMuted || !microphoneButton.isClickable()) {
            // Audio counts as off when the user muted it or the server disabled the mic button.
            // For example, camera muted with the mic button unclickable shows the
            // no-audio-and-video text.
            statusLabel.setVisibility(View.VISIBLE);
            if (cameraMuted)
                statusLabel.setText(R.string.wp_videovisit_noaudiovideo);
            else
                statusLabel.setText(R.string.wp_videovisit_noaudio);
        }

        // There is no video
        else if (cameraMuted) {
            statusLabel.setVisibility(View.VISIBLE);
            statusLabel.setText(R.string.wp_videovisit_novideo);
        }

        // There is audio and video
        else {
            statusLabel.setVisibility(View.INVISIBLE);
        }
    }

    public StreamingState resolveStreamingState(StreamingState s) {
        StreamingState status;
        switch (s) {
            // Audio-only pauses are reported as their video part. PauseAudioOriginator is sent as
            // Play, and PauseBothOriginator as PauseVideoOriginator. Only these two remapped
            // states are logged, with the original value; every other state is returned unchanged.
            case PauseAudioOriginator:
                status = StreamingState.Play;
                break;
            case PauseBothOriginator:
                status = StreamingState.PauseVideoOriginator;
                break;
            default:
                return s;
        }
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.EventCategory.StreamingStatusUpdate, AnalyticsEvent.EventAction.Put, "StreamingStatus:" + s.getValue());
        CodingUtil.logAnalyticsEvent(event);
        return status;
    }

    /**
     * Sends the streaming status to the server
     * @param state the new streaming state
     * @param isExternal true to send through the streaming status service, false to send through a service task
     */
    public void updateStreamingStatus(StreamingState state, boolean isExternal) {

        // While updates are allowed, any earlier ServiceTask is cancelled first, so at most one
        // task owned by this activity is in flight.
        if (statusUpdatesAllowed) {
            if (serviceTask != null) {
                serviceTask.cancel(true);
            }

            StreamingState status = resolveStreamingState(state);

            if (isExternal) {
                // create and start the streaming status service here, so we can try and send the status in the background if we are about to lose connection
                Intent streamingStatusServiceIntent = new Intent(this, StreamingStatusService.class);
                // The intent carries the resolved value, the appointment's dat value, the video
                // key and the organization's details, so the service can send the status on its
                // own.
                streamingStatusServiceIntent.putExtra("streamingstatusvalue", status.getValue());
                streamingStatusServiceIntent.putExtra("streamingstatusdat", appointment.getDat());
                streamingStatusServiceIntent.putExtra("streamingstatusvideokey", initVideoResponse.getVideoKey());
                streamingStatusServiceIntent.putExtra("streamingstatusisexternal", appointment.getOrganization().isExternalOrganization());
                streamingStatusServiceIntent.putExtra("streamingstatusorgid", appointment.getOrganization().getOrganizationId());
                startService(streamingStatusServiceIntent);
            } else {
                serviceTask = new ServiceTask<>(this, new StreamingStatusCallback(this));
                serviceTask.setServiceType(ServiceTask.ServiceType.MyChart_2013_Service);
                // status of the stream being paused
                String streamingStatusBody = TelemedicineApi.buildStreamingStatusRequest(appointment.getDat(), initVideoResponse.getVideoKey(), Integer.toString(status.getValue()), this, appointment.getOrganization().isExternalOrganization(), appointment.getOrganization().getOrganizationId());
                // Posts the status body built by TelemedicineApi, using the session's request
                // headers; the reply goes to StreamingStatusCallback.
                serviceTask.sendRequest("Telemedicine/SetStreamingStatus", streamingStatusBody, AppSession.getRequestHeaders());
            }

            // Stores the state as requested, not as resolved. This lets later mute messages keep
            // tracking the audio pause.
            streamingState = state;
        }
        else if (pendingStatusChange) {
            // While updates are blocked, a pending change consumes this call to allow updates
            // again. The state passed in is neither sent nor stored.
            pendingStatusChange = false;
            statusUpdatesAllowed = true;
        }
    }

    // *********************************************************** //
    // ************************ Helpers ************************ //
    // *********************************************************** //

    /**
     * Creates a halo bitmap for an image size with the given blur
     * @param imageSize the size of the image the halo surrounds
     * @param blurAmount the blur radius around the image
     * @return Bitmap halo
     */
    private Bitmap createHaloBitmap(int imageSize, int blurAmount) {
        // Create Bitmap to store halo
        int bitmapSize = imageSize + blurAmount * 2;
        // A square bitmap with room for the blur on each side. For example, an image size of 360
        // with a blur of 75 gives 510 pixels.
        Bitmap originalBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(originalBitmap);
        Paint halo = new Paint();
        Rect rect = new Rect(0, 0, bitmapSize, bitmapSize);
        // OUTER draws only the blur outside the shape's edge, leaving the circle's interior
        // transparent for the icon that sits on top.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(blurAmount, BlurMaskFilter.Blur.OUTER);
        halo.setMaskFilter(blurMaskFilter);
        halo.setAntiAlias(true);

        // Center of halo at (x, y)
        int x = blurAmount + imageSize / 2;
        // The circle is centred in the bitmap, with the blur margin before it; for 360 and 75 the
        // centre is at 255,255 and the radius is 180.
        int y = blurAmount + imageSize / 2;

        // Draw the halo
        c.drawARGB(0, 0, 0, 0);
        halo.setColor(getResources().getColor(R.color.wp_White));
        c.drawCircle(x, y, imageSize / 2, halo);

        // Apply the halo
        halo.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
        c.drawBitmap(originalBitmap, null, rect, halo);
        return originalBitmap;
    }

    private void updateOrientation() {
        // Starts from the last sent value, so angles that fall in no branch keep the current
        // orientation.
        int topOrientation = orientation;
        // Update the orientation angles from the rotation matrix
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        boolean keyboardOpen = getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
        // Converts radians to degrees, since 360 divided by 2π is about 57.3, and truncates toward
        // zero. For example, 1.0 radian becomes 57.
        int pitch = (int) (orientationAngles[1] * (360 / (2f * (float) Math.PI)));
        int roll = (int) (orientationAngles[2] * (360 / (2f * (float) Math.PI)));

        // Pitch below -45 selects 0, or 2 with a hardware keyboard open; pitch above 45 selects 1,
        // or 3. Within ±45, roll between 45 and 135 selects 2, or 1, and roll between -135 and -45
        // selects 3, or 0. A device lying flat keeps the previous value.
        if (pitch >= -45) {
            if (pitch <= 45) {
                if (roll >= -45 || roll <= -135) {
                    if (roll > 45 && roll < 135) {
                        topOrientation = keyboardOpen ? 1 : 2;
                    }
                }
                else {
                    topOrientation = keyboardOpen ? 0 : 3;
                }
            }
            else {
                topOrientation = keyboardOpen ? 3 : 1;
            }
        }
        else {
            topOrientation = keyboardOpen ? 2 : 0;
        }

        // Only changes are sent to the call manager; startVideo resets the stored value to -1 so
        // the next computed value is sent.
        if (topOrientation != orientation) {
            orientation = topOrientation;
            chartManager.setOrientation(orientation);
        }
    }

    private void requestAudioFocus() {
        // Everything below runs only when permanent voice-call focus is granted. Otherwise the
        // volume stream is unchanged and no headset receiver is registered.
        if (audioManager != null && audioManager.requestAudioFocus(audioFocusListener,
                // Use the voice call stream.
                AudioManager.STREAM_VOICE_CALL,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            // A silent voice-call stream is raised to its maximum; otherwise the volume UI is
            // shown at the current level.
            if (audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 0) {
                // Volume is zero, set to max
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.FLAG_SHOW_UI);
            } else {
                // Show the volume UI at the current level
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Routes audio to the speaker unless wired headphones are connected; headset plug
            // broadcasts are handled by the receiver registered next.
            if (!audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(true);
            }

            // Handle headset connections
            registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
            // Lets stopVideo know there is a receiver to unregister.
            headsetReceiverRegistered = true;
        }
    }

    public void setErrorResult(String error) {
        // Only the first reason is kept; later calls are ignored, so the earliest error decides
        // the result.
        if (!resultSet) {
            resultSet = true;

            // set result
            Intent result = new Intent();
            result.putExtra("vidyo_result_error_key", error);
            // The caller receives RESULT_CANCELED, with the reason under the
            // "vidyo_result_error_key" extra.
            setResult(RESULT_CANCELED, result);
        }
    }

    private void reverseChildViews(LinearLayout lv) {
        int childCount = lv.getChildCount();
        // The children are collected before removeAllViews, because getChildAt would find nothing
        // afterwards. They are then added back in reverse order, so A, B, C becomes C, B, A.
        ArrayList<View> childs = new ArrayList<>(childCount);
        for(int i=0; i < childCount; i++) {
            childs.add(lv.getChildAt(i));
        }
        lv.removeAllViews();
        for (int i=childCount-1; i>=0; i--) {
            lv.addView(childs.get(i));
        }
    }

    public static Intent createIntent(Context context, Appointment appointment, InitVideoResponse initVideoResponse) {
        Intent intent = new Intent(context, VidyoVisitActivity.class);
        // These keys must match the ones onCreate reads; without the extras, the activity finishes
        // straight away.
        intent.putExtra("appointment", appointment);
        intent.putExtra("initvideoresponse", initVideoResponse);
        return intent;
    }
}
