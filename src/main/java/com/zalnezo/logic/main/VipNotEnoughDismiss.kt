/*
 * Handles closing the not-enough-VIP dialog. It logs the close and reports the dialog outcome as
 * cancel on the home screen.
 */
package com.zalnezo.logic.main

import app.vpn.core.feature.report.Analytics
import app.vpn.core.feature.report.DialogReporter

private object VipNotEnoughDismiss : () -> Unit {
    override fun invoke() {
        Analytics.log("tem_get_free_close")
        DialogReporter.report(
            "vip_not_enough_dialog_show",
            "vip_not_enough_dialog_confirm",
            "cancel",
            "home"
        )
    }
}
