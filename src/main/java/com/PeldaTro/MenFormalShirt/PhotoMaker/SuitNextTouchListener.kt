/*
 * Steps the suit picture in CamActivity.suitImage through indexes 1..20 on swipes. The new index
 * is written back to the activity's suitIndex, so this listener and the activity's own handler
 * share one count. A left swipe lowers the index and wraps 1 to 20; a right swipe raises it and
 * wraps 20 to 1. The drawable name gets a leading zero below 10, so index 9 loads suit09 and 15
 * loads suit15.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker

import app.ui.GestureNavigator

/**
 * Reads and writes suitIndex on the activity it is given, but draws into the static
 * CamActivity.suitImage, which belongs to the CamActivity created most recently.
 */
class SuitNextTouchListener(private val activity: CamActivity): GestureNavigator(activity) {
    override fun onSwipeLeft() {

        // Index 10 becomes 9 and loads suit09, 12 becomes 11 and loads suit11, and 1 wraps to 20
        // and loads suit20.
        if (activity.suitIndex!=1) {
            activity.suitIndex = activity.suitIndex!! - 1
            if (activity.suitIndex!!<10) {
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit0"+ activity.suitIndex,
                            "drawable",
                            activity.packageName
                        )
                    )
                )
            } else {
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit"+ activity.suitIndex,
                            "drawable",
                            activity.packageName
                        )
                    )
                )
            }
        } else {
            activity.suitIndex = 20
            CamActivity.suitImage!!.setImageDrawable(
                activity.resources.getDrawable(
                    activity.resources.getIdentifier(
                        "suit"+ activity.suitIndex,
                        "drawable",
                        activity.packageName
                    )
                )
            )

        }
    }

    override fun onSwipeRight() {
        // Index 9 becomes 10 and, being at least 10, loads suit10 with no zero. Index 20 wraps to
        // 1 and loads suit01.
        if (activity.suitIndex!=20) {
            activity.suitIndex = activity.suitIndex!! + 1
            if (activity.suitIndex!!>=10){
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit"+ activity.suitIndex,
                            "drawable",
                            activity.packageName
                        )
                    )
                )
            }else{
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit0"+ activity.suitIndex,
                            "drawable",
                            activity.packageName
                        )
                    )
                )
            }
        } else {
            activity.suitIndex = 1
            CamActivity.suitImage!!.setImageDrawable(
                activity.resources.getDrawable(
                    activity.resources.getIdentifier(
                        "suit0"+ activity.suitIndex,
                        "drawable",
                        activity.packageName
                    )
                )
            )

        }
    }

}
