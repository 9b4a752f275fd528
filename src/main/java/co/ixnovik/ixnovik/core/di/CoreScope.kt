package co.ixnovik.ixnovik.core.di

/**
 * Marker of the screens that are injected through the app's lifecycle callbacks
 * (AndroidInjection for activities, AndroidSupportInjection for fragments).
 */
interface CoreScope {

    /**
     * Bindings annotated with this scope are created once per component that carries it, as with
     * the network stack in NetworkModule.
     */
    @javax.inject.Scope
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Scoped
}
