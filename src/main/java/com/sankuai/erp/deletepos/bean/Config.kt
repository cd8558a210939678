package com.sankuai.erp.deletepos.bean

import android.support.annotation.Keep

/**
 * 配置信息的实体类
 */
@Keep
data class Config(var poiId: String, var posId: String, var token: String, var uuid: String)
