package com.dalterel.hkt_health.webservice.response

/**
 * The data of calls that answer nothing but success (the server sends `{}`).
 */
class EmptyResponse
