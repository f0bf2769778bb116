/*
 * Wraps OptionManager.ownShadeFamilies as a TriFunction, passing theme items, filter and reject
 * through and returning its result.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Own shade families lookup used by OptionManager.preComputeStrings.
 */
public final class OwnShadeFamiliesLookup implements TriFunction<Object, String, String, String> {
    /**
     * No state is kept, so this one instance is shared.
     */
    public static final OwnShadeFamiliesLookup INSTANCE = new OwnShadeFamiliesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.ownShadeFamilies(themeItems, filter, reject);
    }
}
