/*
 * Device and app details, each reported as a string.
 */
package app.deviceinfo

interface DeviceInfo {

    fun getDeviceId(): String

    fun getManufacturer(): String

    fun getModel(): String

    fun getOsVersion(): String

    fun getAppVersion(): String

}
