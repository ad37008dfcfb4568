package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

/**
 * One site with its details.
 */
public class SiteDetailsResponseData {
    private SiteDTO site;

    public SiteDTO getSite() {
        return site;
    }
}
