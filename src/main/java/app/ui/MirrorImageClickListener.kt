/*
 * Replaces photoImage's bitmap with a horizontally mirrored copy of the same size, so two clicks
 * restore the original. Any failure, such as a drawable that is not a BitmapDrawable, is caught
 * and printed.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity

/**
 * Mirrors the photo image horizontally when clicked.
 */
class MirrorImageClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val m = Matrix()
            m.postScale(-1f, 1f)

            val bitmap = CamActivity.photoImage!!.let {
                val bd = it.drawable as BitmapDrawable
                val srcBmp = bd.bitmap
                Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.width, srcBmp.height, m, true)
            }

            CamActivity.photoImage!!.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
