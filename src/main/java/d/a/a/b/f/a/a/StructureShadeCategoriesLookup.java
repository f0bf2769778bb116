/*
 * Adapts OptionManager.structureShadeCategories to a TriFunction, forwarding theme items, filter
 * and reject as given and returning the computed string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Structure shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class StructureShadeCategoriesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Carries no state, so a single shared instance serves every caller.
     */
    public static final StructureShadeCategoriesLookup INSTANCE = new StructureShadeCategoriesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.structureShadeCategories(themeItems, filter, reject);
    }
}
