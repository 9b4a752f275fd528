/*
 * Models a refresh outcome as Failed or Success, which lets when checks cover both.
 */
package co.ixnovik.ixnovik.features.home

sealed class RefreshStatus {
    object Failed : RefreshStatus()
    object Success : RefreshStatus()
}
