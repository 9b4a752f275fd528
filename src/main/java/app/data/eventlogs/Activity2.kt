/*
 * Lists the actions an event log can record; wireName yields camel-case text, while toName and
 * fromName convert to and from the upper-case constant name.
 */
package app.data.eventlogs

/**
 * Kind of action recorded in an [EventLog].
 */
enum class Activity2 {
    OPEN_DOOR,
    ACTIVATION,
    SET_SCHEDULE,
    SET_TIME,
    DUMMY_MESSAGE,
    ENTER_CONFIG;

    /** Camel-case name of the activity. */
    fun wireName(): String = when (this) {
        OPEN_DOOR -> "openDoor"
        ACTIVATION -> "activation"
        SET_SCHEDULE -> "setSchedule"
        SET_TIME -> "setTime"
        DUMMY_MESSAGE -> "dummyMessage"
        ENTER_CONFIG -> "enterConfig"
    }

    companion object {
        @JvmStatic
        fun toName(activity: Activity2): String {
            return activity.name
        }

        @JvmStatic
        fun fromName(s: String): Activity2 {
            // Throws IllegalArgumentException for any other string, including wireName output such
            // as openDoor.
            return Activity2.valueOf(s)
        }
    }
}
