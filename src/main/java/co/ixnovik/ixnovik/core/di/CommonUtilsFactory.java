/*
 * Supplies PermissionNames by calling DataModule.providePermissionNames each time get() runs. The
 * module is fixed at construction, and nothing is cached between calls.
 */
package co.ixnovik.ixnovik.core.di;

import co.ixnovik.ixnovik.common.PermissionNames;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUtilsFactory implements Factory<PermissionNames> {
  private final DataModule module;

  public CommonUtilsFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Equivalent to the constructor; a null module is accepted here but makes get() throw
   * NullPointerException when it calls through it.
   */
  public static CommonUtilsFactory create(DataModule module) {
    return new CommonUtilsFactory(module);
  }

  public static PermissionNames provideCommonUtils(DataModule instance) {
    // Null from providePermissionNames throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePermissionNames(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PermissionNames get() {
    return provideCommonUtils(module);
  }
}
