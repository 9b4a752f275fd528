package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates in its static initializer; the data-binding compiler
 * writes it into every app. It hands each layout to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.core.LayoutDataBinderMapper());
    }
}
