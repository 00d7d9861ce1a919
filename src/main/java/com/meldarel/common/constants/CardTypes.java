/*
 * Defines two-digit string codes for card types: debit, credit, quasi-credit, all cards and
 * prepaid.
 */
package com.meldarel.common.constants;

public class CardTypes {
    public final static String DEBIT_CARD = "01";
    public final static String CREDIT_CARD = "02";
    public final static String QUASI_CREDIT_CARD = "03";
    public final static String ALL_CARD = "04";
    public final static String PRE_PAID_CARD = "05";
}
