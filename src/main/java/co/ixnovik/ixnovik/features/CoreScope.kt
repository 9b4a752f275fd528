package co.ixnovik.ixnovik.features

/**
 * Marker of the activities and fragments that the app injects from its lifecycle callbacks. The
 * Dagger scope of the same name is core.di.CoreScope.
 */
interface CoreScope
