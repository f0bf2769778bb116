/*
 * Models a shade as a part whose parent target is a Zone and whose compatibility target is any
 * BaseTarget, carrying a reference, categories and a family that option lookups read. Answers that
 * depend on position are borrowed from elsewhere. parentOptionable scans the configuration for the
 * non-shade item that owns the zone. Parametric information and mirroring are then read from that
 * item, falling back to null or false when there is none.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * A shade (a finish such as a fabric or a wood) put on one zone of the furniture or an accessory.
 */
public class Shade extends BasePart<Zone, Shade> {
    private final String reference;
    private final Set<String> categories;
    private final String family;

    public Shade(long id, Catalog catalog, String reference, Set<String> categories, String family, Zone parentTarget,
                 BaseTarget compatibility) {
        super(id, catalog, parentTarget, compatibility);
        this.reference = reference;
        this.categories = categories;
        this.family = family;
    }

    @Override
    public Shade copy() {
        return copyOf(new Shade(id(), catalog(), reference, categories, family, parentTarget(), relationship().compatibility()));
    }

    public String reference() {
        return reference;
    }

    public Set<String> categories() {
        return categories;
    }

    public String family() {
        return family;
    }

    @Override
    public ModelType optionableType() {
        return ModelType.shade;
    }

    /**
     * The furniture or accessory of the configuration whose zones hold this shade's zone.
     */
    @Override
    public Optionable parentOptionable() {
        // A shade's own zones() holds its zone, so without the type check this shade, or any other
        // shade on the same zone, would be returned as its own parent. The first furniture or
        // accessory in optionablesInConfig order wins.
        for (Optionable item : optionablesInConfig()) {
            if (item.optionableType() != ModelType.shade && item.zones().contains(parentTarget())) return item;
        }
        // Reached when no furniture or accessory in the configuration lists this zone.
        return null;
    }

    @Override
    public ParametricInformation parametricInformation() {
        final Optionable parent = parentOptionable();
        return parent == null ? null : parent.parametricInformation();
    }

    @Override
    public boolean isMirrored(AccessoryMirrorAxis... axes) {
        final Optionable parent = parentOptionable();
        return parent != null && parent.isMirrored(axes);
    }

    @Override
    public Collection<Shade> shadesOnItem() {
        return List.of(this);
    }

    @Override
    public Collection<Zone> zones() {
        // List.of rejects null elements, so a shade without a zone reports an empty list instead
        // of throwing.
        return parentTarget() == null ? List.of() : List.of(parentTarget());
    }
}
