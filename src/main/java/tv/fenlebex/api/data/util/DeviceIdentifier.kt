/*
 * Builds device and app identifiers: a MAC-based or hashed device ID, and a user-agent string.
 * getMacAddressForDevice tries the Ethernet MAC for STB devices and otherwise falls back to
 * buildDeviceUid. buildDeviceUid joins Build fields and a MAC into one string and hashes it with
 * the serial into a UUID. MAC lookups use getMacAddressForInterface on API 23 and above, and
 * WifiManager or a sysfs file below that. formatMacAddress renders the raw bytes, and the object
 * holds no mutable state.
 */
package tv.fenlebex.api.data.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.UUID
import okhttp3.internal.and
import org.apache.commons.lang3.StringUtils
import tv.fenlebex.api.data.local.application.AppInfo
import tv.fenlebex.api.data.remote.rest.api.serialization.DeviceType
import unnamed.Logging

object DeviceIdentifier {

    /**
     * For STB it returns the padded Ethernet MAC with the colons stripped, e.g.
     * "0a:1b:2c:3d:4e:5f" becomes "0a1b2c3d4e5f". Any exception, including the RuntimeException
     * thrown when eth0 is absent, falls back to the hashed UID. Every other device type always
     * gets the hashed UID.
     */
    fun getMacAddressForDevice(context: Context, deviceType: DeviceType): String {
        return if (deviceType == DeviceType.STB) {
            try {
                getEthMacAddress(true).replace(":", "")
            } catch (err: Exception) {
                Logging.d("Error retrieving ETH MAC")
                buildDeviceUid(context)
            }
        } else {
            buildDeviceUid(context)
        }
    }

    fun getApplicationIdentifier(applicationData: AppInfo): String = applicationData.projectIdentifier

    /**
     * StringUtils.join with a null separator adds nothing between elements and renders a null
     * element as empty, giving e.g. "Acme X1/11/2.3.0-beta", or "Acme X1/11/2.3.0" when the
     * release type is empty.
     */
    fun buildUserAgent(applicationData: AppInfo): String =
        StringUtils.join(
            arrayOf(
                buildDeviceModelName(),
                "/",
                android.os.Build.VERSION.RELEASE,
                "/",
                applicationData.applicationVersionName,
                buildVersionSuffix(applicationData)
            ),
            null
        )

    /**
     * The prefix check is case-sensitive. With manufacturer "acme", model "acme tv" yields "Acme
     * Tv" (no repeated brand), while model "X1" yields "Acme X1" with the model left as is.
     */
    private fun buildDeviceModelName(): String {
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL

        return if (model.startsWith(manufacturer)) {
            model.capitalizeWords()
        } else {
            manufacturer.capitalizeWords() + " " + model
        }
    }

    private const val WLAN_INTERFACE = "wlan0"

    private const val ETH_INTERFACE = "eth0"

    /**
     * Reads the whole file in 1024-char chunks. A missing file or an I/O error is only logged, so
     * the caller gets whatever was read so far, possibly "", and no exception.
     */
    private fun readFileContents(filePath: String): String {
        val fileContents = StringBuilder(1000)
        try {
            BufferedReader(FileReader(filePath)).use { reader ->
                val buffer = CharArray(1024)
                var read: Int

                while ((reader.read(buffer)).also { read = it } != -1) {
                    fileContents.append(String(buffer, 0, read))
                }
            }
        } catch (e: FileNotFoundException) {
            val message = "File " + filePath + " not found"
            Logging.d(message)
        } catch (e: IOException) {
            Logging.e(e)
        }
        return fileContents.toString()
    }

    /**
     * Each Build field is read in its own try, so one failure leaves only that field at its
     * placeholder name and the rest still contribute.
     */
    private fun buildDeviceUid(context: Context): String {

        // The placeholder doubles as the "not read" marker checked when composing deviceInfo.
        var adiMac = "ETHMAC"

        var board = "BOARD"
        try {
            board = Build.BOARD
            val msg = "getDeviceUid -> BOARD info : " + board
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving BOARD info : " + e.message
            Logging.d(msg)
        }

        var brand = "BRAND"
        try {
            brand = Build.BRAND
            val msg = "getDeviceUid -> BRAND info : " + brand
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving BRAND info : " + e.message
            Logging.d(msg)
        }

        var supportedAbis = "SUPPORTED_ABIS"
        try {
            supportedAbis = StringUtils.join(Build.SUPPORTED_ABIS, ",")
            val msg = "getDeviceUid -> SUPPORTED_ABIS info : " + supportedAbis
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving SUPPORTED_ABIS info : " + e.message
            Logging.d(msg)
        }

        var device = "DEVICE"
        try {
            device = Build.DEVICE
            val msg = "getDeviceUid -> DEVICE info : " + device
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving DEVICE info : " + e.message
            Logging.d(msg)
        }

        var manufacturer = "MANUFACTURER"
        try {
            manufacturer = Build.MANUFACTURER
            val msg = "getDeviceUid -> MANUFACTURER info : " + manufacturer
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving MANUFACTURER info : " + e.message
            Logging.d(msg)
        }

        var model = "MODEL"
        try {
            model = Build.MODEL
            val msg = "getDeviceUid -> MODEL info : " + model
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving MODEL info : " + e.message
            Logging.d(msg)
        }

        var product = "PRODUCT"
        try {
            product = Build.PRODUCT
            val msg = "getDeviceUid -> PRODUCT info : " + product
            Logging.i(msg)
        } catch (e: Exception) {
            val msg = "Error retrieving PRODUCT info : " + e.message
            Logging.d(msg)
        }

        var wifiMac = "WIFIMAC"
        try {
            wifiMac = getWifiMacAddress(context, false)
            val msg = "getDeviceUid -> WIFI MAC : " + wifiMac
            Logging.i(msg)
        } catch (e: Exception) {
            Logging.i("Error retrieving WIFI MAC")
        }

        try {
            adiMac = getEthMacAddress(false)
            val msg = "getDeviceUid -> ETH MAC : " + adiMac
            Logging.i(msg)
        } catch (e: Exception) {
            Logging.i("Error retrieving ETH MAC")
        }

        // Append the Ethernet MAC if it was read, otherwise the Wi-Fi MAC if it was read
        val deviceInfo = if (!adiMac.equals("ETHMAC", ignoreCase = true)) {
            // A MAC that was read but came back empty (null hardware address) still counts as
            // read, so the string ends with a bare "-".
            board + '-'.toString() + brand + '-'.toString() + supportedAbis + '-'.toString() + device + '-'.toString() + manufacturer + '-'.toString() + model + '-'.toString() + product + '-'.toString() + adiMac
        } else if (!wifiMac.equals("WIFIMAC", ignoreCase = true)) {
            board + '-'.toString() + brand + '-'.toString() + supportedAbis + '-'.toString() + device + '-'.toString() + manufacturer + '-'.toString() + model + '-'.toString() + product + '-'.toString() + wifiMac
        } else {
            board + '-'.toString() + brand + '-'.toString() + supportedAbis + '-'.toString() + device + '-'.toString() + manufacturer + '-'.toString() + model + '-'.toString() + product
        }

        // Use reflection.
        val clazz = android.os.Build::class.java
        // Build.SERIAL is looked up reflectively, and any failure, including a null value reaching
        // toString, yields the literal "serial".
        val serial = try {
            clazz.getField("SERIAL").get(null).toString()
        } catch (e: Exception) {
            "serial"
        }
        val msg = "getDeviceUid -> serial : $serial"
        Logging.i(msg)
        // Both halves are 32-bit hashCodes widened with sign extension, e.g. hash -1 becomes
        // 0xFFFFFFFFFFFFFFFF. The same serial and deviceInfo always give the same UUID.
        val uuid = UUID(serial.hashCode().toLong(), deviceInfo.hashCode().toLong())
        Logging.log("Device UID: $uuid")
        return uuid.toString()
    }

    /**
     * On API 23 and above this throws RuntimeException when no wlan0 interface exists. Below that
     * it returns whatever WifiManager reports for the current connection.
     */
    @Throws(RuntimeException::class)
    fun getWifiMacAddress(context: Context, formatWithPadding: Boolean): String {
        return if (android.os.Build.VERSION.SDK_INT >= 23) {
            getMacAddressForInterface(WLAN_INTERFACE, formatWithPadding)
        } else {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.connectionInfo.macAddress
        }
    }

    fun getEthMacAddress(formatWithPadding: Boolean): String {
        return if (android.os.Build.VERSION.SDK_INT >= 23) {
            getMacAddressForInterface(ETH_INTERFACE, formatWithPadding)
        } else {
            // 17 is the length of six two-digit hex groups plus five colons, so anything after the
            // address, such as a newline, is cut off.
            readFileContents("/sys/class/net/eth0/address").uppercase()
                .substring(0, 17)
        }
    }

    /**
     * Interface names are matched case-insensitively and the first match wins. No match and
     * SocketException both surface as RuntimeException.
     */
    private fun getMacAddressForInterface(
        networkInterfaceName: String,
        formatWithPadding: Boolean
    ): String {
        return try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (netIf in interfaces) {
                if (netIf.name.equals(networkInterfaceName, ignoreCase = true)) {
                    return formatMacAddress(netIf.hardwareAddress, formatWithPadding)
                }
            }
            throw RuntimeException("Error while retrieving $networkInterfaceName MAC address")
        } catch (e: SocketException) {
            throw RuntimeException("Error while retrieving $networkInterfaceName MAC address")
        }
    }

    @JvmStatic
    fun formatMacAddress(macBytes: ByteArray?, formatWithPadding: Boolean): String {
        if (macBytes == null) return ""
        val builder = StringBuilder()

        for (i in macBytes) {
            // The mask turns a signed byte into 0..255, e.g. byte -1 becomes 255 and then "ff".
            var hex = Integer.toHexString(i and 0xFF)
            // Without padding, byte 0x0A prints as "a", so groups can be one character wide, as in
            // "a:1b:2c".
            if (formatWithPadding) {
                hex = StringUtils.leftPad(hex, 2, '0')
            }
            builder.append(hex)
            builder.append(":")
        }

        // Removes the trailing colon. An empty array leaves the builder empty and returns "".
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }

        return builder.toString()
    }

    /**
     * An empty release type becomes null, which the join in buildUserAgent drops; "beta" becomes
     * "-beta".
     */
    private fun buildVersionSuffix(applicationData: AppInfo): String? =
        applicationData.releaseType.takeIf { it.isNotEmpty() }?.let {
            "-$it"
        }

    /**
     * Upper-cases the first letter at the start and after any whitespace, leaving other letters as
     * they are. Non-letters don't use up the flag, e.g. "(acme) TV" becomes "(Acme) TV".
     */
    private fun String.capitalizeWords(): String {
        if (TextUtils.isEmpty(this)) {
            return this
        }

        val arr = toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }
}
