/*
 * Holds an image id and the image as a String. The class neither decodes nor checks the string,
 * and both fields stay null until set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An image of a product.
 */
public class ProductImageDTO implements Serializable {
    private Long id;
    private String image;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
