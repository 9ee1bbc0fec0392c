/*
 * Thin wrappers over Timber's d, w and e; warn reorders its arguments into Timber's
 * throwable-first order.
 */
package logging

import timber.log.Timber

object Logger {
    fun debug(message: String) = Timber.d(message)

    fun warn(message: String, throwable: Throwable?) = Timber.w(throwable, message)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun error(message: String) = Timber.e(message)
}
