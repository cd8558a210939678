// Stand-in for Anko's async helpers, which no registry here serves: doAsync runs its block on a
// worker thread, uiThread runs its block with the receiver on the main looper.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

class AnkoAsyncContext<T>(val owner: T)

private val workers = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit) {
    workers.execute { AnkoAsyncContext(this).task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    // Always posts, whereas Anko's uiThread skips the block once the owner is gone or is a
    // finishing Activity.
    Handler(Looper.getMainLooper()).post { f(owner) }
}
