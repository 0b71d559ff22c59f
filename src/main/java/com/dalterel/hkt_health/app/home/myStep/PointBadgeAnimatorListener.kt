/*
 * Animator update listener that writes each animated value into the point badge text with grouping
 * separators. For example, 12345 shows as 12,345 in an English locale.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.dalterel.hkt_health.R

class PointBadgeAnimatorListener(private val pointBadgeView: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val pointText = pointBadgeView.findViewById<TextView>(R.id.point_badge)
        pointText.text = String.format("%,d", valueAnimator.animatedValue)
    }
}
