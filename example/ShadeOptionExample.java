/*
 * Builds one cabinet configuration in memory, has the cabinet's option manager pick among three
 * trim options, then previews what a steel shade would bring. main turns the preview flag on and
 * sets up a catalog that matches on shade categories and on height. It then stores an accessory
 * and three shades in the configuration, adds the candidates and asks the manager to pick. The
 * steel shade is built but never stored, so the configuration keeps its three shades while the
 * preview runs.
 */
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager.Candidate;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager.OptionParams;
import com.talrerel.osmose.core.model.objects.runtime.ParametricInformation;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.NumberFieldConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.NumberFieldContent;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.Operator;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.StringFieldConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.StringFieldContent;
import com.talrerel.osmose.core.model.objects.server.Furniture;
import com.talrerel.osmose.core.model.objects.server.FurnitureVariant;
import com.talrerel.osmose.core.model.objects.server.Option;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Zone;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

/**
 * Picks a cabinet's option from the categories of its shades and its height, then previews the
 * option that a steel shade would bring.
 */
public class ShadeOptionExample {
    public static void main(String[] args) {
        // Set before anything else so that the optionMatching call at the end is turned on, as
        // ModelConfiguration describes the flag.
        ModelConfiguration.isShadePriceLinkedToFurnitureOption = true;
        // Field 1: the categories of the furniture's own shades must contain the candidate's.
        // Number field 1: the furniture's height must be at most the candidate's.
        final Catalog catalog = new Catalog(new OptionConfiguration(
                List.of(new StringFieldConfiguration(1, StringFieldContent.SHADE_CATEGORIES, Operator.CONTAINS)),
                List.of(new NumberFieldConfiguration(1, NumberFieldContent.DOOR_HEIGHT, Operator.LESS_OR_EQUALS)),
                List.of()));

        final BaseTarget woodwork = new BaseTarget(100, false);
        final Zone front = new Zone(1, "FRONT", false, true);
        final Zone top = new Zone(2, "TOP", false, true);
        final Zone door = new Zone(3, "DOOR", false, true);
        // The cabinet owns only the FRONT and TOP zones and is 180 high; the DOOR zone belongs to
        // the accessory stored next.
        final Furniture cabinet = new Furniture(10, catalog, "CABINET-120", new FurnitureVariant("OAK"),
                List.of(front, top), new ParametricInformation(180, 400));
        final Configuration configuration = new Configuration(catalog, cabinet);
        // The glass door sits on TOP and carries the DOOR zone, so the shade put on DOOR counts
        // among the door's shades, not the cabinet's.
        configuration.storeDisplayedPart(new Accessory(20, catalog, "GLASS-DOOR", top, woodwork, List.of(door),
                Set.of(AccessoryMirrorAxis.MIRROR_X), new ParametricInformation(170, 380)));
        // Of the three shades, the cabinet's shadesOnItem keeps only FABRIC on FRONT and WOOD on
        // TOP, since GLASS lies on DOOR.
        configuration.storeDisplayedPart(new Shade(31, catalog, "RED-VELVET", Set.of("FABRIC"), "VELVET", front, woodwork));
        configuration.storeDisplayedPart(new Shade(32, catalog, "LIGHT-OAK", Set.of("WOOD"), "NATURAL", top, woodwork));
        configuration.storeDisplayedPart(new Shade(33, catalog, "CLEAR-GLASS", Set.of("GLASS"), "CLEAR", door, woodwork));

        // Under the rules stated at the catalog, with categories FABRIC and WOOD and height 180:
        // STEEL-TRIM fails on METAL, LOW-FABRIC fails because 180 exceeds 150, and NATURAL-TRIM
        // passes both.
        cabinet.optionManager().addCandidates(List.of(
                candidate(new Option(1, "STEEL-TRIM", "Steel trim", null, new BigDecimal("250.00"), null), "METAL", 200d),
                candidate(new Option(2, "NATURAL-TRIM", "Natural wood trim", null, new BigDecimal("120.00"), null), "WOOD", 200d),
                candidate(new Option(3, "LOW-FABRIC", "Fabric trim for low cabinets", null, new BigDecimal("90.00"), null), "FABRIC", 150d)));
        cabinet.optionManager().initialize();
        cabinet.optionManager().refreshSelection();
        print("Selected option", cabinet.optionManager().selected());

        // Built outside the configuration and never stored, so it is not among the cabinet's
        // shades.
        final Shade steel = new Shade(34, catalog, "BRUSHED-STEEL", Set.of("METAL"), "BRUSHED", front, woodwork);
        print("With a steel shade on FRONT", OptionManager.optionMatching(configuration, steel));
        print("Selected option, unchanged", cabinet.optionManager().selected());
    }

    /**
     * Each candidate gets one category and one maximum height, the values for the catalog's only
     * string field and only number field, both with id 1.
     */
    private static Candidate candidate(Option option, String category, Double maxHeight) {
        final OptionParams params = new OptionParams(1);
        params.string1 = category;
        params.number1 = maxHeight;
        return new Candidate(option, params);
    }

    /**
     * price(null) prices one unit, and a modified price, when one is set, is shown instead of the
     * catalog price.
     */
    private static void print(String title, Option option) {
        System.out.println(title + ": " + option.reference() + " (" + option.label() + ") at " + option.price(null));
    }
}
