/*
 * Builds six int arrays, one per enum type named below, each turning a constant's ordinal into a
 * fixed small case number starting at 1. The static initializer runs once, when the class is first
 * initialized, and fills the arrays one after another. Nothing in this class writes to them
 * afterwards. Each array is sized from its enum's current constant count, and each assignment is
 * guarded on its own, so a constant absent at run time leaves its slot at 0 instead of stopping
 * the whole initialization. An entry is read by indexing with a constant's ordinal(). The number
 * obtained depends only on this table, not on where the constant sits in its enum's declaration.
 */
package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;
import com.talrerel.osmose.core.model.objects.server.Catalog;

/**
 * Lookup tables mapping enum ordinals to the case numbers used by the switches in OptionManager.
 */
public class OptionManagerSwitchMaps {
    /**
     * Case numbers for Operator. Six constants get 1 through 6 in the order assigned below, and
     * any other Operator constant maps to 0. For example, whatever ordinal EQUALS has, reading
     * this array at EQUALS.ordinal() yields 4.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator;
    /**
     * Case numbers for NumberFieldContent, 1 through 6 as assigned below, with any unlisted
     * constant left at 0.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent;
    /**
     * Only one ExtraAction constant receives a number (1), and every other ExtraAction ordinal
     * reads as 0. A lookup here can therefore only tell that one constant apart from all the rest.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$ExtraAction;
    /**
     * Case numbers for the DataToProcess enum nested in OptionManager. It lives in this same
     * package, which is why it needs no import, unlike Catalog and ModelType.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess;
    /**
     * Largest table: 52 StringFieldContent constants numbered 1 to 52. Most come in triples of a
     * base form plus WITH_EXCLUSION and WITH_INCLUSION variants, grouped by scope and then by
     * categories, families or references. Seven standalone constants sit among them, one at 10 and
     * six at 47 to 52.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent;
    /**
     * Case numbers for ModelType. Only two of its constants are mapped here, shade to 1 and
     * accessory to 2, and any other ModelType constant reads as 0.
     */
    public static final int[] $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$ModelType;

    static {
        // Constants missing at runtime are skipped through NoSuchFieldError
        $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator = new int[Catalog.OptionConfiguration.Operator.values().length];
        // Each assignment sits in its own try, so one constant missing from the loaded enum class
        // costs only its own slot. The assignments after it still run, and the class still
        // finishes initializing.
        try {
            // If CONTAINS were declared third in Operator, its ordinal 2 would make this line set
            // slot 2 to 1. The stored number is fixed here, whatever the ordinal turns out to be.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator[Catalog.OptionConfiguration.Operator.CONTAINS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator[Catalog.OptionConfiguration.Operator.CONTAINS_WITH_HIGHEST_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator[Catalog.OptionConfiguration.Operator.STARTS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator[Catalog.OptionConfiguration.Operator.EQUALS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator[Catalog.OptionConfiguration.Operator.LESS_OR_EQUALS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // MORE_OR_EQUALS closes the Operator table at 6. An Operator constant added later
            // would lengthen the array, but its slot would stay 0 until an assignment for it
            // appears in this block.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$Operator[Catalog.OptionConfiguration.Operator.MORE_OR_EQUALS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}

        // Same pattern for NumberFieldContent: a fresh zero-filled array with one slot per
        // constant, then one guarded assignment per mapped constant.
        $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent = new int[Catalog.OptionConfiguration.NumberFieldContent.values().length];
        try {
            // The three axis-specific mirrored constants take 1 to 3 and the door dimensions take
            // 4 and 5, while the plain IS_MIRRORED comes last at 6. The numbers follow this
            // listing order, not the enum's declaration order.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent[Catalog.OptionConfiguration.NumberFieldContent.IS_MIRRORED_X.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent[Catalog.OptionConfiguration.NumberFieldContent.IS_MIRRORED_Y.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent[Catalog.OptionConfiguration.NumberFieldContent.IS_MIRRORED_Z.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent[Catalog.OptionConfiguration.NumberFieldContent.DOOR_HEIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent[Catalog.OptionConfiguration.NumberFieldContent.DOOR_WIDTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$NumberFieldContent[Catalog.OptionConfiguration.NumberFieldContent.IS_MIRRORED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}

        // ExtraAction gets a full-length array even though only one slot is filled. Any constant's
        // ordinal may be used as an index, so the array must cover them all to stay in bounds.
        $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$ExtraAction = new int[Catalog.OptionConfiguration.ExtraAction.values().length];
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$ExtraAction[Catalog.OptionConfiguration.ExtraAction.CHATEAUDAX_PRICE_MODIFIER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}

        // Calling DataToProcess.values() here causes that nested enum class to be initialized if
        // it was not already. Six of its constants get 1 to 6.
        $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess = new int[OptionManager.DataToProcess.values().length];
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess[OptionManager.DataToProcess.ALL_THEME_ITEMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess[OptionManager.DataToProcess.MODULE_THEME_ITEMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess[OptionManager.DataToProcess.NO_CANDIDATES_THEME_ITEMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess[OptionManager.DataToProcess.PARENT_THEME_ITEMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess[OptionManager.DataToProcess.STRUCTURE_THEME_ITEMS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$runtime$OptionManager$DataToProcess[OptionManager.DataToProcess.MY_THEME_ITEMS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}

        // StringFieldContent's table is filled in the same guarded way, with 52 separate
        // assignments. Each missing constant is skipped on its own, so losing the constant
        // numbered 20, for example, still leaves 21 through 52 set.
        $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent = new int[Catalog.OptionConfiguration.StringFieldContent.values().length];
        try {
            // The ALL scope opens the numbering: categories at 1 to 3, families at 4 to 6 and
            // references at 7 to 9, each triple in base, exclusion, inclusion order.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_CATEGORIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_CATEGORIES_WITH_EXCLUSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_CATEGORIES_WITH_INCLUSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_FAMILIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_FAMILIES_WITH_EXCLUSION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_FAMILIES_WITH_INCLUSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_REFERENCES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_REFERENCES_WITH_EXCLUSION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_SHADE_REFERENCES_WITH_INCLUSION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // A single constant with no exclusion or inclusion variants, placed between the ALL
            // and MODULE groups, so the MODULE group starts at 11 rather than 10.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.EVERYTHING_WITHOUT_CANDIDATES_SHADE_CATEGORIES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // MODULE scope takes 11 to 19. It keeps the same categories, families, references
            // order, and the same base, exclusion, inclusion order inside each.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_CATEGORIES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_CATEGORIES_WITH_EXCLUSION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_CATEGORIES_WITH_INCLUSION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_FAMILIES.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_FAMILIES_WITH_EXCLUSION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_FAMILIES_WITH_INCLUSION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_REFERENCES.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_REFERENCES_WITH_EXCLUSION.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_SHADE_REFERENCES_WITH_INCLUSION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            // PARENT scope takes 20 to 28, with the same layout as the MODULE group.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_CATEGORIES.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_CATEGORIES_WITH_EXCLUSION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_CATEGORIES_WITH_INCLUSION.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_FAMILIES.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_FAMILIES_WITH_EXCLUSION.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_FAMILIES_WITH_INCLUSION.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_REFERENCES.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_REFERENCES_WITH_EXCLUSION.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.PARENT_SHADE_REFERENCES_WITH_INCLUSION.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // The unprefixed SHADE group takes 29 to 37, again as three triples.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_CATEGORIES.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_CATEGORIES_WITH_EXCLUSION.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_CATEGORIES_WITH_INCLUSION.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_FAMILIES.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_FAMILIES_WITH_EXCLUSION.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_FAMILIES_WITH_INCLUSION.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_REFERENCES.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_REFERENCES_WITH_EXCLUSION.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.SHADE_REFERENCES_WITH_INCLUSION.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            // STRUCTURE scope takes 38 to 46 and is the last of the triple groups.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_CATEGORIES.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_CATEGORIES_WITH_EXCLUSION.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_CATEGORIES_WITH_INCLUSION.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_FAMILIES.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_FAMILIES_WITH_EXCLUSION.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_FAMILIES_WITH_INCLUSION.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_REFERENCES.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_REFERENCES_WITH_EXCLUSION.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.STRUCTURE_SHADE_REFERENCES_WITH_INCLUSION.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            // From here the constants have no variants. The two accessory-reference constants, the
            // furniture and target references and the two zone constants take 47 to 52 one by one.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ALL_ACCESSORY_REFERENCES.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.FURNITURE_REFERENCE.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.MODULE_ACCESSORY_REFERENCES.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.TARGET_REFERENCE.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ZONE_EXCLUSION.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            // ZONE_INCLUSION holds the highest StringFieldContent number, 52. Any
            // StringFieldContent constant not listed in this block reads as 0.
            $SwitchMap$com$talrerel$osmose$core$model$objects$server$Catalog$OptionConfiguration$StringFieldContent[Catalog.OptionConfiguration.StringFieldContent.ZONE_INCLUSION.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}

        // ModelType comes from a separate enums package and is the last table filled. Its array is
        // also sized to the full constant count, though only two slots are set.
        $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$ModelType = new int[ModelType.values().length];
        try {
            // For a ModelType whose ordinal is neither shade's nor accessory's, the lookup gives
            // 0, which differs from both 1 and 2.
            $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$ModelType[ModelType.shade.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talrerel$osmose$core$model$enums$enums_3d$ModelType[ModelType.accessory.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
