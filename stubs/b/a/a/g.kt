// Stand-in for an outside SDK's set-up, known only by this name and not served here: nothing to do.
package b.a.a

import android.content.Context

object g {

    fun a(context: Context) {
    }
}
