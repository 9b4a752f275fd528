/*
 * Describes a test sweep as one BLE name plus seven lists of candidate values, and expands it into
 * ScenarioConfiguration objects, one per combination. Instances come either from create, which
 * rejects invalid input, or from the Parcelable path used to pass the spec between Android
 * components. toSuite returns the same list type that ScenarioRunnerFactory.createRunner takes.
 */
package co.ixnovik.ixnovik.features.scenario

import android.os.Parcel
import android.os.Parcelable

import app.keychain.factory.ScenarioConfiguration

import arrow.core.ListK
import arrow.core.extensions.listk.applicative.applicative
import arrow.core.fix
import arrow.core.k

class ScenarioSpec(
    private val bleName: String,
    private val runtimes: MutableList<Long>,
    private val intervals: MutableList<Long>,
    private val discoverTimeouts: MutableList<Long>,
    private val responseTimeouts: MutableList<Long>,
    private val connectTimeouts: MutableList<Long>,
    private val retryDelays: MutableList<Long>,
    private val retryAttempts: MutableList<Long>
) : Parcelable {
    /**
     * Starts with empty lists and fills them in the body, because readList appends into an
     * existing list. The reads must follow writeToParcel's order exactly, or values end up in the
     * wrong parameter. The !! throws if the parcel holds a null name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf(),
        mutableListOf(),
        mutableListOf(),
        mutableListOf(),
        mutableListOf(),
        mutableListOf(),
        mutableListOf()
    ) {
        parcel.readList(runtimes, Long::class.java.classLoader)
        parcel.readList(intervals, Long::class.java.classLoader)
        parcel.readList(discoverTimeouts, Long::class.java.classLoader)
        parcel.readList(responseTimeouts, Long::class.java.classLoader)
        parcel.readList(connectTimeouts, Long::class.java.classLoader)
        parcel.readList(retryDelays, Long::class.java.classLoader)
        parcel.readList(retryAttempts, Long::class.java.classLoader)
    }

    /**
     * Builds the cartesian product, so the suite size is the product of the seven list sizes. For
     * example, 2 runtimes, 3 intervals and one value in each other list give 2*3 = 6
     * configurations. An empty list gives an empty suite. The timeouts, retry delay and retry
     * count are narrowed with toInt, so values outside the Int range wrap.
     */
    fun toSuite(): List<ScenarioConfiguration> {
        // Every combination of the configured values becomes one scenario configuration
        return ListK.applicative().tupled(
            runtimes.k(),
            intervals.k(),
            discoverTimeouts.k(),
            responseTimeouts.k(),
            connectTimeouts.k(),
            retryDelays.k(),
            retryAttempts.k()
        ).fix().toList().map { (runtime, interval, discoverTimeout, responseTimeout, connectTimeout, retryDelay, retryAttempt) ->
            ScenarioConfiguration(
                runtime = runtime,
                interval = interval,
                timeoutDiscover = discoverTimeout.toInt(),
                timeoutResponse = responseTimeout.toInt(),
                timeoutConnect = connectTimeout.toInt(),
                connectRetries = retryAttempt.toInt(),
                bleName = bleName,
                retryDelay = retryDelay.toInt()
            )
        }
    }

    /**
     * Writes the name and then the seven lists in constructor order; the parcel constructor reads
     * them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bleName)
        dest.writeList(runtimes)
        dest.writeList(intervals)
        dest.writeList(discoverTimeouts)
        dest.writeList(responseTimeouts)
        dest.writeList(connectTimeouts)
        dest.writeList(retryDelays)
        dest.writeList(retryAttempts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioSpec> = object : Parcelable.Creator<ScenarioSpec> {
            override fun createFromParcel(source: Parcel): ScenarioSpec {
                return ScenarioSpec(source)
            }

            override fun newArray(size: Int): Array<ScenarioSpec?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns null unless the name is exactly four characters and every list holds at least
         * one value. For example, a five-character name gives null even when all lists are filled.
         * The given lists are stored by reference, so later changes the caller makes to them also
         * change the spec.
         */
        fun create(
            bleName: String,
            runtimes: MutableList<Long>,
            intervals: MutableList<Long>,
            discoverTimeouts: MutableList<Long>,
            responseTimeouts: MutableList<Long>,
            connectTimeouts: MutableList<Long>,
            retryDelays: MutableList<Long>,
            retryAttempts: MutableList<Long>
        ): ScenarioSpec? {
            return when {
                bleName.length != 4 -> null
                runtimes.isEmpty() -> null
                intervals.isEmpty() -> null
                discoverTimeouts.isEmpty() -> null
                responseTimeouts.isEmpty() -> null
                connectTimeouts.isEmpty() -> null
                retryDelays.isEmpty() -> null
                retryAttempts.isEmpty() -> null
                else -> ScenarioSpec(
                    bleName,
                    runtimes,
                    intervals,
                    discoverTimeouts,
                    responseTimeouts,
                    connectTimeouts,
                    retryDelays,
                    retryAttempts
                )
            }
        }
    }
}
