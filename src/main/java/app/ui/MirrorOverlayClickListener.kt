/*
 * Replaces suitImage's bitmap with a horizontally mirrored copy. Unlike the photo mirror, failures
 * are not caught, so a null suitImage or a drawable other than BitmapDrawable throws from the
 * click.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.PeldaTro.MenFormalShirt.PhotoMaker.CamActivity

/**
 * Mirrors the overlay image horizontally when clicked.
 */
class MirrorOverlayClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val m = Matrix()
        m.postScale(-1f, 1f)

        val bitmap = CamActivity.suitImage!!.let {
            val bd = it.drawable as BitmapDrawable
            val srcBmp = bd.bitmap
            Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.width, srcBmp.height, m, true)
        }

        CamActivity.suitImage!!.setImageBitmap(bitmap)
    }
}
