/*
 * Declares a login view model that adds nothing to BaseViewModel.
 */
package com.dalterel.hkt_health.app.login

import android.app.Application
import com.dalterel.core.base.BaseViewModel

class LoginViewModel(application: Application) : BaseViewModel(application)
