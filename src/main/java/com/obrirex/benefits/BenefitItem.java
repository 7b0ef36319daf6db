/*
 * Holds one benefit's name, drawable resource id, image name and list position. It is Serializable
 * so DetailActivity can receive it as an intent extra. DetailActivity matches its position against
 * verse indexes.
 */
package com.obrirex.benefits;

public class BenefitItem implements java.io.Serializable {

    String name;
    private int image_id;
    private int pos;
    private String imageName;

    String versicule;

    public BenefitItem(String name, int image_id, String imageName, int pos) {
        this.name = name;
        this.image_id = image_id;
        this.imageName = imageName;
        this.pos = pos;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return image_id;
    }

    public int getPos() {
        return pos;
    }

    public String getImageName(){
        return imageName;
    }
}
