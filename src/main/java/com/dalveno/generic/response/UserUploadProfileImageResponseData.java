package com.dalveno.generic.response;

/**
 * The stored path of an uploaded profile image.
 */
public class UserUploadProfileImageResponseData {
    private String image;

    public String getImage() {
        return image;
    }
}
