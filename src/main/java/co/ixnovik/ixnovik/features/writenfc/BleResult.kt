/*
 * Carries one BLE name lookup result: door flag, domain label and joined door names.
 */
package co.ixnovik.ixnovik.features.writenfc

data class BleResult( val bleName: String
                    , val hasDoor: Boolean
                    , val domain: String
                    , val doors: String)
