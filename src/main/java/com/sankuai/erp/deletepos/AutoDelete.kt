/*
 * Auto-delete plan: the packages to uninstall, then the directory paths passed to deleteFiles.
 */
package com.sankuai.erp.deletepos

data class AutoDelete(val support: Boolean, val packages: List<String>, val dirPaths: List<String>, val replaceLS: Boolean)
