package com.ti.xml.binder.mutate;

/**
 * Handle the standard XML Schema 'true' and 'false' values.
 *
 */
public class Booleantruefalse {

    private static final String VALUE_TRUE = "true";
    private static final String VALUE_FALSE = "false";

    /**
     * Parse a string into a Boolean value
     *
     * @param field the string
     * @return the Boolean
     */
    public static Boolean parse(String field) {
        Boolean bool = null;
        // Matching is case-sensitive, so "True" or "FALSE" throws.
        if (VALUE_TRUE.equals(field)) {
            bool = Boolean.TRUE;
        } else if (VALUE_FALSE.equals(field)) {
            bool = Boolean.FALSE;
        }
        // Null and the empty string map to null; every other unmatched value throws.
        if (bool == null && field != null && !"".equals(field)) {
            throw new IllegalStateException("Property must be 'true', 'false', empty, or null");
        }
        return bool;
    }

    /**
     * Print a Boolean value to a string
     *
     * @param field the value
     * @return the printed value
     */
    public static String print(Boolean field) {
        String boolStr = null;
        // A null Boolean prints as null, not as an empty string.
        if (field != null) {
            if (field.booleanValue()) {
                boolStr = VALUE_TRUE;
            } else {
                boolStr = VALUE_FALSE;
            }
        }
        return boolStr;
    }
}
