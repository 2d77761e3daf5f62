/*
 * Wraps a nullable callback, so invoking the wrapper runs the callback only when one was supplied.
 */
package com.zalnezo.logic.main

private class OptionalAction(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
