package app.branch;

import j.a.d;
import l.a.a;

/**
 * Yields BranchLoginResolver despite the class name; each get() makes a new one.
 */
public final class ScannerFactory implements d<BranchLoginResolver> {
    private final a<BranchHelper> provider;

    public ScannerFactory(a<BranchHelper> branchHelperProvider) {
        provider = branchHelperProvider;
    }

    public static ScannerFactory create(a<BranchHelper> branchHelperProvider) {
        return new ScannerFactory(branchHelperProvider);
    }

    /**
     * Builds directly from a BranchHelper, bypassing the stored field.
     */
    public static BranchLoginResolver newInstance(BranchHelper branchHelper) {
        return new BranchLoginResolver(branchHelper);
    }

    @Override
    public BranchLoginResolver get() {
        return newInstance(provider.get());
    }
}
