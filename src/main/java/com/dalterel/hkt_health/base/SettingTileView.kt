/*
 * Settings tile that inflates its own layout into itself and fills a left icon, a title and an
 * arrow icon from the SettingGrid XML attributes. Focus is blocked for its children, so the tile
 * as a whole takes focus.
 */
package com.dalterel.hkt_health.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dalterel.hkt_health.R

class SettingTileView : LinearLayout {

    private var arrowSrc: Drawable? = null

    constructor (context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var drawableLeft: ImageView
    private lateinit var title: TextView
    private lateinit var arrow: ImageView

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.setting_grid_view, this)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        drawableLeft = findViewById(R.id.drawable_left)
        title = findViewById(R.id.title)
        arrow = findViewById(R.id.arrow)

        // Without attributes, as with the code-only constructor, the child views keep the values
        // from the inflated layout.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingGrid, 0, 0)
            arrowSrc = a.getDrawable(R.styleable.SettingGrid_arrow)
            title.text = a.getString(R.styleable.SettingGrid_tile_title)
            // A missing attribute falls back to resource id 0.
            arrow.setImageResource(a.getResourceId(R.styleable.SettingGrid_arrow, 0))
            drawableLeft.setImageResource(a.getResourceId(R.styleable.SettingGrid_drawable_left, 0))
            // The typed array must be recycled once it has been read.
            a.recycle()
        }
    }
}
