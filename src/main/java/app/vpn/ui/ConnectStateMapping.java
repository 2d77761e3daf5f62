package app.vpn.ui;

import com.zalnezo.logic.main.model.ConnectModel;

/**
 * Maps each ConnectStatus ordinal to a switch case label. Statuses not listed stay 0 and match no
 * case.
 */
public final class ConnectStateMapping {
    /**
     * Sized from values().length, so adding enum constants cannot overflow the array.
     */
    public static final int[] $SwitchMap$com$arrow$logic$main$model$ConnectModel$ConnectStatus = new int[ConnectModel.ConnectStatus.values().length];

    static {
        $SwitchMap$com$arrow$logic$main$model$ConnectModel$ConnectStatus[ConnectModel.ConnectStatus.Unconnected.ordinal()] = 1;
        $SwitchMap$com$arrow$logic$main$model$ConnectModel$ConnectStatus[ConnectModel.ConnectStatus.Connecting.ordinal()] = 2;
        $SwitchMap$com$arrow$logic$main$model$ConnectModel$ConnectStatus[ConnectModel.ConnectStatus.Connected.ordinal()] = 3;
    }
}
