/*
 * Gives every item the behaviour that depends on where it sits: each holds its own OptionManager,
 * created with the item, and an optional link to the Configuration that stores it. While bound,
 * the item reads the furniture, accessories and shades from that configuration; while unbound it
 * sees only itself and may carry a theme instead. Configuration sets the link through bind from
 * its store and remove methods, so items enter and leave a configuration through those.
 */
package com.talrerel.osmose.core.model.objects.server;

import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.objects.runtime.BaseThemeInstance;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * What the furniture, accessories and shades share: an id, the catalog they come from, their own
 * OptionManager and the configuration that stores them.
 */
public abstract class BaseItem implements Optionable {
    private final long id;
    private final Catalog catalog;
    /**
     * Created with this item as its owner, so each item has one manager for life; copies get a
     * fresh manager that copyOf then fills.
     */
    private final OptionManager optionManager = new OptionManager(this);
    private Configuration configuration;
    private BaseThemeInstance themeInstance;

    protected BaseItem(long id, Catalog catalog) {
        this.id = id;
        this.catalog = catalog;
    }

    /**
     * Gives a new copy of this item the candidates and selection of this item's manager.
     */
    protected final <T extends BaseItem> T copyOf(T copy) {
        // The copy must already be built, so that its own manager exists to receive the state.
        optionManager.copyIn(copy.optionManager());
        return copy;
    }

    public long id() {
        return id;
    }

    public Configuration configuration() {
        return configuration;
    }

    /**
     * Called by the configuration that stores the item, with null when it lets the item go.
     */
    public void bind(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Shows the item with the given theme, read while the item is outside a configuration.
     */
    public void applyTheme(BaseThemeInstance themeInstance) {
        this.themeInstance = themeInstance;
    }

    @Override
    public OptionManager optionManager() {
        return optionManager;
    }

    @Override
    public Catalog catalog() {
        return catalog;
    }

    @Override
    public boolean isInConfiguration() {
        return configuration != null;
    }

    @Override
    public Collection<Optionable> optionablesInConfig() {
        // An unbound item lists only itself; a bound one lists the furniture, then the
        // accessories, then the shades, each in storing order.
        if (configuration == null) return List.of(this);
        final List<Optionable> optionables = new ArrayList<>();
        if (configuration.hasFurniture()) optionables.add(configuration.furniture());
        optionables.addAll(configuration.accessories().values());
        optionables.addAll(configuration.shades().values());
        return optionables;
    }

    /**
     * A configuration is one module, so its accessories are the module's.
     */
    @Override
    public Collection<Accessory> accessoriesOfModule() {
        return configuration == null ? List.of() : configuration.accessories().values();
    }

    @Override
    public Furniture linkedFurniture() {
        return configuration == null ? null : configuration.furniture();
    }

    /**
     * A parent is the furniture or an accessory, both Modifiable.
     */
    @Override
    public Modifiable parentModifiable() {
        // The cast assumes every parent is Modifiable; the furniture's null parent passes through
        // as null.
        return (Modifiable) parentOptionable();
    }

    @Override
    public FurnitureVariant furnitureVariant() {
        final Furniture furniture = linkedFurniture();
        return furniture == null ? null : furniture.furnitureVariant();
    }

    /**
     * The configuration's shades that lie on one of this item's zones.
     */
    @Override
    public Collection<Shade> shadesOnItem() {
        final List<Shade> shadesOnItem = new ArrayList<>();
        if (configuration == null) return shadesOnItem;
        final Collection<Zone> zones = zones();
        for (Shade shade : configuration.shades().values()) {
            // Membership uses Zone equality through contains, so in the example the cabinet's
            // FRONT and TOP keep shades 31 and 32 and leave 33, which lies on DOOR.
            if (zones.contains(shade.parentTarget())) shadesOnItem.add(shade);
        }
        return shadesOnItem;
    }

    @Override
    public BaseThemeInstance themeInstance() {
        // A bound item always answers null, so a theme applied earlier is ignored while the item
        // is in a configuration and seen again once it leaves.
        return isInConfiguration() ? null : themeInstance;
    }
}
