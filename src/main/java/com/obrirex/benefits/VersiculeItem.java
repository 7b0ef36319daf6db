/*
 * Holds one verse entry's text and verse label, both fixed at construction. The constructor takes
 * the text first.
 */
package com.obrirex.benefits;

public class VersiculeItem {

    private final String versi;
    private final String text;

    public VersiculeItem(String text, String versi) {
        this.versi = versi;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public String getVersi() {
        return versi;
    }
}
