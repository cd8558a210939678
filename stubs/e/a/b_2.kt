// Stand-in for the outside error reporter, known only by this name and not served here: the
// throwable goes to the Android log.
package e.a

import android.util.Log

object b_2 {

    fun a(throwable: Throwable) {
        Log.e("ErrorReporter", "error reported", throwable)
    }
}
