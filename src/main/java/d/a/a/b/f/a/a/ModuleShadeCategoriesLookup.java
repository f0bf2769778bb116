/*
 * Adapts OptionManager.moduleShadeCategories to a TriFunction, forwarding theme items, filter and
 * reject without change and returning the computed string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Module shade categories lookup used by OptionManager.preComputeStrings.
 */
public final class ModuleShadeCategoriesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Carries no state, so this single instance is shared by all callers.
     */
    public static final ModuleShadeCategoriesLookup INSTANCE = new ModuleShadeCategoriesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.moduleShadeCategories(themeItems, filter, reject);
    }
}
