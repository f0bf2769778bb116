/*
 * Wraps OptionManager.structureShadeFamilies as a TriFunction, passing theme items, filter and
 * reject through unchanged and returning its result.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Structure shade families lookup used by OptionManager.preComputeStrings.
 */
public final class StructureShadeFamiliesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Stateless, so every caller can share this one instance.
     */
    public static final StructureShadeFamiliesLookup INSTANCE = new StructureShadeFamiliesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.structureShadeFamilies(themeItems, filter, reject);
    }
}
