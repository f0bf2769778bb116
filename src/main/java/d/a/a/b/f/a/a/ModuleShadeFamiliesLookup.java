/*
 * Wraps OptionManager.moduleShadeFamilies as a TriFunction, passing theme items, filter and reject
 * straight through and returning its result.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Module shade families lookup used by OptionManager.preComputeStrings.
 */
public final class ModuleShadeFamiliesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Stateless, so one shared instance serves every use.
     */
    public static final ModuleShadeFamiliesLookup INSTANCE = new ModuleShadeFamiliesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.moduleShadeFamilies(themeItems, filter, reject);
    }
}
