/*
 * Stages of a background job, posted as status by BaseViewModel.ioLaunch.
 */
package com.dalterel.core.webservice.config

object Constants {
    enum class Status { LOADING, DONE, ERROR }
}
