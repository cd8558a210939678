/*
 * Lists the app flavors, each holding one AppSource built when the enum initializes.
 */
package com.sankuai.erp.deletepos

enum class AppType(private val code: Int, val app: AppSource) {
    MT(0, CashierApp()),
    LQK(1, DiamondApp())
}
