/*
 * Contract for each app's settings: whether release version is supported, and its auto-delete
 * plan.
 */
package com.sankuai.erp.deletepos

interface AppSource {

    fun getReleaseVersion(): ReleaseVersion

    fun getAutoDelete(): AutoDelete

}
