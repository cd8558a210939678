/*
 * Gives the app configuration by looking up the LQK flavor on every read.
 */
package com.sankuai.erp.deletepos

class AppHolder {
    val appSource: AppSource
        get() {
            return findFlavor("LQK").app
        }
}
