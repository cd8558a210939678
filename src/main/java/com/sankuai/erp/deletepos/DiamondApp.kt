/*
 * Settings for the LQK flavor: release version is unsupported, so that button is disabled, and
 * three packages and two directories are removed.
 */
package com.sankuai.erp.deletepos

open class DiamondApp : AppSource {
    override fun getReleaseVersion(): ReleaseVersion {
        return ReleaseVersion(false)
    }

    override fun getAutoDelete(): AutoDelete {
        return AutoDelete(true, listOf("com.laiqian.diamond", "com.laiqian.diamond.debug", "com.sankuai.ijetty.container"), listOf("meituan/erp", "jetty"), true)
    }
}
