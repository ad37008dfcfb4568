/*
 * Keeps three observable text fields (name, code and description) for data binding; being final,
 * each ObservableField instance is created once and shared by all callers.
 */
package app.credit;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class FormFieldsViewModel extends ViewModel {
    private final ObservableField<String> name = new ObservableField<>();
    private final ObservableField<String> code= new ObservableField<>();
    private final ObservableField<String> description = new ObservableField<>();

    public ObservableField<String> getDescription() {
        return description;
    }

    public ObservableField<String> getCode() {
        return code;
    }

    public ObservableField<String> getName() {
        return name;
    }
}
