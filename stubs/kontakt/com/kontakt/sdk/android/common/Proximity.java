/* Stand-in for the Kontakt.io beacon SDK (see ProximityManager). */
package com.kontakt.sdk.android.common;

public enum Proximity {
    IMMEDIATE, NEAR, FAR, UNKNOWN
}
