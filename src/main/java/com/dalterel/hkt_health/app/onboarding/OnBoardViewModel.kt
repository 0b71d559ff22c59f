/*
 * Adds nothing to BaseViewModel, which supplies the observed status and error.
 */
package com.dalterel.hkt_health.app.onboarding

import android.app.Application
import com.dalterel.core.base.BaseViewModel

class OnBoardViewModel(application: Application) : BaseViewModel(application) {
}
