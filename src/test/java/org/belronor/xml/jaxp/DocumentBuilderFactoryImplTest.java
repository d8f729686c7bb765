/*
 * Tests that DocumentBuilderFactory.newInstance resolves to DocumentBuilderFactoryImpl and that
 * its settings, attributes and features reach the builders it makes.
 */
package org.belronor.xml.jaxp;

import static org.junit.Assert.*;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class DocumentBuilderFactoryImplTest {

    /**
     * Makes a fresh builder for each call and parses the string through a StringReader.
     */
    private static Document parse(DocumentBuilderFactory f, String xml) throws Exception {
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    @Test
    public void parsesWithFactorySettings() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        assertTrue(f instanceof DocumentBuilderFactoryImpl);
        f.setNamespaceAware(true);
        f.setIgnoringComments(true);
        // With comments ignored, r's only child, the comment, is dropped.
        Document d = parse(f, "<r xmlns='urn:x'><!--c--></r>");
        assertEquals("urn:x", d.getDocumentElement().getNamespaceURI());
        // No child left, so getFirstChild returns null.
        assertNull(d.getDocumentElement().getFirstChild());
    }

    @Test
    public void newDocumentTakesElements() throws Exception {
        Document d = new DocumentBuilderFactoryImpl().newDocumentBuilder().newDocument();
        d.appendChild(d.createElement("a"));
        assertEquals("a", d.getDocumentElement().getTagName());
    }

    @Test(expected = ParserConfigurationException.class)
    public void unknownAttributeFails() throws Exception {
        DocumentBuilderFactory f = new DocumentBuilderFactoryImpl();
        // Passes if this call or newDocumentBuilder throws ParserConfigurationException for the
        // unknown name.
        f.setAttribute("urn:unknown", "x");
        f.newDocumentBuilder();
    }

    @Test(expected = SAXParseException.class)
    public void malformedXmlFails() throws Exception {
        // The unclosed r element makes parse throw SAXParseException.
        parse(new DocumentBuilderFactoryImpl(), "<r>");
    }

    @Test(expected = SAXParseException.class)
    public void featuresReachBuilders() throws Exception {
        DocumentBuilderFactory f = new DocumentBuilderFactoryImpl();
        // A feature never set reads as false.
        assertFalse(f.getFeature("urn:unset"));
        // With DOCTYPE declarations disallowed, parsing the next line's document must throw, which
        // shows the feature reached the built parser.
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        parse(f, "<!DOCTYPE r><r/>");
    }
}
