package com.dalterel.core.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing in pixels for a LinearLayoutManager list: left, top, right and bottom around every row;
 * firstItemStart before the first row and lastItemEnd after the last, along the list's axis
 * (left/right when horizontal, else top/bottom; swapped when reverseLayout).
 */
class LinearSpacingItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
    private val firstItemStart: Int,
    private val lastItemEnd: Int,
    private val horizontal: Boolean,
    private val reverseLayout: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base spacing applies to every row, even one without a position.
        outRect.set(left, top, right, bottom)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A single-row list gets both firstItemStart and lastItemEnd.
        val start = if (position == 0) firstItemStart else 0
        val end = if (position == state.itemCount - 1) lastItemEnd else 0
        // Reverse layout puts position 0 at the bottom or right. Example: vertical, reversed,
        // firstItemStart 16 gives row 0 bottom += 16.
        val before = if (reverseLayout) end else start
        val after = if (reverseLayout) start else end
        if (horizontal) {
            outRect.left += before
            outRect.right += after
        } else {
            outRect.top += before
            outRect.bottom += after
        }
    }
}
