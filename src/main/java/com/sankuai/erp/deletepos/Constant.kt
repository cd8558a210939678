/*
 * Holds external-storage paths, and creates the godOpHelper workspace and its apk subdirectory the
 * first time the object is used.
 */
package com.sankuai.erp.deletepos

import android.os.Environment
import java.io.File

object Constant {
    val workspacePath: String
    val WORKSPACE: File
    val DOWNLOAD_DIR: File

    init {
        workspacePath = Environment.getExternalStorageDirectory().absolutePath
        WORKSPACE = File(Environment.getExternalStorageDirectory(), "godOpHelper")
        WORKSPACE.mkdirs()
        // DOWNLOAD_DIR is built from WORKSPACE, so WORKSPACE must be set first.
        DOWNLOAD_DIR = File(WORKSPACE.absolutePath, "apk")
        DOWNLOAD_DIR.mkdirs()
    }
}
