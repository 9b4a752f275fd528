/*
 * Creates ViewModels from a Dagger multibound map of class to Provider, so each call gets whatever
 * its Provider returns.
 */
package co.ixnovik.ixnovik.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
  private val creators: Map<Class<out @JvmSuppressWildcards ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // An exact key wins; otherwise the first assignable subclass, in map order, is chosen.
    @Suppress("IMPLICIT_CAST_TO_ANY")
    val creator = creators[modelClass]
      ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
      ?: throw IllegalArgumentException("Unknown model class $modelClass")
    try {
      @Suppress("UNCHECKED_CAST")
      return creator.get() as T
    } catch (e: Exception) {
      throw RuntimeException(e)
    }
  }
}
