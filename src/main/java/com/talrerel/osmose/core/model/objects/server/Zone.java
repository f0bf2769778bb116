/*
 * Models a zone as a BaseTarget with a reference and an overridable flag. Shades find their parent
 * item through the zones that items list.
 */
package com.talrerel.osmose.core.model.objects.server;

import java.util.Set;

/**
 * A zone of the furniture or of an accessory, that a shade covers.
 */
public class Zone extends BaseTarget {
    private final String reference;
    private final boolean overridable;

    public Zone(long targetId, String reference, boolean autoApplyEverywhere, boolean overridable) {
        super(targetId, autoApplyEverywhere);
        this.reference = reference;
        this.overridable = overridable;
    }

    public boolean overridable() {
        return overridable;
    }

    /**
     * True when references holds this zone's reference.
     */
    public boolean matches(Set<String> references) {
        // Exact match through the set's contains, so a reference differing only in case never
        // matches.
        return references.contains(reference);
    }
}
