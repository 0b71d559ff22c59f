/*
 * Reserves space for a divider drawable around list rows and paints it there. getItemOffsets and
 * onDraw share hasTop and hasBottom, so the gap a row gets and the strip painted into it match.
 * Both methods do nothing when the drawable can't be loaded.
 */
package com.dalterel.core.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws drawableRes between the rows of a vertical list, above the first row when
 * showFirstDivider and below the last when showLastDivider.
 */
class DividerItemDecoration(
    context: Context,
    @DrawableRes drawableRes: Int,
    private val showFirstDivider: Boolean = false,
    private val showLastDivider: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, drawableRes)
    // A drawable without an intrinsic size still takes one pixel.
    private val height = (divider?.intrinsicHeight ?: 0).coerceAtLeast(1)

    private fun hasTop(position: Int) = position == 0 && showFirstDivider
    /**
     * Every row but the last gets a bottom divider, and the last gets one only with
     * showLastDivider; with 3 rows and the flag off, rows 0 and 1 get one and row 2 gets none.
     */
    private fun hasBottom(position: Int, count: Int) = position < count - 1 || showLastDivider

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row that is being removed reports NO_POSITION and gets no offset.
        if (divider == null || position == RecyclerView.NO_POSITION) return
        if (hasTop(position)) outRect.top = height
        if (hasBottom(position, state.itemCount)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (hasTop(position)) {
                // Measured from outside the child's top margin, so the divider fills the
                // height-pixel gap that getItemOffsets reserved above the first row.
                val bottom = child.top - params.topMargin
                divider.setBounds(left, bottom - height, right, bottom)
                divider.draw(c)
            }
            if (hasBottom(position, state.itemCount)) {
                val top = child.bottom + params.bottomMargin
                divider.setBounds(left, top, right, top + height)
                divider.draw(c)
            }
        }
    }
}
