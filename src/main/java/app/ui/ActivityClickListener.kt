/*
 * Routes a click to one of three hosts chosen by the action code given at construction: 0 drives a
 * camera screen, 1 redoes a stroke on the erase screen, and any other value sends back navigation
 * to the photo editor. The host is cast to the matching activity on every click, so a host of
 * another type makes the click throw ClassCastException. The camera and erase work reads and
 * writes fields of those activities and CamActivity's static views, so those must already be set
 * when the listener fires.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.view.Surface
import android.view.View
import android.view.Window
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity
import com.PeldaTro.MenFormalShirt.PhotoMaker.R
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitEraseActivity
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitPrevTouchListener
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity

// Combined Activity Click Listener
class ActivityClickListener(val host: Activity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val activity = host as CamActivity
                // Without camera permission the click only asks for it and returns, so the user
                // has to click again once it is granted.
                if (!activity.hasPermissions()) {
                    activity.requestPermissions()
                    return
                }
                // A showing photoImage makes the click go back to live preview; otherwise the
                // click takes a still picture. Both paths dereference cameraId and the static
                // views with !!, so they must be non-null here.
                if (CamActivity.photoImage!!.visibility == View.VISIBLE) {
                    activity.cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    val characteristics = activity.cameraManager!!.getCameraCharacteristics(activity.cameraId!!)
                    val facing = characteristics[CameraCharacteristics.LENS_FACING]
                    // Any lens not reported as back-facing reopens the front camera and a back
                    // lens reopens the back one, so the lens in use is kept. The open device is
                    // closed first.
                    activity.cameraDevice?.close()
                    if (facing == null || facing != CameraMetadata.LENS_FACING_BACK) {
                        activity.openFrontCamera()
                    } else {
                        activity.openBackCamera()
                    }
                    // While preview runs, the photo is hidden and the next and background-flip
                    // buttons are disabled and dimmed to 0.5 alpha.
                    CamActivity.photoImage!!.visibility = View.GONE
                    CamActivity.nextButton!!.isEnabled = false
                    CamActivity.nextButton!!.alpha = 0.5f
                    CamActivity.bgFlipButton!!.isEnabled = false
                    CamActivity.bgFlipButton!!.alpha = 0.5f
                    CamActivity.cameraView!!.visibility = View.VISIBLE
                    CamActivity.suitImage!!.setOnTouchListener(SuitPrevTouchListener(activity))
                } else {
                    // A title-less dialog with a transparent background stays up during capture,
                    // and touches outside it do not close it. It is dismissed here only when there
                    // is no open device or camera access fails; otherwise it is handed to
                    // CameraImageListener.
                    val dialog = Dialog(host)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.camcapturing)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()

                    if (activity.cameraDevice != null) {
                        try {
                            // The new session is configured with two surfaces, the image reader
                            // and the preview texture, while the still request below targets only
                            // the reader.
                            val outputSurfaces = ArrayList<Surface>(2).apply {
                                add(activity.imageReader!!.surface)
                                add(Surface(CamActivity.cameraView!!.surfaceTexture))
                            }
                            // JPEG_ORIENTATION is taken from the host's mapping of the current
                            // display rotation.
                            val captureBuilder = activity.cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                                addTarget(activity.imageReader!!.surface)
                                set(CaptureRequest.JPEG_ORIENTATION, activity.getJpegOrientation(activity.windowManager.defaultDisplay.rotation))
                            }
                            val cameraCharacteristics = activity.cameraManager!!.getCameraCharacteristics(activity.cameraDevice!!.id)
                            val imageReaderListener = CameraImageListener(activity, cameraCharacteristics, dialog)
                            activity.imageReader!!.setOnImageAvailableListener(imageReaderListener, null)
                            val captureListener = CamCaptureCallback(activity)
                            // The repeating preview request is stopped before a new session is
                            // created on the same device; CamCaptureSessionCallback is given the
                            // still request builder and the capture listener.
                            activity.captureSession!!.stopRepeating()
                            activity.cameraDevice!!.createCaptureSession(outputSurfaces, CamCaptureSessionCallback(captureBuilder, captureListener, activity), null)
                        } catch (e: CameraAccessException) {
                            // On CameraAccessException the dialog is closed so the screen is not
                            // left blocked.
                            e.printStackTrace()
                            dialog.dismiss()
                        }
                    } else {
                        dialog.dismiss()
                    }
                    // The overlay's touch listener is cleared on the capture path whether or not a
                    // capture was started.
                    CamActivity.suitImage!!.setOnTouchListener(null)
                }
            }

            1 -> {
                val activity = host as SuitEraseActivity
                // Each of the four panels stays VISIBLE if it already is; a panel that is
                // INVISIBLE or GONE ends up INVISIBLE.
                if (activity.widthContainer!!.visibility == View.VISIBLE) {
                    activity.widthContainer!!.visibility = View.VISIBLE
                } else {
                    activity.widthContainer!!.visibility = View.INVISIBLE
                }
                if (activity.thresholdContainer!!.visibility == View.VISIBLE) {
                    activity.thresholdContainer!!.visibility = View.VISIBLE
                } else {
                    activity.thresholdContainer!!.visibility = View.INVISIBLE
                }
                if (activity.smoothContainer!!.visibility == View.VISIBLE) {
                    activity.smoothContainer!!.visibility = View.VISIBLE
                } else {
                    activity.smoothContainer!!.visibility = View.INVISIBLE
                }
                if (activity.bgButtons!!.visibility == View.VISIBLE) {
                    activity.bgButtons!!.visibility = View.VISIBLE
                } else {
                    activity.bgButtons!!.visibility = View.INVISIBLE
                }
                // Redo runs only when touchState is 0. The redo lists are parallel: the last entry
                // of redoPaths, redoPixelLists, redoModes and redoWidths moves to the end of
                // paths, pixelLists, toolModes and strokeWidths, so all four redo lists must keep
                // the same length. Example: with 2 redo entries, index 1 moves, the redo counter
                // shows 1 and redo stays enabled; with 1 entry, redo is disabled first and the
                // counter shows 0.
                if (activity.touchState == 0) {
                    activity.pixelHit = false
                    val redoPathsList = activity.redoPaths
                    val redoSize = redoPathsList.size
                    if (redoSize != 0) {
                        val lastIndex = redoSize - 1
                        if (redoSize == 1) {
                            activity.redoButton!!.isEnabled = false
                            activity.redoButton!!.alpha = 0.5f
                        }
                        activity.pixelLists.add(activity.redoPixelLists.removeAt(lastIndex))
                        val undoPathsList = activity.paths
                        undoPathsList.add(redoPathsList.removeAt(lastIndex))
                        activity.undoCountText!!.text = undoPathsList.size.toString()
                        activity.redoCountText!!.text = redoPathsList.size.toString()
                        activity.toolModes.add(activity.redoModes.removeAt(lastIndex))
                        activity.strokeWidths.add(activity.redoWidths.removeAt(lastIndex))
                        val undoButton = activity.undoButton
                        if (!undoButton!!.isEnabled) {
                            undoButton.isEnabled = true
                            undoButton.alpha = 1.0f
                        }
                        // The image is repainted from the updated lists.
                        activity.redrawAll(false)
                    }
                }
            }

            else -> {
                val activity = host as PhotoEditorActivity
                activity.onBackPressed()
            }
        }
    }
}
