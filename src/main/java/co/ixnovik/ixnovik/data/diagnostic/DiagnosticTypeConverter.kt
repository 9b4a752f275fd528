/*
 * Room stores DiagnosticType as its enum name and restores it with valueOf, which throws on an
 * unknown name.
 */
package co.ixnovik.ixnovik.data.diagnostic

import androidx.room.TypeConverter

class DiagnosticTypeConverter {
    @TypeConverter
    fun toString(type: DiagnosticType): String = type.name

    @TypeConverter
    fun toDiagnosticType(name: String): DiagnosticType = DiagnosticType.valueOf(name)
}
