/*
 * Starts an auto-delete round on the activity, then records an auto_delete event. Clicks triggered
 * by the receiver record it again.
 */
package com.sankuai.erp.deletepos

import android.view.View
import com.tencent.stat.StatService
import java.util.Properties

class UninstallAllListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.autoDelete()
        StatService.trackCustomKVEvent(activity, "auto_delete", Properties())
    }

}
