/*
 * Drives OptionManager through its public steps on the small configuration that build makes: add
 * candidates, initialize, refresh the selection, then read selected(). Each test chooses catalog
 * fields and checks which option id wins, with -1 when none does. String fields are compared with
 * a candidate's string1 and string2, number fields with number1, and extra actions also play a
 * part. Candidates are sorted before matching, so the first passing one in sort order is chosen
 * unless an operator picks by price. Two static ModelConfiguration switches change the outcome and
 * are reset after every test.
 */
package com.talrerel.osmose.core.model.objects.runtime;

import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.objects.runtime.BaseThemeInstance.ThemeItem;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager.Candidate;
import com.talrerel.osmose.core.model.objects.runtime.OptionManager.OptionParams;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.ExtraAction;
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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import static com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.StringFieldContent.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class OptionManagerTest {
    /**
     * Compatibility targets: fabric, wood and the accessory share WOODWORK, while glass alone uses
     * GLAZING. This decides what optionMatching replaces in a preview.
     */
    private static final BaseTarget WOODWORK = new BaseTarget(100, false);
    private static final BaseTarget GLAZING = new BaseTarget(200, false);
    /**
     * Ids 1 to 3 with references FRONT, TOP and DOOR. Only TOP applies everywhere, and all three
     * are overridable.
     */
    private final Zone front = new Zone(1, "FRONT", false, true);
    // A shade put on TOP replaces the shades of the same compatibility target.
    private final Zone top = new Zone(2, "TOP", true, true);
    private final Zone door = new Zone(3, "DOOR", false, true);
    /**
     * Rebuilt by build in each test. JUnit makes a new test instance per method by default, so
     * nothing carries over between tests.
     */
    private Configuration config;
    private Furniture furniture;
    private Accessory accessory;
    private Shade fabric;
    private Shade wood;
    private Shade glass;

    /**
     * Both switches are static, so a test that turns one on would otherwise leak it into every
     * later test.
     */
    @AfterEach
    void resetSettings() {
        ModelConfiguration.isShadePriceLinkedToFurnitureOption = false;
        ModelConfiguration.areNonOverridableZoneIgnoredForPrice = false;
    }

    /**
     * Furniture F1 (height 180) with FABRIC on FRONT and WOOD on TOP, and accessory ACC1 (height
     * 210, door width 300, mirrored on X) with GLASS on DOOR.
     */
    private void build(Catalog catalog) {
        furniture = new Furniture(10, catalog, "F1", new FurnitureVariant("OAK_V"), List.of(front, top), new ParametricInformation(180, 400));
        // The configuration starts with the furniture only. The accessory and the shades join it
        // through storeDisplayedPart below.
        config = new Configuration(catalog, furniture);
        // The accessory hangs on TOP with WOODWORK compatibility and lists DOOR as its own zone,
        // so glass's parent is the accessory, not the furniture.
        accessory = new Accessory(20, catalog, "ACC1", top, WOODWORK, List.of(door), Set.of(AccessoryMirrorAxis.MIRROR_X), new ParametricInformation(210, 300));
        config.storeDisplayedPart(accessory);
        // shade() reads furniture.catalog(), so the furniture must be assigned before any shade is
        // made.
        fabric = shade(31, "S-RED", "FABRIC", "VELVET", front, WOODWORK);
        wood = shade(32, "S-OAK", "WOOD", "NATURAL", top, WOODWORK);
        glass = shade(33, "S-GLASS", "GLASS", "CLEAR", door, GLAZING);
        for (Shade shade : List.of(fabric, wood, glass)) config.storeDisplayedPart(shade);
    }

    private Shade shade(long id, String reference, String category, String family, Zone zone, BaseTarget compatibility) {
        return new Shade(id, furniture.catalog(), reference, Set.of(category), family, zone, compatibility);
    }

    private Optionable item(String name) {
        // Any name other than the first three, such as "glass", falls to glass. Wood and copies
        // cannot be reached through this helper.
        switch (name) {
            case "furniture": return furniture;
            case "accessory": return accessory;
            case "fabric": return fabric;
            default: return glass;
        }
    }

    /**
     * String fields are matched by fieldId, and the tests pair field 1 with string1 and field 2
     * with string2 of a candidate's params.
     */
    private static Catalog catalog(List<NumberFieldConfiguration> numbers, List<ExtraAction> extraActions, StringFieldConfiguration... strings) {
        return new Catalog(new OptionConfiguration(List.of(strings), numbers, extraActions));
    }

    private static Catalog catalog(StringFieldConfiguration... strings) {
        return catalog(List.of(), List.of(), strings);
    }

    private static StringFieldConfiguration string(int fieldId, StringFieldContent content, Operator operator) {
        return new StringFieldConfiguration(fieldId, content, operator);
    }

    /**
     * The option's id is also its price, and a tenth of it its ecotax.
     */
    private static Candidate candidate(long optionId, String... strings) {
        final BigDecimal price = BigDecimal.valueOf(optionId);
        // OptionParams(1) puts every such candidate on item id 1, the first sort key. Strings
        // beyond the second are ignored.
        final OptionParams params = new OptionParams(1);
        params.string1 = strings.length > 0 ? strings[0] : null;
        params.string2 = strings.length > 1 ? strings[1] : null;
        // With id 100, the price is 100 and the ecotax 10.0.
        return new Candidate(new Option(optionId, "O" + optionId, null, null, price, price.movePointLeft(1)), params);
    }

    private static long select(Optionable item, Candidate... candidates) {
        // Runs the manager's required order: candidates first, then initialize, then a refresh.
        // Adding after initialize throws, so each item can go through select only once.
        item.optionManager().addCandidates(List.of(candidates));
        item.optionManager().initialize();
        item.optionManager().refreshSelection();
        // selected() reports id -1 when no candidate passes, as several tests below assert.
        return item.optionManager().selected().id();
    }

    @Test
    void initializeSortsCandidatesByParamsThenOptionAndClosesTheList() {
        build(catalog());
        // Option 1 again, but on item 2, so it sorts after every item-1 candidate despite having
        // the lowest option id.
        final Candidate laterItem = new Candidate(candidate(1).option, new OptionParams(2));
        final OptionManager manager = furniture.optionManager();
        manager.addCandidates(List.of(laterItem, candidate(5, "A"), candidate(2, "B"), candidate(3, "A")));
        assertEquals(true, manager.hasCandidates());
        assertEquals(false, manager.isInitialized());
        manager.initialize();
        manager.refreshSelection();
        assertEquals(true, manager.isInitialized());
        // Item id 1 before 2, then string1 "A" before "B", then option 3 before 5.
        assertEquals(3, manager.selected().id());
        // The list is closed once initialized.
        assertThrows(IllegalStateException.class, () -> manager.addCandidates(List.of(candidate(4))));
    }

    @Test
    void firstCandidateMatchingEveryStringFieldWins() {
        build(catalog(string(1, FURNITURE_REFERENCE, Operator.EQUALS), string(2, SHADE_CATEGORIES, Operator.CONTAINS)));
        // F2 fails the reference, METAL is not among FABRIC|WOOD, and of the two WOOD candidates
        // the sort puts 3 before 4.
        assertEquals(3, select(furniture, candidate(1, "F2"), candidate(2, "F1", "METAL"), candidate(4, "F1", "WOOD"), candidate(3, "F1", "WOOD")));
    }

    /**
     * Each row names a field content, the item to evaluate and the exact '|'-joined,
     * alphabetically sorted value it must compute. For example, PARENT_SHADE_REFERENCES on the
     * accessory reads the furniture's shades, S-OAK|S-RED, and TARGET_REFERENCE on glass names its
     * parent, ACC1.
     */
    @ParameterizedTest
    @CsvSource({
            "ALL_ACCESSORY_REFERENCES, accessory, ACC1",
            "ALL_SHADE_CATEGORIES, accessory, FABRIC|GLASS|WOOD",
            "ALL_SHADE_FAMILIES, fabric, CLEAR|NATURAL|VELVET",
            "ALL_SHADE_REFERENCES, accessory, S-GLASS|S-OAK|S-RED",
            "FURNITURE_REFERENCE, glass, F1",
            "MODULE_ACCESSORY_REFERENCES, furniture, ACC1",
            "MODULE_SHADE_CATEGORIES, furniture, GLASS",
            "PARENT_SHADE_CATEGORIES, glass, GLASS",
            "PARENT_SHADE_REFERENCES, accessory, S-OAK|S-RED",
            "STRUCTURE_SHADE_FAMILIES, glass, NATURAL|VELVET",
            "SHADE_CATEGORIES, furniture, FABRIC|WOOD",
            "SHADE_REFERENCES, fabric, S-RED",
            "TARGET_REFERENCE, glass, ACC1",
            "TARGET_REFERENCE, fabric, F1",
    })
    void eachStringContentReadsItsOwnScope(StringFieldContent content, String itemName, String expected) {
        build(catalog(string(1, content, Operator.EQUALS)));
        // With a single EQUALS field, option 1 is selected only when the computed string equals
        // expected exactly.
        assertEquals(1, select(item(itemName), candidate(1, expected)));
    }

    // Outside a configuration there is no linked furniture, so these fields reject the candidate.
    @ParameterizedTest
    @CsvSource({"ALL_ACCESSORY_REFERENCES", "FURNITURE_REFERENCE", "MODULE_ACCESSORY_REFERENCES"})
    void furnitureFieldsRejectAnItemOutsideAConfiguration(StringFieldContent content) {
        build(catalog(string(1, content, Operator.EQUALS)));
        // The copy is never stored in config, so these fields find no furniture and the result is
        // -1.
        assertEquals(-1, select(accessory.copy(), candidate(1, "ACC1")));
    }

    @Test
    void itemsWithCandidatesAreLeftOutOfEverythingWithoutCandidates() {
        build(catalog(string(1, EVERYTHING_WITHOUT_CANDIDATES_SHADE_CATEGORIES, Operator.EQUALS)));
        // Gives the furniture a candidate without initializing it, so it counts as an item with
        // candidates in both selects.
        furniture.optionManager().addCandidates(List.of(candidate(8)));
        // The fabric shade itself counts, though it has candidates.
        assertEquals(2, select(fabric, candidate(1, "GLASS|WOOD"), candidate(2, "FABRIC|GLASS|WOOD")));
        // By now fabric has its own candidates and is not the item asked, so FABRIC drops out and
        // GLASS|WOOD wins.
        assertEquals(1, select(accessory, candidate(1, "GLASS|WOOD"), candidate(2, "FABRIC|GLASS|WOOD")));
    }

    /**
     * Every row reads the furniture's ALL_SHADE_CATEGORIES, FABRIC|GLASS|WOOD. STARTS_WITH FABRIC
     * passes, STARTS_WITH GLASS fails, and EQUALS needs the whole string.
     */
    @ParameterizedTest
    @CsvSource({
            "CONTAINS, GLASS, 1",
            "CONTAINS, METAL, -1",
            "CONTAINS_WITH_HIGHEST_PRICE, WOOD, 1",
            "EQUALS, FABRIC|GLASS|WOOD, 1",
            "EQUALS, GLASS, -1",
            "STARTS_WITH, FABRIC, 1",
            "STARTS_WITH, GLASS, -1",
    })
    void stringOperatorsCompareTheCandidateWithTheComputedValue(Operator operator, String value, long expected) {
        build(catalog(string(1, ALL_SHADE_CATEGORIES, operator)));
        assertEquals(expected, select(furniture, candidate(1, value)));
    }

    // One lookup helper per row: each narrows its scope to the zones of the following field.
    @ParameterizedTest
    @CsvSource({
            "ALL_SHADE_CATEGORIES_WITH_INCLUSION, furniture, FABRIC|GLASS, FRONT|DOOR",
            "ALL_SHADE_FAMILIES_WITH_EXCLUSION, furniture, CLEAR|NATURAL, FRONT",
            "ALL_SHADE_REFERENCES_WITH_INCLUSION, furniture, S-GLASS|S-OAK, TOP|DOOR",
            "MODULE_SHADE_CATEGORIES_WITH_EXCLUSION, furniture, GLASS, FRONT",
            "MODULE_SHADE_FAMILIES_WITH_INCLUSION, furniture, CLEAR, DOOR",
            "MODULE_SHADE_REFERENCES_WITH_EXCLUSION, furniture, S-GLASS, TOP",
            "PARENT_SHADE_CATEGORIES_WITH_INCLUSION, fabric, WOOD, TOP",
            "PARENT_SHADE_FAMILIES_WITH_EXCLUSION, fabric, VELVET, TOP",
            "PARENT_SHADE_REFERENCES_WITH_INCLUSION, glass, S-GLASS, DOOR",
            "STRUCTURE_SHADE_CATEGORIES_WITH_EXCLUSION, glass, WOOD, FRONT",
            "STRUCTURE_SHADE_FAMILIES_WITH_INCLUSION, accessory, VELVET, FRONT",
            "STRUCTURE_SHADE_REFERENCES_WITH_EXCLUSION, accessory, S-OAK, FRONT",
            "SHADE_CATEGORIES_WITH_INCLUSION, furniture, FABRIC, FRONT",
            "SHADE_FAMILIES_WITH_EXCLUSION, furniture, NATURAL, FRONT",
            "SHADE_REFERENCES_WITH_INCLUSION, accessory, S-GLASS, DOOR",
    })
    void zoneFilteredFieldsReadOnlyTheShadesOnTheCandidateZones(StringFieldContent content, String itemName, String expected, String zones) {
        // Field 2 is the matching zone field, and string2 carries the zone list. For example,
        // FRONT|DOOR with inclusion keeps fabric and glass, giving FABRIC|GLASS, while FRONT with
        // exclusion drops fabric, giving CLEAR|NATURAL.
        final StringFieldContent zoneContent = content.name().endsWith("INCLUSION") ? ZONE_INCLUSION : ZONE_EXCLUSION;
        build(catalog(string(1, content, Operator.EQUALS), string(2, zoneContent, Operator.EQUALS)));
        assertEquals(1, select(item(itemName), candidate(1, expected, zones)));
    }

    @Test
    void nonOverridableZonesCountNowhereWhenTheSettingIsOn() {
        // Same id and reference as front but not overridable, used on a furniture with no variant
        // and no parametric information.
        final Zone fixed = new Zone(1, "FRONT", false, false);
        furniture = new Furniture(10, catalog(string(1, SHADE_CATEGORIES, Operator.EQUALS)), "F1", null, List.of(fixed, top), null);
        config = new Configuration(furniture.catalog(), furniture);
        config.storeDisplayedPart(shade(31, "S-RED", "FABRIC", "VELVET", fixed, WOODWORK));
        config.storeDisplayedPart(shade(32, "S-OAK", "WOOD", "NATURAL", top, WOODWORK));
        // With the switch off, fabric on the fixed zone still counts, so FABRIC|WOOD picks 1.
        assertEquals(1, select(furniture, candidate(1, "FABRIC|WOOD"), candidate(2, "WOOD")));
        ModelConfiguration.areNonOverridableZoneIgnoredForPrice = true;
        // A refresh without a new initialize picks up the switch: only WOOD is left, so 2 wins.
        furniture.optionManager().refreshSelection();
        assertEquals(2, furniture.optionManager().selected().id());
    }

    /**
     * The furniture is 180 high, and the accessory is 210 high and 300 wide. A mirroring field
     * compares 1 for a mirrored axis, and the Z row shows that an axis without mirroring matches
     * -1. Glass answers for X through its parent accessory.
     */
    @ParameterizedTest
    @CsvSource({
            "DOOR_HEIGHT, LESS_OR_EQUALS, furniture, 200, 1",
            "DOOR_HEIGHT, LESS_OR_EQUALS, accessory, 200, -1",
            "DOOR_HEIGHT, MORE_OR_EQUALS, accessory, 200, 1",
            "DOOR_HEIGHT, MORE_OR_EQUALS, furniture, 200, -1",
            "DOOR_HEIGHT, EQUALS, furniture, 180, 1",
            "DOOR_WIDTH, EQUALS, accessory, 300, 1",
            "IS_MIRRORED, EQUALS, accessory, 1, 1",
            "IS_MIRRORED, EQUALS, furniture, 1, -1",
            "IS_MIRRORED_X, EQUALS, glass, 1, 1",
            "IS_MIRRORED_Y, EQUALS, accessory, 1, -1",
            "IS_MIRRORED_Z, EQUALS, accessory, -1, 1",
    })
    void numberFieldsCompareTheCandidateWithTheItem(NumberFieldContent content, Operator operator, String itemName, double value, long expected) {
        build(catalog(List.of(new NumberFieldConfiguration(1, content, operator)), List.of()));
        final Candidate candidate = candidate(1);
        // Params stay mutable after construction, so number1 is set here rather than through the
        // helper.
        candidate.params.number1 = value;
        assertEquals(expected, select(item(itemName), candidate));
    }

    @Test
    void containsOnANumberFieldIsRejected() {
        build(catalog(List.of(new NumberFieldConfiguration(1, NumberFieldContent.DOOR_HEIGHT, Operator.CONTAINS)), List.of()));
        final Candidate candidate = candidate(1);
        candidate.params.number1 = 180d;
        // select throws on CONTAINS for a number field instead of returning -1.
        assertThrows(IllegalArgumentException.class, () -> select(furniture, candidate));
    }

    @Test
    void variantAndShadeReferencesMustMatchUnlessNull() {
        build(catalog());
        final Candidate otherVariant = candidate(1);
        otherVariant.params.variant = "A_VARIANT";
        final Candidate otherShades = candidate(2);
        otherShades.params.variant = "OAK_V";
        otherShades.params.shadeReferences = "S-OAK";
        final Candidate matching = candidate(3);
        matching.params.variant = "OAK_V";
        matching.params.shadeReferences = "S-OAK|S-RED";
        // A_VARIANT differs from OAK_V, and S-OAK alone is not the furniture's full S-OAK|S-RED,
        // so only 3 passes.
        assertEquals(3, select(furniture, otherVariant, otherShades, matching));
        // Null fields sort first and match anything.
        assertEquals(4, select(accessory, otherVariant, candidate(4)));
    }

    @Test
    void highestPriceOperatorSelectsTheDearestMatchingOption() {
        build(catalog(string(1, ALL_SHADE_CATEGORIES, Operator.CONTAINS_WITH_HIGHEST_PRICE)));
        // 999 is the dearest, but METAL is not among FABRIC|GLASS|WOOD, so among the matches 80
        // beats 50 and 20.
        assertEquals(80, select(furniture, candidate(50, "WOOD"), candidate(80, "FABRIC"), candidate(999, "METAL"), candidate(20, "GLASS")));
    }

    @Test
    void priceActionSplitsTheOptionAmongTheParentShadesWithCandidates() {
        // No string fields, only the price extra action.
        build(catalog(List.of(), List.of(ExtraAction.CHATEAUDAX_PRICE_MODIFIER)));
        final Shade walnut = shade(34, "S-WALNUT", "WOOD", "NATURAL", top, WOODWORK);
        // A third shade on TOP under the furniture. With wood and walnut both given candidates,
        // fabric's price is shared three ways.
        config.storeDisplayedPart(walnut);
        wood.optionManager().addCandidates(List.of(candidate(7)));
        walnut.optionManager().addCandidates(List.of(candidate(7)));
        select(fabric, candidate(100));
        fabric.optionManager().refreshSelection();
        // 100 / 3 = 33.333 and 10 / 3 = 3.333. BigDecimal.equals also checks scale, so the result
        // must carry exactly three decimals.
        assertEquals(new BigDecimal("33.333"), fabric.optionManager().selected().price(null));
        assertEquals(new BigDecimal("3.333"), fabric.optionManager().selected().ecotax(null));
    }

    @Test
    void itemOutsideAConfigurationReadsItsThemeOnEachZone() {
        final Catalog catalog = catalog(string(1, SHADE_REFERENCES, Operator.EQUALS));
        // Never stored in a configuration, so its shades come only from the theme applied below.
        final Furniture shown = new Furniture(10, catalog, "F1", null, List.of(front, top), null);
        final BaseThemeInstance theme = new BaseThemeInstance();
        theme.store(front, 10, new ThemeItem("T-RED", Set.of("FABRIC"), "VELVET"));
        theme.store(top, 10, new ThemeItem("", Set.of("WOOD"), "NATURAL"));
        theme.store(top, 11, new ThemeItem("T-OAK", Set.of("WOOD"), "NATURAL"));
        shown.applyTheme(theme);
        // Only T-RED is read, so the exact SHADE_REFERENCES match is candidate 2. T-OAK, stored
        // under 11 rather than the furniture's id 10, is not picked up.
        assertEquals(2, select(shown, candidate(1, "T-OAK|T-RED"), candidate(2, "T-RED")));
    }

    @Test
    void optionMatchingPreviewsTheFurnitureOptionOnACopy() {
        ModelConfiguration.isShadePriceLinkedToFurnitureOption = true;
        build(catalog(string(1, SHADE_CATEGORIES, Operator.EQUALS)));
        // FABRIC|WOOD picks 1 on the live furniture.
        assertEquals(1, select(furniture, candidate(1, "FABRIC|WOOD"), candidate(2, "FABRIC|METAL|WOOD"), candidate(3, "METAL")));
        // FRONT does not apply everywhere, so the previewed steel shade joins fabric and wood, and
        // FABRIC|METAL|WOOD picks 2.
        assertEquals(2, OptionManager.optionMatching(config, shade(40, "S-STEEL", "METAL", "", front, WOODWORK)).id());
        // On TOP it replaces the shades of its compatibility target: fabric and wood.
        assertEquals(3, OptionManager.optionMatching(config, shade(40, "S-STEEL", "METAL", "", top, WOODWORK)).id());
        // The previews leave the live configuration untouched: it still has three shades and
        // option 1.
        assertEquals(3, config.shades().size());
        assertEquals(1, furniture.optionManager().selected().id());
    }

    @Test
    void optionMatchingComputesNothingWithoutAShadeImpactingTheFurnitureOption() {
        build(catalog(string(1, SHADE_CATEGORIES, Operator.EQUALS)));
        final Shade steel = shade(40, "S-STEEL", "METAL", "", front, GLAZING);
        // Null while isShadePriceLinkedToFurnitureOption is off, and still null once it is on
        // while the furniture has no candidates.
        assertNull(OptionManager.optionMatching(config, steel));
        ModelConfiguration.isShadePriceLinkedToFurnitureOption = true;
        assertNull(OptionManager.optionMatching(config, steel));
        select(furniture, candidate(1, "FABRIC|WOOD"));
        // An accessory is not a shade, so nothing is previewed.
        assertNull(OptionManager.optionMatching(config, accessory.copy()));
        // A shade with no zone also gives null.
        assertNull(OptionManager.optionMatching(config, shade(40, "S-STEEL", "METAL", "", null, GLAZING)));
        // The setting stays on across the rebuild, since only resetSettings turns it off. Here the
        // furniture's only field reads its reference, not its shades.
        build(catalog(string(1, FURNITURE_REFERENCE, Operator.EQUALS)));
        select(furniture, candidate(1, "F1"));
        assertNull(OptionManager.optionMatching(config, steel));
    }
}
