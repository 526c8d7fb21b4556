/*
 * Builds a SOAP request as XML text, with an Android XmlSerializer writing into a StringWriter.
 * startDocument must come first, since it binds the output and the env prefix. Any other prefix
 * must be set with setPrefix before the tag that uses it, and toString is read after endDocument.
 * Each name is split at its first colon into a prefix, looked up in the recorded namespaces, and a
 * local name.
 */
package epic.mychart.android.library.utilities;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a SOAP request. Names without a prefix (Envelope, Body) are in the envelope's namespace;
 * "prefix:name" is in the namespace declared for the prefix.
 */
public class SoapEnvelopeBuilder {
    private final String envelopeNamespace;
    private final Map<String, String> namespaces = new HashMap<>();
    private final StringWriter writer = new StringWriter();
    private final XmlSerializer serializer = Xml.newSerializer();

    public SoapEnvelopeBuilder(String envelopeNamespace) {
        this.envelopeNamespace = envelopeNamespace;
    }

    public void startDocument() throws IOException {
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
        serializer.setPrefix("env", envelopeNamespace);
    }

    /**
     * Declares the prefix on the next element.
     */
    public void setPrefix(String prefix, String namespace) throws IOException {
        namespaces.put(prefix, namespace);
        serializer.setPrefix(prefix, namespace);
    }

    public void startTag(String name) throws IOException {
        serializer.startTag(namespace(name), localName(name));
    }

    public void endTag(String name) throws IOException {
        serializer.endTag(namespace(name), localName(name));
    }

    /**
     * Writes an element with the text.
     */
    public void element(String name, String text) throws IOException {
        startTag(name);
        serializer.text(text == null ? "" : text);
        endTag(name);
    }

    public void endDocument() throws IOException {
        serializer.endDocument();
    }

    @Override
    public String toString() {
        return writer.toString();
    }

    private String namespace(String name) {
        int colon = name.indexOf(':');
        // "Body" maps to the envelope namespace; "tns:GetData" maps to the namespace recorded by
        // setPrefix for "tns".
        return colon < 0 ? envelopeNamespace : namespaces.get(name.substring(0, colon));
    }

    private static String localName(String name) {
        // Without a colon, indexOf gives -1, so substring(0) keeps the whole name; "tns:GetData"
        // gives "GetData".
        return name.substring(name.indexOf(':') + 1);
    }
}
