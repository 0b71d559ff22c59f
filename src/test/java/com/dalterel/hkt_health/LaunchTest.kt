package com.dalterel.hkt_health

import com.dalterel.hkt_health.app.onboarding.OnBoardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class LaunchTest : AppTest() {

    @Test
    fun firstOpenGoesToOnboarding() {
        start<LaunchActivity>()
        assertEquals(OnBoardActivity::class.java.name, nextStarted().component?.className)
        assertFalse(app.isFirstTimeOpen)
    }
}
