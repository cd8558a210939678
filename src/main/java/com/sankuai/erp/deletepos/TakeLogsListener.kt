/*
 * Click handler whose onClick body is empty, so clicks have no effect.
 */
package com.sankuai.erp.deletepos

import android.view.View

object TakeLogsListener : View.OnClickListener {

    override fun onClick(v: View?) {

    }
}
