package co.ixnovik.ixnovik.core.di

import javax.inject.Scope

/**
 * Bindings annotated with this scope are created once per component that carries it, as with the
 * network stack in NetworkModule.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreScope
