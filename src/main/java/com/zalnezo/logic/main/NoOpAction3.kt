/*
 * A third singleton callback that does nothing when called.
 */
package com.zalnezo.logic.main

private object NoOpAction3 : () -> Unit {
    override fun invoke() {}
}
