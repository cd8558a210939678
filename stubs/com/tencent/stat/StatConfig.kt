// Stand-in for the analytics service's settings, which no registry here serves: nothing to set.
package com.tencent.stat

object StatConfig {

    /**
     * The flag is ignored, whereas the Tencent SDK switches on its debug logging with it.
     */
    fun setDebugEnable(enable: Boolean) {
    }
}
