package co.ixnovik.ixnovik.features.home

/** Upload status of the event logs. */
enum class EventLogUploadStatus {
    /**
     * Declaration order fixes the ordinals, so reordering changes ordinal-based comparisons.
     */
    OK,
    UPLOADING,
    NEW_AVAILABLE,
    UPLOAD_FAILED,
}
