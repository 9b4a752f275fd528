/*
 * Produces a BranchLoginResolver from a BranchHelper. The helper is taken from its Provider each
 * time get() runs, and newInstance lets code that already holds a BranchHelper build the resolver
 * directly.
 */
package app.branch;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScannerFactory implements Factory<BranchLoginResolver> {
    private final Provider<BranchHelper> provider;

    public ScannerFactory(Provider<BranchHelper> branchHelperProvider) {
        provider = branchHelperProvider;
    }

    public static ScannerFactory create(Provider<BranchHelper> branchHelperProvider) {
        return new ScannerFactory(branchHelperProvider);
    }

    public static BranchLoginResolver newInstance(BranchHelper branchHelper) {
        return new BranchLoginResolver(branchHelper);
    }

    @Override
    public BranchLoginResolver get() {
        return newInstance(provider.get());
    }
}
