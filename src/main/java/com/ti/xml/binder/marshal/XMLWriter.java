package com.ti.xml.binder.marshal;

import com.ti.xml.Entities;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Stack;

/**
 * A very simple XML writer.
 */
public class XMLWriter {

    //--------------------------------------------------> Constants

    /**
     * Collapse whitespace in mixed-content
     */
    public static final int WS_COLLAPSE = 0;
    /**
     * Normalize whitespace in mixed-content
     */
    public static final int WS_NORMALIZE = 1;
    /**
     * Preserve whitespace in mixed-content
     */
    public static final int WS_PRESERVE = 2;

    //----------------------------------------------> Scoped Constants

    /**
     * State.PROLOG, nothing has been written yet
     */
    private static final int STATE_PROLOG = 0;
    /**
     * State.STARTAG, inside a start tag
     */
    private static final int STATE_STARTTAG = 1;
    /**
     * State.CONTENT, inside element content
     */
    private static final int STATE_CONTENT = 2;

    //----------------------------------------------> Static Variables

    /**
     * The global default character encoding
     */
    public static final String DEFAULT_CHAR_ENCODING = "UTF-8";

    /**
     * The global default XML declaration
     */
    public static final boolean DEFAULT_DECLARE = true;

    /**
     * The Line separator for the current operating system
     */
    private static String LINE_SEPARATOR;

    //----------------------------------------------> Constructors

    /**
     * Create a new writer, using the default character encoding,
     * and assuming that the Writer does its own buffering.
     *
     * @param out A stream to use for output.
     */
    public XMLWriter(OutputStream out) throws IOException {
        this(out, DEFAULT_CHAR_ENCODING);
    }

    /**
     * Create a new writer, and specify the character encoding to
     * use.  Assume that the OutputStream does its own buffering.
     *
     * @param out A stream to use for output.
     * @param encoding The name of a supported character encoding.
     */
    public XMLWriter(OutputStream out, String encoding)
            throws IOException, UnsupportedEncodingException {
        this(out, encoding, DEFAULT_DECLARE);
    }

    /**
     * Create a new writer, and specify the character encoding to
     * use.  Assume that the OutputStream does its own buffering.
     *
     * @param out A stream to use for output.
     * @param encoding The name of a supported character encoding.
     * @param declare Declare the character encoding
     */
    public XMLWriter(OutputStream out, String encoding, boolean declare)
            throws IOException, UnsupportedEncodingException {
        this.out = new OutputStreamWriter(out, encoding);
        // This base entry, WS_NORMALIZE, is never popped by balanced start()/end() pairs. It keeps
        // wsMode() from peeking an empty stack at the top level, where end() checks the parent's
        // mode after its pop.
        wsModes.push(new Integer(WS_NORMALIZE));
        if (declare) {
            // The encoding name is echoed exactly as passed, so it must be a name XML readers
            // accept as well as one OutputStreamWriter accepts.
            this.out.write("<?xml version=\"1.0\" encoding=\"");
            this.out.write(encoding);
            this.out.write("\" ?>");
            this.out.write(LINE_SEPARATOR);
        }
    }

    //---------------------------------------------> Public Methods

    /**
     * Write the DOCTYPE
     *
     * @param root The root element name.
     * @param dtd The DTD file
     */
    public void doctype(String root, String dtd) throws IOException {
        // Root and DTD are written without escaping. Nothing checks the order, so call this before
        // the first start() to put it ahead of the root element.
        out.write("<!DOCTYPE ");
        out.write(root);
        out.write(" SYSTEM \"");
        out.write(dtd);
        out.write("\">");
        out.write(LINE_SEPARATOR);
    }

    /**
     * Write a start tag and use the default whitespace mode.
     * Unlike SAX, null is not a valid argument - using it will
     * cause a NullPointerException.
     *
     * @param name The element's qualified name.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void start(String name) throws IOException {
        start(null, name, wsMode());
    }

    /**
     * Write a start tag and use the default whitespace mode.
     * Unlike SAX, null is not a valid argument - using it will
     * cause a NullPointerException.
     *
     * @param nsPrefix The element's namespace qualifier (prefix)
     * @param name The element's qualified name.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void start(String nsPrefix, String name) throws IOException {
        start(nsPrefix, name, wsMode());
    }

    /**
     * Write a start tag and a whitespace mode for mixed-content.
     * Unlike SAX, null is not a valid argument - using it will
     * cause a NullPointerException.
     *
     * @param name The element's qualified name.
     * @param defaultWhitespaceMode When should whitespace be preserved?
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void start(String name, int defaultWhitespaceMode) throws IOException {
        start(null, name, defaultWhitespaceMode);
    }

    /**
     * Write a start tag and a whitespace mode for mixed-content.
     * Unlike SAX, null is not a valid argument - using it will
     * cause a NullPointerException.
     *
     * @param nsPrefix The element's namespace qualifier (prefix)
     * @param name The element's qualified name.
     * @param defaultWhitespaceMode When should whitespace be preserved?
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void start(String nsPrefix, String name, int defaultWhitespaceMode)
            throws IOException {
        // A start tag stays open (no ">") until content or a child arrives, so that end() can
        // still turn an empty element into "/>".
        if (state == STATE_STARTTAG) {
            out.write(">");
            // This check runs before this element's mode is pushed, so the newline and indent
            // follow the parent's whitespace mode.
            if (wsMode() == WS_NORMALIZE) {
                out.write(LINE_SEPARATOR);
            }
        }
        if (wsMode() == WS_NORMALIZE) {
            out.write(indent.toString());
        }
        // This mode governs this element's content and is popped again in end(). An
        // xml:space="preserve" attribute can still replace it while the tag is open.
        wsModes.push(new Integer(defaultWhitespaceMode));

        out.write("<");
        // An empty prefix is treated the same as null: no "prefix:" is written.
        if (nsPrefix != null && !"".equals(nsPrefix)) {
            out.write(nsPrefix);
            out.write(":");
        }
        out.write(name);

        state = STATE_STARTTAG;
        // The indent grows only after this tag's own indent was written, so children sit one level
        // deeper. For example, a second-level child starts with 8 spaces.
        increaseIndent();
    }

    /**
     * Write an attribute. This method must appear between
     * a start and an end method.  The value may be null,
     * and it will be properly escaped.  Unlike SAX, null
     * is not a valid argument for the name - using it will
     * cause a NullPointerException.
     *
     * @param name The attribute's qualified name.
     * @param value The attribute's value.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void attribute(String name, String value) throws IOException {
        attribute(null, name, value);
    }

    /**
     * Write an attribute. This method must appear between
     * a start and an end method.  The value may be null,
     * and it will be properly escaped.  Unlike SAX, null
     * is not a valid argument for the name - using it will
     * cause a NullPointerException.
     *
     * @param nsPrefix The attribute's namespace qualifier
     * @param name The attribute's qualified name.
     * @param value The attribute's value.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void attribute(String nsPrefix, String name, String value)
            throws IOException {
        // The state is not checked. Call this only while the start tag is still open, before
        // chars() or a nested start(); otherwise the text lands in element content.
        out.write(" ");
        if (nsPrefix != null && !"".equals(nsPrefix)) {
            out.write(nsPrefix);
            out.write(":");
        }
        out.write(name);
        // A null value writes the bare name with no "=" part.
        if (value != null) {
            out.write("=\"");
            // Unlike chars(), quotes are escaped here because the value sits inside double quotes.
            out.write(encode(value, true, true, false));
            out.write("\"");
        }

        // look for xml:space, if found overrule the current whitespace mode
        if ("xml:space".equals(name) && "preserve".equals(value)) {
            // This replaces the mode pushed by the matching start(), not the parent's, so the
            // stack depth stays the same.
            wsModes.pop();
            wsModes.push(new Integer(WS_PRESERVE));
        }
    }

    /**
     * Write a block of character data.  This method must
     * appear between a start and an end method.  It may
     * be called multiple times for different chunks of
     * character data.  The character data will be properly
     * escaped, so if you need raw content, you should just
     * set up your own subclass of java.io.Writer that does
     * not do encoding.  You will also need to set the
     * whitespace mode to preserve whitespace.
     *
     * @param chars The character data.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void chars(String chars) throws IOException {
        if (state == STATE_STARTTAG) {
            out.write(">");
            if (wsMode() == WS_NORMALIZE) {
                out.write(LINE_SEPARATOR);
            }
        }
        // Both WS_COLLAPSE and WS_NORMALIZE trim only leading and trailing whitespace; inner runs
        // are kept. Only WS_PRESERVE writes the text untouched.
        if (wsMode() != WS_PRESERVE) {
            chars = chars.trim();
        }

        if (wsMode() == WS_NORMALIZE) {
            out.write(indent.toString());
        }
        out.write(encode(chars, true, false, false));
        if (wsMode() == WS_NORMALIZE) {
            out.write(LINE_SEPARATOR);
        }

        // set the state
        state = STATE_CONTENT;
    }

    /**
     * Write an end tag.  Unlike SAX, null is not a valid
     * argument - using it will cause a NullPointerException.
     *
     * @param name The element's qualified name.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void end(String name) throws IOException {
        end(null, name);
    }

    /**
     * Write an end tag.  Unlike SAX, null is not a valid
     * argument - using it will cause a NullPointerException.
     *
     * @param nsPrefix The element's namespace qualifier (prefix)
     * @param name The element's qualified name.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void end(String nsPrefix, String name) throws IOException {
        // The indent shrinks before the closing tag is written, so "</name>" lines up with its
        // "<name". An end() without a matching start() makes the delete start index negative and
        // throws.
        decreaseIndent();
        // Nothing was written between start and end, so the open tag is closed as an empty
        // element.
        if (state == STATE_STARTTAG) {
            out.write("/>");
        } else {
            if (wsMode() == WS_NORMALIZE) {
                out.write(indent.toString());
            }
            out.write("</");
            if (nsPrefix != null && !"".equals(nsPrefix)) {
                out.write(nsPrefix);
                out.write(":");
            }
            out.write(name);
            out.write(">");
        }
        // After this pop the newline decision follows the enclosing mode, mirroring how start()
        // used the parent's mode.
        wsModes.pop();
        if (wsMode() == WS_NORMALIZE) {
            out.write(LINE_SEPARATOR);
        }

        // set the state
        state = STATE_CONTENT;
    }

    /**
     * Shortcut method to write a leaf element (no content).
     * Unlike SAX, null is not a valid argument for the
     * name - using it will cause a NullPointerException.
     *
     * @param name The element's qualified name.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void leaf(String name) throws IOException {
        start(name);
        end(name);
    }

    /**
     * Shortcut method to write a leaf element with character
     * content (and no attributes).  Unlike SAX, null is not
     * a valid argument for the name - using it will cause a
     * NullPointerException.
     *
     * @param name The element's qualified name.
     * @param chars The character data.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void leaf(String name, String chars) throws IOException {
        leaf(null, name, chars);
    }

    /**
     * Shortcut method to write a leaf element with character
     * content and a namespace (no attributes).  Unlike SAX,
     * null is not a valid argument for the name - using it
     * will cause a NullPointerException.
     *
     * @param nsPrefix The element's namespace qualifier (prefix)
     * @param name The element's qualified name.
     * @param chars The character data.
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void leaf(String nsPrefix, String name, String chars)
            throws IOException {
        start(nsPrefix, name);
        // A second mode is pushed above the element's own. This keeps the ">" of the start tag,
        // the text and the closing tag on one line, with no indent or newline between them. An
        // inherited WS_PRESERVE is kept, so the text is not trimmed.
        if (wsMode() == WS_PRESERVE) {
            wsModes.push(new Integer(WS_PRESERVE));
        } else {
            wsModes.push(new Integer(WS_COLLAPSE));
        }
        chars(chars);
        end(nsPrefix, name);
        // end() popped only the mode pushed above, leaving the element's own mode, which start()
        // pushed. This pop removes it so the stack depth is the same as before leaf().
        wsModes.pop();
    }

    /**
     * Flush the output.
     *
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void flush() throws IOException {
        out.flush();
    }

    /**
     * Flush the output.
     *
     * @exception java.io.IOException if an I/O error occurs.
     */
    public void close() throws IOException {
        // This only flushes; the underlying OutputStream stays open and belongs to the caller.
        flush();
    }

    /**
     * Encode an xml string.  This is a separate method so that subclasses can
     * handle their own encode method, if necessary.
     *
     * @param chars the string to encode
     * @param unicode encode all non-US-ASCII chars as &#xxxx;
     * @param quotes encode all quotes as &quot; and &apos;
     * @param useNames encode all possible chars using entity names, &amp;, etc
     */
    protected String encode(
            String chars, boolean unicode, boolean quotes, boolean useNames) {
        return Entities.encode(chars, unicode, quotes, useNames);
    }

    //----------------------------------------------> Indenting

    /**
     * Increase the indent.
     */
    private void increaseIndent() {
        indent.append(indentWith);
    }

    /**
     * Decrease the indent.
     */
    private void decreaseIndent() {
        // This removes exactly one indentWith from the end, undoing one increaseIndent().
        indent.delete(indent.length() - indentWith.length(), indent.length());
    }

    //----------------------------------------------> Whitespace

    /**
     * Return the current whitespace mode.
     * @return wsMode The mode on top of the stack.
     */
    private int wsMode() {
        // Stack.peek() throws EmptyStackException if the stack is empty, which the constructor's
        // base entry prevents as long as start() and end() are balanced.
        Integer wsMode = (Integer) wsModes.peek();
        return wsMode.intValue();
    }

    //---------------------------------------------> Static Methods

    /**
     * Find what the linesperator is...
     */
    static {
        try {
            // System.getProperty may throw a SecurityException under a security manager; "\n" is
            // used then.
            LINE_SEPARATOR = System.getProperty("line.separator");
        } catch (Exception e) {
            LINE_SEPARATOR = "\n";
        }
    }

    //---------------------------------------------> Member Variables

    /**
     * The writer state
     */
    private int state = STATE_PROLOG;

    /**
     * The indenting string
     */
    private StringBuffer indent = new StringBuffer("");
    private String indentWith  = "    ";

    /**
     * Stack of whitespace modes
     */
    private Stack wsModes = new Stack();

    /**
     * The underlying writer
     */
    private OutputStreamWriter out;
}
