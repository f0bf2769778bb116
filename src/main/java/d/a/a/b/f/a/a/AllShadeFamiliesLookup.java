/*
 * Wraps OptionManager.allShadeFamilies as a TriFunction, forwarding theme items, filter and reject
 * as given and returning its result.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * All shade families lookup used by OptionManager.preComputeStrings.
 */
public final class AllShadeFamiliesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Stateless, so a single shared instance is enough.
     */
    public static final AllShadeFamiliesLookup INSTANCE = new AllShadeFamiliesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.allShadeFamilies(themeItems, filter, reject);
    }
}
