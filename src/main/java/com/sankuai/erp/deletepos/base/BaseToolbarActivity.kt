/*
 * Finds the layout's toolbar, sets its title and installs it as the support action bar.
 */
package com.sankuai.erp.deletepos.base

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.sankuai.erp.op.lqk.R

abstract class BaseToolbarActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null

    private fun findToolbar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar)
    }

    fun setToolbarTitle(title: String) {
        // Looked up again on each call, so call it after the content view exists.
        findToolbar()
        toolbar?.title = title
        setSupportActionBar(toolbar)
    }
}
