/*
 * When a single capture completes, closes the session that ran it and has CamActivity open a new
 * preview session, which returns the camera to its preview.
 */
package app.ui;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity;

public final class CamCaptureCallback extends CameraCaptureSession.CaptureCallback {

    public final CamActivity activity;

    @Override
    public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        // The finished session is closed before the new one is requested, since a camera device
        // runs one capture session at a time.
        cameraCaptureSession.close();
        this.activity.createCameraPreviewSession();
    }

    public CamCaptureCallback(CamActivity activity) {
        super();
        this.activity = activity;
    }
}
