package app.ui

import android.view.View
import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustAdapter
import com.PeldaTro.MenFormalShirt.PhotoMaker.AdjustListener

// --- A tap on an adjustment row (AdjustAdapter) ---
class AdjustRowClickListener(
    val viewHolder : AdjustAdapter.AdjustViewHolder,
) : View.OnClickListener {
    // Selects the tapped adjustment and moves the degree bar to its value on a -50..50
    // scale.
    override fun onClick( p0 : View? ) {
        val i = viewHolder.adapterPosition
        val adapter = viewHolder.adapter
        adapter.selectedIndex = i
        val item = adapter.items[i]
        val listener = adapter.listener as AdjustListener?
        val mH = listener!!.degreeSeekBar
        val general = item.value
        val minValue = item.minValue
        val maxValue = item.maxValue
        // Midpoint of the range; d2 below is half the range.
        val scaleFactor = (minValue + maxValue) / 2.0f
        val d2 = maxValue - scaleFactor
        // Maps min..max onto 0..100, then shifts to -50..50. Example: min 0, max 2, value
        // 1.5 gives midpoint 1, d2 1, 1.5 / 0.02 = 75, so 25.
        mH!!.setCurrentDegrees(((general - minValue) / (d2 / 50.0f)).toInt() - 50)
        adapter.notifyDataSetChanged()
    }
}
