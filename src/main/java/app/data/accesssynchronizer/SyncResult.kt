/*
 * Lists the three outcomes a sync can report: unchanged, updated or failed.
 */
package app.data.accesssynchronizer

enum class SyncResult {
    SUCCESS_DATA_NOT_CHANGED,
    SUCCESS_DATA_UPDATED,
    SYNC_FAILED
}
