/*
 * Exposes OptionManager.moduleShadeReferences as a TriFunction, handing theme items, filter and
 * reject over unchanged and returning the computed string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Module shade references lookup used by OptionManager.preComputeStrings.
 */
public final class ModuleShadeReferencesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Holds no fields, so all callers can share this instance.
     */
    public static final ModuleShadeReferencesLookup INSTANCE = new ModuleShadeReferencesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.moduleShadeReferences(themeItems, filter, reject);
    }
}
