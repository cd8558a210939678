/*
 * Usable directly as a (Throwable) -> Unit handler; invoking it forwards the throwable to b_2.a.
 */
package com.sankuai.erp.deletepos.util

import e.a.b_2

/**
 * 异常情况处理模块
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        logThrowable(throwable)
    }

    fun logThrowable(throwable: Throwable) {
        b_2.a(throwable)
    }
}
