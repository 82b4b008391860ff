package app.ipinfo

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.chuanglan.iptest.MainActivity
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Arrays

/**
 * Click handler that writes the device's addresses, other than loopback and link-local ones, into
 * ipText when the view is tapped.
 */
class IpInfoClickListener(@JvmField val ipText: TextView,
                          @JvmField val activity: MainActivity) :
        View.OnClickListener{

    /**
     * Each click rebuilds the text: it clears the view, then appends any exception text, then the
     * bracketed IPv4/IPv6 pair.
     */
    override fun onClick(v: View) {
        ipText.text = ""
        // Slot 0 holds the IPv4 list and slot 1 the IPv6 list, so Arrays.toString later prints
        // IPv4 first.
        val ipAddress = arrayOf("","")
        var ipV6 = StringBuilder()
        var ipV4 = StringBuilder()
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                        val hostAddress = inetAddress.hostAddress
                        if (inetAddress is Inet6Address) {
                            // Every address gets a trailing comma, e.g. two addresses give "a,b,",
                            // and the last comma is stripped below.
                            ipV6.append(hostAddress).append(",")
                        } else if (inetAddress is Inet4Address) {
                            ipV4.append(hostAddress).append(",")
                        }
                    }
                }
            }
            // Strip the trailing separator
            if (!TextUtils.isEmpty(ipV6)) {
                ipV6 = ipV6.delete(ipV6.length - 1, ipV6.length)
            }
            if (!TextUtils.isEmpty(ipV4)) {
                ipV4 = ipV4.delete(ipV4.length - 1, ipV4.length)
            }
            // Both slots are filled only after every interface is read, so an exception anywhere
            // leaves both empty: the view shows it above "[, ]".
            ipAddress[0] = ipV4.toString()
            ipAddress[1] = ipV6.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ipText.append("$e\n")
        }
        val resultStr = Arrays.toString(ipAddress)
        ipText.append(resultStr)
        // The result is logged at error level under tag IPTAG whether or not an exception
        // occurred.
        Log.e("IPTAG", resultStr)
    }
}
