/*
 * Settings for the MT flavor: release version is supported, and auto-delete removes three packages
 * and then two directory paths. Each call builds a new object.
 */
package com.sankuai.erp.deletepos

open class CashierApp : AppSource {
    override fun getReleaseVersion(): ReleaseVersion {
        return ReleaseVersion(true)
    }

    override fun getAutoDelete(): AutoDelete {
        return AutoDelete(true, listOf("com.sankuai.erp.cashier", "com.sankuai.erp.cashier.debug", "com.sankuai.ijetty.container"), listOf("meituan/erp", "jetty"), true)
    }
}
