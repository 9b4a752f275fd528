/*
 * Plain data holder pairing an id and name with a door count and two dates.
 */
package app.domain.interactor

import java.util.Date

data class Access(val id:String, val name:String, val doors:Int, val startDate: Date, val expirationDate: Date)
