package androidx.databinding;

/**
 * Normally generated into the app: DataBindingUtil does "new androidx.databinding.DataBinderMapperImpl()"
 * and asks it for bindings; it merges the app's mapper (which pulls in the library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalveno.generic.DataBinderMapperImpl());
    }
}
