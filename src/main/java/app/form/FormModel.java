package app.form;

/**
 * The model a FormBinding shows.
 */
public class FormModel {
}
