/*
 * Application subclass that, at process start, stores itself in instance and sets up Timber debug
 * logging and StatService activity tracking. holder is created once with the companion object and
 * shared by every screen that reads UtilApplication.holder.
 */
package com.sankuai.erp.deletepos

import android.support.multidex.MultiDexApplication
import com.tencent.stat.StatConfig
import com.tencent.stat.StatService
import timber.log.Timber

class UtilApplication : MultiDexApplication() {

    companion object {
        private var instance: UtilApplication? = null
        val holder = AppHolder()
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        b.a.a.g.a(applicationContext)
        Timber.plant(Timber.DebugTree())
        StatConfig.setDebugEnable(false)
        StatService.registerActivityLifecycleCallbacks(this)
    }

}
