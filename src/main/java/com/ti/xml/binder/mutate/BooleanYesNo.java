package com.ti.xml.binder.mutate;

/**
 * Handle the boolean 'Yes' and 'No' values.
 *
 */
public class BooleanYesNo {

    private static final String VALUE_TRUE = "Yes";
    private static final String VALUE_FALSE = "No";

    /**
     * Parse a string into a Boolean value
     *
     * @param field the string
     * @return the boolean value
     */
    public static Boolean parse(String field) {
        Boolean bool = null;
        // Matching is case-sensitive, so "yes" or "NO" throws.
        if (VALUE_TRUE.equals(field)) {
            bool = Boolean.TRUE;
        } else if (VALUE_FALSE.equals(field)) {
            bool = Boolean.FALSE;
        }
        // Null and the empty string map to null; every other unmatched value throws.
        if (bool == null && field != null && !"".equals(field)) {
            throw new IllegalStateException("Property must be 'Yes', 'No', empty, or null");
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
