package com.sankuai.erp.deletepos.bean

import android.support.annotation.Keep

/**
 * 版本信息
 */
@Keep
data class ReleaseVersion(var versionCode: Int,
                          var versionName: String,
                          var fixTimes: Int,
                          var url: String,
                          var hasLocalFile: Boolean,
                          var md5: String,
                          var flavor: String?)
