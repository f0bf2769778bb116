/*
 * Exposes OptionManager.structureShadeReferences through a TriFunction, handing theme items,
 * filter and reject over untouched and returning the computed string.
 */
package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import d.a.a.b.g.h.TriFunction;

/**
 * Structure shade references lookup used by OptionManager.preComputeStrings.
 */
public final class StructureShadeReferencesLookup implements TriFunction<Object, String, String, String> {
    /**
     * Holds no fields, so this single instance is shared by all callers.
     */
    public static final StructureShadeReferencesLookup INSTANCE = new StructureShadeReferencesLookup();

    @Override
    public String apply(Object themeItems, String filter, String reject) {
        return OptionManager.structureShadeReferences(themeItems, filter, reject);
    }
}
