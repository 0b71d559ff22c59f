/*
 * Fills a weekly step chart from each new home response. It stamps the last-synced time, turns
 * every step entry into an MSteps bound to one weekday's left or right card and tick views, then
 * styles the cards and wires the seven day listeners. Entries are read in response order, and each
 * entry's weekday comes from its epoch-seconds date. When today's weekday has collected both of
 * its entries, the matching fragment click handler is called to preselect it. Every view lookup
 * goes through requireView, so the fragment's view must exist whenever an event is delivered.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.dalterel.framework.utility.Event
import com.dalterel.framework.webservice.response.HomeResponse
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.myStep.MyStepsFragment.MSteps

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * Observes wrapped home responses for one MyStepsFragment and writes straight into that fragment's
 * views. Delivery outside the fragment's view lifecycle makes requireView throw
 * IllegalStateException.
 */
internal class MyStepsObserver(
    private val fragment: MyStepsFragment
) : Observer<Event<HomeResponse>> {

    override fun onChanged(t: Event<HomeResponse>) {
        // An event whose content was already consumed (redelivered to a new view) is skipped.
        val home = t.contentIfNotHandled ?: return
        // Only the exact value "en" selects enDateTime. Every other language setting, including an
        // unset or unknown one, falls through to chDateTime.
        if(MyApplication.INSTANCE.appLanguage == "en"){
            // The timestamp shown is the device clock at the moment the event is handled. It does
            // not come from any field of the response.
            fragment.requireView().findViewById<TextView>(R.id.last_sync_txt).text = String.format(fragment.getString(
                R.string.last_synced), fragment.enDateTime.format(
                Calendar.getInstance().time))
        }else{
            fragment.requireView().findViewById<TextView>(R.id.last_sync_txt).text = String.format(fragment.getString(
                R.string.last_synced), fragment.chDateTime.format(
                Calendar.getInstance().time))
        }

        // A fresh list is built on every delivery, so MSteps from an earlier response never mix
        // with the current one.
        val mSteps = ArrayList<MSteps>()
        // The format is pinned to Locale.ENGLISH so its three-letter output matches the
        // "Mon".."Sun" branches below whatever the device language is. Today's weekday is checked
        // with the same formatter.
        val fmt: SimpleDateFormat = SimpleDateFormat("EEE", Locale.ENGLISH)


        // Each index is used both to read the entry and to choose its column. Unlike a plain
        // element loop, this makes the position within the response matter.
        home.steps.indices.forEach {i ->
            val day = fmt.format(home.steps[i].date * 1000L)
            Log.d("day", day)
            // today's column is preselected once both of its entries are present
            when (day) {
                "Mon" -> {
                    // Indexes 7 and above go to the left card and are built with isLast set to
                    // true. For a 14-entry response, indexes 0-6 fill the right cards and 7-13
                    // fill the left ones.
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.mon_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.mon_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Mon", home.steps[i].date, true))
                    }else{
                        // This call omits the last argument, so isLast takes the default value
                        // declared on MSteps.
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.mon_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.mon_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Mon", home.steps[i].date))

                    }
                    // This check runs after every Monday entry is added. It fires only at the
                    // moment the Monday count is exactly two, for example at i = 7 when Mondays
                    // sit at indexes 0 and 7.
                    if(fmt.format(Calendar.getInstance().time) == "Mon"){
                        if(mSteps.filter { it.day == "Mon" }.size == 2){
                            fragment.monClick(mSteps.filter { it.day == "Mon" })
                        }
                    }

                }

                "Tue" -> {
                    // Tuesday follows the same index split as Monday: the left card with isLast
                    // for later entries, the right card for the first seven.
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.tue_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.tue_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Tue", home.steps[i].date, true))
                    }else{
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.tue_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.tue_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Tue", home.steps[i].date))
                    }
                    // The preselect fires only on a Tuesday and only once both Tuesday entries are
                    // in the list. A third Tuesday entry would change the count away from two, and
                    // the handler would not be called again.
                    if(fmt.format(Calendar.getInstance().time) == "Tue"){
                        if(mSteps.filter { it.day == "Tue" }.size == 2){
                            fragment.tueClick(mSteps.filter { it.day == "Tue" })
                        }
                    }
                }

                "Wed" -> {
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.wed_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.wed_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Wed", home.steps[i].date, true))
                    }else{
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.wed_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.wed_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Wed", home.steps[i].date))
                    }
                    if(fmt.format(Calendar.getInstance().time) == "Wed"){
                        if(mSteps.filter { it.day == "Wed" }.size == 2){
                            fragment.wedClick(mSteps.filter { it.day == "Wed" })
                        }
                    }
                }

                "Thu" -> {
                    // Thursday uses the same left/right split on index 6.
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.thu_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.thu_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Thu", home.steps[i].date, true))
                    }else{
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.thu_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.thu_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Thu", home.steps[i].date))
                    }
                    if(fmt.format(Calendar.getInstance().time) == "Thu"){
                        if(mSteps.filter { it.day == "Thu" }.size == 2){
                            fragment.thuClick(mSteps.filter { it.day == "Thu" })
                        }
                    }
                }

                "Fri" -> {
                    // Friday repeats the pattern. A date formatting to a label outside the seven
                    // branches matches no branch and adds nothing.
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.fri_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.fri_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Fri", home.steps[i].date, true))
                    }else{
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.fri_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.fri_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Fri", home.steps[i].date))
                    }
                    if(fmt.format(Calendar.getInstance().time) == "Fri"){
                        if(mSteps.filter { it.day == "Fri" }.size == 2){
                            fragment.friClick(mSteps.filter { it.day == "Fri" })
                        }
                    }

                }

                "Sat" -> {
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.sat_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.sat_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Sat", home.steps[i].date, true))
                    }else{
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.sat_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.sat_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Sat", home.steps[i].date))
                    }
                    // The Saturday preselect compares against today's device date, not against the
                    // entry's own date.
                    if(fmt.format(Calendar.getInstance().time) == "Sat"){
                        if(mSteps.filter { it.day == "Sat" }.size == 2){
                            fragment.satClick(mSteps.filter { it.day == "Sat" })
                        }
                    }

                }

                "Sun" -> {
                    // Sunday entries past index 6 bind to the left Sunday card, marked isLast.
                    if(i>6){
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.sun_left_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.sun_left_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Sun", home.steps[i].date, true))
                    }else{
                        mSteps.add(MSteps(fragment.requireView().findViewById<CardView>(R.id.sun_right_ly),
                            fragment.requireView().findViewById<ImageView>(R.id.sun_right_tick_img),
                            home.steps[i].steps,
                            home.steps[i].is_meet_target,"Sun", home.steps[i].date))
                    }
                    // The Sunday preselect passes the filtered two-entry list to sunClick, in the
                    // order the entries were added.
                    if(fmt.format(Calendar.getInstance().time) == "Sun"){
                        if(mSteps.filter { it.day == "Sun" }.size == 2){
                            fragment.sunClick(mSteps.filter { it.day == "Sun" })
                        }
                    }
                }
            }

            // The styling and wiring below run once, after the final entry has been added, so they
            // see the whole list. An empty response never reaches this point and leaves the chart
            // untouched.
            if (i == home.steps.size - 1) {
                // Holds the response's final seven entries, or all of them if there are fewer than
                // seven.
                val list = home.steps.takeLast(7)
                // Wraps the same mSteps instance rather than a copy, so every listener built below
                // reads the identical, fully built list.
                val ref = Ref.ObjectRef<ArrayList<MSteps>>().apply { element = mSteps }
                // This inner i shadows the outer loop index and ranges over mSteps instead of
                // home.steps. These sizes can differ, because entries whose weekday matched no
                // branch were never added.
                mSteps.indices.forEach { i ->
                    Timber.i("steps timber ${mSteps[i].steps}")
                    if(!mSteps[i].isLast && mSteps[i].steps == -1){
                        mSteps[i].steps = if(!mSteps[i].isLast) {
                            mSteps[i].steps
                        }else{
                            mSteps[i].steps
                        }
                    }

                    if(list.map { it.steps == -1 }.isNotEmpty()){
                        // A steps value of -1 marks an entry with no data. INVISIBLE hides its
                        // card but keeps its space in the layout.
                        if(mSteps[i].steps == -1){
                            mSteps[i].cardView.visibility = View.INVISIBLE
                        }
                    }else{
                        if(mSteps[i].steps == -1){
                            mSteps[i].cardView.visibility = View.GONE
                        }
                    }
                    fragment.setHeight(mSteps[i])
                    // GONE removes the tick from the layout entirely when the target is not met,
                    // rather than leaving a blank gap.
                    mSteps[i].tick.visibility = if (mSteps[i].isMeetTarget) View.VISIBLE else View.GONE
                    // Each day's container gets a listener holding the shared list reference and
                    // the fragment. This lets a tap find both entries for that day.
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.sun_ly).setOnClickListener(SunClickListener(ref, fragment))
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.mon_ly).setOnClickListener(MonClickListener(ref, fragment))
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.tue_ly).setOnClickListener((TueClickListener(ref, fragment)))
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.wed_ly).setOnClickListener(WedClickListener(ref, fragment))
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.thu_ly).setOnClickListener(ThuClickListener(ref, fragment))
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.fri_ly).setOnClickListener(FriClickListener(ref, fragment))
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.sat_ly).setOnClickListener(SatClickListener(ref, fragment))
                }
            }
        }
    }
}
