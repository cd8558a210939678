// Stand-in for the analytics service's SDK, which no registry here serves: a tracked event goes to
// the Android log with its name and properties; nothing is sent.
package com.tencent.stat

import android.app.Application
import android.content.Context
import android.util.Log
import java.util.Properties

object StatService {

    fun trackCustomKVEvent(context: Context, event: String, properties: Properties) {
        Log.i("StatService", "$event $properties")
    }

    /**
     * Registers nothing, whereas the Tencent SDK hooks activity lifecycles to report sessions.
     */
    fun registerActivityLifecycleCallbacks(application: Application) {
    }
}
