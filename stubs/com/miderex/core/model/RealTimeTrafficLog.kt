// Stand-in for the VPN engine's real-time traffic log entry.
package com.miderex.core.model

class RealTimeTrafficLog
