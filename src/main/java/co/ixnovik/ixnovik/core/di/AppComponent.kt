/*
 * The root singleton Dagger graph, built from AppModule. Its Builder receives the Application as a
 * bound instance, and inject fills the application's @Inject members.
 */
package co.ixnovik.ixnovik.core.di

import android.app.Application
import co.ixnovik.ixnovik.core.IxnovikApplication
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {

    fun inject(app: IxnovikApplication)

    @Component.Builder
    interface Builder {

        // The Application must be supplied before build(); AppModule derives the Context and the
        // system services from it.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
