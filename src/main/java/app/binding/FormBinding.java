/*
 * Abstract data-binding base for a form screen that publishes its views to outside code: a submit
 * button, two text inputs, add and remove icons, and four included layouts held as nested bindings
 * (header, toolbar and two spinner sections). A concrete subclass supplies every view once through
 * the constructor and stores the form model through setFormModel.
 */
package app.binding;

import android.view.View;

public abstract class FormBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.Button submitButton;
    public final app.binding.HeaderBinding headerBinding;
    public final app.binding.ToolbarBinding toolbarBinding;
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final com.google.android.material.textfield.TextInputEditText remarksInput;
    public final android.widget.ImageView addIcon;
    public final android.widget.ImageView removeIcon;
    public final app.binding.SpinnerLayoutBinding firstSection;
    public final app.binding.SpinnerLayoutBinding secondSection;
    protected app.form.FormModel formModel;

    /**
     * Arguments are positional and each is kept in its same-named final field, so a subclass must
     * pass views in exactly this order. The two SpinnerLayoutBinding parameters share a type, so
     * swapping them still compiles but silently exchanges the sections.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button submitButton
            , app.binding.HeaderBinding headerBinding
            , app.binding.ToolbarBinding toolbarBinding
            , com.google.android.material.textfield.TextInputEditText nameInput
            , com.google.android.material.textfield.TextInputEditText remarksInput
            , android.widget.ImageView addIcon
            , android.widget.ImageView removeIcon
            , app.binding.SpinnerLayoutBinding firstSection
            , app.binding.SpinnerLayoutBinding secondSection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.headerBinding = headerBinding;
        this.toolbarBinding = toolbarBinding;
        this.nameInput = nameInput;
        this.remarksInput = remarksInput;
        this.addIcon = addIcon;
        this.removeIcon = removeIcon;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
    }

    public abstract void setFormModel(app.form.FormModel formModel);
}
