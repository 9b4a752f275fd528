/*
 * Request body naming a new event configuration; the domain and hardware go out as nested objects
 * holding only an id.
 */
package co.ixnovik.ixnovik.common.installer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddEventConfigurationDto(val name: String, val domain: DomainDto, val hardwareSequentialNumber: Int, val hardware: HardwareDto)

@JsonClass(generateAdapter = true)
class DomainDto(val id: String)

@JsonClass(generateAdapter = true)
class HardwareDto(val id: String)
