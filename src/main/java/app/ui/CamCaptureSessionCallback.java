/*
 * Once a capture session is configured, issues a single capture built from the stored request
 * builder, and CamCaptureCallback handles its completion. The builder is only built at that
 * moment.
 */
package app.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

public final class CamCaptureSessionCallback extends CameraCaptureSession.StateCallback {

    public final CaptureRequest.Builder requestBuilder;
    public final CameraCaptureSession.CaptureCallback captureCallback;
    public final CamActivity activity;

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        try {
            // Because the request is built here, any settings put on the builder before
            // configuration finished are included. A null handler delivers the callbacks on the
            // current thread's looper.
            cameraCaptureSession.capture(this.requestBuilder.build(), this.captureCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a failed configuration nothing is done, so no picture is taken and the preview is not
     * restarted.
     */
    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    public CamCaptureSessionCallback(CaptureRequest.Builder requestBuilder, CamCaptureCallback captureCallback, CamActivity activity) {
        super();
        this.requestBuilder = requestBuilder;
        this.captureCallback = captureCallback;
        this.activity = activity;
    }
}
