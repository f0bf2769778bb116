/*
 * Lets the option code read everything it matches on through one type, whatever the item is: its
 * catalog, its place in a configuration, its parent, its size, its mirroring and the shades on its
 * zones. BaseItem answers most of these from the configuration it is bound to, so an unbound item
 * sees only itself, no accessories of the module and no linked furniture. Furniture and Accessory
 * supply their own sizes, zones and mirroring.
 */
package com.talrerel.osmose.core.model.interfaces;

import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;
import com.talrerel.osmose.core.model.objects.runtime.BaseThemeInstance;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.FurnitureVariant;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Zone;

import java.util.Collection;

/**
 * An item whose option is picked by its own OptionManager: the furniture, an accessory or a shade.
 */
public interface Optionable {
    OptionManager optionManager();

    Catalog catalog();

    ModelType optionableType();

    boolean isInConfiguration();

    /**
     * The furniture, accessories and shades of the item's configuration; the item alone outside one.
     */
    Collection<Optionable> optionablesInConfig();

    Collection<Accessory> accessoriesOfModule();

    Furniture linkedFurniture();

    /**
     * Null for the furniture; an accessory answers with the furniture of its configuration.
     */
    Optionable parentOptionable();

    Modifiable parentModifiable();

    FurnitureVariant furnitureVariant();

    ParametricInformation parametricInformation();

    /**
     * True when the item is mirrored on any of the given axes.
     */
    boolean isMirrored(AccessoryMirrorAxis... axes);

    Collection<Shade> shadesOnItem();

    /**
     * The theme applied to an item shown outside a configuration, else null.
     */
    BaseThemeInstance themeInstance();

    Collection<Zone> zones();
}
