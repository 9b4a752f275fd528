/*
 * Defines a single no-argument callback for a triggered action.
 */
package co.ixnovik.ixnovik.features.home

interface ActionListener {
    fun onAction()
}
