// Stand-in for the Facebook SDK core (not served here): keeps the settings it is given, sends nothing.
package com.facebook

enum class LoggingBehavior { APP_EVENTS }

object FacebookSdk {
    var autoInit = false; private set
    var autoLogAppEvents = false; private set
    var debug = false; private set
    var initialized = false; private set
    val loggingBehaviors = mutableSetOf<LoggingBehavior>()

    fun setAutoInitEnabled(flag: Boolean) { autoInit = flag }
    fun setAutoLogAppEventsEnabled(flag: Boolean) { autoLogAppEvents = flag }
    fun setIsDebugEnabled(flag: Boolean) { debug = flag }
    fun addLoggingBehavior(behavior: LoggingBehavior) { loggingBehaviors += behavior }
    fun fullyInitialize() { initialized = true }
}
