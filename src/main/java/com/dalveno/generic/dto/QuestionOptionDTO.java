/*
 * Adds the option text as a String to the inherited base entity fields; it is null until set.
 */
package com.dalveno.generic.dto;

/** An option a question offers. */
public class QuestionOptionDTO extends BaseEntityDTO {
    private String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
