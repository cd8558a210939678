@file:JvmName("MainThreadRunner")

package com.sankuai.erp.deletepos.util

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

private val mainThread = Looper.getMainLooper().thread

private val errorHandler = ErrorLogger

/**
 * runs the function in the calling thread and passes any exception to the handler
 */
fun runSafely(handler: ((Throwable) -> Unit)? = errorHandler, f: () -> Unit) {
    try {
        f.invoke()
    } catch (ex: Exception) {
        handler?.invoke(ex)
    }
}
