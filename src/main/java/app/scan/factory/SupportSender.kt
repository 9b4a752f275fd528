/*
 * Contract for sending a support entity, with the outcome returned as an Rx Completable.
 */
package app.scan.factory

import io.reactivex.Completable

interface SupportSender {
    fun submit(supportEntity: SupportEntity): Completable
}
