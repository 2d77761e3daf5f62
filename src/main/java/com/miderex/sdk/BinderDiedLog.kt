/*
 * Supplies the fixed log text "binderDied" as a no-argument function.
 */
package com.miderex.sdk

object BinderDiedLog : () -> String {
    override fun invoke(): String = "binderDied"
}
