/*
 * Deletes readable files whose names contain "logs.zip" from the workspace, then readable files
 * containing "apk" from the download directory. It can be invoked like a function.
 */
package com.sankuai.erp.deletepos

import java.io.File

object ClearFilesAction : () -> Unit {

    override fun invoke() {
        clearFiles()
    }

    fun clearFiles() {
        val logs = File(Constant.WORKSPACE.absolutePath).listFiles(LogsZipFilter).filter {
            it.isFile && it.canRead()
        }
        for (log in logs) {
            // The result of delete is ignored, so a file that cannot be deleted stays where it is.
            log.delete()
        }
        val apks = File(Constant.DOWNLOAD_DIR.absolutePath).listFiles(ApkFilter).filter {
            it.isFile && it.canRead()
        }
        for (apk in apks) {
            apk.delete()
        }
    }
}
