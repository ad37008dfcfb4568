package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A TaDa claim as pelreRa/list returns it; the claim list screens hold these in PelreRaListViewModel.
 */
public class PelreRaDTO implements Serializable {
}
