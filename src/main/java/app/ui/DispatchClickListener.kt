/*
 * Dispatches a click by action code to one of four target types: selecting an adjustment row and
 * syncing the degree bar, switching the camera lens, sharing a video, or handing off to the photo
 * editor's action handler. The target is cast on each click, so its type must match the action
 * code given at construction.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.view.View
import androidx.core.content.FileProvider
import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustAdapter
import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustListener
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity
import com.PeldaTro.MenFormalShirt.PhotoMaker.SuitNextTouchListener
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity
import java.io.File

// --- Click listener whose action picks the target and the work done ---
class DispatchClickListener(
    val action : Int,
    val target : Any,
) : View.OnClickListener {
    override fun onClick( v : View? ) {
        when (action) {
            0 -> {
                val viewHolder = target as AdjustAdapter.AdjustViewHolder
                // The selection is stored on the adapter and the whole list is refreshed at the
                // end, so the previously selected row redraws as well. The position must be a
                // valid index into items.
                val position = viewHolder.adapterPosition
                val adapter = viewHolder.adapter
                adapter.selectedIndex = position
                val item = adapter.items[position]
                val listener = adapter.listener as AdjustListener?
                val degreeBar = listener!!.degreeSeekBar
                val value = item.value
                val minValue = item.minValue
                val maxValue = item.maxValue
                // Midpoint of the range; halfRange below is half the range.
                val midpoint = (minValue + maxValue) / 2.0f
                // When minValue equals maxValue, halfRange is 0 and the float division gives NaN
                // or infinity rather than throwing, so the bar receives -50 or a value near the
                // Int limits.
                val halfRange = maxValue - midpoint
                // Maps min..max onto 0..100, then shifts to -50..50. Example: min 0, max 2, value
                // 1.5 gives midpoint 1, halfRange 1, 1.5 / 0.02 = 75, so 25.
                degreeBar!!.setCurrentDegrees(((value - minValue) / (halfRange / 50.0f)).toInt() - 50)
                adapter.notifyDataSetChanged()
            }

            1 -> {
                val activity = target as CamActivity
                if (!activity.hasPermissions()) {
                    activity.requestPermissions()
                } else {
                    // Unlike the retake click in ActivityClickListener, this opens the opposite
                    // lens: a lens not reported as back-facing switches to the back camera, and a
                    // back lens switches to the front one. The open device is closed before the
                    // other lens is opened, and the click does nothing if cameraView is null.
                    if (CamActivity.cameraView != null) {
                        activity.cameraDevice?.close()
                        CamActivity.cameraView!!.visibility = View.VISIBLE
                        activity.cameraManager =
                            activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                        val characteristics =
                            activity.cameraManager!!.getCameraCharacteristics(activity.cameraId!!)
                        val facing = characteristics[CameraCharacteristics.LENS_FACING]
                        if (facing == null || facing != CameraMetadata.LENS_FACING_BACK) {
                            activity.openBackCamera()
                        } else {
                            activity.openFrontCamera()
                        }
                        CamActivity.nextButton!!.isEnabled = false
                        CamActivity.nextButton!!.alpha = 0.5f
                        CamActivity.bgFlipButton!!.isEnabled = false
                        CamActivity.bgFlipButton!!.alpha = 0.5f
                        CamActivity.photoImage!!.visibility = View.GONE
                        CamActivity.suitImage!!.setOnTouchListener(
                            SuitNextTouchListener(activity)
                        )
                    }
                }
            }

            2 -> {
                val activity = target as VideoPlayerActivity
                activity.videoView.pause()
                val intent = Intent(Intent.ACTION_SEND)
                // The read grant lets the receiving app open the content URI. The URI authority is
                // the package name, and FileProvider throws if no provider with that authority
                // covers videoPath.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "video/*"
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        activity.applicationContext,
                        activity.applicationContext.packageName,
                        File(activity.videoPath!!)
                    )
                )
                activity.startActivity(Intent.createChooser(intent, "Share via"))
            }

            else -> {
                val activity = target as PhotoEditorActivity
                activity.handleActionClick()
            }
        }
    }
}
