/*
 * Removes this app itself. On a background thread it first deletes leftover log archives and apk
 * files. Then, on the main thread, it records a delete_self event and starts uninstalling its own
 * package. The files are deleted first so that clearing has finished before the uninstall begins.
 */
package com.sankuai.erp.deletepos

import android.view.View
import com.sankuai.erp.deletepos.util.runSafely
import com.sankuai.erp.deletepos.util.uninstallPackage
import com.tencent.stat.StatService
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Properties

class UninstallSelfListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.doAsync {
            // Calling ClearFilesAction() runs the object's invoke operator, which runs clearFiles.
            runSafely { ClearFilesAction() }
            uiThread {
                StatService.trackCustomKVEvent(activity, "delete_self", Properties())
                val packageName = activity.applicationContext.packageName
                uninstallPackage(activity, packageName)
            }
        }
    }

}
