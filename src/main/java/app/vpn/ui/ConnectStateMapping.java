/*
 * Maps each ConnectStatus ordinal to a case number (Unconnected 1, Connecting 2, Connected 3) for
 * switching on status; any other status stays 0.
 */
package app.vpn.ui;

import com.zalnezo.logic.main.model.ConnectModel;

public final class ConnectStateMapping {
    public static final int[] STATUS_CASES = new int[ConnectModel.ConnectStatus.values().length];

    static {
        STATUS_CASES[ConnectModel.ConnectStatus.Unconnected.ordinal()] = 1;
        STATUS_CASES[ConnectModel.ConnectStatus.Connecting.ordinal()] = 2;
        STATUS_CASES[ConnectModel.ConnectStatus.Connected.ordinal()] = 3;
    }
}
