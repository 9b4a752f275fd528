/*
 * Converts a stored RSSI sample into its DTO, wrapping the hardware and user ids; serverId is not
 * passed on.
 */
package co.ixnovik.ixnovik.common.installer

fun RssiSampleEntity.toDto(): RssiSampleDto = RssiSampleDto(
    RssiSampleHardwareDto(this.hardwareId),
    this.startedAt,
    this.finishedAt,
    RssiSampleUserDto(this.userId),
    this.points
)
