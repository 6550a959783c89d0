/*
 * Routes both the log level and the alert level straight to OneSignal's internal debug logger,
 * keeping no state of its own.
 */
package app.logging

import c4.a_2
import c4.b_2

class OneSignalLogSettings : a_2 {
    override var logLevel: b_2
        get() = com.onesignal.debug.internal.logging.a_2.getLogLevel()
        set(value) {
            com.onesignal.debug.internal.logging.a_2.setLogLevel(value)
        }

    override var alertLevel: b_2
        get() = com.onesignal.debug.internal.logging.a_2.getVisualLogLevel()
        set(value) {
            com.onesignal.debug.internal.logging.a_2.setVisualLogLevel(value)
        }

    /**
     * Assigning through the properties pushes these defaults into OneSignal on construction,
     * replacing whatever levels it held.
     */
    init {
        logLevel = b_2.WARN
        alertLevel = b_2.NONE
    }
}
