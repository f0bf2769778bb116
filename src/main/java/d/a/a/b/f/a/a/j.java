package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade families lookup used by OptionManager.preComputeStrings.
 */
public final class j implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final j a = new j();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.j(themeItems, filter, reject);
    }
}
