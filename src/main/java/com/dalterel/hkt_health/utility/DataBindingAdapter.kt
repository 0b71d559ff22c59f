/*
 * Data binding adapters that layout XML attributes call to set tier images, formatted dates,
 * Glide-loaded images and grouped numbers on views. The date adapters take timestamps in seconds
 * and pick their format from MyApplication.INSTANCE.appLanguage.
 */
package com.dalterel.hkt_health.utility

import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R

import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

/*
    To handle all common Binding Adapter
 */

@BindingAdapter("tierImg")
fun tierImgDisplay(view: ImageView, tier: String?) {
    // A null or unmatched tier string leaves the current image unchanged, and matching is exact
    // and case-sensitive.
    tier?.let {
        when (tier) {
            "SILVER" -> view.setImageResource(R.drawable.bg_tier_silver)
            "PLATINUM" -> view.setImageResource(R.drawable.bg_tier_platinum)
            "BLUE" -> view.setImageResource(R.drawable.bg_tier_blue)
            "GOLD" -> view.setImageResource(R.drawable.bg_tier_gold)
            "BLACK" -> view.setImageResource(R.drawable.bg_tier_black)
        }
    }
}

@BindingAdapter("notification_date")
fun notificationDate(view: TextView, timestamp: Long?) {
    timestamp?.let {

        val dateFormat = if (MyApplication.INSTANCE.appLanguage != "en") {
            // The pattern is the year, then the R.string.year text, then the abbreviated month.
            // The quotes make the pattern treat that text as a literal, so its letters are not
            // read as pattern symbols.
            val pattern =
                "yyyy'".plus(view.context.resources.getString(R.string.year)).plus("'MMM ")
            // Seconds are multiplied by 1000 because SimpleDateFormat works in milliseconds.
            SimpleDateFormat(pattern).format(it * 1000)
        } else {
            val date = Date(it * 1000)
            SimpleDateFormat("MMM yyyy").format(date)
        }

        view.text = dateFormat
    }
}

@BindingAdapter("my_point_date")
fun myPointDate(view: TextView, timestamp: Long?) {
    timestamp?.let {
        // A zero timestamp is skipped, so the view keeps whatever text it already had.
        if (it != 0L) {
            Timber.i("timestamp : $timestamp")
            val dateFormat = if (MyApplication.INSTANCE.appLanguage != "en") {
                // Non-English languages use the platform's locale-aware abbreviated date with the
                // year. English uses the fixed form of a two-digit day, the full month name and a
                // four-digit year.
                DateUtils.formatDateTime(
                    view.context,
                    it * 1000,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL
                )


            } else {
                val date = Date(it * 1000)
                SimpleDateFormat("dd MMMM yyyy").format(date)
            }
            view.text = dateFormat
        }
    }
}

@BindingAdapter("glideImg")
fun ImageView.glideImg(src: Any?) {
    // Both caches are turned off, so every bind loads the source again. A null src leaves the
    // current drawable in place.
    src?.let {
        Glide.with(context)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.NONE)   //cache off
            .skipMemoryCache(true)
            .into(this)
    }
}

@BindingAdapter("formatNumber")
fun TextView.formatNumber(number: Int?) {
    // The %,d format adds the locale's grouping separators, so 1234567 becomes 1,234,567 in an
    // English locale.
    text = String.format("%,d", number)
}
