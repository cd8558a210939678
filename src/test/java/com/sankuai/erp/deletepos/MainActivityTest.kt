/*
 * Drives the launcher activity in Robolectric by clicking its buttons, then checks the uninstall
 * screens it asks for, the text in its log view and which folders under Constant.workspacePath are
 * left. install and removalBroadcast fake the package manager and the system's removal broadcast,
 * so each uninstall request can be answered in turn. Deletion goes through rm, which is not
 * awaited, so tests poll with waitUntil instead of asserting straight after a click. The files are
 * real, so each test creates what it expects to be removed or kept.
 */
package com.sankuai.erp.deletepos

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.TextView
import com.sankuai.erp.deletepos.util.deleteFiles
import com.sankuai.erp.op.lqk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Launches the app as its manifest says: the launcher activity of this package. */
    private fun launch(): MainActivity {
        // Fails with a null-pointer error if the manifest declares no launcher activity for this
        // package.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<MainActivity>
        // setup() runs create, start and resume, so views and receivers exist before a test
        // clicks.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun install(vararg packages: String) = packages.forEach {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = it })
    }

    private fun removalBroadcast(packageName: String) {
        // Removing the package first means the app already sees it gone when it reacts to the
        // broadcast.
        shadowOf(context.packageManager).removePackage(packageName)
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$packageName")))
        // Registered receivers run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertUninstallAsked(activity: MainActivity, packageName: String) {
        // nextStartedActivity takes the intent off the queue, so calls check successive requests
        // in order; with none queued it is null and the next line fails the test.
        val asked = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, asked.action)
        assertEquals("package:$packageName", asked.dataString)
    }

    /** Waits, with a bound, for the workers and the shell, idling the main looper in between. */
    private fun waitUntil(condition: () -> Boolean) {
        // Ten seconds; the loop then checks every 20 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling first lets blocks posted to the main looper run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) fail("timed out")
            Thread.sleep(20)
        }
    }

    private fun log(activity: MainActivity) = activity.findViewById<TextView>(R.id.process).text.toString()

    private fun workspaceFile(path: String) = File(Constant.workspacePath, path)

    @Test
    fun startShowsTheScreenOfThisFlavour() {
        val activity = launch()
        assertTrue(activity.application is UtilApplication)
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertFalse(activity.findViewById<Button>(R.id.release_version).isEnabled)
    }

    @Test
    fun uninstallAllRemovesEachListedAppThenTheirFolders() {
        install("com.laiqian.diamond", "com.sankuai.ijetty.container")
        // erp is meituan/erp, the parent of db, while meituan/other is a sibling that must outlast
        // the clean-up.
        val erp = workspaceFile("meituan/erp/db").apply { mkdirs() }.parentFile!!
        val jetty = workspaceFile("jetty").apply { mkdirs() }
        val other = workspaceFile("meituan/other").apply { mkdirs() }
        val activity = launch()

        activity.findViewById<Button>(R.id.uninstall_all).performClick()
        assertUninstallAsked(activity, "com.laiqian.diamond")
        // The second request appears only after the first package's removal is reported.
        removalBroadcast("com.laiqian.diamond")
        assertUninstallAsked(activity, "com.sankuai.ijetty.container")
        removalBroadcast("com.sankuai.ijetty.container")

        waitUntil { log(activity).endsWith("全部应用已被删除") && !erp.exists() && !jetty.exists() }
        // Two entries for the two removals, one for the deleted folders and one for finishing.
        assertEquals("应用已删除\n应用已删除\n删除成功\n全部应用已被删除", log(activity))
        assertTrue(other.exists())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun deleteFilesRemovesAFolderWhoseNameHasASpaceAndNothingElse() {
        val spaced = workspaceFile("old pos").apply { mkdirs() }
        val old = workspaceFile("old").apply { mkdirs() }
        deleteFiles(listOf("old pos"))
        // If the name were split at the space, rm would get old and pos and delete the sibling
        // checked next.
        waitUntil { !spaced.exists() }
        assertTrue(old.isDirectory)
    }

    @Test
    fun removalOfAnUnlistedPackageChangesNothing() {
        install("com.laiqian.diamond")
        val activity = launch()
        activity.findViewById<Button>(R.id.uninstall_all).performClick()
        assertUninstallAsked(activity, "com.laiqian.diamond")

        // The package is known and then removed, so the broadcast is genuine but names a package
        // not on the list.
        install("com.example.other")
        removalBroadcast("com.example.other")
        // An empty log and no new request show the broadcast was ignored.
        assertEquals("", log(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun uninstallSelfClearsDownloadsAndLogsThenUninstallsThisApp() {
        // Under godOpHelper, the zip and the apk are expected to go while note.txt and the folder
        // apk/old stay.
        val logs = workspaceFile("godOpHelper/a_logs.zip").apply { parentFile!!.mkdirs(); createNewFile() }
        val note = workspaceFile("godOpHelper/note.txt").apply { createNewFile() }
        val apk = workspaceFile("godOpHelper/apk/a.apk").apply { parentFile!!.mkdirs(); createNewFile() }
        val old = workspaceFile("godOpHelper/apk/old").apply { mkdirs() }
        val activity = launch()

        activity.findViewById<Button>(R.id.uninstall_self).performClick()
        // The request follows the clearing, so the test polls for it by peeking, leaving it queued
        // for assertUninstallAsked.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertUninstallAsked(activity, "com.sankuai.erp.op.lqk")
        assertFalse(logs.exists())
        assertFalse(apk.exists())
        assertTrue(note.exists())
        assertTrue(old.isDirectory)
    }

    @Test
    fun clearFilesKeepsFoldersWhoseNamesMatch() {
        val logsFolder = workspaceFile("godOpHelper/b_logs.zip").apply { mkdirs() }
        val apkFolder = workspaceFile("godOpHelper/apk/old.apk").apply { mkdirs() }
        // The action is only constructed here; the asserts require that folders named like the
        // cleared files are still directories afterwards.
        ClearFilesAction()
        assertTrue(logsFolder.isDirectory)
        assertTrue(apkFolder.isDirectory)
    }
}
