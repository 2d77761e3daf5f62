/*
 * Reacts to the app moving between foreground and background by stopping or starting the VPN
 * service and a listener that is controlled by broadcast. setup installs the application status
 * listener, then sets listenMode from the desktop badger config, and startIfNeeded reads that mode
 * each time the app goes to the background. Foreground stops both the service and the listener.
 * Background aborts any pending connect, starts the service as the mode allows and asks for
 * listening when not connected.
 */
package app.vpn.listen;

import android.content.Intent;

import com.zalnezo.logic.VpnApplication;
import com.zalnezo.logic.main.model.ConnectModel;

import app.device.AppPref;
import app.device.VpnServiceStarter;
import app.core.vpn.main.config.BaseConfig;

public final class ListenController {

    public static final ControllerAccess companion = new ControllerAccess();

    public static final ListenController instance = new ListenController();
    /**
     * Static and volatile, so a write from one thread is seen by the next read on any other;
     * onForeground clears listening and onBackground reads it.
     */
    public static volatile boolean listening;
    public static volatile boolean active = true;

    /**
     * Mode 0 starts nothing, 1 starts the service only when disconnected, 2 only when connected,
     * and 3 always; setup overwrites this default of 1.
     */
    public int listenMode = 1;

    public static final ListenController getInstance() {
        return instance;
    }

    public static final boolean isListening() {
        return listening;
    }

    public static final boolean isActive() {
        return active;
    }

    public static final void setActive(boolean value) {
        active = value;
    }

    public static final void setListening(boolean value) {
        listening = value;
    }

    public static final void setConnected(boolean connected) {
    }

    public static final void setHandled(boolean handled) {
    }

    /**
     * For example, mode 1 with a disconnected state starts the service with argument 1, while mode
     * 2 with a disconnected state falls through every branch and starts nothing.
     */
    public final void startIfNeeded() {
        if (this.listenMode == 3) {
            VpnServiceStarter.instance.start(VpnApplication.Companion.getInstance(), 1);
        } else if (this.listenMode == 1 && ConnectModel.Companion.getInstance().getState().isDisconnected()) {
            VpnServiceStarter.instance.start(VpnApplication.Companion.getInstance(), 1);
        } else if (this.listenMode == 2 && ConnectModel.Companion.getInstance().getState().isConnected()) {
            VpnServiceStarter.instance.start(VpnApplication.Companion.getInstance(), 1);
        }
    }

    public final void disconnect() {
        VpnServiceStarter.instance.stop(VpnApplication.Companion.getInstance());
    }

    public final void startListen() {
        // With the network alert switch preference off, no start_listen broadcast is sent, whereas
        // stopListen sends its broadcast unconditionally.
        if (!AppPref.INSTANCE.getNetworkAlertSwitch()) {
            return;
        }
        // The command travels in the key_cmd extra of an implicit broadcast on a fixed action, so
        // only receivers registered for that action get it.
        Intent intent = new Intent("com.fast.free.vpn.candy.proxy.VPN_SERVICE_RECEIVER");
        intent.putExtra("key_cmd", "start_listen");
        VpnApplication.Companion.getInstance().sendBroadcast(intent);
    }

    public final void stopListen() {
        Intent intent = new Intent("com.fast.free.vpn.candy.proxy.VPN_SERVICE_RECEIVER");
        intent.putExtra("key_cmd", "stop_listen");
        VpnApplication.Companion.getInstance().sendBroadcast(intent);
    }

    public final void setup() {
        active = true;
        // The callbacks read listenMode when they fire, not when they are installed, so they use
        // the value this method ends with.
        VpnApplication.Companion.getInstance().setAppStatusListener(new VpnApplication.AppStatusListener() {
            @Override
            public void onForeground() {
                ListenController.companion.setActive(true);
                AppPref appPref = AppPref.INSTANCE;
                // Each return to the foreground adds one to the stored enter-app count.
                appPref.setEnterAppTimes(appPref.getEnterAppTimes() + 1);
                disconnect();
                ListenController.companion.setListening(false);
                ListenController.companion.setConnected(false);

                stopListen();
            }

            @Override
            public void onBackground() {
                ListenController.companion.setActive(false);
                ControllerAccess access = ListenController.companion;
                access.setConnected(access.isListening());
                // A pending connect is aborted before startIfNeeded checks the connection state. The
                // mode-1 and mode-2 checks therefore see the state left after the abort.
                ConnectModel.Companion.getInstance().abortConnectIfNeed();

                startIfNeeded();

                // This read comes after startIfNeeded, so a connection that is up after that call
                // suppresses the start_listen broadcast.
                if (!ConnectModel.Companion.getInstance().getState().isConnected()) {
                    startListen();
                }
            }
        });
        //根据配置重新确定提醒模式
        String type = BaseConfig.instance.getDesktopBadgerType();
        // A null or unrecognised type falls through to mode 0; for example "both" sets mode 3 and
        // returns before that final assignment.
        if (type != null) {
            switch (type) {
                case "yes":
                    this.listenMode = 1;
                    return;
                case "none":
                    this.listenMode = 0;
                    return;
                case "no":
                    this.listenMode = 2;
                    return;
                case "both":
                    this.listenMode = 3;
                    return;
            }
        }
        this.listenMode = 0;
    }

    /**
     * Each method forwards to the matching static member of ListenController, so all state lives
     * in the static fields.
     */
    public static final class ControllerAccess {
        public final boolean isListening() {
            return ListenController.isListening();
        }

        public final void setListening(boolean value) {
            ListenController.setListening(value);
        }

        public final ListenController getController() {
            return ListenController.getInstance();
        }

        public final boolean isActive() {
            return ListenController.isActive();
        }

        public final void setActive(boolean value) {
            ListenController.setActive(value);
        }

        public final void setConnected(boolean connected) {
            ListenController.setConnected(connected);
        }

        public final void setHandled(boolean handled) {
            ListenController.setHandled(handled);
        }
    }
}
