/*
 * A shared one-argument Kotlin function that null-checks a Throwable, otherwise discards it and
 * returns Unit.
 */
package app.vpn.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreThrowableAction extends Lambda implements Function1 {

    public static final IgnoreThrowableAction instance = new IgnoreThrowableAction();

    public IgnoreThrowableAction() {
        super(1);
    }

    public final void ignore(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails the cast with ClassCastException, and a null one fails
        // the check in ignore.
        ignore((Throwable) obj);
        return Unit.INSTANCE;
    }
}
