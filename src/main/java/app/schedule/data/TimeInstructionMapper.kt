/*
 * Wraps a stored instruction's raw bytes in a ReceivedMessage.
 */
package app.schedule.data

import co.ixnovik.ixnovik.common.ReceivedMessage

fun TimeInstructionEntity.toTimeInstruction() =
        ReceivedMessage(instruction)
