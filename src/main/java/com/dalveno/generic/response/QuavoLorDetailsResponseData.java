/*
 * Holds a single QuavoLorDTO; getQuavoLor returns null when none was filled in.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorDTO;

public class QuavoLorDetailsResponseData {
    private QuavoLorDTO quavoLor;

    public QuavoLorDTO getQuavoLor() {
        return quavoLor;
    }
}
