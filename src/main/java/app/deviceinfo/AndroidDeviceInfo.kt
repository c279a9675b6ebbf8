/*
 * Implements DeviceInfo from the Build constants, a device id looked up through DbUtils and an app
 * version fixed in code.
 */
package app.deviceinfo

import android.content.Context
import android.os.Build
import app.utils.DbUtils

class AndroidDeviceInfo(private val context: Context) : DeviceInfo {
    override fun getDeviceId(): String {
        return DbUtils.findDeviceId(context)
    }

    override fun getManufacturer(): String = Build.MANUFACTURER

    override fun getModel(): String = Build.MODEL

    /**
     * This gives the SDK level and the release name, separated by a space.
     */
    override fun getOsVersion(): String = "${Build.VERSION.SDK_INT} ${Build.VERSION.RELEASE}"

    override fun getAppVersion(): String = "4.8 791"
}
