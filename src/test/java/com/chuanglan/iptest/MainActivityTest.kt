/*
 * Runs MainActivity under Robolectric and taps twice. It then requires the shown text to equal the
 * last IPTAG log message and checks every listed address's family, rejecting loopback or
 * link-local ones.
 */
package com.chuanglan.iptest

import java.net.Inet6Address
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun tapShowsAndLogsOwnAddresses() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        activity.button.performClick()
        activity.button.performClick()
        val text = activity.ipText.text.toString()
        assertEquals(ShadowLog.getLogsForTag("IPTAG").last().msg, text)
        // Text must look like "[v4list, v6list]"; with fewer than two parts, destructuring throws.
        val (v4, v6) = text.removeSurrounding("[", "]").split(", ")
        for ((slot, isV6) in listOf(v4 to false, v6 to true))
            // Empty entries are skipped, so an empty slot passes unchecked.
            for (ip in slot.split(",").filter { it.isNotEmpty() }) {
                // Any zone suffix after '%' is cut before parsing.
                val address = InetAddress.getByName(ip.substringBefore('%'))
                assertEquals(ip, isV6, address is Inet6Address)
                assertFalse(ip, address.isLoopbackAddress || address.isLinkLocalAddress)
            }
    }
}
