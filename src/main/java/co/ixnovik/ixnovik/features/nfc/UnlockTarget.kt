/*
 * Names what an NFC sticker can point at: a door by event configuration id, or hardware by BLE
 * name. Each subclass compares, hashes and prints by its single field, so two targets with the
 * same id are equal.
 */
package co.ixnovik.ixnovik.features.nfc

import android.net.Uri

sealed class UnlockTarget {
    class Door(val eventConfigurationId: String) : UnlockTarget() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Door) return false
            if (eventConfigurationId != other.eventConfigurationId) return false
            return true
        }

        override fun hashCode(): Int {
            return eventConfigurationId.hashCode()
        }

        override fun toString(): String {
            return "Door(eventConfigurationId=$eventConfigurationId)"
        }
    }

    class Hardware(val bleName: String) : UnlockTarget() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Hardware) return false
            if (bleName != other.bleName) return false
            return true
        }

        override fun hashCode(): Int {
            return bleName.hashCode()
        }

        override fun toString(): String {
            return "Hardware(bleName=$bleName)"
        }
    }

    companion object {
        fun fromUri(uri: Uri) : UnlockTarget? {
            val id = uri.getQueryParameter("eventConfigurationId")
            val bleId = uri.getQueryParameter("hardwareCode")

            // eventConfigurationId wins when both parameters are present. For example, a query
            // with eventConfigurationId=a and hardwareCode=b gives Door(a), one with only
            // hardwareCode=b gives Hardware(b), and one with neither gives null.
            return when {
                id != null -> Door(id)
                bleId != null -> Hardware(bleId)
                else -> null
            }
        }
    }
}
