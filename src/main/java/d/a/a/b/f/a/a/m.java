package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade references lookup used by OptionManager.preComputeStrings.
 */
public final class m implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final m a = new m();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.n(themeItems, filter, reject);
    }
}
