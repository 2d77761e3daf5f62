/*
 * Groups MainTopInfo, a holder of four read-only values set at construction.
 */
package app.vpn.core.feature.model

class HomeConfig {
    class MainTopInfo(
        val opration: Any?,
        val switchOn: Boolean,
        val openType: Int,
        val availableInConnected: Boolean
    )
}
