/*
 * Pins down the escaping rules of Entities.encode one flag at a time, including which rule wins
 * when flags overlap.
 */
package com.ti.xml;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests the escaping rules of Entities.encode.
 */
public class EntitiesTest {

    @Test
    public void alwaysEscapesMarkup() {
        assertEquals("a &amp; b &lt;c&gt;", Entities.encode("a & b <c>", false, false, false));
    }

    @Test
    public void quotesOnlyWhenAsked() {
        assertEquals("&quot;it&apos;s&quot;", Entities.encode("\"it's\"", false, true, false));
        assertEquals("\"it's\"", Entities.encode("\"it's\"", false, false, false));
    }

    @Test
    public void unicodeWritesOneReferencePerCodePoint() {
        // The emoji is one surrogate pair, so it must come out as a single reference, 128512, not
        // two.
        assertEquals("caf&#233; &#128512;", Entities.encode("caf\u00e9 \ud83d\ude00", true, false, false));
    }

    @Test
    public void namesBeforeNumbers() {
        // é, © and ÿ lie in U+00A0 to U+00FF, so their names win; € is U+20AC, outside that range,
        // so it falls through to &#8364;.
        assertEquals("&eacute;&copy;&yuml;&#8364;", Entities.encode("\u00e9\u00a9\u00ff\u20ac", true, false, true));
    }

    @Test
    public void nonAsciiKeptWhenNoFlagAsks() {
        assertEquals("\u00e9\u20ac", Entities.encode("\u00e9\u20ac", false, false, false));
    }
}
