/*
 * Handles navigation clicks for three hosts chosen by action code: leaving the camera screen for
 * Adjust with the shown photo, going back from the video player, or hiding the editor's main tools
 * and sliding up its slide layout.
 */
package app.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import com.PeldaTro.MenFormalShirt.PhotoMaker.Adjust
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity
import com.PeldaTro.MenFormalShirt.PhotoMaker.VideoPlayerActivity
import com.PeldaTro.MenFormalShirt.PhotoMaker.activities.PhotoEditorActivity
import androidx.appcompat.app.AppCompatActivity

// --- Navigation Click Listener for Activities ---
class NavigationClickListener(val host: AppCompatActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val context = host as CamActivity

                // Without a visible photo the click only shows a toast. Both SharedState values
                // are set before Adjust is started.
                if (CamActivity.photoImage!!.visibility == View.VISIBLE) {
                    // The bitmap and scale factor pass to Adjust through SharedState instead of
                    // the intent.
                    SharedState.scaleFactor = 5
                    SharedState.stickerBitmap = (CamActivity.photoImage!!.drawable as BitmapDrawable).bitmap
                    context.startActivity(Intent(context, Adjust::class.java))
                } else {
                    Toast.makeText(context, "Capture Photo.", Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                val videoPlayerActivity = host as VideoPlayerActivity
                videoPlayerActivity.onBackPressed()
            }

            else -> {
                val photoEditorActivity = host as PhotoEditorActivity
                photoEditorActivity.mainToolsLayout.visibility = View.GONE
                photoEditorActivity.slideUp(photoEditorActivity.slideLayout)
            }
        }
    }
}
