/*
 * Error details carried by ErrorException and posted by BaseViewModel.ioLaunch.
 */
package com.dalterel.core.webservice.model

data class Error(val responseCode: Int, val errorTitle: String?, val errorMessage: String?)
