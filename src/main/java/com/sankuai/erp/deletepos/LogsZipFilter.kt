/*
 * Accepts names containing "logs.zip" anywhere, so "logs.zip.bak" also matches.
 */
package com.sankuai.erp.deletepos

import java.io.File
import java.io.FilenameFilter

object LogsZipFilter : FilenameFilter {

    override fun accept(dir: File?, name: String): Boolean {
        return name.contains("logs.zip")
    }
}
