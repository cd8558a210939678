/*
 * Screen that uninstalls the configured packages one at a time, then deletes the configured
 * directories, writing progress to a text view. The uninstall-all button calls autoDelete. Each
 * call starts an uninstall for the first installed package and returns. When
 * PackageRemovedReceiver hears that a configured package was removed, it clicks the button again,
 * and this repeats until none are installed. Then the directories are deleted off the main thread
 * and the receiver is unregistered. onCreate must set up intentFilter before any round registers
 * the receiver.
 */
package com.sankuai.erp.deletepos

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import com.sankuai.erp.deletepos.base.BaseToolbarActivity
import com.sankuai.erp.deletepos.util.deleteFiles
import com.sankuai.erp.deletepos.util.isPackageInstalled
import com.sankuai.erp.deletepos.util.runSafely
import com.sankuai.erp.deletepos.util.uninstallPackage
import com.sankuai.erp.op.lqk.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.text.SimpleDateFormat
import java.util.Locale

class MainActivity : BaseToolbarActivity(), MarkerInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        progressDialog = ProgressDialog(this)
        setToolbarTitle(getString(R.string.app_name))
        // ACTION_PACKAGE_REMOVED broadcasts carry a "package:" URI, so a filter without this data
        // scheme would not match them.
        intentFilter.addDataScheme("package")
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        setupViews()
    }

    private var progressDialog: ProgressDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that is not registered throws. Here it may never have been
        // registered, or the final round may already have unregistered it.
        runSafely {
            unregisterReceiver(receiver)
        }
    }

    /**
     * One instance is reused across rounds, so each unregister call removes the same registration.
     */
    private val receiver = PackageRemovedReceiver()
    private val intentFilter = IntentFilter()

    /**
     * Starts the next uninstall round when a package from the configured list is removed.
     */
    inner class PackageRemovedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
                // dataString has the form "package:com.example.app", and removing the prefix
                // leaves the bare name. If it is null, contains(null) is false and nothing
                // happens.
                val packageName = intent.dataString?.replace("package:", "")
                val app = UtilApplication.holder.appSource
                if (app.getAutoDelete().packages.contains(packageName)) {
                    appendLog("应用已删除")
                    // The click runs autoDelete again through UninstallAllListener, which also
                    // reports an auto_delete event each time.
                    findViewById<Button>(R.id.uninstall_all)?.performClick()
                }
            }
        }
    }

    private fun setupViews() {
        bindButtons()
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    private fun bindButtons() {
        val uninstallAll = findViewById<Button>(R.id.uninstall_all)
        uninstallAll.setOnClickListener(UninstallAllListener(this))
        val uninstallSelf = findViewById<Button>(R.id.uninstall_self)
        uninstallSelf.setOnClickListener(UninstallSelfListener(this))
        val app = UtilApplication.holder.appSource
        // The button is enabled only when the flavor supports release version, so DiamondApp
        // disables it.
        findViewById<Button>(R.id.release_version).isEnabled = app.getReleaseVersion().support
        findViewById<Button>(R.id.release_version).setOnClickListener(ReleaseVersionListener)
        findViewById<Button>(R.id.take_logs).setOnClickListener(TakeLogsListener)
    }

    /**
     * Checks each configured package in list order and keeps only the installed ones.
     */
    internal fun autoDelete() {
        val app = UtilApplication.holder.appSource
        val deleteConfig = app.getAutoDelete()
        val installedPackages = mutableListOf<String>()
        for (pkg in deleteConfig.packages) {
            if (isPackageInstalled(this, pkg)) {
                installedPackages.add(pkg)
            }
        }

        // Uninstalls one package at a time; the receiver triggers the next round once it is removed
        for (installedPackage in installedPackages) {
            // Registered before the uninstall starts so the removal broadcast is not missed, and
            // only once, so that it is not handled twice.
            runSafely(null) { unregisterReceiver(receiver) }
            registerReceiver(receiver, intentFilter)
            // The return lets each call start at most one uninstall. Example: with two packages
            // installed, the first call uninstalls the first package and its broadcast triggers a
            // second call. That call uninstalls the second package, and a third call finds none
            // left and deletes the directories.
            uninstallPackage(this, installedPackage)
            return
        }
        // Reached only when no configured package is installed. The directories are deleted on a
        // background thread, and log updates are posted back to the UI thread.
        doAsync {
            // Both lambdas unregister the receiver, because the final uninstall round left it
            // registered. The first posts the failure line, and the trailing block deletes the
            // directories and then posts the success lines.
            runSafely({
                uiThread {
                    runSafely {
                        unregisterReceiver(receiver)
                    }
                    appendLog("删除失败")
                }
            }) {
                deleteFiles(deleteConfig.dirPaths)
                uiThread {
                    runSafely {
                        unregisterReceiver(receiver)
                    }
                    appendLog("删除成功")
                    appendLog("全部应用已被删除")
                }
            }
        }
    }

    /**
     * Appends a line to the progress view, with no leading newline for the first entry, then
     * scrolls to the bottom. Views are looked up on each call and null-checked, so if a view is
     * missing that step is skipped.
     */
    @SuppressLint("SetTextI18n")
    fun appendLog(text: String) {
        val currentText = findViewById<TextView>(R.id.process)?.text
        if (currentText.isNullOrEmpty()) {
            findViewById<TextView>(R.id.process)?.text = text
        } else {
            findViewById<TextView>(R.id.process)?.let {
                it.text = it.text.toString() + '\n' + text
            }
        }
        findViewById<ScrollView>(R.id.scroll)?.fullScroll(ScrollView.FOCUS_DOWN)
    }

}
