package org.belronor.xml.jaxp;

import java.util.Hashtable;

import javax.xml.parsers.ParserConfigurationException;

/**
 * <p>
 * Implementation of
 * <code>javax.xml.parsers.DocumentBuilderFactory</code> that creates
 * <code>DocumentBuilderImpl</code> instances through<br>
 * <code>public DocumentBuilder newDocumentBuilder throws ParserConfigurationException</code>.<br>
 * <br>
 * DocumentBuilderFactoryImpl also implements<br>
 * <code><ul>
 * <li>Object getAttribute( String name )</li>
 * <li>void setAttribute( String name, Object value )</li>
 * <li>boolean getFeature( String name ) throws ParserConfigurationException</li>
 * <li>void setFeature( String name, boolean value ) throws ParserConfigurationException</li>
 * </ul></code>
 * 
 */
public class DocumentBuilderFactoryImpl extends javax.xml.parsers.DocumentBuilderFactory {

    /** Map of attributes passed on to created builders */
    protected Hashtable attributes;
    /**
     * Stays null until the first setFeature call, so a factory that never sets a feature allocates
     * no table.
     */
    private Hashtable   features;

    /** java:doc inherited */
    public DocumentBuilderFactoryImpl() {
        attributes = new Hashtable();
    }

    /** java:doc inherited */
    public javax.xml.parsers.DocumentBuilder newDocumentBuilder()
            throws javax.xml.parsers.ParserConfigurationException {
        try {
            return new DocumentBuilderImpl(this, attributes, features);
        } catch (Exception e) {
            // Any failure while building surfaces as ParserConfigurationException carrying only
            // the message; the original exception is not kept as its cause.
            throw new javax.xml.parsers.ParserConfigurationException(e
                    .getMessage());
        }
    }

    /** java:doc inherited */
    public Object getAttribute(String name) throws IllegalArgumentException {
        return attributes.get(name);
    }

    /** java:doc inherited */
    public void setAttribute(String name, Object value)
            throws IllegalArgumentException {
        // Hashtable rejects null keys and values, so a null name or value throws
        // NullPointerException.
        attributes.put(name, value);
    }

    /** java:doc inherited */
    public boolean getFeature(String name) throws ParserConfigurationException {
        if (features != null) {
            Object val = features.get(name);
            // The cast holds because setFeature stores only Boolean values.
            if (val != null) return ((Boolean) val).booleanValue();
        }
        // A feature that was never set reads as false.
        return false;
    }

    /** java:doc inherited */
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException {
        if (features == null) features = new Hashtable();
        features.put (name, value ? Boolean.TRUE : Boolean.FALSE);
    }
}
