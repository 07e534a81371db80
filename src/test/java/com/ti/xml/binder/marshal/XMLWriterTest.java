/*
 * Drives XMLWriter against a byte buffer and compares the whole output text, covering the default
 * layout, two whitespace modes and a chosen encoding; each test calls close before reading the
 * buffer.
 */
package com.ti.xml.binder.marshal;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * Tests the documents XMLWriter writes.
 */
public class XMLWriterTest {

    /**
     * Expected lines end with the platform separator, matching what the writer is expected to
     * emit.
     */
    private static final String NL = System.getProperty("line.separator");

    @Test
    public void writesIndentedDocument() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XMLWriter writer = new XMLWriter(bytes);
        writer.doctype("menu", "menu.dtd");
        writer.start("menu");
        writer.attribute("title", "\"Fish\" & <Chips>");
        writer.start("m", "course");
        writer.chars("  Cr\u00e8me  ");
        writer.leaf("item", "Tea");
        writer.leaf("empty");
        writer.end("m", "course");
        writer.end("menu");
        writer.close();
        // The one-argument constructor declares UTF-8, each nesting level indents four spaces,
        // chars trims its padding and writes è as &#232;, and a leaf without text becomes an empty
        // element.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + NL
                + "<!DOCTYPE menu SYSTEM \"menu.dtd\">" + NL
                + "<menu title=\"&quot;Fish&quot; &amp; &lt;Chips&gt;\">" + NL
                + "    <m:course>" + NL
                + "        Cr&#232;me" + NL
                + "        <item>Tea</item>" + NL
                + "        <empty/>" + NL
                + "    </m:course>" + NL
                + "</menu>" + NL, bytes.toString("UTF-8"));
    }

    @Test
    public void whitespaceModes() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Passing false here drops the XML declaration from the expected output.
        XMLWriter writer = new XMLWriter(bytes, "UTF-8", false);
        writer.start("doc");
        writer.start("pre");
        // xml:space=preserve keeps the padded text exactly as given and on the same line as its
        // tags.
        writer.attribute("xml:space", "preserve");
        writer.chars("  keep  ");
        writer.end("pre");
        // WS_COLLAPSE keeps the whole element on one line and trims " text " to text.
        writer.start("line", XMLWriter.WS_COLLAPSE);
        writer.leaf("b", "bold");
        writer.chars(" text ");
        writer.end("line");
        writer.end("doc");
        writer.close();
        assertEquals("<doc>" + NL
                + "    <pre xml:space=\"preserve\">  keep  </pre>" + NL
                + "    <line><b>bold</b>text</line>" + NL
                + "</doc>" + NL, bytes.toString("UTF-8"));
    }

    @Test
    public void declaresChosenEncoding() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        XMLWriter writer = new XMLWriter(bytes, "ISO-8859-1");
        writer.leaf("a");
        writer.close();
        assertEquals("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" + NL + "<a/>" + NL,
                bytes.toString("ISO-8859-1"));
    }
}
