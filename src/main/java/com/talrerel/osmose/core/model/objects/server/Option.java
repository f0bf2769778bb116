/*
 * Represents a catalog option with a fixed catalog price and ecotax, plus optional modified values
 * that take their place in price and ecotax until reset. Both amounts are scaled by a quantity
 * when one is given. Options order by id alone, so two options with the same id compare as equal
 * even when their other fields differ.
 */
package com.talrerel.osmose.core.model.objects.server;

import java.math.BigDecimal;

/**
 * A catalog option. Its price and ecotax can be modified for the current selection, until the
 * next resetModifications.
 */
public class Option implements Comparable<Option> {
    private final long id;
    private final String reference;
    private final String label;
    private final String description;
    private final BigDecimal price;
    private final BigDecimal ecotax;
    private BigDecimal modifiedPrice;
    private BigDecimal modifiedEcotax;

    public Option(long id, String reference, String label, String description, BigDecimal price, BigDecimal ecotax) {
        this.id = id;
        this.reference = reference;
        this.label = label;
        this.description = description;
        this.price = price;
        this.ecotax = ecotax;
    }

    public long id() {
        return id;
    }

    public String reference() {
        return reference;
    }

    public String label() {
        return label;
    }

    public String description() {
        return description;
    }

    /**
     * The price of quantity units, the modified price first; a null quantity gives one unit.
     */
    public BigDecimal price(Integer quantity) {
        // For example, a catalog price of 250.00 with quantity 2 gives 500.00, or the modified
        // amount times 2 when one is set.
        return timesQuantity(modifiedPrice != null ? modifiedPrice : price, quantity);
    }

    /**
     * The ecotax of quantity units, the modified ecotax first; a null quantity gives one unit.
     */
    public BigDecimal ecotax(Integer quantity) {
        return timesQuantity(modifiedEcotax != null ? modifiedEcotax : ecotax, quantity);
    }

    public void modifyPrice(BigDecimal modifiedPrice) {
        // Passing null clears the price modification alone, as resetModifications does for both
        // amounts.
        this.modifiedPrice = modifiedPrice;
    }

    public void modifyEcotax(BigDecimal modifiedEcotax) {
        this.modifiedEcotax = modifiedEcotax;
    }

    public void resetModifications() {
        modifiedPrice = null;
        modifiedEcotax = null;
    }

    private static BigDecimal timesQuantity(BigDecimal amount, Integer quantity) {
        // A null amount stays null, a null quantity returns the amount unscaled, and a quantity of
        // 0 gives zero.
        if (amount == null || quantity == null) return amount;
        return amount.multiply(BigDecimal.valueOf(quantity));
    }

    @Override
    public int compareTo(Option option) {
        return Long.compare(id, option.id);
    }
}
