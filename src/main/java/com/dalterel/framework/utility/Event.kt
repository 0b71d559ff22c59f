package com.dalterel.framework.utility

/**
 * A LiveData value meant to be handled once.
 */
class Event<out T>(private val content: T) {

    /**
     * Shared by every observer: only the first read gets the content.
     */
    private var hasBeenHandled = false

    /** The content on the first read, null on every later one. */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
}
