/*
 * Moves the suit picture in CamActivity.suitImage back and forth through indexes 1..20 in response
 * to swipes, the same stepping done by SuitNextTouchListener and the activity's own handler. Each
 * step updates suitIndex on the activity first and then loads the drawable named from it. A right
 * swipe counts up and wraps 20 to 1; a left swipe counts down and wraps 1 to 20. Indexes below 10
 * are padded with a zero, so 3 loads suit03.
 */
package com.PeldaTro.MenFormalShirt.PhotoMaker

import app.ui.GestureNavigator

/**
 * The view it draws into is the static CamActivity.suitImage, while the index it changes belongs
 * to the activity it was built with.
 */
class SuitPrevTouchListener(private val activity: CamActivity):GestureNavigator(activity) {
    override fun onSwipeRight() {
        // Index 9 becomes 10 and loads suit10, 4 becomes 5 and loads suit05, and 20 wraps back to
        // 1 and loads suit01.
        if (activity.suitIndex != 20) {
            activity.suitIndex = activity.suitIndex!! + 1
            if (activity.suitIndex!! >= 10) {
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit" + activity.suitIndex,
                            "drawable",
                            activity.packageName
                        )
                    )
                )
            } else {
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit0" + activity.suitIndex,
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
                        "suit0" + activity.suitIndex,
                        "drawable",
                        activity.packageName
                    )
                )
            )
        }
    }

    override fun onSwipeLeft() {
        // Index 10 becomes 9 and takes the padded name suit09. Index 1 wraps to 20 and loads
        // suit20.
        if (activity.suitIndex != 1) {
            activity.suitIndex = activity.suitIndex!! - 1
            if (activity.suitIndex!! < 10) {
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit0" + activity.suitIndex,
                            "drawable",
                            activity.packageName
                        )
                    )
                )
            } else {
                CamActivity.suitImage!!.setImageDrawable(
                    activity.resources.getDrawable(
                        activity.resources.getIdentifier(
                            "suit" + activity.suitIndex,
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
                        "suit" + activity.suitIndex,
                        "drawable",
                        activity.packageName
                    )
                )
            )
        }
    }

}
