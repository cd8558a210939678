/*
 * Accepts any file name that contains "apk" anywhere, not only as the extension.
 */
package com.sankuai.erp.deletepos

import java.io.File
import java.io.FilenameFilter

object ApkFilter : FilenameFilter {

    override fun accept(dir: File?, name: String): Boolean {
        return name.contains("apk")
    }
}
