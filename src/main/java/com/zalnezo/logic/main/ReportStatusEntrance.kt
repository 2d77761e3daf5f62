/*
 * Logs a status entrance show event. The payload is the item's opration object plus three added
 * setting flags.
 */
package com.zalnezo.logic.main

import app.vpn.base.common.util.GsonUtils
import app.vpn.core.feature.model.HomeConfig
import app.vpn.core.feature.report.Analytics

private fun reportStatusEntrance(itemBean: HomeConfig.MainTopInfo) {
    val json = GsonUtils.gson.toJsonTree(itemBean.opration)
    // asJsonObject throws if opration serializes to something other than a JSON object, such as
    // null or an array.
    json.asJsonObject.run {
        addProperty("switch", itemBean.switchOn)
        addProperty("open_type", itemBean.openType)
        addProperty("available_in_connected", itemBean.availableInConnected)
    }
    val data = json.toString()
    Analytics.log("deri_status_entrance_show", "status" to data)
}
