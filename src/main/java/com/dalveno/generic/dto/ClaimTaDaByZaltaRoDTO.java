package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * What pelreRa/claimByZaltaRo posts to claim TA/DA for tour plan days; nothing in the app builds
 * one yet (the claim screen is not in the code).
 */
public class ClaimTaDaByZaltaRoDTO implements Serializable {
}
