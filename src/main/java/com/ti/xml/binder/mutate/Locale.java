package com.ti.xml.binder.mutate;

/**
 * Handle the standard java locale format of 'lang_COUNTRY' (i.e. 'en_US' - for english US)
 *
 */
public class Locale {

    /**
     * Parse from a string into a java.util.Locale,
     * in the format of 'lang_COUNTRY' (i.e. 'en_US' - for english US)
     *
     * @param locale the string
     * @return the locale
     */
    public static java.util.Locale parse(String locale) {
        java.util.Locale loc = null;
        try {
            // Fixed positions are used: characters 0-1 are the language and 3-4 the country. The
            // separator at index 2 is not checked, so "en_US" and "en-US" both parse. Trailing
            // text is ignored, so "en_US_X" gives en, US. A two-character string is a language
            // alone, as print() writes it for a locale without a country.
            String lang = locale.substring(0,2);
            String country = locale.length() == 2 ? "" : locale.substring(3,5);
            loc = new java.util.Locale(lang, country);
        } catch(IndexOutOfBoundsException oobe) {
            // Any other input shorter than five characters ends up here.
            throw new IllegalStateException("Locale string is not in the correct lang_COUNTRY format (i.e. 'en-US')");
        } catch (NullPointerException npe) {}
        return loc;
    }

    /**
     * Print from a java.util.Locale into a string in the format of 'lang_COUNTRY' (i.e. 'en-US' - for english US)
     *
     * @param locale the locale
     * @return the locale string
     */
    public static String print(java.util.Locale locale) {
        String loc = null;
        if (locale != null) {
            loc = locale.toString();
            // For example, en_US becomes "en-US", which parse() still accepts because it ignores
            // the separator.
            loc=loc.replace('_', '-');
        }
        return loc;
    }
}
