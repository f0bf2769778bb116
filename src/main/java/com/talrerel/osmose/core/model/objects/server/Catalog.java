/*
 * Holds the rules for picking options: which candidate fields are compared, what each field reads
 * and with which operator, and which extra actions follow a selection. The constructor indexes
 * field configurations by their id in sorted maps, so a lookup by id is direct and listing runs
 * from the lowest id up. String and number fields are kept apart, so the same id can serve one
 * field of each kind. A catalog built with a null option configuration simply hands back null from
 * its accessor.
 */
package com.talrerel.osmose.core.model.objects.server;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A catalog, with the option configuration that tells how its options are picked.
 */
public class Catalog {
    private final OptionConfiguration optionConfiguration;

    public Catalog(OptionConfiguration optionConfiguration) {
        this.optionConfiguration = optionConfiguration;
    }

    public OptionConfiguration optionConfiguration() {
        return optionConfiguration;
    }

    /**
     * The string and number fields that candidates are matched on, and the actions applied to a
     * selected option.
     */
    public static class OptionConfiguration {
        /**
         * TreeMap keeps field ids sorted, so stringConfigurations lists fields 1, 2 and 3 in that
         * order whatever order the constructor received them in.
         */
        private final Map<Integer, StringFieldConfiguration> stringConfigurations = new TreeMap<>();
        private final Map<Integer, NumberFieldConfiguration> numberConfigurations = new TreeMap<>();
        private final List<ExtraAction> extraActions;

        public OptionConfiguration(List<StringFieldConfiguration> stringConfigurations,
                                   List<NumberFieldConfiguration> numberConfigurations,
                                   List<ExtraAction> extraActions) {
            // A later entry with the same field id replaces an earlier one, so each id has at most
            // one configuration of each kind.
            for (StringFieldConfiguration config : stringConfigurations) this.stringConfigurations.put(config.fieldId, config);
            for (NumberFieldConfiguration config : numberConfigurations) this.numberConfigurations.put(config.fieldId, config);
            // The list is stored as given, not copied, and may be empty, as in the example.
            this.extraActions = extraActions;
        }

        public Collection<StringFieldConfiguration> stringConfigurations() {
            // A view of the map's values, in ascending field id.
            return stringConfigurations.values();
        }

        /**
         * Null when no string field has that id.
         */
        public StringFieldConfiguration stringConfiguration(int fieldId) {
            return stringConfigurations.get(fieldId);
        }

        /**
         * Null when no number field has that id.
         */
        public NumberFieldConfiguration numberConfiguration(int fieldId) {
            return numberConfigurations.get(fieldId);
        }

        public List<ExtraAction> allExtraActions() {
            return extraActions;
        }

        /**
         * One of the candidate fields 1 to 5, compared with its operator.
         */
        public abstract static class FieldConfiguration {
            /**
             * The key of the constructor's maps; string and number fields live in separate maps,
             * so string field 1 and number field 1 coexist, as in the example.
             */
            public final int fieldId;
            public final Operator operator;

            protected FieldConfiguration(int fieldId, Operator operator) {
                this.fieldId = fieldId;
                this.operator = operator;
            }
        }

        public static class StringFieldConfiguration extends FieldConfiguration {
            /**
             * The content this string field compares, chosen from StringFieldContent.
             */
            public final StringFieldContent stringContent;

            public StringFieldConfiguration(int fieldId, StringFieldContent stringContent, Operator operator) {
                super(fieldId, operator);
                this.stringContent = stringContent;
            }
        }

        public static class NumberFieldConfiguration extends FieldConfiguration {
            /**
             * The content this number field compares; contents flagged isBooleanValue stand for a
             * yes or no rather than a size.
             */
            public final NumberFieldContent numberContent;

            public NumberFieldConfiguration(int fieldId, NumberFieldContent numberContent, Operator operator) {
                super(fieldId, operator);
                this.numberContent = numberContent;
            }
        }

        /**
         * OptionManager switches on these ordinals: keep the order.
         */
        public enum Operator {
            CONTAINS,
            CONTAINS_WITH_HIGHEST_PRICE,
            EQUALS,
            LESS_OR_EQUALS,
            MORE_OR_EQUALS,
            STARTS_WITH;

            /**
             * The comparisons, which also work on numbers and booleans.
             */
            public boolean isClassic() {
                // The example's height field uses LESS_OR_EQUALS, one of these three; its category
                // field uses CONTAINS, which is not.
                return this == EQUALS || this == LESS_OR_EQUALS || this == MORE_OR_EQUALS;
            }

            public boolean chooseHighestPrice() {
                // Only CONTAINS_WITH_HIGHEST_PRICE answers true, the one operator that also
                // carries a pricing choice.
                return this == CONTAINS_WITH_HIGHEST_PRICE;
            }
        }

        /**
         * OptionManager switches on these ordinals: keep the order.
         */
        public enum NumberFieldContent {
            /**
             * DOOR_HEIGHT and DOOR_WIDTH hold plain numbers; the four mirror contents are flagged
             * as booleans.
             */
            DOOR_HEIGHT(false),
            DOOR_WIDTH(false),
            IS_MIRRORED(true),
            IS_MIRRORED_X(true),
            IS_MIRRORED_Y(true),
            IS_MIRRORED_Z(true);

            /**
             * Fixed per constant; tells whether a number field's value is a true or false rather
             * than a measure.
             */
            public final boolean isBooleanValue;

            NumberFieldContent(boolean isBooleanValue) {
                this.isBooleanValue = isBooleanValue;
            }
        }

        /**
         * Actions returned by allExtraActions apply to a selected option; the example catalog
         * lists none.
         */
        public enum ExtraAction {
            /**
             * Splits a shade's option price among the shades with candidates on the same parent.
             */
            CHATEAUDAX_PRICE_MODIFIER
        }

        /**
         * OptionManager switches on these ordinals: keep the order. STRUCTURE comes before SHADE,
         * as refreshSelection and computeStringValues read them.
         */
        public enum StringFieldContent {
            /**
             * Only ALL_ACCESSORY_REFERENCES, FURNITURE_REFERENCE, MODULE_ACCESSORY_REFERENCES,
             * TARGET_REFERENCE and the two ZONE contents have impactedByShades false; every other
             * content reads shades.
             */
            ALL_ACCESSORY_REFERENCES(false),
            /**
             * Shade contents come in threes per scope and kind: plain, WITH_EXCLUSION and
             * WITH_INCLUSION, for instance SHADE_CATEGORIES with its two variants.
             */
            ALL_SHADE_CATEGORIES(true),
            ALL_SHADE_CATEGORIES_WITH_EXCLUSION(true),
            ALL_SHADE_CATEGORIES_WITH_INCLUSION(true),
            ALL_SHADE_FAMILIES(true),
            ALL_SHADE_FAMILIES_WITH_EXCLUSION(true),
            ALL_SHADE_FAMILIES_WITH_INCLUSION(true),
            ALL_SHADE_REFERENCES(true),
            ALL_SHADE_REFERENCES_WITH_EXCLUSION(true),
            ALL_SHADE_REFERENCES_WITH_INCLUSION(true),
            EVERYTHING_WITHOUT_CANDIDATES_SHADE_CATEGORIES(true),
            FURNITURE_REFERENCE(false),
            MODULE_ACCESSORY_REFERENCES(false),
            MODULE_SHADE_CATEGORIES(true),
            MODULE_SHADE_CATEGORIES_WITH_EXCLUSION(true),
            MODULE_SHADE_CATEGORIES_WITH_INCLUSION(true),
            MODULE_SHADE_FAMILIES(true),
            MODULE_SHADE_FAMILIES_WITH_EXCLUSION(true),
            MODULE_SHADE_FAMILIES_WITH_INCLUSION(true),
            MODULE_SHADE_REFERENCES(true),
            MODULE_SHADE_REFERENCES_WITH_EXCLUSION(true),
            MODULE_SHADE_REFERENCES_WITH_INCLUSION(true),
            PARENT_SHADE_CATEGORIES(true),
            PARENT_SHADE_CATEGORIES_WITH_EXCLUSION(true),
            PARENT_SHADE_CATEGORIES_WITH_INCLUSION(true),
            PARENT_SHADE_FAMILIES(true),
            PARENT_SHADE_FAMILIES_WITH_EXCLUSION(true),
            PARENT_SHADE_FAMILIES_WITH_INCLUSION(true),
            PARENT_SHADE_REFERENCES(true),
            PARENT_SHADE_REFERENCES_WITH_EXCLUSION(true),
            PARENT_SHADE_REFERENCES_WITH_INCLUSION(true),
            STRUCTURE_SHADE_CATEGORIES(true),
            STRUCTURE_SHADE_CATEGORIES_WITH_EXCLUSION(true),
            STRUCTURE_SHADE_CATEGORIES_WITH_INCLUSION(true),
            STRUCTURE_SHADE_FAMILIES(true),
            STRUCTURE_SHADE_FAMILIES_WITH_EXCLUSION(true),
            STRUCTURE_SHADE_FAMILIES_WITH_INCLUSION(true),
            STRUCTURE_SHADE_REFERENCES(true),
            STRUCTURE_SHADE_REFERENCES_WITH_EXCLUSION(true),
            STRUCTURE_SHADE_REFERENCES_WITH_INCLUSION(true),
            /**
             * The content read by the example's string field 1.
             */
            SHADE_CATEGORIES(true),
            SHADE_CATEGORIES_WITH_EXCLUSION(true),
            SHADE_CATEGORIES_WITH_INCLUSION(true),
            SHADE_FAMILIES(true),
            SHADE_FAMILIES_WITH_EXCLUSION(true),
            SHADE_FAMILIES_WITH_INCLUSION(true),
            SHADE_REFERENCES(true),
            SHADE_REFERENCES_WITH_EXCLUSION(true),
            SHADE_REFERENCES_WITH_INCLUSION(true),
            TARGET_REFERENCE(false),
            ZONE_EXCLUSION(false),
            ZONE_INCLUSION(false);

            /**
             * True for every content that reads shades, so that adding a shade may change it.
             */
            public final boolean impactedByShades;

            StringFieldContent(boolean impactedByShades) {
                this.impactedByShades = impactedByShades;
            }
        }
    }
}
