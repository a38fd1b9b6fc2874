// Stand-in for the Facebook SDK core (not served here): takes the set-up calls, sends nothing.
package com.facebook

enum class LoggingBehavior { APP_EVENTS }

object FacebookSdk {
    fun setAutoInitEnabled(flag: Boolean) {}
    fun setAutoLogAppEventsEnabled(flag: Boolean) {}
    fun setIsDebugEnabled(flag: Boolean) {}
    fun addLoggingBehavior(behavior: LoggingBehavior) {}
    fun fullyInitialize() {}
}
