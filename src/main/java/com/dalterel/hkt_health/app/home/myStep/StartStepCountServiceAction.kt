/*
 * Zero-argument callback that asks the fragment to start the step count service.
 */
package com.dalterel.hkt_health.app.home.myStep

class StartStepCountServiceAction(private val fragment: MyStepsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.startStepCountService()
    }
}
