/*
 * Builds the screen in code: a vertical layout holding a button above a text view, with the
 * button's clicks handed to IpInfoClickListener along with that text view and this activity.
 */
package com.chuanglan.iptest

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ipinfo.IpInfoClickListener

class MainActivity : Activity() {
    /**
     * Public so tests can reach the views, and lateinit, so reading them before onCreate throws.
     */
    lateinit var button: Button
    lateinit var ipText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        button = Button(this)
        button.text = "Show IP"
        ipText = TextView(this)
        button.setOnClickListener(IpInfoClickListener(ipText, this))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(button)
            addView(ipText)
        })
    }
}
