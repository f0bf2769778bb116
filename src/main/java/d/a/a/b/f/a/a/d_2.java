package d.a.a.b.f.a.a;

import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

/**
 * Shade references lookup used by OptionManager.preComputeStrings.
 */
public final class d_2 implements d.a.a.b.g.h.f<Object, String, String, String> {
    public static final d_2 a = new d_2();

    @Override
    public String a(Object themeItems, String filter, String reject) {
        return OptionManager.h(themeItems, filter, reject);
    }
}
