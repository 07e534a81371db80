/*
 * Turns command-line arguments into a menu document on standard output: the first argument passes
 * through Locale parse and print, the second through BooleanYesNo, and each further argument
 * becomes an item leaf.
 */
import com.ti.xml.binder.marshal.XMLWriter;
import com.ti.xml.binder.mutate.BooleanYesNo;
import com.ti.xml.binder.mutate.Locale;

/**
 * Writes a small menu document to standard output.
 * Usage: java -cp target/classes examples/Example.java LOCALE Yes|No ITEM...
 */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: Example LOCALE Yes|No ITEM...");
            System.exit(2);
        }
        try {
            String locale = Locale.print(Locale.parse(args[0]));
            String open = BooleanYesNo.print(BooleanYesNo.parse(args[1]));
            XMLWriter writer = new XMLWriter(System.out);
            writer.start("menu");
            writer.attribute("locale", locale);
            writer.attribute("open", open);
            for (int i = 2; i < args.length; i++) {
                writer.leaf("item", args[i]);
            }
            writer.end("menu");
            writer.close();
        } catch (IllegalStateException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
