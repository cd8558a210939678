/*
 * Flag for release-version support, unsupported by default; it only sets whether the button is
 * enabled.
 */
package com.sankuai.erp.deletepos

data class ReleaseVersion(val support: Boolean = false)
