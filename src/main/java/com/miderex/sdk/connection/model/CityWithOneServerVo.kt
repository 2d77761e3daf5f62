/*
 * Holds a single city name, set at construction and read-only.
 */
package com.miderex.sdk.connection.model

class CityWithOneServerVo(val cityName: String)
