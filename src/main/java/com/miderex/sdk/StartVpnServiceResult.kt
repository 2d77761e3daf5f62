/*
 * Suspends until connectedState completes, then returns the value it was completed with.
 */
package com.miderex.sdk

suspend fun VpnRepository.startVpnServiceResult() = connectedState.await()
