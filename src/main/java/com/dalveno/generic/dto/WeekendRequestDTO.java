package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A weekend request as the backend sends and takes it.
 */
public class WeekendRequestDTO implements Serializable {
}
