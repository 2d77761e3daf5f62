/*
 * Handles the answer to the VIP-use confirmation dialog. Confirming connects using the stored VIP
 * flag and records a VIP connect, while declining only logs the refusal.
 */
package com.zalnezo.logic.main

import app.vpn.core.feature.model.VipSession
import app.vpn.core.feature.report.Analytics
import app.vpn.core.feature.report.DialogReporter
import app.device.AppPref
import com.zalnezo.logic.main.model.ConnectModel

private class VipConfirmHandler(private val vipFlag: Boolean) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            ConnectModel.getInstance()
                .connectServer(true, vipFlag)
            VipSession.onVipConnect()
            Analytics.log("tem_use_vip_connect")
        } else {
            Analytics.log("tem_use_vip_no")
        }
        val value = if (confirm) "yes" else "no"
        // Both answers reach this report, which sends yes or no together with the remaining
        // premium use time.
        DialogReporter.report(
            "vip_use_confirm_dialog_show",
            "vip_use_confirm_dialog_confirm",
            value,
            "home",
            "vip_remain" to AppPref.premiumUseTime.toString()
        )
    }
}
