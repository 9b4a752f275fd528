/*
 * Carries a nullable event configuration id and a nullable BLE name between Android components as
 * a Parcelable. The private parcel constructor and writeToParcel must handle the same two fields
 * in the same order.
 */
package co.ixnovik.ixnovik.features.nfc

import android.os.Parcel
import android.os.Parcelable

class NfcCredentials(
    val eventConfigurationId: String?,
    val bleName: String?
) : Parcelable {
    /**
     * Reads the values in the order writeToParcel wrote them: configuration id first, then BLE
     * name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventConfigurationId)
        dest.writeString(bleName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NfcCredentials> = object : Parcelable.Creator<NfcCredentials> {
            override fun createFromParcel(source: Parcel): NfcCredentials {
                return NfcCredentials(source)
            }

            override fun newArray(size: Int): Array<NfcCredentials?> {
                return arrayOfNulls(size)
            }
        }
    }
}
