package app.common.base.util.thread;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs blocks on the main thread after a delay.
 */
public final class DelayedRunnerHolder {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(long delayMillis, Function0<?> block) {
        handler.postDelayed(block::invoke, delayMillis);
    }
}
