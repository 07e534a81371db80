package com.ti.xml;

/**
 * Escapes strings for XML, with character references or entity names.
 */
public class Entities {

    //--------------------------------------------------> Constants

    /**
     * The HTML 4 entity names for U+00A0 to U+00FF, in code-point order
     */
    private static final String[] LATIN1_NAMES = {
        "nbsp", "iexcl", "cent", "pound", "curren", "yen", "brvbar", "sect",
        "uml", "copy", "ordf", "laquo", "not", "shy", "reg", "macr",
        "deg", "plusmn", "sup2", "sup3", "acute", "micro", "para", "middot",
        "cedil", "sup1", "ordm", "raquo", "frac14", "frac12", "frac34", "iquest",
        "Agrave", "Aacute", "Acirc", "Atilde", "Auml", "Aring", "AElig", "Ccedil",
        "Egrave", "Eacute", "Ecirc", "Euml", "Igrave", "Iacute", "Icirc", "Iuml",
        "ETH", "Ntilde", "Ograve", "Oacute", "Ocirc", "Otilde", "Ouml", "times",
        "Oslash", "Ugrave", "Uacute", "Ucirc", "Uuml", "Yacute", "THORN", "szlig",
        "agrave", "aacute", "acirc", "atilde", "auml", "aring", "aelig", "ccedil",
        "egrave", "eacute", "ecirc", "euml", "igrave", "iacute", "icirc", "iuml",
        "eth", "ntilde", "ograve", "oacute", "ocirc", "otilde", "ouml", "divide",
        "oslash", "ugrave", "uacute", "ucirc", "uuml", "yacute", "thorn", "yuml"
    };

    //---------------------------------------------> Static Methods

    /**
     * Encode an xml string.  The characters &amp;, &lt; and &gt; are always
     * written as &amp;amp;, &amp;lt; and &amp;gt;.
     *
     * @param chars the string to encode
     * @param unicode encode all non-US-ASCII chars as &amp;#xxxx;
     * @param quotes encode all quotes as &amp;quot; and &amp;apos;
     * @param useNames encode the Latin-1 chars that have one by entity name, &amp;eacute;, etc
     * @return the encoded string
     */
    public static String encode(
            String chars, boolean unicode, boolean quotes, boolean useNames) {
        StringBuffer buf = new StringBuffer(chars.length());
        int i = 0;
        while (i < chars.length()) {
            // Work by code point, so a surrogate pair becomes one reference.
            int c = chars.codePointAt(i);
            i += Character.charCount(c);
            if (c == '&') {
                buf.append("&amp;");
            } else if (c == '<') {
                buf.append("&lt;");
            } else if (c == '>') {
                buf.append("&gt;");
            } else if (quotes && c == '"') {
                buf.append("&quot;");
            } else if (quotes && c == '\'') {
                buf.append("&apos;");
            } else if (useNames && c >= 0xA0 && c <= 0xFF) {
                buf.append('&').append(LATIN1_NAMES[c - 0xA0]).append(';');
            } else if (unicode && c > 127) {
                buf.append("&#").append(c).append(';');
            } else {
                buf.appendCodePoint(c);
            }
        }
        return buf.toString();
    }
}
