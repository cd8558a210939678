/*
 * Maps a flavor name to its AppType by exact, case-sensitive match, and falls back to MT.
 */
package com.sankuai.erp.deletepos

fun findFlavor(name: String): AppType {
    AppType.values().forEach { appType ->
        if (appType.name == name) {
            return appType
        }
    }
    return AppType.MT
}
