/*
 * Chooses a catalog Option for one Optionable by testing a sorted list of candidates against
 * values read from the current configuration. Candidates are added with addCandidates and sorted
 * by initialize. refreshSelection then gathers shade theme items only for the groups that the
 * catalog's string fields read (own item, parent, module accessories, linked furniture, the whole
 * configuration, or items without candidates), turns them into per-field strings and numbers, and
 * keeps the candidates whose variant, shade references, string fields and number fields all match.
 * One matching option is selected, and an extra action may then split its price and ecotax among
 * the parent's shades. optionMatching runs the same selection on a copy of a configuration to
 * preview the option that a new shade would produce.
 */
package com.talrerel.osmose.core.model.objects.runtime;

import com.google.common.base.Joiner;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.enums.accessories.AccessoryMirrorAxis;
import com.talrerel.osmose.core.model.enums.enums_3d.ModelType;
import com.talrerel.osmose.core.model.interfaces.Modifiable;
import com.talrerel.osmose.core.model.interfaces.Optionable;
import com.talrerel.osmose.core.model.objects.runtime.BaseThemeInstance.ThemeItem;
import com.talrerel.osmose.core.model.objects.server.Accessory;
import com.talrerel.osmose.core.model.objects.server.BasePart;
import com.talrerel.osmose.core.model.objects.server.BaseTarget;
import com.talrerel.osmose.core.model.objects.server.Catalog;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.ExtraAction;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.NumberFieldConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.NumberFieldContent;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.Operator;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.StringFieldConfiguration;
import com.talrerel.osmose.core.model.objects.server.Catalog.OptionConfiguration.StringFieldContent;
import com.talrerel.osmose.core.model.objects.server.FurnitureVariant;
import com.talrerel.osmose.core.model.objects.server.Option;
import com.talrerel.osmose.core.model.objects.server.Shade;
import com.talrerel.osmose.core.model.objects.server.Zone;

import d.a.a.b.f.a.a.AllShadeCategoriesLookup;
import d.a.a.b.f.a.a.AllShadeFamiliesLookup;
import d.a.a.b.f.a.a.AllShadeReferencesLookup;
import d.a.a.b.f.a.a.ModuleShadeCategoriesLookup;
import d.a.a.b.f.a.a.ModuleShadeFamiliesLookup;
import d.a.a.b.f.a.a.ModuleShadeReferencesLookup;
import d.a.a.b.f.a.a.OwnShadeCategoriesLookup;
import d.a.a.b.f.a.a.OwnShadeFamiliesLookup;
import d.a.a.b.f.a.a.OwnShadeReferencesLookup;
import d.a.a.b.f.a.a.ParentShadeCategoriesLookup;
import d.a.a.b.f.a.a.ParentShadeFamiliesLookup;
import d.a.a.b.f.a.a.ParentShadeReferencesLookup;
import d.a.a.b.f.a.a.StructureShadeCategoriesLookup;
import d.a.a.b.f.a.a.StructureShadeFamiliesLookup;
import d.a.a.b.f.a.a.StructureShadeReferencesLookup;
import d.a.a.b.g.JoinedStrings;
import d.a.a.b.g.NullSafe;
import d.a.a.b.g.Pair;
import d.a.a.b.g.h.TriFunction;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds three pieces of state for one Optionable: the candidate list, the initialized flag and the
 * current selection. The selection is rebuilt from scratch on every refreshSelection call, so
 * nothing from an earlier selection is reused except the candidate list itself.
 */
public class OptionManager implements Serializable {
    /**
     * Field ids run from 1 to this count. OptionParams has exactly string1 to string5, and
     * stringValue throws for any other id, so raising this count also needs new fields and cases
     * there.
     */
    private static final int STRING_FIELD_COUNT = 5;
    /**
     * Same bound for number fields. It must stay in step with number1 to number5 and the
     * numberValue switch in OptionParams.
     */
    private static final int NUMBER_FIELD_COUNT = 5;
    /**
     * The field loops in this class start at id 1, so 0 lies outside the valid range of 1 to 5.
     */
    public static final int NO_FIELD_ID = 0;

    /**
     * Shared sentinel with id -1, selected whenever no candidate matches. refreshSelection tests
     * for it by identity to skip extra actions, so callers receive this object rather than null
     * when nothing matched.
     */
    private static final Option DEFAULT_OPTION = new Option(-1L, null, null, null, null, null);

    /**
     * The item whose option is chosen. Its catalog configuration, theme data and related
     * optionables feed every value that candidates are checked against.
     */
    private final Optionable optionable;

    /**
     * Set by initialize. Once it is true, addCandidates throws, which keeps the sorted order from
     * being broken by late additions.
     */
    private boolean isInitialized;
    /**
     * Sorted in place by initialize. The order decides the winner when chooseHighest is off,
     * because the candidate loop stops at the first match.
     */
    private List<Candidate> candidates = new ArrayList<>();
    /**
     * Starts as the sentinel and is replaced only by refreshSelection or copyIn.
     */
    private Option selectedOption = DEFAULT_OPTION;

    public OptionManager(Optionable optionable) {
        this.optionable = optionable;
    }

    /**
     * Previews the option the furniture would get if partToAdd were applied, without touching
     * config. It returns null when the feature flag is off, when there is no furniture with
     * candidates, when the part is not a shade, when no string field is impacted by shades, or
     * when the shade has no parent target. Otherwise it returns the furniture's selection on the
     * modified copy, which may be DEFAULT_OPTION.
     */
    public static Option optionMatching(Configuration config, BasePart<?, ?> partToAdd) {
        if (!ModelConfiguration.isShadePriceLinkedToFurnitureOption) return null;
        if (!config.hasFurniture() || !config.furniture().optionManager().hasCandidates()) return null;
        // Only shades impacting a string field can change the option
        if (!partToAdd.partType().equals(ModelType.shade)) return null;
        // Stops scanning at the first string field marked impactedByShades. One such field is
        // enough for a shade to be able to change the option.
        OptionConfiguration catalogOptionConfig = config.requireCatalog().optionConfiguration();
        boolean hasShadeInOption = false;
        for (OptionConfiguration.StringFieldConfiguration stringConfig : catalogOptionConfig.stringConfigurations()) {
            if (stringConfig.stringContent.impactedByShades) {
                hasShadeInOption = true;
                break;
            }
        }
        if (!hasShadeInOption) return null;
        // All changes below are applied to this copy, so the caller's configuration keeps its
        // shades and its current selection.
        Configuration copyOfConfig = config.copy();
        // Only the shade part type is applied to the copy
        if (partToAdd.partType() != ModelType.shade) return null;
        BaseTarget parentTarget = partToAdd.parentTarget();
        // A shade without a parent target yields null before anything is stored in the copy.
        if (parentTarget == null) return null;
        // When the target auto-applies everywhere, the copy first drops every existing shade
        // sharing the new shade's compatibility target id, so the preview sees a replacement
        // rather than an addition. Matching shades are collected first and removed in a second
        // loop, so the map being iterated is not changed during the loop.
        if (parentTarget.autoApplyEverywhere()) {
            long compatibilityId = partToAdd.relationship().compatibility().targetId;
            List<Shade> shadesToDelete = new ArrayList<>();
            for (Shade shade : copyOfConfig.shades().values()) {
                if (shade.relationship().compatibility().targetId == compatibilityId) shadesToDelete.add(shade);
            }
            for (Shade shadeToDelete : shadesToDelete) copyOfConfig.removeShade(shadeToDelete);
        }
        // The copy() result of the shade is stored rather than partToAdd itself. The cast holds
        // because the part type was checked to be a shade above.
        copyOfConfig.storeDisplayedPart(((Shade) partToAdd).copy());
        // The refresh must come after the shade is stored so that the recomputed theme items
        // include it.
        copyOfConfig.furniture().optionManager().refreshSelection();
        return copyOfConfig.furniture().optionManager().selected();
    }

    /**
     * Appends to the existing list and does not sort. initialize must be called afterwards, and
     * calling this after initialize throws IllegalStateException.
     */
    public final void addCandidates(List<Candidate> additionalCandidates) {
        if (isInitialized) throw new IllegalStateException("Cannot add candidates to an already initialized manager !");
        if (candidates == null) candidates = additionalCandidates;
        else candidates.addAll(additionalCandidates);
    }

    /**
     * Copies this manager's state into the given manager, not the other way round. The target's
     * own list object is cleared and refilled with the same Candidate instances, and it receives
     * the same selected Option reference and initialized flag.
     */
    public final void copyIn(OptionManager optionManager) {
        optionManager.candidates.clear();
        optionManager.candidates.addAll(candidates);
        optionManager.selectedOption = selectedOption;
        optionManager.isInitialized = isInitialized;
    }

    /**
     * Read by optionMatching and by the price-splitting extra action to decide whether another
     * manager takes part.
     */
    public final boolean hasCandidates() {
        return !candidates.isEmpty();
    }

    /**
     * Sorts candidates by Candidate.compareTo (params first, then option) and locks the list
     * against addCandidates. Calling it again only re-sorts.
     */
    public final void initialize() {
        isInitialized = true;
        Collections.sort(candidates);
    }

    public final boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Recomputes selectedOption in five steps: decide which theme-item groups the string fields
     * need, build those groups, compute the configuration's string and number values, test each
     * candidate in sorted order, then select an option and apply extra actions. The steps depend
     * on each other in that order, since values are computed from the groups and candidates are
     * tested against the values.
     */
    public final void refreshSelection() {

        // Do some preliminary processing
        Set<Option> validOptions = new HashSet<>();
        // The reset happens before the empty check, so a manager without candidates ends with
        // DEFAULT_OPTION and skips everything else, including extra actions.
        selectedOption = DEFAULT_OPTION;
        if (candidates.isEmpty()) return;
        // The optionable's own theme items are computed once here. They are used for the
        // shade-reference string below and reused as the MY_THEME_ITEMS group.
        ThemeItems userThemeItems = themeItemsOf(optionable);
        SortedSet<String> rawRefs = new TreeSet<>();
        for (ThemeItem themeItem : userThemeItems.all) rawRefs.add(themeItem.rawReference());
        // Raw references are sorted, trimmed, deduplicated and joined with '|'. For example, " B"
        // and "A" become "A|B". With no own items this is null, so any candidate with non-null
        // shadeReferences is skipped.
        String configShadeReferences = joinSortedStrings(rawRefs);
        // Turns true if any single string field's operator asks for the highest price, and it then
        // applies to the whole selection.
        boolean chooseHighest = false;
        Set<DataToProcess> dataToProcessSet = new HashSet<>();

        // Only the groups that some field reads are built, because gathering items over the whole
        // configuration walks every optionable. The ordinal ranges here are the same ones
        // computeStringValues reads from ProcessedData, so every group it asks for exists.
        // Reordering the StringFieldContent constants would change both switches, since they work
        // on ordinals.
        for (StringFieldConfiguration fieldConfig : optionable.catalog().optionConfiguration().stringConfigurations()) {
            StringFieldContent fieldContent = fieldConfig.stringContent;
            // Field contents are grouped by the theme items they read
            switch (fieldContent.ordinal()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // Ordinals 1 to 9 read theme items merged from every optionable in the
                    // configuration.
                    dataToProcessSet.add(DataToProcess.ALL_THEME_ITEMS);
                    break;
                case 10:
                    // Ordinal 10 reads the group of this optionable plus the optionables that have
                    // no candidates.
                    dataToProcessSet.add(DataToProcess.NO_CANDIDATES_THEME_ITEMS);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    // Ordinals 13 to 21 read the accessories of the module.
                    dataToProcessSet.add(DataToProcess.MODULE_THEME_ITEMS);
                    break;
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                    // Ordinals 22 to 30 read the parent optionable.
                    dataToProcessSet.add(DataToProcess.PARENT_THEME_ITEMS);
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                    // Ordinals 31 to 39 read the linked furniture.
                    dataToProcessSet.add(DataToProcess.STRUCTURE_THEME_ITEMS);
                    break;
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                    // Ordinals 40 to 48 read this optionable's own items.
                    dataToProcessSet.add(DataToProcess.MY_THEME_ITEMS);
                    break;
                // Ordinals 0, 11, 12 and 49 onward are filled from other sources in
                // computeStringValues and need no group.
                default:
                    break;
            }
            if (fieldConfig.operator.chooseHighestPrice()) chooseHighest = true;
        }

        // Process data
        ProcessedData processedData = new ProcessedData();
        // Each group is independent of the others, so the unordered iteration of the set does not
        // affect the result.
        for (DataToProcess dataToProcess : dataToProcessSet) {
            switch (dataToProcess) {
                case ALL_THEME_ITEMS:
                    ThemeItems allItems = new ThemeItems();
                    for (Optionable optionableInConfig : optionable.optionablesInConfig()) {
                        // Merges a fresh ThemeItems for each optionable, so targets shared by
                        // several optionables accumulate items from all of them.
                        allItems.add(themeItemsOf(optionableInConfig));
                    }
                    processedData.put(dataToProcess, allItems);
                    break;
                case NO_CANDIDATES_THEME_ITEMS:
                    ThemeItems noCandidateItems = new ThemeItems();
                    for (Optionable optionableInConfig : optionable.optionablesInConfig()) {
                        // This optionable is always included, even when it has candidates. For
                        // other optionables, the candidates field of their managers is read
                        // directly.
                        if (optionableInConfig == optionable || optionableInConfig.optionManager().candidates.isEmpty()) {
                            noCandidateItems.add(themeItemsOf(optionableInConfig));
                        }
                    }
                    processedData.put(dataToProcess, noCandidateItems);
                    break;
                case MODULE_THEME_ITEMS:
                    ThemeItems moduleItems = new ThemeItems();
                    // Items come from the module's accessories as returned by accessoriesOfModule,
                    // not from the whole configuration.
                    for (Optionable optionableInModule : optionable.accessoriesOfModule()) {
                        moduleItems.add(themeItemsOf(optionableInModule));
                    }
                    processedData.put(dataToProcess, moduleItems);
                    break;
                case STRUCTURE_THEME_ITEMS:
                    // themeItemsOf returns an empty ThemeItems for a null furniture, so the group
                    // is still present. Queries on it then yield null.
                    processedData.put(dataToProcess, themeItemsOf(optionable.linkedFurniture()));
                    break;
                case PARENT_THEME_ITEMS:
                    // A missing parent gives an empty group in the same way, and the fields
                    // reading it get null values.
                    processedData.put(dataToProcess, themeItemsOf(optionable.parentOptionable()));
                    break;
                case MY_THEME_ITEMS:
                    // Reuses the object built at the start, including any results it has already
                    // cached.
                    processedData.put(dataToProcess, userThemeItems);
                    break;
                default:
                    // All six enum constants have a case, so this branch is only reached if
                    // DataToProcess gains a constant without a case here.
                    throw new IllegalArgumentException("Unsupported data to process " + dataToProcessSet);
            }
        }

        // Compute "global" fields
        FurnitureVariant configVariant = optionable.furnitureVariant();
        // With no variant the reference is null, and every candidate that names a variant is
        // skipped.
        String configVariantReference = configVariant != null ? configVariant.reference() : null;
        Map<Integer, StringFieldContent> fieldContents = new HashMap<>();
        // fieldContents is filled as a side effect with the field ids whose value depends on each
        // candidate's filter. They are recomputed per candidate in preComputeStrings.
        Map<Integer, String> unmodifiableStrings = computeStringValues(optionable, processedData, fieldContents);
        // Scratch map reused for every candidate. Each candidate rewrites the same keys, so stale
        // values from an earlier candidate do not survive.
        Map<Integer, String> copiedStrings = new HashMap<>(unmodifiableStrings.size());
        // Number values do not depend on the candidate, so they are computed once for the whole
        // loop.
        Map<Integer, Double> unmodifiableNumbers = computeNumberValues(optionable);

        // Check all candidates
        for (Candidate candidate : candidates) {
            final String candidateVariant = candidate.params.variant;
            // A null variant on the candidate means any variant. Otherwise it must equal the
            // configuration's variant reference exactly.
            if (candidateVariant != null && !candidateVariant.equals(configVariantReference)) continue;
            final String candidateShadeReferences = candidate.params.shadeReferences;
            // Same rule for shade references, compared with the joined own references computed
            // above. For example, a candidate value "A|B" matches only when the own items'
            // references are exactly A and B.
            if (candidateShadeReferences != null && !candidateShadeReferences.equals(configShadeReferences)) continue;
            // Must run before the string check, because it overwrites the filtered field values
            // with this candidate's filters.
            preComputeStrings(candidate, fieldContents, processedData, unmodifiableStrings, copiedStrings);
            if (!areStringFieldsValid(candidate.params, copiedStrings)) continue;
            if (!areNumberFieldsValid(candidate.params, unmodifiableNumbers)) continue;
            // Options go into a set, so two candidates pointing at the same option count once.
            validOptions.add(candidate.option);
            // Without chooseHighest, the first valid candidate in sorted order wins and the rest
            // are not tested. With it, every candidate is tested so selectOption can compare
            // prices.
            if (!chooseHighest) break;
        }

        // Select the right option
        selectedOption = selectOption(validOptions, selectedOption, chooseHighest);
        // Called before the extra actions below so their price and ecotax changes are applied to
        // the chosen option after this call. When nothing matched, it is called on the shared
        // sentinel.
        selectedOption.resetModifications();

        //Check extra actions
        if (selectedOption != DEFAULT_OPTION && optionable.catalog() != null) {
            for (ExtraAction extraAction : optionable.catalog().optionConfiguration().allExtraActions()) {
                // Price and ecotax are read with a null argument at the start of each action,
                // before this action modifies them.
                BigDecimal optionPrice = selectedOption.price(null);
                BigDecimal optionEcotax = selectedOption.ecotax(null);
                // Ordinal 0 is the only action handled. Any other configured action throws and
                // aborts the refresh after the selection has already been set.
                switch (extraAction.ordinal()) {
                    case 0:
                        // Split the price between the parent's shades having candidates
                        if (optionPrice == null) break;
                        Optionable parent = optionable.parentOptionable();
                        if (parent == null) break;
                        // Counts the parent's shades whose managers have candidates. For example,
                        // a price of 100 with 3 such shades becomes 33.333, at scale 3 with
                        // half-even rounding.
                        int shadesWithOptionCount = 0;
                        for (Shade shadeOnItem : parent.shadesOnItem()) {
                            if (shadeOnItem.optionManager().hasCandidates()) shadesWithOptionCount++;
                        }
                        // A count of zero leaves the price unchanged instead of dividing by zero.
                        if (shadesWithOptionCount <= 0) break;
                        BigDecimal shadesWithOptionCountBd = BigDecimal.valueOf(shadesWithOptionCount);
                        selectedOption.modifyPrice(optionPrice.divide(shadesWithOptionCountBd, 3, BigDecimal.ROUND_HALF_EVEN));
                        // Ecotax is split by the same count only when it is present. For example,
                        // 2 over 3 shades gives 0.667.
                        if (optionEcotax == null) break;
                        selectedOption.modifyEcotax(optionEcotax.divide(shadesWithOptionCountBd, 3, BigDecimal.ROUND_HALF_EVEN));
                        break;
                    default:
                        throw new IllegalArgumentException("Unsupported extra action : " + extraAction);
                }
            }
        }
    }

    /**
     * Returns the result of the last refreshSelection or copyIn call. It is DEFAULT_OPTION when
     * nothing matched, never null from this class.
     */
    public final Option selected() {
        return selectedOption;
    }

    /**
     * Returns newOption when no option is valid. With chooseHighest and more than one option, it
     * keeps the option whose price wins the NullSafe.compare check. Otherwise it returns the
     * single option, or the set's first one in iteration order.
     */
    private static Option selectOption(Set<Option> options, Option newOption, boolean chooseHighest) {
        if (options.isEmpty()) return newOption;
        if (chooseHighest && options.size() > 1) {
            Option maxOption = null;
            for (Option validOption : options) {
                // A later option replaces the current maximum only when NullSafe.compare returns
                // -1. On equal prices the option met first in the set's iteration order is kept.
                if (maxOption == null || NullSafe.compare(maxOption.price(null), validOption.price(null)) == -1) {
                    maxOption = validOption;
                }
            }
            if (maxOption != null) return maxOption;
            return newOption;
        }
        return options.iterator().next();
    }

    /**
     * For every field id in mappingToPreCompute, it computes the value at that id from the field's
     * theme-item group, using this candidate's value at the next id as an inclusion or exclusion
     * filter. The result is written into copiedStrings next to the unchanged base values.
     */
    private void preComputeStrings(Candidate currentCandidate,
                                   Map<Integer, StringFieldContent> mappingToPreCompute,
                                   ProcessedData processedData,
                                   Map<Integer, String> unmodifiableStrings,
                                   Map<Integer, String> copiedStrings) {
        // Base values are copied first, so fields that need no per-candidate work keep the values
        // computed once for the configuration.
        copiedStrings.putAll(unmodifiableStrings);
        for (Map.Entry<Integer, StringFieldContent> notPreComputedStrings :
                mappingToPreCompute.entrySet()) {
            StringFieldContent content = notPreComputedStrings.getValue();
            TriFunction<Object, String, String, String> lookupHelper;
            DataToProcess dataToProcess;
            boolean inclusionEnabled;
            boolean exclusionEnabled;
            // Switches on the constant itself, not its ordinal. Each case sets the lookup helper,
            // the group it reads and which one of the two filters is enabled. Any content without
            // a case throws, which aborts the refresh.
            switch (content) {
                case ALL_SHADE_CATEGORIES_WITH_EXCLUSION:
                    lookupHelper = AllShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.ALL_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case ALL_SHADE_CATEGORIES_WITH_INCLUSION:
                    lookupHelper = AllShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.ALL_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case ALL_SHADE_FAMILIES_WITH_EXCLUSION:
                    lookupHelper = AllShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.ALL_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case ALL_SHADE_FAMILIES_WITH_INCLUSION:
                    lookupHelper = AllShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.ALL_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case ALL_SHADE_REFERENCES_WITH_EXCLUSION:
                    lookupHelper = AllShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.ALL_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case ALL_SHADE_REFERENCES_WITH_INCLUSION:
                    lookupHelper = AllShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.ALL_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case PARENT_SHADE_CATEGORIES_WITH_EXCLUSION:
                    lookupHelper = ParentShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.PARENT_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case PARENT_SHADE_CATEGORIES_WITH_INCLUSION:
                    lookupHelper = ParentShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.PARENT_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case PARENT_SHADE_FAMILIES_WITH_EXCLUSION:
                    lookupHelper = ParentShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.PARENT_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case PARENT_SHADE_FAMILIES_WITH_INCLUSION:
                    lookupHelper = ParentShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.PARENT_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case PARENT_SHADE_REFERENCES_WITH_EXCLUSION:
                    lookupHelper = ParentShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.PARENT_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case PARENT_SHADE_REFERENCES_WITH_INCLUSION:
                    lookupHelper = ParentShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.PARENT_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case STRUCTURE_SHADE_CATEGORIES_WITH_EXCLUSION:
                    lookupHelper = StructureShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.STRUCTURE_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case STRUCTURE_SHADE_CATEGORIES_WITH_INCLUSION:
                    lookupHelper = StructureShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.STRUCTURE_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case STRUCTURE_SHADE_FAMILIES_WITH_EXCLUSION:
                    lookupHelper = StructureShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.STRUCTURE_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case STRUCTURE_SHADE_FAMILIES_WITH_INCLUSION:
                    lookupHelper = StructureShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.STRUCTURE_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case STRUCTURE_SHADE_REFERENCES_WITH_EXCLUSION:
                    lookupHelper = StructureShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.STRUCTURE_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case STRUCTURE_SHADE_REFERENCES_WITH_INCLUSION:
                    lookupHelper = StructureShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.STRUCTURE_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case MODULE_SHADE_CATEGORIES_WITH_EXCLUSION:
                    lookupHelper = ModuleShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MODULE_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case MODULE_SHADE_CATEGORIES_WITH_INCLUSION:
                    lookupHelper = ModuleShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MODULE_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case MODULE_SHADE_FAMILIES_WITH_EXCLUSION:
                    lookupHelper = ModuleShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MODULE_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case MODULE_SHADE_FAMILIES_WITH_INCLUSION:
                    lookupHelper = ModuleShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MODULE_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case MODULE_SHADE_REFERENCES_WITH_EXCLUSION:
                    lookupHelper = ModuleShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MODULE_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case MODULE_SHADE_REFERENCES_WITH_INCLUSION:
                    lookupHelper = ModuleShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MODULE_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case SHADE_CATEGORIES_WITH_EXCLUSION:
                    lookupHelper = OwnShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MY_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case SHADE_CATEGORIES_WITH_INCLUSION:
                    lookupHelper = OwnShadeCategoriesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MY_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case SHADE_FAMILIES_WITH_EXCLUSION:
                    lookupHelper = OwnShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MY_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case SHADE_FAMILIES_WITH_INCLUSION:
                    lookupHelper = OwnShadeFamiliesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MY_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                case SHADE_REFERENCES_WITH_EXCLUSION:
                    lookupHelper = OwnShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MY_THEME_ITEMS;
                    exclusionEnabled = true;
                    inclusionEnabled = false;
                    break;
                case SHADE_REFERENCES_WITH_INCLUSION:
                    lookupHelper = OwnShadeReferencesLookup.INSTANCE;
                    dataToProcess = DataToProcess.MY_THEME_ITEMS;
                    exclusionEnabled = false;
                    inclusionEnabled = true;
                    break;
                default:
                    throw new IllegalArgumentException(content + " is not a supported pre computation !");
            }
            // The candidate value used as filter is held by the following field
            final int unmodifiableFieldId = notPreComputedStrings.getKey();
            // The filter for field n is the candidate's value at field n + 1, so a precomputed
            // field must sit at ids 1 to 4. At id 5, stringValue(6) throws.
            final int candidateFieldId = unmodifiableFieldId + 1;
            final String candidateValue = currentCandidate.params.stringValue(candidateFieldId);
            final ThemeItems themeItems = processedData.asThemeItems(dataToProcess);
            // Exactly one of reject and filter carries the candidate value. When the candidate
            // value is null, both are null and the lookup runs unfiltered.
            String reject = exclusionEnabled ? candidateValue : null;
            String filter = inclusionEnabled ? candidateValue : null;
            // The lookup receives the group's ThemeItems, the inclusion filter and the exclusion
            // filter. Its result replaces the base value at the field id.
            copiedStrings.put(unmodifiableFieldId, lookupHelper.apply(themeItems, filter, reject));
            // The following field then compares the candidate's value with itself, which passes
            // each operator handled in this class (equal, greater or equal, lower or equal,
            // contains, starts with).
            copiedStrings.put(candidateFieldId, candidateValue);
        }
    }

    /**
     * Checks fields 1 to 5. A field without configuration, or with a null candidate value, imposes
     * no constraint. A configured, non-null candidate value fails when the computed value is
     * missing, and otherwise must satisfy the field's operator, with the candidate value as the
     * left side.
     */
    private boolean areStringFieldsValid(
            OptionParams optionParams,
            Map<Integer, String> stringsToCheckAgainst) {
        for (int currentFieldId = 1; currentFieldId <= STRING_FIELD_COUNT; currentFieldId++) {
            StringFieldConfiguration stringFieldConfig = optionable.catalog().optionConfiguration().stringConfiguration(currentFieldId);
            if (stringFieldConfig == null) continue;
            final String paramValue = optionParams.stringValue(currentFieldId);
            if (paramValue == null) continue;
            final String valueToCheck = stringsToCheckAgainst.get(currentFieldId);
            if (valueToCheck == null) return false;
            // The operator reads the computed value as the reference. With contains, candidate "B"
            // passes against computed "A|B|C". With starts with, candidate "A" passes against
            // "A|B".
            if (!OptionManager.operatorResult(paramValue, valueToCheck, stringFieldConfig.operator)) return false;
        }
        return true;
    }

    /**
     * Applies the same rules as the string check to fields 1 to 5, using the number values
     * computed once per refresh.
     */
    private boolean areNumberFieldsValid(
            OptionParams optionParams,
            Map<Integer, Double> numbersToCheckAgainst) {
        for (int currentFieldId = 1; currentFieldId <= NUMBER_FIELD_COUNT; currentFieldId++) {
            NumberFieldConfiguration numberFieldConfig = optionable.catalog().optionConfiguration().numberConfiguration(currentFieldId);
            if (numberFieldConfig == null) continue;
            Double paramValue = optionParams.numberValue(currentFieldId);
            if (paramValue == null) continue;
            Double valueToCheck = numbersToCheckAgainst.get(currentFieldId);
            if (valueToCheck == null) return false;
            // Boolean contents compare only whether each side is positive. For example, a mirrored
            // value of 1 against a candidate value of 0.0 gives true against false, which fails an
            // equal operator. A contains or starts with operator on these values throws, since the
            // values are not strings.
            if (numberFieldConfig.numberContent.isBooleanValue) {
                boolean currentValue = paramValue > 0;
                boolean rightValue = valueToCheck > 0;
                if (!OptionManager.operatorResult(currentValue, rightValue, numberFieldConfig.operator)) return false;
            } else if (!OptionManager.operatorResult(paramValue, valueToCheck, numberFieldConfig.operator))
                return false;
        }
        return true;
    }

    /**
     * Fills one string per configured field id from its content ordinal. Ordinals in the paired
     * cases store the unfiltered value and also register the id in indicesToPreCompute for
     * per-candidate filtering. An id left out of the map makes any candidate constraining it fail.
     * With no catalog, the result is an empty map.
     */
    private Map<Integer, String> computeStringValues(
            Optionable optionable,
            ProcessedData processedData,
            Map<Integer, StringFieldContent> indicesToPreCompute) {

        Catalog catalog = optionable.catalog();
        if (catalog == null) return Collections.emptyMap();
        Map<Integer, String> strings = new HashMap<>();

        for (int currentFieldId = 1; currentFieldId <= STRING_FIELD_COUNT; currentFieldId++) {
            StringFieldConfiguration stringFieldConfig = catalog.optionConfiguration().stringConfiguration(currentFieldId);
            if (stringFieldConfig == null) continue;
            switch (stringFieldConfig.stringContent.ordinal()) {
                case 0:
                    // References of the configured accessories of the furniture
                    if (optionable.linkedFurniture() != null && optionable.linkedFurniture().configuration() != null) {
                        // Reached only when there is a linked furniture with a configuration;
                        // otherwise the field stays absent.
                        Collection<Accessory> configAccessories = optionable.linkedFurniture().configuration().accessories().values();
                        SortedSet<String> stringsToJoin = new TreeSet<>();
                        for (Accessory configAccessory : configAccessories) stringsToJoin.add(configAccessory.rawReference());
                        // For example, accessories "B " and "A" give "A|B". With no accessories
                        // the value is null, which makes constrained candidates fail.
                        strings.put(currentFieldId, joinSortedStrings(stringsToJoin));
                    }
                    break;
                // All theme items
                case 1:
                    // A single ordinal gives the final value: the categories of all merged theme
                    // items, joined with '|' and unfiltered.
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.ALL_THEME_ITEMS).shadeCategories());
                    break;
                case 2:
                case 3:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.ALL_THEME_ITEMS).shadeCategories());
                    // The unfiltered value is stored as a base. preComputeStrings replaces it per
                    // candidate, using the filter held in the next field.
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 4:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.ALL_THEME_ITEMS).shadeFamilies());
                    break;
                case 5:
                case 6:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.ALL_THEME_ITEMS).shadeFamilies());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 7:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.ALL_THEME_ITEMS).shadeReferences());
                    break;
                case 8:
                case 9:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.ALL_THEME_ITEMS).shadeReferences());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 10:
                    // Categories of this optionable and of the optionables without candidates.
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.NO_CANDIDATES_THEME_ITEMS).shadeCategories());
                    break;
                case 11:
                    // Without a linked furniture the id stays absent, so any candidate that sets
                    // this field is rejected.
                    if (optionable.linkedFurniture() != null) strings.put(currentFieldId, optionable.linkedFurniture().reference());
                    break;
                case 12:
                    // References of the accessories of the module
                    if (optionable.linkedFurniture() != null && optionable.linkedFurniture().configuration() != null) {
                        // Read only when there is a linked furniture with a configuration, even
                        // though the accessories come from the module.
                        Collection<Accessory> configAccessories = optionable.accessoriesOfModule();
                        SortedSet<String> stringsToJoin = new TreeSet<>();
                        for (Accessory configAccessory : configAccessories) stringsToJoin.add(configAccessory.rawReference());
                        strings.put(currentFieldId, joinSortedStrings(stringsToJoin));
                    }
                    break;
                // Module theme items
                case 13:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MODULE_THEME_ITEMS).shadeCategories());
                    break;
                case 14:
                case 15:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MODULE_THEME_ITEMS).shadeCategories());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 16:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MODULE_THEME_ITEMS).shadeFamilies());
                    break;
                case 17:
                case 18:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MODULE_THEME_ITEMS).shadeFamilies());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 19:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MODULE_THEME_ITEMS).shadeReferences());
                    break;
                case 20:
                case 21:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MODULE_THEME_ITEMS).shadeReferences());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                // Parent theme items
                case 22:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.PARENT_THEME_ITEMS).shadeCategories());
                    break;
                case 23:
                case 24:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.PARENT_THEME_ITEMS).shadeCategories());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 25:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.PARENT_THEME_ITEMS).shadeFamilies());
                    break;
                case 26:
                case 27:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.PARENT_THEME_ITEMS).shadeFamilies());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 28:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.PARENT_THEME_ITEMS).shadeReferences());
                    break;
                case 29:
                case 30:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.PARENT_THEME_ITEMS).shadeReferences());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                // Structure theme items
                case 31:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.STRUCTURE_THEME_ITEMS).shadeCategories());
                    break;
                case 32:
                case 33:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.STRUCTURE_THEME_ITEMS).shadeCategories());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 34:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.STRUCTURE_THEME_ITEMS).shadeFamilies());
                    break;
                case 35:
                case 36:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.STRUCTURE_THEME_ITEMS).shadeFamilies());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 37:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.STRUCTURE_THEME_ITEMS).shadeReferences());
                    break;
                case 38:
                case 39:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.STRUCTURE_THEME_ITEMS).shadeReferences());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                // Own theme items
                case 40:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MY_THEME_ITEMS).shadeCategories());
                    break;
                case 41:
                case 42:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MY_THEME_ITEMS).shadeCategories());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 43:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MY_THEME_ITEMS).shadeFamilies());
                    break;
                case 44:
                case 45:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MY_THEME_ITEMS).shadeFamilies());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 46:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MY_THEME_ITEMS).shadeReferences());
                    break;
                case 47:
                case 48:
                    strings.put(currentFieldId, processedData.asThemeItems(DataToProcess.MY_THEME_ITEMS).shadeReferences());
                    indicesToPreCompute.put(currentFieldId, stringFieldConfig.stringContent);
                    break;
                case 49:
                    Modifiable parentModifiable = optionable.parentModifiable();
                    // A missing parent gives "" rather than null, so the field is present. A
                    // candidate value is then tested against the empty string, for example
                    // contains "X" fails and equal "" passes.
                    strings.put(currentFieldId, parentModifiable != null ? parentModifiable.rawReference() : "");
                    break;
                case 50:
                case 51:
                    // Always the empty string, so only candidate values that pass their operator
                    // against "" survive.
                    strings.put(currentFieldId, "");
                    break;
                default:
                    // Unknown ordinals throw, which aborts refreshSelection before any candidate
                    // is tested.
                    throw new IllegalArgumentException("Unsupported string content : " + stringFieldConfig.stringContent);
            }
        }
        return strings;
    }

    /**
     * Returns null for an empty set rather than an empty string. Values are trimmed after sorting
     * and then re-sorted and deduplicated, so {" a", "a", "b"} gives "a|b".
     */
    private static String joinSortedStrings(SortedSet<String> stringToJoin) {
        if (stringToJoin.isEmpty()) return null;
        Set<String> trimmedStrings = new TreeSet<>();
        for (String stringToTrim : stringToJoin) trimmedStrings.add(stringToTrim.trim());
        return Joiner.on('|').join(trimmedStrings);
    }

    /**
     * Returns one Double per configured number field id. A null value is stored when parametric
     * information is missing, which makes candidates constraining that field fail. Unknown
     * contents throw. With no catalog, the result is an empty map.
     */
    private Map<Integer, Double> computeNumberValues(Optionable optionable) {
        Catalog catalog = optionable.catalog();
        if (catalog == null) return Collections.emptyMap();
        Map<Integer, Double> numbers = new HashMap<>();
        ParametricInformation info = optionable.parametricInformation();
        for (int currentFieldId = 1; currentFieldId <= NUMBER_FIELD_COUNT; currentFieldId++) {
            NumberFieldConfiguration numberFieldConfig = catalog.optionConfiguration().numberConfiguration(currentFieldId);
            if (numberFieldConfig == null) continue;
            final NumberFieldContent numberContent = numberFieldConfig.numberContent;
            switch (numberContent.ordinal()) {
                case 0:
                    // The int-like height is widened to double before boxing. Both branches of the
                    // conditional are boxed as a Double, so a null info stores null without an
                    // unboxing error.
                    numbers.put(currentFieldId, info != null ? (double) info.height : null);
                    break;
                case 1:
                    numbers.put(currentFieldId, info != null ? (double) info.computedIndividualDoorWidth : null);
                    break;

                // Mirroring, stored as 1 when mirrored and -1 otherwise
                case 2:
                case 3:
                case 4:
                case 5:
                    AccessoryMirrorAxis[] mirrors;
                    switch (numberContent.ordinal()) {
                        case 3:
                            mirrors = new AccessoryMirrorAxis[]{AccessoryMirrorAxis.MIRROR_X};
                            break;
                        case 4:
                            mirrors = new AccessoryMirrorAxis[]{AccessoryMirrorAxis.MIRROR_Y};
                            break;
                        case 5:
                            mirrors = new AccessoryMirrorAxis[]{AccessoryMirrorAxis.MIRROR_Z};
                            break;
                        // Ordinal 2 is the only value reaching this branch. It checks every mirror
                        // axis at once.
                        default:
                            mirrors = AccessoryMirrorAxis.values();
                            break;
                    }
                    final boolean isMirrored = optionable.isMirrored(mirrors);
                    numbers.put(currentFieldId, isMirrored ? 1D : -1D);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported number content : " + numberContent);
            }
        }
        return numbers;
    }

    // Lookups called by the shade lookup helpers used in preComputeStrings
    public static String structureShadeCategories(Object themeItems, String matchingCategories, String excludedCategories) {
        // Casts the first argument to ThemeItems, so a different object type throws
        // ClassCastException. The second argument is the inclusion filter and the third the
        // exclusion filter, as passed by preComputeStrings.
        return ((ThemeItems) themeItems).shadeCategories(matchingCategories, excludedCategories);
    }

    public static String parentShadeFamilies(Object themeItems, String matchingCategories, String excludedCategories) {
        // Families use the same filter strings as categories. shadeInfo applies the filters to the
        // zones the items sit on, whatever information it returns.
        return ((ThemeItems) themeItems).shadeFamilies(matchingCategories, excludedCategories);
    }

    public static String moduleShadeFamilies(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeFamilies(matchingCategories, excludedCategories);
    }

    public static String allShadeReferences(Object themeItems, String matchingCategories, String excludedCategories) {
        // Forwards unchanged. The group the items came from was chosen by preComputeStrings, not
        // here.
        return ((ThemeItems) themeItems).shadeReferences(matchingCategories, excludedCategories);
    }

    public static String moduleShadeCategories(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeCategories(matchingCategories, excludedCategories);
    }

    public static String allShadeFamilies(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeFamilies(matchingCategories, excludedCategories);
    }

    public static String parentShadeReferences(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeReferences(matchingCategories, excludedCategories);
    }

    public static String structureShadeReferences(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeReferences(matchingCategories, excludedCategories);
    }

    public static String allShadeCategories(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeCategories(matchingCategories, excludedCategories);
    }

    public static String structureShadeFamilies(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeFamilies(matchingCategories, excludedCategories);
    }

    public static String moduleShadeReferences(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeReferences(matchingCategories, excludedCategories);
    }

    public static String ownShadeCategories(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeCategories(matchingCategories, excludedCategories);
    }

    public static String ownShadeFamilies(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeFamilies(matchingCategories, excludedCategories);
    }

    public static String ownShadeReferences(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeReferences(matchingCategories, excludedCategories);
    }

    public static String parentShadeCategories(Object themeItems, String matchingCategories, String excludedCategories) {
        return ((ThemeItems) themeItems).shadeCategories(matchingCategories, excludedCategories);
    }

    /**
     * Names the theme-item groups that a refresh can build. Each group gets one ThemeItems, stored
     * in ProcessedData for the current refresh only.
     */
    public enum DataToProcess {
        ALL_THEME_ITEMS,
        MODULE_THEME_ITEMS,
        MY_THEME_ITEMS,
        PARENT_THEME_ITEMS,
        STRUCTURE_THEME_ITEMS,
        NO_CANDIDATES_THEME_ITEMS
    }

    /**
     * Handles operators that are not classic: ordinals 0 and 1 test whether the reference contains
     * the object, and 5 whether it starts with it. Matching is on substrings, so candidate "B"
     * also passes against computed "AB|C".
     */
    private static <T extends Comparable<T>> boolean operatorResult(T object, T reference, Operator operator) {
        if (operator.isClassic()) return classicOperatorResult(object, reference, operator);
        switch (operator.ordinal()) {
            // contains, with or without highest price
            case 0:
            case 1:
                // Only exact String instances pass. Boolean or Double values from the number check
                // throw here.
                if (!object.getClass().equals(String.class)) {
                    throw new IllegalArgumentException("\"contains (with highest price)\" operator requires a string input, received " + object.getClass().getSimpleName());
                }
                return ((String) reference).contains((String) object);
            // starts with
            case 5:
                if (!object.getClass().equals(String.class)) {
                    throw new IllegalArgumentException("\"starts with\" operator requires a string input, received " + object.getClass().getSimpleName());
                }
                return ((String) reference).startsWith((String) object);
            default:
                throw new IllegalArgumentException("Unsupported operator : " + operator.name());
        }
    }

    /**
     * Compares with the object on the left. Greater or equal therefore means candidate value ≥
     * computed value: a candidate height of 2000.0 against a computed 1800.0 gives compareTo 1,
     * which passes.
     */
    private static <T extends Comparable<T>> boolean classicOperatorResult(T object, T reference, Operator classicOperator) {
        final int comparisonResult = object.compareTo(reference);
        switch (classicOperator.ordinal()) {
            // equal
            case 2:
                if (comparisonResult != 0) return false;
                break;
            // greater or equal
            case 3:
                if (comparisonResult < 0) return false;
                break;
            // lower or equal
            case 4:
                if (comparisonResult > 0) return false;
                break;
            default:
                throw new IllegalArgumentException("Unsupported operator : " + classicOperator.name());
        }
        return true;
    }

    /**
     * Builds the theme items of one optionable, keyed by target. Shades, and items placed in the
     * configuration, read their shades directly. Other items read their theme instance zone by
     * zone. A null optionable gives an empty ThemeItems.
     */
    private static ThemeItems themeItemsOf(Optionable optionable) {
        ThemeItems themeItems = new ThemeItems();
        if (optionable == null) return themeItems;
        boolean directShadeUse = optionable.optionableType().equals(ModelType.shade)
                || optionable.isInConfiguration();
        if (directShadeUse) {
            for (Shade shadeOnItem : optionable.shadesOnItem()) {
                BaseTarget parentTarget = shadeOnItem.parentTarget();
                // Shades without a parent target have no key to be filed under and are skipped.
                if (parentTarget == null) continue;
                themeItems.add(parentTarget, ThemeItem.of(shadeOnItem));
            }
        } else {
            BaseThemeInstance themeInstance = optionable.themeInstance();
            long parentId = -1;
            // The parent id stays -1 unless the optionable is Modifiable. It is passed with each
            // zone to the theme instance lookup.
            if (optionable instanceof Modifiable) parentId = ((Modifiable) optionable).idAsParent();
            if (themeInstance != null) {
                for (Zone targetZone : optionable.zones()) {
                    ThemeItem fixedItem = themeInstance.itemOnTargetIdsOnly(targetZone, parentId);
                    // Missing items and items with an empty raw reference are left out, so they
                    // add nothing to categories, families or references.
                    if (fixedItem == null || fixedItem.rawReference().isEmpty()) continue;
                    themeItems.add(targetZone, fixedItem);
                }
            }
        }
        return themeItems;
    }

    /**
     * Pairs an option with the criteria it requires. The natural order sorts by params first and
     * uses the option only to break ties, which sets the order in which refreshSelection tests
     * candidates.
     */
    public static final class Candidate implements Comparable<Candidate>, Serializable {
        public final OptionParams params;
        public final Option option;

        public Candidate(Option option, OptionParams params) {
            this.option = option;
            this.params = params;
        }

        @Override
        public int compareTo(Candidate candidateToCompare) {
            int comparison = this.params.compareTo(candidateToCompare.params);
            if (comparison == 0) comparison = this.option.compareTo(candidateToCompare.option);
            return comparison;
        }

        @Override
        public boolean equals(Object toCheckAgainst) {
            // The class is final, so the exact-class check accepts only Candidate instances.
            if (toCheckAgainst == null || toCheckAgainst.getClass() != Candidate.class) return false;
            Candidate candidate = (Candidate) toCheckAgainst;
            if (!NullSafe.equal(params, candidate.params)) return false;
            if (!NullSafe.equal(option, candidate.option)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 0;
            hashCode = NullSafe.hash(hashCode, params);
            hashCode = NullSafe.hash(hashCode, option);
            return hashCode;
        }
    }

    /**
     * Criteria a configuration must meet for a candidate option. A null string or number field
     * means no constraint on that field. The hash is cached on the first hashCode call, so all
     * fields must be set before the params are hashed or compared with equals.
     */
    public static class OptionParams implements Comparable<OptionParams>, Serializable {
        public final long itemId;
        public String variant;
        public String shadeReferences;
        public String string1;
        public String string2;
        public String string3;
        public String string4;
        public String string5;
        public Double number1;
        public Double number2;
        public Double number3;
        public Double number4;
        public Double number5;

        public Integer cachedHashcode;

        public OptionParams(long itemId) {
            this.itemId = itemId;
        }

        /**
         * Maps a field id from 1 to 5 onto the matching number field. Other ids throw.
         */
        private Double numberValue(int fieldId) {
            switch (fieldId) {
                case 1:
                    return this.number1;
                case 2:
                    return this.number2;
                case 3:
                    return this.number3;
                case 4:
                    return this.number4;
                case 5:
                    return this.number5;
                default:
                    throw new IllegalArgumentException("Unsupported number field id : " + fieldId);
            }
        }

        /**
         * Maps a field id from 1 to 5 onto the matching string field. preComputeStrings asks for
         * id + 1 here, so a precomputed field at id 5 would throw.
         */
        private String stringValue(int fieldId) {
            switch (fieldId) {
                case 1:
                    return this.string1;
                case 2:
                    return this.string2;
                case 3:
                    return this.string3;
                case 4:
                    return this.string4;
                case 5:
                    return this.string5;
                default:
                    throw new IllegalArgumentException("Unsupported string field id : " + fieldId);
            }
        }

        /**
         * Orders by itemId, then variant, shade references, string fields and number fields.
         * Because candidates are sorted this way, a lower itemId wins over other matches when
         * chooseHighest is off.
         */
        @Override
        public int compareTo(OptionParams paramsToCompare) {
            int comparison = NullSafe.compare(this.itemId, paramsToCompare.itemId);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.variant, paramsToCompare.variant);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.shadeReferences, paramsToCompare.shadeReferences);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.string1, paramsToCompare.string1);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.string2, paramsToCompare.string2);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.string3, paramsToCompare.string3);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.string4, paramsToCompare.string4);
            if (comparison == 0)
                comparison = NullSafe.compareStrings(this.string5, paramsToCompare.string5);
            if (comparison == 0)
                comparison = NullSafe.compare(this.number1, paramsToCompare.number1);
            if (comparison == 0)
                comparison = NullSafe.compare(this.number2, paramsToCompare.number2);
            if (comparison == 0)
                comparison = NullSafe.compare(this.number3, paramsToCompare.number3);
            if (comparison == 0)
                comparison = NullSafe.compare(this.number4, paramsToCompare.number4);
            if (comparison == 0)
                comparison = NullSafe.compare(this.number5, paramsToCompare.number5);
            return comparison;
        }

        @Override
        public boolean equals(Object o) {
            if (o != null && o.getClass() == getClass()) {
                OptionParams p = (OptionParams) o;
                // The cached hashes are compared first, so params with different hashes are
                // rejected before any field comparison.
                if (!NullSafe.equal(this.hashCode(), p.hashCode())) return false;

                if (!NullSafe.equal(this.itemId, p.itemId)) return false;
                if (!NullSafe.equal(this.variant, p.variant)) return false;
                if (!NullSafe.equal(this.shadeReferences, p.shadeReferences)) return false;
                if (!NullSafe.equal(this.string1, p.string1)) return false;
                if (!NullSafe.equal(this.string2, p.string2)) return false;
                if (!NullSafe.equal(this.string3, p.string3)) return false;
                if (!NullSafe.equal(this.string4, p.string4)) return false;
                if (!NullSafe.equal(this.string5, p.string5)) return false;

                if (!NullSafe.equal(this.number1, p.number1)) return false;
                if (!NullSafe.equal(this.number2, p.number2)) return false;
                if (!NullSafe.equal(this.number3, p.number3)) return false;
                if (!NullSafe.equal(this.number4, p.number4)) return false;
                if (!NullSafe.equal(this.number5, p.number5)) return false;

                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and cached. Changing a field afterwards leaves the cached value
            // unchanged.
            if (this.cachedHashcode == null) {
                int hashCode = 0;

                hashCode = NullSafe.hash(hashCode, this.itemId);
                hashCode = NullSafe.hash(hashCode, this.variant);
                hashCode = NullSafe.hash(hashCode, this.shadeReferences);

                hashCode = NullSafe.hash(hashCode, this.string1);
                hashCode = NullSafe.hash(hashCode, this.string2);
                hashCode = NullSafe.hash(hashCode, this.string3);
                hashCode = NullSafe.hash(hashCode, this.string4);
                hashCode = NullSafe.hash(hashCode, this.string5);

                hashCode = NullSafe.hash(hashCode, this.number1);
                hashCode = NullSafe.hash(hashCode, this.number2);
                hashCode = NullSafe.hash(hashCode, this.number3);
                hashCode = NullSafe.hash(hashCode, this.number4);
                hashCode = NullSafe.hash(hashCode, this.number5);

                this.cachedHashcode = hashCode;
            }
            return this.cachedHashcode;
        }
    }

    /**
     * Holds theme items grouped by target, plus a flat set of all items. Query results are cached
     * per information type and filter pair. The cache is never cleared, so all items must be added
     * before the first query; refreshSelection builds every group completely before reading it.
     */
    public static class ThemeItems {
        private static final String REFERENCES = "references";
        private static final String CATEGORIES = "categories";
        private static final String FAMILIES = "families";
        /**
         * The keys are cast to Zone in shadeInfo, so every target added must be a Zone when any
         * query runs.
         */
        private final Map<BaseTarget, Set<ThemeItem>> themeItems = new HashMap<>();
        /**
         * The flat set is used for emptiness checks, for the own raw references in
         * refreshSelection and for merging.
         */
        private final Set<ThemeItem> all = new HashSet<>();
        private final Map<String, Map<Pair<String, String>, String>> cachedResults = new HashMap<>();

        private ThemeItems() { }

        private boolean isEmpty() {
            return all.isEmpty();
        }

        /**
         * Unfiltered query, the same as passing null for both filters.
         */
        private String shadeCategories() {
            return shadeCategories(null, null);
        }

        private String shadeFamilies() {
            return shadeInfo(FAMILIES, null, null);
        }

        private String shadeReferences() {
            return shadeInfo(REFERENCES, null, null);
        }

        public final String shadeCategories(String categoryFilter, String categoryExclusion) {
            return shadeInfo(CATEGORIES, categoryFilter, categoryExclusion);
        }

        /**
         * The parameters are the inclusion and exclusion filters, as for categories.
         */
        public final String shadeFamilies(String keepSeparator, String rejectSeparator) {
            return shadeInfo(FAMILIES, keepSeparator, rejectSeparator);
        }

        public final String shadeReferences(String filterCategoryString, String rejectCategoryString) {
            return shadeInfo(REFERENCES, filterCategoryString, rejectCategoryString);
        }

        /**
         * Creates the target's set on first use. The item also goes into the flat set.
         */
        private void add(BaseTarget target, ThemeItem themeItem) {
            Set<ThemeItem> themeItemsOfTarget = themeItems.get(target);
            if (themeItemsOfTarget == null) {
                themeItemsOfTarget = new HashSet<>();
                themeItems.put(target, themeItemsOfTarget);
            }
            themeItemsOfTarget.add(themeItem);
            all.add(themeItem);
        }

        /**
         * For a target not yet present, the other ThemeItems' set object itself is stored, not a
         * copy. Later additions to that target here also change the other instance's set.
         */
        private void add(ThemeItems themeItems) {
            all.addAll(themeItems.all);
            for (Entry<BaseTarget, Set<ThemeItem>> entryToAdd : themeItems.themeItems.entrySet()) {
                Set<ThemeItem> itemsForTarget = this.themeItems.get(entryToAdd.getKey());
                if (itemsForTarget == null) {
                    this.themeItems.put(entryToAdd.getKey(), entryToAdd.getValue());
                } else {
                    itemsForTarget.addAll(entryToAdd.getValue());
                }
            }
        }

        /**
         * An empty map returns null without caching anything. Otherwise the result comes from the
         * cache or is computed: zones skipped by the non-overridable flag, failing the inclusion
         * filter or matching the exclusion filter are left out. The requested information of the
         * remaining items is sorted, deduplicated and joined with '|'.
         */
        private String shadeInfo(String information, String keepSeparator, String rejectSeparator) {
            if (themeItems.isEmpty()) return null;
            Map<Pair<String, String>, String> cachedResultsForType = cachedResults.get(information);
            if (cachedResultsForType == null) {
                cachedResultsForType = new HashMap<>();
                cachedResults.put(information, cachedResultsForType);
            }
            Pair<String, String> cacheKey = new Pair<>(keepSeparator, rejectSeparator);
            String result;
            // containsKey is used instead of a null check, so a cached null result is returned
            // without being recomputed.
            if (cachedResultsForType.containsKey(cacheKey)) {
                result = cachedResultsForType.get(cacheKey);
            } else {
                SortedSet<String> shadeInformation = new TreeSet<>();
                Set<String> categoryFilter = JoinedStrings.split(keepSeparator);
                Set<String> rejectCategoryFilter = JoinedStrings.split(rejectSeparator);
                for (Entry<BaseTarget, Set<ThemeItem>> targetMapping : themeItems.entrySet()) {
                    final Zone target = (Zone) targetMapping.getKey();
                    if (ModelConfiguration.areNonOverridableZoneIgnoredForPrice && !target.overridable()) continue;
                    if (categoryFilter != null && !target.matches(categoryFilter)) continue;
                    if (rejectCategoryFilter != null && target.matches(rejectCategoryFilter)) continue;
                    for (ThemeItem themeItem : targetMapping.getValue()) {
                        switch (information) {
                            case CATEGORIES:
                                shadeInformation.addAll(themeItem.categories());
                                break;
                            case FAMILIES:
                                // Empty families are left out. For example, zones holding families
                                // "F1" and "F1", "F2" give "F1|F2".
                                if (!themeItem.family().isEmpty()) shadeInformation.add(themeItem.family());
                                break;
                            case REFERENCES:
                                shadeInformation.add(themeItem.rawReference());
                                break;
                            default:
                                throw new IllegalArgumentException("Unsupported type " + information);
                        }
                    }
                }
                // A query where every zone is filtered out caches and returns null, the same as an
                // empty group.
                result = joinSortedStrings(shadeInformation);
                cachedResultsForType.put(cacheKey, result);
            }
            return result;
        }
    }

    /**
     * Maps each group built during one refreshSelection call to its ThemeItems. asThemeItems
     * returns null for a group that was not built.
     */
    public static class ProcessedData {
        private final Map<DataToProcess, Object> processedData = new HashMap<>();

        private ProcessedData() { }

        private ThemeItems asThemeItems(DataToProcess dtp) {
            return (ThemeItems) processedData.get(dtp);
        }

        private void put(DataToProcess dataToProcess, Object o) {
            processedData.put(dataToProcess, o);
        }
    }
}
