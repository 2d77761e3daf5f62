/*
 * Serializes any object to JSON through one shared Gson instance.
 */
package app.vpn.base.common.util

import com.google.gson.Gson

object GsonUtils {
    val gson = Gson()

    fun toJson(obj: Any?): String = gson.toJson(obj)
}
