/*
 * Checks that each mutate converter parses its text form to a value and prints it back, that null
 * and empty input map to null, and which malformed inputs throw IllegalStateException.
 */
package com.ti.xml.binder.mutate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * Tests the parse and print rules of the mutate classes.
 */
public class MutateTest {

    @Test
    public void booleanYesNo() {
        assertEquals(Boolean.TRUE, BooleanYesNo.parse("Yes"));
        assertEquals(Boolean.FALSE, BooleanYesNo.parse("No"));
        assertEquals("Yes", BooleanYesNo.print(Boolean.TRUE));
        assertEquals("No", BooleanYesNo.print(Boolean.FALSE));
        assertNull(BooleanYesNo.parse(""));
        assertNull(BooleanYesNo.parse(null));
        assertNull(BooleanYesNo.print(null));
        // Matching is case-sensitive: yes is rejected, and an unknown word throws rather than
        // returning null.
        assertThrows(IllegalStateException.class, () -> BooleanYesNo.parse("yes"));
        assertThrows(IllegalStateException.class, () -> BooleanYesNo.parse("maybe"));
    }

    @Test
    public void booleantruefalse() {
        assertEquals(Boolean.TRUE, Booleantruefalse.parse("true"));
        assertEquals(Boolean.FALSE, Booleantruefalse.parse("false"));
        assertEquals("true", Booleantruefalse.print(Boolean.TRUE));
        assertEquals("false", Booleantruefalse.print(Boolean.FALSE));
        assertNull(Booleantruefalse.parse(""));
        assertNull(Booleantruefalse.parse(null));
        assertNull(Booleantruefalse.print(null));
        // Likewise True is rejected; here only lowercase true and false parse.
        assertThrows(IllegalStateException.class, () -> Booleantruefalse.parse("True"));
        assertThrows(IllegalStateException.class, () -> Booleantruefalse.parse("maybe"));
    }

    @Test
    public void locale() {
        // Fully qualified because the mutate Locale class in this package hides java.util.Locale.
        java.util.Locale enUS = new java.util.Locale("en", "US");
        assertEquals(enUS, Locale.parse("en_US"));
        // Underscore and hyphen separators both parse, while print writes the hyphen.
        assertEquals(enUS, Locale.parse("en-US"));
        assertEquals("en-US", Locale.print(enUS));
        java.util.Locale en = new java.util.Locale("en");
        assertEquals(en, Locale.parse(Locale.print(en)));
        assertNull(Locale.parse(null));
        assertNull(Locale.print(null));
        // en_U, with a one-letter region, must throw.
        assertThrows(IllegalStateException.class, () -> Locale.parse("en_U"));
    }
}
