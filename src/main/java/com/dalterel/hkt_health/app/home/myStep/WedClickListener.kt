/*
 * On click, filters the MSteps list currently held in the ref down to entries whose day is "Wed"
 * and passes them to wedClick.
 */
package com.dalterel.hkt_health.app.home.myStep

import android.view.View
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class WedClickListener(private val mStep: Ref.ObjectRef<*>, private val fragment: MyStepsFragment) : View.OnClickListener{
    override fun onClick(view: View?) {
        fragment.wedClick((mStep.element as ArrayList<*>).filter { item -> ((item as MyStepsFragment.MSteps).day == "Wed") } as ArrayList<MyStepsFragment.MSteps>)
    }
}
