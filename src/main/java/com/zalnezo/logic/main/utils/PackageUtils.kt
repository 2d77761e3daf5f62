/*
 * Namespace holding OperationEntry, a class that wraps one nullable value.
 */
package com.zalnezo.logic.main.utils

object PackageUtils {
    class OperationEntry(val info: Any?)
}
