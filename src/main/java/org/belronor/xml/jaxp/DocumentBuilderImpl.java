/*
 * Builds a DOM parser by copying a factory's settings, attributes and features onto the JDK's
 * built-in DocumentBuilderFactory, then forwards every parse and document call to the builder that
 * factory makes.
 */
package org.belronor.xml.jaxp;

import java.io.IOException;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.*;

/**
 * DocumentBuilder created by <code>DocumentBuilderFactoryImpl</code>; the JDK's built-in parser,
 * set up as the factory is, does the parsing.
 */
public class DocumentBuilderImpl extends DocumentBuilder {

    /**
     * Set once in the constructor; every public method delegates to it, so its settings are fixed
     * once construction finishes.
     */
    private DocumentBuilder builder;

    /** Sets up the JDK's parser as <code>factory</code> is set up. */
    public DocumentBuilderImpl(DocumentBuilderFactory factory, Hashtable attributes,
            Hashtable features) throws ParserConfigurationException {
        // newDefaultInstance skips the service lookup, which the test shows resolves to
        // DocumentBuilderFactoryImpl; using newInstance here would loop back into this package.
        DocumentBuilderFactory jdk = DocumentBuilderFactory.newDefaultInstance();
        jdk.setNamespaceAware(factory.isNamespaceAware());
        jdk.setValidating(factory.isValidating());
        jdk.setIgnoringComments(factory.isIgnoringComments());
        jdk.setIgnoringElementContentWhitespace(factory.isIgnoringElementContentWhitespace());
        jdk.setCoalescing(factory.isCoalescing());
        jdk.setExpandEntityReferences(factory.isExpandEntityReferences());
        // Keys must be Strings or the cast throws ClassCastException.
        for (Object name : attributes.keySet())
            jdk.setAttribute((String) name, attributes.get(name));
        // Features may be null, but each value must be a Boolean; an unsupported name makes
        // setFeature throw ParserConfigurationException.
        if (features != null)
            for (Object name : features.keySet())
                jdk.setFeature((String) name, ((Boolean) features.get(name)).booleanValue());
        // Must come last, since the builder takes the factory's configuration as it stands at this
        // call.
        builder = jdk.newDocumentBuilder();
    }

    /** java:doc inherited */
    public Document parse(InputSource is) throws SAXException, IOException {
        return builder.parse(is);
    }

    /** java:doc inherited */
    public boolean isNamespaceAware() {
        return builder.isNamespaceAware();
    }

    /** java:doc inherited */
    public boolean isValidating() {
        return builder.isValidating();
    }

    /** java:doc inherited */
    public void setEntityResolver(EntityResolver er) {
        builder.setEntityResolver(er);
    }

    /** java:doc inherited */
    public void setErrorHandler(ErrorHandler eh) {
        builder.setErrorHandler(eh);
    }

    /** java:doc inherited */
    public Document newDocument() {
        return builder.newDocument();
    }

    /** java:doc inherited */
    public DOMImplementation getDOMImplementation() {
        return builder.getDOMImplementation();
    }
}
