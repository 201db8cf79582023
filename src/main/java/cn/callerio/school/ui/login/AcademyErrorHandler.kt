/*
 * Shared Rx error consumer that only logs the throwable's message through Timber and rethrows
 * nothing.
 */
package cn.callerio.school.ui.login

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object AcademyErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e("get school %s", e.message)
    }
}
