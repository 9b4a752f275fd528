/*
 * Maps the shared RssiSample model to the local entity and back, carrying the shared serverId into
 * the entity's id.
 */
package app.installer

import co.ixnovik.ixnovik.common.installer.RssiSampleEntity as RssiSample

fun RssiSample.toEntity() = RssiSampleEntity(serverId, hardwareId, points, startedAt, finishedAt, userId)
fun RssiSampleEntity.toRssiSample() = RssiSample(id, hardwareId, startedAt, finishedAt, userId, points)
