package com.dalterel.core.activity

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class MyContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        /**
         * A context whose resources use the given locale and font scale; the locale also becomes
         * the default for formatting.
         */
        fun wrap(context: Context, locale: Locale, fontScale: Float): ContextWrapper {
            // This is process-wide: every formatter using the default locale follows the app
            // language from here on.
            Locale.setDefault(locale)
            // A copy, so the base context's configuration is left untouched.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.fontScale = fontScale
            return MyContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
