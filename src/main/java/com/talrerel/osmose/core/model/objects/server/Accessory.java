/*
 * Describes an accessory placed on a zone of the furniture, with zones, mirror axes and sizes of
 * its own. Its parent is whatever furniture its configuration holds, so parentOptionable is null
 * until the accessory is stored. Shades whose zone is among its zones count as the accessory's
 * shades through BaseItem.shadesOnItem.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * An accessory of the furniture, possibly mirrored, with zones of its own for shades.
 */
public class Accessory extends BasePart<BaseTarget, Accessory> implements Modifiable {
    private final String rawReference;
    private final List<Zone> zones;
    private final Set<AccessoryMirrorAxis> mirrorAxes;
    private final ParametricInformation parametricInformation;

    public Accessory(long id, Catalog catalog, String rawReference, BaseTarget parentTarget, BaseTarget compatibility,
                     List<Zone> zones, Set<AccessoryMirrorAxis> mirrorAxes, ParametricInformation parametricInformation) {
        super(id, catalog, parentTarget, compatibility);
        this.rawReference = rawReference;
        this.zones = zones;
        this.mirrorAxes = mirrorAxes;
        this.parametricInformation = parametricInformation;
    }

    @Override
    public Accessory copy() {
        // The copy shares the zone list, mirror axes and sizes with this accessory, starts bound
        // to no configuration and gets the manager's state through copyOf.
        return copyOf(new Accessory(id(), catalog(), rawReference, parentTarget(), relationship().compatibility(),
                zones, mirrorAxes, parametricInformation));
    }

    @Override
    public String rawReference() {
        return rawReference;
    }

    @Override
    public long idAsParent() {
        return id();
    }

    @Override
    public ModelType optionableType() {
        return ModelType.accessory;
    }

    @Override
    public Optionable parentOptionable() {
        return linkedFurniture();
    }

    @Override
    public ParametricInformation parametricInformation() {
        return parametricInformation;
    }

    @Override
    public boolean isMirrored(AccessoryMirrorAxis... axes) {
        // Returns true at the first axis found and false when no axes are given;
        // isMirrored(MIRROR_X) on the example's glass door gives true.
        for (AccessoryMirrorAxis axis : axes) {
            if (mirrorAxes.contains(axis)) return true;
        }
        return false;
    }

    @Override
    public Collection<Zone> zones() {
        return zones;
    }
}
