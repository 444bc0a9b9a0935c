package br.com.dormerix.zonaazul.model;

/** A choice of a menu or sheet: key names what it does, value is the text shown. */
public class KeyValue implements Comparable<KeyValue> {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
