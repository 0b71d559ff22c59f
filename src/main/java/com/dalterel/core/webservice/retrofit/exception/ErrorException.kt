package com.dalterel.core.webservice.retrofit.exception

import com.dalterel.core.webservice.model.Error

/**
 * A server or transport failure; errorFields is the server's per-field detail, if any.
 */
class ErrorException(val error: Error?, val errorFields: Any?) : Exception(error?.errorMessage)
