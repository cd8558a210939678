/*
 * Wraps the Android calls this helper needs: checking whether a package is installed, opening the
 * system uninstall screen for one, and removing workspace paths with rm. The first two run inside
 * runSafely, so a failure is logged rather than thrown, while deleteFiles lets an IOException from
 * starting the process reach its caller.
 */
@file:JvmName("AndroidUtils")

package com.sankuai.erp.deletepos.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.sankuai.erp.deletepos.Constant
import java.io.File
import java.io.IOException

/**
 * android工具类, 存放一些安卓特有api的封装方法
 */
fun isPackageInstalled(context: Context, pkgName: String): Boolean {
    // Stays false if listing packages throws, because runSafely logs and swallows the exception.
    var installed = false
    runSafely {
        val installedPackages = context.packageManager.getInstalledPackages(PackageManager.GET_SIGNATURES)
        val exists = installedPackages.filter { it.packageName == pkgName }
        // The loop only flips the flag, so any number of matches gives true and an empty match
        // list leaves it false.
        for (`package` in exists) {
            installed = true
        }
    }
    return installed
}

/**
 * Only opens the system uninstall screen, so this returns before any removal happens.
 */
fun uninstallPackage(context: Context, packageName: String) {
    runSafely {
        val packageURI = Uri.parse("package:$packageName")
        val uninstallIntent = Intent()
        uninstallIntent.setAction(Intent.ACTION_DELETE)
        uninstallIntent.data = packageURI
        context.startActivity(uninstallIntent)
    }
}

@Throws(IOException::class)
fun deleteFiles(fileName: List<String>) {
    // Each name is prefixed with the workspace path, so "a" becomes <workspace>/a, and passed to rm
    // as one argument, unsplit by any shell. rm starts without waiting for it to finish.
    val commands = listOf("rm", "-rf") + fileName.map { Constant.workspacePath + File.separator + it }
    // Paths that don't exist are no error, because -f makes rm skip them.
    ProcessBuilder(commands).start()
}
