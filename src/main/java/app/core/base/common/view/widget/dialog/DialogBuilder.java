package app.core.base.common.view.widget.dialog;

/**
 * The dialog builder the wheel hands out.
 */
public class DialogBuilder {
}
